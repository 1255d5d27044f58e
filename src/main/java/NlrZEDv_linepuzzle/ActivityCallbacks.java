package NlrZEDv_linepuzzle;

import com.appsflyer.plugin.AppsFlyerMessageBridge;
import com.unity3d.player.UnityPlayer;

// Sends each callback to the Unity game object that listens for the SDK.
public class ActivityCallbacks extends AppsFlyerMessageBridge {
    @Override
    protected void sendMessage(String eventName, String data) {
        UnityPlayer.UnitySendMessage("AppsFlyerPlugin", eventName, data);
    }
}
