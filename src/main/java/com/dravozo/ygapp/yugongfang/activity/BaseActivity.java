/*
 * Base class for the app's screens. On create, it asks for sticky immersive mode with the
 * navigation bar hidden on KitKat and later, then sets a white status bar color through
 * StatusBarCompat. It also offers a network-error toast that is posted to the main thread, a
 * lazily created loading dialog, and forwarding of resume, pause and touch events to Bugtags.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.bugtags.library.Bugtags;
import com.githang.statusbar.StatusBarCompat;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.DravozoApp;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.netdialog.NetDialog;

/**
 * 主要放一些公共操作
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Created on the first showLoading call and set back to null by hideLoading, so the next
     * showLoading builds a new dialog.
     */
    NetDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 沉浸模式，隐藏导航栏
            );
        }

        StatusBarCompat.setStatusBarColor(BaseActivity.this, AppUtils.getColorById(R.color.white), true);
    }


    //网络错误时显示
    public void showNetError() {
        //主线程执行
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(DravozoApp.appContext.getResources().getString(R.string.error_net));
            }
        });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = NetDialog.createLoadingDialog(this);
        }
        // The dialog is not shown while the activity is finishing, so no dialog window is opened
        // for a screen that is going away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
            // The reference is cleared even when dismiss was skipped because the activity was
            // finishing.
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to Bugtags before normal dispatch, and the result of super is
        // returned unchanged.
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }
}
