/*
 * Callback that receives the full current status text each time it changes.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

public interface StatusListener {
    void onChanged(String value);
}
