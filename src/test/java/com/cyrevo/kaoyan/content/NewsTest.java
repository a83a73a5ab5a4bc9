/*
 * Exercises the news tab and article comments end to end: each test reaches its screen through
 * ContentSteps, acts through Taps and checks both the screen and StubServer's tables
 * (content-news, content-comments, content-likes). The qualifier gives a 360 by 2000 dp screen, so
 * long article pages and lists lie within view for onScreen. Comment texts end in System.nanoTime,
 * so a test can find its own comment among others in the tables and lists. end stops Koin after
 * each test so the next test's app can start its own.
 */
package com.cyrevo.kaoyan.content;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.content.ContentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.information.InfoDetailsAc;
import com.cyrevo.kaoyan.ui.activity.information.InfoSearchAc;
import com.cyrevo.module.commentnew.activity.CommentListActivity;
import com.cyrevo.module.commentnew.activity.MyCommentActivity;
import com.cyrevo.module.commentnew.model.CommentDataMode;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** From the news tab and the me tab: read an article, like it, search news, comment and see my sent comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void readAnArticle() {
        assertTrue(shows(article("考研资讯", "考研大纲发布"), "考研大纲发布"));
    }

    @Test
    public void likeAnArticleOnce() {
        InfoDetailsAc a = article("复习指导", "英语复习计划");
        // The server's like count for news 3 is read before the tap as the baseline, since the
        // app's figure is not trusted for it.
        int likes = StubServer.first("content-news", "id", "3").get("like_nums").getAsInt();
        assertTrue(waitFor(() -> a.findViewById(R.id.tv_article_like) != null, 8000));
        Taps.tap(a.findViewById(R.id.tv_article_like));
        // The local praised mark shows the like went through; the server count must then be
        // exactly one higher, for example 12 becoming 13, so a second like would fail.
        assertTrue(waitFor(() -> UserSPF.getInstance().isPraised("3"), 8000));
        assertEquals(likes + 1, StubServer.first("content-news", "id", "3").get("like_nums").getAsInt());
    }

    @Test
    public void searchNews() {
        InfoSearchAc s = newsSearch();
        EditText q = s.findViewById(R.id.ed_serach);
        AppSteps.search(q, "英语");
        ListView lv = s.findViewById(R.id.swipe_target);
        // The first check waits for rows to arrive; the second then insists the search for 英语
        // matched exactly one article.
        assertTrue(rows(lv, 1));
        assertEquals(1, rows(lv));
    }

    @Test
    public void commentOnAnArticleThenFindItInMyComments() {
        login();
        CommentListActivity c = articleComments("考研资讯", "2025考研报名时间公布");
        Taps.tap(c.findViewById(R.id.tv_add_comment));
        View send = c.findViewById(R.id.tv_pop_fabu);
        // The send button is shown but disabled while the box is empty.
        assertTrue(send.isShown() && !send.isEnabled());
        String text = "讲得清楚" + System.nanoTime();
        ((EditText) c.findViewById(R.id.edittext)).setText(text);
        // Setting any text is enough to enable sending.
        assertTrue(send.isEnabled());
        Taps.tap(send);
        // Success is first proven on the server, by a comment row whose text is exactly the one
        // typed.
        assertTrue(waitFor(() -> !StubServer.where("content-comments", "commenttext", text).isEmpty(), 8000));
        assertTrue(rows(c.findViewById(R.id.swipe_target), 1));
        MyCommentActivity mine = myComments();
        Taps.tap(mine.findViewById(R.id.tv_send));
        // After tapping tv_send, the sent list is taken from the second fragment in the manager's
        // list, so this depends on that fragment order.
        ListView sent = mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        // The newest comment is expected at position 0, so the match is made on the first item's
        // text.
        assertTrue(waitFor(() -> rows(sent) > 0 && text.equals(((CommentDataMode) sent.getAdapter().getItem(0)).getCommenttext()), 8000));
    }

    @Test
    public void aCommentSentAfterLoadingMoreIsListedOnce() {
        login();
        CommentListActivity c = articleComments("考研资讯", "考研大纲发布");
        ListView lv = c.findViewById(R.id.swipe_target);
        for (int n = 1; n <= 2; n++) {
            Taps.tap(c.findViewById(R.id.tv_add_comment));
            ((EditText) c.findViewById(R.id.edittext)).setText("第" + n + "条" + System.nanoTime());
            Taps.tap(c.findViewById(R.id.tv_pop_fabu));
            // Each send must bring the list to at least n comments before going on.
            assertTrue(rows(lv, n));
            if (n == 1) Taps.drag(lv, 0.75f, 0, -lv.getHeight() / 2); // pulls up for the next page, which is empty
            AppSteps.settle(1000); // the send button takes no second tap within a second
        }
        assertEquals(2, rows(lv)); // the list shows page 1 afresh after sending, not appended to what it held
    }

    @Test
    public void likeACommentTwiceTakesTheLikeBack() {
        login();
        CommentListActivity c = articleComments("复习指导", "数学冲刺指南");
        Taps.tap(c.findViewById(R.id.tv_add_comment));
        String text = "有用" + System.nanoTime();
        ((EditText) c.findViewById(R.id.edittext)).setText(text);
        Taps.tap(c.findViewById(R.id.tv_pop_fabu));
        ListView lv = c.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> rows(lv) > 0 && text.equals(((CommentDataMode) lv.getAdapter().getItem(0)).getCommenttext()), 8000));
        // The comment's server id is read from the adapter item so that its like can be found in
        // the likes table.
        String id = ((CommentDataMode) lv.getAdapter().getItem(0)).getId();
        Taps.tap(inRow(lv, text, R.id.ll_like));
        // The likes table is only searched through its string form, for an entry beginning with
        // this id and a colon; the first tap must add one and the second must remove it.
        assertTrue(waitFor(() -> StubServer.table("content-likes").toString().contains(id + ":"), 8000));
        Taps.tap(inRow(lv, text, R.id.ll_like));
        assertTrue(waitFor(() -> !StubServer.table("content-likes").toString().contains(id + ":"), 8000));
        // 举报 shows only on other people's comments (ll_report is hidden on one's own), and the stand-in holds none
    }
}
