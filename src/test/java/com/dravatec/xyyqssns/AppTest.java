/*
 * Base for the screen tests. It runs each test under Robolectric and re-initialises utilcodex with
 * the current Application before every test. It also clears the default preferences, so a flag
 * saved by one test, such as the consent choice, cannot carry into the next. It also offers
 * helpers to read the latest toast, to flatten a view tree's visible texts and to check the intent
 * an activity started.
 */
package com.dravatec.xyyqssns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: utilcodex keeps its Application and preferences in statics. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void freshApp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Passing true commits the clearing at once, so the activity built right after reads an
        // empty store.
        SPUtils.getInstance().clear(true);
    }

    /** The latest toast's text, from its own text or, for a custom view, the view's. */
    static String toast() {
        // Runs the tasks pending on the main looper first, so a toast posted to the main thread
        // has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // A null or empty plain text falls back to the custom view's visible texts; if no toast
        // was shown at all, toast is null and this throws.
        return text != null && !text.isEmpty() ? text : texts(toast.getView());
    }

    /** The texts of the visible TextViews in a view tree, a line each. */
    static String texts(View view) {
        // A hidden or gone view contributes nothing, and neither does anything under it.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        // Putting the instanceof test in the loop condition makes a plain View that is not a group
        // end at once with an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // Empty children are skipped, so lines are joined by single newlines with none leading
            // or doubled; children "a", "" and "b" give "a\nb".
            if (!text.isEmpty()) out.append(out.length() > 0 ? "\n" : "").append(text);
        }
        return out.toString();
    }

    static Intent started(Activity activity) {
        // getNextStartedActivity consumes what it returns, so repeated calls walk through the
        // started intents in order and give null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A null title or an index of -1 asserts that the extra is absent, since getStringExtra then
     * gives null and getIntExtra falls back to -1.
     */
    static void assertOpens(Intent intent, Class<?> screen, String title, int index) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(index, intent.getIntExtra("index", -1));
    }
}
