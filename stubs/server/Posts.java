/*
 * Serves the feed's post endpoints from in-memory state: `routes` registers handlers on the server
 * for listing, creating and deleting posts, likes, complaints, polls with votes, and comments, and
 * each handler reads and changes the shared `Store` maps directly. Lookups pass through `visible`
 * or `post`, which hide posts that are deleted or whose author is deleted or blocked, so later
 * steps see only reachable posts. Deletion only sets a flag, so removed posts and comments stay in
 * the maps. Responses are built as plain maps by `view` and `comment`, which count comments, likes
 * and poll votes at the moment of each call.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Auth.invalid;
import static server.Store.detail;
import static server.Store.obj;

/** The feed: posts, their likes, complaints and polls, and comments. */
final class Posts {

    static void routes(BackendServer s) {
        Store store = s.store;
        s.on("GET", "/posts/", r -> {
            Store.User me = r.user;
            int near = r.qInt("distance", store.config("nearby_distance"));
            List<Object> items = new ArrayList<>();
            for (Store.Post p : visible(store, me)) {
                if (r.qTrue("only_my") && p.author != me) continue;
                if (r.qTrue("only_followers") && !me.following.contains(p.author.id)) continue;
                if (r.qTrue("from_my_country") && !near(me, p.author, near)) continue;
                items.add(view(store, p, me));
            }
            return Store.page(r, items, 20);
        });
        s.on("GET", "/posts/user/{}", r -> {
            Store.User author = store.user(r.param(0));
            List<Object> items = new ArrayList<>();
            for (Store.Post p : visible(store, r.user)) if (p.author == author) items.add(view(store, p, r.user));
            return Store.page(r, items, 20);
        });
        s.on("POST", "/posts/", r -> {
            Store.Post p = new Store.Post();
            p.content = r.f("content") == null ? "" : r.f("content").trim();
            if (r.f("link") != null && !r.f("link").trim().isEmpty()) {
                JsonObject link = JsonParser.parseString(r.f("link")).getAsJsonObject();
                if (!link.has("url") || link.get("url").getAsString().trim().isEmpty()) throw invalid("link", "Укажите ссылку.");
                p.link = link;
            }
            Req.Part image = r.files.get("image");
            if (image != null) {
                Store.Media media = store.saveFile(image);
                if (media.width == 0) throw invalid("image", "Загрузите правильное изображение.");
                p.image = new Store.Photo();
                p.image.id = store.nextId();
                p.image.media = media;
            }
            if (p.content.isEmpty() && p.link == null && p.image == null) throw invalid("content", "Запись не может быть пустой.");
            p.id = store.nextId();
            p.author = r.user;
            p.created = System.currentTimeMillis();
            store.posts.put(p.id, p);
            return view(store, p, r.user);
        });
        s.on("GET", "/posts/{}/", r -> view(store, post(store, r), r.user));
        s.on("DELETE", "/posts/{}/", r -> {
            Store.Post p = post(store, r);
            if (p.author != r.user) throw new BackendServer.Fail(403, detail("Удалить можно только свою запись."));
            p.deleted = true;
            return detail("Запись удалена.");
        });
        s.on("POST", "/posts/{}/like/", r -> {
            post(store, r).likes.add(r.user.id);
            return detail("Запись понравилась.");
        });
        s.on("POST", "/posts/{}/unlike/", r -> {
            post(store, r).likes.remove(r.user.id);
            return detail("Отметка снята.");
        });
        s.on("POST", "/posts/{}/complaints/", r -> {
            Store.Post p = post(store, r);
            String type = r.need("type");
            if (p.author == r.user) throw new BackendServer.Fail(400, detail("Нельзя пожаловаться на свою запись."));
            if (!p.complainedBy.add(r.user.id)) throw new BackendServer.Fail(400, detail("Вы уже пожаловались на эту запись."));
            store.complaints.add(obj("post", p.id, "user", r.user.id, "type", type));
            return detail("Жалоба отправлена.");
        });
        s.on("POST", "/posts/{}/polls/", r -> {
            Store.Post p = post(store, r);
            if (p.author != r.user) throw new BackendServer.Fail(403, detail("Опрос можно добавить только к своей записи."));
            if (p.poll != null) throw new BackendServer.Fail(400, detail("У записи уже есть опрос."));
            JsonObject body = r.json == null ? new JsonObject() : r.json.getAsJsonObject();
            Store.Poll poll = new Store.Poll();
            poll.text = body.has("text") ? body.get("text").getAsString().trim() : "";
            poll.duration = body.has("duration") ? body.get("duration").getAsLong() : 0;
            if (poll.text.isEmpty()) throw invalid("text", "Обязательное поле.");
            if (poll.duration <= 0) throw invalid("duration", "Укажите длительность опроса.");
            JsonElement variants = body.get("variants");
            if (variants != null && variants.isJsonPrimitive()) variants = JsonParser.parseString(variants.getAsString());
            if (variants != null && variants.isJsonArray()) {
                for (JsonElement v : variants.getAsJsonArray()) {
                    String text = (v.isJsonObject() ? v.getAsJsonObject().get("text") : v).getAsString().trim();
                    if (text.isEmpty()) continue;
                    Store.Variant variant = new Store.Variant();
                    variant.id = store.nextId();
                    variant.text = text;
                    poll.variants.add(variant);
                }
            }
            if (poll.variants.size() < 2) throw invalid("variants", "Нужно не меньше двух вариантов ответа.");
            poll.id = store.nextId();
            poll.created = System.currentTimeMillis();
            p.poll = poll;
            return view(store, p, r.user);
        });
        s.on("POST", "/posts/{}/polls/{}/variants/{}/vote/", r -> {
            Store.Poll poll = post(store, r).poll;
            if (poll == null || poll.id != r.param(1)) throw new BackendServer.Fail(404, detail("Опрос не найден."));
            Store.Variant chosen = null;
            for (Store.Variant v : poll.variants) {
                if (v.voters.contains(r.user.id)) throw new BackendServer.Fail(400, detail("Вы уже проголосовали."));
                if (v.id == r.param(2)) chosen = v;
            }
            if (chosen == null) throw new BackendServer.Fail(404, detail("Вариант не найден."));
            if (completed(poll)) throw new BackendServer.Fail(400, detail("Опрос завершён."));
            chosen.voters.add(r.user.id);
            return detail("Голос учтён.");
        });
        s.on("GET", "/posts/{}/comments/", r -> {
            Store.Post p = post(store, r);
            List<Object> items = new ArrayList<>();
            for (Store.Comment c : store.comments.values()) {
                if (c.post == p && !c.deleted && !Store.blocked(c.author, r.user)) items.add(comment(store, c, r.user));
            }
            return Store.page(r, items, "false".equals(r.q("limit")) ? Math.max(1, items.size()) : 20);
        });
        s.on("POST", "/posts/{}/comments/", r -> {
            Store.Post p = post(store, r);
            Store.Comment c = new Store.Comment();
            c.content = r.need("content");
            if (r.f("to_comment") != null && !r.f("to_comment").isEmpty()) {
                c.toComment = store.comments.get(Integer.parseInt(r.f("to_comment")));
                if (c.toComment == null || c.toComment.post != p) throw invalid("to_comment", "Комментарий не найден.");
            }
            c.id = store.nextId();
            c.post = p;
            c.author = r.user;
            c.created = System.currentTimeMillis();
            store.comments.put(c.id, c);
            if (p.author != r.user) store.notify(p.author, "new_comment", "Новый комментарий к вашей записи", r.user).text = c.content;
            if (c.toComment != null && c.toComment.author != r.user && c.toComment.author != p.author) {
                store.notify(c.toComment.author, "new_comment", "Ответ на ваш комментарий", r.user).text = c.content;
            }
            return comment(store, c, r.user);
        });
        s.on("DELETE", "/posts/{}/comments/{}/", r -> {
            Store.Post p = post(store, r);
            Store.Comment c = store.comments.get(r.param(1));
            if (c == null || c.deleted || c.post != p) throw new BackendServer.Fail(404, detail("Комментарий не найден."));
            if (c.author != r.user && p.author != r.user) throw new BackendServer.Fail(403, detail("Удалить можно только свой комментарий."));
            c.deleted = true;
            return detail("Комментарий удалён.");
        });
        s.on("GET", "/users/profile/comments/", r -> {
            List<Object> items = new ArrayList<>();
            for (Store.Comment c : store.comments.values()) {
                if (!c.deleted && !c.post.deleted && c.post.author == r.user && c.author != r.user && !Store.blocked(c.author, r.user)) {
                    items.add(0, comment(store, c, r.user));
                }
            }
            return Store.page(r, items, 20);
        });
    }

