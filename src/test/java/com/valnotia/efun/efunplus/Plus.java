package com.valnotia.efun.efunplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Test helper of the Efun Plus tests: a shop opened by its scanned code, texts, orders on the server. */
public final class Plus {
    private Plus() {
    }

    /** Scans the code of a shop in the scanner (the main screen's scan tab) and returns the screen it opens. */
    public static Intent scan(String code) {
        ZxingScannerAty scanner = Robolectric.buildActivity(ZxingScannerAty.class,
                new Intent(RuntimeEnvironment.getApplication(), ZxingScannerAty.class)).setup().get();
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null, 1f);
        Eat.settle(100);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        if (next == null) throw new AssertionError("the scanner opened nothing");
        return next;
    }

    /** The Plus shop page of P2001 as its scanned code opens it, loaded. */
    public static EfunPlusShopAty shop() {
        Intent open = scan("https://m.efun.example/s?shopId=P2001");
        EfunPlusShopAty shop = Robolectric.buildActivity(EfunPlusShopAty.class, open).setup().get();
        Eat.settle(300);
        return shop;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user's newest Plus order on the server. */
    public static JSONObject lastOrder(int userId) {
        JSONObject last = null;
        for (Object o : Store.get().list("plusOrders")) {
            if (((JSONObject) o).getIntValue("userId") == userId) last = (JSONObject) o;
        }
        return last;
    }

    /** Opens a screen as its caller does. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Eat.settle(300);
        return activity;
    }
}
