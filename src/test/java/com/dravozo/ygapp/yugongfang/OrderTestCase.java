/*
 * Seeds orders and parcels for user U10001 directly into the shop server's user records and drives
 * the order screens for OrderTest. The seeding helpers build JsonObjects in the server's record
 * shape and append them to the user's orders array, so tests keep references to records they can
 * later read or change. The screen helpers open my orders from the me tab, pick a pager page by
 * its page argument and find rows and buttons by the text they show. Lookups walk the whole view
 * tree and see only shown views, so a row scrolled out of view reads as absent.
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

/** Seeds a user's orders in the record form of the shop stand-in and drives the order screens. */
public abstract class OrderTestCase extends AppTestCase {

    // ---- seeding the user's orders in the record form of the stand-in (OrderRoutes) ----

    /** Adds an order of U10001 in the given state with goods lines (sku, num, sku, num...). */
    protected JsonObject order(int id, int state, int... skuNums) {
        // skuNums is read in pairs, a sku id then its count; an odd length would read past the end
        // on the last count.
        JsonArray goods = new JsonArray();
        double total = 0;
        for (int i = 0; i < skuNums.length; i += 2) {
            // findSku returns the spu record at index 0 and the sku record at index 1; the line
            // copies name from the first and spec, image and price from the second.
            JsonObject[] sku = shop.findSku(String.valueOf(skuNums[i]));
            JsonObject line = new JsonObject();
            line.addProperty("sku", skuNums[i]);
            line.addProperty("spu", sku[0].get("ygfGoodsSpuId").getAsInt());
            line.addProperty("name", sku[0].get("goodsName").getAsString());
            line.addProperty("spec", sku[1].get("skuSpecValue").getAsString());
            line.addProperty("image", sku[1].get("goodsSkuImage").getAsString());
            line.addProperty("price", sku[1].get("goodsAppPrice").getAsDouble());
            line.addProperty("num", skuNums[i + 1]);
            goods.add(line);
            // The total is the sum of price times count; for example two of sku 102 at 2399 give
            // 4798.
            total += sku[1].get("goodsAppPrice").getAsDouble() * skuNums[i + 1];
        }
        JsonObject address = new JsonObject();
        address.addProperty("ygfAddressId", 1);
        address.addProperty("receiverName", "张三");
        address.addProperty("receiverPhone", "13800000001");
        address.addProperty("address", "上海市浦东新区世纪大道100号");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        // The id is padded to four digits on a fixed prefix, so id 5 ends in 0005 and each id gets
        // a distinct code.
        o.addProperty("code", String.format("YG240101120000%04d", id));
        o.addProperty("state", state);
        o.add("goods", goods);
        o.addProperty("totalPrice", total);
        o.addProperty("freightPrice", 0.0);
        o.addProperty("cutPrice", 0.0);
        o.addProperty("couponPrice", 0.0);
        o.addProperty("ygMoneyPay", 0.0);
        // needPay starts equal to the full total and ygMoneyPay at zero; tests that split payment
        // overwrite both afterwards.
        o.addProperty("needPay", total);
        o.add("address", address);
        // Only state 1 orders get pay type 0; every other state gets 2.
        o.addProperty("payType", state == 1 ? 0 : 2);
        // Creation times lie ten minutes back, offset by the id in milliseconds, so a higher id is
        // always slightly newer.
        o.addProperty("createTime", System.currentTimeMillis() - 600000L + id);
        // The record joins the live orders array of the user, so later changes by the server show
        // up in the returned object.
        orders().add(o);
        return o;
    }

    /** Adds that many unshipped orders of U10001, ids 1 on, each of one sku 301. */
    protected void unshippedOrders(int count) {
        // Ids run from 1 to count, so codes do not clash with one another, though they would with
        // other orders seeded under the same ids.
        for (int i = 1; i <= count; i++) {
            order(i, 2, 301, 1);
        }
    }

    /** The order of U10001 with that id. */
    protected JsonObject order(int id) {
        // A linear search by id; the first match wins, and null comes back when no order has that
        // id.
        for (int i = 0; i < orders().size(); i++) {
            if (orders().get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return orders().get(i).getAsJsonObject();
            }
        }
        return null;
    }

    protected JsonArray orders() {
        // The user must already exist on the server; the orders array is created on first use and
        // then shared by every later call.
        JsonObject user = shop.users.get("U10001");
        if (!user.has("orders")) {
            user.add("orders", new JsonArray());
        }
        return user.getAsJsonArray("orders");
    }

