/*
 * Backs the four-tab stream pager; each page is a StreamPageFragment built for one StreamModeEnum
 * mode.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamModeEnum
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamPageFragment

/**
 * With this behaviour, only the page on screen reaches the resumed state; neighbouring pages stay
 * started.
 */
class StreamPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 4
    }

    /**
     * getCount keeps positions within 0–3, so these pages appear in order: All, Nearby, Followers,
     * OnlyMyPosts.
     */
    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> StreamPageFragment.newInstance(StreamModeEnum.All)
            1 -> StreamPageFragment.newInstance(StreamModeEnum.Nearby)
            2 -> StreamPageFragment.newInstance(StreamModeEnum.Followers)
            3 -> StreamPageFragment.newInstance(StreamModeEnum.OnlyMyPosts)
            else -> null
        } as Fragment
    }

}
