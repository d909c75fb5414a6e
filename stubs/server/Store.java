/*
 * Holds all state in memory as mutable maps and lists of plain records whose ids come from one
 * shared counter, plus a JSON dictionary that is loaded once at construction from the source tree
 * or, failing that, from the class path. Handlers change the records directly. A deleted user is
 * only flagged, so the lookups userByToken, userByEmail and user(id) skip flagged users. photo(),
 * page() and profile() turn records into ordered maps for JSON output. profile() adds fields
 * relative to the viewer when the viewer is another user, and adds counters and settings only when
 * the viewer is the owner.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The in-memory state of the backend stand-in, the dictionary from data.json, and the JSON views of both. */
final class Store {

    static final class Media {
        final String url;
        final String type;
        final byte[] bytes;
        final int width;
        final int height;

        Media(String url, String type, byte[] bytes) {
            this.url = url;
            this.type = type;
            this.bytes = bytes;
            int[] size = imageSize(bytes);
            this.width = size[0];
            this.height = size[1];
        }
    }

    static final class User {
        int id;
        String email, passwordHash, name, username, status, confirmKey;
        int gender, coins;
        LocalDate birthDate;
        JsonArray vehicles = new JsonArray();
        final List<Photo> photos = new ArrayList<>();
        Photo avatar;
        boolean emailConfirmed, excludeFromMap, receiveHelp = true, receiveEvacuation = true, deleted;
        Double lat, lon;
        long joined, seen;
        final Map<Integer, Long> likes = new HashMap<>();
        final Set<Integer> viewed = new HashSet<>();
        final Set<Integer> following = new HashSet<>();
        final Map<Integer, Integer> blocked = new LinkedHashMap<>();
        final Map<Integer, Long> blockedAt = new HashMap<>();
    }

    static final class Photo {
        int id;
        Media media;
    }

    static final class Post {
        int id;
        User author;
        String content;
        Photo image;
        JsonElement link;
        long created;
        final Set<Integer> likes = new HashSet<>();
        final Set<Integer> complainedBy = new HashSet<>();
        Poll poll;
        boolean deleted;
    }

    static final class Poll {
        int id;
        String text;
        long duration, created;
        final List<Variant> variants = new ArrayList<>();
    }

    static final class Variant {
        int id;
        String text;
        final Set<Integer> voters = new HashSet<>();
    }

    static final class Comment {
        int id;
        Post post;
        User author;
        Comment toComment;
        String content;
        long created;
        boolean deleted;
    }

    static final class Relation {
        int id;
        User from, to;
        long created;
        /** Per user: the last message id that user deleted the chat at; older messages are gone for them. */
        final Map<Integer, Integer> clearedAt = new HashMap<>();
    }

    static final class Message {
        int id;
        Relation relation;
        User from;
        String text;
        Media file;
        long created;
        boolean read;
    }

    static final class Notice {
        int id;
        User to, user, toUser;
        String typeId, title, objectTypeId, objectTitle, text;
        JsonObject gift;
        Double lat, lon;
        long created;
        boolean isNew = true;
    }

    final String base;
    final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private int sequence;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Relation> relations = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Map<String, Object>> sentGifts = new ArrayList<>();
    final Map<Integer, Map<String, Object>> sessions = new HashMap<>();
    final List<Map<String, Object>> devices = new ArrayList<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final List<Map<String, Object>> assistance = new ArrayList<>();
    /** E-mails the server would have sent: to, subject, link. */
    final List<Map<String, Object>> outbox = new ArrayList<>();

    Store(String base) {
        this.base = base;
        this.data = loadData();
    }

