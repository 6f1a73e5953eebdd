/*
 * Exercises the two comment screens against the test server: CommentAty for a mall order reached
 * from the order list, and CommentEfunOrderAty for a won Efun round. Tests drive the views with
 * touches and clicks. They hand photos back as the image picker would, by posting a MessageEvent
 * with the code the picker was started with. They then let pending work finish and check both the
 * screens and the record the server kept in goodsComments. Two tests check refusals only: a poor
 * rating with no words or text, and an order whose detail the server refused.
 */
package com.valnotia.efun.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsCommentActivity;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.activity.personal.indent.Orders;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Comment an order (stars, text, words, photos) and a won Efun round; the server keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommentOrderTest {

    @Test
    public void anOrderIsCommentedWithStarsTextWordsAndAPhoto() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject o = Orders.order(user, "unevaluated", 4, 1);

        // The 待评价 tab of my orders.
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent().putExtra("ORDER_STATUS", 3)).setup().get();
        Orders.await(orders, "纯棉T恤");
        Orders.row((ListView) orders.findViewById(R.id.lv_userorder), 0).findViewById(R.id.btn_userorder_item_comment).performClick();
        // Builds the screen from the intent the list's comment button actually started, so the
        // extras are the ones the order list passes.
        CommentAty comment = Robolectric.buildActivity(CommentAty.class, AccountTest.started(orders, CommentAty.class)).setup().get();
        Orders.await(comment, "物流很快");
        View item = ((ViewGroup) comment.findViewById(R.id.lv_indent_update_record)).getChildAt(0);

        // Two stars: the words for a poor rating are offered, and one is picked.
        View stars = item.findViewById(R.id.ratingbar_comment_item);
        float density = comment.getResources().getDisplayMetrics().density;
        // The point is given in dp times density, so the down event hits the same spot of the bar
        // on any screen density; this single ACTION_DOWN is what later shows up as praiseRadio 2.
        stars.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 28 * density, 8 * density, 0));
        ViewGroup words = item.findViewById(R.id.flowlayout);
        // The chip is clicked by index, so this check pins the word at index 1 before it is
        // picked.
        assertEquals("与描述不符", Orders.texts(words).get(1));
        words.getChildAt(1).performClick();
        ((EditText) item.findViewById(R.id.et_comment_item)).setText("颜色和图片不一样");

        // A photo from the picker, uploaded while the comment is written.
        GridView photos = item.findViewById(R.id.grid_comment_item);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent pick = AccountTest.started(comment, MultiImageSelectorActivity.class);
        // The picker is started with return_event 534, and the post below uses the same code so
        // the comment screen takes the paths as the picker's answer.
        assertEquals(534, pick.getIntExtra("return_event", 0));
        EventBus.getDefault().post(new MessageEvent("", 534, new ArrayList<>(Arrays.asList(photo("shirt.jpg")))));
        // Advances the main looper clock by six seconds so anything the photo's upload posted with
        // a delay runs before submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        comment.findViewById(R.id.bt_comment_submit).performClick();
        Orders.settle();
        Intent goodsComments = AccountTest.started(comment, GoodsCommentActivity.class);
        // 4 is the same value given to Orders.order when the order was made, carried into the
        // goods' comment list.
        assertEquals(4, goodsComments.getIntExtra("proId", 0));
        // The goods' comments show it.
        ListView list = Robolectric.buildActivity(GoodsCommentActivity.class, goodsComments).setup().get()
                .findViewById(R.id.lv_goods_evaluate);
        Orders.settle();
        Mall.layout(list);
        assertTrue(Mall.texts(list, R.id.tv_comment_item_content).contains("颜色和图片不一样"));
        assertTrue(comment.isFinishing());
        assertEquals("finished", o.getString("state"));
        // The kept record ties the steps together: praiseRadio 2 from the touch, the single
        // clicked chip as a one-item JSON array, the typed text and one stored image path ending
        // in .jpg.
        JSONObject kept = Orders.held("goodsComments", "orderId", o.getString("orderId"));
        assertEquals(2, kept.getIntValue("praiseRadio"));
        assertEquals("颜色和图片不一样", kept.getString("content"));
        assertEquals("[\"与描述不符\"]", kept.getString("choosableShortWords"));
        assertEquals(1, kept.getJSONArray("proEvaImgs").size());
        assertTrue(kept.getJSONArray("proEvaImgs").getString(0).endsWith(".jpg"));
        assertEquals(4, kept.getIntValue("proId"));
    }

    @Test
    public void aPoorRatingAsksForWordsAgainAfterTheTextWasClearedAndAGoodWordPicked() throws Exception {
        Mall.start();
        AccountTest.login("13800000000", "123456");
        // The demo account's order waiting for a comment.
        ActivityController<CommentAty> screen = Robolectric.buildActivity(CommentAty.class, new Intent().putExtra("orderId", "20260110000004")).setup();
        CommentAty comment = screen.get();
        Orders.await(comment, "物流很快");
        View item = ((ViewGroup) comment.findViewById(R.id.lv_indent_update_record)).getChildAt(0);
        // A text typed and cleared, a good word, then two stars: neither may stand in for a poor rating's words.
        EditText text = item.findViewById(R.id.et_comment_item);
        // Typing and then clearing leaves the field empty again, so the submit sees no text even
        // though the field was edited.
        text.setText("很好");
        text.setText("");
        ((ViewGroup) item.findViewById(R.id.flowlayout)).getChildAt(0).performClick();
        float density = comment.getResources().getDisplayMetrics().density;
        item.findViewById(R.id.ratingbar_comment_item).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 28 * density, 8 * density, 0));
        // Its result is ignored; only the toast read after submit is compared.
        AccountTest.toast();

        comment.findViewById(R.id.bt_comment_submit).performClick();
        Orders.settle();
        // The comment_et_tips prompt is the refusal, and the screen stays open.
        assertEquals(comment.getString(R.string.comment_et_tips), AccountTest.toast());
        assertTrue(!comment.isFinishing());
        screen.destroy();
    }

    @Test
    public void submittingAnOrderWhoseDetailWasRefusedDoesNothing() throws Exception {
        Mall.start();
        AccountTest.login("13800000000", "123456");
        // An order the account does not have: the server refuses its detail.
        ActivityController<CommentAty> screen = Robolectric.buildActivity(CommentAty.class, new Intent().putExtra("orderId", "20260110009999")).setup();
        // Letting the detail request finish before the click means the submit runs after the
        // server's refusal has arrived.
        Orders.settle();
        screen.get().findViewById(R.id.bt_comment_submit).performClick();
        Orders.settle();
        // Staying open is the only effect checked; the screen neither finishes nor moves on.
        assertTrue(!screen.get().isFinishing());
        screen.destroy();
    }

    @Test
    public void aWonEfunRoundIsShownOffWithTextAndPhotos() throws Exception {
        JSONObject user = Orders.loggedInUser();
        // One number is joined, paid and then drawn, so the round has its result before the show
        // screen opens.
        JSONObject won = Buy.join(user, "201", 1);
        Buy.pay(won);
        Buy.awaitDraw();

        // As the web page of the records opens it (WebViewHomeAty's toCommentEfun).
        CommentEfunOrderAty show = Robolectric.buildActivity(CommentEfunOrderAty.class,
                new Intent().putExtra("orderId", won.getString("efunOrderId"))).setup().get();
        ((EditText) show.findViewById(R.id.et_comment_efun)).setText("中奖啦，移动电源很好用");
        show.findViewById(R.id.bt_comment_efun_submit).performClick();
        // Text alone is refused; the first submit only raises the photo prompt.
        assertEquals("请上传晒单相片", AccountTest.toast());

        GridView photos = show.findViewById(R.id.grid_comment_efun);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        // This picker uses return_event 536, not the order comment's 534, and the post below
        // answers with two paths.
        assertEquals(536, AccountTest.started(show, MultiImageSelectorActivity.class).getIntExtra("return_event", 0));
        EventBus.getDefault().post(new MessageEvent("", 536, new ArrayList<>(Arrays.asList(photo("a.jpg"), photo("b.jpg")))));
        Orders.settle();
        // Two photos give three cells, one more than the photos picked.
        assertEquals(3, photos.getAdapter().getCount());

        show.findViewById(R.id.bt_comment_efun_submit).performClick();
        Orders.settle();
        assertTrue(show.isFinishing());
        // The record is found under the Efun order id and holds the typed text and both uploaded
        // photos.
        JSONObject kept = Orders.held("goodsComments", "orderId", won.getString("efunOrderId"));
        assertEquals("中奖啦，移动电源很好用", kept.getString("content"));
        assertEquals(2, kept.getJSONArray("proEvaImgs").size());
        assertEquals(2, kept.getIntValue("proId"));
    }

    /** A small picture file, as the picker hands over its path. */
    private static String photo(String name) throws Exception {
        // Writes four fixed bytes into the app's cache directory and returns the file's path, the
        // form the picker's event carries; a repeated name overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f.getPath();
    }
}
