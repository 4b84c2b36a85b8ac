/*
 * Bridges the update library's HttpManager onto OkGo requests. asyncGet and asyncPost send the
 * given params and pass the raw response body string to the callback. download saves the response
 * into path/fileName and reports start, progress and the finished File. All results arrive later
 * through OkGo's callbacks, not as return values.
 */
package com.brivemex.recorder.screenrecord.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * Adapts the update library's HttpManager to the OkGo HTTP client; every failure reaches the
 * caller only as the fixed text "异常", never the underlying error.
 */
public class OkGoUpdateHttp implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // OkGo's default error handling runs first, then the caller is notified
                        // with the fixed text only.
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body string is passed on unparsed; any interpretation is left to the
                        // update library.
                        callback.onResponse(response.body());
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callback) {
        // Same contract as asyncGet, but sent as a POST.
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onResponse(response.body());
                    }
                });
    }


    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // No params are attached to the download request; the url must already be complete.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 of the bytes received; for example, 2,500,000
                        // of 10,000,000 bytes gives 0.25, passed along with totalSize.
                        callback.onProgress(progress.fraction, progress.totalSize);

                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // onBefore fires when OkGo starts the request, so it precedes every
                        // onProgress call.
                        callback.onBefore();
                    }
                });
    }
}
