package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Auth.invalid;
import static server.Store.detail;
import static server.Store.obj;

/** Notifications, warnings (mass evacuation), assistance requests and feedbacks. */
final class Alerts {

    static void routes(BackendServer s) {
        Store store = s.store;
        s.on("GET", "/notifications/", r -> {
            List<Object> items = new ArrayList<>();
            for (Store.Notice n : store.notices) {
                if (n.to == r.user && (n.user == null || !n.user.deleted)) items.add(0, view(store, n));
            }
            return Store.page(r, items, 20);
        });
        s.on("POST", "/notifications/viewed/", r -> {
            for (Store.Notice n : store.notices) if (n.to == r.user) n.isNew = false;
            return detail("Все уведомления прочитаны.");
        });
        s.on("POST", "/notifications/{}/viewed/", r -> {
            notice(store, r).isNew = false;
            return detail("Уведомление прочитано.");
        });
        s.on("DELETE", "/notifications/{}/", r -> {
            store.notices.remove(notice(store, r));
            return detail("Уведомление удалено.");
        });
        s.on("POST", "/warnings/mass/", r -> {
            String type = r.need("type");
            int distance = Integer.parseInt(r.need("distance"));
            if (r.user.lat == null) throw new BackendServer.Fail(400, detail("Ваше местоположение неизвестно."));
            // a warning sent to everyone around is the mass kind of its type: warn_evacuation -> warn_mass_evacuation
            String kind = type.startsWith("warn_mass_") ? type : type.replaceFirst("^warn_", "warn_mass_");
            int sent = 0;
            for (Store.User u : Users.others(store, r.user)) {
                double meters = Store.distance(r.user.lat, r.user.lon, u.lat, u.lon);
                if (!u.receiveEvacuation || meters < 0 || meters > distance) continue;
                alert(store, u, r.user, "new_warning", "Предупреждение", kind, title(store, kind), r.user.lat, r.user.lon);
                sent++;
            }
            return detail("Предупреждение получили пользователей: " + sent + ".");
        });
        s.on("POST", "/warnings/", r -> {
            String type = r.need("type");
            Store.User to = store.user(Integer.parseInt(r.need("to_user")));
            if (to == r.user || Store.blocked(to, r.user)) throw invalid("to_user", "Нельзя отправить предупреждение этому пользователю.");
            Store.Notice n = alert(store, to, r.user, "new_warning", "Предупреждение", type, title(store, type), r.user.lat, r.user.lon);
            return obj("id", String.valueOf(n.id), "type", obj("name", n.objectTitle), "from_user", store.profile(r.user, r.user),
                    "to_user", store.profile(to, r.user), "from_self", true, "is_accepted", false,
                    "relation_id", store.relation(r.user, to, true).id, "created", Store.time(n.created));
        });
        s.on("POST", "/assistance/", r -> {
            String type = r.need("type");
            double lat = Double.parseDouble(r.need("latitude")), lon = Double.parseDouble(r.need("longitude"));
            if (!store.data.getAsJsonObject("assistance_types").has(type)) throw invalid("type", "Неизвестный тип помощи.");
            String title = title(store, type);
            for (Store.User u : Users.others(store, r.user)) {
                double meters = Store.distance(lat, lon, u.lat, u.lon);
                if (!u.receiveHelp || meters < 0 || meters > store.config("assistance_distance")) continue;
                alert(store, u, r.user, "new_assistance_request", "Просьба о помощи", type, title, lat, lon);
            }
            Map<String, Object> request = obj("id", store.nextId(), "user", store.profile(r.user, r.user),
                    "type", obj("id", type, "name", title), "latitude", lat, "longitude", lon, "text", title,
                    "created", Store.time(System.currentTimeMillis()));
            store.assistance.add(request);
            return request;
        });
        s.on("POST", "/feedbacks/", r -> {
            Req.Part file = r.files.get("file");
            String text = r.f("text") == null ? "" : r.f("text").trim();
            if (text.isEmpty() && file == null) throw invalid("text", "Обязательное поле.");
            store.feedbacks.add(obj("user", r.user.id, "text", text, "type", r.f("type"),
                    "file", file == null ? null : store.saveFile(file).url, "created", Store.time(System.currentTimeMillis())));
            return detail("Спасибо! Ваше сообщение отправлено.");
        });
    }

    private static String title(Store store, String type) {
        com.google.gson.JsonObject names = store.data.getAsJsonObject(type.startsWith("warn_") ? "warning_types" : "assistance_types");
        return names.has(type) ? names.get(type).getAsString() : type;
    }

    /** A warning or help request for `to`, with the place it was sent from and a chat to answer in. */
    private static Store.Notice alert(Store store, Store.User to, Store.User from, String typeId, String title,
                                      String kind, String kindTitle, Double lat, Double lon) {
        store.relation(from, to, true);
        Store.Notice n = store.notify(to, typeId, title, from);
        n.objectTypeId = kind;
        n.objectTitle = kindTitle;
        n.text = kindTitle;
        n.lat = lat;
        n.lon = lon;
        return n;
    }

    private static Store.Notice notice(Store store, Req r) {
        for (Store.Notice n : store.notices) if (n.id == r.param(0) && n.to == r.user) return n;
        throw new BackendServer.Fail(404, detail("Уведомление не найдено."));
    }

    /** A notification as NotificationType. */
    private static Map<String, Object> view(Store store, Store.Notice n) {
        Map<String, Object> object = obj("type", obj("id", n.objectTypeId, "title", n.objectTitle),
                "user", n.user == null ? null : store.profile(n.user, n.to),
                "sender_user", n.user == null ? null : store.profile(n.user, n.to),
                "to_user", n.toUser == null ? null : store.profile(n.toUser, n.to),
                "gift", n.gift, "text", n.text, "latitude", n.lat, "longitude", n.lon);
        return obj("id", String.valueOf(n.id), "created", Store.time(n.created), "is_new", n.isNew,
                "type", obj("id", n.typeId, "title", n.title), "object", object);
    }
}
