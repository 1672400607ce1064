/*
 * Bundles one ProductBean with one ProductSkuBean in a single response object. The plain getters
 * and setters leave both null until assigned or deserialized.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class ProductDetailResp implements Serializable {

    private ProductBean product;
    private ProductSkuBean sku;


    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public ProductSkuBean getSku() {
        return sku;
    }

    public void setSku(ProductSkuBean sku) {
        this.sku = sku;
    }
}
