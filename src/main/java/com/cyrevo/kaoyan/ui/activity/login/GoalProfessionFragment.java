/*
 * Shows one category's profession picker as two panes: a list of categories on the left and, on
 * the right, a tree of subjects with their majors. initData asks for the categories. A category
 * tap asks for that category's subjects, and onSubjectSuccess then sends one major-list request
 * for each subject. Each onMajorListSuccess attaches the majors to the subject with the matching
 * id and bumps count, and the tree is built only once count reaches the number of subjects.
 * Tapping a leaf in the tree posts a new entity carrying the leaf's id and name, then finishes the
 * host activity.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.register.PerfectCategoryAdapter;
import com.cyrevo.kaoyan.ui.adapter.register.PerfectProfessionAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.widgets.treeview.NodeMajor;
import com.cyrevo.kaoyan.widgets.treeview.TreeListViewMajorAdapter;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.BaseBeanPHP;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataCategoryEntity;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.school.CategoryAndTypeData;
import com.cyrevo.network_mvp.childmvp.model.school.MajorListData;
import com.cyrevo.network_mvp.childmvp.presenter.PerfectDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.IPerfectDataView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoalProfessionFragment extends BaseFragment<PerfectDataPresenter> implements IPerfectDataView, View.OnClickListener {

    @BindView(R.id.catgroy_view)
    ListView catgroy_view;
    @BindView(R.id.profession_view)
    ListView profession_view;

    private PerfectCategoryAdapter mPerfectCategoryAdapter;
    private PerfectProfessionAdapter mPerfectProfessionAdapter;
    /**
     * Category id sent with every subject request; loadData overwrites it with the value from the
     * fragment arguments.
     */
    private int mCategoryId = 1;
    /**
     * Argument key the host activity uses to pass the category id in.
     */
    public static String CategoryId = "categoryId";

    private List<PerfectDataCategoryEntity> mPerfectDataCategoryEntityList = new ArrayList<>();
    private List<PerfectDataProfessionEntity> mPerfectDataProfessionEntity = new ArrayList<>();

    /**
     * Row index of the category currently marked as selected; the next click unmarks it. It starts
     * at row 0.
     */
    private int mLastPosition = 0;
    /**
     * Number of subjects in the current category whose major list has arrived. It is reset on each
     * category click and whenever a new subject list arrives.
     */
    private int count = 0;

    @Override
    protected PerfectDataPresenter createPresenter() {
        return new PerfectDataPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_goalprofession;
    }

    @Override
    protected void loadData() {
        // Falls back to 0 if the arguments lack the key; getArguments must be non-null here.
        mCategoryId = getArguments().getInt(CategoryId, 0);
    }

    @Override
    public void initData() {
        super.initData();
        mPerfectCategoryAdapter = new PerfectCategoryAdapter(getContext(), mPerfectDataCategoryEntityList);
        catgroy_view.setAdapter(mPerfectCategoryAdapter);
        // The reply arrives in onCategorySuccess, which fills the left-hand list.
        mPresenter.getCategory();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    public void initListener() {
        super.initListener();
        catgroy_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, i, this);
                // The previous row is unmarked before the new one is marked, so at most one
                // category shows as selected.
                mPerfectDataCategoryEntityList.get(mLastPosition).setSelect(false);
                PerfectDataCategoryEntity perfectDataCategoryEntity = mPerfectDataCategoryEntityList.get(i);
                perfectDataCategoryEntity.setSelect(true);
                mPerfectCategoryAdapter.notifyDataSetChanged();
                // Sends the tapped category's id together with this page's category id as a
                // string, for example "1".
                mPresenter.getSubject(perfectDataCategoryEntity.getId(), String.valueOf(mCategoryId));
                // Resetting here stops major replies from an earlier category from counting toward
                // the new one.
                count = 0;
                mLastPosition = i;
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onGetInfoSuccess(Object result) {

    }

    @Override
    public void onGetUniversitySuccess(Object result) {

    }

    @Override
    public void onGetCategorySuccess(Object result) {

    }

    @Override
    public void onGetProfessionSuccess(Object result) {

    }

    @Override
    public void onSubmitInfoSuccess(Object result) {

    }

    @Override
    public void onLoginSuccess(Object result) {

    }

    @Override
    public void onFailure(BaseModel baseModel) {
        // Any failure hides the right-hand tree.
        profession_view.setVisibility(View.GONE);
    }

    @Override
    public void onCategorySuccess(Object result) {
        // JSON round trip that turns the untyped result into a typed BaseBeanPHP of
        // CategoryAndTypeData.
        Gson gson = new Gson();
        String record = NBSGsonInstrumentation.toJson(gson, result);
        Type listType = new TypeToken<BaseBeanPHP<CategoryAndTypeData>>() {
        }.getType();
        BaseBeanPHP<CategoryAndTypeData> baseBeanPHP = (BaseBeanPHP<CategoryAndTypeData>) NBSGsonInstrumentation.fromJson(gson, record, listType);
        // Replies whose code is not 200 are ignored, and the current list stays as it is.
        if (baseBeanPHP.getCode() == 200) {
            List<PerfectDataCategoryEntity> perfectDataCategoryEntity = (baseBeanPHP.getResult()).getCategory();
            if (mPerfectDataCategoryEntityList != null) {
                mPerfectDataCategoryEntityList.clear();
            }
            // Points the field at the server's list so that click positions index the same entries
            // handed to the adapter.
            mPerfectDataCategoryEntityList = perfectDataCategoryEntity;
            mPerfectCategoryAdapter.setData(perfectDataCategoryEntity);
        }
    }

    @Override
    public void onSubjectSuccess(Object result) {
        Gson gson = new Gson();
        String record = NBSGsonInstrumentation.toJson(gson, result);
        Type listType = new TypeToken<BaseBeanPHP<List<PerfectDataProfessionEntity>>>() {
        }.getType();
        BaseBeanPHP<List<PerfectDataProfessionEntity>> baseBeanPHP = (BaseBeanPHP<List<PerfectDataProfessionEntity>>) NBSGsonInstrumentation.fromJson(gson, record, listType);
        if (baseBeanPHP.getCode() == 200) {
            mPerfectDataProfessionEntity = baseBeanPHP.getResult();
            count = 0;
            // One request is sent per subject; for example, 3 subjects give 3 requests, and count
            // is zeroed first so it counts only this batch.
            for (int i = 0; i < mPerfectDataProfessionEntity.size(); i++) {
                mPresenter.getMajorList(mPerfectDataProfessionEntity.get(i).getCatid(), mPerfectDataProfessionEntity.get(i).getAcaid(), String.valueOf(mPerfectDataProfessionEntity.get(i).getId()));
            }
        }

    }

    @Override
    public void onMajorListSuccess(Object result, String id) {
        Gson gson = new Gson();
        String record = NBSGsonInstrumentation.toJson(gson, result);
        Type listType = new TypeToken<BaseBeanPHP<MajorListData>>() {
        }.getType();
        BaseBeanPHP<MajorListData> success = (BaseBeanPHP<MajorListData>) NBSGsonInstrumentation.fromJson(gson, record, listType);
        // Example: with 3 subjects, the replies can arrive in any order; count goes 1, 2, 3, and
        // the third reply builds the tree.
        if (success.getCode() == 200) {
            for (int i = 0; i < mPerfectDataProfessionEntity.size(); i++) {
                // Ids are compared as strings because the callback receives the subject id as a
                // String.
                if (String.valueOf(mPerfectDataProfessionEntity.get(i).getId()).equals(id)) {
                    mPerfectDataProfessionEntity.get(i).setMajor(((MajorListData) success.getResult()).getMajorList());
                    count++;
                }
            }
            // show the tree only once every subject has its majors
            if (count == mPerfectDataProfessionEntity.size()) {
                initRightView();
            }
        }
    }

    private void initRightView() {
        profession_view.setVisibility(View.VISIBLE);
        try {
            // Builds a fresh tree adapter over the subjects, each of which now carries its majors.
            mPerfectProfessionAdapter = new PerfectProfessionAdapter(profession_view, getContext(), mPerfectDataProfessionEntity, 0, true);
            profession_view.setAdapter(mPerfectProfessionAdapter);
            mPerfectProfessionAdapter.setOnTreeNodeClickListener(new TreeListViewMajorAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(NodeMajor node, int position) {
                    // Only nodes without children count as a choice; tapping a node that has
                    // children posts nothing.
                    if (node.getChildren() == null || node.getChildren().size() == 0) {
                        PerfectDataProfessionEntity entity = new PerfectDataProfessionEntity();
                        entity.setId(node.getId());
                        entity.setName(node .getName());
                        EventBus.getDefault().post(entity);
                        getActivity().finish();
                    }
                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchSuccess(Object result) {

    }
}
