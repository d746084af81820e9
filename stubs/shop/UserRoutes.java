/*
 * Part of the shop server stand-in (see ShopServer): the account summary of the "me" tab and the
 * page-visit records, computed from the users' state.
 */
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static shop.ShopServer.obj;

final class UserRoutes {

    static void register(ShopServer shop) {
        shop.route("appUserController/accountByAppUser", r -> {
            if (r.sid().isEmpty()) {
                // A visitor: not an error that ends a session, the app keeps its logged-out view.
                return obj("errorCode", 2, "message", "用户未登录");
            }
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "登录已失效，请重新登录");
            }
            if (!r.param("userToken").isEmpty() && !r.param("userToken").equals(user.get("userToken").getAsString())) {
                return obj("errorCode", 10004, "message", "密码已在其他端修改，请重新登录");
            }
            return obj("errorCode", 0, "message", "success", "userMessage", userMessage(shop, user),
                    "sign", signedToday(user) ? 1 : 0, "waitNumData", waitNumData(user));
        });
        shop.route("h5IndexController/saveBrowseRecord", r -> {
            JsonObject owner = shop.user(r) != null ? shop.user(r) : shop.visitor;
            ShopServer.list(owner, "browseRecords").add(obj("page", r.param("page"), "resource", r.param("resource"),
                    "time", System.currentTimeMillis()));
            return obj("errorCode", 0, "message", "success");
        });
    }

    /** The user's own fields (no password) with the level that the growth value (userExp) reaches. */
    static JsonObject userMessage(ShopServer shop, JsonObject user) {
        JsonObject message = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("password") && !e.getKey().equals("payPassword")) {
                message.add(e.getKey(), e.getValue());
            }
        }
        JsonObject level = level(shop, user.get("userExp").getAsInt());
        for (String field : new String[]{"ygfUserLevelId", "levelName", "expLower", "expUpper"}) {
            message.add(field, level.get(field));
        }
        message.addProperty("cutExp", Math.max(0, level.get("expUpper").getAsInt() + 1 - user.get("userExp").getAsInt()));
        message.addProperty("picUrl", shop.pic(user.get("picUrl").getAsString()));
        return message;
    }

    /** The highest level whose lower bound the growth value reaches. */
    static JsonObject level(ShopServer shop, int userExp) {
        JsonObject reached = null;
        for (JsonElement e : shop.array("levels")) {
            if (userExp >= e.getAsJsonObject().get("expLower").getAsInt()) {
                reached = e.getAsJsonObject();
            }
        }
        return reached;
    }

    /** Whether the user's sign-in records ("yyyy-MM-dd" dates in signLog) hold today. */
    static boolean signedToday(JsonObject user) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement day : ShopServer.list(user, "signLog")) {
            if (day.getAsString().equals(today)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order counts by the state of the user's orders (1 waits for payment, 2 for shipping, 3 for
     * receipt, 7 for a comment) and the number of goods in the cart.
     */
    static JsonObject waitNumData(JsonObject user) {
        int[] byState = new int[16];
        for (JsonElement order : ShopServer.list(user, "orders")) {
            int state = order.getAsJsonObject().get("state").getAsInt();
            if (state >= 0 && state < byState.length) {
                byState[state]++;
            }
        }
        return obj("waitPay", byState[1], "waitSend", byState[2], "waitReceive", byState[3], "waitComment", byState[7],
                "shoppingCount", CartRoutes.count(ShopServer.list(user, "cart")));
    }
}
