/*
 * Covers AgreementActivity and SplashAc. On the first start, AgreementActivity shows a consent
 * popup. Agreeing saves consent in two stores and starts SplashAc. Refusing, then confirming,
 * finishes the activity and kills the process with nothing started. A later start (agreementShow
 * false) skips the popup. SplashAc shows a three-page guide whose enter button appears on the last
 * page and leads to MainActivity, or it goes straight there once isFirstLauncher is false. Each
 * test presets the UserSPF flags it needs before building the activity.
 */
package com.cyrevo.kaoyan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.AgreementActivity;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start chain: privacy consent, then the first-launch guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void backend() {
        AppSteps.server();
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /**
     * Takes the newest popup window the application's shadow recorded. A missing popup fails with
     * the message rather than with a null pointer later on.
     */
    private PopupWindow consent() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the consent popup shows on the first start", popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void agreeingStoresConsentAndGoesOnToTheGuide() {
        // setup() drives create, start and resume, so the popup is already showing when consent()
        // looks for it.
        Activity gate = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        View popup = consent().getContentView();
        // A Robolectric WebView does not load pages, so the URL it was asked to load is fetched
        // directly and checked for the privacy heading.
        assertTrue(AppSteps.fetch(shadowOf(AppSteps.web(popup)).getLastLoadedUrl(), null).contains("<h1>隐私保护政策</h1>"));
        Taps.tap(popup, "同意");

        // Consent is recorded in two places: protocol_app in the "settings" SPUtils store, and
        // agreementShow cleared in UserSPF. Both are checked.
        assertTrue(SPUtils.getInstance("settings").getBoolean("protocol_app"));
        assertFalse(UserSPF.getInstance().getAgreementShow());
        assertEquals(SplashAc.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void refusingAndConfirmingEndsTheApp() {
        Activity gate = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        Taps.tap(consent().getContentView(), "不同意");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());

        // On the confirm dialog, dg_cancel is the button that ends the app in this flow.
        Taps.tap(confirm.findViewById(R.id.dg_cancel));

        assertTrue(gate.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        // agreementShow stays true after a refusal, so the popup will show again on the next
        // start.
        assertTrue(UserSPF.getInstance().getAgreementShow());
        assertEquals(null, shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void aSecondStartSkipsTheConsent() {
        // Presets what an earlier agreement stores, so onCreate forwards to SplashAc with no
        // popup.
        UserSPF.getInstance().setAgreementShow(false);
        Activity gate = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertEquals(SplashAc.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void theGuideShowsItsPagesAndTheLastOneEntersTheApp() {
        Activity guide = Robolectric.buildActivity(SplashAc.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.container);
        View enter = guide.findViewById(R.id.btn_splash);
        // The guide has three pages, and the enter button stays GONE until the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());

        // Index 2 is the last of the three pages (0 to 2), which makes the enter button visible.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        Taps.tap(enter);

        // Entering clears isFirstLauncher, which is the flag the next test presets to skip the
        // guide.
        assertFalse(UserSPF.getInstance().isFirstLauncher());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheFirstStartTheGuideGoesStraightToTheMainScreen() {
        UserSPF.getInstance().setIsFirstLauncher(false);
        Activity guide = Robolectric.buildActivity(SplashAc.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
