/*
 * Routes every plugin callback through one shared dispatcher to a replaceable delegate, which
 * starts as LogPluginApi until setApi supplies another implementation. The turn flag, invite code
 * and the four billing lists are recorded in a private PluginState before being forwarded. Later,
 * replayState can re-send the init result and the latest billing data to a delegate that was
 * attached after those events arrived. Ad and banner callbacks are forwarded without being stored,
 * so they are never replayed.
 */
package com.appsflyer.plugin;

import android.text.TextUtils;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

import util.Xor;

public class AppsFlyerCallDispatcher implements AppsFlyerCallPluginApi {

    /**
     * Eagerly created singleton; the constructor is private, so all callers share this one
     * instance and its cached state.
     */
    private static AppsFlyerCallDispatcher INSTANCE = new AppsFlyerCallDispatcher();

    public static AppsFlyerCallDispatcher getInstance(){
        return INSTANCE;
    }
    /**
     * Receives every forwarded callback; it defaults to the logging implementation so events
     * arriving before setApi are still written to the log.
     */
    private  AppsFlyerCallPluginApi delegate = new LogPluginApi();

    /**
     * Holds the last value seen for each cached callback; each billing list stays null until its
     * first callback, which lets replayState tell a list that never arrived from one that did.
     */
    private final PluginState state = new PluginState();

    private  AppsFlyerCallDispatcher(){}


    /**
     * Swaps the target for all later callbacks; earlier events are not re-sent automatically, so
     * call replayState to bring the new delegate up to date.
     */
    public void setApi(AppsFlyerCallPluginApi api){
        delegate = api;
    }
    @Override
    public void onPluginInitSuccess() {

        delegate.onPluginInitSuccess();
    }

    @Override
    public void onPluginInitFailed(String data) {
        delegate.onPluginInitFailed(data);

    }

    @Override
    public void onStuffTurnChanged(boolean data) {
        // Stored before forwarding, so the value is already cached even if the delegate throws.
        state.stuffTurn = data;
        delegate.onStuffTurnChanged(data);

    }

    @Override
    public void onInviteCode(String inviteCode) {
        state.inviteCode = inviteCode;
        delegate.onInviteCode(inviteCode);

    }

    @Override
    public void onRewardedVideoAdPlayStart(String data) {
        delegate.onRewardedVideoAdPlayStart(data);

    }

    @Override
    public void onRewardedVideoAdClosed(String data) {
        delegate.onRewardedVideoAdClosed(data);

    }

    @Override
    public void onRewardedVideoAdPlayClicked(String data) {
        delegate.onRewardedVideoAdPlayClicked(data);

    }

    @Override
    public void onReward(String data) {
        delegate.onReward(data);

    }

    @Override
    public void onInterstitialAdClicked(String data) {
        delegate.onInterstitialAdClicked(data);

    }

    @Override
    public void onInterstitialAdShow(String data) {
        delegate.onInterstitialAdShow(data);

    }

    @Override
    public void onInterstitialAdClose(String data) {
        delegate.onInterstitialAdClose(data);

    }

    @Override
    public void onBannerClicked(String data) {
        delegate.onBannerClicked(data);

    }

    @Override
    public void onBannerShow(String data) {
        delegate.onBannerShow(data);

    }

    @Override
    public void onBannerClose(String data) {
        delegate.onBannerClose(data);

    }

    @Override
    public void onBillingIapItemDetails(List<BillingItemDetails> iapItemDetails) {
        // The list reference itself is kept, so replayState later sends exactly the object
        // received here.
        state.iapItemDetails = iapItemDetails;
        delegate.onBillingIapItemDetails(iapItemDetails);
    }

    @Override
    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> unconsumedItems) {
        state.unconsumedIapItems = unconsumedItems;
        delegate.onBillingIapUnconsumedItemUpdated(unconsumedItems);
    }

    @Override
    public void onBillingSubscribeItemDetails(List<BillingItemDetails> subscribeItemDetails) {
        state.subscribeItemDetails = subscribeItemDetails;
        delegate.onBillingSubscribeItemDetails(subscribeItemDetails);
    }

    @Override
    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscriptionItems) {
        state.subscriptionItems = subscriptionItems;
        delegate.onBillingSubscribeUpdated(subscriptionItems);
    }

    // Re-sends the init result and the cached state to the current delegate.
    public void replayState(){

    	// Replay happens only after AppsFlyerPluginCore.init has set activityInitSuccess; before
    	// that the delegate gets an init failure instead.
    	if(AppsFlyerPluginCore.getInstance().activityInitSuccess) {

            AppsFlyerCallDispatcher.getInstance().onPluginInitSuccess();

            // The turn state and invite code are read from pelnoRel.PluginState rather than from
            // this class's own fields; passing them through onStuffTurnChanged and onInviteCode
            // also overwrites the local copies before forwarding.
            onStuffTurnChanged(pelnoRel.PluginState.getInstance().lastTurnState());

            // A null or empty invite code is not replayed, so the delegate only hears about a code
            // once one exists.
            if (!TextUtils.isEmpty(pelnoRel.PluginState.getInstance().inviteCode)) {

                onInviteCode(pelnoRel.PluginState.getInstance().inviteCode);
            }

            // Each billing list is replayed only if its callback has fired at least once; an empty
            // list is still re-sent because only null is skipped.
            if (state.iapItemDetails!=null){
                onBillingIapItemDetails(state.iapItemDetails);
            }
            if (state.unconsumedIapItems!=null){
                onBillingIapUnconsumedItemUpdated(state.unconsumedIapItems);
            }

            if (state.subscribeItemDetails!=null){
                onBillingSubscribeItemDetails(state.subscribeItemDetails);
            }
            if (state.subscriptionItems!=null){
                onBillingSubscribeUpdated(state.subscriptionItems);
            }


        }
        else {
	        // The failure message is a fixed string built by Xor.xorToString, not derived from any
	        // error.
	        AppsFlyerCallDispatcher.getInstance().onPluginInitFailed(Xor.xorToString(new byte[]{}, ""));
        }
    }


    /**
     * Package-private fields, written by the dispatcher's callback methods and read back by
     * replayState.
     */
    public static class PluginState{

        List<BillingSubscriptionItem> subscriptionItems;
        List<BillingIapUnconsumedItem> unconsumedIapItems;
        List<BillingItemDetails> iapItemDetails;
        List<BillingItemDetails> subscribeItemDetails;
        boolean stuffTurn;
        String inviteCode;

    }
}
