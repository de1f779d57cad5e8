/*
 * Checks that `Constants.getString` turns text decoded as ISO-8859-1 back into UTF-8, and gives
 * the fallback for null. Also checks how each consent value sets `isPersonalizedAdv`.
 */
package com.cyneno.facts_pack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyneno.facts_pack.AppTestBase;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class ConstantsTest extends AppTestBase {

    @Test
    public void getStringRedecodesIsoTextAsUtf8OrGivesTheFallback() {
        // The UTF-8 bytes are wrongly decoded as ISO-8859-1 on purpose, producing the misread text
        // that `getString` must repair.
        String misread = new String("Ça chauffe".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        assertEquals("Ça chauffe", Constants.getString(misread, "fallback"));
        assertEquals("fallback", Constants.getString(null, "fallback"));
    }

    @Test
    public void setAdvTypeKeepsPersonalisedAdsOnlyForPersonalizedOrUnknown() {
        Constants.setAdvType("PERSONALIZED");
        assertTrue(Constants.isPersonalizedAdv);
        Constants.setAdvType("NON_PERSONALIZED");
        assertFalse(Constants.isPersonalizedAdv);
        // An unknown consent value leaves personalised ads on, the same as `PERSONALIZED`.
        Constants.setAdvType("UNKNOWN");
        assertTrue(Constants.isPersonalizedAdv);
    }
}
