/*
 * Records the screen to an MP4 file from inside a bound service. A client binds through
 * LocalBinder, passes the screen size and density with setScreenParams and a projection with
 * setMediaProjection, then calls startRecording. startRecording prepares a MediaRecorder from the
 * app settings, mirrors the screen into the recorder's surface through a virtual display, starts
 * encoding, and begins a one-second timer that posts the elapsed time as events. stopRecording
 * tears all of this down and clears the timer. showNotification puts the service in the
 * foreground, and both a failed start and a stop take it out again.
 */
package com.brivemex.recorder.screenrecord.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.ui.activity.MainActivity;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RecordService extends Service {

    /**
     * Built anew for each recording from the video directory, the voice setting and the current
     * time.
     */
    private String outputPath;//视频文件路径
    /**
     * Defaults used until setScreenParams is called; with a direction other than 0 the recorder
     * and the virtual display use them swapped, so 720x1080 becomes 1080x720.
     */
    private int width = 720;
    private int height = 1080;
    /**
     * Stays 0 until setScreenParams is called, and is passed as the virtual display's density.
     */
    private int dpi;

    private MediaProjection projection; //录屏对象
    private MediaRecorder recorder;//录音录制
    private VirtualDisplay virtualDisplay;//获取屏幕内容

    /**
     * Blocks a second startRecording and a stopRecording without a start; it is set only after
     * recorder.start succeeds.
     */
    private boolean recording;//是否在录制
    private HandlerThread handlerThread;


    /**
     * Grows by 1000 on each timer tick and returns to 0 in resetTimer, so each recording counts
     * from zero.
     */
    private long elapsedMillis = 0; // 记录录制时间(ms)
    private Disposable disposable; // 用于每秒更新录制时间的订阅


    /**
     * Builds a fresh recorder on every call and reads the settings each time, so a change takes
     * effect at the next recording. The calls keep MediaRecorder's required order: sources, then
     * output format, then size, encoders, output file and rates, then prepare.
     */
    private boolean prepareRecorder() {
        recorder = new MediaRecorder();
        // Voice 1, for example, gives a file name of the form 1x<millis>.mp4 inside the video
        // directory.
        outputPath = FileUtils.getVideoDir() + AppLpds.getSettings().getVoice() + "x"
                + System.currentTimeMillis() + ".mp4";
        // Voice 1 turns on microphone audio; with any other value only video is recorded, and the
        // AAC encoder below is set under the same test.
        if (AppLpds.getSettings().getVoice() == 1) {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }

        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoSize(width, height);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Direction 0 keeps width x height with no rotation; any other value swaps the sides and
        // tags the file for 90-degree rotation on playback. The size set here replaces the one set
        // just above.
        if (AppLpds.getSettings().getDirection() == 0) {
            recorder.setVideoSize(width, height);
            recorder.setOrientationHint(0);
        } else {
            recorder.setVideoSize(height, width);
            recorder.setOrientationHint(90);
        }
        if (AppLpds.getSettings().getVoice() == 1)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            recorder.setOutputFile(outputPath);
        } catch (IllegalStateException ignored) {
        }
        recorder.setVideoFrameRate(60);
        // Bit rates per definition: 0 gives 9*100*1024 = 921,600 bps, 1 gives 4,194,304 bps and 2
        // gives 10,485,760 bps; any other value leaves the recorder's default.
        switch (AppLpds.getSettings().getDefinition()) {
            case 0:
                recorder.setVideoEncodingBitRate(9 * 100 * 1024);
                break;
            case 1:
                recorder.setVideoEncodingBitRate(4 * 1024 * 1024);
                break;
            case 2:
                recorder.setVideoEncodingBitRate(10 * 1024 * 1024);
                break;
        }
        // If prepare fails the recorder has no surface, so it is released and false is returned
        // before startVirtualDisplay would ask for one.
        try {
            recorder.prepare();
        } catch (IOException e) {


            e.printStackTrace();
            recorder.release();
            return false;
        }
        return true;
    }

    /**
     * Must run after a successful prepareRecorder, because the display draws into
     * recorder.getSurface(), which exists only once the recorder is prepared. Its size follows the
     * same direction test as the recorder, so the frames fill the encoded video.
     */
    private void startVirtualDisplay() {
        // An empty callback is registered before the display is created; it reacts to no
        // projection events.
        projection.registerCallback(new MediaProjection.Callback() { }, null);
        if (AppLpds.getSettings().getDirection() == 0)
            virtualDisplay = projection.createVirtualDisplay("MainScreen", width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
        else
            virtualDisplay = projection.createVirtualDisplay("MainScreen", height, width, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
    }

    /*
     * 每秒回调，录制计时
     * */
    private void startTimer() {
        // Ticks are generated on the io scheduler but delivered on the main thread, so
        // elapsedMillis changes only there; after three ticks the event carries 3000.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        elapsedMillis += 1000;
                        EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.RECORD_TIME, elapsedMillis));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /*
     * 停止前台服务
     * */
    public void stopForegroundNotification() {
        // Passing true also removes the notification posted by showNotification.
        stopForeground(true);
    }

    /*
     * 初始化通知
     * */
    public void showNotification(){
        // Nothing in this class calls this, so the client decides when the service enters the
        // foreground.
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext()); //获取一个Notification构造器
        Intent nfIntent = new Intent(this, MainActivity.class); //点击后的意图

        // 设置PendingIntent
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))

                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)) // 设置下拉列表中的图标(大图标)

                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标

                .setContentText("正在录屏") // 设置上下文内容

                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间


        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel; this id must match the
            // channel created below.
            builder.setChannelId("notification_id");
        }
        Notification notification = builder.build(); // 获取构建好的Notification

        notification.defaults = Notification.DEFAULT_SOUND; //设置为默认的声音


        // The channel is created after build but before startForeground posts the notification,
        // which is the point where it must exist; creating a channel again with the same id does
        // not duplicate it.
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Id 1 identifies this notification until stopForeground removes it.
        startForeground(1,notification);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The values take effect at the next startRecording; a recording already running keeps its
     * size.
     */
    public void setScreenParams(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public void setMediaProjection(MediaProjection projection) {
        this.projection = projection;
    }

    /**
     * Returns false without a projection, while already recording, or when the recorder fails to
     * prepare or start; setMediaProjection must be called first, and setScreenParams should be
     * called first because dpi stays 0 until then.
     */
    public boolean startRecording() {
        // A null projection or a recording already running leaves every field unchanged.
        if (projection == null || recording) {
            return false;
        }
        if (!prepareRecorder()) {
            // prepareRecorder has already released its recorder, so only the projection and the
            // foreground state remain to undo; another attempt then needs a new projection from
            // setMediaProjection.
            projection.stop();
            stopForegroundNotification();
            return false;
        }
        // The display has to feed the recorder's surface before start, so encoding begins with
        // frames available.
        startVirtualDisplay();
        try {
            recorder.start();
        } catch (IllegalStateException e) {
            // Nothing is recorded: the display, the recorder and the projection are let go, as
            // stopRecording does, and the caller is told.
            e.printStackTrace();
            virtualDisplay.release();
            recorder.release();
            projection.stop();
            stopForegroundNotification();
            return false;
        }
        // Set only after start succeeds, so after a failed start stopRecording returns false.
        recording = true;
        startTimer(); // 启动计时
        return true;
    }

    public boolean stopRecording() {
        if (!recording) {
            return false;
        }
        // Listeners are cleared first, so no callbacks arrive while the recorder is being stopped
        // and released.
        recorder.setOnErrorListener(null);
        recorder.setOnInfoListener(null);
        recorder.setPreviewDisplay(null);
        // Cleared before stop, so even if stop throws the service is not left marked as recording,
        // and a second call returns false.
        recording = false;

        try {
            // stop throws when no valid data was received; the error is only printed and teardown
            // continues, so every resource is still freed even if the file is unusable.
            recorder.stop();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (RuntimeException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Teardown order: the encoder first, then the display that feeds its surface, then the
        // projection, then the foreground state and the timer.
        recorder.reset();
        recorder.release();
        virtualDisplay.release();
        projection.stop();
        stopForegroundNotification();
        resetTimer(); // 清除计时


        return true;
    }

    /**
     * With no timer running it only zeroes the count.
     */
    protected void resetTimer() {
        elapsedMillis = 0;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder, and every one of them points at this service
        // instance, so clients in the same process call its methods directly.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handlerThread = new HandlerThread("service_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        recording = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handlerThread.quitSafely();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is not read here.
        return START_STICKY;
    }

    public class LocalBinder extends Binder {
        public RecordService getService() {
            return RecordService.this;
        }
    }
}
