/*
 * Tests the track screen that opens when "Pange Lingua" is tapped in the song list. It covers the
 * stave image and its zoom limits, playback through Robolectric's fake MediaPlayer, seeking,
 * pausing when the screen is left, and the like button that writes to the MyList table. The tests
 * read the screen's mp and trackSeekBar fields directly and advance the main looper by hand so
 * timed progress updates run. favourite and answer check what each step changed, using the
 * database and the latest dialog.
 */
package telvonor.gsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ZoomControls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import telvonor.gsb.bd.myListSQLiteHelper;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /** Opens "Pange Lingua" from the song list, as a tap there does. */
    private track openPangeLingua() {
        sortByOption songs = (sortByOption) Screens.launcher();
        // Group 1, child 1 of the song list is "Pange Lingua".
        Screens.clickChild(songs, R.id.sortByExpandableListView, 1, 1);
        return Screens.follow(songs);
    }

    private static int resource(String type) {
        // Ids are looked up by name, so the stave image and the audio both use the name
        // "pange_lingua" under different resource types; getIdentifier returns 0 when there is no
        // match.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("pange_lingua", type, "telvonor.gsb");
    }

    private static void click(track screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void staveShowsAndZoomStopsAtItsLimits() {
        track screen = openPangeLingua();
        ImageView stave = screen.findViewById(R.id.trackImageView);
        // The ImageView's drawable must have been created from the mipmap resource with that name.
        assertEquals(resource("mipmap"), shadowOf(stave.getDrawable()).getCreatedFromResId());

        ZoomControls zoom = screen.findViewById(R.id.trackZoomControls);
        // The scale is checked only after many presses, so the assertion holds only if zooming
        // stops at about 1.14 and the later press loop stops at 0.75; the 0.011 tolerance allows
        // for float rounding.
        for (int i = 0; i < 20; i++) {
            zoom.getChildAt(1).performClick();
        }
        assertEquals(1.14f, stave.getScaleX(), 0.011f);
        for (int i = 0; i < 40; i++) {
            zoom.getChildAt(0).performClick();
        }
        assertEquals(0.75f, stave.getScaleY(), 0.011f);
    }

    @Test
    public void playPauseResumeAndSeek() {
        // Registers a fake 10000 ms media entry, with no preparation delay, for the raw resource's
        // URI, so the player the screen builds has a known duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://telvonor.gsb/" + resource("raw")),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        track screen = openPangeLingua();
        // Pressing pause before anything has played gives its own message instead of pausing.
        click(screen, R.id.pauseButton);
        assertEquals("First song begins !", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.playButton);
        assertEquals("Song starts !", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.mp.isPlaying());
        // Two seconds of looper time move playback 2000 ms into 10000 ms, and 2000 * 100 / 10000
        // gives 20 percent on the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(20, screen.trackSeekBar.getProgress());

        click(screen, R.id.pauseButton);
        assertEquals("Pause", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.mp.isPlaying());
        click(screen, R.id.pauseButton);
        assertEquals("Play", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.mp.isPlaying());

        // Calls the seek bar callbacks around setProgress the way a drag would; 50 percent of
        // 10000 ms is the 5000 ms checked below.
        screen.onStartTrackingTouch(screen.trackSeekBar);
        screen.trackSeekBar.setProgress(50);
        screen.onStopTrackingTouch(screen.trackSeekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, screen.mp.getCurrentPosition());

        // Leaving the screen pauses the song, and coming back plays it on.
        Screens.controllerOf(screen).pause();
        assertFalse(screen.mp.isPlaying());
        // A second passes while the screen is paused; resume must restart playback instead of
        // leaving it stopped or finishing the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Screens.controllerOf(screen).resume();
        assertFalse(screen.isFinishing());
        assertTrue(screen.mp.isPlaying());
    }

    /** Status of the liked rows of pange_lingua; 0 when it has none. */
    private static int favourite() {
        // Opens the same database name at version 1; asking for a different version would run the
        // helper's upgrade or downgrade path.
        myListSQLiteHelper helper = new myListSQLiteHelper(RuntimeEnvironment.getApplication(), "GSB", null, 1);
        SQLiteDatabase db = helper.getReadableDatabase();
        // Counts the rows for the song whose status is 1, which is 1 or 0 in these tests.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM MyList WHERE song = ? AND status = 1",
                new String[]{"pange_lingua"});
        cursor.moveToFirst();
        int liked = cursor.getInt(0);
        cursor.close();
        helper.close();
        return liked;
    }

    private static void answer(int button, String toast) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Clicking the button and then idling lets the dialog's listener run and post its toast
        // before the check.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAddsAsksToRemoveAndAddsAgain() {
        track screen = openPangeLingua();
        // The first press adds the song; later presses on a liked song ask in a dialog instead.
        click(screen, R.id.likeButton);
        assertEquals("Added to Playlist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourite());

        click(screen, R.id.likeButton);
        // Cancelling leaves the row liked, so the count stays 1.
        answer(DialogInterface.BUTTON_NEGATIVE, "Option canceled");
        assertEquals(1, favourite());

        click(screen, R.id.likeButton);
        answer(DialogInterface.BUTTON_POSITIVE, "Song deleted");
        assertEquals(0, favourite());

        // After a delete, liking the song again behaves like the first press.
        click(screen, R.id.likeButton);
        assertEquals("Added to Playlist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourite());
    }
}
