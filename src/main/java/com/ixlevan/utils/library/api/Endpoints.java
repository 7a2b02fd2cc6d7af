/*
 * Holds the server base URL and relative request paths as string constants, grouped by area:
 * activities, customers, login, store, transfers and goods. The base ends with a slash and no path
 * starts with one, so BASE_URL + path gives a full address with exactly one separator. ShopApi
 * repeats many of these paths as literal strings in its annotations instead of reading these
 * fields, so editing a value here does not change those requests.
 */
package com.ixlevan.utils.library.api;

public class Endpoints {

    public static final String BUYGIFT_ADD_PATH = "activity/buygift/add";
    public static final String BUYGIFT_INFO_PATH = "activity/buygift/info";
    public static final String CUSTOMER_ADD_PATH = "customer/add";
    public static final String CUSTOMER_ALL_PATH = "customer/all";
    public static final String CUSTOMER_LIST_PATH = "customer/list";
    public static final String CUSTOMER_EDIT_PATH = "customer/edit";
    public static final String CUSTOMER_GIVE_COUPON_PATH = "customer/give_coupon";
    public static final String CUSTOMER_PRECHARGE_PATH = "customer/precharge";


    /**
     * If this is given to Retrofit as the base URL, the trailing slash is required, because
     * Retrofit rejects a base URL without one.
     */
    public static final String BASE_URL = "https://app.shop.example/";

    public static final String SMS_SEND_PATH = "sms/send";
    public static final String LOGIN_MOBILE_PATH = "login/mobile";
    public static final String STORE_INFO_PATH = "store/info";
    public static final String STORE_APPLY_PATH = "store/apply";
    public static final String STORE_EDIT_PATH = "store/edit";
    public static final String LOGIN_AUTH_PATH = "login/auth";
    public static final String STORE_OPEN_PATH = "store/open";
    public static final String STORE_CLOSE_PATH = "store/close";
    public static final String TRANSFER_APPLY_PATH = "transfer/apply";
    public static final String GOODS_CATEGORIES_PATH = "goods/categories";
    public static final String GOODS_CREATE_PATH = "goods/create";
    public static final String GOODS_LIST_PATH = "goods/list";
    /**
     * list4up and list4down are the paths that ShopApi's listGoodsOnShelf and listGoodsOffShelf
     * post to.
     */
    public static final String GOODS_LIST_UP_PATH = "goods/list4up";
    public static final String GOODS_LIST_DOWN_PATH = "goods/list4down";
    public static final String GOODS_UP_PATH = "goods/up";
    public static final String GOODS_DOWN_PATH = "goods/down";
    public static final String GOODS_DEL_PATH = "goods/del";
    public static final String CUSTOMER_GROUP_ADD_PATH = "customer/group/add";
    public static final String CUSTOMER_GROUP_LIST_PATH = "customer/group/list";
    public static final String FULLREDUCE_ADD_PATH = "activity/fullreduce/add";
    public static final String FULLREDUCE_INFO_PATH = "activity/fullreduce/info";
    public static final String FULLREDUCE_DEL_PATH = "activity/fullreduce/del";
    public static final String COUPON_ADD_PATH = "activity/coupon/add";
    public static final String COUPON_INFO_PATH = "activity/coupon/info";
    public static final String COUPON_DEL_PATH = "activity/coupon/del";
}
