/*
 * Immutable row model for one blocked user, built by BlockerUserMapper. It holds the ids, display
 * strings and avatar value, and exposes them through getters to the row's data binding.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class BlockedUserViewModel extends BaseViewModel {

    /**
     * Id of the blocked user.
     */
    private final int id;
    /**
     * Id of the place where the block applies.
     */
    private final int blockPlace;
    private final String userName;
    /**
     * BlockerUserMapper fills this with the place's name, not with free text.
     */
    private final String reason;
    private final String date;
    /**
     * Smallest avatar size, or null when the user has none.
     */
    private final String userPhoto;


    public BlockedUserViewModel(int id,
                                int blockPlace,
                                String userName,
                                String reason,
                                String date,
                                String userPhoto) {
        this.userName = userName;
        this.id = id;
        this.reason = reason;
        this.date = date;
        this.userPhoto = userPhoto;
        this.blockPlace = blockPlace;
    }

    public int getBlockPlace() {
        return blockPlace;
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getReason() {
        return reason;
    }

    public String getDate() {
        return date;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    // data binding variable id
    @Override
    public int getBindingVariable() {
        // Must match the variable id that the row layout's binding expects, or the model is not
        // set into the layout.
        return 46;
    }
}
