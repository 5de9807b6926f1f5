/*
 * Launches the app as the home-screen launcher would. The test resolves the package's launch
 * intent from the manifest and starts whatever activity it names under Robolectric. It then checks
 * that this is the main screen with two pages, its two tab labels and the consent overlay showing,
 * and prints every visible text of the window.
 */
package com.dravatec.xyyqssns;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the README's start command runs this test, which prints the main screen. */
public class AppStartTest extends AppTest {
    @Test
    public void launcherIntentStartsTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line would then throw a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry rather than being assumed, so the
        // MainActivity assertion below proves that the two agree.
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        assertEquals(MainActivity.class, activity.getClass());
        ViewPager pager = activity.findViewById(R.id.vp2);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("算术", ((TextView) activity.findViewById(R.id.rb1)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.rb2)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_ys).getVisibility());

        // texts joins the visible TextViews of the whole window, one per line, hidden views left
        // out.
        System.out.println("Started " + start.getName() + ":\n" + texts(activity.getWindow().getDecorView()));
    }
}
