// Stand-in for Fabric (io.fabric.sdk.android), which is not served: with() only notes the kits in
// the log. A reporting service is not rebuilt here.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.logging.Logger;

public class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        Logger.getLogger("Fabric").info("with " + kits.length + " kit(s); nothing is reported anywhere");
    }
}
