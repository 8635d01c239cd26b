/*
 * Models a payment record that Realm can store, with the amount, coupon count and product id as
 * longs and every other stored value as a string. The string getters never return null: on a null
 * field they first store an empty string through the setter and then return it. Type and status
 * strings are matched case-insensitively against the constants to pick Android string and color
 * resource ids for display. A transient flag records whether details are shown.
 */
package com.ixlemex.merchant.model.entity;

import com.ixlemex.merchant.R;

import io.realm.PaymentRealmProxyInterface;
import io.realm.RealmModel;

public class Payment implements PaymentRealmProxyInterface, RealmModel {
    /**
     * These are matched with equalsIgnoreCase, so "Payment" or "COMPLETE" select the same
     * resources as the lower-case forms.
     */
    public static final String TYPE_PAYMENT    = "payment";
    public static final String TYPE_PREPAYMENT = "prepayment";
    public static final String STATUS_PENDING  = "pending";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_REJECTED = "rejected";
    /**
     * Spelled exactly as the Java field product_id.
     */
    public static final String FIELD_PRODUCT_ID = "product_id";

    private long product_id;
    private String payment_date;
    private String payment_type;
    private String bank_name;
    private String payment_ref;
    private long amount;
    private long no_coupons;
    private String merchant_account;
    private String status;

    /**
     * Transient and left out of equals, hashCode and clone. Both constructors start it at false.
     */
    private transient boolean show_details;

    public Payment() {
        show_details = false;
    }

    public Payment(final long productId,
                   final String paymentDate,
                   final String paymentType,
                   final String bankName,
                   final String paymentRef,
                   final long amount,
                   final long noCoupons,
                   final String merchantAccount,
                   final String status) {
        this.show_details = false;

        setProductId(productId);
        setPaymentDate(paymentDate);
        setPaymentType(paymentType);
        setBankName(bankName);
        setPaymentRef(paymentRef);
        setAmount(amount);
        setNoCoupons(noCoupons);
        setMerchantAccount(merchantAccount);
        setStatus(status);
    }

    public String getPaymentDate() {
        // An empty string is written back in place of null, so calling this getter changes the
        // object: afterwards equals and hashCode see "" rather than null. The other string getters
        // follow the same pattern.
        if (realmGet$payment_date() == null) {
            setPaymentDate("");
        }

        return realmGet$payment_date();
    }

    public void setPaymentDate(final String paymentDate) {
        realmSet$payment_date(paymentDate);
    }

    public String getPaymentType() {
        if (realmGet$payment_type() == null) {
            setPaymentType("");
        }

        return realmGet$payment_type();
    }

    public void setPaymentType(final String paymentType) {
        realmSet$payment_type(paymentType);
    }

    public String getBankName() {
        if (realmGet$bank_name() == null) {
            setBankName("");
        }

        return realmGet$bank_name();
    }

    public void setBankName(final String bankName) {
        realmSet$bank_name(bankName);
    }

    public String getPaymentRef() {
        if (realmGet$payment_ref() == null) {
            setPaymentRef("");
        }

        return realmGet$payment_ref();
    }

    public void setPaymentRef(final String paymentRef) {
        realmSet$payment_ref(paymentRef);
    }

    public long getAmount() {
        return realmGet$amount();
    }

    public void setAmount(final long amount) {
        realmSet$amount(amount);
    }

    public long getNoCoupons() {
        return realmGet$no_coupons();
    }

    public void setNoCoupons(final long noCoupons) {
        realmSet$no_coupons(noCoupons);
    }

    public String getMerchantAccount() {
        if (realmGet$merchant_account() == null) {
            setMerchantAccount("");
        }

        return realmGet$merchant_account();
    }

    public void setMerchantAccount(final String merchantAccount) {
        realmSet$merchant_account(merchantAccount);
    }

    public String getStatus() {
        if (realmGet$status() == null) {
            setStatus("");
        }

        return realmGet$status();
    }

    public void setStatus(final String status) {
        realmSet$status(status);
    }

    public long getProductId() {
        return realmGet$product_id();
    }

    public void setProductId(final long productId) {
        realmSet$product_id(productId);
    }

    public boolean isShowDetails() {
        return show_details;
    }

    public void setShowDetails(final boolean showDetails) {
        this.show_details = showDetails;
    }

    /**
     * Returns a resource id, not text. A null type fails both equalsIgnoreCase tests and falls
     * through to the unknown string.
     */
    public int getTypeDisplayString() {
        return TYPE_PAYMENT.equalsIgnoreCase(realmGet$payment_type())
               ? R.string.payment_type_payment
               : TYPE_PREPAYMENT.equalsIgnoreCase(realmGet$payment_type())
                 ? R.string.payment_type_prepayment
                 : R.string.payment_type_unknown;
    }

    public int getStatusDisplayString() {
        // Checks pending, complete and rejected in that order. Anything else, null included, maps
        // to the unknown string.
        return STATUS_PENDING.equalsIgnoreCase(realmGet$status())
               ? R.string.payment_status_pending
               : STATUS_COMPLETE.equalsIgnoreCase(realmGet$status())
                 ? R.string.payment_status_complete
                 : STATUS_REJECTED.equalsIgnoreCase(realmGet$status())
                   ? R.string.payment_status_rejected
                   : R.string.payment_status_unknown;
    }

