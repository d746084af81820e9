/*
 * Part of the shop server stand-in (see ShopServer): the charity card (晨星卡). Card types, their
 * conditions and rule, and the tasks come from shop-data.json ("cards" with their "rule", "tasks");
 * a card's rule with isGet 1 makes it the card that can be had by tasks, with its own invite
 * threshold. Each user's card and application are the user's "card" object: ygfCardId, status
 * (0 none, 1 under review, 2 valid, 3 refused, 4 expired, 5 stopped; GoodsRoutes reads 2 as valid),
 * cardKind (1 company, 2 personal, 3 task), applyCondition, name, principal, pid, phoneNo,
 * applyPics (picture paths on this server, comma-joined), applyTime, startTime / endTime (s),
 * reStatus (renewal review: 0 none, 1 waiting, 2 passed, 3 refused), failDesc. A valid card past
 * its endTime turns expired. Claimed tasks are the user's "cardTasks" (ygfCardTaskId, time in ms,
 * browsed: views of its share link). Invites are the users whose "inviter" is the user's code;
 * those of this month count by their "registerTime" (ms). Uploaded pictures are kept in memory and
 * served back under /upload/.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static shop.ShopServer.obj;

final class CharityRoutes {

    static final long DAY = 24 * 3600000L;
    /** A valid card may be renewed in its last days. */
    static final int RENEW_DAYS = 30;

    static void register(ShopServer shop) {
        // Uploaded pictures by path ("/upload/1-a.png").
        Map<String, byte[]> pictures = new ConcurrentHashMap<>();

        shop.route("charity/cardStatus", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            JsonObject card = card(user);
            JsonObject type = card != null ? shop.find("cards", "ygfCardId", card.get("ygfCardId").getAsString()) : null;
            return obj("errorCode", 0, "message", "success", "data", obj("cardStatus", card != null ? card.get("status").getAsInt() : 0,
                    "ygfCardId", type != null ? type.get("ygfCardId").getAsInt() : 0, "cardName", type != null ? type.get("cardName").getAsString() : ""));
        });
        shop.route("charitable/card", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.array("cards")) {
                if (e.getAsJsonObject().get("isUse").getAsInt() == 1) {
                    list.add(type(shop, e.getAsJsonObject()));
                }
            }
            return obj("errorCode", 0, "message", "success", "list", list);
        });
        shop.route("charitable/cardRule", r -> {
            JsonObject type = ruleCard(shop);
            JsonObject rule = type.getAsJsonObject("rule");
            return obj("errorCode", 0, "message", "success", "data", obj("ygfCardId", type.get("ygfCardId").getAsInt(),
                    "cardName", type.get("cardName").getAsString(), "cardPic", shop.pic(type.get("cardPic").getAsString()),
                    "applyDesc", rule.get("applyDesc").getAsString(), "getDesc", rule.get("getDesc").getAsString(),
                    "integrity", rule.get("integrity").getAsString(), "inviteNum", ruleInviteNum(type),
                    "isGet", rule.has("isGet") ? rule.get("isGet").getAsInt() : 0));
        });
        shop.route("charity/invite", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            return obj("errorCode", 0, "message", "success", "data", obj("applyInvteNum", invited(shop, r.sid(), false)));
        });
        shop.route("fileUp/userPic", r -> {
            byte[] file = filePart(r);
            if (file == null || file.length == 0) {
                return obj("errorCode", 1, "message", "图片为空");
            }
            String path = "/upload/" + (pictures.size() + 1) + "-" + fileName(r);
            pictures.put(path, file);
            return obj("errorCode", 0, "message", "上传成功", "nextUrl", shop.url() + path);
        });
        shop.files("upload/", exchange -> {
            byte[] file = pictures.get(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().add("Content-Type", file == null ? "text/plain"
                    : exchange.getRequestURI().getPath().endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(file != null ? 200 : 404, file != null ? file.length : -1);
            OutputStream out = exchange.getResponseBody();
            if (file != null) {
                out.write(file);
            }
            out.close();
        });
        // GET: the user's card; POST: an application (option 1 new, 2 again after a refusal, 3 renewal).
        shop.route("charity/userCard", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (r.method.equals("POST")) {
                return apply(shop, r, user, pictures);
            }
            JsonObject card = card(user);
            if (card == null || !Arrays.asList(2, 4, 5).contains(card.get("status").getAsInt())) {
                return obj("errorCode", 1, "message", "暂无晨星卡");
            }
            return obj("errorCode", 0, "message", "success", "data", userCard(shop, user));
        });
        shop.route("charity/userCardData", r -> {
            JsonObject user = shop.user(r);
            if (user == null) {
                return obj("errorCode", 10001, "message", "请先登录");
            }
            if (card(user) == null) {
                return obj("errorCode", 1, "message", "暂无申请资料");
            }
            return obj("errorCode", 0, "message", "success", "data", userCard(shop, user));
        });
        shop.route("charity/cardTask", r -> {
            JsonObject user = shop.user(r);
            String error = taskError(user);
            if (error != null) {
                return obj("errorCode", user == null ? 10001 : 1, "message", error);
            }
            JsonObject card = card(user);
            List<JsonObject> open = new ArrayList<>();
            for (JsonElement e : shop.array("tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (task.get("ygfCardId").getAsInt() == card.get("ygfCardId").getAsInt()
                        && claim(user, task.get("ygfCardTaskId").getAsInt()) == null) {
                    open.add(task(shop, card, task, null));
                }
            }
            return page(r, open);
        });
        // GET: the claimed tasks; POST: claims a task.
        shop.route("charity/userTask", r -> {
            JsonObject user = shop.user(r);
            String error = taskError(user);
            if (error != null) {
                return obj("errorCode", user == null ? 10001 : 1, "message", error);
            }
            JsonObject card = card(user);
            JsonArray claims = ShopServer.list(user, "cardTasks");
            if (r.method.equals("POST")) {
                JsonObject task = shop.find("tasks", "ygfCardTaskId", r.param("ygfCardTaskId"));
                if (task == null || task.get("ygfCardId").getAsInt() != card.get("ygfCardId").getAsInt()) {
                    return obj("errorCode", 1, "message", "任务不存在");
                }
                if (claim(user, task.get("ygfCardTaskId").getAsInt()) != null) {
                    return obj("errorCode", 1, "message", "任务已领取");
                }
                claims.add(obj("ygfCardTaskId", task.get("ygfCardTaskId").getAsInt(), "time", System.currentTimeMillis(), "browsed", 0));
                return obj("errorCode", 0, "message", "领取成功");
            }
            List<JsonObject> mine = new ArrayList<>();
            // Newest first.
            for (int i = claims.size() - 1; i >= 0; i--) {
                JsonObject claim = claims.get(i).getAsJsonObject();
                JsonObject task = shop.find("tasks", "ygfCardTaskId", claim.get("ygfCardTaskId").getAsString());
                if (task != null) {
                    mine.add(task(shop, card, task, claim));
                }
            }
            return page(r, mine);
        });
        shop.route("charity/mustTask", r -> {
            JsonObject user = shop.user(r);
            String error = taskError(user);
            if (error != null) {
                return obj("errorCode", user == null ? 10001 : 1, "message", error);
            }
            JsonObject type = shop.find("cards", "ygfCardId", card(user).get("ygfCardId").getAsString());
            return obj("errorCode", 0, "message", "success", "data", obj("inviteNumMonth", type.get("inviteNumMonth").getAsInt(),
                    "curMonthNum", invited(shop, r.sid(), true)));
        });
    }

    /** The user's card state, or null; a valid card past its end turns expired. */
    static JsonObject card(JsonObject user) {
        JsonObject card = user.has("card") ? user.getAsJsonObject("card") : null;
        if (card != null && card.get("status").getAsInt() == 2 && card.has("endTime")
                && card.get("endTime").getAsLong() * 1000 < System.currentTimeMillis()) {
            card.addProperty("status", 4);
        }
        return card;
    }

    /** A card type as the app's CardBean reads it. */
    static JsonObject type(ShopServer shop, JsonObject type) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : type.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.addProperty("cardPic", shop.pic(type.get("cardPic").getAsString()));
        return o;
    }

    /** The card that can be had by tasks (its rule has isGet 1), else the first. */
    static JsonObject ruleCard(ShopServer shop) {
        for (JsonElement e : shop.array("cards")) {
            JsonObject rule = e.getAsJsonObject().getAsJsonObject("rule");
            if (rule.has("isGet") && rule.get("isGet").getAsInt() == 1) {
                return e.getAsJsonObject();
            }
        }
        return shop.array("cards").get(0).getAsJsonObject();
    }

    static int ruleInviteNum(JsonObject type) {
        JsonObject rule = type.getAsJsonObject("rule");
        return (rule.has("inviteNum") ? rule : type).get("inviteNum").getAsInt();
    }

    /** How many users registered with the given invite code, all or this month's. */
    static int invited(ShopServer shop, String sid, boolean thisMonth) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        int n = 0;
        for (JsonObject u : shop.users.values()) {
            if (u.has("inviter") && u.get("inviter").getAsString().equals(sid) && (!thisMonth
                    || u.has("registerTime") && u.get("registerTime").getAsLong() >= month.getTimeInMillis())) {
                n++;
            }
        }
        return n;
    }

    /** The user's card and application as the app's CardApplyBean reads them. */
    static JsonObject userCard(ShopServer shop, JsonObject user) {
        JsonObject card = card(user);
        JsonObject o = type(shop, shop.find("cards", "ygfCardId", card.get("ygfCardId").getAsString()));
        int status = card.get("status").getAsInt();
        int reStatus = card.has("reStatus") ? card.get("reStatus").getAsInt() : 0;
        long endTime = card.has("endTime") ? card.get("endTime").getAsLong() : 0;
        for (String field : new String[]{"cardKind", "applyCondition", "name", "principal", "pid", "phoneNo", "applyTime", "startTime", "endTime", "failDesc"}) {
            if (card.has(field)) {
                o.add(field, card.get(field));
            }
        }
        List<String> pics = new ArrayList<>();
        for (String pic : text(card, "applyPics").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(shop.pic(pic));
            }
        }
        o.addProperty("applyPics", String.join(",", pics));
        o.addProperty("cardStatus", status);
        // The review of the application: waiting, passed (valid, expired or stopped) or refused.
        o.addProperty("status", status == 1 ? 1 : status == 3 ? 3 : status == 0 ? 0 : 2);
        o.addProperty("reStatus", reStatus);
        o.addProperty("reOn", status == 2 && reStatus != 1 && endTime * 1000 - System.currentTimeMillis() <= RENEW_DAYS * DAY ? 1 : 0);
        // This month's finished tasks.
        int finished = 0;
        for (JsonElement e : ShopServer.list(user, "cardTasks")) {
            JsonObject claim = e.getAsJsonObject();
            JsonObject task = shop.find("tasks", "ygfCardTaskId", claim.get("ygfCardTaskId").getAsString());
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(claim.get("time").getAsLong());
            if (task != null && claim.get("browsed").getAsInt() >= task.get("browseNum").getAsInt()
                    && time.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                finished++;
            }
        }
        o.addProperty("finishNumMonth", finished);
        return o;
    }

    /** An application: checked against the card type, the invites and the card the user has. */
    static Object apply(ShopServer shop, ShopServer.Request r, JsonObject user, Map<String, byte[]> pictures) {
        JsonObject type = shop.find("cards", "ygfCardId", r.param("ygfCardId"));
        int kind = r.intParam("cardKind", 0);
        if (type == null || type.get("isUse").getAsInt() != 1 || kind < 1 || kind > 3) {
            return obj("errorCode", 1, "message", "请选择申请条件");
        }
        String condition = r.param("applyCondition");
        String conditions = kind == 1 ? text(type, "agentCondition") : kind == 2 ? text(type, "personCondition") : null;
        if (conditions != null && !Arrays.asList(conditions.replace("，", ",").split(",")).contains(condition)) {
            return obj("errorCode", 1, "message", "请选择申请条件");
        }
        if (kind == 3 && type != ruleCard(shop)) {
            return obj("errorCode", 1, "message", "该卡不可通过任务申请");
        }
        if (r.param("name").isEmpty() || kind == 1 && r.param("principal").isEmpty()
                || r.param("pid").length() != 18 || r.param("phoneNo").length() != 11) {
            return obj("errorCode", 1, "message", "申请资料不完整");
        }
        JsonObject card = card(user);
        List<String> pics = new ArrayList<>();
        for (String pic : r.param("applyPics").split(",")) {
            String path = pic.startsWith(shop.url()) ? pic.substring(shop.url().length()) : pic;
            boolean before = card != null && Arrays.asList(text(card, "applyPics").split(",")).contains(path);
            if (!pictures.containsKey(path) && !before) {
                return obj("errorCode", 1, "message", "请上传证明材料照片");
            }
            pics.add(path);
        }
        if (invited(shop, r.sid(), false) < (kind == 3 ? ruleInviteNum(type) : type.get("inviteNum").getAsInt())) {
            return obj("errorCode", 1, "message", "抱歉，您未获得申请资格");
        }
        int status = card != null ? card.get("status").getAsInt() : 0;
        boolean renewal = r.param("option").equals("3");
        if (renewal && status != 2 && status != 4) {
            return obj("errorCode", 1, "message", "暂无可续期的晨星卡");
        }
        if (!renewal && (status == 1 || status == 2)) {
            return obj("errorCode", 1, "message", status == 1 ? "申请审核中" : "您已持有晨星卡");
        }
        if (card == null) {
            card = new JsonObject();
            user.add("card", card);
        }
        if (renewal) {
            card.addProperty("reStatus", 1);
        } else {
            card.addProperty("status", 1);
            card.addProperty("reStatus", 0);
            card.remove("startTime");
            card.remove("endTime");
        }
        card.addProperty("ygfCardId", type.get("ygfCardId").getAsInt());
        card.addProperty("cardKind", kind);
        card.addProperty("applyCondition", condition);
        for (String field : new String[]{"name", "principal", "pid", "phoneNo"}) {
            card.addProperty(field, r.param(field));
        }
        card.addProperty("applyPics", String.join(",", pics));
        card.addProperty("applyTime", System.currentTimeMillis() / 1000);
        card.addProperty("failDesc", "");
        return obj("errorCode", 0, "message", "提交成功", "data", userCard(shop, user));
    }

    /** Why the user can't see or claim tasks, or null. */
    static String taskError(JsonObject user) {
        if (user == null) {
            return "请先登录";
        }
        JsonObject card = card(user);
        return card == null || card.get("status").getAsInt() != 2 ? "暂无有效的晨星卡" : null;
    }

    static JsonObject claim(JsonObject user, int taskId) {
        for (JsonElement e : ShopServer.list(user, "cardTasks")) {
            if (e.getAsJsonObject().get("ygfCardTaskId").getAsInt() == taskId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A task as the app's CardTaskBean reads it: during the card's validity; claimed, with its views. */
    static JsonObject task(ShopServer shop, JsonObject card, JsonObject task, JsonObject claim) {
        int browsed = claim != null ? claim.get("browsed").getAsInt() : 0;
        return obj("ygfCardTaskId", task.get("ygfCardTaskId").getAsInt(), "taskDesc", task.get("taskDesc").getAsString(),
                "browseNum", task.get("browseNum").getAsInt(), "shareUrl", shop.pic(task.get("shareUrl").getAsString()),
                "startTime", card.has("startTime") ? card.get("startTime").getAsLong() : 0,
                "endTime", card.has("endTime") ? card.get("endTime").getAsLong() : 0,
                "taskEndTime", card.has("endTime") ? card.get("endTime").getAsLong() : 0,
                "curBrownNum", browsed, "taskIsFinish", browsed >= task.get("browseNum").getAsInt() ? 1 : 0,
                "time", claim != null ? claim.get("time").getAsLong() / 1000 : 0, "isDel", 0);
    }

    /** One page (currentPage from 1, showCount rows) of a list, with the page number and the total. */
    static JsonObject page(ShopServer.Request r, List<JsonObject> all) {
        int page = Math.max(1, r.intParam("currentPage", 1));
        int size = Math.max(1, r.intParam("showCount", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        return obj("errorCode", 0, "message", "success", "list", list, "page", obj("pageNumber", page, "totalRow", all.size()));
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The bytes of the multipart part named "file", or null. */
    static byte[] filePart(ShopServer.Request r) {
        String type = String.valueOf(r.headers.get("content-type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the indices are byte offsets.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int name = body.indexOf("name=\"file\"");
        int start = name < 0 ? -1 : body.indexOf("\r\n\r\n", name);
        int end = start < 0 ? -1 : body.indexOf("\r\n" + boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(r.body, start + 4, end);
    }

    /** The uploaded file's name, reduced to letters, digits, '.', '-' and '_'. */
    static String fileName(ShopServer.Request r) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("filename=\"");
        String name = at < 0 ? "file.jpg" : body.substring(at + 10, body.indexOf('"', at + 10));
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
