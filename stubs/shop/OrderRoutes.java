/*
 * Part of the shop server stand-in (see ShopServer): the address book, invoices, the order form
 * and checkout, the pay password and payment. Addresses are kept in the user's "addresses"
 * (AddressItemBean's fields), invoices in "invoices" (OrderInvoiceBean's fields), orders in
 * "orders": id, code, state (1 awaiting payment, 2 awaiting shipping), goods lines (sku, spu, name,
 * spec, image, price, num), the amounts, the address, payType (0 unpaid, 1 coins, 2 Alipay,
 * 3 WeChat) and the times in ms. Prices come from the catalogue, freight from the data's
 * "freight" rule and the promotions ("cuts") as the cart counts them, coupons from the user's
 * "coupons" (ygfUserCouponId, ygfCouponId, startTime and endTime in ms, isUse 0 / 1; a used one
 * gets useTime), the charity card's discount from the user's valid "card" (CharityRoutes) at the
 * rate the goods page names, on the goods not on flash sale and instead of the 满减 cut and a
 * coupon, when the request's cardOn is 1 (an order keeps it as cardPrice and per goods line as
 * "card" 1), coins from the user's ygMoney, which really pays, after the pay password
 * ("payPassword", md5 as the app sends it) was confirmed or set with an SMS code (shop.sms).
 * The address picker's provinces, cities and counties are the data's "regions".
 * Alipay and WeChat can't be had: an order is paid by them only through gatewayPaid, the notice
 * their servers would send, which only a test calls.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static shop.ShopServer.obj;

public final class OrderRoutes {

    private static final String[] TAGS = {"家", "公司", "学校"};

    static void register(ShopServer shop) {
        // Per server: SMS codes sent for setting a pay password, users who passed that code, and
        // users whose pay password was just confirmed for the next coin payment.
        Map<String, String> payCodes = new HashMap<>();
        Set<String> codeChecked = new HashSet<>();
        Set<String> payChecked = new HashSet<>();

        shop.route("appUserAddressController/getAddressAera", r ->
                obj("errorCode", 0, "message", "success", "allPcc", shop.array("regions")));
        shop.route("appUserAddressController/goAddressIndex", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement a : ShopServer.list(user, "addresses")) {
                if (a.getAsJsonObject().get("isDefault").getAsInt() == 1) {
                    list.add(a);
                }
            }
            for (JsonElement a : ShopServer.list(user, "addresses")) {
                if (a.getAsJsonObject().get("isDefault").getAsInt() != 1) {
                    list.add(a);
                }
            }
            return obj("errorCode", 0, "message", "success", "list", list);
        });
        shop.route("appUserAddressController/goAddressAdd", r -> saveAddress(shop, r, false));
        shop.route("appUserAddressController/goAddressUpdates", r -> saveAddress(shop, r, true));
        shop.route("appUserAddressController/updateIsDefault", r -> {
            JsonObject user = shop.user(r);
            JsonObject address = user == null ? null : byId(ShopServer.list(user, "addresses"), "ygfAddressId", r.param("ygfAddressId"));
            if (address == null) {
                return obj("errorCode", 1, "message", "地址不存在");
            }
            makeDefault(user, address);
            return obj("errorCode", 0, "message", "设置成功");
        });
        shop.route("appUserAddressController/addressDel", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonArray addresses = ShopServer.list(user, "addresses");
            JsonObject address = byId(addresses, "ygfAddressId", r.param("ygfAddressId"));
            if (address == null) {
                return obj("errorCode", 1, "message", "地址不存在");
            }
            addresses.remove(address);
            if (address.get("isDefault").getAsInt() == 1 && addresses.size() > 0) {
                addresses.get(0).getAsJsonObject().addProperty("isDefault", 1);
            }
            return obj("errorCode", 0, "message", "删除成功");
        });

        shop.route("appInvoiceController/goInvoice", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            return obj("errorCode", 0, "message", "success", "invoices", ShopServer.list(user, "invoices"));
        });
        shop.route("appInvoiceController/saveInvoice", r -> saveInvoice(shop, r));

        shop.route("appOrderController/goWriteOrder", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            Checkout c = new Checkout(shop, user, r, "ygfCouponId");
            boolean none = c.lines.isEmpty();
            JsonObject answer = obj("errorCode", none ? 1 : 0, "message", none ? "请选择要购买的商品" : "success", "orderData", c.orderData(),
                    "isUseInvoice", c.invoice != null ? 1 : 0, "ygfAddressId", c.address != null ? c.address.get("ygfAddressId").getAsInt() : 0);
            answer.addProperty("ygfUserInvoiceId", c.invoice != null ? c.invoice.get("ygfUserInvoiceId").getAsString() : "");
            return answer;
        });
        shop.route("appOrderController/checkOrder", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            String error = new Checkout(shop, user, r, "ygfCouponId").check();
            return error != null ? obj("errorCode", 1, "message", error) : obj("errorCode", 0, "message", "success");
        });
        shop.route("appOrderController/creatOrder", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            Checkout c = new Checkout(shop, user, r, "ygfCouponRefUserId");
            String error = c.check();
            if (error == null && c.ygMoneyPay > 0 && !payChecked.remove(r.sid())) {
                error = "请先验证支付密码";
            }
            if (error != null) {
                return obj("errorCode", 1, "message", error);
            }
            JsonObject order = c.create();
            return obj("errorCode", 0, "message", "下单成功", "needPay", order.get("needPay"), "orderCode", order.get("code"));
        });
        shop.route("appOrderController/selectYgCoin", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            return obj("errorCode", 0, "message", "success", "ygMoney", user.get("ygMoney"));
        });
        shop.route("appOrderController/checkPayPassWord", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (!hasPayPassword(user)) {
                return obj("errorCode", 1, "message", "请先设置支付密码");
            }
            if (!user.get("payPassword").getAsString().equalsIgnoreCase(r.param("payPassword"))) {
                return obj("errorCode", 1, "message", "支付密码错误");
            }
            payChecked.add(r.sid());
            return obj("errorCode", 0, "message", "验证成功");
        });
        shop.route("appOrderController/goCheckByPhone", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            String phone = user.get("phoneNo").getAsString();
            return obj("errorCode", 0, "message", "success", "phoneNo", phone.substring(0, 3) + "****" + phone.substring(7));
        });
        shop.route("appOrderController/getvalidCodeBySid", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            payCodes.put(r.sid(), code);
            shop.sms.add(new String[]{user.get("phoneNo").getAsString(), code});
            return obj("errorCode", 0, "message", "验证码已发送");
        });
        shop.route("appOrderController/checkValidCode", r -> {
            if (shop.user(r) == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            String code = payCodes.get(r.sid());
            if (code == null || !code.equals(r.param("code").trim())) {
                return obj("errorCode", 1, "message", "验证码错误");
            }
            payCodes.remove(r.sid());
            codeChecked.add(r.sid());
            return obj("errorCode", 0, "message", "验证成功");
        });
        shop.route("appOrderController/savePayPassword", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (!codeChecked.contains(r.sid())) {
                return obj("errorCode", 1, "message", "请先验证手机号");
            }
            if (r.param("payPassword").isEmpty() || !r.param("payPassword").equals(r.param("sessionPayPassword"))) {
                return obj("errorCode", 1, "message", "两次输入的密码不一致");
            }
            codeChecked.remove(r.sid());
            user.addProperty("payPassword", r.param("payPassword").toLowerCase());
            // Setting it on the way to a coin payment confirms that payment too.
            payChecked.add(r.sid());
            return obj("errorCode", 0, "message", "支付密码设置成功");
        });

        shop.route("appPayController/toAlipay", r -> {
            JsonObject order = unpaid(shop, r.param("outtradeno"), r.param("totalAmount"));
            if (order == null) {
                return obj("errorCode", 1, "message", "订单不存在或已支付");
            }
            String biz = obj("out_trade_no", order.get("code"), "total_amount", String.format("%.2f", order.get("needPay").getAsDouble()),
                    "subject", r.param("subject"), "body", r.param("body"), "product_code", "QUICK_MSECURITY_PAY").toString();
            // The sign here is only the hex hash code of biz_content, unlike Alipay's app pay,
            // where the RSA2 named in sign_type means an RSA signature over the request's
            // parameters, and app_id is a fixed value, not an app registered with Alipay.
            return obj("errorCode", 0, "message", "success", "orderString", "app_id=2000000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content=" + biz + "&sign_type=RSA2&sign=" + Integer.toHexString(biz.hashCode()));
        });
        shop.route("appPayController/weixinPay", r -> {
            JsonObject order = unpaid(shop, r.param("product_id"), r.param("total_fee"));
            if (order == null) {
                return obj("errorCode", 1, "message", "订单不存在或已支付");
            }
            String nonce = Long.toHexString(new Random().nextLong());
            // The sign here is the hex hash code of the order code joined with the nonce, unlike
            // WeChat Pay's app pay, whose sign is a digest of all the sorted parameters made with
            // the merchant's key, and appid and partnerid are fixed values rather than registered
            // ones.
            return obj("errorCode", 0, "message", "success", "appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109",
                    "prepayid", "wx" + order.get("code").getAsString(), "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((order.get("code") + nonce).hashCode()));
        });
        shop.route("appPayController/selectOrderStatus", r -> {
            JsonObject order = findOrder(shop, r.param("orderCode"));
            if (order == null) {
                return obj("errorCode", 1, "message", "订单不存在");
            }
            return order.get("state").getAsInt() == 1 ? obj("errorCode", 1, "message", "订单未支付") : obj("errorCode", 0, "message", "订单已支付");
        });
    }

    /**
     * What the notice of Alipay (payType 2) or WeChat (3) to the shop does: the unpaid order with
     * this code is paid and waits for shipping. The stand-ins of those services never send it; only
     * a test calls this, for a pay that it has also set as done on the app's side.
     */
    public static synchronized boolean gatewayPaid(ShopServer shop, String orderCode, int payType) {
        JsonObject order = findOrder(shop, orderCode);
        if (order == null || order.get("state").getAsInt() != 1) {
            return false;
        }
        order.addProperty("state", 2);
        order.addProperty("payType", payType);
        order.addProperty("payTime", System.currentTimeMillis());
        return true;
    }

    /** The order with this code among all users' orders, or null. */
    static JsonObject findOrder(ShopServer shop, String code) {
        for (JsonObject user : shop.users.values()) {
            JsonObject order = byId(ShopServer.list(user, "orders"), "code", code);
            if (order != null) {
                return order;
            }
        }
        return null;
    }

    /** The unpaid order with this code whose amount due is the amount asked, or null. */
    private static JsonObject unpaid(ShopServer shop, String code, String amount) {
        JsonObject order = findOrder(shop, code);
        try {
            if (order != null && order.get("state").getAsInt() == 1
                    && Math.abs(Double.parseDouble(amount) - order.get("needPay").getAsDouble()) < 0.005) {
                return order;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    /** The element of a state list whose field has the given value, or null. */
    static JsonObject byId(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The largest value of a numeric field in every user's list, e.g. the last address id. */
    private static int maxId(ShopServer shop, String list, String field) {
        int max = 0;
        for (JsonObject user : shop.users.values()) {
            for (JsonElement e : ShopServer.list(user, list)) {
                JsonElement v = e.getAsJsonObject().get(field);
                if (v != null) {
                    max = Math.max(max, v.getAsInt());
                }
            }
        }
        return max;
    }

    private static void makeDefault(JsonObject user, JsonObject address) {
        for (JsonElement a : ShopServer.list(user, "addresses")) {
            a.getAsJsonObject().addProperty("isDefault", a == address ? 1 : 0);
        }
    }

    /** Province, city and county of a region path "provinceId-cityId-countyId", or null. */
    static JsonObject[] region(ShopServer shop, String path) {
        String[] ids = path.split("-");
        if (ids.length != 3) {
            return null;
        }
        JsonObject[] found = new JsonObject[3];
        JsonArray level = shop.array("regions");
        for (int i = 0; i < 3; i++) {
            found[i] = byId(level, "value", ids[i]);
            if (found[i] == null) {
                return null;
            }
            level = i < 2 ? found[i].getAsJsonArray("children") : null;
        }
        return found;
    }

    /** Province, city and county of a county id, or null. */
    static JsonObject[] county(ShopServer shop, String countyId) {
        for (JsonElement p : shop.array("regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject county = byId(c.getAsJsonObject().getAsJsonArray("children"), "value", countyId);
                if (county != null) {
                    return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), county};
                }
            }
        }
        return null;
    }

    private static boolean hasPayPassword(JsonObject user) {
        return user.has("payPassword") && !user.get("payPassword").getAsString().isEmpty();
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** goAddressAdd and goAddressUpdates: receiver, phone, region path, "region detail" text, tag, default flag. */
    private static JsonObject saveAddress(ShopServer shop, ShopServer.Request r, boolean update) {
        JsonObject user = shop.user(r);
        if (user == null) {
            return obj("errorCode", 10001, "message", "请先登录");
        }
        JsonArray addresses = ShopServer.list(user, "addresses");
        JsonObject address = update ? byId(addresses, "ygfAddressId", r.param("ygfAddressId")) : new JsonObject();
        JsonObject[] region = region(shop, r.param("addressId"));
        String name = r.param("receiverName").trim();
        String text = r.param("textarea").trim();
        if (address == null) {
            return obj("errorCode", 1, "message", "地址不存在");
        }
        if (name.isEmpty()) {
            return obj("errorCode", 1, "message", "姓名不能为空");
        }
        if (!isPhone(r.param("receiverPhone"))) {
            return obj("errorCode", 1, "message", "手机号格式不正确");
        }
        String regionText = region == null ? null
                : region[0].get("text").getAsString() + " " + region[1].get("text").getAsString() + " " + region[2].get("text").getAsString();
        if (regionText == null || !text.startsWith(regionText + " ") || text.length() <= regionText.length() + 1) {
            return obj("errorCode", 1, "message", "地址不能为空");
        }
        String tag = r.param("anotherName").trim();
        if (!update) {
            address.addProperty("ygfAddressId", maxId(shop, "addresses", "ygfAddressId") + 1);
            address.addProperty("ygfUserId", user.get("ygfUserId").getAsInt());
            address.addProperty("ygfAddressSetId", 0);
            address.addProperty("isDefault", 0);
            addresses.add(address);
        }
        address.addProperty("receiverName", name);
        address.addProperty("receiverPhone", r.param("receiverPhone"));
        address.addProperty("address", text);
        address.addProperty("provinceId", region[0].get("value").getAsInt());
        address.addProperty("cityId", region[1].get("value").getAsInt());
        address.addProperty("countyId", region[2].get("value").getAsInt());
        address.addProperty("anotherName", tag);
        address.addProperty("isCustom", tag.isEmpty() || Arrays.asList(TAGS).contains(tag) ? 0 : 1);
        if ("1".equals(r.param("isDefault")) || addresses.size() == 1) {
            makeDefault(user, address);
        } else if (address.get("isDefault").getAsInt() == 1 && addresses.size() > 1) {
            // The default flag taken off: the first other address becomes the default.
            address.addProperty("isDefault", 0);
            for (JsonElement a : addresses) {
                if (a != address) {
                    a.getAsJsonObject().addProperty("isDefault", 1);
                    break;
                }
            }
        }
        return obj("errorCode", 0, "message", update ? "修改成功" : "添加成功");
    }

    /** saveInvoice: a normal invoice for a person or a unit, or a VAT invoice with its receiver's region. */
    private static JsonObject saveInvoice(ShopServer shop, ShopServer.Request r) {
        JsonObject user = shop.user(r);
        if (user == null) {
            return obj("errorCode", 10001, "message", "请先登录");
        }
        int type = r.intParam("devoiceType", 0);
        int head = r.intParam("devoiceHead", 0);
        int content = r.intParam("contentType", 0);
        List<String> needed = new ArrayList<>();
        needed.add("personPhone");
        if (type == 1 && head == 1) {
            needed.add("personName");
        } else if (type == 1 && head == 2) {
            needed.add("companyName");
            needed.add("identifier");
        } else if (type == 2) {
            for (String f : new String[]{"companyName", "identifier", "address", "bankName", "bankAccount", "personName", "personAddressDetail", "countyId"}) {
                needed.add(f);
            }
        }
        if ((type != 1 && type != 2) || (head != 1 && head != 2) || (content != 1 && content != 2)) {
            return obj("errorCode", 1, "message", "发票类型有误");
        }
        for (String f : needed) {
            if (r.param(f).trim().isEmpty()) {
                return obj("errorCode", 1, "message", "发票信息不完整");
            }
        }
        if (!isPhone(r.param("personPhone").trim())) {
            return obj("errorCode", 1, "message", "手机号格式不正确");
        }
        JsonObject[] region = type == 2 ? county(shop, r.param("countyId")) : null;
        if (type == 2 && region == null) {
            return obj("errorCode", 1, "message", "所在地区有误");
        }
        JsonArray invoices = ShopServer.list(user, "invoices");
        JsonObject invoice = byId(invoices, "ygfUserInvoiceId", r.param("ygfUserInvoiceId"));
        if (invoice == null) {
            invoice = new JsonObject();
            invoice.addProperty("ygfUserInvoiceId", maxId(shop, "invoices", "ygfUserInvoiceId") + 1);
            invoices.add(invoice);
        }
        invoice.addProperty("devoiceType", type);
        invoice.addProperty("devoiceHead", head);
        invoice.addProperty("contentType", content);
        for (String f : new String[]{"personName", "personPhone", "companyName", "identifier", "address", "bankName", "bankAccount", "personAddressDetail"}) {
            invoice.addProperty(f, needed.contains(f) ? r.param(f).trim() : "");
        }
        invoice.addProperty("provinceName", region != null ? region[0].get("text").getAsString() : "");
        invoice.addProperty("cityName", region != null ? region[1].get("text").getAsString() : "");
        invoice.addProperty("countyName", region != null ? region[2].get("text").getAsString() : "");
        invoice.addProperty("countyId", region != null ? region[2].get("value").getAsInt() : 0);
        return obj("errorCode", 0, "message", "保存成功", "ygfUserInvoiceId", invoice.get("ygfUserInvoiceId"));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Goods (an spu) that the data's "freight" rule carries free, by their label. */
    static boolean freeOfFreight(ShopServer shop, JsonObject goods) {
        return shop.data.getAsJsonObject("freight").get("freeLabel").getAsString().equals(goods.get("specificationLabel").getAsString());
    }

    /** What the "freight" rule charges: its price while goods not free of it come to something and the subtotal stays under freeOver. */
    static double freight(ShopServer shop, double charged, double subtotal) {
        JsonObject rule = shop.data.getAsJsonObject("freight");
        return charged > 0 && subtotal < rule.get("freeOver").getAsDouble() ? rule.get("price").getAsDouble() : 0;
    }

    /**
     * An order as the request names it: the checked cart items or, with code=detail, one SKU and
     * its number; the address, coupon, coins and invoice that the request chose or the defaults
     * (the default address, the best usable coupon, no coins, no invoice), and what they come to.
     */
    static final class Checkout {
        final ShopServer shop;
        final JsonObject user;
        final boolean detail;
        final List<JsonObject[]> lines = new ArrayList<>();
        final List<Integer> nums = new ArrayList<>();
        final List<Double> prices = new ArrayList<>();
        final List<JsonObject[]> gifts = new ArrayList<>();
        /** Per line: the user's valid card takes its discount off it (not on flash sale). */
        final List<Boolean> cardLines = new ArrayList<>();
        final JsonArray coupons = new JsonArray();
        String error;
        JsonObject address;
        JsonObject coupon;
        JsonObject invoice;
        JsonObject knownInvoice;
        double total;
        double cutPrice;
        double freight;
        double couponPrice;
        double cardMoney;
        boolean cardOn;
        double cardPrice;
        boolean useCoins;
        double ygMoneyPay;
        double needPay;
        boolean badCoupon;
        boolean badInvoice;

        Checkout(ShopServer shop, JsonObject user, ShopServer.Request r, String couponParam) {
            this.shop = shop;
            this.user = user;
            detail = "detail".equals(r.param("code"));
            if (detail) {
                add(r.param("ygfGoodsSkuId"), r.intParam("goodsNum", 0));
            } else {
                for (JsonElement e : ShopServer.list(user, "cart")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.get("isCheck").getAsInt() == 1 && CartRoutes.valid(shop, item)) {
                        add(item.get("ygfGoodsSkuId").getAsString(), item.get("goodsNum").getAsInt());
                    }
                }
            }
            JsonArray addresses = ShopServer.list(user, "addresses");
            if (!r.param("ygfAddressId").isEmpty()) {
                address = byId(addresses, "ygfAddressId", r.param("ygfAddressId"));
            } else {
                address = byId(addresses, "isDefault", "1");
                if (address == null && addresses.size() > 0) {
                    address = addresses.get(0).getAsJsonObject();
                }
            }
            JsonArray invoices = ShopServer.list(user, "invoices");
            knownInvoice = invoices.size() > 0 ? invoices.get(0).getAsJsonObject() : null;
            if ("1".equals(r.param("isUseInvoice"))) {
                invoice = byId(invoices, "ygfUserInvoiceId", r.param("ygfUserInvoiceId"));
                badInvoice = invoice == null;
                if (invoice != null) {
                    knownInvoice = invoice;
                }
            }
            Map<String, Double> flash = CartRoutes.flashPrices(shop);
            for (int i = 0; i < lines.size(); i++) {
                String sku = lines.get(i)[1].get("ygfGoodsSkuId").getAsString();
                prices.add(flash.containsKey(sku) ? flash.get(sku) : lines.get(i)[1].get("goodsAppPrice").getAsDouble());
                total += prices.get(i) * nums.get(i);
            }
            total = round(total);
            promotions(flash);
            card(flash);
            cardOn = "1".equals(r.param("cardOn")) && cardMoney > 0;
            if (cardOn) {
                cutPrice = 0;
                cardPrice = cardMoney;
            }
            freight = freightPrice();
            chooseCoupon(cardOn ? "0" : r.params.containsKey(couponParam) ? r.param(couponParam) : null);
            useCoins = "1".equals(r.param("isUseYgMoney")) && user.get("ygMoney").getAsDouble() > 0;
            if (useCoins) {
                ygMoneyPay = round(Math.max(0, Math.min(user.get("ygMoney").getAsDouble(), total - cutPrice - cardPrice + freight - couponPrice)));
            }
            needPay = round(total - cutPrice - cardPrice + freight - couponPrice - ygMoneyPay);
        }

        private void add(String skuId, int num) {
            JsonObject[] found = shop.findSku(skuId);
            if (found == null || num <= 0) {
                error = "商品不存在";
                return;
            }
            lines.add(found);
            nums.add(num);
        }

        /**
         * The data's promotions ("cuts") over the goods not on flash sale, as the cart counts them:
         * 满减 takes its cut off, 满赠 adds its gift (the one chosen in the cart, else the first).
         */
        private void promotions(Map<String, Double> flash) {
            for (JsonElement e : shop.array("cuts")) {
                JsonObject cut = e.getAsJsonObject();
                double sum = 0;
                for (int i = 0; i < lines.size(); i++) {
                    String spu = lines.get(i)[0].get("ygfGoodsSpuId").getAsString();
                    if (!flash.containsKey(lines.get(i)[1].get("ygfGoodsSkuId").getAsString()) && byValue(cut.getAsJsonArray("spus"), spu)) {
                        sum += prices.get(i) * nums.get(i);
                    }
                }
                if (sum == 0 || sum < cut.get("max").getAsDouble()) {
                    continue;
                }
                if (cut.get("cutType").getAsInt() == 1) {
                    cutPrice = round(cutPrice + cut.get("cut").getAsDouble());
                } else {
                    String gift = cut.getAsJsonArray("gifts").get(0).getAsString();
                    for (JsonElement g : ShopServer.list(user, "cartGifts")) {
                        if (!detail && g.getAsJsonObject().get("ygfCutId").getAsInt() == cut.get("ygfCutId").getAsInt()) {
                            gift = g.getAsJsonObject().get("ygfGoodsSkuId").getAsString();
                        }
                    }
                    JsonObject[] found = shop.findSku(gift);
                    if (found != null && found[1].get("storeNum").getAsInt() >= cut.get("giftNum").getAsInt()) {
                        gifts.add(found);
                    }
                }
            }
        }

        /** What the user's valid charity card takes off the goods not on flash sale, at its unfinishDiscount (in percent) as goodsCard names it. */
        private void card(Map<String, Double> flash) {
            JsonObject card = CharityRoutes.card(user);
            JsonObject type = card != null && card.get("status").getAsInt() == 2 ? shop.find("cards", "ygfCardId", card.get("ygfCardId").getAsString()) : null;
            double sum = 0;
            for (int i = 0; i < lines.size(); i++) {
                cardLines.add(type != null && !flash.containsKey(lines.get(i)[1].get("ygfGoodsSkuId").getAsString()));
                sum += cardLines.get(i) ? prices.get(i) * nums.get(i) : 0;
            }
            cardMoney = type == null ? 0 : round(sum * (100 - type.get("unfinishDiscount").getAsDouble()) / 100);
        }

        private static boolean byValue(JsonArray array, String value) {
            for (JsonElement e : array) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
            return false;
        }

        /** The data's rule: a fixed freight when the goods that aren't free of it come to less than freeOver. */
        private double freightPrice() {
            double charged = 0;
            for (int i = 0; i < lines.size(); i++) {
                if (!freeOfFreight(shop, lines.get(i)[0])) {
                    charged += prices.get(i) * nums.get(i);
                }
            }
            return freight(shop, charged, total - cutPrice);
        }

        /** The order's goods of a top-level class (all goods for 0) come to this much. */
        private double totalOfClass(int topClass) {
            double sum = 0;
            for (int i = 0; i < lines.size(); i++) {
                JsonObject cls = shop.find("classes", "ygfGoodsClassId", lines.get(i)[0].get("ygfGoodsClassId").getAsString());
                int top = cls == null ? 0 : cls.get("classParentId").getAsInt() == 0 ? cls.get("ygfGoodsClassId").getAsInt() : cls.get("classParentId").getAsInt();
                if (topClass == 0 || top == topClass) {
                    sum += prices.get(i) * nums.get(i);
                }
            }
            return sum;
        }

        /** Lists the user's unused coupons, usable ones with couponStatus 1, others -1, and picks one. */
        private void chooseCoupon(String chosen) {
            long now = System.currentTimeMillis();
            int level = UserRoutes.level(shop, user.get("userExp").getAsInt()).get("ygfUserLevelId").getAsInt();
            double best = 0;
            JsonObject bestCoupon = null;
            for (JsonElement e : ShopServer.list(user, "coupons")) {
                JsonObject mine = e.getAsJsonObject();
                JsonObject def = shop.find("coupons", "ygfCouponId", mine.get("ygfCouponId").getAsString());
                long start = mine.get("startTime").getAsLong();
                long end = mine.get("endTime").getAsLong();
                if (def == null || mine.get("isUse").getAsInt() != 0 || now >= end) {
                    continue;
                }
                double base = totalOfClass(def.get("useType").getAsInt() == 2 ? def.get("ygfCategroyId").getAsInt() : 0);
                boolean usable = now >= start && base > 0 && base >= def.get("goodsMinPrice").getAsDouble()
                        && (def.get("isLimitLevel").getAsInt() == 0
                        || Arrays.asList(def.get("limitMemberLevels").getAsString().split(",")).contains(String.valueOf(level)));
                double cut = def.get("couponType").getAsInt() == 2 ? round(base * (1 - def.get("discount").getAsDouble())) : def.get("reduceMoney").getAsDouble();
                JsonObject c = def.deepCopy();
                c.add("ygfCouponRefUserId", mine.get("ygfUserCouponId"));
                c.addProperty("getCouponTime", String.valueOf(start / 1000));
                c.addProperty("activeEndTime", String.valueOf(end / 1000));
                c.addProperty("couponStatus", usable ? 1 : -1);
                c.addProperty("cut", cut);
                coupons.add(c);
                if (chosen == null && usable && cut > best) {
                    best = cut;
                    bestCoupon = c;
                } else if (chosen != null && usable && chosen.equals(mine.get("ygfUserCouponId").getAsString())) {
                    bestCoupon = c;
                }
            }
            badCoupon = chosen != null && !chosen.isEmpty() && !"0".equals(chosen) && bestCoupon == null;
            coupon = bestCoupon;
            couponPrice = coupon == null ? 0 : round(Math.min(coupon.get("cut").getAsDouble(), total));
        }

        /** Why this order can't be placed, or null. */
        String check() {
            if (error != null || lines.isEmpty()) {
                return error != null ? error : "请选择要购买的商品";
            }
            Map<String, Integer> wanted = new HashMap<>();
            for (int i = 0; i < lines.size(); i++) {
                String sku = lines.get(i)[1].get("ygfGoodsSkuId").getAsString();
                wanted.merge(sku, nums.get(i), Integer::sum);
                if (wanted.get(sku) > lines.get(i)[1].get("storeNum").getAsInt()) {
                    return lines.get(i)[0].get("goodsName").getAsString() + "库存不足";
                }
            }
            if (address == null) {
                return "请选择收货地址";
            }
            if (badCoupon) {
                return "优惠券不可用";
            }
            if (badInvoice) {
                return "发票信息有误";
            }
            return null;
        }

        JsonObject orderData() {
            JsonArray goods = new JsonArray();
            for (int i = 0; i < lines.size(); i++) {
                JsonObject g = lines.get(i)[0];
                JsonObject sku = lines.get(i)[1];
                goods.add(obj("ygfGoodsSpuId", g.get("ygfGoodsSpuId"), "ygfGoodsSkuId", sku.get("ygfGoodsSkuId"),
                        "goodsName", g.get("goodsName"), "skuSpecValue", sku.get("skuSpecValue"), "specValue", sku.get("skuSpecValue"),
                        "goodsSkuImage", shop.pic(sku.get("goodsSkuImage").getAsString()), "goodsNum", nums.get(i),
                        "goodsAppPrice", sku.get("goodsAppPrice"), "goodsWxPrice", sku.get("goodsWxPrice"),
                        "goodsMarketPrice", sku.get("goodsMarketPrice"), "storeNum", sku.get("storeNum"),
                        "payMoney", round(prices.get(i) * nums.get(i)), "isGift", 0, "goodsStatus", 1, "cardDiscOn", cardOn && cardLines.get(i) ? 1 : 0,
                        "activityType", prices.get(i) != sku.get("goodsAppPrice").getAsDouble() ? 3 : 0, "activityPrice", prices.get(i)));
            }
            for (JsonObject[] gift : gifts) {
                goods.add(obj("ygfGoodsSpuId", gift[0].get("ygfGoodsSpuId"), "ygfGoodsSkuId", gift[1].get("ygfGoodsSkuId"),
                        "goodsName", gift[0].get("goodsName"), "skuSpecValue", gift[1].get("skuSpecValue"), "specValue", gift[1].get("skuSpecValue"),
                        "goodsSkuImage", shop.pic(gift[1].get("goodsSkuImage").getAsString()), "goodsNum", 1,
                        "goodsAppPrice", gift[1].get("goodsAppPrice"), "payMoney", 0, "isGift", 1, "activityType", 0, "goodsStatus", 1));
            }
            JsonArray freightList = new JsonArray();
            if (freight > 0) {
                JsonObject rule = shop.data.getAsJsonObject("freight");
                for (int i = 0; i < lines.size(); i++) {
                    if (!rule.get("freeLabel").getAsString().equals(lines.get(i)[0].get("specificationLabel").getAsString())) {
                        freightList.add(obj("freightName", rule.get("name"), "reason", rule.get("reason"), "freightPrice", freight,
                                "skuImage", shop.pic(lines.get(i)[1].get("goodsSkuImage").getAsString())));
                        break;
                    }
                }
            }
            JsonObject data = obj("goods", goods, "freightList", freightList, "cutList", new JsonArray(), "couponList", coupons,
                    "orderResult", new JsonArray(), "totalPrice", total, "freightPrice", freight, "cutPrice", cutPrice, "redPrice", 0,
                    "ygMoney", user.get("ygMoney"), "ygfCouponRefUserId", coupon != null ? coupon.get("ygfCouponRefUserId").getAsInt() : 0,
                    "ygMoneyPay", ygMoneyPay, "isUseYgMoney", useCoins ? 1 : 0, "isPayPassWord", hasPayPassword(user) ? 1 : 0,
                    "isUseInvoice", invoice != null ? 1 : 0, "needPay", needPay, "cardOn", cardOn ? 1 : 0, "cardDiscountMoney", cardMoney,
                    "couponPrice", couponPrice, "couponCount", coupons.size(), "disCountMoney", 0);
            if (address != null) {
                data.add("address", address);
            }
            if (knownInvoice != null) {
                data.add("invoice", knownInvoice);
            }
            return data;
        }

        /** Places the order: stock, coupon, coins and cart are taken; it is paid if nothing is left to pay. */
        JsonObject create() {
            long now = System.currentTimeMillis();
            int id = maxId(shop, "orders", "id") + 1;
            JsonArray goods = new JsonArray();
            for (int i = 0; i < lines.size(); i++) {
                JsonObject g = lines.get(i)[0];
                JsonObject sku = lines.get(i)[1];
                goods.add(obj("sku", sku.get("ygfGoodsSkuId").getAsInt(), "spu", g.get("ygfGoodsSpuId").getAsInt(),
                        "name", g.get("goodsName").getAsString(), "spec", sku.get("skuSpecValue").getAsString(),
                        "image", sku.get("goodsSkuImage").getAsString(), "price", prices.get(i), "num", nums.get(i), "gift", 0,
                        "card", cardOn && cardLines.get(i) ? 1 : 0));
                sku.addProperty("storeNum", sku.get("storeNum").getAsInt() - nums.get(i));
            }
            for (JsonObject[] gift : gifts) {
                goods.add(obj("sku", gift[1].get("ygfGoodsSkuId").getAsInt(), "spu", gift[0].get("ygfGoodsSpuId").getAsInt(),
                        "name", gift[0].get("goodsName").getAsString(), "spec", gift[1].get("skuSpecValue").getAsString(),
                        "image", gift[1].get("goodsSkuImage").getAsString(), "price", 0.0, "num", 1, "gift", 1));
                gift[1].addProperty("storeNum", gift[1].get("storeNum").getAsInt() - 1);
            }
            JsonObject order = obj("id", id, "code", "YG" + new SimpleDateFormat("yyMMddHHmmss").format(new Date(now)) + String.format("%04d", id),
                    "state", needPay > 0 ? 1 : 2, "goods", goods, "totalPrice", total, "freightPrice", freight, "cutPrice", cutPrice,
                    "couponPrice", couponPrice, "cardPrice", cardPrice, "ygMoneyPay", ygMoneyPay, "needPay", needPay,
                    "ygfCouponRefUserId", coupon != null ? coupon.get("ygfCouponRefUserId").getAsInt() : 0,
                    "address", obj("ygfAddressId", address.get("ygfAddressId"), "receiverName", address.get("receiverName"),
                            "receiverPhone", address.get("receiverPhone"), "address", address.get("address")),
                    "payType", needPay > 0 ? 0 : 1, "createTime", now);
            if (needPay <= 0) {
                order.addProperty("payTime", now);
            }
            if (invoice != null) {
                order.add("invoice", invoice.deepCopy());
            }
            ShopServer.list(user, "orders").add(order);
            if (coupon != null) {
                JsonObject used = byId(ShopServer.list(user, "coupons"), "ygfUserCouponId", coupon.get("ygfCouponRefUserId").getAsString());
                used.addProperty("isUse", 1);
                used.addProperty("useTime", now);
            }
            if (ygMoneyPay > 0) {
                PerksRoutes.addCoins(user, 1, ygMoneyPay, order.get("code").getAsString());
            }
            if (!detail) {
                Set<String> ordered = new HashSet<>();
                for (JsonObject[] line : lines) {
                    ordered.add(line[1].get("ygfGoodsSkuId").getAsString());
                }
                JsonArray cart = ShopServer.list(user, "cart");
                for (int i = cart.size() - 1; i >= 0; i--) {
                    JsonObject item = cart.get(i).getAsJsonObject();
                    if (item.get("isCheck").getAsInt() == 1 && ordered.contains(item.get("ygfGoodsSkuId").getAsString())) {
                        cart.remove(i);
                    }
                }
            }
            return order;
        }
    }
}
