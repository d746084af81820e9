/*
 * Loads an image from a content Uri at reduced size and then shrinks its JPEG encoding.
 * loadSampledBitmap reads the image twice, first only its bounds to pick a sample size and then
 * the pixels, and hands the result to compressToLimit. compressToLimit re-encodes at falling JPEG
 * quality until the bytes fit about 100 KB, then decodes them back.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap loadSampledBitmap(Activity activity, Uri uri) throws IOException {
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled.
        opt.inJustDecodeBounds = true;
        opt.inDither = true;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, opt);
        input.close();

        int originalWidth = opt.outWidth;
        int originalHeight = opt.outHeight;

        // The decoder leaves -1 in the size fields when it cannot read the stream, so an
        // unreadable image returns null.
        if (originalWidth == -1 || originalHeight == -1)
            return null;

        float hh = 800f;
        float ww = 480f;

        int scale = 1;

        // Landscape or square images are scaled by width against 480, portrait ones by height
        // against 800, truncated to an int; e.g. 1920x1080 gives 1920/480 = 4, and 1080x1920 gives
        // 1920/800 = 2.4, so 2.
        if (originalWidth >= originalHeight && originalWidth > ww) {
            scale = (int) (originalWidth / ww);
        }else if (originalWidth < originalHeight && originalHeight > hh) {
            scale = (int) (originalHeight / hh);
        }

        if (scale <= 0) {
            scale = 1;
        }

        BitmapFactory.Options opt2 = new BitmapFactory.Options();
        opt2.inSampleSize = scale;
        opt2.inDither = true;
        opt2.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A second stream is opened because the bounds pass consumed and closed the first one.
        InputStream inputStream2 = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream2, null, opt2);
        inputStream2.close();

        return compressToLimit(bitmap);
    }

    /**
     * 压缩100kb以下
     */
    public static Bitmap compressToLimit(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division lets anything under 101 KB stop the loop, e.g. 103,000 bytes gives 100
        // and ends it. Quality goes 100, 100, 90 and on down to 0, and the loop ends after quality
        // 0 even if the output is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // The returned bitmap is a new one decoded from the chosen JPEG bytes, with the same
        // dimensions as bmp.
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);

        return bitmap;
    }
}
