package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.events.Events;
import com.appsflyer.socket.NetworkChangedReceiver;

import java.util.HashMap;
import java.util.Map;

import components.CoreComponent;
import components.LoginStatus;
import components.ServiceComponent;
import components.TaskComponent;
import config.ConfigUtils;
import decoder.StringDecoder;
import json.JsonConverter;
import startup.StartupService;
import tracking.AttributionHandler;

public class GameSdk {
    private static String TAG = StringDecoder.decode(new byte[]{}, ""); // 显示消息Log
    private static final JsonConverter GSON = new JsonConverter();
    private static boolean INITED = false;

    public static JsonConverter getGson() {
        return GSON;
    }

    public static void init(Application context, boolean isDebug) {
        init(context, isDebug,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Application context, boolean isDebug, String marketingToken, String adjustToken) {
        if (INITED) return;
        INITED = true;
        SdkCore.init(context);
        Events.setLogDebug(isDebug);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        JsonConverter.setOption(StringDecoder.decode(new byte[]{}, ""), false);

        StartupService.getInstance().init();
        AdjustSdk.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                AttributionHandler.getInstance().onAttributionUpdated();
            }
        });

        Events.init(context);

        if(LoginStatus.getInstance().isLoggedOut()){
            Events.onLoginStateChanged(false);
        }
        AdjustSdk.init(context, adjustToken);
        PublishSdk.init(context, marketingToken);

        Map<String, String> configMap = ConfigUtils.getConfigMap(StringDecoder.decode(new byte[]{}, ""));
        if (configMap != null) {
            MediationSdk.init(context, configMap);
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        com.appsflyer.socket.SocketManager.getInstance().init();
        CoreComponent.getInstance().init();
        com.appsflyer.socket.SocketConnector.getInstance().init();
        com.appsflyer.socket.SocketDispatcher.getInstance().init();
        TaskComponent.getInstance().init();
        ServiceComponent.getInstance().init();

        new NetworkChangedReceiver(context);
        LogTools.v(TAG, StringDecoder.decode(new byte[]{}, "") +
                ConfigUtils.getMetaData(context, StringDecoder.decode(new byte[]{}, "")));


        Events.log(StringDecoder.decode(new byte[]{}, ""), new HashMap<String, Object>() {{
            put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }});
    }
}
