/*
 * Holds one product as a Realm model: each public getter and setter goes through a realmGet$ or
 * realmSet$ accessor, which on this class reads or writes the matching private field. Images are
 * stored as a RealmList of StringWrapper objects, while getImages and setImages keep a transient
 * plain-string copy alongside it. matchesWithSearchString compares titles after Persian text
 * normalization. clone builds a separate copy whose image list is new but whose wrapper elements
 * are shared with the source.
 */
package com.ixlemex.merchant.model.entity;

import com.ixlemex.merchant.util.PersianTextNormalizer;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.ProductRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class Product implements ProductRealmProxyInterface, RealmModel {

    /**
     * Name of the id field as a string, for code that refers to the field by name; it must change
     * together with the id field below if that field is ever renamed.
     */
    public static final String FIELD_ID = "id";

    private long id;
    private String title;
    private String available_from;
    private String highlights;
    private String conditions;
    private String coupon_title;
    private String coupon_valid_from;
    private String coupon_valid_to;
    private long deal_price;
    private long merchant_part;
    private long main_price;
    private long coupons_number;
    private long payments_number;
    /**
     * Stored image list. It may be null, in which case getImages yields an empty list through
     * StringWrapper.unbox.
     */
    private RealmList<StringWrapper> images;

    /**
     * Cache of the image strings, left out of serialization by transient. setImages rebuilds it
     * and getImages fills it on first use; writing through realmSet$images alone leaves any list
     * cached earlier in place.
     */
    private transient List<String> imagesRaw = null;

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getAvailableFrom() {
        return realmGet$available_from();
    }

    public void setAvailableFrom(String available_from) {
        realmSet$available_from(available_from);
    }

    public String getHighlights() {
        return realmGet$highlights();
    }

    public void setHighlights(String highlights) {
        realmSet$highlights(highlights);
    }

    public String getConditions() {
        return realmGet$conditions();
    }

    public void setConditions(String conditions) {
        realmSet$conditions(conditions);
    }

    public String getCoupon_title() {
        return realmGet$coupon_title();
    }

    public void setCoupon_title(String coupon_title) {
        realmSet$coupon_title(coupon_title);
    }

    public String getCouponValidFrom() {
        return realmGet$coupon_valid_from();
    }

    public void setCouponValidFrom(String coupon_valid_from) {
        realmSet$coupon_valid_from(coupon_valid_from);
    }

    public String getCouponValidTo() {
        return realmGet$coupon_valid_to();
    }

    public void setCouponValidTo(String coupon_valid_to) {
        realmSet$coupon_valid_to(coupon_valid_to);
    }

    public long getDeal_price() {
        return realmGet$deal_price();
    }

    public void setDeal_price(long deal_price) {
        realmSet$deal_price(deal_price);
    }

    public long getMerchant_part() {
        return realmGet$merchant_part();
    }

    public void setMerchant_part(long merchant_part) {
        realmSet$merchant_part(merchant_part);
    }

    public long getMain_price() {
        return realmGet$main_price();
    }

    public void setMain_price(long main_price) {
        realmSet$main_price(main_price);
    }

    public long getCouponsNumber() {
        return realmGet$coupons_number();
    }

    public void setCouponsNumber(long coupons_number) {
        realmSet$coupons_number(coupons_number);
    }

    public long getPaymentsNumber() {
        return realmGet$payments_number();
    }

    public void setPaymentsNumber(long payments_number) {
        realmSet$payments_number(payments_number);
    }

    /**
     * Builds the string list once and then returns that same list object on every later call.
     * Edits made to the returned list change the cache but not the stored RealmList.
     */
    public List<String> getImages() {
        if (imagesRaw == null) {
            imagesRaw = StringWrapper.unbox(realmGet$images());
        }
        return imagesRaw;
    }

    /**
     * Stores the wrappers and rebuilds the cache at once, so a later getImages reflects the new
     * list even if an older one was cached.
     */
    public void setImages(RealmList<StringWrapper> images) {
        realmSet$images(images);
        imagesRaw = StringWrapper.unbox(images);
    }

    /**
     * Normalizes both the stored title and the query with PersianTextNormalizer, then does a plain
     * substring test, so the query may match anywhere in the title rather than only at its start.
     */
    public boolean matchesWithSearchString(String searchString) {
        String productTitle = PersianTextNormalizer.normalizePersian(realmGet$title());
        searchString = PersianTextNormalizer.normalizePersian(searchString);
        return productTitle.contains(searchString);
    }

    /**
     * Copies every field into a new Product through the realmSet$ accessors. The image RealmList
     * is a new list, but it holds the same StringWrapper instances as this one, so changing a
     * wrapper's value shows in both objects.
     */
    @Override
    public Product clone() {
        final Product clone = new Product();

        clone.realmSet$id(realmGet$id());
        clone.realmSet$title(realmGet$title());
        clone.realmSet$available_from(realmGet$available_from());
        clone.realmSet$highlights(realmGet$highlights());
        clone.realmSet$conditions(realmGet$conditions());
        clone.realmSet$coupon_title(realmGet$coupon_title());
        clone.realmSet$coupon_valid_from(realmGet$coupon_valid_from());
        clone.realmSet$coupon_valid_to(realmGet$coupon_valid_to());
        clone.realmSet$deal_price(realmGet$deal_price());
        clone.realmSet$merchant_part(realmGet$merchant_part());
        clone.realmSet$main_price(realmGet$main_price());
        clone.realmSet$coupons_number(realmGet$coupons_number());
        clone.realmSet$payments_number(realmGet$payments_number());
        clone.realmSet$images(new RealmList<StringWrapper>());
        for (StringWrapper image : realmGet$images()) {
            clone.realmGet$images().add(image);
        }

        // The string cache is copied element by element so the clone's list is independent.
        // Reading it through getImages also fills this object's own cache if it was empty.
        clone.imagesRaw = new ArrayList<>();
        for (String image : getImages()) {
            clone.imagesRaw.add(image);
        }

        return clone;
    }

    /**
     * The realmGet$ and realmSet$ methods from here on implement the Realm proxy interface; on a
     * plain instance they just read and write the backing fields.
     */
    @Override
    public String realmGet$available_from() {
        return available_from;
    }

    @Override
    public String realmGet$conditions() {
        return conditions;
    }

    @Override
    public String realmGet$coupon_title() {
        return coupon_title;
    }

    @Override
    public String realmGet$coupon_valid_from() {
        return coupon_valid_from;
    }

    @Override
    public String realmGet$coupon_valid_to() {
        return coupon_valid_to;
    }

    @Override
    public long realmGet$coupons_number() {
        return coupons_number;
    }

    @Override
    public long realmGet$deal_price() {
        return deal_price;
    }

    @Override
    public String realmGet$highlights() {
        return highlights;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public RealmList<StringWrapper> realmGet$images() {
        return images;
    }

    @Override
    public long realmGet$main_price() {
        return main_price;
    }

    @Override
    public long realmGet$merchant_part() {
        return merchant_part;
    }

    @Override
    public long realmGet$payments_number() {
        return payments_number;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$available_from(String value) {
        available_from = value;
    }

    @Override
    public void realmSet$conditions(String value) {
        conditions = value;
    }

    @Override
    public void realmSet$coupon_title(String value) {
        coupon_title = value;
    }

    @Override
    public void realmSet$coupon_valid_from(String value) {
        coupon_valid_from = value;
    }

    @Override
    public void realmSet$coupon_valid_to(String value) {
        coupon_valid_to = value;
    }

    @Override
    public void realmSet$coupons_number(long value) {
        coupons_number = value;
    }

    @Override
    public void realmSet$deal_price(long value) {
        deal_price = value;
    }

    @Override
    public void realmSet$highlights(String value) {
        highlights = value;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }

    @Override
    public void realmSet$images(RealmList<StringWrapper> value) {
        images = value;
    }

    @Override
    public void realmSet$main_price(long value) {
        main_price = value;
    }

    @Override
    public void realmSet$merchant_part(long value) {
        merchant_part = value;
    }

    @Override
    public void realmSet$payments_number(long value) {
        payments_number = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }
}
