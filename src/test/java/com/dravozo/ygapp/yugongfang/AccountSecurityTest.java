/*
 * Robolectric tests that walk the account-security screens, reached from the home screen's fourth
 * tab through settings, against the in-process shop server. The tests read and change that
 * server's users, sms and mails directly. Each test opens the overview with openSecurity, moves
 * between screens with follow or next, fills fields with type, and checks toasts, texts and the
 * stored user JSON. When a flow ends, returnResult is applied pair by pair from the last screen
 * back to the overview, so each screen's result reaches its opener. Server answers are awaited
 * with waitUntil; client-side validation toasts are asserted at once.
 */
package com.dravozo.ygapp.yugongfang;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.AccountSecurityActivity;
import com.dravozo.ygapp.yugongfang.activity.ChangeLoginPswByPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.ChangeLoginPswNextActivity;
import com.dravozo.ygapp.yugongfang.activity.ChangePswActivity;
import com.dravozo.ygapp.yugongfang.activity.SettingActivity;
import com.dravozo.ygapp.yugongfang.activity.UserInfoActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.BindEmailActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.BindEmailSendActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.CertificationActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.CertificationSecActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.CertificationThirdActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.ChangeEmailModeActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.ChangeLoginPswByQuestionActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.ChangeNewPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.ChangePhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.EmailByPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.EmialByQuestionActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.PayPswByPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SetPayPswActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SetQuestionSecActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SetQuestionThirdActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SureSetPayPswActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SureSetQuestionActivity;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.nicespinner.NiceSpinner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import shop.ShopServer;

import static com.dravozo.ygapp.yugongfang.UserCenterTest.clickText;
import static com.dravozo.ygapp.yugongfang.UserCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings → account security and every flow it opens, driven from HomeActivity against the shop stand-in. */
@Config(qualifiers = "w360dp-h2400dp")
public class AccountSecurityTest extends AppTestCase {

    /**
     * Each row holds an id, a question and its answer. Id "0" is the custom question, which
     * setQuestions stores with isSelf 1, and answer() types the third column of each row in order.
     */
    private static final String[][] QUESTIONS = {{"1", "您母亲的姓名是？", "王芳"}, {"2", "您就读的小学名称是？", "实验小学"}, {"0", "我的小名？", "禾禾"}};

    /**
     * U10001 starts without a pay password or questions and with a masked email. U10002 gets a
     * pay-password hash and questions in shop.users before its screen opens, so the same rows show
     * the opposite labels and the question row hides.
     */
    @Test
    public void overviewShowsPhonePayPasswordEmailAndQuestionState() {
        AccountSecurityActivity safe = openSecurity("U10001");
        assertEquals("账号安全", text(safe, R.id.tv_name));
        assertEquals("138****0001", text(safe, R.id.tv_phone));
        assertEquals("启动支付密码", text(safe, R.id.tv_payPsw));
        assertEquals("未设置", text(safe, R.id.payPsw));
        assertEquals("修改邮箱", text(safe, R.id.tv_email));
        assertEquals("x****e@shop.test", text(safe, R.id.bind_email));
        assertEquals(View.VISIBLE, safe.findViewById(R.id.rl_QuestionAuthentication).getVisibility());
        assertEquals(View.GONE, safe.findViewById(R.id.rl_RealnameAuthentication).getVisibility());

        JsonObject other = shop.users.get("U10002");
        other.addProperty("payPassword", AppUtils.md5("135790"));
        setQuestions(other);
        AccountSecurityActivity safe2 = openSecurity("U10002");
        assertEquals("修改支付密码", text(safe2, R.id.tv_payPsw));
        assertEquals("", text(safe2, R.id.payPsw));
        assertEquals("绑定邮箱", text(safe2, R.id.tv_email));
        assertEquals("未绑定", text(safe2, R.id.bind_email));
        assertEquals(View.GONE, safe2.findViewById(R.id.rl_QuestionAuthentication).getVisibility());
    }

    /**
     * Replacing userToken on the server after the first visit leaves the app holding a stale
     * token. Reopening the overview must still end with zltv hidden.
     */
    @Test
    public void overviewStopsLoadingWhenThePasswordWasChangedElsewhere() {
        openSecurity("U10001");
        shop.users.get("U10001").addProperty("userToken", "changed-elsewhere");
        lastSettings.findViewById(R.id.rl_account_security).performClick();
        AccountSecurityActivity safe = follow(lastSettings, AccountSecurityActivity.class);
        settle();
        assertEquals(View.GONE, safe.findViewById(R.id.zltv).getVisibility());
    }

