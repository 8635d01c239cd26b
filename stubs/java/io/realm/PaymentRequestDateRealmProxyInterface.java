// Stand-in for the PaymentRequestDateRealmProxyInterface that Realm (io.realm, which runs only on a phone)
// generates for the entity PaymentRequestDate: the field accessors it implements.
package io.realm;

import java.util.Date;

public interface PaymentRequestDateRealmProxyInterface {
    Date realmGet$date();
    long realmGet$productId();
    void realmSet$date(Date value);
    void realmSet$productId(long value);
}
