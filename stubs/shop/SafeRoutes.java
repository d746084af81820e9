/*
 * Part of the shop server stand-in (see ShopServer): account security. Kept in each user's state:
 * the login password and the pay password (md5, as the app sends them), the bound phone, the email
 * with its activation (emailStatus 0 sent, 1 active) and the security questions with their answers
 * ("questions"; isQuestion 1 once set). SMS codes go to shop.sms, mails to shop.mails. A change of
 * the login or pay password, the phone, the questions or an active email needs a passed check
 * first: the SMS code sent to the bound phone (codeSureByPhoneByAppUser) or the answers to the
 * questions (checkQuestionByAppUser). The check holds until the change it allows is made.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import static shop.ShopServer.obj;

final class SafeRoutes {

    private static final Random RANDOM = new Random();

    static void register(ShopServer shop) {
        shop.route("appUserSafeController/goSafeIndexByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            // Whether a pay password is set, never the password itself.
            return obj("errorCode", 0, "message", "success", "userMessage", obj("phoneNo", text(user, "phoneNo"),
                    "payPassword", text(user, "payPassword").isEmpty() ? "" : "******",
                    "email", text(user, "email"), "emailStatus", number(user, "emailStatus")));
        });
        shop.route("appUserSafeController/checkQuestionIsExeitByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            JsonArray list = new JsonArray();
            for (JsonElement q : ShopServer.list(user, "questions")) {
                JsonObject question = q.getAsJsonObject();
                list.add(obj("questionId", question.get("questionId"), "isSelf", question.get("isSelf"),
                        "question", question.get("question")));
            }
            if (list.size() == 0) {
                return obj("errorCode", 2, "message", "您还未设置密保问题");
            }
            return obj("errorCode", 0, "message", "success", "list", list);
        });
        shop.route("appUserSafeController/checkQuestionByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            JsonArray questions = ShopServer.list(user, "questions");
            JsonArray answers = jsonArray(r.param("json"));
            if (questions.size() == 0) {
                return obj("errorCode", 2, "message", "您还未设置密保问题");
            }
            if (answers == null || answers.size() != questions.size()) {
                return obj("errorCode", 1, "message", "请回答全部密保问题");
            }
            for (int i = 0; i < questions.size(); i++) {
                JsonObject question = questions.get(i).getAsJsonObject();
                JsonObject answer = answers.get(i).getAsJsonObject();
                if (!text(answer, "id").equals(question.get("questionId").getAsString())
                        || !text(answer, "answer").trim().equals(question.get("answer").getAsString())) {
                    return obj("errorCode", 1, "message", "密保答案错误");
                }
            }
            safe(user).addProperty("verified", true);
            return obj("errorCode", 0, "message", "验证成功");
        });
        shop.route("appUserSafeController/allQuestionByAppUser", r ->
                obj("errorCode", 0, "message", "success", "list", shop.array("securityQuestions")));
        shop.route("appUserSafeController/setQuestionOnceByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            if (!verified(user)) {
                return notVerified();
            }
            JsonArray chosen = jsonArray(r.param("json"));
            if (chosen == null || chosen.size() != 3) {
                return obj("errorCode", 1, "message", "请设置三个密保问题");
            }
            JsonArray pending = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : chosen) {
                JsonObject c = e.getAsJsonObject();
                int id = intOf(text(c, "id"));
                boolean self = id == 0;
                JsonObject known = self ? null : shop.find("securityQuestions", "ygfUserQuesttionId", String.valueOf(id));
                String question = self ? text(c, "question").trim() : known == null ? "" : known.get("question").getAsString();
                String answer = text(c, "answer").trim();
                if (question.isEmpty() || answer.isEmpty()) {
                    return obj("errorCode", 1, "message", "密保问题和答案不可为空");
                }
                if (!seen.add(question)) {
                    return obj("errorCode", 1, "message", "密保问题不可重复");
                }
                pending.add(obj("questionId", id, "isSelf", self ? 1 : 0, "question", question, "answer", answer));
            }
            safe(user).add("pendingQuestions", pending);
            return obj("errorCode", 0, "message", "success", "questionList", pending);
        });
        shop.route("appUserSafeController/setQuestionByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            JsonArray pending = safe(user).has("pendingQuestions") ? safe(user).getAsJsonArray("pendingQuestions") : null;
            JsonArray confirmed = jsonArray(r.param("json"));
            if (pending == null || !verified(user)) {
                return notVerified();
            }
            if (confirmed == null || confirmed.size() != pending.size()) {
                return obj("errorCode", 1, "message", "两次提交的密保不一致");
            }
            for (int i = 0; i < pending.size(); i++) {
                JsonObject p = pending.get(i).getAsJsonObject();
                JsonObject c = confirmed.get(i).getAsJsonObject();
                if (!text(c, "id").equals(p.get("questionId").getAsString()) || !text(c, "question").equals(p.get("question").getAsString())
                        || !text(c, "answer").trim().equals(p.get("answer").getAsString())) {
                    return obj("errorCode", 1, "message", "两次提交的密保不一致");
                }
            }
            user.add("questions", pending);
            user.addProperty("isQuestion", 1);
            safe(user).remove("pendingQuestions");
            safe(user).remove("verified");
            return obj("errorCode", 0, "message", "密保设置成功");
        });
        shop.route("appUserSafeController/sendCodeCommentByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            String type = r.param("type");
            // A code to bind a new phone goes to that phone, every other code to the bound one.
            String phone = type.equals("boundPhone") ? unpad(r.param("phone")) : text(user, "phoneNo");
            if (!phone.matches("1[34578]\\d{9}")) {
                return obj("errorCode", 1, "message", "手机格式错误");
            }
            if (type.equals("boundPhone") && ownerOfPhone(shop, phone) != null) {
                return obj("errorCode", 1, "message", "该手机号已被绑定");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            shop.sms.add(new String[]{phone, code});
            safe(user).add("code", obj("type", type, "phone", phone, "code", code));
            return obj("errorCode", 0, "message", "验证码已发送");
        });
        shop.route("appUserSafeController/codeSureByPhoneByAppUser", r -> {
            String phone = unpad(r.param("phone"));
            JsonObject user = ownerOfPhone(shop, phone);
            JsonObject sent = user != null && safe(user).has("code") ? safe(user).getAsJsonObject("code") : null;
            if (sent == null || !sent.get("phone").getAsString().equals(phone) || sent.get("type").getAsString().equals("boundPhone")
                    || !sent.get("code").getAsString().equals(r.param("code").trim())) {
                return obj("errorCode", 1, "message", "验证码错误");
            }
            safe(user).remove("code");
            safe(user).addProperty("verified", true);
            return obj("errorCode", 0, "message", "验证成功");
        });
        shop.route("appUserSafeController/setPwdByTypeByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            if (!verified(user)) {
                return notVerified();
            }
            String password = r.param("password");
            if (!password.matches("[0-9a-f]{32}")) {
                return obj("errorCode", 1, "message", "密码格式错误");
            }
            if (r.param("type").equals("updateLoginPwd")) {
                user.addProperty("password", password);
                // Sessions elsewhere end with the old token; the app keeps the new one.
                user.addProperty("userToken", "T" + Long.toString(System.nanoTime(), 36));
            } else if (r.param("type").equals("setPayPwd")) {
                user.addProperty("payPassword", password);
            } else {
                return obj("errorCode", 1, "message", "未知的密码类型");
            }
            safe(user).remove("verified");
            return obj("errorCode", 0, "message", "设置成功", "userToken", user.get("userToken").getAsString());
        });
        shop.route("appUserSafeController/boundByPhoneAndCodeByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            if (!verified(user)) {
                return notVerified();
            }
            String phone = unpad(r.param("phone"));
            JsonObject sent = safe(user).has("code") ? safe(user).getAsJsonObject("code") : null;
            if (sent == null || !sent.get("type").getAsString().equals("boundPhone") || !sent.get("phone").getAsString().equals(phone)
                    || !sent.get("code").getAsString().equals(r.param("code").trim())) {
                return obj("errorCode", 1, "message", "验证码错误");
            }
            if (ownerOfPhone(shop, phone) != null) {
                return obj("errorCode", 1, "message", "该手机号已被绑定");
            }
            if (text(user, "userName").equals(text(user, "phoneNo"))) {
                user.addProperty("userName", phone);
            }
            user.addProperty("phoneNo", phone);
            safe(user).remove("code");
            safe(user).remove("verified");
            return obj("errorCode", 0, "message", "手机号换绑成功");
        });
        shop.route("appUserSafeController/sendEmailByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            String email = unpad(r.param("email"));
            if (!email.matches("[A-Za-z0-9_.\\-]+@([A-Za-z0-9\\-]+\\.)+[A-Za-z]{2,4}")) {
                return obj("errorCode", 1, "message", "邮箱格式错误");
            }
            boolean active = !text(user, "email").isEmpty() && number(user, "emailStatus") == 1;
            if (active && !email.equals(text(user, "email")) && !verified(user)) {
                return notVerified();
            }
            String key = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
            user.addProperty("email", email);
            user.addProperty("emailStatus", 0);
            safe(user).addProperty("emailKey", key);
            safe(user).remove("verified");
            shop.mails.add(new String[]{email, "请在24小时内点击链接验证邮箱：" + shop.url() + "/appUserSafeController/activeEmail?sid="
                    + user.get("ygfUserCode").getAsString() + "&key=" + key});
            return obj("errorCode", 0, "message", "验证邮件已发送");
        });
        // The link of the verification mail (opened from the mail, not by the app).
        shop.route("appUserSafeController/activeEmail", r -> {
            JsonObject user = account(shop, r);
            if (user == null || !safe(user).has("emailKey") || !safe(user).get("emailKey").getAsString().equals(r.param("key"))) {
                return obj("errorCode", 1, "message", "链接已失效");
            }
            user.addProperty("emailStatus", 1);
            safe(user).remove("emailKey");
            return obj("errorCode", 0, "message", "邮箱验证成功");
        });
    }

    /** The user of the request's sid, unless the request carries a token that is no longer the user's. */
    static JsonObject account(ShopServer shop, ShopServer.Request r) {
        JsonObject user = shop.user(r);
        String token = r.param("userToken");
        return user != null && (token.isEmpty() || token.equals(text(user, "userToken"))) ? user : null;
    }

    /** The answer that ends the app's session: an unknown sid, or a token from before a password change. */
    static JsonObject notLoggedIn(ShopServer shop, ShopServer.Request r) {
        return shop.user(r) != null ? obj("errorCode", 10004, "message", "密码已在其他端修改，请重新登录")
                : obj("errorCode", 10001, "message", "登录已失效，请重新登录");
    }

    private static JsonObject notVerified() {
        return obj("errorCode", 1, "message", "请先验证身份");
    }

    /** The user's security state (codes sent, checks passed): an object, so it is never listed with the user's fields. */
    private static JsonObject safe(JsonObject user) {
        if (!user.has("safe")) {
            user.add("safe", new JsonObject());
        }
        return user.getAsJsonObject("safe");
    }

    private static boolean verified(JsonObject user) {
        return safe(user).has("verified") && safe(user).get("verified").getAsBoolean();
    }

    /** The user whose bound phone this is, or null. */
    static JsonObject ownerOfPhone(ShopServer shop, String phone) {
        for (JsonObject user : shop.users.values()) {
            if (text(user, "phoneNo").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** A value sent through AppUtils.encodeWithRandomPadding: Base64 of 4 digits, the value, 4 digits. */
    static String unpad(String sent) {
        try {
            String text = new String(Base64.getDecoder().decode(sent.trim()), StandardCharsets.UTF_8);
            return text.length() >= 8 ? text.substring(4, text.length() - 4) : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int number(JsonObject o, String field) {
        return intOf(text(o, field));
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray jsonArray(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
