/*
 * Turns an image into a Base64 string: encodeBitmapToBase64 picks its source, compresses it to
 * JPEG in memory and encodes the bytes, with loadBitmapFile supplying the bitmap when a path is
 * given.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;


import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64BitmapUtils {

    /**
     * filePath和bitmap二选一，都有的话以filePath为准
     * @param filePath bitamp文件路径
     * @param bitmap bitmap文件
     * @return base64图片字符串
     */
    public static String encodeBitmapToBase64(String filePath, Bitmap bitmap,String fileName) {
        // A non-empty filePath wins and replaces whatever bitmap was passed; a null or empty path
        // keeps the given bitmap.
        if (filePath != null && filePath.length() > 0)
            bitmap = loadBitmapFile(filePath);
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail at the cost of size; a null bitmap, such as one
            // from an unreadable file, throws here and ends in the catch, which returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks, so callers that need a single-line
            // string have to strip them.
            return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns null when the file can't be read as an image; decodeFile yields null for that case
     * itself, and the catch covers anything thrown.
     */
    private static Bitmap loadBitmapFile(String filePath) {
        try {
            return BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            return null;
        }
    }

}
