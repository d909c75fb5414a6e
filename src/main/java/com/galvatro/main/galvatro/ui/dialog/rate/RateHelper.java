/*
 * Decides whether the rating bottom sheet may appear and records what the user answered, all kept
 * in RatingPreferences. showRateDialog can first run isDisabledRate, which reads a remote force
 * value, the stored star value, rating date, rated version, step and skip counter, and may write
 * the counter or step or wipe the store before answering; only when it allows does
 * RateBottomSheetFragment open through showRateDialogDirectly. markRate, saveTime, resetRate and
 * resetStep write the same preferences that later checks read back. The PreferencesHelper is
 * fetched from GalvatroApp's component when the class is first used, so the app component must
 * exist by then.
 */
package com.galvatro.main.galvatro.ui.dialog.rate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.CommonUtils;
import com.galvatro.main.galvatro.utils.OpenHelper;
import com.galvatro.main.galvatro.utils.PreferencesHelper;
import com.galvatro.main.galvatro.utils.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

import ru.rentero.autopreferences.build.RatingPreferences;

@SuppressWarnings("ConstantConditions")
public final class RateHelper {
    public static final String TAG = RateHelper.class.getSimpleName();

    public static final String RATE_REFER = "rate_refer";
    public static final String RATE_OPTION = "rate_option";
    /**
     * Stored values of 4 or 5 count as a positive rating, 1 to 3 as negative, and 0 means nothing
     * has been rated.
     */
    public static final int POSITIVE_RATE = 4; // From 5 star -> 4

    public static final PreferencesHelper preferencesHelper;

    static {
        // Runs once, on first use of the class; if GalvatroApp has no component yet the class
        // cannot initialise.
        preferencesHelper = GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper();
    }

    private RateHelper() {
        // Stops instantiation even through reflection, since every member is static.
        throw new UnsupportedOperationException();
    }

    public static void showRateDialogDirectly(AppCompatActivity activity, RateOption rateOption, String refer) {
        RateBottomSheetFragment.show(activity.getSupportFragmentManager(), rateOption, refer);
    }

    /**
     * When needCheckForDisablingRate is false the dialog always opens; when true, a disabled
     * result is ignored only while the rate debug mode is on.
     */
    public static void showRateDialog(AppCompatActivity activity, boolean needCheckForDisablingRate, final RateOption rateOption, final String refer) {
        if (needCheckForDisablingRate) {
            // isDisabledRate runs before the debug flag is read, so its counter and step writes
            // happen even in debug mode, and every checked call can move the schedule on.
            if (isDisabledRate(activity.getApplicationContext()) && !preferencesHelper.isEnableRateDebugMode())
                return;
        }
        Bundle arguments = new Bundle();
        if (rateOption != null) {
            arguments.putSerializable(RATE_OPTION, rateOption);
        }
        arguments.putString(RATE_REFER, refer);

        showRateDialogDirectly(activity, rateOption, refer);
    }

    public static void showRateDialog(AppCompatActivity activity, RateOption rateOption, String refer) {
        RateHelper.showRateDialog(activity, true, rateOption, refer);
    }

