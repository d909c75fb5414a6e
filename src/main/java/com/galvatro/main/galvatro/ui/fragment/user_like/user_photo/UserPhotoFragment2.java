/*
 * Displays one user photo fitted to the view, like UserPhotoFragment but with no tap-to-zoom
 * viewer. newInstance places the URL in the argument bundle, and onViewCreated reads it back. It
 * loads the URL through Glide with a low-resolution preview first, or loads a bundled drawable
 * when the stored URL is null.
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

public class UserPhotoFragment2 extends Fragment {

    private static final String PHOTO_URL = "photo_url";
    private RequestOptions requestOptions = new RequestOptions();
    private String photo;

    /**
     * A null photo is stored as null and later selects the drawable fallback.
     */
    public static UserPhotoFragment2 newInstance(String photo) {
        Bundle args = new Bundle();
        args.putString(PHOTO_URL, photo);
        UserPhotoFragment2 fragment = new UserPhotoFragment2();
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

        requestOptions = requestOptions
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .downsample(DownsampleStrategy.FIT_CENTER);

        Log.d("!!!","User photo fragment");
        // With no arguments bundle nothing is loaded, and the image view keeps whatever the layout
        // gives it.
        if (getArguments() != null) {
            photo = getArguments().getString(PHOTO_URL, null);
            if (photo != null) {
                Log.d("!!!","Load photo");
                Glide.with(mainContactImage)
                        .load(photo)
                        .thumbnail(0.25f)
                        .apply(requestOptions)
                        .into(mainContactImage);
            } else {
                Log.d("!!!","Photo null");
                Glide.with(mainContactImage).load(R.drawable.ava)
                        .apply(requestOptions)
                        .into(mainContactImage);
            }
        }
    }


}
