package pelnoRel;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.GameSdk;
import com.appsflyer.mJFs5QG_linepuzzle_2;

import mJFs5QG_linepuzzle.calroVo_2;

import org.json.JSONObject;

public class SkpHOR4_linepuzzle_2 {

    private static final SkpHOR4_linepuzzle_2 INSTANCE = new SkpHOR4_linepuzzle_2();

    private mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.calroVo_2 cachedResponse = null;

    private calroVo_2.SkpHOR4_linepuzzle_2 serverConfig = null;

    private String decodedValue = "";

    private static String TAG = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");

    public static SkpHOR4_linepuzzle_2 JcsRbWH_linepuzzle() {
        return INSTANCE;
    }

    public void SkpHOR4_linepuzzle(calroVo_2 response) {
        if (response.data == null) {
            return;
        }

        if (((calroVo_2.Q9Y9QN3_linepuzzle_2) response.data).wJeJZR2_linepuzzle != null) {
            mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.calroVo_2 temp = new mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.calroVo_2();
            temp.wJeJZR2_linepuzzle = ((calroVo_2.Q9Y9QN3_linepuzzle_2) response.data).wJeJZR2_linepuzzle;
            temp.jVfANzh_linepuzzle = ((calroVo_2.Q9Y9QN3_linepuzzle_2) response.data).rUhBeQs_linepuzzle;
            cachedResponse = temp;
        }

        if (((calroVo_2.Q9Y9QN3_linepuzzle_2) response.data).LRTISCP_linepuzzle != null &&
                !TextUtils.isEmpty(((calroVo_2.Q9Y9QN3_linepuzzle_2) response.data).LRTISCP_linepuzzle.jVfANzh_linepuzzle)
                && !TextUtils.isEmpty(((calroVo_2.Q9Y9QN3_linepuzzle_2) response.data).LRTISCP_linepuzzle.iCbFk4X_linepuzzle)) {
            serverConfig = ((calroVo_2.Q9Y9QN3_linepuzzle_2) response.data).LRTISCP_linepuzzle;
        }
        if (serverConfig != null && !TextUtils.isEmpty(serverConfig.iCbFk4X_linepuzzle)) {
            String itemValue = TallaRen.cUbYcij_linepuzzle_2.RD2RCJY_linepuzzle(serverConfig.iCbFk4X_linepuzzle);
            if (!TextUtils.isEmpty(itemValue)) {
                decodedValue = itemValue;
                boolean isDebug = TallaRen.SkpHOR4_linepuzzle_2.isDebug(mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle());
                if (isDebug) {
                    Log.v(TAG, decodedValue);
                }
            }
        }
    }

    public void rOzdvcm_linepuzzle(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            JSONObject js = jo.getJSONObject(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
            try {
                //将项目数据保存到存储中
                if (js.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")) && js.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) {
                    JSONObject data = js.getJSONObject(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
                    String item = js.getString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(item)) {
                        JSONObject temp = new JSONObject();
                        temp.put(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), data);
                        temp.put(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), item);
                        String raw = temp.toString();
                        if (!TextUtils.isEmpty(raw)) {
                            TallaRen.cUbYcij_linepuzzle_2.SkpHOR4_linepuzzle(mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(), SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), raw, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //将配置数据保存到存储中
                if (js.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) {
                    JSONObject cfg = js.getJSONObject(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
                    if (cfg.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")) && cfg.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))
                            && !TextUtils.isEmpty(cfg.getString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")))) {
                        String raw = cfg.toString();
                        if (!TextUtils.isEmpty(raw)) {
                            TallaRen.cUbYcij_linepuzzle_2.SkpHOR4_linepuzzle(mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(), SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), raw, true);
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

    public mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.calroVo_2 NON2c17_linepuzzle() {
        if (cachedResponse == null) {
            cachedResponse = readCachedResponse();
        }
        return cachedResponse;
    }

    public calroVo_2.SkpHOR4_linepuzzle_2 FwbSbeO_linepuzzle() {
        if (serverConfig == null) {
            serverConfig = readServerConfig();
        }
        return serverConfig;
    }

    public float znu4hg2_linepuzzle() {
        if (cachedResponse != null && cachedResponse.wJeJZR2_linepuzzle != null && cachedResponse.wJeJZR2_linepuzzle.febDD5B_linepuzzle != null) {
            return cachedResponse.wJeJZR2_linepuzzle.febDD5B_linepuzzle.NhtxU0i_linepuzzle;
        }
        return 0f;
    }

    private mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.calroVo_2 readCachedResponse() {
        String data = TallaRen.cUbYcij_linepuzzle_2.SkpHOR4_linepuzzle(mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(), SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(data)) {
            mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.calroVo_2 temp = GameSdk.getGson().fromJson(data, mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.calroVo_2.class);
            if (temp != null) {
                if (temp.wJeJZR2_linepuzzle != null) {
                    return temp;
                }
            }
        }
        return null;
    }

    private calroVo_2.SkpHOR4_linepuzzle_2 readServerConfig() {
        String data = TallaRen.cUbYcij_linepuzzle_2.SkpHOR4_linepuzzle(mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(), SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(data)) {
            calroVo_2.SkpHOR4_linepuzzle_2 temp = GameSdk.getGson().fromJson(data, calroVo_2.SkpHOR4_linepuzzle_2.class);
            if (temp != null) {
                if (!TextUtils.isEmpty(temp.jVfANzh_linepuzzle) && !TextUtils.isEmpty(temp.iCbFk4X_linepuzzle)) {
                    return temp;
                }
            }
        }
        return null;
    }
}
