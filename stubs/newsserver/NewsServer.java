// Stand-in for the app's news, comment, user, ad, statistics and games servers: serves a data folder and keeps what the app sends.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * An HTTP server on 127.0.0.1 that answers from a data folder:
 * <ul>
 * <li>A request for /a/b is answered by the file a/b (or a/b.json) under the folder, or, when a/b is a
 * folder, by the file in it whose name lists query parameters that the request carries, such as
 * "id=SYLB10&amp;page=2.json" (values URL-encoded; the file naming the most matching parameters wins;
 * "index.json" names none).</li>
 * <li>Every request with a body (and every request to a path that routes.json names) is kept in memory
 * as a record of its parameters; multipart uploads keep their parts.</li>
 * <li>routes.json in the folder (optional) tells what the kept data changes: "store" rules put an
 * item built from the request into a named list, "merge" rules put those lists into answers,
 * "remove" rules take items out of a list, "count" rules add one to numbers in later answers (votes,
 * likes), "search" rules answer with the items of a file that match a parameter, "login" and
 * "register" rules check and add accounts (accounts.json holds the first ones) and answer with a file
 * in which {name} stands for the request's parameter.</li>
 * </ul>
 * A request with no answer file gets 404, or 204 when it only sent data.
 */
public final class NewsServer {
    private final File dataDir;
    private final int requestedPort;
    private final JsonObject routes;
    private HttpServer server;

    private final Map<String, List<Map<String, String>>> records = new HashMap<String, List<Map<String, String>>>();
    private final Map<String, List<String>> queries = new HashMap<String, List<String>>();
    private final Map<String, List<byte[]>> uploads = new HashMap<String, List<byte[]>>();
    private final Map<String, Map<String, List<JsonObject>>> lists = new HashMap<String, Map<String, List<JsonObject>>>();
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Map<File, JsonElement> counted = new HashMap<File, JsonElement>();

    public NewsServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        this.requestedPort = port;
        this.routes = readJson(new File(this.dataDir, "routes.json")).getAsJsonObject();
        JsonElement known = readJson(new File(this.dataDir, "accounts.json"));
        if (known.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : known.getAsJsonObject().entrySet()) {
                accounts.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/newsserver/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        NewsServer server = new NewsServer(data, port).start();
        System.out.println("NewsServer serving " + data + " at " + server.baseUrl());
    }

