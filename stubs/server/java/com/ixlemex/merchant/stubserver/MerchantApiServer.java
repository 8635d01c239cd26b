package com.ixlemex.merchant.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the merchant API server that the app reaches through net/ApiService, which cannot
 * be had here. It answers each ApiService endpoint from its data file (merchants.json, loaded from
 * the class path, else from the file named by the system property merchant.api.data) and from the
 * request, keeping its changes (used coupons, payment requests) in memory until it stops. It uses
 * no Android and no app class, so it runs on a plain JVM:
 * {@code java -cp <classes>:<gson.jar> com.ixlemex.merchant.stubserver.MerchantApiServer [port]}.
 */
public final class MerchantApiServer {

    // The app's Coupon.STATUS_VALID and STATUS_USED, and Coupon.PAGE_SIZE
    private static final String STATUS_VALID = "\u0645\u0639\u062a\u0628\u0631";
    private static final String STATUS_USED  = "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0634\u062f\u0647";
    private static final int    PAGE_SIZE    = 25;

    private static final Pattern MERCHANT_PRODUCTS = Pattern.compile("/api/merchants/(\\d+)/products");
    private static final Pattern PRODUCT           = Pattern.compile("/api/products/(\\d+)(/coupons|/coupons/search|/payments|/payment_requests)?");

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<JsonObject> paymentRequests = new ArrayList<>();
    private final HttpServer server;

    private MerchantApiServer(int port) throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts on 127.0.0.1; port 0 takes a free port. Each server starts from the data file afresh.
     */
    public static MerchantApiServer start(int port) throws IOException {
        MerchantApiServer apiServer = new MerchantApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MerchantApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Merchant API stand-in listening on " + apiServer.url());
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = MerchantApiServer.class.getResourceAsStream("/merchants.json");
        if (in == null) {
            in = new FileInputStream(System.getProperty("merchant.api.data", "stubs/server/merchants.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    //<editor-fold desc="Routing">
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/api/sessions")) {
                if (checkMethod(exchange, "POST")) {
                    createSession(exchange);
                }
                return;
            }
            JsonObject merchant = authenticate(exchange);
            if (merchant == null) {
                send(exchange, HttpURLConnection.HTTP_UNAUTHORIZED, error("Wrong X-User-Email or X-User-Token."));
                return;
            }
            Matcher matcher;
            if ((matcher = MERCHANT_PRODUCTS.matcher(path)).matches()) {
                if (checkMethod(exchange, "GET")) {
                    merchantProducts(exchange, merchant, Long.parseLong(matcher.group(1)));
                }
            } else if (path.equals("/api/coupons/search")) {
                if (checkMethod(exchange, "GET")) {
                    send(exchange, HttpURLConnection.HTTP_OK, searchCoupons(merchant, null, query.get("code")));
                }
            } else if (path.equals("/api/coupons/invalidate")) {
                if (checkMethod(exchange, "POST")) {
                    invalidate(exchange, merchant);
                }
            } else if ((matcher = PRODUCT.matcher(path)).matches()) {
                JsonObject product = findProduct(merchant, Long.parseLong(matcher.group(1)));
                String rest = matcher.group(2) == null ? "" : matcher.group(2);
                if (!checkMethod(exchange, rest.equals("/payment_requests") ? "POST" : "GET")) {
                    return;
                }
                if (product == null) {
                    send(exchange, HttpURLConnection.HTTP_NOT_FOUND, error("No such product."));
                } else if (rest.isEmpty()) {
                    send(exchange, HttpURLConnection.HTTP_OK, productJson(product));
                } else if (rest.equals("/coupons")) {
                    send(exchange, HttpURLConnection.HTTP_OK, couponPage(product, query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1));
                } else if (rest.equals("/coupons/search")) {
                    send(exchange, HttpURLConnection.HTTP_OK, searchCoupons(merchant, product, query.get("code")));
                } else if (rest.equals("/payments")) {
                    send(exchange, HttpURLConnection.HTTP_OK, payments(product));
                } else {
                    send(exchange, HttpURLConnection.HTTP_CREATED, recordPaymentRequest(product));
                }
            } else {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, error("No such endpoint."));
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, error("Bad request: " + e.getMessage()));
        }
    }

