/*
 * Implements CourseRouter on the "course" host: each method builds a Router request from the
 * Context, stores its arguments as extras under keys equal to the parameter names and navigates.
 * The scan, evaluate edit, evaluate success and offline player routes request a random code and
 * match result code -1, the value of Activity.RESULT_OK. Of these, evaluate edit and offline
 * player take a BiCallback<Intent>, so the result Intent comes back as well. The other routes
 * simply navigate with the callback.
 */
package com.cyrevo.kaoyan.component;

import android.content.Context;
import android.content.Intent;

import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.Router;

public final class CourseRouterRouterApiGenerated implements CourseRouter {
  @Override
  public void toScanBrowser(Context context, int type_id, int account_id,
      String schedule_id, String schedule_id_pre, String course_classes_id,
      String course_classes_id_old, String course_school_name,
      String course_classes_name, Callback callback) {
    // type_id and account_id go as ints and the six schedule and class fields as strings, so each
    // must be read back with the matching getter.
    Router.with(context)
        .host("course")
        .path("course_scan")
        
        .putInt("type_id",type_id)
        .putInt("account_id",account_id)
        .putString("schedule_id",schedule_id)
        .putString("schedule_id_pre",schedule_id_pre)
        .putString("course_classes_id",course_classes_id)
        .putString("course_classes_id_old",course_classes_id_old)
        .putString("course_school_name",course_school_name)
        .putString("course_classes_name",course_classes_name)
        .requestCodeRandom()
        .navigateForResultCodeMatch(callback,-1);
  }

  @Override
  public void toCalendar(Context context, int id, Callback callback) {
    Router.with(context)
        .host("course")
        .path("course_calendar")
        
        .putInt("id",id)
        .navigate(callback);
  }

  @Override
  public void toEvaluateEdit(Context context, String schedule_id,
      String course_title, String course_teacher, String course_date,
      String course_time, String course_location, int adapter_position,
      BiCallback<Intent> callback) {
    // Sends the same six course strings as toEvaluate plus adapter_position, and unlike toEvaluate
    // it expects a result Intent back, matched on code -1.
    Router.with(context)
        .host("course")
        .path("course_evaluate_edit")
        
        .putString("schedule_id",schedule_id)
        .putString("course_title",course_title)
        .putString("course_teacher",course_teacher)
        .putString("course_date",course_date)
        .putString("course_time",course_time)
        .putString("course_location",course_location)
        .putInt("adapter_position",adapter_position)
        .requestCodeRandom()
        .navigateForIntentAndResultCodeMatch(callback,-1);
  }

  @Override
  public void toEvaluate(Context context, String schedule_id,
      String course_title, String course_teacher, String course_date,
      String course_time, String course_location, Callback callback) {
    // The same course fields as the edit route, but with no position and no request code, so this
    // route waits for no result.
    Router.with(context)
        .host("course")
        .path("course_evaluate")
        
        .putString("schedule_id",schedule_id)
        .putString("course_title",course_title)
        .putString("course_teacher",course_teacher)
        .putString("course_date",course_date)
        .putString("course_time",course_time)
        .putString("course_location",course_location)
        .navigate(callback);
  }

  @Override
  public void toEvaluateSuccess(Context context, Callback callback) {
    // No extras are sent; the callback is only matched on result code -1.
    Router.with(context)
        .host("course")
        .path("course_evaluate_success")
        
        .requestCodeRandom()
        .navigateForResultCodeMatch(callback,-1);
  }

  @Override
  public void toEvaluateFail(Context context, Callback callback) {
    // Unlike the success route, the fail route opens without a request code.
    Router.with(context)
        .host("course")
        .path("course_evaluate_fail")
        
        .navigate(callback);
  }

  @Override
  public void toCourseDetail(Context context, String id, String title,
      Callback callback) {
    Router.with(context)
        .host("course")
        .path("course_details")
        
        .putString("id",id)
        .putString("title",title)
        .navigate(callback);
  }

  @Override
  public void toOfflineCoursePlayer(Context context, String id,
      String schedule_id, int adapter_position, String course_title,
      String course_teacher, String course_date, String course_time,
      String course_location, boolean course_evaluation, Boolean course_compensate,
      BiCallback<Intent> callback) {
    // course_evaluation is a primitive boolean put with putBoolean, but course_compensate is a
    // boxed Boolean put with putSerializable, so it may be null and must be read back as a
    // Serializable rather than with getBoolean.
    Router.with(context)
        .host("course")
        .path("course_offline_player")
        
        .putString("id",id)
        .putString("schedule_id",schedule_id)
        .putInt("adapter_position",adapter_position)
        .putString("course_title",course_title)
        .putString("course_teacher",course_teacher)
        .putString("course_date",course_date)
        .putString("course_time",course_time)
        .putString("course_location",course_location)
        .putBoolean("course_evaluation",course_evaluation)
        .putSerializable("course_compensate",course_compensate)
        .requestCodeRandom()
        .navigateForIntentAndResultCodeMatch(callback,-1);
  }
}
