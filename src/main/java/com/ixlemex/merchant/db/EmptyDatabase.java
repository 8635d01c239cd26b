/*
 * Stands in for storage when no real database exists, and every method only logs its call through
 * AppLogger.logCaller. Saves and removals are dropped. List loads return a new empty ArrayList on
 * each call. Single-record loads throw ControlCodeException, the same signal RealmDb gives when no
 * row matches. As a result, callers can follow their normal "nothing stored" path without checking
 * which implementation they have.
 */
package com.ixlemex.merchant.db;

import android.content.Context;

import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.Payment;
import com.ixlemex.merchant.model.entity.PaymentRequestDate;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.model.entity.User;
import com.ixlemex.merchant.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class EmptyDatabase extends Database {
    /**
     * Database builds this stub with a null context, and no method here reads it.
     */
    protected EmptyDatabase(Context context) {
        super(context);
    }

    @Override
    public void open() {
        AppLogger.logCaller();
    }

    @Override
    public void close() {
        AppLogger.logCaller();
    }

    @Override
    public void saveUser(User user) {
        AppLogger.logCaller();
    }

    @Override
    public User loadUser() throws ControlCodeException {
        AppLogger.logCaller();
        // Throwing here sends callers down the same path as when RealmDb finds no user row.
        throw new ControlCodeException();
    }

    @Override
    public void removeUser() {
        AppLogger.logCaller();
    }

    @Override
    public void saveProducts(List<Product> list) {
        AppLogger.logCaller();
    }

    @Override
    public List<Product> loadProducts() {
        AppLogger.logCaller();
        // A fresh list on each call means a caller that changes the result affects no other
        // caller.
        return new ArrayList<>();
    }

    @Override
    public Product loadProduct(long productId) throws ControlCodeException {
        AppLogger.logCaller(Long.valueOf(productId));
        throw new ControlCodeException();
    }

    @Override
    public void removeProducts() {
        AppLogger.logCaller();
    }

    @Override
    public void saveProductCoupons(long productId, List<Coupon> list) {
        // Only the product id is logged; the list appears as the placeholder "?" rather than its
        // contents.
        AppLogger.logCaller(Long.valueOf(productId), "?");
    }

    @Override
    public List<Coupon> loadProductCoupons(long productId) {
        AppLogger.logCaller(Long.valueOf(productId));
        return new ArrayList<>();
    }

    @Override
    public void removeCoupons() {
        AppLogger.logCaller();
    }

    @Override
    public void saveProductPayments(long productId, List<Payment> list) {
        AppLogger.logCaller(Long.valueOf(productId), "?");
    }

    @Override
    public List<Payment> loadProductPayments(long productId) {
        AppLogger.logCaller(Long.valueOf(productId));
        return new ArrayList<>();
    }

    @Override
    public void removePayments() {
        AppLogger.logCaller();
    }

    @Override
    public void saveLastPaymentRequestDate(long productId, PaymentRequestDate requestDate) {
        // Unlike the list-taking saves, this one passes the whole request date object to the
        // logger.
        AppLogger.logCaller(Long.valueOf(productId), requestDate);
    }

    @Override
    public PaymentRequestDate loadLastPaymentRequestDate(long productId) throws ControlCodeException {
        AppLogger.logCaller(Long.valueOf(productId));
        // Reports "no stored date" for every product, because nothing is ever kept.
        throw new ControlCodeException();
    }

    @Override
    public void clearLastPaymentRequestDate(long productId) {
        AppLogger.logCaller(Long.valueOf(productId));
    }

    @Override
    public void removePaymentRequestDates() {
        AppLogger.logCaller();
    }
}
