// Stand-in for the CouponRealmProxyInterface that Realm (io.realm, which runs only on a phone)
// generates for the entity Coupon: the field accessors it implements.
package io.realm;

public interface CouponRealmProxyInterface {
    String realmGet$customer_name();
    String realmGet$display_status();
    long realmGet$id();
    String realmGet$merchant_code();
    long realmGet$product_id();
    String realmGet$title();
    void realmSet$customer_name(String value);
    void realmSet$display_status(String value);
    void realmSet$id(long value);
    void realmSet$merchant_code(String value);
    void realmSet$product_id(long value);
    void realmSet$title(String value);
}
