/*
 * Applies the chosen font file and the style taken from Constants.currentFontStyleSelected to a
 * TextView.
 */
package com.cyneno.facts_pack.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class ViewUtils {
    public static final void setFonts(TextView textView, AssetManager assetManager, String currType) {
        // The default path uses the built-in typeface; any other value is loaded as an asset path,
        // so it must name an existing font asset.
        if ("fonts/default".equals(currType))
            textView.setTypeface(Typeface.DEFAULT, getFontStyle());
        else
            textView.setTypeface(Typeface.createFromAsset(assetManager, currType), getFontStyle());
    } // changing font-type in text

    public static int getFontStyle() {
        int res =0;
        switch (Constants.currentFontStyleSelected) {
            case 0: res =0; break;
            case 1: res= Typeface.BOLD; break;
            case 3: res =Typeface.ITALIC;
        }
        return res;
    }
}
