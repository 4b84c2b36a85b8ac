/*
 * Shows the saved screenshots as a vertical list with pull-to-refresh, an empty-state view, and
 * delete and export actions on each row. initViews builds the adapter once and then loads the list
 * from FileUtils; later loads come from a pull gesture or from a SCREENSHOT_SAVED event on the
 * event bus. Deleting asks for confirmation and drops the row only when the file is really
 * removed. Exporting needs a logged-in user and the storage write permission, then copies the file
 * into the album folder. Tapping a row opens every listed path in a full-screen photo viewer at
 * that row's index.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.adapter.PicAdapter;
import com.brivemex.recorder.screenrecord.base.BaseFragment;
import com.brivemex.recorder.screenrecord.bean.ScreenShotBean;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.ui.activity.LoginActivity;
import com.brivemex.recorder.screenrecord.utils.AppSettingsUtils;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.widget.DividerItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicListFragment extends BaseFragment {


    @BindView(R.id.piclist_rv)
    RecyclerView piclistRv;
    @BindView(R.id.piclist_empty)
    LinearLayout piclistEmpty;
    @BindView(R.id.piclist_srl)
    SwipeRefreshLayout piclistSrl;

    /**
     * Created once and kept for the fragment's life, so a rebuilt view reuses it with its
     * listeners already attached; reloadData needs it to be non-null.
     */
    private PicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_piclist;
    }

    @Override
    protected void initData() {

    }
    /**
     * Ends any running refresh spinner first, so both a pull and an event-driven reload leave the
     * spinner off.
     */
    private void reloadData() {
        piclistSrl.setRefreshing(false);
        List<ScreenShotBean> data = FileUtils.getScreenShotList();
        // On an empty result only visibility changes: the adapter keeps whatever items it last
        // held, hidden behind the empty view.
        if (data.size() == 0) {
            //为0
            piclistRv.setVisibility(View.GONE);
            piclistEmpty.setVisibility(View.VISIBLE);
        } else {
            // setList replaces the adapter's items as a whole, so the positions used by the row
            // actions refer to this new list.
            adapter.setList(data);
            piclistRv.setVisibility(View.VISIBLE);
            piclistEmpty.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        piclistRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        piclistRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, R.color.black));
        if (adapter == null) {
            adapter = new PicAdapter();
            // Only these two child IDs report taps to onItemChildClick; taps elsewhere in the row
            // go to the item click listener set below.
            adapter.addChildClickViewIds(R.id.piclist_item_delete, R.id.piclist_item_export);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Inside this callback the name adapter means the parameter, not the field;
                    // the delete branch casts that parameter's item, while the export branch
                    // reaches the field through PicListFragment.this.
                    switch (view.getId()) {
                        case R.id.piclist_item_delete:
                            new XPopup.Builder(getActivity())
                                    .asConfirm(getResources().getString(R.string.low_confirm)
                                            , getResources().getString(R.string.action_confirm_del)
                                            , new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            //点击确认按钮的回调
                                            if (FileUtils.deleteFile(((ScreenShotBean) adapter.getItem(position)).getPath())) {
                                                // The row is removed only when deleteFile reports
                                                // success, so a failed delete leaves the list
                                                // matching the files on disk.
                                                adapter.remove(position);
                                            }
                                        }
                                    })
                                    .show();
                            break;
                        case R.id.piclist_item_export:
                            // Without a login the export is dropped after LoginActivity opens; the
                            // user has to tap export again afterwards.
                            if (!AppLpds.getInstance().isLogin()) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                return;
                            }
                            RxPermissions rxPermissions = new RxPermissions(PicListFragment.this);
                            // requestEach emits one Permission result per requested permission,
                            // here exactly one, and the branches below cover granted,
                            // rationale-flagged, and every other denial.
                            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(permission -> {
                                        if (permission.granted) {
                                            //同意后做的事
                                            String albumPath = FileUtils.getAlbumDir() + PicListFragment.this.adapter.getItem(position).getFlieName();
                                            boolean exported = FileUtils.copyFile(getContext(),
                                                    PicListFragment.this.adapter.getItem(position).getPath(), albumPath, true);
                                            if (exported) {
                                                showToast("文件已导出到相册");
                                            } else {
                                                showToast("文件导出失败");
                                            }
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            // This branch only logs; the user sees no prompt or
                                            // message.
                                            Log.d("appdev", "不再询问");
                                        } else {
                                            // Any other denial gets a confirm popup whose confirm
                                            // button opens this app's system settings page, so the
                                            // permission can be granted by hand.
                                            ConfirmPopupView popupView = new XPopup.Builder(getActivity())
                                                    .asConfirm(getResources().getString(R.string.low_confirm)
                                                            , getResources().getString(R.string.action_permission_storage)
                                                            , new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            AppSettingsUtils.openAppSettings(getActivity());
                                                            //跳转到设置中的应用管理界面
                                                        }
                                                    });
                                            popupView.setConfirmText(getResources().getString(R.string.action_ok));
                                            popupView.setCancelText(getResources().getString(R.string.action_cancel));
                                            popupView.show();
                                            //拒绝了，并且不再询问时需要提醒用户手动打开权限
                                        }
                                    });
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Paths are collected in adapter order, so the tapped row's index i is also
                    // its page number in the viewer.
                    ArrayList<String> list = new ArrayList<>();
                    for (ScreenShotBean bean : adapter.getData()) {
                        list.add(bean.getPath());
                    }
                    // PhotoViewer is one shared instance, so its data, page, container and image
                    // loader are all set again before every start.
                    PhotoViewer photoViewer = PhotoViewer.INSTANCE;
                    photoViewer.setData(list);
                    photoViewer.setCurrentPage(i);
                    photoViewer.setImgContainer(piclistRv);
                    photoViewer.setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                        @Override
                        public void show(ImageView imageView, String url) {
                            // Each page's image is loaded by Glide from its file path.
                            Glide.with(getActivity()).load(url).into(imageView);
                        }
                    });
                    photoViewer.start(PicListFragment.this);
                }
            });
        }
        piclistRv.setAdapter(adapter);
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // initAdapter has to come first, because reloadData calls setList on the adapter.
        initAdapter();
        reloadData();
    }

    @Override
    protected void initListeners() {
        piclistSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page interval that onResume opened under the same name.
        MobclickAgent.onPageEnd("PicListFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting on resume and ending on pause pairs each visible interval under one page name.
        MobclickAgent.onPageStart("PicListFragment");
    }



    /**
     * Delivered on the main thread, as reloadData changes view visibility and the adapter's items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceiveEvent(EventMessage eventMessage) {
        // Reloads only for SCREENSHOT_SAVED with a true payload. The cast means a non-Boolean payload
        // with that code throws ClassCastException, and a null one throws NullPointerException.
        if (eventMessage.getCode() == ResultCodes.SCREENSHOT_SAVED && (Boolean) eventMessage.getData()) {
            reloadData();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