    /** The one dictionary file: stubs/server/data.json (read from the source tree, or from the class path). */
    private static JsonObject loadData() {
        try {
            Path file = Paths.get("stubs", "server", "data.json");
            InputStream in = Files.exists(file) ? Files.newInputStream(file) : Store.class.getResourceAsStream("data.json");
            if (in == null) throw new IOException("stubs/server/data.json not found");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int nextId() {
        return ++sequence;
    }

    int config(String key) {
        return data.getAsJsonObject("config").get(key).getAsInt();
    }

    String newKey() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static String md5(String text) {
        return hash("MD5", text);
    }

    static String hash(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /* --- users and tokens --- */

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        User user = id == null ? null : users.get(id);
        return user == null || user.deleted ? null : user;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (!u.deleted && u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** A live user, or 404. */
    User user(int id) {
        User u = users.get(id);
        if (u == null || u.deleted) throw new BackendServer.Fail(404, detail("Пользователь не найден."));
        return u;
    }

    static boolean blocked(User a, User b) {
        return a.blocked.containsKey(b.id) || b.blocked.containsKey(a.id);
    }

    String tokenFor(User u) {
        for (Map.Entry<String, Integer> e : tokens.entrySet()) {
            if (e.getValue() == u.id) return e.getKey();
        }
        String token = newKey();
        tokens.put(token, u.id);
        return token;
    }

    int likesUsedToday(User u) {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int used = 0;
        for (long time : u.likes.values()) if (time >= dayStart) used++;
        return used;
    }

    Relation relation(User a, User b, boolean create) {
        for (Relation r : relations.values()) {
            if ((r.from == a && r.to == b) || (r.from == b && r.to == a)) return r;
        }
        if (!create) return null;
        Relation r = new Relation();
        r.id = nextId();
        r.from = a;
        r.to = b;
        r.created = System.currentTimeMillis();
        relations.put(r.id, r);
        return r;
    }

    Notice notify(User to, String typeId, String title, User from) {
        Notice n = new Notice();
        n.id = nextId();
        n.to = to;
        n.typeId = typeId;
        n.title = title;
        n.objectTypeId = typeId;
        n.objectTitle = title;
        n.user = from;
        n.created = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /* --- files --- */

    Media saveFile(Req.Part part) {
        String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Media m = new Media(base + "media/" + nextId() + "/" + name, typeOf(part), part.bytes);
        media.put(m.url.substring(base.length()), m);
        return m;
    }

    private static String typeOf(Req.Part part) {
        String n = part.fileName.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return part.type == null || part.type.contains("*") ? "application/octet-stream" : part.type;
    }

    private static int[] imageSize(byte[] bytes) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? new int[]{0, 0} : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException | RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    /* --- JSON views --- */

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static Map<String, Object> detail(String text) {
        return obj("detail", text);
    }

    static String time(long millis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
                .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /** One page of a list, as the app's list DTOs read it: count, next, previous (full URLs with page=N), results. */
    static Map<String, Object> page(Req r, List<?> items, int size) {
        int page = Math.max(1, r.qInt("page", 1));
        int from = (page - 1) * size;
        if (from > 0 && from >= items.size()) throw new BackendServer.Fail(404, detail("Неправильная страница."));
        List<?> results = items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
        return obj("count", items.size(),
                "next", from + size < items.size() ? r.pageUrl(page + 1) : null,
                "previous", page > 1 ? r.pageUrl(page - 1) : null,
                "results", results);
    }

    static Map<String, Object> photo(Photo p) {
        if (p == null) return null;
        Map<String, Object> original = obj("width", p.media.width, "height", p.media.height);
        return obj("id", p.id, "original", p.media.url, "size_800", p.media.url, "size_300", p.media.url,
                "sizes", obj("original", original));
    }

    static double distance(Double lat1, Double lon1, Double lat2, Double lon2) {
        if (lat1 == null || lat2 == null) return -1;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static int age(User u) {
        return u.birthDate == null ? 0 : Period.between(u.birthDate, LocalDate.now()).getYears();
    }

    static String genderName(int gender) {
        return gender == 1 ? "Мужской" : gender == 2 ? "Женский" : null;
    }

    /** A user as `viewer` sees them (ProfileType / StreamUser); the private fields only for the owner. */
    Map<String, Object> profile(User u, User viewer) {
        boolean me = viewer != null && viewer.id == u.id;
        Map<String, Object> p = obj("id", u.id, "name", u.name, "username", u.username, "status", u.status,
                "gender", genderName(u.gender), "birth_date", u.birthDate == null ? null : u.birthDate.toString(),
                "age", age(u), "avatar", photo(u.avatar), "vehicles", u.vehicles,
                "is_online", System.currentTimeMillis() - u.seen < 5 * 60_000, "is_active", true,
                "last_login", time(u.seen), "date_joined", time(u.joined), "is_me", me,
                "exclude_from_map", u.excludeFromMap);
        List<Object> photos = new ArrayList<>();
        for (Photo photo : u.photos) photos.add(photo(photo));
        p.put("photos", photos);
        int followers = 0;
        for (User other : users.values()) if (!other.deleted && other.following.contains(u.id)) followers++;
        p.put("followers_count", followers);
        if (!u.excludeFromMap || me) {
            p.put("point", u.lat == null ? null : obj("latitude", u.lat, "longitude", u.lon));
        }
        if (viewer != null && !me) {
            double meters = distance(viewer.lat, viewer.lon, u.lat, u.lon);
            p.put("distance", meters < 0 ? 0 : (int) meters);
            p.put("in_blacklist", viewer.blocked.containsKey(u.id));
            p.put("is_liked", viewer.likes.containsKey(u.id));
            p.put("is_sympathy", viewer.likes.containsKey(u.id) && u.likes.containsKey(viewer.id));
            p.put("i_followed", viewer.following.contains(u.id));
            p.put("me_followed", u.following.contains(viewer.id));
            Relation relation = relation(viewer, u, false);
            p.put("relation_id", relation == null ? 0 : relation.id);
        }
        if (me) {
            int freeLikes = Math.max(0, config("free_likes_per_day") - likesUsedToday(u));
            int unreadMessages = 0;
            for (Message m : messages) if (!m.read && m.from != u && (m.relation.from == u || m.relation.to == u)) unreadMessages++;
            int newNotices = 0;
            for (Notice n : notices) if (n.to == u && n.isNew) newNotices++;
            p.putAll(obj("email", u.email, "coins_balance", u.coins, "balance", freeLikes,
                    "like_is_available", freeLikes > 0, "subscribe_is_valid", false, "subscribed_until", null,
                    "is_email_confirmed", u.emailConfirmed, "has_usable_password", true,
                    "is_recieved_request", u.receiveHelp, "mass_evacuation_recieved", u.receiveEvacuation,
                    "unread_messages_count", unreadMessages, "new_notifications_count", newNotices,
                    "is_filled", u.name != null && u.birthDate != null && u.gender != 0 && u.avatar != null));
        }
        return p;
    }
}
