/*
 * Registers the header layout for ProfileHeaderViewModel rows. All binding comes from the base
 * render.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileHeaderViewModel;

public class ProfileHeaderRender extends BaseViewRender {

    public ProfileHeaderRender() {
        super(ProfileHeaderViewModel.class, R.layout.profile_item_header);
    }

    /**
     * Only delegates to the base bind, so overriding it changes nothing. It is the place to add
     * header-specific wiring.
     */
    @Override
    public void bindView(BaseViewModel model, BaseViewHolder holder) {
        super.bindView(model, holder);
    }
}
