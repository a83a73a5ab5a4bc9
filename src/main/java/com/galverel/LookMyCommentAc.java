/*
 * Shows the user's existing comment on a lesson in read-only form. It reuses the comment-entry
 * layout with the text box disabled and the submit button hidden. The course id and lesson id from
 * the extras are posted with default headers. The result map fills the text, puts the creation
 * time in the limit label, and lights the stars by simulating a tap on the star at the rating.
 */
package com.galverel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galverel.base.BaseActivity;
import com.galverel.bean.BaseBean;
import com.galverel.net.NetField;
import com.galverel.net.RequestString;
import com.galverel.view.StarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看我的课程点评：the comment and stars the user gave a lesson (CommentAddAc's page, read only).
 */
public class LookMyCommentAc extends BaseActivity {
    private int mCourseId;
    private String lessonid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentadd);
        setLeftImageButton(R.drawable.nav_return, v -> finishAc());
        setTitleName(getString(R.string.live_room_comment_title));
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Missing extras leave the course id at 0 and lessonid null.
            mCourseId = b.getInt("CourseId");
            lessonid = b.getString("lessonId");
        }
        EditText text = findView(R.id.editText1);
        text.setEnabled(false);
        findView(R.id.button1).setVisibility(View.GONE);
        requestMyComment();
    }

    private void requestMyComment() {
        network(new RequestString(Request.Method.POST, "https://liveapi.example/UserComment/GetForLesson", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                BaseBean<Map<String, Object>> bean = new Gson().fromJson(s, new TypeToken<BaseBean<Map<String, Object>>>() {}.getType());
                // A failed status or an empty result both show the same "no comment" toast.
                if (!NetField.netSuccess(bean) || bean.getResult() == null) {
                    showToastShort("暂无点评");
                    return;
                }
                Map<String, Object> c = bean.getResult();
                ((EditText) findView(R.id.editText1)).setText(String.valueOf(c.get("Comment")));
                ((TextView) findView(R.id.tv_limit)).setText(String.valueOf(c.get("CreateTime")));
                StarView stars = findView(R.id.start_view);
                // The rate counts only if the parsed map holds a Number there, which Gson gives as
                // a double; otherwise it is 0 and no star is set.
                int rate = c.get("Rate") instanceof Number ? ((Number) c.get("Rate")).intValue() : 0;
                // Clicks the star at index rate-1, capped at five, e.g. rate 4 clicks the fourth
                // child. Then every star is disabled so the rating can't be changed.
                if (rate > 0) stars.getChildAt(Math.min(rate, 5) - 1).performClick();
                for (int i = 0; i < stars.getChildCount(); i++) stars.getChildAt(i).setEnabled(false);
            }
        }, mErrorListener) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("CourseId", mCourseId + "");
                params.put("CourseLessonId", lessonid);
                return super.getParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                return getDefaultHeaders();
            }
        });
    }
}
