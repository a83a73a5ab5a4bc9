/*
 * Simulates a person's touches in Robolectric tests. tap waits until a view's centre is on the
 * screen and not under a StateView cover, then sends a down and an up from the root. drag sends a
 * five-event gesture, and text finds a visible TextView by its exact text. Every step runs the
 * main looper and draws the window through frame, because posted work and scrolls move on only
 * when the looper idles and the window is drawn. Hit points are always taken in window coordinates
 * from getLocationInWindow.
 */
package com.cyrevo.kaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.commonlibrary.view.loading.StateView;

/**
 * A person's tap: a touch down and up at the middle of what they see, dispatched from the window's
 * root, so the view under the finger (or the clickable box that holds it) gets the click.
 */
public final class Taps {
    private Taps() {
    }

    /** Taps the middle of v, scrolling it onto the screen first. */
    public static void tap(View v) {
        // Done before every tap so that a tap soon after the previous one is not swallowed by the
        // click debounce.
        AppSteps.rearmClicks();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        int[] at = new int[2];
        View root = v.getRootView();
        // as a person scrolls until it shows (a page still loading moves it) and waits for a loading cover to go
        if (!AppSteps.waitFor(() -> {
            frame(v);
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            frame(v);
            v.getLocationInWindow(at);
            int cx = at[0] + v.getWidth() / 2, cy = at[1] + v.getHeight() / 2;
            // The centre must lie inside the root's bounds and under no cover, e.g. a 1080-wide
            // root accepts cx from 0 to 1079; the lambda reruns with fresh frames until this holds
            // or 8000 ms pass.
            return cx >= 0 && cy >= 0 && cx < root.getWidth() && cy < root.getHeight() && !covered(root, v, cx, cy);
        }, 8000)) {
            throw new AssertionError("off the screen or under a loading or empty cover: " + v);
        }
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up is stamped 50 ms after the down, so the pair reads as a short press rather than a
        // long one.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // The 500 ms idle lets the click handler and whatever it posts, such as starting a screen
        // or a request, run before the caller checks results.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Drags a finger dx pixels sideways from the middle of v (leftward when dx is negative), in a few moves. */
    public static void drag(View v, int dx) {
        drag(v, 0.5f, dx, 0);
    }

    /** Drags a finger by dx across and dy down (leftward or up when negative) from v's middle column, fromY of its height down, in a few moves. */
    public static void drag(View v, float fromY, int dx, int dy) {
        frame(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() * fromY;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        // Events 0 to 4 are a down at the start, moves at one third, two thirds and the full
        // offset, then an up at the full offset; with dx -200 the x steps are 0, -66.7, -133.3,
        // -200, -200, each 20 ms apart.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, action, x + dx * Math.min(i, 3) / 3f, y + dy * Math.min(i, 3) / 3f, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        frame(v);
    }

    /** Taps the visible text under root that reads exactly s, waiting for it to show. */
    public static void tap(View root, String s) {
        tap(text(root, s));
    }

    /** The visible text view under root that reads exactly s, waiting up to 8 s for it. */
    public static TextView text(View root, String s) {
        TextView[] found = new TextView[1];
        // The one-element array carries the match out of the lambda; find reruns on each poll
        // until it is non-null or 8000 ms pass.
        if (!AppSteps.waitFor(() -> (found[0] = find(root, s)) != null, 8000)) {
            throw new AssertionError("no \"" + s + "\" in " + AppSteps.texts(root));
        }
        return found[0];
    }

    private static TextView find(View v, String s) {
        // A view that is not visible hides its whole subtree, so the search never descends into
        // it.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether a loading or empty cover lies over the middle of v, so a person neither sees nor taps it. */
    public static boolean covered(View v) {
        frame(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return covered(v.getRootView(), v, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /** Whether a shown StateView (a page's loading or empty cover) that does not hold v lies under the point. */
    private static boolean covered(View g, View v, int x, int y) {
        if (g.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (g instanceof StateView) {
            int[] at = new int[2];
            g.getLocationInWindow(at);
            boolean holdsV = false;
            // Walks from v up through its parents; if g is among them, v sits inside this cover
            // and is not hidden by it.
            for (Object p = v; p instanceof View; p = ((View) p).getParent()) holdsV |= p == g;
            return !holdsV && new Rect(at[0], at[1], at[0] + g.getWidth(), at[1] + g.getHeight()).contains(x, y);
        }
        if (g instanceof ViewGroup) {
            // from the topmost child down: the children before the one that holds v are drawn under it
            for (int i = ((ViewGroup) g).getChildCount() - 1; i >= 0; i--) {
                View c = ((ViewGroup) g).getChildAt(i);
                if (covered(c, v, x, y)) {
                    return true;
                }
                boolean holdsV = false;
                for (Object p = v; p instanceof View; p = ((View) p).getParent()) holdsV |= p == c;
                // Once the child holding v is reached, the lower-index siblings left are drawn
                // beneath it and cannot hide it, so the search ends with false.
                if (holdsV) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Runs what is due on the main looper and draws the window once, as the screen would: a scroll
     * in progress moves on only when drawn, and until it ends a scrolling view takes a touch as a drag.
     */
    private static void frame(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View root = v.getRootView();
        // A root not yet laid out has zero size, and a bitmap cannot be created with zero width or
        // height, so drawing is skipped.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }
}
