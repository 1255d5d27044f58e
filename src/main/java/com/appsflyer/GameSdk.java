/*
 * Entry point that starts the SDKs once per process. The first init call stores the context and
 * sets up event logging, billing and an attribution listener. It then starts Adjust, the
 * publishing SDK and, when its config parses, the mediation SDK, followed by the socket,
 * connection, reconnect, dispatch, time-sync and data-event managers and a network-change
 * receiver. Later calls return at once because INITED is set before any work, so a failure partway
 * through is not retried.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.events.AppContext;
import com.appsflyer.events.Events;
import com.appsflyer.socket.NetworkChangedReceiver;

import java.util.HashMap;
import java.util.Map;

import TallaRen.AppUtils;
import util.Xor;
import json.JsonConverter;
import pelnoRel.PluginState;

public class GameSdk {
    private static String TAG = Xor.xorToString(new byte[]{}, ""); // 显示消息Log
    private static final JsonConverter GSON = new JsonConverter();
    private static boolean INITED = false;

    public static JsonConverter getGson() {
        return GSON;
    }

    public static void init(Application context, boolean isDebug) {
        init(context, isDebug,
                Xor.xorToString(new byte[]{}, ""),
                Xor.xorToString(new byte[]{}, ""));
    }

    public static void init(Application context, boolean isDebug, String marketingToken, String adjustToken) {
        if (INITED) return;
        INITED = true;
        AppContext.setContext(context);
        Events.setLogDebug(isDebug);
        Log.d(TAG, Xor.xorToString(new byte[]{}, ""));

        JsonConverter.setOption(Xor.xorToString(new byte[]{}, ""), false);

        quataVo.BillingManager.getInstance().init();
        // Registered before AdjustSdk.init below, so even the first attribution change notifies
        // PluginState.
        AdjustSdk.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                PluginState.getInstance().notifyGameInit();
            }
        });

        Events.init(context);

        // When no user session is logged in, Events is told the logged-out state right after its
        // own init.
        if(!pelnoRel.UserSession.getInstance().isLoggedIn()){
            Events.onLoginStateChanged(false);
        }
        AdjustSdk.init(context, adjustToken);
        PublishSdk.init(context, marketingToken);

        // A null map skips MediationSdk.init and only logs an error; the managers after it still
        // start.
        Map<String, String> configMap = AppUtils.parseJsonToMap(Xor.xorToString(new byte[]{}, ""));
        if (configMap != null) {
            MediationSdk.init(context, configMap);
        } else {
            Log.e(TAG, Xor.xorToString(new byte[]{}, ""));
        }

        com.appsflyer.socket.SocketConnection.getInstance().init();
        ZenriTra.ConnectionManager.getInstance().init();
        com.appsflyer.socket.ReconnectManager.getInstance().init();
        calroVo.EventDispatcher.getInstance().init();
        quataVo.TimeSyncManager.getInstance().init();
        quataVo.DataEventHandler.getInstance().init();

        new NetworkChangedReceiver(context);
        LogTools.v(TAG, Xor.xorToString(new byte[]{}, "") +
                AppUtils.getMetaData(context, Xor.xorToString(new byte[]{}, "")));


        Events.log(Xor.xorToString(new byte[]{}, ""), new HashMap<String, Object>() {{
            put(Xor.xorToString(new byte[]{}, ""), Xor.xorToString(new byte[]{}, ""));
            put(Xor.xorToString(new byte[]{}, ""), Xor.xorToString(new byte[]{}, ""));
        }});
    }
}
