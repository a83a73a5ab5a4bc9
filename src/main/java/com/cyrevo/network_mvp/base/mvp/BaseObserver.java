/*
 * An abstract RxJava observer that turns each response envelope into either an onSuccess call or a
 * user-facing error on the attached BaseView. onStart shows loading. onNext hides it and hands the
 * model to setResponseData, which picks the payload from whichever status field matches; failing
 * that, it maps the error fields to codes. Stream failures and most business errors go through
 * onException, which may replace the code when offline, and then through onExceptions, which
 * chooses between showError and showFailureDialog. The isSuccess flag, set by onGetSuccess, keeps
 * a success from also being reported as an error.
 */
package com.cyrevo.network_mvp.base.mvp;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.NetWorkUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 观察者（表示后台返回的数据），封装一些统一操作
 * 成功，失败统一回调
 */
public abstract class BaseObserver<TMode> extends DisposableObserver<TMode> {
    /**
     * May be null; every use in this class is guarded, so with no view only onSuccess and subclass
     * overrides receive results.
     */
    protected BaseView view;
    /**
     * 直接返回整个BaseModel，不按code解析
     */
    private boolean isAllParse = false;
    /**
     * 是否进行toast提示
     */
    private boolean isNeedShowToast = true;
    /**
     * 用于区分公共服务的类型
     */
    private int mFromService = 0;
    /**
     * 确定是否是成功回调
     */
    boolean isSuccess = false;

    /**
     * True only between onStart showing loading and the first onNext hiding it, so onNext calls
     * hideLoading at most once.
     */
    private boolean isShowLoading = false;

    /**
     * 全局错误code
     */
    public static final int NETWORK_ERROR = 100000;   //网络错误
    /**
     * CONNECT_ERROR, CONNECT_TIMEOUT, BAD_NETWORK and PARSE_ERROR are local categories that
     * onError(Throwable) picks from the exception type.
     */
    public static final int CONNECT_ERROR = 1006;   //连接错误
    public static final int LOGIN_ERROR = 30000;    //登陆错误
    public static final int INPUT_ERROR1 = 3001;   // 账号或密码错误
    public static final int INPUT_ERROR2 = 3002;   // 账号或密码错误
    /**
     * Same value as INPUT_ERROR2, so the two cannot be told apart by code.
     */
    public static final int ACCOUNT_LOCK = 3002;   // 三次输入错误导致账户锁定
    public static final int LESSON_INVALID = 40000;   // 课程无效
    public static final int OTHER_MESSAGE = 20000;  //未定义错误
    public static final int PARSE_ERROR = 1008;  //数据解析错误
    public static final int CONNECT_TIMEOUT = 1005;  //网络超时
    public static final int BAD_NETWORK = 1007;  //服务器异常
    public static final int MUTI_BOUND = 10040;  //多账号绑定
    public static final int LOGIN_MUTI = 10041;  //多设备异常登录


    /**
     * Each constructor sets one option, and the rest keep their defaults: toast on, no whole-model
     * parsing, service type 0.
     */
    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver(boolean isNeedShowToast, BaseView view) {
        this.isNeedShowToast = isNeedShowToast;
        this.view = view;
    }

    public BaseObserver(BaseView view, boolean isAllParse) {
        this.isAllParse = isAllParse;
        this.view = view;
    }


    public BaseObserver(int fromService, BaseView view) {
        this.mFromService = fromService;
        this.view = view;
    }

    @Override
    public void onComplete() {
    }

    @Override
    protected void onStart() {
        // DisposableObserver calls this once on subscription, before any item, so loading is
        // visible while the request runs.
        LogUtils.eTag("OkHttp", "请求开始");
        if (view != null) {
            view.showLoading();
            isShowLoading = true;
        }
    }

    //处理拿到的数据
    @Override
    public void onNext(TMode baseModel) {
        LogUtils.eTag("OkHttp", "请求成功");
        if (view != null && isShowLoading) {
            isShowLoading = false;
            view.hideLoading();
        }

        //直接抛出解析后的数据,因需求不一样可以重写onSuccess()
        try {
            // Any exception from parsing or from a subclass's onSuccess is caught here; its stack
            // trace and full cause chain are logged, and it is reported as an unknown
            // OTHER_MESSAGE error.
            setResponseData(baseModel);
        } catch (Exception ex) {
            ex.printStackTrace();
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = writer.toString();
            Log.e("result", result);
            onException(OTHER_MESSAGE, "未知错误");
        }

    }

