/*
 * Models a coupon record that Realm can store and Java serialization can write, with typed getters
 * and setters routed through the realmGet$/realmSet$ accessors of the proxy interface. A merchant
 * code may carry a control code inside its first pair of parentheses. The static helpers pull that
 * code out or mask it with underscores, and matches treats underscores as wildcards, so a masked
 * code still matches the full one. The status checks compare the display status against fixed
 * constants. Two transient flags hold screen state outside the stored fields.
 */
package com.ixlemex.merchant.model.entity;

import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.util.AppLogger;

import io.realm.CouponRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

public class Coupon implements CouponRealmProxyInterface, RealmModel, Serializable {
    /**
     * These are spelled exactly as the Java fields product_id and merchant_code, so renaming
     * either field means changing the matching name here too.
     */
    public static final String FIELD_PRODUCT_ID      = "product_id";
    public static final String FIELD_MERCHANT_CODE   = "merchant_code";
    /**
     * The status checks compare against these constants with exact, case-sensitive equals, so a
     * display status must match one of them character for character.
     */
    public static final String STATUS_VALID          = "\u0645\u0639\u062a\u0628\u0631";
    public static final String STATUS_INVALID        = "\u063a\u06cc\u0631\u0645\u0639\u062a\u0628\u0631";
    public static final String STATUS_COMPLETED      = "\u062a\u06a9\u0645\u06cc\u0644";
    public static final String STATUS_USED           = "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0634\u062f\u0647";
    public static final int    PAGE_SIZE             = 25;

    private long               id;
    private long               product_id;
    private String             title;
    private String             merchant_code;
    private String             customer_name;
    private String             display_status;

    /**
     * Both flags are transient, so Java serialization skips them. They are also not read by
     * equals, hashCode, clone or copyTo.
     */
    private transient boolean  show_invalidation = false;
    private transient boolean  invalidating      = false;

    public Coupon() {
    }

