// Replaces the app's own backend (account, material/CMS, pay, tasks, music, statistics, marketing)
// with a small local server on the JDK's HTTP server. Answers come from the JSON files under
// stubs/server/data (path /a/b/c -> data/a/b/c.json); lists are filtered and paged by the request.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Runs an HTTP server on the loopback address that answers each request from in-memory maps or
 * from JSON files under the data directory. handle sends /files/ paths to sendFile, and requests
 * with an X-HM-Credential header or the UTM path to marketing. Everything else goes to route,
 * which falls back to fromFile, and a 404 is sent when neither gives an answer. Users, SMS codes,
 * favourites, statistics and render tasks are kept only in this instance's maps. List answers are
 * filtered on FILTER_KEYS and sliced by the first SIZE_KEYS entry present, and a render task
 * reports done on its third poll.
 */
public class AppServer {

    static final int OK = 10000;
    static final String[] SIZE_KEYS = {"page_limit", "page_size", "pageSize", "size", "limit"};
    static final String[] FILTER_KEYS = {"category", "category_id", "sort_id", "series_id", "station_id", "id"};

    final HttpServer http;
    final File dataDir;
    final File uploadDir;
    final Gson gson = new Gson();
    final Random random = new Random();

    /** mobile -> last SMS code sent */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** username -> user */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** account -> favourite template ids */
    final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    /** "type:id:tag" -> count */
    final Map<String, Integer> statistics = new ConcurrentHashMap<>();
    /** task id -> task (state advances on each result poll or task list) */
    public final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    /** the last task number given (ids stay unique after a task is deleted) */
    final java.util.concurrent.atomic.AtomicInteger taskNumber = new java.util.concurrent.atomic.AtomicInteger();
    /** every request path, in order, for tests and logs */
    public final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer server = start(port);
        System.out.println("server: http://127.0.0.1:" + server.port() + " data " + server.dataDir.getAbsolutePath());
    }

    private static AppServer shared;

    /**
     * One server per JVM on a free port; sets the setting "app.server" that app.net.ApiClient reads,
     * so call it before the app's network classes are first used.
     */
    public static synchronized AppServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("app.server", shared.url());
        }
        return shared;
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port, new File(System.getProperty("server.data", "stubs/server/data")));
    }

    AppServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.uploadDir = Files.createTempDirectory("server-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to a mobile (the server also logs it). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(path);
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            if (ex.getRequestHeaders().containsKey("X-HM-Credential") || path.equals("/common/get_utm_source.php")) {
                marketing(ex, path, new String(body, StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = params(ex, body);
            JsonObject answer = path.startsWith("/api/report/") ? ok().json : route(path, p);
            if (answer == null) {
                answer = fromFile(path, p);
            }
            if (answer == null) {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "{\"code\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            send(ex, HttpURLConnection.HTTP_OK, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, ("{\"code\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    JsonObject route(String path, Map<String, String> p) throws IOException {
        switch (path) {
            case "/api/time":
                return ok().tap("utctime", System.currentTimeMillis() / 1000L).json;
            case "/api/user/sms-verify": {
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(p.getOrDefault("mobile", ""), code);
                System.out.println("server: SMS code for " + p.get("mobile") + " is " + code);
                return ok().json;
            }
            case "/api/user/image-verify":
                return ok("data:image/png;base64," + Base64.getEncoder().encodeToString(readData("image-verify.png"))).json;
            case "/api/user/login-sms": {
                String mobile = p.getOrDefault("mobile", "");
                if (p.get("code") == null || !p.get("code").equals(smsCodes.get(mobile))) {
                    return fail(18019, "verify code failure");
                }
                smsCodes.remove(mobile);
                return userAnswer(user(mobile, "1", mobile));
            }
            case "/api/user/login-device":
                return userAnswer(user("d" + p.getOrDefault("deviceid", "0"), "0", ""));
            case "/api/user/login-wechat":
                return userAnswer(user("wx" + p.getOrDefault("code", ""), "2", ""));
            case "/api/user/info":
            case "/api/user/profile": {
                JsonObject user = signedIn(p);
                return user == null ? fail(10004, "请重新登录") : userAnswer(user);
            }
            case "/api/user/bind-mobile":
            case "/api/user/bind-virtual": {
                String mobile = p.getOrDefault("mobile", "");
                if (p.get("code") == null || !p.get("code").equals(smsCodes.get(mobile))) {
                    return fail(18019, "verify code failure");
                }
                JsonObject user = byToken(p.get("usertoken"));
                if (user != null) {
                    user.addProperty("bindmobile", mobile);
                    // a guest bound to a phone is a phone account from now on
                    if ("0".equals(user.get("accounttype").getAsString())) {
                        user.addProperty("accounttype", "1");
                    }
                }
                return ok().json;
            }
            case "/api/user/bind-third":
            case "/api/user/onekey-bind": {
                JsonObject user = byToken(p.get("usertoken"));
                // a guest bound to a WeChat/Huawei login is that account from now on
                if (user != null && path.endsWith("third") && "0".equals(user.get("accounttype").getAsString())) {
                    user.addProperty("accounttype", p.getOrDefault("accounttype", "2"));
                    user.addProperty("nickname", p.getOrDefault("nickname", ""));
                }
                return user == null ? fail(10004, "请重新登录") : path.endsWith("third") ? userAnswer(user) : ok().tap("userinfo", user).json;
            }
            case "/api/pay/pack":
                return ok().tap("paypack", gson.toJson(p)).json;
            case "/api/pay/order":
            case "/api/pay/check":
                // 10061 is the code whose server message the app shows (ErrorCodeUtils)
                return fail(10061, "未支付");
            case "/api/v4/material/favourite": {
                Set<String> set = favourites.computeIfAbsent(p.getOrDefault("account", ""), k -> new TreeSet<>());
                if ("1".equals(p.get("favourite"))) {
                    set.add(p.get("id"));
                } else {
                    set.remove(p.get("id"));
                }
                return ok().json;
            }
            case "/api/v4/material/is-favourite":
                return ok().tap("is_favourite", favourites.getOrDefault(p.getOrDefault("account", ""), new TreeSet<>()).contains(p.get("id")) ? "1" : "0").json;
            case "/api/v4/material/user-favourite": {
                Set<String> set = favourites.getOrDefault(p.getOrDefault("account", ""), new TreeSet<>());
                JsonArray list = new JsonArray();
                for (JsonElement item : templates()) {
                    if (set.contains(item.getAsJsonObject().get("id").getAsString())) {
                        list.add(item);
                    }
                }
                return page(ok().tap("data", list).json, p);
            }
            case "/api/v4/material/app-data":
            case "/api/v4/material/app-page-data": {
                if (!"videoae".equals(p.getOrDefault("type", "videoae"))) {
                    return null;
                }
                Map<String, String> q = new HashMap<>(p);
                q.remove("id");
                return page(ok().tap("data", templates()).json, q);
            }
            case "/api/v4/material/one-data": {
                for (JsonElement item : templates()) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                        return ok().tap("data", item).json;
                    }
                }
                return fail(40004, "模板不存在");
            }
            case "/api/statistic": {
                String key = p.get("type") + ":" + p.get("id") + ":" + p.get("tag");
                return ok().tap("count", statistics.merge(key, 1, Integer::sum)).json;
            }
            case "/api/v4/material/image-upload": {
                byte[] image = Base64.getMimeDecoder().decode(p.getOrDefault("image", ""));
                String name = "img_" + System.nanoTime() + ".jpg";
                Files.write(new File(uploadDir, name).toPath(), image);
                return ok().tap("image", url() + "/files/" + name).tap("image_origin", url() + "/files/" + name).json;
            }
            case "/api/v4/material/image-segment": {
                // Stand-in for portrait segmentation (人像分割): the picture's corner colour is cut away as background.
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(p.getOrDefault("image", ""))));
                if (image == null) {
                    return fail(40001, "图片无法识别");
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(foreground(image), "png", png);
                return ok().tap("foreground", Base64.getEncoder().encodeToString(png.toByteArray())).json;
            }
            case "/api/v4/material/ae-server/handle": {
                JsonObject task = new JsonObject();
                String id = "t" + taskNumber.incrementAndGet();
                task.addProperty("task_id", id);
                task.addProperty("status", "0");
                task.addProperty("polls", 0);
                task.addProperty("server_guid", p.get("server_guid"));
                task.addProperty("username", p.getOrDefault("username", ""));
                task.addProperty("images", p.getOrDefault("images", "[]"));
                task.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000L));
                task.addProperty("video", "");
                task.addProperty("is_download", "0");
                // the render stand-in draws no watermark
                task.addProperty("has_water", "0");
                for (JsonElement item : templates()) {
                    JsonObject t = item.getAsJsonObject();
                    if (t.get("server_guid").getAsString().equals(p.get("server_guid"))) {
                        task.addProperty("videoae_id", t.get("id").getAsString());
                        task.addProperty("videoae_name", t.get("name").getAsString());
                        task.addProperty("videoae_cover", t.get("cover").getAsString());
                    }
                }
                tasks.put(id, task);
                return ok().tap("task_id", id).json;
            }
            case "/api/v4/material/ae-server/result":
            case "/api/task/remake": {
                JsonObject task = tasks.get(p.getOrDefault("task_id", ""));
                if (task == null) {
                    return fail(40004, "任务不存在");
                }
                if (!poll(task)) {
                    return fail(10001, "处理中");
                }
                return ok().tap("task_id", task.get("task_id").getAsString()).tap("video_url", task.get("video").getAsString()).json;
            }
            case "/api/task/list":
            case "/api/task/download": {
                JsonArray list = new JsonArray();
                for (JsonObject task : tasks.values()) {
                    if (task.get("username").getAsString().equals(p.getOrDefault("username", ""))
                            && (p.get("task_id") == null || p.get("task_id").equals(task.get("task_id").getAsString()))) {
                        poll(task);
                        if (path.endsWith("download")) {
                            // asked for after the app saved the task's video
                            task.addProperty("is_download", "1");
                        }
                        list.add(task);
                    }
                }
                return ok().tap("data", list).tap("has_more", "0").json;
            }
            case "/api/task/delete":
                return tasks.remove(p.getOrDefault("task_id", "")) == null ? fail(40004, "任务不存在") : ok().json;
            case "/api/music/items":
                return musicPage(p);
            default:
                return null;
        }
    }

    /** The picture with the pixels near its top-left corner's colour made transparent. */
    static BufferedImage foreground(BufferedImage image) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int corner = image.getRGB(0, 0);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                boolean background = true;
                for (int shift = 0; shift < 24; shift += 8) {
                    background &= Math.abs((rgb >> shift & 0xff) - (corner >> shift & 0xff)) <= 24;
                }
                out.setRGB(x, y, background ? 0 : rgb | 0xff000000);
            }
        }
        return out;
    }

    /** Serves data/files/NAME, or NAME.zip made from the directory data/files/NAME. */
    void sendFile(HttpExchange ex, String name) throws IOException {
        File file = new File(dataDir, "files/" + name);
        File dir = new File(dataDir, "files/" + name.replaceAll("\\.zip$", ""));
        if (!file.isFile() && name.endsWith(".zip") && dir.isDirectory()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (File f : dir.listFiles()) {
                    zip.putNextEntry(new ZipEntry(f.getName()));
                    zip.write(Files.readAllBytes(f.toPath()));
                    zip.closeEntry();
                }
            }
            send(ex, HttpURLConnection.HTTP_OK, out.toByteArray(), "application/zip");
            return;
        }
        if (!file.isFile()) {
            file = new File(uploadDir, name);
        }
        if (!file.isFile()) {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, new byte[0], "text/plain");
            return;
        }
        send(ex, HttpURLConnection.HTTP_OK, Files.readAllBytes(file.toPath()), name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
    }

    /**
     * The marketing API: checks the X-HM-Credential signature over path&body&salt&X-HM-Time, answers
     * the result code in the X-HM-Result header and the data file (data/marketing/NAME.json) as body.
     */
    void marketing(HttpExchange ex, String path, String body) throws IOException {
        if (path.equals("/common/get_utm_source.php")) {
            send(ex, HttpURLConnection.HTTP_OK, readText(new File(dataDir, "marketing/utm_source.json")).getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String time = ex.getRequestHeaders().getFirst("X-HM-Time");
        String expected = sign(path + "&" + body + "&YOUR_SIGN_SALT&" + time);
        int code = 0;
        String answer;
        File file = new File(dataDir, "marketing/" + path.substring(path.lastIndexOf('/') + 1) + ".json");
        if (!expected.equals(ex.getRequestHeaders().getFirst("X-HM-Credential"))) {
            code = -2;
            answer = "{\"message\":\"sign error\"}";
        } else if (Math.abs(Long.parseLong(time) - System.currentTimeMillis() / 1000L) > 300) {
            code = -3;
            answer = "{\"current_time\":" + System.currentTimeMillis() / 1000L + "}";
        } else if (!file.isFile()) {
            code = 404;
            answer = "{\"message\":\"not found\"}";
        } else {
            answer = readText(file);
        }
        ex.getResponseHeaders().add("X-HM-Result", String.valueOf(code));
        send(ex, HttpURLConnection.HTTP_OK, answer.getBytes(StandardCharsets.UTF_8), "text/json; charset=utf-8");
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec("YOUR_SIGN_SALT".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject fromFile(String path, Map<String, String> p) throws IOException {
        File file = new File(dataDir, path.replaceAll("/+$", "") + ".json");
        if (!file.isFile()) {
            return null;
        }
        JsonObject answer = JsonParser.parseString(readText(file)).getAsJsonObject();
        if (answer.has("byParam")) {
            JsonObject values = answer.getAsJsonObject("values");
            String value = p.get(answer.get("byParam").getAsString());
            answer = values.has(String.valueOf(value)) ? values.getAsJsonObject(value) : values.getAsJsonObject("default");
            if (answer == null) {
                return fail(40004, "no data");
            }
        }
        return page(answer, p);
    }

    /** Filters the answer's list ("data" or "data.data") by the request and cuts out the asked page. */
    JsonObject page(JsonObject answer, Map<String, String> p) {
        JsonElement data = answer.get("data");
        JsonObject holder = answer;
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("data") && data.getAsJsonObject().get("data").isJsonArray()) {
            holder = data.getAsJsonObject();
            data = holder.get("data");
        }
        if (data == null || !data.isJsonArray()) {
            return answer;
        }
        JsonArray list = new JsonArray();
        for (JsonElement item : data.getAsJsonArray()) {
            if (matches(item, p)) {
                list.add(item);
            }
        }
        int size = 0;
        for (String key : SIZE_KEYS) {
            if (p.containsKey(key)) {
                size = Integer.parseInt(p.get(key));
                break;
            }
        }
        int page = p.containsKey("page") ? Math.max(1, Integer.parseInt(p.get("page"))) : 1;
        JsonArray cut = list;
        if (size > 0) {
            cut = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                cut.add(list.get(i));
            }
        }
        JsonObject result = answer.deepCopy();
        JsonObject target = holder == answer ? result : result.getAsJsonObject("data");
        target.add("data", cut);
        if (holder != answer) {
            target.addProperty("current_page", page);
            target.addProperty("last_page", size > 0 ? Math.max(1, (list.size() + size - 1) / size) : 1);
            target.addProperty("total", list.size());
        }
        return result;
    }

    boolean matches(JsonElement item, Map<String, String> p) {
        if (!item.isJsonObject()) {
            return true;
        }
        for (String key : FILTER_KEYS) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (p.containsKey(key) && field != null && field.isJsonPrimitive() && !field.getAsString().equals(p.get(key))) {
                return false;
            }
        }
        return true;
    }

    JsonObject musicPage(Map<String, String> p) throws IOException {
        JsonArray all = fromFile("/api/music/items", new HashMap<>()).getAsJsonObject("data").getAsJsonArray("Items");
        JsonArray list = new JsonArray();
        for (JsonElement item : all) {
            if (!p.containsKey("station_id") || p.get("station_id").equals(item.getAsJsonObject().get("station_id").getAsString())) {
                list.add(item);
            }
        }
        int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
        int offset = (Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * size;
        JsonArray cut = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + size); i++) {
            cut.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Total", list.size());
        data.addProperty("Offset", offset);
        data.addProperty("Size", size);
        data.addProperty("HaveMore", offset + size < list.size() ? 1 : 0);
        data.add("Items", cut);
        return ok().tap("data", data).json;
    }

    JsonArray templates() throws IOException {
        JsonArray list = fromFile("/api/v4/material/templates", new HashMap<>()).getAsJsonArray("data");
        for (JsonElement item : list) {
            JsonObject t = item.getAsJsonObject();
            String id = t.get("id").getAsString();
            t.addProperty("views", String.valueOf(statistics.getOrDefault("videoae:" + id + ":views", 0)));
            t.addProperty("shares", String.valueOf(statistics.getOrDefault("videoae:" + id + ":shares", 0)));
        }
        return list;
    }

    /** One look at a render task (a result poll or its owner's task list); it is rendered on the third. */
    boolean poll(JsonObject task) throws IOException {
        int polls = task.get("polls").getAsInt() + 1;
        task.addProperty("polls", polls);
        if (polls == 3) {
            task.addProperty("status", "1");
            task.addProperty("video", url() + "/files/" + renderOutput(task));
        }
        return polls >= 3;
    }

    /** The render stand-in: the output is the first uploaded image's bytes under a video name. */
    String renderOutput(JsonObject task) throws IOException {
        String name = "render_" + task.get("task_id").getAsString() + ".mp4";
        File[] images = uploadDir.listFiles((d, n) -> n.startsWith("img_"));
        byte[] bytes = images != null && images.length > 0 ? Files.readAllBytes(images[0].toPath()) : new byte[16];
        Files.write(new File(uploadDir, name).toPath(), bytes);
        return name;
    }

    JsonObject user(String username, String accountType, String mobile) {
        return users.computeIfAbsent(username, k -> {
            JsonObject u = new JsonObject();
            u.addProperty("uid", String.valueOf(users.size() + 1));
            u.addProperty("username", username);
            u.addProperty("usertoken", Long.toHexString(random.nextLong()));
            u.addProperty("accounttype", accountType);
            u.addProperty("bindmobile", mobile);
            u.addProperty("nickname", "用户" + (users.size() + 1));
            u.addProperty("head_portrait", "");
            u.addProperty("vip", 0);
            return u;
        });
    }

    JsonObject signedIn(Map<String, String> p) {
        JsonObject user = users.get(p.getOrDefault("username", p.getOrDefault("account", "")));
        return user != null && user.get("usertoken").getAsString().equals(p.get("usertoken")) ? user : null;
    }

    JsonObject byToken(String token) {
        for (JsonObject user : users.values()) {
            if (user.get("usertoken").getAsString().equals(token)) {
                return user;
            }
        }
        return null;
    }

    JsonObject userAnswer(JsonObject user) {
        user.addProperty("nowtime", System.currentTimeMillis() / 1000L);
        return ok().tap("userinfo", user).json;
    }

    Answer ok() {
        return ok("ok");
    }

    Answer ok(String message) {
        Answer a = new Answer();
        a.json.addProperty("code", OK);
        a.json.addProperty("message", message);
        return a;
    }

    JsonObject fail(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json;
    }

    /** A data file's text with {server} replaced by this server's URL. */
    String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{server}", url());
    }

    byte[] readData(String name) throws IOException {
        File file = new File(dataDir, name);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    /** Query string, form body and JSON body, merged (JSON values as their text). */
    Map<String, String> params(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parseForm(text, p);
        }
        return p;
    }

    static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    class Answer {
        final JsonObject json = new JsonObject();

        Answer tap(String key, Object value) {
            json.add(key, gson.toJsonTree(value));
            return this;
        }
    }
}
