package pelnoRel;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AdjustSdk;
import com.appsflyer.plugin.AppsFlyerPluginCore;

import mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginState {
    private static final PluginState INSTANCE = new PluginState();
    private static String TAG = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");

    public static PluginState getInstance() {
        return INSTANCE;
    }

    private boolean turnKeySaved = false;
    private mJFs5QG_linepuzzle_2.cUbYcij_linepuzzle_2 root = null;
    public mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle_2 current = null;
    public String inviteCode;  //initialized as null

    public boolean lastStuffTurn = false;

    public void applyRoot(mJFs5QG_linepuzzle_2.cUbYcij_linepuzzle_2 inputRoot, JSONObject turnInfo) {
        if (root == null) {
            root = inputRoot;
        }

        if (root.Cjss6kR_linepuzzle != null && inputRoot.Cjss6kR_linepuzzle != null) {
            JSONObject nested = null;
            try {
                nested = turnInfo.getJSONObject(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            root.Cjss6kR_linepuzzle.SkpHOR4_linepuzzle(inputRoot.Cjss6kR_linepuzzle, nested);
        }
    }

    public mJFs5QG_linepuzzle_2.cUbYcij_linepuzzle_2 getRoot() {
        return root;
    }

    public void applyCurrent(mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle_2 inputCurrent, JSONObject turnInfo) {
        if (current == null) {
            current = inputCurrent;
        }
        else {
            current.SkpHOR4_linepuzzle(inputCurrent, turnInfo);
            if (root != null) {
                if (root.Cjss6kR_linepuzzle != null && current != null) {
                    root.Cjss6kR_linepuzzle.SkpHOR4_linepuzzle(current, turnInfo);
                }
            }
        }

        if (current.H3uIejC_linepuzzle != lastStuffTurn) {
            com.appsflyer.plugin.SkpHOR4_linepuzzle_2.Cjss6kR_linepuzzle().onStuffTurnChanged(current.H3uIejC_linepuzzle);
            TallaRen.cUbYcij_linepuzzle_2.putAndCommitKey(com.appsflyer.mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(), SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), current.H3uIejC_linepuzzle);
        }
        lastStuffTurn = current.H3uIejC_linepuzzle;

        // the first applied state is always stored once
        if (!turnKeySaved) {
            TallaRen.cUbYcij_linepuzzle_2.putAndCommitKey(com.appsflyer.mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(), SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), current.H3uIejC_linepuzzle);
            turnKeySaved = true;
        }
    }

    public void setInviteCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            inviteCode = code;
            Log.v(TAG, SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "") + code);
            com.appsflyer.plugin.SkpHOR4_linepuzzle_2.Cjss6kR_linepuzzle().onInviteCode(inviteCode);
        }
    }

    public float getProgress() {
        if (current != null)
            return current.NiQnGfP_linepuzzle;
        return 100f;
    }

    // without a current state, reports the last known turn state once the game has initialized
    public void notifyGameInit() {
        if (current == null && AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            com.appsflyer.plugin.SkpHOR4_linepuzzle_2.Cjss6kR_linepuzzle().onStuffTurnChanged(lastTurnState());
        }
    }

    public boolean hasAdjustNetwork() {
        String network = AdjustSdk.getAdjustNoOrganicNetwork();
        Log.v(TAG, SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "") + network);

        return !TextUtils.isEmpty(network);
    }

    public boolean lastTurnState() {
        if (current != null)
            return lastStuffTurn;

        if (!quataVo.Q9Y9QN3_linepuzzle_2.QzUhS6f_linepuzzle().dranoNo()) {
            return lastStuffTurn;
        }

        boolean hasAdjustNetwork = hasAdjustNetwork();
        return TallaRen.cUbYcij_linepuzzle_2.getByKey(com.appsflyer.mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(), SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), hasAdjustNetwork);
    }
}
