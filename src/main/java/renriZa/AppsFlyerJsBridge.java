package renriZa;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.AppsFlyerMessageBridge;

import layaair.game.browser.ConchJNI;

public class AppsFlyerJsBridge extends AppsFlyerMessageBridge {

    private final String  key = util.Xor.xorToString(new byte[]{}, "");
    @Override
    protected void sendMessage(String eventName, String data) {
        AppsFlyerPluginCore proxy = AppsFlyerPluginCore.getInstance();
        if (!proxy.gameInitSuccess
        ) {
            Log.e(util.Xor.xorToString(new byte[]{}, ""),
                    util.Xor.xorToString(new byte[]{}, ""));
            return;
        }
        String script = util.Xor.xorToString(new byte[]{}, "")
                + eventName + util.Xor.xorToString(new byte[]{}, "")
                + data + util.Xor.xorToString(new byte[]{}, "");
        ConchJNI.RunJS(script);
    }
}
