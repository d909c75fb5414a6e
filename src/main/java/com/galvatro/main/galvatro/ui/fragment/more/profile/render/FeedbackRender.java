/*
 * Renders the feedback row of the profile list, making the whole row one tap target that reports
 * the FEEDBACK action to the clicker supplied at construction.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.IAdapterClicker;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.ActionsProfile;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.FeedbackViewModel;

public class FeedbackRender extends BaseViewRender {

    private final IAdapterClicker clicker;

    public FeedbackRender(IAdapterClicker clicker) {
        super(FeedbackViewModel.class, R.layout.profile_item_feedback);
        this.clicker = clicker;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder holder) {
        super.bindView(model, holder);
        // Set after the base bind on every bind. It replaces any listener left on a recycled item
        // view, so the row never fires twice.
        holder.itemView.setOnClickListener(view -> clicker.onItemClick(ActionsProfile.FEEDBACK));
    }
}