    @Test
    public void loginPasswordIsChangedWithAnSmsCode() {
        JsonObject user = shop.users.get("U10001");
        AccountSecurityActivity safe = openSecurity("U10001");
        safe.findViewById(R.id.rl_changeLoginPsw).performClick();
        ChangeLoginPswByPhoneActivity byPhone = follow(safe, ChangeLoginPswByPhoneActivity.class);
        assertEquals("修改登录密码", text(byPhone, R.id.tv_name));
        assertEquals("138****0001", text(byPhone, R.id.replacePhone));
        // sendCode also asserts that the SMS went to the account's own number.
        String code = sendCode(byPhone, "13800000001");

        // Picks a code that surely differs from the real one: zeros, or ones if the real code is
        // all zeros.
        type(byPhone, R.id.et_check_code, "000000".equals(code) ? "111111" : "000000");
        byPhone.findViewById(R.id.tv_sure).performClick();
        // Only the server rejects a wrong code, so this toast is awaited. The match and length
        // checks further down are local and are asserted immediately.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(byPhone, R.id.et_check_code, code);
        byPhone.findViewById(R.id.tv_sure).performClick();
        ChangeLoginPswNextActivity next = next(byPhone, ChangeLoginPswNextActivity.class);

        EditText password = next.findViewById(R.id.et_psw);
        password.setText("newpass123");
        // Each click on isShowPsw swaps between the hiding and showing transformation methods.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        next.findViewById(R.id.isShowPsw).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        next.findViewById(R.id.isShowPsw).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Both entries are 10 characters long, so only the mismatch rule can trigger. The next
        // pair matches at 6 characters to hit the length rule.
        type(next, R.id.et_psw2, "newpass124");
        next.findViewById(R.id.tv_next).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        password.setText("short1");
        type(next, R.id.et_psw2, "short1");
        next.findViewById(R.id.tv_next).performClick();
        assertEquals("密码需为8-16位", ShadowToast.getTextOfLatestToast());

        password.setText("newpass123");
        type(next, R.id.et_psw2, "newpass123");
        next.findViewById(R.id.tv_next).performClick();
        waitUntil(next::isFinishing);
        // The server stores the MD5 of the new password, not the password itself.
        assertEquals(AppUtils.md5("newpass123"), user.get("password").getAsString());
        // The server ends other sessions with a new token, which the app keeps.
        assertFalse("T10001".equals(user.get("userToken").getAsString()));
        assertEquals(user.get("userToken").getAsString(), AppUtils.getString("userToken", ""));
        // Results go back one hop at a time from the newest screen; the success toast appears only
        // once the overview receives its result.
        returnResult(next, byPhone);
        returnResult(byPhone, safe);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginPasswordIsChangedByAnsweringTheQuestions() {
        JsonObject user = shop.users.get("U10001");
        setQuestions(user);
        AccountSecurityActivity safe = openSecurity("U10001");
        safe.findViewById(R.id.rl_changeLoginPsw).performClick();
        ChangeLoginPswByPhoneActivity byPhone = follow(safe, ChangeLoginPswByPhoneActivity.class);
        byPhone.findViewById(R.id.other_check_type).performClick();
        ChangePswActivity choose = follow(byPhone, ChangePswActivity.class);
        choose.findViewById(R.id.rl_checkByQuestion).performClick();
        ChangeLoginPswByQuestionActivity questions = next(choose, ChangeLoginPswByQuestionActivity.class);
        assertEquals("您母亲的姓名是？", text(questions, R.id.question_one));
        assertEquals("我的小名？", text(questions, R.id.question_third));

        type(questions, R.id.answer1, "王芳");
        type(questions, R.id.answer2, "实验小学");
        questions.findViewById(R.id.commit).performClick();
        // An empty third answer is refused locally, before any request.
        assertEquals("答案不可为空", ShadowToast.getTextOfLatestToast());
        type(questions, R.id.answer3, "小禾");
        questions.findViewById(R.id.commit).performClick();
        // A wrong answer is caught only by the server, so the toast is awaited.
        waitUntil(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
        type(questions, R.id.answer3, "禾禾");
        questions.findViewById(R.id.commit).performClick();
        ChangeLoginPswNextActivity next = next(questions, ChangeLoginPswNextActivity.class);

        type(next, R.id.et_psw, "by-question-1");
        type(next, R.id.et_psw2, "by-question-1");
        next.findViewById(R.id.tv_next).performClick();
        waitUntil(next::isFinishing);
        assertEquals(AppUtils.md5("by-question-1"), user.get("password").getAsString());
        returnResult(next, questions);
        returnResult(questions, choose);
        returnResult(choose, byPhone);
        returnResult(byPhone, safe);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneIsChangedAfterAnSmsCodeToTheOldAndTheNewNumber() {
        JsonObject user = shop.users.get("U10001");
        AccountSecurityActivity safe = openSecurity("U10001");
        safe.findViewById(R.id.rl_changePhone).performClick();
        ChangeLoginPswByPhoneActivity byPhone = follow(safe, ChangeLoginPswByPhoneActivity.class);
        assertEquals("修改手机号码", text(byPhone, R.id.tv_name));
        type(byPhone, R.id.et_check_code, sendCode(byPhone, "13800000001"));
        byPhone.findViewById(R.id.tv_sure).performClick();
        ChangeNewPhoneActivity newPhone = next(byPhone, ChangeNewPhoneActivity.class);

        // A number of another account is refused.
        type(newPhone, R.id.new_phone, "13800000002");
        newPhone.findViewById(R.id.send_check_code).performClick();
        // The server refuses a number that already belongs to another account, so the toast is
        // awaited.
        waitUntil(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        type(newPhone, R.id.new_phone, "13900000009");
        String code = sendCode(newPhone, "13900000009");
        type(newPhone, R.id.et_check_code, code);
        newPhone.findViewById(R.id.tv_sure).performClick();
        waitUntil(newPhone::isFinishing);
        assertEquals("13900000009", user.get("phoneNo").getAsString());
        returnResult(newPhone, byPhone);
        returnResult(byPhone, safe);
        assertEquals("手机号换绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("139****0009", text(safe, R.id.tv_phone));
    }

    @Test
    public void phoneChangeByQuestionsGoesThroughTheQuestionScreen() {
        JsonObject user = shop.users.get("U10001");
        setQuestions(user);
        AccountSecurityActivity safe = openSecurity("U10001");
        safe.findViewById(R.id.rl_changePhone).performClick();
        ChangeLoginPswByPhoneActivity byPhone = follow(safe, ChangeLoginPswByPhoneActivity.class);
        byPhone.findViewById(R.id.other_check_type).performClick();
        ChangePhoneActivity choose = follow(byPhone, ChangePhoneActivity.class);
        assertEquals(View.GONE, choose.findViewById(R.id.rl_checkByPhone).getVisibility());
        choose.findViewById(R.id.rl_checkByQuestion).performClick();
        ChangeLoginPswByQuestionActivity questions = next(choose, ChangeLoginPswByQuestionActivity.class);
        assertEquals("修改手机号码", text(questions, R.id.tv_name));
        answer(questions);
        questions.findViewById(R.id.commit).performClick();
        ChangeNewPhoneActivity newPhone = next(questions, ChangeNewPhoneActivity.class);
        type(newPhone, R.id.new_phone, "13700000007");
        type(newPhone, R.id.et_check_code, sendCode(newPhone, "13700000007"));
        newPhone.findViewById(R.id.tv_sure).performClick();
        waitUntil(newPhone::isFinishing);
        assertEquals("13700000007", user.get("phoneNo").getAsString());
        returnResult(newPhone, questions);
        returnResult(questions, choose);
        returnResult(choose, byPhone);
        returnResult(byPhone, safe);
        assertEquals("137****0007", text(safe, R.id.tv_phone));
    }

    @Test
    public void payPasswordIsSetAfterAnSmsCodeAndItsRulesAreToasted() {
        JsonObject user = shop.users.get("U10001");
        AccountSecurityActivity safe = openSecurity("U10001");
        safe.findViewById(R.id.rl_changePayPsw).performClick();
        PayPswByPhoneActivity byPhone = follow(safe, PayPswByPhoneActivity.class);
        assertEquals("启用支付密码", text(byPhone, R.id.tv_name));
        type(byPhone, R.id.et_check_code, sendCode(byPhone, "13800000001"));
        byPhone.findViewById(R.id.tv_sure).performClick();
        SetPayPswActivity set = next(byPhone, SetPayPswActivity.class);

        String[][] refused = {{"12345", "密码必须为6位数字"}, {"888888", "支付密码不可以为相同数字"}, {"123456", "支付密码不可以为连续数字"},
                {"654321", "支付密码不可以为连续数字"}};
        for (String[] r : refused) {
            type(set, R.id.passwordInputView, r[0]);
            set.findViewById(R.id.tv_next).performClick();
            assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
        }
        type(set, R.id.passwordInputView, "135790");
        set.findViewById(R.id.tv_next).performClick();
        // follow rather than next, because the first entry is checked locally and no server answer
        // is awaited.
        SureSetPayPswActivity sure = follow(set, SureSetPayPswActivity.class);
        type(sure, R.id.passwordInputView, "135791");
        sure.findViewById(R.id.tv_next).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(sure, R.id.passwordInputView, "135790");
        sure.findViewById(R.id.tv_next).performClick();
        waitUntil(sure::isFinishing);
        // Stored as MD5, like the login password.
        assertEquals(AppUtils.md5("135790"), user.get("payPassword").getAsString());
        returnResult(sure, set);
        returnResult(set, byPhone);
        returnResult(byPhone, safe);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void securityQuestionsAreSetAfterAnSmsCodeAndConfirmed() throws Exception {
        JsonObject user = shop.users.get("U10001");
        AccountSecurityActivity safe = openSecurity("U10001");
        safe.findViewById(R.id.rl_QuestionAuthentication).performClick();
        SetQuestionSecActivity sec = follow(safe, SetQuestionSecActivity.class);
        assertEquals("138****0001", text(sec, R.id.replacePhone));
        type(sec, R.id.et_check_code, sendCode(sec, "13800000001"));
        sec.findViewById(R.id.tv_sure).performClick();
        SetQuestionThirdActivity third = next(sec, SetQuestionThirdActivity.class);
        // The spinners show their placeholder texts only once loading is done, so the test waits
        // for the first one.
        waitUntil(() -> text(third, R.id.niceSpinner).equals("设置密保问题1"));
        assertEquals("设置密保问题3", text(third, R.id.niceSpinner3));

        choose(third, R.id.niceSpinner, "您母亲的姓名是？");
        choose(third, R.id.niceSpinner2, "您就读的小学名称是？");
        choose(third, R.id.niceSpinner3, "自定义密保问题");
        type(third, R.id.myQuestion3, "您就读的小学名称是？");
        type(third, R.id.answer1, "王芳");
        type(third, R.id.answer2, "实验小学");
        type(third, R.id.answer3, "禾禾");
        // With all three questions chosen and all answers typed, commit must be enabled.
        assertTrue(third.findViewById(R.id.commit).isEnabled());
        third.findViewById(R.id.commit).performClick();
        assertEquals("密保问题不可重复", ShadowToast.getTextOfLatestToast());
        type(third, R.id.myQuestion3, "我的小名？");
        third.findViewById(R.id.commit).performClick();
        SureSetQuestionActivity sure = next(third, SureSetQuestionActivity.class);
        // The confirmation lists them the other way round.
        assertEquals("我的小名？", text(sure, R.id.question_one));
        assertEquals("您母亲的姓名是？", text(sure, R.id.question_third));

        type(sure, R.id.answer1, "禾禾");
        type(sure, R.id.answer2, "实验小学");
        // Only the third answer differs from the first entry, so only the confirmation comparison
        // can fail.
        type(sure, R.id.answer3, "王");
        sure.findViewById(R.id.commit).performClick();
        assertEquals("两次提交的密保不一致", ShadowToast.getTextOfLatestToast());
        type(sure, R.id.answer3, "王芳");
        sure.findViewById(R.id.commit).performClick();
        // Success shows a dialog rather than a toast. The test waits until the dialog's view tree
        // contains the text, then taps its confirm button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密保设置成功"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(1, user.get("isQuestion").getAsInt());
        JsonArray stored = user.getAsJsonArray("questions");
        // The custom question is the third stored entry and is flagged isSelf 1.
        assertEquals("我的小名？", stored.get(2).getAsJsonObject().get("question").getAsString());
        assertEquals(1, stored.get(2).getAsJsonObject().get("isSelf").getAsInt());
        returnResult(sure, third);
        returnResult(third, sec);
        returnResult(sec, safe);
        assertEquals("密保设置完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailIsBoundAndItsStateShowsInOverviewAndProfile() {
        JsonObject user = shop.users.get("U10002");
        AccountSecurityActivity safe = openSecurity("U10002");
        safe.findViewById(R.id.rl_changeEmail).performClick();
        BindEmailActivity bind = follow(safe, BindEmailActivity.class);
        assertEquals("绑定邮箱", text(bind, R.id.tv_name));
        type(bind, R.id.et_email, "amu@shop");
        bind.findViewById(R.id.tv_next).performClick();
        // The incomplete address is refused by the screen itself, before any request.
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        idle();
        type(bind, R.id.et_email, "amu@shop.test");
        bind.findViewById(R.id.tv_next).performClick();
        BindEmailSendActivity sent = next(bind, BindEmailSendActivity.class);
        // The shown address is masked, keeping only the first and last characters of the part
        // before the @.
        assertEquals("邮箱验证已发送至：a*u@shop.test，请在24小时内进行邮箱验证", text(sent, R.id.email));
        // Each shop.mails entry starts with its recipient. The resend below adds a second entry.
        assertEquals("amu@shop.test", shop.mails.get(0)[0]);
        sent.findViewById(R.id.reSend).performClick();
        waitUntil(() -> shop.mails.size() == 2);
        sent.findViewById(R.id.completeAndBack).performClick();
        returnResult(sent, bind);
        returnResult(bind, safe);
        assertEquals("amu@shop.test", user.get("email").getAsString());

        // Reopening shows the not-activated marker on the overview, and also in the profile screen
        // reached from the same settings screen.
        assertEquals("a*u@shop.test(未激活)", text(openSecurity("U10002"), R.id.bind_email));
        SettingActivity settings = lastSettings;
        settings.findViewById(R.id.rl_userInfo).performClick();
        UserInfoActivity info = follow(settings, UserInfoActivity.class);
        waitUntil(() -> info.findViewById(R.id.fl).getVisibility() == View.VISIBLE);
        assertEquals("a*u@shop.test(未激活)", text(info, R.id.tv_email));
    }

    @Test
    public void changingAnActiveEmailNeedsTheSmsCodeOrTheQuestions() {
        JsonObject user = shop.users.get("U10001");
        setQuestions(user);
        AccountSecurityActivity safe = openSecurity("U10001");
        safe.findViewById(R.id.rl_changeEmail).performClick();
        EmailByPhoneActivity byPhone = follow(safe, EmailByPhoneActivity.class);
        type(byPhone, R.id.et_check_code, sendCode(byPhone, "13800000001"));
        byPhone.findViewById(R.id.tv_sure).performClick();
        BindEmailActivity bind = next(byPhone, BindEmailActivity.class);
        assertEquals("修改邮箱", text(bind, R.id.tv_name));
        type(bind, R.id.et_email, "he.new@shop.test");
        bind.findViewById(R.id.tv_next).performClick();
        BindEmailSendActivity sent = next(bind, BindEmailSendActivity.class);
        assertEquals("he.new@shop.test", user.get("email").getAsString());
        assertEquals(0, user.get("emailStatus").getAsInt());

        // Once active, a new address needs the check again: here through the questions.
        user.addProperty("emailStatus", 1);
        // emailStatus is set back to 1, so the row asks for a check again; this time the check
        // goes through the questions.
        safe.findViewById(R.id.rl_changeEmail).performClick();
        EmailByPhoneActivity byPhone2 = follow(safe, EmailByPhoneActivity.class);
        byPhone2.findViewById(R.id.other_check_type).performClick();
        ChangeEmailModeActivity mode = follow(byPhone2, ChangeEmailModeActivity.class);
        mode.findViewById(R.id.rl_checkByQuestion).performClick();
        EmialByQuestionActivity questions = next(mode, EmialByQuestionActivity.class);
        answer(questions);
        questions.findViewById(R.id.commit).performClick();
        BindEmailActivity bind2 = next(questions, BindEmailActivity.class);
        type(bind2, R.id.et_email, "he.third@shop.test");
        bind2.findViewById(R.id.tv_next).performClick();
        next(bind2, BindEmailSendActivity.class);
        // The last mail goes to the address just entered.
        assertEquals("he.third@shop.test", shop.mails.get(shop.mails.size() - 1)[0]);

        // Without a check the server refuses a new address for an active email.
        user.addProperty("emailStatus", 1);
        // Opening BindEmailActivity directly with emailType 1 skips both checks. The server
        // answers with a toast and keeps the address from the previous step.
        BindEmailActivity unchecked = org.robolectric.Robolectric.buildActivity(BindEmailActivity.class,
                new android.content.Intent().putExtra("emailType", 1)).setup().get();
        type(unchecked, R.id.et_email, "other@shop.test");
        unchecked.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> "请先验证身份".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("he.third@shop.test", user.get("email").getAsString());
    }

    @Test
    public void realNameScreensOpenInTurn() {
        AccountSecurityActivity safe = openSecurity("U10001");
        // The row is hidden on the overview; its screens still open one after the other.
        safe.findViewById(R.id.rl_RealnameAuthentication).performClick();
        // The certification screens open one another with tv_next. follow is used because no
        // server answer is awaited between them.
        CertificationActivity first = follow(safe, CertificationActivity.class);
        assertEquals("实名认证", text(first, R.id.tv_name));
        first.findViewById(R.id.tv_next).performClick();
        CertificationSecActivity second = follow(first, CertificationSecActivity.class);
        second.findViewById(R.id.tv_next).performClick();
        follow(second, CertificationThirdActivity.class);
    }

    // ---- helpers ----

    /** The settings screen that the last openSecurity went through. */
    private SettingActivity lastSettings;

    /**
     * Logs in, selects tab index 3 and takes the view of the visible MeFragment; such a fragment
     * must exist, otherwise me stays null. It records the settings screen in lastSettings for
     * tests that reopen the overview or other settings rows. It returns only after fl becomes
     * visible on the overview.
     */
    private AccountSecurityActivity openSecurity(String sid) {
        loginAs(sid);
        HomeActivity home = startApp();
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        idle();
        View me = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.isVisible()) {
                me = f.getView();
            }
        }
        me.findViewById(R.id.setting).performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        lastSettings = settings;
        settings.findViewById(R.id.rl_account_security).performClick();
        AccountSecurityActivity safe = follow(settings, AccountSecurityActivity.class);
        waitUntil(() -> safe.findViewById(R.id.fl).getVisibility() == View.VISIBLE);
        return safe;
    }

    /** Taps "get code" and returns the code that the server sent to the phone. */
    private String sendCode(Activity screen, String phone) {
        // Counts messages before tapping, so only a new SMS satisfies the wait. The last entry
        // holds the recipient at index 0 and the code at index 1.
        int before = shop.sms.size();
        screen.findViewById(R.id.send_check_code).performClick();
        waitUntil(() -> shop.sms.size() > before);
        String[] sms = shop.sms.get(shop.sms.size() - 1);
        assertEquals(phone, sms[0]);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return sms[1];
    }

    /** Waits until the screen has opened the next one after the server's answer, and opens it. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike a plain follow, waits until the screen has started another activity, which these
        // screens do only after a server response.
        waitUntil(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    /**
     * Sets the text directly, without key events; text watchers still fire.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void answer(Activity questions) {
        type(questions, R.id.answer1, QUESTIONS[0][2]);
        type(questions, R.id.answer2, QUESTIONS[1][2]);
        type(questions, R.id.answer3, QUESTIONS[2][2]);
    }

    /** The questions as the account-security screens set them. */
    private static void setQuestions(JsonObject user) {
        // Builds the entries with ShopServer.obj key/value pairs and sets isQuestion 1, the same
        // shape the security-question flow stores.
        JsonArray questions = new JsonArray();
        for (String[] q : QUESTIONS) {
            questions.add(ShopServer.obj("questionId", Integer.parseInt(q[0]), "isSelf", q[0].equals("0") ? 1 : 0,
                    "question", q[1], "answer", q[2]));
        }
        user.add("questions", questions);
        user.addProperty("isQuestion", 1);
    }

    /** Opens a NiceSpinner's list and taps the item with this text. */
    private void choose(Activity screen, int id, String item) throws Exception {
        NiceSpinner spinner = screen.findViewById(id);
        spinner.performClick();
        idle();
        // popupWindow is a private NiceSpinner field, read by reflection to reach the list, so
        // renaming it breaks this helper.
        Field field = NiceSpinner.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) field.get(spinner);
        assertTrue(popup.isShowing());
        // Items are matched through String.valueOf, so each item's string form must equal the
        // wanted text. If nothing matches, the test fails with an AssertionError.
        for (int i = 0; i < popup.getListView().getCount(); i++) {
            if (item.equals(String.valueOf(popup.getListView().getItemAtPosition(i)))) {
                popup.getListView().performItemClick(null, i, i);
                idle();
                assertEquals(item, spinner.getText().toString());
                return;
            }
        }
        throw new AssertionError("no " + item);
    }
}
