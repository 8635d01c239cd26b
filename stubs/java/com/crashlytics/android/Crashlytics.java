// Stand-in for Crashlytics (com.crashlytics.android), which is not served: what the app would
// report is written to the log (java.util.logging) and sent nowhere. It never throws.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.logging.Logger;

public class Crashlytics extends Kit {
    private static final Logger logger = Logger.getLogger("Crashlytics");

    private Crashlytics() {
    }

    public static void log(String message) {
        logger.fine(message);
    }

    public static void logException(Throwable throwable) {
        logger.warning("logException: " + throwable);
    }

    public static void setString(String key, String value) {
        logger.fine("setString: " + key + " = " + value);
    }

    public static class Builder {
        /**
         * The core is ignored here, unlike Crashlytics, whose builder applies it.
         */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
