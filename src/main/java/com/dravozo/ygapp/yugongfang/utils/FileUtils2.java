package com.dravozo.ygapp.yugongfang.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 选图返回的 Uri 转成本地文件路径，见 FileUtils.getPath
 */
public class FileUtils2 {

    public static String getPathFromUri(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
