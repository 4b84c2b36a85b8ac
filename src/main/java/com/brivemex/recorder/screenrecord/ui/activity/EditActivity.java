/*
 * Shows a preview of the video whose path arrives in the launching intent and offers three editing
 * entries, trim, speed change and reverse, that each open their own activity with that same
 * videoPath. The entries exist twice: as the fixed caijian, biansu and daofang views, and as a
 * horizontal list whose positions 0, 1 and 2 open the same three screens. One lazily created
 * MediaPlayer drives playback. togglePlayback, onPause, onRestart and onDestroy share it, along
 * with the visibility of the palyLogo thumbnail and the editStart icon. initRecyclerView, called
 * from initViews, must create editAdapter before initData fills it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brivemex.recorder.screenrecord.adapter.EditAdapter;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.bean.EditVideoBean;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.R;

import java.util.ArrayList;
import java.util.List;

public class EditActivity extends BaseActivity {

    @BindView(R.id.cut_back)
    ImageView cutBack;
    @BindView(R.id.palyLogo)
    ImageView palyLogo;
    @BindView(R.id.editSv)
    ResizeAbleSurfaceView editSv;
    @BindView(R.id.editStart)
    ImageView editStart;
    @BindView(R.id.editRv)
    RecyclerView editRv;
    @BindView(R.id.caijian)
    View caijian;
    @BindView(R.id.biansu)
    View biansu;
    @BindView(R.id.daofang)
    View daofang;
    /**
     * Null until the first tap on the surface, and it doubles as playback state: null means no
     * prepared player, non-null means prepared and either playing, paused or finished. It goes
     * back to null only when opening fails.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Read once from the intent; it is the playback source, the thumbnail source and the only
     * extra handed to each editing screen.
     */
    private String videoPath;
    private List<EditVideoBean> videoList = new ArrayList<>();

    private EditAdapter editAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    /**
     * The adapter and its click listener are built only on the first call; later calls just
     * reattach the existing adapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        editRv.setLayoutManager(linearLayoutManager);
        if (editAdapter == null) {
            editAdapter = new EditAdapter();
            editAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    // Highlights the tapped entry, then maps position 0 to CutActivity, 1 to
                    // SpeedActivity and 2 to SequenceActivity, the same targets as the fixed views
                    // in onViewClicked.
                    editAdapter.setSelectedPosition(i);
                    Intent intent = null;
                    switch (i) {
                        case 0:
                            intent = new Intent(EditActivity.this, CutActivity.class);
                            break;
                        case 1:
                            intent = new Intent(EditActivity.this, SpeedActivity.class);
                            break;
                        case 2:
                            intent = new Intent(EditActivity.this, SequenceActivity.class);
                            break;
                    }
                    intent.putExtra("videoPath", videoPath);
                    startActivity(intent);
                }
            });
        }
        editRv.setAdapter(editAdapter);
    }

    @OnClick({R.id.cut_back, R.id.editStart, R.id.caijian, R.id.biansu, R.id.daofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cut_back:
                finish();
                break;
            case R.id.caijian:
                Intent intent = new Intent(EditActivity.this, CutActivity.class);
                intent.putExtra("videoPath", videoPath);
                startActivity(intent);
                break;
            case R.id.biansu:
                Intent intent1 = new Intent(EditActivity.this, SpeedActivity.class);
                intent1.putExtra("videoPath", videoPath);
                startActivity(intent1);
                break;
            case R.id.daofang:
                Intent intent2 = new Intent(EditActivity.this, SequenceActivity.class);
                intent2.putExtra("videoPath", videoPath);
                startActivity(intent2);
                break;
        }

    }

    @Override
    protected void initData() {
        FileUtils.createDir(FileUtils.getDir());
        videoPath = getIntent().getStringExtra("videoPath");
        Glide.with(EditActivity.this).load(videoPath).into(palyLogo);

        // The labels read trim, speed change and reverse. Their order fixes positions 0, 1 and 2
        // in onItemClick, so reordering them changes which screen a label opens.
        videoList.add(new EditVideoBean("裁剪", ""));
        videoList.add(new EditVideoBean("变速", ""));
        videoList.add(new EditVideoBean("倒放", ""));
        // editAdapter must already exist here, so initRecyclerView has to run first. Setting the
        // selection to -1 leaves no entry highlighted.
        editAdapter.setList(videoList);
        editAdapter.setSelectedPosition(-1);
        Glide.with(EditActivity.this).load(videoPath).into(palyLogo);
    }

    @Override
    protected void initListeners() {
        // Returning true consumes ACTION_DOWN too, which is what lets the later ACTION_UP arrive.
        // A full tap therefore toggles playback once, on release.
        editSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    togglePlayback();
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        initRecyclerView();

    }


    /**
     * Each call moves between three states. With no player, it creates, prepares and starts one
     * and hides the thumbnail and start icon. While playing, it pauses and shows the icon.
     * Otherwise, paused or finished, it starts again. Since completion keeps the player, a tap
     * after the end takes the last branch and replays from the beginning.
     */
    public void togglePlayback() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设定视频窗口的长宽
            editSv.resize(1080, 1920);
            // A source that can't be opened or prepared lets the player go, with a toast.
            try {
                mediaPlayer.setDataSource(videoPath); // 设定需要播放文件的路径
                mediaPlayer.prepare();//准备阶段
                mediaPlayer.setDisplay(editSv.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                // Nulling sends the next tap back into the creation branch, so opening is retried
                // from scratch.
                mediaPlayer = null;
                showToast("视频播放失败");
                return;
            }
            palyLogo.setVisibility(View.GONE);
            mediaPlayer.start();
            editStart.setVisibility(View.GONE);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    editStart.setVisibility(View.VISIBLE);
                    palyLogo.setVisibility(View.VISIBLE);
                    Glide.with(EditActivity.this).load(videoPath).into(palyLogo);
                }
            });
        } else if (mediaPlayer.isPlaying()) {
            editStart.setVisibility(View.VISIBLE);
            mediaPlayer.pause();
        } else {
            editStart.setVisibility(View.GONE);
            palyLogo.setVisibility(View.GONE);
            // Reattaches the current holder, because the surface can be destroyed and recreated
            // while the activity is in the background.
            mediaPlayer.setDisplay(editSv.getHolder());
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves the player paused with the icon shown, so coming back requires a tap, which
        // resumes through the last branch of togglePlayback.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                editStart.setVisibility(View.VISIBLE);
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Puts the thumbnail back over the surface on return, for example after an editing screen
        // closes. isEmpty also skips a null path.
        if (!TextUtils.isEmpty(videoPath)) {
            palyLogo.setVisibility(View.VISIBLE);
            Glide.with(EditActivity.this).load(videoPath).into(palyLogo);
        }

    }
}
