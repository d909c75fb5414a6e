package com.galvatro.main.galvatro.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Events by name inside the app (e.g. "EVENT_UPDATE_MESSAGES" from the push service to the chat
 * screens), over a local broadcast: send() may be called from any thread, listeners are called on
 * the main thread.
 */
public class SimpleBus {

    private final LocalBroadcastManager broadcastManager;
    private final Map<OnEventReceivedListener, BroadcastReceiver> receivers = new HashMap<>();

    public SimpleBus(Context context) {
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void send(String event) {
        broadcastManager.sendBroadcast(new Intent(event));
    }

    /**
     * Registering the same listener again moves it to the new event.
     */
    public synchronized void registerEventListener(final String event, final OnEventReceivedListener listener) {
        unregister(listener);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onReceived(intent.getAction());
            }
        };
        receivers.put(listener, receiver);
        broadcastManager.registerReceiver(receiver, new IntentFilter(event));
    }

    public synchronized void unregister(OnEventReceivedListener listener) {
        BroadcastReceiver receiver = receivers.remove(listener);
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    public interface OnEventReceivedListener {
        void onReceived(String event);
    }
}
