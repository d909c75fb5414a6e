/*
 * Renders profile button rows. After the base bind it hands the shared adapter presenter to the
 * row's generated binding, so the layout itself can route interactions to the presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.ProfileItemButtonBinding;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileButtonViewModel;

public class ProfileButtonViewModelRender extends BaseViewRender {

    private final BaseAdapterPresenter presenter;

    public ProfileButtonViewModelRender(BaseAdapterPresenter presenter) {
        super(ProfileButtonViewModel.class, R.layout.profile_item_button);
        this.presenter = presenter;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder holder) {
        // The cast assumes the holder was inflated from profile_item_button. A holder whose
        // binding is another generated class throws ClassCastException here.
        super.bindView(model, holder);
        ((ProfileItemButtonBinding) holder.getBinding()).setPresenter(presenter);
    }
}
