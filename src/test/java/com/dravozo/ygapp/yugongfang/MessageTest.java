package com.dravozo.ygapp.yugongfang;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.api.responseVo.message.MessageCheckResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageTemplateBean;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.HomeOtherActivity;
import com.dravozo.ygapp.yugongfang.activity.message.MessageActivity;
import com.dravozo.ygapp.yugongfang.activity.message.MessageDetailsActivity;
import com.dravozo.ygapp.yugongfang.activity.message.MessageLogisticsActivity;
import com.dravozo.ygapp.yugongfang.fragment.CategoryFragment;
import com.dravozo.ygapp.yugongfang.fragment.HomeFragment;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The unread badge, the message centre, its message lists and their links, from HomeActivity against the shop stand-in. */
@Config(qualifiers = "w360dp-h2400dp")
public class MessageTest extends AppTestCase {

    /** Receives the unread count that the home and category tabs ask for. */
    public static class Counts {
        MessageCheckResponse last;

        @Subscribe
        public void onCount(MessageCheckResponse response) {
            last = response;
        }
    }

    @Test
    public void homeAndCategoryAskTheUnreadCountAndOpeningMessagesMarksAllRead() {
        loginAs("U10001");
        JsonObject user = shop.users.get("U10001");
        Counts counts = new Counts();
        EventBus.getDefault().register(counts);
        HomeActivity home = startApp();
        View homeTab = shown(home, HomeFragment.class);
        waitUntil(() -> counts.last != null);
        assertEquals(3, (int) counts.last.getData());
        // The badge also needs the chat SDK to be set up, and the chat stand-in never is: it stays hidden.
        assertEquals(View.GONE, homeTab.findViewById(R.id.tv_msg_num).getVisibility());

        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        View category = shown(home, CategoryFragment.class);
        waitUntil(() -> shop.requests("msgUserController/msgIndex") == 2);
        settle();
        assertEquals(View.GONE, category.findViewById(R.id.tv_msg_num).getVisibility());
        category.findViewById(R.id.rl_msg).performClick();
        assertEquals(MessageActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> unread(user) == 0);
    }

    @Test
    public void messageCentreListsTemplatesWithLastMessageAndMarksTheOpenedOneRead() {
        JsonObject user = shop.users.get("U10001");
        MessageActivity centre = openCentre(user);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        View promo = row(list, "优惠促销");
        assertEquals("新人专享券已发放", text(promo, R.id.tv_content));
        assertEquals(DateUtils.formatTimestamp(1700100000000L), text(promo, R.id.tv_date));
        assertEquals(View.VISIBLE, promo.findViewById(R.id.iv_point).getVisibility());
        View logistics = row(list, "交易物流");
        assertEquals("订单商品已交给快递，请留意查收。", text(logistics, R.id.tv_content));
        assertEquals(View.GONE, logistics.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.INVISIBLE, row(list, "在线客服").findViewById(R.id.tv_content).getVisibility());

        promo.performClick();
        Intent details = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, ((MessageTemplateBean) details.getParcelableExtra("template_bean")).getYgfMsgTemplateTypeId());
        waitUntil(() -> unread(user) == 0);
        // The online-service row goes to the chat stand-in, which opens nothing.
        row(list, "在线客服").performClick();
        assertNull(Shadows.shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void logisticsAndDetailListsShowTextAndPictureMessagesWithTheirTimes() {
        MessageActivity centre = openCentre(shop.users.get("U10001"));
        RecyclerView templates = centre.findViewById(R.id.recyclerView);
        row(templates, "交易物流").performClick();
        MessageLogisticsActivity logistics = follow(centre, MessageLogisticsActivity.class);
        RecyclerView shipped = logistics.findViewById(R.id.recyclerView);
        waitUntil(() -> shipped.getChildCount() == 1);
        View parcel = row(shipped, "您的订单已发货");
        assertEquals("订单商品已交给快递，请留意查收。", text(parcel, R.id.tv_content));
        assertEquals(DateUtils.formatTimestamp(1700003600000L), text(parcel, R.id.tv_date));
        assertEquals("交易物流", ((TextView) logistics.findViewById(R.id.toolbar_title)).getText().toString());

        MessageDetailsActivity details = openDetails(centre, "优惠促销");
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Newest first: the new coupon (text), the channel sale (text), then the coupon with its picture.
        assertEquals(3, list.getChildCount());
        assertEquals("新人专享券已发放", text(list.getChildAt(0), R.id.tv_name));
        assertNull(list.getChildAt(1).findViewById(R.id.iv_img));
        View picture = row(list, "满200减20券已到账");
        assertTrue(picture.findViewById(R.id.iv_img) instanceof ImageView);
        assertEquals(DateUtils.formatTimestamp(1700007200000L), text(picture, R.id.tv_date));
        waitUntil(() -> shop.requests("img/msgpic2.png") > 0);
    }

    @Test
    public void tappingAMessageFollowsItsLink() {
        MessageActivity centre = openCentre(shop.users.get("U10001"));
        MessageDetailsActivity details = openDetails(centre, "优惠促销");
        RecyclerView list = details.findViewById(R.id.recyclerView);
        row(list, "满200减20券已到账").performClick();
        assertEquals(CouponCenterActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        row(list, "家电坊周末专场").performClick();
        Intent channel = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(HomeOtherActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("2", channel.getStringExtra("ygfChannelId"));
        assertEquals("家电坊", channel.getStringExtra("title"));
        // A message without a link opens nothing.
        row(list, "新人专享券已发放").performClick();
        assertNull(Shadows.shadowOf(details).getNextStartedActivity());
    }

    /** From the home tab's message entry, after it has marked all read; a new promotion has come in meanwhile. */
    private MessageActivity openCentre(JsonObject user) {
        loginAs("U10001");
        HomeActivity home = startApp();
        shown(home, HomeFragment.class).findViewById(R.id.rl_msg).performClick();
        waitUntil(() -> unread(user) == 0);
        user.getAsJsonArray("messages").add(ShopServer.obj("ygfMsgId", 6, "ygfMsgTemplateTypeId", 2, "msgTitle", "新人专享券已发放",
                "msgContent", "新人专享券已发放", "msgPic", "", "msgUrl", "", "urlParams", "", "sendTime", 1700100000, "isRead", 0));
        MessageActivity centre = follow(home, MessageActivity.class);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        waitUntil(() -> shop.requests("msgUserController/msgTemplate") == 1 && list.getChildCount() == 4);
        return centre;
    }

    private MessageDetailsActivity openDetails(MessageActivity centre, String template) {
        row(centre.findViewById(R.id.recyclerView), template).performClick();
        MessageDetailsActivity details = follow(centre, MessageDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 3);
        return details;
    }

    private View shown(HomeActivity home, Class<? extends Fragment> type) {
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The row of a list whose tv_name shows the given text. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    private static int unread(JsonObject user) {
        int unread = 0;
        for (JsonElement m : user.getAsJsonArray("messages")) {
            unread += m.getAsJsonObject().get("isRead").getAsInt() == 0 ? 1 : 0;
        }
        return unread;
    }
}
