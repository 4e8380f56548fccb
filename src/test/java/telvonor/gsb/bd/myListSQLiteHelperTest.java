/*
 * Checks that creating the "GSB" database seeds MyList with five songs, with ids 1 to 5 and status
 * 0. It also checks that reopening the database at version 2 keeps those ids and any changed
 * status. rows prints each row as "id song status" on its own line, so a whole table compares as
 * one string.
 */
package telvonor.gsb.bd;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class myListSQLiteHelperTest {

    private static String rows(SQLiteDatabase db) {
        StringBuilder rows = new StringBuilder();
        // ORDER BY id fixes the output order, so the string comparison does not depend on how rows
        // are stored.
        Cursor cursor = db.rawQuery("SELECT id, song, status FROM MyList ORDER BY id", null);
        while (cursor.moveToNext()) {
            rows.append(cursor.getInt(0)).append(' ').append(cursor.getString(1)).append(' ')
                    .append(cursor.getInt(2)).append('\n');
        }
        cursor.close();
        return rows.toString();
    }

    @Test
    public void seedsFiveSongsAndUpgradeKeepsIdsAndStatuses() {
        Context context = RuntimeEnvironment.getApplication();
        myListSQLiteHelper first = new myListSQLiteHelper(context, "GSB", null, 1);
        SQLiteDatabase db = first.getWritableDatabase();
        assertEquals("1 adoro_te_devote 0\n2 laudate 0\n3 pange_lingua 0\n"
                + "4 salve_regina_simple 0\n5 salve_regina_solemne 0\n", rows(db));
        // Marks one song as liked, so the upgrade check proves that a changed status survives, not
        // just the seeded zeros.
        db.execSQL("UPDATE MyList SET status = 1 WHERE id = 4");
        // Closing this helper lets the next one reopen the file and find version 1 on disk, so
        // asking for version 2 runs the upgrade.
        first.close();

        // Same context and name, so this opens the same database file at a higher version.
        myListSQLiteHelper upgraded = new myListSQLiteHelper(context, "GSB", null, 2);
        assertEquals("1 adoro_te_devote 0\n2 laudate 0\n3 pange_lingua 0\n"
                + "4 salve_regina_simple 1\n5 salve_regina_solemne 0\n", rows(upgraded.getReadableDatabase()));
        upgraded.close();
    }
}
