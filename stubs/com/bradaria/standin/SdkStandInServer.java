/*
 * A STAND-IN for the SDK's servers (login host, pay host, real-name host and anti-addiction
 * host), written for local runs and tests. It is not the real service: it keeps users, verify
 * codes, tokens, orders, payment reports and real-name records in memory and computes every
 * answer from the requests it receives. All four hosts are served on one local port; client()
 * gives an OkHttpClient that sends every request (whatever its host) to this server.
 */
package com.bradaria.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkStandInServer {
    private static final long ACCESS_TTL = 2L * 60 * 60 * 1000;        // 2 hours
    private static final long REFRESH_TTL = 30L * 24 * 60 * 60 * 1000; // 30 days
    private static final String LOGIN = "/simba-sdk/api/v1/";
    private static final String PAY = "/iceapi/v1/";
    private static final String REALNAME = "/maple/notoken/realname/";
    private static final Pattern REBIND = Pattern.compile(Pattern.quote(LOGIN) + "users/([^/]+)/rebind-phone");
    private static final DateTimeFormatter BIRTH =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    static final class User {
        final String id, deviceId;
        String source, platformId, password;
        User(String id, String source, String platformId, String password, String deviceId) {
            this.id = id; this.source = source; this.platformId = platformId;
            this.password = password; this.deviceId = deviceId;
        }
    }

    static final class Token {
        final String userId; final long expiresAt;
        Token(String userId, long expiresAt) { this.userId = userId; this.expiresAt = expiresAt; }
    }

    static final class Order {
        final String outTradeNo, userId, propId, cpOrderId, channel;
        boolean paid; // nothing in the stand-in pays an order
        Order(String outTradeNo, String userId, String propId, String cpOrderId, String channel) {
            this.outTradeNo = outTradeNo; this.userId = userId; this.propId = propId;
            this.cpOrderId = cpOrderId; this.channel = channel;
        }
    }

    static final class RealName {
        final String name, idNumber; final int age;
        RealName(String name, String idNumber, int age) { this.name = name; this.idNumber = idNumber; this.age = age; }
    }

    static final class Payment {
        final String userId; final long fen, at;
        Payment(String userId, long fen, long at) { this.userId = userId; this.fen = fen; this.at = at; }
    }

    /** Thrown by a handler to end the request with this status and body. */
    static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String body;
        Reply(int status, String body) { super(null, null, false, false); this.status = status; this.body = body; }
    }

    private final String clientId, clientSecret;
    private final SecureRandom random = new SecureRandom();
    private final String merchantId;
    private final Map<String, User> users = new LinkedHashMap<>();    // by numeric id
    private final Map<String, String> codes = new HashMap<>();        // phone -> last code sent
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();  // by out trade no
    private final Map<String, RealName> realNames = new HashMap<>();  // by user_id
    private final List<Payment> payments = new ArrayList<>();
    private final Set<LocalDate> holidays = new HashSet<>();
    private boolean forced = true;
    private long clockOffset = 0;
    private int nextUserId = 1, nextOrder = 1;
    private HttpServer server;
    private volatile int port;

    public SdkStandInServer(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.merchantId = "1" + digits(9);
    }

    // ---- public API -------------------------------------------------------------------------

    public synchronized String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind", e);
        }
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        return "http://127.0.0.1:" + port;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** A new client whose interceptor sends every request to this server, keeping path and query. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    public synchronized String lastCode(String phone) { return codes.get(phone); }

    public synchronized void setTime(long epochMillis) { clockOffset = epochMillis - System.currentTimeMillis(); }

    public synchronized void advance(long millis) { clockOffset += millis; }

    public synchronized void addHoliday(LocalDate day) { holidays.add(day); }

    public synchronized void setForced(boolean forced) { this.forced = forced; }

    // ---- dispatch ---------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status; String body;
        try {
            String requestBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                body = route(ex.getRequestMethod(), path, query, requestBody, auth);
            }
            status = 200;
        } catch (Reply r) {
            status = r.status; body = r.body;
        } catch (IllegalArgumentException e) { // bad number or bad %-escape
            status = 400; body = "{\"obj\":\"{}\",\"code\":\"400\",\"msg\":\"bad request\"}";
        } catch (RuntimeException e) {
            status = 500; body = json("obj", "{}", "code", "500", "msg", String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private String route(String method, String path, Map<String, String> q, String body, String auth) {
        if (!"POST".equals(method)) throw notFound();
        Matcher rebind = REBIND.matcher(path);
        if (rebind.matches()) return rebindPhone(rebind.group(1), q, auth);
        switch (path) {
            case LOGIN + "send-verify-code": return sendVerifyCode(q);
            case LOGIN + "register": return register(parseJson(body));
            case LOGIN + "login": return login(parseJson(body));
            case LOGIN + "refresh-tokens": return refreshTokens(parseJson(body));
            case LOGIN + "change-password": return changePassword(q);
            case LOGIN + "check-verify-code": return checkVerifyCode(q, auth);
            case LOGIN + "bind-guest-user": return bindGuestUser(parseJson(body), auth);
            case PAY + "pay/alipay": return alipay(parseForm(body));
            case PAY + "pay/wechat": return wechat(parseForm(body));
            case PAY + "pay/qpay": return qpay(parseForm(body));
            case PAY + "search/order": return searchOrder(parseForm(body));
            case REALNAME + "auth": return realNameAuth(gameChecked(body));
            case REALNAME + "auth/status": return realNameStatus(gameChecked(body));
            case REALNAME + "holiday/check":
                gameChecked(body);
                return obj(json("is_legal", holidays.contains(today())));
            case REALNAME + "server/time":
                gameChecked(body);
                return obj(json("time", String.valueOf(now())));
            case REALNAME + "payment/report": return paymentReport(gameChecked(body));
            case REALNAME + "payment/record": return paymentRecord(gameChecked(body));
            case "/api/v1/authentication": return authentication(parseJson(body));
            default: throw notFound();
        }
    }

    // ---- login host -------------------------------------------------------------------------

    private String sendVerifyCode(Map<String, String> q) {
        String phone = q.getOrDefault("phoneNumber", "");
        if (!phone.matches("\\d{11}")) throw fail(400, "10003", "bad phone");
        String code = digits(6);
        codes.put(phone, code);
        // The code is only printed to standard output with the phone number, and tests read it
        // back through lastCode; unlike a real verify-code service, no text message reaches the
        // phone.
        System.out.println("[stand-in SMS] " + phone + ": " + code);
        return json("phoneNumber", phone);
    }

    private String register(JSONObject b) {
        if (!clientId.equals(b.optString("appId"))) throw new Reply(403, "{\"code\":\"403\"}");
        String source = b.optString("source"), platformId = b.optString("platformId");
        if (used(platformId)) throw fail(400, "10001", "account already exists");
        if ("Simba".equals(source)) {
            if (!rightCode(platformId, b.optString("payload"))) throw fail(400, "10003", "wrong verify code");
            codes.remove(platformId);
        } else if (!"Guest".equals(source)) {
            throw fail(400, "400", "unsupported source");
        }
        if (platformId.isEmpty()) throw fail(400, "400", "platformId missing");
        User u = newUser(source, platformId, b.optString("password"));
        return json("subject", subject(u));
    }

    private String login(JSONObject b) {
        String platformId = b.optString("platformId");
        if ("QQ".equals(b.optString("source"))) { // the password is the QQ access token: not checked
            if (platformId.isEmpty()) throw fail(400, "400", "openid missing");
            User u = findQQ(platformId);
            if (u == null) u = newUser("QQ", platformId, b.optString("password"));
            return loginAnswer(u);
        }
        User u = findAccount(platformId);
        if (u == null || "QQ".equals(u.source) || !u.password.equals(b.optString("password")))
            throw fail(401, "10002", "账号密码不匹配");
        return loginAnswer(u);
    }

    private String refreshTokens(JSONObject b) {
        String old = b.optString("refreshToken");
        Token t = refreshTokens.get(old);
        if (t == null || now() >= t.expiresAt || !users.containsKey(t.userId))
            throw fail(401, "-1002", "invalid refresh token");
        refreshTokens.remove(old);
        String[] pair = newTokens(users.get(t.userId));
        return json("subject", subject(users.get(t.userId)), "accessToken", pair[0],
                "refreshToken", pair[1], "serviceTokens", json("pay", pair[0]));
    }

    private String changePassword(Map<String, String> q) {
        String phone = q.getOrDefault("phoneNumber", "");
        User u = findAccount(phone);
        if (u == null) throw fail(400, "10001", "user not found");
        if (!rightCode(phone, q.get("verifyCode"))) throw fail(400, "10003", "wrong verify code");
        codes.remove(phone);
        u.password = q.getOrDefault("newPassword", "");
        return "{}";
    }

    private String checkVerifyCode(Map<String, String> q, String auth) {
        bearer(auth);
        String phone = q.getOrDefault("phoneNumber", "");
        if (findAccount(phone) == null) throw fail(400, "10001", "user not found");
        if (!rightCode(phone, q.get("verifyCode"))) throw fail(400, "10003", "wrong verify code");
        return "{}"; // the code is not consumed here
    }

    private String rebindPhone(String id, Map<String, String> q, String auth) {
        User u = bearer(auth);
        if (!u.id.equals(id)) throw new Reply(401, "{\"code\":\"-1002\"}");
        String newPhone = q.getOrDefault("newPhoneNumber", "");
        if (used(newPhone)) throw fail(400, "10002", "phone number already used");
        if (!rightCode(u.platformId, q.get("oldVerifyCode")) || !rightCode(newPhone, q.get("newVerifyCode")))
            throw fail(400, "10003", "wrong verify code");
        codes.remove(u.platformId);
        codes.remove(newPhone);
        u.platformId = newPhone;
        return "{}";
    }

    private String bindGuestUser(JSONObject b, String auth) {
        User u = bearer(auth);
        if (!"Guest".equals(u.source) || !u.deviceId.equals(b.optString("deviceId")))
            throw fail(400, "10004", "not this device's guest");
        String source = b.optString("source"), platformId = b.optString("platformId");
        if ("Simba".equals(source)) {
            if (used(platformId)) throw fail(400, "10001", "account already exists");
            if (!rightCode(platformId, b.optString("payload"))) throw fail(400, "10003", "wrong verify code");
            codes.remove(platformId);
            u.source = "Simba"; u.platformId = platformId; u.password = b.optString("password");
            return "{}";
        }
        if ("QQ".equals(source)) {
            if (platformId.isEmpty()) throw fail(400, "400", "openid missing");
            if (findQQ(platformId) != null) throw fail(400, "10005", "third-party account already registered");
            u.source = "QQ"; u.platformId = platformId; u.password = b.optString("password");
            return loginAnswer(u);
        }
        throw fail(400, "400", "unsupported source");
    }

    private User newUser(String source, String platformId, String password) {
        User u = new User(String.valueOf(nextUserId++), source, platformId, password, "device-" + hex(8));
        users.put(u.id, u);
        return u;
    }

    /** The first non-QQ user with this platformId (phone or guest name); QQ openids are looked up apart. */
    private User findAccount(String platformId) {
        for (User u : users.values()) if (!"QQ".equals(u.source) && u.platformId.equals(platformId)) return u;
        return null;
    }

    private boolean used(String platformId) {
        for (User u : users.values()) if (u.platformId.equals(platformId)) return true;
        return false;
    }

    private User findQQ(String openid) {
        for (User u : users.values()) if ("QQ".equals(u.source) && u.platformId.equals(openid)) return u;
        return null;
    }

    private boolean rightCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(phone));
    }

    /** Issues a new access/refresh pair for the user: {access, refresh}. */
    private String[] newTokens(User u) {
        String access = hex(16), refresh = hex(16);
        accessTokens.put(access, new Token(u.id, now() + ACCESS_TTL));
        refreshTokens.put(refresh, new Token(u.id, now() + REFRESH_TTL));
        return new String[] {access, refresh};
    }

    private String loginAnswer(User u) {
        String[] pair = newTokens(u);
        return json("subject", subject(u), "accessToken", pair[0], "refreshToken", pair[1],
                "serviceTokens", json("pay", pair[0]), "payload", json("deviceId", u.deviceId));
    }

    private User bearer(String auth) {
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Token t = accessTokens.get(token);
        if (t == null || !users.containsKey(t.userId)) throw fail(401, "-1002", "invalid token");
        if (now() >= t.expiresAt) throw fail(401, "-1001", "token expired");
        return users.get(t.userId);
    }

    private static String subject(User u) { return "simba_" + u.id; }

    // ---- pay host ---------------------------------------------------------------------------

    private Order newOrder(Map<String, String> f, String channel) {
        if (!clientId.equals(f.get("client_id"))) throw fail(403, "403", "unknown client");
        String userId = f.getOrDefault("user_id", "");
        Token t = accessTokens.get(f.getOrDefault("access_token", ""));
        if (t == null || now() >= t.expiresAt || !t.userId.equals(userId)) throw fail(401, "-1002", "invalid token");
        Order o = new Order(String.format("ORD%06d%s", nextOrder++, hex(4)), userId,
                f.getOrDefault("prop_id", ""), f.getOrDefault("cp_order_id", ""), channel);
        orders.put(o.outTradeNo, o);
        return o;
    }

    private String alipay(Map<String, String> f) {
        Order o = newOrder(f, "alipay");
        String info = "app_id=" + enc("ali-" + clientId) + "&out_trade_no=" + enc(o.outTradeNo)
                + "&subject=" + enc(o.propId) + "&body=" + enc(o.cpOrderId) + "&timestamp=" + now() / 1000;
        return json("orderInfo", info, "outtradeno", o.outTradeNo);
    }

    private String wechat(Map<String, String> f) {
        Order o = newOrder(f, "wechat");
        String appid = "wx" + md5(clientId).substring(0, 16), nonce = hex(16), prepay = "wx" + hex(14);
        String ts = String.valueOf(now() / 1000);
        String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + merchantId + "&prepayid=" + prepay + "&timestamp=" + ts);
        return json("appid", appid, "noncestr", nonce, "partnerid", merchantId, "prepayid", prepay,
                "sign", sign, "timestamp", ts, "outtradeno", o.outTradeNo);
    }

    private String qpay(Map<String, String> f) {
        Order o = newOrder(f, "qpay");
        String appid = "1" + Long.toString(Long.parseLong(md5(clientId).substring(0, 8), 16));
        String nonce = hex(16), prepay = "qp" + hex(14);
        long ts = now() / 1000;
        String sign = md5("appId=" + appid + "&bargainorId=" + merchantId + "&nonce=" + nonce
                + "&tokenId=" + prepay + "&timeStamp=" + ts);
        return json("appid", appid, "nonce_str", nonce, "timestamp", ts, "prepay_id", prepay,
                "partner_id", merchantId, "sign", sign, "sign_type", "HMAC-SHA1", "out_trade_no", o.outTradeNo);
    }

    private String searchOrder(Map<String, String> f) {
        Order o = orders.get(f.getOrDefault("out_trade_no", ""));
        if (o == null) throw fail(404, "3000", "order not found");
        return json("out_trade_no", o.outTradeNo, "paid", o.paid);
    }

    // ---- real-name and anti-addiction hosts ---------------------------------------------------

    /** Parses a real-name body; when it names a game_id, that game and its secret must match. */
    private JSONObject gameChecked(String body) {
        JSONObject b;
        try {
            b = parseJson(body);
        } catch (Reply r) {
            throw objFail(400, "400", "bad json");
        }
        if (b.has("game_id") && (!clientId.equals(b.optString("game_id")) || !clientSecret.equals(b.optString("game_secret"))))
            throw objFail(403, "403", "bad game");
        return b;
    }

    private String realNameAuth(JSONObject b) {
        String userId = b.optString("user_id"), name = b.optString("real_name").trim(), id = b.optString("id_number").trim();
        if (name.isEmpty()) throw objFail(400, "110002", "real name missing");
        LocalDate birth = birthDate(id);
        if (birth == null || birth.isAfter(today())) throw objFail(400, "110003", "bad id number");
        if (realNames.containsKey(userId)) throw objFail(400, "110005", "already authenticated");
        int age = Period.between(birth, today()).getYears();
        realNames.put(userId, new RealName(name, id, age));
        return obj(json("age", age));
    }

    private String realNameStatus(JSONObject b) {
        RealName r = realNames.get(b.optString("user_id"));
        return obj(json("authed", r != null, "forced", forced, "age", r == null ? 0 : r.age));
    }

    private String paymentReport(JSONObject b) {
        long fen;
        try {
            fen = Long.parseLong(b.optString("pay_fen", "0").trim());
        } catch (NumberFormatException e) {
            fen = 0;
        }
        if (fen <= 0) throw objFail(400, "400", "pay_fen must be positive");
        payments.add(new Payment(b.optString("user_id"), fen, now()));
        return obj("{}");
    }

    private String paymentRecord(JSONObject b) {
        String userId = b.optString("user_id");
        YearMonth month = YearMonth.from(today());
        long sum = 0;
        for (Payment p : payments)
            if (p.userId.equals(userId) && YearMonth.from(dateOf(p.at)).equals(month)) sum += p.fen;
        return obj(json("paid_fen", sum));
    }

    private String authentication(JSONObject b) {
        RealName r = realNames.get(b.optString("userId"));
        if (r == null) throw fail(404, "404", "not authenticated");
        return json("age", r.age);
    }

    /** The birth date of an 18-character ID number (17 digits + digit or X), or null. */
    private static LocalDate birthDate(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return null;
        try {
            return LocalDate.parse(id.substring(6, 14), BIRTH);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Wraps a result object, as a JSON string, in "obj". */
    private static String obj(String resultJson) { return json("obj", resultJson); }

    // ---- helpers ----------------------------------------------------------------------------

    private long now() { return System.currentTimeMillis() + clockOffset; }

    private static LocalDate dateOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private LocalDate today() { return dateOf(now()); }

    private static Reply notFound() { return new Reply(404, "{\"code\":\"404\",\"msg\":\"not found\"}"); }

    private static Reply fail(int status, String code, String msg) {
        return new Reply(status, json("code", code, "msg", msg));
    }

    private static Reply objFail(int status, String code, String msg) {
        return new Reply(status, json("obj", "{}", "code", code, "msg", msg));
    }

    /** Builds a flat JSON object from key/value pairs; strings are quoted, numbers and booleans are not. */
    private static String json(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(JSONObject.quote((String) kv[i])).append(':');
            Object v = kv[i + 1];
            sb.append(v instanceof Number || v instanceof Boolean ? v.toString() : JSONObject.quote(String.valueOf(v)));
        }
        return sb.append('}').toString();
    }

    private static JSONObject parseJson(String body) {
        if (body == null || body.isBlank()) return new JSONObject();
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw fail(400, "400", "bad json");
        }
    }

    /** Parses a query string or an application/x-www-form-urlencoded body (UTF-8). */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
