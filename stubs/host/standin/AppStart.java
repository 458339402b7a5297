/*
 * Launches through Robolectric rather than a device: the first activity resolved for the launcher
 * intent is built, and the main looper is advanced in 100 ms steps, at most 300 of them. If no
 * next screen has been started by then, the run fails instead of waiting on as a device would.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as Android does it: Robolectric creates the manifest's Application
 * (MyApplication), this starts the launcher activity, lets time pass until it opens the next
 * screen, follows that screen and writes a PNG of each under target/. A person's one tap, the
 * notice's accept button, is made where the notice shows. Not a test: the README's start command
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        WeatherServer.start();
        Pm25Server.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + app.getClass().getName() + ", then " + launcher.getName());
        int notice = app.getResources().getIdentifier("tvKnow", "id", app.getPackageName());
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View accept = screen.findViewById(notice);
            if (accept != null && accept.isShown()) {
                shot(screen, "start-notice.png");
                accept.performClick();
            }
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(10);
        }
        if (next == null) {
            shot(screen, "start-screen.png");
            throw new AssertionError(launcher.getSimpleName() + " opened no screen");
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(cls, next).setup().get();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shot(opened, "start-screen.png");
        System.out.println("the splash opened " + cls.getName() + "; its picture: target/start-screen.png");
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getPath());
    }
}
