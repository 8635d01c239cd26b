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

/**
 * Database backed by Realm. this.realm belongs to the thread recorded in realmThreadId. Calls from
 * any other thread open their own instance and close it afterward.
 */
public class RealmDb extends Database {
    private static final String TAG = RealmDb.class.getSimpleName();
    private Realm realm;
    private RealmConfiguration realmConfig;
    /**
     * Thread ids are positive, so -1 matches no thread. While it is -1, every caller gets its own
     * instance.
     */
    private long realmThreadId = -1;

    interface RealmAction {
        void execute(Realm realm);
    }

    interface RealmReader<T> {
        T query(Realm realm);
    }

    /**
     * The configuration must be set before createRealm, whose retry passes realmConfig. The
     * constructing thread becomes the owner of this.realm.
     */
    public RealmDb(Context context) {
        super(context);
        Realm.a(context);
        setRealmDefaultConfig();
        createRealm();
        this.realmThreadId = Thread.currentThread().getId();
    }

    private void setRealmDefaultConfig() {
        this.realmConfig = new RealmConfiguration.Builder().a().b();
        Realm.setDefaultConfiguration(this.realmConfig);
    }

    @Override
    public void open() {
        AppLogger.logCaller();
        ensureRealmOpen();
    }

    /**
     * On a RealmError this logs, calls Realm.b with the saved config and tries once more. A second
     * failure is not caught here.
     */
    private void createRealm() {
        try {
            this.realm = Realm.k();
        } catch (RealmError error) {
            AppLogger.logWarning(TAG, "Realm error opening db: " + error.getMessage() + "\nGoing to delete existing db and try again...");
            Realm.b(this.realmConfig);
            this.realm = Realm.k();
        }
    }

    /**
     * Reopens only when there is no instance or j() reports true. In that case the calling thread
     * becomes the new owner.
     */
    private void ensureRealmOpen() {
        if (this.realm == null || this.realm.j()) {
            this.realm = Realm.k();
            this.realmThreadId = Thread.currentThread().getId();
        }
    }

    /**
     * The owner is reset to -1 so every later call works on its own short-lived instance until
     * open() creates a new owner instance.
     */
    @Override
    public void close() {
        AppLogger.logCaller();
        if (this.realm != null && !this.realm.j()) {
            this.realm.close();
        }
        this.realmThreadId = -1L;
    }

