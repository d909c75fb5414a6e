/*
 * Tells the MVP library how to give a ChoseRegionFragment its presenter. getPresenterFields lists
 * one field descriptor. The library asks it for a new ChoseRegionPresenter through
 * providePresenter, then writes that instance into the fragment's presenter field through bind.
 */
package com.galvatro.main.galvatro.ui.fragment.more.choseRegion;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ChoseRegionFragment$$PresentersBinder extends PresenterBinder<ChoseRegionFragment> {


    public class presenterBinder extends PresenterField<ChoseRegionFragment> {
        public presenterBinder() {
            // LOCAL scopes the presenter to this fragment rather than sharing it across screens.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ChoseRegionPresenter.class);
        }

        @Override
        public void bind(ChoseRegionFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever returns a
            // ChoseRegionPresenter.
            target.presenter = (ChoseRegionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChoseRegionFragment delegated) {
            return new ChoseRegionPresenter();
        }
    }

    @Override
    public List<PresenterField<ChoseRegionFragment>> getPresenterFields() {
        // The size matches the single presenter field the fragment declares.
        int size = 1;
        List<PresenterField<ChoseRegionFragment>> list = new ArrayList<>(size);
        list.add(new presenterBinder());

        return list;
    }
}
