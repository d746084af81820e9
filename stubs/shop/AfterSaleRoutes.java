/*
 * Part of the shop server stand-in (see ShopServer): after-sale services. Each record is kept in
 * the user's "afterSales": ygfAfterSaleId, serviceCode, orderId, serviceType (1 refund of an order
 * not yet shipped, 2 return, 3 exchange), serviceStatus, applyTime in ms, backReason, backDesc,
 * returnType (how money goes back: 1 the way it was paid, 2 coins), returnMoney, linkman,
 * linkphone, address (where an exchange is sent), goods (ref = ygfOrderRefGoodsId, sku, num),
 * pics, remark, parcels (ygfExpressId, name and code of the courier, shipperCode = tracking
 * number, tracking steps newest first; the first is the one the user sent back, the second the
 * exchange the shop sent) and log (serviceStatus, content, time: one entry per step).
 * A refund's serviceStatus: 1 applied, 2 revoked, 3 approved, 4 refused, 5 refunded; it is applied
 * for and revoked through OrderListRoutes (appOrderController/sureBack, backoutApply).
 * A return's or exchange's serviceStatus: 1 applied, 2 revoked, 3 approved, 4 refused, 5 goods
 * sent back, 6 received, 7 refunded (return) or exchange sent, 8 exchange received by the user.
 * Only received orders (state 6 or 7) take a return or exchange, for what of each goods line is
 * not already in a live record (not revoked or refused). applyReturn leaves the record applied:
 * the shop's own steps (approve, refuse, receive, refund, ship) are not paths of the app; a test
 * calls them through merchant(). A refund to coins adds them to the user's ygMoney.
 * The couriers are the data's "expresses".
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static shop.ShopServer.obj;

public final class AfterSaleRoutes {

    static void register(ShopServer shop) {
        shop.route("appReturnAndExchangeController/queryOrderAfterSale", r -> {
            JsonObject user = shop.user(r);
            JsonObject sale = user == null ? null : OrderRoutes.byId(ShopServer.list(user, "afterSales"), "ygfAfterSaleId", r.param("ygfAfterSaleId"));
            if (sale == null) {
                return obj("errorCode", 1, "message", "售后记录不存在");
            }
            JsonObject o = OrderListRoutes.order(user, sale.get("orderId").getAsString());
            JsonObject base = o == null ? obj("ygfOrderId", sale.get("orderId").getAsInt()) : obj("ygfOrderId", o.get("id").getAsInt(),
                    "payStatus", OrderListRoutes.payStatus(o), "payTotalMoney", OrderListRoutes.payTotal(o), "ygfMoney", OrderListRoutes.num(o, "ygMoneyPay"));
            return obj("errorCode", 0, "message", "success", "ygfOrderBaseEntity", base, "ygfAfterSaleEntity", entity(sale));
        });

        shop.route("appReturnAndExchangeController/selectAllAfterSale", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonArray list = new JsonArray();
            JsonArray orders = ShopServer.list(user, "orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                JsonArray lines = new JsonArray();
                for (JsonElement e : open(shop, user, o)) {
                    JsonObject line = e.getAsJsonObject();
                    lines.add(obj("orderGoodsName", line.get("orderGoodsName"), "orderGoodsPrice", line.get("orderGoodsPrice"), "orderGoodsImg", line.get("orderGoodsImg")));
                }
                if (lines.size() > 0) {
                    list.add(obj("ygfOrderId", o.get("id").getAsInt(), "orderCode", o.get("code"), "orderTime", o.get("createTime").getAsLong(),
                            "orderCount", lines.size(), "list", lines));
                }
            }
            return obj("errorCode", 0, "message", "success", "orderList", list);
        });
        shop.route("appReturnAndExchangeController/orderReturn", r -> {
            JsonObject user = shop.user(r);
            JsonObject o = OrderListRoutes.order(user, r.param("orderId"));
            JsonArray goods = o == null ? new JsonArray() : open(shop, user, o);
            if (goods.size() == 0) {
                return obj("errorCode", 1, "message", o == null ? "订单不存在" : "该订单没有可申请售后的商品");
            }
            return obj("errorCode", 0, "message", "success", "orderAndGoods", obj("ygfOrderId", o.get("id").getAsInt(), "goodsList", goods));
        });
        shop.route("appReturnAndExchangeController/selectAfterGoods", r -> {
            // The picked goods: a JSON array of ygfOrderRefGoodsId and num, all of one order.
            JsonObject user = shop.user(r);
            JsonObject o = null;
            JsonArray goods = new JsonArray();
            double total = 0;
            for (JsonElement e : array(r.param("ygfOrderRefGoodsId"))) {
                JsonObject picked = e.getAsJsonObject();
                JsonObject[] found = user == null ? null : openLine(shop, user, picked.get("ygfOrderRefGoodsId").getAsInt());
                int num = picked.get("num").getAsInt();
                if (found == null || (o != null && o != found[0]) || num < 1 || num > found[1].get("orderGoodsNum").getAsInt()) {
                    return obj("errorCode", 1, "message", "所选商品不能申请售后");
                }
                o = found[0];
                found[1].addProperty("sendNum", num);
                total += found[1].get("orderGoodsPrice").getAsDouble() * num;
                goods.add(found[1]);
            }
            if (o == null) {
                return obj("errorCode", 1, "message", "请选择需要售后的商品");
            }
            JsonArray all = new JsonArray();
            for (int i = 0; i < o.getAsJsonArray("goods").size(); i++) {
                all.add(line(shop, o, i));
            }
            JsonArray reasons = new JsonArray();
            int id = 1;
            for (JsonElement reason : shop.array("afterSaleReasons")) {
                reasons.add(obj("ygfBackReasonId", id, "backReason", reason, "sortCode", id++, "isDefault", 0, "isDel", 0, "returnOrExchange", r.intParam("type", 0)));
            }
            JsonObject address = o.getAsJsonObject("address");
            return obj("errorCode", 0, "message", "success", "totalPrice", Math.round(total * 100) / 100.0, "goodsList", goods, "reasonList", reasons,
                    "addressMessage", obj("ygfOrderId", o.get("id").getAsInt(), "receiverName", address.get("receiverName"),
                            "receiverPhone", address.get("receiverPhone"), "address", address.get("address"), "goodsList", all));
        });
        shop.route("appReturnAndExchangeController/applyReturn", r -> {
            // type 1 exchange (sent to "address"), 2 return (money back by backType); the goods are
            // ygfOrderRefGoodsId (comma-separated) with their nums in ygfGoodsSkuId (a JSON array
            // of skuId and num, in the same order); image: the photos in base64, "~"-separated.
            // The record stays applied (1): only a test's own call approves it, through merchant().
            JsonObject user = shop.user(r);
            JsonObject o = OrderListRoutes.order(user, r.param("orderId"));
            int type = r.intParam("type", 0);
            if (o == null || (type != 1 && type != 2)) {
                return obj("errorCode", 1, "message", "订单不存在");
            }
            String[] refs = r.param("ygfOrderRefGoodsId").split(",");
            JsonArray skus = array(r.param("ygfGoodsSkuId"));
            JsonArray goods = new JsonArray();
            double money = 0;
            for (int i = 0; i < refs.length; i++) {
                JsonObject[] found = refs[i].trim().matches("\\d+") ? openLine(shop, user, Integer.parseInt(refs[i].trim())) : null;
                JsonObject sku = i < skus.size() ? skus.get(i).getAsJsonObject() : null;
                int num = sku == null ? 0 : sku.get("num").getAsInt();
                if (found == null || found[0] != o || num < 1 || num > found[1].get("orderGoodsNum").getAsInt()
                        || !sku.get("skuId").getAsString().equals(found[1].get("ygfGoodsSkuId").getAsString())) {
                    return obj("errorCode", 1, "message", "所选商品不能申请售后");
                }
                goods.add(obj("ref", found[1].get("ygfOrderRefGoodsId").getAsInt(), "sku", found[1].get("ygfGoodsSkuId").getAsInt(), "num", num));
                money += found[1].get("orderGoodsPrice").getAsDouble() * num;
            }
            String[] pics = r.param("image").isEmpty() ? new String[0] : r.param("image").split("~");
            int backType = r.intParam("backType", 0);
            if (r.param("backReason").trim().isEmpty()) {
                return obj("errorCode", 1, "message", "请选择原因");
            }
            if (r.param("linkman").trim().isEmpty() || r.param("linkphone").trim().isEmpty()) {
                return obj("errorCode", 1, "message", "请填写联系人和联系方式");
            }
            if (type == 2 && backType != 1 && backType != 2) {
                return obj("errorCode", 1, "message", "请选择退款方式");
            }
            if (type == 1 && r.param("address").trim().split(" +").length < 4) {
                return obj("errorCode", 1, "message", "请填写收货地址");
            }
            if (pics.length > 5) {
                return obj("errorCode", 1, "message", "最多上传5张图片");
            }
            JsonObject sale = newRecord(shop, user, o, type == 1 ? 3 : 2);
            sale.add("goods", goods);
            sale.addProperty("backReason", r.param("backReason").trim());
            sale.addProperty("backDesc", r.param("quetionDescription").trim());
            sale.addProperty("linkman", r.param("linkman").trim());
            sale.addProperty("linkphone", r.param("linkphone").trim());
            sale.addProperty("returnType", type == 2 ? backType : 0);
            sale.addProperty("returnMoney", type == 2 ? Math.round(money * 100) / 100.0 : 0);
            if (type == 1) {
                sale.addProperty("address", r.param("address").trim());
            }
            JsonArray paths = new JsonArray();
            for (int i = 0; i < pics.length; i++) {
                paths.add("/img/aftersale-" + sale.get("ygfAfterSaleId").getAsInt() + "-" + (i + 1) + ".png");
            }
            sale.add("pics", paths);
            return obj("errorCode", 0, "message", "申请成功", "logList", logList(sale));
        });
        shop.route("appReturnAndExchangeController/orderAfterSaleRecode", r -> {
            // Asked without a sid: the record is found by its id among all users.
            for (JsonObject user : shop.users.values()) {
                JsonObject sale = OrderRoutes.byId(ShopServer.list(user, "afterSales"), "ygfAfterSaleId", r.param("afterSaleId"));
                if (sale != null) {
                    JsonArray logistics = new JsonArray();
                    for (JsonElement p : ShopServer.list(sale, "parcels")) {
                        JsonObject info = info(p.getAsJsonObject());
                        logistics.add(obj("expressInfo", info.toString(), "expressInfoObject", info, "name", info.get("name"), "ygfExpressId", info.get("ygfExpressId"),
                                "ygfAfterSaleId", sale.get("ygfAfterSaleId"), "ygfAfterSaleLogisticsId", sale.get("ygfAfterSaleId").getAsInt() * 10 + logistics.size() + 1,
                                "logisticsStatus", logistics.size() + 1));
                    }
                    return obj("errorCode", 0, "message", "success", "afterSaleDate", row(shop, user, sale), "remark", sale.has("remark") ? sale.get("remark").getAsString() : "",
                            "expressList", shop.array("expresses"), "logList", logList(sale), "logistics", logistics, "ygfAfterSaleEntity", entity(sale));
                }
            }
            return obj("errorCode", 1, "message", "售后记录不存在");
        });
        shop.route("appReturnAndExchangeController/applyReturnLogistics", r -> {
            // The courier is found by expressId in the shop's list; shipperCode is the tracking number.
            JsonObject sale = sale(shop, r);
            if (sale == null || sale.get("serviceType").getAsInt() == 1 || sale.get("serviceStatus").getAsInt() != 3) {
                return obj("errorCode", 1, "message", "该售后申请不能填写退货物流");
            }
            JsonObject express = shop.find("expresses", "ygfExpressId", r.param("expressId"));
            String tracking = r.param("shipperCode").trim();
            if (express == null || tracking.isEmpty()) {
                return obj("errorCode", 1, "message", "请选择物流公司并填写物流单号");
            }
            JsonObject parcel = parcel(express, tracking, "【寄件】快件已揽收，寄往商家");
            ShopServer.list(sale, "parcels").add(parcel);
            sale.addProperty("remark", r.param("remark").trim());
            step(sale, 5, "买家已寄回商品");
            JsonObject info = info(parcel);
            return obj("errorCode", 0, "message", "提交成功", "ygfAfterSaleLogisticsEntity", obj("expressInfo", info.toString(), "expressInfoObject", info,
                    "logisticsStatus", 1, "logisticsTime", System.currentTimeMillis(), "ygfAfterSaleId", sale.get("ygfAfterSaleId"), "ygfExpressId", info.get("ygfExpressId")));
        });
        shop.route("appReturnAndExchangeController/confirmReceipt", r -> {
            JsonObject sale = sale(shop, r);
            if (sale == null || sale.get("serviceType").getAsInt() != 3 || sale.get("serviceStatus").getAsInt() != 7) {
                return obj("errorCode", 1, "message", "该售后申请不能确认收货");
            }
            step(sale, 8, "买家已确认收货");
            return obj("errorCode", 0, "message", "确认收货成功");
        });
        shop.route("appReturnAndExchangeController/repealAfterSale", r -> {
            JsonObject sale = sale(shop, r);
            if (sale == null || sale.get("serviceStatus").getAsInt() != 1) {
                return obj("errorCode", 1, "message", "该售后申请不能撤销");
            }
            step(sale, 2, "买家撤销申请");
            JsonObject o = OrderListRoutes.order(shop.user(r), sale.get("orderId").getAsString());
            if (sale.get("serviceType").getAsInt() == 1 && o != null && o.get("state").getAsInt() == 9) {
                o.addProperty("state", 2);
            }
            return obj("errorCode", 0, "message", "已撤销");
        });
        shop.route("appReturnAndExchangeController/selectAfterSaleRecord", r -> records(shop, r, null));
        shop.route("appReturnAndExchangeController/selectAfterSaleByOrder", r -> records(shop, r, r.param("orderId")));
    }

    /**
     * What the shop does to a record on its side (not a path of the app; only a test calls it):
     * "approve" or "refuse" an applied record, "receive" the goods sent back, "refund" a received
     * return or an approved refund, "ship" the goods of a received exchange (a parcel of the first
     * courier). A refunded order is refunded (11); a refused refund puts it back to awaiting
     * shipping (2). False if the record is not in the step's state.
     */
    public static boolean merchant(ShopServer shop, int afterSaleId, String action) {
        synchronized (shop) {
            for (JsonObject user : shop.users.values()) {
                JsonObject sale = OrderRoutes.byId(ShopServer.list(user, "afterSales"), "ygfAfterSaleId", String.valueOf(afterSaleId));
                if (sale == null) {
                    continue;
                }
                int type = sale.get("serviceType").getAsInt();
                int status = sale.get("serviceStatus").getAsInt();
                JsonObject o = OrderListRoutes.order(user, sale.get("orderId").getAsString());
                if (action.equals("approve") && status == 1) {
                    step(sale, 3, "商家审核通过");
                } else if (action.equals("refuse") && status == 1) {
                    step(sale, 4, "商家审核未通过");
                    if (type == 1 && o != null && o.get("state").getAsInt() == 9) {
                        o.addProperty("state", 2);
                    }
                } else if (action.equals("receive") && type != 1 && status == 5) {
                    step(sale, 6, "商家已收货");
                } else if (action.equals("refund") && (type == 2 && status == 6 || type == 1 && status == 3)) {
                    if (sale.get("returnType").getAsInt() == 2) {
                        user.addProperty("ygMoney", Math.round((user.get("ygMoney").getAsDouble() + sale.get("returnMoney").getAsDouble()) * 100) / 100.0);
                    }
                    if (type == 1 && o != null) {
                        o.addProperty("state", 11);
                    }
                    step(sale, type == 1 ? 5 : 7, "商家已退款");
                } else if (action.equals("ship") && type == 3 && status == 6) {
                    JsonObject express = shop.array("expresses").get(0).getAsJsonObject();
                    String tracking = express.get("code").getAsString() + (880000000 + afterSaleId);
                    ShopServer.list(sale, "parcels").add(parcel(express, tracking, "【发货】商家已发出换货商品"));
                    step(sale, 7, "商家已发出换货商品");
                } else {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    /** Moves the record to a status and logs the step. */
    static void step(JsonObject sale, int status, String content) {
        sale.addProperty("serviceStatus", status);
        ShopServer.list(sale, "log").add(obj("serviceStatus", status, "content", content, "time", System.currentTimeMillis()));
    }

    /** The record named by the request's afterSaleId among the user's, or null. */
    private static JsonObject sale(ShopServer shop, ShopServer.Request r) {
        JsonObject user = shop.user(r);
        return user == null ? null : OrderRoutes.byId(ShopServer.list(user, "afterSales"), "ygfAfterSaleId", r.param("afterSaleId"));
    }

    private static JsonArray array(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** The order's i-th goods line as SaleGoodsBean and GoodsBean read it. */
    static JsonObject line(ShopServer shop, JsonObject o, int i) {
        JsonObject g = o.getAsJsonArray("goods").get(i).getAsJsonObject();
        String image = shop.pic(g.get("image").getAsString());
        JsonObject info = obj("goodsName", g.get("name"), "goodsImg", image, "goodsPrice", OrderListRoutes.money(g.get("price").getAsDouble()), "goodsNum", g.get("num"));
        return obj("ygfOrderRefGoodsId", OrderListRoutes.refId(o, i), "ygfOrderId", o.get("id").getAsInt(), "ygfGoodsSkuId", g.get("sku").getAsInt(),
                "ygfGoodsSpuId", g.get("spu").getAsInt(), "orderGoodsName", g.get("name"), "goodsName", g.get("name"), "specValue", g.get("spec"),
                "orderGoodsImg", image, "goodsSkuImage", image, "orderGoodsPrice", g.get("price").getAsDouble(), "orderGoodsNum", g.get("num").getAsString(),
                "goodsInfo", info.toString(), "goodsInfoList", info);
    }

    /** The lines of a received order (state 6 or 7) that can still be returned or exchanged, orderGoodsNum being what is left of each. */
    static JsonArray open(ShopServer shop, JsonObject user, JsonObject o) {
        JsonArray lines = new JsonArray();
        int state = o.get("state").getAsInt();
        JsonArray goods = o.getAsJsonArray("goods");
        for (int i = 0; (state == 6 || state == 7) && i < goods.size(); i++) {
            int left = goods.get(i).getAsJsonObject().get("num").getAsInt() - taken(user, OrderListRoutes.refId(o, i));
            if (left > 0) {
                JsonObject line = line(shop, o, i);
                line.addProperty("orderGoodsNum", String.valueOf(left));
                lines.add(line);
            }
        }
        return lines;
    }

    /** The open line with this ygfOrderRefGoodsId among the user's orders, after its order; or null. */
    private static JsonObject[] openLine(ShopServer shop, JsonObject user, int ref) {
        for (JsonElement o : ShopServer.list(user, "orders")) {
            for (JsonElement line : open(shop, user, o.getAsJsonObject())) {
                if (line.getAsJsonObject().get("ygfOrderRefGoodsId").getAsInt() == ref) {
                    return new JsonObject[]{o.getAsJsonObject(), line.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** How many of a goods line are in the user's live returns and exchanges (not revoked or refused). */
    private static int taken(JsonObject user, int ref) {
        int n = 0;
        for (JsonElement e : ShopServer.list(user, "afterSales")) {
            JsonObject sale = e.getAsJsonObject();
            int status = sale.get("serviceStatus").getAsInt();
            for (JsonElement g : ShopServer.list(sale, "goods")) {
                if (sale.get("serviceType").getAsInt() != 1 && status != 2 && status != 4 && g.getAsJsonObject().get("ref").getAsInt() == ref) {
                    n += g.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return n;
    }

    /** A parcel of the courier with its first tracking step. */
    private static JsonObject parcel(JsonObject express, String tracking, String context) {
        JsonArray steps = new JsonArray();
        steps.add(obj("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "context", context + " " + tracking));
        return obj("ygfExpressId", express.get("ygfExpressId").getAsInt(), "name", express.get("name"), "code", express.get("code"),
                "shipperCode", tracking, "steps", steps);
    }

    /** A parcel as ExpressInfo reads it. */
    private static JsonObject info(JsonObject parcel) {
        return obj("ygfExpressId", parcel.get("ygfExpressId"), "name", parcel.get("name"), "code", parcel.get("code"), "shipperCode", parcel.get("shipperCode"));
    }

    /** The record's steps as LogListBean and LogTimeBean read them, oldest first. */
    private static JsonArray logList(JsonObject sale) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ShopServer.list(sale, "log")) {
            JsonObject log = e.getAsJsonObject();
            list.add(obj("logContent", log.get("content"), "logTime", log.get("time"), "orderServiceStatus", log.get("serviceStatus"),
                    "ygfAfterSaleId", sale.get("ygfAfterSaleId"), "ygfOrderId", sale.get("orderId")));
        }
        return list;
    }

    /** The record as AfterSaleDateBean and AfterSaleListBean read it, with its goods under afterSaleRef. */
    private static JsonObject row(ShopServer shop, JsonObject user, JsonObject sale) {
        JsonObject o = OrderListRoutes.order(user, sale.get("orderId").getAsString());
        JsonArray refs = new JsonArray();
        for (JsonElement e : ShopServer.list(sale, "goods")) {
            JsonObject g = e.getAsJsonObject();
            for (int i = 0; o != null && i < o.getAsJsonArray("goods").size(); i++) {
                if (OrderListRoutes.refId(o, i) == g.get("ref").getAsInt()) {
                    JsonObject line = line(shop, o, i);
                    JsonObject info = obj("goodsName", line.get("goodsName"), "goodsImg", line.get("orderGoodsImg"),
                            "goodsPrice", OrderListRoutes.money(line.get("orderGoodsPrice").getAsDouble()), "goodsNum", g.get("num").getAsString());
                    refs.add(obj("ygfAfterSaleRefId", g.get("ref"), "orderGoodsName", line.get("orderGoodsName"), "orderGoodsPrice", line.get("orderGoodsPrice"),
                            "orderGoodsImg", line.get("orderGoodsImg"), "orderGoodsNum", g.get("num").getAsString(), "goodsInfo", info.toString(), "goodsInfoList", info));
                }
            }
        }
        JsonObject row = obj("isAbandon", 0, "afterSaleRef", refs);
        for (String f : new String[]{"ygfAfterSaleId", "serviceCode", "serviceType", "serviceStatus", "applyTime", "backReason", "backDesc", "returnType", "returnMoney"}) {
            if (sale.has(f)) {
                row.add(f, sale.get(f));
            }
        }
        return row;
    }

    /** A page (10 a page, newest first) of the user's records, or of the records of one order, as SaleByOrderBean reads it. */
    private static Object records(ShopServer shop, ShopServer.Request r, String orderId) {
        JsonObject user = shop.user(r);
        if (user == null) {
            return obj("errorCode", 10001, "message", "请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        JsonArray sales = ShopServer.list(user, "afterSales");
        for (int i = sales.size() - 1; i >= 0; i--) {
            if (orderId == null || sales.get(i).getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                found.add(sales.get(i).getAsJsonObject());
            }
        }
        int show = 10;
        int page = Math.max(1, r.intParam("currentPage", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * show; i < Math.min(found.size(), page * show); i++) {
            list.add(row(shop, user, found.get(i)));
        }
        return obj("errorCode", 0, "message", "success", "afterSaleList", list, "page", obj("currentPage", page, "totalPage", (found.size() + show - 1) / show));
    }

    /** A new after-sale record (serviceType 1 refund, 2 return, 3 exchange) of the user for all goods of the order, applied. */
    static JsonObject newRecord(ShopServer shop, JsonObject user, JsonObject order, int type) {
        long now = System.currentTimeMillis();
        int id = OrderListRoutes.maxId(shop, "afterSales", "ygfAfterSaleId") + 1;
        JsonObject sale = obj("ygfAfterSaleId", id, "serviceCode", "SH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id),
                "orderId", order.get("id").getAsInt(), "serviceType", type, "serviceStatus", 1, "applyTime", now);
        JsonArray goods = new JsonArray();
        for (int i = 0; i < order.getAsJsonArray("goods").size(); i++) {
            JsonObject g = order.getAsJsonArray("goods").get(i).getAsJsonObject();
            goods.add(obj("ref", OrderListRoutes.refId(order, i), "sku", g.get("sku").getAsInt(), "num", g.get("num").getAsInt()));
        }
        sale.add("goods", goods);
        step(sale, 1, "提交申请");
        ShopServer.list(user, "afterSales").add(sale);
        return sale;
    }

    /** The record as YgfAfterSaleEntityBean reads it. */
    static JsonObject entity(JsonObject sale) {
        JsonObject e = new JsonObject();
        for (String f : new String[]{"ygfAfterSaleId", "serviceCode", "serviceStatus", "backReason", "returnType", "returnMoney", "applyTime", "serviceType"}) {
            if (sale.has(f)) {
                e.add(f, sale.get(f));
            }
        }
        e.add("ygfOrderId", sale.get("orderId"));
        return e;
    }
}
