package com.appsflyer.events.filter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Whitelist of event names used for event filtering.
 */
public class EventWhitelist {

    private static final EventWhitelist instance = new EventWhitelist();

    private final Set<String> allowedEvents;
    private final HashMap<String, String> eventMapping;
    private final HashMap<String, String> eventParams;

    private EventWhitelist() {
        allowedEvents = new HashSet<>();
        eventMapping = new HashMap<>();
        eventParams = new HashMap<>();

        initializeEvents();
    }

    public static EventWhitelist getInstance() {
        return instance;
    }

    private void initializeEvents() {
        eventMapping.put("Paypal_homepage", "Paypal_homepage");
        eventMapping.put("PayPal_impression", "PayPal_impression");
        eventMapping.put("PayPal_click", "PayPal_click");
        eventMapping.put("PayPal_reward_success", "PayPal_reward_success");
        eventMapping.put("newbyear_subs_client_verify_ok", "newbyear_subs_client_verify_ok");
        eventMapping.put("newbyear_iap_client_verify_ok", "newbyear_iap_client_verify_ok");

        eventParams.put("PayPal_turn_on", "PayPal_turn_on");
        eventParams.put("SdkChannel", "SdkChannel");

        allowedEvents.add("PayPal_turn_on");
        allowedEvents.add("SdkChannel");
        allowedEvents.add("Paypal_homepage");
        allowedEvents.add("PayPal_impression");
        allowedEvents.add("PayPal_click");
        allowedEvents.add("PayPal_reward_success");
        allowedEvents.add("newbyear_iap_client_verify_ok");
        allowedEvents.add("newbyear_iap_game_verify_start");
        allowedEvents.add("newbyear_iap_game_verify_request");
        allowedEvents.add("newbyear_iap_game_verify_respond_ok");
        allowedEvents.add("newbyear_subs_client_verify_ok");
        allowedEvents.add("newbyear_subs_game_verify_start");
        allowedEvents.add("newbyear_subs_game_verify_request");
        allowedEvents.add("newbyear_subs_game_verify_respond_ok");
    }

    /**
     * Check if an event is in the whitelist
     * @param event Event name
     * @return true if whitelisted
     */
    public boolean isAllowed(String event) {
        return allowedEvents.contains(event);
    }

    /**
     * Checks the whitelist when filtering is enabled; otherwise allows every event.
     */
    public boolean isAllowedAt(String event, int timestamp) {
        return isEnabled() ? allowedEvents.contains(event) : true;
    }

    /**
     * Checks the whitelist when filtering is enabled; otherwise allows every event.
     */
    public boolean isAllowedFor(String event, String context) {
        return isEnabled() ? allowedEvents.contains(event) : true;
    }

    /**
     * Returns true only when filtering is disabled.
     */
    public boolean shouldSkip(String event, String context) {
        return !isEnabled();
    }

    /**
     * Returns true only when filtering is disabled.
     */
    public boolean shouldSkipWithParams(String event, Map<String, Object> params) {
        return !isEnabled();
    }

    /**
     * Check if filter is enabled
     */
    public boolean isEnabled() {
        return true; // Always enabled
    }
}
