/*
 * Drives the recorder's home screen. It loads the saved definition, voice, floating-ball and
 * direction choices into the tabs, binds RecordService, and starts recording or takes a screenshot
 * once permissions and screen-capture consent are granted. A record press runs
 * requestRecordPermission, then the system capture dialog with request 101. onActivityResult then
 * shows a CountTimePop that is given this fragment and the consent result, and
 * startRecordingAfterHome takes that same result to hand a MediaProjection to the service. The
 * floating ball lives in the shared AppLpds.floatBallManager, and setupFloatMenu rebuilds its menu
 * whenever recording starts or stops. Elapsed time arrives as EventBus RECORD_TIME messages.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.base.BaseFragment;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.dialog.CountTimePop;
import com.brivemex.recorder.screenrecord.service.RecordService;
import com.brivemex.recorder.screenrecord.ui.activity.MainActivity;
import com.brivemex.recorder.screenrecord.utils.ActivityUtils;
import com.brivemex.recorder.screenrecord.utils.AppSettingsUtils;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.TimeUtils;
import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.utils.rom.RomHelper;
import com.brivemex.recorder.screenrecord.widget.CameraView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Kept so onDestroyView unbinds the same connection that initData bound.
     */
    private ServiceConnection serviceConnection;

    /**
     * 清晰度
     */
    @BindView(R.id.home_definition)
    SegmentTabLayout homeDefinition;
    /**
     * 人声配乐
     */
    @BindView(R.id.home_voice)
    SegmentTabLayout homeVoice;
    /**
     * 悬浮窗口
     */
    @BindView(R.id.home_suspension)
    SegmentTabLayout homeSuspension;
    /**
     * 方向切换
     */
    @BindView(R.id.home_direction)
    LinearLayout homeDirection;
    @BindView(R.id.home_direction_iv)
    ImageView homeDirectionIv;
    @BindView(R.id.home_direction_tv)
    TextView homeDirectionTv;
    /**
     * 录制时间
     */
    @BindView(R.id.home_recordtime)
    TextView homeRecordtime;
    /**
     * 录屏
     */
    @BindView(R.id.home_record)
    ImageView homeRecord;
    @BindView(R.id.root)
    View root;
    /**
     * Projection from the last recording start; captureScreenshot builds its own local one
     * instead.
     */
    private MediaProjection mediaProjection;
    /**
     * Set in onServiceConnected. setupFloatMenu treats a null value as not recording.
     */
    private RecordService recordService;
    private MediaProjectionManager projectionManager;
    /**
     * Created in setupFloatCallback and used only by the float-ball permission hooks.
     */
    private RomHelper romHelper;
    MainActivity mainActivity;
    /**
     * The lengths of these arrays fix the tab counts: three definitions, two voice options and two
     * floating-ball states. Those positions are the values stored in settings.
     */
    private String[] definitionTabs = {"", "", ""};
    private String[] voiceTabs = {"", ""};
    private String[] suspensionTabs = {"", ""};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // Assumes the host is MainActivity, whose permission helper both permission flows use.
        mainActivity = (MainActivity) getActivity();
        //设置控件
        homeDefinition.setTabData(definitionTabs);
        homeVoice.setTabData(voiceTabs);
        homeSuspension.setTabData(suspensionTabs);
        //根据定义参数设置tab选中
        homeDefinition.setCurrentTab(AppLpds.getSettings().getDefinition());
        homeVoice.setCurrentTab(AppLpds.getSettings().getVoice());
        homeSuspension.setCurrentTab(AppLpds.getSettings().getSuspension());
        //设置方向
        updateDirectionView();
        //获取MediaProjectionManager
        projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        //bind Service
        Intent intent = new Intent(getActivity(), RecordService.class);
        // On connection the service gets a fixed 1080 by 1920 capture size, and only the density
        // comes from the real display. The record button is then enabled, and it shows
        // index_start_btn if a recording is already running.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                RecordService.LocalBinder binder = (RecordService.LocalBinder) service;
                recordService = binder.getService();
                recordService.setScreenParams(1080, 1920, metrics.densityDpi);
                homeRecord.setEnabled(true);
                homeRecord.setImageResource(recordService.isRecording() ? R.mipmap.index_start_btn : R.mipmap.index_stop_btn);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // BIND_AUTO_CREATE creates the service if needed. The connection callback arrives later,
        // so recordService stays null until then.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        //设置悬浮窗
        if (AppLpds.floatBallManager != null) {
            AppLpds.floatBallManager.hide();
            AppLpds.floatBallManager = null;
        }
        initFloatBall();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListeners() {
        homeDefinition.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The selected position itself is saved as the definition value.
                AppLpds.getSettings().setDefinition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        homeVoice.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AppLpds.getSettings().setVoice(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        homeSuspension.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 hides the ball and 1 shows it, which matches onResume showing it only
                // for value 1.
                if (position == 0) {
                    //隐藏
                    AppLpds.floatBallManager.hide();

                } else {
                    AppLpds.floatBallManager.show();
                }
                AppLpds.getSettings().setSuspension(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Vertical gradient from home_bg_top to home_bg_bottom, built in code and set on the root
        // view.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getResources().getColor(R.color.home_bg_top), getResources().getColor(R.color.home_bg_bottom)});
        root.setBackground(drawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("gstroy", requestCode + "=" + resultCode);
        // 101 is the capture consent started by requestRecordPermission; the countdown popup
        // cannot be dismissed by back or an outside touch. 10086 goes straight to a screenshot.
        // Other codes or a cancelled result do nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            BasePopupView popupView = new XPopup.Builder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new CountTimePop(getActivity(), this, resultCode, data));
            popupView.show();
        } else if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            captureScreenshot(resultCode, data);
        }
    }

    @OnClick({R.id.home_direction, R.id.home_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_direction:
                //切换方向
                AppLpds.getSettings().setDirection(AppLpds.getSettings().getDirection() == 0 ? 1 : 0);
                updateDirectionView();
                break;
            case R.id.home_record:
                // Pressing while recording stops it; otherwise the permission, consent and
                // countdown sequence begins.
                if (recordService.isRecording()) {
                    stopRecording();
                } else {
                    requestRecordPermission();
                }
                break;
        }
    }

    /**
     * Runs on the main thread so the label can be set directly. RECORD_TIME data must be a Long
     * duration, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceiveEvent(EventMessage message) {
        if (message.getCode() == ResultCodes.RECORD_TIME) {
            long duration = (Long) message.getData();
            homeRecordtime.setText(TimeUtils.formatDuration(duration));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in initData, then calls FloatWindow.destroy().
        getActivity().unbindService(serviceConnection);
        FloatWindow.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause.
        MobclickAgent.onPageStart("HomeFragment");
        // Value 1 shows the ball and any other value hides it. This relies on initData having
        // already created floatBallManager.
        if (AppLpds.getSettings().getSuspension() == 1) {
            AppLpds.floatBallManager.show();
        } else {
            AppLpds.floatBallManager.hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    private void updateDirectionView() {
        // Direction 1 selects the vertical icon and text, and any other value selects the
        // horizontal ones.
        if (AppLpds.getSettings().getDirection() == 1) {
            homeDirectionIv.setImageResource(R.mipmap.index_screen_v_icon);
            homeDirectionTv.setText(R.string.vertical);
        } else {
            homeDirectionIv.setImageResource(R.mipmap.index_screen_h_icon);
            homeDirectionTv.setText(R.string.horizontal);
        }
    }

    /**
     * 申请录屏权限
     */
    @SuppressLint("CheckResult")
    private void requestRecordPermission() {
        // The single-element array lets the lambda remember a popup it showed. It is local to one
        // request, so each call can show the prompt again.
        BasePopupView[] popupView = new BasePopupView[]{null};
        // requestEach emits one result per permission. Consent is requested only when the
        // RECORD_AUDIO result is granted, whatever happened to storage and camera.
        mainActivity.getPermissions().requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限
                if (permission.name.equals(Manifest.permission.RECORD_AUDIO)) {
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), 101);
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框
            } else {
                // Within one request, only the first permanently denied permission opens the
                // settings prompt; later ones return here.
                if (popupView[0] != null) {
                    return;
                }
                ConfirmPopupView confirmPopupView = new XPopup.Builder(getActivity()).asConfirm(getResources().getString(R.string.Prompt), getResources().getString(R.string.setting_permission_check), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppSettingsUtils.openAppSettings(getActivity());
                    }
                });
                confirmPopupView.setConfirmText(getResources().getString(R.string.confirm));
                confirmPopupView.setCancelText(getResources().getString(R.string.cancel));
                confirmPopupView.show();
                popupView[0] = confirmPopupView;
            }
        });
    }


    /**
     * Sends the user to the launcher, then after one second on the calling thread shows the
     * notification, creates the projection and starts recording. Success switches the button image
     * and failure shows a toast. Either way the float menu is rebuilt to match the new state.
     */
    public void startRecordingAfterHome(final int resultCode, final Intent data) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordService.showNotification();
                // getMediaProjection needs the exact resultCode and Intent returned by the consent
                // activity.
                mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                recordService.setMediaProjection(mediaProjection);
                if (recordService.startRecording()) {
                    homeRecord.setImageResource(R.mipmap.index_start_btn);
                } else {
                    showToast("录屏启动失败");
                }
                setupFloatMenu();
            }
        }, 1000);
    }

    /**
     * Stops the service, resets the button and time to zero, and rebuilds the float menu to its
     * start layout. It also closes the camera window if it exists and brings MainActivity forward
     * when the app is in the background.
     */
    public void stopRecording() {
        recordService.stopRecording();
        homeRecord.setImageResource(R.mipmap.index_stop_btn);
        // VIDEO_SAVED is broadcast with TRUE for other subscribers.
        EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.VIDEO_SAVED, Boolean.TRUE));
        homeRecordtime.setText(TimeUtils.formatDuration(0L));
        showToast("\u5f55\u5c4f\u5df2\u4fdd\u5b58\uff0c\u53ef\u524d\u5f80\u89c6\u9891\u5e93\u67e5\u770b");
        setupFloatMenu();
        // "camera" is the tag toggleCameraWindow gives its window.
        if (FloatWindow.get("camera") != null) {
            FloatWindow.destroy("camera");
        }
        if (!ActivityUtils.isAppInForeground()) {
            //将后台activity启动到前台
            ActivityUtils.startActivityOrBringToFront(getActivity(), MainActivity.class);
        }
    }

    /**
     * Ball size is 45dp and menu size 180 by 40 dp, converted to pixels. The manager is built with
     * the application instance rather than the activity. Menu items and permission hooks are
     * attached right after it is created.
     */
    private void initFloatBall() {
        int ballSize = DensityUtil.dip2px(getActivity(), 45);
        FloatBallCfg floatBall = new FloatBallCfg(ballSize, getResources().getDrawable(R.mipmap.float_win_btn), FloatBallCfg.Gravity.RIGHT_CENTER);
        floatBall.setHideHalfLater(false);
        int menuWidth = DensityUtil.dip2px(getActivity(), 180);
        int menuHeight = DensityUtil.dip2px(getActivity(), 40);
        FloatMenuCfg floatMenu = new FloatMenuCfg(menuWidth, menuHeight);
        AppLpds.floatBallManager = new FloatBallManager(AppLpds.getInstance(), floatBall, floatMenu);
        setupFloatMenu();
        setupFloatCallback();
    }

    /**
     * 浮动按钮
     */
    private void setupFloatMenu() {
        // Start item: from the background it first brings MainActivity forward, then waits one
        // second before requesting permissions; in the foreground it requests them at once.
        MenuItem start = new MenuItem(getResources().getDrawable(R.mipmap.float_start)) {
            @Override
            public void action() {
                AppLpds.floatBallManager.closeMenu();
                if (!ActivityUtils.isAppInForeground()) {
                    //将后台activity启动到前台
                    ActivityUtils.startActivityOrBringToFront(getActivity(), MainActivity.class);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestRecordPermission();
                        }
                    }, 1000);
                } else {
                    requestRecordPermission();
                }
            }
        };
        // Stop item closes the menu and runs the same stopRecording as the button.
        MenuItem stop = new MenuItem(getResources().getDrawable(R.mipmap.float_stop)) {
            @Override
            public void action() {
                AppLpds.floatBallManager.closeMenu();
                stopRecording();
            }
        };
        // Settings item only brings MainActivity forward from the background; in the foreground it
        // just closes the menu.
        MenuItem setting = new MenuItem(getResources().getDrawable(R.mipmap.icon_setting)) {
            @Override
            public void action() {
                AppLpds.floatBallManager.closeMenu();
                if (!ActivityUtils.isAppInForeground()) {
                    //将后台activity启动到前台
                    ActivityUtils.startActivityOrBringToFront(getActivity(), MainActivity.class);
                }
            }
        };
        // Camera item requests CAMERA alone and toggles the floating preview when granted. A
        // permanent denial offers the app settings page, as requestRecordPermission does.
        MenuItem camera = new MenuItem(getResources().getDrawable(R.mipmap.float_win_nocamera_icon)) {
            @Override
            @SuppressLint("CheckResult")
            public void action() {
                AppLpds.floatBallManager.closeMenu();
                BasePopupView[] popupView = new BasePopupView[]{null};
                mainActivity.getPermissions().requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        toggleCameraWindow();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框
                        Log.d("gstory", "");
                    } else {
                        if (popupView[0] != null) {
                            return;
                        }
                        ConfirmPopupView confirmPopupView = new XPopup.Builder(getActivity()).asConfirm(getResources().getString(R.string.Prompt), getResources().getString(R.string.setting_permission_check), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                AppSettingsUtils.openAppSettings(getActivity());
                            }
                        });
                        confirmPopupView.setConfirmText(getResources().getString(R.string.confirm));
                        confirmPopupView.setCancelText(getResources().getString(R.string.cancel));
                        confirmPopupView.show();
                        popupView[0] = confirmPopupView;
                    }
                });
            }
        };

        List<MenuItem> items = new ArrayList<>();
        //根据当前状态设置按钮显示
        if (recordService != null && recordService.isRecording()) {
            items.add(stop);
            items.add(setting);
            items.add(camera);
        } else {
            items.add(start);
            items.add(setting);
            items.add(camera);
        }
        // Items are replaced and the menu rebuilt on each call, so the start and stop paths call
        // this again after changing state.
        AppLpds.floatBallManager.setMenuItems(items);
        AppLpds.floatBallManager.buildMenu();
    }

    private void setupFloatCallback() {
        romHelper = new RomHelper();
        // Float-ball permission is checked through RomHelper. The request hook opens RomHelper's
        // permission screen and returns true.
        AppLpds.floatBallManager.setPermission(new FloatBallManager.IFloatBallPermission() {
            @Override
            public boolean hasFloatBallPermission(Context context) {
                return romHelper.checkFloatPermission(context);
            }

            @Override
            public boolean onRequestFloatBallPermission() {
                openSettings(getActivity());
                return true;
            }

            public void openSettings(Activity context) {
                romHelper.applyFloatPermission(context);
            }
        });
    }

    /**
     * Frames seen by the current screenshot listener; captureScreenshot resets it to 0.
     */
    int frameCount = 0;

    /**
     * Mirrors the display into an ImageReader at the real pixel size and density. It saves one
     * frame as a PNG, then releases the display, stops the projection and closes the reader.
     */
    public void captureScreenshot(final int resultCode, final Intent data) {
        frameCount = 0;
        recordService.showNotification();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        int height = 0;
        int density = 0;
        if (null != wm) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            density = metrics.densityDpi;
        }
        MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        // Holds up to three images, so each acquired image must be closed, as happens below.
        ImageReader mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3);
        // An empty callback is registered before the virtual display is created, because recent
        // platform releases reject createVirtualDisplay without one.
        mediaProjection.registerCallback(new MediaProjection.Callback() { }, null);
        VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("screen_shot", width, height, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.getSurface(), null, null);
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireNextImage();
                frameCount++;
                // Frames one to four are closed unread, and only the fifth is converted and saved.
                if (frameCount == 5) {
                    // 要处理的数据在这里
                    int width = image.getWidth();
                    int height = image.getHeight();
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Rows may be padded beyond width times pixelStride. For example, width 1080,
                    // pixelStride 4 and rowStride 4352 give 32 padding bytes, so the bitmap is
                    // 1088 pixels wide and copies each padded row as-is.
                    int rowPadding = rowStride - pixelStride * width;
                    Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    if (null != bitmap) {
                        try { // 采用compress方法压缩文件
                            // The file name is the current milliseconds, so shots taken in
                            // different milliseconds don't overwrite each other.
                            String path = FileUtils.getScreenshotDir() + System.currentTimeMillis() + ".png";
                            File file = new File(path);
                            FileOutputStream fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            // The notification shown at the start is removed on both the success
                            // and the failure path.
                            recordService.stopForegroundNotification();
                            EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.SCREENSHOT_SAVED, Boolean.TRUE));
                            showToast("\u622a\u56fe\u5df2\u4fdd\u5b58\uff0c\u8bf7\u524d\u5f80\u89c6\u9891\u5e93\u67e5\u770b");
                        } catch (Exception e) {
                            recordService.stopForegroundNotification();
                            showToast("截图保存失败");
                        }
                    }
                }
                image.close();
                // After the fifth frame, teardown follows its image being closed, so no further
                // frames are handled.
                if (frameCount == 5) {
                    // The fifth frame was the one kept: the capture ends here.
                    virtualDisplay.release();
                    mediaProjection.stop();
                    reader.close();
                }
            }
        }, null);
    }

    /**
     * When no "camera" window exists, this creates a CameraView window of 140 by 120 dp that can
     * show on the desktop, builds it and shows it. Otherwise it destroys the existing window. The
     * listeners only log.
     */
    public void toggleCameraWindow() {
        if (FloatWindow.get("camera") == null) {
            CameraView cameraView = new CameraView(getActivity());
            FloatWindow.Builder builder = FloatWindow.with(AppLpds.getInstance());
            builder.setView(cameraView);
            builder.setWidth(AutoSizeUtils.dp2px(getActivity(), 140));
            builder.setHeight(AutoSizeUtils.dp2px(getActivity(), 120));
            builder.setMoveType(2);
            builder.setDesktopShow(true);
            builder.setViewStateListener(new ViewStateListener() {
                @Override
                public void onBackToDesktop() {
                    Log.d("gstory", "onBackToDesktop");
                }

                @Override
                public void onHide() {
                    Log.d("gstory", "onHide");
                }

                @Override
                public void onMoveAnimEnd() {
                    Log.d("gstory", "onMoveAnimEnd");
                }

                @Override
                public void onPositionUpdate(int x, int y) {
                    Log.d("gstory", "onPositionUpdate: x=" + x + "" + y);
                }

                @Override
                public void onMoveAnimStart() {
                    Log.d("gstory", "onMoveAnimStart");
                }

                @Override
                public void onDismiss() {
                    Log.d("gstory", "onDismiss");
                }

                @Override
                public void onShow() {
                    Log.d("gstory", "onShow");
                }
            });
            builder.setPermissionListener(new PermissionListener() {
                @Override
                public void onFail() {
                    Log.d("gstory", "onFail");
                }

                @Override
                public void onSuccess() {
                    Log.d("gstory", "onSuccess");
                }
            });
            // stopRecording and this method both look the window up by this tag.
            builder.setTag("camera");
            builder.build();
            FloatWindow.get("camera").show();
        } else {
            FloatWindow.destroy("camera");
        }
    }
}
