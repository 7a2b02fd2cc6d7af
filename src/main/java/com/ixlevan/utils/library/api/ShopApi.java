/*
 * Declares the shop server's HTTP calls as a Retrofit interface, whose implementation Retrofit
 * generates. Each method only builds a Call, which does nothing until execute() or enqueue() runs
 * it and can run once, so it must be cloned to retry. Most methods are form-encoded POSTs whose
 * @FieldMap entries become the request body, and each Call is typed with the bean its response is
 * converted into. Paths without a scheme resolve against the base URL set on the Retrofit
 * instance, while full URLs bypass it, so only the relative ones follow a change of base.
 */
package com.ixlevan.utils.library.api;

import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Coupons;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.bean.Discount;
import com.ixlevan.utils.library.bean.DiscountType;
import com.ixlevan.utils.library.bean.Gift;
import com.ixlevan.utils.library.bean.GoodType;
import com.ixlevan.utils.library.bean.Goods;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.bean.Less;
import com.ixlevan.utils.library.bean.Login;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.bean.OrderDetails;
import com.ixlevan.utils.library.bean.OrderNum;
import com.ixlevan.utils.library.bean.Statistical;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.bean.Version;
import com.ixlevan.utils.library.bean.WithdrawalBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopApi {

    /**
     * This is the one call that sends its parameter in the query string: Retrofit appends mobile
     * URL-encoded and omits the parameter entirely when the value is null.
     */
    @GET("sms/send")
    Call<BaseBean> sendSms(@Query("mobile") String mobile);

    @FormUrlEncoded
    @POST("login/mobile")
    Call<Login> loginByMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("store/info")
    Call<Store> getStoreInfo(@FieldMap Map<String, String> params);

    /**
     * openStore and closeStore send no parameters and no body, so the path alone describes the
     * request.
     */
    @GET("store/open")
    Call<BaseBean> openStore();

    @GET("store/close")
    Call<BaseBean> closeStore();

    /**
     * loginAuth decodes into the same Login bean as loginByMobile, so both logins are handled by
     * the same response type.
     */
    @FormUrlEncoded
    @POST("login/auth")
    Call<Login> loginAuth(@FieldMap Map<String, String> params);

    /**
     * Retrofit uses an absolute URL as given and ignores the base URL, so this method and the
     * other full-URL methods keep this host even if the Retrofit base changes.
     */
    @FormUrlEncoded
    @POST("https://app.shop.example/transfer/list")
    Call<WithdrawalBean> listWithdrawals(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("transfer/apply")
    Call<BaseBean> applyTransfer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/version/update")
    Call<Version> checkVersionUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/feedback")
    Call<BaseBean> submitFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/store/statistics")
    Call<Statistical> getStoreStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/find")
    Call<OrderDetails> findOrder(@FieldMap Map<String, String> params);

    /**
     * getGoodsCategories and getStoreTypes both decode into GoodType, so the two responses must
     * fit that bean's JSON shape.
     */
    @FormUrlEncoded
    @POST("goods/categories")
    Call<GoodType> getGoodsCategories(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/store/types")
    Call<GoodType> getStoreTypes(@FieldMap Map<String, String> params);

    /**
     * The six order listings below differ only in path, and all of them decode into Order. The
     * paths list4ship and list2ship differ by one character, so check the path, not the method
     * name, when choosing between listShippedOrders and listOrdersToShip.
     */
    @FormUrlEncoded
    @POST("https://app.shop.example/order/list4ship")
    Call<Order> listShippedOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/list2receipt")
    Call<Order> listOrdersToReceipt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/list4close")
    Call<Order> listClosedOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/list2ship")
    Call<Order> listOrdersToShip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/list4complete")
    Call<Order> listCompletedOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/list2refund")
    Call<Order> listOrdersToRefund(@FieldMap Map<String, String> params);

    /**
     * The order actions return only BaseBean, so no updated order comes back; callers must refetch
     * a listing or getOrderDetails to see the new state.
     */
    @FormUrlEncoded
    @POST("https://app.shop.example/order/cancel")
    Call<BaseBean> cancelOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/receipt")
    Call<BaseBean> confirmReceipt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/refund")
    Call<BaseBean> refundOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/complete")
    Call<BaseBean> completeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/detail")
    Call<OrderDetails> getOrderDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/info")
    Call<OrderNum> getOrderInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/order/ship")
    Call<BaseBean> shipOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/store/conf")
    Call<BaseBean> updateStoreConfig(@FieldMap Map<String, String> params);

    /**
     * The four goods listings share the Goods bean: list4lib is reached by a full URL, and the
     * other three use relative paths.
     */
    @FormUrlEncoded
    @POST("https://app.shop.example/goods/list4lib")
    Call<Goods> listGoodsForLibrary(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/list4up")
    Call<Goods> listGoodsOnShelf(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/list4down")
    Call<Goods> listGoodsOffShelf(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/list")
    Call<Goods> listGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/goods/add")
    Call<BaseBean> addGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/up")
    Call<BaseBean> putGoodsUp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/goods/price")
    Call<BaseBean> updateGoodsPrice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/down")
    Call<BaseBean> takeGoodsDown(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/del")
    Call<BaseBean> deleteGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customer/group/add")
    Call<BaseBean> addCustomerGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customer/group/list")
    Call<Group> listCustomerGroups(@FieldMap Map<String, String> params);

    /**
     * Activity calls come in add, info and del sets for each kind. Full-reduce and coupon use
     * relative paths for all three, buy-gift only for add and info, and deleteBuyGift and every
     * discount call use full URLs.
     */
    @FormUrlEncoded
    @POST("activity/fullreduce/add")
    Call<BaseBean> addFullReduce(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/fullreduce/info")
    Call<Less> getFullReduce(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/fullreduce/del")
    Call<BaseBean> deleteFullReduce(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/coupon/add")
    Call<BaseBean> addCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/coupon/info")
    Call<Coupons> getCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/coupon/del")
    Call<BaseBean> deleteCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/buygift/add")
    Call<BaseBean> addBuyGift(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/buygift/info")
    Call<Gift> getBuyGift(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/activity/discount/del")
    Call<BaseBean> deleteDiscount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/activity/discount/info")
    Call<Discount> getDiscountInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/activity/discount/add")
    Call<BaseBean> addDiscount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/activity/buygift/del")
    Call<BaseBean> deleteBuyGift(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://app.shop.example/activity/discount/type")
    Call<DiscountType> getDiscountTypes(@FieldMap Map<String, String> params);


    /**
     * Customer writes return BaseBean, while listAllCustomers and listCustomers decode into the
     * same Customer bean and differ only in path.
     */
    @FormUrlEncoded
    @POST("customer/add")
    Call<BaseBean> addCustomer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customer/all")
    Call<Customer> listAllCustomers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customer/list")
    Call<Customer> listCustomers(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("customer/edit")
    Call<BaseBean> editCustomer(@FieldMap Map<String, String> params);

    /**
     * giveCoupon and precharge, like the other write calls, return only a BaseBean.
     */
    @FormUrlEncoded
    @POST("customer/give_coupon")
    Call<BaseBean> giveCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customer/precharge")
    Call<BaseBean> precharge(@FieldMap Map<String, String> params);

}
