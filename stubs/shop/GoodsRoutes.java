/*
 * Part of the shop server stand-in (see ShopServer): the goods page and the flash-sale screen,
 * computed from the catalogue of shop-data.json ("goods" with their SKUs and specs, "coupons",
 * "cuts", "comments", "activityMs", "cards"), the clock and the users' state: the cart ("cart"
 * items: ygfUserShoppingItemId, ygfGoodsSkuId, goodsNum, isCheck), favourites ("collections":
 * ygfAttentionId, ygfGoodsSpuId, ygfGoodsSkuId, time), received coupons ("coupons":
 * ygfUserCouponId, ygfCouponId, receiveTime, startTime, endTime, isUse) and the charity card
 * ("card": ygfCardId, status 2 = valid).
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shop.ShopServer.obj;

/**
 * Serves the goods page, comment pages, cart adds, favourites, coupon receipt, charity-card
 * discount and flash-sale screens by registering handlers on ShopServer that read the catalogue in
 * shop.data and the user found for the request. Cart, favourite and coupon handlers change that
 * user's JSON lists in place, and each new id is one more than the largest id across all users.
 * Flash-sale slots are placed on today's local date from their start and end hours, and a slot
 * moves to tomorrow once today's end has passed. The goods page reuses the comment, coupon-state
 * and slot helpers, so they share one view of that state.
 */
final class GoodsRoutes {

    /** Comments per page of the comment tab. */
    static final int COMMENT_PAGE = 3;
    static final long HOUR = 3600000L;
    static final long DAY = 24 * HOUR;

