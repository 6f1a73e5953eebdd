/*
 * Robolectric tests of activating the payment channels, the real-name form and the bank cards,
 * driving the screens and reading the results back from the server Store. Each test logs in a
 * fresh user, puts any real name it needs straight into the store with Cash.realName, then walks
 * the screens in the order a user would. Screens opened by other screens are built from the intent
 * that was started, and answers that come back from pickers are posted on the EventBus as
 * MessageEvents. The outcome is checked in the toast, in which screens finish and in the user's
 * entries in the store.
 */
package com.valnotia.efun.consignment.cash;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static com.valnotia.efun.activity.login.AccountTest.wrong;
import static com.valnotia.efun.consignment.cash.Cash.of;
import static com.valnotia.efun.consignment.cash.Cash.rows;
import static com.valnotia.efun.consignment.cash.Cash.settle;
import static com.valnotia.efun.consignment.cash.Cash.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.efuneat.EatOrders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/**
 * The cash account's activation (the personal page's entry), the real name and the bank cards,
 * through the screens of consignment/cash against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CashAccountTest {
    /**
     * The identity number shared by the stored real names and the forms, so that the server's name
     * and number checks match.
     */
    private static final String ID = "440106199203040056";
    private Application app;
    private JSONObject user;
    /**
     * Events caught by onEvent, but only while the test is registered on the EventBus.
     */
    private final List<MessageEvent> picked = new ArrayList<>();

    /**
     * Collects every MessageEvent posted while this test is registered.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        picked.add(event);
    }

    /**
     * Each test gets its own user, so entries that Cash.of reads from the store belong to that
     * test alone.
     */
    @Before
    public void setUp() throws Exception {
        user = Cash.loggedInUser();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void channelsShowTheirStateAndAreActivatedBySmsCodeAndByBankAccount() throws Exception {
        // The real name is stored on the server first; the listing receives the same name and
        // number in the intent.
        Cash.realName(user, "王五", ID);
        // As the personal page opens it with the real name that the server sends.
        ActivateInfo info = new ActivateInfo();
        info.setApplyName("王五");
        info.setIdcard(ID);
        // The listing is kept as a controller so that pause and resume can make it reload its rows
        // after each activation.
        ActivityController<ActivateListAty> listing = Robolectric.buildActivity(ActivateListAty.class,
                new Intent(app, ActivateListAty.class).putExtra("MODE_INFO", info)).setup();
        RecyclerView channels = listing.get().findViewById(R.id.recycler_list);
        // Both channels start inactive; each row contributes its name and then its state.
        assertEquals("[分账通银行存管账户, 未激活, 连连支付账户, 未激活]", rows(channels).toString());

        // 连连: the phone is verified with the SMS code it gets.
        String phone = user.getString("mobile");
        // Row 1 is the 连连 channel.
        channels.getChildAt(1).performClick();
        LianPhoneAty lian = Robolectric.buildActivity(LianPhoneAty.class, started(listing.get(), LianPhoneAty.class)).setup().get();
        text(lian, R.id.et_phone, phone);
        click(lian, R.id.tv_get_num);
        assertEquals("验证码已发送", toast());
        // A code that differs from the one the server sent must be refused, and the screen stays
        // open.
        text(lian, R.id.et_quck_code, wrong(StubServer.smsCode(phone)));
        click(lian, R.id.tv_add);
        assertEquals("验证码错误", toast());
        text(lian, R.id.et_quck_code, StubServer.smsCode(phone));
        click(lian, R.id.tv_add);
        // With the right code the phone screen opens the 连连 page with the phone as regPhone and
        // then finishes.
        assertEquals(ApiUrls.ConsignUrls.lianlianOpenUrl + "?regPhone=" + phone,
                started(lian, WebViewHomeAty.class).getStringExtra("url"));
        assertTrue(lian.isFinishing());

        // 分账通: a bank of the list and the account, with the real name filled in.
        listing.pause().resume();
        // After the reload only the 连连 row has changed, now offering to take cash.
        assertEquals("[分账通银行存管账户, 未激活, 连连支付账户, 去提现]", rows(channels).toString());
        // Row 0 is the 分账通 channel.
        channels.getChildAt(0).performClick();
        ActivateAty activate = Robolectric.buildActivity(ActivateAty.class, started(listing.get(), ActivateAty.class)).setup().get();
        // The name and number from the listing's ActivateInfo are already filled into the form.
        assertEquals("王五", textOf(activate, R.id.et_account_name));
        assertEquals(ID, textOf(activate, R.id.et_bank_idno));
        click(activate, R.id.layout_code);
        // The bank list is its own screen, started by the bank field.
        CodeDialogListAty banks = Robolectric.buildActivity(CodeDialogListAty.class,
                started(activate, CodeDialogListAty.class)).setup().get();
        RecyclerView bankRows = banks.findViewById(R.id.recycler_list);
        // Lets the bank list lay out its rows before one is clicked.
        settle();
        bankRows.getChildAt(4).performClick(); // 交通银行
        settle();
        assertEquals("交通银行", textOf(activate, R.id.et_bank_name));
        text(activate, R.id.et_bank_no, "6222600012349876");
        text(activate, R.id.et_mobile, phone);
        // Submitting activates the account and opens a page whose url ends with the account
        // number.
        click(activate, R.id.tv_add);
        assertEquals("分账通账户已激活", toast());
        assertTrue(started(activate, WebViewHomeAty.class).getStringExtra("url").endsWith("accountNo=6222600012349876"));

        listing.pause().resume();
        assertEquals("[分账通银行存管账户, 已激活, 连连支付账户, 去提现]", rows(channels).toString());
        // The activations are in the order they were made: 连连 first, then 分账通.
        List<JSONObject> done = of("channelActivations", user);
        assertEquals(phone, done.get(0).getString("regPhone"));
        // The bank code stored for the bank chosen at row 4.
        assertEquals("100006", done.get(1).getString("bankCode"));
        // The account's card is among the user's cards, marked as the 分账通 one.
        assertEquals(8, of("bankCards", user).get(0).getIntValue("targetType"));
    }

    /**
     * Fills the real-name form through its country search, its type popup and two photos, then
     * checks the record the server keeps.
     */
    @Test
    public void realNameWithCountryTypeAndPhotosIsKeptOnTheServer() throws Exception {
        NameCashAty form = Robolectric.buildActivity(NameCashAty.class, new Intent(app, NameCashAty.class)).setup().get();
        // The country field opens the search screen; typing filters the countries down to one row.
        click(form, R.id.layout_search);
        SearchAddressAty search = Robolectric.buildActivity(SearchAddressAty.class, started(form, SearchAddressAty.class)).setup().get();
        text(search, R.id.et_search, "香港");
        RecyclerView countries = search.findViewById(R.id.recycler_list);
        assertEquals("[中国香港]", rows(countries).toString());
        // The click must land on the row's name view for the choice to reach the form.
        countries.getChildAt(0).findViewById(R.id.tv_name).performClick();
        settle();
        assertEquals("中国香港", textOf(form, R.id.et_country));

        click(form, R.id.layout_type_select);
        // The type choices are shown in a popup window, not in a new screen.
        RecyclerView types = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        assertEquals("[身份证, 护照, 港澳通行证, 台湾通行证]", rows(types).toString());
        // Row 2 is picked; the server stores it as card type 3, one more than the row's position.
        types.getChildAt(2).performClick();
        settle();
        assertEquals("港澳通行证", textOf(form, R.id.tv_type_value));
        text(form, R.id.et_name, "陈小明");
        text(form, R.id.et_no, "H12345678");
        // Each photo returns only its file name, which the stored image paths must end with.
        String face = photo(form, R.id.img_card_1, "face.png"), back = photo(form, R.id.img_card_2, "back.png");
        click(form, R.id.tv_commit);
        assertEquals("实名认证已提交", toast());
        assertTrue(form.isFinishing());

        JSONObject kept = of("realNames", user).get(0);
        // The country search stored HK as the nationality value of the picked entry.
        assertEquals("[HK, 3, 陈小明, H12345678]", Arrays.asList(kept.get("nationalityValue"), kept.get("cardType"),
                kept.get("applyName"), kept.get("idcard")).toString());
        assertTrue(kept.getString("idcardFaceImage").endsWith(face));
        assertTrue(kept.getString("idcardBackImage").endsWith(back));
    }

    /**
     * Sets the country and the type by posting the events directly, then fills all three photo
     * slots.
     */
    @Test
    public void theThirdCardPhotoIsKeptWithTheRealName() throws Exception {
        NameCashAty form = Robolectric.buildActivity(NameCashAty.class, new Intent(app, NameCashAty.class)).setup().get();
        NationalInfo china = new NationalInfo();
        china.setNationalityValue("CN");
        china.setNationalityLavel("中国");
        // As the country search and the type popup hand back their choice.
        EventBus.getDefault().post(new MessageEvent(null, 1022, china));
        // Card type 1 is posted for the type popup's choice.
        EventBus.getDefault().post(new MessageEvent(null, 5012, 1));
        text(form, R.id.et_name, "陈小明");
        text(form, R.id.et_no, ID);
        photo(form, R.id.img_card_1, "face.png");
        photo(form, R.id.img_card_2, "back.png");
        // The third slot is kept by the server in the idcardBackImage2 field.
        String third = photo(form, R.id.img_card_3, "hand.png");
        click(form, R.id.tv_commit);
        assertEquals("实名认证已提交", toast());
        assertTrue(of("realNames", user).get(0).getString("idcardBackImage2").endsWith(third));
    }

    /** Taps the photo slot and hands back a picked file, as the image picker posts it. */
    private String photo(NameCashAty form, int slot, String name) throws Exception {
        // Tapping the slot must start the image picker; started reads that intent.
        click(form, slot);
        Intent pick = started(form, MultiImageSelectorActivity.class);
        // A small real file is written to the cache dir so the form has something to upload.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes("UTF-8"));
        }
        // The picker's answer is posted with the event code that the form put in the
        // "return_event" extra (0 if absent), carrying a list holding the one file path.
        EventBus.getDefault().post(new MessageEvent(null, pick.getIntExtra("return_event", 0),
                new ArrayList<>(Arrays.asList(file.getPath()))));
        settle();
        // The name, not the full path, is returned for the suffix checks.
        return name;
    }

    /**
     * Binds a card in the name of the stored real name, sees it listed with a masked number, picks
     * it in picking mode and deletes it.
     */
    @Test
    public void cardBoundInTheNameOfTheRealNameIsListedPickedAndDeleted() throws Exception {
        // 李四 matches the account name that fill types, so the bind is accepted.
        Cash.realName(user, "李四", ID);
        ActivityController<CardListAty> listing = Robolectric.buildActivity(CardListAty.class,
                new Intent(app, CardListAty.class)).setup();
        RecyclerView cards = listing.get().findViewById(R.id.recycler_list);
        // The new user has no cards yet, so the list shows no text.
        assertEquals("[]", rows(cards).toString());
        // The add button starts the bind screen, which is built from that intent.
        click(listing.get(), R.id.tv_add);
        BindCardAty bind = Robolectric.buildActivity(BindCardAty.class, started(listing.get(), BindCardAty.class)).setup().get();
        fill(bind);
        click(bind, R.id.tv_add);
        assertEquals("绑定成功", toast());
        assertTrue(bind.isFinishing());
        JSONObject card = of("bankCards", user).get(0);
        // The server keeps the fields as they were typed, with the holder name as account_name.
        assertEquals("[中国建设银行, 深圳南山支行, 6217000012344321, 李四]", Arrays.asList(card.get("bank_name"),
                card.get("branch_bank"), card.get("account_no"), card.get("account_name")).toString());

        listing.pause().resume();
        // After the reload the row shows the bank and the number masked down to its last four
        // digits.
        assertEquals("[中国建设银行, ****  ****  ****  4321]", rows(cards).toString());

        // Picking, as the quick pay screens open the list: the card goes back as event 5022.
        CardListAty pick = Robolectric.buildActivity(CardListAty.class,
                new Intent(app, CardListAty.class).putExtra("card_come", 1)).setup().get();
        // Registered only around the click, so picked holds just the event that click posts.
        EventBus.getDefault().register(this);
        try {
            ((ViewGroup) pick.findViewById(R.id.recycler_list)).getChildAt(0).performClick();
        } finally {
            // Unregistering in finally keeps a failed click from leaving this test subscribed.
            EventBus.getDefault().unregister(this);
        }
        // The event's data is the clicked card, and the picking screen closes.
        assertEquals(5022, picked.get(0).code);
        assertEquals("6217000012344321", ((CardInfo) picked.get(0).data).getAccount_no());
        assertTrue(pick.isFinishing());

        // The delete icon opens a confirm dialog; its OK button deletes the card on the server.
        EatOrders.click(cards.getChildAt(0).findViewById(R.id.img_delect));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals("[]", rows(cards).toString());
        // The card is gone both from the screen and from the store.
        assertTrue(of("bankCards", user).isEmpty());
    }

    /**
     * A bind is refused twice: first with no real name, then with a real name that differs from
     * the holder typed in the form.
     */
    @Test
    public void cardIsRefusedWithoutARealNameOrInAnotherName() throws Exception {
        BindCardAty bind = Robolectric.buildActivity(BindCardAty.class, new Intent(app, BindCardAty.class)).setup().get();
        fill(bind);
        click(bind, R.id.tv_add);
        // With no real name the server refuses, and the real-name form is expected to have been
        // started.
        assertEquals("请先完成实名认证", toast());
        started(bind, NameCashAty.class);

        // 李思 differs from 李四 in fill, so the same form is refused for the name.
        Cash.realName(user, "李思", ID);
        click(bind, R.id.tv_add);
        assertEquals("持卡人信息与实名信息不一致", toast());
        assertTrue(!bind.isFinishing());
        // A refused bind keeps the screen open and stores no card.
        assertTrue(of("bankCards", user).isEmpty());
    }

    /**
     * Types one complete card for 李四 with the shared identity number and the user's own mobile.
     */
    private void fill(BindCardAty bind) {
        text(bind, R.id.et_account_name, "李四");
        text(bind, R.id.et_bank_idno, ID);
        text(bind, R.id.et_bank_no, "6217000012344321");
        text(bind, R.id.et_bank_name, "中国建设银行");
        text(bind, R.id.et_branck_name, "深圳南山支行");
        text(bind, R.id.et_mobile, user.getString("mobile"));
    }
}
