/* Stand-in for the Luban image-compression library (not served by Maven): a small working replacement with only the members this app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1600;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int ignoreKb = 100;

        Builder(Context context) {
            this.context = context;
        }

        /** Files of at most this many KB are returned as they are. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        /** Compresses one image file: sampled down so its longer side is at most 1600 px, turned upright, saved as JPEG in the cache. */
        public File get(String path) throws IOException {
            File source = new File(path);
            if (!source.isFile()) throw new IOException("no such file: " + path);
            if (source.length() <= ignoreKb * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);
            // The sample size doubles until the longer side is at most 1600 px (a 4000 px side
            // gives 2, then 4, stopping at 1000 px), unlike Luban, which picks its sample size
            // from its own side-length and aspect-ratio thresholds.
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longer / sample > MAX_SIDE) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode: " + path);
            bitmap = upright(bitmap, path);
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) throw new IOException("cannot encode: " + path);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static Bitmap upright(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException e) {
                degrees = 0;
            }
            if (degrees == 0) return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) bitmap.recycle();
            return rotated;
        }
    }
}
