/*
 * Receives the parsed body of a successful Api request.
 */
package com.ixlemex.merchant.net;

public interface SuccessCallback<Result> {
    void onSuccess(Result result);
}
