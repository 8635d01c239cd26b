/*
 * Shows toasts and remembers the string resource id of the last resource-based toast so it can be
 * read back. A null context shows nothing and logs a warning through AppLogger instead.
 */
package com.ixlemex.merchant.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static final String TAG = ToastUtils.class.getSimpleName();
    private static int lastMessageRes = 0;

    /**
     * length goes straight to Toast.makeText, so it takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, int stringResourceId, int length) {
        if (context == null) {
            logNullContext();
        } else {
            // The id is stored before the text is looked up and shown; a null context leaves the
            // stored id unchanged.
            lastMessageRes = stringResourceId;
            showToast(context, context.getText(stringResourceId), length);
        }
    }

    private static void showToast(Context context, CharSequence message, int length) {
        if (context == null) {
            logNullContext();
        } else {
            Toast.makeText(context, message, length).show();
        }
    }

    public static int getLastMessageRes() {
        return lastMessageRes;
    }

    /**
     * Zero is what getLastMessageRes returns before any resource toast has been shown.
     */
    public static void resetLastMessageRes() {
        lastMessageRes = 0;
    }

    private static void logNullContext() {
        AppLogger.logWarning(TAG, "Null context was passed to toast, so the toast request is being ignored.");
    }
}
