/*
 * Shows a swipeable stack of people cards and forwards card clicks, button presses and swipes to
 * SearchPeoplePresenter. The presenter calls back through the SearchPeopleView methods to fill the
 * stack, switch stubs and start or stop the searching ripple. Sticky EventBus events, delivered
 * only between onStart and onStop, restart the ripple and hand new search settings to the
 * presenter. Two flags link a swipe to its follow-up: skipSwipe, and disableAlert, which keeps the
 * first-swipe hint dialog from showing after swipes started by swipeLeft, swipeRight or a first
 * like. The hint state comes from FirstLikeInfo, read in onCreateView before setupCardStack needs
 * it.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.core.base.stub.StubsEnum;
import com.galvatro.main.galvatro.core.navigation.StackType;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.ui.fragment.search_people.adapter.PeopleCardAdapter;
import com.galvatro.main.galvatro.ui.fragment.search_people.dialog.PeopleDialogFragment;
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel;
import com.galvatro.main.galvatro.utils.ImageUtils;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.galvatro.main.galvatro.views.RippleAnimation;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;
import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class SearchPeopleFragment extends BaseFragment implements SearchPeopleView,PeopleCardAdapter.OnCardClickListener {

    public static final String TAG = "SearchPeopleFragment";

    @BindView(R.id.cardStackView)
    CardStackView cardStackView;

    @InjectPresenter
    public SearchPeoplePresenter presenter;

    @BindView(R.id.ripple_animation)
    RippleAnimation rippleAnimation;

    @BindView(R.id.centerImage)
    ImageView centerImage;

    @BindView(R.id.underImageView)
    ImageView underImageView;

    @BindView(R.id.toolbarLogo)
    TextView toolbarTitle;

    @BindView(R.id.cardStub)
    CardView cardStub;

    @BindView(R.id.notificationButton)
    ImageView notyButton;

    @BindView(R.id.notFoundStub)
    LinearLayout notFoundStub;


    /**
     * Rebuilt by setupCardStack on each onViewCreated and null before that; onCenterImageLoaded
     * needs it already set.
     */
    private PeopleCardAdapter adapter;
    /**
     * Loaded in each onCreateView, passed to every new adapter, and read and updated by showAlert.
     */
    private FirstLikeInfo info;
    /**
     * Set by swipeLeft, swipeRight and onFirstLikeClicked so the next handled swipe shows no hint;
     * onCardSwiped clears it after that swipe. Example: swipeLeft sets it true, the callback's
     * showAlert returns at once, and it goes back to false.
     */
    private AtomicBoolean disableAlert = new AtomicBoolean(false);
    /**
     * True once a swipe has been handled. swipeLeft/swipeRight and card dragging reset it to
     * false, so each swipe is handled once.
     */
    private AtomicBoolean skipSwipe = new AtomicBoolean(false);


    public static SearchPeopleFragment newInstance(Bundle args) {
        SearchPeopleFragment fragment = new SearchPeopleFragment();
        return fragment;
    }

    /**
     * Bound to parent_ll; onSettingsClick on the settings view makes the same presenter call.
     */
    @OnClick(R.id.parent_ll)
    public void onSettingsClicked() {
        presenter.openSettingsWithSavedParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the view exists so setupCardStack, run later in onViewCreated, can pass it
        // to the adapter.
        info = GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().getFirstLikeInfo();
        return inflater.inflate(R.layout.fragment_search_people, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including after a restore, before any view setup.
        presenter.onCreate();

        // Views are set up only on a fresh start. The adapter is created for every new view.
        if (savedInstanceState == null) {
            toolbarTitle.setText(R.string.title_people_screen);
            presenter.loadCenterImage();
            showMapStub(true);
        }
        setupCardStack();
    }

    /**
     * Called back after loadCenterImage; the URL also goes to the adapter, and an empty one falls
     * back to the avatar drawable.
     */
    @Override
    public void onCenterImageLoaded(String imageUrl) {
        adapter.setMyProfileImage(imageUrl);
        if (StringUtils.isEmpty(imageUrl)) {
            ImageUtils.loadRoundImageFromResources(centerImage, R.drawable.avatar);
        } else {
            ImageUtils.loadRoundImage(centerImage, imageUrl);
        }
    }

    /**
     * true shows the not-found stub and card placeholder and hides the stack; false does the
     * reverse.
     */
    @Override
    public void showSettings(boolean show) {
        ViewUtils.setVisibility(show, notFoundStub, cardStub);
        ViewUtils.setVisibility(!show, cardStackView);
    }

    @Override
    public void showStub(boolean visibility) {
        // Showing the stub stops the ripple first; the stub's button opens
        // ProfileFragmentEmbedded.
        if(visibility) {
            manageRippleAnimation(false);
        }
        showStub(visibility, StubsEnum.SEARCH_PEOPLE_STUB,
                (View v) -> {
                    getRouter().navigateTo("ProfileFragmentEmbedded");
                });
    }

    /**
     * isMapIcon true hides the ripple, both center images, the stack and the placeholder; false
     * shows them all. showSettings(false) runs first, so its settings for cardStackView and
     * cardStub are overwritten here, while notFoundStub stays hidden.
     */
    public void showMapStub(boolean isMapIcon) {
        showSettings(false);
        ViewUtils.setVisibility(!isMapIcon, rippleAnimation, centerImage, underImageView,
                cardStackView, cardStub);
    }

    @Override
    public void manageRippleAnimation(boolean startAnimation) {
        // Resets to the non-settings layout first, then overrides cardStackView and cardStub:
        // searching shows ripple, images and placeholder and hides the stack; stopping does the
        // opposite.
        showSettings(false);
        ViewUtils.setVisibility(startAnimation, rippleAnimation, centerImage, underImageView);
        ViewUtils.setVisibility(!startAnimation, cardStackView);

        if (startAnimation) {
            rippleAnimation.startRippleAnimation();
            ViewUtils.setVisibility(true, cardStub);
        } else {
            rippleAnimation.stopRippleAnimation();
            ViewUtils.setVisibility(false, cardStub);
        }
    }

    @Override
    public StackType getStackType() {
        return StackType.PEOPLE;
    }

    @Override
    public boolean bottomMenuEnabled() {
        return true;
    }

    /**
     * Sticky, so an event posted while the fragment was stopped still arrives when onStart
     * registers. Clearing every sticky event at the end keeps it from firing again on the next
     * onStart, and it also drops any pending AppEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTypeEvent searchTypeEvent) {
        manageRippleAnimation(true);
        cardStackView.removeAllViews();
        presenter.saveSearchHolder(searchTypeEvent);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        // UPDATE_PROFILE and SUCCESS_PAYMENT take the same path; any other AppEvent is ignored and
        // stays sticky.
        if (event == AppEvent.UPDATE_PROFILE) {
            EventBus.getDefault().removeStickyEvent(event);
            manageRippleAnimation(true);
            presenter.prepareSearchSettings(false);
        } else if (event == AppEvent.SUCCESS_PAYMENT) {
            EventBus.getDefault().removeStickyEvent(event);
            manageRippleAnimation(true);
            presenter.prepareSearchSettings(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach this fragment only while it is
        // started, and sticky ones are replayed on each register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setupCardStack() {
        // Built anew on each onViewCreated, with this fragment as its click listener and the
        // first-like info.
        adapter = new PeopleCardAdapter(getContext(), Glide.with(this), this, info);
        cardStackView.setAdapter(adapter);
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
                // A drag by hand re-arms the follow-up block in onCardSwiped, so the swipe that
                // ends it gets its follow-up.
                skipSwipe.set(false);
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                Log.e("!!!", "Card Swiped");
                try {
                    // The swiped card is taken as one below the current top index, e.g. top index
                    // 3 gives item 2; a failed lookup or cast is only logged, and the follow-up
                    // below still runs.
                    int pos = cardStackView.getTopIndex() - 1;
                    PeopleCardViewModel model = (PeopleCardViewModel) adapter.getItem(pos);
                    presenter.onSwiped(direction, model);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Runs at most once after each swipeLeft/swipeRight or drag, or on the very first
                // swipe, because skipSwipe starts false.
                if (!skipSwipe.get()) {
                    try {
                        // Here the current top index is the newly shown card; it goes to
                        // onCardReady and to the hint dialog's step-back action.
                        int pos = cardStackView.getTopIndex();
                        presenter.onCardReady(pos);
                        Log.e("!!!", "Show alert " + disableAlert.get());
                        showAlert(direction, pos);
                        // Cleared after showAlert so suppression covers only the one swipe that
                        // followed swipeLeft, swipeRight or a first like.
                        disableAlert.set(false);
                        Log.e("!!!", "Alert FALSE");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    skipSwipe.set(true);
                }
            }

            @Override
            public void onCardReversed() {
            }

            @Override
            public void onCardMovedToOrigin() {
            }

            @Override
            public void onCardClicked(int index, Object item) {
                // Clicks on items that are not a PeopleCardViewModel are ignored; only the id
                // reaches the presenter.
                if (item instanceof PeopleCardViewModel) {
                    presenter.onCardClicked(((PeopleCardViewModel) item).getId());
                }
            }
        });

    }

    /**
     * A left swipe shows the left hint when getFirstSwipeLeft is false; any other swipe, including
     * a left one once that flag is true, shows the right hint when getFirstSwipeRight is false.
     * Nothing shows while disableAlert is set.
     */
    private void showAlert(SwipeDirection direction, int itemPos) {
        if (disableAlert.get()) {
            return;
        }
        if (direction == SwipeDirection.Left && !info.getFirstSwipeLeft()) {
            openAlertPeopleDialog(itemPos, "Не в вашем вкусе?", "Сделайте свайп влево, чтобы посмотреть предыдущую анкету");
            info.setSwipeLeft(true);
        } else if (!info.getFirstSwipeRight()){
            openAlertPeopleDialog(itemPos, "Нравиться?", "Сделайте свайп вправо, чтобы поставить лайк\nВозможно это взаимно!");
            info.setSwipeRight(true);
        }
    }

    /**
     * The dialog's listener asks the presenter to step back to itemPosition; the dialog is shown
     * on the child fragment manager under the tag "dialog".
     */
    private void openAlertPeopleDialog(int itemPosition, String title, String message) {
        PeopleDialogFragment fragment  = (PeopleDialogFragment) PeopleDialogFragment.newInstance(title, message);
        fragment.setListener(() -> presenter.proceedBackwardCard(itemPosition, null));
        fragment.show(getChildFragmentManager(), "dialog");
    }

    /**
     * Same presenter call as onSettingsClicked, bound to the settings view.
     */
    @OnClick(R.id.settings)
    public void onSettingsClick() {
        presenter.openSettingsWithSavedParams();
    }

    @OnClick(R.id.notificationButton)
    public void onNotificationButtonClick() {
        getRouter().navigateTo("NotificationsFragment");
    }

    /**
     * SettingsSearchFragment receives the current search settings under the key "search_settings".
     */
    @Override
    public void openSettingsWithParams(SearchTypeEvent searchTypeEvent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_settings", searchTypeEvent);
        getRouter().navigateTo("SettingsSearchFragment", bundle);
    }

    @Override
    public void onLikeClicked(int itemPosition) {
        presenter.onLikeClicked(itemPosition);
    }

    @Override
    public void onFirstLikeClicked(int itemPosition) {
        // Set before calling the presenter so the next handled swipe shows no hint.
        disableAlert.set(true);
        Log.e("!!!", "Alert TRUE FIRST like");
        presenter.onFirstLikeClicked(itemPosition);
    }

    @Override
    public void onDislikeClicked(int itemPosition) {
        presenter.onDislikeClicked(itemPosition);
    }

    @Override
    public void onRestoreButtonClicked(PeopleCardViewModel model, int itemPosition) {
        presenter.backwardCard(itemPosition, null);
    }

    @Override
    public void onChatClicked(PeopleCardViewModel model) {
        presenter.onChatClicked(model);
    }

    @Override
    public void updateCards(List<PeopleCardViewModel> viewModels) {
        // The update is dropped while the adapter is null. The list is fully replaced, never
        // merged.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(viewModels);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void swipeLeft() {
        // Needs a card on top of the stack: getTopView supplies both the animated card and its
        // overlay.
        CardContainerView target = cardStackView.getTopView();
        ViewGroup overlayContainer = cardStackView.getTopView().getOverlayContainer();

        // The card tilts to -10 degrees over 200 ms while, after a 100 ms delay, it slides 2000 px
        // left and 500 px down over 500 ms, so the exit lasts 600 ms; the overlay fades in over
        // 200 ms.
        PropertyValuesHolder leftRotation = PropertyValuesHolder.ofFloat("rotation", -10f);
        ValueAnimator leftAnimator = ObjectAnimator.ofPropertyValuesHolder(target, leftRotation);
        leftAnimator.setDuration(200);

        PropertyValuesHolder positionX = PropertyValuesHolder.ofFloat("translationX", 0f, -2000f);
        PropertyValuesHolder positionY = PropertyValuesHolder.ofFloat("translationY", 0f, 500f);
        ValueAnimator leftTransXAnimator = ObjectAnimator.ofPropertyValuesHolder(target, positionX);
        ValueAnimator leftTransYAnimator = ObjectAnimator.ofPropertyValuesHolder(target, positionY);
        leftTransXAnimator.setStartDelay(100);
        leftTransYAnimator.setStartDelay(100);
        leftTransXAnimator.setDuration(500);
        leftTransYAnimator.setDuration(500);
        AnimatorSet leftAnimatorSet = new AnimatorSet();
        leftAnimatorSet.playTogether(leftAnimator, leftTransXAnimator, leftTransYAnimator);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(overlayContainer, "alpha", 0.0f, 1.0f);
        objectAnimator.setDuration(200);
        AnimatorSet overlay = new AnimatorSet();
        overlay.playTogether(objectAnimator);

        Log.e("!!!", "Alert TRUE");
        // Both flags are set before swipe so the onCardSwiped call it triggers sees them: its
        // follow-up runs once and shows no hint.
        disableAlert.set(true);
        skipSwipe.set(false);
        cardStackView.swipe(SwipeDirection.Left, leftAnimatorSet, overlay);
    }

    @Override
    public void swipeRight() {
        CardContainerView target = cardStackView.getTopView();
        ViewGroup overlayContainer = cardStackView.getTopView().getOverlayContainer();

        // Mirror of swipeLeft: tilt to +10 degrees and slide 2000 px right, with the same timings.
        PropertyValuesHolder leftRotation = PropertyValuesHolder.ofFloat("rotation", 10f);
        ValueAnimator leftAnimator = ObjectAnimator.ofPropertyValuesHolder(target, leftRotation);
        leftAnimator.setDuration(200);

        PropertyValuesHolder positionX = PropertyValuesHolder.ofFloat("translationX", 0f, 2000f);
        PropertyValuesHolder positionY = PropertyValuesHolder.ofFloat("translationY", 0f, 500f);
        ValueAnimator leftTransXAnimator = ObjectAnimator.ofPropertyValuesHolder(target, positionX);
        ValueAnimator leftTransYAnimator = ObjectAnimator.ofPropertyValuesHolder(target, positionY);
        leftTransXAnimator.setStartDelay(100);
        leftTransYAnimator.setStartDelay(100);
        leftTransXAnimator.setDuration(500);
        leftTransYAnimator.setDuration(500);
        AnimatorSet leftAnimatorSet = new AnimatorSet();
        leftAnimatorSet.playTogether(leftAnimator, leftTransXAnimator, leftTransYAnimator);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(overlayContainer, "alpha", 0.0f, 1.0f);
        objectAnimator.setDuration(200);
        AnimatorSet overlay = new AnimatorSet();
        overlay.playTogether(objectAnimator);

        // Same flag order as swipeLeft, for the same reason.
        disableAlert.set(true);
        Log.e("!!!", "Alert TRUE");
        skipSwipe.set(false);
        cardStackView.swipe(SwipeDirection.Right, leftAnimatorSet, overlay);
    }
}
