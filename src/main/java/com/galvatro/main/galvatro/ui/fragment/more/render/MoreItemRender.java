/*
 * Renders MoreItemViewModel rows from the more_item layout and sends each row tap to a shared
 * IAdapterClicker, passing the row's integer action code.
 */
package com.galvatro.main.galvatro.ui.fragment.more.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.IAdapterClicker;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MoreItemViewModel;

public class MoreItemRender extends BaseViewRender {

    private final IAdapterClicker clicker;

    public MoreItemRender(IAdapterClicker clicker) {
        super(MoreItemViewModel.class, R.layout.more_item);
        this.clicker = clicker;
    }

    @Override
    public void bindView(BaseViewModel viewModel, BaseViewHolder viewHolder) {
        // Base binding runs first; the click listener is then set on the whole row view.
        super.bindView(viewModel, viewHolder);
        // Rows bound with any other view model type get no listener, and this check keeps the cast
        // inside the lambda from failing.
        if (viewModel instanceof MoreItemViewModel) {
            // The listener captures this bind's view model, so when a recycled holder is bound
            // again its listener is replaced and reports the new row's action.
            viewHolder.itemView.setOnClickListener(view -> clicker.onItemClick(((MoreItemViewModel) viewModel).getAction()));
        }
    }
}
