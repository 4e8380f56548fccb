/*
 * Starts activities through Robolectric ActivityController and records every controller in one
 * shared static list. launcher resolves the app's launch intent. follow and menu start the
 * activity that a given screen itself asked for. clickChild taps a row of an expandable list.
 * Tests call closeAll after each test, which tears down every recorded controller and empties the
 * list.
 */
package telvonor.gsb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens the app's screens as the app itself starts them, and closes them after each test. */
final class Screens {
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    static Activity launcher() {
        // getLaunchIntentForPackage returns null when no launcher activity resolves, and start
        // then fails on the missing component.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("telvonor.gsb"));
    }

    /** Builds the activity the intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The class is taken from the intent's component, so the intent must name its target
            // explicitly; an implicit intent has no component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup drives the activity through create, start, post-create, resume and becoming
            // visible, so the returned screen is fully shown.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return (T) controller.get();
        } catch (ClassNotFoundException e) {
            // A missing class is reported as a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Starts what the screen asked for last. */
    static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so the same start is not followed
        // twice; if nothing was started it returns null and start fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    static <T extends Activity> T menu(Activity from, int itemId) {
        shadowOf(from).clickMenuItem(itemId);
        return follow(from);
    }

    static View clickChild(Activity activity, int listId, int group, int child) {
        ExpandableListView list = activity.findViewById(listId);
        // The group is expanded first so its rows exist, then the main looper is idled so layout
        // runs before any row is looked up.
        list.expandGroup(group);
        shadowOf(Looper.getMainLooper()).idle();
        // The group and child are packed and then mapped to a flat index that counts group rows
        // plus expanded children. With three groups and only group 1 expanded, group 1, child 1 is
        // flat index 3.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // getChildAt counts only rows on screen, so the first visible position is subtracted; a
        // row scrolled out of view gives null.
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        // performItemClick goes through the list's own click handling, so the activity's
        // OnChildClickListener receives it.
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
        return row;
    }

    static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // Only activities started through start can be found.
        throw new AssertionError(activity + " was not started here");
    }

    static void closeAll() {
        // The list is copied and cleared before teardown, so it is empty even if one destroy
        // throws.
        List<ActivityController<? extends Activity>> closing = new ArrayList<>(opened);
        opened.clear();
        for (ActivityController<? extends Activity> controller : closing) {
            controller.pause().stop().destroy();
        }
    }
}
