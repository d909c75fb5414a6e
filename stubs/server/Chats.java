package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.detail;
import static server.Store.obj;

/** Relations (chats) and their messages. */
final class Chats {

    static void routes(BackendServer s) {
        Store store = s.store;
        s.on("GET", "/relations/", r -> {
            List<Store.Relation> mine = new ArrayList<>();
            for (Store.Relation rel : store.relations.values()) {
                if (other(rel, r.user) != null && !other(rel, r.user).deleted && last(store, rel, r.user) != null) mine.add(rel);
            }
            mine.sort((a, b) -> Long.compare(last(store, b, r.user).created, last(store, a, r.user).created));
            List<Object> items = new ArrayList<>();
            for (Store.Relation rel : mine) items.add(view(store, rel, r.user));
            return Store.page(r, items, 20);
        });
        s.on("DELETE", "/relations/{}/", r -> {
            Store.Relation rel = relation(store, r);
            Store.Message last = last(store, rel, null);
            rel.clearedAt.put(r.user.id, last == null ? 0 : last.id);
            return detail("Чат удалён.");
        });
        s.on("GET", "/relations/{}/messages/", r -> {
            Store.Relation rel = relation(store, r);
            List<Object> items = new ArrayList<>();
            for (Store.Message m : store.messages) {
                if (m.relation != rel || m.id <= rel.clearedAt.getOrDefault(r.user.id, 0)) continue;
                if (m.from != r.user) m.read = true;
                items.add(0, message(store, m, r.user));
            }
            return Store.page(r, items, 30);
        });
        s.on("POST", "/relations/{}/messages/", r -> {
            Store.Relation rel = relation(store, r);
            Store.User to = other(rel, r.user);
            if (to.deleted) throw new BackendServer.Fail(404, detail("Пользователь не найден."));
            if (Store.blocked(to, r.user)) throw new BackendServer.Fail(403, detail("Пользователь в черном списке."));
            Store.Message m = new Store.Message();
            m.text = r.f("text") == null ? "" : r.f("text").trim();
            if (r.files.get("file") != null) m.file = store.saveFile(r.files.get("file"));
            if (m.text.isEmpty() && m.file == null) throw Auth.invalid("text", "Сообщение не может быть пустым.");
            m.id = store.nextId();
            m.relation = rel;
            m.from = r.user;
            m.created = System.currentTimeMillis();
            store.messages.add(m);
            store.notify(to, "new_message", "Новое сообщение", r.user).text = m.file != null ? "Файл" : m.text;
            return message(store, m, r.user);
        });
    }

    private static Store.User other(Store.Relation rel, Store.User me) {
        return rel.from == me ? rel.to : rel.to == me ? rel.from : null;
    }

    /** The relation in the path, if `r.user` is in it. */
    private static Store.Relation relation(Store store, Req r) {
        Store.Relation rel = store.relations.get(r.param(0));
        if (rel == null || other(rel, r.user) == null) throw new BackendServer.Fail(404, detail("Чат не найден."));
        return rel;
    }

    /** The newest message of the relation that `me` still has (any, when me is null). */
    private static Store.Message last(Store store, Store.Relation rel, Store.User me) {
        int cleared = me == null ? 0 : rel.clearedAt.getOrDefault(me.id, 0);
        Store.Message last = null;
        for (Store.Message m : store.messages) if (m.relation == rel && m.id > cleared) last = m;
        return last;
    }

    /** A relation as ChatType. */
    private static Map<String, Object> view(Store store, Store.Relation rel, Store.User me) {
        Store.Message last = last(store, rel, me);
        int unread = 0;
        boolean fromAnswered = false, toAnswered = false;
        for (Store.Message m : store.messages) {
            if (m.relation != rel) continue;
            if (m.from == rel.from) fromAnswered = true;
            if (m.from == rel.to) toAnswered = true;
            if (m.from != me && !m.read && m.id > rel.clearedAt.getOrDefault(me.id, 0)) unread++;
        }
        return obj("id", rel.id, "from_user", store.profile(rel.from, me), "to_user", store.profile(rel.to, me),
                "from_self", rel.from == me, "in_blacklist", me.blocked.containsKey(other(rel, me).id),
                "latest_message", last.file != null && last.text.isEmpty() ? "Файл" : last.text,
                "is_accepted", fromAnswered && toAnswered, "unread_messages_count", unread,
                "created", Store.time(last.created));
    }

    /** A message as ChatMessageType. */
    private static Map<String, Object> message(Store store, Store.Message m, Store.User me) {
        return obj("id", m.id, "text", m.text, "file", m.file == null ? null : m.file.url,
                "user", store.profile(m.from, me), "created", Store.time(m.created));
    }
}
