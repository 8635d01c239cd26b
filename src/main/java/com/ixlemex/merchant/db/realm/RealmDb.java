/*
 * Implements Database on Realm. The constructor initializes Realm, sets a default configuration
 * that deletes the file when a migration would be needed, opens one instance and records the
 * current thread as its owner. Every public operation runs through runWithCheckingThread. That
 * method uses the cached instance on the owner thread, borrows a default instance on any other
 * thread, and closes the borrowed one afterwards. Writes happen inside a transaction that first
 * deletes the matching rows and then copies the new objects in. Reads return detached copies made
 * by copyFromRealm, so results stay usable after the instance that produced them is closed.
 */
package com.ixlemex.merchant.db.realm;

import android.content.Context;

import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.Payment;
import com.ixlemex.merchant.model.entity.PaymentRequestDate;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.model.entity.User;
import com.ixlemex.merchant.util.AppLogger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmError;

import java.util.List;

public class RealmDb extends Database {
    private static final String TAG = RealmDb.class.getSimpleName();
    /**
     * The cached instance, used only by the thread whose id is in realmThreadId.
     */
    private Realm realm;
    private RealmConfiguration realmConfig;
    /**
     * -1 means no owner. Java thread ids are positive, so while the value is -1 every thread gets
     * a borrowed instance.
     */
    private long realmThreadId = -1;

    /**
     * RealmAction is used for writes that return nothing, and RealmReader for queries that return
     * a value.
     */
    interface RealmAction {
        void execute(Realm realm);
    }

    interface RealmReader<T> {
        T query(Realm realm);
    }

    public RealmDb(Context context) {
        super(context);
        // Realm.init has to run before the configuration is built and before any instance is
        // opened.
        Realm.init(context);
        setRealmDefaultConfig();
        createRealm();
        // The owner is recorded only after createRealm succeeds; if createRealm throws,
        // construction fails and Database keeps its stub.
        this.realmThreadId = Thread.currentThread().getId();
    }

    private void setRealmDefaultConfig() {
        // With deleteRealmIfMigrationNeeded, a schema change wipes the stored data instead of
        // migrating it.
        this.realmConfig = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(this.realmConfig);
    }

    @Override
    public void open() {
        AppLogger.logCaller();
        // When open() follows close(), a new cached instance is made and the calling thread
        // becomes its owner.
        ensureRealmOpen();
    }

    /**
     * On a RealmError this logs, calls Realm.deleteRealm with the saved config and tries once more. A second
     * failure is not caught here.
     */
    private void createRealm() {
        try {
            this.realm = Realm.getDefaultInstance();
        } catch (RealmError error) {
            AppLogger.logWarning(TAG, "Realm error opening db: " + error.getMessage() + "\nGoing to delete existing db and try again...");
            // Deleting the realm file discards all stored users, products, coupons, payments and
            // dates before the retry.
            Realm.deleteRealm(this.realmConfig);
            this.realm = Realm.getDefaultInstance();
        }
    }

    /**
     * Reopens only when there is no instance or isClosed() reports true. In that case the calling thread
     * becomes the new owner.
     */
    private void ensureRealmOpen() {
        if (this.realm == null || this.realm.isClosed()) {
            this.realm = Realm.getDefaultInstance();
            this.realmThreadId = Thread.currentThread().getId();
        }
    }

    @Override
    public void close() {
        AppLogger.logCaller();
        // Only the cached instance is closed here, because borrowed instances are already closed
        // after each operation.
        if (this.realm != null && !this.realm.isClosed()) {
            this.realm.close();
        }
        // Clearing the owner makes every later call, from any thread, borrow and close its own
        // instance until open() runs again.
        this.realmThreadId = -1L;
    }

