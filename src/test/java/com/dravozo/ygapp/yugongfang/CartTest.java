package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.CartActivity;
import com.dravozo.ygapp.yugongfang.activity.GiftActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.ListActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.WriteOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.activity.SecKillActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.adapter.cart.CartAdapter;
import com.dravozo.ygapp.yugongfang.bean.cart.CartBean;
import com.dravozo.ygapp.yugongfang.fragment.CartFragment;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart tab (CartFragment in HomeActivity) and the cart screen (CartActivity) against the shop stand-in, which keeps each user's cart. */
@Config(qualifiers = "w360dp-h6000dp")
public class CartTest extends AppTestCase {

    private static final String TV = "55英寸智能电视";
    private static final String PHONE = "智能手机 8+128G";
    private static final String FRIDGE = "十字对开门冰箱";
    private static final String WASHER = "10公斤滚筒洗衣机";
    private static final String HEADPHONES = "头戴式降噪耳机";

    /**
     * Fills one cart with each group kind: TV and phone in the reduction group, the fridge with
     * its gift, a flash-sale goods, an unchecked washer of two, and headphones whose stock is set
     * to zero, which makes them invalid.
     */
    @Test
    public void cartTabShowsGroupsTotalsAndBadge() {
        loginAs("U10001");
        JsonObject flash = flashGoods();
        double msPrice = flash.get("msPrice").getAsDouble();
        String flashName = shop.findSku(flash.get("ygfGoodsSkuId").getAsString())[0].get("goodsName").getAsString();
        // put takes the user, cart item id, SKU id, quantity, and 1 for checked or 0 for
        // unchecked; the washer (501) is the only unchecked item here.
        put("U10001", 1, 102, 1, 1);
        put("U10001", 2, 1302, 1, 1);
        put("U10001", 3, 401, 1, 1);
        put("U10001", 4, flash.get("ygfGoodsSkuId").getAsInt(), 1, 1);
        put("U10001", 5, 501, 2, 0);
        put("U10001", 6, 1501, 1, 1);
        // Index 1 of what findSku returns carries the stock; zero stock is what puts these
        // headphones in the invalid group with its delete icon.
        shop.findSku("1501")[1].addProperty("storeNum", 0);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        // Only checked goods count: 2399 + 1899 + 3699 + the flash price, less 300 because TV and
        // phone together (4298) pass the 3000 threshold. The unchecked washer and the invalid
        // headphones add nothing.
        double total = 2399 + 1899 + 3699 + msPrice - 300;
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥" + total));

        // The third total shows the sum before the reduction and the fourth the reduction itself,
        // hence total + 300 and 300.0.
        assertEquals("￥" + (total + 300), text(cart, R.id.tv_total_price3));
        assertEquals("￥300.0", text(cart, R.id.tv_total_price4));
        // The badge counts the quantities of every item, whether checked, unchecked or invalid:
        // 1+1+1+1+2+1 = 7.
        assertEquals("购物车(7)", tab(home));
        View goods = cart.findViewById(R.id.rv_cart_has_goods);
        assertEquals("满减", text(group(goods, TV), R.id.tv_type));
        assertEquals("满3000.00元减300.00元", text(group(goods, PHONE), R.id.tv_full_cut));
        assertEquals("满赠", text(group(goods, FRIDGE), R.id.tv_type));
        assertEquals("满3000.00元赠保温杯", text(group(goods, FRIDGE), R.id.tv_full_cut));
        assertEquals("更换赠品", text(group(goods, FRIDGE), R.id.tv_see_gift));
        // The gift row's name carries two leading spaces, so row must be given them too.
        assertEquals("颜色:黑色", text(row(group(goods, FRIDGE), "  不锈钢保温杯"), R.id.tv_sup_title));
        assertEquals("秒杀", text(group(goods, flashName), R.id.tv_type));
        assertEquals("￥" + msPrice, text(row(goods, flashName), R.id.tv_price));
        // texts lists the group's visible texts in tree order, so this pins the unchecked washer
        // row down to its number button's minus, count and plus.
        assertEquals(Arrays.asList(WASHER, "颜色:白色", "￥1999.0", "-", "2", "+"), texts(group(goods, WASHER)));
        assertEquals(Arrays.asList(HEADPHONES, "40小时续航", "￥799.0"), texts(group(goods, HEADPHONES)));
        assertEquals(View.VISIBLE, group(goods, HEADPHONES).findViewById(R.id.iv_delete).getVisibility());
    }

