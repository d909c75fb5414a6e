package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Auth.invalid;
import static server.Store.detail;
import static server.Store.obj;

/** Gift catalogs, sending gifts with coins, received gifts, coin packages, the dictionaries and the served files. */
final class Gifts {

    static void routes(BackendServer s) {
        Store store = s.store;
        s.on("GET", "/gifts/catalogs", r -> {
            int limit = r.qInt("gift_limit", Integer.MAX_VALUE);
            List<Object> packs = new ArrayList<>();
            for (JsonElement pack : store.data.getAsJsonArray("gift_packs")) packs.add(pack(store, pack.getAsJsonObject(), limit));
            return Store.page(r, packs, 10);
        });
        s.on("GET", "/gifts/catalogs/{}/", r -> {
            for (JsonElement pack : store.data.getAsJsonArray("gift_packs")) {
                if (pack.getAsJsonObject().get("id").getAsInt() == r.param(0)) {
                    return pack(store, pack.getAsJsonObject(), Integer.MAX_VALUE);
                }
            }
            throw new BackendServer.Fail(404, detail("Набор подарков не найден."));
        });
        s.on("GET", "/gifts/packages/", r -> store.data.getAsJsonArray("coin_packages"));
        s.on("GET", "/gifts/received/user/{}/", r -> {
            Store.User u = store.user(r.param(0));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> sent : store.sentGifts) {
                Store.User from = store.users.get((Integer) sent.get("from"));
                if (sent.get("to").equals(u.id)) {
                    items.add(0, obj("id", sent.get("id"), "gift", gift(store, (Integer) sent.get("gift")),
                            "from_user", from.deleted ? null : store.profile(from, r.user),
                            "comment", sent.get("comment"), "created", sent.get("created")));
                }
            }
            return Store.page(r, items, 20);
        });
        s.on("POST", "/gifts/send/", r -> {
            int giftId = Integer.parseInt(r.need("gift"));
            JsonObject gift = find(store, giftId);
            if (gift == null) throw invalid("gift", "Подарок не найден.");
            Store.User to = store.user(Integer.parseInt(r.need("to_user")));
            if (to == r.user) throw invalid("to_user", "Нельзя отправить подарок себе.");
            if (Store.blocked(to, r.user)) throw new BackendServer.Fail(403, detail("Пользователь в черном списке."));
            int price = gift.get("price").getAsInt();
            if (r.user.coins < price) {
                throw new BackendServer.Fail(400, detail("Недостаточно монет: нужно " + price + ", на счету " + r.user.coins + "."));
            }
            r.user.coins -= price;
            String comment = r.f("comment") == null || r.f("comment").trim().isEmpty() ? null : r.f("comment").trim();
            Map<String, Object> sent = obj("id", store.nextId(), "gift", giftId, "from", r.user.id, "to", to.id,
                    "comment", comment, "price", price, "created", Store.time(System.currentTimeMillis()));
            store.sentGifts.add(sent);
            Store.Notice n = store.notify(to, "new_gift", "Вам подарок", r.user);
            n.toUser = to;
            n.gift = gift(store, giftId);
            n.text = comment;
            return obj("id", sent.get("id"), "gift", giftId, "toUser", to.id, "comment", comment, "price", price,
                    "created", sent.get("created"));
        });
        s.on("GET", "/gifts/{}/", r -> {
            if (find(store, r.param(0)) == null) throw new BackendServer.Fail(404, detail("Подарок не найден."));
            return gift(store, r.param(0));
        });
        s.open("GET", "/regions/", r -> Store.page(r, list(store.data.getAsJsonArray("regions")), 100));
        s.open("GET", "/info/number-regions/", r -> store.data.getAsJsonArray("number_regions"));
        s.open("GET", "/media/gifts/{}", r -> {
            String[] name = r.params.get(0).replace(".png", "").split("-");
            JsonObject gift = find(store, Integer.parseInt(name[0]));
            if (gift == null) throw new BackendServer.Fail(404, detail("Не найдено."));
            return png(gift.get("color").getAsString(), name.length > 1 ? Integer.parseInt(name[1]) : 512);
        });
        s.open("GET", "/media/{}/{}", r -> {
            Store.Media media = store.media.get("media/" + r.params.get(0) + "/" + r.params.get(1));
            if (media == null) throw new BackendServer.Fail(404, detail("Не найдено."));
            return media;
        });
    }

    static JsonObject numberRegion(Store store, int id) {
        for (JsonElement region : store.data.getAsJsonArray("number_regions")) {
            if (region.getAsJsonObject().get("id").getAsInt() == id) return region.getAsJsonObject();
        }
        throw invalid("region", "Регион номера не найден.");
    }

    private static List<Object> list(JsonArray array) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e);
        return out;
    }

    private static JsonObject find(Store store, int giftId) {
        for (JsonElement pack : store.data.getAsJsonArray("gift_packs")) {
            for (JsonElement gift : pack.getAsJsonObject().getAsJsonArray("gifts")) {
                if (gift.getAsJsonObject().get("id").getAsInt() == giftId) return gift.getAsJsonObject();
            }
        }
        return null;
    }

    /** A gift as the app's Gift: its images are drawn by this server. */
    private static JsonObject gift(Store store, int id) {
        JsonObject in = find(store, id);
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("title", in.get("title").getAsString());
        g.addProperty("price", in.get("price").getAsLong());
        g.addProperty("image_original", store.base + "media/gifts/" + id + ".png");
        g.addProperty("image_size_64", store.base + "media/gifts/" + id + "-64.png");
        g.addProperty("image_size_204", store.base + "media/gifts/" + id + "-204.png");
        g.addProperty("sort", in.get("sort").getAsLong());
        return g;
    }

    private static Map<String, Object> pack(Store store, JsonObject pack, int limit) {
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement g : pack.getAsJsonArray("gifts")) sorted.add(g);
        sorted.sort((a, b) -> Long.compare(a.getAsJsonObject().get("sort").getAsLong(), b.getAsJsonObject().get("sort").getAsLong()));
        List<Object> gifts = new ArrayList<>();
        for (JsonElement g : sorted.subList(0, Math.min(limit, sorted.size()))) gifts.add(gift(store, g.getAsJsonObject().get("id").getAsInt()));
        return obj("id", pack.get("id").getAsInt(), "title", pack.get("title").getAsString(), "gifts_count", sorted.size(), "gifts", gifts);
    }

    /** A square PNG of the gift's colour with a lighter disc, `size` pixels wide (at most 512). */
    private static Store.Media png(String color, int size) throws IOException {
        size = Math.max(1, Math.min(size, 512));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        Color base = Color.decode(color);
        g.setColor(base);
        g.fillRoundRect(0, 0, size, size, size / 4, size / 4);
        g.setColor(base.brighter());
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return new Store.Media(null, "image/png", out.toByteArray());
    }
}
