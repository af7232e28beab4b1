/*
 * Plain holder for a game's payment request. There is a getter and setter per field, with no
 * checks, defaults or conversion, so every field is null until set. All values are strings, the
 * price included, so anything that calculates with them has to parse them first.
 */
package com.bradaria.sdkplay.open.info;

/**
 * 游戏传入的支付信息
 */
public class PayInfo {
    private String product_id;
    private String productName;
    private String productPrice; // 单位：元
    private String payload;
    private String cp_order_id;
    private String notify_url;
    private String pay_sign_type;
    private String pay_sign;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    /**
     * Stored exactly as given. For example, "6.00" stays a string, and nothing here rounds it or
     * checks its range.
     */
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getPay_sign_type() {
        return pay_sign_type;
    }

    public void setPay_sign_type(String pay_sign_type) {
        this.pay_sign_type = pay_sign_type;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public void setPay_sign(String pay_sign) {
        this.pay_sign = pay_sign;
    }
}
