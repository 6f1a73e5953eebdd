/*
 * Each test builds a real screen or a bare Activity, drives one of the project's own views by
 * touches, clicks or setters, and checks what it shows or reports. The class runs at a fixed
 * 360x640dp xhdpi configuration with native graphics, so the rating bar test reads real drawn
 * pixels and view sizes are the same on every run. The helpers at the end make touch events, lay a
 * view out at 720x1000 pixels, turn NumberPicker wheels as a user would, and search a view tree
 * for a given text.
 */
package com.valnotia.efun.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valnotia.efun.Backend;
import com.valnotia.efun.GetDatasFormatDetailsAty;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.WelcomeActivity;
import com.valnotia.efun.bean.SearchHotwordsBean;
import com.valnotia.efun.database.table.GetDatasFormatInfo;
import com.valnotia.efun.consignment.cash.TransferPopupWindowAty;
import com.valnotia.efun.efuneat.activity.order.EatEvaluateAty;
import com.valnotia.efun.fragment.home.LuckPanAty;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;
import com.valnotia.efun.views.luckpan.LuckPanLayout;
import com.valnotia.efun.views.luckpan.RotatePan;
import com.valnotia.efun.views.pickerview.DatePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The project's own views, each in the screen (or as the screen) that uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    @Before
    public void pointAppAtTheBackend() throws Exception {
        // Any request a screen makes goes to the stand-in, and the URL classes keep that host.
        Backend.pointAppAtIt(RuntimeEnvironment.getApplication());
    }

    @Test
    public void ratingBarTakesTheTouchedStarShowsItAndTheEvaluateScreenHearsIt() {
        EatEvaluateAty screen = Robolectric.buildActivity(EatEvaluateAty.class).setup().get();
        ProperRatingBar bar = screen.findViewById(R.id.ratingbar_comment_item);
        EditText content = screen.findViewById(R.id.et_connet);
        // Five equal slots across the bar, so pitch is one star's width and a touch at 1.5 pitches
        // lands in the second star, giving rating 2.
        float pitch = bar.getWidth() / 5f;

        touch(bar, pitch * 1.5f);
        assertEquals(2, bar.getRating());
        // Rating 2 brings the bad-comment hint and rating 4 the good one, which shows the screen
        // reacts to the bar's changes.
        assertEquals(screen.getString(R.string.comment_bad_hint), content.getHint().toString());
        Bitmap shown = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        int middle = bar.getHeight() / 2;
        // With rating 2, a point inside the second star (1.4 pitches) must be drawn in the filled
        // colour and one inside the third star (2.4 pitches) in the empty colour.
        assertEquals(screen.getResources().getColor(R.color.colorffcc00), shown.getPixel((int) (pitch * 1.4f), middle));
        assertEquals(screen.getResources().getColor(R.color.colordddddd), shown.getPixel((int) (pitch * 2.4f), middle));

        touch(bar, pitch * 3.5f);
        assertEquals(4, bar.getRating());
        assertEquals(screen.getString(R.string.comment_good_hint), content.getHint().toString());
    }

    @Test
    public void transferKeyPadFillsTheSixDigitPasswordAndItsDeleteKeyTakesOneBack() {
        ActivityController<TransferPopupWindowAty> controller = Robolectric.buildActivity(TransferPopupWindowAty.class,
                new Intent().putExtra("cashType", 1).putExtra("money", 10.0).putExtra("mobile", "13800000000")).setup();
        TransferPopupWindowAty screen = controller.get();
        Keyboard keyboard = screen.findViewById(R.id.KeyboardView_pay);
        PayEditText password = screen.findViewById(R.id.PayEditText_pay);
        // Collects every password the field reports as finished, to see whether and when the
        // six-digit field reports.
        final List<String> finished = new ArrayList<>();
        // Heard here instead of by the screen, whose listener sends the transfer.
        password.setOnInputFinishedListener(new PayEditText.InputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                finished.add(psw);
            }
        });

        // 1 to 5 are typed, << takes the 5 back and 0 is added, leaving 12340: five digits, so
        // nothing is reported yet.
        for (String key : new String[]{"1", "2", "3", "4", "5", "<<", "0"}) {
            key(keyboard, key).performClick();
        }
        assertTrue(finished.isEmpty());
        key(keyboard, "9").performClick();
        key(keyboard, "8").performClick();
        // The 9 completes 123409 and is the only report; the 8 pressed after it neither adds a
        // seventh digit nor reports again.
        assertEquals("[123409]", finished.toString());

        // The 完成 key closes the screen.
        key(keyboard, "完成").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void luckPanStopsOnTheNamedPrizeAndTheScreenSpinsOnlyOnce() {
        LuckPanAty screen = Robolectric.buildActivity(LuckPanAty.class).setup().get();
        LuckPanLayout layout = screen.findViewById(R.id.luckpan_layout);
        RotatePan pan = screen.findViewById(R.id.rotatePan);
        final List<Integer> stopped = new ArrayList<>();
        LuckPanLayout.AnimationEndListener recorder = new LuckPanLayout.AnimationEndListener() {
            @Override
            public void endAnimation(int position) {
                stopped.add(position);
            }
        };
        layout.setAnimationEndListener(recorder);

        // Asks the pan to stop at prize 3.
        layout.rotate(3, 2);
        layout.rotate(5, 2); // ignored: the pan is still turning
        // Five seconds of looper time lets the spin animation run to its end and call the end
        // listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[3]", stopped.toString());
        // 8 prizes of 45 degrees: prize 3 is at the top when the pan has turned 360 - 3 * 45
        assertEquals(225f, pan.getRotation() % 360, 0.01f);

        // The screen's GO button spins to a random prize and then no more.
        layout.setAnimationEndListener(screen);
        screen.findViewById(R.id.go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Whatever prize the screen draws, the pan rests on a multiple of 45 degrees, that is, on
        // a prize slot.
        assertEquals(0f, pan.getRotation() % 45, 0.01f);
        float rotation = pan.getRotation();
        // The second press must leave the rotation unchanged, because the screen spins only once.
        screen.findViewById(R.id.go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(rotation, pan.getRotation(), 0.01f);
    }

    @Test
    public void datePickerReturnsThePickedDateWithTheDayWheelFollowingTheMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePicker picker = new DatePicker(activity, 0);
        final List<String> picked = new ArrayList<>();
        // As the profile screen sets it up
        picker.setRange(1800, 2017);
        // Starting on day 31 lets the test see the day wheel pulled back when the month gets
        // shorter.
        picker.setSelectedItem(1990, 10, 31);
        picker.setOnDatePickListener(new DatePicker.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                picked.add(year + "-" + month + "-" + day);
            }
        });
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        // The depth-first search finds the wheels in layout order: year, month, day.
        NumberPicker year = wheels.get(0), month = wheels.get(1), day = wheels.get(2);
        assertEquals(31, day.getValue());

        // Year 2000 and then month 2 shrink the day wheel to 29 days, a leap February, and pull 31
        // down to 29; year 2001 then pulls it to 28, so the day wheel follows both the year and
        // the month.
        spin(year, 2000);
        spin(month, 2);
        assertEquals(29, day.getMaxValue());
        assertEquals(29, day.getValue());
        spin(year, 2001);
        assertEquals(28, day.getValue());

        // Confirming hands the listener year, month and day as text, with the month two digits
        // wide, and closes the dialog.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals("[2001-02-28]", picked.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jsonViewerShowsTheRecordedReplyAndAPlaceholderForNonJson() {
        // The reply is shown one row per line: the braces, each key line, and each array element
        // on its own row under a row that opens the array.
        GetDatasFormatDetailsAty screen = detailsOf("{\"status\":\"0\",\"data\":[1,true]}");
        assertEquals("[{, \"status\": \"0\",, \"data\": [, 1,, true, ], }]", lines(screen).toString());

        // A tap on the line opening the array folds it.
        RecyclerView tree = screen.findViewById(R.id.rv_json);
        // Row 2 is the line that opens the data array; the tree is laid out again after the click
        // so that the folded rows are the ones read.
        tree.getChildAt(2).performClick();
        layout(tree);
        assertEquals("[{, \"status\": \"0\",, \"data\": [...], }]", lines(screen).toString());

        // A reply that is not JSON shows a single tips object instead of the tree.
        assertEquals("[{, \"tips\": \"数据出错，详情请看下面\", }]", lines(detailsOf("<html>502</html>")).toString());
    }

    @Test
    public void stickyScrollViewPinsTheTaggedTabAndTouchesOnThePinnedCopyReachTheTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The content is a 300px header, a 100px tab and a 3000px filler in a window 1000px high,
        // built in code.
        StickyScrollView scroll = new StickyScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final List<String> clicked = new ArrayList<>();
        View header = clickable(activity, "header", clicked);
        View tab = clickable(activity, "tab", clicked);
        content.addView(header, new LinearLayout.LayoutParams(-1, 300));
        content.addView(tab, new LinearLayout.LayoutParams(-1, 100));
        content.addView(new View(activity), new LinearLayout.LayoutParams(-1, 3000));
        scroll.addView(content);
        activity.setContentView(scroll, new FrameLayout.LayoutParams(-1, 1000));
        // As the eat-shop screen marks its tab bar after the content is built
        tab.setTag("sticky");
        // The sticky tag is only noticed when notifyStickyAttributeChanged is called, so the tag
        // is set first.
        scroll.notifyStickyAttributeChanged();
        layout(scroll);

        // Before scrolling, y 50 is in the header. At scroll 800 the tab (300 to 400) has gone
        // above the top and is pinned at 0 to 100, so a tap at y 50 reaches the tab. A tap at y
        // 150 lands at content y 950, in the filler, which has no listener, so only header and tab
        // are recorded.
        tap(scroll, 50);
        scroll.scrollTo(0, 800);
        tap(scroll, 50);
        tap(scroll, 150);
        assertEquals("[header, tab]", clicked.toString());
    }

    @Test
    public void xEditTextGroupsACardNumberAndGivesItBackWithoutSeparators() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XEditText card = new XEditText(activity);
        activity.setContentView(card);
        card.setPattern(new int[]{4, 4, 4, 4, 4}); // as the bank card screen sets it

        // 23 digits against a 4-4-4-4-4 pattern: the five groups take 20 digits, the last three
        // are dropped, and a space goes between groups.
        card.setText("62220202001122334455667");
        assertEquals("6222 0202 0011 2233 4455", card.getText().toString());
        assertEquals("62220202001122334455", card.getNonSeparatorText());

        // A backspace just after a separator removes the digit before it.
        card.getText().delete(9, 10);
        // Index 9 is the space after 0202, so the 2 before it goes, leaving 19 digits (6222020
        // followed by 001122334455), which are grouped again.
        assertEquals("6222 0200 0112 2334 455", card.getText().toString());
    }

    @Test
    public void agreementDialogRefusedClosesTheWelcomeScreen() {
        // (Accepting is taken by StartTest's launch.)
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The agreement dialog opens while the welcome screen is set up, so it is the latest
        // dialog.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(welcome.isFinishing());
        // The flag reads true when read with a default of true, so refusing leaves no false stored
        // under that key.
        assertTrue(SpUtils.getBoolean(welcome, "argeemate_itp", true));
    }

    @Test
    public void loadingDialogReadsLoadingUnlessGivenAnEmptyMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog plain = new LoadingDialog(activity);
        plain.show();
        TextView text = plain.findViewById(R.id.tv_loading_dialog_content);
        // Without a message the dialog shows its default loading text and the text view is
        // visible.
        assertEquals("加载中...", text.getText().toString());
        assertTrue(text.isShown());

        LoadingDialog spinnerOnly = new LoadingDialog(activity, ""); // as the fragments make it
        spinnerOnly.show();
        // An empty message hides the text, leaving only the spinner.
        assertEquals(View.GONE, spinnerOnly.findViewById(R.id.tv_loading_dialog_content).getVisibility());
    }

    @Test
    public void singleLineTagCloudKeepsOneArrowAndOneMoreViewOverRelayouts() {
        TagCloudView cloud = singleLineCloud("火锅", "奶茶", "烧烤");
        // Laying out twice checks that the arrow and the more view are added only once: three tags
        // plus those two.
        layout(cloud);
        layout(cloud);
        assertEquals(3 + 2, cloud.getChildCount());
    }

    @Test
    public void singleLineTagCloudsMoreTextTakesTheTagFontSizeInPixels() {
        TagCloudView cloud = singleLineCloud("火锅");
        layout(cloud);
        assertEquals(24f, findText(cloud, " … ").getTextSize(), 0f); // the default tag font size, 24px
    }

    /**
     * Each hot word is a bean with only its name set; singleLine is switched on after the tags are
     * given, and only then is the cloud put on screen.
     */
    private static TagCloudView singleLineCloud(String... names) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagCloudView cloud = new TagCloudView(activity);
        List<SearchHotwordsBean> words = new ArrayList<>();
        for (String name : names) {
            SearchHotwordsBean word = new SearchHotwordsBean();
            word.setName(name);
            words.add(word);
        }
        cloud.setTags(words);
        cloud.singleLine(true);
        activity.setContentView(cloud);
        return cloud;
    }

    private static GetDatasFormatDetailsAty detailsOf(String reply) {
        GetDatasFormatInfo info = new GetDatasFormatInfo();
        info.setUrl("http://127.0.0.1/x");
        info.setDownloatDatas(reply);
        GetDatasFormatDetailsAty screen = Robolectric.buildActivity(GetDatasFormatDetailsAty.class,
                new Intent().putExtra("datas", info)).setup().get();
        // Laid out once here so the JSON rows exist before lines() reads them.
        layout(screen.findViewById(R.id.rv_json));
        return screen;
    }

    private static List<String> lines(Activity screen) {
        RecyclerView tree = screen.findViewById(R.id.rv_json);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(); i++) {
            lines.add(((TextView) tree.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /**
     * Idles the main looper first so posted work is done, then measures exactly 720x1000 pixels
     * and lays out at the origin; RecyclerView children exist only after this.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1000);
    }

    /**
     * NumberPicker.setValue does not call the change listener, so the listener is called by hand
     * with the old and new values.
     */
    private static void spin(NumberPicker wheel, int value) {
        // what a NumberPicker does when the user turns it
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Sends a down and an up at the same moment at x, halfway down the view, straight to the view
     * itself.
     */
    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Taps at x 10 and the given y, then idles the looper, because a View runs its click from a
     * task posted on the up event.
     */
    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(Activity activity, final String name, final List<String> clicked) {
        View view = new View(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(name);
            }
        });
        return view;
    }

    private static TextView key(View keyboard, String label) {
        return findText(keyboard, label);
    }

    /**
     * Returns the first TextView in depth-first order whose text matches exactly, and throws an
     * AssertionError naming the text if there is none.
     */
    private static TextView findText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView v : views) {
            if (text.equals(v.getText().toString())) return v;
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Walks the tree depth first and checks each parent before its children, so results come in
     * layout order.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
