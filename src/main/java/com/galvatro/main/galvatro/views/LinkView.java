/*
 * Card view for a link preview: title, description and site text, an optional thumbnail and a
 * close icon. setLinkData fills the texts and either hides the thumbnail or loads it through
 * Glide. Clicking the close icon reports the card itself to the current CloseLinkViewListener, and
 * showCloseButton controls whether that icon is visible.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.utils.ViewUtils;

public class LinkView extends FrameLayout {

    /**
     * The shorter constructors chain to the three-argument one, so init runs once per instance.
     */
    public LinkView(Context context) {
        this(context, null, 0);
    }

    public LinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView titleTextView, descrTextView, siteTextView;
    private ImageView imageView, closeView;
    private CloseLinkViewListener closeListener;

    public LinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.link_layout, this, true);
        titleTextView = findViewById(R.id.titleText);
        descrTextView = findViewById(R.id.descrText);
        siteTextView = findViewById(R.id.urlText);
        imageView = findViewById(R.id.imageView);
        closeView = findViewById(R.id.close);
        // The card passes itself, letting one listener serve many cards and tell which one to
        // remove; clicks are ignored while no listener is set.
        closeView.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose(this);
            }
        });
    }

    public void setLinkData(String title, String descr, String url, String imageUrl) {
        titleTextView.setText(title);
        descrTextView.setText(descr);
        siteTextView.setText(url);

        // A null or empty image URL sets the thumbnail to GONE, so it takes no layout space.
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            loadImage(imageView, imageUrl);
        }
    }

    private void loadImage(ImageView imageView, String url) {

        // The image is center-cropped, its corners rounded by 6 px, and it is loaded at 90 by 90
        // pixels.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(6)
                )
                .override(90, 90);

        // Passing this view ties the request to the view's lifecycle.
        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void setCloseListener(CloseLinkViewListener closeListener) {
        this.closeListener = closeListener;
    }

    public void showCloseButton(boolean isShown) {
        ViewUtils.setVisibility(isShown, closeView);
    }

    public interface CloseLinkViewListener {
        void onClose(View linkView);
    }

}
