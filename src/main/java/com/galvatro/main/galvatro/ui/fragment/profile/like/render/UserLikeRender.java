/*
 * Renders UserLikeBlockViewModel items with the item_user_like_block layout, and binding is left
 * entirely to the base renderer, so no item data is written into the holder here.
 */
package com.galvatro.main.galvatro.ui.fragment.profile.like.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.AdapterItemClickListener;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.profile.like.model.UserLikeBlockViewModel;

public class UserLikeRender extends BaseViewRender {

    private final AdapterItemClickListener<BaseViewModel> clickListener;

    public UserLikeRender(AdapterItemClickListener<BaseViewModel> clickListener) {
        // Passing the model class and layout to the base renderer is what pairs this renderer with
        // UserLikeBlockViewModel items.
        super(UserLikeBlockViewModel.class, R.layout.item_user_like_block);
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(BaseViewModel viewModel, BaseViewHolder holder) {
        super.bindView(viewModel, holder);

    }
}
