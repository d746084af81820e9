/*
 * Part of the shop server stand-in (see ShopServer): the home feed, the "guess you like" pages and
 * the category tab, computed from the catalogue of shop-data.json and the clock.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static shop.ShopServer.obj;

final class HomeRoutes {

    /** Goods per "guess you like" page. */
    static final int LIKE_PAGE = 6;

    static void register(ShopServer shop) {
        shop.route("appIndexController/goIndexByAppUser", r -> home(shop));
        shop.route("appIndexController/getMoreSpuByClassIndex", r -> like(shop, r.param("shownGoodsId")));
        shop.route("appIndexController/selectAllClassByAppUser", r -> {
            JsonArray ones = new JsonArray();
            for (JsonElement c : shop.array("classes")) {
                if (c.getAsJsonObject().get("classParentId").getAsInt() == 0) {
                    ones.add(classBean(shop, c.getAsJsonObject()));
                }
            }
            JsonObject answer = classPage(shop, ones.size() == 0 ? -1 : ones.get(0).getAsJsonObject().get("ygfGoodsClassId").getAsInt());
            answer.add("classOneList", ones);
            return answer;
        });
        shop.route("appIndexController/selectTwoClassByAppUser", r -> classPage(shop, r.intParam("OneClassId", -1)));
    }

    private static JsonObject home(ShopServer shop) {
        JsonArray channels = new JsonArray();
        for (JsonElement c : shop.array("channels")) {
            channels.add(channel(shop, c.getAsJsonObject()));
        }
        JsonArray isNew = new JsonArray();
        JsonArray recommended = new JsonArray();
        for (JsonElement e : shop.array("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("isNew").getAsInt() == 1) {
                isNew.add(shop.spu(goods));
            }
            if (goods.get("isRecommend").getAsInt() == 1) {
                recommended.add(item(shop, goods, 0, recommended.size() + 1, goods.get("subhead").getAsString(), goods.get("goodsSpuImage").getAsString()));
            }
        }
        JsonArray articles = new JsonArray();
        for (JsonElement e : shop.array("articles")) {
            JsonObject article = e.getAsJsonObject().deepCopy();
            article.addProperty("picUrl", shop.pic(article.get("picUrl").getAsString()));
            articles.add(article);
        }
        return obj("errorCode", 0, "activityMsData", flashSale(shop), "channelAndItemsAndSpus", channels,
                "articleList", articles, "ygfGoodsList", recommended, "isNew", isNew);
    }

    /** A channel with its banner items and the goods of its class (ChannelAndItemsAndSpusBean). */
    private static JsonObject channel(ShopServer shop, JsonObject channel) {
        int channelId = channel.get("ygfChannelId").getAsInt();
        JsonArray items = new JsonArray();
        for (JsonElement e : channel.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject goods = shop.find("goods", "ygfGoodsSpuId", i.get("spu").getAsString());
            items.add(item(shop, goods, channelId, i.get("ygfChannelItemId").getAsInt(), i.get("reason").getAsString(), i.get("itemPicUrl").getAsString()));
        }
        JsonArray spus = new JsonArray();
        for (JsonElement e : shop.array("goods")) {
            if (inClass(shop, e.getAsJsonObject(), channel.get("ygfGoodsClassId").getAsInt())) {
                spus.add(shop.spu(e.getAsJsonObject()));
            }
        }
        JsonObject answer = obj("ygfChannelId", channelId, "channelName", channel.get("channelName"), "isShow", channel.get("isShow"),
                "channelIcon", shop.pic(channel.get("channelIcon").getAsString()), "appPicUrl", shop.pic(channel.get("appPicUrl").getAsString()),
                "picUrl", shop.pic(channel.get("picUrl").getAsString()), "items", items, "spus", spus);
        if (spus.size() > 0) {
            // The channel's featured goods: the first SKU of its first goods.
            String skuId = spus.get(0).getAsJsonObject().get("ygfGoodsSkuId").getAsString();
            answer.addProperty("ygfGoodsSkuId", Integer.parseInt(skuId));
            answer.addProperty("goodsSkuImage", shop.pic(shop.findSku(skuId)[1].get("goodsSkuImage").getAsString()));
        }
        return answer;
    }

    /** A picture entry that opens a goods (ItemBean / YgfGoodsBean): its link is "spu=<id>". */
    static JsonObject item(ShopServer shop, JsonObject goods, int channelId, int itemId, String reason, String picture) {
        JsonObject spu = shop.spu(goods);
        return obj("ygfChannelItemId", itemId, "ygfChannelId", channelId, "channelItemUrl", "spu=" + spu.get("ygfGoodsSpuId").getAsString(),
                "goodsName", spu.get("goodsName"), "goodsSellPrice", spu.get("goodsAppPrice").getAsString(), "reason", reason,
                "itemPicUrl", shop.pic(picture), "itemSortCode", itemId, "itemIsUse", 1, "showType", 1);
    }

    /**
     * The flash-sale slot running now (or, between slots, the next one today) with its goods
     * (ActivityMsData): hour/min/sec is the time left until it ends (or starts).
     */
    static JsonObject flashSale(ShopServer shop) {
        JsonObject ms = shop.data.getAsJsonObject("activityMs");
        Calendar day = Calendar.getInstance();
        long now = day.getTimeInMillis();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (JsonElement e : ms.getAsJsonArray("times")) {
            JsonObject slot = e.getAsJsonObject();
            int startHour = slot.get("startHour").getAsInt();
            int endHour = slot.get("endHour").getAsInt();
            long start = day.getTimeInMillis() + startHour * 3600000L;
            long end = day.getTimeInMillis() + endHour * 3600000L;
            if (now >= end) {
                continue;
            }
            boolean running = now >= start;
            long left = (running ? end : start) - now;
            JsonArray goodsList = new JsonArray();
            for (JsonElement g : slot.getAsJsonArray("goods")) {
                JsonObject msGoods = g.getAsJsonObject();
                JsonObject[] found = shop.findSku(msGoods.get("ygfGoodsSkuId").getAsString());
                goodsList.add(obj("ygfGoodsSkuId", msGoods.get("ygfGoodsSkuId"), "msPrice", msGoods.get("msPrice"),
                        "goodsMarketPrice", found[1].get("goodsMarketPrice"), "goodsName", found[0].get("goodsName"),
                        "subhead", found[0].get("subhead"), "goodsSkuImage", shop.pic(found[1].get("goodsSkuImage").getAsString()),
                        "isFullCut", found[0].get("isFullCut"), "isExclusiveCoupons", found[0].get("isExclusiveCoupons")));
            }
            return obj("code", ms.get("code"), "title", ms.get("title"), "picUrl", shop.pic(ms.get("picUrl").getAsString()),
                    "shareDesc", ms.get("shareDesc"), "startHour", startHour,
                    "startTime", String.format("%02d:00", startHour), "endTime", String.format("%02d:00", endHour),
                    "timeTitle", String.format("%02d:00场 ", startHour) + (running ? "距结束" : "距开始"),
                    "nowTime", Calendar.getInstance().get(Calendar.HOUR_OF_DAY), "orderSecond", left / 1000, "activityMillions", left,
                    "hour", String.format("%02d", left / 3600000), "min", String.format("%02d", left / 60000 % 60),
                    "sec", String.format("%02d", left / 1000 % 60), "goodsList", goodsList);
        }
        return null;
    }

    /**
     * One "guess you like" page: the next goods of the catalogue not yet shown. The app sends back
     * the shownGoodsId of the previous answer (ids joined by commas; empty for the first page).
     */
    private static JsonObject like(ShopServer shop, String shownGoodsId) {
        List<String> shown = new ArrayList<>();
        if (!shownGoodsId.trim().isEmpty()) {
            shown.addAll(Arrays.asList(shownGoodsId.split(",")));
        }
        JsonArray page = new JsonArray();
        for (JsonElement e : shop.array("goods")) {
            String id = e.getAsJsonObject().get("ygfGoodsSpuId").getAsString();
            if (page.size() < LIKE_PAGE && !shown.contains(id)) {
                page.add(shop.spu(e.getAsJsonObject()));
                shown.add(id);
            }
        }
        return obj("errorCode", 0, "shownGoodsId", String.join(",", shown), "spuList", page);
    }

    /**
     * A first-level class's page (CategoryBean): one classTwoList entry describing the class with
     * its second-level classes in list, and the goods of the class in spuList. An unknown class
     * has both empty.
     */
    private static JsonObject classPage(ShopServer shop, int classId) {
        JsonArray twos = new JsonArray();
        JsonArray spus = new JsonArray();
        JsonObject one = shop.find("classes", "ygfGoodsClassId", String.valueOf(classId));
        if (one != null && one.get("classParentId").getAsInt() == 0) {
            JsonArray list = new JsonArray();
            for (JsonElement c : shop.array("classes")) {
                if (c.getAsJsonObject().get("classParentId").getAsInt() == classId) {
                    list.add(classBean(shop, c.getAsJsonObject()));
                }
            }
            twos.add(obj("ygfGoodsClassId1", classId, "className1", one.get("className"), "classParentId1", 0,
                    "classLevel1", one.get("classLevel"), "keyWord1", one.get("keyWord"), "subhead1", one.get("subhead"),
                    "description1", one.get("description"), "ygfGoodsTypeId1", one.get("ygfGoodsTypeId"),
                    "appPicUrl1", shop.pic(one.get("appPicUrl").getAsString()), "list", list));
            for (JsonElement e : shop.array("goods")) {
                if (inClass(shop, e.getAsJsonObject(), classId)) {
                    spus.add(shop.spu(e.getAsJsonObject()));
                }
            }
        }
        return obj("errorCode", 0, "classTwoList", twos, "spuList", spus);
    }

    private static JsonObject classBean(ShopServer shop, JsonObject c) {
        JsonObject bean = c.deepCopy();
        bean.addProperty("appPicUrl", shop.pic(c.get("appPicUrl").getAsString()));
        bean.addProperty("pcPicUrl", shop.pic(c.get("pcPicUrl").getAsString()));
        return bean;
    }

    /** Whether the goods belongs to the class: its own (second-level) class or that class's parent. */
    static boolean inClass(ShopServer shop, JsonObject goods, int classId) {
        String own = goods.get("ygfGoodsClassId").getAsString();
        JsonObject c = shop.find("classes", "ygfGoodsClassId", own);
        return own.equals(String.valueOf(classId)) || c != null && c.get("classParentId").getAsInt() == classId;
    }
}
