/*
 * Runs the app end to end without any assertion, and only an exception fails it. start() brings up
 * BackendServer and hands its URL to the app's IP override before any screen exists. run() finds
 * the launcher activity through the package manager, then follows each activity the current one
 * starts. show() prints and draws every screen it reaches. The screen counter is the only state
 * shared between these calls, numbering both the console lines and the PNG files.
 */
package cn.com.dratavo.smarthomeworkforstudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.com.dratavo.a_common.app.config.ENV;
import standin.server.BackendServer;

/**
 * Starts the back-end stand-in, then the app as Android does (the manifest's Application, then its launcher
 * activity) under Robolectric, pointed at the stand-in through its own server override; lets the main looper
 * run, and prints each screen (activity class and visible texts) with a PNG in target/screens/. Run with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counts the screens printed so far. show() pre-increments it, so the first screen is 1.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[app] " + app.getClass().getName() + " started");
        // Started before the launcher is built, so the first screen's requests already find a
        // server.
        BackendServer server = BackendServer.start(0);
        // what ChangeIpActivity sets: the server the app talks to
        ENV.INSTANCE.setDEBUG_TEST_CHANGE_IP_VALUE(server.baseUrl());
        System.out.println("[app] back-end stand-in at " + server.baseUrl());
        // The finally stops the server even when building or drawing a screen throws.
        try {
            run(app);
        } finally {
            server.stop();
        }
    }

    private void run(Application app) throws Exception {
        // An implicit launcher intent limited to the app's own package, so resolveActivity returns
        // the manifest's launcher entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // The Application has already run by now, so a missing launcher class ends the run
            // without failing it.
            System.out.println("[app] launcher " + info.activityInfo.name + " is not in the build yet: the Application alone was started");
            return;
        }
        // setClassName turns the same intent explicit, so the first activity is built with the
        // launcher intent.
        Intent next = launch.setClassName(app, info.activityInfo.name);
        // At most six screens are followed, so screens that keep starting each other still end the
        // loop.
        for (int i = 0; i < 6 && next != null; i++) {
            Activity activity = Robolectric.buildActivity(launcher, next).setup().get();
            // Runs the work the new screen posted on the main looper during setup before its views
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity.getClass().getName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog is printed as well when it is still showing, titled after its
            // activity.
            if (dialog != null && dialog.isShowing()) show(activity.getClass().getName() + " > " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
            // Only the first activity this screen started is followed.
            next = shadowOf(app).getNextStartedActivity();
            // An intent without a component names no class to load, so it ends the chain.
            if (next == null || next.getComponent() == null) break;
            launcher = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    private void show(String title, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[screen " + (++screen) + "] " + title + " " + texts);
        // A root that was never laid out has zero size, so it is drawn at 1080 by 1920 instead,
        // since a bitmap cannot be zero-sized.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each run of characters other than letters and digits becomes one underscore. For
        // example, screen 3 titled a.b.MainActivity is saved as 03-a_b_MainActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", screen, title.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen " + screen + "] " + png.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children's texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and the rest are gathered in depth-first order of the tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
