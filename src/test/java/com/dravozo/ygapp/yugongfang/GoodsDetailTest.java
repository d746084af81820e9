/*
 * Robolectric tests that open goods 1 from the home feed's banner and check the goods page:
 * detail, spec and number limits, collecting, coupons, cart and buy-now, comments, share and
 * service, plus the flows for visitors and for members whose level is too low. Each test logs in
 * or not, calls openGoods, clicks views, then reads texts and drawables or inspects the shop
 * fixture's per-user JSON (cart, collections, coupons, browseRecords) for the writes the clicks
 * made. List rows come through item, which lays the list out itself when no holder is bound.
 * fragmentView returns null when a fragment is absent so it can be polled. started consumes the
 * next launched intent, so successive calls check successive launches.
 */
package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.CartActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.PhotoViewActivity;
import com.dravozo.ygapp.yugongfang.activity.WriteOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.fragment.EvaluateFragment;
import com.dravozo.ygapp.yugongfang.fragment.GoodsDetailFragment;
import com.dravozo.ygapp.yugongfang.fragment.GoodsReasonFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The goods page from HomeActivity: the banner's first picture opens goods 1 (55英寸智能电视, whose
 * cheapest SKU 102 is 50英寸), against the shop stand-in.
 */
@Config(qualifiers = "w360dp-h740dp")
public class GoodsDetailTest extends AppTestCase {

    @Test
    public void goodsPageShowsPicturesPricesCouponsCommentsDetailReasonAndCard() {
        loginAs("U10001");
        // Gives U10001 a card record so that the card discount row can become visible.
        shop.users.get("U10001").add("card", ShopServer.obj("ygfCardId", 1, "status", 2));
        GoodsDetailActivity goods = openGoods(startApp());
        View page = fragmentView(goods, GoodsDetailFragment.class);

        assertEquals("55英寸智能电视", text(page, R.id.tv_goods_title));
        // The page prices carry a ¥ sign and one decimal, and the picture pager starts at 1 of its
        // 4 pictures.
        assertEquals("¥2399.0", text(page, R.id.tv_goods_price));
        assertEquals("¥2899.0", text(page, R.id.tv_goods_original_price));
        assertEquals("1/4", text(page, R.id.pager_num));
        assertEquals(4, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The coupons for all goods, the 满减 promotion of goods 1.
        assertEquals("满200-20", text(page, R.id.tv_coupons));
        assertEquals("满100-0", text(page, R.id.tv_coupons2));
        assertEquals("满3000.00元减300.00元", text(page, R.id.tv_sales_promotion));
        // The newest of its 4 comments (3 good), by 小禾, a silver member.
        assertEquals("用户评论(4)", text(page, R.id.tv_evaluation_num));
        // 75% is 3 good comments out of 4.
        assertEquals("75%好评", text(page, R.id.tv_evaluation_percent));
        assertEquals("小禾", text(page, R.id.tv_nick_name));
        assertEquals("4K画质清晰，客厅刚好", text(page, R.id.tv_comment));
        ImageView badge = page.findViewById(R.id.iv_vip_grade);
        // The member badge image loads asynchronously, hence the poll.
        waitUntil(() -> badge.getDrawable() != null);
        // Hot goods, the charity card's discount (橙卡 98折), the HTML detail.
        RecyclerView hot = page.findViewById(R.id.rv_hot_goods);
        assertEquals("双门节能冰箱", text(item(hot, 0), R.id.tv_goodsName));
        waitUntil(() -> page.findViewById(R.id.ll_card).getVisibility() == View.VISIBLE);
        assertEquals("示例橙卡用户可以享受98折", text(page, R.id.tv_card_discount));
        assertEquals("星河橙卡用户可以享受98折", text(goods.getWindow().getDecorView(), R.id.tv_sku_card_discount_desc));
        // The detail is the first row of the prv list, a WebView fed HTML. It must hold both SKU
        // pictures in order, as img tags pointing at the shop's URL.
        WebView detail = (WebView) item(page.findViewById(R.id.prv), 0);
        String html = Shadows.shadowOf(detail).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img src=\"" + shop.url() + "/img/sku101.png\"/><img src=\"" + shop.url() + "/img/sku102.png\"/>"));

