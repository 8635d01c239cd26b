/*
 * Carries the three fields of a recorded payment request; they are reachable only through
 * toString, which prints them as id, product id, date.
 */
package com.ixlemex.merchant.model.entity;

/**
 * Body of the payment request answer: the request the server recorded. The app only logs it.
 */
public class PaymentRequestResponse {
    private long id;
    private long product_id;
    private String request_date;

    @Override
    public String toString() {
        return "PaymentRequestResponse[" + id + "," + product_id + "," + request_date + "]";
    }
}
