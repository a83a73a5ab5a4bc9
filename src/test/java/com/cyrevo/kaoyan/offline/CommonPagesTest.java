/*
 * Opens two common pages through the router API from the main screen, then opens each started
 * activity by hand. The browser must show its title and have loaded exactly the given URL. The
 * tools page must list 考研词汇, and that row's download button must start an intent whose data is the
 * tool's download link.
 */
package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.offline.OfflineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.common.ui.browser.BrowserActivity;
import com.cyrevo.kaoyan.common.ui.tools.ToolsActivity;
import com.cyrevo.kaoyan.component.CommonRouter;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The common pages by their routes: the browser loads the page it is given; the tools page lists the tools and opens a download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CommonPagesTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void browserAndToolsPages() {
        login();
        MainActivity main = main();
        // The trailing null is passed through to the router's last parameter as it stands.
        Router.withApi(CommonRouter.class).toBrowserView(main, "https://h5.example/notice.html", "报考须知", null);
        BrowserActivity browser = open(BrowserActivity.class, started(main, BrowserActivity.class));
        await(browser, "报考须知");
        // Compares the whole URL, so any query or change the browser added to it would fail this
        // check.
        assertEquals("https://h5.example/notice.html", shadowOf(web(browser.getWindow().getDecorView())).getLastLoadedUrl());

        Router.withApi(CommonRouter.class).toToolsView(main, "学习工具", null);
        ToolsActivity tools = open(ToolsActivity.class, started(main, ToolsActivity.class));
        await(tools, "考研词汇");
        Taps.tap(inRow(tools.getWindow().getDecorView(), "考研词汇", R.id.btn_download));
        // The tap's only effect checked is the next intent the tools screen started and its data
        // string.
        Intent market = shadowOf(tools).getNextStartedActivity();
        assertEquals("https://app.example/download/words", market.getDataString());
    }
}
