/*
 * Part of the shop server stand-in (see ShopServer): the user's profile (picture, nickname, sex,
 * birthday, email state), kept in the user's fields, and the app's update: the newest version
 * (the data's "appVersion") and its file, served under /download/ with its length so a download
 * can show its progress.
 */
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import static shop.ShopServer.obj;
import static shop.SafeRoutes.account;
import static shop.SafeRoutes.notLoggedIn;
import static shop.SafeRoutes.number;
import static shop.SafeRoutes.text;

final class ProfileRoutes {

    private static final String[] SEXES = {"男", "女", "保密"};

    static void register(ShopServer shop) {
        shop.route("appUserController/toSetPersonalByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            return obj("errorCode", 0, "message", "success", "userMessage", obj("picUrl", shop.pic(text(user, "picUrl")),
                    "nickName", text(user, "nickName"), "email", text(user, "email"), "emailStatus", number(user, "emailStatus"),
                    "sex", number(user, "sex"), "birthday", text(user, "birthday"), "phoneNo", text(user, "phoneNo")));
        });
        shop.route("appUserController/toSetPicUrlByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(r.param("imageData"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            boolean jpeg = image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
            boolean png = image.length > 4 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
            if (!jpeg && !png) {
                return obj("errorCode", 1, "message", "图片格式错误");
            }
            int uploads = number(user, "picUploads") + 1;
            user.addProperty("picUploads", uploads);
            user.addProperty("picUrl", "/img/head-" + text(user, "ygfUserCode") + "-" + uploads + (jpeg ? ".jpg" : ".png"));
            return obj("errorCode", 0, "message", "头像修改成功", "picUrl", shop.pic(text(user, "picUrl")));
        });
        shop.route("appUserController/toSetNickNameByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            // The app sends the name URL-encoded and decodes what it shows, so it is kept as sent.
            String nickName = r.param("nickName").trim();
            String plain = URLDecoder.decode(nickName, "UTF-8").trim();
            if (plain.isEmpty() || plain.equals("null") || plain.equals("undefined")) {
                return obj("errorCode", 1, "message", "此昵称不可用");
            }
            if (plain.length() > 20) {
                return obj("errorCode", 1, "message", "昵称不可超过20个字");
            }
            user.addProperty("nickName", nickName);
            return obj("errorCode", 0, "message", "昵称修改成功", "nickName", nickName);
        });
        shop.route("appUserController/toSetSexByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            // Sent as the label the user chose (男, 女, 保密), kept as 1, 2, 3.
            int sex = java.util.Arrays.asList(SEXES).indexOf(r.param("sex").trim()) + 1;
            if (sex == 0) {
                return obj("errorCode", 1, "message", "性别错误");
            }
            user.addProperty("sex", sex);
            return obj("errorCode", 0, "message", "性别修改成功");
        });
        shop.route("appUserController/toSetBirthByAppUser", r -> {
            JsonObject user = account(shop, r);
            if (user == null) {
                return notLoggedIn(shop, r);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            String birth = r.param("birth");
            Date date;
            try {
                date = birth.matches("\\d{4}-\\d{2}-\\d{2}") ? format.parse(birth) : null;
            } catch (ParseException e) {
                date = null;
            }
            if (date == null || date.after(new Date())) {
                return obj("errorCode", 1, "message", "生日格式错误");
            }
            user.addProperty("birthday", birth);
            return obj("errorCode", 0, "message", "生日修改成功");
        });
        shop.route("appIndexController/getVersion", r -> {
            JsonObject entity = new JsonObject();
            for (Map.Entry<String, JsonElement> e : shop.data.getAsJsonObject("appVersion").entrySet()) {
                entity.add(e.getKey(), e.getValue());
            }
            entity.addProperty("downloadUrl", shop.url() + "/download/" + text(entity, "name"));
            entity.remove("size");
            return obj("errorCode", 0, "message", "success", "ygfAppEntity", entity);
        });
        // The update file: the newest version's file, of the size the data gives, with its length.
        shop.files("download/", exchange -> {
            JsonObject version = shop.data.getAsJsonObject("appVersion");
            String name = exchange.getRequestURI().getPath().substring("/download/".length());
            byte[] file = name.equals(text(version, "name")) ? apk(version) : null;
            exchange.getResponseHeaders().add("Content-Type", file != null ? "application/vnd.android.package-archive" : "text/plain");
            exchange.sendResponseHeaders(file != null ? 200 : 404, file != null ? file.length : -1);
            OutputStream out = exchange.getResponseBody();
            if (file != null) {
                out.write(file);
            }
            out.close();
        });
    }

    /** The bytes of a version's file: a zip header, then filler that depends on the version. */
    static byte[] apk(JsonObject version) {
        byte[] file = new byte[number(version, "size")];
        int seed = number(version, "versionCode");
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 31 + seed);
        }
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, file, 0, Math.min(4, file.length));
        return file;
    }
}
