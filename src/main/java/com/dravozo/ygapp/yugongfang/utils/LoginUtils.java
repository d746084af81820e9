/*
 * Two login helpers: a gate that opens the login screen when no user is logged in, and a dialog
 * showing a registration gift picture whose dismissal finishes the calling Activity.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.bean.RegistGiftData;

public class LoginUtils {

    /**
     * 已登录返回 true，否则打开登录页并返回 false
     */
    public static boolean checkLogin(Context context) {
        // A false return means the login screen has already been launched, so the caller should
        // stop its action.
        if (UserUtils.isLoggedIn()) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * 显示注册红包图片，点击关闭。关闭后结束 activity，resultCode 不为 -1 时先 setResult(resultCode)
     */
    public static void showGiftDialog(RegistGiftData gift, final Activity activity, final int resultCode) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The dialog is four fifths of the screen wide and its height follows the ratio, e.g. a
        // 1080 px screen gives 864 wide and a ratio of 0.8 makes it 1080 tall; a ratio of 0 or
        // less gives a square.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        int height = gift.getRatio() > 0 ? (int) (width / gift.getRatio()) : width;
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(width, height));
        Glide.with(activity).load(gift.getPicUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // Tapping the image, touching outside and pressing back all end here, so the activity
        // finishes whenever the dialog goes away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (resultCode != -1) {
                    activity.setResult(resultCode);
                }
                activity.finish();
            }
        });
        dialog.show();
    }
}
