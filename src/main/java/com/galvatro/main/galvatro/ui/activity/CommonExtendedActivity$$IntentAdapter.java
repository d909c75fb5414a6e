/*
 * Copies the launch intent's extras into a CommonExtendedActivity. A null intent or a missing
 * "extraPage" string throws IllegalStateException. "extraArguments" is copied into args only when
 * present; otherwise args keeps its previous value.
 */
package com.galvatro.main.galvatro.ui.activity;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class CommonExtendedActivity$$IntentAdapter<T extends CommonExtendedActivity> implements IntentBinding<T> {
  @Override public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    if (!intent.hasExtra("extraPage")) {
      throw new IllegalStateException("Required Extra with key 'extraPage' was not found for 'fragmentToOpen'."
          + "If this is not required add '@NotRequired' annotation.");
    }
    target.fragmentToOpen = (java.lang.String) intent.getStringExtra("extraPage");
    if (intent.hasExtra("extraArguments")) {
      target.args = (android.os.Bundle) intent.getBundleExtra("extraArguments");
    }
  }
}
