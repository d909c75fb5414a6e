package com.galvatro.main.galvatro.models.dto;

import com.galvatro.main.galvatro.models.gifts.Gift;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification of the current user. Serializable, because the alert screen receives it in its
 * arguments.
 */
public class NotificationType implements Serializable {
    private String id;

    private String created;

    @SerializedName("is_new")
    private boolean isNew;

    private NotificationContent type;

    /**
     * What the notification is about: the warning, help request, gift or like behind it.
     */
    @SerializedName("object")
    private NotificationObject notificationObject;

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public NotificationContent getType() {
        return type;
    }

    public NotificationObject getNotificationObject() {
        return notificationObject;
    }

    /**
     * A kind of notification: typeId is the key the app switches on (e.g. "new_like",
     * "new_warning", "warn_mass_evacuation"), title the text shown for it.
     */
    public static class NotificationContent implements Serializable {
        @SerializedName("id")
        private String typeId;

        private String title;

        public String getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class NotificationObject implements Serializable {
        private NotificationContent type;

        private ProfileType user;

        @SerializedName("sender_user")
        private ProfileType senderUser;

        @SerializedName("to_user")
        private ProfileType toUser;

        private Gift gift;

        private String text;

        private double latitude;

        private double longitude;

        public NotificationContent getType() {
            return type;
        }

        public ProfileType getUser() {
            return user;
        }

        public ProfileType getSenderUser() {
            return senderUser;
        }

        public ProfileType getToUser() {
            return toUser;
        }

        public Gift getGift() {
            return gift;
        }

        public String getText() {
            return text;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