    /**
     * TV (2399) and washer (1999) start checked, giving 4398. Checking the phone adds 1899 and
     * brings the reduction group to 4298, past 3000, so 300 comes off: 5997.
     */
    @Test
    public void checkingAnItemOrAllChangesTheTotal() {
        loginAs("U10001");
        put("U10001", 1, 102, 1, 1);
        put("U10001", 2, 1302, 1, 0);
        put("U10001", 3, 501, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥4398.0"));

        row(cart.findViewById(R.id.rv_cart_has_goods), PHONE).findViewById(R.id.iv_select).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥5997.0"));
        assertEquals(1, item("U10001", 2).get("isCheck").getAsInt());
        assertEquals("￥300.0", text(cart, R.id.tv_total_price4));

        // With all goods checked, select-all unchecks every item (total 0), and a second click
        // checks them all again; both states are written through to every stored item.
        cart.findViewById(R.id.iv_all_select).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥0.0"));
        for (JsonElement e : cart("U10001")) {
            assertEquals(0, e.getAsJsonObject().get("isCheck").getAsInt());
        }
        cart.findViewById(R.id.iv_all_select).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥5997.0"));
        for (JsonElement e : cart("U10001")) {
            assertEquals(1, e.getAsJsonObject().get("isCheck").getAsInt());
        }
    }

    @Test
    public void numberButtonChangesTheQuantity() {
        loginAs("U10001");
        put("U10001", 1, 501, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥1999.0"));

        NumberBtn number = row(cart.findViewById(R.id.rv_cart_has_goods), WASHER).findViewById(R.id.numBt);
        // Child 2 of the number button is its plus; one press doubles the single washer from 1999
        // to 3998 and raises both the stored quantity and the badge to 2.
        number.getChildAt(2).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥3998.0"));
        assertEquals(2, item("U10001", 1).get("goodsNum").getAsInt());
        assertEquals("购物车(2)", tab(home));
    }

    @Test
    public void quantityChangedWhileEditingReachesTheCart() {
        loginAs("U10001");
        put("U10001", 1, 501, 1, 1);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil(() -> text(cart.getWindow().getDecorView(), R.id.tv_total_price).equals("￥1999.0"));
        cart.findViewById(R.id.tv_edit_complete).performClick();
        idle();
        ((NumberBtn) row(cart.findViewById(R.id.rv_cart_edit_goods), WASHER).findViewById(R.id.numBt)).getChildAt(2).performClick();
        settle();
        assertEquals(2, item("U10001", 1).get("goodsNum").getAsInt());
    }

    /**
     * One item at 89 is 10 short of the 99 free-shipping line, so the 10.00 freight note shows. At
     * two (178) the note must be gone; this is checked after settle, so a late redraw cannot bring
     * it back unseen.
     */
    @Test
    public void freightLineSaysWhatTheGoodsLackForFreeShipping() {
        loginAs("U10001");
        put("U10001", 1, 1002, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥89.0"));
        assertTrue(texts(cart).contains("快递运费10.00元，订单满99元包邮，还差10.00元"));

        NumberBtn number = row(cart.findViewById(R.id.rv_cart_has_goods), "陶瓷砂锅").findViewById(R.id.numBt);
        number.getChildAt(2).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥178.0"));
        settle();
        assertFalse(texts(cart).toString().contains("快递运费"));
    }

    @Test
    public void quantityAboveTheStockIsRefused() {
        loginAs("U10001");
        put("U10001", 1, 501, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥1999.0"));
        // Stock drops to 1 only after the cart has loaded, so the screen still offers plus; the
        // attempt to reach 2 ends in the stock toast while the stored quantity stays 1.
        shop.findSku("501")[1].addProperty("storeNum", 1);

        NumberBtn number = row(cart.findViewById(R.id.rv_cart_has_goods), WASHER).findViewById(R.id.numBt);
        number.getChildAt(2).performClick();
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, item("U10001", 1).get("goodsNum").getAsInt());
    }

    /**
     * The delete icon on the invalid group clears invalid goods with a toast and no dialog click.
     * Deleting in edit mode needs the confirm dialog, and only the washer selected there is
     * removed, leaving SKU 102.
     */
    @Test
    public void deletesInvalidGoodsAndCheckedGoodsAfterTheConfirmDialog() {
        loginAs("U10001");
        put("U10001", 1, 102, 1, 1);
        put("U10001", 2, 501, 1, 1);
        put("U10001", 3, 1501, 1, 1);
        shop.findSku("1501")[1].addProperty("storeNum", 0);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        View goods = cart.findViewById(R.id.rv_cart_has_goods);
        waitUntil(() -> row(goods, HEADPHONES) != null);

        group(goods, HEADPHONES).findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> "已清空失效商品".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> row(goods, HEADPHONES) == null);
        // settle waits until no HTTP call is running, so the stored cart is read and edit mode
        // entered only after the deletion call has ended.
        settle();
        assertEquals(2, cart("U10001").size());

        cart.findViewById(R.id.tv_edit_complete).performClick();
        idle();
        View edit = cart.findViewById(R.id.rv_cart_edit_goods);
        row(edit, WASHER).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.tv_commit).performClick();
        // The delete goes through the confirm dialog; its positive button is pressed before the
        // test waits for the stored cart to shrink to one item.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveText).performClick();
        waitUntil(() -> cart("U10001").size() == 1);
        assertEquals(102, cart("U10001").get(0).getAsJsonObject().get("ygfGoodsSkuId").getAsInt());
        waitUntil(() -> row(edit, WASHER) == null);
        assertTrue(row(edit, TV) != null);
    }

    @Test
    public void giftChoiceComesBackToTheCart() {
        loginAs("U10001");
        put("U10001", 1, 401, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        View goods = cart.findViewById(R.id.rv_cart_has_goods);
        waitUntil(() -> row(goods, FRIDGE) != null);
        assertEquals("颜色:黑色", text(row(goods, "  不锈钢保温杯"), R.id.tv_sup_title));

        group(goods, FRIDGE).findViewById(R.id.ll_see_gift).performClick();
        GiftActivity gift = follow(home, GiftActivity.class);
        assertEquals("更换赠品", text(gift.getWindow().getDecorView(), R.id.tv_name));
        // pink becomes the parent of the pink color text, the gift's row; if several texts match,
        // the last one wins.
        View pink = null;
        for (View view : all(gift.findViewById(R.id.recyclerView))) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("颜色:粉色")) {
                pink = (View) view.getParent();
            }
        }
        pink.findViewById(R.id.iv_choose).performClick();
        gift.findViewById(R.id.tv_complete).performClick();
        waitUntil(gift::isFinishing);
        JsonObject chosen = shop.users.get("U10001").getAsJsonArray("cartGifts").get(0).getAsJsonObject();
        assertEquals(2, chosen.get("ygfCutId").getAsInt());
        assertEquals(1202, chosen.get("ygfGoodsSkuId").getAsInt());

        // returnResult delivers the finished screen's result to home as the system would; the wait
        // that follows covers the cart's redraw.
        returnResult(gift, home);
        waitUntil(() -> "颜色:粉色".equals(text(row(goods, "  不锈钢保温杯"), R.id.tv_sup_title)));
    }

