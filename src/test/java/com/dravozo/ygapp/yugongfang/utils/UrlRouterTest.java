/*
 * Drives UrlRouter.dispatchUrl from a bare Robolectric activity and reads back the intent it
 * started through the shadow activity, checking the target class and the extras. One test walks
 * each known action, and the other walks inputs that must start nothing. The helper open always
 * passes an empty URL, so only the index_h5 case, written out by hand, checks that the URL reaches
 * an extra.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.app.Activity;
import android.content.Intent;

import com.dravozo.ygapp.yugongfang.AppTestCase;
import com.dravozo.ygapp.yugongfang.HomeActivity;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.EvaluationActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.HomeOtherActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.RefundDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.message.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A message's urlParams action (its JSON name) picks the screen and the extras it gets. */
public class UrlRouterTest extends AppTestCase {

    @Test
    public void eachActionOpensItsScreenWithItsId() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Numeric ids arrive as int extras; the -1 default makes a missing extra fail the check.
        assertEquals(12, open(from, "{\"action\":\"index_goods_detail\",\"params\":{\"id\":12}}", GoodsDetailActivity.class).getIntExtra("skuId", -1));
        // Here the id is a JSON string and comes through as a String extra, while the title
        // depends on the action alone and not on params.
        Intent fang = open(from, "{\"action\":\"index_mzf\",\"params\":{\"id\":\"6\"}}", HomeOtherActivity.class);
        assertEquals("6", fang.getStringExtra("ygfChannelId"));
        assertEquals("美妆坊", fang.getStringExtra("title"));
        // Actions without params only have to reach the right screen, which open already asserts.
        open(from, "{\"action\":\"index_coupon\"}", CouponCenterActivity.class);
        open(from, "{\"action\":\"index_shopping\"}", HomeActivity.class);
        assertEquals(7, open(from, "{\"action\":\"order_detail\",\"params\":{\"id\":7}}", OrderDetailActivity.class).getIntExtra("orderId", -1));
        assertEquals(3, open(from, "{\"action\":\"order_afterSale_detail\",\"params\":{\"id\":3}}", RefundDetailActivity.class).getIntExtra("ygfAfterSaleId", -1));
        assertEquals(8, open(from, "{\"action\":\"order_evaluate\",\"params\":{\"id\":8}}", EvaluationActivity.class).getIntExtra("orderId", -1));
        UrlRouter.dispatchUrl(from, "{\"action\":\"index_h5\"}", "https://shop.example/event");
        // getNextStartedActivity also takes the intent off the shadow's queue, so each check sees
        // only the intent from its own dispatch.
        Intent h5 = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://shop.example/event", h5.getStringExtra("h5_url"));
    }

    @Test
    public void noParamsAnUnknownActionOrOneWithoutAScreenOpensNothing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Covers null, empty, JSON without an action, and the actions lottery, index and bargain;
        // none of them may start an activity.
        for (String params : new String[]{null, "", "{}", "{\"action\":\"lottery\"}", "{\"action\":\"index\"}", "{\"action\":\"bargain\"}"}) {
            UrlRouter.dispatchUrl(from, params, "https://shop.example/event");
            // params serves as the failure message, so a failure names the input that started a
            // screen.
            assertNull(params, Shadows.shadowOf(from).getNextStartedActivity());
        }
    }

    /**
     * If nothing was started, intent is null and the check fails with a NullPointerException
     * rather than an assertion message.
     */
    private static Intent open(Activity from, String params, Class<?> screen) {
        UrlRouter.dispatchUrl(from, params, "");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
