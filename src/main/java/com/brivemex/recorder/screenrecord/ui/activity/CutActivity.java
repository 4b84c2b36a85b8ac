/*
 * Lets the user trim the video passed in the "videoPath" extra. initData prepares a MediaPlayer
 * for the preview, sizes both seek bars in whole seconds and starts a background thread that fills
 * the frame strip. The from and to bars bound the cut, and dragging from seeks the preview there.
 * save hands the range to FFmpeg asynchronously with a loading popup tracking progress, then sends
 * VIDEO_SAVED and offers to open the result in PlayActivity. mediaPlayer is null after a failed
 * prepare or after onDestroy, and the playback paths check for that.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.adapter.VideoEditListAdapter;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.bean.VideoEditInfo;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.dialog.LoadingPop;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.TimeUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.FileOutputStream;

/**
 * Trims the video from "videoPath": the two seek bars choose the first and the last second, the
 * strip shows frames of the video, save cuts that part with FFmpeg into the save folder.
 */
public class CutActivity extends BaseActivity {

    /**
     * Upper bound on strip frames; each strip cell is the screen width divided by this, so ten
     * frames span one screen width.
     */
    private static final int MAX_FRAMES = 10;

    private ImageView cutStart;
    private ResizeAbleSurfaceView cutSv;
    private RecyclerView cutRv;
    private SeekBar cutFrom;
    private SeekBar cutTo;
    private TextView cutRange;
    private VideoEditListAdapter adapter;
    private MediaPlayer mediaPlayer;
    private String videoPath;
    /**
     * Video length from the player; stays 0 if prepare fails, which makes both bars run from 0 to
     * 0.
     */
    private int durationMillis;
    /**
     * Set in the FFmpeg callback's onStart and dismissed in onComplete or onCancel.
     */
    private BasePopupView loadingPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut;
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.fitsSystemWindows(true);
        immersionBarHelper.statusBarColor(R.color.white);
        immersionBarHelper.statusBarDarkFont(true);
        immersionBarHelper.init();
        cutStart = findViewById(R.id.cut_start);
        cutSv = findViewById(R.id.cut_sv);
        cutRv = findViewById(R.id.cut_rv);
        cutFrom = findViewById(R.id.cut_from);
        cutTo = findViewById(R.id.cut_to);
        cutRange = findViewById(R.id.cut_range);
        cutRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Item width per frame, e.g. 108 px on a 1080 px wide screen.
        adapter = new VideoEditListAdapter(this, getResources().getDisplayMetrics().widthPixels / MAX_FRAMES);
        cutRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("videoPath");
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoPath);
            // A synchronous prepare, so getDuration is valid on the next line.
            mediaPlayer.prepare();
            durationMillis = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            // Released and nulled so preview, seeking and pausing skip the player from here on.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Rounds up to whole seconds: 61,200 ms gives 62, so the last partial second can still be
        // reached by the to bar.
        int seconds = (durationMillis + 999) / 1000;
        cutFrom.setMax(seconds);
        cutTo.setMax(seconds);
        // Selects the whole video by default.
        cutTo.setProgress(seconds);
        showRange();
        // About one frame per second for short videos, at most ten and at least one: 4 s gives 4
        // frames, and 0 s still asks for 1.
        extractFrames(Math.min(MAX_FRAMES, Math.max(1, seconds)));
    }

    /**
     * Saves count frames, spread over the video, as PNGs in the temp folder and adds each to the
     * strip. Runs off the main thread.
     */
    private void extractFrames(int count) {
        // One stamp for the batch keeps these file names apart from earlier runs in the temp
        // folder.
        long stamp = System.currentTimeMillis();
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                for (int i = 0; i < count; i++) {
                    // getFrameAtTime takes microseconds; frame i sits at i/count of the length, so
                    // 20,000 ms with 10 frames puts i=3 at 6,000,000 µs. Multiplying in long
                    // before dividing keeps precision and avoids int overflow.
                    Bitmap frame = retriever.getFrameAtTime(i * 1000L * durationMillis / count);
                    if (frame == null) {
                        // A frame that cannot be decoded is skipped, so the strip may hold fewer
                        // items than count.
                        continue;
                    }
                    String path = FileUtils.getTempDir() + "frame_" + stamp + "_" + i + ".png";
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // The adapter is changed only on the UI thread; path is a new variable each
                    // pass, so each posted lambda adds its own file.
                    runOnUiThread(() -> adapter.addItem(new VideoEditInfo(path)));
                }
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void showRange() {
        // Bar values are seconds and formatTime takes milliseconds.
        cutRange.setText(TimeUtils.formatTime(cutFrom.getProgress() * 1000L) + " - "
                + TimeUtils.formatTime(cutTo.getProgress() * 1000L));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
        findViewById(R.id.cut_back).setOnClickListener(v -> finish());
        findViewById(R.id.cut_save).setOnClickListener(v -> save());
        cutStart.setOnClickListener(v -> togglePlayback());
        // Consumes every touch and toggles only on ACTION_UP, so one tap plays or pauses once.
        cutSv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                togglePlayback();
            }
            return true;
        });
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
                // Moving the start shows the video from there.
                if (fromUser && seekBar == cutFrom && mediaPlayer != null) {
                    // Bar values are seconds; seekTo takes milliseconds.
                    mediaPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        cutFrom.setOnSeekBarChangeListener(rangeListener);
        cutTo.setOnSeekBarChangeListener(rangeListener);
    }

    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            cutStart.setVisibility(View.VISIBLE);
        } else {
            // Sizing at play time uses the frame's laid-out size; before layout it is 0 and
            // fitSurface leaves the surface unchanged.
            fitSurface();
            mediaPlayer.setDisplay(cutSv.getHolder());
            // On end, the player rewinds to the chosen start, so the next tap replays from there.
            mediaPlayer.setOnCompletionListener(mp -> {
                cutStart.setVisibility(View.VISIBLE);
                mp.seekTo(cutFrom.getProgress() * 1000);
            });
            mediaPlayer.start();
            cutStart.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the surface to the video's aspect ratio within its frame.
     */
    private void fitSurface() {
        View frame = (View) cutSv.getParent();
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        if (videoWidth > 0 && videoHeight > 0 && frame.getWidth() > 0 && frame.getHeight() > 0) {
            // Fits inside the frame: a 1920x1080 video in a 1000x800 frame takes min(0.52, 0.74),
            // giving 1000x562.
            float scale = Math.min((float) frame.getWidth() / videoWidth, (float) frame.getHeight() / videoHeight);
            cutSv.resize((int) (videoWidth * scale), (int) (videoHeight * scale));
        }
    }

    private void save() {
        int from = cutFrom.getProgress();
        int to = cutTo.getProgress();
        // The two bars are not linked, so from can pass to; an empty or reversed range is refused
        // here.
        if (to <= from) {
            showToast("请选择有效的裁剪时间段");
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Pausing through togglePlayback also shows the play icon again.
            togglePlayback();
        }
        // Named like a recording, so the list strips the prefix and the sound check still works.
        String outputPath = FileUtils.getSavePath(videoPath);
        // FFmpeg gets the start and the length in seconds, not the end: from 5 to 12 cuts 7
        // seconds.
        FFmpegCommand.runAsync(FFmpegUtils.cutVideo(videoPath, from, to - from, outputPath), createCallback(outputPath));
    }

    private CommonCallBack createCallback(String outputPath) {
        // One popup instance per save, shared by onStart and onProgress.
        LoadingPop loadingPop = new LoadingPop(this);
        return new CommonCallBack() {
            @Override
            public void onStart() {
                loadingPopup = new XPopup.Builder(CutActivity.this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(loadingPop)
                        .show();
            }

            @Override
            public void onProgress(int progress) {
                loadingPop.setProgress(progress);
            }

            @Override
            public void onComplete() {
                loadingPopup.dismiss();
                // Sends VIDEO_SAVED on the event bus so subscribers can reload their lists.
                EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.VIDEO_SAVED, true));
                ConfirmPopupView confirmPopupView = new XPopup.Builder(CutActivity.this).asConfirm("提示", "视频裁剪完成，文件已保存", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(CutActivity.this, PlayActivity.class);
                        intent.putExtra("videoPath", outputPath);
                        startActivity(intent);
                    }
                });
                confirmPopupView.setConfirmText("前往查看");
                confirmPopupView.setCancelText("取消");
                confirmPopupView.show();
            }

            @Override
            public void onCancel() {
                loadingPopup.dismiss();
                showToast("视频裁剪取消");
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses, keeping the player and its position for when the screen returns.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            cutStart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Frees the native player; nulling it makes the later null checks skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
