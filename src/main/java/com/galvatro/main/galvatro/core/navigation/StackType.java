/*
 * Lists navigation stacks, each tied to the fragment class that starts it, except COMMON, which
 * has none.
 */
package com.galvatro.main.galvatro.core.navigation;

import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.ui.fragment.map.MapFragment;
import com.galvatro.main.galvatro.ui.fragment.messages.MessagesFragment;
import com.galvatro.main.galvatro.ui.fragment.more.MoreFragment;
import com.galvatro.main.galvatro.ui.fragment.people.cards.PeopleCardsFragment;
import com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment;

public enum StackType {
    /**
     * COMMON stores null, so getFirstScreenInStack returns null for it and callers must check
     * before using the class.
     */
    COMMON(null),
    MAP(MapFragment.class),
    PEOPLE(PeopleCardsFragment.class),
    STREAM(StreamFragment.class),
    MESSAGES(MessagesFragment.class),
    MORE(MoreFragment.class);
    private final Class<? extends Fragment> firstScreenInStack;

    StackType(Class<? extends Fragment> firstScreenInStack) {
        this.firstScreenInStack = firstScreenInStack;
    }

    /**
     * Returns a class rather than an instance, for example MapFragment.class for MAP or
     * PeopleCardsFragment.class for PEOPLE.
     */
    public Class<? extends Fragment> getFirstScreenInStack() {
        return firstScreenInStack;
    }
}
