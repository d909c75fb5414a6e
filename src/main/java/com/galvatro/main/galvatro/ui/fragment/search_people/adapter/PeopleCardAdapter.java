/*
 * Binds each person card in a swipe list to a reused view holding the name, vehicle, distance, a
 * two-image photo carousel with a page indicator, and like, reject, chat and restore buttons.
 * getView resets the holder's carousel state, loads the first photo and preloads the second, then
 * wires the listeners. Forward and backward taps slide whichever image is on top out of view, swap
 * the two images' order, and load the photo after the current one into the image that has just
 * left. A per-holder flag blocks a second slide until the first ends. Button presses are passed to
 * an OnCardClickListener, except the first like, which opens an in-card overlay instead.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.extentions.GlideExtensionsKt;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.fragment.search_people.FirstLikeInfo;
import com.galvatro.main.galvatro.ui.fragment.search_people.viewmodel.PeopleCardViewModel;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.galvatro.main.galvatro.views.VerticalViewPager;
import com.crashlytics.android.core.CrashlyticsCore;
import com.viewpagerindicator.CirclePagerlessIndicator;

import java.util.concurrent.atomic.AtomicBoolean;

public class PeopleCardAdapter extends ArrayAdapter<PeopleCardViewModel> {

    /**
     * Not final, because setOnCardClickListener can swap it after construction. Every button
     * callback reads this field when clicked, so they use whichever listener is current.
     */
    private OnCardClickListener onCardClickListener;
    /**
     * Stays null until setMyProfileImage is called. It is only read when the first-like overlay is
     * filled.
     */
    private String myProfileImage;
    private final FirstLikeInfo firstLikeInfo;

    /**
     * A default RequestOptions instance. It is applied only to the first photo's load.
     */
    private RequestOptions requestOptions;
    final RequestManager requestManager;

    public PeopleCardAdapter(final Context context,
                             RequestManager requestManager,
                             final OnCardClickListener onCardClickListener, FirstLikeInfo firstLikeInfo) {
        // Resource id 0 is passed because getView inflates its own layout, so the adapter never
        // uses the base resource.
        super(context, 0);
        this.firstLikeInfo = firstLikeInfo;
        this.onCardClickListener = onCardClickListener;
        requestOptions = new RequestOptions();

        this.requestManager = requestManager;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(getContext()).inflate(R.layout.people_card2, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PeopleCardViewModel card = getItem(position);
        // Resets the carousel: index 0, mainPhoto active and on top, indicator on the first dot,
        // first-like overlay hidden.
        holder.curPhoto = 0;
        holder.mainActive = true;
        holder.mainPhoto.bringToFront();
        holder.pagerlessIndicator.setCurrentItem(0);
        holder.firstLikeHolder.setVisibility(View.GONE);

        holder.name.setText(card.getName());
        holder.carNumber.setText(card.getVehicle());
        holder.distance.setText(card.getDistance());

        // Resolves to null when the photo list is null or empty, so the first load still runs with
        // no model.
        String resourceViewModel = Optional.ofNullable(card.getPhotos())
                .filter(data -> data.size() > 0)
                .map(data -> data.get(0))
                .map(ProfileType.Photo::getSizeMedium)
                .orElse(null);
        requestManager.load(resourceViewModel).apply(requestOptions).into(holder.mainPhoto);

        // preload the second photo into the hidden image view
        resourceViewModel = Optional.ofNullable(card.getPhotos())
                .filter(data -> data.size() > 1)
                .map(data -> data.get(1))
                .map(ProfileType.Photo::getOriginal)
                .orElse(null);
        // The second image is only loaded when a second photo exists. With a single photo,
        // nextPhoto keeps whatever it held before.
        if (resourceViewModel != null)
            requestManager.load(resourceViewModel).into(holder.nextPhoto);

        // One indicator dot per photo.
        holder.pagerlessIndicator.setPageCount(card.getPhotos().size());

        // Visibility depends on whether this is the first card, since the first card has no
        // earlier card to restore.
        ViewUtils.setVisibility(position != 0, holder.reverseButton);

        // The lambdas below need an effectively final reference to the holder.
        ViewHolder finalHolder = holder;
        holder.likeButton.setOnClickListener(v -> {
            // When the flag is already true the like goes straight to the listener. Otherwise this
            // tap only shows the overlay with both avatars and calls setFirstLike(true); the like
            // is not reported.
            if (firstLikeInfo.getFirstLikeClick()) {
                onCardClickListener.onLikeClicked(card.getId());
            } else {
                try {
                    GlideExtensionsKt.loadCircularImage(finalHolder.firstAvaImageView, myProfileImage, 3, Color.LTGRAY);
                    GlideExtensionsKt.loadCircularImage(finalHolder.secondAvaImageView, card.getPhotos().get(0).getSizeMin() == null ?
                            2131361905 : card.getPhotos().get(0).getSizeMin(), 3, Color.LTGRAY);
                } catch (Exception e) {
                    // Avatar load errors are logged, and the overlay is still shown below.
                    CrashlyticsCore.getInstance().logException(e);
                }
                finalHolder.firstLikeHolder.setVisibility(View.VISIBLE);
                firstLikeInfo.setFirstLike(true);
            }
        });

        holder.rejectButton.setOnClickListener(v -> onCardClickListener.onDislikeClicked(card.getId()));

        holder.firstLikeOk.setOnClickListener(v -> {
            // The overlay's confirm button reports the card id through its own callback, separate
            // from onLikeClicked.
            onCardClickListener.onFirstLikeClicked(card.getId());
        });

        // Uses the position captured when this view was bound.
        holder.reverseButton.setOnClickListener(v -> reverse(position));

        // slides the visible photo out to the left and brings up the preloaded next one
        holder.forward.setOnClickListener(v -> {
            // Stops at the last photo. For example, with 3 photos nothing happens once curPhoto is
            // 2.
            if (finalHolder.curPhoto == card.getPhotos().size() - 1) return;

            // The flag is still set while a slide is running, so taps during those 500 ms are
            // dropped.
            if (finalHolder.atomicState.get())
                return;

            // A reused view may have nextPhoto hidden, and forward needs it visible to swap in.
            if (finalHolder.nextPhoto.getVisibility() != View.VISIBLE)
                finalHolder.nextPhoto.setVisibility(View.VISIBLE);

            finalHolder.atomicState.set(true);


            finalHolder.curPhoto++;
            finalHolder.pagerlessIndicator.setCurrentItem(finalHolder.curPhoto);

            // mainActive tells which image is on top. Example: after one forward slide mainActive
            // is false, so nextPhoto slides out next and mainPhoto comes up.
            final ImageView currentView = finalHolder.mainActive ? finalHolder.mainPhoto : finalHolder.nextPhoto;
            final ImageView nextView = finalHolder.mainActive ? finalHolder.nextPhoto : finalHolder.mainPhoto;

            // Moves the image left by its own width, fully off its bounds.
            final TranslateAnimation translateAnimation = new TranslateAnimation(0, -currentView.getWidth(), 0, 0);
            translateAnimation.setDuration(500);
            currentView.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // The swap of roles happens only after the slide, so the outgoing image
                        // stays visible until it has moved away.
                        finalHolder.mainActive = !finalHolder.mainActive;
                        nextView.bringToFront();
                        nextView.invalidate();

                        try {
                            // Reuses the image that just slid out for the following photo. Example
                            // with 3 photos: moving 0 to 1 loads photo 2 into it; moving 1 to 2
                            // loads nothing because 3 is not less than 3.
                            if (finalHolder.curPhoto + 1 < card.getPhotos().size()) {
                                requestManager.load(card.getPhotos().get(finalHolder.curPhoto + 1).getOriginal()).into(currentView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                        // Cleared in finally, so a failure while swapping cannot leave the
                        // carousel locked.
                        finalHolder.atomicState.set(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        });

        // slides the visible photo out to the right and shows the previous one
        holder.backward.setOnClickListener(v -> {
            // es li eto pervaya kartinka vihodim
            if (finalHolder.curPhoto == 0) return;

            // an animation is still running
            if (finalHolder.atomicState.get())
                return;
            // Set before any view work, as in the forward handler.
            finalHolder.atomicState.set(true);

            finalHolder.curPhoto--;
            finalHolder.pagerlessIndicator.setCurrentItem(finalHolder.curPhoto);

            final ImageView currentView = finalHolder.mainActive ? finalHolder.mainPhoto : finalHolder.nextPhoto;
            final ImageView nextView = finalHolder.mainActive ? finalHolder.nextPhoto : finalHolder.mainPhoto;

            // Shows a placeholder at once, so the old image is not seen while the previous photo
            // loads.
            nextView.setImageResource(R.drawable.avatar);
            // Uses curPhoto after the decrement, so the image underneath gets the photo being
            // returned to.
            requestManager.load(card.getPhotos().get(finalHolder.curPhoto).getOriginal()).into(nextView);

            // Slides to the right, the opposite direction of forward.
            final TranslateAnimation translateAnimation = new TranslateAnimation(0, currentView.getWidth(), 0, 0);
            translateAnimation.setDuration(500);
            currentView.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // Example: at photo 2 with mainActive true, going back loads photo 1 into
                        // nextPhoto. This flips mainActive to false and raises nextPhoto.
                        finalHolder.mainActive = !finalHolder.mainActive;
                        nextView.bringToFront();
                        nextView.invalidate();


                        try {
                            // gruzim po mere vozmoznosti
                            if (finalHolder.curPhoto + 1 < card.getPhotos().size()) {
                                // Loads the photo after the current one into the image that slid
                                // out, so a following forward tap already has it. Example: back
                                // from 2 to 1 reloads photo 2 there.
                                requestManager.load(card.getPhotos().get(finalHolder.curPhoto + 1).getOriginal()).into(currentView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                        finalHolder.atomicState.set(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        });

        holder.chatButton.setOnClickListener(v -> {
            onCardClickListener.onChatClicked(card);
        });

        return convertView;
    }

    /**
     * Passes the card before the given position, along with the position itself, to the listener.
     * Position 0 has no earlier card, and a null item is skipped.
     */
    public void reverse(int position) {
        if (position == 0) return;

        final PeopleCardViewModel cardViewModel = getItem(position - 1);

        if (cardViewModel != null)
            onCardClickListener.onRestoreButtonClicked(cardViewModel, position);
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public void setMyProfileImage(String myProfileImage) {
        this.myProfileImage = myProfileImage;
    }

    /**
     * Receives card actions. Like, dislike and first-like report only the card id; chat and
     * restore get the view model.
     */
    public interface OnCardClickListener {
        void onLikeClicked(int id);

        void onDislikeClicked(int id);

        void onRestoreButtonClicked(PeopleCardViewModel card, int position);

        void onFirstLikeClicked(int id);

        void onChatClicked(final PeopleCardViewModel card);
    }

    static class ViewHolder {
        public TextView name;
        public TextView distance;
        public TextView carNumber;
        public Button likeButton;
        public Button rejectButton;
        public ImageView reverseButton;

        /**
         * Index into the card's photo list of the photo shown. Only forward and backward change
         * it, within 0 to size minus 1.
         */
        public int curPhoto;
        public ImageView mainPhoto;
        public ImageView nextPhoto;
        public View forward;
        public View backward;
        public CirclePagerlessIndicator pagerlessIndicator;
        public ImageView chatButton;
        public Button firstLikeOk;

        public View firstLikeHolder;
        public ImageView firstAvaImageView;
        public ImageView secondAvaImageView;

        public VerticalViewPager verticalViewPager;

        /**
         * True while mainPhoto is the top image; each finished slide flips it.
         */
        public boolean mainActive;
        /**
         * True from the start of a forward or backward slide until its animation ends.
         */
        public AtomicBoolean atomicState;

        /**
         * Looks up all child views once, so getView can reuse them without searching again.
         */
        public ViewHolder(View view) {
            mainActive = true;
            atomicState = new AtomicBoolean();
            name = view.findViewById(R.id.peopleNameTextView);
            distance = view.findViewById(R.id.peopleDistanceTextView);
            carNumber = view.findViewById(R.id.peopleCarTextView);
            likeButton = view.findViewById(R.id.likeButton);
            rejectButton = view.findViewById(R.id.rejectButton);
            reverseButton = view.findViewById(R.id.reverseButton);

            mainPhoto = view.findViewById(R.id.mainPhoto);
            nextPhoto = view.findViewById(R.id.next_photo);

            forward = view.findViewById(R.id.forward);
            backward = view.findViewById(R.id.backward);

            pagerlessIndicator = view.findViewById(R.id.photoIndicator);

            chatButton = view.findViewById(R.id.chat_button);
            firstLikeOk = view.findViewById(R.id.first_like_ok);

            firstLikeHolder = view.findViewById(R.id.firstLikeInclude);
            firstAvaImageView = view.findViewById(R.id.ava_ImageView);
            secondAvaImageView = view.findViewById(R.id.ava1_ImageView);
        }
    }
}
