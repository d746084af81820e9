/*
 * Drives the home tab's scan button end to end under Robolectric. Each test logs in or not, starts
 * the app, taps the button, feeds text to the scanner screen and returns its result to the home
 * screen, then checks which screen the home screen started next. A login code leads to a
 * confirmation screen whose button posts to the shop server, and the tests read the outcome back
 * through shop.data and shop.requests. The helpers scan, tapScan and text carry that sequence, so
 * each test states only the input and the expected screen.
 */
package com.dravozo.ygapp.yugongfang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.ScanCodeActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.fragment.HomeFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.google.gson.JsonObject;
import com.znq.zbarcode.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab's scan button: a login code confirms the web page's login, a goods code opens the goods, anything else is ignored. */
@Config(qualifiers = "w360dp-h2400dp")
public class ScanTest extends AppTestCase {

    /**
     * The JSON a login code carries; the third test passes the same timestamp, noncestr and sign
     * as intent extras without going through the scanner.
     */
    static final String LOGIN_CODE = "{\"code\":\"yugyg\",\"type\":\"1\",\"timestamp\":\"1700000000\",\"noncestr\":\"k3v9q2\",\"sign\":\"6f1c2a9e4b7d8053\"}";

    @Test
    public void scannedLoginCodeConfirmsTheLogin() {
        loginAs("U10001");
        HomeActivity home = startApp();
        ScanCodeActivity confirm = scan(home, LOGIN_CODE, ScanCodeActivity.class);
        assertEquals("扫码登录", text(confirm, R.id.tv_name));
        confirm.findViewById(R.id.tv_login).performClick();
        // Waiting for the screen to finish also waits for the login request to be answered, so the
        // toast read next belongs to that answer.
        waitUntil(confirm::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The shop records the confirmation on the first login code entry, so its user code shows
        // which session confirmed the login.
        JsonObject code = shop.data.getAsJsonArray("loginQrCodes").get(0).getAsJsonObject();
        assertEquals("U10001", code.get("ygfUserCode").getAsString());
    }

    @Test
    public void goodsCodeOpensTheGoodsAndOtherTextIsIgnored() {
        loginAs("U10001");
        HomeActivity home = startApp();
        // The spu field reaches the goods screen as the long extra spuId; -1 is only the default,
        // so a missing extra fails the assert instead of matching.
        assertEquals(3L, scan(home, "{\"code\":\"yugyg\",\"type\":\"2\",\"spu\":\"3\"}", GoodsDetailActivity.class)
                .getIntent().getLongExtra("spuId", -1));
        // Each text fails a different check: one is not JSON, one has another code field, one has
        // an unknown type; the home screen must start nothing for any of them.
        for (String text : new String[]{"https://shop.example/", "{\"code\":\"other\",\"type\":\"2\",\"spu\":\"3\"}", "{\"code\":\"yugyg\",\"type\":\"9\"}"}) {
            scan(home, text, null);
        }
        // Going back from the scanner gives no data.
        tapScan(home);
        CaptureActivity capture = follow(home, CaptureActivity.class);
        capture.finish();
        // A scanner finished without a scan returns no data, yet its result is still handed back
        // to the home screen.
        returnResult(capture, home);
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void usedCodeAsksForARescanAndAnUnknownSessionMayRetry() {
        loginAs("U10001");
        // Giving the first login code to another user makes U10001's confirmation fail in the way
        // a used code does.
        shop.data.getAsJsonArray("loginQrCodes").get(0).getAsJsonObject().addProperty("ygfUserCode", "U10002");
        // Built with the code's fields as extras, skipping the scanner, so only the confirmation
        // screen is exercised.
        ScanCodeActivity confirm = Robolectric.buildActivity(ScanCodeActivity.class, new Intent()
                .putExtra("timestamp", "1700000000").putExtra("noncestr", "k3v9q2").putExtra("sign", "6f1c2a9e4b7d8053")).setup().get();
        TextView login = confirm.findViewById(R.id.tv_login);
        login.performClick();
        // The button is disabled while the request is in flight; its being enabled again signals
        // that the answer arrived.
        assertFalse(login.isEnabled());
        waitUntil(login::isEnabled);
        assertEquals("二维码已失效，请重新扫描", ShadowToast.getTextOfLatestToast());
        assertEquals("重新扫描", login.getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_rescan_desc).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_out_login).getVisibility());
        // In the rescan state the same button opens the scanner instead of sending the login
        // again.
        login.performClick();
        assertEquals(CaptureActivity.class.getName(), Shadows.shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // A session the shop does not know: the button is enabled again.
        AppUtils.saveString("sid", "U19999");
        // Re-created from the same intent, so the login is sent again with the new sid.
        confirm = Robolectric.buildActivity(ScanCodeActivity.class, confirm.getIntent()).setup().get();
        TextView again = confirm.findViewById(R.id.tv_login);
        again.performClick();
        // The button was already enabled before the click, so the count of two signLogin requests
        // (the first screen's and this one's) is what proves this click's request was answered.
        waitUntil(() -> shop.requests("appLoginController/signLogin") == 2 && again.isEnabled());
        // Unlike a success, this failure keeps the screen open for another try.
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void visitorIsSentToLogin() {
        HomeActivity home = startApp();
        tapScan(home);
        // With no login the scanner is never opened; the toast comes first, then the login screen
        // is started.
        assertEquals("账户未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scans the text with the scanner that the scan button opens; the screen it leads to, or none. */
    private <T extends android.app.Activity> T scan(HomeActivity home, String text, Class<T> next) {
        tapScan(home);
        CaptureActivity capture = follow(home, CaptureActivity.class);
        // Delivers the text as if the camera had read it; returnResult then hands the scanner's
        // result back to the home screen.
        capture.deliverScanResult(text);
        returnResult(capture, home);
        if (next == null) {
            // The scanned text is the failure message, so a wrong launch names the input that
            // caused it.
            assertNull(text, Shadows.shadowOf(home).getNextStartedActivity());
            return null;
        }
        return follow(home, next);
    }

    private void tapScan(HomeActivity home) {
        // The scan button is in HomeFragment's view, not the activity's layout, so the attached
        // fragments are searched; with no HomeFragment nothing is clicked.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                f.getView().findViewById(R.id.tv_scan).performClick();
            }
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
