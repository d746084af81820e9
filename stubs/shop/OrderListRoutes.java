/*
 * Part of the shop server stand-in (see ShopServer): a user's orders after checkout (OrderRoutes
 * places them): the order list and detail, cancel / delete / confirm receipt, buy again, parcel
 * tracking, reviews, and the refund of a paid order that has not shipped. It reads and extends the
 * order records of the user's "orders" (id, code, state, goods lines sku/spu/name/spec/image/price/
 * num, the amounts, address, payType, times in ms). States: 1 awaiting payment, 2 awaiting
 * shipping, 3 shipped (awaiting receipt), 6 reviewed, 7 received (awaiting a review), 8 cancelled,
 * 9 refund applied, 11 refunded. Added fields: "parcels" (name and code of the courier,
 * shipperCode = tracking number, ygfExpressId, sendTime, goods lines sku/num, tracking "steps" with
 * time and context, newest first), per goods line a "comment" (score, content, pics, time), the
 * order's "afterSaleId", and the after-sale records in the user's "afterSales" (AfterSaleRoutes).
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shop.ShopServer.obj;

final class OrderListRoutes {

    static void register(ShopServer shop) {
        shop.route("appOrderController/selectOrderAll", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            List<JsonObject> found = new ArrayList<>();
            JsonArray orders = ShopServer.list(user, "orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                int state = orders.get(i).getAsJsonObject().get("state").getAsInt();
                if (r.param("isPay").equals("2") ? state == 1
                        : r.param("isSend").equals("2") ? state == 2 || state == 9
                        : r.param("isReceive").equals("2") ? state == 3
                        : !r.param("isComment").equals("2") || state == 7) {
                    found.add(orders.get(i).getAsJsonObject());
                }
            }
            int show = Math.max(1, r.intParam("showCount", 10));
            int page = Math.max(1, r.intParam("currentPage", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * show; i < Math.min(found.size(), page * show); i++) {
                JsonObject o = found.get(i);
                JsonObject item = obj("ygfOrderId", o.get("id").getAsString(), "orderCode", o.get("code"),
                        "state", o.get("state").getAsString(), "isSend", String.valueOf(isSend(o)),
                        "payTotalMoney", money(payTotal(o)), "ygfMoney", money(num(o, "ygMoneyPay")),
                        "orderTime", o.get("createTime").getAsString(), "goodsNum", String.valueOf(goodsNum(o)),
                        "ygfAfterSaleId", o.has("afterSaleId") ? o.get("afterSaleId").getAsInt() : 0,
                        "goodsList", goodsLines(shop, o), "orderSendGoodsData", sendData(shop, o));
                list.add(item);
            }
            int totalPage = (found.size() + show - 1) / show;
            return obj("errorCode", 0, "message", "success", "orderList", list, "page", obj("currentPage", String.valueOf(page),
                    "showCount", String.valueOf(show), "totalResult", String.valueOf(found.size()), "totalPage", totalPage));
        });
        shop.route("appOrderController/orderDetail", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = order(user, r.param("orderId"));
            if (o == null) {
                return obj("errorCode", 1, "message", "订单不存在");
            }
            JsonObject answer = obj("errorCode", 0, "message", message(o), "currentTime", System.currentTimeMillis(),
                    "sendOrderList", sendData(shop, o), "orderAndGoods", orderAndGoods(shop, o));
            return answer;
        });
        shop.route("appOrderController/updateOrderStatus", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = order(user, r.param("orderId"));
            if (o == null) {
                return obj("errorCode", 1, "message", "订单不存在");
            }
            int state = o.get("state").getAsInt();
            switch (r.intParam("state", 0)) {
                case 1:
                    if (state != 1) {
                        return obj("errorCode", 1, "message", "订单已支付，不能取消");
                    }
                    o.addProperty("state", 8);
                    o.addProperty("cancelTime", System.currentTimeMillis());
                    giveBack(shop, user, o);
                    return obj("errorCode", 0, "message", "订单已取消");
                case 2:
                    if (state != 4 && state != 6 && state != 7 && state != 8 && state != 11) {
                        return obj("errorCode", 1, "message", "订单未完成，不能删除");
                    }
                    ShopServer.list(user, "orders").remove(o);
                    return obj("errorCode", 0, "message", "订单已删除");
                case 3:
                    if (state != 3) {
                        return obj("errorCode", 1, "message", "订单未发货");
                    }
                    o.addProperty("state", 7);
                    o.addProperty("receiveTime", System.currentTimeMillis());
                    JsonArray spuList = new JsonArray();
                    for (JsonElement g : o.getAsJsonArray("goods")) {
                        JsonObject goods = shop.find("goods", "ygfGoodsSpuId", g.getAsJsonObject().get("spu").getAsString());
                        if (goods != null) {
                            spuList.add(shop.spu(goods));
                        }
                    }
                    return obj("errorCode", 0, "message", "确认收货成功", "spuList", spuList);
                default:
                    return obj("errorCode", 1, "message", "参数错误");
            }
        });
        shop.route("appOrderController/buyAgain", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = order(user, r.param("ygfOrderId"));
            if (o == null) {
                return obj("errorCode", 2, "message", "订单不存在");
            }
            JsonArray cart = ShopServer.list(user, "cart");
            int added = 0;
            int lines = 0;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                lines++;
                JsonObject[] sku = shop.findSku(g.get("sku").getAsString());
                if (sku == null || sku[1].get("storeNum").getAsInt() <= 0) {
                    continue;
                }
                JsonObject item = OrderRoutes.byId(cart, "ygfGoodsSkuId", g.get("sku").getAsString());
                int num = Math.min(g.get("num").getAsInt() + (item == null ? 0 : item.get("goodsNum").getAsInt()), sku[1].get("storeNum").getAsInt());
                if (item == null) {
                    item = obj("ygfUserShoppingItemId", maxId(shop, "cart", "ygfUserShoppingItemId") + 1, "ygfGoodsSkuId", g.get("sku").getAsInt());
                    cart.add(item);
                }
                item.addProperty("goodsNum", num);
                item.addProperty("isCheck", 1);
                added++;
            }
            if (added == 0) {
                return obj("errorCode", 2, "message", "商品已售罄");
            }
            return added == lines ? obj("errorCode", 0, "message", "已加入购物车") : obj("errorCode", 1, "message", "部分商品已售罄，其余已加入购物车");
        });
        shop.route("appOrderController/checkDispatchInfo", r -> {
            // Asked without a sid: the parcel is found by its tracking number and courier among all orders.
            for (JsonObject user : shop.users.values()) {
                for (JsonElement o : ShopServer.list(user, "orders")) {
                    for (JsonElement p : parcels(o.getAsJsonObject())) {
                        JsonObject parcel = p.getAsJsonObject();
                        if (parcel.get("code").getAsString().equals(r.param("code"))
                                && parcel.get("shipperCode").getAsString().equals(r.param("shipperCode"))) {
                            return obj("errorCode", 0, "message", "success", "data", obj("nu", parcel.get("shipperCode"), "data", parcel.get("steps")));
                        }
                    }
                }
                for (JsonElement a : ShopServer.list(user, "afterSales")) {
                    for (JsonElement p : ShopServer.list(a.getAsJsonObject(), "parcels")) {
                        JsonObject parcel = p.getAsJsonObject();
                        if (parcel.get("code").getAsString().equals(r.param("code")) && parcel.get("shipperCode").getAsString().equals(r.param("shipperCode"))) {
                            return obj("errorCode", 0, "message", "success", "data", obj("nu", parcel.get("shipperCode"), "data", parcel.get("steps")));
                        }
                    }
                }
            }
            return obj("errorCode", 1, "message", "暂无物流信息");
        });

        shop.route("appCommentController/selectComment", r -> {
            // Asked without a sid: the order is found by its id among all users.
            JsonObject o = null;
            for (JsonObject user : shop.users.values()) {
                o = o != null ? o : order(user, r.param("orderId"));
            }
            if (o == null) {
                return obj("errorCode", 1, "message", "订单不存在");
            }
            JsonArray list = new JsonArray();
            int i = 0;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject c = g.has("comment") ? g.getAsJsonObject("comment") : null;
                JsonArray pics = new JsonArray();
                if (c != null) {
                    for (JsonElement pic : c.getAsJsonArray("pics")) {
                        pics.add(obj("picUrl", shop.pic(pic.getAsString())));
                    }
                }
                JsonObject item = obj("commentStatus", c != null ? 1 : 0, "ygfOrderRefGoodsId", refId(o, i), "orderRefGoodsId", refId(o, i),
                        "ygfGoodsSkuId", g.get("sku"), "goodsName", g.get("name"), "goodsImg", shop.pic(g.get("image").getAsString()),
                        "goodsNum", g.get("num"), "score", c != null ? c.get("score").getAsInt() : 0,
                        "commentContent", c != null ? c.get("content").getAsString() : "",
                        "attributeValueList", new JsonArray(), "picList", pics);
                item.getAsJsonArray("attributeValueList").add(obj("attrValueName", g.get("spec")));
                if (c != null) {
                    item.add("commentTime", c.get("time"));
                }
                list.add(item);
                i++;
            }
            return obj("errorCode", 0, "message", "success", "list", list);
        });
        shop.route("appCommentController/comment", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = order(user, r.param("orderId"));
            if (o == null) {
                return obj("errorCode", 1, "message", "订单不存在");
            }
            if (o.get("state").getAsInt() != 7) {
                return obj("errorCode", 1, "message", "该订单不能评价");
            }
            JsonObject line = null;
            JsonArray goods = o.getAsJsonArray("goods");
            for (int i = 0; i < goods.size(); i++) {
                if (String.valueOf(refId(o, i)).equals(r.param("orderRefGoodsId"))) {
                    line = goods.get(i).getAsJsonObject();
                }
            }
            int score = r.intParam("score", 0);
            String content = r.param("content").trim();
            if (line == null || !line.get("sku").getAsString().equals(r.param("ygfGoodsSkuId"))) {
                return obj("errorCode", 1, "message", "订单中没有该商品");
            }
            if (line.has("comment")) {
                return obj("errorCode", 1, "message", "该商品已评价");
            }
            if (score < 1 || score > 5 || content.length() < 10) {
                return obj("errorCode", 1, "message", "请选择评分并填写至少十个字的评价");
            }
            JsonArray pics = new JsonArray();
            String[] uploaded = r.param("commentPic").isEmpty() ? new String[0] : r.param("commentPic").split("~");
            if (uploaded.length > 5) {
                return obj("errorCode", 1, "message", "最多上传5张图片");
            }
            for (int i = 0; i < uploaded.length; i++) {
                pics.add("/img/comment-" + o.get("id").getAsString() + "-" + line.get("sku").getAsString() + "-" + (i + 1) + ".png");
            }
            line.add("comment", obj("score", score, "content", content, "pics", pics, "time", System.currentTimeMillis()));
            boolean all = true;
            for (JsonElement g : goods) {
                all &= g.getAsJsonObject().has("comment");
            }
            if (all) {
                o.addProperty("state", 6);
            }
            return obj("errorCode", 0, "message", "评价成功");
        });

        shop.route("appOrderController/applyBack", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = order(user, r.param("orderId"));
            if (o == null || o.get("state").getAsInt() != 2) {
                return obj("errorCode", 1, "message", o == null ? "订单不存在" : "该订单不能申请退款");
            }
            JsonArray reasons = new JsonArray();
            int id = 1;
            for (JsonElement reason : shop.array("backReasons")) {
                reasons.add(obj("ygfBackReasonId", id, "backReason", reason, "sortCode", id++, "isDefault", 0, "isDel", 0));
            }
            return obj("errorCode", 0, "message", "success", "orderAndGoods", orderAndGoods(shop, o), "reasonList", reasons);
        });
        shop.route("appOrderController/sureBack", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = order(user, r.param("orderId"));
            if (o == null || o.get("state").getAsInt() != 2) {
                return obj("errorCode", 1, "message", o == null ? "订单不存在" : "该订单不能申请退款");
            }
            int type = r.intParam("returnType", 0);
            if (r.param("ygfBackReason").trim().isEmpty() || (type != 1 && type != 2)) {
                return obj("errorCode", 1, "message", "请选择退款原因和退款方式");
            }
            JsonObject sale = AfterSaleRoutes.newRecord(shop, user, o, 1);
            sale.addProperty("backReason", r.param("ygfBackReason").trim());
            sale.addProperty("returnType", type);
            sale.addProperty("returnMoney", payTotal(o));
            o.addProperty("state", 9);
            o.addProperty("afterSaleId", sale.get("ygfAfterSaleId").getAsInt());
            return obj("errorCode", 0, "message", "申请成功", "ygfAfterSaleEntity", AfterSaleRoutes.entity(sale), "afterSaleDate", new JsonArray());
        });
        shop.route("appOrderController/backoutApply", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = order(user, r.param("orderId"));
            if (o == null || o.get("state").getAsInt() != 9) {
                return obj("errorCode", 1, "message", "没有可撤销的退款申请");
            }
            JsonObject sale = OrderRoutes.byId(ShopServer.list(user, "afterSales"), "ygfAfterSaleId", o.get("afterSaleId").getAsString());
            AfterSaleRoutes.step(sale, 2, "买家撤销申请");
            o.addProperty("state", 2);
            return obj("errorCode", 0, "message", "已撤销退款申请");
        });
    }

    /** The user's order with this id, or null. */
    static JsonObject order(JsonObject user, String id) {
        return user == null ? null : OrderRoutes.byId(ShopServer.list(user, "orders"), "id", id);
    }

    static JsonArray parcels(JsonObject order) {
        return ShopServer.list(order, "parcels");
    }

    /** 0 not sent, 1 sent in one parcel, 2 partly sent in parcels, 3 all sent in several parcels. */
    static int isSend(JsonObject order) {
        JsonArray parcels = parcels(order);
        if (parcels.size() <= 1) {
            return parcels.size();
        }
        int sent = 0;
        for (JsonElement p : parcels) {
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("goods")) {
                sent += g.getAsJsonObject().get("num").getAsInt();
            }
        }
        return sent < goodsNum(order) ? 2 : 3;
    }

    static int goodsNum(JsonObject order) {
        int n = 0;
        for (JsonElement g : order.getAsJsonArray("goods")) {
            n += g.getAsJsonObject().get("num").getAsInt();
        }
        return n;
    }

    static double num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsDouble() : 0;
    }

    /** What the order costs before coins: the amount due plus the coins that paid part of it. */
    static double payTotal(JsonObject o) {
        return Math.round((num(o, "needPay") + num(o, "ygMoneyPay")) * 100) / 100.0;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** The app's payStatus: 1 WeChat, 2 Alipay, 3 coins, 4 WeChat and coins, 5 Alipay and coins, -1 coins paid part, 0 unpaid. */
    static int payStatus(JsonObject o) {
        boolean coins = num(o, "ygMoneyPay") > 0;
        switch (o.has("payType") ? o.get("payType").getAsInt() : 0) {
            case 1:
                return 3;
            case 2:
                return coins ? 5 : 2;
            case 3:
                return coins ? 4 : 1;
            default:
                return coins ? -1 : 0;
        }
    }

    /** The id of the order's i-th goods line. */
    static int refId(JsonObject order, int i) {
        return order.get("id").getAsInt() * 100 + i + 1;
    }

    /** The goods lines as OrderGoodsBean and the after-sale GoodsBean read them. */
    static JsonArray goodsLines(ShopServer shop, JsonObject o) {
        JsonArray lines = new JsonArray();
        JsonArray goods = o.getAsJsonArray("goods");
        for (int i = 0; i < goods.size(); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            String image = shop.pic(g.get("image").getAsString());
            JsonObject info = obj("goodsName", g.get("name"), "goodsImg", image, "goodsPrice", money(g.get("price").getAsDouble()), "goodsNum", g.get("num"));
            lines.add(obj("ygfOrderRefGoodsId", refId(o, i), "ygfOrderId", o.get("id"), "ygfGoodsSkuId", g.get("sku"), "ygfGoodsSpuId", g.get("spu"),
                    "orderGoodsName", g.get("name"), "goodsName", g.get("name"), "specValue", g.get("spec"), "goodsSkuImage", image,
                    "orderGoodsImg", image, "orderGoodsPrice", money(g.get("price").getAsDouble()), "goodsAppPrice", money(g.get("price").getAsDouble()),
                    "orderGoodsNum", g.get("num"), "itemPayMoney", money(g.get("price").getAsDouble() * g.get("num").getAsInt()),
                    "commentStatus", g.has("comment") ? 1 : 0, "afterSaleStatus", g.has("afterSaleId") ? 1 : 0, "isGift", "0", "cardDiscOn", g.has("card") ? g.get("card").getAsString() : "0",
                    "sendNum", sentNum(o, g.get("sku").getAsString()), "goodsInfo", info.toString(), "goodsInfoObject", info, "goodsInfoList", info));
        }
        return lines;
    }

    private static int sentNum(JsonObject o, String sku) {
        int n = 0;
        for (JsonElement p : parcels(o)) {
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                    n += g.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return n;
    }

    /** The parcels as SendOrderListBean reads them. */
    static JsonObject sendData(ShopServer shop, JsonObject o) {
        JsonArray sendList = new JsonArray();
        long last = 0;
        int n = 1;
        for (JsonElement e : parcels(o)) {
            JsonObject p = e.getAsJsonObject();
            last = Math.max(last, p.get("sendTime").getAsLong());
            JsonArray skuList = new JsonArray();
            for (JsonElement g : p.getAsJsonArray("goods")) {
                JsonObject[] sku = shop.findSku(g.getAsJsonObject().get("sku").getAsString());
                skuList.add(obj("ygfGoodsSkuId", g.getAsJsonObject().get("sku").getAsString(), "ygfGoodsSpuId", sku[0].get("ygfGoodsSpuId").getAsString(),
                        "goodsName", sku[0].get("goodsName"), "goodsSkuImage", shop.pic(sku[1].get("goodsSkuImage").getAsString()),
                        "goodsAppPrice", sku[1].get("goodsAppPrice").getAsString(), "skuNum", g.getAsJsonObject().get("num").getAsString()));
            }
            sendList.add(obj("sendCode", o.get("code").getAsString() + "-" + n, "ygfSendOrderId", String.valueOf(o.get("id").getAsInt() * 10 + n),
                    "ygfOrderId", o.get("id").getAsString(), "code", p.get("code"), "name", p.get("name"), "shipperCode", p.get("shipperCode"),
                    "ygfExpressId", p.get("ygfExpressId").getAsString(), "sendTime", p.get("sendTime").getAsString(), "isSend", "1", "skuList", skuList));
            n++;
        }
        return obj("lastSendTime", String.valueOf(last), "sendList", sendList);
    }

    /** The order as OrderDetailBean and the refund form read it (receiverInfo is a JSON text). */
    static JsonObject orderAndGoods(ShopServer shop, JsonObject o) {
        JsonObject address = o.getAsJsonObject("address");
        JsonObject answer = obj("ygfOrderId", o.get("id").getAsInt(), "orderCode", o.get("code"), "orderTime", o.get("createTime").getAsLong(),
                "state", o.get("state").getAsInt(), "isSend", isSend(o), "payStatus", payStatus(o),
                "ygfAfterSaleId", o.has("afterSaleId") ? o.get("afterSaleId").getAsInt() : 0,
                "payTotalMoney", payTotal(o), "ygfMoney", num(o, "ygMoneyPay"), "goodsTotalMoney", num(o, "totalPrice"),
                "goodsCutMoney", num(o, "cutPrice") + num(o, "couponPrice") + num(o, "cardPrice"), "goodsFreight", num(o, "freightPrice"),
                "goodsNum", goodsNum(o), "goodsList", goodsLines(shop, o),
                "receiverInfo", obj("name", address.get("receiverName"), "phone", address.get("receiverPhone"), "address", address.get("address")).toString());
        return answer;
    }

    /** The line under the order's state in the detail: the newest tracking step, or what happens next. */
    private static String message(JsonObject o) {
        JsonArray parcels = parcels(o);
        if (parcels.size() > 0) {
            JsonArray steps = parcels.get(parcels.size() - 1).getAsJsonObject().getAsJsonArray("steps");
            if (steps.size() > 0) {
                return steps.get(0).getAsJsonObject().get("context").getAsString();
            }
        }
        int state = o.get("state").getAsInt();
        return state == 2 ? "商家正在备货，请耐心等待" : state == 9 ? "退款申请审核中" : "";
    }

    /** A cancelled order gives back its stock and the coins that paid part of it. */
    private static void giveBack(ShopServer shop, JsonObject user, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject[] sku = shop.findSku(e.getAsJsonObject().get("sku").getAsString());
            if (sku != null) {
                sku[1].addProperty("storeNum", sku[1].get("storeNum").getAsInt() + e.getAsJsonObject().get("num").getAsInt());
            }
        }
        if (num(o, "ygMoneyPay") > 0) {
            PerksRoutes.addCoins(user, 2, num(o, "ygMoneyPay"), o.get("code").getAsString());
        }
    }

    /** The largest value of a numeric field in every user's list. */
    static int maxId(ShopServer shop, String list, String field) {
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
}