    private void setResponseData(TMode baseModel) {
        // TMode must be BaseModel or a subclass; any other type throws ClassCastException, which
        // onNext turns into an unknown error.
        BaseModel resultBaseModel = (BaseModel) baseModel;
        if (resultBaseModel == null) {
            onException(OTHER_MESSAGE, "返回空数据");
            return;
        }
        if (isAllParse) {
            onGetSuccess(resultBaseModel);
        } else {
            if (mFromService == 1) {//公共服务
                // A public-service success needs code "200" and non-null data; otherwise the error
                // is reported straight to the view and never goes through onException.
                if (resultBaseModel.getCode() != null && resultBaseModel.getCode().equals("200") && resultBaseModel.getData() != null) {
                    onGetSuccess(resultBaseModel.getData());
                } else {
                    // resultcode is not null-checked here, so a null code throws
                    // NullPointerException, which onNext reports as an unknown error. Codes 1035
                    // and 1006 show fixed texts, 3002 opens the dialog with resultmsg, and any
                    // other code shows resultmsg.
                    if (resultBaseModel.getResultcode().equals("1035")) {
                        //短信校验码输入错误
                        onError("短信验证码输入错误");
                    } else if (resultBaseModel.getResultcode().equals("1006")) {
                        //账号密码输入错误
                        onError("账号或密码输入错误");
                    } else if (resultBaseModel.getResultcode().equals(INPUT_ERROR2 + "")) {
                        //三次账号或密码输入错误， 账号锁定
                        showFailureDialog(INPUT_ERROR2, resultBaseModel.getResultmsg());
                    } else if (resultBaseModel.getResultcode().equals("100073") ) {
                        onError(resultBaseModel.getResultmsg());
                    } else {
                        //其他的异常处理
                        onError(resultBaseModel.getResultmsg());
                    }
                }

            } else {//其他API的code
                // The first matching status field wins and picks the payload: statusCode "1" or
                // "0" gives result, resultcode "1" or code "200" gives data, result "OK" gives
                // live, and status or code "1" gives the PHP result. For example, a model with
                // statusCode "0" and a non-empty error goes to onGetSuccess, and its error is
                // never reported.
                if (resultBaseModel.getStatusCode() != null && resultBaseModel.getStatusCode().equals("1")) {
                    onGetSuccess(resultBaseModel.getResult());
                } else if (resultBaseModel.getStatusCode() != null && resultBaseModel.getStatusCode().equals("0")) {
                    onGetSuccess(resultBaseModel.getResult());

                } else if (resultBaseModel.getResultcode() != null && resultBaseModel.getResultcode().equals("1")) {

                    onGetSuccess(resultBaseModel.getData());

                } else if (resultBaseModel.getCode() != null && resultBaseModel.getCode().equals("200")) {

                    onGetSuccess(resultBaseModel.getData());

                } else if (resultBaseModel.getResult() != null && resultBaseModel.getResult().equals("OK")) {  //直播部分

                    onGetSuccess(resultBaseModel.getLive());

                } else if (resultBaseModel.getStatus() != null && resultBaseModel.getStatus().equals("1")) {

                    onGetSuccess(resultBaseModel.getPHPResult());

                } else if (resultBaseModel.getCode() != null && resultBaseModel.getCode().equals("1")) {

                    onGetSuccess(resultBaseModel.getPHPResult());

                }
            }
            // Public-service failures were already reported above, so none of the error mapping
            // below applies to them.
            if (mFromService == 1) return;
            // isSuccess is true after any onGetSuccess call above. Otherwise the error fields are
            // checked in order, and the first that applies decides the report; when none applies,
            // no callback fires at all.
            if (isSuccess) return;
            if (resultBaseModel.getError() != null && resultBaseModel.getError().equals("课程无效")) {
                onException(LESSON_INVALID, resultBaseModel.getError());
            } else if (resultBaseModel.getErrorCode() == MUTI_BOUND || resultBaseModel.getErrorCode() == INPUT_ERROR1 || resultBaseModel.getErrorCode() == INPUT_ERROR2) {
                onException(LOGIN_ERROR, resultBaseModel.getError());
            } else if (resultBaseModel.getErrorCode() == LOGIN_MUTI) {
                onException(LOGIN_MUTI, resultBaseModel.getError());
            } else if (resultBaseModel.getError() != null && !resultBaseModel.getError().isEmpty()) {
                //错误操作
                onException(OTHER_MESSAGE, resultBaseModel.getError());
                // Text errors also pass the whole model to onFailure after the message is shown;
                // the invalid-lesson, login and multi-device cases above do not.
                onFailure(resultBaseModel);
            } else if (resultBaseModel.getMsg() != null && !resultBaseModel.getMsg().isEmpty()) {
                onException(OTHER_MESSAGE, resultBaseModel.getMsg());
                onFailure(resultBaseModel);
            } else if (resultBaseModel.getReason() != null && !resultBaseModel.getReason().isEmpty()) {
                onException(OTHER_MESSAGE, resultBaseModel.getReason());
                onFailure(resultBaseModel);
            }
        }
    }


