// Stand-in for the OkGo HTTP library's (com.lzy.okgo) download callback: streams the body to
// destDir/fileName, reporting progress, and gives the File.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response, Handler main) throws Exception {
        // An empty destDir or fileName is not defaulted here; OkGo falls back to its download
        // folder and a name from the response.
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        long total = response.body().contentLength();
        long current = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                float fraction = total > 0 ? (float) current / total : 0;
                // One report per whole percent, so a large file does not flood the main thread.
                if ((int) (fraction * 100) != lastPercent) {
                    lastPercent = (int) (fraction * 100);
                    Progress progress = new Progress(fraction, total);
                    main.post(() -> downloadProgress(progress));
                }
            }
        }
        return file;
    }
}
