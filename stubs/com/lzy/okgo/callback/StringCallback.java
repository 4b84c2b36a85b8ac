// Stand-in for the OkGo HTTP library's (com.lzy.okgo) text callback: the body as a String.
package com.lzy.okgo.callback;

import android.os.Handler;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response, Handler main) throws Exception {
        return response.body().string();
    }
}
