/*
 * Shows one user photo, fitted to the view, and opens a zoomable viewer when it is tapped.
 * newInstance puts the URL in the argument bundle. onViewCreated reads it back and keeps it in the
 * photo field for the click handler. It loads the URL with Glide, or loads a bundled drawable when
 * the stored value is null.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like.user_photo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.Collections;

public class UserPhotoFragment extends Fragment {

    private static final String PHOTO_URL = "photo_url";
    private RequestOptions requestOptions = new RequestOptions();
    /**
     * Set only in onViewCreated when arguments exist, and read later by the click listener, so it
     * stays null if the fragment had no arguments.
     */
    private String photo;

    /**
     * Keeping the URL in the arguments rather than a field lets it survive the system recreating
     * the fragment, because the framework restores arguments.
     */
    public static UserPhotoFragment newInstance(String photo) {
        Bundle args = new Bundle();
        args.putString(PHOTO_URL, photo);
        UserPhotoFragment fragment = new UserPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView mainContactImage = view.findViewById(R.id.mainPhoto);

        // Fit-center scaling with matching downsampling decodes the bitmap no larger than needed
        // to fit the view, keeping its aspect ratio.
        requestOptions = requestOptions
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .downsample(DownsampleStrategy.FIT_CENTER);

        Log.d("!!!","User photo fragment");
        if (getArguments() != null) {
            photo = getArguments().getString(PHOTO_URL, null);
            if (photo != null) {
                Log.d("!!!","Load photo");
                Glide.with(mainContactImage)
                        .load(photo)
                        .apply(requestOptions)
                        .into(mainContactImage);
            } else {
                Log.d("!!!","Photo null");
                Glide.with(mainContactImage).load(R.drawable.ava)
                        .apply(requestOptions)
                        .into(mainContactImage);
            }
        }
        view.findViewById(R.id.mainPhoto).setOnClickListener(v -> {
            try {
                // The viewer gets a one-element list, so it shows only this photo. Any exception
                // while building or showing it is printed, and the tap then does nothing else.
                new ImageViewer.Builder<>(getActivity(), Collections.singletonList(photo))
                        .allowZooming(true)
                        .allowSwipeToDismiss(true)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }


}
