/*
 * Keeps the signed-in user's email, authentication token, merchant id and merchant name as a Realm
 * model; Api reads them from the stored user to fill request headers and the merchant path. equals
 * and hashCode both use all four fields, so they stay consistent with each other.
 */
package com.ixlemex.merchant.model.entity;

import io.realm.RealmModel;
import io.realm.UserRealmProxyInterface;

public class User implements UserRealmProxyInterface, RealmModel {

    private String email;
    private String authentication_token;
    private long merchant_id;
    private String merchant_name;

    public User() {
    }

    public User(String email, String authenticationToken, long merchantId, String merchantName) {
        realmSet$email(email);
        realmSet$authentication_token(authenticationToken);
        realmSet$merchant_id(merchantId);
        realmSet$merchant_name(merchantName);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getAuthenticationToken() {
        return realmGet$authentication_token();
    }

    public void setAuthenticationToken(String authenticationToken) {
        realmSet$authentication_token(authenticationToken);
    }

    public long getMerchantId() {
        return realmGet$merchant_id();
    }

    public void setMerchantId(long merchantId) {
        realmSet$merchant_id(merchantId);
    }

    public String getMerchantName() {
        return realmGet$merchant_name();
    }

    public void setMerchantName(String merchantName) {
        realmSet$merchant_name(merchantName);
    }

    /**
     * Requires the exact same runtime class, so an instance of any subclass is never equal to a
     * plain User.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        if (realmGet$merchant_id() != user.realmGet$merchant_id()) return false;
        // The null-aware checks treat two null strings as equal, and a null against a non-null
        // value as different.
        if (realmGet$email() != null ? !realmGet$email().equals(user.realmGet$email()) : user.realmGet$email() != null)
            return false;
        if (realmGet$authentication_token() != null ? !realmGet$authentication_token()
                .equals(user.realmGet$authentication_token()) : user.realmGet$authentication_token() != null)
            return false;
        return realmGet$merchant_name() != null ? realmGet$merchant_name().equals(user.realmGet$merchant_name()) : user.realmGet$merchant_name() == null;
    }

    /**
     * Combines the four fields with the usual multiply-by-31 scheme, using 0 for a null string,
     * over the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        int result = realmGet$email() != null ? realmGet$email().hashCode() : 0;
        result = 31 * result + (realmGet$authentication_token() != null ? realmGet$authentication_token().hashCode() : 0);
        // Folds the long id into an int by xoring its high and low halves. An id of 5 gives 5,
        // while 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (realmGet$merchant_id() ^ (realmGet$merchant_id() >>> 32));
        result = 31 * result + (realmGet$merchant_name() != null ? realmGet$merchant_name().hashCode() : 0);
        return result;
    }

    /**
     * The realmGet$ and realmSet$ methods below implement the Realm proxy interface by reading and
     * writing the fields directly.
     */
    @Override
    public String realmGet$authentication_token() {
        return authentication_token;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public long realmGet$merchant_id() {
        return merchant_id;
    }

    @Override
    public String realmGet$merchant_name() {
        return merchant_name;
    }

    @Override
    public void realmSet$authentication_token(String value) {
        authentication_token = value;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public void realmSet$merchant_id(long value) {
        merchant_id = value;
    }

    @Override
    public void realmSet$merchant_name(String value) {
        merchant_name = value;
    }
}
