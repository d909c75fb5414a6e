/*
 * Ties BlockedUserViewModel items to a row layout through the base renderer; binding adds nothing
 * beyond what BaseViewRender already does.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users.render;

import androidx.annotation.NonNull;

import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.viewmodel.BlockedUserViewModel;

public class BlockedUserRender extends BaseViewRender {

    /**
     * The class token selects BlockedUserViewModel items for this render, and layoutRes is the row
     * layout handed to the base.
     */
    public BlockedUserRender(final Class<BlockedUserViewModel> clazz, final int layoutRes) {
        super(clazz, layoutRes);
    }

    @Override
    public void bindView(@NonNull BaseViewModel model, @NonNull BaseViewHolder holder) {
        // Binding is left entirely to the base class.
        super.bindView(model, holder);
    }

}
