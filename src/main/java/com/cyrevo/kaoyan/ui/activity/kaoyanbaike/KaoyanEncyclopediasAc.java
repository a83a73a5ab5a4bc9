/*
 * Asks the presenter for the encyclopedia groups when data initialises, and on the success
 * callback turns the loosely typed payload into entities and hands them to a list adapter.
 */
package com.cyrevo.kaoyan.ui.activity.kaoyanbaike;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.home.EncyclopediasAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.EncyclopediasEntity;
import com.cyrevo.network_mvp.childmvp.presenter.KaoyanEncyclopediasPresent;
import com.cyrevo.network_mvp.childmvp.view.IEncyclopediasView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Exam encyclopedia (home entry 6): groups of articles; an article opens in InformationWebViewAc.
 */
public class KaoyanEncyclopediasAc extends BaseActivity<KaoyanEncyclopediasPresent> implements IEncyclopediasView<Object> {
    @BindView(R.id.encyclopedias_list)
    ListView encyclopedias_list;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_kaoyan_encyclopedias;
    }

    @Override
    protected KaoyanEncyclopediasPresent createPresenter() {
        return new KaoyanEncyclopediasPresent(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initData() {
        mPresenter.getKaoyanEncyclopediasList();
    }

    @Override
    public void onEncyclopediasSuccess(Object data) {
        Gson gson = new Gson();
        // The payload arrives as Object, so it is written back to JSON and re-read with a
        // TypeToken to get a typed List<EncyclopediasEntity>; for example, a list of maps becomes
        // a list of entities. A null payload becomes the JSON literal null and yields a null list.
        List<EncyclopediasEntity> list = gson.fromJson(gson.toJson(data), new TypeToken<List<EncyclopediasEntity>>() {}.getType());
        encyclopedias_list.setAdapter(new EncyclopediasAdapter(this, list));
    }
}
