/*
 * Drives HomeActivity through Robolectric against the local shop server and checks what its four
 * tabs show. The tests start the app or build the activity, select tabs or scroll the home feed,
 * and wait until the expected texts appear or the shop's request counters for a route rise.
 * visibleFragment ties each check to the one fragment of a given type that is currently visible.
 * The first test also prints every text on screen, so a run shows the whole home page.
 */
package com.dravozo.ygapp.yugongfang;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravozo.ygapp.yugongfang.event.ValueHolder;
import com.dravozo.ygapp.yugongfang.fragment.CartFragment;
import com.dravozo.ygapp.yugongfang.fragment.CategoryFragment;
import com.dravozo.ygapp.yugongfang.fragment.HomeFragment;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: HomeActivity with its four tabs, showing what the shop stand-in computes. Prints the texts it shows. */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeStartTest extends AppTestCase {

    @Test
    public void opensOnHomeTabWithShopFeedAndLoadsMoreAtTheEnd() {
        // startApp, waitUntil, shownTexts, idle and settle come from AppTestCase, so the shop
        // server and app state are set up there before this runs.
        HomeActivity activity = startApp();
        View home = visibleFragment(activity, HomeFragment.class);
        // The feed arrives asynchronously, so the test waits for a known section title rather than
        // asserting straight after start.
        waitUntil(() -> shownTexts(home).contains("限时秒杀"));
        for (String text : shownTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        String like = "appIndexController/getMoreSpuByClassIndex";
        // Nothing has asked for more goods yet, so the load-more counter starts at zero and each
        // later rise can be attributed to scrolling.
        assertEquals(0, shop.requests(like));
        // A LinkedHashSet keeps each text once in first-seen order, so the failure message lists
        // the feed top to bottom without repeats.
        Set<String> shown = new LinkedHashSet<>();
        // Only the rows near the scroll position are laid out, so scrolling to every position in
        // turn is what makes each section's texts bindable and collectable.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            idle();
            shown.addAll(shownTexts(home));
        }
        assertTrue(shown.toString(), shown.contains("家电坊"));
        assertTrue(shown.toString(), shown.contains("55英寸智能电视"));
        // Reaching the last positions in the walk above is expected to trigger the first load-more
        // request, which may answer later.
        waitUntil(() -> shop.requests(like) > 0);
        settle();
        // Back to the top and down again, so the placeholders' grid binds after the goods' grid.
        feed.scrollToPosition(0);
        idle();
        // The count is taken after the first page has settled, so each later wait checks for
        // exactly one more request per scroll to the end.
        int pages = shop.requests(like);
        scrollToEnd(feed);
        waitUntil(() -> shop.requests(like) > pages);
        settle();
        // A second scroll to the end must fire another request; waiting for pages + 1 shows the
        // feed keeps paging rather than stopping after one extra page.
        scrollToEnd(feed);
        waitUntil(() -> shop.requests(like) > pages + 1);
    }

    /**
     * Jumps to the last item and then drags far past it, so any scroll listener sees movement at
     * the bottom edge and not only a jump.
     */
    private void scrollToEnd(RecyclerView feed) {
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        feed.scrollBy(0, 10000);
    }

    @Test
    public void leavingBeforeTheFeedArrivesDoesNotCrash() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
        // The answer for the index route is a bare errorCode 0 object; the activity is set up and
        // then paused, stopped and destroyed before that answer is delivered.
        leaveBeforeTheAnswer("appIndexController/goIndexByAppUser", r -> ShopServer.obj("errorCode", 0),
                home::setup, () -> home.pause().stop().destroy());
        // Exactly one index request must have been made, so tearing down neither skipped the
        // request nor sent it again.
        assertEquals(1, shop.requests("appIndexController/goIndexByAppUser"));
    }

    @Test
    public void eachTabShowsItsScreenAndValueHolderPicksTheTab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_home);

        // Tabs 1 to 3 are selected in order, each followed by a wait for texts that only come from
        // the shop, so every tab must both show its fragment and load its data.
        tabs.getTabAt(1).select();
        View category = visibleFragment(activity, CategoryFragment.class);
        waitUntil(() -> shownTexts(category).contains("家用电器") && shownTexts(category).contains("电视"));

        tabs.getTabAt(2).select();
        View cart = visibleFragment(activity, CartFragment.class);
        waitUntil(() -> shop.requests("appShoppingCartController/gotoShoppingCart") > 0 && shownTexts(cart).contains("查看订单"));

        tabs.getTabAt(3).select();
        View me = visibleFragment(activity, MeFragment.class);
        waitUntil(() -> shownTexts(me).contains("登录/注册"));

        tabs.getTabAt(0).select();
        // The activity is stopped before the event is posted and restarted after it, so the tab
        // change is checked on a return to the foreground.
        controller.pause().stop();
        ValueHolder holder = new ValueHolder();
        holder.setValue(3);
        EventBus.getDefault().post(holder);
        controller.restart().resume();
        idle();
        // Posting a ValueHolder whose value is 3 is expected to leave tab position 2 selected and
        // CartFragment visible, as this and the next line check.
        assertEquals(2, tabs.getSelectedTabPosition());
        visibleFragment(activity, CartFragment.class);
    }

    @Test
    public void recreatedHomeShowsOnlyTheHomeTab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tab_home)).getTabAt(3).select();
        idle();
        // recreate replaces the activity instance, so the activity is fetched again from the
        // controller.
        controller.recreate();
        HomeActivity activity = controller.get();
        visibleFragment(activity, HomeFragment.class);
        int homes = 0;
        // Only fragments placed in the fl_home container are counted; each must be a HomeFragment
        // or hidden, and exactly one HomeFragment may exist there.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_home) {
                assertTrue(f.toString(), f instanceof HomeFragment || f.isHidden());
                homes += f instanceof HomeFragment ? 1 : 0;
            }
        }
        assertEquals(1, homes);
    }

    /**
     * Runs pending work first so tab switches have committed, then returns the view of the first
     * visible fragment of that type or fails naming the type.
     */
    private View visibleFragment(HomeActivity activity, Class<?> type) {
        idle();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

}
