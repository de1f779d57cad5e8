/*
 * Receives push messages and shows those that carry a notification payload as a local
 * notification, using the payload's title and body, through the shared NotificationManager.
 */
package com.cyneno.facts_pack.messages;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingImpl extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) return;

        String title = remoteMessage.getNotification().getTitle();
        String message = remoteMessage.getNotification().getBody();
        // Each message replaces the notification already shown, since displayNotification always
        // posts with the same id.
        NotificationManager.getInstance(FirebaseMessagingImpl.this).displayNotification(title,message);
    }
}
