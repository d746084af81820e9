/*
 * Drives the after-sale screens (refund, return, exchange, records list and their detail steps)
 * under Robolectric, with the app's requests answered from the JSON records that `shop` keeps for
 * each user. Each test seeds orders and after-sale records straight into `shop.users`, moves
 * records forward with `AfterSaleRoutes.merchant`, then taps through the real activities and
 * checks both the views and the JSON the app wrote back. The private helpers at the end reach the
 * after-sale entry points, build records in the form the routes read, and find dialogs and step
 * fragments by tag. Most screens load in the background, so the tests wait on a condition
 * (`waitUntil`, `step`) or drain the looper (`idle`, `settle`) before they read views.
 */
package com.dravozo.ygapp.yugongfang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.AfterSaleServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.LogisticsTrackActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderCancelActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.RefundDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.ReturnGoodsActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.AfterServiceLogActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsSecActivity;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shop.AfterSaleRoutes;
import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Refunds, returns and exchanges against the shop stand-in, which keeps each after-sale record. */
@Config(qualifiers = "w360dp-h4000dp")
public class AfterSaleTest extends OrderTestCase {

    /**
     * Full round trip of a refund before shipping: the order starts in state 2, the commit moves
     * it to 9 and writes one record, and the revocation brings the order back to 2 with the
     * record's serviceStatus at 2.
     */
    @Test
    public void refundOfAnUnshippedOrderAndItsRevocation() {
        loginAs("U10001");
        JsonObject o = order(1, 2, 102, 1);
        // The to-ship tab opens the orders screen with its third page selected, which is where a
        // state-2 order is listed.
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
        // The reason text itself has no listener, so the loop climbs to the nearest ancestor that
        // has one, the tappable row. It assumes such an ancestor exists.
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

        // Waits on the order held by `shop` rather than on a view, because the commit is answered
        // in the background.
        waitUntil(() -> o.get("state").getAsInt() == 9);
        // This user had no record before the commit, so the new one is at index 0.
        JsonObject sale = shop.users.get("U10001").getAsJsonArray("afterSales").get(0).getAsJsonObject();
        assertEquals(1, sale.get("returnType").getAsInt());
        RefundDetailActivity detail = followAnswer(cancel, RefundDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_refund_num).equals(sale.get("serviceCode").getAsString()));
        assertEquals("原路退回", text(detail, R.id.tv_refund_type));
        assertEquals("拍错了/多拍了", text(detail, R.id.tv_refund_reason));
        assertEquals("￥2399.0", text(detail, R.id.tv_refund_money));
        assertEquals("55英寸智能电视", text(detail, R.id.goodsName));
        View waiting = detail.getWindow().getDecorView();
        // A refund that has not been paid out shows the waiting block and neither the refund route
        // nor the coin part. The texts on screen are passed as the failure message so a failed
        // check shows what was visible.
        assertTrue(detail.findViewById(R.id.rl_wait).isShown());
        assertFalse(shownTexts(waiting).toString(), detail.findViewById(R.id.tv_refund_road).isShown() || shownTexts(waiting).contains("愚公币退回"));
        assertFalse(allTexts(waiting).contains("撤销申请"));

