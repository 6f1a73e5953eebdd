/*
 * Checks how PayResult splits an Alipay result string into its resultStatus, memo and result
 * fields, each wrapped in braces and separated by semicolons.
 */
package com.valnotia.efun.activity.pay.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PayTask.pay result as AliPayActivity reads it: the status decides, the memo is shown. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void readsStatusMemoAndAResultThatIsItselfJson() {
        // The result field is itself JSON, so only the outermost braces are removed and the inner
        // object comes back whole, own braces included; memo={} reads as an empty string.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":"
                + "{\"code\":\"10000\",\"out_trade_no\":\"T1\"},\"sign\":\"abc\",\"sign_type\":\"RSA2\"}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("", paid.getMemo());
        assertEquals("{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"T1\"},"
                + "\"sign\":\"abc\",\"sign_type\":\"RSA2\"}", paid.getResult());

        // A cancel carries its reason in memo and has an empty result.
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("用户中途取消", cancelled.getMemo());
        assertEquals("", cancelled.getResult());
    }

    @Test
    public void aMissingOrEmptyResultReadsAsNull() {
        // A null string leaves the status null, and a string holding only resultStatus leaves memo
        // null rather than empty.
        assertNull(new PayResult(null).getResultStatus());
        PayResult partial = new PayResult("resultStatus={4000}");
        assertEquals("4000", partial.getResultStatus());
        assertNull(partial.getMemo());
    }
}
