/*
 * Tests the QR scanner screen on Robolectric's fake camera and surface. One test feeds a real NV21
 * frame containing a QR code through the preview callback and waits for the decode thread to open
 * the goods page. Other tests call handleDecode directly with texts that lead to shops, web pages,
 * payment or an EventBus reply, and check how the camera is held across pause, resume and the
 * permission dialog. The scanner opens the camera only after its preview surface reports
 * surfaceCreated, so the tests call the holder's callbacks themselves.
 */
package com.valnotia.efun.qrcode.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valnotia.efun.Backend;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The scanner as the main screen's scan tab and the return-scan screens open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZxingScannerAtyTest {

    /**
     * Holds the MessageEvents posted while this test instance is registered on the default
     * EventBus; only the decoded-text test registers it.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * Covers the full camera path: camera info and permission, surface creation, one preview
     * frame, a background decode, and the goods page opening.
     */
    @Test
    public void aQrCodeInACameraFrameOpensTheGoodsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // The fake camera must be registered and the permission granted before the activity is
        // built, or surfaceCreated cannot open the camera.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        ActivityController<ZxingScannerAty> screen = Robolectric.buildActivity(ZxingScannerAty.class,
                new Intent(app, ZxingScannerAty.class)).setup();
        ZxingScannerAty scanner = screen.get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // The fake surface never reports itself created, so each callback is called by hand; this
        // is what opens the camera and starts the preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera object is private to the camera manager and is read by reflection to check
        // its shadow.
        Camera camera = ReflectionHelpers.getField(scanner.getCameraManager(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        // One NV21 preview frame whose luminance plane shows the code in its middle.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-resolution luminance plane (width × height bytes) followed by a
        // half-size chroma plane, hence the factor 3/2.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // White fill means any byte not set to 0 below is a light module or background.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        BitMatrix qr = new QRCodeWriter().encode("https://m.efun.example/goods?productId=3\n",
                BarcodeFormat.QR_CODE, 180, 180);
        // Centres the 180 × 180 code. For a 640 × 480 preview, for example, left = 230 and top =
        // 150.
        int left = (size.width - 180) / 2, top = (size.height - 180) / 2;
        for (int y = 0; y < 180; y++) {
            for (int x = 0; x < 180; x++) {
                // Only the luminance plane is written: the byte at row top + y and column left + x
                // goes black for each dark module.
                if (qr.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        Intent goods = null;
        // Decoding runs on another thread, so the main looper is polled for up to 200 × 10 ms
        // until an activity start appears.
        for (int i = 0; i < 200 && goods == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            goods = shadowOf(scanner).getNextStartedActivity();
        }
        assertNotNull("no decode", goods);
        assertEquals(EfunGoodsAty.class.getName(), goods.getComponent().getClassName());
        // The product id comes from the productId query parameter even though the encoded text
        // ends in a newline.
        assertEquals(3, goods.getIntExtra("PRODUCT_ID", 0));
        assertEquals("扫一扫", goods.getStringExtra("TURN_FROM"));
        assertTrue(scanner.isFinishing());
        screen.pause(); // stops the decode thread and releases the camera
        assertTrue(shadowOf(camera).isReleased());
    }

    /**
     * Each scan call builds a fresh scanner, so the extras given to one case do not carry into the
     * next.
     */
    @Test
    public void decodedTextsOpenShopsWebPagesOrGoBackAsEvents() throws Exception {
        // Shop codes are looked up on the server, so the app is pointed at the backend stub first.
        Backend.pointAppAtIt(RuntimeEnvironment.getApplication());
        // The test object is registered to receive the return-screen event, and the finally block
        // removes it so the default bus does not keep it after this test.
        EventBus.getDefault().register(this);
        try {
            // A shop code is looked up: a Plus shop (type 3) opens the Plus shop page.
            Intent next = scan(new Intent(), "https://m.efun.example/s?shopId=P2001");
            assertEquals(EfunPlusShopAty.class.getName(), next.getComponent().getClassName());
            assertEquals("P2001", next.getStringExtra("SHOP_ID"));
            assertEquals(23, next.getIntExtra("TURN_FROM", 0));

            // An eat shop's table code opens the eat shop with the table.
            next = scan(new Intent(), "https://m.efun.example/s?shopId=E1001&tableNumber=A8&tableId=7");
            assertEquals(EatShopMainAty.class.getName(), next.getComponent().getClassName());
            assertEquals("E1001", next.getStringExtra("SHOP_ID"));
            assertEquals("A8", next.getStringExtra("tableNumber"));
            assertEquals("7", next.getStringExtra("tableId"));

            // Any other link opens the web page; a code asking for WeChat only says so.
            next = scan(new Intent(), "https://m.efun.example/news");
            assertEquals(WebViewHomeAty.class.getName(), next.getComponent().getClassName());
            assertEquals("https://m.efun.example/news", next.getStringExtra("url"));
            // A code that requires WeChat starts nothing and only shows the toast checked next.
            assertEquals(null, scan(new Intent(), "https://pay.example/?isWx=1"));
            assertEquals("请使用微信扫码", ShadowToast.getTextOfLatestToast());

            // From the home ad's scan entry (turnFrom 110) a shop code goes straight to payment.
            next = scan(new Intent().putExtra("turnFrom", 110), "https://m.efun.example/s?shopId=P2001&waiterId=5");
            assertEquals(EfunPlusPayAty.class.getName(), next.getComponent().getClassName());
            assertEquals("P2001", next.getStringExtra("SHOP_ID"));
            assertEquals("5", next.getStringExtra("WAITER_ID"));

            // The return screen's code (SentBackAty: 7408) gets the text back as the event's tag.
            assertEquals(null, scan(new Intent().putExtra("eventReturn", 7408), "SF1234567890"));
            MessageEvent back = events.get(events.size() - 1);
            assertEquals(7408, back.code);
            assertEquals("SF1234567890", back.tag);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void theScannerClosesAfterFiveMinutesWithoutADecode() {
        // No camera is set up here; only the close timer is under test.
        ZxingScannerAty scanner = Robolectric.buildActivity(ZxingScannerAty.class,
                new Intent(RuntimeEnvironment.getApplication(), ZxingScannerAty.class)).setup().get();
        // Still open after four minutes and finishing after the fifth, so the timeout falls after
        // 4 minutes and no later than 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(scanner.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(scanner.isFinishing());
    }

    /** Opens the scanner with the extras, hands it a decoded text; returns the screen it started. */
    private Intent scan(Intent extras, String text) throws Exception {
        // Puts the scanner class on the caller's intent so it keeps its extras, then builds the
        // scanner.
        Application app = RuntimeEnvironment.getApplication();
        ZxingScannerAty scanner = Robolectric.buildActivity(ZxingScannerAty.class,
                extras.setClass(app, ZxingScannerAty.class)).setup().get();
        // Skips the camera by calling the decode result handler directly, with no bitmap and a
        // scale of 1.
        scanner.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null, 1f);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        // Only shop texts need a server lookup before the next screen opens, so only they are
        // polled for up to about 2 s; other texts are read at once.
        for (int i = 0; i < 200 && next == null && text.contains("shopId"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(scanner).getNextStartedActivity();
        }
        // Every decoded text, whether or not it opens a screen, closes the scanner.
        assertTrue(scanner.isFinishing());
        return next;
    }

    @Test
    public void thePreviewComesBackAfterADialogCoveredTheScanner() {
        ActivityController<ZxingScannerAty> screen = withCamera(true);
        ZxingScannerAty scanner = screen.get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
            // surfaceChanged gives the surface a size, 720 × 1280, as a real preview would after
            // it is created.
            callback.surfaceChanged(preview.getHolder(), PixelFormat.OPAQUE, 720, 1280);
        }
        screen.pause().resume(); // the surface stays while a dialog covers the screen
        // The camera stays open after pause and resume, as it would when a dialog covered the
        // screen.
        assertTrue(scanner.getCameraManager().isOpen());
    }

    @Test
    public void grantingTheCameraOnFirstLaunchLeavesNoCameraHeld() {
        // No permission is granted at first, so surfaceCreated leads to the permission request
        // instead of an open camera.
        ActivityController<ZxingScannerAty> screen = withCamera(false);
        ZxingScannerAty scanner = screen.get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder()); // asks for the camera
        }
        screen.pause(); // the permission dialog covers the scanner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Returns a granted result to the scanner as the system would once the dialog closes; 81
        // is the request code passed here.
        scanner.onRequestPermissionsResult(81, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera held right after the grant, taken before resume.
        Camera first = ReflectionHelpers.getField(scanner.getCameraManager(), "camera");
        screen.resume();
        // The resume releases the camera taken during the grant and then holds an open camera of
        // its own.
        assertTrue(shadowOf(first).isReleased());
        assertTrue(scanner.getCameraManager().isOpen());
    }

    /**
     * Registers one back-facing camera and builds the scanner, granting the camera permission only
     * when asked.
     */
    private ActivityController<ZxingScannerAty> withCamera(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ZxingScannerAty.class, new Intent(app, ZxingScannerAty.class)).setup();
    }
}
