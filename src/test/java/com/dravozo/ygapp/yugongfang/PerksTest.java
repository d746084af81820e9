/*
 * Robolectric tests that drive the perks reached from the me tab and the cart tab against the shop
 * backend held in the inherited shop field. Each test seeds JSON records on shop.users, logs in
 * with loginAs, starts HomeActivity, taps an entry through open or click, and reaches the started
 * screen through follow. It then waits with waitUntil for the asynchronous answers before it
 * asserts on view text and on the records the shop now holds. shop.requests counts prove which
 * endpoints were or were not called. The helpers at the end find fragments by type or by "title"
 * argument, rows by contained text, and calendar cells by a depth-first walk of the view tree.
 */
package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.BillDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.CollectionActivity;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.CouponsActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.SearchByKeyWordActivity;
import com.dravozo.ygapp.yugongfang.activity.SeenActivity;
import com.dravozo.ygapp.yugongfang.activity.SignLogActivity;
import com.dravozo.ygapp.yugongfang.activity.VipCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.YgbActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SignInActivity;
import com.dravozo.ygapp.yugongfang.fragment.CartFragment;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.SwipeItemLayout;
import com.dravozo.ygapp.yugongfang.view.signview.KCalendar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shop.ShopServer.obj;

/** The perks of the me tab: coupons, the coupon centre, the VIP centre, coins, sign-in, favourites and history. */
@Config(qualifiers = "w360dp-h640dp")
public class PerksTest extends AppTestCase {

