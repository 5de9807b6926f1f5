/*
 * Covers the secondary screens. It checks the Mine page's two rows, the feedback form's empty-text
 * check and success toast, and the About us page's version and agreement links. It also checks
 * WebActivity's choice of asset page by index and its back handling. Screens are built straight
 * from intents, and the intents they start are read back and checked with assertOpens.
 */
package com.dravatec.xyyqssns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Mine page and the screens it and the consent text open. */
public class ScreensTest extends AppTest {
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent lets Robolectric build a default one, so screens that read no extras can
        // be opened without it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineRowsOpenFeedbackAndAboutUs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rows are clicked after switching to the Mine tab, as a user would.
        main.findViewById(R.id.rb2).performClick();
        main.findViewById(R.id.fragment_mine_feedback).performClick();
        // A null title and index -1 assert that these screens are opened without title or index
        // extras.
        assertOpens(started(main), FeedbackActivity.class, null, -1);
        main.findViewById(R.id.fragment_mine_about_us).performClick();
        assertOpens(started(main), AboutUsActivity.class, null, -1);
    }

    @Test
    public void feedbackAsksForTextThenConfirmsAndCloses() {
        FeedbackActivity activity = open(FeedbackActivity.class, null);
        assertEquals("意见反馈", text(activity, R.id.title));
        // An empty field only toasts; the screen stays open.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请填写反馈内容", toast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("题目再多一些");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("提交成功", toast());
        // The success toast uses a custom utilcodex view: centred, white message text and a
        // visible top icon.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        TextView message = toast.getView().findViewById(android.R.id.message);
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        View icon = toast.getView().findViewById(com.blankj.utilcode.R.id.utvTopIconView);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // getCreatedFromResId names the resource the icon drawable was loaded from.
        assertEquals(R.mipmap.icon_success, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertTrue(activity.isFinishing());

        // A second instance tests the back button alone, since the first has already finished.
        FeedbackActivity again = open(FeedbackActivity.class, null);
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensBothPages() {
        AboutUsActivity activity = open(AboutUsActivity.class, null);
        assertEquals("关于我们", text(activity, R.id.title));
        assertEquals("版本号:1.0", text(activity, R.id.version));
        // yszc opens the privacy page with index 0 and yhxy the user agreement with index 1.
        activity.findViewById(R.id.yszc).performClick();
        assertOpens(started(activity), WebActivity.class, "隐私政策", 0);
        activity.findViewById(R.id.yhxy).performClick();
        assertOpens(started(activity), WebActivity.class, "用户协议", 1);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static WebActivity web(String title, int index) {
        return open(WebActivity.class, new Intent().putExtra("title", title).putExtra("index", index));
    }

    private static String loaded(WebActivity activity) {
        // getLastLoadedUrl stays null when the WebView never loaded anything.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void webPageLoadsTheAssetOfItsIndex() throws Exception {
        WebActivity privacy = web("隐私政策", 0);
        assertEquals("隐私政策", text(privacy, R.id.title));
        assertEquals("file:///android_asset/ysxy.html", loaded(privacy));
        assertEquals("file:///android_asset/yhxy.html", loaded(web("用户协议", 1)));
        // Index 2 maps to no page, so nothing is loaded.
        assertNull(loaded(web("?", 2)));
        // Reading the asset files themselves shows that each one contains its own title, so
        // swapped file names would be caught.
        for (String[] page : new String[][] {{"ysxy.html", "隐私政策"}, {"yhxy.html", "用户协议"}}) {
            try (InputStream in = privacy.getAssets().open(page[0])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(page[1]));
            }
        }
    }

    @Test
    public void webBackGoesBackInHistoryBeforeClosing() {
        WebActivity activity = web("用户协议", 1);
        WebView webView = activity.findViewById(R.id.webview);
        // The test sets whether the WebView has history; with history, back steps back once in the
        // page and keeps the screen open.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        // Without history, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        WebActivity other = web("隐私政策", 0);
        // The title bar's back button finishes the screen whatever the page history.
        other.findViewById(R.id.back).performClick();
        assertTrue(other.isFinishing());
    }
}
