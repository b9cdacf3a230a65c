/*
 * Launches the app's real first screen against the stub server and dumps what it shows, rather
 * than asserting anything. start finds the launcher activity by asking the package manager. It
 * lets the main looper run for about a second, then walks the decor view for text and renders it
 * at a fixed 480 by 800 size. print recurses through visible views only, so a hidden group hides
 * all of its children.
 */
package com.priredor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priredor.server.StubServer;
import com.priredor.tool.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start of the program (README): starts the replacement server, points the server setting at
 * it, launches the manifest's launcher activity under Robolectric, prints the texts on its screen
 * and writes a PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The port comes from the port system property and is 0 when that property is not set.
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        Application app = RuntimeEnvironment.getApplication();
        // The server setting is written before the activity is built, so its first requests go to
        // this server.
        PreferencesManager.getInstance(app).setServer(server.address());
        System.out.println("replacement server: " + server.address());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first resolved launcher entry is used; a manifest with none makes get(0) throw.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Fifty rounds of idling with 20 ms sleeps give about one second for work started on other
        // threads to post its results to the main thread.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + type.getName());
        print(root);
        // Measures and lays out the decor view at exactly 480x800, so the drawing gets a known
        // size whatever the default display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A non-empty text is printed as it is; an empty EditText shows its hint in brackets,
            // and any other empty TextView gives an empty string that is then skipped.
            String shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText().toString()
                    : "[" + text.getHint() + "]";
            if (shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
