/*
 * Presenter for comments: adding, listing, counting, deleting, reporting, liking and reading
 * details. Each public method fills a CommentRequestParams, wraps it with getParams into a signed
 * envelope, sends it through mApiService and passes the cast result to a matching ICommentView
 * callback. Most methods read the user id from UserSPF at call time, so they reflect whoever is
 * logged in at that moment.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.os.Build;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.CommentRequestParams;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICommentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPresenter extends BasePresenter<ICommentView> {

    public CommentPresenter(ICommentView baseView) {
        super(baseView);
    }

    /**
     * Besides the comment text and reply id, the request carries the user's nickname, avatar and
     * student number. It also carries the device name, model and OS release from Build, plus fixed
     * app and company ids.
     */
    public void addComment(String contentid, String contenttitle, int categorytype, String commenttext, String replyid) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setContentid(contentid);
        params.setContenttitle(contenttitle);
        params.setCategorytype(categorytype);
        params.setCommenttext(commenttext);
        params.setReplyid(replyid);
        params.setUsernickname(UserSPF.getInstance().getUserName());
        params.setUserimage(UserSPF.getInstance().getAvatarUrl());
        params.setStudentno(UserSPF.getInstance().getStudentNo());
        params.setCappid("100005");
        params.setCompanyid("583");
        params.setFacility(Build.DEVICE);
        params.setFacilitytype(Build.MODEL);
        params.setFacilityver(Build.VERSION.RELEASE);

        Map map = getParams(params);

        addDisposable(mApiService.addComment(map), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object t) {
                // The service result must be an Integer here; any other type makes the cast throw
                // inside the observer.
                baseView.onAddCommentSuccess((int) t);
            }
        });
    }

    /**
     * Pages hold 10 comments, and pagenumber is passed through as given, so the caller picks the
     * numbering base.
     */
    public void getcommentList(String contentid, int categoryid, int pagenumber) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setContentid(contentid);
        params.setCategorytype(categoryid);
        params.setPagenumber(pagenumber);
        params.setPagesize(10);

        Map map = getParams(params);

        addDisposable(mApiService.getCommentList(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetListSuccess((CommentListData) t);
            }
        });
    }

    /**
     * Lists the comments the current user received, 10 per page. It reuses onGetListSuccess, so
     * the view cannot tell this response from the other list calls by callback alone.
     */
    public void getCommentUserReceived(int pagenumber) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setPagenumber(pagenumber);
        params.setPagesize(10);

        Map map = getParams(params);
        addDisposable(mApiService.getCommentUserReceived(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetListSuccess((CommentListData) t);
            }
        });
    }

    /**
     * Same as the received list, but for comments the user sent, and also delivered through
     * onGetListSuccess.
     */
    public void getCommentUserSend(int pagenumber) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setPagenumber(pagenumber);
        params.setPagesize(10);

        Map map = getParams(params);
        addDisposable(mApiService.getCommentUserSend(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetListSuccess((CommentListData) t);
            }
        });
    }

    /**
     * Asks only for a count keyed by user id; the integer result goes to onGetCommentMessageCount.
     */
    public void getCommentUserMessageCount() {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());

        Map map = getParams(params);

        addDisposable(mApiService.getCommentUserMessageCount(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetCommentMessageCount((int) t);
            }
        });
    }

    /**
     * Sends only the comment id list, with no user id; the boolean result is forwarded as is.
     */
    public void updateCommentUserMessageCount(List<String> commentidlist) {
        CommentRequestParams params = new CommentRequestParams();
        params.setIds(commentidlist);
        Map map = getParams(params);
        addDisposable(mApiService.updateCommentUserMessageCount(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onUpdateCommentUserMessageCount((boolean) t);
            }
        });
    }

    public void getCommentCount(String contentid, int categoryid) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setContentid(contentid);
        params.setCategorytype(categoryid);

        Map map = getParams(params);
        addDisposable(mApiService.getCommentCount(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetSingleCountSuccess((int) t);
            }
        });
    }

    /**
     * Sends both the user id and the comment id; the view gets the server's boolean as the
     * outcome.
     */
    public void deleteComment(String commentid) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setCommentid(commentid);

        Map map = getParams(params);
        addDisposable(mApiService.deleteComment(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onDeleteSuccess((boolean) t);
            }
        });
    }

    /**
     * Passing null to getParams sends only the signed envelope, with no data entry.
     */
    public void getReportType() {
        Map map = getParams(null);

        addDisposable(mApiService.getReportType(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetReportTypeSuccess((List) t);
            }
        });
    }

    /**
     * The report carries the reporter's user id and student number together with the chosen report
     * type and the comment id.
     */
    public void addReport(int reporttypeid, String commentid) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setStudentno(UserSPF.getInstance().getStudentNo());
        params.setReporttype(reporttypeid);
        params.setCommentid(commentid);

        Map map = getParams(params);
        addDisposable(mApiService.addReport(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onAddReportSuccess((int) t);
            }
        });
    }

    public void addLike(String contentid, int categoryid) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setContentid(contentid);
        params.setCategorytype(3);

        Map map = getParams(params);
        addDisposable(mApiService.addLike(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onAddLikeSuccess((int) t);
            }
        });
    }

    /**
     * Fetches one comment by id; the result is cast to CommentDataMode before it reaches the view.
     */
    public void getCommentDetail(String commentid) {
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setCommentid(commentid);

        Map map = getParams(params);
        addDisposable(mApiService.getCommentDetail(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetDetailSuccess((CommentDataMode) t);
            }
        });
    }



    /**
     * Builds the common envelope: appid, platform, time and ver are signed together, the signature
     * is lowercased and added, and the request object goes under data. Only those four fields
     * reach Tools.sign; the data object is added after signing and is never passed to it.
     */
    protected Map<String, Object> getParams(Object T) {
        Map<String, String> paramMap = new HashMap<>();
        // The time comes from Tools.getBeijingTime on every call, so each request is signed
        // afresh.
        String beijingTime = Tools.getBeijingTime();
        paramMap.put("appid", "100005");
        paramMap.put("platform", "1");
        paramMap.put("time", beijingTime);
        paramMap.put("ver", "1.0");
        String sign = Tools.sign(paramMap);
        paramMap.put("sign", sign.toLowerCase());

        Map<String, Object> allMap = new HashMap<>();
        allMap.putAll(paramMap);
        // With a null argument the data key is left out entirely rather than sent as null.
        if (T != null) {
            allMap.put("data", T);
        }
        return allMap;
    }

}
