/*
 * Base class for the app's Robolectric tests. Before each test it uses reflection to clear two
 * static singletons, the database helper and the notification manager, so no test sees another
 * test's state.
 */
package com.cyneno.facts_pack;

import android.database.sqlite.SQLiteDatabase;

import com.cyneno.facts_pack.activity.MainActivity;
import com.cyneno.facts_pack.dao.DataBaseHelper;
import com.cyneno.facts_pack.messages.NotificationManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Runs under Robolectric and clears the app's two singletons, which outlive a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetSingletons() throws Exception {
        Field db = DataBaseHelper.class.getDeclaredField("db");
        db.setAccessible(true);
        // Closes the previous test's helper before dropping it, so its open database is released.
        if (db.get(null) != null) ((DataBaseHelper) db.get(null)).close();
        db.set(null, null);
        Field notifications = NotificationManager.class.getDeclaredField("mInstance");
        notifications.setAccessible(true);
        notifications.set(null, null);
    }

    protected static MainActivity startApp() {
        // `setup()` runs create, start and resume, so the database is prepared and the list is
        // filled before this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static SQLiteDatabase database() {
        // Uses the application context, so tests can query without holding an activity.
        return DataBaseHelper.getSqlLiteConnection(RuntimeEnvironment.getApplication());
    }
}
