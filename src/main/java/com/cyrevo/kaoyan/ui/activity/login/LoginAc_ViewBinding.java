/*
 * Wires a LoginAc screen to its layout. The constructor finds each required view by resource id
 * and casts it into a field on the target. For nineteen of these views it also installs a
 * debounced click listener that forwards to target.onViewClicked, and it keeps those views in
 * private fields so unbind can detach the listeners later. unbind may run once, after
 * construction: it nulls the target's view fields, clears the listeners and drops every reference
 * this binder holds, and a second call throws IllegalStateException.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class LoginAc_ViewBinding implements Unbinder {
    private LoginAc target;

    /**
     * Each of these holds a view that got a click listener in the constructor, kept only so unbind
     * can call setOnClickListener(null) on it. Views bound without a listener, such as et_phone or
     * cb_agreement, have no entry here.
     */
    private View ivCloseView;
    private View etCodeView;
    private View ivLoginClearPhoneView;
    private View tvGetCodeView;
    private View ivLoginClearCodeView;
    private View tvCheckAgreementView;
    private View tvSelectAgreementView;
    private View tvPrivacyAgreementView;
    private View btnLoginView;
    private View tvMeetQuestionView;
    private View tvWeixinLoginView;
    private View tvQqLoginView;
    private View tvWeiboLoginView;
    private View tvLoginAccountView;
    private View ivLoginClearUsernameView;
    private View ivLoginClearPasswordView;
    private View ivLoginDisplayPasswordView;
    private View tvRegisterView;
    private View rootRlView;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. The activity must already have its content view set, or the first required lookup
     * throws.
     */
    public LoginAc_ViewBinding(LoginAc target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it. The listeners hold their
     * own reference to the activity, separate from this.target, which is why unbind must also
     * detach them from the views.
     */
    public LoginAc_ViewBinding(final LoginAc target, View source) {
        this.target = target;

        // view is reused for each clickable id: found once, cast into the target field, saved in
        // the matching private field, then given its listener.
        View view;
        // findRequiredView throws IllegalStateException, naming the quoted field and method, if
        // the id is absent under source. castView throws if the view is not an ImageView, so a
        // layout mismatch fails here at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag
        // is set, then clears the flag and posts a task to set it again. A second tap on this or
        // any other debounced view before that task runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener calls onClickEventEnter with the clicked view and the listener
                // itself, then the handler, then onClickEventExit, so the two calls bracket
                // onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // Every clickable view in this binder forwards to this same method with the
                // clicked view, so onViewClicked must tell the nineteen sources apart from the
                // view it receives.
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // et_phone is only looked up and stored. Unlike et_code just below, it gets no click
        // listener and has no private field here.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // et_code, an EditText, gets a click listener too, so tapping the code field also reaches
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'onViewClicked'");
        target.et_code = Utils.castView(view, R.id.et_code, "field 'et_code'", EditText.class);
        etCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_clear_phone, "field 'iv_login_clear_phone' and method 'onViewClicked'");
        target.iv_login_clear_phone = Utils.castView(view, R.id.iv_login_clear_phone, "field 'iv_login_clear_phone'", ImageView.class);
        ivLoginClearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // ll_bottom_other_login is bound as a LinearLayout with no listener;
        // findRequiredViewAsType does the lookup and the cast in one call.
        target.ll_bottom_other_login = Utils.findRequiredViewAsType(source, R.id.ll_bottom_other_login, "field 'll_bottom_other_login'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_clear_code, "field 'iv_login_clear_code' and method 'onViewClicked'");
        target.iv_login_clear_code = Utils.castView(view, R.id.iv_login_clear_code, "field 'iv_login_clear_code'", ImageView.class);
        ivLoginClearCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The three agreement text views, tv_check_agreement, tv_select_agreement and
        // tv_privacy_agreement, each get the same forwarding listener in turn.
        view = Utils.findRequiredView(source, R.id.tv_check_agreement, "field 'tv_check_agreement' and method 'onViewClicked'");
        target.tv_check_agreement = Utils.castView(view, R.id.tv_check_agreement, "field 'tv_check_agreement'", TextView.class);
        tvCheckAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_agreement, "field 'tv_select_agreement' and method 'onViewClicked'");
        target.tv_select_agreement = Utils.castView(view, R.id.tv_select_agreement, "field 'tv_select_agreement'", TextView.class);
        tvSelectAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement' and method 'onViewClicked'");
        target.tv_privacy_agreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
        tvPrivacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // btn_login is cast to TextView, not Button, so the cast passes as long as the layout
        // element is a TextView or a subclass of it.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // cb_agreement gets no listener here, so taps on it change its checked state without this
        // binder calling onViewClicked.
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_meet_question, "field 'tv_meet_question' and method 'onViewClicked'");
        target.tv_meet_question = Utils.castView(view, R.id.tv_meet_question, "field 'tv_meet_question'", TextView.class);
        tvMeetQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The three entries tv_weixin_login, tv_qq_login and tv_weibo_login are wired identically
        // and differ only in id and field.
        view = Utils.findRequiredView(source, R.id.tv_weixin_login, "field 'tv_weixin_login' and method 'onViewClicked'");
        target.tv_weixin_login = Utils.castView(view, R.id.tv_weixin_login, "field 'tv_weixin_login'", TextView.class);
        tvWeixinLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_login, "field 'tv_qq_login' and method 'onViewClicked'");
        target.tv_qq_login = Utils.castView(view, R.id.tv_qq_login, "field 'tv_qq_login'", TextView.class);
        tvQqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weibo_login, "field 'tv_weibo_login' and method 'onViewClicked'");
        target.tv_weibo_login = Utils.castView(view, R.id.tv_weibo_login, "field 'tv_weibo_login'", TextView.class);
        tvWeiboLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ll_login_agreement = Utils.findRequiredViewAsType(source, R.id.ll_login_agreement, "field 'll_login_agreement'", LinearLayout.class);
        // tv_login_account is the last listener-bearing view before the block of plain lookups
        // below.
        view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'tv_login_account' and method 'onViewClicked'");
        target.tv_login_account = Utils.castView(view, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
        tvLoginAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The six views from fl_phone to tv_login_tip, plus the user_name and user_pwd edits, are
        // bound without listeners. They therefore need no private field, and unbind only nulls
        // them on the target.
        target.fl_phone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'fl_phone'", FrameLayout.class);
        target.fl_code = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'fl_code'", FrameLayout.class);
        target.fl_account = Utils.findRequiredViewAsType(source, R.id.fl_account, "field 'fl_account'", FrameLayout.class);
        target.fl_pwd = Utils.findRequiredViewAsType(source, R.id.fl_pwd, "field 'fl_pwd'", FrameLayout.class);
        target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
        target.tv_login_tip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tv_login_tip'", TextView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
        target.user_pwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'user_pwd'", EditText.class);
        // The description string names the field mIvClearUserName while the id is
        // iv_login_clear_username, so a missing-view exception message cites the field name, not
        // the id.
        view = Utils.findRequiredView(source, R.id.iv_login_clear_username, "field 'mIvClearUserName' and method 'onViewClicked'");
        target.mIvClearUserName = Utils.castView(view, R.id.iv_login_clear_username, "field 'mIvClearUserName'", ImageView.class);
        ivLoginClearUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_clear_password, "field 'mIvClearPassword' and method 'onViewClicked'");
        target.mIvClearPassword = Utils.castView(view, R.id.iv_login_clear_password, "field 'mIvClearPassword'", ImageView.class);
        ivLoginClearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // iv_login_display_password is cast to CheckedTextView, so the target can read or set a
        // checked state on it; a plain ImageView in the layout would make castView throw.
        view = Utils.findRequiredView(source, R.id.iv_login_display_password, "field 'iv_login_display_password' and method 'onViewClicked'");
        target.iv_login_display_password = Utils.castView(view, R.id.iv_login_display_password, "field 'iv_login_display_password'", CheckedTextView.class);
        ivLoginDisplayPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
        target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // root_rl, a RelativeLayout, also forwards to onViewClicked. Taps that land on root_rl
        // itself, rather than on a child that consumes them, reach the same handler as the
        // buttons.
        view = Utils.findRequiredView(source, R.id.root_rl, "field 'root_rl' and method 'onViewClicked'");
        target.root_rl = Utils.castView(view, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
        rootRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Must come after construction and at most once. It clears in two phases: first the target's
     * fields, then the listeners held here.
     */
    @Override
    public void unbind() {
        LoginAc target = this.target;
        // Reading this.target into a local and nulling the field before any clearing makes a
        // repeated call throw IllegalStateException instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all thirty-one view fields lets the activity outlive its views without holding
        // them. Code in the target that reads these fields after unbind gets null.
        target.iv_close = null;
        target.et_phone = null;
        target.et_code = null;
        target.iv_login_clear_phone = null;
        target.ll_bottom_other_login = null;
        target.tv_get_code = null;
        target.iv_login_clear_code = null;
        target.tv_check_agreement = null;
        target.tv_select_agreement = null;
        target.tv_privacy_agreement = null;
        target.btn_login = null;
        target.cb_agreement = null;
        target.tv_meet_question = null;
        target.tv_weixin_login = null;
        target.tv_qq_login = null;
        target.tv_weibo_login = null;
        target.ll_login_agreement = null;
        target.tv_login_account = null;
        target.fl_phone = null;
        target.fl_code = null;
        target.fl_account = null;
        target.fl_pwd = null;
        target.tv_login_title = null;
        target.tv_login_tip = null;
        target.user_name = null;
        target.user_pwd = null;
        target.mIvClearUserName = null;
        target.mIvClearPassword = null;
        target.iv_login_display_password = null;
        target.tv_register = null;
        target.root_rl = null;

        // Each saved view has its listener removed before its reference is dropped, which also
        // releases the listener's captured target. The saved fields are non-null here because the
        // constructor sets all nineteen before returning.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        etCodeView.setOnClickListener(null);
        etCodeView = null;
        ivLoginClearPhoneView.setOnClickListener(null);
        ivLoginClearPhoneView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        ivLoginClearCodeView.setOnClickListener(null);
        ivLoginClearCodeView = null;
        tvCheckAgreementView.setOnClickListener(null);
        tvCheckAgreementView = null;
        tvSelectAgreementView.setOnClickListener(null);
        tvSelectAgreementView = null;
        tvPrivacyAgreementView.setOnClickListener(null);
        tvPrivacyAgreementView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvMeetQuestionView.setOnClickListener(null);
        tvMeetQuestionView = null;
        tvWeixinLoginView.setOnClickListener(null);
        tvWeixinLoginView = null;
        tvQqLoginView.setOnClickListener(null);
        tvQqLoginView = null;
        tvWeiboLoginView.setOnClickListener(null);
        tvWeiboLoginView = null;
        tvLoginAccountView.setOnClickListener(null);
        tvLoginAccountView = null;
        ivLoginClearUsernameView.setOnClickListener(null);
        ivLoginClearUsernameView = null;
        ivLoginClearPasswordView.setOnClickListener(null);
        ivLoginClearPasswordView = null;
        ivLoginDisplayPasswordView.setOnClickListener(null);
        ivLoginDisplayPasswordView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        rootRlView.setOnClickListener(null);
        rootRlView = null;
    }
}
