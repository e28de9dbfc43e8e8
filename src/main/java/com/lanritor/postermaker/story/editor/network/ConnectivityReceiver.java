/*
 * Reports whether the device has an active network, using the application instance to reach the
 * connectivity service.
 */
package com.lanritor.postermaker.story.editor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanritor.postermaker.story.editor.MyApplication;

public class ConnectivityReceiver {

    /**
     * True when the device has an active network that is connected or connecting.
     */
    public static boolean isConnected() {
        // Uses the static MyApplication.instance, so it must be set before the first call or this
        // line throws.
        ConnectivityManager manager = (ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
