/*
 * Checks that Options offers Background and Fonts, and that a picked background or font colour is
 * stored in configuration and shows on a screen opened afterwards. openOption goes from the
 * launcher through the menu to Options, taps an entry, then starts the intent that tap fired. Each
 * test builds its own fresh chain of screens.
 */
package telvonor.gsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telvonor.gsb.custom.configuration;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /** Opens the Background (0) or Fonts (1) screen from the launcher's menu. */
    private static Activity openOption(int child) {
        Activity options = Screens.menu(Screens.launcher(), R.id.menuOptions);
        // Options has a single group, so the entry index is a child of group 0.
        Screens.clickChild(options, R.id.optionsExpandableListView, 0, child);
        return Screens.follow(options);
    }

    @Test
    public void optionsOpenBackgroundAndFonts() {
        Activity options = Screens.menu(Screens.launcher(), R.id.menuOptions);
        ExpandableListView list = options.findViewById(R.id.optionsExpandableListView);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Options", list.getExpandableListAdapter().getGroup(0));
        assertTrue(openOption(0) instanceof background);
        assertTrue(openOption(1) instanceof font);
    }

    @Test
    public void pickedBackgroundPaintsTheNextScreen() {
        Activity screen = openOption(0);
        // Child 3 of the background list is its fourth name; checking the row text confirms the
        // index hit "Cyan".
        TextView picked = (TextView) Screens.clickChild(screen, R.id.optionsExpandableListView, 0, 3);
        assertEquals("Cyan", picked.getText().toString());
        assertEquals("Cyan", new configuration(screen).getBackgroundUser());

        // The song list is opened after the pick so that its onCreate reads the stored background;
        // the screen already showing is not repainted.
        Activity songs = Screens.menu(screen, R.id.menuSongs);
        ColorDrawable paint = (ColorDrawable) songs.findViewById(R.id.frameLayout).getBackground();
        // Color.parseColor turns "Cyan" into the same value as Color.CYAN, so the container's
        // ColorDrawable must match it.
        assertEquals(Color.CYAN, paint.getColor());
    }

    @Test
    public void pickedFontColoursTheListLabels() {
        Activity screen = openOption(1);
        TextView picked = (TextView) Screens.clickChild(screen, R.id.optionsExpandableListView, 0, 1);
        assertEquals("Blue", picked.getText().toString());
        assertEquals("Blue", new configuration(screen).getFontUser());

        Activity songs = Screens.menu(screen, R.id.menuSongs);
        // clickChild expands the group and lays out its rows, which gives the adapter a chance to
        // build a row in the stored font colour for inspection.
        TextView row = (TextView) Screens.clickChild(songs, R.id.sortByExpandableListView, 0, 0);
        assertEquals(Color.BLUE, row.getCurrentTextColor());
    }
}
