// Stand-in for the app's account and billing servers (api.screenapp.example and
// api.service.example): one small HTTP server on 127.0.0.1 that serves both addresses' endpoints.
// It keeps accounts, tokens and orders in memory and serves the plans from a data file,
// stubs/server/plans.json (relative to the working directory) unless a test names another. Every
// order stays unpaid unless a test's own call marks it paid; nothing else makes anyone a member.
package server;

import com.brivemex.recorder.screenrecord.AppConfig;
import com.brivemex.recorder.screenrecord.utils.SignUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    private static class Account {
        String uid;
        String phone;
        String deviceId;
    }

    private static class Order {
        String orderId;
        String uid;
        String mealId;
        boolean paid;
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<String, String> uidsByToken = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextUid = 10001;

    private int downloadMode = 0;
    private String qq1 = "";
    private String qq2 = "";
    private String email = "";

    private String plansFile = "stubs/server/plans.json";

    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * E.g. "http://127.0.0.1:PORT/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Points both of the app's server addresses at this server.
     */
    public void pointApp() {
        AppConfig.screenApi = baseUrl();
        AppConfig.serviceApi = baseUrl();
    }

    /**
     * The customer service contacts given at sign-in (empty by default).
     */
    public synchronized void setCustomerService(String qq1, String qq2, String email) {
        this.qq1 = qq1;
        this.qq2 = qq2;
        this.email = email;
    }

    /**
     * The data file the plans are served from (stubs/server/plans.json by default).
     */
    public synchronized void setPlansFile(String plansFile) {
        this.plansFile = plansFile;
    }

    /**
     * The ids of all orders, oldest first (an order's id is the prepayId of its createOrder answer).
     */
    public synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    /**
     * Marks an order paid, making its user a member; false if there is no such order.
     */
    public synchronized boolean markOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        order.paid = true;
        return true;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        String answer;
        switch (path) {
            case "app/user/login":
                answer = login(form);
                break;
            case "logout":
                answer = logout(token, false);
                break;
            case "app/user/deleteUser":
                answer = logout(token, true);
                break;
            case "app/meal/getApp2MealList":
                answer = envelope(200, readPlans(), "", true);
                break;
            case "app/order/createOrder":
                answer = createOrder(token, form);
                break;
            case "app/member/memberInfo":
                answer = Base64.getEncoder().encodeToString(memberInfo(form).getBytes(StandardCharsets.UTF_8));
                break;
            default:
                answer = envelope(404, null, "no such endpoint: " + path, false);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String login(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (phone.isEmpty()) {
            return envelope(400, null, "phone is required", false);
        }
        Account account = accountsByPhone.get(phone);
        if (account == null) {
            account = new Account();
            account.uid = String.valueOf(nextUid++);
            account.phone = phone;
            accountsByPhone.put(phone, account);
        }
        // Signing in moves the account to this device.
        account.deviceId = form.getOrDefault("deviceId", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        uidsByToken.put(token, account.uid);

        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account.uid);
        user.put("phone", account.phone);
        user.put("deviceId", account.deviceId);
        user.put("downloadMode", downloadMode);
        user.put("qq1", qq1);
        user.put("qq2", qq2);
        user.put("email", email);
        user.put("token", token);
        user.put("vip", isMember(account.uid));
        return envelope(200, user, "", true);
    }

    private String logout(String token, boolean deleteAccount) {
        String uid = token == null ? null : uidsByToken.remove(token);
        if (uid == null) {
            return envelope(401, null, "not signed in", false);
        }
        if (deleteAccount) {
            accountsByPhone.values().removeIf(account -> account.uid.equals(uid));
            uidsByToken.values().removeIf(uid::equals);
        }
        return envelope(200, null, "", true);
    }

    private String createOrder(String token, Map<String, String> form) {
        String uid = token == null ? null : uidsByToken.get(token);
        if (uid == null) {
            return envelope(401, null, "not signed in", false);
        }
        String mealId = form.getOrDefault("mealId", "");
        boolean known = false;
        for (Map<String, Object> plan : readPlans()) {
            known |= mealId.equals(plan.get("id"));
        }
        if (!known) {
            return envelope(404, null, "no such plan: " + mealId, false);
        }
        Order order = new Order();
        order.orderId = UUID.randomUUID().toString().replace("-", "");
        order.uid = uid;
        order.mealId = mealId;
        orders.put(order.orderId, order);

        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appId", "YOUR_WECHAT_APP_ID");
        pay.put("partnerId", "stand-in-partner");
        pay.put("prepayId", order.orderId);
        pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("packageValue", "Sign=WXPay");
        pay.put("sign", SignUtils.sign("app/order/createOrder" + order.orderId));
        return envelope(200, pay, "", true);
    }

    private String memberInfo(Map<String, String> form) {
        if (!SignUtils.sign("app/member/memberInfo").equals(form.get("sign"))) {
            return envelope(403, null, "bad sign", false);
        }
        String uid = form.getOrDefault("uid", "");
        Account account = null;
        for (Account a : accountsByPhone.values()) {
            if (a.uid.equals(uid)) {
                account = a;
            }
        }
        if (account == null) {
            return envelope(404, null, "no such user", false);
        }
        if (!account.deviceId.equals(form.getOrDefault("facilityId", ""))) {
            return envelope(2, null, "signed in on another device", false);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("vip", isMember(uid));
        // Membership has no end date.
        user.put("vipEndTime", "");
        return envelope(1, user, "", true);
    }

    /**
     * A member is an account with a paid order.
     */
    private boolean isMember(String uid) {
        boolean vip = false;
        for (Order order : orders.values()) {
            vip |= order.paid && order.uid.equals(uid);
        }
        return vip;
    }

    private List<Map<String, Object>> readPlans() {
        try {
            String json = new String(Files.readAllBytes(Paths.get(plansFile)), StandardCharsets.UTF_8);
            return gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + plansFile, e);
        }
    }

    private String envelope(int statusCode, Object data, String message, boolean success) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("statusCode", statusCode);
        response.put("data", data);
        response.put("message", message);
        response.put("success", success);
        return gson.toJson(response);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
