package com.brivemex.recorder.screenrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.brivemex.recorder.screenrecord.service.RecordService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that Robolectric leaves to the test: the bound service's binder.
 */
public final class Host {

    private Host() {
    }

    /**
     * Creates RecordService as the system would on bindService and hands its binder to the caller.
     */
    public static RecordService bindRecordService() {
        Application app = RuntimeEnvironment.getApplication();
        RecordService service = Robolectric.setupService(RecordService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                service.onBind(new Intent(app, RecordService.class)));
        return service;
    }
}
