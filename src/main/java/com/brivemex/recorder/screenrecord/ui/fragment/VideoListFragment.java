/*
 * Lists the saved screen recordings and lets the user play, select, delete, export and join them.
 * The list reloads when a recording is saved or the user pulls down. Rows come from
 * FileUtils.getVideoList into a VideoAdapter whose button taps go to ItemChildClickListener. An
 * integer editMode, set here or by the parent FileFragment, decides whether a row tap plays the
 * video or toggles its selection; the selection bar then drives select all, bulk delete and FFmpeg
 * concatenation. Exporting copies the row saved in selectedIndex to the export directory, either
 * right after a storage grant or after a valid ad reward.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.adapter.VideoAdapter;
import com.brivemex.recorder.screenrecord.base.BaseFragment;
import com.brivemex.recorder.screenrecord.bean.ScreenRecordBean;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.dialog.ProgressPop;
import com.brivemex.recorder.screenrecord.dialog.ToVipDialog;
import com.brivemex.recorder.screenrecord.ui.activity.LoginActivity;
import com.brivemex.recorder.screenrecord.ui.activity.PlayActivity;
import com.brivemex.recorder.screenrecord.ui.activity.VipActivity;
import com.brivemex.recorder.screenrecord.utils.AppSettingsUtils;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BaseFragment {

    @BindView(R.id.videolist_srl)
    SwipeRefreshLayout videolistSrl;
    @BindView(R.id.videolist_rv)
    RecyclerView videolistRv;
    @BindView(R.id.videolist_chooseall)
    TextView videolistChooseall;
    @BindView(R.id.videolist_delete)
    TextView videolistDelete;
    @BindView(R.id.videolist_choosell)
    LinearLayout videolistChoosell;
    @BindView(R.id.videolist_empty)
    LinearLayout videolistEmpty;
    /**
     * Created once in initRecyclerView and kept across view rebuilds; the listener classes in this
     * package read it directly.
     */
    VideoAdapter adapter;
    /**
     * The parent fragment, told to return to mode 0 whenever this list leaves edit mode.
     */
    FileFragment fileFragment;
    /**
     * Row to export, set by ItemChildClickListener before a permission request or ad and read
     * later by the copy threads; it is -1 until a row is picked.
     */
    int selectedIndex = -1;
    List<ScreenRecordBean> videoList = new ArrayList<>();
    /**
     * Lets the download-in-progress toast appear once per active download; onIdle clears it.
     */
    private boolean downloading = false;
    private boolean rewardGranted;
    /**
     * 0 is normal browsing, and any other value makes a row tap toggle selection; see setEditMode.
     */
    private int editMode = 0;
    /**
     * Select-all state, flipped by each tap on the select-all button and cleared on leaving edit
     * mode.
     */
    private boolean allChosen = false;
    /**
     * Set to the progress popup when a concatenation starts, so the callback can dismiss it on
     * completion or cancel.
     */
    BasePopupView loadingPopup = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolist;
    }

    @Override
    protected void initListeners() {
        //下拉刷新
        videolistSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
            }
        });

    }

    @Override
    protected void initData() {
        reloadList();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the parent fragment is not a FileFragment.
        fileFragment = (FileFragment) getParentFragment();
        initRecyclerView();

    }

    private void showExportedToast(String newPath) {
        showToast("文件已导出到" + newPath);
    }

    /**
     * Shows the empty view only when no rows remain, but always leaves edit mode and resets the
     * parent's mode, so it also ends every delete.
     */
    final void updateEmptyState() {
        if (adapter.getData().size() == 0) {
            videolistRv.setVisibility(View.GONE);
            videolistEmpty.setVisibility(View.VISIBLE);
        }
        setEditMode(0);
        fileFragment.setMode(0);
    }

    private void reloadList() {
        // The spinner is stopped before reading, so a pull to refresh always ends, even when the
        // list turns out empty.
        videolistSrl.setRefreshing(false);
        videoList = FileUtils.getVideoList();
        if (videoList.size() != 0) {
            adapter.setList(videoList);

            videolistRv.setVisibility(View.VISIBLE);
            videolistEmpty.setVisibility(View.GONE);
        } else {

            // On an empty result the adapter keeps its old rows; only the views are swapped, so
            // the empty view hides them.
            videolistRv.setVisibility(View.GONE);
            videolistEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        videolistRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and its listeners are built only once, so a rebuilt view keeps the rows. The
        // layout manager and setAdapter are applied on every call because they belong to the
        // RecyclerView bound in this view.
        if (adapter == null) {
            adapter = new VideoAdapter();
            // Only these three child views report taps to ItemChildClickListener.
            adapter.addChildClickViewIds(R.id.video_edit, R.id.video_more, R.id.video_download);
            adapter.setOnItemChildClickListener(new ItemChildClickListener(this));

            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The lambda's adapter parameter shadows the field. Outside edit mode a tap plays
                // the video; inside it, the tap flips the row's choose flag.
                if (editMode == 0) {
                    Intent intent = new Intent(getActivity(), PlayActivity.class);
                    intent.putExtra("videoPath", this.adapter.getItem(position).getPath());
                    startActivity(intent);
                } else {
                    this.adapter.selectItems(position, !((ScreenRecordBean) adapter.getItem(position)).isChoose());
                }

            });
        }
        videolistRv.setAdapter(adapter);

    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceiveEvent(EventMessage event) {
        // Reloads only when the event data is true. The cast assumes VIDEO_SAVED events always
        // carry a Boolean.
        if (event.getCode() == ResultCodes.VIDEO_SAVED) {
            boolean saved = (boolean) event.getData();
            if (saved) {
                reloadList();
            }
        }
    }

    /**
     * Handles the result of requestStoragePermission, which VIP exports go through.
     */
    private void handleStoragePermission(Permission permission) {
        if (permission.granted) {
            // The copy runs on a worker thread, as the reward export does, so a long video does
            // not hold up the screen; the toasts are posted back to the UI thread.
            new Thread(() -> {
                // Each worker reads selectedIndex when it runs, so it copies whichever row is
                // chosen at that moment; the file name loses every 0x and 1x.
                String newPath = FileUtils.getExportDir() + adapter.getItem(selectedIndex).getFlieName().replace("0x", "").replace("1x", "");
                if (FileUtils.copyFile(getContext(), adapter.getItem(selectedIndex).getPath(), newPath, true)) {
                    // scanFile starts its own thread, so the scan does not delay the toast.
                    scanFile(newPath);
                    getActivity().runOnUiThread(() -> showExportedToast(newPath));
                } else {
                    getActivity().runOnUiThread(() -> toastExportFailed());
                }
            }).start();
        } else if (!permission.shouldShowRequestPermissionRationale) {
            // A denial with no rationale left means the system will not show the prompt again, so
            // this dialog offers the app settings instead; a plain denial shows nothing.
            ConfirmPopupView dialog = new XPopup.Builder(getActivity())
                    .asConfirm(getResources().getString(R.string.permission_dialog_title),
                            getResources().getString(R.string.permission_storage_desc), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppSettingsUtils.openAppSettings(getActivity());
                        }
                    });
            // setConfirmText and setCancelText set the two button labels of the XPopup confirm dialog.
            dialog.setConfirmText(getResources().getString(R.string.go_set_permission));
            dialog.setCancelText(getResources().getString(R.string.confirm));
            dialog.show();
        }
    }

    private void toastExportFailed() {
        showToast("文件导出失败");
    }

    /**
     * Hands the new file to the media scanner so it appears in media apps. With null MIME types
     * the type is taken from the file name, and the null callback means no result is reported.
     */
    private void scanFile(String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaScannerConnection.scanFile(getContext(), new String[]{filePath}, null, null);
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name so the analytics agent can pair them.
        MobclickAgent.onPageStart("VideoListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoListFragment");
    }

    private void loadRewardAd() {
        // Loads a reward video ad and shows it once it is cached. The other load callbacks are
        // empty, so a failed load gives the user no message and no export.
        TTAdSdk.getAdManager().createAdNative(getContext().getApplicationContext()).loadRewardVideoAd(new AdSlot.Builder().setCodeId("YOUR_REWARD_AD_CODE_ID").setAdLoadType(TTAdLoadType.LOAD).build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            // Only the overload that carries the ad shows it. Listeners are bound before showing
            // so that reward and download events are not missed.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if (ttRewardVideoAd != null) {
                    bindAdListeners(ttRewardVideoAd);
                    ttRewardVideoAd.showRewardVideoAd(getActivity());
                }
            }
        });

    }

    /**
     * The reward listener performs the same export as a storage grant, and the download listener
     * reports the progress of any app the ad downloads.
     */
    private void bindAdListeners(TTRewardVideoAd ad) {

        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // An invalid reward changes nothing. A valid one copies the row in selectedIndex
                // on a worker thread like handleStoragePermission, but scans the file here on that
                // same thread after posting the toast.
                if (isRewardValid) {
                    rewardGranted = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String newPath = FileUtils.getExportDir() + adapter.getItem(selectedIndex).getFlieName().replace("0x", "").replace("1x", "");
                            if (FileUtils.copyFile(getContext(), adapter.getItem(selectedIndex).getPath(), newPath, true)) {
                                getActivity().runOnUiThread(() -> showExportedPath(newPath));
                                MediaScannerConnection.scanFile(getContext(), new String[]{newPath}, null, null);
                            } else {
                                getActivity().runOnUiThread(() -> showExportFailed());
                            }
                        }

                        private void showExportedPath(String newPath) {
                            showToast("文件已导出到" + newPath);
                        }

                        private void showExportFailed() {
                            showToast("文件导出失败");
                        }
                    }).start();
                }

            }
        });
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                downloading = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // This callback may fire many times during one download; the flag limits the toast
                // to the first call until onIdle resets it.
                if (!downloading) {
                    downloading = true;
                    showToast("下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                showToast("下载完成，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                showToast("安装完成，点击下载区域打开");
            }
        });
    }

    @OnClick({R.id.videolist_chooseall, R.id.videolist_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tap flips allChosen and passes it to selectItems with index -1, the same call
            // setEditMode uses to clear selection.
            case R.id.videolist_chooseall:
                allChosen = !allChosen;
                adapter.selectItems(-1, allChosen);
                break;
            case R.id.videolist_delete:
                new XPopup.Builder(getActivity())
                        .asConfirm(getResources().getString(R.string.permission_dialog_title),
                                getResources().getString(R.string.delete_dialog_content), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Removing through the iterator keeps the loop valid while
                                        // rows are dropped. A row whose file cannot be deleted
                                        // stays in the list and stays chosen.
                                        Iterator<ScreenRecordBean> iterator = adapter.getData().iterator();
                                        while (iterator.hasNext()) {
                                            ScreenRecordBean bean = iterator.next();
                                            if (bean.isChoose()) {
                                                if (FileUtils.deleteFile(bean.getPath())) {
                                                    iterator.remove();
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                        // Runs even if nothing was deleted, so the list always
                                        // leaves edit mode once this dialog is confirmed.
                                        updateEmptyState();
                                    }
                                }).show();
                break;
        }
    }

    // 0 leaves edit mode, 1 and 2 enter it with or without the selection bar, 3 concatenates the chosen videos
    public void setEditMode(int mode) {
        // editMode is stored before the switch, so in mode 3 row taps keep toggling selection
        // while the join runs. Any value outside 0 to 3 only changes editMode.
        editMode = mode;
        switch (mode) {
            case 0:
                allChosen = false;
                // The null checks let the parent call this before this fragment's views are bound
                // or its adapter is built.
                if (adapter != null)
                    adapter.selectItems(-1, allChosen);
                if (videolistChoosell != null)
                    videolistChoosell.setVisibility(View.GONE);
                if (adapter != null)
                    adapter.setEditMode(false);

                break;
            case 1:
                // Modes 1 and 2 differ only in whether the select-all and delete bar is shown.
                if (videolistChoosell != null)
                    videolistChoosell.setVisibility(View.VISIBLE);
                if (adapter != null)
                    adapter.setEditMode(true);
                break;
            case 2:
                if (videolistChoosell != null)
                    videolistChoosell.setVisibility(View.GONE);
                if (adapter != null)
                    adapter.setEditMode(true);
                break;
            case 3:
                if (adapter != null) {
                    List<String> filePaths = new ArrayList<>();
                    // The check waits for the last row so that every chosen path is collected
                    // first, in list order; with no rows the loop never reaches it and nothing is
                    // shown. With three rows and one chosen, i = 2 finds one path, so the toast
                    // appears and no join starts.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ScreenRecordBean bean = adapter.getData().get(i);
                        if (bean.isChoose()) {
                            filePaths.add(bean.getPath());
                        }
                        if (i == adapter.getData().size() - 1) {
                            if (filePaths.size() < 2) {
                                showToast("最少需要选择两个视频，请选择后再试");
                                return;
                            }
                            // The output path is derived from the chosen paths. An empty result
                            // from createConcatListFile is treated like too few videos.
                            String path = FileUtils.createConcatOutputPath(filePaths);

                            String inputContent = FileUtils.createConcatListFile(getActivity(), filePaths.toArray(new String[]{}));
                            if (!TextUtils.isEmpty(inputContent)) {
                                // FFmpeg runs asynchronously; the callback shows progress and
                                // cleans up when the run ends.
                                FFmpegCommand.runAsync(FFmpegUtils.concatVideo(inputContent, path), createConcatCallback("视频拼接完成", path));
                            } else {
                                showToast("最少需要选择两个视频，请选择后再试");
                            }
                        }
                    }

                }

        }
    }

    /**
     * The progress popup is built now but shown only in onStart, where loadingPopup is pointed at
     * it so onCancel and onComplete can dismiss it.
     */
    private CommonCallBack createConcatCallback(String successText, String path) {
        ProgressPop progressPop = new ProgressPop(getActivity(), "正在拼接，请稍后...");
        return new CommonCallBack() {
            @Override
            public void onCancel() {
                Log.d("CmdProgress", "Cancel");
                loadingPopup.dismiss();
                Toast.makeText(getActivity(), "视频拼接取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress) {
                // Forwards FFmpeg's progress value to the popup unchanged.
                progressPop.setProgress(progress);
                Log.d("CmdProgress", progress + "");
            }

            @Override
            public void onComplete() {
                Log.d("CmdProgress", "onComplete" + path);
                loadingPopup.dismiss();
                // After a join the list leaves edit mode, reloads to pick up the new file and
                // resets the parent's mode, then asks whether to open the result.
                setEditMode(0);
                reloadList();
                fileFragment.setMode(0);
                // The confirm button opens the joined file in PlayActivity; the cancel button only
                // closes the dialog.
                ConfirmPopupView pop = new XPopup.Builder(getContext())
                        .asConfirm("提示", getResources().getString(R.string.edit_finish_dialog_title), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent i = new Intent(getContext(), PlayActivity.class);
                                i.putExtra("videoPath", path);
                                getContext().startActivity(i);
                            }
                        });
                pop.setConfirmText("确定");
                pop.setCancelText("前往查看");
                pop.show();
            }

            @Override
            public void onStart() {
                Log.d("CmdProgress", "onStart");
                XPopup.Builder builder = new XPopup.Builder(getActivity());
                // Neither back nor a touch outside dismisses the progress popup, shown as a custom
                // view.
                builder.dismissOnBackPressed(false);
                builder.dismissOnTouchOutside(false);
                builder.asCustom(progressPop);
                progressPop.show();
                loadingPopup = progressPop;
            }
        };
    }

    /**
     * Offers payment or a reward ad. Pay leads to login without a token and to the VIP screen with
     * one; later loads the ad whose reward performs the export.
     */
    final void showVipDialog() {
        Dialog dialog = new ToVipDialog(getContext(), R.style.BaseDialog_Pay, new ToVipDialog.VipDialogListener() {
            @Override
            public void onPayClick() {
                if (TextUtils.isEmpty(AppLpds.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                }
            }

            @Override
            public void onLaterClick() {
                loadRewardAd();
            }
        });
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks for write storage permission and passes the single resulting Permission to
     * handleStoragePermission; selectedIndex must be set first.
     */
    final void requestStoragePermission() {
        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> handleStoragePermission(permission));
    }

}
