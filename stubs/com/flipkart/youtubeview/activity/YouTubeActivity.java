// Stand-in for YouTubeView's player screen (com.flipkart.youtubeview:youtubeview), which no registry
// here serves. The YouTube player is an outside host that cannot run here, so this screen only shows
// which video was asked for (the "videoId" extra); the "apiKey" extra is read by the player alone and
// is not shown. Back closes it.
package com.flipkart.youtubeview.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra("videoId");
        TextView view = new TextView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("YouTube\n" + (videoId != null ? videoId : ""));
        setContentView(view);
    }
}
