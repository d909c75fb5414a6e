/*
 * Registers the profile element layout for ProfileElementViewModel rows, relying wholly on the
 * base render's binding.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileElementViewModel;

public class ProfileElementViewModelRender extends BaseViewRender {

    /**
     * Needs no collaborators because the row wires no listeners.
     */
    public ProfileElementViewModelRender() {
        super(ProfileElementViewModel.class, R.layout.profile_item_element);
    }
}
