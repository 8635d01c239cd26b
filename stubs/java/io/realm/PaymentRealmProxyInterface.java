// Stand-in for the PaymentRealmProxyInterface that Realm (io.realm, which runs only on a phone)
// generates for the entity Payment: the field accessors it implements.
package io.realm;

public interface PaymentRealmProxyInterface {
    long realmGet$amount();
    String realmGet$bank_name();
    String realmGet$merchant_account();
    long realmGet$no_coupons();
    String realmGet$payment_date();
    String realmGet$payment_ref();
    String realmGet$payment_type();
    long realmGet$product_id();
    String realmGet$status();
    void realmSet$amount(long value);
    void realmSet$bank_name(String value);
    void realmSet$merchant_account(String value);
    void realmSet$no_coupons(long value);
    void realmSet$payment_date(String value);
    void realmSet$payment_ref(String value);
    void realmSet$payment_type(String value);
    void realmSet$product_id(long value);
    void realmSet$status(String value);
}
