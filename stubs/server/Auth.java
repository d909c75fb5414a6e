package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import static server.Store.detail;
import static server.Store.list;
import static server.Store.obj;

/** Sign-up, sign-in, passwords, e-mail confirmation, devices, coin sessions, config and purchases. */
final class Auth {

    static void routes(BackendServer s) {
        Store store = s.store;
        s.open("POST", "/auth/signup/", r -> {
            String name = r.need("name"), email = r.need("email").toLowerCase(), password = r.need("password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("email", "Введите правильный адрес электронной почты.");
            if (store.userByEmail(email) != null) throw invalid("email", "Пользователь с таким e-mail уже существует.");
            checkPassword("password", password);
            Store.User u = newUser(store, name, email, password);
            return store.profile(u, u);
        });
        s.open("POST", "/auth/signin/", r -> {
            String email = r.need("email"), password = r.need("password");
            Store.User u = store.userByEmail(email);
            if (u == null || !u.passwordHash.equals(hash(u, password))) {
                throw invalid("non_field_errors", "Невозможно войти с предоставленными учетными данными.");
            }
            return obj("key", store.tokenFor(u));
        });
        BackendServer.Handler social = r -> {
            // A plain stand-in of the server's side: only the social network could check the token, so the one given
            // counts as checked, and the account of the e-mail sent with it is signed in, made first when it is new.
            r.need("access_token");
            String email = r.need("email").toLowerCase();
            Store.User u = store.userByEmail(email);
            if (u == null) {
                u = newUser(store, email.substring(0, email.indexOf('@')), email, store.newKey());
            }
            return obj("key", store.tokenFor(u));
        };
        s.open("POST", "/auth/social/facebook/", social);
        s.open("POST", "/auth/social/vk/", social);
        s.open("POST", "/auth/password/reset/", r -> {
            Store.User u = store.userByEmail(r.need("email"));
            if (u == null) throw invalid("email", "Пользователь с таким e-mail не найден.");
            store.outbox.add(obj("to", u.email, "subject", "Сброс пароля",
                    "link", store.base + "auth/password/reset/" + store.newKey() + "/"));
            return detail("Письмо с инструкциями по восстановлению пароля отправлено на " + u.email + ".");
        });
        s.on("POST", "/auth/password/check/", r -> {
            if (!r.user.passwordHash.equals(hash(r.user, r.need("current_password")))) {
                throw invalid("current_password", "Неверный пароль.");
            }
            return detail("Пароль верный.");
        });
        s.on("POST", "/auth/password/change/", r -> {
            String current = r.need("current_password"), next = r.need("new_password");
            if (!r.user.passwordHash.equals(hash(r.user, current))) throw invalid("current_password", "Неверный пароль.");
            checkPassword("new_password", next);
            r.user.passwordHash = hash(r.user, next);
            return detail("Новый пароль сохранён.");
        });
        s.on("POST", "/emails/confirmation/send/", r -> {
            if (r.user.emailConfirmed) throw new BackendServer.Fail(400, detail("E-mail уже подтверждён."));
            sendConfirmation(store, r.user);
            return detail("Письмо для подтверждения отправлено на " + r.user.email + ".");
        });
        // the link in the confirmation e-mail
        s.open("GET", "/emails/confirmation/{}/", r -> {
            for (Store.User u : store.users.values()) {
                if (r.params.get(0).equals(u.confirmKey) && !u.deleted) {
                    u.emailConfirmed = true;
                    u.confirmKey = null;
                    return detail("E-mail подтверждён.");
                }
            }
            throw new BackendServer.Fail(404, detail("Ссылка недействительна."));
        });
        s.on("POST", "/devices/android-fcm/register/", r -> {
            String deviceId = r.need("device_id");
            store.devices.removeIf(d -> deviceId.equals(d.get("device_id")));
            Map<String, Object> device = obj("id", store.nextId(), "name", r.f("name"),
                    "registration_id", r.need("registration_id"), "device_id", deviceId, "active", true,
                    "date_created", Store.time(System.currentTimeMillis()));
            store.devices.add(device);
            device.put("user", r.user.id);
            return device;
        });
        s.on("GET", "/config/", r -> obj("count", 1, "next", null, "previous", null, "results",
                list(obj("catalogGiftsUpdated", store.data.get("catalog_updated").getAsString(),
                        "session_duration", store.config("session_duration")))));
        s.on("POST", "/devices/session/", r -> {
            int id = store.nextId();
            String start = String.format(java.util.Locale.ROOT, "%.6f", System.currentTimeMillis() / 1000.0);
            String salt = Store.md5(store.newKey());
            store.sessions.put(id, obj("user", r.user.id, "device_id", r.need("device_id"), "start", start,
                    "salt", salt, "closed", false));
            String sid = id + ":" + start + ":" + salt;
            return obj("sid", Base64.getEncoder().encodeToString(sid.getBytes(StandardCharsets.UTF_8)));
        });
        s.on("PUT", "/devices/session/{}/", r -> closeSession(store, r));
        s.on("POST", "/purchases/android/", r -> {
            // the store is a billing service that can't be reached: no purchase is ever found valid
            throw new BackendServer.Fail(400, detail("Покупка не подтверждена."));
        });
        s.on("POST", "/purchases/deactivate/", r -> detail("Подписка не активна."));
    }

    /**
     * PUT /devices/session/{base64("sid:end.123456:md5(device_id + end.123456 + salt)")}/: the session must be this
     * user's and open, the signature right, and its duration over; then the free coins are granted.
     */
    private static Object closeSession(Store store, Req r) {
        String[] parts;
        try {
            parts = new String(Base64.getMimeDecoder().decode(r.params.get(0).trim().replace('-', '+').replace('_', '/')),
                    StandardCharsets.UTF_8).trim().split(":");
        } catch (IllegalArgumentException e) {
            parts = new String[0];
        }
        Map<String, Object> session = parts.length == 3 && parts[0].matches("\\d+")
                ? store.sessions.get(Integer.parseInt(parts[0])) : null;
        if (session == null || !session.get("user").equals(r.user.id)) {
            throw new BackendServer.Fail(404, detail("Сессия не найдена."));
        }
        if ((Boolean) session.get("closed")) throw new BackendServer.Fail(400, detail("Сессия уже закрыта."));
        if (!parts[2].equalsIgnoreCase(Store.md5(session.get("device_id") + parts[1] + session.get("salt")))) {
            throw new BackendServer.Fail(400, detail("Неверная подпись сессии."));
        }
        double start = Double.parseDouble((String) session.get("start"));
        double end = Double.parseDouble(parts[1]);
        double now = System.currentTimeMillis() / 1000.0;
        int duration = store.config("session_duration");
        if (end < start + duration || now < start + duration || end > now + 60) {
            throw new BackendServer.Fail(400, detail("Сессия ещё не завершена."));
        }
        session.put("closed", true);
        r.user.coins += store.config("session_coins");
        return detail("Начислено монет: " + store.config("session_coins") + ".");
    }

    private static void sendConfirmation(Store store, Store.User u) {
        u.confirmKey = store.newKey();
        store.outbox.add(obj("to", u.email, "subject", "Подтверждение e-mail",
                "link", store.base + "emails/confirmation/" + u.confirmKey + "/"));
    }

    private static void checkPassword(String field, String password) {
        if (password.length() < 6) throw invalid(field, "Пароль должен содержать не менее 6 символов.");
    }

    private static Store.User newUser(Store store, String name, String email, String password) {
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.email = email;
        u.name = name;
        u.username = name;
        u.passwordHash = hash(u, password);
        u.joined = u.seen = System.currentTimeMillis();
        store.users.put(u.id, u);
        sendConfirmation(store, u);
        return u;
    }

    static String hash(Store.User u, String password) {
        return Store.hash("SHA-256", u.id + ":" + password);
    }

    static BackendServer.Fail invalid(String field, String message) {
        return new BackendServer.Fail(400, obj(field, list(message)));
    }
}
