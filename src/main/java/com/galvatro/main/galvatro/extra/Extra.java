/*
 * Names string key constants for code that stores and reads values by key. All 19 values are
 * distinct, so no two constants address the same entry. SOURCE retention drops the annotation
 * after compiling, but the constants stay usable.
 */
package com.galvatro.main.galvatro.extra;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Extra {
    String MY_PROFILE = "my_profile";
    String SEARCH_SETTINGS = "search_settings";
    String REQUEST_CODE = "request_code";
    String USER_ID = "user_id";
    String ID_POST = "id_post";
    String NAME = "name";
    String ID = "id";
    String GIFT_ID = "id_gift";
    String POST_ITEM = "post_item";
    String POST_LIKED = "postLiked";
    String RELATION_ID = "relation_id";
    String FOLLOW_USER = "follow_user";
    String CHAT_ITEM = "chat_item";
    String USER_TYPE = "user_type";
    String TITLE = "title";
    String IS_MY_GIFTS = "is_my_gifts";
    String SERIALIZABLE = "serializable";
    String LAT = "lat";
    String LON = "lon";
}
