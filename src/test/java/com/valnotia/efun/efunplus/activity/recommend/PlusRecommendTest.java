/*
 * Adds a recommendation record for the logged-in user straight into the store's plusRecommends
 * list. It then opens the recommendation list as the event page would and checks that the record
 * is its only row. Tapping that row opens the detail screen, whose texts show the recommended
 * shop's fields and its reward.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efunplus.Plus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.Store;

/** The shops a user recommended, opened from the web page of the recommendation event. */
@RunWith(RobolectricTestRunner.class)
public class PlusRecommendTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Test
    public void theUsersRecommendationsAreListedAndOneShowsItsRewards() {
        int userId = Eat.login();
        // The record's userId is the logged-in user's id, and its id is "R" followed by that id,
        // so each login gets its own record.
        JSONObject mine = JSON.parseObject("{\"id\": \"R" + userId + "\", \"userId\": " + userId + ", \"name\": \"巷口面馆\", \"city\": \"佛山市\","
                + " \"shopKeeper\": \"李女士\", \"mobile\": \"13900000002\", \"applyTime\": \"2026-01-04 09:30\","
                + " \"rewards\": [{\"price\": 30, \"isSend\": 0, \"desc\": \"商家签约奖励\"}]}");
        // Added before the list screen opens, so the screen's first load already contains it.
        Store.get().list("plusRecommends").add(mine);

        // As the page's toMyRecommend opens it.
        MyRecommendListAty list = Plus.open(MyRecommendListAty.class, new Intent(app, MyRecommendListAty.class));
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The empty view stays hidden because the list has a row.
        assertEquals(View.GONE, list.findViewById(R.id.null_view).getVisibility());
        // The row shows only the shop name and the apply time from the record.
        assertEquals(Arrays.asList("巷口面馆", "2026-01-04 09:30"), Eat.texts(rows));
        rows.getChildAt(0).performClick();
        // The detail screen is built from the intent the row's click started.
        RecommendDetialsAty detail = Plus.open(RecommendDetialsAty.class, Eat.started(list, RecommendDetialsAty.class));
        // subList(1, 7) skips the first text on the screen and keeps the next six: the record's
        // name, city, keeper and mobile, then the reward price 30 rendered as "30元赏金" and the
        // reward's desc.
        assertEquals(Arrays.asList("巷口面馆", "佛山市", "李女士", "13900000002", "30元赏金", "商家签约奖励"),
                Eat.texts(detail.getWindow().getDecorView()).subList(1, 7));
    }
}
