/*
 * Static wrappers that send each shop back-office request over HTTP and deliver the result
 * asynchronously in one of two ways. Most calls build a map of string fields, get a ShopApi proxy
 * from HttpUtils.getRetrofit() and enqueue the call. The callback then does one of two things: it
 * posts the parsed body to an Android Handler under a fixed integer code, or it calls
 * DialogUtils.dismissLoading() and passes the body to a NetCallBack. Handler-style calls report
 * every transport failure as code 10004, while NetCallBack-style calls show a toast and never call
 * the callback on failure. The store and goods uploads and the APK download go through OkHttp
 * callbacks in HttpUtils instead of Retrofit, and the uploads parse their JSON with
 * PreferenceHelper.gson. The only shared state is the page size of 20, which every paged list
 * sends as its limit.
 */
package com.ixlevan.utils.library.api;

import android.os.Handler;
import android.text.TextUtils;

import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Coupons;
import com.ixlevan.utils.library.bean.Customer;
import com.ixlevan.utils.library.bean.Discount;
import com.ixlevan.utils.library.bean.DiscountType;
import com.ixlevan.utils.library.bean.DownLoad;
import com.ixlevan.utils.library.bean.Gift;
import com.ixlevan.utils.library.bean.GoodType;
import com.ixlevan.utils.library.bean.Goods;
import com.ixlevan.utils.library.bean.Group;
import com.ixlevan.utils.library.bean.Less;
import com.ixlevan.utils.library.bean.Login;
import com.ixlevan.utils.library.bean.NetCallBack;
import com.ixlevan.utils.library.bean.Order;
import com.ixlevan.utils.library.bean.OrderDetails;
import com.ixlevan.utils.library.bean.OrderNum;
import com.ixlevan.utils.library.bean.Statistical;
import com.ixlevan.utils.library.bean.Store;
import com.ixlevan.utils.library.bean.Version;
import com.ixlevan.utils.library.bean.WithdrawalBean;
import com.ixlevan.utils.library.api.network.BaseRequest;
import com.ixlevan.utils.library.network.HttpUtils;
import com.ixlevan.utils.library.util.DialogUtils;
import com.ixlevan.utils.library.util.LogUtils;
import com.ixlevan.utils.library.util.PreferenceHelper;
import com.ixlevan.utils.library.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static members, so callers use the class name and never need an instance. It extends
 * BaseRequest, whose static sendMessage carries every Handler result in this class.
 */
public class ShopApi2 extends BaseRequest {
    /**
     * Sent as the limit field of every paged request, kept as text because all fields here are
     * strings. pageSize below is parsed from it once at class load, so changing this field later
     * does not change pageSize.
     */
    private static String defaultLimit = "20";

