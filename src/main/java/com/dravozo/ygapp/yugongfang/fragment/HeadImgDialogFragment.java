/*
 * Shows a bottom sheet with three rows built in code (camera, album and cancel) and starts the
 * chosen picker from the host Activity, so the result arrives in the host's onActivityResult and
 * not in this fragment. For the camera path the target file is made first and handed to the host
 * through a host-specific setter, and the host later reads the photo from that file. Every click,
 * cancel included, dismisses the dialog after starting any request.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.EvaluationActivity;
import com.dravozo.ygapp.yugongfang.activity.UserInfoActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;

import java.io.File;

/**
 * 底部弹框：拍照或从相册选择图片。结果由宿主 Activity 在 onActivityResult 中处理（101 拍照，102 相册）
 */
public class HeadImgDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Request codes the host tells apart in onActivityResult; they must differ from any other
     * request codes that host uses.
     */
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_ALBUM = 102;
    /**
     * Kept so onClick can tell the rows apart by identity; all three are assigned in
     * onCreateDialog before any click can happen.
     */
    private TextView cameraView, albumView, cancelView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // Must run before setContentView, since the framework rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        cameraView = addItem(content, "拍照");
        albumView = addItem(content, "从相册选择");
        cancelView = addItem(content, "取消");
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width and wrap-content height pins the sheet to the bottom
        // edge, sized to its three rows.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Appends one centred row of fixed height, registers this fragment as its click listener and
     * returns the view so onClick can compare against it.
     */
    private TextView addItem(LinearLayout parent, String text) {
        TextView item = new TextView(parent.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 50dp in pixels for the current density, e.g. 150 px at density 3.0; the cast drops any
        // fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        parent.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        item.setOnClickListener(this);
        return item;
    }

    @Override
    public void onClick(View v) {
        // Requests go through the host Activity rather than the fragment, so the request codes
        // reach the host's onActivityResult unchanged.
        Activity host = getActivity();
        if (v == cameraView) {
            takePhoto(host);
        } else if (v == albumView) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            host.startActivityForResult(intent, REQUEST_ALBUM);
        }
        // Runs for every row, so cancel only dismisses; the picker has already been started by
        // then.
        dismiss();
    }

    /**
     * 照片存到 yugyg 目录，文件先交给宿主，拍照返回后宿主从该文件读取
     */
    private void takePhoto(Activity host) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/yugyg");
        dir.mkdirs();
        // The millisecond timestamp in the name gives each capture its own file, in the form
        // photo_<millis>.jpg.
        File photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // The host must hold the file before the camera starts, because it reads the photo from
        // that path afterwards; a host of any other type gets no file reference.
        if (host instanceof UserInfoActivity) {
            ((UserInfoActivity) host).setTempImageFile(photoFile);
        } else if (host instanceof EvaluationActivity) {
            ((EvaluationActivity) host).setPhotoFile(photoFile);
        } else if (host instanceof ReturnGoodsDetailActivity) {
            ((ReturnGoodsDetailActivity) host).setImageFile(photoFile);
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(host, "com.dravozo.ygapp.yugongfang.provider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the picture through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        host.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
