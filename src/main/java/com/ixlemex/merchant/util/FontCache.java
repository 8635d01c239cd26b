/*
 * Caches typefaces loaded from app assets, so a font file is read again only after it drops out of
 * the twelve most recently used.
 */
package com.ixlemex.merchant.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

public class FontCache {
    private static LruCache<String, Typeface> typefaceCache =
            new LruCache<>(12);

    public static Typeface loadTypeface(Context context, String fontName) {
        // The key includes the extension: fontName "bold" reads and caches asset "bold.ttf".
        String fontFileName = fontName + ".ttf";
        Typeface typeface = typefaceCache.get(fontFileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
            typefaceCache.put(fontFileName, typeface);
        }
        return typeface;
    }
}
