/*
 * A rounded button whose label can be swapped for a progress spinner while work runs. init
 * inflates the layout, sets the label from the styled attribute at index 0 and the colour style
 * from index 1, then saves the label in buttonText. setRefreshing switches between the spinner and
 * that saved label. setOnClickListener attaches clicks to the inner text view, which is disabled
 * while the spinner shows.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoundProgressButton extends FrameLayout {
    /**
     * The label to show when not refreshing. It is kept here because setRefreshing(true) clears
     * the visible text.
     */
    private String buttonText;
    private TextView buttonTextView;

    /**
     * Source-only int constants that let lint check the values passed to setStyle.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RoundProgressButtonStyle.GREEN, RoundProgressButtonStyle.WHITE})
    public @interface RoundProgressButtonStyle {
        int GREEN = 0;
        int WHITE = 1;
    }

    private TintedProgressBar progressBar;
    private FrameLayout buttonContainer;

    public RoundProgressButton(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.button_round_with_progress, this);
        buttonTextView = findViewById(R.id.buttonContinue);
        progressBar = findViewById(R.id.buttonProgress);
        buttonContainer = findViewById(R.id.buttonContainer);
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.RoundProgressButton);

        // Only attributes actually present are visited; index 0 of the RoundProgressButton
        // styleable is taken as the button text.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    String text = a.getString(attr);
                    buttonTextView.setText(text);

                    break;
            }
        }
        // Index 1 of the styleable selects the style; if it is absent, the default 0 gives GREEN.
        @RoundProgressButtonStyle
        int currentStyle = a.getInt(1, 0);
        setStyle(currentStyle);
        a.recycle();
        // Read after the XML text is applied, so that setRefreshing(false) restores that text.
        buttonText = buttonTextView.getText().toString();
    }

    /**
     * WHITE recolours the text, background and spinner. GREEN only swaps the background. Any other
     * value leaves the layout's defaults.
     */
    private void setStyle(@RoundProgressButtonStyle int style) {
        switch (style) {
            case RoundProgressButtonStyle.WHITE: {
                buttonTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.green_main));
                buttonTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_white));
                progressBar.setColor(ContextCompat.getColor(getContext(), R.color.green_main));
                break;
            }
            case RoundProgressButtonStyle.GREEN: {
                buttonTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_green_with_loading));
                break;
            }
        }
    }


    /**
     * true shows the spinner and disables and blanks the label; false hides the spinner, enables
     * the label and restores buttonText.
     */
    public void setRefreshing(boolean isProgressVisible) {
        ViewUtils.setVisibility(isProgressVisible, new View[]{progressBar});
        buttonTextView.setEnabled(!isProgressVisible);
        if (isProgressVisible) {
            buttonTextView.setText(null);
        } else {
            buttonTextView.setText(buttonText);
        }
    }

    /**
     * Clicks go to the inner text view, so disabling it in setRefreshing also blocks clicks while
     * loading.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        buttonTextView.setOnClickListener(l);
    }


    public String getText() {
        return buttonText;
    }

    /**
     * Only updates the stored label, which getText returns and the next setRefreshing(false)
     * shows; the visible text is not changed here.
     */
    public void setText(String str) {
        buttonText = str;
    }
}
