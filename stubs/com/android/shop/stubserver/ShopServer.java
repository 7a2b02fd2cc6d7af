// Stand-in for the shop server that the app talks to: a small working replacement, see the class comment.
package com.android.shop.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the shop server the app talks to, which cannot be had here: every path of ShopApi plus the
 * multipart uploads store/apply, store/edit and goods/create, on 127.0.0.1 only.
 * <p>
 * The state is held in memory (a Gson tree, see {@link #state()}), loaded at start from the seed file
 * {@value #SEED} (relative to the working directory, the project root; the system property "shop.seed" may name
 * another). Every answer is computed from the state and the request, in the envelope
 * {"code":200,"msg":..,"desc":..,"data":..}; a failure has another code and its reason in both msg and desc.
 * The HTTP status is 200 whenever the server answers. Uploaded files (and the seed's images and the APK of
 * version/update) are served back at GET /files/&lt;name&gt;.
 * <p>
 * Order states (stated.code): 1 待接单, 2 待发货, 3 配送中, 4 已发货, 5 已完成, 6 已退款, 7 已取消, 8 退款中.
 * receipt 1→2 (a pickup order 1→4), cancel 1→7, ship 2→4, complete 4→5, refund 8→6; any other move is refused.
 * <p>
 * Run: {@code main(port)} (default 8080) prints the address and each SMS code.
 */
public class ShopServer {
    public static final String SEED = "stubs/com/android/shop/stubserver/seed.json";
    /** The seeded shop owner (user u1, store s1). */
    public static final String OWNER_MOBILE = "13800138000";
    /** A seeded user with no store; any other new mobile has none either. */
    public static final String NO_STORE_MOBILE = "13900139000";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] STATES = {"", "待接单", "待发货", "配送中", "已发货", "已完成", "已退款", "已取消", "退款中"};
    private static final List<String> OPEN = Arrays.asList("sms/send", "login/mobile", "login/auth");
    /**
     * These fixed bytes are served for every seeded picture path ending in .png (see
     * placeholders), so in this server every such store and goods picture shows the same small
     * image rather than a picture of its own.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGP4HmyLFTEMLQkAYIJhwb+CGWQAAAAASUVORK5CYII=");
    private static boolean verbose;

    private final JsonObject state;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), accessTokens = new HashMap<>(), authTokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int seq = 1000;

    interface Route {
        JsonElement run(Req r);
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String base, user, msg = "操作成功";
    }

    /** Starts a server from the seed file on 127.0.0.1:port (0 = a free port). */
    public static ShopServer start(int port) throws IOException {
        String seed = System.getProperty("shop.seed", SEED);
        String json = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
        return new ShopServer(new JsonParser().parse(json).getAsJsonObject(), port);
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[shop-server] listening at " + server.url());
        Thread.currentThread().join();
    }

    private ShopServer(JsonObject seed, int port) throws IOException {
        // The whole state lives only in this in-memory tree. Every change made through the paths
        // is lost when the process stops, and each start reads the seed file again.
        state = seed;
        for (JsonElement s : arr(state, "stores")) expand(s.getAsJsonObject());
        placeholders(state);
        JsonObject v = state.getAsJsonObject("version");
        files.put(str(v, "file"), apk(str(v, "version_name")));
        routes();
        // The server binds to the loopback address only, so only clients on this same host can
        // connect. A device or another machine on the network cannot reach it directly.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    // ---------------------------------------------------------------- accessors for tests and the program

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The live state tree (keys of the seed: stores, users, feedback, library, ...); read it under synchronized(server). */
    public JsonObject state() {
        return state;
    }

    /** The last SMS code sms/send made for the mobile (null if none is pending). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Does what login/mobile does for the mobile: {access_token, auth_token, user_id}. */
    public synchronized String[] session(String mobile) {
        JsonObject d = login(userId(mobile, true));
        return new String[]{str(d, "access_token"), str(d, "auth_token"), str(d, "user_id")};
    }

    /** The store of the user with this mobile (the live object), or null. */
    public synchronized JsonObject store(String mobile) {
        String u = userId(mobile, false);
        return u == null ? null : storeOf(u);
    }

    /** The order with this id in any store (the live object), or null. */
    public synchronized JsonObject order(String id) {
        for (JsonElement s : arr(state, "stores")) {
            JsonObject o = find(arr(s.getAsJsonObject(), "orders"), "id", id);
            if (o != null) return o;
        }
        return null;
    }

    /** The bytes served at a URL (or a name) under /files/, or null. */
    public synchronized byte[] file(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    // ---------------------------------------------------------------- the paths

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void routes() {
        on("sms/send", r -> {
            String m = p(r, "mobile");
            if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            // The code is never sent as a text message. It goes only to standard output and to
            // smsCodes, so a tester reads it from the console or through lastSmsCode.
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(m, code);
            System.out.println("[shop-server] SMS code for " + m + ": " + code);
            r.msg = "验证码已发送";
            return null;
        });
        on("login/mobile", r -> {
            String m = p(r, "mobile"), c = p(r, "smscode");
            if (c.isEmpty() || !c.equals(smsCodes.get(m))) throw fail("验证码错误");
            smsCodes.remove(m);
            r.msg = "登录成功";
            return login(userId(m, true));
        });
        on("login/auth", r -> {
            String u = authTokens.remove(p(r, "auth_token"));
            if (u == null) throw new Fail(401, "登录已过期，请重新登录");
            return login(u);
        });

        // store
        on("store/info", r -> storeView(store(r)));
        on("store/apply", r -> {
            if (storeOf(r.user) != null) throw fail("您已经申请过店铺了");
            int type = integer(r, "type", "请选择店铺类型");
            if (find(arr(state, "store_types"), "id", String.valueOf(type)) == null) throw fail("请选择店铺类型");
            JsonObject s = obj("owner", r.user, "id", "s" + (++seq), "type", type, "stated", false, "icon", "",
                    "config", obj("ship_flag", false, "ship_distance", 3, "min_cost", 20, "ship_cost", 5),
                    "credit", obj("score", 100), "fund", obj("amount", 0, "quota", 0));
            editStore(r, s, true);
            arr(state, "stores").add(s);
            r.msg = "申请成功";
            return storeView(s);
        });
        on("store/edit", r -> {
            JsonObject s = store(r);
            editStore(r, s, false);
            r.msg = "修改成功";
            return storeView(s);
        });
        on("store/open", r -> openStore(r, true));
        on("store/close", r -> openStore(r, false));
        on("store/conf", r -> {
            JsonObject c = store(r).getAsJsonObject("config");
            boolean ship = "1".equals(p(r, "ship_flag"));
            if (ship) {
                int distance = integer(r, "ship_distance", "请输入正确的配送距离");
                JsonPrimitive min = n(money(r, "min_cost", "请输入正确的起送金额"));
                JsonPrimitive cost = n(money(r, "ship_cost", "请输入正确的配送费"));
                c.addProperty("ship_distance", distance);
                c.add("min_cost", min);
                c.add("ship_cost", cost);
            }
            c.addProperty("ship_flag", ship);
            r.msg = "设置成功";
            return null;
        });
        on("store/types", r -> state.get("store_types"));
        on("store/statistics", r -> {
            TreeMap<String, Double> days = new TreeMap<>();
            for (JsonObject o : list(store(r), "orders", o -> code(o) == 5)) {
                days.merge(str(o, "done"), num(o, "pay_amount"), Double::sum);
            }
            JsonArray a = new JsonArray();
            days.forEach((day, amount) -> a.add(obj("period", day.substring(5), "amount", n(amount))));
            return a;
        });

        // withdrawals, feedback, version
        on("transfer/apply", r -> {
            JsonObject s = store(r), fund = s.getAsJsonObject("fund");
            int type = integer(r, "type", "请选择提现方式");
            if (type > 2) throw fail("请选择提现方式");
            String account = need(r, "account", "请选择提现账户");
            if (type == 2 && find(arr(s, "customers"), "user_id", account) == null) throw fail("该客户不存在");
            double amount = money(r, "amount", "请输入正确的提现金额");
            if (amount <= 0) throw fail("请输入正确的提现金额");
            if (amount > num(fund, "amount")) throw fail("余额不足");
            fund.add("amount", n(num(fund, "amount") - amount));
            arr(s, "withdrawals").add(obj("id", "w" + (++seq), "type", type, "account", account, "amount", n(amount),
                    "stated", 0, "time", now()));
            r.msg = "提现申请已提交";
            return null;
        });
        on("transfer/list", r -> page(r, list(store(r), "withdrawals", w -> true), "time"));
        on("feedback", r -> {
            String type = p(r, "type");
            arr(state, "feedback").add(obj("user_id", r.user, "type", type,
                    "content", need(r, "content", "请输入反馈内容"), "time", now()));
            r.msg = "9".equals(type) ? "注销申请已提交" : "提交成功";
            return null;
        });
        on("version/update", r -> {
            JsonObject v = state.getAsJsonObject("version");
            boolean update = number(r, "app_version", 0) < v.get("version_code").getAsInt();
            r.msg = update ? "发现新版本" : "已是最新版本";
            return obj("version_code", v.get("version_code"), "version_name", v.get("version_name"), "desc", v.get("desc"),
                    "download_url", "files/" + str(v, "file"), "update", update);
        });

        // goods
        on("goods/categories", r -> state.get("categories"));
        on("goods/list", r -> byCategory(list(store(r), "stock", g -> true)));
        on("goods/list4up", r -> byCategory(list(store(r), "stock", g -> g.get("up").getAsBoolean())));
        on("goods/list4down", r -> byCategory(list(store(r), "stock", g -> !g.get("up").getAsBoolean())));
        on("goods/list4lib", r -> {
            JsonArray stock = arr(store(r), "stock");
            return byCategory(list(state, "library", g -> find(stock, "id", str(g, "id")) == null));
        });
        on("goods/add", r -> {
            JsonArray stock = arr(store(r), "stock");
            String id = p(r, "goods_id");
            JsonObject g = find(arr(state, "library"), "id", id);
            if (g == null) throw fail("商品不存在");
            if (find(stock, "id", id) != null) throw fail("该商品已在库存中");
            g = g.deepCopy();
            g.addProperty("up", false);
            stock.add(g);
            r.msg = "已添加到库存";
            return null;
        });
        on("goods/create", r -> {
            JsonArray stock = arr(store(r), "stock");
            int category = integer(r, "category_id", "请选择商品分类");
            if (find(arr(state, "categories"), "id", String.valueOf(category)) == null) throw fail("请选择商品分类");
            String name = need(r, "name", "请输入商品名称");
            double price = money(r, "price", "请输入正确的价格");
            if (price <= 0) throw fail("请输入正确的价格");
            if (!r.files.containsKey("upload")) throw fail("请上传商品图片");
            stock.add(obj("id", "n" + (++seq), "category_id", category, "name", name, "desc", p(r, "desc"),
                    "price", n(price), "image", save(r, "upload"), "up", false));
            r.msg = "添加成功";
            return null;
        });
        on("goods/up", r -> shelve(r, true));
        on("goods/down", r -> shelve(r, false));
        on("goods/del", r -> {
            JsonObject s = store(r), g = good(r, "goods_id");
            arr(s, "stock").remove(g);
            for (Map.Entry<String, JsonElement> e : obj(s, "promotions").entrySet()) {
                for (String kind : new String[]{"buygift", "discount"}) {
                    JsonObject x = find(arr(e.getValue().getAsJsonObject(), kind), "item_id", str(g, "id"));
                    if (x != null) arr(e.getValue().getAsJsonObject(), kind).remove(x);
                }
            }
            r.msg = "删除成功";
            return null;
        });
        on("goods/price", r -> {
            JsonObject g = good(r, "goods_id");
            double price = money(r, "price", "请输入正确的价格");
            if (price <= 0) throw fail("请输入正确的价格");
            g.add("price", n(price));
            r.msg = "修改成功";
            return null;
        });

        // customers
        on("customer/group/list", r -> arr(store(r), "groups"));
        on("customer/group/add", r -> {
            JsonArray groups = arr(store(r), "groups");
            String name = need(r, "name", "请输入分组名称");
            if (find(groups, "name", name) != null) throw fail("分组已存在");
            int max = 0;
            for (JsonElement g : groups) max = Math.max(max, g.getAsJsonObject().get("group").getAsInt());
            groups.add(obj("group", max + 1, "name", name));
            r.msg = "添加成功";
            return null;
        });
        on("customer/all", r -> toArray(list(store(r), "customers", c -> true)));
        on("customer/list", r -> {
            int group = group(r);
            return toArray(list(store(r), "customers", c -> c.get("group").getAsInt() == group));
        });
        on("customer/add", r -> {
            JsonArray customers = arr(store(r), "customers");
            String id = need(r, "user_id", "请扫描顾客的二维码");
            if (find(customers, "user_id", id) != null) throw fail("该用户已是您的客户");
            customers.add(obj("user_id", id, "remark", p(r, "remark"), "group", group(r), "balance", 0,
                    "un_settle_amount", 0, "offline_flag", false));
            r.msg = "添加成功";
            return null;
        });
        on("customer/edit", r -> {
            JsonObject c = customer(r);
            c.addProperty("group", group(r));
            c.addProperty("remark", p(r, "remark"));
            r.msg = "修改成功";
            return null;
        });
        on("customer/give_coupon", r -> {
            JsonObject c = customer(r);
            double min = money(r, "min_cost", "请输入正确的满额"), amount = money(r, "amount", "请输入正确的优惠券金额");
            if (amount <= 0 || (min > 0 && amount >= min)) throw fail("请输入正确的优惠券金额");
            int count = integer(r, "count", "请输入正确的张数");
            if (count < 1) throw fail("请输入正确的张数");
            arr(c, "coupons").add(obj("min_cost", n(min), "amount", n(amount), "date", need(r, "date", "请选择有效期"),
                    "count", count));
            r.msg = "赠送成功";
            return null;
        });
        on("customer/precharge", r -> {
            JsonObject c = customer(r);
            double amount = money(r, "amount", "请输入正确的充值金额");
            if (amount <= 0) throw fail("请输入正确的充值金额");
            c.add("balance", n(num(c, "balance") + amount));
            r.msg = "充值成功";
            return null;
        });

        // promotions, per customer group
        on("activity/fullreduce/info", r -> promo(r, "fullreduce"));
        on("activity/fullreduce/add", r -> {
            JsonArray a = promo(r, "fullreduce");
            double full = money(r, "full_cost", "请输入正确的满额"), reduce = money(r, "reduce_cost", "请输入正确的减额");
            if (full <= 0 || reduce <= 0 || reduce >= full) throw fail("减额须大于0且小于满额");
            if (fullReduce(a, full) != null) throw fail("已有相同满额的活动");
            a.add(obj("full_cost", n(full), "reduce_cost", n(reduce)));
            List<JsonObject> sorted = list(a, x -> true);
            sorted.sort(Comparator.comparingDouble(x -> num(x, "full_cost")));
            while (a.size() > 0) a.remove(0);
            sorted.forEach(a::add);
            r.msg = "添加成功";
            return null;
        });
        on("activity/fullreduce/del", r -> {
            JsonArray a = promo(r, "fullreduce");
            JsonObject x = fullReduce(a, money(r, "full_cost", "活动不存在"));
            if (x == null) throw fail("活动不存在");
            a.remove(x);
            r.msg = "删除成功";
            return null;
        });
        on("activity/coupon/info", r -> promo(r, "coupon"));
        on("activity/coupon/add", r -> {
            JsonArray a = promo(r, "coupon");
            double min = money(r, "min_cost", "请输入正确的满额"), amount = money(r, "amount", "请输入正确的优惠券金额");
            if (amount <= 0 || (min > 0 && amount >= min)) throw fail("请输入正确的优惠券金额");
            int days = integer(r, "validate", "请输入正确的有效天数");
            if (days < 1) throw fail("请输入正确的有效天数");
            a.add(obj("id", "cp" + (++seq), "min_cost", n(min), "amount", n(amount), "validate", days));
            r.msg = "添加成功";
            return null;
        });
        on("activity/coupon/del", r -> removeFrom(r, promo(r, "coupon"), "id", p(r, "id")));
        on("activity/buygift/info", r -> items(r, "buygift"));
        on("activity/buygift/add", r -> {
            JsonArray a = promo(r, "buygift");
            JsonObject g = good(r, "item_id");
            String gift = need(r, "gift", "请输入赠品");
            if (find(a, "item_id", str(g, "id")) != null) throw fail("该商品已有买赠活动");
            a.add(obj("item_id", str(g, "id"), "gift", gift));
            r.msg = "添加成功";
            return null;
        });
        on("activity/buygift/del", r -> removeFrom(r, promo(r, "buygift"), "item_id", p(r, "item_id")));
        on("activity/discount/type", r -> state.get("discount_types"));
        on("activity/discount/info", r -> items(r, "discount"));
        on("activity/discount/add", r -> {
            JsonArray a = promo(r, "discount");
            JsonObject g = good(r, "item_id");
            int type = integer(r, "type", "请选择折扣类型");
            if (type > 2) throw fail("请选择折扣类型");
            String discount = need(r, "discount", "请输入折扣");
            double price = money(r, "disprice", "请输入正确的折后价");
            if (price > num(g, "price")) throw fail("折后价不能高于原价");
            if (find(a, "item_id", str(g, "id")) != null) throw fail("该商品已有折扣活动");
            a.add(obj("item_id", str(g, "id"), "discount", discount, "disprice", n(price), "type", type));
            r.msg = "添加成功";
            return null;
        });
        on("activity/discount/del", r -> removeFrom(r, promo(r, "discount"), "item_id", p(r, "item_id")));

        // orders
        on("order/info", r -> {
            JsonObject s = store(r);
            return obj("to_receipt_num", list(s, "orders", o -> code(o) == 1).size(),
                    "to_ship_num", list(s, "orders", o -> code(o) == 2).size(),
                    "to_complete_num", list(s, "orders", o -> code(o) == 3 || code(o) == 4).size(),
                    "to_refund_num", list(s, "orders", o -> code(o) == 8).size());
        });
        orders("order/list2receipt", 1);
        orders("order/list2ship", 2);
        orders("order/list4ship", 3, 4);
        orders("order/list2refund", 8);
        orders("order/list4complete", 5);
        orders("order/list4close", 6, 7);
        move("order/receipt", 1, 2, "接单成功");
        move("order/cancel", 1, 7, "取消成功");
        move("order/ship", 2, 4, "发货成功");
        move("order/complete", 4, 5, "操作成功");
        move("order/refund", 8, 6, "退款成功");
        on("order/detail", r -> order(r));
        on("order/find", r -> {
            String user = p(r, "user_id");
            List<JsonObject> open = list(store(r), "orders", o -> user.equals(str(o, "user_id")) && code(o) != 5
                    && code(o) != 6 && code(o) != 7);
            if (open.isEmpty()) throw fail("没有找到该用户的待处理订单");
            open.sort(Comparator.comparing(o -> str(o, "timestamp")));
            return open.get(open.size() - 1);
        });
    }

    private JsonObject login(String user) {
        String access = token(), auth = token();
        accessTokens.put(access, user);
        authTokens.put(auth, user);
        return obj("access_token", access, "auth_token", auth, "user_id", user);
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private String userId(String mobile, boolean create) {
        JsonObject u = find(arr(state, "users"), "mobile", mobile);
        if (u == null && create) arr(state, "users").add(u = obj("user_id", "u" + (++seq), "mobile", mobile));
        return u == null ? null : str(u, "user_id");
    }

    private JsonObject storeOf(String user) {
        return find(arr(state, "stores"), "owner", user);
    }

    private JsonObject store(Req r) {
        JsonObject s = storeOf(r.user);
        if (s == null) throw new Fail(301, "您还没有店铺，请先申请开店");
        return s;
    }

    private JsonObject storeView(JsonObject s) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "type", "name", "phone", "icon", "stated", "address", "street", "latitude",
                "longitude", "config", "credit", "fund"}) {
            v.add(k, s.get(k));
        }
        String today = now().substring(0, 10);
        double day = 0, total = 0;
        for (JsonObject o : list(s, "orders", o -> code(o) == 5)) {
            total += num(o, "pay_amount");
            if (today.equals(str(o, "done"))) day += num(o, "pay_amount");
        }
        v.add("statistics", obj("day_sale_amount", n(day), "total_sale_amount", n(total)));
        return v;
    }

    private void editStore(Req r, JsonObject s, boolean required) {
        String[][] fields = {{"name", "请输入店铺名称"}, {"phone", "请输入联系电话"}, {"address", "请选择店铺地址"}, {"street", null}};
        for (String[] f : fields) {
            String value = p(r, f[0]);
            if (value.isEmpty() && required && f[1] != null) throw fail(f[1]);
            if (!value.isEmpty() || !s.has(f[0])) s.addProperty(f[0], value);
        }
        for (String k : new String[]{"latitude", "longitude"}) {
            try {
                s.addProperty(k, Double.parseDouble(p(r, k)));
            } catch (NumberFormatException e) {
                if (!s.has(k)) s.addProperty(k, 0);
            }
        }
        if (r.files.containsKey("upload_icon")) s.addProperty("icon", save(r, "upload_icon"));
    }

    private JsonElement openStore(Req r, boolean open) {
        store(r).addProperty("stated", open);
        r.msg = open ? "店铺已开启" : "店铺已关闭";
        return null;
    }

    private JsonElement shelve(Req r, boolean up) {
        good(r, "goods_id").addProperty("up", up);
        r.msg = up ? "上架成功" : "下架成功";
        return null;
    }

    private JsonObject good(Req r, String key) {
        JsonObject g = find(arr(store(r), "stock"), "id", p(r, key));
        if (g == null) throw fail("商品不存在");
        return g;
    }

    private JsonArray byCategory(List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonElement c : arr(state, "categories")) {
            String id = str(c.getAsJsonObject(), "id");
            JsonArray in = new JsonArray();
            for (JsonObject g : goods) if (id.equals(str(g, "category_id"))) in.add(g);
            if (in.size() > 0) out.add(obj("id", c.getAsJsonObject().get("id"), "name", c.getAsJsonObject().get("name"), "goods_list", in));
        }
        return out;
    }

    private int group(Req r) {
        int g = integer(r, "group", "请选择分组");
        if (find(arr(store(r), "groups"), "group", String.valueOf(g)) == null) throw fail("分组不存在");
        return g;
    }

    private JsonObject customer(Req r) {
        JsonObject c = find(arr(store(r), "customers"), "user_id", p(r, "user_id"));
        if (c == null) throw fail("客户不存在");
        return c;
    }

    private JsonArray promo(Req r, String kind) {
        JsonObject all = obj(store(r), "promotions");
        String g = String.valueOf(group(r));
        if (!all.has(g)) all.add(g, new JsonObject());
        return arr(all.getAsJsonObject(g), kind);
    }

    private static JsonObject fullReduce(JsonArray a, double full) {
        for (JsonElement x : a) if (Math.abs(num(x.getAsJsonObject(), "full_cost") - full) < 0.001) return x.getAsJsonObject();
        return null;
    }

    /** Buy-gift and discount rules, shown with their goods' name, picture, description and price. */
    private JsonArray items(Req r, String kind) {
        JsonArray out = new JsonArray();
        JsonArray stock = arr(store(r), "stock");
        for (JsonElement e : promo(r, kind)) {
            JsonObject v = e.getAsJsonObject().deepCopy(), g = find(stock, "id", str(v, "item_id"));
            v.add("id", v.get("item_id"));
            for (String k : new String[]{"name", "image", "desc", "price"}) v.add(k, g.get(k));
            out.add(v);
        }
        return out;
    }

    private JsonElement removeFrom(Req r, JsonArray a, String key, String value) {
        JsonObject x = find(a, key, value);
        if (x == null) throw fail("活动不存在");
        a.remove(x);
        r.msg = "删除成功";
        return null;
    }

    private void orders(String path, int... codes) {
        on(path, r -> page(r, list(store(r), "orders", o -> {
            for (int c : codes) if (code(o) == c) return true;
            return false;
        }), "timestamp"));
    }

    private void move(String path, int from, int to, String msg) {
        on(path, r -> {
            JsonObject o = order(r);
            if (code(o) != from) throw fail("订单状态为“" + STATES[code(o)] + "”，不能执行此操作");
            if (to == 7) o.addProperty("cancel_desc", need(r, "desc", "请输入取消原因"));
            if (to == 5) o.addProperty("done", now().substring(0, 10));
            // an accepted pickup order has nothing to ship: it waits for completion
            setState(o, to == 2 && !o.has("ship") ? 4 : to);
            r.msg = msg;
            return null;
        });
    }

    private JsonObject order(Req r) {
        JsonObject o = find(arr(store(r), "orders"), "id", p(r, "order_id"));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private static int code(JsonObject o) {
        return o.getAsJsonObject("stated").get("code").getAsInt();
    }

    private static void setState(JsonObject o, int code) {
        o.add("stated", obj("code", code, "desc", STATES[code]));
    }

    private JsonArray page(Req r, List<JsonObject> all, String timeKey) {
        all.sort(Comparator.comparing((JsonObject o) -> str(o, timeKey)).reversed());
        int skip = Math.min(number(r, "skip", 0), all.size());
        return toArray(all.subList(skip, Math.min(skip + number(r, "limit", 20), all.size())));
    }

    // ---------------------------------------------------------------- seed

    private void expand(JsonObject s) {
        JsonArray stock = new JsonArray(), library = arr(state, "library");
        for (JsonElement e : arr(s, "stock")) {
            JsonObject g = find(library, "id", str(e.getAsJsonObject(), "id")).deepCopy();
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) g.add(kv.getKey(), kv.getValue());
            stock.add(g);
        }
        s.add("stock", stock);
        for (JsonElement e : arr(s, "customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("un_settle_amount")) c.addProperty("un_settle_amount", 0);
            if (!c.has("offline_flag")) c.addProperty("offline_flag", false);
        }
        for (JsonElement e : arr(s, "orders")) {
            JsonObject o = e.getAsJsonObject(), c = find(arr(s, "customers"), "user_id", str(o, "user_id"));
            JsonArray items = new JsonArray();
            StringBuilder body = new StringBuilder();
            double total = 0;
            for (JsonElement it : o.getAsJsonArray("items")) {
                String id = it.getAsJsonArray().get(0).getAsString();
                int count = it.getAsJsonArray().get(1).getAsInt();
                JsonObject g = find(stock, "id", id) != null ? find(stock, "id", id) : find(library, "id", id);
                total += num(g, "price") * count;
                items.add(obj("id", id, "name", g.get("name"), "image", g.get("image"), "price", g.get("price"), "count", count));
                body.append(body.length() > 0 ? "，" : "").append(str(g, "name")).append(" x").append(count);
            }
            boolean ship = o.remove("ship").getAsBoolean();
            double shipCost = ship ? num(s.getAsJsonObject("config"), "ship_cost") : 0, off = 0;
            JsonArray specials = new JsonArray();
            JsonObject rules = obj(s, "promotions").getAsJsonObject(str(c, "group"));
            JsonObject best = null;
            for (JsonElement x : rules == null ? new JsonArray() : arr(rules, "fullreduce")) {
                JsonObject rule = x.getAsJsonObject();
                if (total >= num(rule, "full_cost") && (best == null || num(rule, "reduce_cost") > num(best, "reduce_cost"))) best = rule;
            }
            if (best != null) {
                off = num(best, "reduce_cost");
                specials.add(obj("text", "满" + str(best, "full_cost") + "减" + str(best, "reduce_cost"), "amount", n(off)));
            }
            o.add("items", items);
            o.addProperty("image", str(items.get(0).getAsJsonObject(), "image"));
            o.addProperty("body", body.toString());
            o.addProperty("shipable", ship);
            if (ship) o.add("ship", obj("contact_name", c.get("remark"), "tel_number", c.get("tel_number"),
                    "address", c.get("address"), "ship_cost", n(shipCost)));
            o.add("specials", specials);
            o.add("special_amount", n(off));
            o.add("pay_amount", n(total + shipCost - off));
            o.add("amount", n(total + shipCost - off));
            o.add("timestamp", o.remove("time"));
            setState(o, o.remove("state").getAsInt());
            if (code(o) == 5) o.addProperty("done", str(o, "timestamp").substring(0, 10));
        }
    }

    /** Every seeded "files/..." picture is served as a small solid PNG. */
    private void placeholders(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) placeholders(x);
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) placeholders(kv.getValue());
        if (e.isJsonPrimitive() && e.getAsString().startsWith("files/") && e.getAsString().endsWith(".png")) {
            files.put(e.getAsString().substring(6), PNG);
        }
    }

    /**
     * The package served for version/update is a ZIP holding just README.txt, with no
     * AndroidManifest.xml or code. Android's package installer will refuse it, so it only lets a
     * download of download_url complete.
     */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder package of version " + version + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private String save(Req r, String part) {
        String name = r.fileNames.get(part), ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        name = "up" + (++seq) + ext;
        files.put(name, r.files.get(part));
        return "files/" + name;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] b = file(path);
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "application/octet-stream";
                send(ex, b == null ? 404 : 200, type, b == null ? new byte[0] : b);
                return;
            }
            Req r = parse(ex);
            JsonObject env;
            synchronized (this) {
                env = answer(path, r);
            }
            if (verbose) System.out.println("[shop-server] " + path + " -> " + env.get("code") + " " + env.get("msg"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, Req r) {
        Route route = routes.get(path);
        try {
            if (route == null) throw new Fail(404, "没有这个接口：" + path);
            if (!OPEN.contains(path)) {
                r.user = accessTokens.get(p(r, "access_token"));
                if (r.user == null) throw new Fail(401, "请先登录");
            }
            JsonElement data = route.run(r);
            JsonObject env = obj("code", 200, "msg", r.msg, "desc", r.msg);
            if (data != null) env.add("data", urls(data.deepCopy(), r.base));
            return env;
        } catch (Fail f) {
            return obj("code", f.code, "msg", f.getMessage(), "desc", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return obj("code", 500, "msg", "服务器错误：" + e, "desc", "服务器错误：" + e);
        }
    }

    /** Turns the stored "files/x" into URLs on the host the request came to. */
    private static JsonElement urls(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, urls(a.get(i), base));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) kv.setValue(urls(kv.getValue(), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host == null ? url() : "http://" + host + "/";
        form(r.p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] body = out.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r, body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> p, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int head = pos + delim.length() + 2, end = s.indexOf("\r\n\r\n", head), next = s.indexOf("\r\n" + delim, end);
            if (end < 0 || next < 0) break;
            String headers = s.substring(head, end);
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = Arrays.copyOfRange(body, end + 4, next);
            if (headers.contains("filename=\"")) {
                if (!r.files.containsKey(name)) {
                    r.fileNames.put(name, headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                    r.files.put(name, content);
                }
            } else {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private static String p(Req r, String key) {
        String v = r.p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String need(Req r, String key, String msg) {
        if (p(r, key).isEmpty()) throw fail(msg);
        return p(r, key);
    }

    private static double money(Req r, String key, String msg) {
        try {
            double v = Double.parseDouble(p(r, key));
            if (v >= 0 && !Double.isInfinite(v)) return v;
        } catch (NumberFormatException ignored) {
        }
        throw fail(msg);
    }

    private static int integer(Req r, String key, String msg) {
        try {
            int v = Integer.parseInt(p(r, key));
            if (v >= 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw fail(msg);
    }

    private static int number(Req r, String key, int otherwise) {
        try {
            return Math.max(Integer.parseInt(p(r, key)), 0);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A number as JSON: whole values without ".0", others rounded to cents. */
    private static JsonPrimitive n(double v) {
        double cents = Math.round(v * 100) / 100.0;
        return cents == Math.rint(cents) ? new JsonPrimitive((long) cents) : new JsonPrimitive(cents);
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> list(JsonObject o, String key, Predicate<JsonObject> keep) {
        return list(arr(o, key), keep);
    }

    private static List<JsonObject> list(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