    /**
     * One day in milliseconds, 24 × 3,600,000 = 86,400,000, used to place coupon validity windows
     * around the current time.
     */
    private static final long DAY = 24 * 3600000L;

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void myCouponsAreListedByStateAndAUsableOneSearchesItsGoods() {
        long now = System.currentTimeMillis();
        // User coupon 1 holds coupon 2, valid from yesterday to ten days ahead and unused; user
        // coupon 2 holds coupon 1 and is used (isUse 1); user coupon 3 holds coupon 3, unused but
        // ended two days ago, so it is expected under the expired tab and not the unused one.
        coupon("U10001", 1, 2, now - DAY, now + 10 * DAY, 0);
        coupon("U10001", 2, 1, now - 5 * DAY, now + 20 * DAY, 1);
        coupon("U10001", 3, 3, now - 9 * DAY, now - 2 * DAY, 0);
        loginAs("U10001");
        HomeActivity home = startApp();
        CouponsActivity coupons = open(home, R.id.ll_youhuiquano, CouponsActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.tabLayout);
        assertEquals("未使用", tabs.getTabAt(0).getText());
        assertEquals("已使用", tabs.getTabAt(1).getText());
        assertEquals("已失效", tabs.getTabAt(2).getText());
        // tab finds the list by its fragment's "title" argument, not by position, so these asserts
        // do not depend on tab order.
        RecyclerView unused = tab(coupons, "未使用");
        // Only user coupon 1 is both current and unused, so exactly one row is expected once the
        // answer is shown.
        waitUntil(() -> unused.getChildCount() == 1);
        assertTrue(texts(unused).contains("数码满1000减100"));
        assertTrue(texts(unused).contains("立即使用"));
        RecyclerView used = tab(coupons, "已使用");
        assertTrue(texts(used).contains("全场满200减20"));
        assertEquals(View.VISIBLE, used.getChildAt(0).findViewById(R.id.iv_receive).getVisibility());
        RecyclerView expired = tab(coupons, "已失效");
        assertTrue(texts(expired).contains("银牌会员专享9折"));
        assertTrue(texts(expired).contains("已过期"));

        // The usable one searches the goods it applies to: the digital class only.
        unused.getChildAt(0).findViewById(R.id.rl_receive).performClick();
        // The search receives the coupon's ygfCouponId 2, not the user coupon id 1, and its
        // results must hold the phone but not the television.
        SearchByKeyWordActivity search = follow(coupons, SearchByKeyWordActivity.class);
        assertEquals(2L, search.getIntent().getLongExtra("couponId", 0));
        waitUntil(() -> texts(search.getWindow().getDecorView()).contains("智能手机 8+128G"));
        assertFalse(texts(search.getWindow().getDecorView()).contains("55英寸智能电视"));

        // The coupon-centre link on the same screen also starts CouponCenterActivity.
        coupons.findViewById(R.id.coupons_center).performClick();
        follow(coupons, CouponCenterActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void couponCentreReceivesACouponAndCountsDownToOneNotStarted() {
        // Coupon 2 becomes active 90,000 ms from now, so it shows as not started with a countdown;
        // the pattern 00:01:[0-3]\d accepts 00:01:00 to 00:01:39, which covers 1:30 minus the time
        // taken to load the page.
        shop.find("coupons", "ygfCouponId", "2").addProperty("activeTime", System.currentTimeMillis() + 90000);
        loginAs("U10001");
        HomeActivity home = startApp();
        CouponsActivity mine = open(home, R.id.ll_youhuiquano, CouponsActivity.class);
        mine.findViewById(R.id.coupons_center).performClick();
        CouponCenterActivity centre = follow(mine, CouponCenterActivity.class);
        assertEquals("领券中心", text(centre, R.id.tv_name));
        RecyclerView chosen = tab(centre, "精选好券");
        // row searches only laid-out children, and the tall screen qualifier of this test gives
        // room for all three coupons.
        waitUntil(() -> chosen.getChildCount() == 3);
        View later = row(chosen, "数码满1000减100");
        assertEquals("未开始", ((TextView) later.findViewById(R.id.tv_coupon_get)).getText().toString());
        assertEquals(View.VISIBLE, later.findViewById(R.id.ccdv).getVisibility());
        // The countdown's texts are joined in tree order so they read as one time.
        assertTrue(String.join("", texts(later.findViewById(R.id.ccdv))).matches("00:01:[0-3]\\d"));
        assertEquals(View.VISIBLE, later.findViewById(R.id.tv_limited_time).getVisibility());
        // Today's new coupons: the one that opens today.
        RecyclerView today = tab(centre, "今日上新");
        assertEquals(1, today.getAdapter().getItemCount());

        View all = row(chosen, "全场满200减20");
        // Coupon 1 is valid 30 days from receipt, one per user.
        assertEquals("领取后30天有效    限1/人", ((TextView) all.findViewById(R.id.tv_coupon_time)).getText().toString());
        all.findViewById(R.id.tv_coupon_get).performClick();
        // row is looked up again inside the wait rather than through the held view, so whichever
        // child shows the coupon after the refresh is read.
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "已领取".equals(((TextView) row(chosen, "全场满200减20").findViewById(R.id.tv_coupon_get)).getText().toString()));
        // Exactly one coupon afterward means U10001 held none before this claim.
        JsonArray coupons = shop.users.get("U10001").getAsJsonArray("coupons");
        assertEquals(1, coupons.size());
        assertEquals(1, coupons.get(0).getAsJsonObject().get("ygfCouponId").getAsInt());
        // One claim brings the remaining share to 99.0%.
        assertEquals("剩余99.0%", ((TextView) row(chosen, "全场满200减20").findViewById(R.id.tv_progress)).getText().toString());

        // My coupons now hold it, usable.
        CouponsActivity again = open(home, R.id.ll_youhuiquano, CouponsActivity.class);
        RecyclerView unused = tab(again, "未使用");
        waitUntil(() -> unused.getChildCount() == 1);
        assertTrue(texts(unused).contains("全场满200减20"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void leavingTheCouponCentreWhileACouponIsClaimedDoesNotCrash() {
        loginAs("U10001");
        HomeActivity home = startApp();
        CouponsActivity mine = open(home, R.id.ll_youhuiquano, CouponsActivity.class);
        mine.findViewById(R.id.coupons_center).performClick();
        // The centre is built by a controller from the intent the coupon list started, instead of
        // through follow, so the test can pause, stop and destroy it itself.
        ActivityController<CouponCenterActivity> centre = Robolectric.buildActivity(CouponCenterActivity.class,
                Shadows.shadowOf(mine).getNextStartedActivity()).setup();
        RecyclerView chosen = tab(centre.get(), "精选好券");
        waitUntil(() -> chosen.getChildCount() == 3);
        // leaveBeforeTheAnswer gets the getCouponById endpoint, a success body for it, the tap
        // that claims coupon 1, and the teardown of the centre; after it returns without throwing,
        // the success toast is expected.
        leaveBeforeTheAnswer("appUserController/getCouponById", r -> ShopServer.obj("errorCode", 0, "message", "领取成功"),
                () -> row(chosen, "全场满200减20").findViewById(R.id.tv_coupon_get).performClick(),
                () -> centre.pause().stop().destroy());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void couponCentreButtonsFollowTheLimitsAndAVisitorIsAskedToLogIn() {
        long now = System.currentTimeMillis();
        // Coupon 2 is all taken by the other user; coupon 3 is for silver members and up.
        shop.find("coupons", "ygfCouponId", "2").addProperty("couponTotal", 1);
        coupon("U10002", 1, 2, now, now + DAY, 0);
        // No loginAs has run yet, so the app starts as a visitor.
        HomeActivity home = startApp();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(2).select();
        // idle lets the tab switch settle before visible looks for the shown cart fragment.
        idle();
        View cart = visible(home, CartFragment.class);
        cart.findViewById(R.id.tv_coupon_center).performClick();
        CouponCenterActivity centre = follow(home, CouponCenterActivity.class);
        RecyclerView list = tab(centre, "精选好券");
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("已抢光", button(list, "数码满1000减100"));
        row(list, "全场满200减20").findViewById(R.id.tv_coupon_get).performClick();
        // A visitor's tap starts LoginActivity, and the count of 0 proves no claim request was
        // sent.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, shop.requests("appUserController/getCouponById"));

        // A bronze member is refused the silver coupon: nothing is received, the button works again.
        loginAs("U10002");
        // userExp 100 makes U10002 a bronze member, below the silver coupon's level.
        shop.users.get("U10002").addProperty("userExp", 100);
        // click returns home, so follow reads the screen started from home by the cart's link.
        CouponCenterActivity member = follow(click(home, cart, R.id.tv_coupon_center), CouponCenterActivity.class);
        RecyclerView rows = tab(member, "精选好券");
        waitUntil(() -> rows.getChildCount() == 3);
        View silver = row(rows, "银牌会员专享9折");
        silver.findViewById(R.id.tv_coupon_get).performClick();
        // The button is disabled as soon as it is tapped and enabled again once the refusal
        // arrives; U10002 still holds only the seeded coupon 2.
        assertFalse(silver.findViewById(R.id.tv_coupon_get).isEnabled());
        waitUntil(() -> silver.findViewById(R.id.tv_coupon_get).isEnabled());
        assertEquals(1, shop.users.get("U10002").getAsJsonArray("coupons").size());
        assertEquals("立即领取", button(rows, "银牌会员专享9折"));
    }

    @Test
    public void vipCentreShowsLevelGrowthAndInviteCode() {
        // U10002 is recorded as invited by U10001.
        JsonObject invited = shop.users.get("U10002");
        invited.addProperty("inviter", "U10001");
        loginAs("U10001");
        HomeActivity home = startApp();
        VipCenterActivity vip = open(home, R.id.ll_huiyuan, VipCenterActivity.class);
        waitUntil(() -> vip.findViewById(R.id.fl_vipCenter).getVisibility() == View.VISIBLE);
        assertEquals("会员中心", text(vip, R.id.tv_name));
        assertEquals("小禾", text(vip, R.id.tv_userName));
        assertEquals("3600", text(vip, R.id.current_growth_value));
        assertEquals("银牌会员", text(vip, R.id.vip_grade));
        // Growth 3600 against an upper bound of 15000 leaves 15000 − 3600 = 11400 to the next
        // level.
        assertEquals("3600/15000成长值，升级还需11400成长值", text(vip, R.id.need_growth_value));
        ProgressBar toGold = vip.findViewById(R.id.to_jinpai_progress);
        // The bars' max and progress are pinned to the values the screen sets for 3600 growth.
        assertEquals(11999, toGold.getMax());
        assertEquals(600, toGold.getProgress());
        assertEquals(1, ((ProgressBar) vip.findViewById(R.id.to_yinpai_progress)).getProgress());
        // The invite text is filled after the rest, so it is awaited before the formatted resource
        // string is compared.
        waitUntil(() -> text(vip, R.id.tv_invite).contains("U10001"));
        assertEquals(vip.getString(R.string.invitation_number, "U10001"), text(vip, R.id.tv_invite));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void coinLedgerIsListedByMonthAndARowOpensItsDetail() {
        JsonObject user = shop.users.get("U10001");
        long now = System.currentTimeMillis();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        JsonArray goods = new JsonArray();
        // One order paid 60.0 in cash and 40.0 in coins for two goods of quantity 2 and 1.
        goods.add(obj("name", "不粘炒锅", "num", 2));
        goods.add(obj("name", "陶瓷砂锅", "num", 1));
        ShopServer.list(user, "orders").add(obj("id", 7, "code", "YG20240101000007", "state", 2, "goods", goods,
                "needPay", 60.0, "ygMoneyPay", 40.0, "createTime", now - 60000));
        // A 160.0 credit with opState 5 dated a month ago, then a 40.0 debit with opState 1 a
        // minute ago, tied to order 7 by its code.
        ShopServer.list(user, "coinLog").add(obj("ygfMoneyDataId", 1, "opState", 5, "dealMoney", 160.0, "time", lastMonth.getTimeInMillis()));
        ShopServer.list(user, "coinLog").add(obj("ygfMoneyDataId", 2, "opState", 1, "dealMoney", 40.0, "time", now - 50000,
                "orderCode", "YG20240101000007"));
        loginAs("U10001");
        HomeActivity home = startApp();
        YgbActivity coins = open(home, R.id.ll_yugongbi, YgbActivity.class);
        waitUntil(() -> text(coins, R.id.tv_ygb_num).equals("120.0"));
        RecyclerView months = coins.findViewById(R.id.recyclerView);
        // Two month groups are expected: this month's and last month's.
        waitUntil(() -> months.getChildCount() == 2);
        List<String> shown = texts(months);
        // texts walks in tree order, so index 0 means the 本月 label comes before any other text;
        // the whole list is the failure message.
        assertEquals(shown.toString(), 0, shown.indexOf("本月"));
        assertTrue(shown.contains(new SimpleDateFormat("yyyy年MM月").format(lastMonth.getTime())));
        // Debits carry a minus sign and credits a plus sign.
        assertTrue(shown.contains("-40.0"));
        assertTrue(shown.contains("YG20240101000007"));
        assertTrue(shown.contains("+160.0"));

        // Each month row holds its own inner list; the first entry of this month is the 40.0 order
        // payment.
        RecyclerView thisMonth = months.getChildAt(0).findViewById(R.id.recyclerView);
        thisMonth.getChildAt(0).performClick();
        BillDetailActivity bill = follow(coins, BillDetailActivity.class);
        waitUntil(() -> !text(bill, R.id.tv_type).isEmpty());
        assertEquals("愚公币详情", text(bill, R.id.tv_name));
        assertEquals("购物", text(bill, R.id.tv_type));
        assertEquals("-40.0", text(bill, R.id.tv_ygb_pay));
        assertEquals("YG20240101000007", text(bill, R.id.tv_order_num));
        // Quantity 2 gets an x2 suffix, quantity 1 none, and names are joined by newlines.
        assertEquals("不粘炒锅x2\n陶瓷砂锅", text(bill, R.id.tv_goods_name));
        // The price is the order total, 60.0 needPay + 40.0 ygMoneyPay = 100.0.
        assertEquals("100.0", text(bill, R.id.tv_price));
    }

    @Test
    public void signInMarksTodayShowsTheAwardAndItsLog() {
        JsonObject user = shop.users.get("U10001");
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -1);
        earlier.set(Calendar.DAY_OF_MONTH, 15);
        // One sign-in on the 15th of last month, so it can show only after the calendar moves back
        // a month.
        ShopServer.list(user, "signLog").add(new SimpleDateFormat("yyyy-MM-dd").format(earlier.getTime()));
        loginAs("U10001");
        HomeActivity home = startApp();
        View me = meTab(home);
        waitUntil(() -> me.findViewById(R.id.weiqiandao).getVisibility() == View.VISIBLE);
        SignInActivity sign = open(home, R.id.weiqiandao, SignInActivity.class);
        waitUntil(() -> text(sign, R.id.nickName).equals("小禾"));
        assertEquals("银牌会员", text(sign, R.id.userLevel));
        // 15000 − 3600 = 11400 again, now in the sign page's own wording.
        assertEquals("距离金牌会员还差11400成长值", text(sign, R.id.needExp));
        assertEquals("连续签到1天，可获取10成长值", text(sign, R.id.preferential_prompt));
        assertEquals("0", text(sign, R.id.continuousSign));
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        KCalendar calendar = sign.findViewById(R.id.popupwindow_calendar);
        // The month's sign data must have been requested and settled into the calendar before
        // today is checked unmarked, or the check could pass before any data arrived.
        waitUntil(() -> shop.requests("appUserController/userOneMonthSignByAppUser") == 1);
        settle();
        assertFalse(marked(calendar, day));

        sign.findViewById(R.id.sign).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        waitUntil(() -> marked(calendar, day));
        // Signing adds 10 growth, 3600 + 10 = 3610, and appends today's date to signLog.
        assertEquals(3610, user.get("userExp").getAsInt());
        assertTrue(user.getAsJsonArray("signLog").toString().contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        Dialog award = ShadowDialog.getLatestDialog();
        ViewPager pages = award.findViewById(R.id.viewPager);
        // A plain sign-in has a single award page, growth only.
        assertEquals(1, pages.getAdapter().getCount());
        // idle lets the pager lay out its page before growupNum is read.
        idle();
        assertEquals("10", ((TextView) award.findViewById(R.id.growupNum)).getText().toString());
        waitUntil(() -> "1".equals(text(sign, R.id.continuousSign)));
        // After signing, the button stays disabled, so today cannot be signed twice.
        assertFalse(sign.findViewById(R.id.sign).isEnabled());

        // The calendar opens; the month before shows its own sign-in; the next one comes back to today's.
        assertFalse(calendar.isShown() || sign.findViewById(R.id.lastMonth).isShown());
        sign.findViewById(R.id.showSignView).performClick();
        // showSignView reveals the calendar and the month buttons and hides itself; hideSignView
        // below reverses this.
        assertTrue(calendar.isShown() && sign.findViewById(R.id.lastMonth).isShown());
        assertFalse(sign.findViewById(R.id.showSignView).isShown());
        sign.findViewById(R.id.lastMonth).performClick();
        // Calendar.MONTH is zero-based, hence + 1 for the header's month.
        assertEquals(earlier.get(Calendar.YEAR) + "年" + (earlier.get(Calendar.MONTH) + 1) + "月", text(sign, R.id.tv_sign_year_month));
        // Last month's data is fetched on moving back, so its 15th is awaited.
        waitUntil(() -> marked(calendar, 15));
        sign.findViewById(R.id.nextMonth).performClick();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(sign, R.id.tv_sign_year_month));
        // Back on this month, today's mark shows at once without a wait.
        assertTrue(marked(calendar, day));
        sign.findViewById(R.id.hideSignView).performClick();
        assertFalse(calendar.isShown());
        assertTrue(sign.findViewById(R.id.showSignView).isShown());

        // The award dialog's ll_chakan opens the award log.
        award.findViewById(R.id.ll_chakan).performClick();
        SignLogActivity log = follow(sign, SignLogActivity.class);
        assertEquals("获奖记录", text(log, R.id.tv_name));
        ListView rows = log.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("获取成长值", ((TextView) rows.getChildAt(0).findViewById(R.id.type)).getText().toString());
        assertEquals("+10点成长值", ((TextView) rows.getChildAt(0).findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void signInStreaksBringCoinsAndCoupons() {
        // Two days in a row before today: the third brings coins; six before: the seventh brings a coupon.
        signedBefore("U10001", 2);
        signedBefore("U10002", 6);
        // Each user goes through the same flow with a fresh app start.
        for (String sid : new String[]{"U10001", "U10002"}) {
            loginAs(sid);
            HomeActivity home = startApp();
            SignInActivity sign = open(home, R.id.weiqiandao, SignInActivity.class);
            // The tap must wait for the page answer that fills the streak count and enables the
            // button.
            waitUntil(() -> sign.findViewById(R.id.sign).isEnabled() && shop.requests("appUserController/goToSignPageByAppUser") > 0
                    && !text(sign, R.id.continuousSign).isEmpty());
            sign.findViewById(R.id.sign).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Both streaks bring a second award page beside growth.
            assertEquals(2, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewPager)).getAdapter().getCount());
            ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
            // The reset lets the next user's checks see only their own dialog.
            ShadowDialog.reset();
        }
        JsonObject first = shop.users.get("U10001");
        // U10001 gains the 5.0 award, recorded as an opState 6 entry at the head of coinLog; from
        // the 120.0 balance the ledger test shows, that makes 125.0.
        assertEquals(125.0, first.get("ygMoney").getAsDouble(), 0.001);
        JsonObject coin = first.getAsJsonArray("coinLog").get(0).getAsJsonObject();
        assertEquals(6, coin.get("opState").getAsInt());
        assertEquals(5.0, coin.get("dealMoney").getAsDouble(), 0.001);
        JsonObject second = shop.users.get("U10002");
        // U10002 ends with 10 growth and coupon 1 as its first coupon.
        assertEquals(10, second.get("userExp").getAsInt());
        assertEquals(1, second.getAsJsonArray("coupons").get(0).getAsJsonObject().get("ygfCouponId").getAsInt());
    }

    @Test
    public void signInPageRefusedForAnEndedSessionOrLeftBeforeItsAnswerDoesNotCrash() {
        loginAs("U10001");
        // The stored sid is replaced after login with one the shop does not know, so the page
        // request is refused.
        AppUtils.saveString("sid", "U00000");
        SignInActivity refused = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitUntil(() -> shop.requests("appUserController/goToSignPageByAppUser") == 1);
        settle();
        // The refusal starts LoginActivity from the application, so it is read from the
        // application's shadow.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(refused.getApplication()).getNextStartedActivity().getComponent().getClassName());
        refused.findViewById(R.id.iv_back).performClick();
        // The back button still finishes the refused page.
        assertTrue(refused.isFinishing());

        loginAs("U10001");
        // The controller is built but not set up; setup is passed as the action, so the page's own
        // request is the one leaveBeforeTheAnswer answers.
        ActivityController<SignInActivity> left = Robolectric.buildActivity(SignInActivity.class);
        // The body mirrors the sign page answer: growth 3600 of 15000, level id 3, nickname and
        // picture.
        leaveBeforeTheAnswer("appUserController/goToSignPageByAppUser", r -> ShopServer.obj("errorCode", 0, "month", "12月", "day", "18",
                "userMessage", ShopServer.obj("nickName", "小禾", "picUrl", shop.pic("/img/head.png"), "ygfUserLevelId", 3, "userExp", 3600, "expUpper", 15000)),
                left::setup, () -> left.pause().stop().destroy());
    }

    @Test
    public void favouritesPageAreSwipedAwayAndOpenTheirGoods() {
        JsonObject user = shop.users.get("U10001");
        long now = System.currentTimeMillis();
        // Twelve favourites timestamped now + spu, so spu 12 is newest and spu 1 oldest; spu 1
        // points at sku 103, the others at spu × 100 + 1, e.g. spu 5 at sku 501.
        for (int spu = 1; spu <= 12; spu++) {
            // SKU 103 is sold out.
            int sku = spu == 1 ? 103 : spu * 100 + 1;
            ShopServer.list(user, "collections").add(obj("ygfAttentionId", spu, "ygfGoodsSpuId", spu, "ygfGoodsSkuId", sku, "time", now + spu));
        }
        loginAs("U10001");
        HomeActivity home = startApp();
        CollectionActivity favourites = open(home, R.id.ll_shoucang, CollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        // The first page holds ten of the twelve.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        idle();
        SwipeItemLayout newest = (SwipeItemLayout) list.getChildAt(0);
        assertTrue(texts(newest).contains("不锈钢保温杯"));

        // Swiped left, the row shows its delete menu; deleting reloads the page to keep it full.
        swipeLeft(list, newest);
        assertTrue(newest.isOpen());
        newest.findViewById(R.id.tv_delete).performClick();
        // Deleting leaves 11 favourites and sends a second collectionList request, which refills
        // the first page to ten.
        waitUntil(() -> ShopServer.list(user, "collections").size() == 11 && shop.requests("appUserController/collectionList") == 2);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(names(list).contains("不锈钢保温杯"));

        // The end of the list loads the next page.
        list.scrollBy(0, 5000);
        // Scrolling to the end fetches the last remaining favourite, making 11.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // Position 10 is the oldest entry, spu 1 with sold-out sku 103.
        list.scrollToPosition(10);
        idle();
        View soldOut = row(list, "55英寸智能电视");
        assertTrue(texts(soldOut).contains("宝贝已售罄"));
        soldOut.findViewById(R.id.main).performClick();
        // Tapping a sold-out row starts nothing.
        assertNull(Shadows.shadowOf(favourites).getNextStartedActivity());

        list.scrollToPosition(0);
        idle();
        row(list, "骨瓷餐具套装").findViewById(R.id.main).performClick();
        GoodsDetailActivity goods = follow(favourites, GoodsDetailActivity.class);
        // The tapped row's goods open with spuId 11.
        assertEquals(11L, goods.getIntent().getLongExtra("spuId", 0));
    }

    @Test
    public void favouritesReloadedAfterAFailedNextPageShowTheFirstPageOnce() throws Exception {
        addFavourites();
        loginAs("U10001");
        HomeActivity home = startApp();
        CollectionActivity favourites = open(home, R.id.ll_shoucang, CollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // With the shop stopped, the next-page request fails and the no_net view must appear.
        shop.stop();
        list.scrollBy(0, 5000);
        waitUntil(() -> favourites.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);

        // The shop is served again and the twelve favourites are seeded again before reLoad is
        // tapped.
        serveShop();
        addFavourites();
        favourites.findViewById(R.id.reLoad).performClick();
        settle();
        // Exactly ten rows after reload means the first page is shown once, not appended to the
        // rows already there.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 5000);
        // Paging still works afterward and brings the list to twelve.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void historyShowsTheRowsItsCodeBuilds() {
        loginAs("U10001");
        HomeActivity home = startApp();
        SeenActivity seen = open(home, R.id.ll_kanguo, SeenActivity.class);
        assertEquals("我的足迹", text(seen, R.id.tv_name));
        RecyclerView days = seen.findViewById(R.id.recyclerView);
        // The history shows three day groups; the first holds an inner list of three rows with one
        // item decoration.
        assertEquals(3, days.getAdapter().getItemCount());
        assertTrue(texts(days).contains("今天0"));
        RecyclerView inner = days.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(3, inner.getAdapter().getItemCount());
        assertEquals(1, inner.getItemDecorationCount());
    }

    // ---- helpers ----

    private void addFavourites() {
        // The same twelve favourites as the swipe test, with sku 103 for spu 1 and times now +
        // spu.
        for (int spu = 1; spu <= 12; spu++) {
            ShopServer.list(shop.users.get("U10001"), "collections").add(obj("ygfAttentionId", spu, "ygfGoodsSpuId", spu,
                    "ygfGoodsSkuId", spu == 1 ? 103 : spu * 100 + 1, "time", System.currentTimeMillis() + spu));
        }
    }

    /**
     * Adds one user coupon record; start is used as both receiveTime and startTime, and isUse 1
     * marks it used.
     */
    private void coupon(String sid, int id, int couponId, long start, long end, int isUse) {
        ShopServer.list(shop.users.get(sid), "coupons").add(obj("ygfUserCouponId", id, "ygfCouponId", couponId,
                "receiveTime", start, "startTime", start, "endTime", end, "isUse", isUse));
    }

    /**
     * Logs the days before today, newest first: days 2 gives yesterday and the day before; today
     * is never added.
     */
    private void signedBefore(String sid, int days) {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < days; i++) {
            day.add(Calendar.DAY_OF_MONTH, -1);
            ShopServer.list(shop.users.get(sid), "signLog").add(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        }
    }

    /**
     * Tab index 3 is the me tab; idle lets the switch settle before the shown MeFragment is looked
     * up.
     */
    private View meTab(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        idle();
        return visible(home, MeFragment.class);
    }

    /**
     * Returns the view of the first fragment of that type that is visible, skipping hidden
     * instances; with none, the test fails with an AssertionError.
     */
    private static View visible(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Taps an entry of the me tab and starts the screen it asks for. */
    private <T extends Activity> T open(HomeActivity home, int entry, Class<T> screen) {
        // The me tab is selected again on each call, so the entry is on screen even when another
        // tab was left selected.
        return follow(click(home, meTab(home), entry), screen);
    }

    /**
     * Returns the activity unchanged, so a tap can be passed straight to follow.
     */
    private static Activity click(Activity activity, View root, int id) {
        root.findViewById(id).performClick();
        return activity;
    }

    /** The list of the tab (a fragment with that "title" argument) of a pager screen. */
    private static RecyclerView tab(FragmentActivity activity, String title) {
        // Fragments without arguments are skipped and the first matching title wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && title.equals(f.getArguments().getString("title"))) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * Only laid-out children are searched, so a row scrolled off screen is not found; the failure
     * lists the visible texts.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static String button(RecyclerView list, String coupon) {
        // The label of the coupon's claim button in the row that shows that coupon.
        return ((TextView) row(list, coupon).findViewById(R.id.tv_coupon_get)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads tv_name of each laid-out child, in child order.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Whether the calendar shows the day of its month with a mark behind it. */
    private static boolean marked(KCalendar calendar, int day) {
        // Collects every TextView of the calendar in tree order and passes over the first seven;
        // the first later cell whose text is the day decides, and a non-null background counts as
        // marked.
        List<TextView> cells = new ArrayList<>();
        cells(calendar, cells);
        for (TextView cell : cells.subList(7, cells.size())) {
            if (cell.getText().toString().equals(String.valueOf(day))) {
                return cell.getBackground() != null;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * Depth-first, a view before its children, so cells keep on-screen order within each group.
     */
    private static void cells(View view, List<TextView> into) {
        if (view instanceof TextView) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Drags a row of the list to the left by a finger, as a swipe does. */
    private void swipeLeft(RecyclerView list, View row) {
        // Touches mid-row 20 px from the right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 20;
        long t = 0;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 40 px each, 30 ms apart, dragging 400 px left in all.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        // The finger lifts at 330 ms at x − 400, where the last move ended.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x - 400, y, 0));
        // idle lets the row finish settling open or closed before it is checked.
        idle();
    }

    static String text(Activity activity, int id) {
        // Package-private so other tests can read a TextView of a screen by id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> texts(View view) {
        // All texts under a view in depth-first order, which lets tests assert positions such as
        // index 0.
        List<String> texts = new ArrayList<>();
        cellsText(view, texts);
        return texts;
    }

    private static void cellsText(View view, List<String> into) {
        // Adds a view's own text before recursing into its children.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cellsText(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
