/*
 * Integer codes for the entries of the More screen, kept only in source and used to annotate int
 * parameters.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Actions {
  int QUESTIONS = 1;
  int INSTRUCTIONS = 2;
  int ABOUT = 3;
  int MY_PROFILE = 4;
  int ICANHELP = 5;
  int REGIONS = 6;
}