    /**
     * 错误
     */
    @Override
    public void onError(Throwable e) {
        // Loading is hidden whenever a view is attached, regardless of isShowLoading.
        LogUtils.eTag("OkHttp", "请求出错 " + e.getMessage() + e.toString());
        //隐藏加载动画
        if (view != null) view.hideLoading();
        // Types are tested in order: retrofit's HttpException for a non-2xx response, then connect
        // or host-lookup failures, then InterruptedIOException (which includes socket timeouts),
        // then the JSON and parse exceptions; anything else counts as unknown.
        if (e instanceof HttpException) {         //   HTTP错误
            onException(BAD_NETWORK, "");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {   //   连接错误
            onException(CONNECT_ERROR, "");
        } else if (e instanceof InterruptedIOException) {                            //  连接超时
            onException(CONNECT_TIMEOUT, "");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof MalformedJsonException) {   //  解析错误
            onException(PARSE_ERROR, "");
            e.printStackTrace();
        } else {
            onException(OTHER_MESSAGE, "未知错误");
        }
    }

    /**
     * 为了过滤onException 返回的错误信息枚举
     */
    private void onException(int resultCode, String errorMsg) {
        isSuccess = false;
        BaseModel result = new BaseModel(errorMsg, resultCode);
        result.setMyErrorCode(resultCode);
        result.setMyErrorMessage(errorMsg);
        // Whatever the original code, a failed ping check replaces it with NETWORK_ERROR and the
        // network_error text, so when offline even LESSON_INVALID is shown as a network message
        // rather than a dialog.
        if (!NetWorkUtils.isAvailableByPing()) { //判断网络链接
            result.setMyErrorCode(NETWORK_ERROR);
            result.setMyErrorMessage(KYUtils.getString(R.string.network_error));
        }
        onExceptions(result.getMyErrorCode(), result.getMyErrorMessage());
    }

    /**
     * 过滤错误信息枚举，确定最终错误显示信息， 请求错误统一回调
     */
    private void onExceptions(int resultCode, String errorMsg) {
        // BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT and NETWORK_ERROR all show the same
        // network_error text, so the view cannot tell them apart; LESSON_INVALID, LOGIN_ERROR and
        // LOGIN_MUTI open a confirmation dialog instead.
        switch (resultCode) {
            case BAD_NETWORK: //HTTP错误
                onError(KYUtils.getString(R.string.network_error));

                break;

            case CONNECT_ERROR:  //连接失败
                onError(KYUtils.getString(R.string.network_error));

                break;

            case CONNECT_TIMEOUT:   //请求超时
                onError(KYUtils.getString(R.string.network_error));

                break;
            case PARSE_ERROR:  //数据解析错误
                onError("数据解析失败");

                break;
            case OTHER_MESSAGE:
                onError(errorMsg);
                //未定义的错误统一使用onError显示文字方式
                break;
            case NETWORK_ERROR:
                onError(KYUtils.getString(R.string.network_error));
                break;
            //需要弹窗的情况.
            case LESSON_INVALID:
            case LOGIN_ERROR:
            case LOGIN_MUTI:
                showFailureDialog(resultCode, errorMsg);
                break;
            default:
                break;
        }
    }


    /**
     * 接口请求成功
     */
    protected abstract void onSuccess(Object t);

    protected void onGetSuccess(Object t) {
        // Subclasses that override this must keep the flag set, or setResponseData goes on to
        // report the same model as an error.
        isSuccess = true;
        this.onSuccess(t);
    }

    /**
     * 显示内置的错误提示
     *
     * @param msg error message
     */
    protected void onError(String msg) {
        // These three view delegates are protected, so subclasses can change how errors reach the
        // user; each does nothing when no view is attached.
        if (view != null) view.showError(msg);
    }

    protected void onFailure(BaseModel result) {
        if (view != null) view.onFailure(result);
    }

    protected void showFailureDialog(int resultCode, String errorMsg) {
        if (view != null) view.showFailureDialog(resultCode, errorMsg);
    }


}
