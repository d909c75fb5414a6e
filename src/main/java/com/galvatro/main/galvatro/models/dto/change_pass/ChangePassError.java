/*
 * Gson maps per-field password errors into two string arrays, and getError picks a single message
 * from them.
 */
package com.galvatro.main.galvatro.models.dto.change_pass;

import com.galvatro.main.galvatro.core.framework.Optional;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePassError implements Serializable {
    @SerializedName("new_password") private String[] newPassword;

    @SerializedName("current_password") private String[] currentPassword;

    /**
     * A non-empty first current-password message wins. Otherwise the first new-password entry is
     * taken through the Optional chain, with "" as the orElse value; for example, currentPassword
     * {""} with newPassword {"too short"} gives "too short".
     */
    public String getError() {
        if (currentPassword != null && currentPassword.length > 0 && !currentPassword[0].isEmpty()) {
            return currentPassword[0];
        } else {
            return Optional.ofNullable(newPassword).filter(error -> error.length > 0).map(error -> error[0]).orElse("");
        }
    }

    public String[] getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String[] newPassword) {
        this.newPassword = newPassword;
    }

    public String[] getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String[] currentPassword) {
        this.currentPassword = currentPassword;
    }
}
