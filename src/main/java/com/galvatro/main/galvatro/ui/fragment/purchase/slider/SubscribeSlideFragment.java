/*
 * Shows one slide of a purchase slider: an image, an optional background image and a two-part
 * styled caption picked by a text variant. newInstance packs the image, variant and background ids
 * into arguments, and onViewCreated reads them back, sets the images and calls setText. For the
 * timer variant, setText starts a countdown to the next local midnight instead, and each tick
 * rebuilds the caption through setContentText and setSpannable. The handler is shared with that
 * timer, and onDestroyView clears its queued messages and cancels the timer.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase.slider;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.timer.CountDownTimerTask;
import com.galvatro.main.galvatro.utils.timer.TimerListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class SubscribeSlideFragment extends Fragment {

    private static final String IMAGE_RES = "imageRes";
    private static final String TEXT_RES = "textRes";
    private final static String USE_TIMER = "userTimer";
    private static final String BG_RES = "bgRes";
    /**
     * Set in onViewCreated before setText reads it to choose the caption.
     */
    int textVariant;
    private TextView contentTextView;
    private ImageView imageBg;
    /**
     * Passed to the countdown as its posting target, which is why onDestroyView clears it.
     */
    private Handler handler = new Handler();
    /**
     * Kept across view recreation because the field belongs to the fragment, not to the view.
     */
    private CountDownTask timer;

    public static SubscribeSlideFragment newInstance(int slideImageRes,
                                                     int textVariant,
                                                     boolean useTimer, int bgRes) {
        Bundle args = new Bundle();
        args.putInt(IMAGE_RES, slideImageRes);
        args.putInt(TEXT_RES, textVariant);
        args.putInt(BG_RES, bgRes);
        SubscribeSlideFragment fragment = new SubscribeSlideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slider_purchase_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument reads as 0, and a bgRes of 0 leaves whatever background the layout
        // already sets.
        int slideImageRes = getArguments().getInt(IMAGE_RES, 0);
        textVariant = getArguments().getInt(TEXT_RES, 0);
        int bgRes = getArguments().getInt(BG_RES, 0);
        ImageView slideImage = view.findViewById(R.id.slideImage);
        contentTextView = view.findViewById(R.id.contentTextView);
        imageBg = view.findViewById(R.id.imageBg);
        if (bgRes != 0)
            imageBg.setImageResource(bgRes);
        slideImage.setImageResource(slideImageRes);
        // Must run after contentTextView is found, because both setText and the timer write into
        // it.
        setText();
    }

    private void setText() {
        SpannedString text;
        switch (textVariant) {
            case SubsTextVariant.UNLIM_LIKES:
                text = getTwoLinesText(getString(R.string.free_likes) + "\n",
                        getString(R.string.do_unlim_likes));
                break;
            case SubsTextVariant.SECOND_CHANCE:
                text = getTwoLinesText(getString(R.string.second_chance_text) + "\n",
                        getString(R.string.second_chance_descr));
                break;
            case SubsTextVariant.UNLIM_LIKES_TIMER:
                runTimer();
                // The timer ticks supply this caption, and setText(null) below shows empty text
                // until a tick arrives.
                text = null;
                break;
            case SubsTextVariant.LOCATOR:
                text = getTwoLinesText(getString(R.string.locator) + "\n",
                        getString(R.string.find_friends_on_mpa));
                break;
            case SubsTextVariant.NO_BLOCK:
                text = getTwoLinesText(getString(R.string.no_interference) + "\n",
                        getString(R.string.write_messages_with_no_symp));
                break;
            case SubsTextVariant.FREE_COINS:
                text = getTwoLinesText(getString(R.string.free_diamonds) + "\n",
                        getString(R.string.gettings_free_coins_per_month));
                break;
            default:
                // Unknown variants, including 0 from missing arguments, give an empty caption.
                text = new SpannedString("");
                break;
        }
        contentTextView.setText(text);
    }

    /**
     * Callers end the first string with a newline, so the concatenated result shows as two lines.
     */
    private SpannedString getTwoLinesText(String likes, String doUnlimLikes) {
        Spannable span = new SpannableString(likes);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#10b847")),0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spannable span2 = new SpannableString(doUnlimLikes);
        // The second line is drawn at 80% of the normal text size, on top of its black colour
        // span.
        span2.setSpan(new RelativeSizeSpan(0.8f), 0, doUnlimLikes.length(), 0);
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextUtils.concat returns a SpannedString when any piece is Spanned, and both pieces here
        // are, so the cast holds.
        return (SpannedString) TextUtils.concat(span, span2);
    }

    @Override
    public void onDestroyView() {
        // Drops any ticks already posted to the handler so they cannot reach a view that is going
        // away.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (timer != null)
            timer.cancel();
        super.onDestroyView();
    }

    private void runTimer() {
        // A timer from an earlier view lifetime is reused, so its duration stays the one getETA
        // gave when the timer was built.
        if (timer == null)
            timer = new CountDownTask(handler, new TimerListener() {
                @Override
                public void onTimerTicked(long seconds) {
                    setContentText(seconds);
                }

                @Override
                public void onFinish() {

                }
            }, getETA(), 1000);
        timer.start();
    }

    private void setContentText(long mills) {
        String millsTime = convertMills(mills);
        setSpannable(contentTextView, millsTime);
    }

    // Milliseconds left until the next local midnight
    private long getETA() {
        // At 22:30:00 the end is 00:00:00 the next day, which is 5400 seconds, so the method
        // returns 5,400,000. withTimeAtStartOfDay also copes with days whose midnight is skipped.
        DateTime dateTime = DateTime.now();
        DateTime end = dateTime.plusDays(1).withTimeAtStartOfDay();
        Seconds seconds = Seconds.secondsBetween(dateTime, end);
        return TimeUnit.SECONDS.toMillis(seconds.getSeconds());
    }

    /**
     * Subtracting the whole hours and minutes already counted leaves the remainders. For example,
     * 3,725,000 ms is 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, giving 01:02:05.
     * Hours are not capped, so 90,000,000 ms gives 25:00:00.
     */
    public String convertMills(long milliseconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    /**
     * setText first replaces the whole caption and the appends follow, so each tick rebuilds the
     * text rather than adding to it. The result reads as a green label, a space, the time in red,
     * then a green line after the newline.
     */
    private void setSpannable(TextView timerTextView, String time) {
        Spannable span = new SpannableString(getString(R.string.free_likes_throught));
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#10b847")),0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timerTextView.setText(span);
        timerTextView.append(" ");

        Spannable span2 = new SpannableString(time);
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6e67")),0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timerTextView.append(span2);

        Spannable span3 = new SpannableString("\n" + getString(R.string.or_plug_unlim));
        span3.setSpan(new ForegroundColorSpan(Color.parseColor("#10b847")),0, span3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timerTextView.append(span3);
    }

    /**
     * Caption choices for setText. Their numbering differs from PurchaseScreenMode; for example, 5
     * means FREE_COINS here but NO_BLOCKS there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubsTextVariant {
        int UNLIM_LIKES = 1;
        int SECOND_CHANCE = 2;
        int UNLIM_LIKES_TIMER = 3;
        int LOCATOR = 4;
        int FREE_COINS = 5;
        int NO_BLOCK = 6;
    }

    /**
     * Adds nothing of its own and passes every argument straight to CountDownTimerTask.
     */
    private static class CountDownTask extends CountDownTimerTask {
        public CountDownTask(Handler handler, TimerListener listener, long millisInFuture,
                             long countDownInterval) {
            super(handler, listener, millisInFuture, countDownInterval);
        }
    }
}
