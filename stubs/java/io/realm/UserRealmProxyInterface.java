// Stand-in for the UserRealmProxyInterface that Realm (io.realm, which runs only on a phone)
// generates for the entity User: the field accessors it implements.
package io.realm;

public interface UserRealmProxyInterface {
    String realmGet$authentication_token();
    String realmGet$email();
    long realmGet$merchant_id();
    String realmGet$merchant_name();
    void realmSet$authentication_token(String value);
    void realmSet$email(String value);
    void realmSet$merchant_id(long value);
    void realmSet$merchant_name(String value);
}
