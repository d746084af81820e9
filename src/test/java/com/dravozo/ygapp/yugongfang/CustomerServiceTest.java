/*
 * Robolectric tests of the customer-service screen, reached through the home fragment's service
 * row, and of the goods picker with its order and favourites tabs, run against the shop server
 * fixture that OrderTestCase provides. openService logs in as U10001, starts the app, clicks the
 * row and follows the started activity. firstPageThenTheShopStops waits for a ten-item first page,
 * stops the shop and scrolls to the end, so the next-page request fails. The paging tests then
 * call serveShop, seed the same rows again and scroll again; the reseeding must come after
 * serveShop and before the retry or scroll.
 */
package com.dravozo.ygapp.yugongfang;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapView;
import com.dravozo.ygapp.yugongfang.activity.customer.ChooseGoodsActivity;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.customer.NormalQuestionActivity;
import com.dravozo.ygapp.yugongfang.activity.dialog_activity.DialogActivity;
import com.dravozo.ygapp.yugongfang.fragment.HomeFragment;
import com.dravozo.ygapp.yugongfang.fragment.order.CollectionFragment;
import com.dravozo.ygapp.yugongfang.fragment.order.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static shop.ShopServer.obj;

/** Customer service from the home tab: the hotlines dial, the chat goes to its stand-in, the FAQ comes from the shop, the map from the Baidu stand-in. */
@Config(qualifiers = "w360dp-h2400dp")
public class CustomerServiceTest extends OrderTestCase {

    @Test
    public void hotlineDialsChatIsUnavailableAndFaqComesFromTheShop() {
        // The screen is opened logged in as U10001, and its map view must be a MapView instance.
        CustomerServiceActivity service = openService();
        assertEquals("客户服务", text(service, R.id.tv_name));
        assertTrue(service.findViewById(R.id.bmapView) instanceof MapView);

        // The first hotline opens a confirm dialog that shows the number with dashes. Confirming
        // starts a dial intent whose tel: URI has no dashes, so 400-000-0000 becomes
        // tel:4000000000, and the dialog finishes.
        service.findViewById(R.id.tv_take_phone1).performClick();
        DialogActivity dialog = follow(service, DialogActivity.class);
        assertEquals("400-000-0000", text(dialog, R.id.content));
        dialog.findViewById(R.id.positiveText).performClick();
        Intent dial = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
        assertTrue(dialog.isFinishing());

        // With no customer information available, the chat row only shows a toast.
        service.findViewById(R.id.tv_to_customer).performClick();
        assertEquals("未获取到客服信息", ShadowToast.getTextOfLatestToast());

        service.findViewById(R.id.tv_save).performClick();
        NormalQuestionActivity faq = follow(service, NormalQuestionActivity.class);
        RecyclerView list = faq.findViewById(R.id.rv_normal_question);
        // The FAQ rows arrive asynchronously from the shop, so the test polls for three children.
        // Questions and answers get Q: and A: prefixes, and exactly one chat/question request is
        // counted.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Q:多久可以发货？", text(list.getChildAt(0), R.id.tv_question));
        assertEquals("A:付款后48小时内发货。", text(list.getChildAt(0), R.id.tv_reason));
        assertEquals(1, shop.requests("chat/question"));
    }

