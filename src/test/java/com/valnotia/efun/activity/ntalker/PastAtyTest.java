package com.valnotia.efun.activity.ntalker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.home.WebViewHomeAtyTest;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The customer chat, which cannot be reached here, asked for from the chat
 * notification, a goods page, the personal page's service dialog and a web page: the app says it is unreachable.
 */
@RunWith(RobolectricTestRunner.class)
public class PastAtyTest {

    @Test
    public void eachWayIntoTheChatSaysItCannotBeReached() throws Exception {
        Personal.newUserLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The main screen listens to the chat service.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Personal.settle(200);
        AccountTest.toast();
        String unreachable = app.getString(R.string.chat_unreachable);

        // As the unread-message notification opens it.
        PastAty past = Robolectric.buildActivity(PastAty.class, new Intent(app, PastAty.class)
                .putExtra("title", "一折购客服").putExtra("settingid", "eq_1000_9999")).setup().get();
        AccountTest.settle();
        assertTrue(past.isFinishing());
        assertEquals(unreachable, AccountTest.toast());

        // As the goods page's contact button does, with the seller the server named.
        SellerChat.toCallSeller("eq_1000_9999", "蓝牙耳机", 1);
        AccountTest.settle();
        assertEquals(unreachable, AccountTest.toast());

        Dialog service = CommonUtils.showServiceDialog(main);
        service.show();
        service.findViewById(R.id.tv_servce_help).performClick();
        AccountTest.settle();
        assertEquals(unreachable, AccountTest.toast());
        assertTrue(!service.isShowing());

        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, new Intent(app, WebViewHomeAty.class)
                .putExtra("url", StubServer.host("cac") + "ca/index")).setup().get();
        WebViewHomeAtyTest.js(page, "toCustomer", "1", "eq_1000_9999");
        assertEquals(unreachable, AccountTest.toast());
    }
}