    /**
     * Shorthand that always applies the disabling rules and passes no RateOption.
     */
    public static void showRateDialog(AppCompatActivity activity, String refer) {
        RateHelper.showRateDialog(activity, true, null, refer);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RatingRefer {
        String OPEN_RATE_DIRECTLY = "open_rate_directly";
    }

    /**
     * Each option carries the string resource for the dialog title and can be passed through
     * putSerializable.
     */
    public enum RateOption implements Serializable {
        DEFAULT(R.string.rateDialogTitle);

        private final int textRes;

        RateOption(int textRes) {
            this.textRes = textRes;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    //if first app launch - don't show rate dialog (check 2 times)(1 and 2 launch rate will be skip)
    // if earlier given 4 or 5 star and app version name not changes - don't show ever
    // but if version changes - show again once four months have passed since the last rating.
    private static boolean isDisabledRate(Context context) {
        // Returns true to suppress the dialog: first the remote force value may reset the store,
        // then the two skipped checks, then the rules chosen by the stored star value.
        RemoteConfigHelper remoteConfigHelper = GalvatroApp.getInstance().getApplicationComponent().getRemoteConfigHelper();
        RatingPreferences preferences = GalvatroApp.getInstance().getApplicationComponent().getAppPreferences().getRatingPreferences();
        String newForce = remoteConfigHelper.getForceDisplayRate();
        String oldForce = preferences.getForce();
        // A non-empty remote value that differs from the stored one wipes the rating state and
        // stores the new value, so each new value restarts the rules below once.
        if (!StringUtils.isEmpty(newForce) && !oldForce.equals(newForce)) {
            preferences.removeAll();
            preferences.putForce(newForce);
        }
        int value = preferences.getValue();
        long oldTime = preferences.getDate();
        String ratedVersion = preferences.getVersion();
        boolean isCurrentVersionRated = getCurrentVersionName(context).equals(ratedVersion);
        int firstSkipRate = preferences.getFirst_skip_rate();
        // The first two checks only bump the counter and suppress: counter 0 becomes 1, then 1
        // becomes 2, and the third check sees 2 and goes on.
        if (firstSkipRate < 2) {
            preferences.putFirst_skip_rate(firstSkipRate + 1);
            return true;
        }

        //if user previously rated app for this version name
        if (value >= RateHelper.POSITIVE_RATE && !isCurrentVersionRated) {
            return isLessFourMonth(oldTime);
        } else if (value > 0 && value < RateHelper.POSITIVE_RATE) {
            // A negative rating suppresses the dialog for 120 days whatever the version.
            return isLessFourMonth(oldTime);
        } else if (value == 0) {
            // Unrated with no stored date: the dialog is allowed; with a date, the zero-rating
            // step schedule decides.
            if (oldTime == 0)
                return false;
            else
                return processStep(preferences, ZeroRatingStep.getByOrdinal(preferences.getStep()), oldTime);
        }

        // Reached for a positive rating of the current version or a negative stored value, which
        // stays suppressed.
        return true;
    }

    private static boolean isLessFourMonth(long oldTime) {
        long interval = TimeUnit.DAYS.toMillis(120);

        // The bound is inclusive: a rating exactly 120 days old still suppresses, one millisecond
        // later it does not.
        return System.currentTimeMillis() - oldTime <= interval;
    }

    public static void resetRate() {
        GalvatroApp.getInstance().getApplicationComponent().getAppPreferences().getRatingPreferences().putValue(0);
    }

    private static boolean processStep(RatingPreferences preferences, ZeroRatingStep step, long oldTime) {
        // While the time since the date fits the step's interval the dialog stays suppressed; once
        // past, the next ordinal is stored and the dialog is allowed. Example: step 0 (7 days),
        // date 8 days ago, so step becomes 1 and the next check against the same date needs 14
        // days.
        boolean statement = System.currentTimeMillis() - oldTime <= step.getInterval();
        if (!statement) {
            int nextStep = step.ordinal() + 1;
            preferences.putStep(nextStep);
        }
        return statement;
    }

    private static String getCurrentVersionName(Context context) {
        PackageInfo packageInfo = CommonUtils.getPackageInfo(context);
        // An empty name never equals a stored version, so the rated version counts as different.
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * Stores the value, now as the date, and the version name when package info is available; a
     * value of 0 puts the user on the step schedule timed from now.
     */
    public static void markRate(Context context, String rateRefer, int value) {
        RatingPreferences preferences = GalvatroApp.getInstance().getApplicationComponent().getAppPreferences().getRatingPreferences();
        preferences.putValue(value);
        preferences.putDate(System.currentTimeMillis());
        PackageInfo packageInfo = CommonUtils.getPackageInfo(context);
        if (packageInfo != null) {
            preferences.putVersion(packageInfo.versionName);
        }
    }

    public static void goToGooglePlay(Context context) {
        PackageInfo packageInfo = CommonUtils.getPackageInfo(context);
        if (packageInfo != null) {
            // Every occurrence of ".debug" is removed from the package name before the store page
            // is opened.
            OpenHelper.openGooglePlay(context, packageInfo.packageName.replace(".debug", ""));
        }
    }

    /**
     * Only the date changes, so whichever interval applies restarts from now.
     */
    public static void saveTime() {
        GalvatroApp.getInstance().getApplicationComponent().getAppPreferences().getRatingPreferences().putDate(System.currentTimeMillis());
    }

    /**
     * Puts the unrated schedule back on its 7-day first step.
     */
    public static void resetStep(){
        GalvatroApp.getInstance().getApplicationComponent().getAppPreferences().getRatingPreferences().putStep(0);
    }

    /**
     * Waits for users who have not rated, measured from the stored date; processStep moves to the
     * next ordinal each time a wait runs out.
     */
    enum ZeroRatingStep {
        STEP_ONE_WEEK(TimeUnit.DAYS.toMillis(7)),
        STEP_TWO_WEEKS(TimeUnit.DAYS.toMillis(14)),
        STEP_THREE_MONTHS(TimeUnit.DAYS.toMillis(90)),
        STEP_FOUR_MONTHS(TimeUnit.DAYS.toMillis(120));

        private final long interval;

        ZeroRatingStep(long interval) {
            this.interval = interval;
        }

        public static ZeroRatingStep getByOrdinal(int ordinal) {
            for (ZeroRatingStep step : values()) {
                if (step.ordinal() == ordinal) return step;
            }
            // Ordinals outside 0 to 3, such as 4 after the last step passes, map here, so the
            // schedule ends by repeating 120 days.
            return STEP_FOUR_MONTHS;
        }

        public long getInterval() {
            return interval;
        }
    }
}
