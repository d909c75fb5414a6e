/*
 * Integer constants for the stream filter modes, kept only in source and marked deprecated;
 * StreamModeEnum covers the same modes.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Deprecated
public @interface StreamModeDepr {

    int ALL = 0;
    int NEARBY = 1;
    int ONLY_MY = 2;


}
