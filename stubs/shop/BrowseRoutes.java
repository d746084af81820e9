/*
 * Part of the shop server stand-in (see ShopServer): the browsing screens. A channel's page, the
 * goods lists of a zone and of a second-level class (sort, brand filter, pages), the search words
 * with each user's search history, and keyword search (sort, class filter, coupon scope, pages,
 * recommendations when nothing matches), all computed from the catalogue of shop-data.json and the
 * request. Search history is kept in the user's (or the visitor's) "searchHistory", newest first.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shop.ShopServer.obj;

final class BrowseRoutes {

    /** Goods per page of a zone list (ListActivity). */
    static final int ZONE_PAGE = 4;
    /** Goods per page of a class list (GoodsClassFragment): the catalogue has at most three goods per class. */
    static final int CLASS_PAGE = 1;
    /** Goods per page of a search result. */
    static final int SEARCH_PAGE = 2;

    static void register(ShopServer shop) {
        shop.route("appIndexController/showChannelSpusByAppUser", r -> channel(shop, r.param("ygfChannelId")));
        shop.route("appIndexController/goAddOnSpu", r -> {
            int state = r.intParam("state", -1);
            if (state == 3) {
                // Zone 3 (add-on, 去凑单) lists the goods of the cart's promotion cutId.
                return CartRoutes.addOn(shop, state, r.param("cutId"), r.intParam("currentPage", 1));
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : shop.array("goods")) {
                JsonObject g = e.getAsJsonObject();
                // Zone 1 holds the new goods.
                if (state == 1 && g.get("isNew").getAsInt() == 1) {
                    goods.add(g);
                }
            }
            JsonObject answer = page(shop, goods, r.intParam("currentPage", 1), ZONE_PAGE);
            answer.addProperty("errorCode", 0);
            return answer;
        });
        shop.route("appClassController/goClassListByAppUser", r -> classList(shop, r));
        shop.route("appIndexController/searchWord", r -> searchWords(shop, owner(shop, r)));
        shop.route("appIndexController/deleteHistoryWord", r -> {
            owner(shop, r).add("searchHistory", new JsonArray());
            return obj("errorCode", 0, "message", "success");
        });
        shop.route("appIndexController/searchSpu", r -> {
            remember(shop, owner(shop, r), r.param("keyWord").trim());
            return search(shop, r, 1);
        });
        shop.route("appIndexController/searchBySort", r -> search(shop, r, r.intParam("currentPage", 1)));
    }

    /** The user named by the sid, else the visitor. */
    private static JsonObject owner(ShopServer shop, ShopServer.Request r) {
        return shop.user(r) != null ? shop.user(r) : shop.visitor;
    }

    /**
     * A channel's page (HomeOtherBean): its picture entries, and its class's second-level classes
     * each with its goods.
     */
    private static JsonObject channel(ShopServer shop, String channelId) {
        JsonObject channel = shop.find("channels", "ygfChannelId", channelId);
        if (channel == null) {
            return obj("errorCode", 1, "message", "频道不存在");
        }
        int id = channel.get("ygfChannelId").getAsInt();
        JsonArray items = new JsonArray();
        for (JsonElement e : channel.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject goods = shop.find("goods", "ygfGoodsSpuId", i.get("spu").getAsString());
            items.add(HomeRoutes.item(shop, goods, id, i.get("ygfChannelItemId").getAsInt(), i.get("reason").getAsString(), i.get("itemPicUrl").getAsString()));
        }
        int classId = channel.get("ygfGoodsClassId").getAsInt();
        JsonArray classes = new JsonArray();
        for (JsonElement c : shop.array("classes")) {
            JsonObject two = c.getAsJsonObject();
            if (two.get("classParentId").getAsInt() == classId && classId != 0) {
                JsonArray spus = new JsonArray();
                for (JsonElement g : shop.array("goods")) {
                    if (g.getAsJsonObject().get("ygfGoodsClassId").getAsInt() == two.get("ygfGoodsClassId").getAsInt()) {
                        spus.add(shop.spu(g.getAsJsonObject()));
                    }
                }
                classes.add(obj("ygfGoodsClassId", two.get("ygfGoodsClassId"), "className", two.get("className"),
                        "appPicUrl", shop.pic(two.get("appPicUrl").getAsString()), "spuList", spus));
            }
        }
        JsonArray details = new JsonArray();
        details.add(obj("ygfChannelId", id, "ygfGoodsClassId", classId, "classList", classes));
        return obj("errorCode", 0, "channelItemUrlList", items, "channelDetailList", details);
    }

    /**
     * The goods of a second-level class (classId2), sorted by order (1 price up, 2 price down, 3
     * hot, 4 newest). Without brandId (FangBean): the class's brands and a page of its goods. With
     * brandId (FangBrandBean): the brand's hot goods in spuListOne and a page of the class's goods
     * of that brand in spuListTwo.
     */
    private static JsonObject classList(ShopServer shop, ShopServer.Request r) {
        int classId = r.intParam("classId2", -1);
        int brandId = r.intParam("brandId", -1);
        List<JsonObject> goods = new ArrayList<>();
        List<Integer> brandIds = new ArrayList<>();
        for (JsonElement e : shop.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("ygfGoodsClassId").getAsInt() == classId) {
                int brand = g.get("ygfGoodsBrandId").getAsInt();
                if (!brandIds.contains(brand)) {
                    brandIds.add(brand);
                }
                if (brandId == -1 || brand == brandId) {
                    goods.add(g);
                }
            }
        }
        switch (r.intParam("order", 0)) {
            case 1:
                goods.sort(Comparator.comparingDouble(g -> price(shop, g)));
                break;
            case 2:
                goods.sort(Comparator.comparingDouble(g -> -price(shop, g)));
                break;
            case 3:
                goods.sort(Comparator.comparingInt(g -> -g.get("isHot").getAsInt() * 100000 - g.get("spuSellNum").getAsInt()));
                break;
            case 4:
                goods.sort(Comparator.comparingInt(g -> -g.get("isNew").getAsInt() * 100000 - g.get("ygfGoodsSpuId").getAsInt()));
                break;
            default:
                break;
        }
        JsonObject answer = page(shop, goods, r.intParam("currentPage", 1), CLASS_PAGE);
        answer.addProperty("errorCode", 0);
        if (brandId == -1) {
            JsonArray brands = new JsonArray();
            for (int id : brandIds) {
                JsonObject b = shop.find("brands", "ygfGoodsBrandId", String.valueOf(id));
                brands.add(obj("ygfGoodsBrandId", id, "brandName", b.get("brandName"), "brandDesc", b.get("brandDesc"),
                        "brandLogoPic", shop.pic(b.get("brandPic").getAsString())));
            }
            answer.add("brandList", brands);
            return answer;
        }
        JsonArray hot = new JsonArray();
        for (JsonElement e : shop.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("ygfGoodsBrandId").getAsInt() == brandId && g.get("isHot").getAsInt() == 1) {
                hot.add(shop.spu(g));
            }
        }
        answer.add("spuListOne", hot);
        answer.add("spuListTwo", answer.remove("spuList"));
        return answer;
    }

    /** The search page's words (SearchBean): the default word, the hot words, the history and the suggestion words. */
    private static JsonObject searchWords(ShopServer shop, JsonObject owner) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement e : shop.array("hotWords")) {
            hot.add(e.getAsJsonObject());
        }
        hot.sort(Comparator.comparingInt(w -> -w.get("num").getAsInt()));
        JsonArray hotWords = new JsonArray();
        hot.forEach(hotWords::add);
        List<String> keyWords = new ArrayList<>();
        for (JsonObject w : hot) {
            keyWords.add(w.get("wordName").getAsString());
        }
        for (JsonElement e : shop.array("goods")) {
            for (String field : new String[]{"keyWord", "goodsName"}) {
                String word = e.getAsJsonObject().get(field).getAsString();
                if (!keyWords.contains(word)) {
                    keyWords.add(word);
                }
            }
        }
        JsonArray history = new JsonArray();
        int userId = owner.has("ygfUserId") ? owner.get("ygfUserId").getAsInt() : 0;
        for (JsonElement word : ShopServer.list(owner, "searchHistory")) {
            JsonObject known = shop.find("hotWords", "wordName", word.getAsString());
            history.add(obj("ygfSearchRefId", history.size() + 1, "ygfUserId", userId, "wordName", word.getAsString(),
                    "ygfSearchWordId", known == null ? 0 : known.get("ygfSearchWordId").getAsInt(),
                    "num", known == null ? 0 : known.get("num").getAsInt()));
        }
        return obj("errorCode", 0, "message", "success", "defaultWord", hot.get(0), "wordNumMaxList", hotWords,
                "historyList", history, "KeyWordList", keyWords);
    }

    /** Puts a searched word first in the owner's history and counts it for its hot word. */
    private static void remember(ShopServer shop, JsonObject owner, String word) {
        if (word.isEmpty()) {
            return;
        }
        JsonArray old = ShopServer.list(owner, "searchHistory");
        JsonArray history = new JsonArray();
        history.add(word);
        for (JsonElement w : old) {
            if (!w.getAsString().equals(word)) {
                history.add(w);
            }
        }
        owner.add("searchHistory", history);
        JsonObject hot = shop.find("hotWords", "wordName", word);
        if (hot != null) {
            hot.addProperty("num", hot.get("num").getAsInt() + 1);
        }
    }

    /**
     * One page of a keyword search (SearchByKeyWordBean): goods whose name, subhead, keyword or
     * class name holds the keyword, within the coupon's scope (couponId) and the class
     * (ygfGoodsClassId, 0 for all), sorted by isMultipleSort (recommended and hot first, then
     * sales), isPrice (1 up, 2 down) or salesVolume; the classes of all matches; the recommended
     * goods when nothing matches.
     */
    private static JsonObject search(ShopServer shop, ShopServer.Request r, int currentPage) {
        String keyWord = r.param("keyWord").trim().toLowerCase();
        int classId = r.intParam("ygfGoodsClassId", 0);
        JsonObject coupon = r.param("couponId").isEmpty() ? null : shop.find("coupons", "ygfCouponId", r.param("couponId"));
        List<JsonObject> matches = new ArrayList<>();
        JsonArray classes = new JsonArray();
        List<Integer> classIds = new ArrayList<>();
        for (JsonElement e : shop.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject c = shop.find("classes", "ygfGoodsClassId", g.get("ygfGoodsClassId").getAsString());
            String text = (g.get("goodsName").getAsString() + " " + g.get("subhead").getAsString() + " "
                    + g.get("keyWord").getAsString() + " " + c.get("className").getAsString()).toLowerCase();
            boolean inCoupon = coupon == null || coupon.get("useType").getAsInt() != 2
                    || HomeRoutes.inClass(shop, g, coupon.get("ygfCategroyId").getAsInt());
            if (!text.contains(keyWord) || !inCoupon) {
                continue;
            }
            if (!classIds.contains(c.get("ygfGoodsClassId").getAsInt())) {
                classIds.add(c.get("ygfGoodsClassId").getAsInt());
                classes.add(obj("ygfGoodsClassId", c.get("ygfGoodsClassId"), "className", c.get("className")));
            }
            if (classId == 0 || HomeRoutes.inClass(shop, g, classId)) {
                matches.add(g);
            }
        }
        if (r.intParam("isMultipleSort", 0) == 1) {
            matches.sort(Comparator.comparingInt(g -> -(g.get("isRecommend").getAsInt() + g.get("isHot").getAsInt()) * 100000
                    - g.get("spuSellNum").getAsInt()));
        } else if (r.intParam("isPrice", 0) == 1) {
            matches.sort(Comparator.comparingDouble(g -> price(shop, g)));
        } else if (r.intParam("isPrice", 0) == 2) {
            matches.sort(Comparator.comparingDouble(g -> -price(shop, g)));
        } else if (r.intParam("salesVolume", 0) == 1) {
            matches.sort(Comparator.comparingInt(g -> -g.get("spuSellNum").getAsInt()));
        }
        JsonObject answer = page(shop, matches, currentPage, SEARCH_PAGE);
        JsonArray recommended = new JsonArray();
        if (matches.isEmpty()) {
            for (JsonElement e : shop.array("goods")) {
                if (e.getAsJsonObject().get("isRecommend").getAsInt() == 1) {
                    recommended.add(shop.spu(e.getAsJsonObject()));
                }
            }
        }
        answer.addProperty("errorCode", 0);
        answer.add("recommendList", recommended);
        answer.add("classList", classes);
        return answer;
    }

    /** The price a goods list shows: the app price of its cheapest SKU. */
    private static double price(ShopServer shop, JsonObject goods) {
        return shop.spu(goods).get("goodsAppPrice").getAsDouble();
    }

    /** One page of goods as GoodsBeans in spuList, with page {currentPage, totalPage}. */
    private static JsonObject page(ShopServer shop, List<JsonObject> goods, int currentPage, int size) {
        int totalPage = Math.max(1, (goods.size() + size - 1) / size);
        int current = Math.max(1, currentPage);
        JsonArray spus = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(goods.size(), current * size); i++) {
            spus.add(shop.spu(goods.get(i)));
        }
        return obj("page", obj("currentPage", current, "totalPage", totalPage), "spuList", spus);
    }
}
