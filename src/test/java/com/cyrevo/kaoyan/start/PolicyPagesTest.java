/*
 * Checks that three policy pages are served by the backend. From the login screen, each agreement
 * link is tapped, the activity it started is taken with AppSteps.next, and AppSteps.page must
 * contain the page's h1 heading. The cancellation notice is reached from the me tab through
 * AccountSteps.fromMe.
 */
package com.cyrevo.kaoyan.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.account.AccountSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The policy pages, served by the backend stand-in, from the login screen and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {
    @Before
    public void backend() {
        AppSteps.server();
    }

    @After
    public void stopKoin() {
        // Clears the global Koin context after each test, so that the next test's setup can start
        // it afresh.
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    @Test
    public void privacyPolicyAndUserAgreementFromTheLoginScreen() {
        Activity login = AccountSteps.loginScreen();
        Taps.tap(login.findViewById(R.id.tv_privacy_agreement));
        assertTrue(AppSteps.page(AppSteps.next(login)).contains("<h1>隐私保护政策</h1>"));
        // The login activity stays open after the first link, so its second link is tapped on the
        // same instance. next then returns only the newly started page.
        Taps.tap(login.findViewById(R.id.tv_user_agreement));
        assertTrue(AppSteps.page(AppSteps.next(login)).contains("<h1>用户协议</h1>"));
    }

    @Test
    public void accountCancellationNoticeFromTheMeTab() {
        assertTrue(AppSteps.page(AccountSteps.fromMe(R.id.tv_other_logout)).contains("<h1>账号注销须知</h1>"));
    }
}