    /** Posts `me` may see, newest first: not deleted, author live and not blocked either way, not complained about by me. */
    private static List<Store.Post> visible(Store store, Store.User me) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : store.posts.values()) {
            if (!p.deleted && !p.author.deleted && !Store.blocked(me, p.author) && !p.complainedBy.contains(me.id)) out.add(0, p);
        }
        return out;
    }

    private static Store.Post post(Store store, Req r) {
        Store.Post p = store.posts.get(r.param(0));
        if (p == null || p.deleted || p.author.deleted || Store.blocked(p.author, r.user)) {
            throw new BackendServer.Fail(404, detail("Запись не найдена."));
        }
        return p;
    }

    private static boolean near(Store.User me, Store.User author, int meters) {
        double d = Store.distance(me.lat, me.lon, author.lat, author.lon);
        return author == me || (d >= 0 && d <= meters);
    }

    private static boolean completed(Store.Poll poll) {
        return System.currentTimeMillis() > poll.created + poll.duration * 1000;
    }

    /** A post as StreamResultType. */
    static Map<String, Object> view(Store store, Store.Post p, Store.User me) {
        int comments = 0;
        for (Store.Comment c : store.comments.values()) if (c.post == p && !c.deleted) comments++;
        Map<String, Object> poll = null;
        if (p.poll != null) {
            List<Object> variants = new ArrayList<>();
            int total = 0;
            boolean voted = false;
            for (Store.Variant v : p.poll.variants) {
                total += v.voters.size();
                voted |= v.voters.contains(me.id);
                variants.add(obj("id", String.valueOf(v.id), "text", v.text, "votes_count", v.voters.size(),
                        "is_voted", v.voters.contains(me.id)));
            }
            poll = obj("id", String.valueOf(p.poll.id), "text", p.poll.text, "total_votes_count", total,
                    "is_completed", completed(p.poll), "is_voted", voted, "variants", variants,
                    "duration", p.poll.duration, "created", Store.time(p.poll.created));
        }
        return obj("id", String.valueOf(p.id), "user", store.profile(p.author, me), "content", p.content,
                "image", Store.photo(p.image), "comments_count", comments, "likes_count", p.likes.size(),
                "is_liked", p.likes.contains(me.id), "created", Store.time(p.created),
                "my_country", near(me, p.author, store.config("nearby_distance")), "link", p.link, "poll", poll);
    }

    /** A comment as CommentResultType / CommentNotyType. */
    private static Map<String, Object> comment(Store store, Store.Comment c, Store.User me) {
        Map<String, Object> to = c.toComment == null ? null : obj("id", String.valueOf(c.toComment.id),
                "post", String.valueOf(c.post.id), "user", store.profile(c.toComment.author, me),
                "content", c.toComment.content, "created", Store.time(c.toComment.created));
        return obj("id", String.valueOf(c.id), "post", String.valueOf(c.post.id), "user", store.profile(c.author, me),
                "content", c.content, "created", Store.time(c.created), "to_comment", to);
    }
}
