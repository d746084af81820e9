/*
 * Exercises the flash sale screen reached from the home feed's seckill row. Every expectation is
 * derived from the shop's activityMs data and the device clock: slot picks the slot whose hour
 * range holds the current hour, or the one after it, and hoursUntil computes the countdown's hour
 * digits. The two names helpers compare goods names taken from the data with those shown in the
 * list. item forces a RecyclerView to bind and lay out the wanted position so its view can be read
 * and clicked. Cart and collection results are checked in the shop's per-user lists through
 * ShopServer.list.
 */
package com.dravozo.ygapp.yugongfang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.activity.SecKillActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The flash sale from HomeActivity (the seckill row's more): the slots of the stand-in's
 * "activityMs", the one running now first, each with its countdown and goods.
 */
@Config(qualifiers = "w360dp-h740dp")
public class SecKillTest extends AppTestCase {

    @Test
    public void slotsCountDownPickASlotAddToCartAndCollect() {
        loginAs("U10001");
        SecKillActivity sale = openFlashSale(startApp());
        RecyclerView times = sale.findViewById(R.id.rv_time);
        RecyclerView goods = sale.findViewById(R.id.rv_goods);
        JsonObject running = slot(0);
        // The slot row holds four entries, and the first is the running slot, shown as its start
        // hour with zero minutes and seconds, so a startHour of 9 reads 09:00:00.
        assertEquals(4, times.getAdapter().getItemCount());
        assertEquals(String.format("%02d:00:00", running.get("startHour").getAsInt()), text(item(times, 0), R.id.tv_time));
        assertEquals("抢购中", text(item(times, 0), R.id.tv_state));
        assertEquals("即将开始", text(item(times, 1), R.id.tv_state));
        assertEquals("距结束还剩", text(sale.getWindow().getDecorView(), R.id.tv_state));
        // The first countdown text is the hours left; at 10:30:15 with endHour 12 that is 5385
        // seconds, one whole hour, shown as 01.
        assertEquals(hoursUntil(running.get("endHour").getAsInt()), allTexts(sale.findViewById(R.id.ccdv)).get(0));
        assertEquals(names(running), names(goods));

        // The next slot starts when this one ends.
        item(times, 1).performClick();
        // Picking a slot reloads the goods; the header text changing marks that the switch is
        // done.
        waitUntil(() -> "距开始还剩".equals(text(sale.getWindow().getDecorView(), R.id.tv_state)));
        JsonObject next = slot(1);
        assertEquals(names(next), names(goods));
        // The next slot's countdown runs to the running slot's endHour, so both countdowns show
        // the same hours.
        assertEquals(hoursUntil(running.get("endHour").getAsInt()), allTexts(sale.findViewById(R.id.ccdv)).get(0));

        View first = item(goods, 0);
        first.findViewById(R.id.tv_add_cart).performClick();
        // The cart badge stays hidden until the add succeeds, and its count of 1 shows a single
        // line was added.
        waitUntil(() -> sale.findViewById(R.id.tv_cart_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(sale.getWindow().getDecorView(), R.id.tv_cart_num));
        // The clicked item is the first goods of slot(1), so its SKU must be the first cart entry.
        int skuId = next.getAsJsonArray("goods").get(0).getAsJsonObject().get("ygfGoodsSkuId").getAsInt();
        JsonArray cart = ShopServer.list(shop.users.get("U10001"), "cart");
        assertEquals(skuId, cart.get(0).getAsJsonObject().get("ygfGoodsSkuId").getAsInt());

        ImageView heart = first.findViewById(R.id.iv_uncollection);
        heart.performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The filled heart is recognised by the resource its drawable was created from.
        assertEquals(R.mipmap.guanzhu3, Shadows.shadowOf(heart.getDrawable()).getCreatedFromResId());
        JsonObject collected = ShopServer.list(shop.users.get("U10001"), "collections").get(0).getAsJsonObject();
        assertEquals(skuId, collected.get("ygfGoodsSkuId").getAsInt());
    }

    /**
     * A flash-sale goods whose quota is sold out: its page shows no stock (remainderNum 0), and
     * adding to the cart or buying it now is refused although the SKU itself is in stock.
     */
    @Test
    public void soldOutFlashGoodsCannotBeAddedOrBought() {
        loginAs("U10001");
        // The first goods of the running slot; setting buyNum to msNum uses up its whole quota
        // before the screen loads.
        JsonObject ms = slot(0).getAsJsonArray("goods").get(0).getAsJsonObject();
        ms.addProperty("buyNum", ms.get("msNum").getAsInt());
        SecKillActivity sale = openFlashSale(startApp());
        TextView again = item(sale.findViewById(R.id.rv_goods), 0).findViewById(R.id.tv_add_cart);
        // A sold-out goods' button has other text and opens the goods page instead of adding to
        // the cart.
        assertEquals("我还要购买", again.getText().toString());
        again.performClick();
        GoodsDetailActivity page = follow(sale, GoodsDetailActivity.class);
        // The page loads asynchronously; waiting for the edited SKU to be selected makes sure the
        // stock view reflects that goods.
        waitUntil(() -> page.getSelectedSkuId() == ms.get("ygfGoodsSkuId").getAsInt());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_store).getVisibility());

        page.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Cleared so the second check cannot pass on the first click's toast.
        ShadowToast.reset();
        page.findViewById(R.id.tv_pay_now).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        // Lets pending requests finish, so an add sent anyway would show up in the cart check.
        idle();
        assertEquals(0, ShopServer.list(shop.users.get("U10001"), "cart").size());
    }

    /** A load that failed offers reload; once the shop answers, the slots and goods are shown instead. */
    @Test
    public void reloadAfterAFailedLoadShowsTheSale() throws Exception {
        // With the shop stopped the first load fails and the no-network view appears; serveShop
        // restarts the shop before the reload.
        shop.stop();
        SecKillActivity sale = org.robolectric.Robolectric.buildActivity(SecKillActivity.class).setup().get();
        waitUntil(() -> sale.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);

        serveShop();
        sale.findViewById(R.id.reLoad).performClick();
        RecyclerView goods = sale.findViewById(R.id.rv_goods);
        // Goods appearing shows that the reload request ran and succeeded.
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, sale.findViewById(R.id.no_net).getVisibility());
        assertEquals(View.VISIBLE, sale.findViewById(R.id.ll_content).getVisibility());
    }

    private SecKillActivity openFlashSale(HomeActivity home) {
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        // The feed loads asynchronously, and item needs an adapter to find rows.
        waitUntil(() -> feed.getAdapter() != null);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            View row = item(feed, i);
            // The first row that has an iv_more view is taken as the seckill row; if none has one,
            // nothing is clicked and follow fails.
            if (row.findViewById(R.id.iv_more) != null) {
                row.findViewById(R.id.iv_more).performClick();
                break;
            }
        }
        SecKillActivity sale = follow(home, SecKillActivity.class);
        RecyclerView goods = sale.findViewById(R.id.rv_goods);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        return sale;
    }

    /** The slot running now (0) or the one after it (1), from the stand-in's data. */
    private JsonObject slot(int which) {
        // The current local hour chooses the slot; at hour 14 a slot with startHour 12 and endHour
        // 16 matches, since the end hour is exclusive.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        JsonArray slots = shop.data.getAsJsonObject("activityMs").getAsJsonArray("times");
        for (int i = 0; i < slots.size(); i++) {
            JsonObject slot = slots.get(i).getAsJsonObject();
            if (slot.get("startHour").getAsInt() <= hour && hour < slot.get("endHour").getAsInt()) {
                // The offset wraps modulo the slot count, so the slot after the last one is the
                // first.
                return slots.get((i + which) % slots.size()).getAsJsonObject();
            }
        }
        // An hour no slot covers fails the test here rather than through a wrong screen.
        throw new AssertionError("no slot runs now");
    }

    /** The hours (two digits) left until the given hour of today. */
    private static String hoursUntil(int hour) {
        Calendar now = Calendar.getInstance();
        // Seconds from now until that hour today; integer division then keeps whole hours only, so
        // 5385 seconds gives 1.
        long seconds = hour * 3600L - (now.get(Calendar.HOUR_OF_DAY) * 3600L + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND));
        return String.format("%02d", seconds / 3600);
    }

    private List<String> names(JsonObject slot) {
        List<String> names = new ArrayList<>();
        for (JsonElement g : slot.getAsJsonArray("goods")) {
            // findSku looks the SKU up by id; the first element of its result carries the goods
            // name.
            names.add(shop.findSku(g.getAsJsonObject().get("ygfGoodsSkuId").getAsString())[0].get("goodsName").getAsString());
        }
        return names;
    }

    private List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(item(list, i), R.id.tv_goods_name));
        }
        return names;
    }

    /** The item view at the adapter position, laid out. */
    private View item(RecyclerView list, int position) {
        // Scrolling and idling first lets a holder that is off screen get bound.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A list that was never laid out has zero size, so it is measured and laid out at 1000
            // by 2000; known sizes are kept.
            int width = list.getWidth() > 0 ? list.getWidth() : 1000;
            int height = list.getHeight() > 0 ? list.getHeight() : 2000;
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // Still no holder after the forced layout means the position does not exist, and the
        // message names it.
        assertNotNull("no item at " + position, holder);
        return holder.itemView;
    }


    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
