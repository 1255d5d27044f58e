/*
 * Reads connectivity state through ConnectivityManager. getNetworkType gives the type of the
 * active network, or -1 when there is no manager or no active network. isNetworkAvailable first
 * needs an active network that reports itself available, then scans every network for one that is
 * connected. On Lollipop and later VPN networks are left out of that scan; on older versions any
 * connected network counts.
 */
package com.appsflyer.events;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkChecker {
    // Type of the active network, -1 when there is none.
    public static int getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated the same as having no active network.
        NetworkInfo networkInfo = connMgr == null ? null : connMgr.getActiveNetworkInfo();
        return networkInfo == null ? -1 : networkInfo.getType();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }

        // An active but unavailable network fails at once, with no scan.
        if (!networkInfo.isAvailable()) {
            return false;
        }

        // TargetApi only silences lint; this runtime check still picks the branch. With only a VPN
        // connected, the newer branch returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connMgr.getAllNetworks();
            for (Network nw : networks) {
                NetworkInfo nwInfo = connMgr.getNetworkInfo(nw);
                if (nwInfo != null && nwInfo.getType() != ConnectivityManager.TYPE_VPN && nwInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            // The older API can return null, which is treated as offline. Here a connected VPN
            // does count.
            NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
            if (networkInfos == null) {
                return false;
            }

            for (NetworkInfo nwInfo : networkInfos) {
                if (nwInfo.isConnected()) {
                    return true;
                }
            }
        }

        return false;
    }
}
