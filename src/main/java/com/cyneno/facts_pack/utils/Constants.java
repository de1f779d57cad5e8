/*
 * Holds the app's shared settings: SQL statements with positional ? parameters, preference keys,
 * the database name and path, default colours, the font list, and mutable static fields that act
 * as process-wide state read by other classes such as ViewUtils. Its two methods re-decode
 * mis-read text and turn a consent status name into the personalised-ads flag.
 */
package com.cyneno.facts_pack.utils;

import android.content.res.AssetManager;

import com.cyneno.facts_pack.activity.ToastsContainerActivity;
import com.google.ads.consent.ConsentStatus;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static final String DB_PATH = "/data/data/com.cyneno.facts_pack/databases/";
    /**
     * Binds is_read first and _id second, so arguments must be passed in that order.
     */
    public static final String UPDATE_READ_TOAST = "update fakt set is_read=? where _id=?;";
    public static final String SET_CATEGORIES_AMOUNT = "Update articles Set timeToRead=? where _id=?;";
    /**
     * Pages through fakt: the first argument is the last _id already shown and the second the row
     * limit, so pointer 10 with limit 1 returns the single next row after _id 10.
     */
    public static final String GET_COMPETITIONS_PORTION_FROM_POINTER = "Select text,_id,title  from fakt where _id>? limit ?;";
    public static final String GET_FAVORITE_TOASTS_AMOUNT = "Select count(*) from articles where favorite=?;";
    /**
     * Takes no arguments; the favorite value is fixed at 1 in the text.
     */
    public static final String GET_FAVORITE_COMPETITIONS_PORTION_FROM_POINTER = "Select text,_id, favorite, title from articles where favorite=1;";
    public static final String GET_COMPETITION_CATEGORIES = "Select _id, title, is_read from fakt;";

    public static final String DB_NAME = "facts_pack.db";
    public static final int JOKES_AMOUNT_ON_PAGE = 1;
    public static final int FAVORITE_CATEGORY_ID = 24;
    public static final int TOTAL_FACTS_AMOUNT = 3061;
    public static final String CACHE_NAME = "categoryPointers";
    public static final String CHECK_MARK = "\u2714";
    public static final String TEXT_COLOR = "textColor";
    public static final String FONT_SETTING = "fontType";
    public static final String NIGHT_MODE = "nightMode";
    public static final String NIGHT_TEXT_COLOR = "nightTextColor";
    public static final String NIGHT_BACKGROUND_COLOR = "nightBackgroundColor";
    public static final String BACKGROUND_COLOR = "backgroundColor";
    public static final String CURRENT_CATEGORY_LIST_POINTER = "fisrtVisiblePointer";
    public static final String CHANNEL_ID = "channel1";
    public static final String CHANNEL_NAME = "Simplified Notification";
    public static final String CHANNEL_DESCRIPTION = "test";
    public static final String TOPIC_NAME = "topic";

    /**
     * Mutable colour defaults in #RRGGBB form, shared by every reader of these statics, so
     * changing one affects all of them.
     */
    public static String backgroundColor = "#000000";
    public static String nightBackgroundColor = "#000000";
    public static String textColor = "#000000";
    public static String nightTextColor = "#20c829";

    /**
     * Nothing here initialises these two, so they stay null until assigned elsewhere.
     */
    public static ToastsContainerActivity contextContainer;
    public static AssetManager assetManager;
    public static int currentFontSelected;
    /**
     * Read by ViewUtils.getFontStyle: 0 gives normal, 1 bold, 3 italic, and any other value
     * normal.
     */
    public static int currentFontStyleSelected;
    public static final int DB_SIZE = 3_153_920;
    public static final int DB_BYTES_PORTION = 3_153_920;

    public static final String SHOW_CONSENT_BUTTON = "showConsentButton";
    public static final String CONSENT_FORM_REQUIRED_TO_SHOW = "consentFormShows";
    public static boolean isConsentButtonVisible;
    public static boolean isConsentLoaded;
    public static final String ADVERTISE_TYPE = "advertiseType";
    /**
     * Starts true until setAdvType decides otherwise.
     */
    public static boolean isPersonalizedAdv = true;
    public static final String appKey = "YOUR_APP_KEY";

    /**
     * Fixed-size list backed by an array: set works, but add or remove throw
     * UnsupportedOperationException.
     */
    public static List<String> fontsList = Arrays.asList("default", "anonymouspro.ttf", "azoftsans.ttf",
            "caviardreams.ttf", "dejavusansmono.ttf", "opensansondlight.ttf", "sansation.ttf",
            "robotolight.ttf", "newscycle.ttf", "poiretone.ttf","raleway.ttf");

    public static final String FONT_STYLE_SETTING = "fontStyle";
    // Re-decodes text read as ISO-8859-1 into UTF-8; returns the fallback on failure
    public static String getString(String fakt, String jok) {
        try {
            // Encoding to ISO-8859-1 turns each char up to U+00FF back into one byte, so UTF-8
            // bytes that were decoded as Latin-1 are rebuilt: "Ã©" gives bytes C3 A9, which decode
            // to "é". A null fakt throws inside the try and yields jok.
            return new String(fakt.getBytes("ISO-8859-1"), "UTF-8");
        }  catch (Exception e1) {
            return  jok;
        }
    }

    public static void setAdvType(String adType) {
            // Compares enum names, so "PERSONALIZED" and "UNKNOWN" turn personalised ads on and
            // any other name, such as "NON_PERSONALIZED", turns them off; a null adType throws
            // NullPointerException here.
            if (adType.equals(ConsentStatus.PERSONALIZED.name()) || adType.equals(ConsentStatus.UNKNOWN.name())){
            Constants.isPersonalizedAdv = true;
            }
            else {
                Constants.isPersonalizedAdv = false;
            }
    }
}
