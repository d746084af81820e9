/*
 * Drives checkout screens end to end under Robolectric: the address book, the order form with its
 * address, coupon, charity card, invoice and coin choices, the pay-password setup, coin payment
 * and the payment-method screen. Each test writes a user's cart, addresses, coupons or invoices
 * straight into the JSON objects the shop server keeps in shop.users, starts the app and taps
 * through the screens. It then checks what the screens show, what the shop stored and how often it
 * was asked. Each next screen is built from the intent the previous one started, and results
 * travel back through returnResult, innermost screen first. The very tall screen qualifier lets
 * lists and recycler views lay out many rows at once, which the lookups of rows by position rely
 * on.
 */
package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dravozo.ygapp.yugongfang.activity.AddressActivity;
import com.dravozo.ygapp.yugongfang.activity.ChooseCouponsActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.InvoiceActivity;
import com.dravozo.ygapp.yugongfang.activity.MyAddressActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.PayResultActivity;
import com.dravozo.ygapp.yugongfang.activity.WriteOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.PayTypeActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.SetPayPswInOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.SetPayPswInOrderSecActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.SetPayPswInOrderThdActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.YgbPayActivity;
import com.dravozo.ygapp.yugongfang.fragment.CartFragment;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.OrderRoutes;
import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shop.ShopServer.obj;

/** Addresses, the order form, coins with the pay password, and paying, from HomeActivity against the shop stand-in. */
@Config(qualifiers = "w360dp-h4000dp")
public class CheckoutTest extends AppTestCase {

    /**
     * Covers the whole address book cycle for U10002, who starts with no addresses: add two, edit
     * one, move the default to it, then delete the other.
     */
    @Test
    public void addressBookAddsEditsSetsTheDefaultAndDeletes() {
        loginAs("U10002");
        HomeActivity home = startApp();
        tab(home, 3, MeFragment.class).findViewById(R.id.ll_dizhiguanli).performClick();
        // The book is opened through a controller rather than follow, so that pause().resume() can
        // be called later to make it reload its list.
        ActivityController<MyAddressActivity> book = open(home, MyAddressActivity.class);
        // Waits until zltv is hidden before checking the empty-state image, because iv_null is
        // only decided once the address list has been answered.
        waitUntil(() -> book.get().findViewById(R.id.zltv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, book.get().findViewById(R.id.iv_null).getVisibility());

        book.get().findViewById(R.id.new_address).performClick();
        AddressActivity add = follow(book.get(), AddressActivity.class);
        // Positions 1, 1, 1 in the picker give the region asserted on the next line, whose county
        // is stored as 440305 below.
        pickRegion(add, 1, 1, 1);
        assertEquals("广东省 深圳市 南山区", text(add, R.id.province_address));
        type(add, R.id.addresseeName, "王小明");
        type(add, R.id.phone, "13912345678");
        type(add, R.id.detail_address, "科技园1号");
        // Opening the custom mark editor and confirming it switches the highlight from the preset
        // "home" mark to the custom one, which the two colour checks below prove.
        add.findViewById(R.id.tv_edit_mark).performClick();
        type(add, R.id.et_mark, "父母家");
        add.findViewById(R.id.tv_sure_mark).performClick();
        assertEquals(AppUtils.getColorById(R.color.pale_red), ((TextView) add.findViewById(R.id.tv_mark)).getCurrentTextColor());
        assertEquals(AppUtils.getColorById(R.color.major), ((TextView) add.findViewById(R.id.tv_mark_home)).getCurrentTextColor());
        add.findViewById(R.id.tv_save).performClick();
        waitUntil(add::isFinishing);
        // Reads the stored address straight from the shop's JSON; the first address of a user is
        // saved as the default even though nothing on the form chose that.
        JsonObject first = addresses("U10002").get(0).getAsJsonObject();
        assertEquals("广东省 深圳市 南山区 科技园1号", first.get("address").getAsString());
        assertEquals("父母家", first.get("anotherName").getAsString());
        assertEquals(440305, first.get("countyId").getAsInt());
        assertEquals(1, first.get("isDefault").getAsInt());

        book.get().findViewById(R.id.new_address).performClick();
        AddressActivity second = follow(book.get(), AddressActivity.class);
        // Positions 0, 0, 0 pick the first province, city and county, which make up the Beijing
        // address checked below.
        pickRegion(second, 0, 0, 0);
        type(second, R.id.addresseeName, "李四");
        type(second, R.id.phone, "13700000000");
        type(second, R.id.detail_address, "长安街2号");
        second.findViewById(R.id.tv_save).performClick();
        waitUntil(second::isFinishing);
        // Pausing and resuming the book makes it fetch the list again, so the second address
        // appears without reopening the screen.
        book.pause().resume();
        ListView list = book.get().findViewById(R.id.lv_myAddress);
        waitUntil(() -> list.getChildCount() == 2);
        // The default address is listed first, so the older default is row 0 and the new address
        // row 1.
        assertEquals("王小明", text(list.getChildAt(0), R.id.receiverName));
        assertEquals("北京市 北京市 东城区 长安街2号", text(list.getChildAt(1), R.id.receiverAddress));

        list.getChildAt(1).findViewById(R.id.edit_address).performClick();
        AddressActivity edit = follow(book.get(), AddressActivity.class);
        assertEquals("长安街2号", text(edit, R.id.detail_address));
        type(edit, R.id.addresseeName, "李四光");
        // Tapping the office preset replaces the mark, which the shop then stores as "公司".
        edit.findViewById(R.id.tv_mark_office).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        waitUntil(edit::isFinishing);
        // other is a reference into the shop's stored array, so the later default checks on other
        // and first only see the change if the shop edits those objects in place.
        JsonObject other = addresses("U10002").get(1).getAsJsonObject();
        assertEquals("李四光", other.get("receiverName").getAsString());
        assertEquals("公司", other.get("anotherName").getAsString());

        book.pause().resume();
        waitUntil(() -> "李四光".equals(text(list.getChildAt(1), R.id.receiverName)));
        // Making row 1 the default moves it to the top, which is why the wait is on row 0 showing
        // the new name.
        list.getChildAt(1).findViewById(R.id.is_normal).performClick();
        waitUntil(() -> "李四光".equals(text(list.getChildAt(0), R.id.receiverName)));
        assertTrue(list.getChildAt(0).findViewById(R.id.is_normal).isSelected());
        assertEquals(1, other.get("isDefault").getAsInt());
        assertEquals(0, first.get("isDefault").getAsInt());

        // Row 1 is now the old default; the delete needs the confirm dialog's positive button
        // before the shop is asked.
        list.getChildAt(1).findViewById(R.id.delete_address).performClick();
        confirm("确定要删除该地址吗？", R.id.positiveText);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only one address is left in the store, and the list shows the one that was made the
        // default.
        assertEquals(1, addresses("U10002").size());
        assertEquals("李四光", text(list.getChildAt(0), R.id.receiverName));
    }

    /**
     * Checks the add form's validation order (name, phone, phone format, then address) and that
     * editing a saved address opens the picker on its stored region.
     */
    @Test
    public void addressFormChecksItsFieldsAndThePickerOpensOnTheSavedRegion() {
        loginAs("U10002");
        // A saved default address in province 44, city 4403, county 440305, so the edit form has a
        // region to open the picker on.
        addAddress("U10002", 7, "王小明", "广东省 深圳市 南山区 科技园1号", 44, 4403, 440305, 1);
        HomeActivity home = startApp();
        tab(home, 3, MeFragment.class).findViewById(R.id.ll_dizhiguanli).performClick();
        MyAddressActivity book = follow(home, MyAddressActivity.class);
        book.findViewById(R.id.new_address).performClick();
        AddressActivity add = follow(book, AddressActivity.class);
        View save = add.findViewById(R.id.tv_save);
        save.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.addresseeName, "赵六");
        save.performClick();
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 pass the "not empty" check but fail the phone-format check.
        type(add, R.id.phone, "2391234567");
        save.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone, "13912345678");
        save.performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        // Picking a region still leaves the detail address empty, so the save is refused with the
        // same message as before.
        pickRegion(add, 2, 0, 1);
        // The toast is reset first, so the next assertion proves a new toast was shown rather than
        // reading the earlier one again.
        ShadowToast.reset();
        save.performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the shop.
        assertEquals(0, shop.requests("appUserAddressController/goAddressAdd"));