    public int getStatusTextColor() {
        // There is no unknown branch here: any status other than pending or complete, null
        // included, gets the rejected text color.
        return STATUS_PENDING.equalsIgnoreCase(realmGet$status())
               ? R.color.payment_status_pending_text
               : STATUS_COMPLETE.equalsIgnoreCase(realmGet$status())
                 ? R.color.payment_status_complete_text
                 : R.color.payment_status_rejected_text;
    }

    public int getStatusBackgroundColor() {
        // Uses the same three-way choice as the text color, so an unknown or null status gets the
        // rejected background.
        return STATUS_PENDING.equalsIgnoreCase(realmGet$status())
               ? R.color.payment_status_pending_background
               : STATUS_COMPLETE.equalsIgnoreCase(realmGet$status())
                 ? R.color.payment_status_complete_background
                 : R.color.payment_status_rejected_background;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final Payment payment = (Payment) o;

        // All nine stored fields are compared by their raw values through realmGet$. A null field
        // and an empty one therefore differ here, even though the getters report both as empty.
        if ((realmGet$amount() != payment.realmGet$amount()) || (realmGet$no_coupons() != payment.realmGet$no_coupons()) || (realmGet$product_id() != payment.realmGet$product_id())) {
            return false;
        }

        if (realmGet$payment_date() != null ? !realmGet$payment_date().equals(payment.realmGet$payment_date()) : payment.realmGet$payment_date() != null) {
            return false;
        }

        if (realmGet$payment_type() != null ? !realmGet$payment_type().equals(payment.realmGet$payment_type()) : payment.realmGet$payment_type() != null) {
            return false;
        }

        if (realmGet$bank_name() != null ? !realmGet$bank_name().equals(payment.realmGet$bank_name()) : payment.realmGet$bank_name() != null) {
            return false;
        }

        if (realmGet$payment_ref() != null ? !realmGet$payment_ref().equals(payment.realmGet$payment_ref()) : payment.realmGet$payment_ref() != null) {
            return false;
        }

        if (realmGet$merchant_account() != null ? !realmGet$merchant_account().equals(payment.realmGet$merchant_account()) : payment.realmGet$merchant_account() != null) {
            return false;
        }

        return !(realmGet$status() != null ? !realmGet$status().equals(payment.realmGet$status()) : payment.realmGet$status() != null);

    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals, multiplying by 31 at each step. The long fields
        // are folded by XOR-ing their high 32 bits into their low ones.
        int result = realmGet$payment_date() != null ? realmGet$payment_date().hashCode() : 0;
        result = 31 * result + (realmGet$payment_type() != null ? realmGet$payment_type().hashCode() : 0);
        result = 31 * result + (realmGet$bank_name() != null ? realmGet$bank_name().hashCode() : 0);
        result = 31 * result + (realmGet$payment_ref() != null ? realmGet$payment_ref().hashCode() : 0);
        result = 31 * result + (int) (realmGet$amount() ^ (realmGet$amount() >>> 32));
        result = 31 * result + (int) (realmGet$no_coupons() ^ (realmGet$no_coupons() >>> 32));
        result = 31 * result + (realmGet$merchant_account() != null ? realmGet$merchant_account().hashCode() : 0);
        result = 31 * result + (realmGet$status() != null ? realmGet$status().hashCode() : 0);
        result = 31 * result + (int) (realmGet$product_id() ^ (realmGet$product_id() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Prints the reference, amount, product id, merchant account, status and type; the date,
        // bank name and coupon count are not printed.
        return "Coupon[" + realmGet$payment_ref() + "," + realmGet$amount() + "," + realmGet$product_id() + "," + realmGet$merchant_account() + "," + realmGet$status() + "," + realmGet$payment_type() + "]";
    }

    @Override
    public Payment clone() {
        final Payment payment = new Payment();
        payment.setPaymentDate(realmGet$payment_date());
        payment.setPaymentType(realmGet$payment_type());
        payment.setBankName(realmGet$bank_name());
        payment.setPaymentRef(realmGet$payment_ref());
        payment.setAmount(realmGet$amount());
        payment.setNoCoupons(realmGet$no_coupons());
        payment.setMerchantAccount(realmGet$merchant_account());
        payment.setStatus(realmGet$status());
        payment.setProductId(realmGet$product_id());
        return payment;
    }

    @Override
    public long realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$bank_name() {
        return bank_name;
    }

    @Override
    public String realmGet$merchant_account() {
        return merchant_account;
    }

    @Override
    public long realmGet$no_coupons() {
        return no_coupons;
    }

    @Override
    public String realmGet$payment_date() {
        return payment_date;
    }

    @Override
    public String realmGet$payment_ref() {
        return payment_ref;
    }

    @Override
    public String realmGet$payment_type() {
        return payment_type;
    }

    @Override
    public long realmGet$product_id() {
        return product_id;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$amount(final long amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$bank_name(final String bankName) {
        bank_name = bankName;
    }

    @Override
    public void realmSet$merchant_account(final String merchantAccount) {
        merchant_account = merchantAccount;
    }

    @Override
    public void realmSet$no_coupons(final long noCoupons) {
        no_coupons = noCoupons;
    }

    @Override
    public void realmSet$payment_date(final String paymentDate) {
        payment_date = paymentDate;
    }

    @Override
    public void realmSet$payment_ref(final String paymentRef) {
        payment_ref = paymentRef;
    }

    @Override
    public void realmSet$payment_type(final String paymentType) {
        payment_type = paymentType;
    }

    @Override
    public void realmSet$product_id(final long productId) {
        product_id = productId;
    }

    @Override
    public void realmSet$status(final String status) {
        this.status = status;
    }
}
