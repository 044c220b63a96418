/*
 * LocalServer: a local stand-in for the app's own HTTP server, which cannot be had here.
 * Plain JDK HttpServer plus Gson; its state lives in memory for one run. It serves the 13 POST
 * endpoints that repository/Rxhttp/RxHttpManager.java calls, with the request keys, reply fields
 * and result codes the app reads. The e-mail verification code is printed on the console in place
 * of an e-mail (tests read it with lastCode). It binds to 127.0.0.1 only.
 * Start: java localserver.LocalServer [port]   (default port 8080)
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class LocalServer {

    /** An e-mail code is good for this long; after it the server answers 106 (expired). */
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    /** A host (mainId 0) or sub-user, with the field names of LoginResponseSubInfo.ResultDataBean. */
    public static class User {
        public long userId;
        public long mainId;
        public String nickName;
        public String email;
        public String mobilePhone = "";
        public int height;
        public float weight;
        public float targetWeight;
        public String birthday;
        public int sex;
        public int profession;
        public int impedance;
        public String photo;
        public String createDate;
        public String updateDate;
        transient String password;
    }

    /** One stored reading; the fields of the other kind stay null and are left out of the JSON. */
    public static class Reading {
        public String id;
        public String testDate;
        public Integer saO2;
        public Integer pulseRate;
        public Float perfusionIndex;
        public Float temperature;
        public Integer tempType;
        public transient long userId;
    }

    private static class Code {
        final String code;
        final int type;
        final long time = System.currentTimeMillis();

        Code(String code, int type) {
            this.code = code;
            this.type = type;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();            // authToken -> host userId
    private final Map<String, Code> codes = new HashMap<>();             // email -> last code sent
    private final Map<String, List<Reading>> readings = new HashMap<>(); // "bloodOxygen" / "temperature"
    private long nextUserId = 1001;
    private long nextReadingId = 1;

    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Local stand-in server listening on " + server.baseUrl());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port);
    }

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this e-mail, or null. */
    public synchronized String lastCode(String email) {
        Code code = codes.get(email);
        return code == null ? null : code.code;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The readings of one kind: "bloodOxygen" or "temperature". */
    public synchronized List<Reading> readings(String kind) {
        return new ArrayList<>(list(kind));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (this) {
                reply = answer(path, request, exchange.getRequestHeaders().getFirst("authToken"));
            }
        } catch (RuntimeException e) {
            System.out.println(path + ": " + e);
            reply = result(110);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, JsonObject request, String token) {
        switch (path) {
            case "user/login2":
                return login(request);
            case "user/send/validate/code":
                return sendCode(request);
            case "user/register":
                return register(request);
            case "user/retrieve/password":
                return resetPassword(request);
            case "user/addChild":
            case "user/update/info":
            case "user/deleteChildById":
            case "bloodOxygen/upload":
            case "bloodOxygen/get/page/data":
            case "bloodOxygen/deleteById":
            case "temperature/upload":
            case "temperature/get/page/data":
            case "temperature/deleteById":
                break;
            default:
                return null;
        }
        Long hostId = token == null ? null : tokens.get(token);
        if (hostId == null) {
            return result(123);
        }
        User host = users.get(hostId);
        String kind = path.substring(0, path.indexOf('/'));
        switch (path.substring(kind.length() + 1)) {
            case "addChild":
                return addChild(host, request);
            case "update/info":
                return updateInfo(host, request);
            case "deleteChildById":
                return deleteChild(host, request);
            case "upload":
                return upload(host, kind, request);
            case "get/page/data":
                return page(host, kind, request);
            default:
                return deleteReadings(host, kind, request);
        }
    }

    private JsonObject login(JsonObject request) {
        String name = str(request, "nickName");
        User host = find(u -> u.mainId == 0 && (name.equals(u.nickName) || name.equals(u.email)));
        if (host == null) {
            return result(109);
        }
        if (!host.password.equals(str(request, "password"))) {
            return result(111);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, host.userId);
        JsonArray members = new JsonArray();
        for (User u : users.values()) {
            if (u == host || u.mainId == host.userId) {
                members.add(gson.toJsonTree(u));
            }
        }
        JsonObject reply = result(0);
        reply.addProperty("authToken", token);
        reply.add("resultData", members);
        return reply;
    }

    private JsonObject sendCode(JsonObject request) {
        String email = str(request, "email");
        int type = request.get("type").getAsInt();
        boolean registered = hostByEmail(email) != null;
        if (type == 1 && registered) {
            return result(102);
        }
        if (type != 1 && !registered) {
            return result(104);
        }
        Code code = new Code(String.format("%06d", random.nextInt(1000000)), type);
        codes.put(email, code);
        System.out.println("E-mail code for " + email + " (type " + type + "): " + code.code);
        return result(0);
    }

    private JsonObject register(JsonObject request) {
        String email = str(request, "email");
        String nickName = str(request, "nickName");
        int check = checkCode(email, 1, str(request, "code"));
        if (check != 0) {
            return result(check);
        }
        if (hostByEmail(email) != null) {
            return result(102);
        }
        if (find(u -> u.mainId == 0 && nickName.equals(u.nickName)) != null) {
            return result(103);
        }
        codes.remove(email);
        User host = newUser(0, request);
        host.email = email;
        host.password = str(request, "password");
        return result(0);
    }

    private JsonObject resetPassword(JsonObject request) {
        String email = str(request, "email");
        User host = hostByEmail(email);
        if (host == null) {
            return result(117);
        }
        int check = checkCode(email, 2, str(request, "code"));
        if (check != 0) {
            return result(check);
        }
        codes.remove(email);
        host.password = str(request, "newPassword");
        return result(0);
    }

    private JsonObject addChild(User host, JsonObject request) {
        User child = newUser(host.userId, request);
        child.email = "";
        JsonObject reply = result(0);
        reply.add("resultData", gson.toJsonTree(child));
        return reply;
    }

    private JsonObject updateInfo(User host, JsonObject request) {
        User user = member(host, request.get("userId").getAsLong());
        if (user == null) {
            return result(-1);
        }
        String nickName = str(request, "nickname");
        String photo = str(request, "photo");
        if (nickName != null && user.mainId == 0
                && find(u -> u != user && u.mainId == 0 && nickName.equals(u.nickName)) != null) {
            return result(103);
        }
        if (nickName != null) {
            user.nickName = nickName;
        }
        if (photo != null) {
            user.photo = photo;
        }
        user.updateDate = now();
        return result(0);
    }

    private JsonObject deleteChild(User host, JsonObject request) {
        User child = member(host, request.get("userId").getAsLong());
        if (child == null || child == host) {
            return result(-1);
        }
        users.remove(child.userId);
        for (List<Reading> list : readings.values()) {
            list.removeIf(r -> r.userId == child.userId);
        }
        return result(0);
    }

    private JsonObject upload(User host, String kind, JsonObject request) {
        User user = member(host, request.get("userid").getAsLong());
        if (user == null) {
            return result(-1);
        }
        Reading reading = new Reading();
        reading.userId = user.userId;
        reading.testDate = str(request, "testDate");
        if (kind.equals("bloodOxygen")) {
            reading.saO2 = request.get("saO2").getAsInt();
            reading.pulseRate = request.get("pulseRate").getAsInt();
            reading.perfusionIndex = request.get("perfusionIndex").getAsFloat();
        } else {
            reading.temperature = request.get("temperature").getAsFloat(); // the app sends a string
            reading.tempType = request.get("tempType").getAsInt();
        }
        reading.id = String.valueOf(nextReadingId++);
        list(kind).add(reading);
        return result(0);
    }

    /** Page startIndex (1-based) of pageSize readings, newest first by testDate. */
    private JsonObject page(User host, String kind, JsonObject request) {
        long userId = request.get("userId").getAsLong();
        if (member(host, userId) == null) {
            return result(-1);
        }
        List<Reading> mine = new ArrayList<>();
        for (Reading r : list(kind)) {
            if (r.userId == userId) {
                mine.add(r);
            }
        }
        mine.sort(Comparator.comparing((Reading r) -> r.testDate)
                .thenComparingLong(r -> Long.parseLong(r.id)).reversed());
        int size = Math.max(0, request.get("pageSize").getAsInt());
        int from = Math.min(mine.size(), (Math.max(1, request.get("startIndex").getAsInt()) - 1) * size);
        JsonObject data = new JsonObject();
        data.add("data", gson.toJsonTree(mine.subList(from, Math.min(mine.size(), from + size))));
        JsonObject reply = result(0);
        reply.add("resultData", data);
        return reply;
    }

    private JsonObject deleteReadings(User host, String kind, JsonObject request) {
        Set<String> ids = new HashSet<>();
        for (JsonElement id : request.getAsJsonArray("id")) {
            ids.add(id.getAsString());
        }
        boolean removed = list(kind).removeIf(r -> ids.contains(r.id) && member(host, r.userId) != null);
        return result(removed ? 0 : -1);
    }

    private User newUser(long mainId, JsonObject request) {
        User user = new User();
        user.userId = nextUserId++;
        user.mainId = mainId;
        user.nickName = str(request, "nickName");
        user.birthday = str(request, "birthday");
        user.height = request.get("height").getAsInt();
        user.weight = request.get("weight").getAsFloat();
        user.sex = request.get("sex").getAsInt();
        user.profession = request.get("profession").getAsInt();
        String photo = str(request, "photo");
        user.photo = photo == null ? "" : photo;
        user.createDate = now();
        user.updateDate = user.createDate;
        users.put(user.userId, user);
        return user;
    }

    /** 0 when the code is the last one sent to this e-mail for this type, else 107 (wrong) or 106 (expired). */
    private int checkCode(String email, int type, String given) {
        Code code = codes.get(email);
        if (code == null || code.type != type || !code.code.equals(given)) {
            return 107;
        }
        return System.currentTimeMillis() - code.time > CODE_LIFETIME_MS ? 106 : 0;
    }

    private User find(Predicate<User> test) {
        for (User u : users.values()) {
            if (test.test(u)) {
                return u;
            }
        }
        return null;
    }

    private User hostByEmail(String email) {
        return find(u -> u.mainId == 0 && email.equals(u.email));
    }

    /** The user with this id when it is the host or one of its sub-users, else null. */
    private User member(User host, long userId) {
        User user = users.get(userId);
        return user != null && (user == host || user.mainId == host.userId) ? user : null;
    }

    private List<Reading> list(String kind) {
        return readings.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private static String str(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject result(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("resultMessage", code == 0 ? "success" : "failure");
        return reply;
    }
}
