// Stand-in for the OkGo HTTP library's (com.lzy.okgo) download progress.
package com.lzy.okgo.model;

public class Progress {
    /** Share of the body received so far, 0 to 1 (0 while the length is unknown). */
    public final float fraction;
    /** Body length in bytes, -1 when the server does not say. */
    public final long totalSize;

    public Progress(float fraction, long totalSize) {
        this.fraction = fraction;
        this.totalSize = totalSize;
    }
}
