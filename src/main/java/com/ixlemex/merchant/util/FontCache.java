package com.ixlemex.merchant.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {
    private static android.support.v4.f.g<String, Typeface> typefaceCache =
            new android.support.v4.f.g<>(12);

    /**
     * Keys include the ".ttf" suffix, so lookup and store use the same string; assets are read
     * only on a miss.
     */
    public static Typeface loadTypeface(Context context, String fontName) {
        String fontFileName = fontName + ".ttf";
        Typeface typeface = typefaceCache.a(fontFileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
            typefaceCache.a(fontFileName, typeface);
        }
        return typeface;
    }
}
