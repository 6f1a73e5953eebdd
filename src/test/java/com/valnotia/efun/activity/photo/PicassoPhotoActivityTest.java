/*
 * Logs a user in, builds one comment row through GoodCommentAdapter on a bare host Activity, and
 * taps the second of its three photos. It then opens PicassoPhotoActivity with the intent that tap
 * started. The viewer's pager and its one-based counter are checked before and after a jump. The
 * photo's long press, the save button and a tap are then driven in turn, with the main looper
 * advanced so the save's toast can be read.
 */
package com.valnotia.efun.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.GoodCommentAdapter;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.bean.GoodsEvaluateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/** A comment's photos on a goods page open in the photo viewer, which pages through them. */
@RunWith(RobolectricTestRunner.class)
public class PicassoPhotoActivityTest {

    @Test
    public void aCommentsPhotoOpensTheViewerThatPagesThroughThem() throws Exception {
        Personal.newUserLoggedIn();
        // A plain Activity is enough as the host here, giving the adapter a context and recording
        // the activities started from it.
        Activity goodsPage = Robolectric.buildActivity(Activity.class).setup().get();
        // A comment as the goods page parses it from the server's reply.
        GoodsEvaluateList comment = JSON.parseObject("{\"content\":\"音质不错\",\"proEvaImgs\":"
                + "[\"goods/earphone.png\",\"goods/powerbank.png\",\"goods/nuts.png\"]}", GoodsEvaluateList.class);
        ListView comments = new ListView(goodsPage);
        comments.setAdapter(new GoodCommentAdapter(Collections.singletonList(comment), goodsPage));
        // The ListView is never laid out, so the row is built by asking the adapter directly, with
        // no view to recycle.
        View row = comments.getAdapter().getView(0, null, comments);
        GridView photos = row.findViewById(R.id.grid_comment_item);
        // Position 1 is the second photo, which is why the viewer opens on "2/3" rather than
        // "1/3".
        shadowOf(photos).performItemClick(1);

        Intent opened = AccountTest.started(goodsPage, PicassoPhotoActivity.class);
        PicassoPhotoActivity viewer = Robolectric.buildActivity(PicassoPhotoActivity.class, opened).setup().get();
        TextView counter = viewer.findViewById(R.id.tv_photoview_current);
        ViewPager pager = viewer.findViewById(R.id.viewpager_photoview);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("2/3", counter.getText().toString());
        // Passing false jumps without a scroll animation, so the counter already reads "3/3" on
        // the next line.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", counter.getText().toString());

        // A long press offers to save the photo; a tap closes the viewer.
        View photo = pager.getChildAt(pager.getChildCount() - 1);
        photo.performLongClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.lin_save).getVisibility());
        viewer.findViewById(R.id.tv_save_image).performClick();
        // Two seconds of main-looper time let work posted by the save run before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("保存成功", AccountTest.toast());
        photo.performClick();
        // A tap on the photo must call finish on the viewer, which isFinishing reports.
        assertTrue(viewer.isFinishing());
    }
}
