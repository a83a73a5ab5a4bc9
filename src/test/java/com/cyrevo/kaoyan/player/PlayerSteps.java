/*
 * Static helpers for the player tests. replay walks from the course catalogue that
 * LiveClassTest.catalogue returns to an ended lesson's replay room: it taps that lesson's
 * into-class button, then builds the CoursePlayerRoomAc that the tree activity started. find
 * searches a view tree depth first for a visible text view.
 */
package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.courses.CourseSteps;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.course.activity.list.CourseTreeLiveAc;


/** Steps of the player tests: open an ended lesson's replay, find a view by its text. */
public final class PlayerSteps {
    private PlayerSteps() {
    }

    /** "Me" -> 我的课程 -> 考研数学强化班 -> 去上课 -> 全部课节 -> the ended lesson's 观看回放: its replay room. */
    public static CoursePlayerRoomAc replay(String lesson) {
        CourseTreeLiveAc tree = LiveClassTest.catalogue();
        Taps.tap(LiveClassTest.button(tree, lesson, R.id.tv_intoclass));
        // The tap has to come first, because the room is built from what CourseSteps.started
        // reports the tree activity launched after it.
        return CourseSteps.open(CoursePlayerRoomAc.class, CourseSteps.started(tree, CoursePlayerRoomAc.class));
    }

    /** The first visible view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        // A hidden view prunes its whole subtree, so a visible child inside a GONE or INVISIBLE
        // group is never reached.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so a styled text (a Spanned) with the same characters
        // also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched in index order and the first hit returns at once, so an
                // earlier sibling's match wins over a later one.
                View r = find(((ViewGroup) root).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }
}
