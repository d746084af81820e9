/*
 * Drives a forced-update dialog through four states: prompt, downloading with progress, finished
 * and ready to install, and failed. The Builder creates the dialog once and keeps its title,
 * content, progress and button views. setState() then switches which of these views are shown, and
 * does the work in a Runnable handed to AppUtils.postToMainThread. create() always resets the
 * dialog to the prompt state. setState() must only be called after create(), because it uses the
 * cached views and dialog.
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;

public class EnforceUpdateDialog extends Dialog {

    public EnforceUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public EnforceUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public void updateProgress(int progress) {

    }

    public static class Builder {

        private Context context;
        /**
         * Cached, so repeated create() calls return the same dialog instead of inflating a new
         * one.
         */
        private EnforceUpdateDialog mDialog;
        private String title;
        private String content;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveListener;
        private TextView mTvTitle;
        private TextView mTvContent;
        private ProgressBar mProgressBar;
        private TextView mTvUpdate;
        private LinearLayout mLlProgress;
        private TextView mTvProgress;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }


        public EnforceUpdateDialog create() {
            // Only the first call builds and wires the views; later calls just reset the state.
            if (mDialog == null) {
                mDialog = new EnforceUpdateDialog(context, R.style.dialog);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_enforce, null);
                mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The title view id comes from the view module's R class, while the other ids come
                // from the app's R.
                mTvTitle = view.findViewById(com.dravozo.ygapp.yugongfang.view.R.id.tv_name);
                mTvContent = view.findViewById(R.id.tv_content);
                mTvUpdate = view.findViewById(R.id.tv_update);
                mProgressBar = view.findViewById(R.id.progressBar);
                mTvProgress = view.findViewById(R.id.tv_progress);
                mLlProgress = view.findViewById(R.id.ll_progress);
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
                if (!TextUtils.isEmpty(content)) {
                    mTvContent.setText(content);
                }
                // The button gets the download listener only when both the text and the listener
                // are set. State 3 later replaces this handler.
                if (!TextUtils.isEmpty(positiveButtonText) && positiveListener != null) {
                    mTvUpdate.setText(positiveButtonText);
                    mTvUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }

            // State 1 overwrites the title and button text set above with fixed prompt texts, and
            // it rewrites the content with the same value.
            setState(1, 0, null);
            return mDialog;
        }

        /**
         * state picks the layout: 1 is the prompt, 2 is downloading, 3 is downloaded and 4 is
         * failed; any other value changes nothing. progress goes to the bar and to a label with a
         * percent sign, so 42 shows as 42%. Only state 3 uses positiveListener.
         */
        public void setState(int state, final int progress, final DialogInterface.OnClickListener positiveListener) {

            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // State 1 re-enables the button and shows the content again, but it does not
                    // reset a text colour set by state 2 or 3.
                    if (state == 1) {
                        mTvTitle.setText("检测到新版本");
                        mTvContent.setText(content);
                        mTvContent.setVisibility(View.VISIBLE);
                        mLlProgress.setVisibility(View.GONE);
                        mTvUpdate.setVisibility(View.VISIBLE);
                        mTvUpdate.setText("立即下载");
                        mTvUpdate.setEnabled(true);
                    } else if (state == 2) {
                        mTvTitle.setText("正在下载...");
                        mTvContent.setVisibility(View.GONE);
                        mLlProgress.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(progress);
                        mTvProgress.setText(progress + "%");
                        // The button stays disabled while downloading, so taps are ignored until
                        // state 3 enables it again.
                        mTvUpdate.setEnabled(false);
                        mTvUpdate.setTextColor(AppUtils.getColorById(R.color.sup));
                        mTvUpdate.setText("请勿关闭应用");
                    } else if (state == 3) {
                        mTvTitle.setText("下载完成,请点击安装");
                        mTvContent.setVisibility(View.GONE);
                        mLlProgress.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(progress);
                        mTvProgress.setText(progress + "%");
                        mTvUpdate.setEnabled(true);
                        mTvUpdate.setTextColor(AppUtils.getColorById(R.color.pale_red));
                        mTvUpdate.setText("立即安装");
                        // Replaces the button's handler with one that calls this call's listener
                        // after a null check, so a tap now goes to the install callback instead of
                        // the download one.
                        mTvUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (positiveListener != null) {
                                    positiveListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            }
                        });
                    } else if (state == 4) {
                        // On failure the dialog is dismissed and a toast is shown. The views keep
                        // their last state until a later create() resets them to state 1.
                        mDialog.dismiss();
                        ToastUtils.showToast("网络异常，下载失败");
                    }
                }
            });
        }
    }
}
