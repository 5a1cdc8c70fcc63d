/*
 * Stand-in for the app's server https://api.example/ (every call of http/ApiService), for the tests
 * and the start only. It runs in-process on a free loopback port (start(), url(), stop()) and
 * answers from api-data.json beside it, in ApiResponse's envelope: {"result": ..., "message":
 * {"code", "serverTime", "messageInfo"}}; a refused request keeps HTTP 200 with another code.
 * Periods are days: "daysAgo" in the data becomes the period yyyyMMdd counted back from today.
 */
package com.talsavan.daily.baitao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StandInServer {
    private static final String IMG = "https://img.example/";
    private final JsonObject data;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<String[]> feedback = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private HttpServer http;

    public StandInServer() {
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL for RetrofitClient (-Dapi.base.url), ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to this phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The feedback kept so far, each {content, phone}. */
    public List<String[]> feedback() {
        return feedback;
    }

    private static class Refused extends RuntimeException {
        final int code;
        final JsonElement result;

        Refused(int code, String message, JsonElement result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        JsonObject message = new JsonObject();
        try {
            body.add("result", answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery())));
            message.addProperty("code", 200);
            message.addProperty("messageInfo", "成功");
        } catch (Refused r) {
            body.add("result", r.result);
            message.addProperty("code", r.code);
            message.addProperty("messageInfo", r.getMessage());
        }
        message.addProperty("serverTime", System.currentTimeMillis());
        body.add("message", message);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private JsonElement answer(String path, Map<String, String> q) {
        long me = data.getAsJsonObject("me").get("userId").getAsLong();
        Comparator<JsonObject> newest = Comparator.comparingLong(o -> -o.get("createTime").getAsLong());
        Comparator<JsonObject> byBuyers = Comparator.comparingLong(s -> -product(s.get("productId").getAsString()).get("userNum").getAsLong());
        switch (path) {
            case "/api/v1/category":
                return data.get("categories");
            case "/api/v1/product/list":
                return page(skus(p -> p.get("catId").getAsString().equals(q.get("catId")), newest), q, "nextPageIndex", 10);
            case "/api/v1/product/hot":
                return page(skus(p -> true, Comparator.comparingLong(p -> -p.get("userNum").getAsLong())), q, "nextPageIndex", 10);
            case "/api/v1/product/new":
                return page(skus(p -> true, newest), q, "nextPageIndex", 10);
            case "/api/v1/product/today":
                return page(skus(p -> p.get("daysAgo").getAsInt() == 0, newest), q, "nextPageIndex", 10);
            case "/api/v1/snap/up/hot":
                return snaps(s -> true, byBuyers);
            case "/api/v1/snap/up/new":
                return snaps(s -> true, newest);
            case "/api/v1/share/user":
                // The app sends no user of its own: user 0 is the caller, this device's user.
                long user = "0".equals(q.get("userId")) ? me : Long.parseLong(q.get("userId"));
                return snaps(s -> s.get("userId").getAsLong() == user, newest);
            case "/api/v1/users/message/code":
                return sendCode(q.get("phone"));
            case "/api/v1/users/phone":
                return bindPhone(q.get("phone"), q.get("code"));
            case "/v1/my/collection":
                return collection();
            case "/v1/my/withdrawal":
                return sorted(list("withdrawals"), newest);
            case "/v1/my/PaymentRecord":
                return sorted(list("paymentRecords"), newest);
            case "/v1/my/invitation":
                return invitations(me);
            case "/api/v1/":
                return lottery(q.get("period"), me);
            case "/v1/my/feedback":
                return keepFeedback(q.get("content"), q.get("phone"));
            case "/api/v1/my/participation":
                return participation(me, q);
            case "/api/v1/my/winning":
                return winning(me, q);
            case "/api/v1/lottery/history":
                return history(q);
        }
        if (path.startsWith("/api/v1/product/detail/")) {
            JsonObject p = product(path.substring("/api/v1/product/detail/".length()));
            if (p == null) {
                throw new Refused(404, "商品不存在", null);
            }
            return sku(p);
        }
        throw new Refused(404, "接口不存在: " + path, null);
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonArray sorted(List<JsonObject> list, Comparator<JsonObject> order) {
        JsonArray array = new JsonArray();
        list.stream().sorted(order).forEach(array::add);
        return array;
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    /** pageIndex counts from 1 (0 is taken as 1); the next page's index is 0 when there is none. */
    private static JsonObject page(JsonArray all, Map<String, String> q, String nextKey, int defaultSize) {
        int index = Math.max(1, intParam(q, "pageIndex", 1));
        int size = Math.max(1, intParam(q, "pageSize", defaultSize));
        int from = Math.min((index - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty(nextKey, to < all.size() ? index + 1 : 0);
        return page;
    }

    private static String periodId(JsonObject withDaysAgo) {
        return LocalDate.now().minusDays(withDaysAgo.get("daysAgo").getAsInt()).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The second decimal of each city speed, in order ("34.2" gives 0); empty while not drawn. */
    private static String drawnNumber(JsonObject period) {
        StringBuilder number = new StringBuilder();
        for (JsonElement speed : period.getAsJsonArray("speeds")) {
            String v = speed.getAsString() + "00";
            int dot = v.indexOf('.');
            number.append(dot < 0 ? '0' : v.charAt(dot + 2));
        }
        return number.toString();
    }

    private JsonObject product(String id) {
        return list("products").stream().filter(p -> p.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private JsonObject user(long userId) {
        return list("users").stream().filter(u -> u.get("userId").getAsLong() == userId).findFirst().orElse(null);
    }

    private JsonObject periodOf(JsonObject withDaysAgo) {
        int daysAgo = withDaysAgo.get("daysAgo").getAsInt();
        return list("periods").stream().filter(p -> p.get("daysAgo").getAsInt() == daysAgo).findFirst().orElse(null);
    }

    private List<JsonObject> entries(Predicate<JsonObject> filter) {
        return list("entries").stream().filter(filter).collect(Collectors.toList());
    }

    private static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    /** Sku: the product with its photos, period, shop link, collected flag and my codes for it. */
    private JsonObject sku(JsonObject p) {
        String id = p.get("id").getAsString();
        JsonObject sku = p.deepCopy();
        sku.addProperty("photo", IMG + "p/" + id + ".jpg");
        JsonArray photos = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            photos.add(IMG + "p/" + id + "_" + i + ".jpg");
        }
        sku.add("photos", photos);
        sku.addProperty("period", periodId(p));
        sku.addProperty("hasFavories", data.getAsJsonArray("collection").contains(p.get("id")) ? 1 : 0);
        sku.addProperty("orderUrl", "https://shop.example/item/" + id);
        JsonArray buyCode = new JsonArray();
        long me = data.getAsJsonObject("me").get("userId").getAsLong();
        entries(e -> e.get("userId").getAsLong() == me && e.get("productId").getAsString().equals(id)
                && e.get("daysAgo").equals(p.get("daysAgo"))).forEach(e -> buyCode.addAll(e.getAsJsonArray("numbers")));
        sku.add("buyCode", buyCode);
        return sku;
    }

    private JsonArray skus(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        JsonArray array = new JsonArray();
        list("products").stream().filter(filter).sorted(order).forEach(p -> array.add(sku(p)));
        return array;
    }

    /** ShowOrderInfo: a winner's share order, with the user, the product and the period's number. */
    private JsonArray snaps(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        JsonArray array = new JsonArray();
        list("snaps").stream().filter(filter).sorted(order).forEach(s -> {
            JsonObject u = user(s.get("userId").getAsLong());
            JsonObject p = product(s.get("productId").getAsString());
            JsonObject sku = sku(p);
            JsonObject o = new JsonObject();
            o.add("userId", s.get("userId"));
            o.add("nickName", u.get("nickName"));
            o.add("userPhoto", u.get("avatar"));
            o.addProperty("phaseNum", periodId(s) + "期");
            o.add("content", s.get("content"));
            o.add("productPhotos", sku.get("photos"));
            o.addProperty("productId", p.get("id").getAsLong());
            o.add("address", u.get("address"));
            o.add("name", p.get("name"));
            o.addProperty("snapUpPrice", "¥" + yuan(p.get("snapUpPrice").getAsLong()));
            o.add("price", p.get("price"));
            o.add("discountPrice", p.get("discountPrice"));
            o.add("photos", s.get("photos"));
            String number = drawnNumber(periodOf(s));
            o.addProperty("prizeNum", number.isEmpty() ? 0 : Long.parseLong(number));
            array.add(o);
        });
        return array;
    }

    private JsonObject sendCode(String phone) {
        JsonObject result = new JsonObject();
        if (phone == null || !phone.matches("1\\d{10}")) {
            result.addProperty("isSend", false);
            result.addProperty("message", "手机号格式不正确");
            throw new Refused(400, "手机号格式不正确", result);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        result.addProperty("isSend", true);
        result.addProperty("message", "验证码已发送");
        return result;
    }

    private JsonElement bindPhone(String phone, String code) {
        String sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Refused(400, "验证码错误", new JsonPrimitive(false));
        }
        return new JsonPrimitive(true);
    }

    private JsonElement keepFeedback(String content, String phone) {
        if (content == null || content.trim().isEmpty()) {
            throw new Refused(400, "反馈内容不能为空", new JsonPrimitive(false));
        }
        feedback.add(new String[] {content, phone});
        System.out.println("[stand-in server] feedback from " + phone + ": " + content);
        return new JsonPrimitive(true);
    }

    /** FavorsInfo of each collected product. */
    private JsonArray collection() {
        JsonArray array = new JsonArray();
        data.getAsJsonArray("collection").forEach(id -> {
            JsonObject p = product(id.getAsString());
            JsonObject f = new JsonObject();
            f.addProperty("id", p.get("id").getAsLong());
            f.add("name", p.get("name"));
            f.addProperty("snapUpPrice", yuan(p.get("snapUpPrice").getAsLong()));
            f.add("price", p.get("price"));
            f.add("discountPrice", p.get("discountPrice"));
            f.addProperty("photo", IMG + "p/" + p.get("id").getAsString() + ".jpg");
            f.add("userNum", p.get("userNum"));
            array.add(f);
        });
        return array;
    }

    /** The users I invited (InvitationFriends' names). */
    private JsonArray invitations(long me) {
        JsonArray array = new JsonArray();
        list("users").stream().filter(u -> u.has("invitedBy") && u.get("invitedBy").getAsLong() == me).forEach(u -> {
            JsonObject f = new JsonObject();
            f.add("userId", u.get("userId"));
            f.add("name", u.get("nickName"));
            f.add("phone", u.get("phone"));
            f.add("avatar", u.get("avatar"));
            f.add("isWirhdrawal", u.get("withdrawn"));
            array.add(f);
        });
        return array;
    }

    /** PeriodListPage.Product: a product of an entry with its codes. */
    private JsonObject entryProduct(JsonObject entry, JsonArray numbers) {
        JsonObject p = product(entry.get("productId").getAsString());
        JsonObject product = new JsonObject();
        product.add("name", p.get("name"));
        product.add("number", numbers);
        product.addProperty("pic", IMG + "p/" + p.get("id").getAsString() + ".jpg");
        product.addProperty("price", yuan(p.get("price").getAsLong()));
        return product;
    }

    /**
     * Period: my entries of a period (only the winning ones if asked), its drawn number and state
     * 0 not drawn, 1 drawn, 2 won.
     */
    private JsonObject myPeriod(JsonObject period, long me, boolean winningOnly) {
        String number = drawnNumber(period);
        JsonArray products = new JsonArray();
        boolean won = false;
        for (JsonObject e : entries(e -> e.get("userId").getAsLong() == me && e.get("daysAgo").equals(period.get("daysAgo")))) {
            boolean hit = !number.isEmpty() && e.getAsJsonArray("numbers").contains(new JsonPrimitive(number));
            won |= hit;
            if (hit || !winningOnly) {
                products.add(entryProduct(e, e.getAsJsonArray("numbers")));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("period", periodId(period));
        result.addProperty("number", number);
        result.add("list", products);
        result.addProperty("state", won ? 2 : number.isEmpty() ? 0 : 1);
        return result;
    }

    /** SpeedPeriod: a period's id, drawn number and city speeds. */
    private static JsonObject speedPeriod(JsonObject period) {
        JsonObject speedPeriod = new JsonObject();
        speedPeriod.addProperty("number", drawnNumber(period));
        speedPeriod.addProperty("period", periodId(period));
        speedPeriod.add("speed", period.get("speeds"));
        return speedPeriod;
    }

    private List<JsonObject> periodsNewestFirst() {
        List<JsonObject> periods = list("periods");
        periods.sort(Comparator.comparingInt(p -> p.get("daysAgo").getAsInt()));
        return periods;
    }

    /** SpeedPage: the drawn periods, newest first. */
    private JsonObject history(Map<String, String> q) {
        JsonArray all = new JsonArray();
        periodsNewestFirst().stream().filter(p -> !drawnNumber(p).isEmpty()).forEach(p -> all.add(speedPeriod(p)));
        return page(all, q, "nextPage", 10);
    }

    /** Lottery of a period (empty: the latest drawn one); winners are the codes equal to its number. */
    private JsonObject lottery(String periodId, long me) {
        JsonObject period = periodsNewestFirst().stream().filter(p -> periodId == null || periodId.isEmpty()
                ? !drawnNumber(p).isEmpty() : periodId(p).equals(periodId)).findFirst().orElse(null);
        if (period == null) {
            throw new Refused(404, "期号不存在", null);
        }
        String number = drawnNumber(period);
        JsonArray winners = new JsonArray();
        for (JsonObject e : entries(e -> e.get("daysAgo").equals(period.get("daysAgo")))) {
            for (JsonElement code : e.getAsJsonArray("numbers")) {
                if (!number.isEmpty() && code.getAsString().equals(number)) {
                    JsonObject u = user(e.get("userId").getAsLong());
                    JsonArray numbers = new JsonArray();
                    numbers.add(code);
                    JsonObject winner = new JsonObject();
                    winner.add("name", u.get("nickName"));
                    winner.add("avatar", u.get("avatar"));
                    winner.add("number", code);
                    winner.addProperty("type", "免单奖");
                    winner.add("product", entryProduct(e, numbers));
                    winners.add(winner);
                }
            }
        }
        JsonObject lottery = new JsonObject();
        lottery.add("period", speedPeriod(period));
        lottery.add("prizeList", winners);
        lottery.add("myList", myPeriod(period, me, false));
        return lottery;
    }

    /** The periods I took part in, newest first. */
    private List<JsonObject> myPeriods(long me) {
        List<JsonObject> periods = periodsNewestFirst();
        periods.removeIf(p -> entries(e -> e.get("userId").getAsLong() == me && e.get("daysAgo").equals(p.get("daysAgo"))).isEmpty());
        return periods;
    }

    /** PeriodPage: one PeriodItem per period I took part in. */
    private JsonObject participation(long me, Map<String, String> q) {
        JsonArray all = new JsonArray();
        JsonArray read = data.getAsJsonObject("me").getAsJsonArray("read");
        for (JsonObject p : myPeriods(me)) {
            JsonObject item = new JsonObject();
            item.addProperty("isRead", read.contains(p.get("daysAgo")));
            item.addProperty("period", periodId(p));
            item.addProperty("number", drawnNumber(p));
            all.add(item);
        }
        return page(all, q, "nextPage", 10);
    }

    /** PeriodListPage: the periods where one of my codes equals the drawn number, with those products. */
    private JsonObject winning(long me, Map<String, String> q) {
        JsonArray all = new JsonArray();
        for (JsonObject p : myPeriods(me)) {
            JsonObject period = myPeriod(p, me, true);
            if (period.getAsJsonArray("list").size() > 0) {
                all.add(period);
            }
        }
        return page(all, q, "nextPage", 10);
    }
}
