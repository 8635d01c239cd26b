/*
 * Stores a timestamp under a string key and checks whether that timestamp is still within a given
 * period of the current time.
 */
package com.ixlemex.merchant.model.entity;

import io.realm.RealmModel;
import io.realm.TimeRecordRealmProxyInterface;

import java.util.Date;

public class TimeRecord implements TimeRecordRealmProxyInterface, RealmModel {

    public static final String FIELD_KEY = "key";

    private String key;
    private Date time;

    public TimeRecord() {
    }

    public TimeRecord(String key, Date time) {
        realmSet$key(key);
        realmSet$time(time);
    }

    public String getKey() {
        return realmGet$key();
    }

    public Date getTime() {
        return realmGet$time();
    }

    /**
     * Both sides are in milliseconds: with a stored time of 1000 and a limitPeriod of 500, the
     * record is valid only while the clock reads below 1500. A null time throws
     * NullPointerException.
     */
    public boolean isValid(long limitPeriod) {
        return realmGet$time().getTime() + limitPeriod > System.currentTimeMillis();
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public Date realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$time(Date time) {
        this.time = time;
    }
}
