/*
 * Shows the school-choice screen: a hot-school list requested through the presenter when data
 * loads and, for logged-in users only, an aim-school list requested again on every resume.
 * Presenter results arrive through the ISchoolView callbacks. There the untyped response is turned
 * back into JSON with Gson and read as UniversityBean lists, which are bound to SchoolChildAdapter
 * instances. Tapping a row opens SchoolDetailAc with that row's id under SCHOOL_ID, and the search
 * text or the more link opens SchoolListAc. Only the hot-school and aim-school callbacks do any
 * work; the other view callbacks are left empty.
 */
package com.cyrevo.kaoyan.ui.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.school.SchoolDetailAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolListAc;
import com.cyrevo.kaoyan.ui.adapter.school.SchoolChildAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBean;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择院校
 */
public class SchoolChildFragment extends BaseFragment<SchoolPresenter> implements ISchoolView, View.OnClickListener {


    /**
     * Root container that showLayoutVisible shows or hides. This and the view fields below are
     * filled from the layout ids by the binding class, and they are null after unbind.
     */
    @BindView(R.id.ll_school_root)
    LinearLayout ll_school_root;

    @BindView(R.id.school_child_recyclerlistview)
    RecyclerView school_child_recyclerlistview;

    /**
     * Header for the aim-school section. onResume and onAimSchoolSuccess always show or hide it
     * together with the aim list below.
     */
    @BindView(R.id.ll_aim_school)
    LinearLayout ll_aim_school;

    @BindView(R.id.school_child_aim_recyclerlistview)
    RecyclerView school_child_aim_recyclerlistview;

    @BindView(R.id.rl_school_search)
    RelativeLayout rl_school_search;

    /**
     * Declared as a TextView, so here it only reacts to taps, which open the full school list; it
     * takes no search input in this class.
     */
    @BindView(R.id.ed_school_serach)
    TextView ed_school_serach;

    @BindView(R.id.tv_recommend_more_course)
    TextView tv_recommend_more_course;

    /**
     * Both success callbacks reassign this one field. After both lists have loaded it refers to
     * the adapter of whichever response arrived last.
     */
    SchoolChildAdapter schoolChildAdapter;
    //获取列表数量
    private long pageNum = 100;

    //下拉刷新
    private final int PULL_DOWN = 1;
    //上接加载更多
    private final int PULL_UP = 2;
    //当前页
    private long currPage = 1;

    /**
     * Bundle key under which the tapped school's id is passed to SchoolDetailAc, as a string.
     */
    public static final String SCHOOL_ID = "school_id";


