/*
 * Opens StatementDetailActivity with a CashStatement in its extras to check that BaseActivity's
 * setup leaves the bound views filled and the back button working. The second test opens three
 * such screens and destroys one. It then calls AppHelper's AppExit and checks which of the screens
 * are finishing.
 */
package com.valnotia.efun.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.wallet.StatementDetailActivity;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.bean.CashStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * BaseActivity through a real screen: StatementDetailActivity fills its bound views in initData
 * and sets its back listener in initListeners, both after setContentView binds the views.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Returns the controller after setup(), so a caller can still drive later lifecycle steps such
     * as destroy.
     */
    private static ActivityController<StatementDetailActivity> open(String cash) {
        CashStatement statement = new CashStatement();
        statement.setCash(cash);
        statement.setRemark("充值");
        statement.setHappenTime("2026-01-05 10:00:00");
        statement.setRemainCash("100.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementDetailActivity.class);
        // The statement rides in the "cashStatement" extra, which the screen reads to fill its
        // views.
        intent.putExtra("cashStatement", statement);
        return Robolectric.buildActivity(StatementDetailActivity.class, intent).setup();
    }

    @Test
    public void setContentViewBindsThenRunsInitDataThenTheListeners() {
        StatementDetailActivity screen = open("20.00").get();
        // Cash and remaining balance are both shown with a "¥" sign before the value.
        assertEquals("¥20.00", ((TextView) screen.findViewById(R.id.tv_statement_detail_money)).getText().toString());
        assertEquals("充值", ((TextView) screen.findViewById(R.id.tv_statement_detail_event)).getText().toString());
        assertEquals("¥100.00", ((TextView) screen.findViewById(R.id.str_cash_statement_balance)).getText().toString());

        screen.findViewById(R.id.tv_tab_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Screens join AppHelper's stack in onCreate and leave it in onDestroy; AppExit finishes those still open. */
    @Test
    public void appExitFinishesTheOpenScreens() {
        ActivityController<StatementDetailActivity> closed = open("1.00");
        ActivityController<StatementDetailActivity> first = open("2.00");
        ActivityController<StatementDetailActivity> second = open("3.00");
        // The lifecycle steps run in order, and destroying through the controller does not call
        // finish.
        closed.pause().stop().destroy();

        AppHelper.getAppManager().AppExit(RuntimeEnvironment.getApplication());
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
        // A false here therefore shows that AppExit did not call finish on the destroyed screen.
        assertFalse(closed.get().isFinishing());
    }
}
