// Stand-in for the TimeRecordRealmProxyInterface that Realm (io.realm, which runs only on a phone)
// generates for the entity TimeRecord: the field accessors it implements.
package io.realm;

import java.util.Date;

public interface TimeRecordRealmProxyInterface {
    String realmGet$key();
    Date realmGet$time();
    void realmSet$key(String value);
    void realmSet$time(Date value);
}
