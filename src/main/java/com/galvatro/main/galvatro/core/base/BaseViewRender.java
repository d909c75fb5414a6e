/*
 * Generic renderer that inflates a data-binding layout for one view model class and binds each
 * model through the model's own binding variable.
 */
package com.galvatro.main.galvatro.core.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer;

public class BaseViewRender extends ViewRenderer<BaseViewModel, BaseViewHolder> {

    private final int layoutId;

    public BaseViewRender(Class<? extends BaseViewModel> viewModelType, int viewRenderLayout) {
        // Unchecked cast: the superclass wants Class<BaseViewModel>, while callers pass a subtype.
        super((Class<BaseViewModel>) viewModelType);
        this.layoutId = viewRenderLayout;
    }

    @Override
    public void bindView(final BaseViewModel model, final BaseViewHolder holder) {
        ViewDataBinding binding = holder.getBinding();

        binding.setVariable(model.getBindingVariable(), model);
        // Applies the binding right away instead of on the next frame.
        binding.executePendingBindings();
        holder.vm = model;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        // Not attached to the parent here; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ButterKnife.bind(this, view);
        // The layout must be a data-binding layout, since the holder reads its root view from this
        // binding.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        return new BaseViewHolder(binding);
    }

}
