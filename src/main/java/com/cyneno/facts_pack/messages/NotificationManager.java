/*
 * Builds and posts one app notification that opens MainActivity when tapped. A single lazily
 * created instance keeps the context from its first getInstance call and uses it for every later
 * notification.
 */
package com.cyneno.facts_pack.messages;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.cyneno.facts_pack.R;
import com.cyneno.facts_pack.activity.MainActivity;
import com.cyneno.facts_pack.utils.Constants;

public class NotificationManager {

    private Context mCtx;
    private static NotificationManager mInstance;

    private NotificationManager(Context context)
    {
        mCtx = context;

    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized NotificationManager getInstance(Context context)
    {
        if(mInstance==null)
        {
            mInstance = new NotificationManager(context);
        }
        return mInstance;
    }

    //method to display the notification
    public void displayNotification(String title,String message)
    {
        // On Android 8 and later the notification shows only if a channel with
        // Constants.CHANNEL_ID has been created.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx,Constants.CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_icon)
                .setContentTitle(title)
                .setContentText(message);

        Intent resultIntent = new Intent(mCtx,MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls, updating
        // it, instead of creating a new one each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(mCtx,0,resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(pendingIntent);

        android.app.NotificationManager mNotifyMgr =
                (android.app.NotificationManager)mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        if(mNotifyMgr!=null){
            // The fixed id 1 makes each new notification replace the one still shown.
            mNotifyMgr.notify(1,mBuilder.build());
        }
    }
}
