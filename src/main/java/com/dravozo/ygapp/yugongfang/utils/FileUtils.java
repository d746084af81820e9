/*
 * Resolves a Uri to a local file path. Document Uris on KitKat and later are dispatched by
 * authority to external storage, Downloads or MediaStore; other content Uris are queried for the
 * DATA column, and file Uris return their own path. Unsupported authorities, schemes and empty
 * queries all give null.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri 转成本地文件路径
 */
public class FileUtils {

    /**
     * Same result as getPath; getFilePath below delegates the same way.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:rest, e.g. "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is resolved, to a path such as <external
                    // root>/DCIM/a.jpg; any other volume gives null.
                    return "primary".equalsIgnoreCase(split[0])
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    try {
                        // The first part of the id is parsed as a number to build a
                        // public_downloads Uri; a non-numeric id throws NumberFormatException and
                        // resolves to null.
                        Uri downloads = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.parseLong(split[0]));
                        return queryData(context, downloads, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // The type prefix picks the MediaStore table; any prefix other than video or
                    // audio is treated as an image.
                    Uri media = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // The part after the colon is the row id, matched against the _id column.
                    return queryData(context, media, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // Also reached by document Uris on systems older than KitKat, which are queried like any
        // content Uri.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows;
     * the finally block closes the cursor even if getColumnIndexOrThrow throws.
     */
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