    static void register(ShopServer shop) {
        shop.route("appGoodsDetailController/getGoodsDetail", r -> detail(shop, r));
        shop.route("appGoodsDetailController/goCommentList", r -> comments(shop, r.intParam("ygfGoodsSpuId", -1),
                r.intParam("status", 1) == 5, Math.max(1, r.intParam("currentPage", 1))));
        shop.route("appGoodsDetailController/addShopping", r -> {
            JsonObject user = shop.user(r);
            JsonObject[] found = shop.findSku(r.param("ygfGoodsSkuId"));
            int num = r.intParam("num", 0);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (found == null || num < 1) {
                return obj("errorCode", 1, "message", "参数错误");
            }
            JsonArray cart = ShopServer.list(user, "cart");
            JsonObject item = null;
            for (JsonElement e : cart) {
                if (e.getAsJsonObject().get("ygfGoodsSkuId").getAsString().equals(found[1].get("ygfGoodsSkuId").getAsString())) {
                    item = e.getAsJsonObject();
                }
            }
            int inCart = item == null ? 0 : item.get("goodsNum").getAsInt();
            if (inCart + num > found[1].get("storeNum").getAsInt()) {
                return obj("errorCode", 1, "message", "库存不足");
            }
            if (item == null) {
                item = obj("ygfUserShoppingItemId", nextCartItemId(shop), "ygfGoodsSkuId", found[1].get("ygfGoodsSkuId").getAsInt(),
                        "goodsNum", 0, "isCheck", 1);
                cart.add(item);
            }
            item.addProperty("goodsNum", inCart + num);
            return obj("errorCode", 0, "message", "加入购物车成功", "shoppingCount", CartRoutes.count(cart));
        });
        shop.route("appGoodsDetailController/collectionGoods", r -> {
            JsonObject user = shop.user(r);
            JsonObject goods = shop.find("goods", "ygfGoodsSpuId", r.param("ygfGoodsSpuId"));
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (goods == null) {
                return obj("errorCode", 1, "message", "商品不存在");
            }
            JsonArray collections = ShopServer.list(user, "collections");
            for (int i = 0; i < collections.size(); i++) {
                if (collections.get(i).getAsJsonObject().get("ygfGoodsSpuId").getAsString().equals(r.param("ygfGoodsSpuId"))) {
                    collections.remove(i);
                    return obj("errorCode", 0, "message", "已取消收藏", "isAttention", 0);
                }
            }
            int id = 1;
            for (JsonObject u : shop.users.values()) {
                for (JsonElement e : ShopServer.list(u, "collections")) {
                    id = Math.max(id, e.getAsJsonObject().get("ygfAttentionId").getAsInt() + 1);
                }
            }
            String skuId = r.param("ygfGoodsSkuId");
            collections.add(obj("ygfAttentionId", id, "ygfGoodsSpuId", goods.get("ygfGoodsSpuId").getAsInt(),
                    "ygfGoodsSkuId", shop.findSku(skuId) != null ? Integer.parseInt(skuId) : cheapest(goods).get("ygfGoodsSkuId").getAsInt(),
                    "time", System.currentTimeMillis()));
            return obj("errorCode", 0, "message", "收藏成功", "isAttention", 1);
        });
        shop.route("appGoodsDetailController/receiveCoupon", r -> receiveCoupon(shop, shop.user(r), r.param("ygfCouponId")));
        shop.route("charitable/goodsCard", r -> {
            JsonObject user = shop.user(r);
            JsonObject card = user != null ? CharityRoutes.card(user) : null;
            if (card == null || card.get("status").getAsInt() != 2) {
                return obj("errorCode", 1, "message", "未持有有效的公益卡");
            }
            if (shop.findSku(r.param("sku_id")) == null) {
                return obj("errorCode", 1, "message", "商品不存在");
            }
            JsonObject type = shop.find("cards", "ygfCardId", card.get("ygfCardId").getAsString());
            return obj("errorCode", 0, "message", "success", "data", obj("ygfCardId", type.get("ygfCardId"),
                    "cardName", type.get("cardName"), "disCount", type.get("unfinishDiscount")));
        });
        shop.route("appIndexController/goActivityMsPage", r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> slots = new ArrayList<>();
            for (JsonElement e : shop.data.getAsJsonObject("activityMs").getAsJsonArray("times")) {
                slots.add(e.getAsJsonObject());
            }
            // The slots in the order of their next occurrence: the one running now first.
            slots.sort((a, b) -> Long.compare(occurrence(a, now)[0], occurrence(b, now)[0]));
            JsonArray times = new JsonArray();
            for (JsonObject slot : slots) {
                times.add(slot(shop, shop.user(r), slot, now));
            }
            JsonObject user = shop.user(r);
            return obj("errorCode", 0, "message", "success", "shopCount", user == null ? 0 : CartRoutes.count(ShopServer.list(user, "cart")),
                    "activityMsTimes", times, "activityMsTimeData", times.size() > 0 ? times.get(0) : null);
        });
        shop.route("appIndexController/chooseMsTime", r -> {
            JsonObject slot = null;
            for (JsonElement e : shop.data.getAsJsonObject("activityMs").getAsJsonArray("times")) {
                if (e.getAsJsonObject().get("ygfMsTimeId").getAsString().equals(r.param("ygfMsTimeId"))) {
                    slot = e.getAsJsonObject();
                }
            }
            if (slot == null) {
                return obj("errorCode", 1, "message", "场次不存在");
            }
            return obj("errorCode", 0, "message", "success", "activityMsTimeData", slot(shop, shop.user(r), slot, System.currentTimeMillis()));
        });
    }

    /**
     * The goods page (GoodsDetailBean) of the SKU the request names: by ygfGoodsSkuId, or by spuId
     * with the SKU whose specs best match paramsArr (the selection the app sends on a spec
     * change), else the goods' cheapest SKU.
     */
    private static JsonObject detail(ShopServer shop, ShopServer.Request r) {
        JsonObject goods;
        JsonObject sku;
        JsonObject[] found = shop.findSku(r.param("ygfGoodsSkuId"));
        if (found != null) {
            goods = found[0];
            sku = found[1];
        } else {
            goods = shop.find("goods", "ygfGoodsSpuId", r.param("spuId"));
            if (goods == null) {
                return obj("errorCode", 1, "message", "商品不存在");
            }
            sku = r.param("paramsArr").trim().startsWith("[") ? bestMatch(goods, r.param("paramsArr")) : cheapest(goods);
        }
        JsonObject user = shop.user(r);
        int spuId = goods.get("ygfGoodsSpuId").getAsInt();
        int skuId = sku.get("ygfGoodsSkuId").getAsInt();

        JsonObject spu = obj("ygfGoodsSpuId", spuId, "ygfGoodsSkuId", skuId, "goodsName", goods.get("goodsName"),
                "subhead", goods.get("subhead"), "goodsSkuImage", shop.pic(sku.get("goodsSkuImage").getAsString()),
                "goodsAppPrice", sku.get("goodsAppPrice"), "goodsMarketPrice", sku.get("goodsMarketPrice"),
                "goodsStatus", goods.has("isDown") && goods.get("isDown").getAsInt() == 1 ? 2 : 1,
                "numMax", goods.has("numMax") ? goods.get("numMax").getAsInt() : 0, "storeNum", sku.get("storeNum"),
                "shoppingCount", user == null ? 0 : CartRoutes.count(ShopServer.list(user, "cart")),
                "isAttention", user != null && collected(user, spuId) ? 1 : 0,
                "mobileDetail", mobileDetail(shop, goods), "goodsReason", goodsReason(goods),
                "goodsSpecValue", specValue(goods, sku), "goodsSpecs", specs(goods), "activityType", 0);
        // A SKU of a flash-sale slot of today that has not ended: the flash price and what is left of its quota.
        long now = System.currentTimeMillis();
        for (JsonElement e : shop.data.getAsJsonObject("activityMs").getAsJsonArray("times")) {
            long[] at = today(e.getAsJsonObject(), now);
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject ms = g.getAsJsonObject();
                if (ms.get("ygfGoodsSkuId").getAsInt() == skuId && now < at[1]) {
                    long left = (now >= at[0] ? at[1] : at[0]) - now;
                    spu.addProperty("activityType", 3);
                    spu.addProperty("isStart", now >= at[0] ? 1 : 0);
                    spu.addProperty("activityPrice", ms.get("msPrice").getAsDouble());
                    spu.addProperty("remainderNum", ms.get("msNum").getAsInt() - ms.get("buyNum").getAsInt());
                    spu.addProperty("day", "0");
                    spu.addProperty("hour", String.valueOf(left / HOUR));
                    spu.addProperty("min", String.valueOf(left / 60000 % 60));
                    spu.addProperty("sec", String.valueOf(left / 1000 % 60));
                }
            }
        }

        JsonArray pictures = new JsonArray();
        List<String> urls = new ArrayList<>();
        urls.add(goods.get("goodsSpuImage").getAsString());
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            urls.add(s.getAsJsonObject().get("goodsSkuImage").getAsString());
        }
        for (int i = 0; i < urls.size(); i++) {
            pictures.add(obj("ygfGoodsPictureId", spuId * 100 + i, "ygfGoodsSpuId", spuId, "goodsPicUrl", shop.pic(urls.get(i)),
                    "isDefault", i == 0 ? 1 : 0, "picSort", i + 1));
        }
        JsonArray coupons = new JsonArray();
        for (JsonElement e : shop.array("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (couponFits(shop, coupon, goods)) {
                coupons.add(couponBean(shop, coupon, user, now));
            }
        }
        JsonArray cuts = new JsonArray();
        for (JsonElement e : shop.array("cuts")) {
            JsonObject cut = e.getAsJsonObject();
            for (JsonElement s : cut.getAsJsonArray("spus")) {
                if (s.getAsInt() == spuId) {
                    cuts.add(obj("ygfCutId", cut.get("ygfCutId"), "type", cut.get("cutType"), "cutName", cut.get("cutName"),
                            "max", cut.get("max"), "cut", cut.has("cut") ? cut.get("cut").getAsDouble() : 0,
                            "giftNum", cut.has("giftNum") ? cut.get("giftNum").getAsInt() : 0, "ygfGoodsSkuId", skuId));
                }
            }
        }
        JsonObject firstComments = comments(shop, spuId, false, 1);
        JsonArray firstComment = new JsonArray();
        if (firstComments.getAsJsonArray("commentList").size() > 0) {
            firstComment.add(firstComments.getAsJsonArray("commentList").get(0));
        }
        JsonArray hot = new JsonArray();
        for (JsonElement e : shop.array("goods")) {
            if (e.getAsJsonObject().get("isHot").getAsInt() == 1 && e.getAsJsonObject().get("ygfGoodsSpuId").getAsInt() != spuId) {
                hot.add(shop.spu(e.getAsJsonObject()));
            }
        }
        String page = shop.url() + "/h5/goods?spuId=" + spuId + "&skuId=" + skuId;
        return obj("errorCode", 0, "message", "success", "spuDatail", spu, "pictureList", pictures, "coupon", coupons,
                "cutList", cuts, "commentList", firstComment, "commentData", firstComments.get("commentData"),
                "hotSpuList", hot, "goodsProperty", new JsonArray(), "requestUrl", page,
                "share", shop.url() + "/h5/share?url=", "shareUrl", "&from=app", "qqWeiboUrl", page);
    }

    private static JsonObject cheapest(JsonObject goods) {
        JsonObject cheapest = null;
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            if (cheapest == null || sku.getAsJsonObject().get("goodsAppPrice").getAsDouble() < cheapest.get("goodsAppPrice").getAsDouble()) {
                cheapest = sku.getAsJsonObject();
            }
        }
        return cheapest;
    }

    /** The SKU whose specs agree with most of the selected ones (paramsArr: specName and specValueName). */
    private static JsonObject bestMatch(JsonObject goods, String paramsArr) {
        JsonArray selected = new JsonParser().parse(paramsArr).getAsJsonArray();
        JsonObject best = null;
        int bestCount = -1;
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            int count = 0;
            for (JsonElement spec : s.getAsJsonObject().getAsJsonArray("specs")) {
                for (JsonElement want : selected) {
                    if (want.getAsJsonObject().get("specName").getAsString().equals(spec.getAsJsonObject().get("specName").getAsString())
                            && want.getAsJsonObject().get("specValueName").getAsString().equals(spec.getAsJsonObject().get("specValue").getAsString())) {
                        count++;
                    }
                }
            }
            if (count > bestCount) {
                best = s.getAsJsonObject();
                bestCount = count;
            }
        }
        return best;
    }

    /** The goods' spec names with their values, in the order the SKUs name them; ids count from 1 within the goods. */
    private static Map<String, Map<String, Integer>> specIds(JsonObject goods) {
        Map<String, Map<String, Integer>> specs = new LinkedHashMap<>();
        int valueId = 0;
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            for (JsonElement spec : s.getAsJsonObject().getAsJsonArray("specs")) {
                Map<String, Integer> values = specs.computeIfAbsent(spec.getAsJsonObject().get("specName").getAsString(), k -> new LinkedHashMap<>());
                String value = spec.getAsJsonObject().get("specValue").getAsString();
                if (!values.containsKey(value)) {
                    values.put(value, ++valueId);
                }
            }
        }
        return specs;
    }

    private static JsonArray specs(JsonObject goods) {
        JsonArray specs = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> spec : specIds(goods).entrySet()) {
            JsonArray values = new JsonArray();
            for (Map.Entry<String, Integer> value : spec.getValue().entrySet()) {
                values.add(obj("specValueId", value.getValue(), "specValueName", value.getKey()));
            }
            specs.add(obj("specName", spec.getKey(), "specValues", values));
        }
        return specs;
    }

    private static JsonArray specValue(JsonObject goods, JsonObject sku) {
        Map<String, Map<String, Integer>> ids = specIds(goods);
        List<String> names = new ArrayList<>(ids.keySet());
        JsonArray specValue = new JsonArray();
        for (JsonElement spec : sku.getAsJsonArray("specs")) {
            String name = spec.getAsJsonObject().get("specName").getAsString();
            String value = spec.getAsJsonObject().get("specValue").getAsString();
            specValue.add(obj("specId", names.indexOf(name) + 1, "specName", name, "specValueId", ids.get(name).get(value), "specValueName", value));
        }
        return specValue;
    }

    /** The HTML detail: the subhead and a picture of each SKU. */
    private static String mobileDetail(ShopServer shop, JsonObject goods) {
        StringBuilder html = new StringBuilder("<p>" + goods.get("subhead").getAsString() + "</p>");
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            html.append("<img src=\"").append(shop.pic(s.getAsJsonObject().get("goodsSkuImage").getAsString())).append("\"/>");
        }
        return html.toString();
    }

    /** Why the goods was chosen, from its recommend reasons ("品质@严选材料@"). */
    private static String goodsReason(JsonObject goods) {
        StringBuilder html = new StringBuilder();
        for (String field : new String[]{"recommendReason1", "recommendReason2", "recommendReason3"}) {
            String[] parts = goods.has(field) ? goods.get(field).getAsString().split("@") : new String[0];
            if (parts.length >= 2) {
                html.append("<p><b>").append(parts[0]).append("</b> ").append(parts[1]).append("</p>");
            }
        }
        return html.toString();
    }

    private static boolean collected(JsonObject user, int spuId) {
        for (JsonElement e : ShopServer.list(user, "collections")) {
            if (e.getAsJsonObject().get("ygfGoodsSpuId").getAsInt() == spuId) {
                return true;
            }
        }
        return false;
    }

    private static int nextCartItemId(ShopServer shop) {
        int id = 1;
        for (JsonObject u : shop.users.values()) {
            for (JsonElement e : ShopServer.list(u, "cart")) {
                id = Math.max(id, e.getAsJsonObject().get("ygfUserShoppingItemId").getAsInt() + 1);
            }
        }
        return id;
    }

    /** A coupon applies to the goods: a coupon for all goods (useType 1) or for its class (useType 2). */
    private static boolean couponFits(ShopServer shop, JsonObject coupon, JsonObject goods) {
        int useType = coupon.get("useType").getAsInt();
        return useType == 1 || useType == 2 && HomeRoutes.inClass(shop, goods, coupon.get("ygfCategroyId").getAsInt());
    }

    /**
     * A coupon as CouponBean reads it; isReceive for this user: 0 can be received, 3 can be
     * received again, 1 received up to its limit, 2 none left.
     */
    private static JsonObject couponBean(ShopServer shop, JsonObject coupon, JsonObject user, long now) {
        JsonObject bean = coupon.deepCopy();
        bean.addProperty("isReceive", receiveState(shop, coupon, user));
        long from = coupon.has("activeTime") ? Math.max(now, coupon.get("activeTime").getAsLong()) : now;
        bean.addProperty("activeStartTime", from / 1000);
        bean.addProperty("activeEndTime", from / 1000 + coupon.get("timeDays").getAsLong() * DAY / 1000);
        return bean;
    }

    private static int received(JsonObject user, String couponId) {
        int count = 0;
        for (JsonElement e : ShopServer.list(user, "coupons")) {
            if (e.getAsJsonObject().get("ygfCouponId").getAsString().equals(couponId)) {
                count++;
            }
        }
        return count;
    }

    private static int receiveState(ShopServer shop, JsonObject coupon, JsonObject user) {
        String id = coupon.get("ygfCouponId").getAsString();
        int mine = user == null ? 0 : received(user, id);
        int all = 0;
        for (JsonObject u : shop.users.values()) {
            all += received(u, id);
        }
        if (mine >= coupon.get("limitNum").getAsInt()) {
            return 1;
        }
        if (all >= coupon.get("couponTotal").getAsInt()) {
            return 2;
        }
        return mine > 0 ? 3 : 0;
    }

    private static JsonObject receiveCoupon(ShopServer shop, JsonObject user, String couponId) {
        JsonObject coupon = shop.find("coupons", "ygfCouponId", couponId);
        if (user == null) {
            return obj("errorCode", 10001, "message", "请先登录");
        }
        if (coupon == null) {
            return obj("errorCode", 1, "message", "优惠券不存在");
        }
        if (coupon.get("isLimitLevel").getAsInt() == 1) {
            String level = UserRoutes.level(shop, user.get("userExp").getAsInt()).get("ygfUserLevelId").getAsString();
            if (!("," + coupon.get("limitMemberLevels").getAsString() + ",").contains("," + level + ",")) {
                return obj("errorCode", 1, "message", "您的会员等级不能领取该券");
            }
        }
        long now = System.currentTimeMillis();
        if (coupon.has("activeTime") && now < coupon.get("activeTime").getAsLong()) {
            return obj("errorCode", 1, "message", "该券尚未开始领取");
        }
        int state = receiveState(shop, coupon, user);
        if (state == 1) {
            return obj("errorCode", 1, "message", "您已领取过该券", "isReceive", 1);
        }
        if (state == 2) {
            return obj("errorCode", 1, "message", "该券已领完", "isReceive", 2);
        }
        int id = 1;
        for (JsonObject u : shop.users.values()) {
            for (JsonElement e : ShopServer.list(u, "coupons")) {
                id = Math.max(id, e.getAsJsonObject().get("ygfUserCouponId").getAsInt() + 1);
            }
        }
        ShopServer.list(user, "coupons").add(obj("ygfUserCouponId", id, "ygfCouponId", coupon.get("ygfCouponId").getAsInt(),
                "receiveTime", now, "startTime", now, "endTime", now + coupon.get("timeDays").getAsLong() * DAY, "isUse", 0));
        return obj("errorCode", 0, "message", "领取成功", "isReceive", receiveState(shop, coupon, user));
    }

    /**
     * A page of the goods' comments, newest first (CommentListBean), all of them or only those
     * with pictures, with the counts: good (4-5 stars), middle (3), bad (1-2) and the praise rate.
     */
    static JsonObject comments(ShopServer shop, int spuId, boolean withPictures, int page) {
        List<JsonObject> all = new ArrayList<>();
        int pictures = 0;
        int good = 0;
        int middle = 0;
        for (JsonElement e : shop.array("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("ygfGoodsSpuId").getAsInt() == spuId) {
                all.add(0, c);
                boolean hasPictures = c.has("pics") && c.getAsJsonArray("pics").size() > 0;
                pictures += hasPictures ? 1 : 0;
                good += c.get("score").getAsInt() >= 4 ? 1 : 0;
                middle += c.get("score").getAsInt() == 3 ? 1 : 0;
            }
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : all) {
            if (!withPictures || c.has("pics") && c.getAsJsonArray("pics").size() > 0) {
                shown.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * COMMENT_PAGE; i < Math.min(shown.size(), page * COMMENT_PAGE); i++) {
            list.add(comment(shop, shown.get(i)));
        }
        JsonObject data = obj("ygfGoodsSpuId", spuId, "allNum", all.size(), "showPic", pictures, "goodNum", good,
                "middleNum", middle, "badNum", all.size() - good - middle,
                "praise", all.isEmpty() ? "0%" : Math.round(good * 100.0 / all.size()) + "%");
        return obj("errorCode", 0, "message", "success", "commentData", data, "commentList", list,
                "page", obj("currentPage", page, "totalPage", Math.max(1, (shown.size() + COMMENT_PAGE - 1) / COMMENT_PAGE)));
    }

    /** A comment as CommentBean reads it: the commenter's URL-encoded nickname, picture and level. */
    private static JsonObject comment(ShopServer shop, JsonObject c) {
        JsonObject user = null;
        for (JsonObject u : shop.users.values()) {
            if (u.get("ygfUserId").getAsString().equals(c.get("ygfUserId").getAsString())) {
                user = u;
            }
        }
        JsonArray pics = new JsonArray();
        if (c.has("pics")) {
            for (JsonElement p : c.getAsJsonArray("pics")) {
                pics.add(obj("picUrl", shop.pic(p.getAsString())));
            }
        }
        String nickName;
        try {
            nickName = URLEncoder.encode(user.get("nickName").getAsString(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return obj("orderRefGoodsId", c.get("ygfCommentId"), "score", c.get("score"), "cpmmentContent", c.get("content"),
                "commentTime", c.get("commentTime"), "nickName", nickName, "userHeadPic", shop.pic(user.get("picUrl").getAsString()),
                "ygfUserLevelId", UserRoutes.level(shop, user.get("userExp").getAsInt()).get("ygfUserLevelId"),
                "isCustom", 0, "commentPicList", pics);
    }

    /** Today's start and end of a slot, in milliseconds. */
    static long[] today(JsonObject slot, long now) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return new long[]{day.getTimeInMillis() + slot.get("startHour").getAsInt() * HOUR,
                day.getTimeInMillis() + slot.get("endHour").getAsInt() * HOUR};
    }

    /** A slot's next occurrence: today's, or tomorrow's once today's has ended. */
    static long[] occurrence(JsonObject slot, long now) {
        long[] at = today(slot, now);
        return now < at[1] ? at : new long[]{at[0] + DAY, at[1] + DAY};
    }

    /**
     * A flash-sale slot at its next occurrence (ActivityMsTimesBean): startState 1 while it runs,
     * 2 before; hour/min/sec is the time left until it ends (or starts).
     */
    private static JsonObject slot(ShopServer shop, JsonObject user, JsonObject slot, long now) {
        long[] at = occurrence(slot, now);
        boolean running = now >= at[0];
        long left = (running ? at[1] : at[0]) - now;
        JsonArray goodsList = new JsonArray();
        for (JsonElement g : slot.getAsJsonArray("goods")) {
            JsonObject ms = g.getAsJsonObject();
            JsonObject[] found = shop.findSku(ms.get("ygfGoodsSkuId").getAsString());
            int spuId = found[0].get("ygfGoodsSpuId").getAsInt();
            goodsList.add(obj("ygfGoodsSkuId", ms.get("ygfGoodsSkuId"), "ygfGoodsSpuId", spuId, "goodsName", found[0].get("goodsName"),
                    "subhead", found[0].get("subhead"), "goodsSkuImage", shop.pic(found[1].get("goodsSkuImage").getAsString()),
                    "goodsMarketPrice", found[1].get("goodsMarketPrice"), "msPrice", ms.get("msPrice"), "msNum", ms.get("msNum"),
                    "buyNum", ms.get("buyNum"), "storeNum", found[1].get("storeNum"), "isWarn", 0,
                    "isCollect", user != null && collected(user, spuId) ? 1 : 0));
        }
        return obj("ygfMsTimeId", slot.get("ygfMsTimeId"), "startTime", String.format("%02d:00:00", slot.get("startHour").getAsInt()),
                "endTime", String.format("%02d:00:00", slot.get("endHour").getAsInt()), "startState", running ? 1 : 2,
                "currentTime", now, "hour", String.format("%02d", left / HOUR), "min", String.format("%02d", left / 60000 % 60),
                "sec", String.format("%02d", left / 1000 % 60), "goodsList", goodsList);
    }
}
