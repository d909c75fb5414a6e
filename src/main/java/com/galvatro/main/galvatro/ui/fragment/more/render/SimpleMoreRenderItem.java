/*
 * Binds SimpleMoreViewModel rows from the simple_more_item layout and gives each row's data
 * binding the shared MorePresenter as its presenter variable.
 */
package com.galvatro.main.galvatro.ui.fragment.more.render;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.SimpleMoreItemBinding;
import com.galvatro.main.galvatro.ui.fragment.more.MorePresenter;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.SimpleMoreViewModel;

public class SimpleMoreRenderItem extends BaseViewRender {

    private final MorePresenter presenter;

    /**
     * The view model class and layout are fixed here, so only the presenter varies between
     * instances.
     */
    public SimpleMoreRenderItem(MorePresenter presenter) {
        super(SimpleMoreViewModel.class, R.layout.simple_more_item);
        this.presenter = presenter;
    }

    @Override
    public void bindView(BaseViewModel viewModel, BaseViewHolder viewHolder) {
        // After base binding, the holder's binding is cast to SimpleMoreItemBinding, which holds
        // only because the layout is fixed to simple_more_item.
        super.bindView(viewModel, viewHolder);
        ((SimpleMoreItemBinding) viewHolder.getBinding()).setPresenter(presenter);
    }
}
