/*
 * Robolectric tests of the account area of the app, each run from the home screen against the
 * local shop server held in the shared shop field. A test seeds the server's JSON (shop.users,
 * shop.data), optionally logs in through loginAs, starts the app and moves to the fourth tab or
 * deeper screens. It then checks started intents, toasts, dialogs and the server's own JSON or
 * request counts. Because network answers arrive asynchronously, checks on them go through
 * waitUntil, idle or settle rather than asserting straight after a tap. Private helpers find views
 * by id or shown text and turn wheel pickers with synthetic taps, and the nested MediaProvider
 * serves the media store for the head-picture tests.
 */
package com.dravozo.ygapp.yugongfang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.dravozo.ygapp.api.okhttp.HttpConfig;
import com.dravozo.ygapp.yugongfang.activity.AfterSaleServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.ChangeNickActivity;
import com.dravozo.ygapp.yugongfang.activity.CollectionActivity;
import com.dravozo.ygapp.yugongfang.activity.CouponsActivity;
import com.dravozo.ygapp.yugongfang.activity.MyAddressActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.SeenActivity;
import com.dravozo.ygapp.yugongfang.activity.SettingActivity;
import com.dravozo.ygapp.yugongfang.activity.UserInfoActivity;
import com.dravozo.ygapp.yugongfang.activity.VipCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.YgbActivity;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.activity.message.MessageActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SignInActivity;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;
import com.dravozo.ygapp.yugongfang.service.UpdateService;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The me tab, the profile, logging out and the update check, driven from HomeActivity against the shop stand-in. */
@Config(qualifiers = "w360dp-h2400dp")
public class UserCenterTest extends AppTestCase {

    /**
     * Four orders with states 1, 1, 2 and 7 are seeded, so the first badge reads 2 and the second
     * reads 1. No order is in state 3, so the third badge is hidden, and the single state-7 order
     * is asserted to count on the last badge.
     */
    @Test
    public void meTabShowsTheAccountAndEachEntryOpensItsScreen() {
        JsonObject user = shop.users.get("U10001");
        for (int state : new int[]{1, 1, 2, 7}) {
            ShopServer.list(user, "orders").add(ShopServer.obj("state", state));
        }
        // A sign-in entry for today, in the same yyyy-MM-dd form, is what makes the signed-in
        // marker visible and the unsigned one gone.
        ShopServer.list(user, "signLog").add(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        loginAs("U10001");
        HomeActivity home = startApp();
        View me = meTab(home);
        // The nickname comes from an asynchronous account request, so the test polls for it before
        // checking the rest of the tab.
        waitUntil(() -> text(me, R.id.nickName).equals("小禾"));
        assertEquals("银牌会员", text(me, R.id.vip_grade));
        assertFalse(shownTexts(me).toString(), shownTexts(me).contains("登录/注册"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.qiandao).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.weiqiandao).getVisibility());
        assertEquals("2", text(me, R.id.num_daifukuan));
        assertEquals("1", text(me, R.id.num_daifahuo));
        assertEquals(View.GONE, me.findViewById(R.id.num_daishouhuo).getVisibility());
        assertEquals("1", text(me, R.id.num_daipingjia));
        assertTrue(shownTexts(me).toString(), shownTexts(me).containsAll(java.util.Arrays.asList("优惠券", "会员中心", "愚公币", "地址管理", "客服", "看过", "收藏")));

        opens(home, me, R.id.setting, SettingActivity.class);
        opens(home, me, R.id.qiandao, SignInActivity.class);
        opens(home, me, R.id.tv_all_order, MyOrderActivity.class);
        // Each order entry must carry a state extra equal to its index plus one: the first entry
        // opens the list with 1 and the last with 4.
        int[] orderEntries = {R.id.ll_daifukuan, R.id.ll_daifahuo, R.id.ll_daishouhuo, R.id.ll_daipingjia};
        for (int i = 0; i < orderEntries.length; i++) {
            assertEquals(i + 1, opens(home, me, orderEntries[i], MyOrderActivity.class).getIntExtra("state", -1));
        }
        opens(home, me, R.id.ll_shouhou, AfterSaleServiceActivity.class);
        opens(home, me, R.id.ll_youhuiquano, CouponsActivity.class);
        opens(home, me, R.id.ll_huiyuan, VipCenterActivity.class);
        opens(home, me, R.id.ll_vip, VipCenterActivity.class);
        opens(home, me, R.id.ll_yugongbi, YgbActivity.class);
        opens(home, me, R.id.ll_dizhiguanli, MyAddressActivity.class);
        opens(home, me, R.id.ll_kefu, CustomerServiceActivity.class);
        opens(home, me, R.id.ll_kanguo, SeenActivity.class);
        opens(home, me, R.id.ll_shoucang, CollectionActivity.class);
        // The message entry also marks every message read on the server.
        opens(home, me, R.id.msg, MessageActivity.class);
        // unread counts messages whose isRead is 0, so this waits until the server has flagged
        // every seeded message as read.
        waitUntil(() -> unread(user) == 0);
    }

