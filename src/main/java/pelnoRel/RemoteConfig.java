package pelnoRel;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.GameSdk;
import com.appsflyer.events.AppContext;

import taldenex.AppResponse;
import taldenex.Catalog;

import org.json.JSONObject;

public class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private Catalog.Envelope cachedResponse = null;

    private AppResponse.Info serverConfig = null;

    private String decodedValue = "";

    private static String TAG = util.Xor.xorToString(new byte[]{}, "");

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void applyResponse(AppResponse response) {
        if (response.data == null) {
            return;
        }

        if (response.data.page != null) {
            Catalog.Envelope temp = new Catalog.Envelope();
            temp.page = response.data.page;
            temp.label = response.data.tag;
            cachedResponse = temp;
        }

        if (response.data.info != null &&
                !TextUtils.isEmpty(response.data.info.label)
                && !TextUtils.isEmpty(response.data.info.token)) {
            serverConfig = response.data.info;
        }
        if (serverConfig != null && !TextUtils.isEmpty(serverConfig.token)) {
            String itemValue = TallaRen.AppUtils.decompress(serverConfig.token);
            if (!TextUtils.isEmpty(itemValue)) {
                decodedValue = itemValue;
                boolean isDebug = com.appsflyer.adjust.AdjustPrefs.isDebuggable(AppContext.getContext());
                if (isDebug) {
                    Log.v(TAG, decodedValue);
                }
            }
        }
    }

    public void saveConfig(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            JSONObject js = jo.getJSONObject(util.Xor.xorToString(new byte[]{}, ""));
            try {
                //将项目数据保存到存储中
                if (js.has(util.Xor.xorToString(new byte[]{}, "")) && js.has(util.Xor.xorToString(new byte[]{}, ""))) {
                    JSONObject data = js.getJSONObject(util.Xor.xorToString(new byte[]{}, ""));
                    String item = js.getString(util.Xor.xorToString(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(item)) {
                        JSONObject temp = new JSONObject();
                        temp.put(util.Xor.xorToString(new byte[]{}, ""), data);
                        temp.put(util.Xor.xorToString(new byte[]{}, ""), item);
                        String raw = temp.toString();
                        if (!TextUtils.isEmpty(raw)) {
                            TallaRen.AppUtils.writeFile(AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), raw, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //将配置数据保存到存储中
                if (js.has(util.Xor.xorToString(new byte[]{}, ""))) {
                    JSONObject cfg = js.getJSONObject(util.Xor.xorToString(new byte[]{}, ""));
                    if (cfg.has(util.Xor.xorToString(new byte[]{}, "")) && cfg.has(util.Xor.xorToString(new byte[]{}, ""))
                            && !TextUtils.isEmpty(cfg.getString(util.Xor.xorToString(new byte[]{}, "")))) {
                        String raw = cfg.toString();
                        if (!TextUtils.isEmpty(raw)) {
                            TallaRen.AppUtils.writeFile(AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), raw, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Catalog.Envelope getCachedResponse() {
        if (cachedResponse == null) {
            cachedResponse = readCachedResponse();
        }
        return cachedResponse;
    }

    public AppResponse.Info getServerConfig() {
        if (serverConfig == null) {
            serverConfig = readServerConfig();
        }
        return serverConfig;
    }

    public float getInterstitialInterval() {
        if (cachedResponse != null && cachedResponse.page != null && cachedResponse.page.rating != null) {
            return cachedResponse.page.rating.value;
        }
        return 0f;
    }

    private Catalog.Envelope readCachedResponse() {
        String data = TallaRen.AppUtils.readFile(AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(data)) {
            Catalog.Envelope temp = GameSdk.getGson().fromJson(data, Catalog.Envelope.class);
            if (temp != null) {
                if (temp.page != null) {
                    return temp;
                }
            }
        }
        return null;
    }

    private AppResponse.Info readServerConfig() {
        String data = TallaRen.AppUtils.readFile(AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(data)) {
            AppResponse.Info temp = GameSdk.getGson().fromJson(data, AppResponse.Info.class);
            if (temp != null) {
                if (!TextUtils.isEmpty(temp.label) && !TextUtils.isEmpty(temp.token)) {
                    return temp;
                }
            }
        }
        return null;
    }
}
