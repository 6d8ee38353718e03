/*
 * Stand-in for the app's content server (the endpoints of data.network.ApiClient, the home pages,
 * the settings fallback, downloads, images, config, remote config, country lookup, profile, feedback, metrics).
 * Plain Java, JDK only. Start: java stubs/server/ContentServer.java <port>
 * It serves the data files next to this file (ringtones, categories, collections, hashtags,
 * keywords, apps, config, remote config) and does the work itself: search, suggestions, paging, filtering,
 * download counts, and keeps what is posted to it (requests, feedback, profiles, metrics) in memory.
 * It also stands in for the purchase-check (licence) server under /iap-subcription/rest/, which it
 * serves from the same address the app derives it from: that stand-in refuses every check (403).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class ContentServer {
    static final String REST = "/minringtone/rest/";
    static final int HOME_PAGE_SIZE = 10, HASHTAG_PAGE_SIZE = 10;

    record Tone(String id, String name, List<String> cats, List<String> tags, int vip, int duration,
                String hometype, long created) {}

    static final List<Tone> tones = new ArrayList<>();
    static final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    static List<String[]> categories, collections, apps;
    static final Map<String, String> hashtagNames = new LinkedHashMap<>();
    static List<String> keywords;
    static String config, remoteConfig;
    static final Map<String, List<String>> stored = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        load(Path.of(args.length > 1 ? args[1] : "stubs/server"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ContentServer::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("Content server stand-in on http://localhost:" + port + "/ (" + tones.size() + " ringtones)");
    }

    static List<String[]> csv(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) if (!line.isBlank()) rows.add(line.split(",", -1));
        return rows;
    }

    static void load(Path dir) throws IOException {
        for (String[] r : csv(dir.resolve("ringtones.csv"))) {
            tones.add(new Tone(r[0], r[1], List.of(r[2].split(";")), List.of(r[3].split(";")), Integer.parseInt(r[4]),
                    Integer.parseInt(r[5]), r[6], LocalDate.parse(r[7]).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
            downloads.put(r[0], Integer.parseInt(r[8]));
        }
        categories = csv(dir.resolve("categories.csv"));
        collections = csv(dir.resolve("collections.csv"));
        apps = csv(dir.resolve("apps.csv"));
        for (String[] r : csv(dir.resolve("hashtags.csv"))) hashtagNames.put(r[0], r[1]);
        keywords = List.of(Files.readString(dir.resolve("keywords.txt")).trim().split(","));
        config = Files.readString(dir.resolve("config.json"));
        remoteConfig = Files.readString(dir.resolve("remoteconfig.json"));
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.endsWith(".mp3")) {
                send(ex, 200, "audio/wav", tone(path));
            } else if (path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith(REST)) {
                rest(ex, path.substring(REST.length()), q, body, host);
            } else if (path.matches("/configstorage[a-z]*/[^/]+/settings\\.json")) {
                json(ex, settings(host));
            } else if (path.startsWith("/config/")) {
                json(ex, config);
            } else if (path.equals("/remoteconfig")) {
                json(ex, remoteConfig);
            } else if (path.equals("/country")) {
                json(ex, "{\"ip\":\"127.0.0.1\",\"hostname\":\"localhost\",\"city\":\"Springfield\",\"region\":\"Illinois\","
                        + "\"country\":\"US\",\"country_short\":\"US\",\"country_long\":\"United States\"}");
            } else if (path.startsWith("/iap-subcription/rest/")) {
                // The purchase-check server's stand-in: no purchase, user or history is ever confirmed.
                send(ex, 403, "application/json", "{\"status\":403,\"message\":\"not verified\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/putmetric")) {
                keep("metric", body);
                json(ex, "{\"status\":200,\"message\":\"stored\"}");
            } else {
                send(ex, 404, "application/json", "{\"status\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", ("{\"status\":500,\"message\":" + str(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    static void rest(HttpExchange ex, String endpoint, Map<String, String> q, String body, String host) throws IOException {
        int offset = num(q.get("offset"), 0), limit = num(q.get("limit"), 40);
        switch (endpoint) {
            case "ringtrends" -> json(ex, list(sorted(t -> t.hometype.equals("trends"), byDownloads()), host, 0, 30));
            case "ringtopnew" -> json(ex, list(sorted(t -> true, Comparator.comparingLong((Tone t) -> t.created).reversed()), host, 0, 30));
            case "ringtopdown" -> json(ex, list(sorted(t -> true, byDownloads()), host, 0, 30));
            case "search" -> json(ex, list(sorted(matches(q.getOrDefault("q", "")), byDownloads()), host, offset, limit));
            case "ringtones" -> json(ex, list(q.containsKey("cat")
                    ? sorted(t -> t.cats.contains(q.get("cat")), byDownloads())
                    : sorted(matches(q.getOrDefault("q", "")), byDownloads()), host, offset, limit));
            case "collection" -> json(ex, q.containsKey("tag") ? list(sorted(tagged(q.get("tag")), byDownloads()), host, 0, 100) : collections());
            case "home/data/hashtag" -> {
                int page = Math.max(1, num(q.get("pageid"), 1));
                List<Tone> all = sorted(tagged(q.getOrDefault("hashtag", "")), byDownloads());
                int from = Math.min(all.size(), (page - 1) * HASHTAG_PAGE_SIZE), to = Math.min(all.size(), from + HASHTAG_PAGE_SIZE);
                json(ex, "{\"data\":" + array(all.subList(from, to), host) + ",\"message\":\"ok\",\"status\":\"200\",\"pageId\":"
                        + (to < all.size() ? page + 1 : -1) + "}");
            }
            case "homepage" -> {
                int page = Math.max(0, num(q.get("page"), 0));
                int from = Math.min(tones.size(), page * HOME_PAGE_SIZE), to = Math.min(tones.size(), from + HOME_PAGE_SIZE);
                // pageId names the next page; "0" after the last one, which ends the app's paging.
                json(ex, "{\"data\":" + array(tones.subList(from, to), host) + ",\"message\":\"ok\",\"pageId\":\""
                        + (to < tones.size() ? page + 1 : 0) + "\",\"status\":\"200\"}");
            }
            case "suggestion" -> json(ex, suggestions(q.getOrDefault("q", ""), limit));
            case "statistic" -> json(ex, "{\"data\":[{\"keyword\":" + str(String.join(",", keywords)) + "}],\"status\":200}");
            case "categories" -> json(ex, "{\"data\":[" + categories.stream().map(c -> "{\"id\":" + str(c[0]) + ",\"name\":" + str(c[1])
                    + ",\"url\":" + str(c[2]) + "}").collect(Collectors.joining(",")) + "],\"message\":\"ok\",\"status\":\"200\"}");
            case "apps" -> json(ex, "{\"message\":\"ok\",\"status\":\"200\",\"data\":[" + apps.stream().map(a -> "{\"id\":" + str(a[0])
                    + ",\"name\":" + str(a[1]) + ",\"url\":" + str(a[2]) + ",\"icon\":" + str(a[3]) + ",\"images\":" + str(a[4]) + "}")
                    .collect(Collectors.joining(",")) + "]}");
            case "downloaddone" -> {
                String id = q.getOrDefault("id", "");
                if (!downloads.containsKey(id)) { send(ex, 404, "text/plain", "unknown ringtone".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, "text/plain", String.valueOf(downloads.merge(id, 1, Integer::sum)).getBytes(StandardCharsets.UTF_8));
            }
            case "requirering" -> { keep("requirering", body); send(ex, 200, "text/plain", "submitted".getBytes(StandardCharsets.UTF_8)); }
            case "", "profile" -> { keep("profile", body); json(ex, profileAnswer(body)); }
            case "feedback" -> { keep("feedback", body); json(ex, "{\"status\":200,\"message\":\"stored\"}"); }
            case "java-storage/storage/rest/getoriginstorage" -> send(ex, 200, "text/plain", (host + "ringstorage/").getBytes(StandardCharsets.UTF_8));
            default -> send(ex, 404, "application/json", "{\"status\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What was posted, kept in memory per kind and logged. */
    static void keep(String kind, String body) {
        stored.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(body);
        System.out.println("stored " + kind + ": " + body);
    }

    static String profileAnswer(String body) {
        return "{\"data\":" + (body.isBlank() ? "{}" : body) + ",\"message\":\"stored\",\"status\":200}";
    }

    static Comparator<Tone> byDownloads() {
        return Comparator.comparingInt((Tone t) -> downloads.get(t.id)).reversed().thenComparing(t -> t.id);
    }

    static List<Tone> sorted(Predicate<Tone> filter, Comparator<Tone> order) {
        return tones.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    static Predicate<Tone> matches(String text) {
        String k = text.trim().toLowerCase(Locale.ROOT);
        return t -> !k.isEmpty() && (t.name.toLowerCase(Locale.ROOT).contains(k) || t.tags.contains(k)
                || t.cats.stream().anyMatch(c -> categoryName(c).equalsIgnoreCase(k)));
    }

    /** Ringtones of a hashtag or collection; several tags may come comma-separated. */
    static Predicate<Tone> tagged(String tag) {
        List<String> wanted = new ArrayList<>();
        for (String s : tag.split(",")) {
            String key = s.trim().replace("#", "");
            for (String[] c : collections) if (c[0].equals(key)) key = c[3];
            wanted.add(key);
        }
        return t -> wanted.stream().anyMatch(w -> w.equals("premiumringtones") ? t.vip > 0 : t.tags.contains(w));
    }

    static String categoryName(String id) {
        for (String[] c : categories) if (c[0].equals(id)) return c[1];
        return "";
    }

    static String list(List<Tone> all, String host, int offset, int limit) {
        int from = Math.min(all.size(), Math.max(0, offset)), to = Math.min(all.size(), from + Math.max(0, limit));
        boolean next = to < all.size();
        return "{\"data\":" + array(all.subList(from, to), host) + ",\"message\":\"ok\",\"status\":200,\"hasNext\":" + next
                + ",\"hasnext\":" + next + ",\"total\":" + all.size() + "}";
    }

    static String array(List<Tone> list, String host) {
        StringBuilder b = new StringBuilder("[");
        for (Tone t : list) {
            if (b.length() > 1) b.append(',');
            String names = t.tags.stream().map(k -> k + ":" + hashtagNames.getOrDefault(k, k)).collect(Collectors.joining(";"));
            b.append("{\"id\":").append(str(t.id)).append(",\"name\":").append(str(t.name))
                    .append(",\"hashtag\":").append(str(String.join(",", t.tags))).append(",\"hashtagNames\":").append(str(names))
                    .append(",\"url\":").append(str(host + "ringstorage/" + t.id + ".mp3")).append(",\"path\":").append(str(t.id + ".mp3"))
                    .append(",\"categories\":").append(str(String.join(",", t.cats))).append(",\"isVip\":").append(t.vip)
                    .append(",\"duration\":").append(t.duration).append(",\"index\":").append(tones.indexOf(t))
                    .append(",\"datatype\":\"dataglobal\",\"hometype\":").append(str(t.hometype))
                    .append(",\"createdDate\":").append(t.created).append(",\"downloads\":").append(downloads.get(t.id)).append('}');
        }
        return b.append(']').toString();
    }

    static String collections() {
        return "{\"data\":[" + collections.stream().map(c -> "{\"id\":" + str(c[0]) + ",\"name\":" + str(c[1]) + ",\"url\":" + str(c[2])
                + ",\"hashtag\":" + str(c[3]) + ",\"type\":\"home\",\"index\":" + collections.indexOf(c) + "}")
                .collect(Collectors.joining(",")) + "],\"message\":\"ok\",\"status\":200}";
    }

    /** Keywords, collections and categories whose name starts with the typed text. */
    static String suggestions(String typed, int limit) {
        String k = typed.trim().toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (String w : keywords) if (w.startsWith(k)) out.add(suggestion(out.size(), w, w, w, "keyword"));
        for (String[] c : collections) if (c[1].toLowerCase(Locale.ROOT).startsWith(k)) out.add(suggestion(out.size(), c[0], c[1], c[3], "collection"));
        for (String[] c : categories) if (c[1].toLowerCase(Locale.ROOT).startsWith(k)) out.add(suggestion(out.size(), c[0], c[1], c[0], "category"));
        if (k.isEmpty()) out.clear();
        return "{\"data\":[" + String.join(",", out.subList(0, Math.min(out.size(), Math.max(0, limit)))) + "],\"message\":\"ok\",\"status\":200}";
    }

    static String suggestion(int index, String id, String name, String key, String type) {
        return "{\"index\":" + index + ",\"id\":" + str(id) + ",\"name\":" + str(name) + ",\"searchkey\":" + str(key)
                + ",\"type\":" + str(type) + "}";
    }

    /** The settings fallback: a few ringtones for every country ("ot"). */
    static String settings(String host) {
        String rings = tones.subList(0, 8).stream().map(t -> "{\"id\":" + str(t.id) + ",\"name\":" + str(t.name) + ",\"path\":"
                + str(host + "ringstorage/" + t.id + ".mp3") + ",\"hometype\":" + str(t.hometype) + "}").collect(Collectors.joining(","));
        return "{\"serverInfo\":[{\"country\":\"ot\",\"pageId\":\"\",\"ringtones\":[" + rings + "]}]}";
    }

    /** A short tone (16-bit mono WAV, 8 kHz), its pitch taken from the ringtone id. */
    static byte[] tone(String path) {
        double freq = 440 + step(path) * 40;
        int rate = 8000, samples = rate * 3 / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes()); le(out, 36 + samples * 2, 4); out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, rate, 4); le(out, rate * 2, 4); le(out, 2, 2); le(out, 16, 2);
        out.writeBytes("data".getBytes()); le(out, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1.0, (samples - i) / (rate * 0.2));
            le(out, (int) (Math.sin(2 * Math.PI * freq * i / rate) * 12000 * fade), 2);
        }
        return out.toByteArray();
    }

    /** A small PNG of one solid colour, its hue taken from the file name (collection, category and app images). */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(step(path) / 12f, 0.6f, 0.8f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One of twelve steps (a tone's pitch, an image's hue), taken from the path's file name without its extension. */
    static int step(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return Math.floorMod(name.substring(0, name.lastIndexOf('.')).hashCode(), 12);
    }

    static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(dec(p.substring(0, i)), dec(p.substring(i + 1)));
        }
        return q;
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static int num(String s, int fallback) {
        try { return s == null ? fallback : Integer.parseInt(s); } catch (NumberFormatException e) { return fallback; }
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