    public NewsServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, null, null);
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", what the app's host setting is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The parameters of each request kept for the path, oldest first. */
    public synchronized List<Map<String, String>> records(String path) {
        List<Map<String, String>> kept = records.get(path);
        return kept == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<Map<String, String>>(kept);
    }

    /** The raw URL query of each request kept for the path (null where the URL had none), oldest first. */
    public synchronized List<String> queries(String path) {
        List<String> kept = queries.get(path);
        return kept == null ? Collections.<String>emptyList() : new ArrayList<String>(kept);
    }

    /** The files uploaded to the path, oldest first. */
    public synchronized List<byte[]> uploads(String path) {
        List<byte[]> kept = uploads.get(path);
        return kept == null ? Collections.<byte[]>emptyList() : new ArrayList<byte[]>(kept);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean sent = body.length > 0 || "POST".equalsIgnoreCase(exchange.getRequestMethod());
        if (body.length > 0) {
            readBody(path, contentType, body, params);
        }
        byte[] answer;
        synchronized (this) {
            if (sent || routes.has("record") && contains(routes.getAsJsonArray("record"), path)) {
                List<Map<String, String>> kept = records.get(path);
                if (kept == null) {
                    kept = new ArrayList<Map<String, String>>();
                    records.put(path, kept);
                }
                kept.add(params);
                if (!queries.containsKey(path)) {
                    queries.put(path, new ArrayList<String>());
                }
                queries.get(path).add(exchange.getRequestURI().getRawQuery());
            }
            String ruled = applyAccountRules(path, params);
            applyStoreRules(path, params);
            applyRemoveRules(path, params);
            applyCountRules(path, params);
            byte[] found = applySearchRules(path, params);
            if (found != null) {
                send(exchange, 200, typeOf(".json"), found);
                return;
            }
            File file = ruled != null ? resolve("/" + ruled) : findFile(path, params);
            if (file == null) {
                send(exchange, sent ? 204 : 404, null, null);
                return;
            }
            answer = counted.containsKey(file) ? new Gson().toJson(counted.get(file)).getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(file.toPath());
            if (ruled != null) {
                answer = fill(new JsonPrimitive(new String(answer, StandardCharsets.UTF_8)), params).getAsString()
                        .getBytes(StandardCharsets.UTF_8);
            }
            if (file.getName().endsWith(".json")) {
                answer = applyMergeRules(path, params, answer);
            }
            send(exchange, 200, typeOf(file.getName()), answer);
        }
    }

    private void readBody(String path, String contentType, byte[] body, Map<String, String> params) {
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            int at = contentType.indexOf("boundary=");
            if (at >= 0) {
                // the boundary ends at the next parameter ("; charset=US-ASCII" follows it from httpmime)
                String boundary = contentType.substring(at + 9).split(";")[0];
                readMultipart(path, body, boundary.replace("\"", "").trim(), params);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded") || type.isEmpty()) {
            params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        } else if (type.contains("json") || type.startsWith("text/")) {
            params.put("body", new String(body, StandardCharsets.UTF_8));
        } else {
            keepUpload(path, body);
        }
    }

    /** Text parts become parameters; file parts are kept as uploads. */
    private void readMultipart(String path, byte[] body, String boundary, Map<String, String> params) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(head, "filename") != null) {
                keepUpload(path, bytes);
                if (name != null) {
                    params.put(name, attribute(head, "filename"));
                }
            } else if (name != null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private synchronized void keepUpload(String path, byte[] bytes) {
        List<byte[]> kept = uploads.get(path);
        if (kept == null) {
            kept = new ArrayList<byte[]>();
            uploads.put(path, kept);
        }
        kept.add(bytes);
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        int end = head.indexOf('"', start);
        return end < 0 ? null : head.substring(start, end);
    }

    /**
     * "login": {"path", "user", "password", "ok", "fail"} answers with ok when the account holds that
     * password. "register": {"path", "user", "password", "ok", "fail"} adds a new account, fail when
     * the name is taken. Either kind may name, in "require", parameters that must carry given values
     * (a captcha or an SMS code), or it answers fail. Returns the answer file, or null when no rule is
     * for the path.
     */
    private String applyAccountRules(String path, Map<String, String> params) {
        for (JsonObject rule : rules("login", path)) {
            String user = params.get(rule.get("user").getAsString());
            String password = params.get(rule.get("password").getAsString());
            boolean ok = user != null && password != null && password.equals(accounts.get(user)) && required(rule, params);
            return rule.get(ok ? "ok" : "fail").getAsString();
        }
        for (JsonObject rule : rules("register", path)) {
            String user = params.get(rule.get("user").getAsString());
            String password = params.get(rule.get("password").getAsString());
            if (user == null || password == null || accounts.containsKey(user) || !required(rule, params)) {
                return rule.get("fail").getAsString();
            }
            accounts.put(user, password);
            return rule.get("ok").getAsString();
        }
        return null;
    }

    private static boolean required(JsonObject rule, Map<String, String> params) {
        if (rule.has("require")) {
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("require").entrySet()) {
                if (!e.getValue().getAsString().equals(params.get(e.getKey()))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * "store": {"path", "list", "key", "item"} adds to list[params[key]] a copy of item whose string
     * values have each {name} replaced by the request's parameter and {now} by the time in seconds.
     * With "each": the request's parameter of that name is a JSON array, and each of its objects is
     * added, completed by the fields of item (where {name} may also be a field of the object) that it
     * lacks; "if" names a boolean field that an object must have true to be kept, and "replace" makes
     * the request's objects the whole list.
     */
    private void applyStoreRules(String path, Map<String, String> params) {
        for (JsonObject rule : rules("store", path)) {
            String key = params.get(rule.get("key").getAsString());
            if (key == null) {
                continue;
            }
            if (rule.has("each")) {
                if (rule.has("replace")) {
                    listOf(rule.get("list").getAsString(), key).clear();
                }
                String array = params.get(rule.get("each").getAsString());
                JsonElement parsed = array == null || array.isEmpty() ? null : JsonParser.parseString(array);
                if (parsed != null && parsed.isJsonArray()) {
                    for (JsonElement element : parsed.getAsJsonArray()) {
                        String only = rule.has("if") ? rule.get("if").getAsString() : null;
                        if (element.isJsonObject() && (only == null || element.getAsJsonObject().has(only)
                                && element.getAsJsonObject().get(only).getAsBoolean())) {
                            JsonObject item = element.getAsJsonObject().deepCopy();
                            Map<String, String> known = new HashMap<String, String>(params);
                            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                                if (e.getValue().isJsonPrimitive()) {
                                    known.put(e.getKey(), e.getValue().getAsString());
                                }
                            }
                            for (Map.Entry<String, JsonElement> e : fill(rule.getAsJsonObject("item"), known).getAsJsonObject().entrySet()) {
                                if (!item.has(e.getKey())) {
                                    item.add(e.getKey(), e.getValue());
                                }
                            }
                            listOf(rule.get("list").getAsString(), key).add(item);
                        }
                    }
                }
                continue;
            }
            JsonObject item = fill(rule.getAsJsonObject("item"), params).getAsJsonObject();
            listOf(rule.get("list").getAsString(), key).add(item);
        }
    }

    /**
     * "remove": {"path", "list", "key", "param", "field"} takes out of list[params[key]] the items whose
     * field is one of the comma-separated values of the request's param.
     */
    private void applyRemoveRules(String path, Map<String, String> params) {
        for (JsonObject rule : rules("remove", path)) {
            String key = params.get(rule.get("key").getAsString());
            String values = params.get(rule.get("param").getAsString());
            if (key == null || values == null) {
                continue;
            }
            List<String> gone = java.util.Arrays.asList(values.split(","));
            String field = rule.get("field").getAsString();
            java.util.Iterator<JsonObject> items = listOf(rule.get("list").getAsString(), key).iterator();
            while (items.hasNext()) {
                JsonObject item = items.next();
                if (item.has(field) && gone.contains(item.get(field).getAsString())) {
                    items.remove();
                }
            }
        }
    }

    /**
     * "count": {"path", "answer", "params", "fields"} adds one to each numeric field of the answer that a request to
     * the path "answer" with "params" gets, in every later answer; {name} in the params and fields stands for the
     * request's parameter. A dotted field steps into objects, or by "name=value" into the item of an array whose
     * name is value.
     */
    private void applyCountRules(String path, Map<String, String> params) throws IOException {
        for (JsonObject rule : rules("count", path)) {
            Map<String, String> query = new HashMap<String, String>();
            JsonObject filled = fill(rule.getAsJsonObject("params"), params).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : filled.entrySet()) {
                query.put(e.getKey(), e.getValue().getAsString());
            }
            File file = findFile(rule.get("answer").getAsString(), query);
            if (file == null || !file.getName().endsWith(".json")) {
                continue;
            }
            JsonElement root = counted.containsKey(file) ? counted.get(file) : readJson(file);
            for (JsonElement field : rule.getAsJsonArray("fields")) {
                String[] steps = fill(field, params).getAsString().split("\\.");
                JsonElement at = root;
                for (int i = 0; at != null && i < steps.length - 1; i++) {
                    at = step(at, steps[i]);
                }
                String last = steps[steps.length - 1];
                JsonElement value = at != null && at.isJsonObject() ? at.getAsJsonObject().get(last) : null;
                if (value != null && value.isJsonPrimitive() && value.getAsString().matches("\\d+")) {
                    long n = Long.parseLong(value.getAsString()) + 1;
                    at.getAsJsonObject().add(last, value.getAsJsonPrimitive().isString()
                            ? new JsonPrimitive(String.valueOf(n)) : new JsonPrimitive(n));
                }
            }
            counted.put(file, root);
        }
    }

    private static JsonElement step(JsonElement at, String step) {
        int eq = step.indexOf('=');
        if (eq < 0) {
            return at.isJsonObject() ? at.getAsJsonObject().get(step) : null;
        }
        if (at.isJsonArray()) {
            for (JsonElement item : at.getAsJsonArray()) {
                JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(step.substring(0, eq)) : null;
                if (value != null && value.isJsonPrimitive() && value.getAsString().equals(step.substring(eq + 1))) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * "search": {"path", "param", "from", "fields", "types"} answers with the file "from" (an object of
     * arrays) in which each array keeps only the items whose named fields contain the request's param
     * (ignoring case); an empty param finds nothing. When the request names a "type" that "types" maps
     * to one of the arrays, the answer is that array's page "page" (of "pagesize" items, default 20) as
     * "item" and "data", with "totalPage" and "currentPage", inside an array when "listed" names the
     * type (an empty array when nothing matches). Returns null when no rule is for the path.
     */
    private byte[] applySearchRules(String path, Map<String, String> params) throws IOException {
        for (JsonObject rule : rules("search", path)) {
            String query = params.get(rule.get("param").getAsString());
            String wanted = query == null ? "" : query.trim().toLowerCase();
            JsonObject all = readJson(new File(dataDir, rule.get("from").getAsString())).getAsJsonObject();
            JsonObject found = new JsonObject();
            for (Map.Entry<String, JsonElement> section : all.entrySet()) {
                JsonArray kept = new JsonArray();
                if (section.getValue().isJsonArray() && !wanted.isEmpty()) {
                    for (JsonElement item : section.getValue().getAsJsonArray()) {
                        for (JsonElement field : rule.getAsJsonArray("fields")) {
                            JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(field.getAsString()) : null;
                            if (value != null && value.isJsonPrimitive() && value.getAsString().toLowerCase().contains(wanted)) {
                                kept.add(item);
                                break;
                            }
                        }
                    }
                }
                found.add(section.getKey(), kept);
            }
            String type = params.get("type");
            if (type != null && rule.has("types") && rule.getAsJsonObject("types").has(type)) {
                JsonArray section = found.getAsJsonArray(rule.getAsJsonObject("types").get(type).getAsString());
                int size = params.containsKey("pagesize") ? Integer.parseInt(params.get("pagesize")) : 20;
                int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
                JsonArray slice = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < section.size() && i < page * size; i++) {
                    slice.add(section.get(i));
                }
                found = new JsonObject();
                found.add("item", slice);
                found.add("data", slice);
                found.addProperty("totalPage", (section.size() + size - 1) / size);
                found.addProperty("currentPage", page);
                if (rule.has("listed") && rule.getAsJsonArray("listed").contains(new JsonPrimitive(type))) {
                    JsonArray units = new JsonArray();
                    if (section.size() > 0) {
                        units.add(found);
                    }
                    return new Gson().toJson(units).getBytes(StandardCharsets.UTF_8);
                }
            }
            return new Gson().toJson(found).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * "merge": {"path", "list", "key", "into", "count"} puts list[params[key]] in front of the array at
     * the dotted path "into" of the answer (made when missing), or, without "into", in front of an
     * answer that is an array; and adds their number to each numeric field named in "count". With
     * "replace", a list once stored takes the place of that array, in the order it was stored.
     */
    private byte[] applyMergeRules(String path, Map<String, String> params, byte[] answer) {
        List<JsonObject> merges = rules("merge", path);
        if (merges.isEmpty()) {
            return answer;
        }
        JsonElement root = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8));
        for (JsonObject rule : merges) {
            String key = params.get(rule.get("key").getAsString());
            boolean replace = rule.has("replace");
            boolean kept = lists.containsKey(rule.get("list").getAsString())
                    && lists.get(rule.get("list").getAsString()).containsKey(key);
            List<JsonObject> items = key == null ? Collections.<JsonObject>emptyList() : listOf(rule.get("list").getAsString(), key);
            if (items.isEmpty() && !(replace && kept)) {
                continue;
            }
            if (root.isJsonArray() && !rule.has("into")) {
                JsonArray merged = new JsonArray();
                for (int i = items.size() - 1; i >= 0; i--) {
                    merged.add(items.get(i));
                }
                merged.addAll(root.getAsJsonArray());
                root = merged;
                continue;
            }
            if (!root.isJsonObject()) {
                continue;
            }
            if (rule.has("into")) {
                JsonObject holder = root.getAsJsonObject();
                String[] steps = rule.get("into").getAsString().split("\\.");
                for (int i = 0; i < steps.length - 1; i++) {
                    if (!holder.has(steps[i]) || !holder.get(steps[i]).isJsonObject()) {
                        holder.add(steps[i], new JsonObject());
                    }
                    holder = holder.getAsJsonObject(steps[i]);
                }
                String last = steps[steps.length - 1];
                JsonArray merged = new JsonArray();
                for (int i = 0; i < items.size(); i++) {
                    merged.add(items.get(replace ? i : items.size() - 1 - i));
                }
                if (!replace && holder.has(last) && holder.get(last).isJsonArray()) {
                    merged.addAll(holder.getAsJsonArray(last));
                }
                holder.add(last, merged);
            }
            if (rule.has("count")) {
                for (JsonElement field : rule.getAsJsonArray("count")) {
                    JsonObject holder = root.getAsJsonObject();
                    String name = field.getAsString();
                    long before = holder.has(name) ? holder.get(name).getAsLong() : 0;
                    holder.addProperty(name, before + items.size());
                }
            }
        }
        return new Gson().toJson(root).getBytes(StandardCharsets.UTF_8);
    }

    private List<JsonObject> listOf(String list, String key) {
        Map<String, List<JsonObject>> byKey = lists.get(list);
        if (byKey == null) {
            byKey = new HashMap<String, List<JsonObject>>();
            lists.put(list, byKey);
        }
        List<JsonObject> items = byKey.get(key);
        if (items == null) {
            items = new ArrayList<JsonObject>();
            byKey.put(key, items);
        }
        return items;
    }

    private JsonElement fill(JsonElement template, Map<String, String> params) {
        if (template.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), fill(e.getValue(), params));
            }
            return out;
        }
        if (template.isJsonPrimitive() && template.getAsJsonPrimitive().isString()) {
            String text = template.getAsString();
            text = text.replace("{now}", String.valueOf(System.currentTimeMillis() / 1000));
            for (Map.Entry<String, String> p : params.entrySet()) {
                text = text.replace("{" + p.getKey() + "}", p.getValue());
            }
            return new JsonPrimitive(text.replaceAll("\\{[A-Za-z0-9_]+\\}", ""));
        }
        return template;
    }

    private List<JsonObject> rules(String kind, String path) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        if (routes.has(kind)) {
            for (JsonElement rule : routes.getAsJsonArray(kind)) {
                if (path.equals(rule.getAsJsonObject().get("path").getAsString())) {
                    found.add(rule.getAsJsonObject());
                }
            }
        }
        return found;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The answer file for the request, or null. */
    private File findFile(String path, Map<String, String> params) throws UnsupportedEncodingException {
        File exact = resolve(path);
        if (exact == null) {
            return null;
        }
        if (exact.isFile()) {
            return exact;
        }
        File json = new File(exact.getPath() + ".json");
        if (json.isFile()) {
            return json;
        }
        File[] candidates = exact.isDirectory() ? exact.listFiles() : null;
        if (candidates == null) {
            return null;
        }
        File best = null;
        int bestCount = -1;
        for (File candidate : candidates) {
            String name = candidate.getName();
            if (!candidate.isFile() || !name.endsWith(".json")) {
                continue;
            }
            String stem = name.substring(0, name.length() - 5);
            int count = 0;
            boolean matches = true;
            if (!stem.equals("index")) {
                for (String pair : stem.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    if (!value.equals(params.get(key))) {
                        matches = false;
                        break;
                    }
                    count++;
                }
            }
            if (matches && count > bestCount) {
                best = candidate;
                bestCount = count;
            }
        }
        return best;
    }

    /** The file under the data folder for the path, or null when the path leaves the folder. */
    private File resolve(String path) {
        try {
            File file = new File(dataDir, path.startsWith("/") ? path.substring(1) : path).getCanonicalFile();
            return file.getPath().startsWith(dataDir.getPath()) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static String typeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".txt") || lower.endsWith(".xml")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        boolean empty = body == null || body.length == 0;
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException e) {
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonElement readJson(File file) throws IOException {
        if (!file.isFile()) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
