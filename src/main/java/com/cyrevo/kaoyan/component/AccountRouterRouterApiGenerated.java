/*
 * Implements AccountRouter by turning each call into a navigation request on the "account" host.
 * Each method builds a Router request from the given Context, picks a path, puts its arguments
 * into extras under fixed keys and navigates. Methods that ask for a random request code and call
 * a navigateFor variant pass -1, the value of Activity.RESULT_OK, as the result code the callback
 * is matched against. The rest navigate without a request code. toSearchSchool is the only method
 * here that takes no callback.
 */
package com.cyrevo.kaoyan.component;

import android.content.Context;
import android.content.Intent;

import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.Router;

public final class AccountRouterRouterApiGenerated implements AccountRouter {
  @Override
  public void toLoginView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_login")
        
        .navigate(callback);
  }

  @Override
  public void toBindPhoneView(Context context, String open_id,
      String union_id, String nickname, int UserId, String AccessToken, int bind_type,
      Callback callback) {
    // Keys keep the parameter spelling, including the mixed-case UserId and AccessToken, so the
    // receiving screen must read exactly these names; the two ints go as ints and the rest as
    // strings.
    Router.with(context)
        .host("account")
        .path("account_bind_phone")
        
        .putString("open_id",open_id)
        .putString("union_id",union_id)
        .putString("nickname",nickname)
        .putInt("UserId",UserId)
        .putString("AccessToken",AccessToken)
        .putInt("bind_type",bind_type)
        .requestCodeRandom()
        .navigateForResultCodeMatch(callback,-1);
  }

  @Override
  public void toSettingsView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_settings")
        
        .navigate(callback);
  }

  @Override
  public void toSecurityView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_security")
        
        .navigate(callback);
  }

  @Override
  public void toPasswordView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_password")
        
        .navigate(callback);
  }

  @Override
  public void toLogoutView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_logout")
        
        .navigate(callback);
  }

  @Override
  public void toLogoutReasonView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_logout_reason")
        
        .navigate(callback);
  }

  @Override
  public void toGuideView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_guide")
        
        .navigate(callback);
  }

  @Override
  public void toProfilePageOnlineView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_profile_page_online")
        
        .navigate(callback);
  }

  @Override
  public void toProfilePageOfflineView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_profile_page_offline")
        
        .navigate(callback);
  }

  @Override
  public void toOnlineEdit(Context context, Callback callback) {
    // Unlike the profile page routes above, both edit routes open with a random request code, so
    // the caller's callback is matched against result code -1.
    Router.with(context)
        .host("account")
        .path("account_edit_online")
        
        .requestCodeRandom()
        .navigateForResultCodeMatch(callback,-1);
  }

  @Override
  public void toOfflineEdit(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_edit_offline")
        
        .requestCodeRandom()
        .navigateForResultCodeMatch(callback,-1);
  }

  @Override
  public void toStudentCardView(Context context, Callback callback) {
    // The path is student_card, without the account_ prefix that the other paths on this host
    // carry.
    Router.with(context)
        .host("account")
        .path("student_card")
        
        .navigate(callback);
  }

  @Override
  public void toAboutView(Context context, Callback callback) {
    Router.with(context)
        .host("account")
        .path("account_about")
        
        .navigate(callback);
  }

  @Override
  public void toChooseMajor(Context context, BiCallback<Intent> callback) {
    // The BiCallback variant also hands the result Intent to the callback, matched on result code
    // -1, so the chosen value can come back inside that Intent.
    Router.with(context)
        .host("account")
        .path("choose_major")
        
        .requestCodeRandom()
        .navigateForIntentAndResultCodeMatch(callback,-1);
  }

  @Override
  public void toChooseSchool(Context context, String major_id,
      String major_name, boolean redirect_action, BiCallback<Intent> callback) {
    // major_id and major_name go as strings and redirect_action as a boolean, so the receiver must
    // read it with the boolean getter.
    Router.with(context)
        .host("account")
        .path("choose_school")
        
        .putString("major_id",major_id)
        .putString("major_name",major_name)
        .putBoolean("redirect_action",redirect_action)
        .requestCodeRandom()
        .navigateForIntentAndResultCodeMatch(callback,-1);
  }

  @Override
  public void toSearchSchool(Context context) {
    // navigate() is called with no callback, so the caller gets no report of the outcome.
    Router.with(context)
        .host("account")
        .path("search_school")
        
        .navigate();
  }
}
