/*
 * Boots the app under Robolectric against a local server and saves PNG screenshots of its first
 * screens. start brings up the server, builds the splash activity, confirms the agreement dialog
 * if one is showing, then builds whichever activity the splash started and captures it. picture
 * draws a view into a bitmap and writes it to a file. The server is stopped in finally, even when
 * a step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brivemex.recorder.screenrecord.Host;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.ui.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.AppServer;

/**
 * Starts the app under Robolectric as its host would: the server stand-in on 127.0.0.1 with
 * AppConfig pointed at it, then the launcher activity. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer();
        server.start();
        // Runs before any activity is built, so the app's first requests go to the local server.
        server.pointApp();
        Host.bindRecordService();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null && agreement.isShowing()) {
                picture(agreement.getWindow().getDecorView(), "target/start-splash.png");
                // The user confirms the agreement.
                agreement.findViewById(R.id.agreement_confirm).performClick();
                // Runs the work the click posted, so the splash has queued its next activity
                // before it is read.
                ShadowLooper.idleMainLooper();
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The class is looked up by name from the started intent, which is passed on so its
            // extras reach the new activity.
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            picture(main.getWindow().getDecorView(), "target/start-main.png");
        } finally {
            server.stop();
        }
    }

    private static void picture(View view, String path) throws Exception {
        // Sized from the laid-out view: a 360dp-wide screen at xhdpi (2x) gives a 720 px-wide
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
