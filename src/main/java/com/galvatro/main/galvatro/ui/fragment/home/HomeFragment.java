/*
 * Home screen fragment that only inflates its layout.
 */
package com.galvatro.main.galvatro.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.R;

public class HomeFragment extends Fragment {

    public static final String TAG = "HomeFragment";

    /**
     * The system needs a public no-argument constructor to recreate fragments.
     */
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

}