        // The list keeps its rows until the fragments are refreshed; only then does the row's
        // button switch to the revoke label.
        orders.refreshFragments();
        waitUntil(() -> row(list, code(o)) != null && text(row(list, code(o)), R.id.refund_money).equals("撤销申请"));
        row(list, code(o)).findViewById(R.id.refund_money).performClick();
        // Revoking asks for confirmation first, so the confirm step has to accept the dialog
        // before anything is sent.
        confirm("是否撤销退款申请?");
        waitUntil(() -> o.get("state").getAsInt() == 2);
        assertEquals(2, sale.get("serviceStatus").getAsInt());
        waitUntil(() -> text(row(list, code(o)), R.id.refund_money).equals("申请退款"));
    }

    /**
     * Once the merchant has approved and refunded, the detail hides the waiting block and shows
     * where the money went instead: the route for payType 3 and, because 100.0 of the order was
     * paid in coins, a separate coin line.
     */
    @Test
    public void refundedDetailShowsWhereTheMoneyWentInsteadOfTheWait() {
        loginAs("U10001");
        JsonObject o = order(1, 9, 102, 1);
        o.addProperty("payType", 3);
        o.addProperty("ygMoneyPay", 100.0);
        // Record 1 for this user; the order points back at it through afterSaleId so the order
        // side and the record side agree.
        JsonObject refund = sale(o, 1, 0, 1);
        o.addProperty("afterSaleId", 1);
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "approve"));
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "refund"));

        AfterServiceLogActivity records = afterSaleRecords(startApp());
        View list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> row(list, serviceCode(refund)) != null);
        row(list, serviceCode(refund)).performClick();
        RefundDetailActivity detail = follow(records, RefundDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_state).equals("退款成功"));
        // The state text is filled in before the rest of the layout settles, so the looper is
        // drained before visibility is checked.
        settle();
        View screen = detail.getWindow().getDecorView();
        assertFalse(detail.findViewById(R.id.rl_wait).isShown());
        assertEquals("退回微信", text(detail, R.id.tv_refund_road));
        assertTrue(detail.findViewById(R.id.tv_refund_road).isShown());
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).contains("愚公币退回"));
        assertEquals("100.0愚公币", text(detail, R.id.tv_ygb_road_money));
    }

    /**
     * An exchange started from the Me tab: of a two-line order only the bedding line is picked, in
     * quantity 2, and the record written must carry just that sku and count.
     */
    @Test
    public void exchangeAppliedForFromTheMeTab() throws Exception {
        loginAs("U10001");
        JsonObject o = order(1, 7, 102, 1, 601, 3);
        AfterSaleServiceActivity service = afterSaleService(startApp());
        service.findViewById(R.id.rl_huanhuo).performClick();
        ReturnGoodsActivity orders = follow(service, ReturnGoodsActivity.class);
        View list = orders.findViewById(R.id.recyclerView);
        waitUntil(() -> find(list, code(o)) != null);
        // Both goods lines of the order are counted on its row in the exchange list.
        assertEquals("共2种商品", text(list, R.id.goods_num));
        assertEquals("申请换货", text(list, R.id.apply_return_goods));
        list.findViewById(R.id.apply_return_goods).performClick();

        ReturnGoodsSecActivity pick = follow(orders, ReturnGoodsSecActivity.class);
        View goods = pick.findViewById(R.id.recyclerView);
        waitUntil(() -> find(goods, "纯棉四件套") != null);
        // Going on with nothing selected is refused with a toast before any quantity is touched.
        pick.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择需要售后的商品", ShadowToast.getTextOfLatestToast());
        ViewGroup number = goodsRow(goods, "纯棉四件套").findViewById(R.id.number_button);
        number.getChildAt(0).performClick();
        number.getChildAt(0).performClick();
        // Select-all is tapped after the first two count taps and is then drained so the later tap
        // acts on the selected state.
        pick.findViewById(R.id.iv_all_select).performClick();
        idle();
        number.getChildAt(2).performClick();
        assertEquals("2", ((TextView) number.getChildAt(1)).getText().toString());
        goodsRow(goods, "55英寸智能电视").findViewById(R.id.goods_select).performClick();
        pick.findViewById(R.id.tv_next).performClick();

        ReturnGoodsDetailActivity detail = follow(pick, ReturnGoodsDetailActivity.class);
        // The form is ready only when its step fragment is resumed and shows the count picked on
        // the previous screen.
        waitUntil(() -> step(detail, "0") != null && find(step(detail, "0"), "数量: x2") != null);
        View form = step(detail, "0");
        assertEquals("纯棉四件套", text(form, R.id.goodsName));
        // The contact fields arrive filled in; later lines clear them one at a time to reach each
        // check in turn.
        assertEquals("张三", text(form, R.id.et_name));
        // The checks run in this order: reason, description, contact name, phone, region, detail
        // address. Each later check is reached only after the one before it passes.
        commitSays(form, "请选择原因");
        form.findViewById(R.id.rl_reason).performClick();
        pickReason(detail, "商品质量问题");
        assertEquals("商品质量问题", text(form, R.id.tv_reason));
        commitSays(form, "请填写问题描述");
        ((TextView) form.findViewById(R.id.et_describe)).setText("床单有色差");
        ((TextView) form.findViewById(R.id.et_name)).setText("");
        commitSays(form, "请填写联系人");
        ((TextView) form.findViewById(R.id.et_name)).setText("李四");
        ((TextView) form.findViewById(R.id.et_phone)).setText("");
        commitSays(form, "请填写联系方式");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13900000002");
        commitSays(form, "请选择所在地区");
        // The region picker needs its data, so the test waits for the region request to have been
        // made and settles before opening it.
        waitUntil(() -> shop.requests("appUserAddressController/getAddressAera") > 0);
        settle();
        form.findViewById(R.id.ll_address).performClick();
        pickRegion(detail, 1, 1, 1);
        // Position 1 in each of the three lists gives this province, city and county text.
        assertEquals("广东省 深圳市 南山区", text(form, R.id.tv_address));
        commitSays(form, "请填写详细地址");
        ((TextView) form.findViewById(R.id.et_detail_address)).setText("科技园1号");

        // Registers the user-center test's provider under the media store authority, so content
        // lookups made while adding a picture reach it.
        org.robolectric.Robolectric.setupContentProvider(UserCenterTest.MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        // Granted before the tap so the add-picture action goes straight to its chooser dialog and
        // is not held up by a permission request.
        Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.iv_add_img).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent gallery = Shadows.shadowOf(detail).getNextStartedActivity();
        // The chooser's gallery entry starts a pick intent; the result is then fed back by hand
        // through the shadow.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A picked picture that cannot be read is not put into the form.
        Shadows.shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(detail.getFilesDir(), "gone.png"))));
        idle();
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo(detail)));
        idle();
        // Only the readable photo was added; the failed pick left the grid without an entry for
        // it.
        assertEquals(1, ((GridView) form.findViewById(R.id.gv_imgs)).getAdapter().getCount());

        // A successful commit moves the detail to its step "1" and writes serviceType 3 with
        // serviceStatus 1.
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> step(detail, "1") != null);
        JsonObject sale = sales().get(0).getAsJsonObject();
        assertEquals(3, sale.get("serviceType").getAsInt());
        assertEquals(1, sale.get("serviceStatus").getAsInt());
        // The stored address joins the region text and the detail address with a space.
        assertEquals("广东省 深圳市 南山区 科技园1号", sale.get("address").getAsString());
        assertEquals("李四", sale.get("linkman").getAsString());
        assertEquals(1, sale.getAsJsonArray("pics").size());
        JsonArray picked = sale.getAsJsonArray("goods");
        assertEquals(1, picked.size());
        assertEquals(601, picked.get(0).getAsJsonObject().get("sku").getAsInt());
        assertEquals(2, picked.get(0).getAsJsonObject().get("num").getAsInt());
        assertFalse(text(step(detail, "1"), R.id.tv_time).isEmpty());
    }

    /**
     * The exchange path after approval: the user sends the goods back (status 5), the merchant
     * receives and ships (step 7), and confirming receipt brings the record to 8.
     */
    @Test
    public void goodsSentBackThenTheExchangeIsReceived() {
        loginAs("U10001");
        JsonObject o = order(1, 7, 102, 1);
        JsonObject sale = sale(o, 3, 0, 1);
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "approve"));
        AfterServiceLogActivity records = afterSaleRecords(startApp());
        View list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> row(list, serviceCode(sale)) != null);
        // The list row already shows the approved label before the detail is opened.
        assertEquals("已审核", text(row(list, serviceCode(sale)), R.id.sale_state));
        row(list, serviceCode(sale)).performClick();

        ReturnGoodsDetailActivity detail = follow(records, ReturnGoodsDetailActivity.class);
        waitUntil(() -> step(detail, "3") != null);
        View back = step(detail, "3");
        // The send-back step checks courier, then tracking number, then remark.
        commitSays(back, "请选择物流公司");
        back.findViewById(R.id.rl_logistics).performClick();
        View couriers = dialog(detail, "LogisticsFragment");
        View courier = find(couriers, "圆通速递");
        while (!courier.hasOnClickListeners()) {
            courier = (View) courier.getParent();
        }
        courier.performClick();
        // Taken before the confirm tap, which dismisses the picker; the same instance is shown
        // again below.
        DialogFragment picker = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("LogisticsFragment");
        couriers.findViewById(R.id.tv_sure).performClick();
        assertEquals("圆通速递", text(back, R.id.tv_logistics));
        // The same picker shown again lists the couriers in its new dialog.
        idle();
        picker.show(detail.getSupportFragmentManager(), "LogisticsFragment");
        assertNotNull(find(dialog(detail, "LogisticsFragment"), "顺丰速运"));
        picker.dismiss();
        commitSays(back, "请填写物流单号");
        ((TextView) back.findViewById(R.id.et_logistics_code)).setText("YT9001");
        commitSays(back, "没有需要备注的吗？");
        ((TextView) back.findViewById(R.id.et_remark)).setText("换一套白色的");
        back.findViewById(R.id.tv_commit).performClick();

        // Step "5" shows what was sent: courier, tracking number and remark, each with its label.
        waitUntil(() -> step(detail, "5") != null);
        assertEquals(5, sale.get("serviceStatus").getAsInt());
        View receipt = step(detail, "5");
        assertEquals("物流公司：圆通速递", text(receipt, R.id.tv_logistics));
        assertEquals("物流单号：YT9001", text(receipt, R.id.tv_logistics_num));
        assertEquals("备注：换一套白色的", text(receipt, R.id.tv_remark));
        receipt.findViewById(R.id.tv_logistics_come).performClick();
        LogisticsTrackActivity track = follow(detail, LogisticsTrackActivity.class);
        // Tracking the outgoing parcel lists an event that carries the tracking number just
        // entered.
        waitUntil(() -> find(track.findViewById(R.id.recyclerView), "【寄件】快件已揽收，寄往商家 YT9001") != null);

        assertTrue(AfterSaleRoutes.merchant(shop, 1, "receive"));
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "ship"));
        // Tapping the same row again opens a fresh detail that reads the record after the
        // merchant's steps.
        row(list, serviceCode(sale)).performClick();
        ReturnGoodsDetailActivity done = follow(records, ReturnGoodsDetailActivity.class);
        waitUntil(() -> step(done, "7") != null);
        View complete = step(done, "7");
        assertEquals("青禾商城已收货，换货处理中", text(complete, R.id.tv_yg_sale));
        assertEquals("物流公司：顺丰速运", text(complete, R.id.tv_logistics_return));
        complete.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> sale.get("serviceStatus").getAsInt() == 8);
        // After confirmation the button stays on screen but can no longer be tapped, so receipt
        // can't be confirmed twice.
        waitUntil(() -> !complete.findViewById(R.id.tv_sure).isEnabled());
    }

    @Test
    public void leavingARefundOpenedByIdBeforeItsGoodsArriveDoesNotCrash() {
        loginAs("U10001");
        JsonObject refund = sale(order(1, 7, 102, 1), 1, 0, 1);
        ActivityController<RefundDetailActivity> screen = refundById(refund);
        // Opened by id alone, the screen loads the order's goods in the background.
        leaveBeforeTheAnswer("appOrderController/orderDetail", r -> {
            JsonArray goods = new JsonArray();
            goods.add(ShopServer.obj("goodsName", "55英寸智能电视", "goodsPrice", "2399.0", "goodsNum", 1));
            return ShopServer.obj("errorCode", 0, "orderAndGoods", ShopServer.obj("goodsList", goods));
        }, screen::setup, () -> screen.pause().stop().destroy());
    }

    @Test
    public void aRefundOpenedByIdWhoseOrderCannotBeLoadedSaysSoAndCloses() {
        loginAs("U10001");
        JsonObject refund = sale(order(1, 7, 102, 1), 1, 0, 1);
        shop.route("appOrderController/orderDetail", r -> {
            // Throwing inside the route makes the order request fail on the app side.
            throw new IllegalStateException("the order store is down");
        });
        RefundDetailActivity screen = refundById(refund).setup().get();
        waitUntil(() -> "订单信息异常".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing());
    }

    @Test
    public void leavingTheRefundFormBeforeItsOrderArrivesDoesNotCrash() {
        loginAs("U10001");
        JsonObject o = order(1, 2, 102, 1);
        ActivityController<OrderCancelActivity> form = Robolectric.buildActivity(OrderCancelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class).putExtra("orderId", o.get("id").getAsInt()));
        leaveBeforeTheAnswer("appOrderController/applyBack", r -> {
            JsonArray goods = new JsonArray();
            goods.add(ShopServer.obj("goodsInfoList", ShopServer.obj("goodsName", "55英寸智能电视", "goodsImg", shop.pic("/img/tv.png"))));
            return ShopServer.obj("errorCode", 0, "orderAndGoods", ShopServer.obj("payTotalMoney", 2399.0, "goodsList", goods));
        }, form::setup, () -> form.pause().stop().destroy());
    }

    @Test
    public void theApplyFormThatCannotBeLoadedSaysSo() {
        loginAs("U10001");
        shop.route("appReturnAndExchangeController/selectAfterGoods", r -> {
            throw new IllegalStateException("the order store is down");
        });
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsDetailActivity.class)
                .putExtra("statu", 0).putExtra("type", 1).putExtra("json", "[]");
        ReturnGoodsDetailActivity detail = Robolectric.buildActivity(ReturnGoodsDetailActivity.class, apply).setup().get();
        waitUntil(() -> detail.getString(R.string.error_net).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.findViewById(R.id.zltv).isShown());
    }

    /** Completed records as the shop may send them: a refund with no parcels, and an abandoned exchange whose parcels are JSON strings alone. */
    @Test
    public void completedRecordsWithoutParcelsOrWithUnparsedOnesAreShownAndTracked() {
        // The route is replaced before each screen opens, so each screen reads the answer set just
        // before it.
        String path = "appReturnAndExchangeController/orderAfterSaleRecode";
        JsonArray log = new JsonArray();
        // Four log entries with rising times, shared by both answers below.
        for (int time = 1; time <= 4; time++) {
            log.add(ShopServer.obj("logTime", time));
        }
        // A finished return (type 2, status 7, not abandoned) with no parcels at all; step 7 must
        // still build and show the refund wording.
        shop.route(path, r -> ShopServer.obj("errorCode", 0, "remark", "", "logList", log,
                "afterSaleDate", ShopServer.obj("isAbandon", 0, "serviceType", 2, "serviceStatus", 7, "returnType", 1, "returnMoney", 99.0)));
        ReturnGoodsDetailActivity refund = recordById(1);
        waitUntil(() -> step(refund, "7") != null);
        assertEquals("青禾商城已收货，退款处理中", text(step(refund, "7"), R.id.tv_yg_sale));

        JsonArray parcels = new JsonArray();
        // Each parcel's expressInfo is a JSON string, not an object, so the screen has to parse it
        // itself.
        parcels.add(ShopServer.obj("expressInfo", ShopServer.obj("name", "圆通速递", "shipperCode", "YT9001").toString()));
        parcels.add(ShopServer.obj("expressInfo", ShopServer.obj("name", "顺丰速运", "shipperCode", "SF880000002").toString()));
        shop.route(path, r -> ShopServer.obj("errorCode", 0, "logList", log, "logistics", parcels,
                "afterSaleDate", ShopServer.obj("isAbandon", 1, "serviceType", 3, "serviceStatus", 7)));
        ReturnGoodsDetailActivity exchange = recordById(2);
        waitUntil(() -> step(exchange, "7") != null);
        step(exchange, "7").findViewById(R.id.tv_logistics_out).performClick();
        Intent track = Shadows.shadowOf(exchange).getNextStartedActivity();
        assertEquals(LogisticsTrackActivity.class.getName(), track.getComponent().getClassName());
        // The outgoing track opens with the second parcel's code, not the first's.
        assertEquals("SF880000002", track.getStringExtra("sendCode"));
    }

    @Test
    public void leavingWhileTheSentBackGoodsAreCommittedKeepsTheCommit() {
        loginAs("U10001");
        JsonObject sale = sale(order(1, 7, 102, 1), 3, 0, 1);
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "approve"));
        AfterServiceLogActivity records = afterSaleRecords(startApp());
        View list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> row(list, serviceCode(sale)) != null);
        row(list, serviceCode(sale)).performClick();
        // Built from the intent the records list started, so the test holds the controller and can
        // destroy the screen at once.
        org.robolectric.android.controller.ActivityController<ReturnGoodsDetailActivity> screen = org.robolectric.Robolectric
                .buildActivity(ReturnGoodsDetailActivity.class, Shadows.shadowOf(records).getNextStartedActivity()).setup();
        ReturnGoodsDetailActivity detail = screen.get();
        waitUntil(() -> step(detail, "3") != null);
        sendBack(detail, "圆通速递", "YT9001");
        // Destroyed without waiting for the commit's answer; `settle` then lets the request
        // finish.
        screen.pause().stop().destroy();
        settle();
        assertEquals(5, sale.get("serviceStatus").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void recordsPagedRevokedAndOpened() {
        loginAs("U10001");
        JsonObject received = order(1, 7, 102, 1);
        JsonObject refunding = order(2, 9, 601, 1);
        // `sale` gives each new record a later apply time, so record 11 is the newest and record 1
        // the oldest.
        for (int i = 0; i < 10; i++) {
            sale(received, 2, 0, 1);
        }
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "refuse"));
        JsonObject refund = sale(refunding, 1, 0, 1);
        refunding.addProperty("afterSaleId", 11);

        AfterServiceLogActivity records = afterSaleRecords(startApp());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The first page holds ten of the eleven records.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View row = row(list, serviceCode(refund));
        assertEquals("退款", text(row, R.id.tv_mark));
        row.findViewById(R.id.tv_revoke).performClick();
        confirm("是否撤销退款申请?");
        waitUntil(() -> "售后申请已撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, refund.get("serviceStatus").getAsInt());
        assertEquals(2, refunding.get("state").getAsInt());
        waitUntil(() -> text(row(list, serviceCode(refund)), R.id.sale_state).equals("已取消"));

        JsonObject first = sales().get(0).getAsJsonObject();
        // The oldest record is not on the first page; scrolling to the bottom loads the second
        // page, which brings the count to 11.
        assertNull(row(list, serviceCode(first)));
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // The loaded row may be off screen, so the list is scrolled to its last position before
        // the row is looked up.
        list.scrollToPosition(10);
        idle();
        assertEquals("审核被拒", text(row(list, serviceCode(first)), R.id.sale_state));
        row(list, serviceCode(first)).performClick();
        ReturnGoodsDetailActivity detail = follow(records, ReturnGoodsDetailActivity.class);
        // A refused record opens on step "4", whose text starts with the refusal wording.
        waitUntil(() -> step(detail, "4") != null);
        assertTrue(text(step(detail, "4"), R.id.tv_cancel_content).startsWith("您的申请已被拒绝"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void revokingAfterTheSecondPageReloadsEachRecordOnce() {
        loginAs("U10001");
        JsonObject received = order(1, 7, 102, 1);
        JsonObject refunding = order(2, 9, 601, 1);
        for (int i = 0; i < 12; i++) {
            sale(received, 2, 0, 1);
        }
        JsonObject refund = sale(refunding, 1, 0, 1);
        refunding.addProperty("afterSaleId", 13);

        AfterServiceLogActivity records = afterSaleRecords(startApp());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        settle();
        list.scrollToPosition(0);
        idle();
        row(list, serviceCode(refund)).findViewById(R.id.tv_revoke).performClick();
        confirm("是否撤销退款申请?");
        // Three record requests: two pages and one reload after the revoke. A count of 10
        // afterwards shows the reload replaced the thirteen rows with one page, so no record
        // appears twice.
        waitUntil(() -> shop.requests("appReturnAndExchangeController/selectAfterSaleRecord") == 3);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("已取消", text(row(list, serviceCode(refund)), R.id.sale_state));
    }

    @Test
    public void returnFromAnOrdersButtonTakesItsGoodsAndIsRefundedInCoins() {
        loginAs("U10001");
        JsonObject o = order(1, 7, 601, 2);
        AfterSaleServiceActivity service = orderService(o);
        ReturnGoodsDetailActivity detail = returnAll(service);
        waitUntil(() -> step(detail, "0") != null);
        View form = step(detail, "0");
        // A return, unlike an exchange, has no region field in its form.
        assertFalse(form.findViewById(R.id.ll_address).isShown());
        form.findViewById(R.id.rl_reason).performClick();
        pickReason(detail, "规格/尺码不合适");
        ((TextView) form.findViewById(R.id.et_describe)).setText("尺寸买小了");
        // With reason and description set, the next missing field is the refund type.
        commitSays(form, "请填写退款方式");
        form.findViewById(R.id.rl_return_type).performClick();
        View types = dialog(detail, "RefundTypeFragment");
        // The second type row gives returnType 2, which is paid back in coins.
        types.findViewById(R.id.rl_type2).performClick();
        types.findViewById(R.id.tv_sure).performClick();
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> step(detail, "1") != null);
        JsonObject sale = sales().get(0).getAsJsonObject();
        assertEquals(2, sale.get("serviceType").getAsInt());
        assertEquals(2, sale.get("returnType").getAsInt());
        // 518.0 is the line's price times its count of 2, the whole order.
        assertEquals(518.0, sale.get("returnMoney").getAsDouble(), 0.001);

        service.findViewById(R.id.rl_tuihuo).performClick();
        ReturnGoodsSecActivity again = follow(service, ReturnGoodsSecActivity.class);
        // The goods are already in a record, so opening the return picker again shows its toast
        // and finishes.
        waitUntil(again::isFinishing);
        assertEquals("该订单没有可申请售后的商品", ShadowToast.getTextOfLatestToast());

        // Refunding before approval fails; only approve-then-refund is accepted.
        assertFalse(AfterSaleRoutes.merchant(shop, 1, "refund"));
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "approve"));
        service.findViewById(R.id.rl_shouhou).performClick();
        AfterServiceLogActivity records = follow(service, AfterServiceLogActivity.class);
        View rows = records.findViewById(R.id.recyclerView);
        waitUntil(() -> row(rows, serviceCode(sale)) != null);
        // Records opened from the order's own entry are fetched by order, and only once.
        assertEquals(1, shop.requests("appReturnAndExchangeController/selectAfterSaleByOrder"));
        row(rows, serviceCode(sale)).performClick();
        ReturnGoodsDetailActivity back = follow(records, ReturnGoodsDetailActivity.class);
        waitUntil(() -> step(back, "3") != null);
        sendBack(back, "中通快递", "ZT5001");
        waitUntil(() -> sale.get("serviceStatus").getAsInt() == 5);
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "receive"));
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "refund"));
        // The balance is the account's earlier coins plus the 518.0 refund; with 2519.0 - 2399.0
        // in the other coin-refund test, the earlier amount is 120.0 in both.
        assertEquals(638.0, shop.users.get("U10001").get("ygMoney").getAsDouble(), 0.001);
        row(rows, serviceCode(sale)).performClick();
        ReturnGoodsDetailActivity done = follow(records, ReturnGoodsDetailActivity.class);
        waitUntil(() -> step(done, "7") != null);
        // The finished return states the total and that it was refunded in coins.
        assertTrue(text(step(done, "7"), R.id.tv_return_detail).contains("总金额518.0，退款将退至青禾币"));
    }

    @Test
    public void returnOfTwoGoodsLinesShowsBothInTheFormAndTakesBoth() {
        loginAs("U10001");
        JsonObject o = order(1, 7, 102, 1, 601, 2);
        AfterSaleServiceActivity service = orderService(o);
        ReturnGoodsDetailActivity detail = returnAll(service);
        waitUntil(() -> step(detail, "0") != null && ((RecyclerView) step(detail, "0").findViewById(R.id.recyclerView)).getChildCount() > 0);
        View form = step(detail, "0");
        assertTrue(form.findViewById(R.id.ll_order).isShown());
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        form.findViewById(R.id.rl_reason).performClick();
        pickReason(detail, "商品破损");
        ((TextView) form.findViewById(R.id.et_describe)).setText("包装破损");
        form.findViewById(R.id.rl_return_type).performClick();
        View types = dialog(detail, "RefundTypeFragment");
        types.findViewById(R.id.rl_type).performClick();
        types.findViewById(R.id.tv_sure).performClick();
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> step(detail, "1") != null);
        JsonObject sale = sales().get(0).getAsJsonObject();
        assertEquals(2, sale.getAsJsonArray("goods").size());
        // 2917.0 is the TV line's 2399.0 plus the 518.0 of the sku 601 line.
        assertEquals(2917.0, sale.get("returnMoney").getAsDouble(), 0.001);
    }

    @Test
    public void refundsTheMerchantCompletesOrRefusesShowInTheOrders() {
        loginAs("U10001");
        JsonObject refunded = order(1, 9, 102, 1);
        JsonObject refused = order(2, 9, 601, 1);
        // returnType 2 makes the merchant's refund pay coins, hence the balance of 2519.0 (120.0 +
        // 2399.0).
        sale(refunded, 1, 0, 1).addProperty("returnType", 2);
        refunded.addProperty("afterSaleId", 1);
        sale(refused, 1, 0, 1);
        refused.addProperty("afterSaleId", 2);
        assertFalse(AfterSaleRoutes.merchant(shop, 1, "refund"));
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "approve"));
        assertTrue(AfterSaleRoutes.merchant(shop, 1, "refund"));
        assertTrue(AfterSaleRoutes.merchant(shop, 2, "refuse"));
        assertEquals(2519.0, shop.users.get("U10001").get("ygMoney").getAsDouble(), 0.001);

        MyOrderActivity orders = myOrders(startApp(), R.id.tv_all_order);
        View all = page(orders, 0);
        waitUntil(() -> rows(all) == 2);
        assertEquals("已退款", text(row(all, code(refunded)), R.id.order_state));
        assertEquals("申请退款", text(row(all, code(refused)), R.id.refund_money));
        OrderDetailActivity detail = detail(orders, refunded);
        assertEquals("退款成功", text(detail, R.id.tv_order_state));
        assertEquals("退款详情", text(detail, R.id.tv_todo2));
        detail.findViewById(R.id.tv_todo2).performClick();
        RefundDetailActivity refund = follow(detail, RefundDetailActivity.class);
        waitUntil(() -> text(refund, R.id.tv_state).equals("退款成功"));
        assertEquals("返回到愚公币", text(refund, R.id.tv_refund_type));
    }

    /** Sends the goods back through the detail's return step with that courier and tracking number. */
    /** The after-sale entry of a received order, opened from its row's button in My Orders' to-review tab. */
    private AfterSaleServiceActivity orderService(JsonObject o) {
        // The to-review tab opens page 4 of My Orders, where a state-7 order is listed.
        MyOrderActivity orders = myOrders(startApp(), R.id.ll_daipingjia);
        View list = page(orders, 4);
        waitUntil(() -> row(list, code(o)) != null);
        row(list, code(o)).findViewById(R.id.customer_service).performClick();
        return follow(orders, AfterSaleServiceActivity.class);
    }

    /** The return form for every goods line that the order's after-sale entry offers. */
    private ReturnGoodsDetailActivity returnAll(AfterSaleServiceActivity service) {
        // Selects every line the picker offers and goes on, so the return covers the whole order.
        service.findViewById(R.id.rl_tuihuo).performClick();
        ReturnGoodsSecActivity pick = follow(service, ReturnGoodsSecActivity.class);
        waitUntil(() -> find(pick.findViewById(R.id.recyclerView), "纯棉四件套") != null);
        pick.findViewById(R.id.iv_all_select).performClick();
        pick.findViewById(R.id.tv_next).performClick();
        return follow(pick, ReturnGoodsDetailActivity.class);
    }

    /**
     * Picks the courier by name, fills in the tracking number with a fixed remark, and commits; it
     * needs the detail's step "3" to be showing, and the caller waits for the result.
     */
    private void sendBack(ReturnGoodsDetailActivity detail, String courierName, String tracking) {
        View back = step(detail, "3");
        back.findViewById(R.id.rl_logistics).performClick();
        View couriers = dialog(detail, "LogisticsFragment");
        View courier = find(couriers, courierName);
        // The courier's text has no listener; its nearest ancestor that has one is the tappable
        // row.
        while (!courier.hasOnClickListeners()) {
            courier = (View) courier.getParent();
        }
        courier.performClick();
        couriers.findViewById(R.id.tv_sure).performClick();
        ((TextView) back.findViewById(R.id.et_logistics_code)).setText(tracking);
        ((TextView) back.findViewById(R.id.et_remark)).setText("已寄出");
        back.findViewById(R.id.tv_commit).performClick();
    }

    /** The me tab's after-sale entry. */
    private AfterSaleServiceActivity afterSaleService(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        idle();
        // The Me tab's fragment is found by type among the home screen's fragments; the tab is
        // selected and drained first so that fragment has a view.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                f.getView().findViewById(R.id.ll_shouhou).performClick();
            }
        }
        return follow(home, AfterSaleServiceActivity.class);
    }

    /**
     * The records list reached from the Me tab's after-sale entry, the way a user opens it.
     */
    private AfterServiceLogActivity afterSaleRecords(HomeActivity home) {
        AfterSaleServiceActivity service = afterSaleService(home);
        service.findViewById(R.id.rl_shouhou).performClick();
        return follow(service, AfterServiceLogActivity.class);
    }

    private JsonArray sales() {
        JsonObject user = shop.users.get("U10001");
        // Created on first use, so the first `sale` call numbers its record 1.
        if (!user.has("afterSales")) {
            user.add("afterSales", new JsonArray());
        }
        return user.getAsJsonArray("afterSales");
    }

    /** The record screen for a record's id, as the records list opens it. */
    private ReturnGoodsDetailActivity recordById(int ygfAfterSaleId) {
        // The id extra alone decides which record the screen loads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsDetailActivity.class).putExtra("ygfAfterSaleId", ygfAfterSaleId);
        return Robolectric.buildActivity(ReturnGoodsDetailActivity.class, open).setup().get();
    }

    /** The refund screen, not yet created, for the record's id alone, as a pushed link opens it. */
    private static ActivityController<RefundDetailActivity> refundById(JsonObject refund) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class)
                .putExtra("ygfAfterSaleId", refund.get("ygfAfterSaleId").getAsInt());
        return Robolectric.buildActivity(RefundDetailActivity.class, open);
    }

    /**
     * Adds an applied record of U10001 in the record form of the stand-in (AfterSaleRoutes) for
     * goods lines of the order (line index, num...); a line's ref is its ygfOrderRefGoodsId, the
     * order id * 100 + the line's number.
     */
    private JsonObject sale(JsonObject order, int serviceType, int... lineNums) {
        // Ids follow the number of records already stored: 1, 2, 3 and so on.
        int id = sales().size() + 1;
        // Apply times rise with the id, one minute apart: id 1 is 19 minutes ago, id 2 is 18
        // minutes ago. Ids up to 20 stay at or before the current time.
        long time = System.currentTimeMillis() - 60000L * (20 - id);
        JsonArray goods = new JsonArray();
        double money = 0;
        // lineNums holds pairs of (line index, count); an odd length would read past the end at
        // `lineNums[i + 1]`.
        for (int i = 0; i < lineNums.length; i += 2) {
            JsonObject line = order.getAsJsonArray("goods").get(lineNums[i]).getAsJsonObject();
            JsonObject g = new JsonObject();
            // Example: order 2, line index 0 gives ref 2 * 100 + 0 + 1 = 201.
            g.addProperty("ref", order.get("id").getAsInt() * 100 + lineNums[i] + 1);
            g.addProperty("sku", line.get("sku").getAsInt());
            g.addProperty("num", lineNums[i + 1]);
            goods.add(g);
            // The money is each line's price times its count; a TV line at 2399.0 with count 1
            // gives 2399.0.
            money += line.get("price").getAsDouble() * lineNums[i + 1];
        }
        JsonObject log = new JsonObject();
        log.addProperty("serviceStatus", 1);
        log.addProperty("content", "提交申请");
        log.addProperty("time", time);
        JsonObject s = new JsonObject();
        s.addProperty("ygfAfterSaleId", id);
        // The code ends in the id, zero-padded to four digits, so record 7 ends in "0007".
        s.addProperty("serviceCode", String.format("SH20240101120000%04d", id));
        s.addProperty("orderId", order.get("id").getAsInt());
        s.addProperty("serviceType", serviceType);
        s.addProperty("serviceStatus", 1);
        s.addProperty("applyTime", time);
        s.addProperty("backReason", "商品质量问题");
        // Exchanges get returnType 0 and no money; refunds and returns default to 1 and the summed
        // price.
        s.addProperty("returnType", serviceType == 3 ? 0 : 1);
        s.addProperty("returnMoney", serviceType == 3 ? 0 : money);
        s.add("goods", goods);
        s.add("log", new JsonArray());
        s.getAsJsonArray("log").add(log);
        sales().add(s);
        return s;
    }

    static String serviceCode(JsonObject sale) {
        return sale.get("serviceCode").getAsString();
    }

    /** The view of the after-sale step fragment that the detail shows under this tag (its status), or null. */
    private static View step(FragmentActivity detail, String tag) {
        Fragment f = detail.getSupportFragmentManager().findFragmentByTag(tag);
        // Null until the step fragment is resumed, so waiting on a non-null step means it is
        // actually on screen, not merely added.
        return f == null || !f.isResumed() ? null : f.getView();
    }

    /** The goods row of the picking list that shows this name. */
    private static View goodsRow(View list, String name) {
        View v = find(list, name);
        // Climbs from the name's text view until its parent is the RecyclerView, which makes it
        // the whole row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the form's commit button and checks the toast it gives. */
    private static void commitSays(View form, String toast) {
        // The toast is read straight after the tap, so the check only holds for checks the form
        // makes synchronously.
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void pickReason(FragmentActivity activity, String text) {
        // Picks the reason and confirms it, then drains the looper so the form shows the choice.
        View reasons = dialog(activity, "ReturnReasonFragment");
        View reason = find(reasons, text);
        while (!reason.hasOnClickListeners()) {
            reason = (View) reason.getParent();
        }
        reason.performClick();
        reasons.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    /** Picks province, city and county by their positions in the region picker. */
    private void pickRegion(FragmentActivity activity, int... positions) {
        View picker = dialog(activity, "chooseAddressFragment");
        // Province, city and county lists are clicked in that order, each drained before the next,
        // since each list is filled from the one before.
        int[] lists = {R.id.lv_provinces, R.id.lv_city, R.id.lv_counties};
        for (int i = 0; i < 3; i++) {
            ListView list = picker.findViewById(lists[i]);
            // The position is also used as the child index, which holds only while the list is
            // scrolled to its top.
            list.performItemClick(list.getChildAt(positions[i]), positions[i], positions[i]);
            idle();
        }
    }

    /** The dialog fragment with that tag shown by the activity. */
    private View dialog(FragmentActivity activity, String tag) {
        // Pending fragment transactions are run first, so a dialog shown by the last tap is found;
        // the tag must belong to a DialogFragment.
        idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((DialogFragment) f).getDialog().getWindow().getDecorView();
    }
}
