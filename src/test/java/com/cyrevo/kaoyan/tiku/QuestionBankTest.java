/*
 * Exercises question-bank jobs from the main screen's bank tab under Robolectric against
 * stubs/server. These cover subject choice, papers in a web view, a locked paper unlocked by a QQ
 * share, the wrong-answer book, notes, favourites, practice history, error reports and rankings.
 * Each test starts the app from SplashAc and reaches the bank page through bank(). From there it
 * taps views or calls the web view's jsbridge object, as the page's script would. Calls the page
 * would make to the server are sent with get(), and results are read back from stub tables by user
 * id.
 */
package com.cyrevo.kaoyan.tiku;

import static com.cyrevo.kaoyan.AppSteps.next;
import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.account.AccountSteps;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.cyrevo.kaoyan.ui.activity.todo.RankingActivity;
import com.cyrevo.kaoyan.ui.activity.todo.TikuErrorNoteAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuFeedbackAddAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuNoteAddAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuPaperNoteAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuPaperWebAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuRecordAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuRecordWebAc;
import com.cyrevo.kaoyan.ui.activity.todo.exam.ExamListNewAc;
import com.cyrevo.kaoyan.ui.fragment.CollectQuestionFragment;
import com.cyrevo.kaoyan.ui.fragment.main.MyFragment;
import com.cyrevo.kaoyan.ui.fragment.main.QuestionBankFragment;
import com.cyrevo.kaoyan.ui.fragment.main.QuestionBankNewFragment;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import org.koin.core.context.DefaultContextExtKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Question-bank jobs from the main screen's question-bank tab, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    /**
     * Built with the app's Backend interceptor, so test requests go through the same request
     * handling as the app's own.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().addInterceptor(Backend.INTERCEPTOR).build();
    /**
     * Set by tab(); bank, openPaper and mockPapers all use it, so tab must run first.
     */
    private MainActivity main;

    @Before
    public void up() {
        AppSteps.server();
    }

    @After
    public void down() {
        // Stops this test's Koin context so the next test's app start can start it again.
        DefaultContextExtKt.stopKoin();
    }

    /** A fresh user, registered by SMS on the login screen, so what a test writes is its own on every run. */
    private static int newUser() {
        return AccountSteps.freshLogin().get("userId").getAsInt();
    }

    /** Logs the seed user in through the login screen. */
    private static int signIn() {
        // Returns the seed user's id as saved in preferences after the login.
        AccountSteps.login();
        return UserSPF.getInstance().getUserId();
    }

    /** What the H5 page asks of the server (its answer and favourite buttons), or the page itself. */
    private static String get(String pathOrUrl) throws Exception {
        // A path gets Backend.base() in front; a full URL, such as one read off a web view, is
        // used as it is.
        String url = pathOrUrl.startsWith("/") ? Backend.base() + pathOrUrl : pathOrUrl;
        // Runs on the test thread and returns the body text.
        return HTTP.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private static List<JsonObject> stored(String table, int user) {
        // Rows are matched on the lower-case userid column, as a string.
        return StubServer.where(table, "userid", String.valueOf(user));
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        // Only fragments that already have a view count, so one not yet laid out reads as null and
        // callers keep polling.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    /** The main screen as the program opens it on a later start (guide already seen), switched to tab index. */
    private View tab(int index) {
        // Marks the guide as seen, so the splash goes straight to the main screen.
        UserSPF.getInstance().setIsFirstLauncher(false);
        main = (MainActivity) next(Robolectric.buildActivity(SplashAc.class).setup().get());
        // The bottom bar's child index picks the tab: 2 is the question bank and 4 is "me", as
        // used below.
        Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(index));
        return main.getWindow().getDecorView();
    }

    /** The question-bank tab, on the politics subject (31) with its paper rows loaded. */
    private View bank(String... shown) {
        tab(2);
        View[] page = new View[1];
        // Polls until the bank fragment, its nested QuestionBankNewFragment and all the given
        // texts are present; page[0] carries the view out of the lambda.
        assertTrue(waitFor(() -> {
            QuestionBankFragment qb = find(main.getSupportFragmentManager(), QuestionBankFragment.class);
            QuestionBankNewFragment f = qb == null ? null : find(qb.getChildFragmentManager(), QuestionBankNewFragment.class);
            page[0] = f == null ? null : f.getView();
            return page[0] != null && texts(page[0]).containsAll(List.of(shown));
        }, 8000));
        return page[0];
    }

    /** Taps the text view showing text, so its nearest clickable ancestor (a list row) gets the click. */
    private static void click(View root, String text) {
        Taps.tap(first(root, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()) && x.isShown()));
    }

    private static View first(View v, Predicate<View> p) {
        // Searches depth first, testing a parent before its children, and returns the first match
        // in child order, or null.
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = first(((ViewGroup) v).getChildAt(i), p);
            if (hit != null) return hit;
        }
        return null;
    }

    private static WebView web(Activity a) {
        return (WebView) first(a.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    private static String url(Activity a) {
        // The last URL the web view was asked to load, read from its shadow.
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    private static TikuPaperWebAc.AndroidInterface bridge(Activity a) {
        // The object the screen registered under jsbridge; calling its methods does what the
        // page's script would.
        return (TikuPaperWebAc.AndroidInterface) shadowOf(web(a)).getJavascriptInterface("jsbridge");
    }

    private TikuPaperWebAc openPaper(View bank) {
        click(bank, "2024年考研政治真题");
        return (TikuPaperWebAc) next(main);
    }

    @Test
    public void subjectIsPickedOnTheBankTabAndWithTheMeTabsSwitcher() {
        signIn();
        bank("政治阶段测试一");
        // The tab strip's first child holds one view per subject, and index 1 is the second of
        // them.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(0);
        assertEquals("考研英语一", ((TextView) tabs.getChildAt(1)).getText().toString());
        Taps.tap(tabs.getChildAt(1));
        // Tapping that subject saves 32 as the current subject in preferences.
        assertEquals(32, UserSPF.getInstance().getTikuSubject());

        // The "me" tab's switcher reads the same saved subject.
        Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        TextView current = find(main.getSupportFragmentManager(), MyFragment.class).getView().findViewById(R.id.tv_recommend_more);
        assertTrue(waitFor(() -> "考研英语一".equals(current.getText().toString()), 5000));
        Taps.tap(current);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.lv_dialog);
        Taps.tap(list, "考研政治");
        // Picking 考研政治 in the me tab's dialog saves 31, updates the label and closes the dialog.
        assertEquals(31, UserSPF.getInstance().getTikuSubject());
        assertEquals("考研政治", current.getText().toString());
        assertFalse(picker.isShowing());
    }

    @Test
    public void aPaperOpensWithItsIdAndTheUsersAndItsAnswersMarkItBegun() throws Exception {
        // A fresh user, so this paper has no earlier records for it.
        int me = newUser();
        View bank = bank("阶段测试", "政治阶段测试一", "历年真题", "2024年考研政治真题", "开始答题");
        TikuPaperWebAc paper = openPaper(bank);
        String url = url(paper);
        // The paper URL carries subject 31, this user's id and exam 4102, followed by a sign
        // parameter.
        assertTrue(url, url.startsWith(Backend.base() + "/paper.html?productid=31&userid=" + me + "&examid=4102&sign="));
        // Fetching the page itself shows its first question's text.
        assertTrue(get(url).contains("认识的本质是"));

        get("/h5/answer?userid=" + me + "&questionid=41021&answer=A");
        // After one answer has been sent to the server, the test leaves through the bridge, as the
        // page's exit would.
        bridge(paper).exitWebView();
        // A short settle lets the finish run before it is checked.
        AppSteps.settle(100);
        assertTrue(paper.isFinishing());
        // That one answer is enough to create a practice record for the user.
        assertEquals(1, stored("tiku-records", me).size());
        // Reloading the bank shows the paper as begun: its button now reads 继续答题.
        assertTrue(texts(bank("2024年考研政治真题")).contains("继续答题"));
    }

    @Test
    public void aLockedPaperStaysLockedUntilTheShareToItsGroupIsReported() {
        int me = signIn();
        View bank = bank("政治冲刺模拟卷");
        ExamListNewAc list = mockPapers(bank);
        ViewPager pager = list.findViewById(R.id.exam_viewpager);
        View[] page = new View[1];
        // Polls until the pager's current page has a view showing the locked label; page[0]
        // carries it out of the lambda.
        assertTrue(waitFor(() -> pager.getAdapter() != null && (page[0] = ((FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView()) != null && texts(page[0]).contains("分享至QQ班级群解锁"), 8000));

        // Tapping a locked paper shows the share dialog instead of opening the paper.
        click(page[0], "政治冲刺模拟卷");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        // A WeChat share is refused with a toast, and after a wait no share is stored and no
        // screen was started.
        Taps.tap(share.findViewById(R.id.tv_wechat));
        assertTrue(waitFor(() -> "分享到QQ班级群才有效哦！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppSteps.settle(1000);
        assertTrue(stored("tiku-shares", me).isEmpty());
        assertNull(shadowOf(list).getNextStartedActivity());

        click(page[0], "政治冲刺模拟卷");
        // A second tap shows the same dialog object again.
        assertTrue(waitFor(share::isShowing, 5000));
        // A QQ share is reported: the lock label goes away and one share row is stored.
        Taps.tap(share.findViewById(R.id.tv_qq));
        assertTrue(waitFor(() -> !texts(page[0]).contains("分享至QQ班级群解锁"), 5000));
        assertEquals(1, stored("tiku-shares", me).size());
        click(page[0], "政治冲刺模拟卷");
        // Now the tap opens the paper screen for exam 4103.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TikuPaperWebAc.class.getName(), open.getComponent().getClassName());
        assertEquals(4103, open.getIntExtra("examid", 0));
    }

    @Test
    public void theExamListOpenedFromTheBankPageShowsTheSubjectPickedOnTheMeTab() {
        signIn();
        View bank = bank("政治冲刺模拟卷");
        Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        TextView current = find(main.getSupportFragmentManager(), MyFragment.class).getView().findViewById(R.id.tv_recommend_more);
        assertTrue(waitFor(() -> "考研政治".equals(current.getText().toString()), 5000));
        Taps.tap(current);
        // Switches the subject to English on the "me" tab, then goes back to the bank tab (index
        // 2).
        Taps.tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog), "考研英语一");
        Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
        // The list opens from the bank page found before the switch, yet it must follow the new
        // subject.
        ExamListNewAc list = mockPapers(bank);
        ViewPager pager = list.findViewById(R.id.exam_viewpager);
        // the title names English, so its one exam type (plus all papers) and its paper are listed
        View[] page = new View[1];
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && (page[0] = ((FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView()) != null && texts(page[0]).contains("2024年考研英语一真题"), 8000));
        // The list's screen shows the English subject's name as well.
        assertTrue(texts(list.getWindow().getDecorView()).contains("考研英语一"));
    }

    /** Taps 更多 on the bank page's 模拟试卷 row, which opens the exam list. */
    private ExamListNewAc mockPapers(View bank) {
        // Finds the 模拟试卷 label, then climbs to the ancestor row that also holds its 更多 view.
        View row = first(bank, x -> x instanceof TextView && "模拟试卷".equals(((TextView) x).getText().toString()));
        while (row.findViewById(R.id.tv_recommend_more) == null) row = (View) row.getParent();
        Taps.tap(row.findViewById(R.id.tv_recommend_more));
        return (ExamListNewAc) next(main);
    }

    @Test
    public void theWrongAnswerBookListsThePaperAndOpensItsWrongQuestions() throws Exception {
        int me = newUser();
        get("/h5/answer?userid=" + me + "&questionid=41012&answer=C");
        // Answer C to question 41012 was sent above, so the book should list 政治阶段测试一 with 1道.
        Taps.tap(bank("政治阶段测试一").findViewById(R.id.tv_tiku_errornote));
        TikuErrorNoteAc book = (TikuErrorNoteAc) next(main);
        assertTrue(waitFor(() -> texts(book.getWindow().getDecorView()).containsAll(List.of("政治阶段测试一", "1道")), 5000));
        click(book.getWindow().getDecorView(), "政治阶段测试一");
        String url = url(next(book));
        // The wrong-answer page URL carries subject 31, this user's id and exam 4101.
        assertTrue(url, url.startsWith(Backend.base() + "/errornote.html?productid=31&userid=" + me + "&examid=4101&"));
        String page = get(url);
        // The page must contain the text of the question answered above, and must not contain the
        // other text checked.
        assertTrue(page.contains("物质的唯一特性是"));
        assertFalse(page.contains("马克思主义最根本"));
    }

    @Test
    public void aNoteAddedFromThePageIsListedAndDeleted() {
        int me = newUser();
        View bank = bank("2024年考研政治真题");
        TikuPaperWebAc paper = openPaper(bank);
        // Calls what the page's note button would, for question 41022; the paper then starts the
        // note form for a result.
        bridge(paper).editUserNote(41022, 0, "");
        Intent edit = shadowOf(paper).getNextStartedActivityForResult().intent;
        TikuNoteAddAc add = Robolectric.buildActivity(TikuNoteAddAc.class, edit).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("社会存在即物质生活条件");
        com.cyrevo.kaoyan.Taps.tap(add.getWindow().getDecorView(), "提交");
        assertTrue(waitFor(add::isFinishing, 5000));
        // The form finishes with result code 2 once the note is stored.
        assertEquals(2, shadowOf(add).getResultCode());
        assertEquals("社会存在即物质生活条件", stored("tiku-notes", me).get(0).get("content").getAsString());
        // Handing result 2 back makes the paper run winfun_refreshnote() in its web view.
        shadowOf(paper).receiveResult(edit, 2, null);
        assertEquals("winfun_refreshnote()", shadowOf(web(paper)).getLastEvaluatedJavascript());

        Taps.tap(bank.findViewById(R.id.tv_tiku_papernote));
        TikuPaperNoteAc notes = (TikuPaperNoteAc) next(main);
        View root = notes.getWindow().getDecorView();
        // Waits until the notes list shows the row text 社会存在是指.
        assertTrue(waitFor(() -> texts(root).contains("社会存在是指"), 5000));
        com.cyrevo.kaoyan.Taps.tap(root, "社会存在是指");
        // Tapping the row opens the paper's web screen.
        assertEquals(TikuPaperWebAc.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        View row = root.findViewById(R.id.easyswipemenulayout);
        // Drags the swipe row 200 to the left to reveal its delete button, then confirms the
        // dialog.
        com.cyrevo.kaoyan.Taps.drag(row, -200);
        com.cyrevo.kaoyan.Taps.tap(row.findViewById(R.id.ll_item_collection_bank_delete));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dg_confirm));
        // The note must be gone from both the stub table and the list.
        assertTrue(waitFor(() -> stored("tiku-notes", me).isEmpty() && !texts(root).contains("社会存在是指"), 5000));
    }

    @Test
    public void favouriteQuestionsAreListedByPaperAndOpenTheCollectionPage() throws Exception {
        int me = newUser();
        get("/h5/collect?userid=" + me + "&questionid=41031");
        // One favourite (question 41031) was recorded through the server above.
        Taps.tap(bank("政治阶段测试一").findViewById(R.id.tv_tilku_collect));
        Activity favourites = next(main);
        // Switches the favourites screen to its question list.
        Taps.tap(favourites.findViewById(R.id.tv_collect_question));
        View[] page = new View[1];
        assertTrue(waitFor(() -> {
            CollectQuestionFragment f = find(((FragmentActivity) favourites).getSupportFragmentManager(), CollectQuestionFragment.class);
            return f != null && texts(page[0] = f.getView()).containsAll(List.of("考研政治", "政治冲刺模拟卷", "1道"));
        }, 8000));
        click(page[0], "政治冲刺模拟卷");
        String url = url(next(favourites));
        // The collection page URL carries subject 31, this user's id and exam 4103.
        assertTrue(url, url.startsWith(Backend.base() + "/collection.html?productid=31&userid=" + me + "&examid=4103&"));
        assertTrue(get(url).contains("价值规律的表现形式是"));
    }

    @Test
    public void practiceHistoryListsTheFinishedPaperAndOpensItsReport() throws Exception {
        int me = newUser();
        get("/h5/answer?userid=" + me + "&questionid=41011&answer=A");
        get("/h5/answer?userid=" + me + "&questionid=41012&answer=C&finish=1");
        // Two answers were sent above, the second with finish=1; the record is expected to show
        // 答对1/2道.
        Taps.tap(bank("政治阶段测试一").findViewById(R.id.tv_tiku_record));
        TikuRecordAc records = (TikuRecordAc) next(main);
        assertTrue(waitFor(() -> texts(records.getWindow().getDecorView()).containsAll(List.of("政治阶段测试一", "答对1/2道")), 5000));
        click(records.getWindow().getDecorView(), "政治阶段测试一");
        Activity report = next(records);
        assertTrue(report instanceof TikuRecordWebAc);
        String url = url(report);
        // The record id comes between the user id and the exam id, which ends the URL.
        assertTrue(url, url.startsWith(Backend.base() + "/record.html?productid=31&userid=" + me + "&examrecordid="));
        assertTrue(url.endsWith("&examid=4101"));
        assertTrue(get(url).contains("答对1/2道"));
    }

    @Test
    public void anErrorInAQuestionIsReportedFromThePage() {
        int me = newUser();
        TikuPaperWebAc paper = openPaper(bank("2024年考研政治真题"));
        // Calls what the page's feedback button would, for question 41022; the settle lets the
        // form start.
        bridge(paper).addFeedBack(41022);
        AppSteps.settle(100);
        TikuFeedbackAddAc form = (TikuFeedbackAddAc) next(paper);
        com.cyrevo.kaoyan.Taps.tap(form.getWindow().getDecorView(), "提交");
        // An empty submit is refused with this toast, and the form stays open.
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        AppSteps.settle(1000);
        ((EditText) form.findViewById(R.id.et_content)).setText("B选项表述不严谨");
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the back key asks before leaving
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back with text in the form must not close it.
        assertFalse(form.isFinishing());
        // Cancel in the leave dialog keeps the form open, so submit can still be tapped.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dg_cancel));
        com.cyrevo.kaoyan.Taps.tap(form.getWindow().getDecorView(), "提交");
        assertTrue(waitFor(form::isFinishing, 5000));
        JsonObject row = stored("tiku-feedback", me).get(0);
        // The question id is stored as a string, with the typed content beside it.
        assertEquals("41022", row.get("questionid").getAsString());
        assertEquals("B选项表述不严谨", row.get("content").getAsString());
    }

    @Test
    public void rankingsShowMyRankAndEveryonesByQuestionsDone() {
        signIn();
        Taps.tap(bank("政治阶段测试一").findViewById(R.id.tv_ranklist));
        RankingActivity ranking = (RankingActivity) next(main);
        View root = ranking.getWindow().getDecorView();
        TextView rank = root.findViewById(R.id.tv_ranking_rank);
        // The seed user's rank reads 2, and the page shows 政治小能手.
        assertTrue(waitFor(() -> "2".equals(rank.getText().toString()) && texts(root).contains("政治小能手"), 5000));
        ListView list = root.findViewById(R.id.lv_activity_ranking);
        // Row 0 is 政治小能手 with 3 questions done.
        assertEquals(List.of("政治小能手", "3"), texts(list.getAdapter().getView(0, null, list)));
        // Row 1's first text is the name the stub stores for user 1001.
        assertEquals(StubServer.first("users", "userId", "1001").get("userName").getAsString(), texts(list.getAdapter().getView(1, null, list)).get(0));
    }

    @Test
    public void aGuestTappingAPaperIsSentToLogIn() {
        // With no sign-in, tapping a paper starts the login screen instead of the paper.
        click(bank("2024年考研政治真题"), "2024年考研政治真题");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
