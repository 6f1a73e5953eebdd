/*
 * Drives an image pick end to end under Robolectric. The comment screen's first grid cell starts
 * MultiImageSelectorActivity, and the picker lists photos from a content provider that the test
 * registers. Two cells are tapped, and the confirm tap posts a MessageEvent on the default
 * EventBus, which this class collects. One of the provider's rows points at a path with no file,
 * and the picker must leave it out. The test holds the subscriber registration only around the
 * confirm tap, so the events list holds just what that tap posts.
 */
package com.valnotia.efun.activity.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.valnotia.efun.Backend;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentEfunOrderAty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /**
     * Filled by onEvent while this instance is registered with the default EventBus. The test
     * expects exactly one entry after the confirm tap.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    /**
     * EventBus calls this for each MessageEvent posted while the instance is registered, and the
     * events are kept in arrival order.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void thePickedImagesGoBackToTheCommentScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // Both files are written into the cache dir so they exist on disk, unlike the third path
        // the provider lists.
        final String newest = image(app, "b.jpg"), older = image(app, "a.jpg");
        // The media store lists two photos and one that is gone from the disk.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{newest});
                c.addRow(new Object[]{new File(app.getCacheDir(), "gone.jpg").getPath()});
                c.addRow(new Object[]{older});
                return c;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues v, String s, String[] a) {
                return 0;
            }
        });
        // The picker reads the media store, so the test grants the storage read permission before
        // the picker is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        CommentEfunOrderAty comment = Robolectric.buildActivity(CommentEfunOrderAty.class,
                new Intent(app, CommentEfunOrderAty.class).putExtra("orderId", "9")).setup().get();
        GridView grid = comment.findViewById(R.id.grid_comment_efun);
        // Tapping cell 0 must start the picker. The intent it started is checked and then reused
        // to build the picker with the same extras.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent pick = shadowOf(comment).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());

        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        RecyclerView cells = picker.findViewById(R.id.recycler);
        // The photos load off the main thread, so this polls up to 200 times with 10 ms sleeps
        // (about 2 seconds). Each round idles the main looper to deliver the result, and the loop
        // stops as soon as three cells exist.
        for (int i = 0; i < 200 && cells.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, cells.getAdapter().getItemCount()); // the camera cell and the two photos
        // Advancing the looper clock by 100 ms lets delayed main-thread work run, so the cells are
        // laid out before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Cell 0 is the camera, cell 1 the newest photo and cell 2 the older one. Tapping 2 and
        // then 1 is why the expected list at the end reads older, newest.
        cells.getChildAt(2).performClick();
        cells.getChildAt(1).performClick();
        TextView done = picker.findViewById(R.id.tv_confirm);
        // The confirm label counts the two picks.
        assertEquals("完成(2/5)", done.getText().toString());

        // The subscriber is registered only for the confirm tap and unregistered in finally even
        // if the click throws, so the default bus keeps no reference to this test afterwards.
        EventBus.getDefault().register(this);
        try {
            done.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(picker.isFinishing());
        assertEquals(1, events.size());
        assertEquals(536, events.get(0).code);
        assertTrue(events.get(0).data instanceof ArrayList);
        // The order follows the taps, not the provider's row order.
        assertEquals(Arrays.asList(older, newest), events.get(0).data);
    }

    /**
     * Writes four bytes to a file with this name in the cache dir, replacing any earlier file, and
     * returns its path.
     */
    private static String image(Application app, String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f.getPath();
    }
}
