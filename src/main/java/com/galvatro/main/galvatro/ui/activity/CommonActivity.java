/*
 * Hosts one screen chosen by a string key. newIntent packs the key, an optional theme and an
 * arguments Bundle into extras. onCreate applies the theme, binds the extras through the generated
 * intent adapter and makes that screen the router's root inside content_frame.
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
import com.galvatro.main.galvatro.core.navigation.impl.CommonActivityNavigator;

import pocketknife.PocketKnife;

public final class CommonActivity extends BaseActivity {

  private static final String TAG = CommonActivity.class.getSimpleName();

  private static final String EXTRA_PAGE = "extraPage";
  private static final String EXTRA_THEME = "extraTheme";
  private static final String EXTRA_ARGUMENTS = "extraArguments";

  public static Intent newIntent(@NonNull Context context, @NonNull String fragmentKey, int theme, @Nullable Bundle args) {
    Intent intent = new Intent(context, CommonActivity.class);
    intent.putExtra(EXTRA_PAGE, fragmentKey);
    intent.putExtra(EXTRA_ARGUMENTS, args);
    // NEW_TASK lets this intent be started from a non-activity Context, such as the application
    // context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Theme ids of 0 or below are left out, so onCreate falls back to AppTheme.
    if (theme > 0) {
      intent.putExtra(EXTRA_THEME, theme);
    }
    return intent;
  }

  public static Intent newIntent(@NonNull Context context, @NonNull String fragmentKey,@Nullable Bundle arguments) {
    return newIntent(context, fragmentKey, 0, arguments);
  }

  // Bound from the intent extras by CommonActivity$$IntentAdapter
  String fragmentToOpen;
  Bundle args;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme has to be set before super.onCreate and setContentView inflate any views.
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
    return new CommonActivityNavigator(this, R.id.content_frame);
  }
}
