package NlrZEDv_linepuzzle;

import com.appsflyer.plugin.cUbYcij_linepuzzle_2;
import com.unity3d.player.UnityPlayer;

// Sends each callback to the Unity game object that listens for the SDK.
public class ActivityCallbacks extends cUbYcij_linepuzzle_2 {
    @Override
    protected void Q9Y9QN3_linepuzzle(String eventName, String data) {
        UnityPlayer.UnitySendMessage("AppsFlyerPlugin", eventName, data);
    }
}
