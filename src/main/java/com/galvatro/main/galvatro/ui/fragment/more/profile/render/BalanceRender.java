/*
 * Renders the balance row of the profile list. It binds the shared adapter presenter into the
 * row's generated binding, then wires two child views so that taps report fixed profile actions to
 * that same presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.ProfileItemBalanceBinding;
import com.galvatro.main.galvatro.ui.fragment.more.profile.ActionsProfile;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.BalanceViewModel;

public class BalanceRender extends BaseViewRender {

    private final BaseAdapterPresenter presenter;

    /**
     * Gives the base render the model class and layout for this row, and keeps the presenter for
     * both the binding variable and the click routing.
     */
    public BalanceRender(BaseAdapterPresenter presenter) {
        super(BalanceViewModel.class, R.layout.profile_item_balance);
        this.presenter = presenter;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder holder) {
        super.bindView(model, holder);
        ((ProfileItemBalanceBinding) holder.getBinding()).setPresenter(presenter);

        // A view holds one click listener, so setting it on every bind replaces the previous one
        // on a recycled holder. The myStatus view reports REFILL_BALANCE and the myBalance view
        // reports BY_COINS.
        holder.itemView.findViewById(R.id.myStatus).setOnClickListener(view -> presenter.onItemClick(ActionsProfile.REFILL_BALANCE));
        holder.itemView.findViewById(R.id.myBalance).setOnClickListener(view -> presenter.onItemClick(ActionsProfile.BY_COINS));
    }
}
