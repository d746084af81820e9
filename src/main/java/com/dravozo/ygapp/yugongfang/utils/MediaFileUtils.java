/*
 * Removes images from the media library and re-encodes bitmaps to JPEG within about 100 KB.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class MediaFileUtils {

    /**
     * 删除媒体库图片数据库记录和图片文件
     */
    public static void deleteImageFile(String path, Context context){

        // 图片
        File imgFile = new File(path);
        // The MediaStore row whose DATA column equals path is removed first, then the file itself;
        // neither result is checked, so a missing row or file is passed over without notice.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[] {
                path
        });
        imgFile.delete();
    }

    /**
     * 压缩100kb以下
     */
    public static Bitmap compressToLimit(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Tries quality 100, then 90 down to 0 in steps of 10. The size is compared after integer
        // division by 1024, so anything under 101 KB stops the loop, and after quality 0 it stops
        // regardless of size.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap decoded from the chosen JPEG bytes, with the same dimensions as
        // bmp.
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);

        return bitmap;
    }
}
