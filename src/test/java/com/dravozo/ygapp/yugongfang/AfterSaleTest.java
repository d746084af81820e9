package com.dravozo.ygapp.yugongfang;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderCancelActivity;
import com.dravozo.ygapp.yugongfang.activity.RefundDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Refunds, returns and exchanges against the shop stand-in, which keeps each after-sale record. */
@Config(qualifiers = "w360dp-h4000dp")
public class AfterSaleTest extends OrderTestCase {

    @Test
    public void refundOfAnUnshippedOrderAndItsRevocation() {
        loginAs("U10001");
        JsonObject o = order(1, 2, 102, 1);
        MyOrderActivity orders = myOrders(startApp(), R.id.ll_daifahuo);
        View list = page(orders, 2);
        waitUntil(() -> row(list, code(o)) != null);
        row(list, code(o)).findViewById(R.id.refund_money).performClick();
        OrderCancelActivity cancel = follow(orders, OrderCancelActivity.class);
        waitUntil(() -> text(cancel, R.id.tv_refund_money).equals("￥2399.0"));
        assertEquals("55英寸智能电视", text(cancel, R.id.goodsName));

        cancel.findViewById(R.id.tv_commit).performClick();
        assertEquals("选择退款原因", ShadowToast.getTextOfLatestToast());
        cancel.findViewById(R.id.rl_refund_reason).performClick();
        View reasons = dialog(cancel, "ReturnReasonFragment");
        View reason = find(reasons, "拍错了/多拍了");
        while (!reason.hasOnClickListeners()) {
            reason = (View) reason.getParent();
        }
        reason.performClick();
        reasons.findViewById(R.id.tv_sure).performClick();
        assertEquals("拍错了/多拍了", text(cancel, R.id.tv_reason));
        cancel.findViewById(R.id.tv_commit).performClick();
        assertEquals("选择退款方式", ShadowToast.getTextOfLatestToast());
        cancel.findViewById(R.id.rl_refund_type).performClick();
        View types = dialog(cancel, "RefundTypeFragment");
        types.findViewById(R.id.rl_type).performClick();
        types.findViewById(R.id.tv_sure).performClick();
        cancel.findViewById(R.id.tv_commit).performClick();

        waitUntil(() -> o.get("state").getAsInt() == 9);
        JsonObject sale = shop.users.get("U10001").getAsJsonArray("afterSales").get(0).getAsJsonObject();
        assertEquals(1, sale.get("returnType").getAsInt());
        RefundDetailActivity detail = followAnswer(cancel, RefundDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_refund_num).equals(sale.get("serviceCode").getAsString()));
        assertEquals("原路退回", text(detail, R.id.tv_refund_type));
        assertEquals("拍错了/多拍了", text(detail, R.id.tv_refund_reason));
        assertEquals("￥2399.0", text(detail, R.id.tv_refund_money));
        assertEquals("55英寸智能电视", text(detail, R.id.goodsName));

        orders.refreshFragments();
        waitUntil(() -> row(list, code(o)) != null && text(row(list, code(o)), R.id.refund_money).equals("撤销申请"));
        row(list, code(o)).findViewById(R.id.refund_money).performClick();
        confirm("是否撤销退款申请?");
        waitUntil(() -> o.get("state").getAsInt() == 2);
        assertEquals(2, sale.get("serviceStatus").getAsInt());
        waitUntil(() -> text(row(list, code(o)), R.id.refund_money).equals("申请退款"));
    }

    /** The dialog fragment with that tag shown by the activity. */
    private View dialog(android.support.v4.app.FragmentActivity activity, String tag) {
        idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((DialogFragment) f).getDialog().getWindow().getDecorView();
    }
}
