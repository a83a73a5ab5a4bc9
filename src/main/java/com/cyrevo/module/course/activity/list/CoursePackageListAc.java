/*
 * Shows a paged list of course entries fetched through MyClassListPresenter and opens a detail or
 * catalog screen when an item is tapped. initData asks for page 1; onRefresh and onLoadMore reset
 * or advance currPage and ask again. onGetListSuccess then replaces or appends to
 * myClassEntityList, which feeds the adapter and is indexed by tap position. The click handler
 * picks the target screen from the entry's order type and app ID codes and stores the tapped entry
 * in currentEntity for the goto helpers to read. Lifecycle overrides wrap the base calls with NBS
 * instrumentation.
 */
package com.cyrevo.module.course.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.module.course.adapter.MyCoursePackageListAdapter;
import com.cyrevo.module.course.model.MyClassEntity;
import com.cyrevo.module.course.utils.CourseUtils;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.UserProductsData;
import com.cyrevo.network_mvp.childmvp.presenter.MyClassListPresenter;
import com.cyrevo.network_mvp.childmvp.view.IMyClassView;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageListAc extends BaseActivity<MyClassListPresenter>
    implements IMyClassView {
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @BindView(R.id.swipe_target)
  ListView mListView;
  @BindView(R.id.state_view_list)
  StateView stateView;

  private MyCoursePackageListAdapter adapter;
  /**
   * The page to request next. A value of 1 means a fresh load that replaces the list.
   */
  private int currPage = 1;
  /**
   * Holds every loaded item in display order. Tap positions index straight into it, so it must
   * stay in step with what the adapter shows.
   */
  private List<MyClassEntity> myClassEntityList = new ArrayList<>();
  /**
   * Set on each tap before any goto helper runs. The helpers read it instead of taking the entry
   * as an argument.
   */
  private MyClassEntity currentEntity;//当前点击的列表项
  private int itemPosition;

  @Override
  protected MyClassListPresenter createPresenter() {
    // The presenter reports back through this activity's IMyClassView callbacks, such as
    // onGetListSuccess.
    return new MyClassListPresenter(this);
  }

  @Override
  public void initView() {
    super.initView();
    // Hands the bound swipe layout and state view to BaseActivity's fields. onGetListSuccess later
    // shows the empty state through mStateViewInView.
    baseSwipeToLoadLayout = mSwipeToLoadLayout;
    mStateViewInView = stateView;
    adapter = new MyCoursePackageListAdapter(this, R.layout.item_myclasslist);
    mListView.setAdapter(adapter);

    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every return path below calls onItemClickExit, so each enter is matched.
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        currentEntity = myClassEntityList.get(position);
        String appID = currentEntity.getAppID();

        // Entries whose product type string is "面授" open nothing.
        if (CourseUtils.getProductTypeString(currentEntity.getProductType()).equals("面授")) {
          NBSActionInstrumentation.onItemClickExit();
          return;
        }
        // For order type "5" with app ID "100077", the screen is chosen by the course's own app ID
        // and opened with getCourseID instead of getProductID. Any other course app ID opens
        // nothing. For example, course app ID "100016" calls gotoLuBoDetailActivity with the
        // course ID.
        if (currentEntity.getOrderType().equals("5") && currentEntity.getAppID().equals("100077")) {
          String couserAppid = currentEntity.getCourseAppID();
          switch (couserAppid) {
            case "100011":
              //跳转到直播详情页
              gotoZhiBoDetailActivity(currentEntity.getCourseID());
              break;
            case "100016":
              //跳转到录播详情页
              gotoLuBoDetailActivity(currentEntity.getCourseID());
              break;
          }
          NBSActionInstrumentation.onItemClickExit();
          return;
        }


        // Otherwise the entry's app ID picks the screen and the product ID is passed. Codes other
        // than the three listed fall through, and nothing opens.
        switch (appID) {
          case "100011":
            gotoZhiBoDetailActivity(currentEntity.getProductID());
            break;
          case "100016":
            //跳转到录播详情页
            gotoLuBoDetailActivity(currentEntity.getProductID());
            break;
          case "102500":
            //跳转到大纲
            gotoCatalogActivity();
            break;
        }
        NBSActionInstrumentation.onItemClickExit();
      }
    });
  }

  /**
   * Returns the base class's checkPermissions result for phone state, external storage write and
   * coarse location.
   */
  public boolean checkQuanXian() {
    return checkPermissions("android.permission.READ_PHONE_STATE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.ACCESS_COARSE_LOCATION");
  }

  /**
   * 跳转到课程大纲
   */
  private void gotoCatalogActivity() {
    // Takes the text before the first space of validatEnd as the date for Tools.isOutOfDate. The
    // value must contain a space, or indexOf returns -1 and substring throws.
    String timeStr = currentEntity.getValidatEnd();
    String date = timeStr.substring(0, timeStr.indexOf(" "));
    //判断是否过期
    boolean isOut = Tools.isOutOfDate(date);
    // An expired entry shows a long toast and stays on this screen.
    if (isOut) {
      showToastLong("抱歉您的课程已到期，无法继续观看！");
      return;
    }
    //没有过期，则跳转到courseTree页面
    Intent intent = new Intent(this, CourseTreeActivity.class);
    // productid is sent as a long, so getProductID must parse as a decimal long. The whole entity
    // also goes along under "currentEntity".
    intent.putExtra("productid", Long.parseLong(currentEntity.getProductID()));
    intent.putExtra("productname", currentEntity.getProductName());
    intent.putExtra("currentEntity", currentEntity);
    startActivity(intent);

  }

  @Override
  public void initData() {
    super.initData();
    // The first load always asks for page 1, since currPage starts at 1.
    mPresenter.getMyCourseList(currPage);
  }

  @Override
  protected View injectTarget() {
    return null;
  }

  @Override
  public void onGetListSuccess(UserProductsData result) {
    // An empty or missing item list is handled by page. Past page 1 it only toasts and keeps the
    // current list; on page 1 it shows the empty state.
    if (result.getItems() == null || result.getItems().isEmpty()) {
      if (currPage > 1) {
        MToast.makeTextShort(CoursePackageListAc.this, "已全部加载~").show();
        return;
      }

      mStateViewInView.showEmpty(R.drawable.lack_error_pic, "暂无课程", "");
      return;
    }
    // Page 1 replaces earlier items and later pages append. For example, a refresh after pages 1
    // and 2 were loaded clears both before adding the new first page.
    if (currPage == 1) {
      myClassEntityList.clear();
    }
    myClassEntityList.addAll(result.getItems());
    adapter.setList(myClassEntityList);
  }

  @Override
  public void onLoadMore() {
    // Advances before the request, so onGetListSuccess sees currPage > 1 and appends.
    currPage++;
    mPresenter.getMyCourseList(currPage);
  }

  @Override
  public void onRefresh() {
    // Resetting to 1 makes the next success clear the list.
    currPage = 1;
    mPresenter.getMyCourseList(currPage);
  }

  /**
   * id must parse as an int, or Integer.parseInt throws. The bean carries the name, the end date
   * and, when present, the small product image to CourseDetailActivity under "myCourseBean".
   */
  private void gotoLuBoDetailActivity(String id) {
    Intent intent = new Intent(this, CourseDetailActivity.class);
    Bundle bundle = new Bundle();
    CourseDetailBean bean = new CourseDetailBean();
    bean.setPackageId(Integer.parseInt(id));
    bean.setPackageName(currentEntity.getProductName());
    bean.setServiceDate(currentEntity.getValidatEnd());
    if (currentEntity.getProductImg() != null) {
      bean.setImagePath(currentEntity.getProductImg().getProductSmallImg());
    }
    bundle.putSerializable("myCourseBean", bean);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * Passes the ID as the string extra "course_id". Callers pass either a product ID or a course
   * ID, depending on the branch taken.
   */
  private void gotoZhiBoDetailActivity(String productID) {
    Intent intent = new Intent(this, CourseDetailLiveAc.class);
    Bundle bundle = new Bundle();
    bundle.putString("course_id", productID);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_myclasslist;
  }


  public NBSTraceUnit _nbs_trace;

  @Override
  public void onCreate(Bundle paramBundle) {
    // Tracing starts before super.onCreate, so the base class's setup runs inside the traced span.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(paramBundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }


  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // Records the key before delegating and returns whatever the base class returns.
    NBSActionInstrumentation.onKeyDownAction(paramInt, getClass().getName());
    return super.onKeyDown(paramInt, paramKeyEvent);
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
    // Start and stop report to NBSApplicationStateMonitor before delegating, while resume and
    // restart are bracketed by begin and end calls.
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