    @Override
    public void saveUser(final User user) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(User.class).a().c();
                realm.a(user);
                realm.c();
            }
        });
    }

    @Override
    public User loadUser() throws ControlCodeException {
        // When no user is stored this throws ControlCodeException, matching EmptyDatabase. The
        // exception is unchecked, since query declares none, and it leaves through the reader's
        // finally.
        return (User) runWithCheckingThread(new RealmReader<User>() {
            @Override
            public User query(Realm realm) {
                User user2 = (User) realm.a(User.class).b();
                if (user2 == null) {
                    throw new ControlCodeException();
                }
                return (User) realm.c(user2);
            }
        });
    }

    @Override
    public void removeUser() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(User.class).a().c();
                realm.c();
            }
        });
    }

    @Override
    public void saveProducts(final List<Product> products) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(Product.class).a().c();
                realm.a(products);
                realm.c();
            }
        });
    }

    @Override
    public List<Product> loadProducts() {
        return (List) runWithCheckingThread(new RealmReader<List<Product>>() {
            @Override
            public List<Product> query(Realm realm) {
                return realm.c(realm.a(Product.class).a());
            }
        });
    }

    @Override
    public Product loadProduct(final long productId) throws ControlCodeException {
        // When no product has this id it throws ControlCodeException, like EmptyDatabase.
        return (Product) runWithCheckingThread(new RealmReader<Product>() {
            @Override
            public Product query(Realm realm) {
                Product product = (Product) realm.a(Product.class).a("id", Long.valueOf(productId)).b();
                if (product == null) {
                    throw new ControlCodeException();
                }
                return (Product) realm.c(product);
            }
        });
    }

    @Override
    public void removeProducts() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(Product.class).a().c();
                realm.c();
            }
        });
    }

    @Override
    public void saveProductCoupons(final long productId, final List<Coupon> coupons) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                // Coupons and payments are filtered on the field name "product_id", while payment
                // request dates use "productId". Each string must match the field in its model.
                realm.a(Coupon.class).a("product_id", Long.valueOf(productId)).a().c();
                realm.b(coupons);
                realm.c();
            }
        });
    }

    @Override
    public List<Coupon> loadProductCoupons(final long productId) {
        return (List) runWithCheckingThread(new RealmReader<List<Coupon>>() {
            @Override
            public List<Coupon> query(Realm realm) {
                return realm.c(realm.a(Coupon.class).a("product_id", Long.valueOf(productId)).a());
            }
        });
    }

    @Override
    public void removeCoupons() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(Coupon.class).a().c();
                realm.c();
            }
        });
    }

    @Override
    public void saveProductPayments(final long productId, final List<Payment> payments) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(Payment.class).a("product_id", Long.valueOf(productId)).a().c();
                realm.a(payments);
                realm.c();
            }
        });
    }

    @Override
    public List<Payment> loadProductPayments(final long productId) {
        return (List) runWithCheckingThread(new RealmReader<List<Payment>>() {
            @Override
            public List<Payment> query(Realm realm) {
                return realm.c(realm.a(Payment.class).a("product_id", Long.valueOf(productId)).a());
            }
        });
    }

    @Override
    public void removePayments() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(Payment.class).a().c();
                realm.c();
            }
        });
    }

    @Override
    public void saveLastPaymentRequestDate(final long productId, final PaymentRequestDate requestDate) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(PaymentRequestDate.class).a("productId", Long.valueOf(productId)).a().c();
                realm.a(requestDate);
                realm.c();
            }
        });
    }

    @Override
    public PaymentRequestDate loadLastPaymentRequestDate(final long productId) throws ControlCodeException {
        return (PaymentRequestDate) runWithCheckingThread(new RealmReader<PaymentRequestDate>() {
            @Override
            public PaymentRequestDate query(Realm realm) {
                // Ordered by date, newest first. No rows for the product means
                // ControlCodeException.
                RealmResults<PaymentRequestDate> dates = realm.a(PaymentRequestDate.class).a("productId", Long.valueOf(productId)).a("date", Sort.DESCENDING);
                if (dates.isEmpty()) {
                    throw new ControlCodeException();
                }
                return (PaymentRequestDate) realm.c(dates.b());
            }
        });
    }

    @Override
    public void clearLastPaymentRequestDate(final long productId) {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(PaymentRequestDate.class).a("productId", Long.valueOf(productId)).a().c();
                realm.c();
            }
        });
    }

    @Override
    public void removePaymentRequestDates() {
        runWithCheckingThread(new RealmAction() {
            @Override
            public void execute(Realm realm) {
                realm.b();
                realm.a(PaymentRequestDate.class).a().c();
                realm.c();
            }
        });
    }

    /**
     * The finally frees a borrowed instance even when the query throws, for example
     * ControlCodeException for a missing row.
     */
    private <T> T runWithCheckingThread(RealmReader<T> query) {
        Realm threadedRealm = getRealm();
        try {
            return query.query(threadedRealm);
        } finally {
            freeRealm(threadedRealm);
        }
    }

    private void runWithCheckingThread(RealmAction action) {
        Realm threadedRealm = getRealm();
        action.execute(threadedRealm);
        freeRealm(threadedRealm);
    }

    // Realm instances are thread-bound, so other threads get their own instance
    private Realm getRealm() {
        return Thread.currentThread().getId() != this.realmThreadId ? Realm.k() : this.realm;
    }

    /**
     * Only borrowed instances are closed here. The owner's this.realm stays open across calls
     * until close().
     */
    private void freeRealm(Realm threadedRealm) {
        if (threadedRealm != this.realm) {
            threadedRealm.close();
        }
    }
}
