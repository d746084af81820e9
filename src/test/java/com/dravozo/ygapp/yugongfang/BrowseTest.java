/*
 * Robolectric tests of browsing that start at HomeActivity and check the screens against the data
 * of the local ShopServer from AppTestCase. Each test waits for a list's adapter, which appears
 * once the server's answer is shown, then clicks views and either takes the started intent with
 * started or builds the next activity with follow, comparing goods names read through names and
 * item. Paging is driven by swipeUp and swipe, which hold the server's lock while the touch scroll
 * settles. Failure cases stop the server, then call serveShop and tap reload or swipe again.
 */
package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.FangActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.HomeOtherActivity;
import com.dravozo.ygapp.yugongfang.activity.ListActivity;
import com.dravozo.ygapp.yugongfang.activity.SearchActivity;
import com.dravozo.ygapp.yugongfang.activity.SearchByKeyWordActivity;
import com.dravozo.ygapp.yugongfang.activity.activity.SecKillActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.fragment.CategoryFragment;
import com.dravozo.ygapp.yugongfang.fragment.GoodsClassFragment;
import com.dravozo.ygapp.yugongfang.fragment.HomeFragment;
import com.dravozo.ygapp.yugongfang.fragment.HomeOtherFragment;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.dravozo.ygapp.yugongfang.view.extendheader.ExtendListHeader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Browsing from HomeActivity: home feed rows, channels, categories, search, goods lists and browse
 * records. Run on a phone-sized screen, where the goods lists have room for a row of goods.
 */
@Config(qualifiers = "w360dp-h740dp")
public class BrowseTest extends AppTestCase {

    @Test
    public void homeFeedRowsOpenTheirScreens() {
        HomeActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        // The feed's adapter is set only after the home data arrives, so it marks the first
        // answer.
        waitUntil(() -> feed.getAdapter() != null);

        // The banner of channel 1: its first picture links "spu=1".
        clickFirstPicture(row(feed, R.id.flyBanner).findViewById(R.id.flyBanner));
        // started takes the intent without building the activity; -1 is the default when spuId is
        // missing, so a missing extra fails the comparison.
        assertEquals(1L, started(home, GoodsDetailActivity.class).getLongExtra("spuId", -1));

        // The module strip: the shown channels, each with its featured goods, and the function entries.
        View module = row(feed, R.id.rv_module);
        // Position 0 of the channel strip inside the module row; its featured goods picture
        // carries an int skuId extra.
        View firstChannel = item(module.findViewById(R.id.rv_module), 0);
        assertEquals("家电坊", text(firstChannel, R.id.tv_module_name));
        firstChannel.findViewById(R.id.iv_goods_img).performClick();
        assertEquals(102, started(home, GoodsDetailActivity.class).getIntExtra("skuId", -1));
        module.findViewById(R.id.ly_coupon_function).performClick();
        started(home, CouponCenterActivity.class);
        module.findViewById(R.id.ly_bargain_function).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        // No loginAs in this test, so the sign entry shows the not-logged-in toast and asks for
        // LoginActivity.
        module.findViewById(R.id.ly_sgin_function).performClick();
        assertEquals("账户未登录", ShadowToast.getTextOfLatestToast());
        started(home, LoginActivity.class);

        // The seckill row's more, and the "new" header, which opens the new goods zone page by page.
        row(feed, R.id.rv_seconds_kill).findViewById(R.id.iv_more).performClick();
        started(home, SecKillActivity.class);
        // row returns the feed item that contains rl_new_name; the header view itself is then
        // found inside it and clicked.
        row(feed, R.id.rl_new_name).findViewById(R.id.rl_new_name).performClick();
        ListActivity list = follow(home, ListActivity.class);
        assertEquals("有机专区", text(list.getWindow().getDecorView(), R.id.tv_name));
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        waitUntil(() -> goods.getAdapter() != null);
        assertEquals(Arrays.asList("65英寸全面屏电视", "十字对开门冰箱", "白鹅绒羽绒被", "骨瓷餐具套装"), names(goods));
        // swipeUp pulls the list to its end, which asks the server for page 2; the two new goods
        // are appended after the first four.
        swipeUp(goods);
        waitUntil(() -> goods.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("智能手机 8+128G", "头戴式降噪耳机"), names(goods).subList(4, 6));

        // A channel header opens the channel's page; its class tiles open the class's goods.
        View channel = row(feed, R.id.rl_fang_name);
        assertEquals("家电坊", text(channel, R.id.tv_fang));
        channel.findViewById(R.id.rl_fang_name).performClick();
        HomeOtherActivity other = follow(home, HomeOtherActivity.class);
        RecyclerView page = other.findViewById(R.id.rv_other);
        waitUntil(() -> page.getAdapter() != null);
        // Item 0 of the channel page is its own banner, whose first picture links a different
        // spuId than the home banner.
        clickFirstPicture(item(page, 0).findViewById(R.id.flyBanner));
        assertEquals(2L, started(other, GoodsDetailActivity.class).getLongExtra("spuId", -1));
        assertEquals("冰箱", text(item(page, 2), R.id.tv_name));
        // Item 2 is a class tile; follow builds FangActivity from its intent, which opens with tab
        // 1 selected.
        item(page, 2).performClick();
        FangActivity fang = follow(other, FangActivity.class);
        TabLayout tabs = fang.findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("冰箱", tabs.getTabAt(1).getText());
        // The page is found by the ClassId2 argument of its fragment, 12 here.
        RecyclerView classGoods = classFragmentView(fang, 12).findViewById(R.id.recyclerView);
        waitUntil(() -> classGoods.getAdapter() != null);
        assertEquals("双门节能冰箱", names(classGoods).get(0));
    }

