package lanveVo;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.AppsFlyerMessageBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppsFlyerCocosBridge extends AppsFlyerMessageBridge {
    private final String decoded = util.Xor.xorToString(new byte[]{}, "");

    @Override
    protected void sendMessage(String eventName, String eventData) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(util.Xor.xorToString(new byte[]{}, ""), util.Xor.xorToString(new byte[]{}, ""));
            return;
        }
        // Build the script passed to the JavaScript side
        final String script = util.Xor.xorToString(new byte[]{}, "") + eventName + util.Xor.xorToString(new byte[]{}, "") + eventData + util.Xor.xorToString(new byte[]{}, "");
        if (AppsFlyerPluginCore.getInstance().activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) AppsFlyerPluginCore.getInstance().activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }
    }
}