        ListView list = book.findViewById(R.id.lv_myAddress);
        // text and child lookups need the row laid out, so this waits for the list to hold the one
        // saved address.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.edit_address).performClick();
        AddressActivity edit = follow(book, AddressActivity.class);
        Dialog picker = openPicker(edit);
        ListView cities = picker.findViewById(R.id.lv_city);
        ListView counties = picker.findViewById(R.id.lv_counties);
        // The picker opens on the saved city, with its province's 2 cities and its city's 3
        // counties already loaded.
        assertEquals("深圳市", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals(3, counties.getAdapter().getCount());
    }

    /**
     * Two cart items of 89 and 299 give 388; the form must pick the default address and the best
     * coupon on its own, then follow the user's choices into the stored order.
     */
    @Test
    public void orderFormTakesTheChosenAddressCouponAndInvoice() {
        loginAs("U10001");
        cartItem("U10001", 1, 1002, 1);
        cartItem("U10001", 2, 602, 1);
        addAddress("U10001", 1, "小禾", "北京市 北京市 东城区 长安街1号", 11, 1101, 110101, 1);
        addAddress("U10001", 2, "小禾同事", "浙江省 杭州市 西湖区 文三路9号", 33, 3301, 330106, 0);
        // Two received coupons; the form starts on the one giving the larger cut and the test
        // later switches to the other.
        coupon("U10001", 11, 1);
        coupon("U10001", 12, 3);
        WriteOrderActivity form = orderForm(startApp(), "388.0");
        assertEquals("小禾", text(form, R.id.tv_Receivername));
        assertEquals("￥388.0", text(form, R.id.all_goods_price));
        assertEquals("￥0.0", text(form, R.id.tv_freight));
        // The automatic pick is the 10% coupon: 388 × 0.1 = 38.8 off, so 388 − 38.8 = 349.2 to
        // pay, with no freight at this amount.
        assertEquals("银牌会员专享9折", text(form, R.id.tv_coupons));
        assertEquals("-￥38.8", text(form, R.id.tv_coupon_cut));
        assertEquals("￥349.2", text(form, R.id.tv_total_price));
        assertTrue(form.findViewById(R.id.tv_coupon_cut).isShown() && form.findViewById(R.id.tv_coupons).isShown());
        RecyclerView goods = form.findViewById(R.id.recyclerView);
        assertEquals(2, goods.getAdapter().getItemCount());

        form.findViewById(R.id.ll_address).performClick();
        MyAddressActivity book = follow(form, MyAddressActivity.class);
        ListView list = book.findViewById(R.id.lv_myAddress);
        waitUntil(() -> list.getChildCount() == 2);
        // Tapping a row's message area in the book opened from the form selects that address and
        // sends it back instead of editing it.
        list.getChildAt(1).findViewById(R.id.ll_address_msg).performClick();
        returnResult(book, form);
        waitUntil(() -> "小禾同事".equals(text(form, R.id.tv_Receivername)));
        assertEquals("地址: 浙江省 杭州市 西湖区 文三路9号", text(form, R.id.tv_address));

        form.findViewById(R.id.ll_coupons).performClick();
        ChooseCouponsActivity chooser = follow(form, ChooseCouponsActivity.class);
        // The recycler view is searched inside the view pager, so it is the one on the pager's
        // current page listing the usable coupons.
        RecyclerView coupons = ((ViewPager) chooser.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        assertEquals(2, coupons.getAdapter().getItemCount());
        // Choosing the fixed 20-off coupon changes the total to 388 − 20 = 368, which replaces the
        // 38.8 cut.
        rowWith(coupons, "全场满200减20").performClick();
        chooser.findViewById(R.id.coupons_center).performClick();
        returnResult(chooser, form);
        waitUntil(() -> "-￥20.0".equals(text(form, R.id.tv_coupon_cut)));
        assertEquals("全场满200减20", text(form, R.id.tv_coupons));
        assertEquals("￥368.0", text(form, R.id.tv_total_price));

        // Tapping the invoice check box opens the invoice screen; the box only shows as selected
        // once the saved invoice comes back and the form has reloaded.
        form.findViewById(R.id.cb_fapiao).performClick();
        InvoiceActivity invoice = follow(form, InvoiceActivity.class);
        type(invoice, R.id.et_personal_name, "王小禾");
        type(invoice, R.id.et_invoice_phone, "13800000001");
        invoice.findViewById(R.id.tv_save).performClick();
        waitUntil(invoice::isFinishing);
        returnResult(invoice, form);
        waitUntil(() -> form.findViewById(R.id.zltv).getVisibility() == View.GONE);
        assertTrue(form.findViewById(R.id.cb_fapiao).isSelected());

        // Committing closes the form and starts the payment-method screen with the amount due and
        // the new order's code.
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(form::isFinishing);
        Intent pay = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(368.0, pay.getDoubleExtra("needPay", 0), 0.001);
        JsonObject order = orders("U10001").get(0).getAsJsonObject();
        assertEquals(order.get("code").getAsString(), pay.getStringExtra("orderCode"));
        // The new order is stored in state 1, and the assertions below show it carries the chosen
        // address, invoice and coupon.
        assertEquals(1, order.get("state").getAsInt());
        assertEquals("小禾同事", order.getAsJsonObject("address").get("receiverName").getAsString());
        assertEquals("王小禾", order.getAsJsonObject("invoice").get("personName").getAsString());
        assertEquals(20.0, order.get("couponPrice").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("goods").size());
        // Placing the order marks the chosen coupon used and empties the cart on the shop side.
        assertEquals(1, coupons("U10001").get(0).getAsJsonObject().get("isUse").getAsInt());
        assertEquals(0, shop.users.get("U10001").getAsJsonArray("cart").size());
    }

    /**
     * With a coupon worth 20 and a valid charity card, turning the card on drops the coupon and
     * applies the card discount to the full price instead.
     */
    @Test
    public void theCharityCardTakesItsDiscountInsteadOfTheCouponWhenTurnedOn() {
        loginAs("U10001");
        cartItem("U10001", 1, 1002, 1);
        cartItem("U10001", 2, 602, 1);
        addAddress("U10001", 1, "小禾", "北京市 北京市 东城区 长安街1号", 11, 1101, 110101, 1);
        coupon("U10001", 11, 1);
        // The card's endTime is in seconds, one day from now, unlike the millisecond times in
        // coupon; status 2 is what the shop is given here.
        shop.users.get("U10001").add("card", obj("ygfCardId", 1, "status", 2, "endTime", System.currentTimeMillis() / 1000 + 86400));
        WriteOrderActivity form = orderForm(startApp(), "388.0");
        assertEquals("-￥20.0", text(form, R.id.tv_coupon_cut));
        // The card line shows a zero cut until the card is switched on.
        assertEquals("-￥0.00", text(form, R.id.tv_promotion));

        form.findViewById(R.id.cb_promotion).performClick();
        // 2% of 388 is 7.76, and 388 − 7.76 = 380.24; if the coupon were kept as well the total
        // would be 360.24.
        waitUntil(() -> "￥380.24".equals(text(form, R.id.tv_total_price)));
        settle();
        assertEquals("-￥7.76", text(form, R.id.tv_promotion));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_promotion)).isChecked());
        // tv_no_conpon shows once the card is on, matching the coupon being dropped.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_no_conpon).getVisibility());
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(form::isFinishing);
        JsonObject order = orders("U10001").get(0).getAsJsonObject();
        assertEquals(7.76, order.get("cardPrice").getAsDouble(), 0.001);
        assertEquals(380.24, order.get("needPay").getAsDouble(), 0.001);
        // The coupon was not spent on this order, since the card took its place.
        assertEquals(0, coupons("U10001").get(0).getAsJsonObject().get("isUse").getAsInt());
    }

    /**
     * One item of 89 with no address: freight is charged, no coupon applies, the order cannot be
     * placed, and the invoice screen enforces different fields for each invoice kind.
     */
    @Test
    public void orderFormShowsFreightAndNeedsAnAddressAndInvoiceFields() {
        loginAs("U10002");
        cartItem("U10002", 1, 1002, 1);
        // A personal invoice already saved for U10002, so the invoice screen opens filled with its
        // name.
        JsonObject personal = new JsonObject();
        personal.addProperty("ygfUserInvoiceId", 5);
        personal.addProperty("devoiceType", 1);
        personal.addProperty("devoiceHead", 1);
        personal.addProperty("contentType", 1);
        personal.addProperty("personName", "阿木");
        personal.addProperty("personPhone", "13800000002");
        list("U10002", "invoices").add(personal);
        WriteOrderActivity form = orderForm(startApp(), "89.0");
        assertEquals("未设置收货地址", text(form, R.id.tv_Receivername));
        // 89 + 10 freight = 99, and U10002 has no coupon, so only the "no coupon" text shows.
        assertEquals("￥10.0", text(form, R.id.tv_freight));
        assertEquals("￥99.0", text(form, R.id.tv_total_price));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_no_conpon).getVisibility());
        assertFalse(form.findViewById(R.id.tv_coupon_cut).isShown());
        form.findViewById(R.id.rl_freight).performClick();
        // The freight dialog repeats the 10 and lists one row for the single item.
        Dialog freight = ShadowDialog.getLatestDialog();
        assertEquals("￥10.0", ((TextView) freight.findViewById(R.id.tv_total_freight_price)).getText().toString());
        assertEquals(1, ((RecyclerView) freight.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        freight.findViewById(R.id.tv_know).performClick();

        // Without an address the commit is refused on the device, before any checkOrder request
        // reaches the shop.
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.requests("appOrderController/checkOrder"));

        form.findViewById(R.id.iv_fapiao).performClick();
        InvoiceActivity invoice = follow(form, InvoiceActivity.class);
        waitUntil(() -> "阿木".equals(text(invoice, R.id.et_personal_name)));
        assertTrue(invoice.findViewById(R.id.et_personal_name).isShown());
        assertFalse(invoice.findViewById(R.id.et_unit_name).isShown() || invoice.findViewById(R.id.et_companyName).isShown());
        View save = invoice.findViewById(R.id.tv_save);
        // Clearing the saved personal name shows that a personal invoice needs one.
        type(invoice, R.id.et_personal_name, "");
        save.performClick();
        assertEquals("个人姓名不可为空", ShadowToast.getTextOfLatestToast());
        // Switching the head to a unit swaps the personal name field for the unit name field; a
        // unit also needs a taxpayer number.
        invoice.findViewById(R.id.iv_invoive_head_unit).performClick();
        assertTrue(invoice.findViewById(R.id.et_unit_name).isShown());
        assertFalse(invoice.findViewById(R.id.et_personal_name).isShown());
        type(invoice, R.id.et_unit_name, "某某科技有限公司");
        save.performClick();
        assertEquals("纳税人识别号不可为空", ShadowToast.getTextOfLatestToast());
        // The VAT invoice shows its own company fields and hides the unit name and invoice phone
        // fields.
        invoice.findViewById(R.id.tv_VAT_invoice).performClick();
        assertTrue(invoice.findViewById(R.id.et_companyName).isShown());
        assertFalse(invoice.findViewById(R.id.et_unit_name).isShown() || invoice.findViewById(R.id.et_invoice_phone).isShown());
        type(invoice, R.id.et_companyName, "某某科技有限公司");
        save.performClick();
        assertEquals("纳税人识别号不可为空", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.et_identifier, "91440300MA5XXXXX1");
        type(invoice, R.id.et_address, "深圳市南山区科技园");
        type(invoice, R.id.et_bankName, "某某银行");
        type(invoice, R.id.et_bankAccount, "6222000011112222");
        type(invoice, R.id.et_personName, "王小明");
        type(invoice, R.id.et_personPhone, "13912345678");
        type(invoice, R.id.et_personAddressDetail, "科技园1号");
        save.performClick();
        // Every text field is filled but the region, so the save is still refused and nothing is
        // sent to the shop.
        assertEquals("所在地区不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.requests("appInvoiceController/saveInvoice"));
        // Picking the region is the last missing field; the save then goes through and the screen
        // closes.
        pickRegion(invoice, 1, 1, 1);
        save.performClick();
        waitUntil(invoice::isFinishing);
        // The VAT invoice is appended after the saved personal one, stored as type 2 with the
        // county name from the picker.
        JsonObject vat = list("U10002", "invoices").get(1).getAsJsonObject();
        assertEquals(2, vat.get("devoiceType").getAsInt());
        assertEquals("南山区", vat.get("countyName").getAsString());
        returnResult(invoice, form);
        waitUntil(() -> form.findViewById(R.id.zltv).getVisibility() == View.GONE);

        // Reopening the invoice screen shows the saved personal invoice again, with the VAT
        // company field empty.
        form.findViewById(R.id.iv_fapiao).performClick();
        InvoiceActivity again = follow(form, InvoiceActivity.class);
        waitUntil(() -> "阿木".equals(text(again, R.id.et_personal_name)));
        assertEquals("", text(again, R.id.et_companyName));
    }

    /**
     * While the shop is down the form offers only reload; once it is back, reload fetches the
     * order and shows commit instead.
     */
    @Test
    public void orderFormOffersReloadOnlyWhileTheShopIsUnreachable() throws Exception {
        loginAs("U10002");
        cartItem("U10002", 1, 1002, 1);
        HomeActivity home = startApp();
        View cart = tab(home, 2, CartFragment.class);
        waitUntil(() -> "￥89.0".equals(text(cart, R.id.tv_total_price)));
        // The cart total is shown before the shop stops, so only the order form's request fails.
        settle();
        shop.stop();
        cart.findViewById(R.id.tv_commit).performClick();
        WriteOrderActivity form = follow(home, WriteOrderActivity.class);
        View screen = form.getWindow().getDecorView();
        waitUntil(() -> form.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);
        assertTrue(form.findViewById(R.id.reLoad).isShown());
        // shownTexts of the whole screen is the failure message, to show what was on screen when
        // commit was visible.
        assertFalse(shownTexts(screen).toString(), form.findViewById(R.id.tv_commit).isShown());

        serveShop();
        // The user and cart item are written again before reloading, so the reload finds the same
        // order as the first attempt.
        loginAs("U10002");
        cartItem("U10002", 1, 1002, 1);
        form.findViewById(R.id.reLoad).performClick();
        // 89 + 10 freight = 99 shows the reloaded form has its answer.
        waitUntil(() -> "￥99.0".equals(text(form, R.id.tv_total_price)));
        settle();
        assertTrue(form.findViewById(R.id.tv_commit).isShown());
        assertFalse(shownTexts(screen).toString(), form.findViewById(R.id.reLoad).isShown());
    }

    /**
     * U10001 has 120 coins and no pay password; coins cover the whole 99, so placing the order
     * first walks through setting a password and then pays with coins alone.
     */
    @Test
    public void coinsPayTheWholeOrderAfterSettingAPayPassword() {
        loginAs("U10001");
        cartItem("U10001", 1, 1002, 1);
        addAddress("U10001", 1, "小禾", "北京市 北京市 东城区 长安街1号", 11, 1101, 110101, 1);
        WriteOrderActivity form = orderForm(startApp(), "89.0");
        assertEquals("120.0", text(form, R.id.tv_ygb_num));
        form.findViewById(R.id.iv_use_ygb).performClick();
        // Coins cover 89 + 10 freight = 99, leaving 0 to pay and 120 − 99 = 21 coins.
        waitUntil(() -> "-99.0".equals(text(form, R.id.tv_ygb_cut)));
        assertEquals("￥0.0", text(form, R.id.tv_total_price));

        form.findViewById(R.id.tv_commit).performClick();
        // Commit opens the password setup instead of finishing, because the user has no pay
        // password yet.
        waitUntil(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        SetPayPswInOrderActivity phone = follow(form, SetPayPswInOrderActivity.class);
        // The phone number arrives from the shop and is shown masked.
        waitUntil(() -> "138****0001".equals(text(phone, R.id.replacePhone)));
        phone.findViewById(R.id.send_check_code).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The last sent SMS holds the phone number at index 0 and the code at index 1.
        String[] sms = shop.sms.get(shop.sms.size() - 1);
        assertEquals("13800000001", sms[0]);
        type(phone, R.id.et_check_code, sms[1]);
        phone.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> Shadows.shadowOf(phone).peekNextStartedActivity() != null);
        SetPayPswInOrderSecActivity first = follow(phone, SetPayPswInOrderSecActivity.class);
        // The password is entered twice on two screens; 135790 has neither repeated nor
        // consecutive digits.
        type(first, R.id.passwordInputView, "135790");
        first.findViewById(R.id.tv_next).performClick();
        SetPayPswInOrderThdActivity again = follow(first, SetPayPswInOrderThdActivity.class);
        type(again, R.id.passwordInputView, "135790");
        again.findViewById(R.id.tv_next).performClick();
        waitUntil(again::isFinishing);
        // The shop stores the MD5 of the password, not the digits.
        assertEquals(AppUtils.md5("135790"), shop.users.get("U10001").get("payPassword").getAsString());
        // Results go back from the last password screen to the first, then to the phone screen,
        // then to the form, which then places and pays the order.
        returnResult(again, first);
        returnResult(first, phone);
        returnResult(phone, form);

        // With nothing left to pay, the form goes straight to the result screen instead of the
        // payment-method screen.
        waitUntil(form::isFinishing);
        PayResultActivity result = follow(form, PayResultActivity.class);
        assertEquals("付款成功", text(result, R.id.tv_name));
        assertEquals("支付方式: 商城币支付", text(result, R.id.tv_text1));
        waitUntil(() -> "您的商城币余额: 21.0".equals(text(result, R.id.tv_text2)));
        JsonObject order = orders("U10001").get(0).getAsJsonObject();
        // The order is stored as paid (state 2) with 99 taken from coins, leaving 21.
        assertEquals(2, order.get("state").getAsInt());
        assertEquals(99.0, order.get("ygMoneyPay").getAsDouble(), 0.001);
        assertEquals(21.0, shop.users.get("U10001").get("ygMoney").getAsDouble(), 0.001);
    }

    /**
     * A wrong SMS code and a consecutive or mismatched password each stop the setup, and no
     * password reaches the shop.
     */
    @Test
    public void payPasswordSetUpNeedsTheSmsCodeAndTheSamePasswordTwice() {
        loginAs("U10001");
        cartItem("U10001", 1, 1002, 1);
        addAddress("U10001", 1, "小禾", "北京市 北京市 东城区 长安街1号", 11, 1101, 110101, 1);
        WriteOrderActivity form = orderForm(startApp(), "89.0");
        form.findViewById(R.id.iv_use_ygb).performClick();
        waitUntil(() -> "-99.0".equals(text(form, R.id.tv_ygb_cut)));
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        SetPayPswInOrderActivity phone = follow(form, SetPayPswInOrderActivity.class);
        waitUntil(() -> "138****0001".equals(text(phone, R.id.replacePhone)));
        phone.findViewById(R.id.send_check_code).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = shop.sms.get(shop.sms.size() - 1)[1];
        // Types a code that always differs from the one sent: 654321 if the real code is 123456,
        // else 123456.
        type(phone, R.id.et_check_code, code.equals("123456") ? "654321" : "123456");
        phone.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(phone).peekNextStartedActivity());
        type(phone, R.id.et_check_code, code);
        phone.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> Shadows.shadowOf(phone).peekNextStartedActivity() != null);
        SetPayPswInOrderSecActivity first = follow(phone, SetPayPswInOrderSecActivity.class);
        type(first, R.id.passwordInputView, "123456");
        first.findViewById(R.id.tv_next).performClick();
        // 123456 is refused on the device as consecutive digits, before the second password screen
        // opens.
        assertEquals("支付密码不可以为连续数字", ShadowToast.getTextOfLatestToast());
        type(first, R.id.passwordInputView, "135790");
        first.findViewById(R.id.tv_next).performClick();
        SetPayPswInOrderThdActivity again = follow(first, SetPayPswInOrderThdActivity.class);
        // The repeat differs from 135790 in its last digit, so the screen stays open and nothing
        // is saved.
        type(again, R.id.passwordInputView, "135791");
        again.findViewById(R.id.tv_next).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(0, shop.requests("appOrderController/savePayPassword"));
        assertFalse(shop.users.get("U10001").has("payPassword"));
    }

    /** The send-code button works before the phone number is there (here it never comes): the send fails and can be tried again. */
    @Test
    public void theCodeCanBeAskedForBeforeThePhoneNumberArrives() {
        loginAs("U10001");
        shop.stop();
        // The screen is built on its own with no intent, so no order screen sits under it.
        SetPayPswInOrderActivity phone = Robolectric.buildActivity(SetPayPswInOrderActivity.class).setup().get();
        settle();
        phone.findViewById(R.id.send_check_code).performClick();
        settle();
        // After the failed send the button is enabled again, so the user can retry.
        assertTrue(phone.findViewById(R.id.send_check_code).isEnabled());
        assertFalse(phone.isFinishing());
    }

    /**
     * Buys from the home banner with an invoice and part payment by coins; the coin password is
     * checked on the device for length, repeated and consecutive digits, then against the shop.
     */
    @Test
    public void buyNowWithInvoiceAndCoinsNeedsTheRightPayPassword() {
        loginAs("U10001");
        // The pay password is already set, so commit opens the coin-payment screen instead of the
        // setup.
        shop.users.get("U10001").addProperty("payPassword", AppUtils.md5("135790"));
        addAddress("U10001", 1, "小禾", "北京市 北京市 东城区 长安街1号", 11, 1101, 110101, 1);
        HomeActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.yRecycleView);
        waitUntil(() -> feed.getAdapter() != null && feed.getChildCount() > 0);
        // The banner's first child is its ViewPager; moving to page 0 without animation makes
        // child 0 the page that is tapped.
        ViewPager banner = (ViewPager) ((FlyBanner) feed.getChildAt(0).findViewById(R.id.flyBanner)).getChildAt(0);
        banner.setCurrentItem(0, false);
        idle();
        banner.getChildAt(0).performClick();
        GoodsDetailActivity goods = follow(home, GoodsDetailActivity.class);
        // The detail screen's fragments must have loaded before the pay-now button works.
        waitUntil(() -> goods.getSupportFragmentManager().getFragments().size() >= 3);
        goods.findViewById(R.id.tv_pay_now).performClick();
        WriteOrderActivity form = follow(goods, WriteOrderActivity.class);
        waitUntil(() -> form.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE);
        assertEquals("￥2399.0", text(form, R.id.tv_total_price));

        form.findViewById(R.id.cb_fapiao).performClick();
        InvoiceActivity invoice = follow(form, InvoiceActivity.class);
        type(invoice, R.id.et_personal_name, "王小禾");
        type(invoice, R.id.et_invoice_phone, "13800000001");
        invoice.findViewById(R.id.tv_save).performClick();
        waitUntil(invoice::isFinishing);
        returnResult(invoice, form);
        waitUntil(() -> form.findViewById(R.id.zltv).getVisibility() == View.GONE);
        form.findViewById(R.id.iv_use_ygb).performClick();
        // All 120 coins are used, leaving 2399 − 120 = 2279 for the payment-method screen.
        waitUntil(() -> "-120.0".equals(text(form, R.id.tv_ygb_cut)));
        assertEquals("￥2279.0", text(form, R.id.tv_total_price));
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        YgbPayActivity ygb = follow(form, YgbPayActivity.class);
        View sure = ygb.findViewById(R.id.tv_sure);
        // Five digits are refused before any rule about the digits themselves.
        type(ygb, R.id.passwordInputView, "13579");
        sure.performClick();
        assertEquals("密码必须为6位数字", ShadowToast.getTextOfLatestToast());
        type(ygb, R.id.passwordInputView, "777777");
        sure.performClick();
        assertEquals("支付密码不可以为相同数字", ShadowToast.getTextOfLatestToast());
        type(ygb, R.id.passwordInputView, "456789");
        sure.performClick();
        assertEquals("支付密码不可以为连续数字", ShadowToast.getTextOfLatestToast());
        type(ygb, R.id.passwordInputView, "135791");
        sure.performClick();
        // A well-formed but wrong password is refused by the shop and the screen stays open.
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ygb.isFinishing());
        type(ygb, R.id.passwordInputView, "135790");
        sure.performClick();
        waitUntil(ygb::isFinishing);
        returnResult(ygb, form);
        waitUntil(form::isFinishing);
        Intent pay = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2279.0, pay.getDoubleExtra("needPay", 0), 0.001);
        JsonObject order = orders("U10001").get(0).getAsJsonObject();
        assertEquals(1, order.get("state").getAsInt());
        // The order holds the banner goods' SKU 102 and the invoice saved just before.
        assertEquals(102, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("sku").getAsInt());
        assertEquals("王小禾", order.getAsJsonObject("invoice").get("personName").getAsString());
        // The coins are spent as soon as the order is placed, although 2279 is still to pay.
        assertEquals(0.0, shop.users.get("U10001").get("ygMoney").getAsDouble(), 0.001);
    }

    /**
     * Neither payment gateway completes under the test, so the order stays unpaid in state 1, and
     * backing out asks whether to give up paying.
     */
    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndBackAsksToAbandon() {
        userWithOneGoods();
        PayTypeActivity payType = payTypeForNewOrder(startApp());
        // The default method is Alipay; its failure sends one toAlipay request and never asks the
        // shop for the order's status.
        payType.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payType.isFinishing());
        assertEquals(1, shop.requests("appPayController/toAlipay"));
        assertEquals(0, shop.requests("appPayController/selectOrderStatus"));

        // WeChat is chosen by tapping its selector, and it is refused as too old after one
        // weixinPay request.
        payType.findViewById(R.id.iv_weichat_select).performClick();
        payType.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "微信版本过低，请去升级微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shop.requests("appPayController/weixinPay"));
        assertEquals(1, orders("U10001").get(0).getAsJsonObject().get("state").getAsInt());

        payType.findViewById(R.id.iv_back).performClick();
        // The negative button gives up paying; the screen closes, My Orders opens and the order is
        // kept.
        confirm("确认要放弃付款？\n订单会为您保留一段时间，请尽快支付", R.id.negativeText);
        assertTrue(payType.isFinishing());
        assertEquals(MyOrderActivity.class.getName(), Shadows.shadowOf(payType).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, orders("U10001").get(0).getAsJsonObject().get("state").getAsInt());
    }

    /**
     * An order left unpaid can be paid again from its row in My Orders and from its detail screen,
     * each opening the payment-method screen with the same order code.
     */
    @Test
    public void anAbandonedPaymentIsContinuedFromMyOrdersListAndDetail() {
        userWithOneGoods();
        PayTypeActivity payType = payTypeForNewOrder(startApp());
        String code = orders("U10001").get(0).getAsJsonObject().get("code").getAsString();
        payType.findViewById(R.id.iv_back).performClick();
        confirm("确认要放弃付款？\n订单会为您保留一段时间，请尽快支付", R.id.negativeText);
        MyOrderActivity myOrders = follow(payType, MyOrderActivity.class);
        RecyclerView list = myOrders.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        settle();

        // The countdown area of the row opens payment for that order directly.
        list.getChildAt(0).findViewById(R.id.ll_daojishi).performClick();
        PayTypeActivity fromList = follow(myOrders, PayTypeActivity.class);
        assertEquals(code, fromList.getIntent().getStringExtra("orderCode"));
        fromList.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the row itself opens the detail screen, whose first button reads 付款 for an
        // unpaid order.
        list.getChildAt(0).performClick();
        OrderDetailActivity detail = follow(myOrders, OrderDetailActivity.class);
        waitUntil(() -> "付款".equals(text(detail, R.id.tv_todo1)));
        detail.findViewById(R.id.tv_todo1).performClick();
        PayTypeActivity fromDetail = follow(detail, PayTypeActivity.class);
        // The next Alipay result is set, and the order is marked paid on the shop side, so the
        // status check after paying finds it paid.
        PayTask.setNextResultForTest("9000");
        assertTrue(OrderRoutes.gatewayPaid(shop, fromDetail.getIntent().getStringExtra("orderCode"), 2));
        fromDetail.findViewById(R.id.tv_sure).performClick();
        waitUntil(fromDetail::isFinishing);
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        assertEquals("付款成功", text(follow(fromDetail, PayResultActivity.class), R.id.tv_name));
    }

    /**
     * Once the shop reports the order paid, the result screen shows success and its two buttons
     * lead to the home tab and to My Orders.
     */
    @Test
    public void paidOrderShowsTheResultWhoseButtonsLeadHomeAndToMyOrders() {
        userWithOneGoods();
        HomeActivity home = startApp();
        PayTypeActivity payType = payTypeForNewOrder(home);
        String code = orders("U10001").get(0).getAsJsonObject().get("code").getAsString();
        // The next Alipay result is set and the order marked paid before tapping, as in the
        // previous test.
        PayTask.setNextResultForTest("9000");
        assertTrue(OrderRoutes.gatewayPaid(shop, code, 2));
        payType.findViewById(R.id.tv_sure).performClick();
        waitUntil(payType::isFinishing);
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        PayResultActivity result = follow(payType, PayResultActivity.class);
        assertEquals("付款成功", text(result, R.id.tv_name));
        assertEquals("恭喜您已付款成功", text(result, R.id.tv_result));
        // The result screen of a gateway payment does not ask the coin balance.
        assertEquals(0, shop.requests("appOrderController/selectYgCoin"));

        TabLayout tabs = home.findViewById(R.id.tab_home);
        // The cart tab is still selected, since orderForm chose it; going home must switch it back
        // to tab 0.
        assertEquals(2, tabs.getSelectedTabPosition());
        result.findViewById(R.id.tv_to_home).performClick();
        idle();
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, tabs.getSelectedTabPosition());
        // The My Orders button opens My Orders and closes the result screen.
        result.findViewById(R.id.tv_to_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    /** From the cart tab to the payment screen of a new order of 299 (U10001, see userWithOneGoods). */
    private PayTypeActivity payTypeForNewOrder(HomeActivity home) {
        // 299 is U10001's single cart item from userWithOneGoods.
        WriteOrderActivity form = orderForm(home, "299.0");
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(form::isFinishing);
        // Checks the payment-method title, so every caller starts on the payment-method screen.
        PayTypeActivity payType = follow(form, PayTypeActivity.class);
        assertEquals("选择付款方式", text(payType, R.id.tv_name));
        return payType;
    }

    /** U10001 with one goods of 299 in the cart and a default address. */
    private void userWithOneGoods() {
        loginAs("U10001");
        // SKU 602 is the item of 299 that the other tests also use.
        cartItem("U10001", 1, 602, 1);
        addAddress("U10001", 1, "小禾", "北京市 北京市 东城区 长安街1号", 11, 1101, 110101, 1);
    }

    /** The cart tab, with its total shown, then its checkout: the order form once its answer is shown. */
    private WriteOrderActivity orderForm(HomeActivity home, String total) {
        View cart = tab(home, 2, CartFragment.class);
        // Waits for the cart's total, since commit only carries the checked items once the cart
        // has loaded.
        waitUntil(() -> ("￥" + total).equals(text(cart, R.id.tv_total_price)));
        cart.findViewById(R.id.tv_commit).performClick();
        WriteOrderActivity form = follow(home, WriteOrderActivity.class);
        // The form counts as ready when the order part is shown and zltv is hidden.
        waitUntil(() -> form.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE
                && form.findViewById(R.id.zltv).getVisibility() == View.GONE);
        return form;
    }

    /**
     * Selects a bottom tab and returns the root view of the first fragment of the given type among
     * all the activity's fragments; fails when none is found.
     */
    private View tab(HomeActivity home, int index, Class<? extends Fragment> type) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(index).select();
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Like follow, but keeps the controller, to bring the screen back after the next one closes. */
    private <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Uses the intent the previous screen started, so the new screen gets the same extras the
        // app passed.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Opens the region picker of the screen (tapping again until the regions have arrived). */
    private Dialog openPicker(FragmentActivity screen) {
        // The invoice screen opens its picker from a different view than the address form.
        int choose = screen instanceof InvoiceActivity ? R.id.ll_choose_address : R.id.choose_address;
        // Taps again only while no picker is showing, since a tap before the regions have loaded
        // may open nothing; stops once the fragment is found.
        waitUntil(() -> {
            if (picker(screen) == null) {
                screen.findViewById(choose).performClick();
            }
            return picker(screen) != null;
        });
        return picker(screen).getDialog();
    }

    /**
     * The picker is found by its fragment tag; null means it is not showing.
     */
    private static DialogFragment picker(FragmentActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("chooseAddressFragment");
    }

    /** Picks province, city and county by their positions in the region picker. */
    private void pickRegion(FragmentActivity screen, int province, int city, int county) {
        Dialog dialog = openPicker(screen);
        int[] lists = {R.id.lv_provinces, R.id.lv_city, R.id.lv_counties};
        int[] positions = {province, city, county};
        // Lists are clicked in order, idling after each, because each click fills the next list;
        // the view passed is the row at that position.
        for (int i = 0; i < 3; i++) {
            ListView list = dialog.findViewById(lists[i]);
            list.performItemClick(list.getChildAt(positions[i]), positions[i], positions[i]);
            idle();
        }
        // Picking the county closes the picker, so it must be gone afterwards.
        assertNull(picker(screen));
    }

    /** Taps a button of the confirm dialog that shows this text. */
    private void confirm(String content, int button) {
        // The latest dialog must show exactly this text, so a different confirm dialog fails the
        // test instead of being tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(button).performClick();
        idle();
    }

    /**
     * Returns the first laid-out row whose texts contain the given text; rows not yet laid out are
     * not searched.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }


    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        // Returns null for a missing row, so polling conditions can run before a list has laid out
        // its rows.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, so any text listeners run as they would for typed input.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Each item is stored checked, so it counts in the cart total and goes into the order.
     */
    private void cartItem(String sid, int id, int sku, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("ygfUserShoppingItemId", id);
        item.addProperty("ygfGoodsSkuId", sku);
        item.addProperty("goodsNum", num);
        item.addProperty("isCheck", 1);
        list(sid, "cart").add(item);
    }

    /** An address as the address book stores it. */
    private void addAddress(String sid, int id, String name, String text, int province, int city, int county, int isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("ygfAddressId", id);
        a.addProperty("ygfUserId", shop.users.get(sid).get("ygfUserId").getAsInt());
        a.addProperty("receiverName", name);
        // The receiver phone is the user's own phone number, and every seeded address has the mark
        // "家".
        a.addProperty("receiverPhone", shop.users.get(sid).get("phoneNo").getAsString());
        a.addProperty("address", text);
        a.addProperty("provinceId", province);
        a.addProperty("cityId", city);
        a.addProperty("countyId", county);
        a.addProperty("anotherName", "家");
        a.addProperty("isCustom", 0);
        a.addProperty("isDefault", isDefault);
        a.addProperty("ygfAddressSetId", 0);
        list(sid, "addresses").add(a);
    }

    /** A coupon of the catalogue received now, valid for its days. */
    private void coupon(String sid, int id, int couponId) {
        // Times are in milliseconds: the coupon starts now and ends timeDays × 86400000 ms later,
        // so 7 days gives 604800000 ms.
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        c.addProperty("ygfUserCouponId", id);
        c.addProperty("ygfCouponId", couponId);
        c.addProperty("receiveTime", now);
        c.addProperty("startTime", now);
        c.addProperty("endTime", now + shop.find("coupons", "ygfCouponId", "" + couponId).get("timeDays").getAsLong() * 86400000L);
        c.addProperty("isUse", 0);
        list(sid, "coupons").add(c);
    }

    private JsonArray addresses(String sid) {
        return list(sid, "addresses");
    }

    private JsonArray orders(String sid) {
        return list(sid, "orders");
    }

    private JsonArray coupons(String sid) {
        return list(sid, "coupons");
    }

    /**
     * Creates the named array when the user has none, so seeding works for a fresh user; the array
     * returned is the one stored in the user object, so adding to it changes the shop's data.
     */
    private JsonArray list(String sid, String name) {
        JsonObject user = shop.users.get(sid);
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }
}
