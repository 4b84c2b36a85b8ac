/*
 * Lets the user preview a video forwards or reversed and save the chosen version. A horizontal
 * list holds two EditVideoBean entries: index 0 with the original path, and index 1 with an empty
 * path that is filled in once FFmpeg has written a reversed copy to the temporary directory.
 * Selecting an entry that has a path tears down the current MediaPlayer and lets togglePlayback
 * build a new one for that path. Selecting the empty reversed entry starts the FFmpeg job instead,
 * and its callback shows a progress popup and plays the result on completion. Saving copies the
 * selected entry's file into the save directory and offers to open it in PlayActivity.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.adapter.EditAdapter;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.bean.EditVideoBean;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.dialog.LoadingPop;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.ArrayList;
import java.util.List;

public class SequenceActivity extends BaseActivity {


    @BindView(R.id.sequence_back)
    ImageView sequenceBack;
    @BindView(R.id.sequence_save)
    TextView sequenceSave;
    @BindView(R.id.sequence_sv)
    ResizeAbleSurfaceView sequenceSv;
    @BindView(R.id.sequence_start)
    ImageView sequenceStart;
    @BindView(R.id.sequence_rv)
    RecyclerView sequenceRv;

    /**
     * Null until the first playback, and reset to null whenever the selected file changes, so that
     * togglePlayback builds a player for the new path.
     */
    private MediaPlayer mediaPlayer;
    private String videoPath;
    @BindView(R.id.play_logo)
    ImageView palyLogo;

    private EditAdapter editAdapter;
    /**
     * Index 0 is the forward clip and index 1 is the reversed one. The reversed path stays empty
     * until reversing finishes, and that empty path is what triggers reversing.
     */
    private List<EditVideoBean> videoList = new ArrayList<>();

    /**
     * Set in the FFmpeg callback's onStart and dismissed in onCancel and onComplete, so those two
     * rely on onStart having run first.
     */
    BasePopupView popupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sequence;
    }

    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("videoPath");
        videoList.add(new EditVideoBean("正放", videoPath));
        videoList.add(new EditVideoBean("倒放", ""));
        // editAdapter is created in initRecyclerView, which initViews calls, so this needs
        // initViews to have run before initData.
        editAdapter.setList(videoList);
        // Starts with the forward entry selected, which the save button treats as nothing to save.
        editAdapter.setSelectedPosition(0);
        Glide.with(this).load(videoPath).into(palyLogo);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
        //surfaceView 点击事件监听
        sequenceSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    togglePlayback();
                }
                // As in PlayActivity, consuming every event is what lets ACTION_UP arrive; only
                // the release toggles playback.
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
        initRecyclerView();
    }


    @OnClick({R.id.sequence_back, R.id.sequence_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sequence_back:
                finish();
                break;
            case R.id.sequence_save:
                // Position 0 is the unedited original, so only the reversed entry reaches the copy
                // below.
                if (editAdapter.getSelectedPosition() == 0) {
                    showToast("暂未编辑视频无需保存");
                } else {
                    // The millisecond timestamp gives each save its own file name in the save
                    // directory.
                    String outputPath = FileUtils.getSaveDir() + "0x"
                            + System.currentTimeMillis()
                            + ".mp4";
                    // On success, an event with ResultCodes.VIDEO_SAVED and true is posted before
                    // the dialog is shown.
                    if (FileUtils.copyFile(this, editAdapter.getItem(editAdapter.getSelectedPosition()).getPath(), outputPath, false)) {
                        EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.VIDEO_SAVED, true));
                        ConfirmPopupView confirmPopupView = new XPopup.Builder(this).asConfirm("提示", "文件保存成功", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(SequenceActivity.this, PlayActivity.class);
                                intent.putExtra("videoPath", outputPath);
                                startActivity(intent);
                            }
                        });
                        confirmPopupView.setConfirmText("确定");
                        confirmPopupView.setCancelText("前往查看");
                        confirmPopupView.show();
                    } else {
                        showToast("文件保存失败");
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and cleared here; the list's click handler and togglePlayback
        // test mediaPlayer for null.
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
        // Pauses without releasing and shows the start icon, so a tap on the surface resumes
        // through the else branch of togglePlayback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            sequenceStart.setVisibility(View.VISIBLE);
            mediaPlayer.pause();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(videoPath)) {
            // Puts the preview image back over the surface; unlike PlayActivity, the start icon is
            // left as onPause set it.
            palyLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoPath).into(palyLogo);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the two entries sit side by side.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sequenceRv.setLayoutManager(linearLayoutManager);
        // The null check keeps a single adapter and click listener if initRecyclerView runs again.
        if (editAdapter == null) {
            editAdapter = new EditAdapter();
            editAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    editAdapter.setSelectedPosition(position);
                    // Pausing first stops the current clip before either a new clip starts or a
                    // reverse job begins.
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    // A player cannot take a new data source once it is prepared unless it is
                    // reset, so an entry with a path gets its player released and rebuilt by
                    // togglePlayback.
                    if (!TextUtils.isEmpty(editAdapter.getItem(position).getPath())) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        togglePlayback();
                    } else {
                        // Only the reversed entry starts with an empty path, so this branch is
                        // where reversing begins.
                        if (position == 1 && TextUtils.isEmpty(editAdapter.getItem(position).getPath())) {
                            reverseVideo();
                        }
                    }
                }
            });
        }
        sequenceRv.setAdapter(editAdapter);
    }


    /**
     * 视频暂停播放功能
     */
    public void togglePlayback() {
        // Unlike PlayActivity, there is no progress ticker here; the three branches only create,
        // pause or resume the player and switch the start icon and preview.
        if (mediaPlayer == null) {
            // 初始化 MediaPlayer
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            sequenceSv.resize(1080, 1920);
            try {
                // The source is whichever entry the adapter has selected, so the click handler
                // sets the selection before it calls this method.
                mediaPlayer.setDataSource(editAdapter.getItem(editAdapter.getSelectedPosition()).getPath());
                mediaPlayer.prepare();
                mediaPlayer.setDisplay(sequenceSv.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, the player is released and cleared so that the next attempt rebuilds
                // it.
                mediaPlayer.release();
                mediaPlayer = null;
                showToast("视频播放失败");
                return;
            }
            mediaPlayer.start();
            palyLogo.setVisibility(View.GONE);
            sequenceStart.setVisibility(View.GONE);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    sequenceStart.setVisibility(View.VISIBLE);
                    palyLogo.setVisibility(View.VISIBLE);
                    // The preview comes from the original videoPath even when the reversed clip is
                    // the one that finished.
                    Glide.with(SequenceActivity.this).load(videoPath).into(palyLogo);
                }
            });
        } else if (mediaPlayer.isPlaying()) {
            sequenceStart.setVisibility(View.VISIBLE);
            mediaPlayer.pause();
        } else {
            sequenceStart.setVisibility(View.GONE);
            palyLogo.setVisibility(View.GONE);
            // The surface is attached again before start(), as in PlayActivity.
            mediaPlayer.setDisplay(sequenceSv.getHolder());
            mediaPlayer.start();
        }
    }

    //视频倒放
    private void reverseVideo() {
        // Written to the temporary directory under a timestamped name; the file becomes a saved
        // copy only through the save button.
        String outputPath = FileUtils.getTempDir() + System.currentTimeMillis() + ".mp4";
        String[] cmds = FFmpegUtils.reverseVideo(videoPath, outputPath);
        // runAsync returns at once, and start, progress, completion and cancellation arrive
        // through the callback.
        FFmpegCommand.runAsync(cmds, createReverseCallback("视频倒放完成", outputPath));
    }

    private CommonCallBack createReverseCallback(String message, String path) {
        // Created before the job starts so that onProgress can update it; it is shown only in
        // onStart.
        LoadingPop loadingPop = new LoadingPop(this);
        return new CommonCallBack() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }

            @Override
            public void onProgress(int progress) {
                loadingPop.setProgress(progress);
            }

            @Override
            public void onComplete() {
                Log.v("tracer=============>","到这里了");
                System.out.println("到这列了");
                popupView.dismiss();
                // The old player is released so that togglePlayback builds a new one from the path
                // set just below.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                showToast(message);
                // Stores the output on the entry selected at this moment, so later clicks on that
                // entry play the file without reversing again.
                editAdapter.getItem(editAdapter.getSelectedPosition()).setPath(path);
                togglePlayback();
            }

            @Override
            public void onStart() {
                // The builder turns off dismissal by back press and outside touch. asCustom hands
                // those options to loadingPop, which is then shown directly and remembered in
                // popupView.
                XPopup.Builder builder = new XPopup.Builder(SequenceActivity.this);
                builder.dismissOnBackPressed(false);
                builder.dismissOnTouchOutside(false);
                builder.asCustom(loadingPop);
                loadingPop.show();
                popupView = loadingPop;
            }
        };
    }


}
