/*
 * Follows one piece of feedback from the settings screen to its reply. The form checks the typed
 * captcha against form.code on the screen itself, so a wrong code sends nothing, while the code in
 * lower case is accepted. mine then finds the sent feedback in the store by user id. Setting
 * status and replyContent on that stored object plays the staff's answer, which the list and the
 * detail screen then show.
 */
package com.valnotia.efun.activity.personal.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.activity.personal.setting.SettingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import server.Store;

/** Feedback sent from the settings, listed, and its detail with the staff's reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackSentIsListedAndItsDetailShowsTheReply() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingMainActivity.class)).setup().get();
        AccountTest.click(settings, R.id.tv_personal_feedback);
        FeedbackAty form = Robolectric.buildActivity(FeedbackAty.class, AccountTest.started(settings, FeedbackAty.class)).setup().get();
        AccountTest.text(form, R.id.et_feedback_theme, "支付问题");
        AccountTest.text(form, R.id.et_feedback_content, "付款后订单仍显示待付款");
        // The captcha the screen drew, typed wrong first: checked on the screen, nothing is sent.
        AccountTest.text(form, R.id.et_feedback_code, form.code + "x");
        AccountTest.click(form, R.id.btn_feedback_commit);
        assertEquals(form.getString(R.string.feedback_code_eorro), AccountTest.toast());
        // The store holds no feedback of this user, so nothing was sent.
        assertTrue(mine(user) == null);

        // The lower-cased code passes, so the check does not depend on case.
        AccountTest.text(form, R.id.et_feedback_code, form.code.toLowerCase());
        AccountTest.click(form, R.id.btn_feedback_commit);
        JSONObject sent = mine(user);
        assertEquals("支付问题", sent.getString("title"));
        assertEquals("付款后订单仍显示待付款", sent.getString("content"));
        assertTrue(form.isFinishing());

        // The staff answer on the server.
        sent.put("status", 1);
        sent.put("replyContent", "已为您处理，请刷新订单");
        // Opened as the finished form started it, the list shows the title, the replied label and
        // the time the server put on the feedback.
        FeedbackListAty list = Robolectric.buildActivity(FeedbackListAty.class,
                AccountTest.started(form, FeedbackListAty.class)).setup().get();
        List<String> texts = Personal.texts(list);
        assertTrue(texts.toString(), texts.contains("支付问题") && texts.contains("已回复")
                && texts.contains(sent.getString("feedbackTime")));

        ListView rows = list.findViewById(R.id.lv_feedback_list);
        // Row 0 is the only feedback of this new user, and clicking it starts the detail screen.
        Shadows.shadowOf(rows).performItemClick(0);
        FeedbackDetialsAty detail = Robolectric.buildActivity(FeedbackDetialsAty.class,
                AccountTest.started(list, FeedbackDetialsAty.class)).setup().get();
        assertEquals("已为您处理，请刷新订单", ((TextView) detail.findViewById(R.id.tv_feedback_detials_reply)).getText().toString());
        assertEquals("付款后订单仍显示待付款", ((TextView) detail.findViewById(R.id.tv_feedback_detials_content)).getText().toString());
    }

    /**
     * Returns the first feedback in the store with the user's id, or null when there is none.
     * Since the user is new, the only match can be the one sent here.
     */
    private static JSONObject mine(JSONObject user) {
        for (Object o : Store.get().list("feedback")) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) return (JSONObject) o;
        }
        return null;
    }
}
