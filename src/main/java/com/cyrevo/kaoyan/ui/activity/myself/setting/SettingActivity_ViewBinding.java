/*
 * Connects SettingActivity to its layout, using ButterKnife's Unbinder contract. The constructor
 * looks up each required view in the source view, stores it in the matching activity field, and
 * attaches a debouncing click listener that forwards to onViewClicked inside instrumentation enter
 * and exit calls. Every view that receives a listener is also kept in a private field of this
 * binding. unbind uses those fields to detach the listeners and nulls the activity's fields, and
 * it may run only once.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

/**
 * Holds the target activity only until unbind. A null target is how a cleared binding is
 * recognised.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * These twelve references exist so that unbind can remove click listeners, including the one
     * on the download-count row, which has no activity field.
     */
    private View ivVersionInfoView;
    private View tvLogoutView;
    private View llCleanCacheView;
    private View llFeedbackView;
    private View llAppVersionView;
    private View llAboutUsView;
    private View llContactCustomerServiceView;
    private View tvVersionNameView;
    private View llLogoutView;
    private View llAccountView;
    private View llUserGuideView;
    private View rlDownloadCountView;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content can be
     * found.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error. castView then checks the type before
        // assigning.
        view = Utils.findRequiredView(source, R.id.iv_version_info, "field 'iv_version_info' and method 'onViewClicked'");
        target.iv_version_info = Utils.castView(view, R.id.iv_version_info, "field 'iv_version_info'", ImageView.class);
        ivVersionInfoView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks. The instrumentation calls
        // wrap only the forward to onViewClicked, so the activity's switch sees the real clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views with no click handler are looked up and cast in a single step, and no extra
        // reference is kept because there is no listener to remove.
        target.cb_wifi_download = Utils.findRequiredViewAsType(source, R.id.cb_wifi_download, "field 'cb_wifi_download'", CheckBox.class);
        target.tv_download_count = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tv_download_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_exist' and method 'onViewClicked'");
        target.tv_exist = Utils.castView(view, R.id.tv_logout, "field 'tv_exist'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Assignment order does not matter, since each lookup is independent and the activity
        // reads these fields only after binding finishes.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'llCleanCache' and method 'onViewClicked'");
        target.llCleanCache = Utils.castView(view, R.id.ll_clean_cache, "field 'llCleanCache'", LinearLayout.class);
        llCleanCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.cbWifiPlay = Utils.findRequiredViewAsType(source, R.id.cb_wifi_play, "field 'cbWifiPlay'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_app_version, "field 'llAppVersion' and method 'onViewClicked'");
        target.llAppVersion = Utils.castView(view, R.id.ll_app_version, "field 'llAppVersion'", LinearLayout.class);
        llAppVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
        target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_customer_service, "field 'llContactCustomerService' and method 'onViewClicked'");
        target.llContactCustomerService = Utils.castView(view, R.id.ll_contact_customer_service, "field 'llContactCustomerService'", LinearLayout.class);
        llContactCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.activitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'activitySetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName' and method 'onViewClicked'");
        target.tvVersionName = Utils.castView(view, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        tvVersionNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "field 'll_logout' and method 'onViewClicked'");
        target.ll_logout = Utils.castView(view, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
        llLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onViewClicked'");
        target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
        llAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_guide, "field 'll_user_guide' and method 'onViewClicked'");
        target.ll_user_guide = Utils.castView(view, R.id.ll_user_guide, "field 'll_user_guide'", LinearLayout.class);
        llUserGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This row is bound only for its click, so nothing is assigned on the activity.
        // onViewClicked identifies it by its id.
        view = Utils.findRequiredView(source, R.id.rl_download_count, "method 'onViewClicked'");
        rlDownloadCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws instead of failing later on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding clears its own reference first, so any later call reaches the guard above.
        this.target = null;

        // Nulls all sixteen view fields on the activity, so it no longer holds views from the
        // torn-down layout.
        target.iv_version_info = null;
        target.cb_wifi_download = null;
        target.tv_download_count = null;
        target.tv_exist = null;
        target.tvCacheSize = null;
        target.llCleanCache = null;
        target.cbWifiPlay = null;
        target.llFeedback = null;
        target.llAppVersion = null;
        target.llAboutUs = null;
        target.llContactCustomerService = null;
        target.activitySetting = null;
        target.tvVersionName = null;
        target.ll_logout = null;
        target.ll_account = null;
        target.ll_user_guide = null;

        // Each stored view has its listener removed and is then dropped. This breaks the link from
        // each view back to the activity held inside the anonymous listener.
        ivVersionInfoView.setOnClickListener(null);
        ivVersionInfoView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        llCleanCacheView.setOnClickListener(null);
        llCleanCacheView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        llAppVersionView.setOnClickListener(null);
        llAppVersionView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        llContactCustomerServiceView.setOnClickListener(null);
        llContactCustomerServiceView = null;
        tvVersionNameView.setOnClickListener(null);
        tvVersionNameView = null;
        llLogoutView.setOnClickListener(null);
        llLogoutView = null;
        llAccountView.setOnClickListener(null);
        llAccountView = null;
        llUserGuideView.setOnClickListener(null);
        llUserGuideView = null;
        rlDownloadCountView.setOnClickListener(null);
        rlDownloadCountView = null;
    }
}
