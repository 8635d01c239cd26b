/*
 * Wraps a single string as a Realm model object so that string lists can be stored as a RealmList,
 * and unbox turns such a list back into plain strings.
 */
package com.ixlemex.merchant.model.entity;

import io.realm.RealmModel;
import io.realm.StringWrapperRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class StringWrapper implements StringWrapperRealmProxyInterface, RealmModel {

    private String value;

    public StringWrapper() {
    }

    public StringWrapper(String string) {
        realmSet$value(string);
    }

    public String getValue() {
        return realmGet$value();
    }

    @Override
    public String toString() {
        return realmGet$value();
    }

    /**
     * Returns a new list in the same order. A null input gives an empty list, never null, and null
     * values inside the list are kept.
     */
    public static List<String> unbox(List<StringWrapper> stringWrapperList) {
        List<String> result = new ArrayList<>();
        if (stringWrapperList != null) {
            for (StringWrapper stringWrapper : stringWrapperList) {
                result.add(stringWrapper.getValue());
            }
        }
        return result;
    }


    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
