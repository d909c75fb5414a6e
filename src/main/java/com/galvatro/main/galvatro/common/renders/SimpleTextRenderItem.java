/*
 * Renders SimpleTextViewModel items with the simple_item layout and turns a tap anywhere on the
 * row into a callback that carries that item's id.
 */
package com.galvatro.main.galvatro.common.renders;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.common.listener.OnItemClickListener;
import com.galvatro.main.galvatro.common.viewmodel.SimpleTextViewModel;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;

public class SimpleTextRenderItem extends BaseViewRender {

    private final OnItemClickListener onClickListener;

    public SimpleTextRenderItem(OnItemClickListener onClickListener) {
        super(SimpleTextViewModel.class, R.layout.simple_item);
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder holder) {
        super.bindView(model, holder);
        // The listener is replaced on every bind, so a recycled row reports the id of the model
        // bound to it last; the cast expects only SimpleTextViewModel to reach this renderer.
        holder.getBinding()
                .getRoot()
                .setOnClickListener(v -> onClickListener.onItemClicked(((SimpleTextViewModel) model).getId()));
    }
}
