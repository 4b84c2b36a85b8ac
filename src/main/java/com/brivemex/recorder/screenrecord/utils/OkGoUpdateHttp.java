package com.brivemex.recorder.screenrecord.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * Adapts the update library's HttpManager to the b.f.a HTTP client; every failure reaches the
 * caller only as the fixed text "异常", never the underlying error.
 */
public class OkGoUpdateHttp implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {
        // GET request; params are passed through unchanged and the response body is handed back as
        // a String.
        b.f.a.a_2.<String>a(url)
                .params(params)
                .execute(new b.f.a.d.d_2() {
                    @Override
                    public void b(b.f.a.j.e_2<String> response) {
                        // The superclass handler runs first, then the caller is told of the
                        // failure.
                        super.b(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void c(b.f.a.j.e_2<String> response) {
                        callback.onResponse(response.a());
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callback) {
        // Same contract as asyncGet, but sent through k, the POST entry point here.
        b.f.a.a_2.<String>k(url)
                .params(params)
                .execute(new b.f.a.d.d_2() {
                    @Override
                    public void b(b.f.a.j.e_2<String> response) {
                        super.b(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void c(b.f.a.j.e_2<String> response) {
                        callback.onResponse(response.a());
                    }
                });
    }


    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // Saves the download under path/fileName and reports the resulting File.
        b.f.a.a_2.<File>a(url)
                .execute(new b.f.a.d.c_2(path, fileName) {
                    @Override
                    public void b(b.f.a.j.e_2<File> response) {
                        super.b(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void c(b.f.a.j.e_2<File> response) {
                        callback.onResponse(response.a());
                    }

                    @Override
                    public void e(b.f.a.j.d_2 progress) {
                        super.e(progress);
                        // fraction and totalSize are forwarded unchanged from the progress object.
                        callback.onProgress(progress.fraction, progress.totalSize);

                    }

                    @Override
                    public void f(b.f.a.k.c.d_2<File, ? extends b.f.a.k.c.d_2> request) {
                        super.f(request);
                        // onBefore fires once the request is about to start, ahead of any progress
                        // callbacks.
                        callback.onBefore();
                    }
                });
    }
}
