/*
 * Runs once at process start. It turns on Crashlytics through Fabric, creates the Database
 * singleton, registers an ActivityLifecycleTracker and initializes NetworkChecker, in that order.
 * It also creates one Analytics Tracker on first request and hands out that same Tracker
 * afterwards.
 */
package com.ixlemex.merchant.app;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.util.NetworkChecker;

import io.fabric.sdk.android.Fabric;

/**
 * Application class, the starting point of project
 */
public class Application extends android.app.Application {

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        initCrashlytics();
        initDatabase();
        initUtilities();
    }

    private void initCrashlytics() {
        // disabled(false) keeps crash reporting on no matter how the app was built.
        CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
    }

    private void initDatabase() {
        Database.createInstance(this);
        // The lifecycle callbacks are registered right after the database instance is created.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    private void initUtilities() {
        NetworkChecker.initialize(this);
    }

    /**
     * Synchronization means that concurrent first calls still create only one Tracker from
     * R.xml.global_tracker.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
