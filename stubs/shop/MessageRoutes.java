/*
 * Part of the shop server stand-in (see ShopServer): the unread-message badge and marking all of
 * a user's messages read. Each user's messages are kept in the user's "messages" (isRead 0 or 1).
 */
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shop.ShopServer.obj;

final class MessageRoutes {

    static void register(ShopServer shop) {
        shop.route("msgUserController/msgIndex", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录", "data", 0);
            }
            int unread = 0;
            for (JsonElement m : ShopServer.list(user, "messages")) {
                if (m.getAsJsonObject().get("isRead").getAsInt() == 0) {
                    unread++;
                }
            }
            return obj("errorCode", 0, "message", "success", "data", unread);
        });
        shop.route("msgUserController/msgReadRecord", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            int marked = 0;
            for (JsonElement m : ShopServer.list(user, "messages")) {
                if (m.getAsJsonObject().get("isRead").getAsInt() == 0) {
                    m.getAsJsonObject().addProperty("isRead", 1);
                    marked++;
                }
            }
            return obj("errorCode", 0, "message", "success", "data", marked);
        });
    }
}
