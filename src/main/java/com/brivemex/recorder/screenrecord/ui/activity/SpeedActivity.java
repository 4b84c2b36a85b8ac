/*
 * Lets the user pick a playback speed for one video, preview it and save the chosen version. The
 * path arrives in the "videoPath" extra, and the grid offers four items: 0.5x, normal, 1.5x and
 * 2x, of which only normal starts with a path. Picking an item without a path runs an FFmpeg
 * filter in the background into a temp file; on completion that file's path is stored in the item,
 * so picking the item again just replays it. The grid, the surface tap, the FFmpeg callback and
 * the lifecycle methods all share one MediaPlayer field. Each site that switches source releases
 * and nulls it, so togglePlayback builds a fresh player for the selected item's path.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.brivemex.recorder.screenrecord.adapter.EditAdapter;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.bean.EditVideoBean;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.dialog.LoadingPop;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.ArrayList;
import java.util.List;

public class SpeedActivity extends BaseActivity {
    @BindView(R.id.speed_back)
    ImageView speedBack;
    @BindView(R.id.speed_save)
    TextView speedSave;
    @BindView(R.id.speed_sv)
    ResizeAbleSurfaceView speedSv;
    @BindView(R.id.speed_start)
    ImageView speedStart;
    @BindView(R.id.speed_rv)
    RecyclerView speedRv;
    @BindView(R.id.palyLogo)
    ImageView palyLogo;
    private EditAdapter adapter;
    /**
     * Holds the labels and paths for the four grid items. Index 1 holds the original video, and
     * the other items get their paths as conversions finish.
     */
    private List<EditVideoBean> editVideos = new ArrayList<>();
    /**
     * Null whenever no source is loaded; togglePlayback treats null as a request to open the
     * selected item.
     */
    private MediaPlayer mediaPlayer;
    private String videoPath; // 视频路径
    /**
     * Holds the loading popup of the latest conversion; onComplete and onCancel dismiss it through
     * this field.
     */
    BasePopupView loadingPopup;


    private void runFfmpegCommand(String command) {
        // The output file is named by the current time in milliseconds under the temp directory,
        // e.g. <tempDir>1712345678901.mp4; only save puts a copy where the video list reads.
        String outputPath = FileUtils.getTempDir() + System.currentTimeMillis() + ".mp4";
        // The template's two %s slots take the input path first and the output path second. The
        // result is split on spaces into FFmpeg arguments, and a template's trailing space adds no
        // empty argument, because split drops trailing empty strings.
        String formattedCommand = String.format(command, videoPath, outputPath);
        FFmpegCommand.runAsync(formattedCommand.split(" "), createCallback("视频变速完成", outputPath));
    }

    /**
     * Each call creates its own LoadingPop. onProgress feeds it directly, while onStart stores it
     * in loadingPopup so it can be dismissed later.
     */
    private CommonCallBack createCallback(String successMessage, String outputPath) {
        LoadingPop loadingPop = new LoadingPop(this);
        return new CommonCallBack() {
            @Override
            public void onCancel() {
                loadingPopup.dismiss();
            }

            @Override
            public void onProgress(int progress) {
                loadingPop.setProgress(progress);
            }

            @Override
            public void onStart() {
                // The builder marks the popup as not closable by back or by an outside touch
                // before it is shown, so the user waits until the command ends.
                XPopup.Builder builder = new XPopup.Builder(SpeedActivity.this);
                builder.dismissOnBackPressed(false);
                builder.dismissOnTouchOutside(false);
                builder.asCustom(loadingPop);
                loadingPop.show();
                loadingPopup = loadingPop;
            }

            @Override
            public void onComplete() {
                // The preview player still holds the previous source, so it is released here;
                // togglePlayback below then opens the new file.
                loadingPopup.dismiss();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // The output is stored in whichever item is selected when the command completes,
                // so later taps on that item replay the file instead of running FFmpeg again.
                EditVideoBean bean = adapter.getItem(adapter.getSelectedPosition());
                bean.setPath(outputPath);
                showToast(successMessage);
                togglePlayback();
            }
        };
    }

    /**
     * 设置变速列表
     */
    private void initSpeedList() {
        // Four columns put all four speed items on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        speedRv.setLayoutManager(gridLayoutManager);
        // The adapter and its click listener are created only once, even if this method runs
        // again.
        if (adapter == null) {
            adapter = new EditAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    // 处理点击事件，例如更新选中项或执行其他操作
                    adapter.setSelectedPosition(position);

                    String speedFilterTemplate;
                    // Playback pauses before either branch, so the old source stops while the new
                    // work starts.
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    EditVideoBean bean = adapter.getItem(position);
                    // An empty path means this speed has not been produced yet. A non-empty path,
                    // including the original at index 1, goes to the replay branch below.
                    if (TextUtils.isEmpty(bean.getPath())) {
                        switch (position) {
                            case 0:  // 0.5倍
                                // setpts=2.0*PTS doubles every timestamp, so a 10 s clip plays for
                                // 20 s. When getAudioInfo returns text beginning with "0x", only
                                // the video stream is filtered and mapped; otherwise atempo=0.5
                                // slows the audio to match and both streams are mapped.
                                speedFilterTemplate = FileUtils.getAudioInfo(videoPath).startsWith("0x")
                                        ? "ffmpeg -y -i %s -filter_complex [0:v]setpts=2.0*PTS[v] -map [v] %s "
                                        : "ffmpeg -y -i %s -filter_complex [0:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a] -map [v] -map [a] %s";
                                runFfmpegCommand(speedFilterTemplate);
                                break;
                            // Index 1 is created with videoPath, so this case runs only when that
                            // extra was empty; it reopens the selected item.
                            case 1: // 正常（原视频）
                                if (mediaPlayer != null) {
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    }
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                                togglePlayback();
                                break;
                            case 2: // 1.5倍
                                // PTS/1.5 shortens a 30 s clip to 20 s, and atempo=1.5 speeds up
                                // the audio when the audio is kept.
                                speedFilterTemplate = FileUtils.getAudioInfo(videoPath).startsWith("0x")
                                        ? "ffmpeg -y -i %s -filter_complex [0:v]setpts=PTS/1.5[v] -map [v] %s "
                                        : "ffmpeg -y -i %s -filter_complex [0:v]setpts=PTS/1.5[v];[0:a]atempo=1.5[a] -map [v] -map [a] %s";
                                runFfmpegCommand(speedFilterTemplate);
                                break;
                            case 3: // 2倍
                                // 0.5*PTS halves the length, turning 10 s into 5 s, and atempo=2.0
                                // speeds up the audio when the audio is kept.
                                speedFilterTemplate = FileUtils.getAudioInfo(videoPath).startsWith("0x")
                                        ? "ffmpeg -y -i %s -filter_complex [0:v]setpts=0.5*PTS[v] -map [v] %s "
                                        : "ffmpeg -y -i %s -filter_complex [0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a] -map [v] -map [a] %s";
                                runFfmpegCommand(speedFilterTemplate);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Releasing first makes togglePlayback take its null branch and open the
                        // selected item's stored path from the start.
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        togglePlayback();
                    }

                }
            });
        }
        speedRv.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed;
    }

    @Override
    protected void initData() {

        // adapter must already exist here because setList below uses it; initSpeedList creates it,
        // and initViews calls initSpeedList.
        videoPath = getIntent().getStringExtra("videoPath");
        editVideos.add(new EditVideoBean("0.5倍", ""));
        editVideos.add(new EditVideoBean("正常", videoPath));
        editVideos.add(new EditVideoBean("1.5倍", ""));
        editVideos.add(new EditVideoBean("2倍", ""));
        adapter.setList(editVideos);
        // Selection starts on the original video, which is also the item that save refuses.
        adapter.setSelectedPosition(1);
        // The original video's thumbnail covers the surface until playback starts.
        Glide.with(this).load(videoPath).into(palyLogo);
    }

    /**
     * 切换视频的播放和暂停状态。
     * 如果mediaPlayer为null，初始化并开始播放视频。
     * 如果mediaPlayer正在播放，则暂停视频。
     * 如果mediaPlayer暂停了，则继续播放视频。
     */
    public void togglePlayback() {
        // 如果mediaPlayer为空，初始化并设置播放器
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            speedSv.resize(1080, 1920);
            // A source that can't be opened or prepared lets the player go, with a toast.
            try {
                // The source is always the selected item's path, not videoPath, so after a
                // conversion the preview shows the converted file.
                mediaPlayer.setDataSource(adapter.getItem(adapter.getSelectedPosition()).getPath());
                mediaPlayer.prepare();
                mediaPlayer.setDisplay(speedSv.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                showToast("视频播放失败");
                return;
            }
            // Playback starts from the first frame, and the thumbnail and start icon are hidden so
            // the surface shows through.
            mediaPlayer.start();
            palyLogo.setVisibility(View.GONE);
            speedStart.setVisibility(View.GONE);

            // 设置播放完成监听器
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    speedStart.setVisibility(View.VISIBLE);
                    palyLogo.setVisibility(View.VISIBLE);
                    Glide.with(SpeedActivity.this).load(videoPath).into(palyLogo);
                }
            });
        } else {
            // 如果已经在播放中，则暂停
            if (mediaPlayer.isPlaying()) {
                // Pausing shows only the start icon; the thumbnail stays hidden.
                speedStart.setVisibility(View.VISIBLE);
                mediaPlayer.pause();
            } else {
                // 如果已经暂停，则继续播放
                speedStart.setVisibility(View.GONE);
                palyLogo.setVisibility(View.GONE);
                // Resuming reattaches the display to the surface's current holder and hides both
                // overlays, including a thumbnail that onRestart may have shown.
                mediaPlayer.setDisplay(speedSv.getHolder());
                mediaPlayer.start();
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {

        // Returning true consumes every touch event. This keeps ACTION_DOWN accepted so the later
        // ACTION_UP is delivered, and one tap toggles playback once.
        speedSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    togglePlayback();
                }
                return true;
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.fitsSystemWindows(true);
        immersionBarHelper.statusBarColor(R.color.white);
        immersionBarHelper.statusBarDarkFont(true);
        immersionBarHelper.init();
        //设置变速列表
        initSpeedList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base teardown; a null player means nothing was loaded.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses, keeping the player and its position, so a later tap resumes where playback
        // stopped.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                speedStart.setVisibility(View.VISIBLE);
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the original thumbnail again when the screen returns; the player stays paused
        // until the surface is tapped.
        if (!TextUtils.isEmpty(videoPath)) {
            palyLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoPath).into(palyLogo);
        }
    }


    @OnClick({R.id.speed_back, R.id.speed_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.speed_back:
                finish();
                break;
            case R.id.speed_save: // 保存
                // Index 1 is the unmodified video, so there is nothing new to write.
                if (adapter.getSelectedPosition() == 1) {
                    showToast("暂未编辑视频无需保存");
                    return;
                }
                // Copies the selected item's file to the path FileUtils.getSavePath derives from
                // the original video.
                String savePath = FileUtils.getSavePath(videoPath);
                if (FileUtils.copyFile(this, adapter.getItem(adapter.getSelectedPosition()).getPath(), savePath, false)) {
                    // Posts ResultCodes.VIDEO_SAVED with true only after a successful copy.
                    EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.VIDEO_SAVED, true));
                    XPopup.Builder builder = new XPopup.Builder(this);
                    // Confirming the dialog opens PlayActivity on the saved copy; the button
                    // labels are set separately below.
                    ConfirmPopupView confirmPopupView = builder.asConfirm("提示", "文件保存成功", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(SpeedActivity.this, PlayActivity.class);
                            intent.putExtra("videoPath", savePath);
                            startActivity(intent);
                        }
                    });
                    confirmPopupView.setConfirmText("确定");
                    confirmPopupView.setCancelText("前往查看");
                    confirmPopupView.show();
                } else {
                    showToast("文件保存失败");
                }
                break;

        }
    }

}
