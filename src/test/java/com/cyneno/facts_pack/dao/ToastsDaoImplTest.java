/*
 * Runs the DAO against the database prepared by `startApp`. It checks reading times after the
 * upgrade, id-based paging, read and favourite flags, stored reading times, and that failed
 * updates end their transactions.
 */
package com.cyneno.facts_pack.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cyneno.facts_pack.AppTestBase;
import com.cyneno.facts_pack.model.Competition;
import com.cyneno.facts_pack.model.ToastsModel;

import org.junit.Before;
import org.junit.Test;

public class ToastsDaoImplTest extends AppTestBase {

    private SQLiteDatabase db;
    private final ToastsDaoI dao = DataBaseHelper.getJokesDAO();

    @Before
    public void openTheCopiedFile() {
        // Starting the app prepares the database file these tests read and change.
        startApp();
        db = database();
    }

    private long timeToRead(int id) {
        return DatabaseUtils.longForQuery(db, "select timeToRead from articles where _id=?",
                new String[]{String.valueOf(id)});
    }

    @Test
    public void openingTheFileUpgradesItWithReadingTimes() {
        assertEquals(3, db.getVersion());
        assertEquals(2, timeToRead(2)); // 460 words
        assertEquals(1, timeToRead(1));
    }

    @Test
    public void getJokesPortionPagesByIdAfterThePointer() {
        // A pointer of -1 with a page size of 1 returns fact 1 and a `joke_pointer` of 0.
        ToastsModel first = dao.getJokesPortion(db, 1, -1);
        Competition fact = first.getJokes().get(0);
        assertEquals(1, fact.getId());
        assertEquals("Honey keeps", fact.getTitle());
        assertTrue(fact.getCompetition().startsWith("Sealed honey"));
        assertEquals(0, first.getJoke_pointer());

        // Fact 5's text ends in non-ASCII characters, which read back intact.
        assertTrue(dao.getJokesPortion(db, 1, 4).getJokes().get(0).getCompetition().endsWith("Ça chauffe!"));
        // Past the last id the list is null, not empty, which is the case the reader's null check
        // handles.
        assertNull(dao.getJokesPortion(db, 1, 5).getJokes());
        // A pointer of 2 with a page size of 24 gives a `joke_pointer` of 3.
        assertEquals(3, dao.getJokesPortion(db, 24, 2).getJoke_pointer());
        assertNull(dao.getJokesPortion(db, 24, 5).getJokes());
    }

    @Test
    public void updateReadToastMarksAFactReadThenUnread() {
        // Titles come back in id order, so id 3 is index 2.
        assertTrue(dao.updateReadToast(db, 3, true));
        assertTrue(dao.getMysteriesTitle(db)[2].isRead());
        assertTrue(dao.updateReadToast(db, 3, false));
        assertFalse(dao.getMysteriesTitle(db)[2].isRead());
    }

    @Test
    public void getFavoriteToastsAmountCountsTheFavourites() {
        assertEquals(2, dao.getFavoriteToastsAmount(db));
    }

    @Test
    public void setCategoryAmountStoresTheReadingTime() {
        assertTrue(dao.setCategoryAmount(db, 3, 7));
        assertEquals(7, timeToRead(3));
    }

    @Test
    public void aFailedUpdateEndsItsTransaction() {
        // An in-memory database with no tables makes both updates fail; they must return false and
        // leave no transaction open.
        SQLiteDatabase empty = SQLiteDatabase.create(null);
        assertFalse(dao.setCategoryAmount(empty, 3, 7));
        assertFalse(empty.inTransaction());
        assertFalse(dao.updateReadToast(empty, 3, true));
        assertFalse(empty.inTransaction());
        empty.close();
    }
}
