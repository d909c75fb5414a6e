/*
 * Integer action codes for stream items, grouped in an annotation whose SOURCE retention drops it
 * from class files, so it works only as a compile-time marker.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionsStream {
    int LIKE_CLICK = 0;
    int COMMENTS_CLICK = 1;
    int OPEN_PROFILE = 2;
    int OPEN_PHOTO = 3;
    int MORE_ACTION = 4;
    int VOTE_ACTION = 5;
    int OPEN_PROFILE_BY_MODEL = 6;
    int REPLY_ON_COMMENT = 7;
    int LONG_IMAGE_CLICK = 8;
    int OPEN_LINK = 9;
    int OPEN_VIDEO = 10;
    int OPEN_NEW_USER = 11;
    int DELETE_COMMENT = 12;
    int FOLLOW_USER = 14;
}
