/*
 * Receives the failure of an Api request, whether it comes from transport, HTTP status or
 * credential loading.
 */
package com.ixlemex.merchant.net;

public interface ErrorCallback {
    void onError(Throwable error);
}
