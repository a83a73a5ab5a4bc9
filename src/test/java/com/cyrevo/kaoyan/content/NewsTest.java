package com.cyrevo.kaoyan.content;

import static com.cyrevo.kaoyan.AppSteps.settle;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.content.ContentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyrevo.kaoyan.R;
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
import org.robolectric.shadows.ShadowApplication;

import stub.server.StubServer;

/** Jobs 51-54: read an article, like it, search news, comment and see my sent comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    private InfoDetailsAc article(String id, String catid) {
        return open(InfoDetailsAc.class, new Intent().putExtra("id", id).putExtra("catid", catid));
    }

    @Test
    public void readAnArticle() {
        assertTrue(shows(article("2", "11"), "考研大纲发布"));
    }

    @Test
    public void likeAnArticleOnce() {
        InfoDetailsAc a = article("3", "12");
        int likes = StubServer.first("content-news", "id", "3").get("like_nums").getAsInt();
        ListView lv = a.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 8000));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_article_like).performClick();
        assertTrue(waitFor(() -> UserSPF.getInstance().isPraised("3"), 8000));
        assertEquals(likes + 1, StubServer.first("content-news", "id", "3").get("like_nums").getAsInt());
    }

    @Test
    public void searchNews() {
        Activity s = open(InfoSearchAc.class, new Intent().putExtra("keywords", "英语").putExtra("top_catid", 2));
        ListView lv = s.findViewById(R.id.swipe_target);
        assertTrue(rows(lv, 1));
        assertEquals(1, rows(lv));
    }

    @Test
    public void commentOnAnArticleThenFindItInMyComments() {
        login();
        CommentListActivity c = open(CommentListActivity.class, new Intent().putExtra("KEY_INFO_ID", "1").putExtra("KEY_INFO_TITLE", "t"));
        c.findViewById(R.id.tv_add_comment).performClick();
        String text = "讲得清楚" + System.nanoTime();
        ((EditText) c.findViewById(R.id.edittext)).setText(text);
        settle(1100);
        c.findViewById(R.id.tv_pop_fabu).performClick();
        assertTrue(waitFor(() -> !StubServer.where("content-comments", "commenttext", text).isEmpty(), 8000));
        assertTrue(rows(c.findViewById(R.id.swipe_target), 1));
        MyCommentActivity mine = open(MyCommentActivity.class, new Intent());
        mine.findViewById(R.id.tv_send).performClick();
        ListView sent = mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> rows(sent) > 0 && text.equals(((CommentDataMode) sent.getAdapter().getItem(0)).getCommenttext()), 8000));
    }

    @Test
    public void likeTwiceTakesTheLikeBackAndReportOnce() {
        login();
        CommentListActivity c = open(CommentListActivity.class, new Intent().putExtra("KEY_INFO_ID", "4").putExtra("KEY_INFO_TITLE", "t"));
        c.findViewById(R.id.tv_add_comment).performClick();
        String text = "有用" + System.nanoTime();
        ((EditText) c.findViewById(R.id.edittext)).setText(text);
        settle(1100);
        c.findViewById(R.id.tv_pop_fabu).performClick();
        ListView lv = c.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> rows(lv) > 0 && text.equals(((CommentDataMode) lv.getAdapter().getItem(0)).getCommenttext()), 8000));
        String id = ((CommentDataMode) lv.getAdapter().getItem(0)).getId();
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_like).performClick();
        assertTrue(waitFor(() -> StubServer.table("content-likes").toString().contains(id + ":"), 8000));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_like).performClick();
        assertTrue(waitFor(() -> !StubServer.table("content-likes").toString().contains(id + ":"), 8000));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_report).performClick();
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000));
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView types = pop.getContentView().findViewById(R.id.gridview);
        assertTrue(rows(types, 4));
        types.getAdapter().getView(0, null, types).findViewById(R.id.tv).performClick();
        assertTrue(waitFor(() -> StubServer.table("content-reports").toString().contains(id + ":"), 8000));
    }
}
