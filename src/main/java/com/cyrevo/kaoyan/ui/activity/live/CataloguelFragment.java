/*
 * Shows a course's catalogue as a list tree. initData reads "course_id" from the arguments and
 * asks the presenter for the catalogue. The presenter answers through onGetCataloguelSuccess,
 * which rebuilds the untyped reply as a ModulesBean via a Gson round trip and passes it to
 * inflateData. Only a root module with children produces an adapter, and every other view callback
 * is left empty.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.live.CataloguelAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.widgets.live.ModulesBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.lang.reflect.Type;

/**
 * @desc 直播-课程简介-目录
 */
public class CataloguelFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView{
    //课程表
    @BindView(R.id.expendlist)
    ListView mTreeView;
    /**
     * Created anew on each accepted response; it stays null until a root module with children
     * arrives.
     */
    private CataloguelAdapter mTreeAdapter;

    private String mId = "";


    public CataloguelFragment() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_catalogue;
    }

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();

        // Requires arguments to have been set on the fragment, since getArguments returns null
        // otherwise.
        mId = getArguments().getString("course_id");
        mPresenter.getCourseCatalog(mId);
    }

    private void inflateData(ModulesBean t) {
        // A parent id of 0 marks the root; a reply for any other node leaves the list as it was.
        if (t.getParentId() == 0) {
            if (t.getChildren() != null) {
                try {
                    mTreeAdapter = new CataloguelAdapter(mTreeView, getContext(), t.getChildren(), 0, true);
                    mTreeView.setAdapter(mTreeAdapter);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onGetCataloguelSuccess(Object data) {
        LJPLog.e(data.toString());
        Gson gson = new Gson();
        // The reply arrives as a plain object, so it is written back to JSON first and then parsed
        // into the typed bean; the instrumentation wrapper performs the Gson calls.
        String jsonData = NBSGsonInstrumentation.toJson(gson, data);

        //将json解析为对应的实体
        Type listType = new TypeToken<ModulesBean>() {
        }.getType();
        ModulesBean resultList = (ModulesBean) NBSGsonInstrumentation.fromJson(gson, jsonData, listType);
        inflateData(resultList);
    }

    /**
     * The rest of ILivedataView is not used by this fragment.
     */
    @Override
    public void onSubjectSuccess(Object data) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean data) {

    }

    @Override
    public void onTQServiceSuccess(Object data) {

    }

    @Override
    public void onGetDetailSuccess(Object data) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object data) {

    }

    @Override
    public void onGetLessonSuccess(Object data) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object data) {

    }

    @Override
    public void onGetZeroLessonSuccess(Object data) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object data) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object data) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object data) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object data) {

    }

    @Override
    public void onGetEvaluateSuccess(Object data) {

    }

    @Override
    public void onCollectionSuccess(Object data) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object data) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object data) {

    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object data) {

    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object data) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object data) {

    }
}
