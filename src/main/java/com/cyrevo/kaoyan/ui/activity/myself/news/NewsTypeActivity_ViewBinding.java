/*
 * Binds NewsTypeActivity's views from a layout root into the activity's fields, wires two
 * clickable rows to its onViewClicked method, and undoes all of it in unbind. The constructor
 * looks up each id in the source view, checks the view's type and assigns it to the matching
 * target field. The two row views are also kept in this object's own fields, so unbind can detach
 * their listeners. unbind may run only once: it clears the target reference first, so a second
 * call throws, and then it nulls every bound field and removes both listeners.
 */
package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class NewsTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private NewsTypeActivity target;

    /**
     * Kept apart from the target's field so unbind can still remove the listener after it has
     * nulled that field.
     */
    private View llSystemNewsTypeView;
    private View llCourseNewsTypeView;

    public NewsTypeActivity_ViewBinding(NewsTypeActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public NewsTypeActivity_ViewBinding(final NewsTypeActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
        target.ll_system = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'll_system'", LinearLayout.class);
        // Looked up as a plain View because the same instance is both cast into the field and
        // given a click listener; the description text is what the error reports if the id is
        // absent.
        View view = Utils.findRequiredView(source, R.id.ll_system_news_type, "field 'll_system_news_type' and method 'onViewClicked'");
        target.ll_system_news_type = Utils.castView(view, R.id.ll_system_news_type, "field 'll_system_news_type'", LinearLayout.class);
        llSystemNewsTypeView = view;
        // The debouncing base class filters rapid repeat taps. The instrumentation enter and exit
        // calls bracket the target's handler, which receives the tapped view and must tell the two
        // rows apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.system_news_red_dot = Utils.findRequiredView(source, R.id.system_news_red_dot, "field 'system_news_red_dot'");
        target.ll_system_news = Utils.findRequiredViewAsType(source, R.id.ll_system_news, "field 'll_system_news'", LinearLayout.class);
        target.tv_system_news_content = Utils.findRequiredViewAsType(source, R.id.tv_system_news_content, "field 'tv_system_news_content'", TextView.class);
        target.tv_system_news_time = Utils.findRequiredViewAsType(source, R.id.tv_system_news_time, "field 'tv_system_news_time'", TextView.class);
        target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
        // Reuses the local view variable for the course row, which is wired the same way as the
        // system row above.
        view = Utils.findRequiredView(source, R.id.ll_course_news_type, "field 'll_course_news_type' and method 'onViewClicked'");
        target.ll_course_news_type = Utils.castView(view, R.id.ll_course_news_type, "field 'll_course_news_type'", LinearLayout.class);
        llCourseNewsTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.course_news_red_dot = Utils.findRequiredView(source, R.id.course_news_red_dot, "field 'course_news_red_dot'");
        target.ll_scourse_news = Utils.findRequiredViewAsType(source, R.id.ll_scourse_news, "field 'll_scourse_news'", LinearLayout.class);
        target.tv_course_news_content = Utils.findRequiredViewAsType(source, R.id.tv_course_news_content, "field 'tv_course_news_content'", TextView.class);
        target.tv_course_news_time = Utils.findRequiredViewAsType(source, R.id.tv_course_news_time, "field 'tv_course_news_time'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.stateView = null;
        target.ll_system = null;
        target.ll_system_news_type = null;
        target.system_news_red_dot = null;
        target.ll_system_news = null;
        target.tv_system_news_content = null;
        target.tv_system_news_time = null;
        target.ll_course = null;
        target.ll_course_news_type = null;
        target.course_news_red_dot = null;
        target.ll_scourse_news = null;
        target.tv_course_news_content = null;
        target.tv_course_news_time = null;

        // Removing the listeners drops the anonymous handlers, which hold the captured target,
        // from the views.
        llSystemNewsTypeView.setOnClickListener(null);
        llSystemNewsTypeView = null;
        llCourseNewsTypeView.setOnClickListener(null);
        llCourseNewsTypeView = null;
    }
}
