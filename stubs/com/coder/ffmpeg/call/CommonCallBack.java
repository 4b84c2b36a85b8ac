// Stand-in for the FFmpeg library's (com.coder.ffmpeg) command callback: the states of one
// ffmpeg run, each called on the main thread.
package com.coder.ffmpeg.call;

public interface CommonCallBack {
    void onStart();

    void onProgress(int percent);

    void onComplete();

    void onCancel();
}
