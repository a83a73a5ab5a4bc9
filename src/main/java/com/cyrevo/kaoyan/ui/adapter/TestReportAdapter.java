/*
 * Fills each test-report row with the shared exam title, the finish time formatted as "yyyy-MM-dd
 * HH:mm:ss", the score with the "分" suffix and the elapsed time as hours, minutes and seconds. The
 * title is one value for every row and stays null until setExamTitle is called, so it should be
 * set before the list binds.
 */
package com.cyrevo.kaoyan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.cyrevo.commonlibrary.util.DateUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.TestReportEntity;

/**
 * Test Report
 */
public class TestReportAdapter extends BaseAdapter<TestReportEntity> {

        private String examTitle;


        public TestReportAdapter(Context mContext, @LayoutRes int mViewResLayout) {
                super(mContext, mViewResLayout);
        }

        public void setExamTitle(String examTitle) {
                this.examTitle = examTitle;
        }

        @Override
        public void operation(final ViewGroup convertView, final ViewHolder vh, final TestReportEntity testReportEntity, final int position) {
                vh.setText(R.id.tv_item_test_report, examTitle);
                vh.setText(R.id.tv_item_test_report_createtime, DateUtils.getInstance().getDate(testReportEntity.getFinishedDate(), "yyyy-MM-dd HH:mm:ss"));
                // A whole score prints without its fraction and any other score prints as is: 85.0
                // gives "85分", 85.5 gives "85.5分".
                if (testReportEntity.getScore() == Math.floor(testReportEntity.getScore())) {
                        vh.setText(R.id.tv_item_test_report_point, (int) testReportEntity.getScore() + "分");
                } else {
                        vh.setText(R.id.tv_item_test_report_point, testReportEntity.getScore() + "分");

                }

                // The value is split by 3600 and 60, so it is read as seconds: 3725 gives hours 1,
                // minutes 2 and seconds 5 for the time_countdown format.
                vh.setText(R.id.tv_item_test_report_elapsed_time, mContext.getString(R.string.time_countdown, testReportEntity.getElapsedMinutes() / 3600, (testReportEntity.getElapsedMinutes() % 3600) / 60,
                        testReportEntity.getElapsedMinutes() % 60));
        }

}
