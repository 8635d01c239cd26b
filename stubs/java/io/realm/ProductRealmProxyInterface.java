// Stand-in for the ProductRealmProxyInterface that Realm (io.realm, which runs only on a phone)
// generates for the entity Product: the field accessors it implements.
package io.realm;

import com.ixlemex.merchant.model.entity.StringWrapper;

public interface ProductRealmProxyInterface {
    String realmGet$available_from();
    String realmGet$conditions();
    String realmGet$coupon_title();
    String realmGet$coupon_valid_from();
    String realmGet$coupon_valid_to();
    long realmGet$coupons_number();
    long realmGet$deal_price();
    String realmGet$highlights();
    long realmGet$id();
    RealmList<StringWrapper> realmGet$images();
    long realmGet$main_price();
    long realmGet$merchant_part();
    long realmGet$payments_number();
    String realmGet$title();
    void realmSet$available_from(String value);
    void realmSet$conditions(String value);
    void realmSet$coupon_title(String value);
    void realmSet$coupon_valid_from(String value);
    void realmSet$coupon_valid_to(String value);
    void realmSet$coupons_number(long value);
    void realmSet$deal_price(long value);
    void realmSet$highlights(String value);
    void realmSet$id(long value);
    void realmSet$images(RealmList<StringWrapper> value);
    void realmSet$main_price(long value);
    void realmSet$merchant_part(long value);
    void realmSet$payments_number(long value);
    void realmSet$title(String value);
}
