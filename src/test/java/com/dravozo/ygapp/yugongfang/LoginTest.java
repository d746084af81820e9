/*
 * Robolectric tests for the account screens: registration, login, the recovery paths (phone code,
 * security questions, email), binding a phone to an account that holds only an oid, and the end of
 * a session the server no longer accepts. Each test walks the screens as a user would and uses
 * follow and returnResult to move between activities. It then checks the server's user records,
 * the sms and mails lists, the values saved through AppUtils and the HttpConfig fields. The
 * helpers at the end read codes, find users and click views, and they idle after every click so
 * that queued work has run before the next check.
 */
package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravozo.ygapp.api.okhttp.HttpConfig;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.FindActivity;
import com.dravozo.ygapp.yugongfang.activity.FindByEmailActivity;
import com.dravozo.ygapp.yugongfang.activity.FindByQuestActivity;
import com.dravozo.ygapp.yugongfang.activity.FindByQuestionActivity;
import com.dravozo.ygapp.yugongfang.activity.FindNoQuestionActivity;
import com.dravozo.ygapp.yugongfang.activity.FindSendEmailActivity;
import com.dravozo.ygapp.yugongfang.activity.ForgetPswActivity;
import com.dravozo.ygapp.yugongfang.activity.NoUserActivity;
import com.dravozo.ygapp.yugongfang.activity.ResetPswActivity;
import com.dravozo.ygapp.yugongfang.activity.ResetPswByQuestionActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.activity.login.PrivacyProtocolActivity;
import com.dravozo.ygapp.yugongfang.activity.login.RegistActivity;
import com.dravozo.ygapp.yugongfang.activity.login.RegisterProtocolActivity;
import com.dravozo.ygapp.yugongfang.event.ToggleState;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Register, login, password recovery, third-party sign-in with phone binding and session expiry, against the shop stand-in. */
public class LoginTest extends AppTestCase {

    @Test
    public void registerFromMeTab() {
        HomeActivity home = startApp();
        View me = meTab(home);
        click(me, R.id.loginoOrRegist);
        LoginActivity login = follow(home, LoginActivity.class);
        click(login, R.id.tv_regist);
        RegistActivity regist = follow(login, RegistActivity.class);

        TextView protocol = regist.findViewById(R.id.tv_protocol);
        // The protocol text holds two clickable spans: the first opens the register protocol and
        // the second the privacy protocol.
        ClickableSpan[] spans = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        spans[0].onClick(protocol);
        RegisterProtocolActivity registerProtocol = follow(regist, RegisterProtocolActivity.class);
        assertEquals("注册协议", text(registerProtocol, R.id.tv_name));
        click(registerProtocol, R.id.iv_back);
        assertTrue(registerProtocol.isFinishing());
        spans[1].onClick(protocol);
        assertEquals("隐私协议", text(follow(regist, PrivacyProtocolActivity.class), R.id.tv_name));

        // sendRegisterCode returns the code the server really sent, so the registration passes the
        // server's check.
        String code = sendRegisterCode(regist, "13900000009");
        type(regist, R.id.et_check_code, code);
        type(regist, R.id.et_psw, "abcd1234");
        type(regist, R.id.et_sure_psw, "abcd1234");
        type(regist, R.id.et_invitation, "U10001");
        click(regist, R.id.checkbox);
        click(regist, R.id.btn_regist);
        // The screen finishes only after the server has accepted the registration.
        waitUntil(regist::isFinishing);

        JsonObject user = userByPhone("13900000009");
        // The server stores the md5 of the password, so the comparison uses AppUtils.md5 of the
        // same text.
        assertEquals(AppUtils.md5("abcd1234"), user.get("password").getAsString());
        assertEquals("U10001", user.get("inviter").getAsString());
        assertEquals(user.get("ygfUserCode").getAsString(), AppUtils.getString("sid", ""));
        assertEquals(user.get("userToken").getAsString(), AppUtils.getString("userToken", ""));
        // The result code is checked before returnResult hands it back to the login screen, which
        // then finishes as after a login.
        assertEquals(0x6F, Shadows.shadowOf(regist).getResultCode());
        returnResult(regist, login);
        // The new account is logged in, as after a login.
        waitUntil(login::isFinishing);
        assertEquals(user.get("ygfUserCode").getAsString(), HttpConfig.SID);
        // The default nickname ends with the phone's last four digits: 0009 for 13900000009.
        waitUntil(() -> "用户0009".equals(text(me, R.id.nickName)));
    }

