/*
 * Records a Date against a product id as a Realm-storable object, with plain getters and setters
 * over the realmGet$/realmSet$ accessors. It defines no equals or hashCode, so two instances with
 * the same values are still compared by identity.
 */
package com.ixlemex.merchant.model.entity;

import io.realm.PaymentRequestDateRealmProxyInterface;
import io.realm.RealmModel;

import java.util.Date;

public class PaymentRequestDate implements PaymentRequestDateRealmProxyInterface, RealmModel {
    /**
     * Spelled exactly as the Java fields productId and date, unlike the underscore field names
     * used by Coupon and Payment.
     */
    public static final String FIELD_PRODUCT_ID = "productId";
    public static final String FIELD_DATE = "date";

    private long productId;
    private Date date;

    public PaymentRequestDate() {
    }

    public PaymentRequestDate(final long productId,
                              final Date date) {
        setProductId(productId);
        setDate(date);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(final Date date) {
        realmSet$date(date);
    }

    public long getProductId() {
        return realmGet$productId();
    }

    public void setProductId(final long productId) {
        realmSet$productId(productId);
    }

    @Override
    public String toString() {
        // The date part comes from Date.toString, and a null date prints as "null".
        return "PaymentRequestDate[" + realmGet$productId() + "," + realmGet$date() + "]";
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public long realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$date(final Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$productId(final long productId) {
        this.productId = productId;
    }
}
