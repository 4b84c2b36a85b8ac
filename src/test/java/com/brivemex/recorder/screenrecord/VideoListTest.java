/*
 * Exercises the files tab of MainActivity end to end: listing recordings from the video directory,
 * multi-select delete, concatenation, the per-row menu, and export gated by sign-in, membership,
 * storage permission or a reward ad. Recordings are real files built by Host.makeVideo with set
 * modification times, so list order and names can be asserted. The helpers drive dialogs by their
 * visible text, pull start intents from the activity shadow, and poll with waitFor where work runs
 * off the main thread. Each test binds RecordService after Host.reset(), and openFiles must come
 * after the files a test expects in its first load are made.
 */
package com.brivemex.recorder.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivemex.recorder.screenrecord.adapter.VideoAdapter;
import com.brivemex.recorder.screenrecord.bean.UserBean;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.storage.CachedStringStore;
import com.brivemex.recorder.screenrecord.ui.activity.EditActivity;
import com.brivemex.recorder.screenrecord.ui.activity.LoginActivity;
import com.brivemex.recorder.screenrecord.ui.activity.MainActivity;
import com.brivemex.recorder.screenrecord.ui.activity.PlayActivity;
import com.brivemex.recorder.screenrecord.ui.activity.VipActivity;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.TimeUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * The files page's video list, its selection, concatenation, row menu and export.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * A base modification time in epoch milliseconds; the second file of a test uses T + 1000 so
     * it sorts as the newer one.
     */
    static final long T = 1_700_000_000_000L;
    /**
     * Set by each test from openFiles; the instance helpers below read their views through it.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // Bound after the reset so every test has the record service it would have in the app.
        Host.bindRecordService();
    }

    /** A recording named as RecordService names it, made at the given time. */
    static File video(String name, int seconds, boolean sound, long modified) throws Exception {
        // The name's leading "0x" or "1x" is kept on disk; the list, the rename box and the export
        // drop it, so 0x1700000000000.mp4 shows as 1700000000000.mp4.
        File file = Host.makeVideo(new File(FileUtils.getVideoDir(), name), seconds, sound);
        // The modification time set here is what orders the list, newest first.
        file.setLastModified(modified);
        return file;
    }

    static MainActivity openFiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the files tab and idling lets the list load before any row is looked up.
        main.findViewById(R.id.main_tab_files).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Depth-first, root before children: the loop stops once the root itself matches, and
     * otherwise returns the first match found in child order, or null when nothing matches.
     */
    static View find(View root, Predicate<View> match) {
        for (int i = 0; !match.test(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return match.test(root) ? root : null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Matches TextViews whose text equals the given string exactly, anywhere in the latest
     * dialog's view tree.
     */
    static View inDialog(String text) {
        return find(dialog().getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Taps the text in the latest dialog (or the view that handles its taps). */
    static void tapInDialog(String text) {
        // The tap goes to the nearest ancestor with a click listener, so a label inside a
        // clickable row still works; some ancestor must have one.
        View view = inDialog(text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 600 times, 50 ms apart, about 30 seconds, idling the main looper each time so
     * results posted from background work are delivered; the final assert fails the test on
     * timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The host's answer to the storage permission request the screen made (the system's dialog). */
    static void answerStorage(MainActivity main, boolean granted) {
        // The screen must already have asked for the permission; if no request is found this is
        // null and the next line throws.
        Intent request = permissionRequest(main);
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, names[0]);
        // Granting on the application as well keeps later permission checks in line with the
        // result reported below.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // The result comes back as an activity result carrying names and grant codes, one per
        // name, which the activity turns into its permission callback.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Drains started-for-result intents, discarding other ones, until the permission request is
     * found.
     */
    static Intent permissionRequest(MainActivity main) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        return null;
    }

    /**
     * The token alone counts as signed in; the vip flag comes from a UserBean parsed out of
     * {"vip":true} or {"vip":false}.
     */
    static void signIn(String loginInfo, boolean vip) {
        CachedStringStore.getInstance().putString(AppConfig.KEY_TOKEN, "token1");
        CachedStringStore.getInstance().putString(AppConfig.KEY_USER_INFO, loginInfo);
        AppLpds.getSettings().setUser(new Gson().fromJson("{\"vip\":" + vip + "}", UserBean.class));
    }

    RecyclerView list() {
        return main.findViewById(R.id.videolist_rv);
    }

    VideoAdapter adapter() {
        return (VideoAdapter) list().getAdapter();
    }

    View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    View at(int position, int id) {
        return row(position).findViewById(id);
    }

    String text(int position, int id) {
        return ((TextView) at(position, id)).getText().toString();
    }

    /**
     * Reads the next started activity as "class path"; a missing videoPath extra prints as "null".
     */
    String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("videoPath");
    }

    void pull() throws Exception {
        // What the layout does at the end of a pull.
        SwipeRefreshLayout srl = main.findViewById(R.id.videolist_srl);
        // mListener is the private field where SwipeRefreshLayout keeps the listener set by
        // setOnRefreshListener; calling it directly skips the gesture and the spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsRecordingsReloadsAndOpensPlayer() throws Exception {
        main = openFiles();
        // With no recordings the empty view is shown in place of the list.
        assertTrue(main.findViewById(R.id.videolist_empty).isShown());

        File silent = video("0x1700000000000.mp4", 2, false, T);
        // The saved-video event alone makes the list reload, without a pull.
        EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.VIDEO_SAVED, true));
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter().getItemCount());
        // The second file arrives without an event, so only the pull picks it up.
        File sound = video("1x1700000001000.mp4", 3, true, T + 1000);
        pull();
        assertTrue(list().isShown() && !main.findViewById(R.id.videolist_empty).isShown());
        assertEquals(2, adapter().getItemCount());
        // Row 0 is the file made at T + 1000, showing that newest comes first.
        assertEquals("1700000001000.mp4", text(0, R.id.tv_video_name));
        assertEquals("录制时间:00:03", text(0, R.id.tv_video_time));
        assertEquals(TimeUtils.formatDate(T + 1000), text(0, R.id.tv_video_date));
        // The size is the byte count over 1024 with two decimals.
        assertEquals(String.format("文件大小:%.2fKB", sound.length() / 1024f), text(0, R.id.tv_video_size));
        assertEquals("录制时间:00:02", text(1, R.id.tv_video_time));

        // Row 1 is the older, silent file, so the player must open with its path.
        click(row(1));
        assertEquals(PlayActivity.class.getName() + " " + silent.getPath(), started());

        assertTrue(silent.delete() && sound.delete());
        pull();
        assertTrue(main.findViewById(R.id.videolist_empty).isShown());
    }

    @Test
    public void selectionChoosesAllDeletesAfterConfirmAndCancelLeaves() throws Exception {
        File older = video("0x1700000000000.mp4", 1, false, T);
        File newer = video("1x1700000001000.mp4", 1, true, T + 1000);
        main = openFiles();
        View menu = main.findViewById(R.id.files_menu);
        View cancel = main.findViewById(R.id.files_cancel);
        View bar = main.findViewById(R.id.videolist_choosell);

        // Choosing multi-delete from the menu shows the selection bar and cancel, hides the menu
        // and shows a select mark on each row.
        click(menu);
        tapInDialog("多选删除");
        assertTrue(bar.isShown() && cancel.isShown() && !menu.isShown());
        assertTrue(at(0, R.id.iv_video_select).isShown());
        // Cancel must undo all of that and restore the menu's text.
        click(cancel);
        assertFalse(bar.isShown() || cancel.isShown());
        assertEquals("管理", ((TextView) menu).getText().toString());
        assertFalse(at(0, R.id.iv_video_select).isShown());

        // A file that cannot be deleted stays in the list.
        click(menu);
        tapInDialog("多选删除");
        // Tapping a row in selection mode marks only that row; row 0 is the newer file.
        click(row(0));
        assertTrue(adapter().getItem(0).isChoose() && !adapter().getItem(1).isChoose());
        // Removing the chosen file first makes its deletion fail, so the list keeps both rows, yet
        // selection mode still ends.
        assertTrue(newer.delete());
        click(main.findViewById(R.id.videolist_delete));
        tapInDialog("确定");
        assertEquals(2, adapter().getItemCount());
        assertFalse(cancel.isShown());

        // The file is made again so the select-all pass has two files to delete.
        newer = video("1x1700000001000.mp4", 1, true, T + 1000);
        click(menu);
        tapInDialog("多选删除");
        click(main.findViewById(R.id.videolist_chooseall));
        assertTrue(adapter().getItem(0).isChoose() && adapter().getItem(1).isChoose());
        click(main.findViewById(R.id.videolist_delete));
        tapInDialog("确定");
        // Both files leave the disk, the list empties, and the screen returns from selection mode.
        assertFalse(older.exists() || newer.exists());
        assertEquals(0, adapter().getItemCount());
        assertTrue(main.findViewById(R.id.videolist_empty).isShown());
        assertTrue(menu.isShown() && !cancel.isShown() && !bar.isShown());
    }

    @Test
    public void concatJoinsChosenVideosThenOffersToPlay() throws Exception {
        // The sound file is older, so the silent one is row 0 and is chosen first.
        File sound = video("1x1700000000000.mp4", 2, true, T);
        File silent = video("0x1700000001000.mp4", 1, false, T + 1000);
        main = openFiles();
        TextView menu = main.findViewById(R.id.files_menu);
        click(menu);
        tapInDialog("视频拼接");
        // In concatenation mode the menu label itself becomes the start button.
        assertEquals("拼接", menu.getText().toString());
        assertTrue(main.findViewById(R.id.files_cancel).isShown());

        // With a single row chosen, starting must refuse with the at-least-two toast.
        click(row(0));
        click(menu);
        assertEquals("最少需要选择两个视频，请选择后再试", ShadowToast.getTextOfLatestToast());

        click(row(1));
        click(menu);
        // The concatenation runs in the background, so the test waits for the completion dialog by
        // its text.
        waitFor(() -> inDialog("视频拼接完成") != null);
        // getShownDialogs keeps every dialog shown, so the progress dialog can be checked after it
        // has closed.
        boolean progressShown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView progress = dialog.findViewById(R.id.progress_tv);
            progressShown |= progress != null && progress.getText().toString().startsWith("正在拼接，请稍后...");
        }
        assertTrue(progressShown);
        // The joined file is added as the newest row.
        assertEquals(3, adapter().getItemCount());
        File joined = new File(adapter().getItem(0).getPath());
        // The joined file takes the first video's streams: named silent exactly when it has no sound track.
        assertEquals(hasSound(joined), !joined.getName().startsWith("0x"));
        assertEquals("管理", menu.getText().toString());
        assertFalse(main.findViewById(R.id.files_cancel).isShown());

        // Confirming in the completion dialog opens the player on the joined file.
        tapInDialog("确定");
        assertEquals(PlayActivity.class.getName() + " " + joined.getPath(), started());
    }

    /**
     * ffprobe from the host PATH prints one line per audio stream; errors go to stderr, which is
     * not read here, so only audio output counts as sound.
     */
    static boolean hasSound(File file) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries",
                "stream=codec_type", "-of", "csv=p=0", file.getPath()).start();
        return probe.getInputStream().readAllBytes().length > 0;
    }

    @Test
    public void rowMenuEditsRenamesAndDeletes() throws Exception {
        File older = video("1x1700000000000.mp4", 1, true, T);
        File newer = video("0x1700000001000.mp4", 1, false, T + 1000);
        main = openFiles();
        // Row 0 is the newer, silent file; both the edit button and the menu's edit item open
        // EditActivity on it.
        click(at(0, R.id.video_edit));
        assertEquals(EditActivity.class.getName() + " " + newer.getPath(), started());
        click(at(0, R.id.video_more));
        tapInDialog("剪辑");
        assertEquals(EditActivity.class.getName() + " " + newer.getPath(), started());

        click(at(0, R.id.video_more));
        tapInDialog("重命名");
        EditText input = edit();
        // The rename box is prefilled with the displayed name, without the prefix.
        assertEquals("1700000001000.mp4", input.getText().toString());
        // Empty input is refused with a toast, and the file stays where it was.
        input.setText("");
        tapInDialog("确定");
        assertEquals("请输入新名称", ShadowToast.getTextOfLatestToast());
        assertTrue(newer.exists());
        click(at(0, R.id.video_more));
        tapInDialog("重命名");
        edit().setText("clip");
        tapInDialog("确定");
        // The new name gets the .mp4 extension and no prefix; the row keeps its place because the
        // rename keeps the file's time.
        File renamed = new File(FileUtils.getVideoDir(), "clip.mp4");
        assertTrue(renamed.exists() && !newer.exists());
        assertEquals("clip.mp4", text(0, R.id.tv_video_name));
        // A name another recording has is refused: neither file is lost.
        long clipSize = renamed.length();
        // Renaming the older file to a name already taken must fail without overwriting, so the
        // size recorded before is compared after.
        click(at(1, R.id.video_more));
        tapInDialog("重命名");
        edit().setText("clip");
        tapInDialog("确定");
        assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
        assertTrue(older.exists());
        assertEquals(clipSize, renamed.length());
        assertEquals("1700000000000.mp4", text(1, R.id.tv_video_name));

        // Delete from the row menu asks for confirmation first, then removes both the file and its
        // row.
        click(at(1, R.id.video_more));
        tapInDialog("删除");
        tapInDialog("确定");
        assertFalse(older.exists());
        assertEquals(1, adapter().getItemCount());
        // Deleting fails for a file that is gone: the row stays.
        assertTrue(renamed.delete());
        click(at(0, R.id.video_more));
        tapInDialog("删除");
        tapInDialog("确定");
        assertEquals(1, adapter().getItemCount());
    }

    /**
     * Finds the first EditText in the latest dialog's view tree, the rename box here.
     */
    static EditText edit() {
        return (EditText) find(dialog().getWindow().getDecorView(), v -> v instanceof EditText);
    }

    @Test
    public void exportNeedsTokenThenVipAndCopiesForVip() throws Exception {
        File file = video("1x1700000000000.mp4", 1, true, T);
        main = openFiles();
        // With no token, export opens the login screen; the "null" path shows that no videoPath
        // extra is sent.
        click(at(0, R.id.video_download));
        assertEquals(LoginActivity.class.getName() + " null", started());

        // Signed in but not vip, export opens the vip screen instead.
        signIn("", false);
        click(at(0, R.id.video_download));
        assertEquals(VipActivity.class.getName() + " null", started());

        signIn("", true);
        click(at(0, R.id.video_download));
        // A vip export first asks for storage permission, granted here.
        answerStorage(main, true);
        File exported = new File(FileUtils.getExportDir(), "1700000000000.mp4");
        // The copy lands in the export directory under the displayed name, and the toast names
        // that path.
        waitFor(() -> ("文件已导出到" + exported.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(file.length(), exported.length());
        // The exported path must be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(exported.getPath()));

        // The copy runs off the UI thread: the tap returns before it is done and toasted.
        ShadowToast.reset();
        at(0, R.id.video_download).performClick();
        assertNull(ShadowToast.getLatestToast());
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void exportInOtherModeOffersVipOrRewardAd() throws Exception {
        File file = video("0x1700000000000.mp4", 1, false, T);
        // downloadMode 1 in the stored user info switches export to the dialog that offers vip or
        // a reward ad; permission is granted ahead, so no request is made.
        signIn("{\"uid\":\"1\",\"token\":\"token1\",\"downloadMode\":1}", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = openFiles();
        File exported = new File(FileUtils.getExportDir(), "1700000000000.mp4");

        click(at(0, R.id.video_download));
        // The pay button opens the vip screen and closes the dialog.
        click(dialog().findViewById(R.id.tv_pay));
        assertEquals(VipActivity.class.getName() + " null", started());
        assertFalse(dialog().isShowing());

        // No ad to give, or a reward that is not valid: nothing is exported.
        click(at(0, R.id.video_download));
        // With no fill set, the ad load reports an error and nothing is exported.
        click(dialog().findViewById(R.id.btn_later));
        // Each fill serves a single load, because takeFill clears it; this one gives an ad whose
        // reward is not valid.
        TTAdSdk.fillRewardAd(false);
        click(at(0, R.id.video_download));
        click(dialog().findViewById(R.id.btn_later));
        // The sleep and idle give any background copy time to finish before checking that nothing
        // was exported.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(exported.exists());

        // A fresh fill with a valid reward lets the export go through and copy the full file.
        TTAdSdk.fillRewardAd(true);
        click(at(0, R.id.video_download));
        click(dialog().findViewById(R.id.btn_later));
        waitFor(() -> ("文件已导出到" + exported.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(file.length(), exported.length());
    }
}
