package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

/**
 * Read only as a part of ProductDetailResp; the app uses none of its fields.
 */
public class ProductBean implements Serializable {
}
