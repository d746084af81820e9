/*
 * Exercises the order screens (my orders list, order detail, logistics, payment and reviews)
 * against orders seeded for user U10001 on the shop server. Each test logs in, seeds orders and
 * parcels through OrderTestCase, opens my orders from the me tab and then waits on rows, texts,
 * dialogs or started activities. Because the seeded JsonObjects are the shop's own records, a test
 * can read their state after a tap to see what the app asked the server to change. Row lookups go
 * by order code, so the order of rows on screen never matters.
 */
package com.dravozo.ygapp.yugongfang;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.EvaluationActivity;
import com.dravozo.ygapp.yugongfang.activity.LogisticsAssistantActivity;
import com.dravozo.ygapp.yugongfang.activity.LogisticsLookActivity;
import com.dravozo.ygapp.yugongfang.activity.LogisticsTrackActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderCompleteActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.PayTypeActivity;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;
import com.dravozo.ygapp.yugongfang.fragment.OrderListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders, order detail, logistics and reviews against the shop stand-in, which keeps each user's orders. */
@Config(qualifiers = "w360dp-h4000dp")
public class OrderTest extends OrderTestCase {

    @Test
    public void myOrdersOpensOnTheTappedTabWithEachStatesButtons() {
        // The three orders are seeded in states 1, 2 and 3; only the shipped one gets a parcel.
        loginAs("U10001");
        JsonObject unpaid = order(1, 1, 102, 1);
        order(2, 2, 301, 1);
        JsonObject shipped = order(3, 3, 401, 1);
        parcel(shipped, "SF100", 401, 1);
        // The ll_daishouhuo entry is expected to open the pager on page 3, where only the shipped
        // order of the three may appear.
        MyOrderActivity orders = myOrders(startApp(), R.id.ll_daishouhuo);
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        View list = page(orders, 3);
        waitUntil(() -> row(list, code(shipped)) != null);
        assertEquals(1, rows(list));
        assertEquals("已发货", text(row(list, code(shipped)), R.id.order_state));
        assertEquals(View.VISIBLE, row(list, code(shipped)).findViewById(R.id.sure_receipt).getVisibility());

        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(0).select();
        View all = page(orders, 0);
        // Page 0 lists every order, so all three seeded rows must be shown there.
        waitUntil(() -> rows(all) == 3);
        assertEquals("取消订单", text(row(all, code(unpaid)), R.id.remove_order));
        // Sku 102 costs 2399, so one unit gives this total with two decimals.
        assertEquals("￥2399.00", text(row(all, code(unpaid)), R.id.total_price));
        assertEquals("申请退款", text(row(all, code(order(2))), R.id.refund_money));
    }

    @Test
    public void orderRowsShowOnlyTheButtonsTheirHoldersHandle() {
        // States 4, 5, 7 and 8 are seeded on one sku each, so the rows differ only in the buttons
        // their state brings.
        loginAs("U10001");
        JsonObject done = order(1, 4, 102, 1);
        JsonObject afterSale = order(2, 5, 102, 1);
        JsonObject toReview = order(3, 7, 102, 1);
        JsonObject cancelled = order(4, 8, 102, 1);
        MyOrderActivity orders = myOrders(startApp(), R.id.tv_all_order);
        View all = page(orders, 0);
        waitUntil(() -> rows(all) == 4);
        // Each expected list is the row's shown texts after the first five, so a button hidden in
        // a state simply drops out of its list.
        assertEquals(List.of("再次购买"), buttons(all, done));
        assertEquals(List.of("再次购买", "客服"), buttons(all, afterSale));
        assertEquals(List.of("再次购买", "客服", "评价"), buttons(all, toReview));
        // The cancelled row's list also holds its price text after 付款, because everything shown
        // past the first five texts counts.
        assertEquals(List.of("付款", "￥2399.00", "再次购买"), buttons(all, cancelled));
    }

    /** The texts that an order's row shows after its goods (name, spec, price and count). */
    /** Twelve unshipped orders of U10001, shown on their tab of my orders with the first ten loaded. */
    private MyOrderActivity twelveUnshippedOrders() {
        // Twelve orders of one sku 301 each are seeded in state 2, enough for one full page of ten
        // and a second page of two.
        loginAs("U10001");
        unshippedOrders(12);
        MyOrderActivity orders = myOrders(startApp(), R.id.ll_daifahuo);
        android.support.v7.widget.RecyclerView list = page(orders, 2).findViewById(R.id.recyclerView);
        // The list is first loaded with ten items, which the paging tests take as the first page.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        return orders;
    }

