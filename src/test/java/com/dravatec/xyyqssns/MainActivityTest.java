/*
 * Tests the main screen under Robolectric. It checks that the tab buttons and the ViewPager stay
 * in step both ways. It checks the consent overlay and how agreeing or cancelling carries into the
 * next start through the isFirst preference. It also covers the two clickable links in the consent
 * text and the double back-press exit. Preferences survive between starts within one test, because
 * AppTest clears them only before each test.
 */
package com.dravatec.xyyqssns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    /**
     * setup takes the activity through create, start and resume, so views and fragments exist when
     * the test reads them.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsAndPagesMoveTogether() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.vp2);
        RadioButton rb1 = activity.findViewById(R.id.rb1);
        RadioButton rb2 = activity.findViewById(R.id.rb2);
        assertTrue(rb1.isChecked());

        // Checking a tab must page the ViewPager, and on page 1 the Mine fragment must be the
        // visible one.
        rb2.setChecked(true);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.isVisible()));
        rb1.setChecked(true);
        assertEquals(0, pager.getCurrentItem());

        // The link also works the other way: paging in code updates the checked tab.
        pager.setCurrentItem(1);
        assertTrue(rb2.isChecked());
        pager.setCurrentItem(0);
        assertTrue(rb1.isChecked());
    }

    @Test
    public void agreeingHidesTheOverlayForGood() {
        MainActivity first = start();
        View overlay = first.findViewById(R.id.dialog_ys);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        first.findViewById(R.id.agree).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // Passing true as the default means a key that was never written would fail this check.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));

        // A second activity in the same test reads the saved flag and comes up without the
        // overlay.
        assertEquals(View.GONE, start().findViewById(R.id.dialog_ys).getVisibility());
    }

    @Test
    public void cancellingClosesAndAsksAgainNextTime() {
        MainActivity first = start();
        // Cancelling finishes the screen without saving anything, so the next start shows the
        // overlay again.
        first.findViewById(R.id.cancel).performClick();
        assertTrue(first.isFinishing());

        assertEquals(View.VISIBLE, start().findViewById(R.id.dialog_ys).getVisibility());
    }

    @Test
    public void consentLinksOpenTheAgreements() {
        MainActivity activity = start();
        TextView text = activity.findViewById(R.id.login_ts);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly two links are expected, in the order of expected: the service agreement first,
        // then the privacy policy.
        assertEquals(2, links.length);
        String[][] expected = {{"《服务协议》", "用户协议"}, {"《隐私政策》", "隐私政策"}};
        // The service agreement opens index 1 and the privacy policy index 0, the same pairs that
        // the About us page uses.
        int[] index = {1, 0};
        for (int i = 0; i < 2; i++) {
            int from = spanned.getSpanStart(links[i]);
            int to = spanned.getSpanEnd(links[i]);
            assertEquals(expected[i][0], spanned.subSequence(from, to).toString());
            ForegroundColorSpan[] colour = spanned.getSpans(from, to, ForegroundColorSpan.class);
            // Each link's range must also carry a blue foreground colour span.
            assertEquals(Color.BLUE, colour[0].getForegroundColor());

            // Invoking the span's onClick starts WebActivity with the matching title and index
            // extras.
            links[i].onClick(text);
            assertOpens(started(activity), WebActivity.class, expected[i][1], index[i]);
        }
    }

    @Test
    public void backTwiceWithinASecondLeaves() {
        MainActivity activity = start();
        // The first back press only toasts and arms the exit; a second press right after it
        // finishes.
        activity.onBackPressed();
        assertEquals("再次点击退出应用！", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lateSecondBackRearms() throws InterruptedException {
        MainActivity activity = start();
        activity.onBackPressed();
        Thread.sleep(1000); // the activity reads the wall clock

        // After a full second the press counts as a first one again: it toasts and re-arms instead
        // of leaving, and only the next quick press finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
