/*
 * Connects a billing SDK, a socket connection and an event dispatcher. After init registers this
 * object for server-message, connection-state and purchases-changed events, a CONNECTED state
 * queries product details and purchase history. The SDK's callbacks then send verification or
 * consume packets over the socket and pass price and ownership lists on to a call dispatcher.
 * Unexpired subscription items are tracked in an in-memory list that removeExpiredPurchases
 * prunes. Order IDs already sent for consumption are stored in a file as a Gson-serialized set, so
 * duplicates are skipped across restarts.
 */
package quataVo;

import com.appsflyer.events.AppContext;
import com.appsflyer.plugin.AppsFlyerCallDispatcher;
import taldenex.Catalog;
import protocol.Message;
import com.appsflyer.socket.SocketConnection;
import taldenex.Store;

import android.app.Activity;
import android.text.TextUtils;

import packet.IapVerify;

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
        calroVo.EventListener {

    /**
     * Tag used for every debug log written by this class.
     */
    private static String TAG = util.Xor.xorToString(new byte[]{}, "");

    private static BillingManager instance;

    /**
     * Set by queryProducts from the cached remote config, and read later by
     * onBillingQueryItemDetailsFinished, which does nothing while this is still null.
     */
    public Catalog.ProductList productCatalog;

    /**
     * Subscription items whose expiry was not yet past when refreshPurchase last saw them;
     * removeExpiredPurchases drops those that have since expired.
     */
    private final List<Store.Item> purchases = new LinkedList<>();

    // Persistent set of IAP orderIds that have already been sent for consumption.
    private HashSet<String> loadOrderIds() {
        // Any read or parse failure, or JSON that Gson maps to null, yields a new empty set, so
        // callers never get null and an unreadable file behaves as if nothing was consumed.
        try {
            String json = TallaRen.AppUtils.readFile(
                    AppContext.getContext(),
                    util.Xor.xorToString(new byte[]{}, ""),
                    true);
            HashSet<String> set = GameSdk.getGson().fromJson(json,
                    new com.google.gson.reflect.TypeToken<Set<String>>() {}.getType());
            return set != null ? set : new HashSet<>();
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Failures are swallowed and reported as false; no caller checks the result, so a failed save
     * only means an order ID may be sent again later.
     */
    private boolean saveOrderIds(HashSet<String> ids) {
        try {
            TallaRen.AppUtils.writeFile(
                    AppContext.getContext(),
                    util.Xor.xorToString(new byte[]{}, ""),
                    GameSdk.getGson().toJson(ids),
                    true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lazily created singleton; an instance obtained before init(Activity) has no SDK or event
     * registration.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * An ID already in the persisted set is ignored. Otherwise it is sent in an Echo packet and
     * recorded only if send reports success, so a failed send leaves it eligible on the next call.
     * Each call rereads and rewrites the whole file.
     */
    public void consumeBillingIapPurchase(String orderid) {
        HashSet<String> consumed = loadOrderIds();
        if (consumed.contains(orderid)) {
            return;
        }
        packet.Echo consumeRequest = new packet.Echo();
        consumeRequest.data.message = orderid;
        boolean wsSent = SocketConnection.getInstance().send(consumeRequest);
        if (wsSent) {
            consumed.add(orderid);
            saveOrderIds(consumed);
        }
    }

    /**
     * Must run before any SDK callback or dispatcher event can reach this object; the no-argument
     * init below does nothing.
     */
    public void init(Activity mainActivity) {
        BillingSdk.init(mainActivity, this);
        calroVo.EventDispatcher.getInstance().addListener(this, calroVo.EventType.SERVER_MESSAGE);
        calroVo.EventDispatcher.getInstance().addListener(this, calroVo.EventType.CONNECTION_STATE);
        calroVo.EventDispatcher.getInstance().addListener(this, calroVo.EventType.PURCHASES_CHANGED);
    }

    public boolean isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }

    public void init() {
    }

    private void refreshPurchase(Store.Item purchase) {
        // expiresAt is in seconds and the synced clock in milliseconds, hence the factor 1000:
        // expiresAt 1700 gives 1,700,000, which still counts as live when now is 1,700,000 because
        // equality passes.
        long now = TimeSyncManager.getInstance().getElapsedMillis();
        long expire = purchase.expiresAt * 1000L;
        if (expire >= now) {
            // Removing before adding keeps a single entry for the item and moves it to the end of
            // the list.
            BillingManager.this.purchases.remove(purchase);
            BillingManager.this.purchases.add(purchase);
            LogTools.d(TAG, util.Xor.xorToString(
                    new byte[]{}, "") + purchase.id);
        } else {
            // Expired items are only logged here; removal happens in removeExpiredPurchases.
            LogTools.d(TAG, util.Xor.xorToString(
                    new byte[]{}, "") + purchase.id);
        }
    }

    @Override
    public void onBillingSubscribePurchased(String jsonString) {
        JSONObject data;
        try {
            // The purchase is reported to the server when the listing is null or empty, has no
            // item with this product ID, or has one that has already expired; only a matching live
            // item skips the report and is just refreshed locally.
            data = new JSONObject(jsonString);
            // getString throws when the key is absent, so such a payload is logged by the catch
            // and never reported.
            String productId = data.getString(util.Xor.xorToString(
                    new byte[]{ 0x16, 0x47, 0x5E, 0x01, 0x4C, 0x57, 0x12, 0x7C, 0x55 }, ""));

            List<Store.Item> businessPurchases = pelnoRel.PluginState.getInstance().getRoot().listing.items;
            if (businessPurchases == null || businessPurchases.size() == 0) {
                reportSubscription(data);
            } else {
                Store.Item purchase = findPurchase(productId);
                if (purchase == null) {
                    reportSubscription(data);
                } else {
                    long now = TimeSyncManager.getInstance().getElapsedMillis();
                    long expire = purchase.expiresAt * 1000L;
                    if (expire < now) {
                        reportSubscription(data);
                    } else {
                        refreshPurchase(purchase);
                    }
                }
            }
            LogTools.d(TAG, util.Xor.xorToString(
                    new byte[]{}, "") + (businessPurchases == null || businessPurchases.size() == 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingIapPurchased(String purchaseJson, String signature) {
        // The purchase JSON and signature are sent with the app's package name; the send result is
        // ignored, so nothing here retries a failed send.
        packet.VerifyToken onPurchaseRequest = new packet.VerifyToken();
        onPurchaseRequest.data.token = purchaseJson;
        onPurchaseRequest.data.userId = signature;
        onPurchaseRequest.data.packageName = AppContext.getContext().getPackageName();
        SocketConnection.getInstance().send(onPurchaseRequest);
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {
        // Recent products go out as one-time item details and featured products as subscription
        // details. Products the SDK has no price for are skipped, so a list can be shorter than
        // its catalog section, or empty, and is still dispatched. A null section skips its
        // dispatch entirely.
        Catalog.ProductList serverConfigItem = productCatalog;
        if (serverConfigItem == null) return;
        if (serverConfigItem.recent != null) {
            List<BillingItemDetails> tolist = new LinkedList<>();
            for (Catalog.Product item : serverConfigItem.recent) {
                String price = BillingSdk.getProductPrice(item.product_id);
                if (TextUtils.isEmpty(price)) continue;
                BillingItemDetails itemDetails = new BillingItemDetails();
                itemDetails.id = item.product_id;
                itemDetails.price = price;
                itemDetails.originalPrice = BillingSdk.getProductOriginalPrice(item.product_id);
                itemDetails.type = util.Xor.xorToString(
                        new byte[]{}, "");
                tolist.add(itemDetails);
            }
            AppsFlyerCallDispatcher.getInstance().onBillingIapItemDetails(tolist);
        }
        if (serverConfigItem.featured != null) {
            List<BillingItemDetails> tolist = new LinkedList<>();
            for (Catalog.Product item : serverConfigItem.featured) {
                String price = BillingSdk.getProductPrice(item.product_id);
                if (TextUtils.isEmpty(price)) continue;
                BillingItemDetails itemDetails = new BillingItemDetails();
                itemDetails.id = item.product_id;
                itemDetails.price = price;
                itemDetails.originalPrice = BillingSdk.getProductOriginalPrice(item.product_id);
                itemDetails.type = util.Xor.xorToString(
                        new byte[]{}, "");
                tolist.add(itemDetails);
            }
            AppsFlyerCallDispatcher.getInstance().onBillingSubscribeItemDetails(tolist);
        }
    }

    /**
     * Only CONNECTED acts, so every reconnect repeats the product and history query.
     */
    private void handleSocketEvent(SocketConnection.SocketState receiveActionType) {
        switch (receiveActionType) {
            case CONNECTED:
                queryProducts();
                break;
        }
    }

    private void queryProducts() {
        // The catalog is stored before the null check, so a missing catalog also clears
        // productCatalog.
        Catalog.ProductList catalog = pelnoRel.RemoteConfig.getInstance().getCachedResponse().page.products;
        productCatalog = catalog;
        if (catalog != null) {
            // Featured entries are queried as subscriptions and recent entries as one-time items;
            // a null section is passed on as a null array.
            String[] subsProductIds = null;
            String[] iapProductIds = null;
            if (catalog.featured != null) {
                subsProductIds = new String[catalog.featured.size()];
                for (int i = 0; i < catalog.featured.size(); i++) {
                    subsProductIds[i] = catalog.featured.get(i).product_id;
                }
            }
            if (catalog.recent != null) {
                iapProductIds = new String[catalog.recent.size()];
                for (int i = 0; i < catalog.recent.size(); i++) {
                    iapProductIds[i] = catalog.recent.get(i).product_id;
                }
            }
            // The user ID is handed to the SDK before the details query.
            BillingSdk.onLoginSuccess(pelnoRel.UserSession.getInstance().getUserInfo().uid);
            BillingSdk.queryProductDetails(iapProductIds, subsProductIds);
        }
        // Runs even when there is no catalog, so owned purchases are still fetched.
        BillingSdk.queryPurchaseHistory();
    }

    private void reportSubscription(JSONObject data) {
        IapVerify request = new IapVerify();
        // optString with a default means a missing key sends an empty value instead of throwing,
        // unlike the getString in onBillingSubscribePurchased.
        request.data.orderId = data.optString(util.Xor.xorToString(
                new byte[]{}, ""), "");
        request.data.packageName = data.optString(util.Xor.xorToString(
                new byte[]{}, ""), "");
        request.data.productId = data.optString(util.Xor.xorToString(
                new byte[]{}, ""), "");
        request.data.purchaseToken = data.optString(util.Xor.xorToString(
                new byte[]{}, ""), "");
        SocketConnection.getInstance().send(request);
    }

    @Override
    public void onEvent(calroVo.EventType action, Object param) {
        switch (action) {
            case SERVER_MESSAGE:
                Message data = (Message) param;
                dispatchEvent(data);
                break;
            case CONNECTION_STATE:
                handleSocketEvent((SocketConnection.SocketState) param);
                break;
            case PURCHASES_CHANGED:
                syncPurchases();
                break;
        }
    }

    private void syncPurchases() {
        // Listing items are split by BillingSdk.isSubs. For one-time items the signature field
        // serves as the order ID. Example: with a stored set {A, B} and one-time signatures B and
        // C, C is listed for consumption, B is skipped, and A is later pruned, leaving {B} saved.
        List<Store.Item> purchases = pelnoRel.PluginState.getInstance().getRoot().listing.items;
        if (purchases != null) {
            List<BillingSubscriptionItem> subsList = new LinkedList<>();
            List<BillingIapUnconsumedItem> consumeableList = new LinkedList<>();
            HashSet<String> consumedIds = loadOrderIds();
            Set<String> validOrderIds = new HashSet<>();
            for (Store.Item purchase : purchases) {
                if (BillingSdk.isSubs(purchase.id)) {
                    BillingSubscriptionItem item = new BillingSubscriptionItem();
                    item.id = purchase.id;
                    item.expireTime = purchase.expiresAt * 1000L;
                    subsList.add(item);
                    // Each subscription also refreshes its entry in the in-memory list, which
                    // keeps removeExpiredPurchases in step with the listing.
                    refreshPurchase(purchase);
                } else {
                    validOrderIds.add(purchase.signature);
                    // Already sent for consumption; skip to avoid a duplicate consume
                    if (consumedIds.contains(purchase.signature)) {
                        continue;
                    }
                    BillingIapUnconsumedItem unconsumedItem = new BillingIapUnconsumedItem();
                    unconsumedItem.id = purchase.id;
                    unconsumedItem.orderId = purchase.signature;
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
            // The set is saved even when nothing changed, and both lists are dispatched even when
            // empty, so receivers always get a full current state.
            saveOrderIds(consumedIds);
            AppsFlyerCallDispatcher.getInstance().onBillingIapUnconsumedItemUpdated(consumeableList);
            AppsFlyerCallDispatcher.getInstance().onBillingSubscribeUpdated(subsList);
        }
    }

    private void dispatchEvent(Message data) {
        String type = data.type;
        // The hash picks a candidate and equals confirms it, so another string that shares the
        // hash matches nothing.
        switch (type.hashCode()) {
            case -181021032:
                if (type.equals(util.Xor.xorToString(new byte[]{}, ""))) {
                    inspectEvent(data);
                }
                break;
            case 1055950126:
                // known type, nothing to do
                break;
            case -2143118239:
                if (type.equals(util.Xor.xorToString(new byte[]{}, ""))) {
                    removeExpiredPurchases(data.text);
                }
                break;
            case 2058727989:
                if (type.equals(util.Xor.xorToString(new byte[]{}, ""))) {
                    inspectEventAlt(data);
                }
                break;
            default:
                break;
        }
    }

    private void inspectEvent(Message data) {
        try {
            JSONObject data_json = new JSONObject(data.text);
            if (data_json.has(util.Xor.xorToString(
                    new byte[]{}, ""))) {
            }
        } catch (JSONException e) {
        }
    }

    private void inspectEventAlt(Message data) {
        try {
            JSONObject data_json = new JSONObject(data.text);
            if (data_json.has(util.Xor.xorToString(
                    new byte[]{}, ""))) {
            }
        } catch (JSONException e) {
        }
    }

    /**
     * When the parsed message contains the checked key, the method returns without pruning;
     * malformed JSON falls through and prunes anyway.
     */
    private void removeExpiredPurchases(String purchases) {
        try {
            JSONObject data_json = new JSONObject(purchases);
            if (data_json.has(util.Xor.xorToString(
                    new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
        boolean flag = false;
        for (Iterator<Store.Item> it = BillingManager.this.purchases.iterator(); it.hasNext(); ) {
            Store.Item purchase = it.next();
            // Uses the same seconds-to-milliseconds comparison as refreshPurchase, but strict, so
            // an item expiring exactly now is kept. The clock is read again for each item.
            if (purchase.expiresAt * 1000L < TimeSyncManager.getInstance().getElapsedMillis()) {
                it.remove();
                flag = true;
            }
        }
        // Purchase history is queried again only when at least one item was removed.
        if (flag) BillingSdk.queryPurchaseHistory();
    }

    /**
     * Returns the first listing item whose id equals productId, or null for a null or empty
     * listing; TextUtils.equals counts two null IDs as equal.
     */
    Store.Item findPurchase(String productId) {
        List<Store.Item> businessPurchases = pelnoRel.PluginState.getInstance().getRoot().listing.items;
        if (businessPurchases == null || businessPurchases.size() == 0) return null;
        for (Store.Item purchase : businessPurchases) {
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
