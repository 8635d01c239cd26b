// Stand-in for CrashlyticsCore (com.crashlytics.android.core), which is not served: its settings
// have nothing to configure, since the Crashlytics stand-in only writes to the log.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    private CrashlyticsCore() {
    }

    public static class Builder {
        /**
         * Ignores the flag, which in CrashlyticsCore disables reporting.
         */
        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
