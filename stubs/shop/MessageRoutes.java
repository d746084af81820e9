/*
 * Part of the shop server stand-in (see ShopServer): the unread-message badge and marking all of
 * a user's messages read. Each user's messages are kept in the user's "messages" (isRead 0 or 1).
 * Also the message centre (the data's "msgTemplates" with each one's unread count and last message,
 * a template's messages newest first, marking a template read), the customer-service FAQ (the data's
 * "faq" by its code) and the login by scanned code: the data's "loginQrCodes" are the codes that the
 * web page showed; a logged-in user confirms an unused one, which then carries the user's sid.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        shop.route("msgUserController/msgTemplate", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement t : shop.array("msgTemplates")) {
                JsonObject template = t.getAsJsonObject();
                int id = template.get("ygfMsgTemplateTypeId").getAsInt();
                int unread = 0;
                JsonObject last = null;
                for (JsonObject m : messages(user, id)) {
                    unread += m.get("isRead").getAsInt() == 0 ? 1 : 0;
                    if (last == null) {
                        last = m;
                    }
                }
                list.add(obj("ygfMsgTemplateTypeId", id, "typeName", template.get("typeName").getAsString(),
                        "typeIcon", shop.pic(template.get("typeIcon").getAsString()), "notReadNum", unread,
                        "msgContent", last == null ? "" : last.get("msgContent").getAsString(),
                        "sendTime", last == null ? 0 : last.get("sendTime").getAsLong()));
            }
            return obj("errorCode", 0, "message", "success", "list", list);
        });
        shop.route("msgUserController/msgList", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            List<JsonObject> all = messages(user, r.intParam("templateId", 0));
            int page = Math.max(1, r.intParam("currentPage", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                JsonObject m = all.get(i);
                list.add(obj("msgTitle", m.get("msgTitle").getAsString(), "msgContent", m.get("msgContent").getAsString(),
                        "msgPic", shop.pic(m.get("msgPic").getAsString()), "msgUrl", m.get("msgUrl").getAsString(),
                        "urlParams", m.get("urlParams").getAsString(), "sendTime", m.get("sendTime").getAsLong()));
            }
            return obj("errorCode", 0, "message", "success", "list", list,
                    "page", obj("pageNumber", page, "totalRow", all.size()));
        });
        shop.route("msgUserController/msgRead", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            int marked = 0;
            for (JsonObject m : messages(user, r.intParam("templateId", 0))) {
                if (m.get("isRead").getAsInt() == 0) {
                    m.addProperty("isRead", 1);
                    marked++;
                }
            }
            return obj("errorCode", 0, "message", "success", "data", marked);
        });
        shop.route("chat/question", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement q : shop.array("faq")) {
                if (q.getAsJsonObject().get("code").getAsString().equals(r.param("code"))) {
                    list.add(q);
                }
            }
            return obj("errorCode", 0, "message", "success", "questionList", list);
        });
        shop.route("appLoginController/signLogin", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            for (JsonElement c : shop.array("loginQrCodes")) {
                JsonObject code = c.getAsJsonObject();
                if (code.get("timestamp").getAsString().equals(r.param("timestamp"))
                        && code.get("noncestr").getAsString().equals(r.param("noncestr"))
                        && code.get("sign").getAsString().equals(r.param("sign")) && !code.has("ygfUserCode")) {
                    code.addProperty("ygfUserCode", user.get("ygfUserCode").getAsString());
                    return obj("errorCode", 0, "message", "登录成功");
                }
            }
            // A code that the page never showed, or one already used.
            return obj("errorCode", 1, "message", "二维码已失效，请重新扫描");
        });
    }

    private static final int PAGE_SIZE = 10;

    /** The user's messages of a template, newest first. */
    private static List<JsonObject> messages(JsonObject user, int templateId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : ShopServer.list(user, "messages")) {
            if (m.getAsJsonObject().get("ygfMsgTemplateTypeId").getAsInt() == templateId) {
                list.add(m.getAsJsonObject());
            }
        }
        list.sort((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()));
        return list;
    }
}