    @Override
    protected SchoolPresenter createPresenter() {
        return new SchoolPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_school_child;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the aim list is fetched again after coming back from other
        // screens, for example after the user has logged in. Logged-out users always have the aim
        // section hidden.
        if (UserSPF.getInstance().isLogin()) {
            // The presenter can be null, so each request is guarded; without a presenter nothing
            // is fetched and the section keeps its current visibility.
            if (mPresenter != null) {
                mPresenter.getAimSchool();
            }
        } else {
            ll_aim_school.setVisibility(View.GONE);
            school_child_aim_recyclerlistview.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadData() {
        if (mPresenter != null) {
            // The answer comes back through onHotSchoolListSuccess, which builds the upper list.
            mPresenter.getHotSchoolList(currPage, pageNum);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_recommend_more_course.setOnClickListener(this);
        rl_school_search.setOnClickListener(this);
        ed_school_serach.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the search text and the more link lead to the same full-list screen. Clicks from
        // any other id, including the search layout's, fall through without action.
        switch (v.getId()) {
            case R.id.ed_school_serach:
            case R.id.tv_recommend_more_course:
                Intent detail_intent = new Intent(mActivity, SchoolListAc.class);
                startActivity(detail_intent);
                break;
        }
    }


    /**
     * Affects only the outer root container. The aim section inside it keeps the visibility that
     * onResume and onAimSchoolSuccess gave it.
     */
    public void showLayoutVisible(boolean isLogin) {
        if (isLogin) {
            ll_school_root.setVisibility(View.VISIBLE);
        } else {
            ll_school_root.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHotSchoolListSuccess(Object object) {
        // The response is serialized with Gson and re-read with org.json. Only when "code" reads
        // as the string "1" is the array under data's key "0" converted into UniversityBean
        // objects. Any other code leaves the current list untouched. A missing key throws
        // JSONException, which is only printed, so the screen stays as it was.
        Gson gson = new Gson();
        String str = gson.toJson(object);
        try {
            JSONObject jsb = new JSONObject(str);
            JSONObject carJsobjArr;

            if (jsb.getString("code").equals("1")) {
                carJsobjArr = jsb.getJSONObject("data");
                JSONArray jsonArray = carJsobjArr.getJSONArray("0");
                String jsonStr = jsonArray.toString();
                Type type = new TypeToken<List<UniversityBean>>() {
                }.getType();
                final List<UniversityBean> list = gson.fromJson(jsonStr, type);
                // The layout manager and adapter are built anew on every successful response,
                // which replaces any earlier list in the view.
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                school_child_recyclerlistview.setLayoutManager(llm);
                // Turning off nested scrolling lets this list move with its scrolling parent
                // instead of scrolling by itself.
                school_child_recyclerlistview.setNestedScrollingEnabled(false);
                schoolChildAdapter = new SchoolChildAdapter(getContext(), list);
                school_child_recyclerlistview.setAdapter(schoolChildAdapter);

                schoolChildAdapter.setOnItemClickListener(new SchoolChildAdapter.MyItemClickListener() {
                    public void onItemClick(View view, int postion) {
                        // Reads from the captured final list, so a position always maps to the
                        // data the adapter was built with. The id is turned into text by
                        // concatenation; for example, 42 becomes "42".
                        String id = "" + list.get(postion).getId();
                        Intent detail_intent = new Intent(getContext(), SchoolDetailAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(SCHOOL_ID, id);
                        detail_intent.putExtras(bundle);
                        startActivity(detail_intent);
                    }

                    @Override
                    public void onItemCatidClick(String catid) {

                    }

                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAcadListSuccess(Object object) {

    }

    @Override
    public void onSchoolListSuccess(Object object) {

    }

    @Override
    public void onMajorSchoolListSuccess(Object object) {

    }

    @Override
    public void onUniversityMajorListSuccess(Object object) {

    }

    @Override
    public void onSchoolDetailSuccess(Object object) {

    }

    @Override
    public void onSchoolTypeSuccess(Object object) {

    }

    @Override
    public void onSchoolLineSuccess(Object object) {

    }

    @Override
    public void onSchoolProportionSuccess(Object object) {

    }

    @Override
    public void onAimSchoolSuccess(Object object) {
        Gson gson = new Gson();
        String str;
        // The check is true for the freshly made, non-null Gson, so the instrumentation helper
        // always does the conversion here. The plain Gson branches take the same inputs and give
        // the same types.
        if (gson instanceof Gson) {
            str = NBSGsonInstrumentation.toJson(gson, object);//对象转json字符串
        } else {
            str = gson.toJson(object);
        }
        // The TypeToken keeps the full generic type, so that data is built as a list of
        // UniversityBean rather than raw maps.
        Type type = new TypeToken<BaseCenterBean<List<UniversityBean>>>() {
        }.getType();
        BaseCenterBean<List<UniversityBean>> schoolBean;
        if (gson instanceof Gson) {
            schoolBean = NBSGsonInstrumentation.fromJson(gson, str, type);//json字符串转对象
        } else {
            schoolBean = gson.fromJson(str, type);
        }
        // The aim section is shown only when code is 1 and data holds at least one school. A null
        // or empty list, or any other code, hides both the header and the list.
        if (schoolBean.getCode() == 1) {
            if (schoolBean.getData() != null && schoolBean.getData().size() > 0) {
                ll_aim_school.setVisibility(View.VISIBLE);
                school_child_aim_recyclerlistview.setVisibility(View.VISIBLE);
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                school_child_aim_recyclerlistview.setLayoutManager(llm);
                school_child_aim_recyclerlistview.setNestedScrollingEnabled(false);
                schoolChildAdapter = new SchoolChildAdapter(getContext(), schoolBean.getData());
                school_child_aim_recyclerlistview.setAdapter(schoolChildAdapter);

                schoolChildAdapter.setOnItemClickListener(new SchoolChildAdapter.MyItemClickListener() {
                    public void onItemClick(View view, int postion) {
                        // The listener reads from schoolBean, captured from the enclosing method,
                        // so a tapped position indexes the same list the adapter shows.
                        String id = "" + schoolBean.getData().get(postion).getId();
                        Intent detail_intent = new Intent(getContext(), SchoolDetailAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(SCHOOL_ID, id);
                        detail_intent.putExtras(bundle);
                        startActivity(detail_intent);
                    }

                    @Override
                    public void onItemCatidClick(String catid) {

                    }

                });
            } else {
                ll_aim_school.setVisibility(View.GONE);
                school_child_aim_recyclerlistview.setVisibility(View.GONE);
            }
        } else {
            ll_aim_school.setVisibility(View.GONE);
            school_child_aim_recyclerlistview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAimMajorSuccess(Object object) {

    }

    @Override
    public void onNonAimMajorSuccess(Object object) {

    }
}
