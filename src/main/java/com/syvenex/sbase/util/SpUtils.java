/*
 * Stores and reads simple values in one private SharedPreferences file named share_date. Both
 * methods pick the typed getter or putter from the value's runtime class name. The file is opened
 * through App.getInstance, so these methods work only after App.onCreate.
 */
package com.syvenex.sbase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvenex.sbase.base.App;

public class SpUtils {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_date";


    /**
     * A null object returns before writing, so the key keeps its old value. A type outside the
     * five listed, such as Double, writes nothing, though commit still runs. commit writes
     * synchronously and its result is ignored.
     */
    public static void put(String key, Object object) {
        if (object == null) {
            return;
        }
        // Autoboxing decides the branch: put(key, 5) gives "Integer", so putInt is used.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    public static Object get(String key, Object defaultObject) {
        // defaultObject must not be null, because its class picks the getter. For example,
        // get("test_text_size", 1) uses getInt. Any other type returns null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

}
