/*
 * Holds one chat record as Gson fills it from JSON: its id, the fromUser and toUser profiles, the
 * inBlackList, fromSelf and isAccepted flags, the latest message text, an unread count, and the
 * accepted and created strings. The getters and setters read and write the fields directly, with
 * no checks.
 */
package com.galvatro.main.galvatro.models.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes both ProfileType fields, so ProfileType must be
 * Serializable as well, or writing fails with NotSerializableException when either field is
 * non-null.
 */
public class ChatType implements Serializable {
    private int id;

    /**
     * SerializedName maps each snake_case JSON key to its field. The id, accepted and created
     * fields carry no annotation, so each uses its own name as the key.
     */
    @SerializedName("in_blacklist")
    private boolean inBlackList;

    @SerializedName("from_user")
    private ProfileType fromUser;

    @SerializedName("to_user")
    private ProfileType toUser;

    @SerializedName("from_self")
    private boolean fromSelf;

    @SerializedName("latest_message")
    private String latestMessage;

    @SerializedName("is_accepted")
    private boolean isAccepted;

    @SerializedName("unread_messages_count")
    private int unreadMessagesCount;

    /**
     * This is separate from isAccepted: the JSON key is_accepted fills the boolean, while the key
     * accepted fills this string.
     */
    private String accepted;

    private String created;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public ProfileType getFromUser() {
        return fromUser;
    }

    public void setFromUser(ProfileType fromUser) {
        this.fromUser = fromUser;
    }

    public ProfileType getToUser() {
        return toUser;
    }

    public void setToUser(ProfileType toUser) {
        this.toUser = toUser;
    }

    public boolean isFromSelf() {
        return fromSelf;
    }

    public void setFromSelf(boolean fromSelf) {
        this.fromSelf = fromSelf;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public String getAccepted() {
        return accepted;
    }

    /**
     * The two setAccepted overloads differ by type. The boolean one writes isAccepted, which
     * isAccepted() reads, and the String one writes accepted, which getAccepted() reads.
     */
    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public void setUnreadMessagesCount(int unreadMessagesCount) {
        this.unreadMessagesCount = unreadMessagesCount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
