/*
 * Defines the storage operations for the user, the products, and each product's coupons, payments
 * and payment request dates. A single static instance serves every caller through getInstance. It
 * starts as an EmptyDatabase stub, which createInstance replaces with a RealmDb, and setInstance
 * can swap in any implementation. Single-record loads report a missing row by throwing
 * ControlCodeException; list loads return lists.
 */
package com.ixlemex.merchant.db;

import android.content.Context;

import com.ixlemex.merchant.db.realm.RealmDb;
import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.Payment;
import com.ixlemex.merchant.model.entity.PaymentRequestDate;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.model.entity.User;
import com.ixlemex.merchant.util.AppLogger;

import java.util.List;

public abstract class Database {
    /**
     * Starting with a stub whose context is null means getInstance returns an object even before
     * createInstance runs, or after it fails.
     */
    private static Database instance = new EmptyDatabase(null);
    protected Context context;

    public static void createInstance(Context context) {
        // The replacement happens only while the stub is in place. A second call after a
        // successful one does nothing, and a call after a failed attempt tries again.
        if (instance instanceof EmptyDatabase) {
            try {
                instance = new RealmDb(context);
            } catch (Exception e) {
                // The failure is only logged, so the app continues with the stub, whose writes are
                // dropped and whose loads come back empty or throw.
                AppLogger.logException(e);
            }
        }
    }

    public static Database getInstance() {
        return instance;
    }

    /**
     * The current instance is replaced without checks and without being closed.
     */
    public static void setInstance(Database db) {
        instance = db;
    }

    public abstract void clearLastPaymentRequestDate(long productId);

    public abstract void close();

    public abstract PaymentRequestDate loadLastPaymentRequestDate(long productId) throws ControlCodeException;

    public abstract Product loadProduct(long productId) throws ControlCodeException;

    public abstract List<Coupon> loadProductCoupons(long productId);

    public abstract List<Payment> loadProductPayments(long productId);

    public abstract List<Product> loadProducts();

    public abstract User loadUser() throws ControlCodeException;

    public abstract void open();

    public abstract void removeCoupons();

    public abstract void removePaymentRequestDates();

    public abstract void removePayments();

    public abstract void removeProducts();

    public abstract void removeUser();

    public abstract void saveLastPaymentRequestDate(long productId, PaymentRequestDate paymentRequestDate);

    public abstract void saveProductCoupons(long productId, List<Coupon> list);

    public abstract void saveProductPayments(long productId, List<Payment> list);

    public abstract void saveProducts(List<Product> list);

    public abstract void saveUser(User user);

    protected Database(Context context) {
        this.context = context;
    }
}
