/*
 * Runs the launcher's first start under Robolectric. The splash screen shows the agreement dialog
 * while the first-start flag is set; confirming clears the flag and starts MainActivity, whose
 * home page then shows its record and definition views.
 */
package com.brivemex.recorder.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brivemex.recorder.screenrecord.ui.activity.MainActivity;
import com.brivemex.recorder.screenrecord.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher's first start through the agreement to the main screen's home page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstStartConfirmsAgreementAndShowsHomePage() {
        // Registers RecordService's binder first, so a bindService for it during launch connects.
        Host.bindRecordService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        assertTrue(AppLpds.getSettings().isFirst());

        agreement.findViewById(R.id.agreement_confirm).performClick();
        // Idling runs the work the click posted to the main looper before the flag and the started
        // activity are checked.
        ShadowLooper.idleMainLooper();

        assertFalse(AppLpds.getSettings().isFirst());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        View record = main.findViewById(R.id.home_record);
        assertNotNull(record);
        assertTrue(record.isShown());
        assertTrue(main.findViewById(R.id.home_definition).isShown());

        // A later start goes straight on.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The flag is now clear, so no agreement dialog holds up the second splash.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
