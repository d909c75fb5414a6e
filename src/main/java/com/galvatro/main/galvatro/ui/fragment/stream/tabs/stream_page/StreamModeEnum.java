/*
 * Serializable stream filter modes, adding Followers to the three deprecated int constants.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page;

import java.io.Serializable;

public enum StreamModeEnum implements Serializable {
    All,
    Nearby,
    OnlyMyPosts,
    Followers
}
