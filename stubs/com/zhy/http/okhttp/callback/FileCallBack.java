/* Stand-in for the okhttputils library (not served by Maven): a callback saving the response body to a file, reporting progress. */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final float progress = total > 0 ? done / (float) total : 0f;
                // The library posts inProgress after every chunk it reads, not once per whole
                // percent.
                int percent = (int) (progress * 100);
                // one report per whole percent (each chunk when the size is unknown)
                if (total <= 0 || percent != lastPercent) {
                    lastPercent = percent;
                    main.post(() -> inProgress(progress, total, id));
                }
            }
        }
        return file;
    }
}
