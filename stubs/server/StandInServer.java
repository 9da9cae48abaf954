package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had: an HTTP server on 127.0.0.1 that answers the endpoints the
 * app calls in the {code, msg, data, page} envelope that HttpMaster2 parses. Every answer is computed from the
 * server's own state, seeded from stubs/server/seed.json (or the file named by the system property
 * lemonpet.server_seed). start() points the app's base URL setting (app.net.ApiHelper) at it.
 * Each endpoint is one entry of ROUTES: "METHOD /path" (a trailing "/*" takes the rest of the path as an argument).
 * Each area keeps its routes and state helpers in a file of its own beside this one (a static register(ROUTES)
 * called from the block below), sharing the users, pets and coins of this state.
 */
public final class StandInServer {

    public static final String SEED_PROPERTY = "lemonpet.server_seed";
    public static final String BASE_URL_PROPERTY = "lemonpet.base_url";

    interface Route {
        /** Returns the envelope to send. */
        JsonObject answer(Request request);
    }

    /** One call: its path argument (after a "/*" route) and its query and form parameters. */
    static final class Request {
        final String tail;
        final Map<String, String> params;

        Request(String tail, Map<String, String> params) {
            this.tail = tail;
            this.params = params;
        }

        String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String baseUrl;
    private static int lastPort;
    private static ExecutorService executor;
    static JsonObject state;

    static {
        ROUTES.put("GET /v5/system/login", r -> ok(systemLogin()));
        ROUTES.put("GET /v5/pet/home", r -> ok(petHome()));
        ROUTES.put("GET /v5/pet/list", StandInServer::petList);
        ROUTES.put("GET /v5/pet/detail/*", StandInServer::petDetail);
        ROUTES.put("POST /v5/user/third-login", StandInServer::thirdLogin);
        ROUTES.put("POST /v5/user/validate-token", r -> userOf(r) == null ? tokenInvalid() : ok(new JsonPrimitive("ok")));
        ROUTES.put("GET /v5/user/detail-info", StandInServer::userDetail);
        GpPetRoutes.register(ROUTES);
        FeedRoutes.register(ROUTES);
        HeartRoutes.register(ROUTES);
        PetsRoutes.register(ROUTES);
        AccountRoutes.register(ROUTES);
        AdRoutes.register(ROUTES);
        MineRoutes.register(ROUTES);
        FreePetDetailRoutes.register(ROUTES);
        FphomeRoutes.register(ROUTES);
        GpdetailRoutes.register(ROUTES);
        PayRoutes.register(ROUTES);
        FeedtopRoutes.register(ROUTES);
    }

    private StandInServer() {
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free one) with the seeded state, sets the base URL setting to it
     * and returns that URL.
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        String seedPath = System.getProperty(SEED_PROPERTY, "stubs/server/seed.json");
        state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        server = bind(port);
        server.createContext("/", StandInServer::handle);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        lastPort = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + lastPort + "/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        PetsRoutes.seedPets();
        AdRoutes.pointDkzmHere();
        return baseUrl;
    }

