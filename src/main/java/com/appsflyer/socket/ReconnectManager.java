/*
 * Reconnects the socket in response to dispatched events, using a main-looper Handler to schedule
 * connect attempts with a doubling backoff. A DISCONNECTED state schedules a retry and CONNECTED
 * clears the backoff. A network that becomes available, or changes type, triggers an immediate
 * attempt. scheduleRelogin sets a delay during which every connect path returns early; its
 * runnable clears the delay and tries again. init must run first so the cached network state is
 * filled before events compare against it.
 */
package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.events.AppContext;
import com.appsflyer.events.Events;

import com.appsflyer.events.NetworkChecker;
import calroVo.EventDispatcher;
import calroVo.EventListener;
import calroVo.EventType;
import pelnoRel.UserSession;

public class ReconnectManager implements EventListener {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    static private ReconnectManager instance;

    /**
     * Bound to the main looper, so both runnables run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private int retryCount = 0;
    /**
     * Current backoff in seconds, growing 1, 2, 4, up to 60.
     */
    private int retryDelaySeconds = 1;
    private boolean connectPending = false;
    private boolean networkConnected;
    private int networkType;
    /**
     * Non-zero while a relogin wait is pending; isReloginDelayed tests only this.
     */
    private int reloginDelaySeconds;


    Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            connectIfReady();
        }
    };

    Runnable reloginRunnable = new Runnable() {
        @Override
        public void run() {
            // The delay must be cleared first, or connectIfReady would see it and return without
            // connecting.
            reloginDelaySeconds = 0;
            reset();
            connectIfReady();
        }
    };

    static public ReconnectManager getInstance() {
        if (instance == null) {
            instance = new ReconnectManager();
        }
        return instance;
    }

    public void init() {
        EventDispatcher.getInstance().addListener(this, EventType.NETWORK_STATE);
        EventDispatcher.getInstance().addListener(this, EventType.CONNECTION_STATE);
        EventDispatcher.getInstance().addListener(this, EventType.CHECK_CONNECTION);
        EventDispatcher.getInstance().addListener(this, EventType.IDLE);

        networkConnected = NetworkChecker.isNetworkAvailable(AppContext.getContext());
        networkType = NetworkChecker.getNetworkType(AppContext.getContext());
        reset();
    }

    public void reset() {
        // Cancels a queued retry but leaves any posted reloginRunnable in place.
        mHandler.removeCallbacks(connectRunnable);
        connectPending = false;
        retryCount = 0;
        retryDelaySeconds = 1;
    }

    @Override
    public void onEvent(EventType type, Object data) {
        switch (type) {
            case CONNECTION_STATE:
                handleConnectionState((SocketConnection.SocketState) data);
                break;
            case NETWORK_STATE:
                onNetworkStateChanged((Boolean) data);
                break;
            case CHECK_CONNECTION:
                checkConnection();
                break;
            case IDLE:
                onIdle();
                break;
        }
    }

    private void checkConnection() {
        boolean isConnected = SocketConnection.getInstance().isConnected();
        if (!isConnected) {
            connectIfReady();
        }
    }

    private void handleConnectionState(SocketConnection.SocketState state) {
        switch (state) {
            case CONNECTED:
                reset();
                // A successful connection also clears any relogin delay, so later connect paths
                // are no longer blocked.
                reloginDelaySeconds = 0;
                break;
            case DISCONNECTED:
                // Logged-in users get a logged-out notification before the retry is scheduled;
                // states other than these two are ignored.
                if (UserSession.getInstance().isLoggedIn()) {
                    Events.onLoginStateChanged(false);
                }
                scheduleRetry();
                break;
        }
    }

    // Nothing to do when idle.
    private void onIdle() {
    }

    // Retries with a doubling delay, capped at 60 seconds.
    private void scheduleRetry() {
        if (isReloginDelayed()) {
            return;
        }
        SocketConnection.SocketState state = SocketConnection.getInstance().getState();
        // No retry is queued while a connection is in progress, open or waiting.
        switch (state) {
            case CONNECTING:
            case CONNECTED:
            case WAITING:
                break;
            default:

                // The first retry keeps 1 second and each later one doubles it: counts 1 to 7 give
                // 1, 2, 4, 8, 16, 32, then 64, which is capped to 60.
                retryCount += 1;
                if (retryCount > 1) {
                    retryDelaySeconds *= 2;
                    if (retryDelaySeconds > 60)
                        retryDelaySeconds = 60;
                }
                // Removing before posting keeps at most one connect attempt queued.
                mHandler.removeCallbacks(connectRunnable);
                mHandler.postDelayed(connectRunnable, retryDelaySeconds * 1000);
                break;
        }
    }
    
    
    private void connectIfReady() {
        if (isReloginDelayed()) {
            return;
        }
        // When sockets are disabled or the network is down, nothing is queued, so retries resume
        // only through a later event.
        if (AppContext.socketEnabled && NetworkChecker.isNetworkAvailable(AppContext.getContext())) {
            mHandler.removeCallbacks(connectRunnable);
            SocketConnection.getInstance().connect();
        }
    }

    private void onNetworkStateChanged(boolean networkAvailable) {
        int newType = NetworkChecker.getNetworkType(AppContext.getContext());
        // A loss of network never triggers a connect. Staying available with the same type and no
        // needsReconnect does nothing either.
        boolean needsToConnect = networkAvailable && (networkAvailable != networkConnected
                || newType != networkType
                || SocketConnection.getInstance().needsReconnect());
        if (needsToConnect) {
            reset();
            connectIfReady();
        }
        networkConnected = networkAvailable;
        // The type is read again rather than reusing newType, and is stored whether or not a
        // connect was attempted.
        networkType = NetworkChecker.getNetworkType(AppContext.getContext());
    }

    public void scheduleRelogin(int delaySeconds) {
        this.reloginDelaySeconds = delaySeconds;
        // A new call replaces any pending relogin. A delay of 0 posts the runnable at once and
        // does not block connects.
        mHandler.removeCallbacks(reloginRunnable);
        mHandler.postDelayed(reloginRunnable, reloginDelaySeconds * 1000);
    }

    boolean isReloginDelayed() {
        return reloginDelaySeconds != 0;
    }

}
