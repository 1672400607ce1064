/*
 * Opens the named database through DaoMaster.OpenHelper, whose onCreate creates the entity tables
 * the first time the database is created.
 */
package com.syvenex.wxjy.entity;

import android.content.Context;

import com.syvenex.wxjy.greendao.gen.DaoMaster;

/**
 * 数据库帮助类：首次打开时建表
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }
}
