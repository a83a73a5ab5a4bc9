/*
 * Runs the app under Robolectric as one JUnit method. Each screen reached goes through show, which
 * prints the texts and writes a numbered PNG. Screens are chained by AppSteps.next, which builds
 * whatever activity the current one started. The loop ends on the last screen, whose bottom-bar
 * tabs are then visited.
 */
package com.cyrevo.kaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): starts stubs/server, then the app as
 * the manifest declares it, and walks the start chain — consent, the guide, the main screen and
 * its tabs — printing each screen's class and visible texts and saving a PNG under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {
    /**
     * The start.dir system property picks the output folder; otherwise it is target/start under
     * the working directory.
     */
    private final File dir = new File(System.getProperty("start.dir", "target/start"));
    /**
     * Numbers the shots in the order taken, such as 01-X and 02-Y, so the file names sort in walk
     * order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Starts the stub server and clears the debounce state before any screen is built, so
        // requests get answers and the first taps are not swallowed.
        AppSteps.server();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getSuperclass().getName() + " (as " + app.getClass().getSimpleName() + ", which starts stubs/server first)");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher comes from the manifest's launch intent rather than a fixed class, so the
        // walk follows whatever the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, resume and visible, so the screen is laid out before the
        // first shot.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        AppSteps.settle(500);
        show(screen, screen.getWindow().getDecorView());

        // A consent popup, if one is showing, is shot and then accepted with tv_pop_yes before the
        // chain moves on.
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (consent != null && consent.isShowing()) {
            show(screen, consent.getContentView());
            Taps.tap(consent.getContentView().findViewById(R.id.tv_pop_yes));
        }
        // screen becomes null only if the first screen started nothing. Otherwise the loop leaves
        // screen on the last activity that started no other.
        screen = AppSteps.next(screen);
        while (screen != null) {
            AppSteps.settle(1500);
            show(screen, screen.getWindow().getDecorView());
            View container = screen.findViewById(R.id.container);
            View enter = screen.findViewById(R.id.btn_splash);
            // A screen with a ViewPager at container and a btn_splash view counts as the guide: it
            // jumps to the last page, shoots it, then taps enter.
            if (container instanceof ViewPager && ((ViewPager) container).getAdapter() != null && enter != null) {
                ViewPager guide = (ViewPager) container;
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                AppSteps.settle(300);
                show(screen, screen.getWindow().getDecorView());
                Taps.tap(enter);
            }
            Activity next = AppSteps.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        // Each bottom-bar child is tapped in order, given 1.5 s to load, and shot.
        ViewGroup tabs = screen.findViewById(R.id.bottom_bar);
        if (tabs != null) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                Taps.tap(tabs.getChildAt(i));
                AppSteps.settle(1500);
                show(screen, screen.getWindow().getDecorView());
            }
        }
    }

    /** The texts a person sees: visible text views that lie on the screen. */
    private static void texts(View v, java.util.List<String> out) {
        // By operator precedence, only views that are laid out (width above 0) and lie fully off
        // screen are skipped. An unmeasured view is still read.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().trim().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private void show(Activity activity, View root) throws Exception {
        shot++;
        String name = String.format("%02d-%s", shot, activity.getClass().getSimpleName());
        System.out.println("== " + activity.getClass().getName());
        java.util.List<String> onScreen = new java.util.ArrayList<>();
        texts(root, onScreen);
        System.out.println("   " + String.join(" | ", onScreen));
        // A root that was never laid out is measured exactly 540 wide and at most 960 tall, then
        // laid out at its measured height, at least 1, so the bitmap has no zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 540;
        int h = root.getHeight() > 0 ? root.getHeight() : 960;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            h = Math.max(1, root.getMeasuredHeight());
            root.layout(0, 0, w, h);
        }
        // PNG is lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder is created before every write, so the first shot already finds it.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
