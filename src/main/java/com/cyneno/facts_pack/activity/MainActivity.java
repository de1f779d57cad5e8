/*
 * Starts the app: it makes sure the database file is in place, creates the notification channel on
 * Android 8.0 and later, and lists every fact title. Titles are reloaded from the database on each
 * resume, and read ones get a check-mark prefix. A tap opens the reader with the tapped fact's id.
 * The click listener reads the `titles` array at tap time, so rows and array entries must stay in
 * the same order.
 */
package com.cyneno.facts_pack.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyneno.facts_pack.R;
import com.cyneno.facts_pack.dao.DataBaseHelper;
import com.cyneno.facts_pack.model.MysteriesTitleModel;
import com.cyneno.facts_pack.utils.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The start: prepares the bundled database, creates the notification channel and lists the fact
 * titles; a tap opens the reader on that fact.
 */
public class MainActivity extends Activity {

    private ListView titlesView;
    private MysteriesTitleModel[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DataBaseHelper helper = new DataBaseHelper(this);
        // When `createDataBase` reports false, the bundled file is copied to the database path
        // here, before the first query in `onResume`.
        if (!helper.createDataBase()) copyDataBase(helper);

        // Notification channels only exist from API 26, and posted notifications on those versions
        // need the channel to exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constants.CHANNEL_ID,
                    Constants.CHANNEL_NAME, android.app.NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(Constants.CHANNEL_DESCRIPTION);
            getSystemService(android.app.NotificationManager.class).createNotificationChannel(channel);
        }

        titlesView = findViewById(R.id.titles);
        // `position` indexes `titles` directly because `onResume` builds the rows from the same
        // array in the same order.
        titlesView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, ToastsContainerActivity.class)
                        .putExtra(ToastsContainerActivity.FACT_ID, titles[position].getId())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in `onResume` rather than `onCreate` lets the list show facts marked read in
        // the reader as soon as the user comes back to it.
        titles = DataBaseHelper.getJokesDAO().getMysteriesTitle(DataBaseHelper.getSqlLiteConnection(this));
        String[] rows = new String[titles.length];
        // For example, a read title "Octopus hearts" becomes the check mark, a space, then
        // "Octopus hearts"; unread titles are shown unchanged.
        for (int i = 0; i < titles.length; i++)
            rows[i] = (titles[i].isRead() ? Constants.CHECK_MARK + " " : "") + titles[i].getMysterieTitle();
        titlesView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Copies the bundled stream to the database path in `DB_BYTES_PORTION`-sized chunks, writing
     * only the bytes each read returned, until `read` gives -1. Try-with-resources closes both
     * streams. An `IOException` becomes an `IllegalStateException`, so startup stops instead of
     * going on without a copied file.
     */
    private void copyDataBase(DataBaseHelper helper) {
        try (InputStream in = helper.returnOpenedBD();
             OutputStream out = new FileOutputStream(getDatabasePath(Constants.DB_NAME))) {
            byte[] buffer = new byte[Constants.DB_BYTES_PORTION];
            int length;
            while ((length = in.read(buffer)) > 0) out.write(buffer, 0, length);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy the bundled database", e);
        }
    }
}
