/*
 * Opens the Plus shop album for shop P2001 against the backend and waits until its photos load. It
 * then pulls the list down with raw touch events to reload it, and checks that the list springs
 * back once the reload is done. Finally it taps the second photo and checks the viewer intent's
 * position and photo paths. The waits sleep the test thread in real time between main-looper
 * idles, so answers that reach the main looper only after real time has passed can still arrive.
 */
package com.valnotia.efun.efunplus.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valnotia.efun.Backend;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.photo.PicassoPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import com.cjj.MaterialRefreshLayout;

/**
 * No setUp or tearDown: the test points the app at the backend itself and opens only the album
 * screen, with just the shop id.
 */
@RunWith(RobolectricTestRunner.class)
public class EfunPlusMerchantsAlbumAtyTest {

    @Test
    public void aPhotoOpensTheViewerOnTheShopsBigPhotosAlsoAfterAReload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // As EfunPlusShopAty's album entry opens it.
        EfunPlusMerchantsAlbumAty album = Robolectric.buildActivity(EfunPlusMerchantsAlbumAty.class,
                new Intent(app, EfunPlusMerchantsAlbumAty.class).putExtra("SHOP_ID", "P2001")).setup().get();
        RecyclerView photos = album.findViewById(R.id.recycler);
        awaitPhotos(photos);
        // Shop P2001 has two album photos, so the list has two items and its empty view is hidden.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.null_view).getVisibility());

        // Pull to reload, then tap the second photo.
        MaterialRefreshLayout refresh = album.findViewById(R.id.refresh_layout);
        // The four events are: down at y 0, a move to 20, a move to 2000, and the up, which reuses
        // index 2 through Math.min, so it also lands at 2000.
        float[] fingerY = {0, 20, 2000};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is at x 100 with down and event time 0; the touch is fed straight to the
            // refresh layout's onTouchEvent.
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, fingerY[Math.min(i, 2)], 0));
        }
        // The list stays pulled down until the reload's answer is shown.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A translation of 0 means the list is no longer pulled down, so the reload's answer has
        // been handled.
        assertEquals(0f, photos.getTranslationY(), 0f);
        photos.getChildAt(1).performClick();
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(PicassoPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        // The URL extra carries both photos' paths in album order, so position 1 points at the
        // second.
        assertEquals(Arrays.asList("plus/mart_front.png", "plus/mart_inside.png"), viewer.getStringArrayListExtra("URL"));
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 seconds), while the adapter is still empty. It
     * then runs 100 ms more of looper time so posted layout work is done. If nothing loads, it
     * returns anyway and the caller's count check fails.
     */
    private static void awaitPhotos(RecyclerView photos) throws InterruptedException {
        for (int i = 0; i < 300 && photos.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
