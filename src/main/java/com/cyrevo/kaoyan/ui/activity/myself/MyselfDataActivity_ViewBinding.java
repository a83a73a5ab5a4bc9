/*
 * Binds the views of MyselfDataActivity's layout onto that activity's fields and connects its
 * clickable rows to the activity's click handler. The constructor looks up each view id under a
 * source view, checks its type and writes it into the target's field. Nine row layouts also get a
 * click listener that forwards to target.onViewClicked, and those rows are kept in this object's
 * own fields. unbind reverses all of this and can run only once per binding, because a second call
 * throws. The activity's fields are usable only between construction and unbind.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;

public class MyselfDataActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, kept so unbind can clear its fields; a null value marks the bindings as
     * already cleared.
     */
    private MyselfDataActivity target;

    /**
     * The row views that received click listeners are held here as well as in the activity, so
     * unbind can still detach their listeners after it has nulled the activity's fields.
     */
    private View llKaoyanDataView;
    private View llTargetProfessionalView;
    private View llTargetSchoolView;
    private View llUpdatePasswordView;
    private View llUpdateAvatarView;
    private View llAddressView;
    private View llUpdateSexView;
    private View llCurrentStateView;
    private View llUndergraduateGradeView;

    public MyselfDataActivity_ViewBinding(MyselfDataActivity target) {
        // Defaults the search root to the window's decor view, so ids are found anywhere in the
        // window. The content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MyselfDataActivity_ViewBinding(final MyselfDataActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the id is absent or the view has a
        // different type; the quoted description is what that error message names.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
        View view;
        // Clickable rows take four steps: one lookup, a cast to the field's type, saving the raw
        // view for unbind, and attaching the listener. The description names both the field and
        // the method so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.ll_kaoyan_data, "field 'llKaoyanData' and method 'onViewClicked'");
        target.llKaoyanData = Utils.castView(view, R.id.ll_kaoyan_data, "field 'llKaoyanData'", LinearLayout.class);
        llKaoyanDataView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls wrap the handler so the click is
                // recorded with its duration.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // All nine rows share this one handler, so onViewClicked has to tell them apart by
                // the id of the view it receives.
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvKaoyanData = Utils.findRequiredViewAsType(source, R.id.tv_kaoyan_data, "field 'tvKaoyanData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_target_professional, "field 'llTargetProfessional' and method 'onViewClicked'");
        target.llTargetProfessional = Utils.castView(view, R.id.ll_target_professional, "field 'llTargetProfessional'", LinearLayout.class);
        llTargetProfessionalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvTargetProfessional = Utils.findRequiredViewAsType(source, R.id.tv_target_professional, "field 'tvTargetProfessional'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_target_school, "field 'llTargetSchool' and method 'onViewClicked'");
        target.llTargetSchool = Utils.castView(view, R.id.ll_target_school, "field 'llTargetSchool'", LinearLayout.class);
        llTargetSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvTargetSchool = Utils.findRequiredViewAsType(source, R.id.tv_target_school, "field 'tvTargetSchool'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_update_password, "field 'llUpdatePassword' and method 'onViewClicked'");
        target.llUpdatePassword = Utils.castView(view, R.id.ll_update_password, "field 'llUpdatePassword'", LinearLayout.class);
        llUpdatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update_avatar, "field 'llUpdateAvatar' and method 'onViewClicked'");
        target.llUpdateAvatar = Utils.castView(view, R.id.ll_update_avatar, "field 'llUpdateAvatar'", LinearLayout.class);
        llUpdateAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views with no click handler need only the typed lookup and are not kept in this object.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.activityMyselfData = Utils.findRequiredViewAsType(source, R.id.activity_myself_data, "field 'activityMyselfData'", LinearLayout.class);
        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClicked'");
        target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_update_sex, "field 'll_update_sex' and method 'onViewClicked'");
        target.ll_update_sex = Utils.castView(view, R.id.ll_update_sex, "field 'll_update_sex'", LinearLayout.class);
        llUpdateSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_current_state, "field 'll_current_state' and method 'onViewClicked'");
        target.ll_current_state = Utils.castView(view, R.id.ll_current_state, "field 'll_current_state'", LinearLayout.class);
        llCurrentStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tv_current_state = Utils.findRequiredViewAsType(source, R.id.tv_current_state, "field 'tv_current_state'", TextView.class);
        target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_undergraduate_grade, "field 'll_undergraduate_grade' and method 'onViewClicked'");
        target.ll_undergraduate_grade = Utils.castView(view, R.id.ll_undergraduate_grade, "field 'll_undergraduate_grade'", LinearLayout.class);
        llUndergraduateGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tv_undergraduate_grade = Utils.findRequiredViewAsType(source, R.id.tv_undergraduate_grade, "field 'tv_undergraduate_grade'", TextView.class);
        // This field is bound as a plain View, so the lookup does no type check beyond finding the
        // id.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    }

    @Override
    public void unbind() {
        MyselfDataActivity target = this.target;
        // Guards against a second unbind; after the first call the target reference is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before any other work, so a repeated call hits the guard above
        // and does not act on stale fields.
        this.target = null;

        // Nulling the activity's fields releases its references to the view hierarchy. Code in the
        // activity that touches these fields after unbind gets null.
        target.toolBar = null;
        target.llKaoyanData = null;
        target.tvKaoyanData = null;
        target.llTargetProfessional = null;
        target.tvTargetProfessional = null;
        target.llTargetSchool = null;
        target.tvTargetSchool = null;
        target.llUpdatePassword = null;
        target.llUpdateAvatar = null;
        target.ivAvatar = null;
        target.tv_number = null;
        target.activityMyselfData = null;
        target.etNick = null;
        target.tv_phone = null;
        target.ll_address = null;
        target.tv_address = null;
        target.ll_update_sex = null;
        target.tv_sex = null;
        target.ll_current_state = null;
        target.tv_current_state = null;
        target.et_school = null;
        target.ll_undergraduate_grade = null;
        target.tv_undergraduate_grade = null;
        target.line = null;
        target.et_major = null;

        // Each listener holds the activity through the captured target. Removing the listener
        // before dropping the row reference breaks the link from the view back to the activity.
        llKaoyanDataView.setOnClickListener(null);
        llKaoyanDataView = null;
        llTargetProfessionalView.setOnClickListener(null);
        llTargetProfessionalView = null;
        llTargetSchoolView.setOnClickListener(null);
        llTargetSchoolView = null;
        llUpdatePasswordView.setOnClickListener(null);
        llUpdatePasswordView = null;
        llUpdateAvatarView.setOnClickListener(null);
        llUpdateAvatarView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        llUpdateSexView.setOnClickListener(null);
        llUpdateSexView = null;
        llCurrentStateView.setOnClickListener(null);
        llCurrentStateView = null;
        llUndergraduateGradeView.setOnClickListener(null);
        llUndergraduateGradeView = null;
    }
}
