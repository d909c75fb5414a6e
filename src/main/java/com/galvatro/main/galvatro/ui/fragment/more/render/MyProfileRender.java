/*
 * Binds MyProfileViewModel rows and hands the shared MorePresenter to the row's data binding as
 * its presenter variable.
 */
package com.galvatro.main.galvatro.ui.fragment.more.render;

import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.MyProfileItemBinding;
import com.galvatro.main.galvatro.ui.fragment.more.MorePresenter;
import com.galvatro.main.galvatro.ui.fragment.more.viewmodel.MyProfileViewModel;

public class MyProfileRender extends BaseViewRender {

    private final MorePresenter presenter;

    /**
     * Unlike the other renders here, the caller chooses the view model class and layout rather
     * than having them fixed in the constructor.
     */
    public MyProfileRender(Class<MyProfileViewModel> clazz, int layoutRes,
                           MorePresenter presenter) {
        super(clazz, layoutRes);
        this.presenter = presenter;
    }

    @Override
    public void bindView(BaseViewModel viewModel, BaseViewHolder viewHolder) {
        // The holder's binding is then cast to MyProfileItemBinding, so layoutRes must inflate
        // that binding type or a ClassCastException is thrown.
        super.bindView(viewModel, viewHolder);
        ((MyProfileItemBinding) viewHolder.getBinding()).setPresenter(presenter);
    }
}
