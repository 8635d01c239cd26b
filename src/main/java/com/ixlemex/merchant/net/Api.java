/*
 * Sends the app's requests through a single Retrofit client and returns results asynchronously.
 * Each request method except loginUser first loads the stored User from Database, passes its email
 * and token, then enqueues the call with a callback built here. Responses go through
 * handleResponse or the coupon-invalidation callback, and transport failures go through callError,
 * ending in the caller's SuccessCallback or ErrorCallback. If loading the user throws
 * ControlCodeException, the error callback is called directly on the calling thread and no request
 * is sent.
 */
package com.ixlemex.merchant.net;

import com.google.gson.GsonBuilder;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.Auth;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.InvalidateRequest;
import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.model.entity.Payment;
import com.ixlemex.merchant.model.entity.PaymentRequestResponse;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.model.entity.StringWrapper;
import com.ixlemex.merchant.model.entity.User;
import com.ixlemex.merchant.model.entity.UserWrapper;
import com.ixlemex.merchant.net.adapter.StringWrapperAdapter;
import com.ixlemex.merchant.util.AppLogger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    /**
     * Created on the first getInstance call and kept afterwards. setInstance can replace it, and
     * setting it to null makes the next getInstance build a new client.
     */
    private static Api instance = null;

    private ApiService apiService;

    public static Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }

        return instance;
    }

    public static void setInstance(Api api) {
        instance = api;
    }

    /**
     * Both read and connect timeouts are 120 seconds. The Gson instance has StringWrapperAdapter
     * registered, so StringWrapper values in responses, such as product images, are parsed by it.
     * The base URL comes from the merchant.api.url system property, with a built-in default. Every
     * path in ApiService begins with a slash, so Retrofit resolves it from the host root and drops
     * any path part of this base URL.
     */
    private Api() {
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120L, TimeUnit.SECONDS)
                .connectTimeout(120L, TimeUnit.SECONDS)
                .build();

        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(
                StringWrapper.class,
                new StringWrapperAdapter()
        );

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("merchant.api.url", "https://merchant-api.example"))
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .client(okHttpClient)
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    //<editor-fold desc="Log in">
    public void loginUser(Auth auth, SuccessCallback<UserWrapper> successCallback, ErrorCallback errorCallback) {
        // The only request made without loading the stored user, so it needs no saved credentials.
        final Call<UserWrapper> call = apiService.createSession(auth);
        call.enqueue(createCallback(successCallback, errorCallback));
    }
    //</editor-fold>


    //<editor-fold desc="Product">
    public void getProducts(SuccessCallback<List<Product>> successCallback, ErrorCallback errorCallback) {
        try {
            // May throw ControlCodeException, which the catch below reports without sending the
            // request; the same pattern repeats in each method below.
            final User user = Database.getInstance().loadUser();

            // The merchant id goes into the URL path, and the email and token go into headers.
            final Call<List<Product>> call = apiService.getMerchantProducts(user.getMerchantId(), user.getEmail(), user.getAuthenticationToken());
            call.enqueue(createCallback(successCallback, errorCallback));
        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }

    public void getProduct(long productId, SuccessCallback<Product> successCallback, ErrorCallback errorCallback) {
        try {
            final User user = Database.getInstance().loadUser();

            final Call<Product> call = apiService.getProduct(productId, user.getEmail(), user.getAuthenticationToken());
            call.enqueue(createCallback(successCallback, errorCallback));
        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }
    //</editor-fold>


    //<editor-fold desc="Coupon">
    public void getCoupons(long productId, int page, SuccessCallback<List<Coupon>> successCallback, ErrorCallback errorCallback) {
        try {
            final User user = Database.getInstance().loadUser();

            final Call<List<Coupon>> call = apiService.getProductCoupons(productId, page, user.getEmail(), user.getAuthenticationToken());
            call.enqueue(createCallback(successCallback, errorCallback));
        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }

    public void searchCoupons(String searchString, SuccessCallback<List<Coupon>> successCallback, ErrorCallback errorCallback) {
        try {
            final User user = Database.getInstance().loadUser();

            // The search text is sent as the code query parameter.
            final Call<List<Coupon>> call = apiService.searchCoupons(searchString, user.getEmail(), user.getAuthenticationToken());
            call.enqueue(createCallback(successCallback, errorCallback));
        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }

    public void searchProductCoupons(long productId, String searchString, SuccessCallback<List<Coupon>> successCallback, ErrorCallback errorCallback) {
        try {
            final User user = Database.getInstance().loadUser();

            final Call<List<Coupon>> call = apiService.searchProductCoupons(productId, searchString, user.getEmail(), user.getAuthenticationToken());
            call.enqueue(createCallback(successCallback, errorCallback));
        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }

    public void invalidateCoupon(InvalidateRequest invalidateRequest, SuccessCallback<InvalidateResponse> successCallback, ErrorCallback errorCallback) {
        try {
            final User user = Database.getInstance().loadUser();

            final Call<InvalidateResponse> call = apiService.invalidateCoupon(invalidateRequest, user.getEmail(), user.getAuthenticationToken());
            // Uses the invalidation callback, which does not check isSuccessful. An error status
            // arrives with no body and is reported as a null body, without the status code or
            // error text.
            call.enqueue(createCouponInvalidationCallback(successCallback, errorCallback));
        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }
    //</editor-fold>


    //<editor-fold desc="Payment">
    public void getPayments(long productId, SuccessCallback<List<Payment>> successCallback, ErrorCallback errorCallback) {
        try {
            final User user = Database.getInstance().loadUser();

            // Sets the requested product id on each returned payment before the success callback
            // sees the list. handleResponse runs this only when the body is non-null and a success
            // callback was given.
            final ResultConsumer<List<Payment>> resultConsumer = (successResult) -> {
                for (Payment payment : successResult) {
                    payment.setProductId(productId);
                }
            };

            final Call<List<Payment>> call = apiService.getPayments(productId, user.getEmail(), user.getAuthenticationToken());
            call.enqueue(createCallback(successCallback, errorCallback, resultConsumer));

        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }

    public void requestPayment(long productId, SuccessCallback<PaymentRequestResponse> successCallback, ErrorCallback errorCallback) {
        try {
            final User user = Database.getInstance().loadUser();

            final Call<PaymentRequestResponse> call = apiService.requestPayment(productId, user.getEmail(), user.getAuthenticationToken());
            call.enqueue(createCallback(successCallback, errorCallback));
        } catch (ControlCodeException e) {
            errorCallback.onError(e);
        }
    }
    //</editor-fold>


    //<editor-fold desc="Callback">
    private Callback<InvalidateResponse> createCouponInvalidationCallback(SuccessCallback<InvalidateResponse> successCallback, ErrorCallback errorCallback) {
        // Reports a null response or a null body as an error and otherwise passes the body on;
        // with a null success callback the result is dropped.
        return new Callback<InvalidateResponse>() {
            @Override
            public void onResponse(Call<InvalidateResponse> call, Response<InvalidateResponse> response) {
                AppLogger.logCaller();
                if (response == null) {
                    callError(new Exception("Response is null."), errorCallback);
                } else if (response.body() == null) {
                    callError(new Exception("Response body is null."), errorCallback);
                } else if (successCallback != null) {
                    successCallback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<InvalidateResponse> call, Throwable t) {
                AppLogger.logCaller();
                callError(t, errorCallback);
            }
        };
    }

    /**
     * Same as the three-argument form, with no result consumer.
     */
    private <Result> Callback<Result> createCallback(SuccessCallback<Result> successCallback, ErrorCallback errorCallback) {
        return createCallback(successCallback, errorCallback, null);
    }

    /**
     * resultConsumer may be null. All response handling goes through handleResponse, and transport
     * failures go to callError.
     */
    private <Result> Callback<Result> createCallback(SuccessCallback<Result> successCallback, ErrorCallback errorCallback, ResultConsumer<Result> resultConsumer) {
        // Builds a new Callback for each call. Retrofit invokes exactly one of its two methods, so
        // the caller's success or error callback runs at most once per request.
        return new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                AppLogger.logCaller();
                handleResponse(response, successCallback, errorCallback, resultConsumer);
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                AppLogger.logCaller();
                callError(t, errorCallback);
            }
        };
    }


    /**
     * Checks in order: null response, non-2xx status, null body. A 401 whose error body reads
     * denied becomes the message Response is not successful: [401] denied. Only when all checks
     * pass and a success callback exists does the consumer run and the body go to onSuccess.
     */
    private <Result> void handleResponse(Response<Result> response, SuccessCallback<Result> successCallback, ErrorCallback errorCallback, ResultConsumer<Result> resultConsumer) {
        if (response == null) {
            callError(new Exception("Response is null."), errorCallback);
        } else if (!response.isSuccessful()) {
            // Kept as the message text if reading the error body throws IOException.
            String body = "{IOException getting response body}";
            try {
                body = response.errorBody().string();
            } catch (IOException ignored) {
            }
            callError(new Exception("Response is not successful: [" + response.code() + "] " + body), errorCallback);
        } else if (response.body() == null) {
            callError(new Exception("Response body is null."), errorCallback);
        } else if (successCallback != null) {
            if (resultConsumer != null) {
                resultConsumer.accept(response.body());
            }
            successCallback.onSuccess(response.body());
        }
    }

    /**
     * With no error callback, the error is dropped.
     */
    private void callError(Throwable t, ErrorCallback errorCallback) {
        if (errorCallback != null) {
            errorCallback.onError(t);
        }
    }

    /**
     * Hook that can adjust a successful result before the success callback receives it, as
     * getPayments does.
     */
    interface ResultConsumer<Result> {
        void accept(Result successResult);
    }
    //</editor-fold>

}
