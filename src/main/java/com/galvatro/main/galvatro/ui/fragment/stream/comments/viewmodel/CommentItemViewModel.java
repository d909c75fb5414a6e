/*
 * Immutable display data for one comment in a list. It holds the id, the author's name and id,
 * time and avatar as text, the comment body, and two flags for whether the viewer wrote the
 * comment or owns the post. All values are fixed in the constructor and only read through getters.
 * getBindingVariable tells the data binding layer which variable receives this model.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class CommentItemViewModel extends BaseViewModel {

    private final String id;
    private final String userName;
    private final String time;
    private final String avatarUrl;
    private final String text;
    private final boolean isMe;
    private final boolean isMyPost;
    private final int idUser;

    /**
     * Parameter order differs from field order: idUser and the two flags come before time, avatar
     * and text, so positional callers must follow this signature.
     */
    public CommentItemViewModel(String id,
                                String userName,
                                int idUser,
                                boolean isMe,
                                boolean isMyPost,
                                String time,
                                String avatarUrl,
                                String text) {
        this.id = id;
        this.userName = userName;
        this.time = time;
        this.isMe = isMe;
        this.avatarUrl = avatarUrl;
        this.text = text;
        this.isMyPost = isMyPost;
        this.idUser = idUser;
    }


    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getText() {
        return text;
    }

    public boolean isMe() {
        return isMe;
    }

    public boolean isMyPost() {
        return isMyPost;
    }

    public int getIdUser() {
        return idUser;
    }

    // Data binding variable id used by the layout
    @Override
    public int getBindingVariable() {
        return 47;
    }
}
