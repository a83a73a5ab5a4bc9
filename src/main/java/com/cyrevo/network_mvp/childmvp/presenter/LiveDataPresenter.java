/*
 * Builds and sends the requests behind the live course screens: listings, details, catalogs,
 * comments, collections, orders and ratings. Each result goes to the ILivedataView through a
 * single callback. Most methods start from a common parameter map, add their own keys and sign the
 * map last. Calls made for a user pass the literal "7", the stored user id and the access token
 * from UserSPF as leading arguments. Order and rating requests instead put a body object under
 * "data", next to common parameters that getParamsPayOrder or getParams sign separately. Each
 * request goes to addDisposable with a BaseObserver whose onSuccess passes the result on to the
 * view.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.os.Build;

import com.android.volley.AuthFailureError;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.evaluate.model.PingjiaRequestParams;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.live.CartProductsBean;
import com.cyrevo.network_mvp.childmvp.model.live.CartSendOrderBean;
import com.cyrevo.network_mvp.childmvp.model.live.CartSendOrderBean1;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for an ILivedataView. mApiService, baseView and addDisposable are not declared here
 * and come from BasePresenter, so each method here only shapes the parameters and picks the view
 * callback.
 */
public class LiveDataPresenter  extends BasePresenter<ILivedataView> {

    public LiveDataPresenter(ILivedataView mView) {
        super(mView);
    }