    /**
     * Port 0 takes the port of this JVM's previous start while it is free: the app keeps the API proxies it made for
     * a base URL (ServiceCache), so a test class that starts the server again is answered at the same address.
     */
    private static HttpServer bind(int port) throws IOException {
        if (port == 0 && lastPort != 0) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
            } catch (IOException taken) {
                // another process has it now: any free port
            }
        }
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    /** The base URL the server answers on, without the trailing slash. */
    static String origin() {
        return baseUrl.substring(0, baseUrl.length() - 1);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseParams(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            FphomeRoutes.parseMultipart(contentType, exchange.getRequestBody().readAllBytes(), params);
        }
        String method = exchange.getRequestMethod();
        byte[] file;
        synchronized (StandInServer.class) {
            file = path.endsWith(".zip") ? PetsRoutes.resourceZip(path)
                    : path.endsWith(".apk") ? FphomeRoutes.releaseApk(path) : null;
            file = file == null && path.endsWith(".zip") ? FlashRoutes.flashZip(path) : file;
        }
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject envelope;
        int status = 200;
        synchronized (StandInServer.class) {
            Route route = ROUTES.get(method + " " + path);
            String tail = null;
            if (route == null) {
                int slash = path.lastIndexOf('/');
                if (slash > 0) {
                    route = ROUTES.get(method + " " + path.substring(0, slash) + "/*");
                    tail = path.substring(slash + 1);
                }
            }
            if (route == null) {
                status = 404;
                envelope = error(404, "no such endpoint: " + method + " " + path);
            } else {
                PayRoutes.settleAlipayOrders();
                envelope = route.answer(new Request(tail, params));
            }
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseParams(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
            // all the values of a name, joined by commas, under "name[]" (an array parameter: petId=1&petId=2)
            into.merge(key + "[]", value, (before, next) -> before + "," + next);
        }
    }

    static JsonObject ok(JsonElement data) {
        return envelope(200, "ok", data, null);
    }

    static JsonObject error(int code, String msg) {
        return envelope(code, msg, JsonNull.INSTANCE, null);
    }

    static JsonObject envelope(int code, String msg, JsonElement data, JsonObject page) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        if (page != null) {
            envelope.add("page", page);
        }
        return envelope;
    }

    /** A path the seed gives as "/x" is served by this server: it becomes an absolute URL on it. */
    static String absolute(String url) {
        return url != null && url.startsWith("/") ? origin() + url : url;
    }

    // ---- system

    private static JsonObject systemLogin() {
        JsonObject system = state.getAsJsonObject("system");
        JsonObject data = new JsonObject();
        data.addProperty("environment", system.get("environment").getAsString());
        data.addProperty("serverTimestramp", System.currentTimeMillis());
        data.addProperty("staticDomain", absolute(system.get("staticDomain").getAsString()));
        data.addProperty("staticDomain2", absolute(system.get("staticDomain2").getAsString()));
        data.addProperty("website", absolute(system.get("website").getAsString()));
        return data;
    }

    // ---- pets

    static JsonArray pets() {
        return state.getAsJsonArray("pets");
    }

    static JsonObject findPet(String key, String value) {
        for (JsonElement pet : pets()) {
            if (value != null && value.equals(pet.getAsJsonObject().get(key).getAsString())) {
                return pet.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findCategory(String name) {
        for (JsonElement category : state.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("category").getAsString().equals(name)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    /** The home list: each category with its entries (pet ids, or ads for a banner) and every pet they name. */
    private static JsonObject petHome() {
        JsonArray categories = new JsonArray();
        JsonArray petList = new JsonArray();
        List<String> listed = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("categories")) {
            JsonObject seeded = element.getAsJsonObject();
            JsonObject category = new JsonObject();
            for (String key : new String[]{"type", "title", "category", "showCount", "hasDivider"}) {
                category.add(key, seeded.get(key));
            }
            JsonArray data = new JsonArray();
            if (seeded.has("ads")) {
                for (JsonElement ad : seeded.getAsJsonArray("ads")) {
                    JsonObject item = ad.getAsJsonObject().deepCopy();
                    item.addProperty("pic1", absolute(item.get("pic1").getAsString()));
                    data.add(item);
                }
            }
            if (seeded.has("petIds")) {
                for (JsonElement id : seeded.getAsJsonArray("petIds")) {
                    JsonObject pet = findPet("id", id.getAsString());
                    if (pet == null) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.add("petId", pet.get("id"));
                    item.add("petGroupId", pet.get("petGroupId"));
                    data.add(item);
                    if (!listed.contains(id.getAsString())) {
                        listed.add(id.getAsString());
                        petList.add(pet);
                    }
                }
            }
            category.add("data", data);
            categories.add(category);
        }
        JsonObject home = new JsonObject();
        home.add("category", categories);
        home.add("petList", petList);
        return home;
    }

    /** The pets of one category (all pets without one), a page at a time. */
    private static JsonObject petList(Request request) {
        String name = request.param("category", null);
        JsonArray all;
        if (name == null) {
            all = pets();
        } else {
            JsonObject category = findCategory(name);
            if (category == null) {
                return error(404, "no such category: " + name);
            }
            all = new JsonArray();
            if (category.has("petIds")) {
                for (JsonElement id : category.getAsJsonArray("petIds")) {
                    JsonObject pet = findPet("id", id.getAsString());
                    if (pet != null) {
                        all.add(pet);
                    }
                }
            }
        }
        int page = Math.max(0, request.intParam("page", 0));
        int size = Math.max(1, request.intParam("size", 20));
        JsonArray slice = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            slice.add(all.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("currPage", page);
        pageInfo.addProperty("total", (all.size() + size - 1) / size);
        return envelope(200, "ok", slice, pageInfo);
    }

    /** One pet group: its pets, and the other groups' first pets as recommendations. */
    private static JsonObject petDetail(Request request) {
        JsonArray groupPets = new JsonArray();
        JsonArray recommended = new JsonArray();
        List<String> recommendedGroups = new ArrayList<>();
        for (JsonElement element : pets()) {
            JsonObject pet = element.getAsJsonObject();
            String group = pet.get("petGroupId").getAsString();
            if (group.equals(request.tail)) {
                groupPets.add(pet);
            } else if (!recommendedGroups.contains(group)) {
                recommendedGroups.add(group);
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "petGroupId", "name", "imageUrl", "needvip", "neededcoin"}) {
                    item.add(key, pet.get(key));
                }
                recommended.add(item);
            }
        }
        if (groupPets.size() == 0) {
            return error(404, "no such pet group: " + request.tail);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("petGroupId", request.tail);
        detail.add("petGroupName", groupPets.get(0).getAsJsonObject().get("name"));
        detail.add("pets", groupPets);
        detail.add("recommendPetList", recommended);
        return ok(detail);
    }

    // ---- users

    /** The envelope code the app treats as a token it must drop (app.http.master.ErrorCodes.TOKEN_INVALID). */
    static JsonObject tokenInvalid() {
        return error(401, "token invalid");
    }

    static JsonObject userOf(Request request) {
        String token = request.param("token", null);
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (token != null && token.equals(user.getAsJsonObject().get("token").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A third-party sign-in: the account of that third type and token, made on its first sign-in, under a new token. */
    private static JsonObject thirdLogin(Request request) {
        String type = request.param("third_type", null);
        String thirdToken = request.param("third_token", null);
        if (type == null || thirdToken == null) {
            return error(400, "third_type and third_token are required");
        }
        JsonArray users = state.getAsJsonArray("users");
        JsonObject user = null;
        for (JsonElement element : users) {
            JsonObject candidate = element.getAsJsonObject();
            if (type.equals(candidate.get("third_type").getAsString())
                    && thirdToken.equals(candidate.get("third_token").getAsString())) {
                user = candidate;
            }
        }
        if (user == null) {
            user = state.getAsJsonObject("newUser").deepCopy();
            user.addProperty("user_id", users.size() + 1);
            user.addProperty("third_type", type);
            user.addProperty("third_token", thirdToken);
            user.addProperty("invitationCode", "INV" + (1000 + users.size() + 1));
            user.addProperty("joinInTime", String.valueOf(System.currentTimeMillis()));
            users.add(user);
        }
        user.addProperty("nick_name", request.param("nickname", "user" + user.get("user_id").getAsLong()));
        user.addProperty("avatar", request.param("avatar", ""));
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("last_login_time", System.currentTimeMillis());
        JsonObject oauth = new JsonObject();
        for (String key : new String[]{"user_id", "nick_name", "avatar", "token", "last_login_time", "vip",
                "vipExpireTime", "totalCoin", "invitationCode", "bindedFriend"}) {
            oauth.add(key, user.get(key));
        }
        return ok(oauth);
    }

    /** A copy of one user's state on this server, so that a test can check what the app changed there. */
    public static synchronized JsonObject userState(long userId) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("user_id").getAsLong() == userId) {
                return user.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** A copy of one top-level entry of this server's state (null when there is none), for a test's checks. */
    public static synchronized JsonElement stateOf(String key) {
        return state.has(key) ? state.get(key).deepCopy() : null;
    }

    private static JsonObject userDetail(Request request) {
        JsonObject user = userOf(request);
        if (user == null) {
            return tokenInvalid();
        }
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"user_id", "nick_name", "avatar", "vip", "vipExpireTime", "totalCoin",
                "invitationCode", "bindedFriend", "joinInTime"}) {
            profile.add(key, user.get(key));
        }
        return ok(profile);
    }
}
