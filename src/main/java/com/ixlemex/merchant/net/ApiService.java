/*
 * Declares the HTTP endpoints as a Retrofit interface whose methods return Call objects that Api
 * enqueues. Every method sends JSON Content-Type and Accept headers. Each one except createSession
 * also sends the user's email and token as the X-User-Email and X-User-Token headers. Retrofit
 * substitutes the id parameter into each {id} path segment.
 */
package com.ixlemex.merchant.net;

import com.ixlemex.merchant.model.entity.Auth;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.InvalidateRequest;
import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.model.entity.Payment;
import com.ixlemex.merchant.model.entity.PaymentRequestResponse;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.model.entity.UserWrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    //<editor-fold desc="Login">
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/sessions")
    Call<UserWrapper> createSession(@Body Auth auth);
    //</editor-fold>


    //<editor-fold desc="Product">
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/merchants/{id}/products")
    Call<List<Product>> getMerchantProducts(@Path("id") long merchantId, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);

    /**
     * Fetches one product by its id; unlike the product list, this path does not include the
     * merchant id.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/products/{id}")
    Call<Product> getProduct(@Path("id") long productId, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);
    //</editor-fold>


    //<editor-fold desc="Coupon">
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/products/{id}/coupons")
    Call<List<Coupon>> getProductCoupons(@Path("id") long productId, @Query("page") int page, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);

    /**
     * Searches coupons across all products by the code query parameter; searchProductCoupons below
     * narrows the same search to the product in its path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/coupons/search")
    Call<List<Coupon>> searchCoupons(@Query("code") String searchString, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/products/{id}/coupons/search")
    Call<List<Coupon>> searchProductCoupons(@Path("id") long productId, @Query("code") String searchString, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);

    /**
     * Gson serializes the InvalidateRequest as the JSON request body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/coupons/invalidate")
    Call<InvalidateResponse> invalidateCoupon(@Body InvalidateRequest invalidateRequest, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);
    //</editor-fold>


    //<editor-fold desc="Payment">
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/products/{id}/payments")
    Call<List<Payment>> getPayments(@Path("id") long productId, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);

    /**
     * A POST with no body parameter: it sends only the product id in the path and the two
     * credential headers.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/products/{id}/payment_requests")
    Call<PaymentRequestResponse> requestPayment(@Path("id") long productId, @Header("X-User-Email") String email, @Header("X-User-Token") String authenticationToken);
    //</editor-fold>

}
