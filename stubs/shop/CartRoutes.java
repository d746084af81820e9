/*
 * Part of the shop server stand-in (see ShopServer): the shopping cart tab. Each user's cart is
 * kept in the server state (the user's "cart" items: ygfUserShoppingItemId, ygfGoodsSkuId,
 * goodsNum, isCheck); totals are computed from it and the catalogue's prices.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static shop.ShopServer.obj;

final class CartRoutes {

    static void register(ShopServer shop) {
        shop.route("appShoppingCartController/gotoShoppingCart", r -> {
            JsonObject user = shop.user(r);
            JsonArray cart = user != null ? ShopServer.list(user, "cart") : new JsonArray();
            JsonObject answer = cart(shop, cart);
            if (user == null && !r.sid().isEmpty()) {
                answer.addProperty("errorCode", 10001);
                answer.addProperty("message", "登录已失效，请重新登录");
            }
            return answer;
        });
    }

    /** Number of goods in a cart. */
    static int count(JsonArray cart) {
        int count = 0;
        for (JsonElement item : cart) {
            count += item.getAsJsonObject().get("goodsNum").getAsInt();
        }
        return count;
    }

    /**
     * The cart as CartBean reads it: its items in one group with the totals of the checked ones,
     * and the shop's hot goods to recommend (what an empty cart shows).
     */
    static JsonObject cart(ShopServer shop, JsonArray cart) {
        JsonArray shopGoods = new JsonArray();
        double total = 0;
        boolean all = cart.size() > 0;
        for (JsonElement e : cart) {
            JsonObject item = e.getAsJsonObject();
            JsonObject[] found = shop.findSku(item.get("ygfGoodsSkuId").getAsString());
            JsonObject goods = found[0];
            JsonObject sku = found[1];
            int num = item.get("goodsNum").getAsInt();
            int check = item.get("isCheck").getAsInt();
            if (check == 1) {
                total += sku.get("goodsAppPrice").getAsDouble() * num;
            } else {
                all = false;
            }
            shopGoods.add(obj("ygfUserShoppingItemId", item.get("ygfUserShoppingItemId"), "ygfGoodsSpuId", goods.get("ygfGoodsSpuId"),
                    "ygfGoodsSkuId", sku.get("ygfGoodsSkuId"), "goodsName", goods.get("goodsName"), "subhead", goods.get("subhead"),
                    "skuSpecValue", sku.get("skuSpecValue"), "goodsSkuImage", shop.pic(sku.get("goodsSkuImage").getAsString()),
                    "goodsSellPrice", sku.get("goodsSellPrice"), "goodsAppPrice", sku.get("goodsAppPrice"),
                    "goodsWxPrice", sku.get("goodsWxPrice"), "goodsMarketPrice", sku.get("goodsMarketPrice"),
                    "storeNum", sku.get("storeNum"), "goodsNum", num, "isCheck", check, "isDown", 0, "ygfCutId", 0));
        }
        total = Math.round(total * 100) / 100.0;
        JsonArray groups = new JsonArray();
        if (shopGoods.size() > 0) {
            groups.add(obj("ygfCutId", 0, "cutName", "", "cutType", 0, "totalPrice", total, "shopGoods", shopGoods,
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
        return obj("errorCode", 0, "message", "success", "shoppingCount", count(cart), "isAll", all ? 1 : 0,
                "totalPrice", total, "totalCut", 0, "freight", "", "shopGoodsCutList", groups, "recommendList", recommend);
    }
}
