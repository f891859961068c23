/*
 * Stand-in for the app's own server (AppConfig.serverUrl): users, SMS verify codes, passwords,
 * third-party logins, profiles, avatar files, WeChat prepay ids and Xiaomi order ids. An HTTP server
 * on this machine that keeps everything in memory. No SMS is sent: the code is in the reply, as the
 * app expects. Prepay and order ids are handed out, but no payment ever becomes paid; only a test's
 * own call to markPurchased sets a user paid.
 */
package com.midevo.divination.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserServer {
    /** Most verify codes one phone may ask for within an hour. */
    static final int MAX_CODES_PER_HOUR = 5;

    private static HttpServer server;
    private static ExecutorService executor;

    static class User {
        String userId, username, password = "", nickName = "", phone = "", headImgUrl = "",
                openId = "", unionId = "", platform = "", token = "";
        boolean purchased;

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("username", username);
            json.put("nickName", nickName);
            json.put("phone", phone);
            json.put("headImgUrl", headImgUrl);
            json.put("openId", openId);
            json.put("unionId", unionId);
            json.put("userType", platform);
            json.put("token", token);
            json.put("purchased", purchased);
            return json;
        }
    }

    private static final Map<String, User> users = new HashMap<>();
    /** Last code sent to each phone, and when codes were sent to it. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, List<Long>> codeTimes = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    /** prepay id -> "userId/goodsId"; every order stays unpaid. */
    private static final Map<String, String> orders = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int nextId = 1;

    public static synchronized void start(int port) throws IOException {
        stop();
        clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "UserServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", UserServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The port the server listens on. */
    public static synchronized int getPort() {
        return server.getAddress().getPort();
    }

    static synchronized void clear() {
        users.clear();
        codes.clear();
        codeTimes.clear();
        files.clear();
        orders.clear();
        nextId = 1;
    }

    /** Test hook: marks a user (by user name) as having paid. Nothing else ever does. */
    public static synchronized void markPurchased(String username) {
        User user = findBy("username", username);
        if (user != null) {
            user.purchased = true;
        }
    }

    /** Test hook: the last verify code sent to a phone, or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3003;
        start(port);
        System.out.println("UserServer listening on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring(1).split("/");
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] data;
                synchronized (UserServer.class) {
                    data = files.get(parts[1]);
                }
                if (data == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/jpeg", data);
                }
                return;
            }
            JSONObject reply;
            if ("POST".equals(method) && path.equals("/upload")) {
                reply = upload(exchange, body);
            } else {
                synchronized (UserServer.class) {
                    reply = route(method, parts, body);
                }
            }
            if (reply == null) {
                send(exchange, 404, "application/json", "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "application/json",
                    ("{\"message\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject route(String method, String[] p, byte[] body) throws Exception {
        JSONObject in = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
        if ("GET".equals(method)) {
            if (p.length == 5 && p[0].equals("common") && p[1].equals("user") && p[2].equals("verify_code")) {
                return verifyCode(p[3], Integer.parseInt(p[4]));
            }
            if (p.length == 5 && p[0].equals("common") && p[1].equals("user") && p[2].equals("validation")) {
                return validation(p[3], p[4]);
            }
            if (p.length == 4 && p[0].equals("common") && p[1].equals("user") && p[2].equals("trade_state")) {
                User user = findBy("username", p[3]);
                return user == null ? message("failed")
                        : new JSONObject().put("trade_state", user.purchased ? "0" : "1");
            }
            if (p.length == 3 && p[0].equals("prepay")) {
                return prepay(p[1], p[2]);
            }
            if (p.length == 1 && p[0].equals("_uuids")) {
                return new JSONObject().put("uuids", new JSONArray().put(UUID.randomUUID().toString().replace("-", "")));
            }
            return null;
        }
        if (p.length == 4 && "PUT".equals(method) && p[0].equals("common") && p[2].equals("profile")) {
            return updateProfile(p[3], in);
        }
        if (!"POST".equals(method) || p.length != 3 || !p[0].equals("common") || !p[1].equals("user")) {
            return null;
        }
        switch (p[2]) {
            case "register":
                return register(in);
            case "login":
                return login(in.optString("phone"), in.optString("password"));
            case "reset_password":
                return resetPassword(in.optString("phone"), in.optString("code"), in.optString("password"));
            case "change_password":
                return changePassword(in.optString("userId"), in.optString("oldPassword"), in.optString("newPassword"));
            case "third_party_login":
                return thirdPartyLogin(in);
            case "logout":
                User user = findBy("userId", in.optString("userId"));
                if (user != null) {
                    user.token = "";
                }
                return message("success");
            default:
                return null;
        }
    }

    // type 1 (sign-up): code 0 sent, 1 already registered, 2 too many.
    // type 2 (find password): code 0 not registered, 1 sent, 2 too many.
    private static JSONObject verifyCode(String phone, int type) throws JSONException {
        boolean registered = findBy("phone", phone) != null;
        if (type == 1 && registered) {
            return new JSONObject().put("code", 1);
        }
        if (type == 2 && !registered) {
            return new JSONObject().put("code", 0);
        }
        long now = System.currentTimeMillis();
        List<Long> times = codeTimes.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(t -> now - t > 3600_000L);
        if (times.size() >= MAX_CODES_PER_HOUR) {
            return new JSONObject().put("code", 2);
        }
        times.add(now);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        JSONObject reply = new JSONObject().put("code", type == 1 ? 0 : 1).put("validation_code", code);
        if (type == 2) {
            reply.put("mobile_number", phone);
        }
        return reply;
    }

    // SMS login: code 1 wrong code, 0 right and registered (with the user), 2 right and new phone.
    private static JSONObject validation(String phone, String code) throws JSONException {
        if (!code.equals(codes.get(phone))) {
            return new JSONObject().put("code", 1);
        }
        codes.remove(phone);
        User user = findBy("phone", phone);
        if (user == null) {
            return new JSONObject().put("code", 2);
        }
        user.token = newToken();
        return user.toJson().put("code", 0);
    }

    private static JSONObject register(JSONObject in) throws JSONException {
        String phone = in.optString("phone");
        if (phone.isEmpty() || findBy("phone", phone) != null) {
            return new JSONObject().put("message", "failed").put("code", "1");
        }
        User user = newUser();
        user.username = phone;
        user.phone = phone;
        user.password = in.optString("password");
        user.nickName = in.optString("nickName");
        user.headImgUrl = in.optString("headImgUrl");
        user.unionId = in.optString("unionId");
        user.openId = UUID.randomUUID().toString().replace("-", "");
        user.platform = "phone";
        user.token = newToken();
        return user.toJson().put("message", "success");
    }

    private static JSONObject login(String phone, String password) throws JSONException {
        User user = findBy("phone", phone);
        if (user == null) {
            return new JSONObject().put("message", "false").put("code", "1");
        }
        if (!user.password.equals(password)) {
            return new JSONObject().put("message", "false").put("code", "0");
        }
        user.token = newToken();
        return user.toJson().put("message", "success");
    }

    private static JSONObject resetPassword(String phone, String code, String password) throws JSONException {
        User user = findBy("phone", phone);
        if (user == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return message("failed");
        }
        codes.remove(phone);
        user.password = password;
        user.token = newToken();
        return user.toJson().put("message", "success");
    }

    private static JSONObject changePassword(String userId, String oldPassword, String newPassword) throws JSONException {
        User user = findBy("userId", userId);
        if (user == null || !user.password.equals(oldPassword)) {
            return message("failed");
        }
        user.password = newPassword;
        return message("success");
    }

    private static JSONObject thirdPartyLogin(JSONObject in) throws JSONException {
        String platform = in.optString("platform");
        String openId = in.optString("openId");
        if (openId.isEmpty()) {
            return message("failed");
        }
        User user = null;
        for (User u : users.values()) {
            if (u.platform.equals(platform) && u.openId.equals(openId)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
            user.username = openId;
            user.openId = openId;
            user.unionId = openId;
            user.platform = platform;
            user.nickName = in.optString("nickName");
            user.headImgUrl = in.optString("headImgUrl");
        }
        user.token = newToken();
        return user.toJson().put("message", "success");
    }

    private static JSONObject updateProfile(String userId, JSONObject in) throws JSONException {
        User user = findBy("userId", userId);
        if (user == null) {
            return message("failed");
        }
        if (in.has("nickName")) {
            user.nickName = in.getString("nickName");
        }
        if (in.has("headImgUrl")) {
            user.headImgUrl = in.getString("headImgUrl");
        }
        return user.toJson().put("message", "success");
    }

    private static JSONObject prepay(String userId, String goodsId) throws Exception {
        // The prepay id is made up here rather than obtained from WeChat's unified order service,
        // so WeChat Pay itself would not know it, and the appid and partnerid below are fixed
        // values.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        orders.put(prepayId, userId + "/" + goodsId);
        JSONObject reply = new JSONObject();
        reply.put("appid", "YOUR_WECHAT_APP_ID");
        reply.put("partnerid", "1900000000");
        reply.put("prepayid", prepayId);
        reply.put("package", "Sign=WXPay");
        reply.put("noncestr", Long.toHexString(random.nextLong()));
        reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's own signing appends the merchant key to these sorted fields before hashing;
        // here the fields alone are hashed, so the sign only has the shape of a real one.
        String signed = "appid=" + reply.getString("appid") + "&noncestr=" + reply.getString("noncestr")
                + "&package=" + reply.getString("package") + "&partnerid=" + reply.getString("partnerid")
                + "&prepayid=" + prepayId + "&timestamp=" + reply.getString("timestamp");
        reply.put("sign", md5(signed).toUpperCase());
        return reply;
    }

    // multipart/form-data with a part named "file"; the reply gives its URL as "path".
    private static JSONObject upload(HttpExchange exchange, byte[] body) throws JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return message("failed");
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start + delimiter.length);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                byte[] data = new byte[next - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                synchronized (UserServer.class) {
                    files.put(name, data);
                }
                return new JSONObject().put("path", "http://127.0.0.1:" + getPort() + "/files/" + name);
            }
            start = next + 2;
        }
        return message("failed");
    }

    private static User newUser() {
        User user = new User();
        user.userId = String.valueOf(nextId++);
        users.put(user.userId, user);
        return user;
    }

    private static User findBy(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            String v = field.equals("phone") ? u.phone : field.equals("username") ? u.username : u.userId;
            if (value.equals(v)) {
                return u;
            }
        }
        return null;
    }

    private static String newToken() {
        return UUID.randomUUID().toString();
    }

    private static JSONObject message(String message) throws JSONException {
        return new JSONObject().put("message", message);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte x : d) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + ("application/json".equals(type) ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