    public void getSubjects() {

        // The cast needs getCommentParamTiKu to return a HashMap at runtime; any other Map type
        // throws ClassCastException on this line, before any request is made.
        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramWenDuWang.put("productid", "3");
        // signTiKu, not sign, signs this map, to match the TiKu base parameters. productid is put
        // first so that the signature covers it.
        paramWenDuWang.put("sign", Tools.signTiKu(paramWenDuWang));

        // Nothing is returned to the caller. The subjects arrive only through onSubjectSuccess, so
        // callers must wait for that callback.
        addDisposable(mApiService.getSubjectsNew(paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onSubjectSuccess(bean);

            }
        });

    }

    public void getLiveCourse(int mCId, long currPage, String mSaleType, String mSortType) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        // Numbers become strings by concatenation: mCId 12 and currPage 3 send CId "12" and
        // PageIndex "3". A null mSaleType or mSortType is sent as the text "null".
        paramWenDuWang.put("CId", mCId + "");
        paramWenDuWang.put("PageIndex", currPage + "");
        paramWenDuWang.put("SaleType", "" + mSaleType);
        paramWenDuWang.put("SortType", "" + mSortType);
        // In every method here, sign is put last because it is computed from the map as it stands
        // at that moment; a key added afterwards would be sent but not covered by the signature.
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        // Shares onGetLiveCourseSuccessNet with getLiveCourseNew, so the view handles both listing
        // requests in one place.
        addDisposable(mApiService.getLiveCourse(paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetLiveCourseSuccessNet(bean);

            }
        });

    }

    public void getCourseMemo(String mId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        // mId + "" leaves a string id unchanged, but a null id becomes the text "null" rather than
        // failing.
        paramWenDuWang.put("id", mId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getCourseMemo(paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetCourseMemoSuccess(bean);

            }
        });

    }

    /**
     * Builds the same id-only signed map as getCourseMemo, sent to a different endpoint with its
     * own callback.
     */
    public void getCourseBookList(String mId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("id", mId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getCourseBookList(paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetCourseBookListSuccess(bean);

            }
        });

    }

    /**
     * Comments are paged by LastId with PageSize items per request, not by a page index. For
     * example, PageSize 10 and LastId 0 are sent as "10" and "0".
     */
    public void getCommentData(String mId, int mPageSize, int mLastId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("CourseId", mId + "");
        paramWenDuWang.put("PageSize", mPageSize + "");
        paramWenDuWang.put("LastId", mLastId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getCommentData(paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetEvaluateSuccess(bean);

            }
        });

    }

    public void getCourseCatalog(String mId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        // The key here is "Id" with a capital I, unlike the "id" used by the memo and book-list
        // requests. HashMap keys are case-sensitive, so the two spellings are distinct entries.
        paramWenDuWang.put("Id", mId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getCourseCatalog(paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetCataloguelSuccess(bean);

            }
        });

    }

    public void getDeatilInfo(String mId) {
        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("id", mId + "");
        // The map is signed before the login branch, so both paths send the same signed
        // parameters.
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        // Login state is read from UserSPF at call time. When logged in, the literal "7", the user
        // id and the access token go as leading arguments to getDeatilInfo_Login; when logged out,
        // only the map is sent. Both paths report to onGetDetailSuccess.
        if(UserSPF.getInstance().isLogin()){
            addDisposable(mApiService.getDeatilInfo_Login("7",
                    String.valueOf(UserSPF.getInstance().getUserId()),
                    UserSPF.getInstance().getAccessToken(),paramWenDuWang),
                    new BaseObserver(baseView) {
                @Override
                protected void onSuccess(Object bean) {
                    baseView.onGetDetailSuccess(bean);

                }
            });
        }else {
            addDisposable(mApiService.getDeatilInfo(paramWenDuWang),
                    new BaseObserver(baseView) {
                        @Override
                        protected void onSuccess(Object bean) {
                            baseView.onGetDetailSuccess(bean);

                        }
                    });
        }



    }


    public void requestGetLesson(String mId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("id", mId + "");
        // AppType and AppProductID are added before signing, so the signature covers them. Unlike
        // getDeatilInfo, this method does not check isLogin; it sends whatever user id and token
        // UserSPF holds.
        paramWenDuWang.put("AppType", "Android");
        paramWenDuWang.put("AppProductID", "PL10005");

        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.requestGetLesson("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang),
                new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetLessonSuccess(bean);

            }
        });

    }


    public void buyCourseNow(String productId) {

        // Orders one product. The body holds the app, user and channel fields plus a one-element
        // list with a CartProductsBean built from productId and the literal "1".
        CartSendOrderBean body = new CartSendOrderBean();
        body.setAppID("100011");
        body.setAppProductID("PL10005");
        body.setUserID(UserSPF.getInstance().getUserId() + "");
        body.setChannelID("1");

        List<CartProductsBean> productsBeanList = new ArrayList<>();
        CartProductsBean cartProductsBean = new CartProductsBean(productId, "1");
        productsBeanList.add(cartProductsBean);
        body.setCartProductsBean(productsBeanList);
        try {
            // getParamsPayOrder declares AuthFailureError, which forces this try. If it is thrown,
            // the stack trace is printed, no request is sent and the view gets no callback.
            Map<String, Object> paramsPayOrder = getParamsPayOrder(body);



            // The order body is not signed itself. Only the common parameters from
            // getParamsPayOrder carry a sign, and the body travels beside them under "data".
            addDisposable(mApiService.buyCourseNow("7",
                    String.valueOf(UserSPF.getInstance().getUserId()),
                    UserSPF.getInstance().getAccessToken(),
                    paramsPayOrder), new BaseObserver(baseView) {

                @Override
                protected void onSuccess(Object result) {
                    baseView.onbuyCourseNowQuestSuccess(result);

                }
            });
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }


    public void requestZeroLesson(String productId) {
        // CartSendOrderBean1 adds NotifyAppID, OrderType and Scene to the fields that buyCourseNow
        // sets, and the order goes to requestZeroLesson instead.
        CartSendOrderBean1 body = new CartSendOrderBean1();

        body.setAppID("100011");
        body.setAppProductID("PL10005");
        body.setNotifyAppID("100011");
        body.setOrderType("3");
        body.setScene("1");
        body.setUserID(UserSPF.getInstance().getUserId() + "");
        body.setAppProductID("PL10005");
        body.setChannelID("1");
        List<CartProductsBean> productsBeanList = new ArrayList<>();
        // productId + "" leaves a string unchanged, except that a null becomes "null".
        productsBeanList.add(new CartProductsBean(productId + "", "1"));
        body.setCartProductsBean(productsBeanList);
        try {
            // Handled the same way as in buyCourseNow: on AuthFailureError the trace is printed
            // and nothing is sent.
            Map<String, Object> paramsPayOrder = getParamsPayOrder(body);
            addDisposable(mApiService.requestZeroLesson("7",
                    String.valueOf(UserSPF.getInstance().getUserId()),
                    UserSPF.getInstance().getAccessToken(),paramsPayOrder), new BaseObserver(baseView) {

                @Override
                protected void onSuccess(Object result) {
                    baseView.onGetZeroLessonSuccess(result);

                }
            });
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    // Signed common parameters plus the order body under "data"
    protected Map<String, Object> getParamsPayOrder(Object bodyData) throws AuthFailureError {
        // The common map is built fresh on each call, so the time, and with it the sign, can
        // differ between requests.
        Map<String, String> commonParams = new HashMap<>();
        String beijingTime = Tools.getBeijingTime();
        commonParams.put("appid", "100005");
        commonParams.put("platform", "1");
        commonParams.put("time", beijingTime);
        commonParams.put("ver", "1.0");
        // The sign covers only appid, platform, time and ver, and is the lowercased form of what
        // Tools.sign returns. The body is added afterwards, so changing body fields never changes
        // the sign.
        commonParams.put("sign", Tools.sign(commonParams).toLowerCase());

        Map<String, Object> allParams = new HashMap<>();
        allParams.putAll(commonParams);
        // Unlike getParams, "data" is put even when bodyData is null, so the key is always
        // present, possibly with a null value.
        allParams.put("data", (Object) bodyData);
        return allParams;
    }

    public void requestAddCollection(String mId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("id", mId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));
        // Sends the signed id to requestAddCollection with the stored credentials.
        // requestDelteCollection below has the same shape and differs only in endpoint and
        // callback.
        addDisposable(mApiService.requestAddCollection("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang),
                new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onCollectionSuccess(bean);

            }
        });

    }


    public void requestDelteCollection(String mId) {
        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("id", mId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));
        addDisposable(mApiService.requestDelteCollection("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onDeleteCollectionSuccess(bean);

                    }
                });


    }


    public void getConsoleUrl(String category,String application) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        // category and application are put as given, without the + "" conversion used elsewhere,
        // so a null stays a null value in the map that sign receives.
        paramWenDuWang.put("Category", category );
        paramWenDuWang.put("Application", application );
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getTQServic("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onTQServiceSuccess(bean);

            }
        });

    }


    /**
     * Same request and keys as LiveTreePresenter.getLiveLessonCatalog; only the view interface
     * receiving onGetLiveLessonCatalogSuccess differs.
     */
    public void getLiveLessonCatalog(String mId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("Id", mId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getLiveLessonCatalog("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetLiveLessonCatalogSuccess(bean);

            }
        });

    }


    public void getLiveLessonDetail(String mCourseId, String mLessonId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        // CourseId is prefixed with "" but LessonId is put as given, so only a null course id
        // becomes the text "null".
        paramWenDuWang.put("CourseId", "" + mCourseId );
        paramWenDuWang.put("LessonId", mLessonId );
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getLiveLessonDetail("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetLessonDetailSuccess(bean);

            }
        });

    }

    /**
     * Sends the same getLiveLessonDetail request with the same keys as getLiveLessonDetail. Only
     * the callback differs, so the view can tell from the callback which method issued the
     * request.
     */
    public void getDownLoadLiveLessonDetail(String mCourseId, String mLessonId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("CourseId", "" + mCourseId );
        paramWenDuWang.put("LessonId", mLessonId );
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getLiveLessonDetail("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetDownLoadLiveLessonDetailSuccess(bean);

            }
        });

    }


    public void getMyLiveLesson(int mFilterType, long mCurrPage, long mShowCourseCategoryWithType) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        // The third argument is sent as PageSize. For example, (1, 2, 20) sends FilterType "1",
        // PageIndex "2" and PageSize "20".
        paramWenDuWang.put("FilterType", mFilterType + "" );
        paramWenDuWang.put("PageIndex", mCurrPage + "" );
        paramWenDuWang.put("PageSize", mShowCourseCategoryWithType + "" );
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getMyLiveLesson("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                // getMyLiveLesson, getMyLivePage and getLiveLessonCatalog all report through
                // onGetLiveLessonCatalogSuccess, so a view that issues more than one of them must
                // tell the results apart itself.
                baseView.onGetLiveLessonCatalogSuccess(bean);

            }
        });

    }


    /**
     * Uses the same keys and credentials as getMyLiveLesson, sent to getMyLivePage instead.
     */
    public void getMyLivePage(int mFilterType, long mCurrPage, long mShowCourseCategoryWithType) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("FilterType", mFilterType + "" );
        paramWenDuWang.put("PageIndex", mCurrPage + "" );
        paramWenDuWang.put("PageSize", mShowCourseCategoryWithType + "" );
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getMyLivePage("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetLiveLessonCatalogSuccess(bean);

            }
        });

    }


    public void getLiveSearch(String keyWords, long mCurrPage, long mShowCourseCategoryWithType) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        // Keywords are trimmed, so "  math " is sent as "math". A null keyWords throws
        // NullPointerException here, before any request. This search sends no user credentials.
        paramWenDuWang.put("KeyWords", keyWords .trim());
        paramWenDuWang.put("PageIndex", mCurrPage + "" );
        paramWenDuWang.put("PageSize", mShowCourseCategoryWithType + "" );
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getLiveSearch(paramWenDuWang),
                    new BaseObserver(baseView) {
                        @Override
                        protected void onSuccess(Object bean) {
                            baseView.onGetLiveSearchSuccess(bean);

                        }
                    });


    }


    public void getLiveCourseNew(int mCId, long currPage,
                                 long productCount) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getParamWenDuWang();
        // Starts from getParamWenDuWang rather than getCommentParam and uses the short keys
        // categoryid, p and pn. For example, (4, 1, 20) sends categoryid "4", p "1" and pn "20".
        paramWenDuWang.put("categoryid", "" + mCId);
        paramWenDuWang.put("p", currPage + "");
        paramWenDuWang.put("pn", "" + productCount);
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getLiveCourseNew(paramWenDuWang),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetLiveCourseSuccessNet(bean);

                    }
                });

    }


    public void addPingJia(int courseId,String courseName,int lessonId, String lessonName
    ,int merchantId ,String merchantCode ,
                           String content,int star) {

        PingjiaRequestParams body = new PingjiaRequestParams();
        // Integer.valueOf parses the string to the int 100005, the same digits used for the appid
        // common parameter in getParams.
        body.setcAppID(Integer.valueOf("100005"));
        body.setCourseID(courseId);
        body.setCourseName(courseName);
        body.setLessonID(lessonId);
        body.setLessonName(lessonName);
        body.setMerchantID(merchantId);
        body.setMerchantCode(merchantCode);
        body.setContent(content);
        body.setStar(star);
        body.setUserID(UserSPF.getInstance().getUserId());
        body.setUserName(UserSPF.getInstance().getUserName());
        body.setUserImage(UserSPF.getInstance().getAvatarUrl());
        body.setStudentNo(UserSPF.getInstance().getStudentNo());

        // Build.DEVICE, Build.MODEL and Build.VERSION.RELEASE supply the device name, model and
        // Android release string of the phone submitting the rating.
        body.setFacility(Build.DEVICE);
        body.setFacilityType(Build.MODEL);
        body.setFacilityVer(Build.VERSION.RELEASE);

        // getParams signs only the common parameters; the rating body goes under "data" outside
        // the signature.
        Map<String, Object> paramsPingJia = getParams(body);

        addDisposable(mApiService.addPingJia(paramsPingJia),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        // The result is cast to Boolean, so a response of any other non-null type
                        // throws ClassCastException inside onSuccess.
                        baseView.onAddPingjiaSuccess((Boolean) bean);

                    }
                });

    }


    public void getPingjiaList(int courseId, int lessonId, int pageNumber, int pageSize) {

        // The list request's body carries only the app id, course, lesson, user id and paging; the
        // name, content, star and device fields stay unset.
        PingjiaRequestParams body = new PingjiaRequestParams();
        body.setcAppID(Integer.valueOf("100005"));
        body.setCourseID(courseId);
        body.setLessonID(lessonId);
        body.setUserID(UserSPF.getInstance().getUserId());

        body.setPageNumber(pageNumber);
        body.setPageSize(pageSize);
        Map<String, Object> paramsPingJia = getParams(body);

        addDisposable(mApiService.getPingJiaList(paramsPingJia),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetPingjiaListSuccess(bean);

                    }
                });

    }


    // Signed common parameters plus the optional body under "data"
    protected Map<String, Object> getParams(Object bodyData){
        // Same as getParamsPayOrder, except that it declares no exception and leaves out "data"
        // when bodyData is null. A null body therefore yields only the five common entries: appid,
        // platform, time, ver and sign.
        Map<String, String> commonParams = new HashMap<>();
        String beijingTime =  Tools.getBeijingTime();
        commonParams.put("appid", "100005");
        commonParams.put("platform", "1");
        commonParams.put("time", beijingTime);
        commonParams.put("ver", "1.0");
        commonParams.put("sign", Tools.sign(commonParams).toLowerCase());

        Map<String, Object> allParams = new HashMap<>();
        allParams.putAll(commonParams);
        if (bodyData != null) {
            allParams.put("data", bodyData);
        }
        return allParams;
    }
}
