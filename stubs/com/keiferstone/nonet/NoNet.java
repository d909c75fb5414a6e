// Stand-in for NoNet (com.keiferstone:nonet), which no registry here serves.
// monitor(activity).banner(text).observe() watches the connection (ConnectivityManager, on every
// connectivity broadcast) while subscribed: it emits true/false each time the state changes, the
// first time on subscribe, and shows a banner with the text at the bottom of the activity while
// there is no connection. Disposing stops watching and removes the banner.
package com.keiferstone.nonet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public final class NoNet {

    private NoNet() {
    }

    public static Monitor monitor(Activity activity) {
        return new Monitor(activity);
    }

    public static final class Monitor {
        private final Activity activity;
        private int bannerText;

        private Monitor(Activity activity) {
            this.activity = activity;
        }

        public Monitor banner(int textRes) {
            bannerText = textRes;
            return this;
        }

        /** Emits true while connected, false while not; only changes are emitted. */
        public Observable<Boolean> observe() {
            return Observable.create(emitter -> {
                ConnectivityManager manager =
                        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                TextView banner = bannerText != 0 ? addBanner() : null;
                AtomicReference<Boolean> last = new AtomicReference<>();
                Runnable check = () -> {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    boolean connected = info != null && info.isConnected();
                    if (last.get() != null && last.get() == connected) {
                        return;
                    }
                    last.set(connected);
                    if (banner != null) {
                        banner.setVisibility(connected ? View.GONE : View.VISIBLE);
                        banner.bringToFront();
                    }
                    emitter.onNext(connected);
                };
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        check.run();
                    }
                };
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(receiver, filter);
                }
                emitter.setCancellable(() -> {
                    activity.unregisterReceiver(receiver);
                    if (banner != null && banner.getParent() instanceof ViewGroup) {
                        ((ViewGroup) banner.getParent()).removeView(banner);
                    }
                });
                check.run();
            });
        }

        private TextView addBanner() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return null;
            }
            TextView banner = new TextView(activity);
            int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
            banner.setPadding(padding, padding, padding, padding);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
            banner.setTextColor(Color.WHITE);
            banner.setText(bannerText);
            banner.setVisibility(View.GONE);
            content.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return banner;
        }
    }
}