    @Override
    public void saveUser(final User user) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.beginTransaction();
                // Every User row is deleted before the copy, so one saved user remains after the
                // commit.
                realm.where(User.class).findAll().deleteAllFromRealm();
                realm.copyToRealm(user);
                realm.commitTransaction();
            }
        });
    }

    @Override
    public User loadUser() throws ControlCodeException {
        return runWithCheckingThread(new RealmReader<User>() {
            @Override
            public User query(Realm realm) {
                // The ControlCodeException thrown for an empty table still passes through the
                // finally block that frees a borrowed instance.
                User user = realm.where(User.class).findFirst();
                if (user == null) {
                    throw new ControlCodeException();
                }
                // The detached copy stays readable after a borrowed instance is closed.
                return realm.copyFromRealm(user);
            }
        });
    }

    @Override
    public void removeUser() {
        runWithCheckingThread(RemoveUserAction.getInstance());
    }

    static void removeUserIn(Realm realm) {
        realm.beginTransaction();
        realm.where(User.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void saveProducts(final List<Product> products) {
        runWithCheckingThread(SaveProductsAction.create(products));
    }

    static void saveProductsIn(List<Product> products, Realm realm) {
        realm.beginTransaction();
        // Products are replaced, not merged. For example, saving [A, B] over a stored [A, C]
        // leaves exactly A and B.
        realm.where(Product.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(products);
        realm.commitTransaction();
    }

    @Override
    public List<Product> loadProducts() {
        return (List) runWithCheckingThread(LoadProductsAction.getInstance());
    }

    static List<Product> loadProductsFrom(Realm realm) {
        return realm.copyFromRealm(realm.where(Product.class).findAll());
    }

    @Override
    public Product loadProduct(final long productId) throws ControlCodeException {
        return (Product) runWithCheckingThread(LoadProductAction.create(productId));
    }

    static Product loadProductFrom(long productId, Realm realm) {
        // The first product whose FIELD_ID equals productId is copied out; no match throws
        // ControlCodeException.
        Product product = realm.where(Product.class).equalTo(Product.FIELD_ID, productId).findFirst();
        if (product == null) {
            throw new ControlCodeException();
        }
        return realm.copyFromRealm(product);
    }

    @Override
    public void removeProducts() {
        runWithCheckingThread(RemoveProductsAction.getInstance());
    }

    static void removeProductsIn(Realm realm) {
        realm.beginTransaction();
        realm.where(Product.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void saveProductCoupons(final long productId, final List<Coupon> coupons) {
        runWithCheckingThread(SaveProductCouponsAction.create(productId, coupons));
    }

    static void saveProductCouponsIn(long productId, List<Coupon> coupons, Realm realm) {
        realm.beginTransaction();
        // Only this product's coupons are deleted; copyToRealmOrUpdate overwrites rows whose
        // primary key already exists instead of failing on them.
        realm.where(Coupon.class).equalTo(Coupon.FIELD_PRODUCT_ID, productId).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(coupons);
        realm.commitTransaction();
    }

    @Override
    public List<Coupon> loadProductCoupons(final long productId) {
        return (List) runWithCheckingThread(LoadProductCouponsAction.create(productId));
    }

    static List<Coupon> loadProductCouponsFrom(long productId, Realm realm) {
        // The result is an empty list, not an exception, when the product has no coupons.
        return realm.copyFromRealm(realm.where(Coupon.class).equalTo(Coupon.FIELD_PRODUCT_ID, productId).findAll());
    }

    @Override
    public void removeCoupons() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.beginTransaction();
                realm.where(Coupon.class).findAll().deleteAllFromRealm();
                realm.commitTransaction();
            }
        });
    }

    @Override
    public void saveProductPayments(final long productId, final List<Payment> payments) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.beginTransaction();
                // Only rows for productId are deleted, while the list is inserted as given,
                // without checking each item's product id.
                realm.where(Payment.class).equalTo(Payment.FIELD_PRODUCT_ID, productId).findAll().deleteAllFromRealm();
                realm.copyToRealm(payments);
                realm.commitTransaction();
            }
        });
    }

    @Override
    public List<Payment> loadProductPayments(final long productId) {
        return runWithCheckingThread(new RealmReader<List<Payment>>() {
            @Override
            public List<Payment> query(Realm realm) {
                return realm.copyFromRealm(realm.where(Payment.class).equalTo(Payment.FIELD_PRODUCT_ID, productId).findAll());
            }
        });
    }

    @Override
    public void removePayments() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.beginTransaction();
                realm.where(Payment.class).findAll().deleteAllFromRealm();
                realm.commitTransaction();
            }
        });
    }

    @Override
    public void saveLastPaymentRequestDate(final long productId, final PaymentRequestDate requestDate) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.beginTransaction();
                // After the commit, requestDate is the only stored date for this product.
                realm.where(PaymentRequestDate.class).equalTo(PaymentRequestDate.FIELD_PRODUCT_ID, productId).findAll().deleteAllFromRealm();
                realm.copyToRealm(requestDate);
                realm.commitTransaction();
            }
        });
    }

    @Override
    public PaymentRequestDate loadLastPaymentRequestDate(final long productId) throws ControlCodeException {
        return runWithCheckingThread(new RealmReader<PaymentRequestDate>() {
            @Override
            public PaymentRequestDate query(Realm realm) {
                // Sorting FIELD_DATE in descending order puts the latest date first; when there
                // are no rows for the product, ControlCodeException is thrown instead.
                RealmResults<PaymentRequestDate> dates = realm.where(PaymentRequestDate.class).equalTo(PaymentRequestDate.FIELD_PRODUCT_ID, productId).findAllSorted(PaymentRequestDate.FIELD_DATE, Sort.DESCENDING);
                if (dates.isEmpty()) {
                    throw new ControlCodeException();
                }
                return realm.copyFromRealm(dates.first());
            }
        });
    }

    @Override
    public void clearLastPaymentRequestDate(final long productId) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.beginTransaction();
                // Clears one product's dates, while removePaymentRequestDates below clears the
                // dates of all products.
                realm.where(PaymentRequestDate.class).equalTo(PaymentRequestDate.FIELD_PRODUCT_ID, productId).findAll().deleteAllFromRealm();
                realm.commitTransaction();
            }
        });
    }

    @Override
    public void removePaymentRequestDates() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.beginTransaction();
                realm.where(PaymentRequestDate.class).findAll().deleteAllFromRealm();
                realm.commitTransaction();
            }
        });
    }

    /**
     * The finally frees a borrowed instance even when the query or action throws, for example
     * ControlCodeException for a missing row.
     */
    private <T> T runWithCheckingThread(RealmReader<T> reader) {
        Realm threadedRealm = getRealm();
        try {
            return reader.query(threadedRealm);
        } finally {
            freeRealm(threadedRealm);
        }
    }

    private void runWithCheckingThread(RealmAction action) {
        Realm threadedRealm = getRealm();
        try {
            // As in the reader form, the finally block frees a borrowed instance even when the
            // action throws partway through.
            action.execute(threadedRealm);
        } finally {
            freeRealm(threadedRealm);
        }
    }

    // Realm instances are thread-bound, so other threads get their own instance
    private Realm getRealm() {
        // For example, if the owner is thread 1, calls from thread 1 use the cached instance and a
        // call from thread 5 opens a new default instance.
        return Thread.currentThread().getId() != this.realmThreadId ? Realm.getDefaultInstance() : this.realm;
    }

    private void freeRealm(Realm threadedRealm) {
        // Only borrowed instances are closed here; the cached one stays open until close().
        if (threadedRealm != this.realm) {
            threadedRealm.close();
        }
    }
}
