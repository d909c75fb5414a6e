/*
 * Lists the calls the search-people presenter makes on its screen: replacing the card deck,
 * swiping, toggling the ripple, stub and settings, opening settings with filters, and showing the
 * center image.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;
import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel;

import java.util.List;

/**
 * Makes AddToEndSingleStrategy the queueing rule for every method declared here.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface SearchPeopleView extends BaseView {
    void updateCards(List<PeopleCardViewModel> results);

    void swipeLeft();

    void swipeRight();

    void manageRippleAnimation(boolean b);

    void openSettingsWithParams(SearchTypeEvent searchTypeHolder);

    void showStub(boolean status);

    void showSettings(boolean b);

    /**
     * Despite its name, bitmap receives a string: the avatar's min-size value.
     */
    void onCenterImageLoaded(String bitmap);
}