    /**
     * No login is done here, so the tab must fall back to its visitor layout once the account
     * request has been answered.
     */
    @Test
    public void visitorEntriesAskForLoginOrPhoneBinding() {
        HomeActivity home = startApp();
        View me = meTab(home);
        // Waiting for at least one account request, then settling, makes sure the visitor layout
        // is the answer to that request and not only the initial layout.
        waitUntil(() -> shop.requests("appUserController/accountByAppUser") > 0);
        settle();
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_noLogin).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.num_daifukuan).getVisibility());
        assertTrue(shownTexts(me).contains("登录/注册"));
        assertFalse(shownTexts(me).toString(), shownTexts(me).contains("签到") || shownTexts(me).contains("未签到"));

        // A logged-in-only entry sends a visitor to the login screen and leaves a toast behind,
        // which the next line reads.
        opens(home, me, R.id.ll_youhuiquano, LoginActivity.class);
        assertEquals("账户未登录", ShadowToast.getTextOfLatestToast());
        opens(home, me, R.id.loginoOrRegist, LoginActivity.class);
        // Settings open for a visitor, but its entries ask for login.
        SettingActivity settings = follow(click(home, me, R.id.setting), SettingActivity.class);
        // The clear-cache row is the one the logout test uses to end a session, and a visitor does
        // not get it.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_clear_cache).getVisibility());
        settings.findViewById(R.id.rl_userInfo).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Signed in through a third party (only an oid): the account still has to be bound to a phone.
        AppUtils.saveString("oid", "wx-openid-1");
        // With an oid stored but no session, the address entry leads to phone binding instead of
        // login.
        Intent bind = opens(home, me, R.id.ll_dizhiguanli, BindPhoneActivity.class);
        assertEquals("账户未绑定", ShadowToast.getTextOfLatestToast());
        // 下一步 before a number is typed asks for one.
        BindPhoneActivity binding = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        // Tapping next with an empty number field must be refused by the format check before
        // anything is sent.
        binding.findViewById(R.id.tv_next).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsTheUsersData() {
        // The birthday is added to the server record before the profile is opened, so it is part
        // of the fetched data.
        shop.users.get("U10001").addProperty("birthday", "1990-05-20");
        UserInfoActivity info = openProfile("U10001");
        assertEquals("个人资料", text(info, R.id.tv_name));
        assertEquals("小禾", text(info, R.id.tv_nick));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("x****e@shop.test", text(info, R.id.tv_email));
        assertEquals("1990-05-20", text(info, R.id.tv_brith));

        // An email that was sent but not yet confirmed, for the other user without a birthday.
        shop.users.get("U10002").addProperty("email", "amu@shop.test");
        UserInfoActivity other = openProfile("U10002");
        assertEquals("阿木", text(other, R.id.tv_nick));
        assertEquals("女", text(other, R.id.tv_sex));
        // A three-letter local part keeps its first and last letters around one asterisk, and the
        // unconfirmed marker is appended after the domain.
        assertEquals("a*u@shop.test(未激活)", text(other, R.id.tv_email));
    }

    @Test
    public void pictureFromTheGalleryIsUploadedAndShown() throws Exception {
        UserInfoActivity info = headImageFrom("从相册选择");
        Intent pick = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 120 by 80 PNG is written so the picture the app reads back can be decoded.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result carries a file Uri, the case where the app must read the picture from a
        // plain path.
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The server names the stored head picture after the user and an upload count, so the
        // first upload for this user gives the name checked here.
        waitUntil(() -> shop.users.get("U10001").get("picUrl").getAsString().equals("/img/head-U10001-1.jpg"));
        // A request for the new picture path shows the screen loaded the uploaded image after the
        // upload.
        waitUntil(() -> shop.requests("img/head-U10001-1.jpg") > 0);
        // The head-picture row must be enabled again once the upload has finished.
        assertTrue(info.findViewById(R.id.rl_headimg).isEnabled());
    }

    @Test
    public void photoFromTheCameraIsUploadedAndShown() throws Exception {
        UserInfoActivity info = headImageFrom("拍照");
        Intent camera = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture target has to belong to the app's own provider authority, since the picture
        // is read back through it.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dravozo.ygapp.yugongfang.provider", output.getAuthority());

        // The camera writes its picture through the app's file provider.
        try (java.io.OutputStream out = info.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result carries no data intent, so the app has to read the picture from the
        // output Uri it chose itself.
        Shadows.shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> shop.users.get("U10001").get("picUrl").getAsString().equals("/img/head-U10001-1.jpg"));
        waitUntil(() -> shop.requests("img/head-U10001-1.jpg") > 0);
    }

    @Test
    public void nicknameIsChangedAndEmptyOrReservedNamesAreRefused() {
        UserInfoActivity info = openProfile("U10001");
        info.findViewById(R.id.rl_nickName).performClick();
        ChangeNickActivity nick = follow(info, ChangeNickActivity.class);
        EditText input = nick.findViewById(R.id.et_nick);
        assertEquals("小禾", input.getText().toString());

        // An empty name and the two reserved words are each refused with a toast; only the empty
        // case has its own message.
        for (String refused : new String[]{"", "null", "undefined"}) {
            input.setText(refused);
            nick.findViewById(R.id.tv_save).performClick();
            assertEquals(refused.isEmpty() ? "昵称不可为空" : "此昵称不可用", ShadowToast.getTextOfLatestToast());
        }
        // After idling, zero nickname requests proves the refused names never left the device.
        idle();
        assertEquals(0, shop.requests("appUserController/toSetNickNameByAppUser"));

        // A name with a space and a plus sign checks that the value reaches the server and comes
        // back unchanged.
        input.setText("禾 苗+1");
        nick.findViewById(R.id.tv_save).performClick();
        waitUntil(nick::isFinishing);
        // The finished nickname screen's result is handed back to the profile so it can update its
        // label.
        returnResult(nick, info);
        assertEquals("禾 苗+1", text(info, R.id.tv_nick));
        // Opening a fresh profile reads the name from the server again, which shows it was stored
        // and not only shown.
        assertEquals("禾 苗+1", text(openProfile("U10001"), R.id.tv_nick));
    }

    @Test
    public void sexAndBirthdayAreChosenWithTheirPickers() {
        UserInfoActivity info = openProfile("U10001");
        JsonObject user = shop.users.get("U10001");

        // The wheel starts at the user's sex: done at once keeps it.
        info.findViewById(R.id.rl_sex).performClick();
        idle();
        // The sex picker is a dialog fragment found by its tag in the profile's fragment manager.
        Dialog sexDialog = ((DialogFragment) fragment(info, "chooseSexFragment")).getDialog();
        sexDialog.findViewById(R.id.tv_complete).performClick();
        waitUntil(() -> !sexDialog.isShowing());
        // Confirming without moving the wheel sends the current value, sex code 1.
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("男", text(info, R.id.tv_sex));

        info.findViewById(R.id.rl_sex).performClick();
        idle();
        Dialog sexDialog2 = ((DialogFragment) fragment(info, "chooseSexFragment")).getDialog();
        // Two rows below the middle is the third choice, which the server stores as sex code 3.
        turn((WheelView) sexDialog2.findViewById(R.id.wheelView), 2);
        sexDialog2.findViewById(R.id.tv_complete).performClick();
        waitUntil(() -> user.get("sex").getAsInt() == 3);
        settle();
        assertEquals("保密", text(info, R.id.tv_sex));
        // Cancelled by a touch outside while the choice is sent, the dialog takes a failed answer quietly.
        info.findViewById(R.id.rl_sex).performClick();
        idle();
        Dialog sexDialog3 = ((DialogFragment) fragment(info, "chooseSexFragment")).getDialog();
        // The sex request is made to throw on the server; the dialog is cancelled before the
        // failed answer arrives, and the label must keep the last stored value.
        leaveBeforeTheAnswer("appUserController/toSetSexByAppUser", r -> {
            throw new IllegalStateException("the user store is down");
        }, () -> sexDialog3.findViewById(R.id.tv_complete).performClick(), () -> {
            sexDialog3.cancel();
            idle();
        });
        assertEquals("保密", text(info, R.id.tv_sex));

        // Birthday: thirty years back from today.
        info.findViewById(R.id.rl_brithday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // The first wheel of the date picker holds the year, and 30 rows above the middle is 30
        // years earlier.
        turn(wheels.get(0), -30);
        clickText(picker.getWindow().getDecorView(), "确定");
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.YEAR, -30);
        // The expected birthday is today's month and day, 30 years back, in the same format the
        // server stores.
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(expected.getTime());
        waitUntil(() -> user.has("birthday"));
        assertEquals(birthday, user.get("birthday").getAsString());
        settle();
        assertEquals(birthday, text(info, R.id.tv_brith));
        // Opened again, the picker stands at the chosen birthday.
        info.findViewById(R.id.rl_brithday).performClick();
        List<WheelView> again = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // The year wheel starts at 1900, so a year Y sits at index Y minus 1900.
        assertEquals(expected.get(Calendar.YEAR) - 1900, again.get(0).getCurrentItem());
    }

    @Test
    public void logoutEndsTheSessionAndTheMeTabShowsTheVisitor() {
        loginAs("U10001");
        HomeActivity home = startApp();
        View me = meTab(home);
        waitUntil(() -> text(me, R.id.nickName).equals("小禾"));
        SettingActivity settings = follow(click(home, me, R.id.setting), SettingActivity.class);
        // The clear-cache row of settings acts as the logout entry and asks for confirmation in a
        // dialog.
        settings.findViewById(R.id.rl_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "好的");
        assertTrue(settings.isFinishing());
        // Logging out must empty both the stored sid and the token as well as the sid the HTTP
        // layer sends.
        assertEquals("", AppUtils.getString("sid", ""));
        assertEquals("", AppUtils.getString("userToken", ""));
        assertEquals("", HttpConfig.SID);
        // Idling lets the tab refresh, so it shows the visitor layout without the former user's
        // name, grade or sign-in marker.
        idle();
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_noLogin).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_login).getVisibility());
        assertTrue(shownTexts(me).contains("登录/注册"));
        assertFalse(shownTexts(me).toString(), shownTexts(me).contains("小禾") || shownTexts(me).contains("银牌会员")
                || shownTexts(me).contains("未签到"));
        opens(home, me, R.id.ll_youhuiquano, LoginActivity.class);
    }

    @Test
    public void updateIsDownloadedByTheServiceAndHandedToTheInstaller() throws Exception {
        loginAs("U10001");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_update).performClick();
        // The check runs a request first, so the test waits for the new-version dialog and then
        // checks its release notes.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownTexts(dialog).toString(), shownTexts(dialog).toString().contains("1. 新增账号安全中心"));
        clickText(dialog, "立即更新");

        // Tapping update starts UpdateService rather than downloading in the screen; the test
        // later runs that service itself with the same intent.
        Intent start = Shadows.shadowOf(settings).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        // The package is kept in the app's own files, where no other app can replace it before it is installed.
        File apk = new File(app.getFilesDir(), "yugongfang-2.1.0.apk");
        // The expected package lives in the app's files directory and is shared through the
        // fileprovider authority.
        Uri content = FileProvider.getUriForFile(app, "com.dravozo.ygapp.yugongfang.fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(content, "application/vnd.android.package-archive");
        // An installer activity is registered for the install intent and package installs are
        // allowed, so the service's hand-off can resolve and start.
        ResolveInfo installer = new ResolveInfo();
        installer.activityInfo = new android.content.pm.ActivityInfo();
        installer.activityInfo.packageName = "com.android.packageinstaller";
        installer.activityInfo.name = "InstallActivity";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(install, installer);
        Shadows.shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        // Flags 0 and start id 1 stand for the first ordinary start of the service.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 is the download notification; its title changing to the finished text
        // marks the end of the download.
        waitUntil(() -> {
            android.app.Notification n = Shadows.shadowOf(notifications).getNotification(1);
            return n != null && "下载完成".equals(n.extras.getString(android.app.Notification.EXTRA_TITLE));
        });
        Intent handed = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(content, handed.getData());
        assertEquals("application/vnd.android.package-archive", handed.getType());
        // The installer needs the read grant to open the content Uri of a file that is private to
        // the app.
        assertTrue((handed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The first four bytes are read and the rest counted one by one, giving the whole file
        // size.
        byte[] head = new byte[4];
        int size;
        try (InputStream in = new java.io.FileInputStream(apk)) {
            assertEquals(4, in.read(head));
            size = 4;
            while (in.read() >= 0) {
                size++;
            }
        }
        // A package is a zip file, so it has to begin with the PK signature, and its size has to
        // match the size the server announced.
        assertEquals("PK", new String(head, 0, 2, "ISO-8859-1"));
        assertEquals(shop.data.getAsJsonObject("appVersion").get("size").getAsInt(), size);
    }

    @Test
    public void updateServiceRestartedBySystemWithoutItsIntentKeepsRunning() {
        // A sticky service that the system restarts after killing the process gets no intent.
        Robolectric.buildService(UpdateService.class).create().get().onStartCommand(null, 0, 2);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(Shadows.shadowOf(notifications).getNotification(1));
    }

    @Test
    public void forcedUpdateShowsItsProgressAndNoNewerVersionSaysSo() {
        JsonObject version = shop.data.getAsJsonObject("appVersion");
        loginAs("U10001");
        SettingActivity settings = openSettings();

        // Version code 200 counts as nothing newer and gives only a toast; 211 with isEnforce 1
        // opens the forced dialog.
        version.addProperty("versionCode", 200);
        settings.findViewById(R.id.rl_update).performClick();
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        version.addProperty("versionCode", 211);
        version.addProperty("isEnforce", 1);
        settings.findViewById(R.id.rl_update).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("检测到新版本"));
        Dialog forced = ShadowDialog.getLatestDialog();
        View dialog = forced.getWindow().getDecorView();
        clickText(dialog, "立即下载");
        // The forced dialog shows progress itself and must reach 100 percent on both the label and
        // the bar before offering install.
        waitUntil(() -> shownTexts(dialog).contains("下载完成,请点击安装"));
        assertEquals("100%", text(dialog, R.id.tv_progress));
        assertEquals(100, ((android.widget.ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        clickText(dialog, "立即安装");
        Intent handed = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        // This path hands over a Uri of the provider authority whose first path segment is files,
        // and the dialog closes after the tap.
        assertEquals("com.dravozo.ygapp.yugongfang.provider", handed.getData().getAuthority());
        assertEquals("files", handed.getData().getPathSegments().get(0));
        assertFalse(forced.isShowing());
    }

    // ---- helpers ----

    private View meTab(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        idle();
        // Several fragments may be attached to the home screen; only the visible MeFragment is the
        // selected fourth tab, otherwise the test fails.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("the me tab is not shown");
    }

    /**
     * Starts the app, taps settings on the fourth tab and passes the home activity to follow to
     * get the settings screen.
     */
    private SettingActivity openSettings() {
        HomeActivity home = startApp();
        return follow(click(home, meTab(home), R.id.setting), SettingActivity.class);
    }

    /**
     * The parameter is passed to loginAs as the user id; the wait on the view with id fl is what
     * the tests treat as the profile having loaded.
     */
    private UserInfoActivity openProfile(String sid) {
        loginAs(sid);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_userInfo).performClick();
        UserInfoActivity info = follow(settings, UserInfoActivity.class);
        waitUntil(() -> info.findViewById(R.id.fl).getVisibility() == View.VISIBLE);
        return info;
    }

    /**
     * Returns the home activity so a call can be fed straight into follow.
     */
    private Activity click(HomeActivity home, View root, int id) {
        root.findViewById(id).performClick();
        return home;
    }

    /** Taps an entry of the me tab and returns the intent of the screen it opened. */
    private Intent opens(HomeActivity home, View me, int id, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call checks only the
        // screen its own tap opened.
        me.findViewById(id).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fails with the tag as message when no fragment with that tag is attached.
     */
    private Fragment fragment(UserInfoActivity info, String tag) {
        Fragment f = info.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f;
    }

    /** Turns a wheel by some rows, as a tap on the row that many places below (or above) the middle does. */
    private static void turn(WheelView wheel, int rows) {
        // One row is 18sp in pixels times 2.2; at a scaled density of 1 that is 39.6 pixels.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()) * 2.2f;
        // Positive rows point below the middle and negative rows above it.
        float y = wheel.getHeight() / 2f + rows * row;
        // A down and an up at the same point 10 ms apart are read by the wheel as a tap on that
        // row.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Collects wheels depth first in child order, so for the date picker the first one in layout
     * is at index 0.
     */
    private static List<WheelView> wheels(View view, List<WheelView> into) {
        if (view instanceof WheelView) {
            into.add((WheelView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** U10001's profile, after tapping the head picture and the dialog's choice of where the new one comes from. */
    private UserInfoActivity headImageFrom(String choice) {
        // The provider is registered under the media store authority so the app's inserts and
        // queries reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The permissions are granted up front so the camera and gallery choices go on without a
        // permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity info = openProfile("U10001");
        info.findViewById(R.id.rl_headimg).performClick();
        idle();
        // The dialog's choice is found by its shown text and tapped.
        clickText(((DialogFragment) fragment(info, "setHeadImgFragment")).getDialog().getWindow().getDecorView(), choice);
        return info;
    }

    /**
     * The failure message lists every text shown under the root, which shows what was on screen
     * instead.
     */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + shownTexts(root), view);
        view.performClick();
    }

    /**
     * Returns the first TextView, depth first, whose whole text equals the given one, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /**
     * Assumes the id exists under the root and belongs to a TextView; otherwise the lookup or the
     * cast throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Only isRead equal to 0 counts as unread; any other value counts as read.
     */
    private static int unread(JsonObject user) {
        int unread = 0;
        for (JsonElement m : user.getAsJsonArray("messages")) {
            unread += m.getAsJsonObject().get("isRead").getAsInt() == 0 ? 1 : 0;
        }
        return unread;
    }

    /** The device's media store, where the profile screen saves the picked picture before reading its path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A file's index in this list is the id appended to the Uri that insert returns.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The name uses the count before adding, so the first insert writes media-0.jpg and
            // returns the table Uri ending in 0.
            File file = new File(getContext().getCacheDir(), "media-" + files.size() + ".jpg");
            files.add(file);
            Uri inserted = Uri.withAppendedPath(uri, String.valueOf(files.size() - 1));
            // Registering a stream supplier makes openOutputStream on the returned Uri write into
            // this file.
            Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(inserted, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return inserted;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            File file = file(uri);
            if (file != null) {
                cursor.addRow(new Object[]{file.getPath()});
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one changed row without storing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The first selection argument is taken as a file path, and 1 is returned only if that
            // file was deleted.
            return args != null && args.length > 0 && new File(args[0]).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * A last segment that is not a number, or an index past the list, throws, and either case
         * gives null.
         */
        private File file(Uri uri) {
            try {
                return files.get(Integer.parseInt(uri.getLastPathSegment()));
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
