package com.vivo.assistant.vipc.carduidata.bean;

/**
 * The data of a click on an e-commerce order card (ViewClick.getData() JSON): the order's id and
 * its product, passed on to the order details screen.
 */
public class EBusinessClickData {
    private String orderid;
    private String product;

    public String getOrderid() {
        return this.orderid;
    }

    public String getProduct() {
        return this.product;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "EBusinessClickData{orderid='" + this.orderid + "', product='" + this.product + "'}";
    }
}
