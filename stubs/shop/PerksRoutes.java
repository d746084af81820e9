/*
 * Part of the shop server stand-in (see ShopServer): my coupons and the coupon centre, the member
 * centre and invite code, the coin ledger, the daily sign-in with its awards, and favourites,
 * computed from the catalogue of shop-data.json ("coupons", "levels", "signAwards", "goods",
 * "cuts"), the clock and the users' state: received coupons ("coupons": ygfUserCouponId,
 * ygfCouponId, receiveTime, startTime, endTime in ms, isUse 0 / 1), sign-in days ("signLog",
 * "yyyy-MM-dd"), the awards they brought ("signAwardLog": awardType 1 coins / 2 growth / 3 coupon,
 * awardNum, time), the coin ledger ("coinLog": ygfMoneyDataId, opState 1 purchase / 2-4 refund /
 * 5 recharge / 6 sign-in, dealMoney, time, orderCode of an order in "orders") and favourites
 * ("collections": ygfAttentionId, ygfGoodsSpuId, ygfGoodsSkuId, time). A coupon of the catalogue
 * with an activeTime (ms) can be received from then on; before, the centre shows the time left.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shop.ShopServer.obj;

final class PerksRoutes {

    /** Favourites per page. */
    static final int COLLECTION_PAGE = 10;
    static final long DAY = 24 * 3600000L;
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    static void register(ShopServer shop) {
        shop.route("appUserController/goCouponPage", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            JsonArray all = ShopServer.list(user, "coupons");
            // Newest first.
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject mine = all.get(i).getAsJsonObject();
                JsonObject def = shop.find("coupons", "ygfCouponId", mine.get("ygfCouponId").getAsString());
                if (def == null) {
                    continue;
                }
                JsonObject c = def.deepCopy();
                int isUse = mine.get("isUse").getAsInt();
                c.add("ygfCouponRefUserId", mine.get("ygfUserCouponId"));
                c.add("isUse", mine.get("isUse"));
                c.addProperty("getCouponTime", mine.get("receiveTime").getAsLong() / 1000);
                c.addProperty("activeStartTime", mine.get("startTime").getAsLong() / 1000);
                c.addProperty("activeEndTime", mine.get("endTime").getAsLong() / 1000);
                // 1 can be used, 2 used, 3 expired unused.
                c.addProperty("couponStatus", isUse == 1 ? 2 : now >= mine.get("endTime").getAsLong() ? 3 : 1);
                list.add(c);
            }
            return obj("errorCode", 0, "message", "success", "couponList", list);
        });
        shop.route("appUserController/goCouponCenterPage", r -> {
            JsonObject user = shop.user(r);
            long now = System.currentTimeMillis();
            JsonArray coupons = new JsonArray();
            for (JsonElement e : shop.array("coupons")) {
                coupons.add(centreCoupon(shop, e.getAsJsonObject(), user, now));
            }
            return obj("errorCode", 0, "message", "success", "coupons", coupons);
        });
        shop.route("appUserController/getCouponById", r -> receive(shop, shop.user(r), r.param("ygfCouponId")));
        shop.route("appUserController/toMemberCenterByAppUser", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            return obj("errorCode", 0, "message", "success", "userMessage", UserRoutes.userMessage(shop, user));
        });
        shop.route("charity/shareCode", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            // The invite code is the user's code: registering with it (c_uid) records the inviter.
            int invited = 0;
            for (JsonObject u : shop.users.values()) {
                invited += u.has("inviter") && u.get("inviter").getAsString().equals(r.sid()) ? 1 : 0;
            }
            return obj("errorCode", 0, "message", "success", "data", obj("inviteCode", r.sid(),
                    "nickName", user.get("nickName").getAsString(), "picUrl", shop.pic(user.get("picUrl").getAsString()),
                    "applyInvteNum", invited));
        });
        shop.route("appUserController/goYgMoneyPage", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            // The ledger by month, newest first.
            Map<String, JsonArray> months = new LinkedHashMap<>();
            JsonArray log = ShopServer.list(user, "coinLog");
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject entry = log.get(i).getAsJsonObject();
                Date time = new Date(entry.get("time").getAsLong());
                months.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(time), m -> new JsonArray())
                        .add(obj("ygfMoneyDataId", entry.get("ygfMoneyDataId"), "opState", entry.get("opState"),
                                "dealMoney", entry.get("dealMoney"), "dealDate", format(time, "yyyy-MM-dd HH:mm:ss"),
                                "orderCode", entry.has("orderCode") ? entry.get("orderCode").getAsString() : "", "dealStatus", 1));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> month : months.entrySet()) {
                list.add(obj("monthDate", month.getKey(), "list", month.getValue()));
            }
            return obj("errorCode", 0, "message", "success", "ygMoney", user.get("ygMoney"), "list", list);
        });
        shop.route("appUserController/goCoinsDetail", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonObject entry = byField(ShopServer.list(user, "coinLog"), "ygfMoneyDataId", r.param("ygfMoneyDataId"));
            if (entry == null) {
                return obj("errorCode", 1, "message", "记录不存在");
            }
            JsonObject order = entry.has("orderCode") ? byField(ShopServer.list(user, "orders"), "code", entry.get("orderCode").getAsString()) : null;
            JsonArray goods = new JsonArray();
            if (order != null) {
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    goods.add(obj("goodsName", g.getAsJsonObject().get("name"), "goodsNum", g.getAsJsonObject().get("num")));
                }
            }
            return obj("errorCode", 0, "message", "success", "detail", obj("opState", entry.get("opState"),
                    "dealMoney", entry.get("dealMoney"), "dealDate", format(new Date(entry.get("time").getAsLong()), "yyyy-MM-dd HH:mm:ss"),
                    "orderCode", order != null ? order.get("code").getAsString() : "",
                    "orderTime", order != null ? format(new Date(order.get("createTime").getAsLong()), "yyyy-MM-dd HH:mm:ss") : "",
                    "orderPrice", order != null ? OrderListRoutes.payTotal(order) : 0, "goodsList", goods));
        });
        shop.route("appUserController/goToSignPageByAppUser", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            Calendar today = Calendar.getInstance();
            JsonObject message = UserRoutes.userMessage(shop, user);
            JsonObject next = null;
            for (JsonElement l : shop.array("levels")) {
                if (next == null && l.getAsJsonObject().get("expLower").getAsInt() > user.get("userExp").getAsInt()) {
                    next = l.getAsJsonObject();
                }
            }
            int streak = streak(user);
            // The awards in the order they come next: the one the fewest sign-ins away first.
            List<JsonObject> awards = new ArrayList<>();
            for (JsonElement a : shop.array("signAwards")) {
                awards.add(a.getAsJsonObject());
            }
            awards.sort((a, b) -> Integer.compare(daysUntil(a, streak), daysUntil(b, streak)));
            JsonArray recommend = new JsonArray();
            for (JsonElement g : shop.array("goods")) {
                if (g.getAsJsonObject().get("isRecommend").getAsInt() == 1) {
                    recommend.add(shop.spu(g.getAsJsonObject()));
                }
            }
            return obj("errorCode", 0, "message", "success", "userMessage", message, "nextLevel", next,
                    "month", (today.get(Calendar.MONTH) + 1) + "月", "day", String.valueOf(today.get(Calendar.DAY_OF_MONTH)),
                    "week", WEEK[today.get(Calendar.DAY_OF_WEEK) - 1], "isSign", UserRoutes.signedToday(user) ? 1 : 0,
                    "ygfSignRecordExEntity", obj("signDays", streak), "ygfSignAwardEntityList", awards, "recommendList", recommend);
        });
        shop.route("appUserController/userOneMonthSignByAppUser", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            String month = String.format("%04d-%02d-", r.intParam("year", 0), r.intParam("month", 0));
            JsonArray days = new JsonArray();
            for (JsonElement d : ShopServer.list(user, "signLog")) {
                String day = d.getAsString();
                if (day.startsWith(month)) {
                    days.add(obj("signYear", day.substring(0, 4), "signMonth", day.substring(5, 7), "signday", day.substring(8),
                            "signTime", new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime()));
                }
            }
            return obj("errorCode", 0, "message", "success", "ygfSignRecordExEntityList", days);
        });
        shop.route("appUserController/userSignByAppUser", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (UserRoutes.signedToday(user)) {
                return obj("errorCode", 1, "message", "今天已经签到过了");
            }
            long now = System.currentTimeMillis();
            ShopServer.list(user, "signLog").add(format(new Date(now), "yyyy-MM-dd"));
            int streak = streak(user);
            JsonArray got = new JsonArray();
            for (JsonElement e : shop.array("signAwards")) {
                JsonObject award = e.getAsJsonObject();
                if (streak % award.get("signContinueDays").getAsInt() != 0) {
                    continue;
                }
                int type = award.get("awardType").getAsInt();
                double num;
                if (type == 1) {
                    num = award.get("ygfMoney").getAsDouble();
                    addCoins(user, 6, num, null);
                } else if (type == 2) {
                    num = award.get("expAmount").getAsInt();
                    user.addProperty("userExp", user.get("userExp").getAsInt() + (int) num);
                } else {
                    JsonObject coupon = shop.find("coupons", "ygfCouponId", award.get("ygfCouponId").getAsString());
                    num = coupon.get("reduceMoney").getAsDouble();
                    addCoupon(shop, user, coupon, now);
                }
                ShopServer.list(user, "signAwardLog").add(obj("awardType", type, "awardNum", num, "time", now));
                got.add(obj("awardType", type, "awardNum", (int) num));
            }
            return obj("errorCode", 0, "message", "签到成功", "signLog", got);
        });
        shop.route("appUserController/getAllUserLogByAppUser", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (!r.param("userToken").isEmpty() && !r.param("userToken").equals(user.get("userToken").getAsString())) {
                return obj("errorCode", 10004, "message", "密码已在其他端修改，请重新登录");
            }
            JsonArray list = new JsonArray();
            JsonArray awards = ShopServer.list(user, "signAwardLog");
            for (int i = awards.size() - 1; i >= 0; i--) {
                JsonObject a = awards.get(i).getAsJsonObject();
                Date time = new Date(a.get("time").getAsLong());
                list.add(obj("awardDay", format(time, "yyyy-MM-dd"), "awardTime", format(time, "HH:mm:ss"),
                        "awardType", a.get("awardType"), "awardNum", a.get("awardNum")));
            }
            return obj("errorCode", 0, "message", "success", "signLog", list);
        });
        shop.route("appUserController/collectionList", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonArray all = ShopServer.list(user, "collections");
            int page = Math.max(1, r.intParam("currentPage", 1));
            JsonArray list = new JsonArray();
            // Newest first.
            for (int i = all.size() - 1 - (page - 1) * COLLECTION_PAGE; i >= 0 && i > all.size() - 1 - page * COLLECTION_PAGE; i--) {
                list.add(collectionItem(shop, all.get(i).getAsJsonObject()));
            }
            return obj("errorCode", 0, "message", "success", "list", list,
                    "page", obj("currentPage", page, "totalPage", Math.max(1, (all.size() + COLLECTION_PAGE - 1) / COLLECTION_PAGE)));
        });
        shop.route("appUserController/deleteCollection", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonArray all = ShopServer.list(user, "collections");
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().get("ygfAttentionId").getAsString().equals(r.param("ygfAttentionId"))) {
                    all.remove(i);
                    return obj("errorCode", 0, "message", "删除成功");
                }
            }
            return obj("errorCode", 1, "message", "收藏不存在");
        });
    }

    /** Adds an entry to the user's coin ledger and the amount (negative for a purchase) to the balance. */
    static void addCoins(JsonObject user, int opState, double money, String orderCode) {
        JsonArray log = ShopServer.list(user, "coinLog");
        int id = log.size() == 0 ? 1 : log.get(log.size() - 1).getAsJsonObject().get("ygfMoneyDataId").getAsInt() + 1;
        JsonObject entry = obj("ygfMoneyDataId", id, "opState", opState, "dealMoney", money, "time", System.currentTimeMillis());
        if (orderCode != null) {
            entry.addProperty("orderCode", orderCode);
        }
        log.add(entry);
        double change = opState == 1 ? -money : money;
        user.addProperty("ygMoney", Math.round((user.get("ygMoney").getAsDouble() + change) * 100) / 100.0);
    }

    /**
     * A coupon of the catalogue as the coupon centre reads it (CouponCenterItemBean): how many
     * are taken (getTotal), how many this user has (isgot) and took today (todayNum) against the
     * per-person (limitNum) and daily limits, and whether receiving has started (startCatch, with
     * the seconds left in restTime).
     */
    private static JsonObject centreCoupon(ShopServer shop, JsonObject coupon, JsonObject user, long now) {
        JsonObject c = coupon.deepCopy();
        String id = coupon.get("ygfCouponId").getAsString();
        int taken = 0;
        for (JsonObject u : shop.users.values()) {
            taken += received(u, id, 0);
        }
        long active = coupon.has("activeTime") ? coupon.get("activeTime").getAsLong() : 0;
        c.addProperty("getTotal", taken);
        c.addProperty("isgot", user == null ? 0 : received(user, id, 0));
        c.addProperty("todayNum", user == null ? 0 : received(user, id, startOfDay(now)));
        c.addProperty("dayLimitNum", dayLimit(coupon));
        c.addProperty("startCatch", now >= active ? 1 : 0);
        c.addProperty("restTime", Math.max(0, (active - now + 999) / 1000));
        c.addProperty("isOpenTimeStep", active > 0 ? 1 : 0);
        c.addProperty("isToday", active >= startOfDay(now) && active < startOfDay(now) + DAY ? 1 : 0);
        return c;
    }

    private static int dayLimit(JsonObject coupon) {
        return coupon.has("dayLimitNum") ? coupon.get("dayLimitNum").getAsInt() : coupon.get("limitNum").getAsInt();
    }

    /** How many of the coupon the user received since the given time. */
    private static int received(JsonObject user, String couponId, long since) {
        int count = 0;
        for (JsonElement e : ShopServer.list(user, "coupons")) {
            JsonObject mine = e.getAsJsonObject();
            if (mine.get("ygfCouponId").getAsString().equals(couponId) && mine.get("receiveTime").getAsLong() >= since) {
                count++;
            }
        }
        return count;
    }

    /** Receiving a coupon in the coupon centre: started, level, per-person, stock and daily limits. */
    private static JsonObject receive(ShopServer shop, JsonObject user, String couponId) {
        JsonObject coupon = shop.find("coupons", "ygfCouponId", couponId);
        if (user == null) {
            return obj("errorCode", 10001, "message", "请先登录");
        }
        if (coupon == null) {
            return obj("errorCode", 1, "message", "优惠券不存在");
        }
        long now = System.currentTimeMillis();
        if (coupon.has("activeTime") && now < coupon.get("activeTime").getAsLong()) {
            return obj("errorCode", 1, "message", "领取还未开始");
        }
        if (coupon.get("isLimitLevel").getAsInt() == 1) {
            String level = UserRoutes.level(shop, user.get("userExp").getAsInt()).get("ygfUserLevelId").getAsString();
            if (!("," + coupon.get("limitMemberLevels").getAsString() + ",").contains("," + level + ",")) {
                return obj("errorCode", 1, "message", "您的会员等级不能领取该券");
            }
        }
        if (received(user, couponId, 0) >= coupon.get("limitNum").getAsInt()) {
            return obj("errorCode", 1, "message", "您已领取过该券");
        }
        int taken = 0;
        for (JsonObject u : shop.users.values()) {
            taken += received(u, couponId, 0);
        }
        if (taken >= coupon.get("couponTotal").getAsInt()) {
            return obj("errorCode", 1, "message", "该券已领完");
        }
        if (received(user, couponId, startOfDay(now)) >= dayLimit(coupon)) {
            return obj("errorCode", 1, "message", "今日已领取");
        }
        addCoupon(shop, user, coupon, now);
        return obj("errorCode", 0, "message", "领取成功");
    }

    /** Puts a coupon of the catalogue into the user's coupons, valid for its timeDays from now. */
    private static void addCoupon(ShopServer shop, JsonObject user, JsonObject coupon, long now) {
        int id = 1;
        for (JsonObject u : shop.users.values()) {
            for (JsonElement e : ShopServer.list(u, "coupons")) {
                id = Math.max(id, e.getAsJsonObject().get("ygfUserCouponId").getAsInt() + 1);
            }
        }
        ShopServer.list(user, "coupons").add(obj("ygfUserCouponId", id, "ygfCouponId", coupon.get("ygfCouponId").getAsInt(),
                "receiveTime", now, "startTime", now, "endTime", now + coupon.get("timeDays").getAsLong() * DAY, "isUse", 0));
    }

    /** The days signed in a row up to today (or up to yesterday when today is not signed yet). */
    static int streak(JsonObject user) {
        List<String> days = new ArrayList<>();
        for (JsonElement d : ShopServer.list(user, "signLog")) {
            days.add(d.getAsString());
        }
        Calendar day = Calendar.getInstance();
        if (!days.contains(format(day.getTime(), "yyyy-MM-dd"))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int streak = 0;
        while (days.contains(format(day.getTime(), "yyyy-MM-dd"))) {
            streak++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return streak;
    }

    /** Sign-ins still needed until the award comes next: it comes whenever the streak is a multiple of its days. */
    private static int daysUntil(JsonObject award, int streak) {
        int every = award.get("signContinueDays").getAsInt();
        return every - streak % every;
    }

    /** A favourite as CollectionItemBean reads it: the goods and the collected SKU's price and stock. */
    private static JsonObject collectionItem(ShopServer shop, JsonObject item) {
        JsonObject[] found = shop.findSku(item.get("ygfGoodsSkuId").getAsString());
        JsonObject goods = found[0];
        JsonObject sku = found[1];
        boolean down = goods.has("isDown") && goods.get("isDown").getAsInt() == 1;
        boolean gift = false;
        for (JsonElement c : shop.array("cuts")) {
            for (JsonElement spu : c.getAsJsonObject().getAsJsonArray("spus")) {
                gift |= c.getAsJsonObject().get("cutType").getAsInt() == 2 && spu.getAsInt() == goods.get("ygfGoodsSpuId").getAsInt();
            }
        }
        return obj("ygfAttentionId", item.get("ygfAttentionId"), "ygfGoodsSpuId", goods.get("ygfGoodsSpuId"),
                "ygfGoodsSkuId", sku.get("ygfGoodsSkuId"), "goodsName", goods.get("goodsName"), "subhead", goods.get("subhead"),
                "goodsSkuImage", shop.pic(sku.get("goodsSkuImage").getAsString()), "goodsAppPrice", sku.get("goodsAppPrice"),
                "goodsSellPrice", sku.get("goodsSellPrice"), "goodsWxPrice", sku.get("goodsWxPrice"), "storeNum", sku.get("storeNum"),
                "goodsStatus", down ? 2 : 1, "isDel", 0, "isFullCut", goods.get("isFullCut"), "isGift", gift ? 1 : 0,
                "isExclusiveCoupons", goods.get("isExclusiveCoupons"));
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long startOfDay(long now) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String format(Date time, String pattern) {
        return new SimpleDateFormat(pattern).format(time);
    }
}
