/*
 * Tests the files page's picture list against real PNG files in the screenshot folder. Each test
 * first calls openPictures, which opens the files page through VideoListTest.openFiles, selects
 * the second tab and drains the main looper; the row and text helpers then read from the list
 * inside that activity. The first test covers reloading after a screenshot event, opening the
 * viewer, and deleting with confirmation. The second covers the export button, which needs a
 * signed-in user and then storage permission. The dialog and permission helpers are shared with
 * VideoListTest.
 */
package com.brivemex.recorder.screenrecord;

import static com.brivemex.recorder.screenrecord.VideoListTest.answerStorage;
import static com.brivemex.recorder.screenrecord.VideoListTest.click;
import static com.brivemex.recorder.screenrecord.VideoListTest.openFiles;
import static com.brivemex.recorder.screenrecord.VideoListTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.ui.activity.LoginActivity;
import com.brivemex.recorder.screenrecord.ui.activity.MainActivity;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.google.android.material.tabs.TabLayout;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The files page's picture list.
 */
@RunWith(RobolectricTestRunner.class)
public class PicListTest {
    /**
     * Set only by openPictures, so the list, row and text helpers must not be called before it.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // setUp returns the bound service, but these tests don't use it.
        Host.bindRecordService();
    }

    /** A real PNG in the screenshot folder. */
    static File shot(String name, long modified) throws Exception {
        // The file is created directly in the folder the picture list reads from, so it shows up
        // when the page loads or reloads.
        File file = new File(FileUtils.getScreenshotDir(), name);
        // The 36x64 image has a filled rectangle, so the PNG holds real pixel data and has a
        // non-trivial length for the size label.
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(4, 4, 28, 56);
        ImageIO.write(image, "png", file);
        // The modification time controls the list's order: a later time puts the file nearer the
        // top, as the first test's b.png and a.png show.
        file.setLastModified(modified);
        return file;
    }

    RecyclerView list() {
        return main.findViewById(R.id.piclist_rv);
    }

    View row(int position) {
        // A row has a view holder only once the list has bound it, and these tests never show more
        // than two rows.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** The files page with its picture tab chosen. */
    void openPictures() {
        main = openFiles();
        ((TabLayout) main.findViewById(R.id.files_tab)).getTabAt(1).select();
        // Draining the looper lets the tab change and the page's first load finish before anything
        // is asserted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listReloadsDeletesAfterConfirmAndOpensViewer() throws Exception {
        openPictures();
        ViewPager pager = main.findViewById(R.id.files_vp);
        // No pictures exist yet, so the empty view is shown in place of the list.
        assertTrue(main.findViewById(R.id.piclist_empty).isShown());

        File older = shot("a.png", VideoListTest.T);
        File newer = shot("b.png", VideoListTest.T + 1000);
        // The pager is moved to the first page so that the later check on page 1 shows that the
        // screenshot event switched it.
        pager.setCurrentItem(0);
        EventBusUtils.sendEvent(new EventMessage<>(ResultCodes.SCREENSHOT_SAVED, true));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(list().isShown());
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("b.png", text(0, R.id.tv_pic_name));
        assertEquals("a.png", text(1, R.id.tv_pic_name));
        // For these small files, the size label is the raw byte count followed by "B".
        assertEquals(newer.length() + "B", text(0, R.id.tv_pic_size));

        click(row(1));
        View viewer = VideoListTest.dialog().findViewById(android.R.id.content);
        ViewPager photos = (ViewPager) ((android.view.ViewGroup) viewer).getChildAt(0);
        // Clicking the second row opens a viewer whose pager holds every picture and starts at the
        // clicked position, 1 of 2.
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
        VideoListTest.dialog().dismiss();

        click(row(0).findViewById(R.id.piclist_item_delete));
        // The file is removed only after the dialog's confirm button is tapped, and its row then
        // disappears.
        tapInDialog("确定");
        assertFalse(newer.exists());
        assertEquals(1, list().getAdapter().getItemCount());
        // Deleting fails for a file that is gone: the row stays.
        assertTrue(older.delete());
        click(row(0).findViewById(R.id.piclist_item_delete));
        tapInDialog("确定");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("a.png", text(0, R.id.tv_pic_name));
    }

    @Test
    public void exportNeedsLoginThenPermission() throws Exception {
        File file = shot("a.png", VideoListTest.T);
        openPictures();
        File exported = new File(FileUtils.getAlbumDir(), "a.png");

        click(row(0).findViewById(R.id.piclist_item_export));
        // With no signed-in user, export opens LoginActivity and asks for no permission.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(VideoListTest.permissionRequest(main));

        VideoListTest.signIn("", false);
        click(row(0).findViewById(R.id.piclist_item_export));
        // Refusing storage permission leaves no copy in the album, and the dialog's button opens
        // this app's details page in system settings.
        answerStorage(main, false);
        assertFalse(exported.exists());
        tapInDialog("去设置");
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(main).getNextStartedActivity().getAction());

        click(row(0).findViewById(R.id.piclist_item_export));
        answerStorage(main, true);
        // A matching byte length shows that the whole file was copied into the album folder under
        // the same name.
        assertEquals(file.length(), exported.length());
        assertEquals("文件已导出到相册", ShadowToast.getTextOfLatestToast());
    }
}
