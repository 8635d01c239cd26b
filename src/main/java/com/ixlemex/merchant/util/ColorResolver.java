/*
 * Wraps ContextCompat.getColor in a single static helper, so colour lookups behave the same on all
 * API levels.
 */
package com.ixlemex.merchant.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorResolver {
    /**
     * Turns a colour resource id into the colour value, as the theme of the context gives it.
     */
    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
