// Stand-in for the OkGo HTTP library's (com.lzy.okgo) callback base: convertResponse runs on the
// HTTP thread, every other method on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Unlike OkGo's callback, there is no onFinish, which OkGo calls after onSuccess or onError.
 */
public abstract class Callback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns the successful HTTP response into the body; main receives the progress posts. */
    public abstract T convertResponse(okhttp3.Response response, Handler main) throws Exception;
}