    /** Ships the goods (sku, num...) of the order in one parcel with two tracking steps. */
    static void parcel(JsonObject order, String code, int... skuNums) {
        // Parcels accumulate on the order, so calling this again for the same order adds one more
        // parcel.
        if (!order.has("parcels")) {
            order.add("parcels", new JsonArray());
        }
        JsonObject p = new JsonObject();
        // The carrier code and name are fixed for every parcel; only the tracking number passed in
        // differs.
        p.addProperty("code", "SF");
        p.addProperty("name", "顺丰速运");
        p.addProperty("shipperCode", code);
        p.addProperty("ygfExpressId", 1);
        p.addProperty("sendTime", System.currentTimeMillis() - 3600000L);
        JsonArray goods = new JsonArray();
        for (int i = 0; i < skuNums.length; i += 2) {
            JsonObject line = new JsonObject();
            line.addProperty("sku", skuNums[i]);
            line.addProperty("num", skuNums[i + 1]);
            goods.add(line);
        }
        p.add("goods", goods);
        JsonArray steps = new JsonArray();
        // Two steps are stored newest first, each ending in the tracking number so a test can tell
        // parcels apart.
        for (String step : new String[]{"【上海】派件中 " + code, "【上海】快件已揽收 " + code}) {
            JsonObject s = new JsonObject();
            s.addProperty("time", "2024-01-01 12:00:00");
            s.addProperty("context", step);
            steps.add(s);
        }
        p.add("steps", steps);
        order.getAsJsonArray("parcels").add(p);
    }

    static String code(JsonObject order) {
        return order.get("code").getAsString();
    }

    // ---- driving the screens ----

    /** The me tab of the app, then the order entry with that view id. */
    protected MyOrderActivity myOrders(HomeActivity home, int entry) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        idle();
        // The view of the last MeFragment found is used; with none present the click below fails
        // on null.
        View me = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = f.getView();
            }
        }
        // The entry view decides which pager page the new screen opens on.
        me.findViewById(entry).performClick();
        return follow(home, MyOrderActivity.class);
    }

    protected OrderListFragment fragment(MyOrderActivity orders, int page) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their page argument, not by their position in the fragment
            // manager.
            if (f instanceof OrderListFragment && f.getArguments().getInt("page") == page) {
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no page " + page);
    }

    protected View page(MyOrderActivity orders, int page) {
        // Pending work runs first so fragments created by a tab or pager change are attached
        // before the lookup.
        idle();
        return fragment(orders, page).getView();
    }

    /** Opens the order's row of the first tab that shows it and waits for its detail. */
    protected OrderDetailActivity detail(MyOrderActivity orders, JsonObject order) {
        View all = page(orders, 0);
        // Page 0 lists every order, so the row is looked for there whatever the order's state.
        waitUntil(() -> row(all, code(order)) != null);
        row(all, code(order)).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        // The detail screen fills in after the server answers, so the wait for the order number
        // confirms the detail has loaded.
        waitUntil(() -> text(detail, R.id.order_num).equals(code(order)));
        return detail;
    }

    /** Follows the activity that the given one starts once the server has answered. */
    protected <T extends Activity> T followAnswer(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent in place, so follow still finds the same one
        // afterwards.
        waitUntil(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    protected void confirm(String question) {
        // Uses the most recent dialog and asserts it asks this question before tapping its
        // positive button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, question));
        dialog.findViewById(R.id.positiveText).performClick();
    }

    /** The row of the order list that shows this order code, or null. */
    static View row(View list, String code) {
        View number = find(list, code);
        // The row is taken to be the direct parent of the view showing the order code.
        return number == null ? null : (View) number.getParent();
    }

    static int rowType(View list, String code) {
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The view type comes from the row's holder in recyclerView, which tests use to wait until
        // a row has been rebound in a new layout.
        return rv.getChildViewHolder(row(list, code)).getItemViewType();
    }

    static int rows(View list) {
        int n = 0;
        for (View v : all(list)) {
            // Each row shows one theOrderNum view, so counting the shown ones counts the visible
            // rows.
            if (v.getId() == R.id.theOrderNum && v.isShown()) {
                n++;
            }
        }
        return n;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown text view under root with exactly that text, or null. */
    static View find(View root, String text) {
        for (View v : all(root)) {
            // Only exact, shown matches count, and the first one in breadth-first order is
            // returned.
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        // Fails with a NullPointerException when no shown view carries that text.
        find(root, text).performClick();
    }

    static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        // The list doubles as a queue: children are appended while the index walks forward, giving
        // breadth-first order with root first.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }

    /** What the gallery app gives back: a picture file. */
    static android.net.Uri photo(Activity activity) throws Exception {
        java.io.File file = new java.io.File(activity.getCacheDir(), "picked.png");
        // A 40 by 30 RGB image is written as PNG into the activity's cache directory and returned
        // as a file URI.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return android.net.Uri.fromFile(file);
    }
}