    /**
     * Overrides the class's screen with a shorter one, 640dp high, for this test only.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void categoryClassesSortBrandAndPages() {
        HomeActivity home = startApp();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        // One idle lets the category fragment be created before its view is looked up.
        idle();
        View category = fragmentView(home, CategoryFragment.class);
        RecyclerView first = category.findViewById(R.id.rv_first);
        GridView second = category.findViewById(R.id.gv_brand);
        waitUntil(() -> first.getAdapter() != null);
        // Once the first list has loaded, the grid shows the classes of its first entry.
        assertEquals(Arrays.asList("电视", "冰箱", "洗衣机"), gridNames(second));

        // Position 3 of the first-level list; the grid reloads from the server, so the wait is on
        // a name that only the new classes have.
        item(first, 3).performClick();
        waitUntil(() -> gridNames(second).contains("耳机"));
        assertEquals(Arrays.asList("手机", "耳机", "平板"), gridNames(second));
        RecyclerView classGoods = category.findViewById(R.id.rv_fang);
        assertEquals(4, classGoods.getAdapter().getItemCount());

        // performItemClick with the grid child, position 1 and id 1 opens FangActivity on the
        // second class.
        second.performItemClick(second.getChildAt(1), 1, 1);
        FangActivity fang = follow(home, FangActivity.class);
        TabLayout tabs = fang.findViewById(R.id.tabLayout);
        assertEquals("耳机", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        View earphones = classFragmentView(fang, 42);
        RecyclerView goods = earphones.findViewById(R.id.recyclerView);
        waitUntil(() -> goods.getAdapter() != null);
        assertEquals(Arrays.asList("蓝牙耳机"), names(goods));

        // Price high to low from the sort menu, then the next page.
        fang.findViewById(R.id.more).performClick();
        fang.findViewById(R.id.tv_high2low).performClick();
        waitUntil(() -> names(goods).equals(Arrays.asList("头戴式降噪耳机")));
        swipeUp(goods);
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("头戴式降噪耳机", "蓝牙耳机"), names(goods));

        // The brand header: the brand's hot goods first, then its goods of the class from page 1 in the same order.
        RecyclerView brands = ((ExtendListHeader) earphones.findViewById(R.id.extend_header)).getRecyclerView();
        assertEquals("云科数码", text(item(brands, 0), R.id.tv_brand_name));
        item(brands, 0).performClick();
        // Tapping the brand reloads the list: five adapter positions, of which names reports
        // three, since rows without tv_name text are skipped.
        waitUntil(() -> goods.getAdapter().getItemCount() == 5);
        assertEquals("共2件产品", text(item(goods, 0), R.id.tv_goodsNum));
        assertEquals(Arrays.asList("智能手机 8+128G", "蓝牙耳机", "头戴式降噪耳机"), names(goods));

        // Position 4 is the last row; its picture opens goods detail with spuId 15.
        item(goods, 4).findViewById(R.id.iv_goods).performClick();
        assertEquals(15L, started(fang, GoodsDetailActivity.class).getLongExtra("spuId", -1));

        // Another tab lists its own class's goods.
        tabs.getTabAt(0).select();
        // Selecting tab 0 brings the page whose ClassId2 is 41, which loads its own goods.
        RecyclerView phones = classFragmentView(fang, 41).findViewById(R.id.recyclerView);
        waitUntil(() -> phones.getAdapter() != null);
        assertEquals(Arrays.asList("智能手机 8+128G"), names(phones));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void classPageShowsItsFirstPageOnceWhenTheUserComesBackToIt() {
        HomeActivity home = startApp();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        idle();
        GridView second = fragmentView(home, CategoryFragment.class).findViewById(R.id.gv_brand);
        waitUntil(() -> gridNames(second).contains("电视"));
        // Position 0 of the grid opens FangActivity on the page whose ClassId2 is 11.
        second.performItemClick(second.getChildAt(0), 0, 0);
        FangActivity fang = follow(home, FangActivity.class);
        RecyclerView goods = classFragmentView(fang, 11).findViewById(R.id.recyclerView);
        waitUntil(() -> goods.getAdapter() != null);
        // Captured before paging: after coming back only this first page may show, neither doubled
        // nor with page 2 kept.
        List<String> firstPage = names(goods);
        swipeUp(goods);
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);

        // Two pages away the pager drops the page's view, and makes it anew on the way back.
        TabLayout tabs = fang.findViewById(R.id.tabLayout);
        // From tab 0, tab 2 is two pages away, and back at 0 the page's list loads anew; settle
        // after each selection lets every request end before the next tab change.
        for (int tab : new int[]{1, 2, 1, 0}) {
            tabs.getTabAt(tab).select();
            settle();
        }
        // Looked up again, because the fragment's view was replaced.
        assertEquals(firstPage, names(classFragmentView(fang, 11).findViewById(R.id.recyclerView)));
    }

    @Test
    public void searchPageShowsWordsSuggestsAndClearsHistory() {
        // The session is saved before the app starts, so the screens opened later send it.
        loginAs("U10001");
        HomeActivity home = startApp();
        View homeTab = fragmentView(home, HomeFragment.class);
        homeTab.findViewById(R.id.ll_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        EditText box = search.findViewById(R.id.et_hotWord);
        // The hint is filled from the server's answer; waiting on it means the search page's first
        // data has arrived.
        waitUntil(() -> box.getHint().toString().equals("电视"));
        assertEquals(Arrays.asList("电视", "耳机", "四件套", "炒锅", "手机"), allTexts(search.findViewById(R.id.flowLayout)));
        // ll_history is GONE for a user with no search history yet.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());

        // Suggestions as the user types; one of them is searched, and the server keeps it as history.
        box.setText("耳");
        // setText runs the box's watcher, which asks for suggestions; one idle is enough for their
        // answer to reach the list.
        idle();
        RecyclerView suggestions = search.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("耳机", "蓝牙耳机", "头戴式降噪耳机"), allTexts(suggestions));
        // Position 1 of the suggestions is searched; the intent's GoodsName extra carries the
        // word.
        item(suggestions, 1).findViewById(R.id.keyWord).performClick();
        assertEquals("蓝牙耳机", follow(search, SearchByKeyWordActivity.class).getIntent().getStringExtra("GoodsName"));
        // The history reaches the server asynchronously, so the wait watches the user's JSON until
        // the array exists and is not empty.
        waitUntil(() -> shop.users.get("U10001").has("searchHistory")
                && shop.users.get("U10001").getAsJsonArray("searchHistory").size() > 0);
        assertEquals("[\"蓝牙耳机\"]", shop.users.get("U10001").get("searchHistory").toString());

        // A second search page reads the history from the server again.
        homeTab.findViewById(R.id.ll_search).performClick();
        SearchActivity again = follow(home, SearchActivity.class);
        waitUntil(() -> ((ViewGroup) again.findViewById(R.id.historyFlowLayout)).getChildCount() > 0);
        assertEquals(Arrays.asList("蓝牙耳机"), allTexts(again.findViewById(R.id.historyFlowLayout)));
        again.findViewById(R.id.delete_history).performClick();
        // The toast follows the server's answer, so it marks the clear as done.
        waitUntil(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        assertEquals(0, shop.users.get("U10001").getAsJsonArray("searchHistory").size());
    }

    @Test
    public void searchBoxRefusesOddCharactersAndSearchesTheHintWhenEmpty() {
        // Search is opened here from the category tab's box rather than the home tab's.
        HomeActivity home = startApp();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        idle();
        View category = fragmentView(home, CategoryFragment.class);
        waitUntil(() -> ((RecyclerView) category.findViewById(R.id.rv_first)).getAdapter() != null);
        category.findViewById(R.id.ll_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        EditText box = search.findViewById(R.id.et_hotWord);
        waitUntil(() -> box.getHint().toString().equals("电视"));

        // A character outside the allowed ones shows the toast and empties the box at once, before
        // any search.
        box.setText("耳机!");
        assertEquals("只能输入汉字,英文，数字", ShadowToast.getTextOfLatestToast());
        assertEquals("", box.getText().toString());
        // The word null is refused at search time: a toast, and assertNull shows no activity was
        // asked for.
        box.setText("null");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("null不可搜", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());

        // With an empty box the search action searches the hint.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("电视", started(search, SearchByKeyWordActivity.class).getStringExtra("GoodsName"));
    }

    @Test
    public void searchResultsSortFilterPagesAndOpenGoods() {
        // searchFromHome returns the results screen built from the search page's intent for the
        // word.
        SearchByKeyWordActivity results = searchFromHome("英寸");
        RecyclerView goods = results.findViewById(R.id.rv_keyWord_has);
        waitUntil(() -> goods.getAdapter() != null);
        assertEquals(Arrays.asList("55英寸智能电视", "65英寸全面屏电视"), names(goods));
        // isShown needs the view and all its ancestors visible.
        assertTrue(goods.isShown() && results.findViewById(R.id.tv_volume).isShown());
        assertFalse(results.findViewById(R.id.rv_no_search).isShown() || results.findViewById(R.id.reLoad).isShown());
        swipeUp(goods);
        waitUntil(() -> names(goods).size() == 4);
        // Page 2 adds two more matches after the first two.
        assertEquals(Arrays.asList("智能手机 8+128G", "10英寸平板"), names(goods).subList(2, 4));

        // Price: the first tap sorts up, the next down; then sales, then the overall order.
        results.findViewById(R.id.rl_price).performClick();
        // Each change of order reloads from page 1, so the list holds two names again, not four.
        waitUntil(() -> names(goods).equals(Arrays.asList("10英寸平板", "智能手机 8+128G")));
        results.findViewById(R.id.rl_price).performClick();
        waitUntil(() -> names(goods).equals(Arrays.asList("65英寸全面屏电视", "55英寸智能电视")));
        results.findViewById(R.id.tv_volume).performClick();
        waitUntil(() -> names(goods).equals(Arrays.asList("10英寸平板", "55英寸智能电视")));
        results.findViewById(R.id.tv_comprehensive).performClick();
        waitUntil(() -> names(goods).equals(Arrays.asList("55英寸智能电视", "智能手机 8+128G")));

        // The classes of the matches filter them.
        results.findViewById(R.id.tv_category).performClick();
        // One idle shows the class list of the matches.
        idle();
        RecyclerView classes = results.findViewById(R.id.rv_goods_class);
        assertTrue(classes.isShown());
        assertEquals(Arrays.asList("电视", "手机", "平板"), allTexts(classes));
        // Position 2, the third class, narrows the matches to one.
        item(classes, 2).findViewById(R.id.tv_goods_class).performClick();
        waitUntil(() -> names(goods).equals(Arrays.asList("10英寸平板")));

        item(goods, 0).performClick();
        assertEquals(16L, started(results, GoodsDetailActivity.class).getLongExtra("spuId", -1));
    }

    @Test
    public void searchWithoutMatchesRecommendsGoodsWithoutTheSortBar() {
        // A word with no matches: the results screen shows recommended goods instead.
        SearchByKeyWordActivity results = searchFromHome("沙发");
        RecyclerView recommended = results.findViewById(R.id.rv_no_search);
        waitUntil(() -> recommended.getAdapter() != null);
        // All seven recommended names, in the server's order.
        List<String> names = names(recommended);
        assertEquals(Arrays.asList("55英寸智能电视", "65英寸全面屏电视", "10公斤滚筒洗衣机", "纯棉四件套", "不粘炒锅",
                "智能手机 8+128G", "10英寸平板"), names);
        // There are no results to sort: the sort bar and the results list are not shown.
        assertTrue(recommended.isShown());
        assertFalse(results.findViewById(R.id.tv_volume).isShown() || results.findViewById(R.id.rv_keyWord_has).isShown()
                || results.findViewById(R.id.reLoad).isShown());
        // The results list never gets an adapter when nothing matched.
        assertNull(((RecyclerView) results.findViewById(R.id.rv_keyWord_has)).getAdapter());
    }

    @Test
    public void visitedScreensAreRecordedForTheUser() {
        loginAs("U10001");
        HomeActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        waitUntil(() -> feed.getAdapter() != null);
        row(feed, R.id.rl_new_name).findViewById(R.id.rl_new_name).performClick();
        // started only takes the intent, while follow on the next click builds HomeOtherActivity,
        // so that screen does run.
        started(home, ListActivity.class);
        row(feed, R.id.rl_fang_name).findViewById(R.id.rl_fang_name).performClick();
        follow(home, HomeOtherActivity.class);

        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        idle();
        View category = fragmentView(home, CategoryFragment.class);
        RecyclerView first = category.findViewById(R.id.rv_first);
        GridView second = category.findViewById(R.id.gv_brand);
        waitUntil(() -> first.getAdapter() != null);
        // Position 1 of the first list; the grid reloads, and the wait is on a class only the new
        // list has.
        item(first, 1).performClick();
        waitUntil(() -> gridNames(second).contains("床品"));
        second.performItemClick(second.getChildAt(0), 0, 0);
        follow(home, FangActivity.class);

        category.findViewById(R.id.ll_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        EditText box = search.findViewById(R.id.et_hotWord);
        waitUntil(() -> box.getHint().toString().equals("电视"));
        // The box is left empty, so the hint is searched.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        follow(search, SearchByKeyWordActivity.class);

        // Order is not checked: the size must reach six and all six distinct codes be present, so
        // the records are exactly these, with none repeated.
        List<String> expected = Arrays.asList("act_new", "index_2", "class_2", "class_2_21", "search_index", "search_list");
        // The records reach the server asynchronously; pages returns an empty list while the array
        // is missing.
        waitUntil(() -> pages(shop.users.get("U10001").getAsJsonArray("browseRecords")).size() == expected.size());
        List<String> pages = pages(shop.users.get("U10001").getAsJsonArray("browseRecords"));
        assertTrue(pages.toString(), pages.containsAll(expected));
        // The server's visitor JSON gets no records, since the user is logged in.
        assertFalse(shop.visitor.has("browseRecords"));
    }

    @Test
    public void categoryTabOffersReloadWhileTheShopIsUnreachable() throws Exception {
        // Stopped before the app starts, so the category data cannot load.
        shop.stop();
        HomeActivity home = startApp();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        idle();
        View category = fragmentView(home, CategoryFragment.class);
        waitUntil(() -> category.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);

        // A new server and a tap on reload bring the category back and hide no_net.
        serveShop();
        category.findViewById(R.id.reLoad).performClick();
        waitUntil(() -> ((RecyclerView) category.findViewById(R.id.rv_first)).getAdapter() != null);
        assertEquals(View.GONE, category.findViewById(R.id.no_net).getVisibility());
        assertEquals(Arrays.asList("电视", "冰箱", "洗衣机"), gridNames(category.findViewById(R.id.gv_brand)));
    }

    @Test
    public void newGoodsZoneReloadedAfterAFailedLoadMoreShowsTheFirstPageOnce() throws Exception {
        HomeActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        waitUntil(() -> feed.getAdapter() != null);
        row(feed, R.id.rl_new_name).findViewById(R.id.rl_new_name).performClick();
        ListActivity list = follow(home, ListActivity.class);
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        waitUntil(() -> goods.getAdapter() != null);
        // Stopped after page 1, so the load-more of the swipe fails.
        shop.stop();
        swipeUp(goods);
        waitUntil(() -> list.findViewById(R.id.no_net).isShown());

        serveShop();
        list.findViewById(R.id.reLoad).performClick();
        // Four names once the list shows again mean page 1 is shown once, not appended to the
        // earlier rows.
        waitUntil(goods::isShown);
        assertEquals(Arrays.asList("65英寸全面屏电视", "十字对开门冰箱", "白鹅绒羽绒被", "骨瓷餐具套装"), names(goods));
    }

    @Test
    public void addOnListOfAnEndedPromotionOffersReload() {
        // Built directly from an intent with state 3 and cutId 99, without a caller activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("state", 3).putExtra("cutId", 99);
        ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        // settle waits until both HTTP clients are idle and runs their answers; no_net must then
        // show.
        settle();
        assertTrue(list.findViewById(R.id.no_net).isShown());
    }

    @Test
    public void searchResultsLoadAgainThePageWhoseLoadFailed() throws Exception {
        SearchByKeyWordActivity results = searchFromHome("英寸");
        RecyclerView goods = results.findViewById(R.id.rv_keyWord_has);
        waitUntil(() -> goods.getAdapter() != null);
        // With the server stopped after page 1, the swipe's page 2 request fails; settle waits
        // until it has ended.
        shop.stop();
        swipeUp(goods);
        settle();

        serveShop();
        // One swipe after serveShop asks for page 2 again: the four names show neither a skipped
        // page nor a repeated one.
        swipe(goods);
        settle();
        assertEquals(Arrays.asList("55英寸智能电视", "65英寸全面屏电视", "智能手机 8+128G", "10英寸平板"), names(goods));
    }

    @Test
    public void channelPageShowsItsClassesOnceAfterRecreation() {
        HomeActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        waitUntil(() -> feed.getAdapter() != null);
        row(feed, R.id.rl_fang_name).findViewById(R.id.rl_fang_name).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        // The controller is kept so the same activity can be recreated below.
        ActivityController<HomeOtherActivity> controller = Robolectric.buildActivity(HomeOtherActivity.class, intent).setup();
        settle();
        // recreate destroys and rebuilds the activity with its saved state, including the
        // fragments the manager restores.
        controller.recreate();
        settle();
        HomeOtherActivity other = controller.get();
        int shown = 0;
        // Counts HomeOtherFragment instances in the rebuilt activity's manager: exactly one means
        // the restored fragment was not joined by a second.
        for (Fragment f : other.getSupportFragmentManager().getFragments()) {
            shown += f instanceof HomeOtherFragment ? 1 : 0;
        }
        assertEquals(1, shown);
        RecyclerView page = other.findViewById(R.id.rv_other);
        waitUntil(() -> page.getAdapter() != null);
    }

    // ---- helpers ----

    /** The item view of the first row of the list that holds a view with the given id. */
    /** Searches the word from the home tab's search box and returns the results screen. */
    private SearchByKeyWordActivity searchFromHome(String word) {
        // Each call starts a new HomeActivity.
        HomeActivity home = startApp();
        fragmentView(home, HomeFragment.class).findViewById(R.id.ll_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        EditText box = search.findViewById(R.id.et_hotWord);
        // Typing waits for the hint, which shows the search page has its first answer.
        waitUntil(() -> box.getHint().toString().equals("电视"));
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow(search, SearchByKeyWordActivity.class);
    }

    /**
     * Walks adapter positions through item, which scrolls each into view, and returns the first
     * item view containing the id; the AssertionError names the id's resource entry.
     */
    private View row(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (row.findViewById(id) != null) {
                return row;
            }
        }
        throw new AssertionError("no row with " + list.getResources().getResourceEntryName(id));
    }

