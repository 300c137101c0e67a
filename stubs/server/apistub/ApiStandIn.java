// Stand-in for the app's REST API server, which can't be had here. It serves on loopback, through
// okhttp's MockWebServer, the endpoints that the app calls, doing the real work on the data in
// stubs/api-data.json: tokens for a login, 401 for an unknown or replaced token, the token user's
// profile and avatar, languages, the premium offer, offer prices, payments that store a premium,
// and the what's-new list with an ETag.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ApiStandIn extends Dispatcher {

    private static final File DIR = new File("stubs");
    private static final String ANONYMOUS = "anonymous";

    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final Map<String, JsonObject> userByToken = new HashMap<>();
    private final Map<JsonObject, String> tokenByUser = new HashMap<>();
    private final Map<JsonObject, Date> premiumTo = new HashMap<>();

    public ApiStandIn() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "api-data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server.setDispatcher(this);
        server.start();
    }

    /** The data the stand-in serves; changes take effect at the next request. */
    public JsonObject data() {
        return data;
    }

    public String baseUrl() {
        return server.url("/").toString();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String route = request.getMethod() + " " + request.getRequestUrl().encodedPath();
        switch (route) {
            case "POST /api/auth/tokens":
                Map<String, String> form = form(request);
                return issueToken(find("login", form.get("login"), "password", form.get("password")));
            case "POST /api/auth/facebook":
            case "POST /api/auth/google":
                return issueToken(find("accessToken", form(request).get("accessToken"), null, null));
            default:
                break;
        }
        if (route.startsWith("GET /api/avatars/")) {
            return avatar(request.getRequestUrl().pathSegments().get(2));
        }
        String token = token(request);
        JsonObject user = userByToken.get(token);
        if (user == null && !ANONYMOUS.equals(token)) {
            return error(401, "Unknown or expired token");
        }
        switch (route) {
            case "GET /api/languages":
                return json(data.get("languages"));
            case "GET /api/premiums":
                return json(data.get("premium"));
            case "GET /api/offer/price":
                String promo = request.getRequestUrl().queryParameter("promo");
                return json(data.getAsJsonObject("prices").get("true".equals(promo) ? "promo" : "regular"));
            case "GET /api/whatsnew":
                return whatsNew(request);
            case "GET /api/users/me":
                return user == null ? error(401, "This needs a signed-in user") : profile(user);
            case "POST /api/payments":
                return user == null ? error(401, "This needs a signed-in user") : pay(user, request);
            default:
                return error(404, "Not found");
        }
    }

    private MockResponse profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("fullName", user.get("fullName").getAsString());
        profile.addProperty("image", baseUrl() + "api/avatars/" + user.get("id").getAsInt() + ".png");
        return json(profile);
    }

    /** The token part of "token+gsuffix", or "anonymous". */
    private static String token(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        return header == null || !header.contains("+g") ? null : header.substring(0, header.indexOf("+g"));
    }

    private JsonObject find(String key, String value, String secondKey, String secondValue) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (value != null && value.equals(user.get(key).getAsString())
                    && (secondKey == null || user.get(secondKey).getAsString().equals(secondValue))) {
                return user;
            }
        }
        return null;
    }

    /** A new token replaces the user's previous one, which then gets 401. */
    private MockResponse issueToken(JsonObject user) {
        if (user == null) {
            return error(400, "Wrong login or password");
        }
        userByToken.remove(tokenByUser.get(user));
        String token = UUID.randomUUID().toString().replace("-", "");
        userByToken.put(token, user);
        tokenByUser.put(user, token);
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        return json(body);
    }

    /** The premium runs from its current end, or now, for the product's days. */
    private MockResponse pay(JsonObject user, RecordedRequest request) {
        JsonObject payment = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        JsonElement productId = payment.get("productId");
        JsonElement days = productId == null ? null : data.getAsJsonObject("productDays").get(productId.getAsString());
        if (days == null || payment.get("purchaseToken") == null) {
            return error(400, "Unknown product or no purchase token");
        }
        Date now = new Date();
        Date from = premiumTo.containsKey(user) && premiumTo.get(user).after(now) ? premiumTo.get(user) : now;
        Date validTo = new Date(from.getTime() + days.getAsLong() * 24 * 3600 * 1000);
        premiumTo.put(user, validTo);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject premium = new JsonObject();
        premium.addProperty("valid", true);
        premium.addProperty("validTo", format.format(validTo));
        premium.addProperty("school", false);
        return json(premium);
    }

    private MockResponse whatsNew(RecordedRequest request) {
        JsonArray list = data.getAsJsonArray("whatsNew");
        String eTag = "\"" + sha1(list.toString()) + "\"";
        if (eTag.equals(request.getHeader("If-None-Match"))) {
            return new MockResponse().setResponseCode(304).setHeader("ETag", eTag);
        }
        return json(list).setHeader("ETag", eTag);
    }

    private MockResponse avatar(String fileName) {
        JsonObject user = find("id", fileName.replace(".png", ""), null, null);
        if (user == null) {
            return error(404, "No such avatar");
        }
        try {
            byte[] image = Files.readAllBytes(new File(DIR, user.get("avatar").getAsString()).toPath());
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image));
        } catch (IOException e) {
            return error(500, e.getMessage());
        }
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        try {
            for (String pair : request.getBody().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new Gson().toJson(body));
    }

    private static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return json(body).setResponseCode(code);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
