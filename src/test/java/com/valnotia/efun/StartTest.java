/*
 * Each test first points the app at the test server through Backend, then drives activities with
 * Robolectric controllers. The first test follows the launcher through the welcome screen, its
 * agreement dialog and the guide, then back to the main screen. The others open the main screen
 * from a link and skip the welcome ad near its end. Helpers find started intents, run the main
 * looper in real time while requests finish, list the texts on screen and render the window to a
 * PNG; native graphics mode makes that render draw real pixels.
 */
package com.valnotia.efun;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnotia.efun.activity.FirstLaunchActivity;
import com.valnotia.efun.activity.WelcomeActivity;
import com.valnotia.efun.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as Android runs it: BaseApplication from the manifest, the launcher activity, and the
 * screens it starts, against the backend stand-in. Prints what the main screen shows and writes its
 * screenshot to target/start/main.png. README: mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheMainScreenWithTheHomeDataOfTheServer() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must resolve to MainActivity for the rest of the walk to hold.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Settling in real time lets the server requests started during setup come back.
        settle(2000);

        // MainActivity shows the welcome screen first; on a first run it asks for the agreement.
        Intent next = started(main.get(), WelcomeActivity.class);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup();
        print(welcome.get());
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_ok).performClick();
        settle(1000);
        // Advances the looper's clock by 8 s so the welcome screen's delayed steps run at once;
        // without it the screen would not be finishing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(welcome.get().isFinishing());

        // The first-launch guide, then back to the main screen.
        next = started(welcome.get(), FirstLaunchActivity.class);
        // The screen's started intent was taken above, so the screen can now be torn down.
        welcome.pause().stop().destroy();
        ActivityController<FirstLaunchActivity> guide = Robolectric.buildActivity(FirstLaunchActivity.class, next).setup();
        ViewPager pager = guide.get().findViewById(R.id.pager_firstrun);
        // The guide is put on its last page without animation before its button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.get().findViewById(R.id.bt_first_run).performClick();
        assertTrue(guide.get().isFinishing());
        guide.pause().stop().destroy();

        // The main screen comes back to the front and loads its home data.
        main.resume();
        settle(3000);
        List<String> texts = print(main.get());
        screenshot(main.get(), new File("target/start/main.png"));
        // The home tab shows the banners' menu and goods of the seed data.
        assertTrue(texts.toString(), texts.contains("数码"));
    }

    @Test
    public void aRechargeLinkWithoutItsAddressStillShowsTheMainScreen() throws Exception {
        Backend.pointAppAtIt(RuntimeEnvironment.getApplication());
        // The link carries a scheme and host but no further address.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("efun://rechargemobile"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertNotNull(main.findViewById(R.id.commontab_main));
        seen(main.findViewById(R.id.commontab_main));
    }

    @Test
    public void skippingTheWelcomeAdJustBeforeItsEndOpensTheGuideOnce() throws Exception {
        Backend.pointAppAtIt(RuntimeEnvironment.getApplication());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle(1000);
        // The skip is tapped half a second before the 7 s exit, which comes before the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        click(welcome, R.id.tv_pass);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        started(welcome, FirstLaunchActivity.class);
        // started above consumed the guide's intent, so an empty queue now proves the guide was
        // started only once.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** The next screen that the activity started of the given class (other intents are printed). */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // Intents are consumed as they are read, so a later call sees only newer starts;
        // non-matching intents are printed and dropped.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            System.out.println("== also started: " + intent);
        }
        // Fails when the queue runs out without a match.
        throw new AssertionError(activity.getClass().getSimpleName() + " did not start " + screen.getSimpleName());
    }

    /** Runs the main looper while the app's requests to the server complete. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Sleeps in real time between idles so responses from other threads can reach the main
        // looper; a last idle runs whatever arrived at the deadline.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String t : texts) {
            System.out.println("   " + t);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree; the rest is gathered depth
        // first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getPath());
    }
}
