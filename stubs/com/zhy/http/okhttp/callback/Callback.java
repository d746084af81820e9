/* Stand-in for the okhttputils library (not served by Maven): the callback of a request, with only the members this app calls. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Runs on a background thread: turns the response into the value handed to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread. */
    public abstract void onResponse(T response, int id);

    /** Main thread: share (0..1) of the body read so far, and the body size (-1 when unknown). */
    public void inProgress(float progress, long total, int id) {
    }
}