    /**
     * Unchecking the fridge drops the checked total to 0, below the 3000 gift threshold, so the
     * action changes from changing gifts to viewing them. The gift screen still lists both colors
     * and closes on complete.
     */
    @Test
    public void giftsOfAPromotionNoLongerMetAreSeen() {
        loginAs("U10001");
        put("U10001", 1, 401, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        View goods = cart.findViewById(R.id.rv_cart_has_goods);
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥3699.0"));

        row(goods, FRIDGE).findViewById(R.id.iv_select).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥0.0"));
        settle();
        assertEquals("查看赠品", text(group(goods, FRIDGE), R.id.tv_see_gift));
        group(goods, FRIDGE).findViewById(R.id.ll_see_gift).performClick();
        GiftActivity gift = follow(home, GiftActivity.class);
        assertEquals("查看赠品", text(gift.getWindow().getDecorView(), R.id.tv_name));
        List<String> gifts = texts(gift.findViewById(R.id.recyclerView));
        assertTrue(gifts.toString(), gifts.contains("颜色:黑色") && gifts.contains("颜色:粉色"));
        gift.findViewById(R.id.tv_complete).performClick();
        assertTrue(gift.isFinishing());
    }

    /**
     * Only the TV is checked: 2399 is 601 short of 3000, so the reduction group shows the
     * shortfall and offers its add-on link.
     */
    @Test
    public void addOnOpensTheGoodsOfThePromotion() {
        loginAs("U10001");
        put("U10001", 1, 102, 1, 1);
        put("U10001", 2, 401, 1, 0);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        View goods = cart.findViewById(R.id.rv_cart_has_goods);
        waitUntil(() -> row(goods, TV) != null);
        assertEquals("满3000.00元减300.00元，还差601.00元", text(group(goods, TV), R.id.tv_full_cut));

        group(goods, TV).findViewById(R.id.tv_to_add_goods).performClick();
        ListActivity list = follow(home, ListActivity.class);
        // The list screen gets state 3 and the promotion's cutId 1 as extras, and loads that
        // promotion's goods in the order asserted.
        assertEquals(3, list.getIntent().getIntExtra("state", -1));
        assertEquals(1, list.getIntent().getIntExtra("cutId", -1));
        assertEquals("去凑单", text(list.getWindow().getDecorView(), R.id.tv_name));
        waitUntil(() -> names(list).size() > 0);
        assertEquals(Arrays.asList(TV, "折叠收纳箱三件套", PHONE), names(list));

        // The gift promotion not reached yet offers its add-on too.
        View giftAddOn = group(goods, FRIDGE).findViewById(R.id.tv_to_add_goods);
        // The fridge is unchecked, so its gift promotion is unmet and offers an add-on too; it
        // opens the list for cutId 2, holding only the fridge.
        assertEquals(View.VISIBLE, giftAddOn.getVisibility());
        giftAddOn.performClick();
        ListActivity giftList = follow(home, ListActivity.class);
        assertEquals(2, giftList.getIntent().getIntExtra("cutId", -1));
        waitUntil(() -> names(giftList).size() > 0);
        assertEquals(Arrays.asList(FRIDGE), names(giftList));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the later assertNull sees only
     * starts after the second commit, which an empty selection must refuse with a toast.
     */
    @Test
    public void checkoutOpensTheOrderFormOnlyWithGoodsChecked() {
        loginAs("U10001");
        put("U10001", 1, 501, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥1999.0"));

        cart.findViewById(R.id.tv_commit).performClick();
        assertEquals(WriteOrderActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        cart.findViewById(R.id.iv_all_select).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥0.0"));
        cart.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cartTabOffersReloadOnlyWhileTheShopIsUnreachable() throws Exception {
        shop.stop();
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> cart.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("重新加载", "领券中心"), shownTexts(cart));

        serveShop();
        loginAs("U10001");
        put("U10001", 1, 102, 1, 1);
        cart.findViewById(R.id.reLoad).performClick();
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("￥2399.0"));
        settle();
        // After the reload, the checkout text is shown and the reload text is not.
        assertTrue(shownTexts(cart).toString(), shownTexts(cart).contains("结算") && !shownTexts(cart).contains("重新加载"));
    }

    /**
     * A visitor gets the empty cart. The tab title has no count, the orders link toasts and starts
     * LoginActivity, and the flash-sale and recommended links open their screens, the fridge with
     * spuId 3.
     */
    @Test
    public void visitorSeesTheEmptyCartWithFlashSaleOrdersAndRecommendations() {
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> texts(cart).contains("查看订单") && texts(cart).contains("双门节能冰箱"));
        assertEquals("购物车", tab(home));

        click(cart, "查看订单");
        assertEquals("账户未登录", ShadowToast.getTextOfLatestToast());
        assertStarted(home, LoginActivity.class);
        click(cart, "去秒杀");
        assertStarted(home, SecKillActivity.class);
        click(cart, "双门节能冰箱");
        Intent detail = assertStarted(home, GoodsDetailActivity.class);
        assertEquals(3L, detail.getLongExtra("spuId", -1));
    }

    /**
     * Uses a second user. Selecting all in edit mode and confirming empties the stored cart and
     * removes the title's count; since a user is logged in, the orders link starts MyOrderActivity
     * rather than the login screen.
     */
    @Test
    public void deletingTheLastGoodsShowsTheEmptyCartWhoseOrdersOpenForAUser() {
        loginAs("U10002");
        put("U10002", 1, 501, 1, 1);
        HomeActivity home = startApp();
        View cart = cartTab(home);
        waitUntil(() -> row(cart.findViewById(R.id.rv_cart_has_goods), WASHER) != null);
        settle();

        cart.findViewById(R.id.tv_edit_complete).performClick();
        idle();
        cart.findViewById(R.id.iv_all_select).performClick();
        cart.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveText).performClick();
        waitUntil(() -> texts(cart).contains("查看订单"));
        assertEquals(0, cart("U10002").size());
        assertEquals("购物车", tab(home));

        click(cart, "查看订单");
        assertStarted(home, MyOrderActivity.class);
    }

    /**
     * Reaches CartActivity through a goods page and repeats the tab's jobs there. Totals: TV 2399
     * + fridge 3699 = 6098; checking the washer adds 1999 (8097), and its plus adds another 1999
     * (10096).
     */
    @Test
    public void cartScreenFromTheGoodsPageDoesTheSameJobs() {
        loginAs("U10001");
        put("U10001", 1, 102, 1, 1);
        put("U10001", 2, 401, 1, 1);
        put("U10001", 3, 501, 1, 0);
        put("U10001", 4, 1501, 1, 1);
        shop.findSku("1501")[1].addProperty("storeNum", 0);
        HomeActivity home = startApp();
        View tab = cartTab(home);
        waitUntil(() -> text(tab, R.id.tv_total_price).equals("￥6098.0"));
        row(tab.findViewById(R.id.rv_cart_has_goods), TV).performClick();
        GoodsDetailActivity goodsPage = follow(home, GoodsDetailActivity.class);
        waitUntil(() -> shop.requests("appGoodsDetailController/getGoodsDetail") > 0);
        settle();
        goodsPage.findViewById(R.id.iv_cart).performClick();
        CartActivity cart = follow(goodsPage, CartActivity.class);
        View screen = cart.getWindow().getDecorView();
        View goods = cart.findViewById(R.id.rv_cart_has_goods);

        // View: groups and totals.
        waitUntil(() -> text(screen, R.id.tv_total_price).equals("￥6098.0"));
        // TV is the only checked goods of the reduction group and is 601 short of 3000, so 6098
        // holds no reduction.
        assertEquals("满3000.00元减300.00元，还差601.00元", text(group(goods, TV), R.id.tv_full_cut));
        assertEquals("更换赠品", text(group(goods, FRIDGE), R.id.tv_see_gift));
        assertEquals(View.VISIBLE, group(goods, HEADPHONES).findViewById(R.id.iv_delete).getVisibility());

        // Check an item, then its quantity.
        row(goods, WASHER).findViewById(R.id.iv_select).performClick();
        waitUntil(() -> text(screen, R.id.tv_total_price).equals("￥8097.0"));
        assertEquals(1, item("U10001", 3).get("isCheck").getAsInt());
        ((NumberBtn) row(goods, WASHER).findViewById(R.id.numBt)).getChildAt(2).performClick();
        waitUntil(() -> text(screen, R.id.tv_total_price).equals("￥10096.0"));
        assertEquals(2, item("U10001", 3).get("goodsNum").getAsInt());

        // Gifts.
        group(goods, FRIDGE).findViewById(R.id.ll_see_gift).performClick();
        GiftActivity gift = follow(cart, GiftActivity.class);
        View pink = null;
        for (View view : all(gift.findViewById(R.id.recyclerView))) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("颜色:粉色")) {
                pink = (View) view.getParent();
            }
        }
        pink.findViewById(R.id.iv_choose).performClick();
        gift.findViewById(R.id.tv_complete).performClick();
        waitUntil(gift::isFinishing);
        returnResult(gift, cart);
        waitUntil(() -> "颜色:粉色".equals(text(row(goods, "  不锈钢保温杯"), R.id.tv_sup_title)));

