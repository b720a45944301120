package com.b3g.banking.umnia.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the bank's servers, which can't be had here: the API gateway (ApiConfig.BASE_URL,
 * over HTTPS with the certificate the app pins, R.raw.cert), and the other hosts the app names
 * (allowance service, card top-up page, account-opening flow server), over plain HTTP. Both listen
 * on 127.0.0.1 with a free port and share one dispatcher. Its state starts from seed.json and every
 * answer is computed from that state and the request; each part of the app registers its own
 * endpoints in a {@link Routes} class listed in {@link #PARTS}.
 */
public final class BankServer extends Dispatcher {

    /** An endpoint: computes the answer to one request. */
    public interface Handler {
        /** Returns a MockResponse as is, or any other object sent as JSON with status 200. */
        Object handle(Req request) throws Exception;
    }

    /** The endpoints of one part of the app. */
    public interface Routes {
        void register(BankServer server);
    }

    /** Each part's endpoints, one class a part. */
    private static final Routes[] PARTS = {
            new LoginRoutes(), new AccountsRoutes(), new TransferRoutes(), new CardRoutes(),
            new PaymentRoutes(), new ChequeRoutes(), new ServiceRoutes(), new FlowRoutes(),
            new DocReaderRoutes(), new FaceRoutes(),
    };

    /** The API gateway's path on the HTTPS server. */
    public static final String API = "/gateway/api/";

    private static BankServer instance;

    public final Gson gson = new Gson();
    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** What the server did, in order: OTPs sent, payments made; read by tests and the start example. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** The bank's state, fresh from seed.json after each {@link #reset()}. */
    public JsonObject state;
    private String lastOtp;

    /** The one server of this JVM, started on first use, with the app's settings pointed at it. */
    public static synchronized BankServer get() {
        if (instance == null) {
            instance = new BankServer();
            instance.start();
        }
        return instance;
    }

    private void start() {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = BankServer.class.getResourceAsStream("server.p12")) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.useHttps(ssl.getSocketFactory(), false);
            https.setDispatcher(this);
            http.setDispatcher(this);
            https.start(InetAddress.getByName("127.0.0.1"), 0);
            http.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        // The settings the app reads where its base URLs are computed (ApiConfig, FlowConfig).
        System.setProperty("umnia.base_url", httpsUrl(API));
        System.setProperty("umnia.base_url_dotation", httpUrl("/dotation/api/"));
        System.setProperty("umnia.base_url_alimentation", httpUrl("/topup/"));
        String flow = httpUrl("/");
        System.setProperty("umnia.flow_base_url", flow.substring(0, flow.length() - 1));
        mainThreadCallbacks();
        for (Routes part : PARTS) {
            part.register(this);
        }
        reset();
    }

    /**
     * On a phone Retrofit delivers callbacks on the main thread; it picks that by the VM's name,
     * which is not "Dalvik" under Robolectric. OkHttp's platform is chosen first with the real
     * name, then Retrofit's with the phone's, so the app's callbacks run where they would on a phone.
     */
    private static void mainThreadCallbacks() {
        try {
            okhttp3.internal.platform.Platform.Companion.get();
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, BankServer.class.getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts again from the seed: state, OTPs, sessions and log. */
    public synchronized BankServer reset() {
        try (InputStream in = BankServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        otps.clear();
        tokens.clear();
        log.clear();
        lastOtp = null;
        return this;
    }

    /** Registers an endpoint of the API gateway, by method and path below {@link #API}. */
    public void api(String method, String path, Handler handler) {
        on(method, API + path, handler);
    }

    /**
     * Registers an endpoint by method and full path (without query), on either server; a last
     * segment "*" stands for a path parameter.
     */
    public void on(String method, String path, Handler handler) {
        routes.put(method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT), handler);
    }

    /** The URL of a path on the HTTPS server (the gateway's host). */
    public String httpsUrl(String path) {
        return https.url(path).newBuilder().host("127.0.0.1").build().toString();
    }

    /** The URL of a path on the plain HTTP server. */
    public String httpUrl(String path) {
        return http.url(path).newBuilder().host("127.0.0.1").build().toString();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest recorded) {
        Req request = new Req(this, recorded);
        String key = recorded.getMethod() + " " + request.path.toLowerCase(Locale.ROOT);
        Handler handler = routes.get(key);
        if (handler == null) {
            // A path parameter: the route registered with "*" as its last segment.
            handler = routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*");
        }
        if (handler == null) {
            log.add("404 " + recorded.getMethod() + " " + recorded.getPath());
            return new MockResponse().setResponseCode(404);
        }
        try {
            Object answer = handler.handle(request);
            if (answer instanceof MockResponse) {
                return (MockResponse) answer;
            }
            String body = answer instanceof JsonElement ? answer.toString() : gson.toJson(answer);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
        } catch (Exception e) {
            log.add("500 " + recorded.getPath() + " " + e);
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    // ---- answers in the shape of the app's B3GResponse* models ----

    /** A success envelope: StatusCode "000" with the result. */
    public JsonObject ok(Object result) {
        return envelope("000", result, null);
    }

    /** A refusal envelope with the given status code and label. */
    public JsonObject fail(String statusCode, String label) {
        return envelope(statusCode, null, label);
    }

    /** An envelope with one validation entry (Attribute, Value). */
    public JsonObject envelope(String statusCode, Object result, String label) {
        JsonObject envelope = new JsonObject();
        envelope.add("Result", result == null ? JsonNull.INSTANCE : gson.toJsonTree(result));
        envelope.addProperty("StatusCode", statusCode);
        envelope.add("validation", new JsonArray());
        envelope.addProperty("Label", label);
        return envelope;
    }

    // ---- the seed's customers, accounts and cards ----

    /** The status of a refusal for a request without a live session. */
    public static final String UNAUTHORIZED = "401";

    /** The customer with this id (the identifier typed at login), or null. */
    public synchronized JsonObject customer(String id) {
        return id == null ? null : first(state.getAsJsonArray("customers"), "Id", id);
    }

    /** The customer's accounts (Models.AccountVm shape), in seed order. */
    public synchronized JsonArray accountsOf(String customerId) {
        return all(state.getAsJsonArray("accounts"), "CustomerId", customerId);
    }

    /** The account with this number, or null. */
    public synchronized JsonObject account(String accountNumber) {
        return accountNumber == null ? null : first(state.getAsJsonArray("accounts"), "AccountNumber", accountNumber);
    }

    /** The customer's cards (Models.Card shape), in seed order. */
    public synchronized JsonArray cardsOf(String customerId) {
        return all(state.getAsJsonArray("cards"), "CustomerId", customerId);
    }

    /** The first object of the array whose member has the value, or null. */
    public static JsonObject first(JsonArray array, String member, String value) {
        JsonArray found = all(array, member, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The objects of the array whose member has the value (the same objects, not copies). */
    public static JsonArray all(JsonArray array, String member, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : array) {
            JsonElement field = element.getAsJsonObject().get(member);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                found.add(element);
            }
        }
        return found;
    }

    // ---- sessions ----

    /** Opens a session for a customer id and returns its fresh token. */
    public synchronized String openSession(String customerId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, customerId);
        return token;
    }

    /** The customer id of a session token, or null. */
    public synchronized String sessionCustomer(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- one-time codes ----

    /** Makes a fresh 6-digit code for a key (customer and operation), "sends" it by logging it. */
    public synchronized String issueOtp(String key) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otps.put(key, code);
        lastOtp = code;
        log.add("OTP " + key + " " + code);
        return code;
    }

    /** True when the code is the one last sent for the key; a right code is used up. */
    public synchronized boolean checkOtp(String key, String code) {
        boolean right = code != null && code.equals(otps.get(key));
        if (right) {
            otps.remove(key);
        }
        return right;
    }

    /** The code last sent, as the customer would read it on the phone. */
    public synchronized String lastOtp() {
        return lastOtp;
    }

    // ---- for tests and the start example ----

    /** Idles the main looper until the condition holds (a Retrofit call answered), 10 s at most. */
    public static boolean await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
