/*
 * Hosts one screen chosen by a string key, with navigation handled by
 * CommonExtendedActivityNavigator in content_frame. newIntent packs the key, an optional theme and
 * an arguments Bundle into extras. onCreate applies the theme, binds the extras through the
 * generated intent adapter and makes that screen the router's root.
 */
package com.galvatro.main.galvatro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseActivity;
import com.galvatro.main.galvatro.core.navigation.impl.ApplicationNavigator;
import com.galvatro.main.galvatro.core.navigation.impl.CommonExtendedActivityNavigator;

import pocketknife.PocketKnife;

public final class CommonExtendedActivity extends BaseActivity {

  private static final String TAG = CommonActivity.class.getSimpleName();

  private static final String EXTRA_PAGE = "extraPage";
  private static final String EXTRA_THEME = "extraTheme";
  private static final String EXTRA_ARGUMENTS = "extraArguments";

  /**
   * Unlike CommonActivity.newIntent, no FLAG_ACTIVITY_NEW_TASK is set, so the intent opens in the
   * caller's task.
   */
  public static Intent newIntent(@NonNull Context context, @NonNull String fragmentKey, int theme, @Nullable Bundle args) {
    Intent intent = new Intent(context, CommonExtendedActivity.class);
    intent.putExtra(EXTRA_PAGE, fragmentKey);
    intent.putExtra(EXTRA_ARGUMENTS, args);
    // Theme ids of 0 or below are left out, so onCreate falls back to AppTheme.
    if (theme > 0) {
      intent.putExtra(EXTRA_THEME, theme);
    }
    return intent;
  }

  public static Intent newIntent(@NonNull Context context, @NonNull String fragmentKey,@Nullable Bundle arguments) {
    return newIntent(context, fragmentKey, 0, arguments);
  }

  // Bound from the intent extras by CommonExtendedActivity$$IntentAdapter
  String fragmentToOpen;
  Bundle args;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme must be set before super.onCreate and setContentView inflate any views.
    setTheme(getIntent().getIntExtra(EXTRA_THEME, R.style.AppTheme));
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    PocketKnife.bindExtras(this);

    // Only a fresh start opens the root screen; after recreation the restored fragments stay.
    if (savedInstanceState == null) {
      getRouter().newRootScreen(fragmentToOpen, args);
    }
  }

  @Override
  public ApplicationNavigator createNavigator() {
    return new CommonExtendedActivityNavigator(this, R.id.content_frame);
  }
}