        // Add-on.
        group(goods, TV).findViewById(R.id.tv_to_add_goods).performClick();
        ListActivity list = follow(cart, ListActivity.class);
        waitUntil(() -> names(list).size() > 0);
        assertEquals(Arrays.asList(TV, "折叠收纳箱三件套", PHONE), names(list));

        // Invalid goods.
        group(goods, HEADPHONES).findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> "已清空失效商品".equals(ShadowToast.getTextOfLatestToast()));
        // Four items less the invalid headphones leave three stored.
        assertEquals(3, cart("U10001").size());
        settle();

        // Checkout.
        cart.findViewById(R.id.tv_commit).performClick();
        assertStarted(cart, WriteOrderActivity.class);

        // Delete: nothing checked, one item, then all, which leaves the empty cart.
        cart.findViewById(R.id.tv_edit_complete).performClick();
        idle();
        View edit = cart.findViewById(R.id.rv_cart_edit_goods);
        // With nothing selected in edit mode, commit only shows a toast; then the washer alone is
        // deleted, then everything.
        cart.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        row(edit, WASHER).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveText).performClick();
        waitUntil(() -> cart("U10001").size() == 2);
        // item returns null once the washer's item id 3 is gone from the stored cart.
        assertNull(item("U10001", 3));
        settle();
        cart.findViewById(R.id.iv_all_select).performClick();
        cart.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveText).performClick();
        settle();
        waitUntil(() -> texts(screen).contains("查看订单"));
        assertEquals(0, cart("U10001").size());
        // The empty cart hides both the checkout button and reload.
        assertFalse(shownTexts(screen).toString(), cart.findViewById(R.id.tv_commit).isShown() || cart.findViewById(R.id.reLoad).isShown());
        click(screen, "查看订单");
        assertStarted(cart, MyOrderActivity.class);
    }

    @Test
    public void cartScreenOffersReloadOnlyWhileTheShopIsUnreachable() throws Exception {
        loginAs("U10001");
        put("U10001", 1, 102, 1, 1);
        HomeActivity home = startApp();
        View tab = cartTab(home);
        waitUntil(() -> text(tab, R.id.tv_total_price).equals("￥2399.0"));
        row(tab.findViewById(R.id.rv_cart_has_goods), TV).performClick();
        GoodsDetailActivity goodsPage = follow(home, GoodsDetailActivity.class);
        waitUntil(() -> shop.requests("appGoodsDetailController/getGoodsDetail") > 0);
        settle();
        shop.stop();
        goodsPage.findViewById(R.id.iv_cart).performClick();
        CartActivity cart = follow(goodsPage, CartActivity.class);
        View screen = cart.getWindow().getDecorView();
        waitUntil(() -> cart.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);
        assertTrue(cart.findViewById(R.id.reLoad).isShown());
        assertFalse(shownTexts(screen).toString(), cart.findViewById(R.id.tv_commit).isShown());

        serveShop();
        loginAs("U10001");
        put("U10001", 1, 102, 1, 1);
        cart.findViewById(R.id.reLoad).performClick();
        waitUntil(() -> text(screen, R.id.tv_total_price).equals("￥2399.0"));
        settle();
        assertTrue(cart.findViewById(R.id.tv_commit).isShown());
        assertFalse(shownTexts(screen).toString(), cart.findViewById(R.id.reLoad).isShown());
    }

    @Test
    public void reductionGroupWithoutRulesIsStillShown() {
        // Binds one reduction group with no goods and no rule fields through CartAdapter in a bare
        // Activity; the group must still bind and show its type label.
        CartBean.ShopGoodsCutListBean group = JsonUtils.fromJson("{\"ygfCutId\":3,\"activityType\":1,\"cutType\":1,\"sign\":1,\"shopGoods\":[]}",
                CartBean.ShopGoodsCutListBean.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new CartAdapter(screen, new ArrayList<>(Arrays.asList(group))));
        screen.setContentView(list);
        idle();
        assertEquals("满减", text(list, R.id.tv_type));
    }

    @Test
    public void leavingTheAppBeforeTheCartArrivesDoesNotCrash() {
        loginAs("U10001");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        leaveBeforeTheAnswer("appShoppingCartController/gotoShoppingCart", r -> ShopServer.obj("errorCode", 0, "shoppingCount", 0),
                () -> ((TabLayout) home.get().findViewById(R.id.tab_home)).getTabAt(2).select(), () -> home.pause().stop().destroy());
    }

    /** Puts goods into a user's cart in the server state. */
    private void put(String sid, int itemId, int skuId, int num, int check) {
        JsonObject item = new JsonObject();
        item.addProperty("ygfUserShoppingItemId", itemId);
        item.addProperty("ygfGoodsSkuId", skuId);
        item.addProperty("goodsNum", num);
        item.addProperty("isCheck", check);
        cart(sid).add(item);
    }

    private JsonArray cart(String sid) {
        JsonObject user = shop.users.get(sid);
        if (!user.has("cart")) {
            user.add("cart", new JsonArray());
        }
        return user.getAsJsonArray("cart");
    }

    /**
     * Linear search by item id; returns null once the item has been deleted.
     */
    private JsonObject item(String sid, int itemId) {
        for (JsonElement e : cart(sid)) {
            if (e.getAsJsonObject().get("ygfUserShoppingItemId").getAsInt() == itemId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A goods of the flash-sale slot running now whose goods is none of the others used here. */
    private JsonObject flashGoods() {
        // The slot is chosen by the hour of the test machine's clock, taking the slot where
        // startHour <= hour < endHour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (JsonElement t : shop.data.getAsJsonObject("activityMs").getAsJsonArray("times")) {
            JsonObject slot = t.getAsJsonObject();
            if (slot.get("startHour").getAsInt() <= hour && hour < slot.get("endHour").getAsInt()) {
                for (JsonElement g : slot.getAsJsonArray("goods")) {
                    String name = shop.findSku(g.getAsJsonObject().get("ygfGoodsSkuId").getAsString())[0].get("goodsName").getAsString();
                    // Goods named TV or PHONE are skipped, so row and group find one row per name.
                    if (!name.equals(TV) && !name.equals(PHONE)) {
                        return g.getAsJsonObject();
                    }
                }
            }
        }
        // Fails the test when no slot covers the current hour or the covering slots hold only the
        // skipped goods.
        throw new AssertionError("no flash sale now");
    }

    /**
     * Selects the third tab (index 2) and returns the view of the CartFragment the fragment
     * manager holds after idle.
     */
    private View cartTab(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(2).select();
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /**
     * The cart tab's title, which carries the item count in parentheses while the cart has goods.
     */
    private static String tab(HomeActivity home) {
        return ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(2).getText().toString();
    }

    /**
     * A null root gives null, so waits can test the text of a row that is briefly absent during a
     * reload; a missing id would throw.
     */
    private static String text(View root, int id) {
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the goods (or gift) of that name shown under root, or null. */
    private static View row(View root, String name) {
        // Only visible views are searched, because all skips hidden subtrees.
        for (View view : all(root)) {
            if (view.getId() == R.id.tv_name && ((TextView) view).getText().toString().equals(name)) {
                return (View) view.getParent();
            }
        }
        return null;
    }

    /** The cart group that shows the goods of that name. */
    private static View group(View root, String name) {
        // Two levels above the row; throws when no row has that name.
        return (View) row(root, name).getParent().getParent();
    }

    /**
     * Finds the first visible text equal to text and clicks its nearest ancestor, itself included,
     * that has a click listener, then runs the looper.
     */
    private void click(View root, String text) {
        for (View view : all(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                View target = view;
                while (!target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Lets the requests in flight answer and the app handle the answers. */
    /** The goods names that a ListActivity's list holds, each item bound as the list would. */
    private static List<String> names(ListActivity activity) {
        // Binds every adapter position into a new holder instead of reading laid-out rows, so
        // items off screen count too; items without a name view or with an empty one are left out.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Consumes the next started intent and checks its target class, returning it so its extras can
     * be read.
     */
    private static Intent assertStarted(Activity from, Class<?> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Texts of all visible text views, empty ones included, unlike shownTexts.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root)) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The views shown under root, root first. */
    private static List<View> all(View root) {
        // Depth-first, root first; a view that is not visible hides its whole subtree.
        List<View> views = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return views;
        }
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
