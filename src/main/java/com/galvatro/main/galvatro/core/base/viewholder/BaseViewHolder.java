/*
 * RecyclerView holder that keeps the data binding for its row and the model last bound to it, plus
 * type and view-state fields for the renderer library.
 */
package com.galvatro.main.galvatro.core.base.viewholder;

import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder;
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinderFactory;

public class BaseViewHolder extends ViewHolder {

    public static final int UNDEFINED = -1;
    /**
     * Set by BaseViewRender.bindView after each bind; null until the first bind.
     */
    public BaseViewModel vm;
    private final ViewDataBinding binding;
    /**
     * Stays -1 until set, meaning no view state id.
     */
    private int mViewStateID = UNDEFINED;

    private Class<? extends ViewModel> mType;
    private int viewType;
    private ViewFinder mViewFinder;

    public BaseViewHolder(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public ViewFinder getViewFinder() {
        if (mViewFinder == null) {
            // Created lazily on the first request and reused afterwards.
            mViewFinder = ViewFinderFactory.create(itemView);
        }
        return mViewFinder;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    int getViewStateID() {
        return mViewStateID;
    }

    void setViewStateID(int viewStateID) {
        mViewStateID = viewStateID;
    }

    Class<? extends ViewModel> getType() {
        return mType;
    }

    void setType(Class<? extends ViewModel> type) {
        mType = type;
    }

    boolean isSupportViewState() {
        // View state is supported only when a type is set and the id is not UNDEFINED; for
        // example, a set type with id -1 gives false.
        return mType != null && mViewStateID != UNDEFINED;
    }

    public int getViewType(){
        return viewType;
    }

    public void setViewType(int viewType){
        this.viewType = viewType;
    }
}
