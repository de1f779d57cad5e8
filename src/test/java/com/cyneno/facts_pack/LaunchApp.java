package com.cyneno.facts_pack;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.facts_pack.activity.MainActivity;
import com.cyneno.facts_pack.activity.ToastsContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The start command, not a test: `mvn -q test -Dtest=LaunchApp` starts the app under Robolectric,
 * prints the list, opens the first fact and prints what the reader shows.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() {
        MainActivity main = startApp();
        ListView list = main.findViewById(R.id.titles);
        System.out.println("Facts Pack");
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            System.out.println("  " + list.getAdapter().getItem(i));

        list.performItemClick(null, 0, 0);
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        ToastsContainerActivity reader = Robolectric.buildActivity(ToastsContainerActivity.class, open).setup().get();
        System.out.println("\nOpened: " + ((TextView) reader.findViewById(R.id.title)).getText());
        System.out.println(((TextView) reader.findViewById(R.id.text)).getText());
    }
}
