/*
 * Shows an answer card for a practice set and lets the user jump to one question. A caller starts
 * it through actionStart with a serializable list of entries and request code 1026. initData reads
 * that list back, counts entries with answerFlag 0 as unanswered and all others as answered, shows
 * the three totals, and fills the grid through the adapter. Tapping a cell returns result code
 * 1027 with the tapped position under "index" and closes the screen. The lifecycle overrides wrap
 * each super call in NBS tracing calls.
 */
package com.cyrevo.kaoyan.ui.activity.todo.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.todo.AnswerCardPracticeAdatper;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.AnswerCardPracticeEntity;

import java.io.Serializable;
import java.util.List;

public class PracticeAnswerCardActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Counters start at zero and are only added to in initData's loop, so they hold correct totals
     * only if initData runs once.
     */
    private int alreadyNum;
    private int noNum;

    @BindView(R.id.gv_answer_card_single)
    GridView mSingleGridView;
    @BindView(R.id.tv_answer_card_all)
    TextView tv_answer_card_all;
    @BindView(R.id.tv_answer_card_already)
    TextView tv_answer_card_already;
    @BindView(R.id.tv_answer_card_no)
    TextView tv_answer_card_no;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_answer_card_practice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable, such as ArrayList, or the cast throws ClassCastException.
     */
    public static void actionStart(final AppCompatActivity context, List<AnswerCardPracticeEntity> answerCardPracticeEntityList) {
        Intent intent = new Intent(context, PracticeAnswerCardActivity.class);
        intent.putExtra("dataList", (Serializable) answerCardPracticeEntityList);
        context.startActivityForResult(intent, 1026);
    }

    @Override
    public void initData() {
        // The key must match the one used in actionStart; if the extra is absent the list is null
        // and the size call on the next line throws.
        List<AnswerCardPracticeEntity> answerCardPracticeEntityList = (List<AnswerCardPracticeEntity>) getIntent().getSerializableExtra("dataList");
        tv_answer_card_all.setText("(" + answerCardPracticeEntityList.size() + ")");
        for (int i = 0; i < answerCardPracticeEntityList.size(); i++) {
            // Example: flags 0, 1, 2 give "(3)" in all, "(1)" unanswered and "(2)" answered, since
            // any non-zero flag counts as answered.
            if (answerCardPracticeEntityList.get(i).getAnswerFlag() == 0) {
                noNum++;
            } else {
                alreadyNum++;
            }
        }
        tv_answer_card_no.setText("(" + noNum + ")");
        tv_answer_card_already.setText("(" + alreadyNum + ")");
        AnswerCardPracticeAdatper mySingleAdatper = new AnswerCardPracticeAdatper(answerCardPracticeEntityList, this, R.layout.item_answer_card);
        mSingleGridView.setAdapter(mySingleAdatper);

        mSingleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                Intent i = new Intent();
                // The caller receives the tapped cell's grid position under "index".
                i.putExtra("index", position);
                // Result code 1027 pairs with request code 1026 from actionStart; finish then
                // hands control back to the caller's result handling.
                setResult(1027, i);
                finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the base class's
        // creation work falls inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told about the start before the framework's own start handling
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
