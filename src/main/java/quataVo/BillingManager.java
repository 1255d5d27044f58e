package quataVo;

import android.app.Activity;
import android.text.TextUtils;

import cUbYcij_linepuzzle.m9UkitR_linepuzzle_2;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.billing.BillingListener;
import com.appsflyer.billing.BillingSdk;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager
    implements
        BillingListener,
        calroVo.cUbYcij_linepuzzle_2 {

    private static String TAG = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");

    private static BillingManager instance;

    public mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.cUbYcij_linepuzzle_2 productCatalog;

    private final List<mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2> purchases = new LinkedList<>();

    // Persistent set of IAP orderIds that have already been sent for consumption.
    private HashSet<String> loadOrderIds() {
        try {
            String json = TallaRen.cUbYcij_linepuzzle_2.SkpHOR4_linepuzzle(
                    com.appsflyer.mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(),
                    SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""),
                    true);
            HashSet<String> set = GameSdk.getGson().fromJson(json,
                    new B2IEyAS_linepuzzle.SkpHOR4_linepuzzle_2<Set<String>>() {}.getType());
            return set != null ? set : new HashSet<>();
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    private boolean saveOrderIds(HashSet<String> ids) {
        try {
            TallaRen.cUbYcij_linepuzzle_2.SkpHOR4_linepuzzle(
                    com.appsflyer.mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle(),
                    SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""),
                    GameSdk.getGson().toJson(ids),
                    true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void consumeBillingIapPurchase(String orderid) {
        HashSet<String> consumed = loadOrderIds();
        if (consumed.contains(orderid)) {
            return;
        }
        cUbYcij_linepuzzle.SkpHOR4_linepuzzle_2 consumeRequest = new cUbYcij_linepuzzle.SkpHOR4_linepuzzle_2();
        consumeRequest.data.rOzdvcm_linepuzzle = orderid;
        boolean wsSent = com.appsflyer.socket.mJFs5QG_linepuzzle_2.bUtM9Qp_linepuzzle().SkpHOR4_linepuzzle(consumeRequest);
        if (wsSent) {
            consumed.add(orderid);
            saveOrderIds(consumed);
        }
    }

    public void init(Activity mainActivity) {
        BillingSdk.init(mainActivity, this);
        calroVo.SkpHOR4_linepuzzle_2.cUbYcij_linepuzzle().SkpHOR4_linepuzzle(this, calroVo.Q9Y9QN3_linepuzzle_2.wgw8Rnd_linepuzzle);
        calroVo.SkpHOR4_linepuzzle_2.cUbYcij_linepuzzle().SkpHOR4_linepuzzle(this, calroVo.Q9Y9QN3_linepuzzle_2.PngD3wX_linepuzzle);
        calroVo.SkpHOR4_linepuzzle_2.cUbYcij_linepuzzle().SkpHOR4_linepuzzle(this, calroVo.Q9Y9QN3_linepuzzle_2.eYIYW20_linepuzzle);
    }

    public boolean isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }

    public void init() {
    }

    private void refreshPurchase(mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2 purchase) {
        long now = cUbYcij_linepuzzle_2.k5zfTW4_linepuzzle().D4Ua8kC_linepuzzle();
        long expire = purchase.ny69Pqp_linepuzzle * 1000L;
        if (expire >= now) {
            BillingManager.this.purchases.remove(purchase);
            BillingManager.this.purchases.add(purchase);
            LogTools.d(TAG, SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                    new byte[]{}, "") + purchase.id);
        } else {
            LogTools.d(TAG, SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                    new byte[]{}, "") + purchase.id);
        }
    }

    @Override
    public void onBillingSubscribePurchased(String jsonString) {
        JSONObject data;
        try {
            data = new JSONObject(jsonString);
            String productId = data.getString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                    new byte[]{ 0x16, 0x47, 0x5E, 0x01, 0x4C, 0x57, 0x12, 0x7C, 0x55 }, ""));

            List<mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2> businessPurchases = pelnoRel.Q9Y9QN3_linepuzzle_2.Tbw7kzt_linepuzzle().Cjss6kR_linepuzzle.OX8LeR1_linepuzzle;
            if (businessPurchases == null || businessPurchases.size() == 0) {
                reportSubscription(data);
            } else {
                mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2 purchase = findPurchase(productId);
                if (purchase == null) {
                    reportSubscription(data);
                } else {
                    long now = cUbYcij_linepuzzle_2.k5zfTW4_linepuzzle().D4Ua8kC_linepuzzle();
                    long expire = purchase.ny69Pqp_linepuzzle * 1000L;
                    if (expire < now) {
                        reportSubscription(data);
                    } else {
                        refreshPurchase(purchase);
                    }
                }
            }
            LogTools.d(TAG, SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                    new byte[]{}, "") + (businessPurchases == null || businessPurchases.size() == 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingIapPurchased(String purchaseJson, String signature) {
        cUbYcij_linepuzzle.mJFs5QG_linepuzzle_2 onPurchaseRequest = new cUbYcij_linepuzzle.mJFs5QG_linepuzzle_2();
        onPurchaseRequest.data.HulOVYo_linepuzzle = purchaseJson;
        onPurchaseRequest.data.My6HSr4_linepuzzle = signature;
        onPurchaseRequest.data.packageName = com.appsflyer.mJFs5QG_linepuzzle_2.SkpHOR4_linepuzzle().getPackageName();
        com.appsflyer.socket.mJFs5QG_linepuzzle_2.bUtM9Qp_linepuzzle().SkpHOR4_linepuzzle(onPurchaseRequest);
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {
        mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.cUbYcij_linepuzzle_2 serverConfigItem = productCatalog;
        if (serverConfigItem == null) return;
        if (serverConfigItem.hDsnj6i_linepuzzle != null) {
            List<BillingItemDetails> tolist = new LinkedList<>();
            for (mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.mJFs5QG_linepuzzle_2 item : serverConfigItem.hDsnj6i_linepuzzle) {
                String price = BillingSdk.getProductPrice(item.product_id);
                if (TextUtils.isEmpty(price)) continue;
                BillingItemDetails itemDetails = new BillingItemDetails();
                itemDetails.id = item.product_id;
                itemDetails.price = price;
                itemDetails.originalPrice = BillingSdk.getProductOriginalPrice(item.product_id);
                itemDetails.type = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                        new byte[]{}, "");
                tolist.add(itemDetails);
            }
            com.appsflyer.plugin.SkpHOR4_linepuzzle_2.Cjss6kR_linepuzzle().onBillingIapItemDetails(tolist);
        }
        if (serverConfigItem.K58VvBX_linepuzzle != null) {
            List<BillingItemDetails> tolist = new LinkedList<>();
            for (mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.mJFs5QG_linepuzzle_2 item : serverConfigItem.K58VvBX_linepuzzle) {
                String price = BillingSdk.getProductPrice(item.product_id);
                if (TextUtils.isEmpty(price)) continue;
                BillingItemDetails itemDetails = new BillingItemDetails();
                itemDetails.id = item.product_id;
                itemDetails.price = price;
                itemDetails.originalPrice = BillingSdk.getProductOriginalPrice(item.product_id);
                itemDetails.type = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                        new byte[]{}, "");
                tolist.add(itemDetails);
            }
            com.appsflyer.plugin.SkpHOR4_linepuzzle_2.Cjss6kR_linepuzzle().onBillingSubscribeItemDetails(tolist);
        }
    }

    private void handleSocketEvent(com.appsflyer.socket.SkpHOR4_linepuzzle_2.SkpHOR4_linepuzzle_3 receiveActionType) {
        switch (receiveActionType) {
            case SJ2Glo2_linepuzzle:
                queryProducts();
                break;
        }
    }

    private void queryProducts() {
        mJFs5QG_linepuzzle.SkpHOR4_linepuzzle_2.cUbYcij_linepuzzle_2 catalog = pelnoRel.SkpHOR4_linepuzzle_2.JcsRbWH_linepuzzle().NON2c17_linepuzzle().wJeJZR2_linepuzzle.ilEOScE_linepuzzle;
        productCatalog = catalog;
        if (catalog != null) {
            String[] subsProductIds = null;
            String[] iapProductIds = null;
            if (catalog.K58VvBX_linepuzzle != null) {
                subsProductIds = new String[catalog.K58VvBX_linepuzzle.size()];
                for (int i = 0; i < catalog.K58VvBX_linepuzzle.size(); i++) {
                    subsProductIds[i] = catalog.K58VvBX_linepuzzle.get(i).product_id;
                }
            }
            if (catalog.hDsnj6i_linepuzzle != null) {
                iapProductIds = new String[catalog.hDsnj6i_linepuzzle.size()];
                for (int i = 0; i < catalog.hDsnj6i_linepuzzle.size(); i++) {
                    iapProductIds[i] = catalog.hDsnj6i_linepuzzle.get(i).product_id;
                }
            }
            BillingSdk.onLoginSuccess(pelnoRel.cUbYcij_linepuzzle_2.lql4UQx_linepuzzle().eYIYW20_linepuzzle().uid);
            BillingSdk.queryProductDetails(iapProductIds, subsProductIds);
        }
        BillingSdk.queryPurchaseHistory();
    }

    private void reportSubscription(JSONObject data) {
        m9UkitR_linepuzzle_2 request = new m9UkitR_linepuzzle_2();
        request.data.orderId = data.optString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                new byte[]{}, ""), "");
        request.data.packageName = data.optString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                new byte[]{}, ""), "");
        request.data.OyCm7xB_linepuzzle = data.optString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                new byte[]{}, ""), "");
        request.data.JpKyaUc_linepuzzle = data.optString(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                new byte[]{}, ""), "");
        com.appsflyer.socket.mJFs5QG_linepuzzle_2.bUtM9Qp_linepuzzle().SkpHOR4_linepuzzle(request);
    }

    @Override
    public void Q9Y9QN3_linepuzzle(calroVo.Q9Y9QN3_linepuzzle_2 action, Object param) {
        switch (action) {
            case wgw8Rnd_linepuzzle:
                Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2 data = (Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2) param;
                dispatchEvent(data);
                break;
            case PngD3wX_linepuzzle:
                handleSocketEvent((com.appsflyer.socket.SkpHOR4_linepuzzle_2.SkpHOR4_linepuzzle_3) param);
                break;
            case eYIYW20_linepuzzle:
                syncPurchases();
                break;
        }
    }

    private void syncPurchases() {
        List<mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2> purchases = pelnoRel.Q9Y9QN3_linepuzzle_2.Tbw7kzt_linepuzzle().Cjss6kR_linepuzzle.OX8LeR1_linepuzzle;
        if (purchases != null) {
            List<BillingSubscriptionItem> subsList = new LinkedList<>();
            List<BillingIapUnconsumedItem> consumeableList = new LinkedList<>();
            HashSet<String> consumedIds = loadOrderIds();
            Set<String> validOrderIds = new HashSet<>();
            for (mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2 purchase : purchases) {
                if (BillingSdk.isSubs(purchase.id)) {
                    BillingSubscriptionItem item = new BillingSubscriptionItem();
                    item.id = purchase.id;
                    item.expireTime = purchase.ny69Pqp_linepuzzle * 1000L;
                    subsList.add(item);
                    refreshPurchase(purchase);
                } else {
                    validOrderIds.add(purchase.rOzdvcm_linepuzzle);
                    // Already sent for consumption; skip to avoid a duplicate consume
                    if (consumedIds.contains(purchase.rOzdvcm_linepuzzle)) {
                        continue;
                    }
                    BillingIapUnconsumedItem unconsumedItem = new BillingIapUnconsumedItem();
                    unconsumedItem.id = purchase.id;
                    unconsumedItem.orderId = purchase.rOzdvcm_linepuzzle;
                    consumeableList.add(unconsumedItem);
                }
            }
            // Forget remembered orderIds that no longer appear in the purchase list.
            {
                java.util.Iterator<String> it = consumedIds.iterator();
                while (it.hasNext()) {
                    if (!validOrderIds.contains(it.next())) {
                        it.remove(); // remove(obj) can throw CME — use iterator.remove()
                    }
                }
            }
            saveOrderIds(consumedIds);
            com.appsflyer.plugin.SkpHOR4_linepuzzle_2.Cjss6kR_linepuzzle().onBillingIapUnconsumedItemUpdated(consumeableList);
            com.appsflyer.plugin.SkpHOR4_linepuzzle_2.Cjss6kR_linepuzzle().onBillingSubscribeUpdated(subsList);
        }
    }

    private void dispatchEvent(Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2 data) {
        String type = data.type;
        switch (type.hashCode()) {
            case -181021032:
                if (type.equals(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) {
                    inspectEvent(data);
                }
                break;
            case 1055950126:
                // known type, nothing to do
                break;
            case -2143118239:
                if (type.equals(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) {
                    removeExpiredPurchases(data.Gk0k4JU_linepuzzle);
                }
                break;
            case 2058727989:
                if (type.equals(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) {
                    inspectEventAlt(data);
                }
                break;
            default:
                break;
        }
    }

    private void inspectEvent(Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2 data) {
        try {
            JSONObject data_json = new JSONObject(data.Gk0k4JU_linepuzzle);
            if (data_json.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                    new byte[]{}, ""))) {
            }
        } catch (JSONException e) {
        }
    }

    private void inspectEventAlt(Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2 data) {
        try {
            JSONObject data_json = new JSONObject(data.Gk0k4JU_linepuzzle);
            if (data_json.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                    new byte[]{}, ""))) {
            }
        } catch (JSONException e) {
        }
    }

    private void removeExpiredPurchases(String purchases) {
        try {
            JSONObject data_json = new JSONObject(purchases);
            if (data_json.has(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(
                    new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
        boolean flag = false;
        for (Iterator<mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2> it = BillingManager.this.purchases.iterator(); it.hasNext(); ) {
            mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2 purchase = it.next();
            if (purchase.ny69Pqp_linepuzzle * 1000L < cUbYcij_linepuzzle_2.k5zfTW4_linepuzzle().D4Ua8kC_linepuzzle()) {
                it.remove();
                flag = true;
            }
        }
        if (flag) BillingSdk.queryPurchaseHistory();
    }

    mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2 findPurchase(String productId) {
        List<mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2> businessPurchases = pelnoRel.Q9Y9QN3_linepuzzle_2.Tbw7kzt_linepuzzle().Cjss6kR_linepuzzle.OX8LeR1_linepuzzle;
        if (businessPurchases == null || businessPurchases.size() == 0) return null;
        for (mJFs5QG_linepuzzle.mJFs5QG_linepuzzle_2.Q9Y9QN3_linepuzzle_2 purchase : businessPurchases) {
            if (TextUtils.equals(purchase.id, productId)) {
                return purchase;
            }
        }
        return null;
    }

    @Override
    public void onBillingPurchasesResult(int state) {
    }

}
