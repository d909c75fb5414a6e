/*
 * Renders a poll: its question, an in-progress or completed status line, and one PollElementView
 * per answer inside barsContainer. setPollModel stores the model and rebuilds every row. Result
 * percentages and vote marks appear only once the poll is completed or the user has voted. A tap
 * on any row is forwarded to the PollSelectedListener with the poll model and that row's variant
 * id.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.StreamResultType;

public class PollView extends FrameLayout {

    private Drawable mExampleDrawable;
    private TextPaint mTextPaint;
    private String mExampleString;
    private int textColor = Color.parseColor("#8E8E93");
    private int titleColor = Color.parseColor("#8E8E93");
    private int barColor = Color.parseColor("#8E8E93");
    private float mExampleDimension = 0;
    private float mTextWidth;
    private float mTextHeight;


    private StreamResultType.PollType pollModel;
    private LinearLayout barsContainer;

    /**
     * Receives the whole poll model plus the id of the tapped variant.
     */
    public interface PollSelectedListener {
        void onVoted(StreamResultType.PollType pollModel, String varId);
    }

    private PollSelectedListener pollSelectedListener;
    private TextView poolStatusTextView;
    private TextView pollTitle;

    public PollView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        View contentView = inflate(getContext(), R.layout.poll_view, this);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.PollView, defStyle, 0);

        // Index 0 is the first attribute declared in the PollView styleable; if it is not set, the
        // colour literal given here is used.
        barColor = a.getColor(
                0,
                Color.parseColor("#0FB847"));
        a.recycle();

        // Set up a default TextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        barsContainer = contentView.findViewById(R.id.barsContainer);
        poolStatusTextView = contentView.findViewById(R.id.poolStatusTextView);
        pollTitle = contentView.findViewById(R.id.pollTitle);
    }

    public void setPollModel(StreamResultType.PollType pollModel) {
        this.pollModel = pollModel;
        updateLayout();
    }

    /**
     * Rebuilds from scratch: removeAllViews drops the previous rows, so repeated calls replace the
     * answers instead of stacking them.
     */
    private void updateLayout() {
        pollTitle.setText(pollModel.getText());
        int vCount = pollModel.getTotalVotesCount();
        boolean isCompleted = pollModel.isCompleted();
        poolStatusTextView.setText(!isCompleted ? getContext().getString(R.string.poll_state_inprogress) : getContext().getString(R.string.poll_state_completed));
        boolean isVoted = pollModel.isVoted();
        barsContainer.removeAllViews();
        for (StreamResultType.PollType.PollVariants pv : pollModel.getVariants()) {
            PollElementView pollElementView = new PollElementView(getContext(), pv.getId());
            // Until the poll is completed or the user has voted, rows show only their titles.
            if(isCompleted || isVoted){
                // Integer percentage of the total, rounded down: 3 of 7 votes gives 300 / 7 = 42.
                // A total of 0 gives 0 instead of dividing by zero. Because each value is rounded
                // down, the rows can add up to less than 100.
                int percent = vCount != 0 ? ((pv.getVotesCount() * 100) / vCount) : 0;
                pollElementView.setPercent(percent);
                pollElementView.setVoted(pv.isVoted());
            }
            pollElementView.setTitle(pv.getText());
            // The lambda reads pollSelectedListener at tap time, so setOnVoteListener may be
            // called after setPollModel.
            pollElementView.setListener(id -> {
                if(pollSelectedListener != null){
                    pollSelectedListener.onVoted(pollModel,id);
                }
            });
            barsContainer.addView(pollElementView);
        }
        this.requestLayout();
    }

    public void setOnVoteListener(PollSelectedListener pollSelectedListener) {
        this.pollSelectedListener = pollSelectedListener;
    }
}
