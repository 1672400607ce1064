/*
 * Read-only record of a purchased course, with resource, product, SKU, discipline, level and cover
 * fields.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class PurchasedCourseBean implements Serializable {

    private String res_id;
    private String res_name;
    private String res_title;
    private String product_title;
    private String product_sku_id;
    private String discipline_id;
    private String educational_level;
    private String cover;
    /**
     * A boxed Long, unlike the primitive numbers in the other beans, so it is null when absent;
     * unboxing it into a long without a null check throws NullPointerException.
     */
    private Long expire;

    public String getRes_id() {
        return res_id;
    }

    public String getRes_name() {
        return res_name;
    }

    public String getRes_title() {
        return res_title;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public String getDiscipline_id() {
        return discipline_id;
    }

    public String getEducational_level() {
        return educational_level;
    }

    public String getCover() {
        return cover;
    }

    public Long getExpire() {
        return expire;
    }
}
