/*
 * Implements PracticeRouter on the "practice" host: each method starts a Router request from the
 * Context, puts its arguments into extras keyed by the parameter names and navigates with the
 * caller's callback. Three routes, exercises, exercises list and exercises input, request a random
 * code and match result code -1, and the list route also returns the result Intent. Subject routes
 * mostly pass subject_id, subject_parent_id and practice_type as ints. Exercise routes add
 * exercises_id, type and title.
 */
package com.cyrevo.kaoyan.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.Router;

public final class PracticeRouterRouterApiGenerated implements PracticeRouter {
  @Override
  public void toErrorView(Context context, int subject_id, int subject_parent_id,
      int practice_type, Callback callback) {
    // All three values are put as ints, so the receiver must use int getters; the same three keys
    // recur in the history and collection routes.
    Router.with(context)
        .host("practice")
        .path("practice_error")
        
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putInt("practice_type",practice_type)
        .navigate(callback);
  }

  @Override
  public void toNoteView(Context context, int subject_id, int subject_parent_id,
      Callback callback) {
    // The note route sends no practice_type, unlike the error, history and collection routes.
    Router.with(context)
        .host("practice")
        .path("practice_note")
        
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .navigate(callback);
  }

  @Override
  public void toHistoryView(Context context, int subject_id, int subject_parent_id,
      int practice_type, Callback callback) {
    // Same three int keys as toErrorView, under the history path.
    Router.with(context)
        .host("practice")
        .path("practice_history")
        
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putInt("practice_type",practice_type)
        .navigate(callback);
  }

  @Override
  public void toCollectionView(Context context, int subject_id, int subject_parent_id,
      int practice_type, Callback callback) {
    Router.with(context)
        .host("practice")
        .path("practice_collection")
        
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putInt("practice_type",practice_type)
        .navigate(callback);
  }

  /**
   * Ranking takes subject_id alone, with no parent id.
   */
  @Override
  public void toRankingView(Context context, int subject_id, Callback callback) {
    Router.with(context)
        .host("practice")
        .path("practice_ranking")
        
        .putInt("subject_id",subject_id)
        .navigate(callback);
  }

  @Override
  public void toKnowledgeView(Context context, int subject_id, int subject_parent_id,
      String subject_name, Callback callback) {
    // subject_name joins the two int ids as a string extra.
    Router.with(context)
        .host("practice")
        .path("practice_knowledge")
        
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putString("subject_name",subject_name)
        .navigate(callback);
  }

  @Override
  public void toStageView(Context context, int type, Callback callback) {
    // The stage, mock and year routes differ only in path; each sends a single int under type.
    Router.with(context)
        .host("practice")
        .path("practice_stage")
        
        .putInt("type",type)
        .navigate(callback);
  }

  @Override
  public void toMockView(Context context, int type, Callback callback) {
    Router.with(context)
        .host("practice")
        .path("practice_mock")
        
        .putInt("type",type)
        .navigate(callback);
  }

  @Override
  public void toYearView(Context context, int type, Callback callback) {
    Router.with(context)
        .host("practice")
        .path("practice_year")
        
        .putInt("type",type)
        .navigate(callback);
  }

  @Override
  public void toExercisesView(Context context, boolean exercises_is_new,
      int subject_parent_id, int subject_id, String title, int exercises_id,
      String exercises_name, Callback callback) {
    // exercises_is_new is a boolean, the ids are ints, and title and exercises_name are strings;
    // the random request code ties the callback to result code -1.
    Router.with(context)
        .host("practice")
        .path("practice_exercises")
        
        .putBoolean("exercises_is_new",exercises_is_new)
        .putInt("subject_parent_id",subject_parent_id)
        .putInt("subject_id",subject_id)
        .putString("title",title)
        .putInt("exercises_id",exercises_id)
        .putString("exercises_name",exercises_name)
        .requestCodeRandom()
        .navigateForResultCodeMatch(callback,-1);
  }

  @Override
  public void toExercisesListView(Context context, Bundle data,
      BiCallback<Intent> callback) {
    // The whole argument set travels as one nested Bundle under data, so the receiver must unpack
    // it itself; the callback also gets the result Intent.
    Router.with(context)
        .host("practice")
        .path("practice_exercises_list")
        
        .putBundle("data",data)
        .requestCodeRandom()
        .navigateForIntentAndResultCodeMatch(callback,-1);
  }

  @Override
  public void toExercisesInputView(Context context, int type, int exercises_id,
      int subject_id, long question_id, int question_type_id, String question_note,
      Callback callback) {
    // question_id is the only long extra in this router, put with putLong, so it must be read with
    // getLong rather than getInt.
    Router.with(context)
        .host("practice")
        .path("practice_exercises_input")
        
        .putInt("type",type)
        .putInt("exercises_id",exercises_id)
        .putInt("subject_id",subject_id)
        .putLong("question_id",question_id)
        .putInt("question_type_id",question_type_id)
        .putString("question_note",question_note)
        .requestCodeRandom()
        .navigateForResultCodeMatch(callback,-1);
  }

  @Override
  public void toExercisesBrowserView(Context context, String url, Callback callback) {
    // Only the url is sent, with no title.
    Router.with(context)
        .host("practice")
        .path("practice_browser")
        
        .putString("url",url)
        .navigate(callback);
  }

  @Override
  public void toExercisesErrorView(Context context, Integer id, int subject_id,
      int subject_parent_id, String title, int type, int exercises_id,
      Callback callback) {
    // id is a boxed Integer put with putSerializable, so it may be null and must be read as a
    // Serializable; the other numbers are primitive ints.
    Router.with(context)
        .host("practice")
        .path("practice_exercises_error")
        
        .putSerializable("id",id)
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putString("title",title)
        .putInt("type",type)
        .putInt("exercises_id",exercises_id)
        .navigate(callback);
  }

  @Override
  public void toExercisesNoteView(Context context, int exercises_id,
      int subject_id, int subject_parent_id, String data, String title,
      Callback callback) {
    // data here is a plain String, unlike the Bundle that toExercisesListView sends under the same
    // key.
    Router.with(context)
        .host("practice")
        .path("practice_exercises_note")
        
        .putInt("exercises_id",exercises_id)
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putString("data",data)
        .putString("title",title)
        .navigate(callback);
  }

  @Override
  public void toExercisesHistoryView(Context context, Integer id, int subject_id,
      int subject_parent_id, String title, int type, int exercises_id,
      Callback callback) {
    // Same extras and keys as toExercisesErrorView, differing only in path.
    Router.with(context)
        .host("practice")
        .path("practice_exercises_history")
        
        .putSerializable("id",id)
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putString("title",title)
        .putInt("type",type)
        .putInt("exercises_id",exercises_id)
        .navigate(callback);
  }

  @Override
  public void toExercisesCollectionView(Context context, int subject_id,
      int subject_parent_id, String title, int type, int exercises_id,
      Callback callback) {
    // Collection sends the same extras as the error and history routes except the nullable id.
    Router.with(context)
        .host("practice")
        .path("practice_exercises_collection")
        
        .putInt("subject_id",subject_id)
        .putInt("subject_parent_id",subject_parent_id)
        .putString("title",title)
        .putInt("type",type)
        .putInt("exercises_id",exercises_id)
        .navigate(callback);
  }
}
