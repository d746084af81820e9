/*
 * Builds a cancelable loading dialog. The static factory inflates the loading layout, starts the
 * loading animation on its image, and places the layout's dialog_view frame into a NetDialog
 * themed with loading_dialog. Callers only need to show and dismiss the returned dialog.
 */
package com.dravozo.ygapp.yugongfang.view.netdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravozo.ygapp.yugongfang.R;

/**
 * 自定义LoadingDialog
 */

public class NetDialog extends Dialog {

    /**
     * Set only by the one-argument constructor; the themed constructor used by the factory leaves
     * it null.
     */
    private Context context = null;

    public NetDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NetDialog(Context context, int theme) {
        super(context, theme);
    }

    public static NetDialog createLoadingDialog(Context context) {
    // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        // 获取整个布局
        FrameLayout layout = view.findViewById(R.id.dialog_view);
        // 获取图片
        ImageView loadingImageView = view.findViewById(R.id.loading);

        // 给动画设置
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        loadingImageView.startAnimation(animation);

        // 创建自定义样式Dialog
        NetDialog loadingDialog = new NetDialog(context, R.style.loading_dialog);

        // 设置是否可以取消
        loadingDialog.setCancelable(true);
        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        // Returned unshown; since it is cancelable, the back key dismisses it.
        return loadingDialog;
    }
}
