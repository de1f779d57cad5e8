/*
 * Feeds `RemoteMessage`s built from bundles to the messaging service. A notification message must
 * post a single notification on the app's channel that opens `MainActivity`; a data-only message
 * must post nothing.
 */
package com.cyneno.facts_pack.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.cyneno.facts_pack.AppTestBase;
import com.cyneno.facts_pack.R;
import com.cyneno.facts_pack.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FirebaseMessagingImplTest extends AppTestBase {

    private static android.app.NotificationManager receive(Bundle message) {
        // Each call builds and creates a fresh service instance; the notification manager is the
        // application's system service, so posted notifications add up across calls.
        FirebaseMessagingImpl service = Robolectric.buildService(FirebaseMessagingImpl.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        return (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Sets the keys `RemoteMessage` reads as a notification payload; the data-only test leaves
     * them out.
     */
    private static Bundle notification(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return bundle;
    }

    @Test
    public void aMessageShowsOneNotificationThatOpensTheApp() {
        // Starting the app creates the channel that posted notifications use.
        startApp();
        receive(notification("Old", "replaced"));
        android.app.NotificationManager manager = receive(notification("New fact", "Octopuses have three hearts"));

        assertNotNull(manager.getNotificationChannel("channel1"));
        // Two messages still leave one notification, so the second replaced the first.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("channel1", shown.getChannelId());
        assertEquals("New fact", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Octopuses have three hearts", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.logo_icon, shown.getSmallIcon().getResId());
        // Tapping the notification starts `MainActivity`.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        startApp();
        Bundle data = new Bundle();
        // Only a data entry and no notification keys, so nothing is posted.
        data.putString("fact", "5");
        assertTrue(shadowOf(receive(data)).getAllNotifications().isEmpty());
    }
}
