// Stand-in for the StringWrapperRealmProxyInterface that Realm (io.realm, which runs only on a phone)
// generates for the entity StringWrapper: the field accessors it implements.
package io.realm;

public interface StringWrapperRealmProxyInterface {
    String realmGet$value();
    void realmSet$value(String value);
}