    private static List<String> buttons(View list, JsonObject order) {
        // Skips the first five shown texts of the row; what follows is compared as the row's
        // buttons.
        List<String> texts = shownTexts(row(list, code(order)));
        return texts.subList(5, texts.size());
    }

    @Test
    public void orderListOffersReloadWhileTheShopIsUnreachableThenShowsNoOrders() throws Exception {
        loginAs("U10001");
        // With the server stopped every list request fails, so the page must show only its reload
        // control.
        shop.stop();
        MyOrderActivity orders = myOrders(startApp(), R.id.tv_all_order);
        View all = page(orders, 0);
        waitUntil(() -> all.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);
        assertEquals("[重新加载]", shownTexts(all).toString());
        assertFalse(all.findViewById(R.id.default_img).isShown());

        // After the server is back, a tap on reload must reach it; no orders were seeded, so the
        // empty-orders view must replace the reload view.
        serveShop();
        all.findViewById(R.id.reLoad).performClick();
        waitUntil(() -> all.findViewById(R.id.rl_no_order).getVisibility() == View.VISIBLE);
        assertTrue(all.findViewById(R.id.default_img).isShown());
        assertFalse(all.findViewById(R.id.reLoad).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderListPagesTenOrdersAndReloadsFromTheFirstPage() {
        MyOrderActivity orders = twelveUnshippedOrders();
        android.support.v7.widget.RecyclerView list = page(orders, 2).findViewById(R.id.recyclerView);
        // A scroll far past the end asks for the second page, which adds the last two orders.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Refreshing must start again from the first page, so after the request count reaches
        // seven and things settle the list holds ten items, not twelve.
        orders.refreshFragments();
        waitUntil(() -> shop.requests("appOrderController/selectOrderAll") == 7);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void orderListOffersReloadWhenTheShopNoLongerKnowsTheSession() {
        loginAs("U10001");
        // The user record is removed from the shop before the list loads, so its order request no
        // longer finds the session.
        shop.users.remove("U10001");
        MyOrderActivity orders = org.robolectric.Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View all = page(orders, 0);
        settle();
        // The page must hide zltv and show only the reload text.
        assertEquals(View.GONE, all.findViewById(R.id.zltv).getVisibility());
        assertEquals("[重新加载]", shownTexts(all).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderListLoadsTheRefusedPageOnTheNextScroll() {
        MyOrderActivity orders = twelveUnshippedOrders();
        android.support.v7.widget.RecyclerView list = page(orders, 2).findViewById(R.id.recyclerView);
        // The user is taken out only for the next page request and kept, so it can be put back
        // unchanged.
        JsonObject user = shop.users.remove("U10001");
        list.scrollBy(0, 100000);
        settle();
        shop.users.put("U10001", user);
        // Scrolling up a little and down again gives the list a fresh scroll to the end, which
        // must ask for the refused page again and reach all twelve orders.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void orderDetailShowsGoodsReceiverAmountsAndCopiesTheNumber() {
        loginAs("U10001");
        // Two units of sku 102 at 2399 give a total of 4798, split here as 98 in 愚公币 plus 4700
        // still to pay.
        JsonObject o = order(5, 2, 102, 2);
        o.addProperty("ygMoneyPay", 98.0);
        o.addProperty("needPay", 4700.0);
        OrderDetailActivity detail = detail(myOrders(startApp(), R.id.tv_all_order), o);
        assertEquals("付款成功", text(detail, R.id.tv_order_state));
        assertEquals("张三", text(detail, R.id.name));
        // The receiver phone is shown with its middle four digits masked.
        assertEquals("138****0001", text(detail, R.id.phone));
        // Both amount fields show 4798.0, the sum of the two payment parts, with one decimal
        // rather than two as in the list.
        assertEquals("￥4798.0", text(detail, R.id.total_price));
        assertEquals("￥4798.0", text(detail, R.id.realPay));
        assertEquals("支付宝+愚公币", text(detail, R.id.payType));
        assertEquals("申请退款", text(detail, R.id.tv_todo2));
        assertNotNull(find(detail.findViewById(R.id.recyclerView), "55英寸智能电视"));
        assertNotNull(find(detail.findViewById(R.id.recyclerView), "x2"));

        // Tapping copy must put exactly the order code on the clipboard and show a toast.
        detail.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code(o), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAndDeleteFromTheListConfirmReceiptFromTheDetail() {
        loginAs("U10001");
        JsonObject unpaid = order(1, 1, 102, 1);
        JsonObject shipped = order(2, 3, 401, 1);
        parcel(shipped, "SF200", 401, 1);
        // Index 1 of findSku's result is the sku record, whose stock is read before the cancel so
        // its change can be checked.
        int stock = shop.findSku("102")[1].get("storeNum").getAsInt();
        MyOrderActivity orders = myOrders(startApp(), R.id.tv_all_order);
        View all = page(orders, 0);
        waitUntil(() -> rows(all) == 2);

        row(all, code(unpaid)).findViewById(R.id.remove_order).performClick();
        confirm("请您确认是否取消订单？");
        waitUntil(() -> unpaid.get("state").getAsInt() == 8);
        // Cancelling one unit must give exactly one unit back to the sku's stock.
        assertEquals(stock + 1, shop.findSku("102")[1].get("storeNum").getAsInt());
        // The row is rebuilt after the cancel, so the wait covers the delete icon, the price and a
        // view type of 8 all being present before the icon is tapped.
        waitUntil(() -> row(all, code(unpaid)) != null && row(all, code(unpaid)).findViewById(R.id.iv_delete_order) != null
                && text(row(all, code(unpaid)), R.id.total_price).equals("￥2399.00") && rowType(all, code(unpaid)) == 8);
        row(all, code(unpaid)).findViewById(R.id.iv_delete_order).performClick();
        confirm("您是否删除该订单？");
        // Deleting removes the record from the user's orders on the server, leaving only the
        // shipped order.
        waitUntil(() -> orders().size() == 1);
        settle();

        OrderDetailActivity detail = detail(orders, shipped);
        assertEquals("确认收货", text(detail, R.id.tv_todo1));
        detail.findViewById(R.id.tv_todo1).performClick();
        confirm("您是否已收到该订单的商品？");
        // Confirming receipt moves the shipped order to state 7, and the app then opens the
        // completion screen once the server answers.
        waitUntil(() -> shipped.get("state").getAsInt() == 7);
        OrderCompleteActivity complete = followAnswer(detail, OrderCompleteActivity.class);
        assertNotNull(find(complete.findViewById(R.id.recyclerView), "十字对开门冰箱"));
        // Back on the detail screen the first button must change to 评价 after receipt.
        waitUntil(() -> text(detail, R.id.tv_todo1).equals("评价"));
    }

    @Test
    public void buyAgainPutsTheGoodsInTheCartAndShowsTheCartTab() {
        loginAs("U10001");
        // The order holds two lines, two of sku 102 and one of 301, so the cart must receive both
        // lines with their counts.
        JsonObject o = order(1, 7, 102, 2, 301, 1);
        HomeActivity home = startApp();
        OrderDetailActivity detail = detail(myOrders(home, R.id.tv_all_order), o);
        assertEquals("再次购买", text(detail, R.id.tv_todo3));
        detail.findViewById(R.id.tv_todo3).performClick();
        waitUntil(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The started intent targets HomeActivity, and the already running home must switch to tab
        // position 2.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tab_home)).getSelectedTabPosition());
        JsonArray cart = shop.users.get("U10001").getAsJsonArray("cart");
        assertEquals(2, cart.size());
        assertEquals(102, cart.get(0).getAsJsonObject().get("ygfGoodsSkuId").getAsInt());
        assertEquals(2, cart.get(0).getAsJsonObject().get("goodsNum").getAsInt());
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continuingPaymentAsksForTheAmountStillDue() {
        loginAs("U10001");
        JsonObject o = order(1, 1, 102, 1);
        // The order's 2399 is split into 100 already paid and 2299 due, so the list still shows
        // 2399 as the total.
        o.addProperty("ygMoneyPay", 100.0);
        o.addProperty("needPay", 2299.0);
        MyOrderActivity orders = myOrders(startApp(), R.id.ll_daifukuan);
        View list = page(orders, 1);
        waitUntil(() -> row(list, code(o)) != null);
        assertEquals("￥2399.00", text(row(list, code(o)), R.id.total_price));
        row(list, code(o)).findViewById(R.id.ll_daojishi).performClick();
        PayTypeActivity pay = follow(orders, PayTypeActivity.class);
        // The payment screen must receive only the amount still due, 2299, together with the order
        // code.
        assertEquals(2299.0, pay.getIntent().getDoubleExtra("needPay", 0), 0.001);
        assertEquals(code(o), pay.getIntent().getStringExtra("orderCode"));
    }

    @Test
    public void logisticsTrackOneParcelOrPickOneOfSeveral() {
        loginAs("U10001");
        // One order ships in a single parcel; the other ships its two skus in two parcels, which
        // makes it a split order.
        JsonObject one = order(1, 3, 102, 1);
        parcel(one, "SF300", 102, 1);
        JsonObject two = order(2, 3, 102, 1, 301, 1);
        parcel(two, "YT400", 102, 1);
        parcel(two, "YT401", 301, 1);
        MyOrderActivity orders = myOrders(startApp(), R.id.ll_daishouhuo);
        View list = page(orders, 3);
        waitUntil(() -> rows(list) == 2);

        // With a single parcel the tracking button goes straight to the tracking screen for that
        // parcel.
        row(list, code(one)).findViewById(R.id.logistics_tracking).performClick();
        LogisticsTrackActivity track = follow(orders, LogisticsTrackActivity.class);
        // The steps come from the order's parcel record, so both step texts seeded by parcel must
        // appear.
        waitUntil(() -> find(track.findViewById(R.id.recyclerView), "【上海】快件已揽收 SF300") != null);
        assertNotNull(find(track.findViewById(R.id.recyclerView), "SF300"));
        assertNotNull(find(track.findViewById(R.id.recyclerView), "【上海】派件中 SF300"));

        assertEquals("已发货(拆单)", text(row(list, code(two)), R.id.order_state));
        // With two parcels the same button opens a list of parcels instead.
        row(list, code(two)).findViewById(R.id.logistics_tracking).performClick();
        LogisticsLookActivity look = follow(orders, LogisticsLookActivity.class);
        assertEquals("共2个包裹", text(look, R.id.tv_package_num));
        // parcel always names the carrier 顺丰速运, whatever tracking number it gets, so the first
        // parcel shows that name beside YT400.
        assertEquals("顺丰速运: ", text(look.findViewById(R.id.recyclerView), R.id.tv_logistics_name));
        assertEquals("YT400", text(look.findViewById(R.id.recyclerView), R.id.tv_logistics_num));
        View second = find(look.findViewById(R.id.recyclerView), "包裹2");
        // The 包裹2 label is not itself clickable, so the loop climbs its parents to the view that
        // handles the tap.
        while (!second.hasOnClickListeners()) {
            second = (View) second.getParent();
        }
        second.performClick();
        LogisticsTrackActivity track2 = follow(look, LogisticsTrackActivity.class);
        waitUntil(() -> find(track2.findViewById(R.id.recyclerView), "【上海】快件已揽收 YT401") != null);
    }

    @Test
    public void logisticsAssistantClosesWithItsBackButton() {
        LogisticsAssistantActivity assistant = Robolectric.buildActivity(LogisticsAssistantActivity.class).setup().get();
        assistant.findViewById(R.id.iv_back).performClick();
        assertTrue(assistant.isFinishing());
    }

    @Test
    public void reviewWithStarsTextAndAPhotoLeavesTheToReviewTab() throws Exception {
        loginAs("U10001");
        JsonObject o = order(1, 7, 102, 1);
        MyOrderActivity orders = myOrders(startApp(), R.id.ll_daipingjia);
        View list = page(orders, 4);
        waitUntil(() -> row(list, code(o)) != null);
        row(list, code(o)).findViewById(R.id.evaluate).performClick();
        EvaluationActivity review = follow(orders, EvaluationActivity.class);
        View goods = review.findViewById(R.id.recyclerView);
        waitUntil(() -> find(goods, "55英寸智能电视") != null);

        ((TextView) goods.findViewById(R.id.et_evaluation_content)).setText("很好");
        goods.findViewById(R.id.tv_commit).performClick();
        assertEquals("评价至少十个字哦", ShadowToast.getTextOfLatestToast());

        // The media provider and the camera and storage permissions are set up before the photo
        // picker is opened.
        org.robolectric.Robolectric.setupContentProvider(UserCenterTest.MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        Shadows.shadowOf(review.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        android.widget.GridView grid = goods.findViewById(R.id.gv_evaluation);
        // Tapping the first grid cell opens a dialog whose 从相册选择 choice must start an ACTION_PICK
        // intent.
        grid.performItemClick(null, 0, 0);
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent gallery = Shadows.shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked photo is returned as that intent's result, after which the grid must hold two
        // items.
        Shadows.shadowOf(review).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo(review)));
        idle();
        assertEquals(2, grid.getAdapter().getCount());

        ((TextView) goods.findViewById(R.id.et_evaluation_content)).setText("画面清晰音质很好值得购买");
        goods.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful review the server record must reach state 6 with a score of 5 and one
        // picture on the first goods line.
        assertEquals(6, o.get("state").getAsInt());
        JsonObject comment = o.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonObject("comment");
        assertEquals(5, comment.get("score").getAsInt());
        assertEquals(1, comment.getAsJsonArray("pics").size());
        review.findViewById(R.id.iv_back).performClick();
        // Result code 12 is delivered to my orders as if the review screen had returned, which
        // must reload the to-review page without this order.
        Shadows.shadowOf(orders).receiveResult(new Intent(orders, EvaluationActivity.class), 12, null);
        waitUntil(() -> row(list, code(o)) == null);
    }
}
