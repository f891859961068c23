/*
 * Checks two small screens. ValidationActivity requests a code for a typed phone, shows a success
 * toast and gets a six-character code from the test server, then shows a failure toast once the
 * server is stopped. TestActivity must tally the result strings of saved Divination objects into a
 * map that also holds results never saved, with count zero.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.R;
import com.midevo.divination.server.UserServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the code request of ValidationActivity and the result tally of TestActivity. */
@RunWith(RobolectricTestRunner.class)
public class ValidationAndTestActivityTest extends AccountTestBase {
    @Test
    public void validationAsksACode() throws Exception {
        ValidationActivity activity = Robolectric.buildActivity(ValidationActivity.class).setup().get();
        type(activity, R.id.et_validation_phone, "13800000015");
        click(activity, R.id.tv_validation_request_code);
        awaitToast(str(R.string.acquire_validation_code_success));
        assertEquals(6, UserServer.lastCode("13800000015").length());

        // Stopping the test server makes the second request fail; the phone typed before is still
        // in the field.
        UserServer.stop();
        click(activity, R.id.tv_validation_request_code);
        awaitToast("获取验证码失败");
    }

    @Test
    public void testActivityCountsResults() throws Exception {
        // Three Divination records with two distinct results: the first string twice and the
        // second once.
        for (String result : new String[] { "中下下下中平", "中下下下中平", "上中上上下下" }) {
            AVObject divination = new AVObject("Divination");
            divination.put("result", result);
            divination.saveInBackground();
        }
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The saves run in the background, so the test waits until the repeated result's count
        // reaches 2.
        await("tally", () -> activity.resultCounts.get("中下下下中平") == 2);
        assertEquals(1, (int) activity.resultCounts.get("上中上上下下"));
        assertEquals(0, (int) activity.resultCounts.get("上上上上上上"));
        // The map keeps 125 keys whatever was saved, since unsaved results are present with count
        // 0.
        assertEquals(125, activity.resultCounts.size());
    }
}
