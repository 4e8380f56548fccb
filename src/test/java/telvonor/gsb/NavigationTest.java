/*
 * Runs the app under Robolectric, starting from its launcher entry. It checks that the action bar
 * menu moves between the song list, Options and Register, and that the song list opens a track
 * with the right extras. Screens starts each activity from the intent the app itself fired, and
 * close shuts every started activity after each test.
 */
package telvonor.gsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @After
    public void close() {
        // Screens keeps its controllers in a static list, so closing them here stops one test's
        // activities from leaking into the next.
        Screens.closeAll();
    }

    @Test
    public void launcherShowsSongListAndMenuOpensEveryScreen() {
        Activity songs = Screens.launcher();
        assertTrue(songs instanceof sortByOption);
        FrameLayout container = songs.findViewById(R.id.frameLayout);
        // Finding the list inside frameLayout checks that the song list was inflated into the
        // shared container rather than replacing it.
        assertNotNull(container.findViewById(R.id.sortByExpandableListView));

        Activity options = Screens.menu(songs, R.id.menuOptions);
        assertTrue(options instanceof optionOption);
        Activity register = Screens.menu(options, R.id.menuRegister);
        assertTrue(register instanceof registerOption);
        assertTrue(Screens.menu(register, R.id.menuSongs) instanceof sortByOption);
    }

    @Test
    public void songListGroupsBySectionAndOpensTrack() {
        Activity songs = Screens.launcher();
        ExpandableListView list = songs.findViewById(R.id.sortByExpandableListView);
        String[] groups = {"Introitum", "Credo Communionis", "Ad Mariam"};
        // Expected child counts, in the same order as the group titles: one song in the first
        // section and two in each of the others.
        int[] children = {1, 2, 2};
        for (int g = 0; g < groups.length; g++) {
            assertEquals(groups[g], list.getExpandableListAdapter().getGroup(g));
            assertEquals(children[g], list.getExpandableListAdapter().getChildrenCount(g));
        }

        // Group 1, child 1 is the second song of the second section.
        TextView row = (TextView) Screens.clickChild(songs, R.id.sortByExpandableListView, 1, 1);
        assertEquals("Pange Lingua", row.getText().toString());
        Intent next = shadowOf(songs).getNextStartedActivity();
        assertEquals(track.class.getName(), next.getComponent().getClassName());
        // The track screen receives the song twice, once as a resource-style file name and once as
        // its display title.
        assertEquals("pange_lingua", next.getStringExtra("file"));
        assertEquals("Pange Lingua", next.getStringExtra("title"));
    }
}
