/*
 * Registers the routes for profiles, photos, the user list, the map, likes, follows, the blacklist
 * and locations on the server. The handlers take the caller from r.user, change Store records in
 * place, and return a profile map or a detail message. search() and the map route start from
 * others(), which drops deleted users, the caller and anyone blocked in either direction, and then
 * apply the query filters. edit() changes only the form fields that are present, and checks the
 * email, gender, birth date in either of two formats, and the vehicle list JSON. The daily like
 * limit is config free_likes_per_day, counted from local midnight.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Auth.invalid;
import static server.Store.detail;
import static server.Store.list;
import static server.Store.obj;

/** Profiles, photos, the users lists and map, likes, follows, the blacklist and locations. */
final class Users {

    static void routes(BackendServer s) {
        Store store = s.store;
        s.on("GET", "/users/profile/", r -> store.profile(r.user, r.user));
        s.on("POST", "/users/profile/", r -> {
            edit(store, r.user, r.form);
            return store.profile(r.user, r.user);
        });
        s.on("DELETE", "/users/profile/", r -> {
            r.user.deleted = true;
            store.tokens.values().removeIf(id -> id == r.user.id);
            return detail("Профиль удалён.");
        });
        s.on("POST", "/users/profile/photos/", r -> {
            Req.Part part = r.files.get("file");
            if (part == null) throw invalid("non_field_errors", "Файл не передан.");
            if (r.user.photos.size() >= store.config("max_photos")) {
                throw invalid("non_field_errors", "Можно загрузить не более " + store.config("max_photos") + " фотографий.");
            }
            Store.Media media = store.saveFile(part);
            if (media.width == 0) throw invalid("non_field_errors", "Загрузите правильное изображение.");
            Store.Photo photo = new Store.Photo();
            photo.id = store.nextId();
            photo.media = media;
            r.user.photos.add(photo);
            if (r.user.avatar == null) r.user.avatar = photo;
            return Store.photo(photo);
        });
        s.on("DELETE", "/users/profile/photos/{}/", r -> {
            Store.Photo photo = ownPhoto(r);
            r.user.photos.remove(photo);
            if (r.user.avatar == photo) r.user.avatar = r.user.photos.isEmpty() ? null : r.user.photos.get(0);
            return detail("Фотография удалена.");
        });
        s.on("POST", "/users/profile/photos/{}/set-avatar/", r -> {
            r.user.avatar = ownPhoto(r);
            return detail("Аватар обновлён.");
        });
        s.on("GET", "/users/maps/", r -> {
            double top = Double.parseDouble(r.q("top_left_latitude")), left = Double.parseDouble(r.q("top_left_longitude"));
            double bottom = Double.parseDouble(r.q("bottom_right_latitude")), right = Double.parseDouble(r.q("bottom_right_longitude"));
            int gender = r.qInt("gender", 0);
            List<Object> found = new ArrayList<>();
            for (Store.User u : others(store, r.user)) {
                if (u.lat == null || u.excludeFromMap || (gender != 0 && u.gender != gender)) continue;
                if (u.lat <= top && u.lat >= bottom && u.lon >= left && u.lon <= right) found.add(store.profile(u, r.user));
            }
            Map<String, Object> page = Store.page(r, found, 100);
            page.remove("count");
            return page;
        });
        s.on("GET", "/users/", r -> Store.page(r, search(store, r), r.qInt("limit", 20)));
        s.on("GET", "/users/{}", r -> {
            Store.User u = store.user(r.param(0));
            if (u != r.user) {
                store.relation(r.user, u, true);
                if (r.user.viewed.add(u.id) && !Store.blocked(u, r.user)) {
                    store.notify(u, "new_profile_view", "Ваш профиль просмотрели", r.user);
                }
            }
            return store.profile(u, r.user);
        });
        s.on("POST", "/users/{}/like/", r -> {
            Store.User u = other(store, r);
            if (!r.user.likes.containsKey(u.id)) {
                if (store.likesUsedToday(r.user) >= store.config("free_likes_per_day")) {
                    throw new BackendServer.Fail(403, detail("Бесплатные лайки на сегодня закончились."));
                }
                r.user.likes.put(u.id, System.currentTimeMillis());
                r.user.viewed.add(u.id);
                if (u.likes.containsKey(r.user.id)) {
                    store.notify(u, "new_liking", "У вас взаимная симпатия", r.user);
                    store.notify(r.user, "new_liking", "У вас взаимная симпатия", u);
                } else {
                    store.notify(u, "new_like", "Вы понравились", r.user);
                }
            }
            return store.profile(u, r.user);
        });
        s.on("POST", "/users/{}/unlike/", r -> {
            Store.User u = store.user(r.param(0));
            r.user.likes.remove(u.id);
            r.user.viewed.add(u.id);
            return detail("Лайк снят.");
        });
        s.on("POST", "/users/{}/follow/", r -> {
            r.user.following.add(other(store, r).id);
            return detail("Вы подписались.");
        });
        s.on("POST", "/users/{}/unfollow/", r -> {
            r.user.following.remove(store.user(r.param(0)).id);
            return detail("Вы отписались.");
        });
        s.on("POST", "/blacklist/add/", r -> {
            Store.User u = store.user(Integer.parseInt(r.need("user")));
            if (u == r.user) throw new BackendServer.Fail(400, detail("Нельзя заблокировать себя."));
            int place = Integer.parseInt(r.need("place"));
            if (place != 1 && place != 2) throw invalid("place", "Неверное значение.");
            r.user.blocked.put(u.id, place);
            r.user.blockedAt.put(u.id, System.currentTimeMillis());
            r.user.following.remove(u.id);
            return detail("Пользователь добавлен в черный список.");
        });
        s.on("POST", "/blacklist/remove/", r -> {
            int id = Integer.parseInt(r.need("user"));
            if (r.user.blocked.remove(id) == null) throw new BackendServer.Fail(404, detail("Пользователя нет в черном списке."));
            return detail("Пользователь удалён из черного списка.");
        });
        s.on("GET", "/blacklist/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : r.user.blocked.entrySet()) {
                Store.User u = store.users.get(e.getKey());
                if (u.deleted) continue;
                items.add(0, obj("user", store.profile(u, r.user), "created", Store.time(r.user.blockedAt.get(u.id)),
                        "place", obj("id", e.getValue(), "name", e.getValue() == 1 ? "Лента" : "Сообщения")));
            }
            return Store.page(r, items, 20);
        });
        s.on("POST", "/locations/self/", r -> {
            double lat = Double.parseDouble(r.need("latitude")), lon = Double.parseDouble(r.need("longitude"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw invalid("latitude", "Неверные координаты.");
            r.user.lat = lat;
            r.user.lon = lon;
            return detail("Местоположение сохранено.");
        });
        s.on("GET", "/locations/self/", r -> {
            if (r.user.lat == null) throw new BackendServer.Fail(404, detail("Местоположение неизвестно."));
            return obj("latitude", r.user.lat, "longitude", r.user.lon);
        });
    }

    /** Live users other than `me`, with no block either way. */
    static List<Store.User> others(Store store, Store.User me) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!u.deleted && u != me && !Store.blocked(me, u)) out.add(u);
        }
        return out;
    }

    private static Store.User other(Store store, Req r) {
        Store.User u = store.user(r.param(0));
        if (u == r.user) throw new BackendServer.Fail(400, detail("Нельзя выполнить это действие с собой."));
        if (Store.blocked(u, r.user)) throw new BackendServer.Fail(403, detail("Пользователь в черном списке."));
        return u;
    }

    private static Store.Photo ownPhoto(Req r) {
        for (Store.Photo p : r.user.photos) if (p.id == r.param(0)) return p;
        throw new BackendServer.Fail(404, detail("Фотография не найдена."));
    }

    /** GET /users/ with the filters the app sends: search, me_followed, i_followed, gender, distance, age, exclude_viewed, sort. */
    private static List<Object> search(Store store, Req r) {
        Store.User me = r.user;
        String text = r.q("search") == null ? null : r.q("search").trim().toLowerCase();
        int gender = r.qInt("gender", 0), distance = r.qInt("distance", 0);
        int minAge = r.qInt("min_age", 0), maxAge = r.qInt("max_age", 0);
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : others(store, me)) {
            if (text != null && !(u.name + " " + u.vehicles).toLowerCase().contains(text)) continue;
            if (r.qTrue("me_followed") && !u.following.contains(me.id)) continue;
            if (r.qTrue("i_followed") && !me.following.contains(u.id)) continue;
            if (gender != 0 && u.gender != gender) continue;
            int age = Store.age(u);
            if ((minAge > 0 && age < minAge) || (maxAge > 0 && age > maxAge)) continue;
            double meters = Store.distance(me.lat, me.lon, u.lat, u.lon);
            if (distance > 0 && me.lat != null && (meters < 0 || meters > distance)) continue;
            if (r.qTrue("exclude_viewed") && me.viewed.contains(u.id)) continue;
            found.add(u);
        }
        Comparator<Store.User> order = "distance".equals(r.q("sort"))
                ? Comparator.comparingDouble(u -> {
                    double meters = Store.distance(me.lat, me.lon, u.lat, u.lon);
                    return meters < 0 ? Double.MAX_VALUE : meters;
                })
                : Comparator.comparingLong((Store.User u) -> -u.joined).thenComparingInt(u -> -u.id);
        found.sort(order);
        List<Object> out = new ArrayList<>();
        for (Store.User u : found) out.add(store.profile(u, me));
        return out;
    }

    /** POST users/profile/: the fields EditProfile, Registration and the profile switches send. */
    private static void edit(Store store, Store.User u, Map<String, String> form) {
        String name = form.get("name"), username = form.get("username"), email = form.get("email");
        if (name != null) u.name = notBlank("name", name);
        if (username != null) u.username = notBlank("username", username);
        if (email != null && !email.trim().equalsIgnoreCase(u.email)) {
            email = email.trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("email", "Введите правильный адрес электронной почты.");
            if (store.userByEmail(email) != null) throw invalid("email", "Пользователь с таким e-mail уже существует.");
            u.email = email;
            u.emailConfirmed = false;
            u.confirmKey = null;
        }
        if (form.containsKey("status")) u.status = form.get("status");
        int gender = form.containsKey("gender") ? Integer.parseInt(form.get("gender").trim()) : 0;
        if (gender < 0 || gender > 2) throw invalid("gender", "Значения " + gender + " нет среди допустимых вариантов.");
        if (gender != 0) u.gender = gender;
        String birthDate = form.get("birth_date");
        if (birthDate != null) u.birthDate = birthDate.trim().isEmpty() ? null : date(birthDate);
        if (form.containsKey("exclude_from_map")) u.excludeFromMap = Boolean.parseBoolean(form.get("exclude_from_map"));
        if (form.containsKey("is_recieved_request")) u.receiveHelp = Boolean.parseBoolean(form.get("is_recieved_request"));
        if (form.containsKey("mass_evacuation_recieved")) {
            u.receiveEvacuation = Boolean.parseBoolean(form.get("mass_evacuation_recieved"));
        }
        if (form.containsKey("vehicle_list")) u.vehicles = vehicles(store, form.get("vehicle_list"));
    }

    private static String notBlank(String field, String value) {
        if (value.trim().isEmpty()) throw invalid(field, "Это поле не может быть пустым.");
        return value.trim();
    }

    private static LocalDate date(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd.MM.yyyy"}) {
            try {
                LocalDate date = LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
                if (date.isAfter(LocalDate.now())) throw invalid("birth_date", "Дата рождения в будущем.");
                return date;
            } catch (DateTimeParseException ignored) {
                // try the next pattern
            }
        }
        throw invalid("birth_date", "Неправильный формат date. Используйте один из этих форматов: YYYY-MM-DD.");
    }

    /** vehicle_list: [{id, type, number, region (number-region id), brand}] as NumbersPlateLayout builds it. */
    private static JsonArray vehicles(Store store, String json) {
        JsonArray out = new JsonArray();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject in = element.getAsJsonObject();
            String number = in.has("number") ? in.get("number").getAsString().trim() : "";
            if (number.isEmpty()) throw invalid("vehicle_list", "Укажите номер.");
            JsonObject region = Gifts.numberRegion(store, in.has("region") ? in.get("region").getAsInt() : 1);
            JsonObject v = new JsonObject();
            String id = in.has("id") ? in.get("id").getAsString() : "";
            v.addProperty("id", id.isEmpty() ? store.nextId() : Integer.parseInt(id));
            String type = in.has("type") ? in.get("type").getAsString() : "1";
            if (!store.data.getAsJsonObject("vehicle_types").has(type)) throw invalid("vehicle_list", "Неизвестный вид транспорта.");
            v.addProperty("type", store.data.getAsJsonObject("vehicle_types").get(type).getAsString());
            v.addProperty("number", number.toUpperCase());
            v.addProperty("brand", in.has("brand") ? in.get("brand").getAsString() : "");
            v.add("region", region);
            out.add(v);
        }
        return out;
    }
}
