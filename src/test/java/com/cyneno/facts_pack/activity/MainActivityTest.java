/*
 * Checks that starting the app lists the bundled titles in file order, with the fact already read
 * in that file shown with its prefix.
 */
package com.cyneno.facts_pack.activity;

import static org.junit.Assert.assertArrayEquals;

import android.widget.ListView;

import com.cyneno.facts_pack.AppTestBase;
import com.cyneno.facts_pack.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startListsEveryTitleOfTheBundledFileWithTheReadOneChecked() {
        ListView list = startApp().findViewById(R.id.titles);
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = (String) list.getAdapter().getItem(i);
        // The second title already carries the read prefix in the bundled file; the others are
        // unread.
        assertArrayEquals(new String[]{"Honey keeps", "\u2714 Octopus hearts", "Bananas are berries",
                "Venus day", "Eiffel Tower grows"}, rows);
    }
}
