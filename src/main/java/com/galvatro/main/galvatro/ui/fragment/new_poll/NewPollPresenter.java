/*
 * Turns the poll form's data into a sticky PostEventModel on the default EventBus, then navigates
 * back to the screen keyed NewPostFragment. It also keeps its own voteVariants list, which
 * putVariant fills and resetSavedValues clears; that list is separate from the one passed to
 * onSaveButtonClick.
 */
package com.galvatro.main.galvatro.ui.fragment.new_poll;

import com.arellomobile.mvp.InjectViewState;
import com.galvatro.main.galvatro.core.base.BasePresenter;
import com.galvatro.main.galvatro.event.PostEventModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@InjectViewState
public class NewPollPresenter extends BasePresenter<NewPollView> {

    private final List<String> voteVariants;

    public NewPollPresenter() {
        voteVariants = new ArrayList<>();
    }

    @Override
    public void attachView(NewPollView view) {
        super.attachView(view);

    }

    public void onSaveButtonClick(String title, int position, List<String> voteVariants) {
        long duration = getDurationFromSelection(position);
        // Posted sticky so that a subscriber registering after the navigation still receives the
        // latest poll.
        EventBus.getDefault().postSticky(new PostEventModel(title, duration, voteVariants));
        getRouter().backTo("NewPostFragment");
    }

    public void putVariant(String variant) {
        // The check is size <= 7, so an eighth variant is still added and the list stops growing
        // at eight.
        if(voteVariants.size() <= 7) {
            voteVariants.add(variant);
        }
    }

    public void resetSavedValues() {
        voteVariants.clear();
    }


    /**
     * Position 0 means one day; position 2, for example, gives 3 * 24 * 60 * 60 = 259200 seconds.
     */
    private long getDurationFromSelection(int position) {
        int selectionInDays = position + 1;
        return selectionInDays * 24 * 60 * 60;
    }

}
