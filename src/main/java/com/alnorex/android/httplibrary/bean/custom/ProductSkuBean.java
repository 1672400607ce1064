/*
 * Read-only product SKU: titles, cover, course, discipline and level ids as strings, plus teaching
 * type and price as ints.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class ProductSkuBean implements Serializable {

    private String title;
    /**
     * Kept alongside the SKU's own title, so both can be shown or compared.
     */
    private String product_title;
    private String cover;
    private String course_id;
    private String discipline_id;
    private String educational_level;
    private String res_name;
    /**
     * An int whose values are not defined here.
     */
    private int teaching_type;
    /**
     * An int, so it holds no fractional part; absent, it reads 0.
     */
    private int current_price;

    public String getTitle() {
        return title;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getCover() {
        return cover;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getDiscipline_id() {
        return discipline_id;
    }

    public String getEducational_level() {
        return educational_level;
    }

    public String getRes_name() {
        return res_name;
    }

    public int getTeaching_type() {
        return teaching_type;
    }

    public int getCurrent_price() {
        return current_price;
    }
}
