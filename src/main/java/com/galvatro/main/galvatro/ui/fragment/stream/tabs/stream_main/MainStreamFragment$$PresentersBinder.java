/*
 * Tells the MVP library how to fill the fragment's presenter field. It declares one local
 * presenter field named "presenter", creates a new MainStreamPresenter when asked, and assigns the
 * supplied presenter straight to the fragment.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MainStreamFragment$$PresentersBinder extends PresenterBinder<MainStreamFragment> {

    @Override
    public List<PresenterField<MainStreamFragment>> getPresenterFields() {
        List<PresenterField<MainStreamFragment>> list = new ArrayList<>(1);

        list.add(new presenterBinder());

        return list;
    }

    public class presenterBinder extends PresenterField<MainStreamFragment>
    {
        public presenterBinder()
        {
            // The name "presenter" matches the field that bind writes to. The tag is null and the
            // type is LOCAL.
            super("presenter", PresenterType.LOCAL, null, MainStreamPresenter.class);
        }

        @Override
        public void bind(MainStreamFragment target, MvpPresenter presenter)
        {
            // The cast relies on the library passing back a MainStreamPresenter, which is what
            // providePresenter creates.
            target.presenter = (MainStreamPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainStreamFragment delegated)
        {
            return new MainStreamPresenter();
        }
    }
}
