/*
 * Part of the shop server stand-in (see ShopServer): register, login, password recovery (phone,
 * security questions, email) and phone binding. Phones, user names and emails arrive as the app's
 * AppUtils.encodeWithRandomPadding makes them (Base64 of 4 random digits + text + 4 random digits):
 * the digits are dropped. Passwords arrive and are stored as md5. New users go into shop.users.
 * SMS codes go into shop.sms, recovery mails (to an activated email, emailStatus 1) into shop.mails.
 * A user's security questions are its "questions" ({questionId, isSelf, question, answer}, as
 * SafeRoutes stores them); third-party accounts that have no phone yet
 * are the data's "thirdAccounts" (oid, openId, resource, nickName), and binding a new phone to one
 * makes a user that gets the data's "registGift". The recovery steps remember, as the real
 * server's session would, the phone whose code was checked and the user whose questions were asked.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static shop.ShopServer.obj;

final class LoginRoutes {

    private final ShopServer shop;
    private final Random random = new Random();
    /** Codes sent, by purpose and phone ("register:139..."). */
    private final Map<String, String> codes = new HashMap<>();
    /** The phone whose recovery code was checked, and the user whose questions were asked/answered. */
    private String verifiedPhone;
    private JsonObject questionUser;
    private boolean questionsPassed;

    private LoginRoutes(ShopServer shop) {
        this.shop = shop;
    }

    static void register(ShopServer shop) {
        new LoginRoutes(shop).routes();
    }

    private void routes() {
        shop.route("appRegisterController/sendCode_registerByAppUser", r -> {
            String phone = decode(r.param("phone"));
            if (!isPhone(phone)) {
                return obj("errorCode", 1, "message", "手机号格式不正确");
            }
            if (byName(phone) != null) {
                return obj("errorCode", 2, "message", "该手机号已注册");
            }
            // The app compares the typed code with the one answered here.
            return obj("errorCode", 0, "message", "验证码已发送", "code", Integer.parseInt(sendCode("register", phone)));
        });
        shop.route("appRegisterController/userRegisterByAppUser", r -> {
            String phone = decode(r.param("phone"));
            if (byName(phone) != null) {
                return obj("errorCode", 2, "message", "该手机号已注册");
            }
            if (!checkCode("register", phone, r.param("validateCode"))) {
                return obj("errorCode", 1, "message", "验证码错误");
            }
            String error = passwordError(r.param("passwordOne"), r.param("passwordTwo"));
            if (error != null) {
                return obj("errorCode", 1, "message", error);
            }
            String inviter = r.param("c_uid").trim();
            if (!inviter.isEmpty() && !shop.users.containsKey(inviter)) {
                return obj("errorCode", 1, "message", "邀请码无效");
            }
            JsonObject user = newUser(phone, r.param("passwordOne"), "用户" + phone.substring(phone.length() - 4));
            if (!inviter.isEmpty()) {
                user.addProperty("inviter", inviter);
            }
            user.addProperty("device", r.param("device"));
            user.addProperty("registerTime", System.currentTimeMillis());
            return obj("errorCode", 0, "message", "注册成功", "success", true, "userMessage", UserRoutes.userMessage(shop, user));
        });
        shop.route("appLoginController/login_mobileByAppUser", r -> {
            JsonObject user = byName(decode(r.param("userName")));
            if (user == null) {
                return obj("errorCode", 3, "message", "用户名不存在");
            }
            if (!user.get("password").getAsString().equals(r.param("password"))) {
                return obj("errorCode", 6, "message", "密码错误");
            }
            return obj("errorCode", 0, "message", "登录成功", "userMessage", UserRoutes.userMessage(shop, user));
        });
        shop.route("appLoginController/getAliAuthInfoByAppUser", r -> obj("errorCode", 0, "message", "success",
                "authInfo", "apiname=com.alipay.account.auth&app_id=2021000000000000&method=alipay.open.auth.sdk.code.get"
                        + "&scope=kuaijie&target_id=" + System.currentTimeMillis() + random.nextInt(1000)));

        // Recovery by phone.
        shop.route("appLoginController/sendCode_findPwdByAppUser", r -> {
            String phone = decode(r.param("phone"));
            if (byPhone(phone) == null) {
                return obj("errorCode", 3, "message", "该手机号未注册");
            }
            sendCode("findPwd", phone);
            return obj("errorCode", 0, "message", "验证码已发送");
        });
        shop.route("appLoginController/checkCodeForFindPwdByAppUser", r -> {
            String phone = decode(r.param("phone"));
            if (byPhone(phone) == null || !checkCode("findPwd", phone, r.param("validateCode"))) {
                return obj("errorCode", 1, "message", "验证码错误");
            }
            verifiedPhone = phone;
            return obj("errorCode", 0, "message", "验证成功");
        });
        shop.route("appLoginController/resetPwdByPhoneByAppUser", r -> {
            String phone = decode(r.param("phone"));
            if (verifiedPhone == null || !verifiedPhone.equals(phone)) {
                return obj("errorCode", 1, "message", "请先验证手机号");
            }
            String error = passwordError(r.param("password1"), r.param("password2"));
            if (error != null) {
                return obj("errorCode", 1, "message", error);
            }
            setPassword(byPhone(phone), r.param("password1"));
            verifiedPhone = null;
            return obj("errorCode", 0, "message", "密码重置成功");
        });

        // Recovery by security questions.
        shop.route("appLoginController/checkUserNameIsExeitByAppUser", r -> {
            JsonObject user = byName(decode(r.param("userName")));
            if (user == null) {
                return obj("errorCode", 1, "message", "用户名不存在");
            }
            if (ShopServer.list(user, "questions").size() == 0) {
                return obj("errorCode", 3, "message", "该账号未设置密保问题");
            }
            return obj("errorCode", 0, "message", "success");
        });
        shop.route("appLoginController/goAnswerQuestionByAppUser", r -> {
            JsonObject user = byName(decode(r.param("userName")));
            if (user == null || ShopServer.list(user, "questions").size() == 0) {
                return obj("errorCode", 1, "message", "该账号未设置密保问题");
            }
            questionUser = user;
            questionsPassed = false;
            JsonArray list = new JsonArray();
            for (JsonElement e : ShopServer.list(user, "questions")) {
                JsonObject q = e.getAsJsonObject();
                list.add(obj("questionId", q.get("questionId").getAsInt(), "isSelf", q.get("isSelf").getAsInt(),
                        "question", q.get("question").getAsString()));
            }
            return obj("errorCode", 0, "message", "success", "questionList", list);
        });
        shop.route("appLoginController/checkQuestionByAppUser", r -> {
            if (questionUser == null) {
                return obj("errorCode", 1, "message", "请先输入用户名");
            }
            Map<String, String> answers = new HashMap<>();
            for (JsonElement e : new JsonParser().parse(r.param("json")).getAsJsonArray()) {
                answers.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("answer").getAsString().trim());
            }
            for (JsonElement e : ShopServer.list(questionUser, "questions")) {
                JsonObject q = e.getAsJsonObject();
                if (!q.get("answer").getAsString().equals(answers.get(q.get("questionId").getAsString()))) {
                    return obj("errorCode", 1, "message", "密保答案错误");
                }
            }
            questionsPassed = true;
            return obj("errorCode", 0, "message", "验证成功");
        });
        shop.route("appLoginController/submitPwdByQuestionByAppUser", r -> {
            if (questionUser == null || !questionsPassed) {
                return obj("errorCode", 1, "message", "请先回答密保问题");
            }
            String error = passwordError(r.param("password1"), r.param("password2"));
            if (error != null) {
                return obj("errorCode", 1, "message", error);
            }
            setPassword(questionUser, r.param("password1"));
            questionUser = null;
            questionsPassed = false;
            return obj("errorCode", 0, "message", "密码重置成功");
        });

        // Recovery by email: the mail carries a one-time link to reset the password.
        shop.route("appLoginController/findPasswordByEmailByAppUser", r -> {
            String email = decode(r.param("email"));
            JsonObject user = null;
            for (JsonObject u : shop.users.values()) {
                // Only an activated email (emailStatus 1, see SafeRoutes) recovers the account.
                if (!email.isEmpty() && email.equalsIgnoreCase(u.get("email").getAsString())
                        && u.has("emailStatus") && u.get("emailStatus").getAsInt() == 1) {
                    user = u;
                }
            }
            if (user == null) {
                return obj("errorCode", 1, "message", "该邮箱未绑定账号");
            }
            String key = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            user.addProperty("emailResetKey", key);
            shop.mails.add(new String[]{email, user.get("nickName").getAsString() + "，您好：请点击链接重置登录密码 "
                    + shop.url() + "/resetPwdByEmail?key=" + key});
            return obj("errorCode", 0, "message", "邮件已发送");
        });

        // Phone binding of a third-party account (known by its oid, else by its openId).
        shop.route("appRegisterController/sendCode_boundPhoneByAppUser", r -> {
            JsonObject account = thirdAccount(r.param("oid"), r.param("openId"));
            String phone = decode(r.param("phone"));
            if (account == null) {
                return obj("errorCode", 1, "message", "账号不存在");
            }
            if (account.has("ygfUserCode")) {
                return obj("errorCode", 1, "message", "该账号已绑定手机号");
            }
            if (!isPhone(phone)) {
                return obj("errorCode", 1, "message", "手机号格式不正确");
            }
            JsonObject user = byPhone(phone);
            if (user != null && user.has("oid")) {
                return obj("errorCode", 1, "message", "该手机号已绑定其他账号");
            }
            sendCode("bind", phone);
            // 5: the phone has an account, the code binds to it; 6: a new account, a password is needed.
            return user != null ? obj("errorCode", 5, "message", "验证码已发送")
                    : obj("errorCode", 6, "message", "该手机号未注册，请设置登录密码");
        });
        shop.route("appRegisterController/regist_mobile_otherByAppUser", r -> {
            JsonObject account = thirdAccount(r.param("oid"), "");
            String phone = decode(r.param("phoneNum"));
            if (account == null || account.has("ygfUserCode")) {
                return obj("errorCode", 1, "message", account == null ? "账号不存在" : "该账号已绑定手机号");
            }
            if (!checkCode("bind", phone, r.param("code"))) {
                return obj("errorCode", 1, "message", "验证码错误");
            }
            JsonObject user = byPhone(phone);
            JsonObject answer = obj("errorCode", 0, "message", "绑定成功");
            if (user == null) {
                String error = passwordError(r.param("password1"), r.param("password2"));
                if (error != null) {
                    return obj("errorCode", 1, "message", error);
                }
                user = newUser(phone, r.param("password1"), account.get("nickName").getAsString());
                user.addProperty("device", r.param("device"));
                JsonObject gift = shop.data.getAsJsonObject("registGift");
                answer.add("registGiftData", obj("picUrl", shop.pic(gift.get("picUrl").getAsString())));
            }
            user.addProperty("oid", account.get("oid").getAsString());
            user.addProperty("resource", r.param("resource").isEmpty() ? account.get("resource").getAsString() : r.param("resource"));
            account.addProperty("ygfUserCode", user.get("ygfUserCode").getAsString());
            answer.addProperty("sid", user.get("ygfUserCode").getAsString());
            answer.add("userMessage", UserRoutes.userMessage(shop, user));
            return answer;
        });
    }

    /** The text that AppUtils.encodeWithRandomPadding encoded: its 4 + 4 random digits dropped. */
    static String decode(String padded) {
        try {
            String text = new String(Base64.getDecoder().decode(padded.trim()), StandardCharsets.UTF_8);
            return text.length() < 8 ? "" : text.substring(4, text.length() - 4);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** The user whose phone or user name this is, or null. */
    private JsonObject byName(String name) {
        for (JsonObject user : shop.users.values()) {
            if (!name.isEmpty() && (name.equals(user.get("phoneNo").getAsString()) || name.equals(user.get("userName").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject user : shop.users.values()) {
            if (!phone.isEmpty() && phone.equals(user.get("phoneNo").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private JsonObject thirdAccount(String oid, String openId) {
        for (JsonElement e : shop.array("thirdAccounts")) {
            JsonObject account = e.getAsJsonObject();
            if ((!oid.isEmpty() && oid.equals(account.get("oid").getAsString()))
                    || (!openId.isEmpty() && openId.equals(account.get("openId").getAsString()))) {
                return account;
            }
        }
        return null;
    }

    /** Records a new 6-digit code for the phone (the SMS the server would send) and returns it. */
    private String sendCode(String purpose, String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(purpose + ":" + phone, code);
        shop.sms.add(new String[]{phone, code});
        return code;
    }

    /** Whether the code is the last one sent to the phone for the purpose; a right code is used up. */
    private boolean checkCode(String purpose, String phone, String code) {
        boolean right = code.trim().equals(codes.get(purpose + ":" + phone));
        if (right) {
            codes.remove(purpose + ":" + phone);
        }
        return right;
    }

    /** Why two md5 passwords can't be set, or null. */
    private static String passwordError(String password1, String password2) throws Exception {
        if (password1.isEmpty() || password1.equals(md5(""))) {
            return "密码不能为空";
        }
        return password1.equals(password2) ? null : "两次密码不一致";
    }

    /** A new password ends the sessions that the old one opened: the user gets a new token. */
    private void setPassword(JsonObject user, String md5) {
        user.addProperty("password", md5);
        user.addProperty("userToken", token(user.get("ygfUserCode").getAsString()));
    }

    private String token(String sid) {
        return "T" + sid.substring(1) + "-" + (1000 + random.nextInt(9000));
    }

    private JsonObject newUser(String phone, String md5Password, String nickName) {
        int id = 0;
        for (JsonObject user : shop.users.values()) {
            id = Math.max(id, user.get("ygfUserId").getAsInt());
        }
        id++;
        String sid = "U" + (10000 + id);
        JsonObject user = obj("ygfUserId", id, "ygfUserCode", sid, "userToken", token(sid), "phoneNo", phone,
                "userName", phone, "password", md5Password, "nickName", nickName, "picUrl", "", "sex", 0, "email", "",
                "userExp", 0, "ygMoney", 0.0, "userPoints", 0, "isQuestion", 0);
        shop.users.put(sid, user);
        return user;
    }
}