    @Test
    public void registerChecks() {
        // Built alone, so that no home screen is involved in the checks.
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_phone, "13800000001");
        click(regist, R.id.send_check_code);
        // This phone already belongs to a user, so the code request is refused by the server.
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // Each step below fixes the field the previous toast named and breaks the next one.
        // Reordering the steps would change which toast appears first.
        String code = sendRegisterCode(regist, "13900000004");
        // Changing the phone after the code was sent makes the phone differ from the one that was
        // verified.
        type(regist, R.id.et_phone, "13900000003");
        assertToastAfterRegister(regist, "验证手机号码与注册手机号码不一致");
        type(regist, R.id.et_phone, "13900000004");
        type(regist, R.id.et_check_code, "1");
        assertToastAfterRegister(regist, "验证码错误");
        type(regist, R.id.et_check_code, code);
        type(regist, R.id.et_psw, "abc123");
        assertToastAfterRegister(regist, "密码需为8-16位");
        type(regist, R.id.et_psw, "abcd12345");
        type(regist, R.id.et_sure_psw, "abcd12346");
        assertToastAfterRegister(regist, "两次密码不一致");
        type(regist, R.id.et_sure_psw, "abcd12345");
        assertToastAfterRegister(regist, "需要同意青禾集用户协议");
        // No check let an account through: the shop still has its two users.
        assertEquals(2, shop.users.size());
    }

    @Test
    public void loginFromMeTab() {
        HomeActivity home = startApp();
        View me = meTab(home);
        click(me, R.id.loginoOrRegist);
        LoginActivity login = follow(home, LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_psw, "12345678");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("U10001", AppUtils.getString("sid", ""));
        assertEquals("T10001", AppUtils.getString("userToken", ""));
        assertEquals("U10001", HttpConfig.SID);
        assertEquals("T10001", HttpConfig.USER_TOKEN);
        // After the login the card status is requested exactly once.
        waitUntil(() -> shop.requests("charity/cardStatus") == 1);
        waitUntil(() -> "小禾".equals(text(me, R.id.nickName)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_noLogin).getVisibility());
    }

    @Test
    public void loginChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("用户名不可为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // A wrong password twice gives the server's message; the next one offers to reset it.
        type(login, R.id.et_psw, "wrongpass1");
        // Two toasts already came from the empty-field checks, so the i-th wrong password is the
        // (i+2)-th toast.
        for (int i = 1; i <= 2; i++) {
            click(login, R.id.btn_login);
            int toasts = i + 2;
            waitUntil(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        }
        // The third wrong attempt shows a dialog instead of a toast, and its button leads to
        // FindActivity.
        click(login, R.id.btn_login);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog(), "好的");
        follow(login, FindActivity.class);

        type(login, R.id.et_phone, "13900000008");
        click(login, R.id.btn_login);
        // An unknown phone is sent to NoUserActivity with the typed phone, and no sid is saved.
        waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        NoUserActivity noUser = follow(login, NoUserActivity.class);
        assertEquals("13900000008", noUser.getIntent().getStringExtra("userName"));
        assertEquals("", AppUtils.getString("sid", ""));
    }

    @Test
    public void unknownUserRegistersAndIsLoggedIn() {
        HomeActivity home = startApp();
        View me = meTab(home);
        click(me, R.id.loginoOrRegist);
        LoginActivity login = follow(home, LoginActivity.class);
        type(login, R.id.et_phone, "13900000007");
        type(login, R.id.et_psw, "newuser77");
        click(login, R.id.btn_login);
        waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        NoUserActivity noUser = follow(login, NoUserActivity.class);
        assertEquals("没有注册过哦！", text(noUser, R.id.noUserName));
        click(noUser, R.id.regist_new);
        RegistActivity regist = follow(noUser, RegistActivity.class);

        type(regist, R.id.et_check_code, sendRegisterCode(regist, "13900000007"));
        type(regist, R.id.et_psw, "newuser77");
        type(regist, R.id.et_sure_psw, "newuser77");
        click(regist, R.id.checkbox);
        click(regist, R.id.btn_regist);
        waitUntil(regist::isFinishing);
        // The results go back one screen at a time, from registration to NoUserActivity to the
        // login, which then logs the new user in.
        returnResult(regist, noUser);
        assertTrue(noUser.isFinishing());
        returnResult(noUser, login);
        waitUntil(login::isFinishing);

        String sid = userByPhone("13900000007").get("ygfUserCode").getAsString();
        assertEquals(sid, AppUtils.getString("sid", ""));
        assertEquals(sid, HttpConfig.SID);
        waitUntil(() -> "用户0007".equals(text(me, R.id.nickName)));
    }

    @Test
    public void recoverByPhoneThenLogIn() {
        HomeActivity home = startApp();
        click(meTab(home), R.id.loginoOrRegist);
        LoginActivity login = follow(home, LoginActivity.class);
        click(login, R.id.tv_findPsw);
        FindActivity find = follow(login, FindActivity.class);
        type(find, R.id.userName, "13800000001");
        click(find, R.id.send_check_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the newest one the server sent to this phone.
        type(find, R.id.et_check_code, lastCode("13800000001"));
        click(find, R.id.tv_next);
        waitUntil(() -> Shadows.shadowOf(find).peekNextStartedActivity() != null);
        ResetPswActivity reset = follow(find, ResetPswActivity.class);
        type(reset, R.id.et_psw, "newpass88");
        type(reset, R.id.et_psw2, "newpass88");
        click(reset, R.id.tv_next);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // Each screen hands its result to the one below it until the login finishes.
        returnResult(reset, find);
        returnResult(find, login);
        waitUntil(login::isFinishing);

        JsonObject user = shop.users.get("U10001");
        assertEquals(AppUtils.md5("newpass88"), user.get("password").getAsString());
        assertEquals("U10001", AppUtils.getString("sid", ""));
        // The new password ended the old sessions: the login saved the new token.
        assertNotEquals("T10001", user.get("userToken").getAsString());
        assertEquals(user.get("userToken").getAsString(), AppUtils.getString("userToken", ""));
    }

    @Test
    public void recoverBySecurityQuestionsThenLogIn() {
        // Gives U10002 three questions, so the recovery path leads to the question screen.
        giveQuestions("U10002");
        HomeActivity home = startApp();
        click(meTab(home), R.id.loginoOrRegist);
        LoginActivity login = follow(home, LoginActivity.class);
        click(login, R.id.tv_findPsw);
        FindActivity find = follow(login, FindActivity.class);
        click(find, R.id.other_check_type);
        ForgetPswActivity forget = follow(find, ForgetPswActivity.class);
        // The phone path is hidden on ForgetPswActivity in this flow.
        assertEquals(View.GONE, forget.findViewById(R.id.findByPhone).getVisibility());
        click(forget, R.id.findByPswReason);
        FindByQuestActivity quest = follow(forget, FindByQuestActivity.class);
        type(quest, R.id.userName, "13800000002");
        click(quest, R.id.tv_next);
        waitUntil(() -> Shadows.shadowOf(quest).peekNextStartedActivity() != null);
        FindByQuestionActivity questions = follow(quest, FindByQuestionActivity.class);
        // The questions arrive from the server, so the test waits for the third one before reading
        // them.
        waitUntil(() -> text(questions, R.id.question_third).length() > 0);
        assertEquals("您母亲的姓名是？", text(questions, R.id.question_one));
        assertEquals("我的小狗叫什么？", text(questions, R.id.question_third));
        type(questions, R.id.answer1, "李梅");
        type(questions, R.id.answer2, "实验小学");
        type(questions, R.id.answer3, "豆豆");
        click(questions, R.id.commit);
        waitUntil(() -> Shadows.shadowOf(questions).peekNextStartedActivity() != null);
        ResetPswByQuestionActivity reset = follow(questions, ResetPswByQuestionActivity.class);
        type(reset, R.id.et_psw, "answer888");
        click(reset, R.id.isShowPsw);
        // The show-password toggle switches the field to HideReturnsTransformationMethod, so the
        // text is shown in plain form.
        assertTrue(((EditText) reset.findViewById(R.id.et_psw)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        type(reset, R.id.et_psw2, "answer888");
        click(reset, R.id.tv_next);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // Five results passed down the chain bring control back to the login.
        returnResult(reset, questions);
        returnResult(questions, quest);
        returnResult(quest, forget);
        returnResult(forget, find);
        returnResult(find, login);
        waitUntil(login::isFinishing);

        assertEquals(AppUtils.md5("answer888"), shop.users.get("U10002").get("password").getAsString());
        assertEquals("U10002", AppUtils.getString("sid", ""));
    }

    @Test
    public void answersCommittedWhileTheQuestionsFailedToLoadAreRefused() {
        // With the server stopped the questions never load, and committing the answers is refused
        // with the network error toast.
        shop.stop();
        FindByQuestionActivity questions = Robolectric.buildActivity(FindByQuestionActivity.class,
                new Intent().putExtra("userName", "13800000002")).setup().get();
        settle();
        type(questions, R.id.answer1, "李梅");
        type(questions, R.id.answer2, "实验小学");
        type(questions, R.id.answer3, "豆豆");
        click(questions, R.id.commit);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoverByEmailWithoutQuestions() {
        HomeActivity home = startApp();
        click(meTab(home), R.id.loginoOrRegist);
        LoginActivity login = follow(home, LoginActivity.class);
        click(login, R.id.tv_findPsw);
        FindActivity find = follow(login, FindActivity.class);
        click(find, R.id.other_check_type);
        ForgetPswActivity forget = follow(find, ForgetPswActivity.class);
        click(forget, R.id.findByPswReason);
        FindByQuestActivity quest = follow(forget, FindByQuestActivity.class);
        // U10001 has no questions, so the same path leads to FindNoQuestionActivity and on to
        // email recovery.
        type(quest, R.id.userName, "13800000001");
        click(quest, R.id.tv_next);
        waitUntil(() -> Shadows.shadowOf(quest).peekNextStartedActivity() != null);
        FindNoQuestionActivity noQuestion = follow(quest, FindNoQuestionActivity.class);
        click(noQuestion, R.id.findByEmail);
        FindByEmailActivity byEmail = follow(noQuestion, FindByEmailActivity.class);
        type(byEmail, R.id.userName, "xiaohe@shop.test");
        click(byEmail, R.id.tv_next);
        waitUntil(() -> Shadows.shadowOf(byEmail).peekNextStartedActivity() != null);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        FindSendEmailActivity send = follow(byEmail, FindSendEmailActivity.class);
        // The address is shown masked, keeping only its first and last letter before the domain.
        assertEquals("请点击发送，您的邮箱x****e@shop.test将会收到一封激活邮件", text(send, R.id.email));
        click(send, R.id.send_email);
        // Two mails are sent in all; the check reads the second one, which must carry the user's
        // emailResetKey.
        waitUntil(() -> shop.mails.size() == 2);

        String[] mail = shop.mails.get(1);
        assertEquals("xiaohe@shop.test", mail[0]);
        assertTrue(mail[1], mail[1].contains(shop.users.get("U10001").get("emailResetKey").getAsString()));
    }

    @Test
    public void recoveryChecks() {
        giveQuestions("U10002");
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        type(find, R.id.userName, "123");
        click(find, R.id.send_check_code);
        assertEquals("手机号不符合规则", ShadowToast.getTextOfLatestToast());
        type(find, R.id.userName, "13900000005");
        click(find, R.id.send_check_code);
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.userName, "13800000001");
        click(find, R.id.send_check_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is chosen to differ from the one sent, whatever that was, so the server
        // must answer with the wrong-code toast.
        type(find, R.id.et_check_code, "000000".equals(lastCode("13800000001")) ? "111111" : "000000");
        click(find, R.id.tv_next);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Without a checked code the server refuses the reset; the screen's own checks come first.
        ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class,
                new Intent().putExtra("phone", "13800000002")).setup().get();
        type(reset, R.id.et_psw, "short");
        click(reset, R.id.tv_next);
        assertEquals("密码需为8-16位", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_psw, "longenough1");
        type(reset, R.id.et_psw2, "longenough2");
        click(reset, R.id.tv_next);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_psw2, "longenough1");
        click(reset, R.id.tv_next);
        waitUntil(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));

        FindByQuestActivity quest = Robolectric.buildActivity(FindByQuestActivity.class).setup().get();
        type(quest, R.id.userName, "13900000005");
        click(quest, R.id.tv_next);
        waitUntil(() -> "用户名不存在".equals(ShadowToast.getTextOfLatestToast()));
        FindByQuestionActivity questions = Robolectric.buildActivity(FindByQuestionActivity.class,
                new Intent().putExtra("userName", "13800000002")).setup().get();
        waitUntil(() -> text(questions, R.id.question_third).length() > 0);
        type(questions, R.id.answer1, "李梅");
        type(questions, R.id.answer2, "实验小学");
        type(questions, R.id.answer3, "花花");
        click(questions, R.id.commit);
        waitUntil(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused steps changed U10002's password.
        assertEquals(AppUtils.md5("12345678"), shop.users.get("U10002").get("password").getAsString());
    }

    @Test
    public void thirdPartySignInIsRefusedAndPhoneBinds() {
        HomeActivity home = startApp();
        View me = meTab(home);
        click(me, R.id.loginoOrRegist);
        LoginActivity login = follow(home, LoginActivity.class);
        click(login, R.id.weiChatLogin);
        // The weiChatLogin refusal is local, while the zhifubao button first asks the server for
        // auth info, hence the wait and the request count.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        click(login, R.id.zhifubao);
        waitUntil(() -> "授权失败authCode:null".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shop.requests("appLoginController/getAliAuthInfoByAppUser"));
        assertEquals("", AppUtils.getString("openId", ""));
        click(login, R.id.iv_back);

        // An account that a third-party sign-in left with its oid only is bound to a phone.
        AppUtils.saveString("oid", "O20001");
        click(me, R.id.msg);
        assertEquals("账户未绑定", ShadowToast.getTextOfLatestToast());
        BindPhoneActivity bind = follow(home, BindPhoneActivity.class);
        type(bind, R.id.userName, "13900000006");
        click(bind, R.id.send_check_code);
        // For an unregistered phone the bind screen shows fl, the password fields, in addition to
        // the code field.
        waitUntil(() -> "该手机号未注册，请设置登录密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.fl).getVisibility());
        type(bind, R.id.et_check_code, lastCode("13900000006"));
        type(bind, R.id.et_psw, "bindpass6");
        type(bind, R.id.et_psw2, "bindpass6");
        click(bind, R.id.tv_next);
        waitUntil(bind::isFinishing);

        JsonObject user = userByPhone("13900000006");
        assertEquals("O20001", user.get("oid").getAsString());
        assertEquals("微信用户", user.get("nickName").getAsString());
        assertEquals(AppUtils.md5("bindpass6"), user.get("password").getAsString());
        assertEquals(user.get("ygfUserCode").getAsString(), AppUtils.getString("sid", ""));
        // Binding ends with a dialog left showing.
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        // The bound account is logged in, as after a login.
        assertEquals(user.get("ygfUserCode").getAsString(), HttpConfig.SID);
        waitUntil(() -> shop.requests("charity/cardStatus") == 1);
        waitUntil(() -> "微信用户".equals(text(me, R.id.nickName)));
    }

    @Test
    public void expiredSessionOpensLogin() {
        loginAs("U10001");
        // The password was changed on another device: the stored token is no longer the user's.
        shop.users.get("U10001").addProperty("userToken", "T10001-new");
        HomeActivity home = startApp();
        meTab(home);
        // Both saved values are cleared, and LoginActivity is started from the application
        // context, not from an activity.
        waitUntil(() -> AppUtils.getString("sid", "").isEmpty() && AppUtils.getString("userToken", "").isEmpty());
        waitUntil(() -> "密码已在其他端修改，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), nextStartedByApp().getComponent().getClassName());

        // A session the server no longer knows (10001) ends the same way.
        AppUtils.saveString("sid", "U19999");
        AppUtils.saveString("userToken", "T19999");
        EventBus.getDefault().post(new ToggleState(true));
        waitUntil(() -> AppUtils.getString("sid", "").isEmpty() && AppUtils.getString("userToken", "").isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStartedByApp().getComponent().getClassName());
    }

    /** The next activity started from the application context, once it is started. */
    private Intent nextStartedByApp() {
        // Waits until a start exists, then takes it off the queue, so each call returns a
        // different start.
        waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the phone, asks for a register code and returns the one the server sent. */
    private String sendRegisterCode(RegistActivity regist, String phone) {
        type(regist, R.id.et_phone, phone);
        click(regist, R.id.send_check_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return lastCode(phone);
    }

    /**
     * Asserts without waiting, so only checks that give their toast during the click can use it.
     */
    private void assertToastAfterRegister(RegistActivity regist, String toast) {
        click(regist, R.id.btn_regist);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Three questions with their answers, as account security stores them. */
    private void giveQuestions(String sid) {
        // isQuestion set to 1 marks the user as having questions; the third entry has isSelf 1.
        JsonObject user = shop.users.get(sid);
        user.add("questions", new JsonParser().parse("[{\"questionId\":1,\"isSelf\":0,\"question\":\"您母亲的姓名是？\",\"answer\":\"李梅\"},"
                + "{\"questionId\":2,\"isSelf\":0,\"question\":\"您就读的小学名称是？\",\"answer\":\"实验小学\"},"
                + "{\"questionId\":0,\"isSelf\":1,\"question\":\"我的小狗叫什么？\",\"answer\":\"豆豆\"}]"));
        user.addProperty("isQuestion", 1);
    }

    /**
     * Searches shop.sms from the newest entry back and returns the code of the first entry for the
     * phone; each entry holds the phone at index 0 and the code at index 1.
     */
    private String lastCode(String phone) {
        for (int i = shop.sms.size() - 1; i >= 0; i--) {
            if (shop.sms.get(i)[0].equals(phone)) {
                return shop.sms.get(i)[1];
            }
        }
        throw new AssertionError("no code sent to " + phone);
    }

    /**
     * Throws instead of returning null, so a missing user fails the test with its phone in the
     * message.
     */
    private JsonObject userByPhone(String phone) {
        for (JsonObject user : shop.users.values()) {
            if (user.get("phoneNo").getAsString().equals(phone)) {
                return user;
            }
        }
        throw new AssertionError("no user " + phone);
    }

    /**
     * Selects the fourth tab, idles so MeFragment is attached, and returns its view.
     */
    private View meTab(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private void click(View root, int id) {
        // Idling after each click lets the work the click queued run before the next step.
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text; no idle, so nothing queued by the change has run yet.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole dialog window for a view with the exact text and fails the test when
     * there is none.
     */
    private void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares the text's characters, so styled or spanned text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
}
