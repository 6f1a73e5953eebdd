package com.valnotia.efun.fragment;

import static com.valnotia.efun.activity.login.AccountTest.settle;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.Me;
import com.valnotia.efun.activity.personal.address.AddressManagerActivity;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.activity.personal.profile.ProfileMainActivity;
import com.valnotia.efun.activity.personal.safe.AccountSafeActivity;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.consignment.cash.NameCashAty;
import com.valnotia.efun.utils.BadgeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import server.Store;

/**
 * The personal tab of the main screen, logged in, against the backend stand-in: the user's name and
 * head, the order counts on their badges, and the entries that open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private MainActivity main;

    @Test
    public void thePersonalTabShowsTheUserAndItsEntriesOpenTheirScreens() throws Exception {
        JSONObject user = Me.newUser();
        user.put("avatarImg", "avatar/demo.png");
        for (String state : new String[]{"unreceived", "unreceived", "unevaluated"}) {
            JSONObject order = new JSONObject();
            order.put("userId", user.get("userId"));
            order.put("state", state);
            Store.get().list("orders").add(order);
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        settle();
        ((ViewGroup) main.findViewById(R.id.commontab_main)).getChildAt(4).performClick();
        settle();

        assertEquals(user.getString("userName"), ((TextView) main.findViewById(R.id.tv_personal_fragment_username)).getText().toString());
        // The head is the user's avatar image, loaded from the image host.
        ImageView head = main.findViewById(R.id.img_login);
        for (int i = 0; i < 200 && !(head.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(25);
            settle();
        }
        // Glide fades from the placeholder to the loaded picture.
        assertTrue(((TransitionDrawable) head.getDrawable()).getDrawable(1) instanceof GlideDrawable);
        assertEquals("2", badge(R.id.iv_personal_take));
        assertEquals("1", badge(R.id.iv_personal_evaluate));

        opens(main.findViewById(R.id.tv_personal_fragment_username), ProfileMainActivity.class);
        assertEquals(2, opens(main.findViewById(R.id.lin_personal_order_get), MyIndentActivity.class).getIntExtra("ORDER_STATUS", 0));
        assertTrue(opens(main.findViewById(R.id.layout_wallet), WebViewHomeAty.class).getStringExtra("url")
                .endsWith("user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token));
        assertEquals(3, opens(item("红包"), WalletActivity.class).getIntExtra("TYPE", 0));
        opens(item("我的钱包"), WalletActivity.class);
        opens(item("收货地址"), AddressManagerActivity.class);
        opens(item("个人资料"), ProfileMainActivity.class);
        opens(item("账号安全"), AccountSafeActivity.class);
        // The consignment entry (titled as the server names it) asks for a real name first.
        opens(item(Store.get().data.getJSONObject("caEntries").getJSONObject("consignActive").getString("title")), NameCashAty.class);
        assertEquals("请先实名认证", toast());
    }

    /** Taps the view and returns the intent of the screen it opened. */
    private Intent opens(View view, Class<?> screen) {
        view.performClick();
        settle();
        return started(main, screen);
    }

    /** The entry of the personal grid with that title. */
    private View item(String title) {
        RecyclerView grid = main.findViewById(R.id.recycler_list_h);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.tv_msg)).getText().toString())) return child;
        }
        throw new AssertionError("no entry " + title);
    }

    /** The count of the badge that BadgeUtils drew on the view, or "" when it has none. */
    private String badge(int id) throws Exception {
        Field badges = BadgeUtils.class.getDeclaredField("badges");
        badges.setAccessible(true);
        Drawable badge = ((Map<View, Drawable>) badges.get(null)).get(main.findViewById(id));
        if (badge == null) return "";
        Field text = badge.getClass().getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(badge);
    }
}
