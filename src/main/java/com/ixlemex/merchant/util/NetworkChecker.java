/*
 * Holds one process-wide checker built from the application context and reports whether an active
 * network is connected.
 */
package com.ixlemex.merchant.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    private static NetworkChecker instance = null;

    private Context context;

    /**
     * initialize must run before getInstance returns anything other than null; it keeps the
     * application context rather than the one passed in.
     */
    public static void initialize(Context context) {
        instance = new NetworkChecker(context.getApplicationContext());
    }

    public static NetworkChecker getInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance, null included, for every later getInstance caller.
     */
    public static void setInstance(NetworkChecker checker) {
        instance = checker;
    }

    private NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or the active network is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