    /** The item view at the adapter position, scrolled into view (and laid out again after a change of the list). */
    private View item(RecyclerView list, int position) {
        // A position off screen has no view holder until it is scrolled to.
        list.scrollToPosition(position);
        idle();
        waitUntil(() -> {
            // Scrolling is asked again each round, since a layout after a data change may leave
            // the list elsewhere; a position that is never laid out, such as one past the end,
            // ends in the waitUntil timeout.
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
                return false;
            }
            return true;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The goods names a goods list shows, in order (rows without a name are skipped). */
    private List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view first, so rows off screen are read too.
            TextView name = item(list, i).findViewById(R.id.tv_name);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        // Scrolls back to the top, so the next item call or swipe starts from the first row.
        item(list, 0);
        return names;
    }

    /** The texts of the TextViews among the view's children (and their children), in order. */

    private static List<String> pages(JsonArray records) {
        List<String> pages = new ArrayList<>();
        // Missing records give an empty list, so waitUntil can poll before the server has made the
        // array.
        if (records != null) {
            for (JsonElement r : records) {
                pages.add(r.getAsJsonObject().get("page").getAsString());
            }
        }
        return pages;
    }

    private List<String> gridNames(GridView grid) {
        List<String> names = new ArrayList<>();
        // Reads only the grid's laid-out children, not the adapter's count.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    private static String text(View root, int id) {
        // Throws if the id is absent or not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that the given one has just asked for, not started. */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Returns the first fragment of the type; its view is null if it has none.
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of FangActivity's page for the second-level class. */
    private static View classFragmentView(FangActivity fang, int classId2) {
        for (Fragment f : fang.getSupportFragmentManager().getFragments()) {
            // Matches on the fragment's ClassId2 argument, not on its place among the fragments.
            if (f instanceof GoodsClassFragment && f.getArguments().getInt("ClassId2") == classId2) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for class " + classId2);
    }

    private void clickFirstPicture(FlyBanner banner) {
        // Child 0 of the banner is its ViewPager; it is set to item 0 without animation and laid
        // out by idle before its first child is clicked.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(0, false);
        idle();
        pager.getChildAt(0).performClick();
    }

    /** Slow swipes from the bottom to the top of the list, ending at rest (no fling), until its end shows. */
    private void swipeUp(RecyclerView list) {
        // At most ten swipes; stops once the list cannot scroll further down, so rows added by a
        // load-more in between are scrolled through too.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            swipe(list);
        }
    }

    /**
     * One swipe. The list's own scrolling after it (the load-more footer) settles before the shop
     * answers, as over a real network: the shop serves one request at a time, under its lock.
     */
    private void swipe(View view) {
        float x = view.getWidth() / 2f;
        // From 90% to 10% of the height, along the middle of the view.
        float from = view.getHeight() * 0.9f;
        float to = view.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        synchronized (shop) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 10; i++) {
                // Ten moves 50 ms apart, then a move at the same point 300 ms later and the up 200
                // ms after that, so the finger is at rest when lifted and no fling follows.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, to, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
            // Runs 500 ms of the main looper while the lock is held, so the list's own scrolling
            // ends before the server can answer.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // Outside the lock the server can answer; idle runs what its answer posted.
        idle();
    }
}