        // The reason tab.
        goods.findViewById(R.id.rl_select_reason).performClick();
        idle();
        String reason = text(fragmentView(goods, GoodsReasonFragment.class), R.id.tv_reason);
        assertTrue(reason, reason.contains("品质 严选材料") && reason.contains("物流 次日送达"));
        // Opening the page records a browse entry named goodsDetail_1_102, from spu 1 and its
        // selected SKU 102.
        assertTrue(pages(shop.users.get("U10001")).contains("goodsDetail_1_102"));
    }

    @Test
    public void specsReloadTheSkuAndTheNumberStaysWithinLimits() {
        loginAs("U10001");
        GoodsDetailActivity goods = openGoods(startApp());
        fragmentView(goods, GoodsDetailFragment.class).findViewById(R.id.rl_choose_spec).performClick();
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_spec_view).getVisibility());
        assertEquals("50英寸", text(goods.findViewById(R.id.ll_spec), R.id.tv_spec));

        // Goods 1 sells at most 5 at a time.
        NumberBtn number = goods.findViewById(R.id.number_button);
        // Child 2 of NumberBtn is the plus button and child 1 shows the count. Seven clicks stop
        // at the limit, so the count reads 5.
        for (int i = 0; i < 7; i++) {
            number.getChildAt(2).performClick();
        }
        assertEquals("5", ((TextView) number.getChildAt(1)).getText().toString());

        // 65英寸 is SKU 103, sold out.
        withText(goods.findViewById(R.id.ssv), "65英寸").performClick();
        // The selected SKU changes only once the new detail arrives, so the test polls it. The
        // spec panel's price uses the full-width ￥ rather than the page's ¥.
        waitUntil(() -> goods.getSelectedSkuId() == 103);
        assertEquals("￥3799.0", text(goods.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("65英寸", text(goods.findViewById(R.id.ll_spec), R.id.tv_spec));
        goods.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart("U10001").size());

        // A selection whose goods cannot be loaded keeps the last goods and says so.
        shop.route("appGoodsDetailController/getGoodsDetail", r -> {
            throw new IllegalStateException("the goods store is down");
        });
        withText(goods.findViewById(R.id.ssv), "50英寸").performClick();
        waitUntil(() -> goods.getString(R.string.error_net).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(103, goods.getSelectedSkuId());
    }

    @Test
    public void heartCollectsAndUncollects() {
        loginAs("U10001");
        GoodsDetailActivity goods = openGoods(startApp());
        ImageView heart = goods.findViewById(R.id.iv_uncollection);
        // The heart's source resource tells not collected (shoucang) from collected
        // (shoucang_press).
        assertEquals(R.mipmap.shoucang, Shadows.shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.shoucang_press, Shadows.shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The array is kept by reference, so the later size check on it sees the uncollect's
        // removal.
        JsonArray collections = shop.users.get("U10001").getAsJsonArray("collections");
        assertEquals(1, collections.size());
        assertEquals(1, collections.get(0).getAsJsonObject().get("ygfGoodsSpuId").getAsInt());

        heart.performClick();
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.shoucang, Shadows.shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(0, collections.size());
    }

    @Test
    public void couponRowReceivesACoupon() {
        loginAs("U10001");
        GoodsDetailActivity goods = openGoods(startApp());
        fragmentView(goods, GoodsDetailFragment.class).findViewById(R.id.rl_coupons).performClick();
        idle();
        // The coupon dialog is found by its fragment tag, and its first row is the store-wide
        // 满200减20 coupon.
        RecyclerView coupons = dialog(goods, "GoodsCouponsFragment").findViewById(R.id.rv_coupons);
        View first = item(coupons, 0);
        assertEquals("全场满200减20", text(first, R.id.tv_full_cut));
        assertEquals("立即领取", text(first, R.id.tv_result));

        first.findViewById(R.id.tv_result).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is fetched again after the click so that the rebound view is read.
        assertEquals("已领取", text(item(coupons, 0), R.id.tv_result));
        JsonArray mine = shop.users.get("U10001").getAsJsonArray("coupons");
        assertEquals(1, mine.size());
        assertEquals(1, mine.get(0).getAsJsonObject().get("ygfCouponId").getAsInt());
    }

    @Test
    public void addToCartBuyNowCartAndHomeIcons() {
        loginAs("U10001");
        HomeActivity home = startApp();
        GoodsDetailActivity goods = openGoods(home);
        TextView badge = goods.findViewById(R.id.tv_cart_num);
        // The cart badge stays hidden while U10001's cart is empty.
        assertEquals(View.GONE, badge.getVisibility());

        NumberBtn number = goods.findViewById(R.id.number_button);
        // One plus click makes the count 2. After adding, the cart row for SKU 102 holds goodsNum
        // 2 and the badge shows 2, while the number button resets to 1.
        number.getChildAt(2).performClick();
        goods.findViewById(R.id.tv_add_cart).performClick();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals("1", ((TextView) number.getChildAt(1)).getText().toString());
        JsonObject item = cart("U10001").get(0).getAsJsonObject();
        assertEquals(102, item.get("ygfGoodsSkuId").getAsInt());
        assertEquals(2, item.get("goodsNum").getAsInt());

        // Buy now passes the selected SKU and the reset count of 1 to WriteOrderActivity.
        goods.findViewById(R.id.tv_pay_now).performClick();
        Intent order = started(goods, WriteOrderActivity.class);
        assertEquals(102, order.getIntExtra("SkuId", -1));
        assertEquals(1, order.getIntExtra("goodsNum", -1));

        // The cart screen: its count comes back when it is left.
        item.addProperty("goodsNum", 3);
        goods.findViewById(R.id.iv_cart).performClick();
        // The request is peeked, not consumed, so it can be handed back with receiveResult. The
        // cart screen ends with result code 18, and feeding that result to the goods page sets the
        // badge to 3.
        Intent toCart = Shadows.shadowOf(goods).peekNextStartedActivityForResult().intent;
        CartActivity cartScreen = follow(goods, CartActivity.class);
        waitUntil(() -> cartScreen.findViewById(R.id.ll_cart).getVisibility() == View.VISIBLE);
        cartScreen.findViewById(R.id.iv_back).performClick();
        assertEquals(18, Shadows.shadowOf(cartScreen).getResultCode());
        Shadows.shadowOf(goods).receiveResult(toCart, 18, Shadows.shadowOf(cartScreen).getResultIntent());
        assertEquals("3", badge.getText().toString());

        // The home icon brings HomeActivity back on the home tab.
        home.<android.support.design.widget.TabLayout>findViewById(R.id.tab_home).getTabAt(3).select();
        goods.findViewById(R.id.iv_home).performClick();
        idle();
        started(goods, HomeActivity.class);
        assertEquals(0, home.<android.support.design.widget.TabLayout>findViewById(R.id.tab_home).getSelectedTabPosition());
    }

    @Test
    public void commentTabFiltersLoadsMoreAndOpensPictures() {
        GoodsDetailActivity goods = openGoods(startApp());
        goods.findViewById(R.id.rl_evaluate).performClick();
        View tab = fragmentView(goods, EvaluateFragment.class);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        // Both filter counts come from the shop. The first page lists 3 of the 4 comments.
        assertEquals("全部(4)", text(tab, R.id.tv_all_evaluete));
        assertEquals("有图(2)", text(tab, R.id.tv_has_pic));
        assertEquals(3, list.getAdapter().getItemCount());

        // Scrolled to its end in a list shorter than its comments.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        list.scrollBy(0, 10000);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("画面还行，音效一般", text(item(list, 3), R.id.tv_comment));

        // The picture filter leaves the 2 comments that have pictures.
        tab.findViewById(R.id.tv_has_pic).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("送货很快，安装师傅很专业", text(item(list, 1), R.id.tv_comment));

        GridView pictures = item(list, 1).findViewById(R.id.gv_evaluation);
        // The grid is measured with an unspecified height so that its picture cells exist.
        // Clicking cell 1 opens the viewer on page index 1, shown as 2/2.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        pictures.layout(0, 0, 1000, pictures.getMeasuredHeight());
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        PhotoViewActivity photos = follow(goods, PhotoViewActivity.class);
        assertEquals("2/2", text(photos.getWindow().getDecorView(), R.id.tv_image_count));
        assertEquals(1, photos.<ViewPager>findViewById(R.id.view_pager_photo).getCurrentItem());
    }

    @Test
    public void leavingBeforeTheCommentsArriveDoesNotCrash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("spuId", 1L);
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        // Waiting for the detail fragment and settling before handing off means the only comment
        // request counted is the one made by the click.
        waitUntil(() -> fragmentView(controller.get(), GoodsDetailFragment.class) != null);
        settle();
        // The helper gets an empty comment page as the answer, the click that asks for it, and the
        // teardown. The test passes if destroying the activity first causes no crash and exactly
        // one comment request was made.
        leaveBeforeTheAnswer("appGoodsDetailController/goCommentList", r -> ShopServer.obj("errorCode", 0,
                "commentData", ShopServer.obj("allNum", 0, "showPic", 0, "praise", "0%"),
                "commentList", new JsonArray(), "page", ShopServer.obj("currentPage", 1, "totalPage", 1)),
                () -> controller.get().findViewById(R.id.rl_evaluate).performClick(),
                () -> controller.pause().stop().destroy());
        assertEquals(1, shop.requests("appGoodsDetailController/goCommentList"));
    }

    @Test
    public void shareServiceAndCustomerService() {
        loginAs("U10001");
        GoodsDetailActivity goods = openGoods(startApp());
        goods.findViewById(R.id.iv_share).performClick();
        idle();
        // The share sheet is found by tag. After the WeChat row is clicked and the looper idles,
        // the fragment must be gone.
        DialogFragment share = (DialogFragment) goods.getSupportFragmentManager().findFragmentByTag("GoodsShareFragment");
        assertTrue(share.getDialog().isShowing());
        // WeChat: the ShareSDK stand-in refuses the share; the dialog closes.
        share.getDialog().findViewById(R.id.ll_wechat).performClick();
        idle();
        assertNull(goods.getSupportFragmentManager().findFragmentByTag("GoodsShareFragment"));

        // The service row opens a dialog that must contain the 七天无理由退换 text anywhere in its view
        // tree.
        fragmentView(goods, GoodsDetailFragment.class).findViewById(R.id.rl_service).performClick();
        idle();
        assertNotNull(withText(dialog(goods, "GoodsServiceFragment"), "七天无理由退换"));

        // The top service icon must launch CustomerServiceActivity.
        goods.findViewById(R.id.iv_service).performClick();
        started(goods, CustomerServiceActivity.class);
    }

    /** A visitor is sent to log in, or to bind a phone when only a third-party oid is stored. */
    @Test
    public void visitorIsSentToLoginOrToBindPhone() {
        // With no login, collecting and adding to cart both show 账户未登录 and launch LoginActivity.
        // Each started call consumes one launch.
        GoodsDetailActivity goods = openGoods(startApp());
        goods.findViewById(R.id.iv_uncollection).performClick();
        assertEquals("账户未登录", ShadowToast.getTextOfLatestToast());
        started(goods, LoginActivity.class);
        goods.findViewById(R.id.tv_add_cart).performClick();
        started(goods, LoginActivity.class);

        // Receiving a coupon while logged out shows the same toast.
        fragmentView(goods, GoodsDetailFragment.class).findViewById(R.id.rl_coupons).performClick();
        idle();
        item(dialog(goods, "GoodsCouponsFragment").findViewById(R.id.rv_coupons), 0).findViewById(R.id.tv_result).performClick();
        assertEquals("账户未登录", ShadowToast.getTextOfLatestToast());

        // With only an oid stored, the message becomes 账户未绑定 and the target becomes
        // BindPhoneActivity. No collection is written.
        AppUtils.saveString("oid", "O20001");
        goods.findViewById(R.id.iv_uncollection).performClick();
        assertEquals("账户未绑定", ShadowToast.getTextOfLatestToast());
        started(goods, BindPhoneActivity.class);
        goods.findViewById(R.id.tv_pay_now).performClick();
        started(goods, BindPhoneActivity.class);
        assertEquals(0, ShopServer.list(shop.users.get("U10001"), "collections").size());
    }

    /** A coupon for higher member levels is refused to a registered member; the row stays receivable. */
    @Test
    public void memberCouponNeedsTheLevel() {
        // U10002 is refused the second coupon row, the 银牌 member coupon. The row still reads 立即领取,
        // and no coupon is stored.
        loginAs("U10002");
        GoodsDetailActivity goods = openGoods(startApp());
        fragmentView(goods, GoodsDetailFragment.class).findViewById(R.id.rl_coupons).performClick();
        idle();
        RecyclerView coupons = dialog(goods, "GoodsCouponsFragment").findViewById(R.id.rv_coupons);
        assertEquals("银牌会员专享9折", text(item(coupons, 1), R.id.tv_full_cut));
        item(coupons, 1).findViewById(R.id.tv_result).performClick();
        waitUntil(() -> "您的会员等级不能领取该券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即领取", text(item(coupons, 1), R.id.tv_result));
        assertEquals(0, ShopServer.list(shop.users.get("U10002"), "coupons").size());
    }

    /** Home → the banner's first picture (spu=1) → the goods page, once its detail has arrived. */
    private GoodsDetailActivity openGoods(HomeActivity home) {
        // Waits for the feed adapter, takes the banner in the first row and pins its ViewPager to
        // page 0 without animation before clicking that page.
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        waitUntil(() -> feed.getAdapter() != null);
        FlyBanner banner = item(feed, 0).findViewById(R.id.flyBanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(0, false);
        idle();
        pager.getChildAt(0).performClick();
        GoodsDetailActivity goods = follow(home, GoodsDetailActivity.class);
        // The goods activity is ready once it holds at least three fragments and the detail
        // fragment has a view.
        waitUntil(() -> goods.getSupportFragmentManager().getFragments().size() >= 3
                && fragmentView(goods, GoodsDetailFragment.class) != null);
        return goods;
    }

    private JsonArray cart(String sid) {
        // Reads the given user's cart array from the shop fixture.
        return ShopServer.list(shop.users.get(sid), "cart");
    }

    /**
     * Returns null rather than failing when no fragment of the type exists, which lets callers
     * poll for it.
     */
    private static View fragmentView(GoodsDetailActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Fails with the tag as its message if no fragment has that tag. Otherwise it returns the
     * dialog window's decor view for lookups.
     */
    private static View dialog(GoodsDetailActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** The item view at the adapter position, laid out. */
    private View item(RecyclerView list, int position) {
        // The first try scrolls and idles. If no holder is bound, the list is measured and laid
        // out at its own size or 1000×2000 when it has none, then searched again, and the test
        // fails if the row is still missing.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            int width = list.getWidth() > 0 ? list.getWidth() : 1000;
            int height = list.getHeight() > 0 ? list.getHeight() : 2000;
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no item at " + position, holder);
        return holder.itemView;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given string, or null.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws if the view is missing or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that the given one has just asked for, not started. */
    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns. The check is on the component's
        // class name, so the activity is never actually created.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Collects the page field of each browseRecords entry, in stored order.
     */
    private static List<String> pages(JsonObject owner) {
        List<String> pages = new ArrayList<>();
        for (JsonElement r : ShopServer.list(owner, "browseRecords")) {
            pages.add(r.getAsJsonObject().get("page").getAsString());
        }
        return pages;
    }
}