    private boolean checkMethod(HttpExchange exchange, String method) throws IOException {
        if (!exchange.getRequestMethod().equals(method)) {
            send(exchange, HttpURLConnection.HTTP_BAD_METHOD, error("Use " + method + "."));
            return false;
        }
        return true;
    }
    //</editor-fold>


    //<editor-fold desc="Log in">
    private void createSession(HttpExchange exchange) throws IOException {
        JsonObject auth = readBody(exchange);
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            if (text(merchant, "email").equals(text(auth, "email")) && text(merchant, "password").equals(text(auth, "password"))) {
                JsonObject user = new JsonObject();
                user.addProperty("email", text(merchant, "email"));
                user.addProperty("authentication_token", text(merchant, "authentication_token"));
                user.addProperty("merchant_id", merchant.get("id").getAsLong());
                user.addProperty("merchant_name", text(merchant, "name"));
                JsonObject wrapper = new JsonObject();
                wrapper.add("user", user);
                send(exchange, HttpURLConnection.HTTP_OK, wrapper);
                return;
            }
        }
        send(exchange, HttpURLConnection.HTTP_UNAUTHORIZED, error("Wrong email or password."));
    }

    private JsonObject authenticate(HttpExchange exchange) {
        String email = exchange.getRequestHeaders().getFirst("X-User-Email");
        String token = exchange.getRequestHeaders().getFirst("X-User-Token");
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            if (text(merchant, "email").equals(email) && text(merchant, "authentication_token").equals(token)) {
                return merchant;
            }
        }
        return null;
    }
    //</editor-fold>


    //<editor-fold desc="Products">
    private void merchantProducts(HttpExchange exchange, JsonObject merchant, long merchantId) throws IOException {
        if (merchant.get("id").getAsLong() != merchantId) {
            send(exchange, HttpURLConnection.HTTP_FORBIDDEN, error("Not your merchant."));
            return;
        }
        JsonArray products = new JsonArray();
        for (JsonObject product : objects("products", "merchant_id", merchantId)) {
            products.add(productJson(product));
        }
        send(exchange, HttpURLConnection.HTTP_OK, products);
    }

    private JsonObject findProduct(JsonObject merchant, long productId) {
        for (JsonObject product : objects("products", "merchant_id", merchant.get("id").getAsLong())) {
            if (product.get("id").getAsLong() == productId) {
                return product;
            }
        }
        return null;
    }

    /**
     * The product as Product reads it: without merchant_id, with its coupons and payments counted.
     */
    private JsonObject productJson(JsonObject product) {
        JsonObject answer = copy(product);
        answer.remove("merchant_id");
        long productId = product.get("id").getAsLong();
        answer.addProperty("coupons_number", objects("coupons", "product_id", productId).size());
        answer.addProperty("payments_number", objects("payments", "product_id", productId).size());
        return answer;
    }
    //</editor-fold>


    //<editor-fold desc="Coupons">
    private JsonArray couponPage(JsonObject product, int page) {
        List<JsonObject> coupons = objects("coupons", "product_id", product.get("id").getAsLong());
        JsonArray answer = new JsonArray();
        for (int i = Math.max(page - 1, 0) * PAGE_SIZE; page >= 1 && i < Math.min(page * PAGE_SIZE, coupons.size()); i++) {
            answer.add(couponJson(coupons.get(i)));
        }
        return answer;
    }

    /**
     * A full code ("AB-CD-EF(12)") finds the coupons it matches as Coupon.matches does, against
     * the code with its control code hidden, so the control code is checked only on invalidation.
     * Any other text finds the coupons whose hidden code holds it. Case is ignored. product null
     * searches all the merchant's products.
     */
    private JsonArray searchCoupons(JsonObject merchant, JsonObject product, String code) {
        if (code == null) {
            throw new IllegalStateException("code is missing");
        }
        String searched = code.trim().toUpperCase(Locale.US);
        boolean fullCode = searched.indexOf('(') != -1 && searched.indexOf('(') < searched.indexOf(')');
        JsonArray answer = new JsonArray();
        for (JsonObject coupon : merchantCoupons(merchant)) {
            String hidden = hideControlCode(text(coupon, "merchant_code")).toUpperCase(Locale.US);
            if ((product == null || coupon.get("product_id").getAsLong() == product.get("id").getAsLong())
                    && (fullCode ? matches(searched, hidden) : hidden.contains(searched))) {
                answer.add(couponJson(coupon));
            }
        }
        return answer;
    }

    /**
     * Answers {status: success|used|failure, coupon}; the coupon is left out only when the
     * merchant has no coupon of that id.
     */
    private void invalidate(HttpExchange exchange, JsonObject merchant) throws IOException {
        JsonObject request = readBody(exchange);
        if (!request.has("id")) {
            throw new IllegalStateException("id is missing");
        }
        long id = request.get("id").getAsLong();
        String controlCode = request.has("control_code") && !request.get("control_code").isJsonNull()
                ? request.get("control_code").getAsString() : null;
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failure");
        for (JsonObject coupon : merchantCoupons(merchant)) {
            if (coupon.get("id").getAsLong() == id) {
                String status = text(coupon, "display_status");
                if (status.equals(STATUS_USED)) {
                    answer.addProperty("status", "used");
                } else if (status.equals(STATUS_VALID) && controlCode != null && controlCode.equals(controlCode(text(coupon, "merchant_code")))) {
                    coupon.addProperty("display_status", STATUS_USED);
                    answer.addProperty("status", "success");
                }
                answer.add("coupon", couponJson(coupon));
            }
        }
        send(exchange, HttpURLConnection.HTTP_OK, answer);
    }

    private List<JsonObject> merchantCoupons(JsonObject merchant) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject product : objects("products", "merchant_id", merchant.get("id").getAsLong())) {
            coupons.addAll(objects("coupons", "product_id", product.get("id").getAsLong()));
        }
        return coupons;
    }

    /**
     * The coupon as Coupon reads it: its product's coupon_title as title, its control code hidden.
     */
    private JsonObject couponJson(JsonObject coupon) {
        JsonObject answer = copy(coupon);
        answer.addProperty("title", text(objects("products", "id", coupon.get("product_id").getAsLong()).get(0), "coupon_title"));
        answer.addProperty("merchant_code", hideControlCode(text(coupon, "merchant_code")));
        return answer;
    }

    // As Coupon.hideControlCode: '_' for each character between the first '(' and ')'
    private static String hideControlCode(String code) {
        int start = code.indexOf('(');
        int end = code.indexOf(')');
        if (start == -1 || end == -1 || start >= end) {
            return code;
        }
        StringBuilder builder = new StringBuilder(code);
        for (int i = start + 1; i < end; i++) {
            builder.setCharAt(i, '_');
        }
        return builder.toString();
    }

    private static String controlCode(String code) {
        int start = code.indexOf('(');
        int end = code.indexOf(')');
        return start == -1 || end == -1 || start >= end ? null : code.substring(start + 1, end);
    }

    // As Coupon.matches: equal lengths, and an '_' on either side matches any character
    private static boolean matches(String testCode, String sampleCode) {
        if (testCode.length() != sampleCode.length()) {
            return false;
        }
        for (int i = 0; i < testCode.length(); i++) {
            char testChar = testCode.charAt(i);
            char sampleChar = sampleCode.charAt(i);
            if (testChar != '_' && sampleChar != '_' && testChar != sampleChar) {
                return false;
            }
        }
        return true;
    }
    //</editor-fold>


    //<editor-fold desc="Payments">
    private JsonArray payments(JsonObject product) {
        JsonArray answer = new JsonArray();
        for (JsonObject payment : objects("payments", "product_id", product.get("id").getAsLong())) {
            answer.add(copy(payment));
        }
        return answer;
    }

    private JsonObject recordPaymentRequest(JsonObject product) {
        JsonObject request = new JsonObject();
        request.addProperty("id", paymentRequests.size() + 1);
        request.addProperty("product_id", product.get("id").getAsLong());
        request.addProperty("request_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        paymentRequests.add(request);
        return request;
    }
    //</editor-fold>


    //<editor-fold desc="Helpers">
    private List<JsonObject> objects(String list, String field, long value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(field).getAsLong() == value) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    private static JsonObject copy(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            copy.add(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            if (body == null) {
                throw new IllegalStateException("body is missing");
            }
            return body;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                              URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
    //</editor-fold>
}
