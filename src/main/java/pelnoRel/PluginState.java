/*
 * Holds one process-wide state reached through getInstance: a root data object and a current
 * listing, each adopted from the first input and merged with later inputs. applyCurrent tracks the
 * listing's hasMore flag, notifies the dispatcher when it changes and stores it under a key
 * through TallaRen.AppUtils. lastTurnState and notifyGameInit answer for that flag before any
 * current listing exists, falling back to the stored value. No method is synchronized.
 */
package pelnoRel;

import com.appsflyer.events.AppContext;
import com.appsflyer.plugin.AppsFlyerCallDispatcher;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AdjustSdk;
import com.appsflyer.plugin.AppsFlyerPluginCore;

import taldenex.Store;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginState {
    private static final PluginState INSTANCE = new PluginState();
    private static String TAG = util.Xor.xorToString(new byte[]{}, "");

    public static PluginState getInstance() {
        return INSTANCE;
    }

    private boolean turnKeySaved = false;
    private Store.Data root = null;
    public Store.Listing current = null;
    public String inviteCode;  //initialized as null

    public boolean lastStuffTurn = false;

    public void applyRoot(Store.Data inputRoot, JSONObject turnInfo) {
        // The first call adopts inputRoot as root; later calls only merge its listing into the
        // existing root.
        if (root == null) {
            root = inputRoot;
        }

        if (root.listing != null && inputRoot.listing != null) {
            JSONObject nested = null;
            try {
                // If turnInfo lacks the nested object, the exception is printed and merge receives
                // null in its place.
                nested = turnInfo.getJSONObject(util.Xor.xorToString(new byte[]{}, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            root.listing.merge(inputRoot.listing, nested);
        }
    }

    public Store.Data getRoot() {
        return root;
    }

    public void applyCurrent(Store.Listing inputCurrent, JSONObject turnInfo) {
        if (current == null) {
            current = inputCurrent;
        }
        else {
            // A later listing merges into the current one, and the merged result is also merged
            // into the root's listing so both reflect it.
            current.merge(inputCurrent, turnInfo);
            if (root != null) {
                if (root.listing != null && current != null) {
                    root.listing.merge(current, turnInfo);
                }
            }
        }

        // lastStuffTurn starts false, so the first listing with hasMore true triggers a
        // notification and a write; a repeated value triggers neither.
        if (current.hasMore != lastStuffTurn) {
            AppsFlyerCallDispatcher.getInstance().onStuffTurnChanged(current.hasMore);
            TallaRen.AppUtils.putAndCommitKey(AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), current.hasMore);
        }
        lastStuffTurn = current.hasMore;

        // the first applied state is always stored once
        if (!turnKeySaved) {
            TallaRen.AppUtils.putAndCommitKey(AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), current.hasMore);
            turnKeySaved = true;
        }
    }

    public void setInviteCode(String code) {
        // Null or empty codes are ignored, keeping any earlier code.
        if (!TextUtils.isEmpty(code)) {
            inviteCode = code;
            Log.v(TAG, util.Xor.xorToString(new byte[]{}, "") + code);
            AppsFlyerCallDispatcher.getInstance().onInviteCode(inviteCode);
        }
    }

    public float getProgress() {
        if (current != null)
            return current.progress;
        // With no current listing, progress reads as 100.
        return 100f;
    }

    // without a current state, reports the last known turn state once the game has initialized
    public void notifyGameInit() {
        if (current == null && AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            AppsFlyerCallDispatcher.getInstance().onStuffTurnChanged(lastTurnState());
        }
    }

    public boolean hasAdjustNetwork() {
        String network = AdjustSdk.getAdjustNoOrganicNetwork();
        Log.v(TAG, util.Xor.xorToString(new byte[]{}, "") + network);

        // A null or empty network name counts as no network.
        return !TextUtils.isEmpty(network);
    }

    public boolean lastTurnState() {
        // Once a listing has been applied, the tracked flag is returned directly.
        if (current != null)
            return lastStuffTurn;

        if (!quataVo.SdkStateChecker.getInstance().isEnabled()) {
            return lastStuffTurn;
        }

        boolean hasAdjustNetwork = hasAdjustNetwork();
        // Otherwise the flag is read back by key, passing the network check's result to getByKey
        // along with it.
        return TallaRen.AppUtils.getByKey(AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), hasAdjustNetwork);
    }
}
