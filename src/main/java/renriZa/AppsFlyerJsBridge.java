package renriZa;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.cUbYcij_linepuzzle_2;

import layaair.game.browser.ConchJNI;

public class AppsFlyerJsBridge extends cUbYcij_linepuzzle_2 {

    private final String  key = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");
    @Override
    protected void Q9Y9QN3_linepuzzle(String eventName, String data) {
        AppsFlyerPluginCore proxy = AppsFlyerPluginCore.getInstance();
        if (!proxy.gameInitSuccess
        ) {
            Log.e(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""),
                    SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
            return;
        }
        String script = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")
                + eventName + SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")
                + data + SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");
        ConchJNI.RunJS(script);
    }
}