    @Test
    public void secondHotlineCancelAndRefusedStoragePermission() {
        CustomerServiceActivity service = openService();
        service.findViewById(R.id.tv_take_phone2).performClick();
        DialogActivity dialog = follow(service, DialogActivity.class);
        assertEquals("13000000000", text(dialog, R.id.content));
        dialog.findViewById(R.id.negativeText).performClick();
        assertTrue(dialog.isFinishing());
        // Nothing dials: the latest request is still the permission one that the screen made as it opened.
        assertEquals(null, Shadows.shadowOf(dialog).getNextStartedActivity().getData());

        // The screen asked for the storage permission as it opened; refusing it closes the screen after a toast.
        assertEquals(0x11, Shadows.shadowOf(service).getLastRequestedPermission().requestCode);
        // A denial passed for the same request code 0x11 triggers the toast. The screen finishes
        // only after a delay, so it is still open until the main looper is advanced two seconds.
        service.onRequestPermissionsResult(0x11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(service.getString(R.string.notpermession), ShadowToast.getTextOfLatestToast());
        assertFalse(service.isFinishing());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(service.isFinishing());
    }

    @Test
    public void chatsGoodsPickerOpensWithItsThreeTabsSpaced() {
        loginAs("U10001");
        // The chat SDK opens the picker; its stand-in never starts a chat, so the test opens it as the chat would.
        ChooseGoodsActivity choose = Robolectric.buildActivity(ChooseGoodsActivity.class).setup().get();
        idle();
        assertEquals("选择宝贝", text(choose, R.id.tv_name));
        TabLayout tabs = choose.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("购物车", tabs.getTabAt(1).getText().toString());
        // The expected margin is 30dp converted with the system display metrics. The TabLayout's
        // first child is the tab strip, and its third tab view must carry that left margin.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics());
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(2);
        assertEquals(margin, ((LinearLayout.LayoutParams) tab.getLayoutParams()).leftMargin);
    }

    @Test
    public void pickersOrderTabOffersReloadWhenTheShopRefusesTheSession() {
        // Without a session the shop answers the order list with an error code.
        ChooseGoodsActivity choose = Robolectric.buildActivity(ChooseGoodsActivity.class).setup().get();
        // The order tab's view is looked up among the activity's fragments; the lookup fails the
        // test if the tab is absent.
        View orders = fragmentView(choose, OrderFragment.class);
        // The error view with the reload button must show, while the zltv view stays hidden.
        waitUntil(() -> orders.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, orders.findViewById(R.id.zltv).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickersFavouritesRetryAfterAFailedNextPageShowsTheFirstPageOnce() throws Exception {
        // Twelve favourites are seeded so that the first page holds ten and a second page holds
        // two.
        collect(12);
        loginAs("U10001");
        View favourites = firstPageThenTheShopStops(CollectionFragment.class);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        waitUntil(() -> favourites.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);

        // After the failed next page, the shop serves again with the same twelve rows. The reload
        // must show the first ten once, not twenty, and only then does scrolling to the end bring
        // the count to 12.
        serveShop();
        collect(12);
        favourites.findViewById(R.id.reLoad).performClick();
        waitUntil(() -> shop.requests("appUserController/collectionList") == 1);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the top and idling before the long scroll makes the list lay out again, so
        // reaching the end asks for the next page.
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickersOrdersKeepTheirFirstPageWhenTheNextFailsAndAskForItAgain() throws Exception {
        loginAs("U10001");
        // Unlike favourites, a failed next page of orders keeps the ten listed rows and leaves the
        // error view hidden.
        unshippedOrders(12);
        View orders = firstPageThenTheShopStops(OrderFragment.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        settle();
        assertEquals(View.GONE, orders.findViewById(R.id.no_net).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());

        serveShop();
        unshippedOrders(12);
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    /**
     * Appends favourites for spu 1 to count to U10001's collections. Each time is one millisecond
     * apart; spu 1 uses sku 103 and every other spu uses spu*100+1, so spu 2 gets sku 201.
     */
    private void collect(int count) {
        for (int spu = 1; spu <= count; spu++) {
            ShopServer.list(shop.users.get("U10001"), "collections").add(obj("ygfAttentionId", spu, "ygfGoodsSpuId", spu,
                    "ygfGoodsSkuId", spu == 1 ? 103 : spu * 100 + 1, "time", System.currentTimeMillis() + spu));
        }
    }

    /** The picker's tab of that type once its first page of ten is listed, with the shop then stopped and the list scrolled to its end. */
    private View firstPageThenTheShopStops(Class<? extends Fragment> type) {
        ChooseGoodsActivity choose = Robolectric.buildActivity(ChooseGoodsActivity.class).setup().get();
        View tab = fragmentView(choose, type);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The poll waits for the adapter to exist as well as hold ten rows. Stopping the shop
        // before the scroll is what makes the next-page request fail.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        shop.stop();
        list.scrollBy(0, 100000);
        return tab;
    }

    /**
     * Returns the view of the first fragment of that type in the activity's support fragment
     * manager, and throws AssertionError when there is none; the returned view can still be null
     * if the fragment has not created one.
     */
    private static View fragmentView(ChooseGoodsActivity choose, Class<? extends Fragment> type) {
        for (Fragment f : choose.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Logs in, starts the app and clicks rl_kefu inside each HomeFragment found. It then returns
     * the CustomerServiceActivity that follow yields from the home activity.
     */
    private CustomerServiceActivity openService() {
        loginAs("U10001");
        HomeActivity home = startApp();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                f.getView().findViewById(R.id.rl_kefu).performClick();
            }
        }
        return follow(home, CustomerServiceActivity.class);
    }
}
