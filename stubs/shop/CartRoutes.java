/*
 * Part of the shop server stand-in (see ShopServer): the shopping cart tab. Each user's cart is
 * kept in the server state (the user's "cart" items: ygfUserShoppingItemId, ygfGoodsSkuId,
 * goodsNum, isCheck); totals are computed from it and the catalogue's prices. The cart is grouped
 * as the app's CartAdapter reads it: goods of the flash-sale slot running now (秒杀, at the
 * flash price), goods under a promotion of the data's "cuts" (满减 cuts the total once the checked
 * goods reach max; 满赠 gives one of its gifts, the user's choice kept in the user's "cartGifts"),
 * normal goods, and invalid goods (sold out, or goods marked isDown). Its freight line says what
 * the data's "freight" rule charges the checked goods and how much more makes them free of it.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shop.ShopServer.obj;

final class CartRoutes {

    /** Goods per page of the add-on list. */
    static final int ADD_ON_PAGE = 10;

    static void register(ShopServer shop) {
        shop.route("appShoppingCartController/gotoShoppingCart", r -> {
            JsonObject user = shop.user(r);
            JsonArray cart = user != null ? ShopServer.list(user, "cart") : new JsonArray();
            JsonObject answer = cart(shop, user, cart);
            if (user == null && !r.sid().isEmpty()) {
                answer.addProperty("errorCode", 10001);
                answer.addProperty("message", "登录已失效，请重新登录");
            }
            return answer;
        });
        shop.route("appShoppingCartController/modifyCheck", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return loggedOut();
            }
            String id = r.param("ygfUserShoppingItemId");
            int check = r.intParam("isCheck", -1);
            if (check != 0 && check != 1) {
                return obj("errorCode", 1, "message", "参数错误");
            }
            if (id.equals("allY") || id.equals("allN")) {
                for (JsonElement e : ShopServer.list(user, "cart")) {
                    if (valid(shop, e.getAsJsonObject())) {
                        e.getAsJsonObject().addProperty("isCheck", id.equals("allY") ? 1 : 0);
                    }
                }
            } else {
                JsonObject item = item(user, id);
                if (item == null) {
                    return obj("errorCode", 1, "message", "购物车中没有该商品");
                }
                item.addProperty("isCheck", check);
            }
            return done(shop, user, "修改成功");
        });
        shop.route("appShoppingCartController/modifyNum", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return loggedOut();
            }
            JsonObject item = item(user, r.param("ygfUserShoppingItemId"));
            if (item == null) {
                return obj("errorCode", 1, "message", "购物车中没有该商品");
            }
            int num = r.intParam("num", 0);
            if (num < 1) {
                return obj("errorCode", 1, "message", "商品数量不能少于1件");
            }
            if (num > shop.findSku(item.get("ygfGoodsSkuId").getAsString())[1].get("storeNum").getAsInt()) {
                return obj("errorCode", 1, "message", "库存不足");
            }
            item.addProperty("goodsNum", num);
            return done(shop, user, "修改成功");
        });
        shop.route("appShoppingCartController/deleteShopping", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return loggedOut();
            }
            Set<String> ids = new HashSet<>();
            for (String id : r.param("ygfUserShoppingItemId").split(",")) {
                ids.add(id.trim());
            }
            JsonArray cart = ShopServer.list(user, "cart");
            int before = cart.size();
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (ids.contains(cart.get(i).getAsJsonObject().get("ygfUserShoppingItemId").getAsString())) {
                    cart.remove(i);
                }
            }
            if (cart.size() == before) {
                return obj("errorCode", 1, "message", "请选择要删除的商品");
            }
            return done(shop, user, "删除成功");
        });
        shop.route("appShoppingCartController/deleteLoseShopping", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return loggedOut();
            }
            JsonArray cart = ShopServer.list(user, "cart");
            int before = cart.size();
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (!valid(shop, cart.get(i).getAsJsonObject())) {
                    cart.remove(i);
                }
            }
            if (cart.size() == before) {
                return obj("errorCode", 1, "message", "没有失效商品");
            }
            return done(shop, user, "已清空失效商品");
        });
        shop.route("appShoppingCartController/chooseGifts", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return loggedOut();
            }
            JsonObject cut = shop.find("cuts", "ygfCutId", r.param("ygfCutId"));
            if (cut == null || cut.get("cutType").getAsInt() != 2 || !contains(cut.getAsJsonArray("gifts"), r.param("ygfGoodsSkuId"))) {
                return obj("errorCode", 1, "message", "赠品不存在");
            }
            JsonObject group = null;
            for (JsonElement g : cart(shop, user, ShopServer.list(user, "cart")).getAsJsonArray("shopGoodsCutList")) {
                if (g.getAsJsonObject().get("ygfCutId").getAsInt() == cut.get("ygfCutId").getAsInt()) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null || group.getAsJsonArray("cutRuleEntity").get(0).getAsJsonObject().get("isMeet").getAsInt() != 1) {
                return obj("errorCode", 1, "message", "未满足领取赠品的条件");
            }
            JsonArray gifts = ShopServer.list(user, "cartGifts");
            for (int i = gifts.size() - 1; i >= 0; i--) {
                if (gifts.get(i).getAsJsonObject().get("ygfCutId").getAsString().equals(cut.get("ygfCutId").getAsString())) {
                    gifts.remove(i);
                }
            }
            gifts.add(obj("ygfCutId", cut.get("ygfCutId"), "ygfGoodsSkuId", Integer.parseInt(r.param("ygfGoodsSkuId"))));
            return done(shop, user, "更换成功");
        });
    }

    /**
     * The goods of a ListActivity page of state 3 (去凑单): the goods of the promotion cutId.
     * BrowseRoutes' appIndexController/goAddOnSpu answers state 3 with it.
     */
    static JsonObject addOn(ShopServer shop, int state, String cutId, int page) {
        JsonObject cut = shop.find("cuts", "ygfCutId", cutId);
        if (state != 3 || cut == null) {
            return obj("errorCode", 1, "message", "活动不存在", "spuList", new JsonArray());
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement spu : cut.getAsJsonArray("spus")) {
            goods.add(shop.spu(shop.find("goods", "ygfGoodsSpuId", spu.getAsString())));
        }
        int totalPage = Math.max(1, (goods.size() + ADD_ON_PAGE - 1) / ADD_ON_PAGE);
        page = Math.max(1, Math.min(page, totalPage));
        JsonArray spuList = new JsonArray();
        for (JsonObject spu : goods.subList((page - 1) * ADD_ON_PAGE, Math.min(goods.size(), page * ADD_ON_PAGE))) {
            spuList.add(spu);
        }
        return obj("errorCode", 0, "page", obj("currentPage", page, "totalPage", totalPage), "spuList", spuList);
    }

    private static JsonObject loggedOut() {
        return obj("errorCode", 10001, "message", "登录已失效，请重新登录");
    }

    /** A change's answer: the message with the cart's new count and total. */
    private static JsonObject done(ShopServer shop, JsonObject user, String message) {
        JsonObject cart = cart(shop, user, ShopServer.list(user, "cart"));
        return obj("errorCode", 0, "message", message, "shoppingCount", cart.get("shoppingCount"), "totalPrice", cart.get("totalPrice"));
    }

    private static JsonObject item(JsonObject user, String id) {
        for (JsonElement e : ShopServer.list(user, "cart")) {
            if (e.getAsJsonObject().get("ygfUserShoppingItemId").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A cart item can be bought: its SKU is in stock and its goods is not taken down. */
    static boolean valid(ShopServer shop, JsonObject item) {
        JsonObject[] found = shop.findSku(item.get("ygfGoodsSkuId").getAsString());
        return found[1].get("storeNum").getAsInt() > 0 && !(found[0].has("isDown") && found[0].get("isDown").getAsInt() == 1);
    }

    /** The flash prices of the slot running now, by SKU id. */
    static Map<String, Double> flashPrices(ShopServer shop) {
        Map<String, Double> prices = new HashMap<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (JsonElement e : shop.data.getAsJsonObject("activityMs").getAsJsonArray("times")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("startHour").getAsInt() <= hour && hour < slot.get("endHour").getAsInt()) {
                for (JsonElement g : slot.getAsJsonArray("goods")) {
                    prices.put(g.getAsJsonObject().get("ygfGoodsSkuId").getAsString(), g.getAsJsonObject().get("msPrice").getAsDouble());
                }
            }
        }
        return prices;
    }

    /** Number of goods in a cart. */
    static int count(JsonArray cart) {
        int count = 0;
        for (JsonElement item : cart) {
            count += item.getAsJsonObject().get("goodsNum").getAsInt();
        }
        return count;
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /**
     * The cart as CartBean reads it: its items grouped (秒杀, each promotion, normal, invalid) with
     * the totals of the checked ones, and the shop's hot goods to recommend (what an empty cart
     * shows).
     */
    static JsonObject cart(ShopServer shop, JsonObject user, JsonArray cart) {
        Map<String, Double> flash = flashPrices(shop);
        JsonArray flashGoods = new JsonArray();
        JsonArray normalGoods = new JsonArray();
        JsonArray invalidGoods = new JsonArray();
        Map<JsonObject, JsonArray> cutGoods = new LinkedHashMap<>();
        for (JsonElement c : shop.array("cuts")) {
            cutGoods.put(c.getAsJsonObject(), new JsonArray());
        }
        double total = 0;
        double flashTotal = 0;
        double normalTotal = 0;
        // The checked goods that aren't free of freight (the data's "freight" rule).
        double charged = 0;
        boolean all = false;
        boolean anyValid = false;
        Map<JsonObject, Double> cutTotals = new HashMap<>();
        for (JsonElement e : cart) {
            JsonObject item = e.getAsJsonObject();
            JsonObject[] found = shop.findSku(item.get("ygfGoodsSkuId").getAsString());
            JsonObject goods = found[0];
            JsonObject sku = found[1];
            int num = item.get("goodsNum").getAsInt();
            int check = item.get("isCheck").getAsInt();
            JsonObject line = obj("ygfUserShoppingItemId", item.get("ygfUserShoppingItemId"), "ygfGoodsSpuId", goods.get("ygfGoodsSpuId"),
                    "ygfGoodsSkuId", sku.get("ygfGoodsSkuId"), "goodsName", goods.get("goodsName"), "subhead", goods.get("subhead"),
                    "skuSpecValue", sku.get("skuSpecValue"), "goodsSkuImage", shop.pic(sku.get("goodsSkuImage").getAsString()),
                    "goodsSellPrice", sku.get("goodsSellPrice"), "goodsAppPrice", sku.get("goodsAppPrice"),
                    "goodsWxPrice", sku.get("goodsWxPrice"), "goodsMarketPrice", sku.get("goodsMarketPrice"),
                    "storeNum", sku.get("storeNum"), "goodsNum", num, "isCheck", check, "isDown", 0, "ygfCutId", 0, "activityType", 0);
            if (!valid(shop, item)) {
                line.addProperty("isDown", 1);
                line.addProperty("activityType", -1);
                invalidGoods.add(line);
                continue;
            }
            if (!anyValid) {
                all = true;
                anyValid = true;
            }
            all &= check == 1;
            String skuId = sku.get("ygfGoodsSkuId").getAsString();
            double price = flash.containsKey(skuId) ? flash.get(skuId) : sku.get("goodsAppPrice").getAsDouble();
            double amount = check == 1 ? price * num : 0;
            total += amount;
            charged += OrderRoutes.freeOfFreight(shop, goods) ? 0 : amount;
            JsonObject cut = null;
            for (JsonObject c : cutGoods.keySet()) {
                if (contains(c.getAsJsonArray("spus"), goods.get("ygfGoodsSpuId").getAsString())) {
                    cut = c;
                }
            }
            if (flash.containsKey(skuId)) {
                line.addProperty("activityType", 3);
                line.addProperty("activityPrice", price);
                flashGoods.add(line);
                flashTotal += amount;
            } else if (cut != null) {
                line.addProperty("activityType", 1);
                line.add("ygfCutId", cut.get("ygfCutId"));
                cutGoods.get(cut).add(line);
                cutTotals.merge(cut, amount, Double::sum);
            } else {
                normalGoods.add(line);
                normalTotal += amount;
            }
        }
        JsonArray groups = new JsonArray();
        if (flashGoods.size() > 0) {
            groups.add(obj("ygfCutId", 0, "activityType", 3, "cutName", "秒杀", "message", "秒杀商品 限时特价，本场结束恢复原价",
                    "totalPrice", round(flashTotal), "shopGoods", flashGoods, "cutRuleEntity", new JsonArray()));
        }
        double totalCut = 0;
        for (Map.Entry<JsonObject, JsonArray> entry : cutGoods.entrySet()) {
            if (entry.getValue().size() == 0) {
                continue;
            }
            JsonObject cut = entry.getKey();
            int cutId = cut.get("ygfCutId").getAsInt();
            int cutType = cut.get("cutType").getAsInt();
            double max = cut.get("max").getAsDouble();
            double sum = cutTotals.get(cut);
            double need = round(max - sum);
            boolean meet = sum >= max;
            int skuNum = 0;
            for (JsonElement g : entry.getValue()) {
                skuNum += g.getAsJsonObject().get("isCheck").getAsInt() == 1 ? g.getAsJsonObject().get("goodsNum").getAsInt() : 0;
            }
            JsonObject rule = obj("ygfCutId", cutId, "type", cutType, "cutName", cut.get("cutName"), "max", max, "need", need,
                    "isMeet", meet ? 1 : 0, "skuNum", skuNum, "sendHours", 0);
            String message;
            if (cutType == 1) {
                double amount = cut.get("cut").getAsDouble();
                rule.addProperty("cut", amount);
                message = String.format("满%.2f元减%.2f元", max, amount);
                if (meet) {
                    totalCut += amount;
                }
            } else {
                JsonArray gifts = new JsonArray();
                int chosen = cut.getAsJsonArray("gifts").get(0).getAsInt();
                for (JsonElement g : user != null ? ShopServer.list(user, "cartGifts") : new JsonArray()) {
                    if (g.getAsJsonObject().get("ygfCutId").getAsInt() == cutId) {
                        chosen = g.getAsJsonObject().get("ygfGoodsSkuId").getAsInt();
                    }
                }
                for (JsonElement g : cut.getAsJsonArray("gifts")) {
                    JsonObject[] found = shop.findSku(g.getAsString());
                    gifts.add(obj("ygfGoodsSkuId", found[1].get("ygfGoodsSkuId"), "goodsName", found[0].get("goodsName"),
                            "subhead", found[1].get("skuSpecValue"), "goodsSkuImage", shop.pic(found[1].get("goodsSkuImage").getAsString()),
                            "goodsCostPrice", 0.0, "goodsMarketPrice", found[1].get("goodsMarketPrice"), "storeNum", cut.get("giftNum")));
                }
                rule.addProperty("giftNum", cut.get("giftNum").getAsInt());
                rule.addProperty("ygfGoodsSkuId", chosen);
                rule.add("list", gifts);
                message = String.format("满%.2f元赠%s", max, cut.get("cutName").getAsString());
            }
            groups.add(obj("ygfCutId", cutId, "activityType", 1, "cutType", cutType, "cutName", cut.get("cutName"), "message", message,
                    "sign", need > 0 ? 1 : 0, "totalPrice", round(sum), "shopGoods", entry.getValue(), "cutRuleEntity", new JsonArray()));
            groups.get(groups.size() - 1).getAsJsonObject().getAsJsonArray("cutRuleEntity").add(rule);
        }
        if (normalGoods.size() > 0) {
            groups.add(obj("ygfCutId", 0, "activityType", 0, "cutName", "", "totalPrice", round(normalTotal), "shopGoods", normalGoods,
                    "cutRuleEntity", new JsonArray()));
        }
        if (invalidGoods.size() > 0) {
            groups.add(obj("ygfCutId", 0, "activityType", -1, "cutName", "失效商品", "totalPrice", 0, "shopGoods", invalidGoods,
                    "cutRuleEntity", new JsonArray()));
        }
        Set<String> onSale = new HashSet<>();
        JsonObject flashSale = HomeRoutes.flashSale(shop);
        if (flashSale != null) {
            for (JsonElement g : flashSale.getAsJsonArray("goodsList")) {
                onSale.add(shop.findSku(g.getAsJsonObject().get("ygfGoodsSkuId").getAsString())[0].get("ygfGoodsSpuId").getAsString());
            }
        }
        JsonArray recommend = new JsonArray();
        for (JsonElement e : shop.array("goods")) {
            if (e.getAsJsonObject().get("isHot").getAsInt() == 1) {
                JsonObject spu = shop.spu(e.getAsJsonObject());
                spu.addProperty("isMs", onSale.contains(spu.get("ygfGoodsSpuId").getAsString()) ? 1 : 0);
                recommend.add(spu);
            }
        }
        JsonObject freightRule = shop.data.getAsJsonObject("freight");
        String freight = OrderRoutes.freight(shop, charged, round(total - totalCut)) > 0 ? String.format("%s%.2f元，%s，还差%.2f元",
                freightRule.get("name").getAsString(), freightRule.get("price").getAsDouble(), freightRule.get("reason").getAsString(),
                freightRule.get("freeOver").getAsDouble() - round(total - totalCut)) : "";
        return obj("errorCode", 0, "message", "success", "shoppingCount", count(cart), "isAll", all ? 1 : 0,
                "totalPrice", round(total - totalCut), "totalCut", round(totalCut), "freight", freight, "shopGoodsCutList", groups,
                "recommendList", recommend);
    }
}
