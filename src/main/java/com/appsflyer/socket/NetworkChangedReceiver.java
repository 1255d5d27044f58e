package com.appsflyer.socket;

import SkpHOR4_linepuzzle.StringDecoder;

import TallaRen.NetworkUtils;
import calroVo.EventBus;
import calroVo.EventType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class NetworkChangedReceiver extends BroadcastReceiver {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public NetworkChangedReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + NetworkUtils.isNetworkAvailable(context));
        EventBus.getInstance().send(EventType.NETWORK_STATE, NetworkUtils.isNetworkAvailable(context));
    }
}
