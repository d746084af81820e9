/*
 * Part of the shop server stand-in (see ShopServer): after-sale services. Each record is kept in
 * the user's "afterSales": ygfAfterSaleId, serviceCode, orderId, afterSaleType (1 exchange,
 * 2 return, 3 refund of an order not yet shipped), serviceStatus, backReason, returnType,
 * returnMoney, applyTime in ms. A refund's serviceStatus: 1 applied, 2 revoked, 3 approved,
 * 4 refused, 5 refunded. The refund is applied for and revoked through OrderListRoutes
 * (appOrderController/sureBack, backoutApply).
 */
package shop;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static shop.ShopServer.obj;

final class AfterSaleRoutes {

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
    }

    /** A new after-sale record of the user for the order, with its id and service code. */
    static JsonObject newRecord(ShopServer shop, JsonObject user, JsonObject order, int type) {
        long now = System.currentTimeMillis();
        int id = OrderListRoutes.maxId(shop, "afterSales", "ygfAfterSaleId") + 1;
        JsonObject sale = obj("ygfAfterSaleId", id, "serviceCode", "SH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", id),
                "orderId", order.get("id").getAsInt(), "afterSaleType", type, "serviceStatus", 1, "applyTime", now);
        ShopServer.list(user, "afterSales").add(sale);
        return sale;
    }

    /** The record as YgfAfterSaleEntityBean reads it. */
    static JsonObject entity(JsonObject sale) {
        JsonObject e = new JsonObject();
        for (String f : new String[]{"ygfAfterSaleId", "serviceCode", "serviceStatus", "backReason", "returnType", "returnMoney", "applyTime", "afterSaleType"}) {
            if (sale.has(f)) {
                e.add(f, sale.get(f));
            }
        }
        e.add("ygfOrderId", sale.get("orderId"));
        return e;
    }
}
