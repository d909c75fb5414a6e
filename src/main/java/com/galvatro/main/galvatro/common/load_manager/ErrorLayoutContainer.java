/*
 * Builds and shows an error panel with an image, a title, an optional message and up to two
 * buttons, inside a fragment's view or a supplied ViewGroup. Settings are collected in Builder,
 * copied into the container by build(), and applied by show(boolean). The first show inflates
 * R.layout.error_layout into the root; later calls find the existing R.id.errorLayoutContainer and
 * either fade it in or set it GONE. Button clicks use the listeners given to the builder or, when
 * none is given, are forwarded to the fragment through ErrorLayoutCallback.
 */
package com.galvatro.main.galvatro.common.load_manager;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.ViewUtils;

public class ErrorLayoutContainer {

    private static final String TAG = ErrorLayoutContainer.class.getSimpleName();

    private Fragment mFragment;
    private View.OnClickListener buttonMainListener;
    private View.OnClickListener buttonSecondaryListener;

    private int title;
    private int message;
    private int buttonMainText;
    private int buttonSecondaryText;
    private int buttonSecondaryBackground;
    private int buttonSecondaryTextColor;
    private int image;
    private final ViewGroup viewGroup;


    private ErrorLayoutContainer(Builder builder) {

        mFragment = builder.mFragment;
        buttonMainListener = builder.buttonMainListener;
        buttonSecondaryListener = builder.buttonSecondaryListener;
        title = builder.title;
        message = builder.message;
        buttonMainText = builder.buttonMainText;
        buttonSecondaryText = builder.buttonSecondaryText;
        buttonSecondaryBackground = builder.buttonSecondaryBackground;
        buttonSecondaryTextColor = builder.buttonSecondaryTextColor;
        image = builder.image;
        viewGroup = builder.viewGroup;
    }

    public static ErrorLayoutContainer.Builder newBuilder(Fragment fragment) {
        return new ErrorLayoutContainer.Builder(fragment);
    }

    public static ErrorLayoutContainer.Builder newBuilder(Fragment fragment, ViewGroup viewGroup) {
        return new ErrorLayoutContainer.Builder(fragment,viewGroup);
    }

