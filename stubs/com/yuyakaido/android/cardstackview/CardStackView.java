// Stand-in for CardStackView 1.x (com.yuyakaido.android:card-stack-view), which no registry here
// serves. Shows the adapter's items from the top index on as a stack of up to three cards (each
// lower card a little smaller and lower). The top card is swiped left/right by touch or by
// swipe(); either way the top index moves on, the stack is rebuilt and the CardEventListener hears
// of it. A change of the adapter's data shows the new data from its first item.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import java.util.ArrayList;
import java.util.List;

public class CardStackView extends FrameLayout {

    private static final int VISIBLE_COUNT = 3;
    private static final float SCALE_STEP = 0.04f;
    private static final float TRANSLATION_STEP_DP = 10f;

    private final List<CardContainerView> containers = new ArrayList<>();
    private ArrayAdapter<?> adapter;
    private CardEventListener cardEventListener;
    private int topIndex;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            topIndex = 0;
            loadCards();
        }

        @Override
        public void onInvalidated() {
            topIndex = 0;
            loadCards();
        }
    };

    private final CardContainerView.ContainerEventListener containerEventListener =
            new CardContainerView.ContainerEventListener() {
                @Override
                public void onContainerDragging(float percentX, float percentY) {
                    if (cardEventListener != null) {
                        cardEventListener.onCardDragging(percentX, percentY);
                    }
                }

                @Override
                public void onContainerSwiped(SwipeDirection direction) {
                    onCardSwiped(direction);
                }

                @Override
                public void onContainerMovedToOrigin() {
                    if (cardEventListener != null) {
                        cardEventListener.onCardMovedToOrigin();
                    }
                }

                @Override
                public void onContainerClicked() {
                    if (cardEventListener != null && adapter != null && topIndex < adapter.getCount()) {
                        cardEventListener.onCardClicked(topIndex, adapter.getItem(topIndex));
                    }
                }
            };

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        topIndex = 0;
        loadCards();
    }

    public void setCardEventListener(CardEventListener listener) {
        cardEventListener = listener;
    }

    /** Adapter position of the card on top; the count of cards already swiped away. */
    public int getTopIndex() {
        return topIndex;
    }

    public CardContainerView getTopView() {
        return containers.isEmpty() ? null : containers.get(0);
    }

    /**
     * Swipes the top card to the given side, playing the caller's card and overlay animations;
     * once they end the card is gone.
     */
    public void swipe(final SwipeDirection direction, AnimatorSet cardAnimator, AnimatorSet overlayAnimator) {
        CardContainerView top = getTopView();
        if (top == null) {
            return;
        }
        top.setDraggable(false);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(cardAnimator, overlayAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onCardSwiped(direction);
            }
        });
        set.start();
    }

    private void onCardSwiped(SwipeDirection direction) {
        topIndex++;
        loadCards();
        if (cardEventListener != null) {
            cardEventListener.onCardSwiped(direction);
        }
    }

    /** Rebuilds the stack: the top card is the last child, so it is drawn over the others. */
    private void loadCards() {
        for (CardContainerView container : containers) {
            container.animate().cancel();
            removeView(container);
        }
        containers.clear();
        if (adapter == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int end = Math.min(adapter.getCount(), topIndex + VISIBLE_COUNT);
        for (int position = topIndex; position < end; position++) {
            int depth = position - topIndex;
            CardContainerView container = new CardContainerView(getContext());
            View card = adapter.getView(position, null, container.getContentContainer());
            container.getContentContainer().addView(card);
            container.setScaleX(1f - depth * SCALE_STEP);
            container.setScaleY(1f - depth * SCALE_STEP);
            container.setTranslationY(depth * TRANSLATION_STEP_DP * density);
            container.setDraggable(depth == 0);
            if (depth == 0) {
                container.setContainerEventListener(containerEventListener);
            }
            containers.add(container);
            addView(container, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public interface CardEventListener {
        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        void onCardReversed();

        void onCardMovedToOrigin();

        void onCardClicked(int index, Object item);
    }
}
