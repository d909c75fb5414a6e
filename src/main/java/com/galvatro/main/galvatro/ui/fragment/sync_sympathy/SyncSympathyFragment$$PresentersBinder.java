/*
 * Describes to the Moxy MVP library the single presenter field of SyncSympathyFragment.
 * getPresenterFields returns a list holding one entry. That entry's providePresenter creates a new
 * SyncSympathyPresenter, and its bind writes the presenter the library hands back into the
 * fragment's presenter field.
 */
package com.galvatro.main.galvatro.ui.fragment.sync_sympathy;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SyncSympathyFragment$$PresentersBinder extends PresenterBinder<SyncSympathyFragment> {
  @Override
  public List<PresenterField<SyncSympathyFragment>> getPresenterFields() {
    List<PresenterField<SyncSympathyFragment>> presenters = new ArrayList<>(1);

    presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField<SyncSympathyFragment> {
    public presenterBinder() {
      // Names the target field "presenter" and marks it LOCAL, passing null for the tag and the
      // SyncSympathyPresenter class as its type.
      super("presenter", PresenterType.LOCAL, null, SyncSympathyPresenter.class);
    }

    @Override
    public void bind(SyncSympathyFragment target, MvpPresenter presenter) {
      // The cast requires that the presenter passed in is a SyncSympathyPresenter, the type
      // providePresenter creates.
      target.presenter = (SyncSympathyPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SyncSympathyFragment target) {
      return new SyncSympathyPresenter();
    }
  }
}
