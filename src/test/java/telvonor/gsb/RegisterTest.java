/*
 * Fills in the register form reached from the menu and presses send. With all fields filled, the
 * button must hand an email intent to a chooser. With any field empty or only spaces, it must show
 * "Incomplete data" and start nothing. FIELDS and VALUES are parallel arrays: the value at each
 * index goes into the field at that index.
 */
package telvonor.gsb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The order here must match VALUES, since filledForm pairs them by index.
     */
    private static final int[] FIELDS = {R.id.nameText, R.id.emailText, R.id.countryText, R.id.cityText, R.id.commentText};
    private static final String[] VALUES = {"Ana", "ana@example.net", "Peru", "Lima", "Hello"};

    @After
    public void close() {
        Screens.closeAll();
    }

    private static Activity filledForm() {
        // Each call starts a new launcher and form, so every check begins with freshly filled
        // fields.
        Activity form = Screens.menu(Screens.launcher(), R.id.menuRegister);
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        return form;
    }

    @Test
    public void sendOpensEmailChooser() {
        Activity form = filledForm();
        form.findViewById(R.id.SendMailButton).performClick();

        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent inside its EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"author@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"developer@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("New message of GSB - Ana", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected body has name, other mail, country and city on one line each, then a blank
        // line, then the comment.
        assertEquals("Name: Ana\nOther mail: ana@example.net\nCountry: Peru\nCity: Lima\n\nHello",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anyBlankFieldSendsNothing() {
        for (int i = 0; i < FIELDS.length; i++) {
            // Blanks one field per pass and leaves the other four filled; even indexes 0, 2 and 4
            // get an empty string, odd indexes 1 and 3 get spaces, so both kinds of blank are
            // checked.
            Activity form = filledForm();
            ((EditText) form.findViewById(FIELDS[i])).setText(i % 2 == 0 ? "" : "  ");
            form.findViewById(R.id.SendMailButton).performClick();
            assertEquals("Incomplete data", ShadowToast.getTextOfLatestToast());
            // Null means the click started no activity at all.
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }
}
