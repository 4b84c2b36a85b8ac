/*
 * Plays one video file whose path arrives in the "videoPath" intent extra, on a surface view that
 * the user taps to start, pause and resume. Each tap goes through togglePlayback, which treats
 * mediaPlayer as a three-state switch: null means create and prepare a player, playing means
 * pause, and anything else means resume. While the video plays, an RxJava interval ticker copies
 * the player position into the seekbar and the current-time label every 100 ms. progressDisposable
 * holds that ticker so that pausing, onPause and onDestroy can stop it. The preview image in
 * palyLogo covers the surface until playback starts and is put back on completion and on restart.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.utils.TimeUtils;
import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.TimeUnit;

public class PlayActivity extends BaseActivity {


    @BindView(R.id.play_sv)
    ResizeAbleSurfaceView palySv;
    @BindView(R.id.play_logo)
    ImageView palyLogo;
    @BindView(R.id.play_start)
    ImageView palyStart;
    @BindView(R.id.play_back)
    ImageView palyBack;
    @BindView(R.id.play_seekbar)
    SeekBar palySeekbar;
    @BindView(R.id.play_currentTime)
    TextView palyCurrentTime;
    @BindView(R.id.play_allTime)
    TextView palyAllTime;

    /**
     * Null until the first tap, and set back to null when preparing fails, so the next tap starts
     * the setup over.
     */
    private MediaPlayer mediaPlayer;
    private String videoPath;
    /**
     * Holds the live progress ticker so that the pause branch, onPause and onDestroy can dispose
     * it.
     */
    Disposable progressDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void initData() {
        // Read once; togglePlayback passes it to setDataSource, and onRestart checks it for
        // emptiness before it reloads the preview.
        videoPath = getIntent().getStringExtra("videoPath");
        // Glide decodes a preview image from the video path, so the screen is not blank before the
        // first tap.
        Glide.with(this).load(videoPath).into(palyLogo);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {

        //surfaceView 点击事件监听
        palySv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP toggles, so a single tap toggles once and not on both press and
                // release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    togglePlayback();
                }
                // Returning true consumes ACTION_DOWN, which Android requires before the view
                // receives the later ACTION_UP.
                return true;
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        // fitsSystemWindows lays the content out below the system bars instead of under them.
        immersionBarHelper.fitsSystemWindows(true);
        immersionBarHelper.statusBarColor(R.color.black);
        immersionBarHelper.statusBarDarkFont(true);
        immersionBarHelper.init();
    }

    @OnClick(R.id.play_back)
    public void onViewClicked(View view) {
        // Only the back button is routed here, through the click listener set in
        // PlayActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.play_back:
                finish();
                break;
        }
    }

    /**
     * 视频暂停播放功能
     */
    public void togglePlayback() {
        // On the first tap, build, prepare and start a player; later taps alternate between the
        // pause branch and the resume branch below.
        if (mediaPlayer == null) {
            // 初始化 MediaPlayer
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    palySeekbar.setProgress(0);
                    palyCurrentTime.setText("00:00");
                    palyStart.setVisibility(View.VISIBLE);
                    if (progressDisposable != null) {
                        progressDisposable.dispose();
                        progressDisposable = null;
                    }
                }
            });
            // Set before setDataSource and prepare, because MediaPlayer needs the stream type
            // chosen before preparing.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            palySv.resize(1080, 1920);
            try {
                mediaPlayer.setDataSource(videoPath);
                // prepare() is synchronous: it blocks until the file is ready, so the duration
                // read after start() below is already known.
                mediaPlayer.prepare();
                mediaPlayer.setDisplay(palySv.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
                // Releasing and clearing the player on any failure makes the next tap retry the
                // whole setup, instead of reaching the resume branch with an unprepared player.
                mediaPlayer.release();
                mediaPlayer = null;
                showToast("视频播放失败");
                return;
            }

            palyLogo.setVisibility(View.GONE);

            mediaPlayer.start();
            int duration = mediaPlayer.getDuration();
            // The seekbar works in milliseconds: max is the duration and progress is the position,
            // so a 5000 ms clip gives a range of 0 to 5000.
            palySeekbar.setMax(duration);
            palyAllTime.setText(TimeUtils.formatTime(duration));
            // Ticks every 100 ms on the io scheduler and delivers each tick on the main thread,
            // where the views and the player can be touched.
            progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    // The isPlaying check makes ticks that arrive while paused or after the end
                    // change nothing.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Once progress has reached max (for the 5000 ms clip, any progress above
                        // 4999), the tick returns without updating.
                        if (palySeekbar.getProgress() > (palySeekbar.getMax() - 1))
                            return;
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        palySeekbar.setProgress(currentPosition);
                        palyCurrentTime.setText(TimeUtils.formatTime(currentPosition));
                        palyStart.setVisibility(View.GONE);
                    }
                }
            });

            // MediaPlayer keeps a single completion listener, so this one replaces the listener
            // set above. On completion the seekbar goes back to 0, so the ticker of the next play
            // moves it again, and the start icon and thumbnail are restored.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    palySeekbar.setProgress(0);
                    palyStart.setVisibility(View.VISIBLE);
                    palyLogo.setVisibility(View.VISIBLE);
                    Glide.with(PlayActivity.this).load(videoPath).into(palyLogo);
                }
            });
        } else if (mediaPlayer.isPlaying()) {
            // Pausing keeps the player prepared and at its position, so the resume branch can call
            // start() directly.
            mediaPlayer.pause();
            palyStart.setVisibility(View.VISIBLE);
            if (progressDisposable != null) {
                progressDisposable.dispose();
                progressDisposable = null;
            }
        } else {
            palyLogo.setVisibility(View.GONE);
            // The surface is attached again before start() so that frames render on the current
            // holder.
            mediaPlayer.setDisplay(palySv.getHolder());
            mediaPlayer.start();
            palyStart.setVisibility(View.GONE);
            // stop a still running progress subscription before starting a new one
            if (progressDisposable != null) {
                progressDisposable.dispose();
            }
            progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        if (palySeekbar.getProgress() > (palySeekbar.getMax() - 1))
                            return;
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        palySeekbar.setProgress(currentPosition);
                        palyCurrentTime.setText(TimeUtils.formatTime(currentPosition));
                        palyStart.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop() is only called while playing, and release() frees the player in either case.
        // Disposing the ticker afterwards keeps it from touching views after destruction.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses and stops the ticker. The player stays prepared, and the next tap resumes it,
        // with a new ticker, through the else branch of togglePlayback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (progressDisposable != null) {
                progressDisposable.dispose();
                progressDisposable = null;
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another screen, the start icon and preview are shown again, matching the
        // paused state that onPause leaves.
        if (!TextUtils.isEmpty(videoPath)) {
            palyStart.setVisibility(View.VISIBLE);
            palyLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoPath).into(palyLogo);
        }
    }
}