    public Coupon(final long id,
                  final long productId,
                  final String title,
                  final String merchantCode,
                  final String displayStatus) {
        setId(id);
        setProductId(productId);
        setTitle(title);
        setMerchantCode(merchantCode);
        // Customer name starts as empty rather than null.
        setCustomerName("");
        setDisplayStatus(displayStatus);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(final long id) {
        realmSet$id(id);
    }

    public long getProductId() {
        return realmGet$product_id();
    }

    public void setProductId(final long productId) {
        realmSet$product_id(productId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(final String title) {
        realmSet$title(title);
    }

    public String getMerchantCode() {
        return realmGet$merchant_code();
    }

    public void setMerchantCode(final String merchantCode) {
        realmSet$merchant_code(merchantCode);
    }

    public String getCustomerName() {
        return realmGet$customer_name();
    }

    public void setCustomerName(final String customerName) {
        realmSet$customer_name(customerName);
    }

    public String getDisplayStatus() {
        return realmGet$display_status();
    }

    public void setDisplayStatus(final String displayStatus) {
        realmSet$display_status(displayStatus);
    }

    public void setShowInvalidation(final boolean showInvalidation) {
        show_invalidation = showInvalidation;
    }

    public boolean isShowInvalidation() {
        return show_invalidation;
    }

    public void setInvalidating(final boolean invalidating) {
        this.invalidating = invalidating;
    }

    public boolean isInvalidating() {
        return invalidating;
    }

    /**
     * Each instance check passes the current display status to its static form, which calls equals
     * on the constant. A null status therefore makes all four checks return false instead of
     * throwing.
     */
    public boolean isValid() {
        return isValid(realmGet$display_status());
    }

    public static boolean isValid(final String displayStatus) {
        return STATUS_VALID.equals(displayStatus);
    }

    public boolean isInvalid() {
        return isInvalid(realmGet$display_status());
    }

    public static boolean isInvalid(final String displayStatus) {
        return STATUS_INVALID.equals(displayStatus);
    }

    public boolean isCompleted() {
        return isCompleted(realmGet$display_status());
    }

    public static boolean isCompleted(final String displayStatus) {
        return STATUS_COMPLETED.equals(displayStatus);
    }

    public boolean isUsed() {
        return isUsed(realmGet$display_status());
    }

    public static boolean isUsed(final String displayStatus) {
        return STATUS_USED.equals(displayStatus);
    }

    // An '_' in either code matches any character at that position
    public static boolean matches(final String testCode,
                                  final String sampleCode) {
        // The result starts as false, so a null code or a length mismatch returns false without
        // entering the loop.
        boolean matches = false;

        if ((testCode != null) && (sampleCode != null) &&
            (testCode.length() == sampleCode.length())) {
            matches = true;

            for (int i = 0; i < testCode.length(); i++) {
                final char    testChar   = testCode.charAt(i);
                final char    sampleChar = sampleCode.charAt(i);

                // Example: "AB(___)" against "AB(123)" has equal length 7, and every position that
                // differs holds '_' on one side, so the result is true. "AB(124)" against
                // "AB(123)" fails at index 5, where neither side is '_'.
                if ((testChar != '_') && (sampleChar != '_') &&
                    (testChar != sampleChar)) {
                    matches = false;
                    break;
                }
            }
        }

        return matches;
    }

    public static String extractControlCode(final String code) throws ControlCodeException {
        if (code == null) {
            throw new ControlCodeException();
        }

        // This uses the first '(' and the first ')' in the string. Example: "X(42)Y" gives indexes
        // 1 and 4, so substring(2, 4) returns "42". A missing bracket, or a ')' before the first
        // '(', throws.
        final int startIndex = code.indexOf("(");
        final int endIndex = code.indexOf(")");

        if ((startIndex == -1) || (endIndex == -1) || (startIndex >= endIndex)) {
            throw new ControlCodeException();
        }

        return code.substring(startIndex + 1,
                              endIndex);
    }

    public static String hideControlCode(final String code) throws ControlCodeException {
        if (code == null) {
            throw new ControlCodeException();
        }

        final int        startIndex = code.indexOf("(");
        final int        endIndex   = code.indexOf(")");

        if ((startIndex == -1) || (endIndex == -1) || (startIndex >= endIndex)) {
            throw new ControlCodeException();
        }

        // Every character strictly between the brackets is masked and the length is kept, so the
        // result can be passed to matches against the full code. Example: "X(42)Y" becomes
        // "X(__)Y".
        final StringBuilder builder = new StringBuilder(code);

        for (int i = startIndex + 1; i < endIndex; i++) {
            builder.setCharAt(i,
                              '_');
        }

        return builder.toString();
    }

    /**
     * This works on a clone, so this coupon's merchant code is left unchanged. If no bracket pair
     * is found, the warning is logged and the clone is returned with its code unmasked. The
     * clone's transient flags take their defaults.
     */
    public Coupon hideControlCode() {
        final Coupon neutralCoupon = clone();

        try {
            neutralCoupon.setMerchantCode(hideControlCode(realmGet$merchant_code()));
        } catch (ControlCodeException e) {
            // Suppress, nothing to be done here
            AppLogger.logWarning(getClass().getSimpleName(),
                                 "Control code was not found [" + realmGet$merchant_code() + "]");
        }

        return neutralCoupon;
    }

    /**
     * Throws ControlCodeException when the merchant code is null or lacks a '(' that comes before
     * a ')'.
     */
    public String extractControlCode() throws ControlCodeException {
        return extractControlCode(realmGet$merchant_code());
    }

    /**
     * Only the six stored fields are compared; the transient flags are ignored, so two coupons
     * that differ only in screen state are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final Coupon coupon = (Coupon) o;

        if ((realmGet$id() != coupon.realmGet$id()) || (realmGet$product_id() != coupon.realmGet$product_id())) {
            return false;
        }

        if (realmGet$title() != null ? !realmGet$title().equals(coupon.realmGet$title()) : coupon.realmGet$title() != null) {
            return false;
        }

        if (realmGet$merchant_code() != null ? !realmGet$merchant_code().equals(coupon.realmGet$merchant_code()) : coupon.realmGet$merchant_code() != null) {
            return false;
        }

        if (realmGet$customer_name() != null ? !realmGet$customer_name().equals(coupon.realmGet$customer_name()) : coupon.realmGet$customer_name() != null) {
            return false;
        }

        return !(realmGet$display_status() != null ? !realmGet$display_status().equals(coupon.realmGet$display_status()) : coupon.realmGet$display_status() != null);

    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR-ing its high 32 bits into its low ones; an id of
        // 5 gives 5. Each later field is added to 31 times the running result.
        int result = (int) (realmGet$id() ^ (realmGet$id() >>> 32));
        result = 31 * result + (int) (realmGet$product_id() ^ (realmGet$product_id() >>> 32));
        result = 31 * result + (realmGet$title() != null ? realmGet$title().hashCode() : 0);
        result = 31 * result + (realmGet$merchant_code() != null ? realmGet$merchant_code().hashCode() : 0);
        result = 31 * result + (realmGet$customer_name() != null ? realmGet$customer_name().hashCode() : 0);
        result = 31 * result + (realmGet$display_status() != null ? realmGet$display_status().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Coupon[" + realmGet$id() + "," + realmGet$product_id() + "," + realmGet$merchant_code() + "," + realmGet$customer_name() + "," + realmGet$display_status() + "]";
    }

    /**
     * Builds a new instance with the no-argument constructor and copies the six stored fields one
     * by one, rather than calling Object.clone.
     */
    @Override
    public Coupon clone() {
        final Coupon coupon = new Coupon();
        coupon.setId(realmGet$id());
        coupon.setProductId(realmGet$product_id());
        coupon.setTitle(realmGet$title());
        coupon.setMerchantCode(realmGet$merchant_code());
        coupon.setCustomerName(realmGet$customer_name());
        coupon.setDisplayStatus(realmGet$display_status());
        return coupon;
    }
    
    /**
     * Overwrites the six stored fields of the given coupon with this coupon's values. The target
     * keeps its own transient flags, and a null target throws NullPointerException.
     */
    public void copyTo(final Coupon coupon) {
        coupon.setId(realmGet$id());
        coupon.setProductId(realmGet$product_id());
        coupon.setTitle(realmGet$title());
        coupon.setMerchantCode(realmGet$merchant_code());
        coupon.setCustomerName(realmGet$customer_name());
        coupon.setDisplayStatus(realmGet$display_status());
    }

    @Override
    public String realmGet$customer_name() {
        return customer_name;
    }

    @Override
    public String realmGet$display_status() {
        return display_status;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$merchant_code() {
        return merchant_code;
    }

    @Override
    public long realmGet$product_id() {
        return product_id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$customer_name(final String customerName) {
        customer_name = customerName;
    }

    @Override
    public void realmSet$display_status(final String displayStatus) {
        display_status = displayStatus;
    }

    @Override
    public void realmSet$id(final long id) {
        this.id = id;
    }

    @Override
    public void realmSet$merchant_code(final String merchantCode) {
        merchant_code = merchantCode;
    }

    @Override
    public void realmSet$product_id(final long productId) {
        product_id = productId;
    }

    @Override
    public void realmSet$title(final String title) {
        this.title = title;
    }
}
