/*
 * Immutable model for a profile button row: a title, optional sub text, a resolved text colour and
 * an action code. Two shorter constructors fill in defaults and pass to the full one.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseActionViewModel;

public class ProfileButtonViewModel extends BaseActionViewModel {

    private final String title;
    private final String subText;
    private final int colorText;

    public ProfileButtonViewModel(Context context, String title, String subText, @ColorRes int colorText, int action) {
        super(action);
        this.title = title;
        this.subText = subText;
        // Resolved once here, so getColorText returns a colour value, not a resource id. The
        // context is used only for this step and is not kept.
        this.colorText = ContextCompat.getColor(context, colorText);
    }

    public ProfileButtonViewModel(Context context, String title, @ColorRes int colorText, int action) {
        // Leaves subText null for rows without a second line.
        this(context, title, null, colorText, action);
    }

    public ProfileButtonViewModel(Context context, String title, int action) {
        // Defaults to the blackMedium colour and no sub text.
        this(context, title, null, R.color.blackMedium, action);
    }

    public String getTitle() {
        return title;
    }

    public String getSubText() {
        return subText;
    }

    public int getColorText() {
        return colorText;
    }

    @Override
    public int getBindingVariable() {
        return 39;
    }
}
