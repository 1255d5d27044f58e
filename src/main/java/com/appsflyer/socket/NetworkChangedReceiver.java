/*
 * Listens for broadcasts of one action and republishes the current network availability as a
 * NETWORK_STATE event through EventDispatcher. The constructor registers the receiver on the given
 * context, so creating an instance is enough to start receiving.
 */
package com.appsflyer.socket;

import util.Xor;

import com.appsflyer.events.NetworkChecker;
import calroVo.EventDispatcher;
import calroVo.EventType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class NetworkChangedReceiver extends BroadcastReceiver {
    private static String TAG = "";

    static {
        TAG = Xor.xorToString(new byte[]{}, "");
    }

    public NetworkChangedReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Xor.xorToString(new byte[]{}, ""));
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, Xor.xorToString(new byte[]{}, "") + NetworkChecker.isNetworkAvailable(context));
        // Availability is queried again rather than reused from the log line, and the result is
        // dispatched boxed as a Boolean, the type ReconnectManager casts it to.
        EventDispatcher.getInstance().dispatch(EventType.NETWORK_STATE, NetworkChecker.isNetworkAvailable(context));
    }
}