    public void show(boolean show) {
        Log.d(TAG, "ErrorLayoutContainer::show(): " + show);
        // mFragment comes straight from the builder, so this fires only when a null fragment was
        // passed to newBuilder.
        if (mFragment == null) {
            throw new RuntimeException("Must call newBuilder() before show(boolean) method");
        }
        // A viewGroup from the two-argument builder takes precedence over the fragment's view; a
        // fragment whose view is not yet created makes show a silent no-op.
        View root = viewGroup != null ? viewGroup : mFragment.getView();

        if (root == null) {
            return;
        }

        if (!(root instanceof ViewGroup)) {
            throw new RuntimeException("root is not a ViewGroup");
        }
        final ViewGroup rootGroup = (ViewGroup) root;
        ViewGroup errorLayoutContainer = (ViewGroup) rootGroup.findViewById(R.id.errorLayoutContainer);
        // Hiding a panel that was never inflated needs no work, so nothing is inflated just to be
        // hidden.
        if (errorLayoutContainer == null && !show) {
            return;
        }

        if (errorLayoutContainer == null) {
            Log.d(TAG, "show(): inflating view, must run only once");
            final Context context = mFragment.getContext();
            // inflate with a non-null parent attaches the layout to rootGroup and returns
            // rootGroup itself, so the lookups below search the whole root, which now holds the
            // new views; a freshly inflated panel gets no fade animation.
            errorLayoutContainer = (ViewGroup)
                    LayoutInflater.from(context).inflate(R.layout.error_layout, rootGroup);
        }
        else {
            // For a reused panel, show=true starts the fade-in and makes it visible, while
            // show=false sets it GONE; in both cases the texts and buttons below are still
            // rebound.
            if (show) {
                Log.d(TAG, "show(): animating view with fade in animation");
                errorLayoutContainer.startAnimation(AnimationUtils
                        .loadAnimation(mFragment.getContext(), android.R.anim.fade_in));
                errorLayoutContainer.setVisibility(View.VISIBLE);
            }
            else {
                Log.d(TAG, "show(): removing error view");
                errorLayoutContainer.setVisibility(View.GONE);
            }
        }

        final TextView errorTitle = (TextView) errorLayoutContainer.findViewById(R.id.errorLayoutErrorTitle);
        final TextView errorMessage = (TextView) errorLayoutContainer.findViewById(R.id.errorLayoutErrorMessage);
        final Button buttonMain = (Button) errorLayoutContainer.findViewById(R.id.errorLayoutMainButton);
        final Button buttonSecondary = (Button) errorLayoutContainer.findViewById(R.id.errorLayoutSecondaryButton);
        // Secondary styling is applied on every call, even when no secondary button was configured
        // and both values are still 0.
        buttonSecondary.setBackgroundResource(buttonSecondaryBackground);
        buttonSecondary.setTextColor(buttonSecondaryTextColor);

        final ImageView paletteImage = (ImageView) errorLayoutContainer.findViewById(R.id.errorLayoutImageView);
        paletteImage.setImageResource(image);
        errorTitle.setText(title);
        // A message id of 0 means no message: the text is not set, and false is passed as the
        // visibility flag for the message view.
        if (message > 0) {
            errorMessage.setText(message);
        }
        ViewUtils.setVisibility(message > 0, errorMessage);


        // Both calls always pass a non-null listener: either the one given to the builder or a
        // default that forwards the click to the fragment.
        setButtonTextAndListener(buttonMain, buttonMainText,
                (buttonMainListener != null) ? buttonMainListener : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment's type is checked only at click time, so a fragment without
                        // ErrorLayoutCallback throws when the button is clicked, not when the
                        // panel is shown.
                        getDescendantCallback().onErrorLayoutMainButtonClick(v);
                    }
                });

        setButtonTextAndListener(buttonSecondary, buttonSecondaryText,
                (buttonSecondaryListener != null) ? buttonSecondaryListener : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This still throws for a fragment without ErrorLayoutCallback; for a
                        // fragment with only the single-button callback the click does nothing.
                        final ErrorLayoutCallback callback = getDescendantCallback();
                        if (callback instanceof ErrorLayoutMultipleButtonsCallback) {
                            ((ErrorLayoutMultipleButtonsCallback)callback).onErrorLayoutSecondaryButtonClick(v);
                        }
                    }
                });
    }

    private ErrorLayoutCallback getDescendantCallback() throws RuntimeException{
        if (!(mFragment instanceof ErrorLayoutCallback)) {
            throw new RuntimeException("Descendants must implement " + ErrorLayoutCallback.class.getSimpleName());
        }
        return (ErrorLayoutCallback) mFragment;
    }

    private void setButtonTextAndListener(final Button button, final int resId, final View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            button.setOnClickListener(onClickListener);
        }

        // A text id of 0, the builder default, hides the button; for example, the four-argument
        // showEmptyListLayout passes 0, so the main button becomes GONE.
        if (resId > 0) {
            button.setText(resId);
            button.setVisibility(View.VISIBLE);
        }
        else {
            button.setVisibility(View.GONE);
        }
    }


    /**
     * Int fields that are never set stay 0, which show() treats as no message or no button.
     */
    public static class Builder {
        private final Fragment mFragment;
        private View.OnClickListener buttonMainListener;
        private View.OnClickListener buttonSecondaryListener;
        private int title;
        private int message;
        private int buttonMainText;
        private int buttonSecondaryText;
        private int buttonSecondaryBackground;
        private int buttonSecondaryTextColor;
        private int image;
        private final ViewGroup viewGroup;


        /**
         * This constructor is private, so fragment-only builders come from newBuilder(Fragment); a
         * null viewGroup makes show() use the fragment's view.
         */
        private Builder(Fragment fragment) {
            this.mFragment = fragment;
            this.viewGroup = null;
        }

        public Builder(Fragment fragment, ViewGroup viewGroup) {
            this.mFragment = fragment;
            this.viewGroup = viewGroup;
        }

        public Builder withTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder withMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder withImage(int image) {
            this.image = image;
            return this;
        }

        /**
         * Passing a null listener here behaves like withMainButton(int), so clicks fall back to
         * the fragment callback.
         */
        public Builder withMainButton(int buttonText, View.OnClickListener onClickListener) {
            buttonMainText = buttonText;
            buttonMainListener = onClickListener;
            return this;
        }

        /*
        Use default error layout button implementation (clicks are forwarded
        to the fragment's ErrorLayoutCallback)
         */
        public Builder withMainButton(int buttonText) {
            buttonMainText = buttonText;
            buttonMainListener = null;
            return this;
        }

        /**
         * buttonBackground is applied with setBackgroundResource and textColor with setTextColor,
         * so textColor is a colour value, not a resource id.
         */
        public Builder withSecondaryButton(int buttonText, View.OnClickListener onClickListener, int buttonBackground, int textColor) {
            buttonSecondaryText = buttonText;
            buttonSecondaryBackground = buttonBackground;
            buttonSecondaryTextColor = textColor;
            buttonSecondaryListener = onClickListener;
            return this;
        }

        /*
        Use default error layout button implementation (clicks are forwarded
        to the fragment's ErrorLayoutMultipleButtonsCallback)
        */
        public Builder withSecondaryButton(int buttonText, int buttonBackground, int textColor) {
            buttonSecondaryText = buttonText;
            buttonSecondaryBackground = buttonBackground;
            buttonSecondaryTextColor = textColor;
            buttonSecondaryListener = null;
            return this;
        }

        /**
         * Every field is copied into the new container, so builder calls made after build() do not
         * change containers already built.
         */
        public ErrorLayoutContainer build() {
            return new ErrorLayoutContainer(this);
        }


    }


    /**
     * Fragment-side contract for default main-button clicks; getDescendantCallback requires the
     * fragment to implement it.
     */
    public interface ErrorLayoutCallback {
        void onErrorLayoutMainButtonClick(View v);
    }

    /**
     * Adds the secondary-button hook; default secondary clicks reach only fragments that implement
     * this subtype.
     */
    public interface ErrorLayoutMultipleButtonsCallback extends ErrorLayoutCallback {
        void onErrorLayoutSecondaryButtonClick(View v);
    }


}
