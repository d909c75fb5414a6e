/*
 * Renders the editable status row and forwards every edit to the listener held by the bound
 * StatusViewModel. Because EditText keeps every watcher added to it, the render stores its watcher
 * in a view tag so the next bind of a recycled holder can remove it first.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseAdapterPresenter;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.StatusViewModel;

public class StatusViewModelRender extends BaseViewRender {

    private final BaseAdapterPresenter presenter;

    public StatusViewModelRender(BaseAdapterPresenter presenterProvider) {
        super(StatusViewModel.class, R.layout.profile_item_status);
        this.presenter = presenterProvider;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder holder) {
        // The tag key is the view's own id, so it cannot clash with other tags set on this
        // EditText.
        EditText statusText = holder.getBinding().getRoot().findViewById(R.id.statusText);
        TextWatcher previous = (TextWatcher) statusText.getTag(R.id.statusText);
        // Null on the first bind of a fresh holder, when there is nothing to remove.
        if (previous != null) {
            statusText.removeTextChangedListener(previous);
        }
        // The old watcher is removed before the base bind, so any text the binding writes does not
        // reach the previous row's model.
        super.bindView(model, holder);
        // A new watcher is created on each bind so that it captures this bind's model.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Sends the whole text, not the changed range. Typing "hi" calls onChanged("h") and
            // then onChanged("hi"). The listener is fetched at each call from the model.
            @Override
            public void afterTextChanged(Editable s) {
                ((StatusViewModel) model).getStatusListener().onChanged(s.toString());
            }
        };
        // Saved so the next bind can find and detach this exact watcher.
        statusText.setTag(R.id.statusText, watcher);
        statusText.addTextChangedListener(watcher);
    }
}
