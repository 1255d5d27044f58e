// Stand-in for Unity's player (the engine is not rebuilt): a plain view that keeps the messages sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    // Each message as "object.method(data)", kept for reading.
    public static final List<String> MESSAGES = new ArrayList<>();

    private final IUnityPlayerLifecycleEvents events;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        this.events = events;
    }

    public static void UnitySendMessage(String gameObject, String method, String data) {
        MESSAGES.add(gameObject + "." + method + "(" + data + ")");
        Log.i("Unity", gameObject + "." + method + "(" + data + ")");
    }

    public void newIntent(Intent intent) { }
    public void destroy() { events.onUnityPlayerUnloaded(); }
    public void quit() { events.onUnityPlayerQuitted(); }
    public void pause() { }
    public void resume() { }
    public void lowMemory() { }
    public void configurationChanged(Configuration config) { }
    public void windowFocusChanged(boolean hasFocus) { }
    public boolean injectEvent(InputEvent event) { return true; }
}
