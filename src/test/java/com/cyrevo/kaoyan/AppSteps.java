/*
 * Static helpers shared by the app tests. server resets the process-wide state each test needs,
 * and waitFor and settle pump the main looper in real time so background network calls can post
 * their answers. next turns a recorded startActivity into a built Robolectric activity. The web
 * helpers reread a WebView's page over HTTP, and texts lists what a screen shows.
 */
package com.cyrevo.kaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stub.server.StubServer;

/** Shared steps of the app tests: the backend stand-in, waiting for answers, what a screen shows. */
public final class AppSteps {
    /** The stand-in's port: that of the app's Backend setting (system property "backend"). */
    public static final int PORT = okhttp3.HttpUrl.get(com.cyrevo.kaoyan.net.Backend.base()).port();

    private AppSteps() {
    }

    /**
     * Starts stubs/server once for the whole run, on the port of the app's Backend setting, and
     * clears the click and navigation debounce times that an earlier test's clock left behind
     * (Robolectric restarts the clock for each test, so they would swallow this test's clicks).
     */
    public static void server() {
        // Each reset sets a static field found by name. A renamed or missing field throws
        // IllegalStateException and fails the test at once, instead of letting clicks be dropped
        // without notice.
        rearmClicks();
        rearm("com.cyrevo.kaoyan.utils.OnClickUtill", "lastClickTime", 0L);
        rearm("com.cyrevo.kaoyan.utils.FastClick", "lastClickTime", 0L);
        rearm("com.cyrevo.commonlibrary.util.Tools", "lastClickTime", 0L);
        // AntiShakeUtils remembers the last clicked view id rather than a time, so it is reset to
        // View.NO_ID.
        rearm("com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils", "lastId", View.NO_ID);
        try {
            // lastNavigation is cleared in place rather than replaced, so Navigator keeps its own
            // map instance.
            java.lang.reflect.Field f = Class.forName("com.xiaojinzi.component.impl.Navigator").getDeclaredField("lastNavigation");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            StubServer.start(PORT);
        } catch (java.net.BindException servedByAnotherSandbox) {
            // a test class in another Robolectric sandbox of this run serves the same stand-in
        } catch (Exception e) {
            // Any start failure other than a port already bound stops the test.
            throw new IllegalStateException(e);
        }
    }

    /** ButterKnife's click debounce re-enables itself on a handler of an earlier test's looper: a new tap finds it re-enabled, as time has passed. */
    public static void rearmClicks() {
        rearm("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    /**
     * setAccessible lets private fields be set too. Field.set unboxes the value, so it must match
     * the field's type: 0L for a long, true for a boolean.
     */
    private static void rearm(String type, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the keyword into a search box and presses the keyboard's search key. */
    public static void search(android.widget.EditText box, String keyword) {
        // The text is set first so that the action handler reads the keyword. onEditorAction calls
        // the box's OnEditorActionListener as if the key had been pressed.
        box.setText(keyword);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** Switches the main screen to bottom-bar tab index; that tab's page view. */
    public static View tab(androidx.fragment.app.FragmentActivity main, int index, Class<? extends androidx.fragment.app.Fragment> type) {
        // Fragments are searched right after the tap without waiting, so the tab switch must add
        // its fragment synchronously. The first fragment of the type wins.
        Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(index));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not on the main screen");
    }

    /** Runs the main looper until the condition holds, so background requests can answer. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // A wall-clock deadline is used rather than Robolectric's clock, because background
        // threads do real work and time must actually pass. The condition is checked once even
        // with millis 0, and 1,500 ms gives about 75 rounds of idle, check and a 20 ms sleep.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait like a timeout and returns false.
                return false;
            }
        }
    }

    /** Lets pending requests and posted work finish for the given time. */
    public static void settle(long millis) {
        // The condition never holds, so settle always runs the full time: settle(1500) pumps the
        // looper for about 1.5 s.
        waitFor(() -> false, millis);
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from Robolectric's record, so each start is
        // built only once. It returns null when the screen started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // Only explicit intents work here, because the class is read from the intent's
            // component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web view under root (the first one), or null. */
    public static android.webkit.WebView web(View root) {
        // Depth-first in child order, so the first WebView in layout order wins.
        if (root instanceof android.webkit.WebView) return (android.webkit.WebView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            android.webkit.WebView w = web(((ViewGroup) root).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The page a screen's web view loaded, as its server answers it (Robolectric's WebView fetches nothing itself). */
    public static String page(Activity screen) {
        // The URL is the WebView's last loadUrl. The page is then fetched again as a fresh GET
        // without a form.
        return fetch(shadowOf(web(screen.getWindow().getDecorView())).getLastLoadedUrl(), null);
    }

    /** GETs the address, or POSTs the form (name=value&...) to it, as a page's link or form would; the answer's text. */
    public static String fetch(String url, String form) {
        // The form must already be URL-encoded and is sent as UTF-8. Any IO failure, including an
        // HTTP error status raised by getInputStream, becomes IllegalStateException.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Unlike AppStart's texts, views are not skipped for lying off screen; only a non-VISIBLE view
     * is skipped, and it hides its whole subtree.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
