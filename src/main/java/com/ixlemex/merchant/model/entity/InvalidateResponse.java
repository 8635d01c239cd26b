/*
 * Holds the parsed invalidate answer and sorts it: both checks compare status with fixed strings,
 * so any other status, failure included, makes both false.
 */
package com.ixlemex.merchant.model.entity;

/**
 * Body of the invalidate answer. status is "success", "used" or "failure"; coupon is the coupon as
 * the server holds it after the request, and is given with every status whenever the coupon was
 * found.
 */
public class InvalidateResponse {
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_USED    = "used";

    private String status;
    private Coupon coupon;

    public String getStatus() {
        return status;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * Null-safe: a missing status is neither a success nor used, so it reads as a failure.
     */
    public boolean isSuccessful() {
        return STATUS_SUCCESS.equals(status);
    }

    /**
     * Null-safe for the same reason as isSuccessful: the constant is the receiver of equals.
     */
    public boolean isCouponUsed() {
        return STATUS_USED.equals(status);
    }
}
