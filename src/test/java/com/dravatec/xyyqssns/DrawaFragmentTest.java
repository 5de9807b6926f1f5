/*
 * Drives the quiz page on the main screen by clicking its two answer buttons. It checks the
 * question text, the answers and the toast after each click. It also walks ten questions from the
 * gs.json asset to see the quiz come back to the first, and checks that reading a missing asset
 * gives null.
 */
package com.dravatec.xyyqssns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawaFragmentTest extends AppTest {
    private Activity activity;
    private TextView content, a1, a2;

    @Before
    public void start() {
        // Each test builds a fresh MainActivity, so the quiz starts at "3 + 5 = ?".
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(R.id.content);
        a1 = activity.findViewById(R.id.a1);
        a2 = activity.findViewById(R.id.a2);
    }

    @Test
    public void rightAnswerMovesOnWrongAnswerStays() {
        assertEquals("3 + 5 = ?", content.getText().toString());
        assertEquals("8", a1.getText().toString());
        assertEquals("9", a2.getText().toString());

        // A wrong choice only toasts; the question does not change, so the position advances on a
        // right answer only.
        a2.performClick();
        assertEquals("选错啦！", toast());
        assertEquals("3 + 5 = ?", content.getText().toString());

        a1.performClick();
        assertEquals("选对啦！", toast());
        assertEquals("12 - 7 = ?", content.getText().toString());
        assertEquals("5", a2.getText().toString());
    }

    @Test
    public void wrapsToTheFirstAfterTheTenth() {
        java.util.List<DrawaStory> stories = JsonReader.INSTANCE.parseIdiomStories(
                JsonReader.INSTANCE.readJsonFromAssets(activity, "gs.json"));
        for (int i = 0; i < 10; i++) {
            // Which button is clicked follows the story's right answer, so the walk does not
            // depend on which side that answer is shown.
            assertEquals(stories.get(i).getTitle(), content.getText().toString());
            (stories.get(i).getRa().equals(a1.getText().toString()) ? a1 : a2).performClick();
        }
        // After ten right answers in a row the quiz is back at the first question.
        assertEquals("3 + 5 = ?", content.getText().toString());
    }

    @Test
    public void missingAssetReadsAsNull() {
        // A missing asset yields null rather than an exception escaping to the caller.
        assertNull(JsonReader.INSTANCE.readJsonFromAssets(activity, "missing.json"));
    }
}
