/*
 * Displays one answer row of a poll: a title, a progress bar with a percentage label, and a check
 * mark for the user's own vote. Tapping the row calls the PollListener with the row's id, and only
 * the (Context, String) constructor sets that id. PollView calls setPercent and setVoted when
 * results are to be shown.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.ViewUtils;

public class PollElementView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView percentTextView;
    private ImageView checkCircle;
    private TextView title;
    private boolean isVoted;
    private String id;
    private PollListener pollListener;

    public interface PollListener {
        void onPollItemClicked(String id);
    }

    public PollElementView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public PollElementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PollElementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public PollElementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }


    /**
     * Used for rows built in code. id is assigned after init, which works because the click lambda
     * reads the field at tap time.
     */
    public PollElementView(@NonNull Context context, String id) {
        super(context);
        init(context, null, 0);
        this.id = id;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // With this view as root, inflate attaches the layout and returns this view, so the click
        // listener below covers the whole row.
        View contentView = inflate(context, R.layout.pool_element_view, this);
        // id stays null for rows created by the XML constructors.
        contentView.setOnClickListener(v -> {
            if (pollListener != null) {
                pollListener.onPollItemClicked(id);
            }
        });
        progressBar = contentView.findViewById(R.id.elementProgress);
        percentTextView = contentView.findViewById(R.id.elementPercent);
        checkCircle = contentView.findViewById(R.id.elementIsVoted);
        title = contentView.findViewById(R.id.elementTitle);
        // A max of 100 lets setPercent pass its percentage straight to setProgress; 42 fills 42%
        // of the bar.
        progressBar.setMax(100);
    }

    public void setTitle(String str){
        title.setText(str);
    }

    /**
     * Asks ViewUtils to show the percent label, writes text such as "42%", and sets the bar to the
     * same value.
     */
    public void setPercent(int percent){
        ViewUtils.setVisibility(true, new View[]{percentTextView});
        percentTextView.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    /**
     * Shows the check mark only when isVoted is true, and picks the selected or the unselected bar
     * drawable to match.
     */
    public void setVoted(boolean isVoted){
        this.isVoted = isVoted;
        ViewUtils.setVisibility(isVoted, new View[]{checkCircle});
        if(isVoted){
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_drawable));
        }else {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_unselected_drawable));
        }
    }

    public void setListener(PollListener pollListener) {
        this.pollListener = pollListener;
    }
}