    /**
     * Asks the server to send a code to phone. The BaseBean reply reaches the handler as 10005,
     * and a transport error's message text arrives as 10004. loginBySms needs the code the user
     * then receives.
     */
    public static void sendSmsCode(String phone, final Handler handler) {
        HttpUtils.getRetrofit().create(ShopApi.class).sendSms(
                phone
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Retrofit calls onResponse for any HTTP status, and for a non-2xx status body()
                // is null, so the handler then sees 10005 with a null object and has to check for
                // it.
                BaseRequest.sendMessage(handler, 10005, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Throwable.getMessage() may itself be null, so a 10004 message can carry a null
                // object even here, not only from the upload failures further down.
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Sends phone and code as the fields mobile and smscode and posts the parsed Login to the
     * handler as 10006. Nothing in this method stores any part of the Login, so keeping it is up
     * to the handler.
     */
    public static void loginBySms(String phone, String code, final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("smscode", code);
        HttpUtils.getRetrofit().create(ShopApi.class).loginByMobile(
                params
        ).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                BaseRequest.sendMessage(handler, 10006, response.body());
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * No field names a store, so which store comes back is not decided by anything passed here.
     * The Store reply reaches the handler as 10007, and a failure arrives as 10004.
     */
    public static void getStore(final Handler handler){
        HashMap<String,String> params = new HashMap<String, String>();
        HttpUtils.getRetrofit().create(ShopApi.class).getStoreInfo(
                params
        ).enqueue(new Callback<Store>() {
            @Override
            public void onResponse(Call<Store> call, Response<Store> response) {
                BaseRequest.sendMessage(handler, 10007, response.body());
            }

            @Override
            public void onFailure(Call<Store> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Registers a store as a multipart upload: the text fields go in map and each picture goes
     * under the part name upload_icon. Unlike the Retrofit calls, the reply is read and parsed by
     * hand. A success arrives as 10008, the same code editStore uses, so one handler cannot tell
     * the two apart by code.
     */
    public static void applyStore(String name, String phone, String type, String address, String street,
                                  double latitude, double longitude, List<File> pictures, final Handler handler){
        Map<String,String> map = new HashMap<String, String>();
        map.put("name",name);
        map.put("phone",phone);
        map.put("type",type);
        map.put("address",address);
        map.put("street",street);
        // Coordinates become Double.toString text. For example, 31.2304 is sent as "31.2304", but
        // a value below 0.001 such as 0.0001 is sent as "1.0E-4" in scientific form.
        map.put("latitude",String.valueOf(latitude));
        map.put("longitude",String.valueOf(longitude));

        // OkHttp runs these callbacks on its own worker thread, not the main thread, so the parsed
        // result reaches the UI only through the handler message.
        HttpUtils.uploadFiles("store/apply", "upload_icon",pictures, map, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // An IOException sends 10004 with a null object, unlike the Retrofit failures,
                // which carry the message text. A handler cannot rely on obj being a String.
                BaseRequest.sendMessage(handler, 10004, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    // ResponseBody.string() reads the whole body and closes it, and a second read
                    // would throw. That is why the text is kept once in result and reused for both
                    // the log and the parse.
                    String result = response.body().string();
                    // Logs the full raw reply at error level with a row of plus signs appended as
                    // a visual marker.
                    LogUtils.error(result+"+++++++++++++++++++++++++++++++++");
                    // An empty body sends no message at all, so in that case the handler gets
                    // neither 10008 nor 10004.
                    if (!TextUtils.isEmpty(result)) {
                        // Gson parses whatever text came back, whatever the HTTP status. A body
                        // that is not valid JSON throws JsonSyntaxException, which the catch below
                        // turns into 10004.
                        Store store = PreferenceHelper.gson.fromJson(result, Store.class);
                        BaseRequest.sendMessage(handler, 10008, store);
                    }
                } catch (Exception e) {
                    // Read errors and parse errors both end here. They are printed and reported as
                    // 10004 with a null object, the same as a transport failure.
                    e.printStackTrace();
                    BaseRequest.sendMessage(handler, 10004, null);
                }
            }
        });
    }

    /**
     * Follows the same multipart flow as applyStore but posts to store/edit and sends no type
     * field, so this call cannot change the store type. Pictures still go under upload_icon, and a
     * success again arrives as 10008.
     */
    public static void editStore(String name, String phone, String address, String street,
                                 double latitude, double longitude, List<File> pictures, final Handler handler){
        Map<String,String> map = new HashMap<String, String>();
        map.put("name",name);
        map.put("phone",phone);
        map.put("address",address);
        map.put("street",street);
        map.put("latitude",String.valueOf(latitude));
        map.put("longitude",String.valueOf(longitude));

        HttpUtils.uploadFiles("store/edit", "upload_icon",pictures, map, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                BaseRequest.sendMessage(handler, 10004, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtils.error(result+"+++++++++++++++++++++++++++++++++");
                    // As in applyStore, an empty reply produces no message, and the raw text is
                    // logged first with the same plus-sign marker.
                    if (!TextUtils.isEmpty(result)) {
                        Store store = PreferenceHelper.gson.fromJson(result, Store.class);
                        BaseRequest.sendMessage(handler, 10008, store);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseRequest.sendMessage(handler, 10004, null);
                }
            }
        });
    }

    /**
     * Opens the store with no parameters and reports the BaseBean as 10009. closeStore mirrors it
     * with 10010, so one handler serving both actions can tell the replies apart by code.
     */
    public static void openStore(final Handler handler){
        HttpUtils.getRetrofit().create(ShopApi.class).openStore(
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10009, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    public static void closeStore(final Handler handler){
        HttpUtils.getRetrofit().create(ShopApi.class).closeStore(
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10010, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Requests a withdrawal. type is sent as decimal text, for example 1 becomes "1", and account
     * is sent unchanged. cash is sent unchanged under the field name amount, so any rounding or
     * formatting must happen before the call. The reply arrives as 10011.
     */
    public static void applyWithdrawal(int type, String account, String cash, final Handler handler){
        Map<String,String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(type));
        map.put("account", account);
        map.put("amount", cash);
        HttpUtils.getRetrofit().create(ShopApi.class).applyTransfer(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10011, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Fetches goods categories as a GoodType and posts it as 10012. getStoreTypes parses into the
     * same GoodType class but answers through a NetCallBack instead.
     */
    public static void getGoodTypes(final Handler handler){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).getGoodsCategories(
                map
        ).enqueue(new Callback<GoodType>() {
            @Override
            public void onResponse(Call<GoodType> call, Response<GoodType> response) {
                BaseRequest.sendMessage(handler, 10012, response.body());
            }

            @Override
            public void onFailure(Call<GoodType> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Creates a goods item by multipart upload to goods/create, with the category as category_id
     * and name, price and desc as text fields. Each picture goes under the part name upload, not
     * the upload_icon part name the store uploads use. The reply is parsed as a plain BaseBean and
     * sent as 10013.
     */
    public static void createGoods(String type, String name, String price, String desc,
                                   List<File> pictures, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("category_id", type);
        map.put("name", name);
        map.put("price", price);
        map.put("desc", desc);

        HttpUtils.uploadFiles("goods/create", "upload", pictures, map, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                BaseRequest.sendMessage(handler, 10004, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    String result = response.body().string();
                    // Unlike the store uploads, nothing is logged here. An empty reply again sends
                    // no message, and a parse error becomes 10004 through the catch.
                    if (!TextUtils.isEmpty(result)) {
                        BaseBean reply = PreferenceHelper.gson.fromJson(result, BaseBean.class);
                        BaseRequest.sendMessage(handler, 10013, reply);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseRequest.sendMessage(handler, 10004, null);
                }
            }
        });
    }

    /**
     * 10014 is shared with listGoodsOnShelf, listGoodsOffShelf and getGoodsByFlag. If two of
     * these run on one handler, their results cannot be told apart by code.
     */
    public static void getGoodsList(final Handler handler){
        // The empty map still goes to listGoods, which takes a field map like the filtered
        // variants, so no filter is applied from this side.
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).listGoods(
                map
        ).enqueue(new Callback<Goods>() {
            @Override
            public void onResponse(Call<Goods> call, Response<Goods> response) {
                BaseRequest.sendMessage(handler, 10014, response.body());
            }

            @Override
            public void onFailure(Call<Goods> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Uses the same request shape as getGoodsList but calls the on-shelf listing. The reply still
     * arrives as 10014, so the handler has to know which list it last asked for.
     */
    public static void listGoodsOnShelf(final Handler handler){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).listGoodsOnShelf(
                map
        ).enqueue(new Callback<Goods>() {
            @Override
            public void onResponse(Call<Goods> call, Response<Goods> response) {
                BaseRequest.sendMessage(handler, 10014, response.body());
            }

            @Override
            public void onFailure(Call<Goods> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * The off-shelf counterpart. Because its reply also arrives as 10014, the only way to tell it
     * from the on-shelf list is which request the caller sent last.
     */
    public static void listGoodsOffShelf(final Handler handler){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).listGoodsOffShelf(
                map
        ).enqueue(new Callback<Goods>() {
            @Override
            public void onResponse(Call<Goods> call, Response<Goods> response) {
                BaseRequest.sendMessage(handler, 10014, response.body());
            }

            @Override
            public void onFailure(Call<Goods> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * 10015 is shared with takeGoodsDown, deleteGoods and addGoods, so the handler cannot
     * tell from the code which action finished.
     */
    public static void putGoodsUp(String goodsId, final Handler handler){
        // Only goods_id is sent. The resulting shelf state comes from the ShopApi endpoint chosen
        // below, not from any field in the map.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        HttpUtils.getRetrofit().create(ShopApi.class).putGoodsUp(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10015, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * The counterpart of putGoodsUp, with the same single goods_id field and the same 10015 reply
     * code.
     */
    public static void takeGoodsDown(String goodsId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        HttpUtils.getRetrofit().create(ShopApi.class).takeGoodsDown(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10015, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Deletes by goods_id. Its 10015 reply looks to the handler just like a shelf change, so a
     * caller mixing these actions should run them one at a time to know which one finished.
     */
    public static void deleteGoods(String goodsId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        HttpUtils.getRetrofit().create(ShopApi.class).deleteGoods(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10015, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Creates a customer group from a name alone and posts the reply as 10016. The new group only
     * shows up in a list after getGroups is called again.
     */
    public static void addCustomerGroup(String name, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        HttpUtils.getRetrofit().create(ShopApi.class).addCustomerGroup(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10016, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Lists customer groups as a Group object under code 10017.
     */
    public static void getGroups(final Handler handler){
        Map<String, String> map = new HashMap<>();
        // flag is fixed to the text "true", so this method cannot request any other variant of the
        // group list.
        map.put("flag", "true");
        HttpUtils.getRetrofit().create(ShopApi.class).listCustomerGroups(
                map
        ).enqueue(new Callback<Group>() {
            @Override
            public void onResponse(Call<Group> call, Response<Group> response) {
                BaseRequest.sendMessage(handler, 10017, response.body());
            }

            @Override
            public void onFailure(Call<Group> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Adds a rule for a group, sending min as full_cost and reduce as reduce_cost. For example,
     * min "100" and reduce "10" send full_cost=100 and reduce_cost=10. The reply arrives as 10018.
     */
    public static void addReduceRule(String group, String min, String reduce, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("group", group);
        map.put("full_cost", min);
        map.put("reduce_cost", reduce);
        HttpUtils.getRetrofit().create(ShopApi.class).addFullReduce(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10018, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Reads the rules of one group as a Less object and posts it as 10019. groupId is sent
     * unchanged as group.
     */
    public static void getReduceRules(String groupId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        HttpUtils.getRetrofit().create(ShopApi.class).getFullReduce(
                map
        ).enqueue(new Callback<Less>() {
            @Override
            public void onResponse(Call<Less> call, Response<Less> response) {
                BaseRequest.sendMessage(handler, 10019, response.body());
            }

            @Override
            public void onFailure(Call<Less> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Picks the rule to delete by group and its full_cost value; no rule id is sent. The reply
     * arrives as 10020.
     */
    public static void deleteReduceRule(String cost, String group, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("full_cost", cost);
        map.put("group", group);
        HttpUtils.getRetrofit().create(ShopApi.class).deleteFullReduce(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10020, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Adds a coupon rule to a group, sending min as min_cost, reduce as amount and validity as
     * validate. The values are passed as given, and the reply arrives as 10021.
     */
    public static void addCouponRule(String group, String min, String reduce, String validity,
            final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("group", group);
        map.put("min_cost", min);
        map.put("amount", reduce);
        map.put("validate", validity);
        HttpUtils.getRetrofit().create(ShopApi.class).addCoupon(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10021, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Reads a group's coupons as Coupons and posts them as 10022.
     */
    public static void getCoupons(String groupId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        HttpUtils.getRetrofit().create(ShopApi.class).getCoupon(
                map
        ).enqueue(new Callback<Coupons>() {
            @Override
            public void onResponse(Call<Coupons> call, Response<Coupons> response) {
                BaseRequest.sendMessage(handler, 10022, response.body());
            }

            @Override
            public void onFailure(Call<Coupons> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Removes one coupon by group and id. The reply uses 10020, the same code as deleteReduceRule,
     * so a handler running both cannot tell from the code which delete finished.
     */
    public static void deleteCoupon(String groupId, String couponId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        map.put("id", couponId);
        HttpUtils.getRetrofit().create(ShopApi.class).deleteCoupon(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10020, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Links a goods item to a gift within a group, sending goodId as item_id and giftId as gift.
     * The reply arrives as 10023.
     */
    public static void addGiftRule(String group, String goodId, String giftId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("group", group);
        map.put("item_id", goodId);
        map.put("gift", giftId);
        HttpUtils.getRetrofit().create(ShopApi.class).addBuyGift(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10023, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Reads a group's gift rules as Gift and posts them as 10024. deleteBuyGift removes one rule
     * by the same group and item_id pair but answers through a NetCallBack.
     */
    public static void getGifts(String groupId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        HttpUtils.getRetrofit().create(ShopApi.class).getBuyGift(
                map
        ).enqueue(new Callback<Gift>() {
            @Override
            public void onResponse(Call<Gift> call, Response<Gift> response) {
                BaseRequest.sendMessage(handler, 10024, response.body());
            }

            @Override
            public void onFailure(Call<Gift> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Adds a user to the customer list with a remark and a group. All three are Strings sent
     * unchanged, and the reply arrives as 10025.
     */
    public static void addCustomer(String userId, String remark, String groupId
            , final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("remark", remark);
        map.put("group", groupId);
        HttpUtils.getRetrofit().create(ShopApi.class).addCustomer(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10025, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Lists all customers without a group filter under 10026. getCustomersByGroup returns the same
     * Customer type under 10027, so the two lists stay distinct on one handler.
     */
    public static void getCustomers(final Handler handler){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).listAllCustomers(
                map
        ).enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                BaseRequest.sendMessage(handler, 10026, response.body());
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    public static void getCustomersByGroup(int groupId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        // The int groupId is sent as decimal text, so 7 becomes "7".
        map.put("group", String.valueOf(groupId));

        HttpUtils.getRetrofit().create(ShopApi.class).listCustomers(
                map
        ).enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                BaseRequest.sendMessage(handler, 10027, response.body());
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Unlike addCustomer, the group here is an int and is sent as its decimal text.
     */
    public static void editCustomer(String userId, String remark, int groupId,
            final Handler handler){
        Map<String, String> map = new HashMap<>();
        // String.valueOf on a String returns it unchanged, except that null becomes the
        // four-letter text "null". The group, an int, can never be null.
        map.put("user_id", String.valueOf(userId));
        map.put("remark", remark);
        map.put("group", String.valueOf(groupId));

        HttpUtils.getRetrofit().create(ShopApi.class).editCustomer(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10028, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Sends a coupon to one user with its minimum cost, amount, date and count, all as given
     * strings. No value is checked here, and the reply arrives as 10029.
     */
    public static void giveCoupon(String userId, String min, String amount,
                                         String date, String count, final Handler handler){
        Map<String, String> map = new HashMap<>();
        // A null userId becomes the text "null" here, as in editCustomer.
        map.put("user_id", String.valueOf(userId));
        map.put("min_cost", min);
        map.put("amount", amount);
        map.put("date", date);
        map.put("count", count);

        HttpUtils.getRetrofit().create(ShopApi.class).giveCoupon(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10029, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Sends cash unchanged as amount for userId to the precharge endpoint. The reply arrives as
     * 10030, and a null userId goes out as "null", as in giveCoupon.
     */
    public static void rechargeCustomer(String userId, String cash, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("amount", cash);

        HttpUtils.getRetrofit().create(ShopApi.class).precharge(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10030, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * The first of the NetCallBack-style calls. dismissLoading runs on both paths, so a dialog
     * shown before the call closes however the call ends. On failure only a toast appears and the
     * callback is never called.
     */
    public static void getOrderCount(final NetCallBack calllback){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).getOrderInfo(
                map
        ).enqueue(new Callback<OrderNum>() {
            @Override
            public void onResponse(Call<OrderNum> call, Response<OrderNum> response) {
                DialogUtils.dismissLoading();
                // body() is null for a non-2xx status, so every onSuccess in this style must
                // accept a null argument.
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<OrderNum> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Public copy of defaultLimit, parsed once when the class loads: Integer.parseInt("20") gives
     * 20. Callers can step skip by it, for example 0, 20, 40. Reassigning it does not change the
     * limit sent, which always comes from defaultLimit.
     */
    public static int pageSize = Integer.parseInt(defaultLimit);
    /**
     * Requests one page of orders. skip goes as decimal text and limit as defaultLimit, so skip 40
     * sends skip=40 and limit=20. The Order page is passed to the callback.
     */
    public static void listOrdersToReceipt(int skip, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        // ""+skip produces the same text as String.valueOf(skip). A negative value is not checked
        // and goes out as is, for example "-20".
        map.put("skip", ""+skip);
        map.put("limit", defaultLimit);
        HttpUtils.getRetrofit().create(ShopApi.class).listOrdersToReceipt(
                map
        ).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Paged like listOrdersToReceipt: skip is sent as given and limit comes from defaultLimit.
     */
    public static void listOrdersToShip(int skip, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("skip", ""+skip);
        map.put("limit", defaultLimit);
        HttpUtils.getRetrofit().create(ShopApi.class).listOrdersToShip(
                map
        ).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Paged like listOrdersToReceipt: skip is sent as given and limit comes from defaultLimit.
     */
    public static void listShippedOrders(int skip, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("skip", ""+skip);
        map.put("limit", defaultLimit);
        HttpUtils.getRetrofit().create(ShopApi.class).listShippedOrders(
                map
        ).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Paged like listOrdersToReceipt: skip is sent as given and limit comes from defaultLimit.
     */
    public static void listOrdersToRefund(int skip, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("skip", ""+skip);
        map.put("limit", defaultLimit);
        HttpUtils.getRetrofit().create(ShopApi.class).listOrdersToRefund(
                map
        ).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Sends order_id to ShopApi.confirmReceipt and passes the BaseBean reply to the callback.
     */
    public static void acceptOrder(String orderId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        HttpUtils.getRetrofit().create(ShopApi.class).confirmReceipt(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Calls ShopApi.cancelOrder with the order id and sends the reason as desc, unchanged.
     */
    public static void refuseOrder(String orderId, String reason, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("desc", reason);
        HttpUtils.getRetrofit().create(ShopApi.class).cancelOrder(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * shipOrder, completeOrder and refundOrder each send only order_id and differ only in the
     * endpoint they call.
     */
    public static void shipOrder(String orderId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        HttpUtils.getRetrofit().create(ShopApi.class).shipOrder(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    public static void completeOrder(String orderId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        HttpUtils.getRetrofit().create(ShopApi.class).completeOrder(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Lists discount types as DiscountType. The empty map adds no filter.
     */
    public static void getDiscountTypes(final NetCallBack calllback){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).getDiscountTypes(
                map
        ).enqueue(new Callback<DiscountType>() {
            @Override
            public void onResponse(Call<DiscountType> call, Response<DiscountType> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DiscountType> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * vipDis and disPrice go out unchanged as "discount" and "disprice". disType is sent as its
     * decimal text.
     */
    public static void addDiscount(String groupId, String goodsId, String vipDis,
                                   String disPrice,int disType, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        map.put("item_id", goodsId);
        map.put("discount", vipDis);
        map.put("disprice", disPrice);
        map.put("type", ""+disType);
        HttpUtils.getRetrofit().create(ShopApi.class).addDiscount(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Reads one group's discounts as Discount. deleteDiscount removes one by the same group and
     * item_id pair.
     */
    public static void getDiscounts(String groupId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        HttpUtils.getRetrofit().create(ShopApi.class).getDiscountInfo(
                map
        ).enqueue(new Callback<Discount>() {
            @Override
            public void onResponse(Call<Discount> call, Response<Discount> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Discount> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Sends a new price for goods_id as the given text. Unlike most goods calls, which answer
     * through the handler, this one answers through a NetCallBack.
     */
    public static void updateGoodsPrice(String goodsId, String price, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("price", price);
        HttpUtils.getRetrofit().create(ShopApi.class).updateGoodsPrice(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Calls listGoodsForLibrary with the caller's flag text. The reply uses 10014, the code shared
     * with the other goods lists.
     */
    public static void getGoodsByFlag(String flag, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("flag", flag);
        HttpUtils.getRetrofit().create(ShopApi.class).listGoodsForLibrary(
                map
        ).enqueue(new Callback<Goods>() {
            @Override
            public void onResponse(Call<Goods> call, Response<Goods> response) {
                BaseRequest.sendMessage(handler, 10014, response.body());
            }

            @Override
            public void onFailure(Call<Goods> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Sends a single goods_id to addGoods. The reply reuses 10015, so the handler sees it just
     * like a shelf change or a delete.
     */
    public static void addGoods(String goodsId, final Handler handler){
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        HttpUtils.getRetrofit().create(ShopApi.class).addGoods(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseRequest.sendMessage(handler, 10015, response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                BaseRequest.sendMessage(handler, 10004, t.getMessage());
            }
        });
    }

    /**
     * Fetches Statistical figures with no parameters and passes them to the callback.
     */
    public static void getStatistics(final NetCallBack calllback){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).getStoreStatistics(
                map
        ).enqueue(new Callback<Statistical>() {
            @Override
            public void onResponse(Call<Statistical> call, Response<Statistical> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Statistical> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Parses into GoodType, the same class as the goods categories, but answers through a
     * NetCallBack rather than the 10012 handler code.
     */
    public static void getStoreTypes(final NetCallBack calllback){
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getRetrofit().create(ShopApi.class).getStoreTypes(
                map
        ).enqueue(new Callback<GoodType>() {
            @Override
            public void onResponse(Call<GoodType> call, Response<GoodType> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GoodType> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Paged like listOrdersToReceipt: skip is sent as given and limit comes from defaultLimit.
     */
    public static void listCompletedOrders(int skip, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("skip", ""+skip);
        map.put("limit", defaultLimit);
        HttpUtils.getRetrofit().create(ShopApi.class).listCompletedOrders(
                map
        ).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Paged like listOrdersToReceipt: skip is sent as given and limit comes from defaultLimit.
     */
    public static void listClosedOrders(int skip, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("skip", ""+skip);
        map.put("limit", defaultLimit);
        HttpUtils.getRetrofit().create(ShopApi.class).listClosedOrders(
                map
        ).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Sends only order_id to refundOrder, with no amount or reason attached.
     */
    public static void refundOrder(String orderId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        HttpUtils.getRetrofit().create(ShopApi.class).refundOrder(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Loads one order as OrderDetails. getUserOrders below parses into the same class but sends
     * user_id instead of order_id.
     */
    public static void getOrderDetails(String orderId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        HttpUtils.getRetrofit().create(ShopApi.class).getOrderDetails(
                map
        ).enqueue(new Callback<OrderDetails>() {
            @Override
            public void onResponse(Call<OrderDetails> call, Response<OrderDetails> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<OrderDetails> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Updates the store's delivery settings. isShip must not be null, because equals is called on
     * it, and any value other than "1" sends ship_flag alone.
     */
    public static void setShippingRule(String isShip, String distance, String min, String freight,
                                       final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        // ship_flag is always sent. With "0" the map has this single entry, while "1" adds
        // ship_distance, min_cost and ship_cost as given.
        map.put("ship_flag", isShip);
        // distance and costs are only sent when delivery is switched on
        if (isShip.equals("1")){
            map.put("ship_distance", distance);
            map.put("min_cost", min);
            map.put("ship_cost", freight);
        }

        HttpUtils.getRetrofit().create(ShopApi.class).updateStoreConfig(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Calls findOrder with user_id and parses the reply as OrderDetails, the same type
     * getOrderDetails uses.
     */
    public static void getUserOrders(String userId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        HttpUtils.getRetrofit().create(ShopApi.class).findOrder(
                map
        ).enqueue(new Callback<OrderDetails>() {
            @Override
            public void onResponse(Call<OrderDetails> call, Response<OrderDetails> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<OrderDetails> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Removes the discount for one item in one group, matched by group and item_id.
     */
    public static void deleteDiscount(String groupId, String itemId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        map.put("item_id", itemId);
        HttpUtils.getRetrofit().create(ShopApi.class).deleteDiscount(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Uses the same group and item_id key as deleteDiscount, but against the gift rules that
     * getGifts lists.
     */
    public static void deleteBuyGift(String groupId, String itemId, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("group", groupId);
        map.put("item_id", itemId);
        HttpUtils.getRetrofit().create(ShopApi.class).deleteBuyGift(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Paged like listOrdersToReceipt: skip is sent as given and limit comes from defaultLimit.
     */
    public static void getWithdrawals(int skip, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("skip", ""+skip);
        map.put("limit", defaultLimit);
        HttpUtils.getRetrofit().create(ShopApi.class).listWithdrawals(
                map
        ).enqueue(new Callback<WithdrawalBean>() {
            @Override
            public void onResponse(Call<WithdrawalBean> call, Response<WithdrawalBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<WithdrawalBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Sends the running version code as app_version text and type as app_id, so code 15 goes as
     * "15". The Version reply goes straight to the callback, because no version comparison happens
     * here.
     */
    public static void checkAppVersion(int currentCode, String type,
                                       final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("app_version", ""+currentCode);
        map.put("app_id", type);
        HttpUtils.getRetrofit().create(ShopApi.class).checkVersionUpdate(
                map
        ).enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }

    /**
     * Downloads from download.getDownPath() to download.getSavePath(). The handler is passed to
     * downloadFile as well as used here. Completion sends 10055 with the same DownLoad object, so
     * the receiver can read the save path from it.
     */
    public static void downloadApk(final DownLoad download, final Handler handler){
        HttpUtils.downloadFile(download.getDownPath(), download.getSavePath(), handler, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A transport error sends 10004 with a null object, matching the upload failures.
                BaseRequest.sendMessage(handler, 10004, null);
            }
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Only a 2xx status sends 10055. Any other status sends nothing, neither 10055 nor
                // 10004.
                if (response.isSuccessful()){
                    BaseRequest.sendMessage(handler, 10055, download);
                }
            }
        });
    }

    /**
     * Sends the feedback type and content as given and passes the BaseBean reply to the callback.
     */
    public static void submitFeedback(String type, String content, final NetCallBack calllback){
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("content", content);
        HttpUtils.getRetrofit().create(ShopApi.class).submitFeedback(
                map
        ).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                DialogUtils.dismissLoading();
                calllback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                ToastUtils.show2(t.getMessage());
            }
        });
    }
}
