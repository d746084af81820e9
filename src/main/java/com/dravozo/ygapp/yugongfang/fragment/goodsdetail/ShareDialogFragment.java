/*
 * Shows a bottom sheet of share targets (QQ, QZone, WeChat, WeChat Moments and Weibo) and shares a
 * web page through ShareSDK to the one tapped. onCreateDialog builds the window, and initViews
 * binds the six clickable views to this fragment and copies the share texts and URLs from the
 * arguments. onClick closes the sheet, then calls shareTo with the chosen platform name. shareTo
 * fills Platform.ShareParams per platform and hands them to ShareSDK with a listener that only
 * logs the outcome.
 */
package com.dravozo.ygapp.yugongfang.fragment.goodsdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dravozo.ygapp.yugongfang.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    private LinearLayout qqLayout;
    private LinearLayout qZoneLayout;
    private LinearLayout wechatLayout;
    private LinearLayout momentsLayout;
    private LinearLayout weiboLayout;
    private TextView cancelView;
    /**
     * These share fields are filled only from the arguments bundle; without one they stay null and
     * are passed to ShareSDK as they are.
     */
    private String shareLogoUrl;
    private String shareDescription;
    private String shareTitle;
    private String shareKind;
    private String shareUrl;
    private String requestUrl;
    private String qqWeiboUrl;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_share_goods);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Wrapping the height makes the sheet only as tall as its layout, unlike a fixed fraction
        // of the screen.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        initViews(dialog);
        return dialog;
    }

    private void initViews(Dialog dialog) {
        qqLayout = dialog.findViewById(R.id.ll_qq);
        qZoneLayout = dialog.findViewById(R.id.ll_qQone);
        wechatLayout = dialog.findViewById(R.id.ll_wechat);
        momentsLayout = dialog.findViewById(R.id.ll_wechat_moments);
        weiboLayout = dialog.findViewById(R.id.ll_weibo);
        cancelView = dialog.findViewById(R.id.tv_cancel);

        // All six views share this fragment's onClick, which tells them apart by view id.
        qqLayout.setOnClickListener(this);
        qZoneLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Bundle keys differ from the field names: "shareLogo" fills shareLogoUrl, "shareDesc"
        // fills shareDescription and "share" fills shareKind.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareLogoUrl = bundle.getString("shareLogo");
            shareDescription = bundle.getString("shareDesc");
            shareTitle = bundle.getString("shareTitle");
            shareKind = bundle.getString("share");
            shareUrl = bundle.getString("shareUrl");
            requestUrl = bundle.getString("requestUrl");
            qqWeiboUrl = bundle.getString("qqWeiboUrl");
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the sheet for every tap, cancel included, before any
        // share screen opens.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_qq:
                shareTo(QQ.NAME);
                break;
            case R.id.ll_qQone:
                shareTo(QZone.NAME);
                break;
            case R.id.ll_wechat:
                shareTo(Wechat.NAME);
                break;
            case R.id.ll_wechat_moments:
                shareTo(WechatMoments.NAME);
                break;
            case R.id.ll_weibo:
                shareTo(SinaWeibo.NAME);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void shareTo(String platform) {
        // Joins shareKind, the UTF-8 form-encoded requestUrl and shareUrl; e.g. a requestUrl of "a
        // b/c" is encoded as "a+b%2Fc" before being placed between the other two parts.
        String shareUrlStr = null;
        try {
            shareUrlStr = shareKind + URLEncoder.encode(requestUrl, "utf-8") + shareUrl;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, shareUrlStr would stay null.
            e.printStackTrace();
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        // Every target shares as a web page; the branches below differ only in which extra link
        // fields each platform receives.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (TextUtils.equals(WechatMoments.NAME, platform)
                || TextUtils.equals(Wechat.NAME, platform)) {
            //微信朋友圈、微信好友是同一个分享
            sp.setTitle(shareTitle);
            sp.setText(shareDescription);
            sp.setImageUrl(shareLogoUrl);
            sp.setUrl(qqWeiboUrl);
        } else if (TextUtils.equals(QQ.NAME, platform) || TextUtils.equals(QZone.NAME, platform)) {
            // QQ and QZone also get setTitleUrl, the link attached to the share title.
            sp.setTitle(shareTitle);
            sp.setText(shareDescription);
            sp.setImageUrl(shareLogoUrl);
            sp.setUrl(qqWeiboUrl);
            sp.setTitleUrl(qqWeiboUrl);
        } else {
            // Only the Weibo view reaches this branch, which adds a site name and site URL.
            sp.setTitle(shareTitle);
            sp.setText(shareDescription);
            sp.setImageUrl(shareLogoUrl);
            sp.setUrl(qqWeiboUrl);
            sp.setSite("示例商城");
            sp.setSiteUrl(qqWeiboUrl);
        }

        // getPlatform resolves the NAME constant to a platform instance; the listener only logs,
        // so success, failure and cancel leave the UI unchanged.
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // String.valueOf turns a null message into the text "null", so Log.d always gets a
                // string.
                Log.d("onError", String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                Log.d("onComplete", "分享成功的回调");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("onCancel", "取消分享的回调");
            }
        });

        plat.share(sp);
    }
}
