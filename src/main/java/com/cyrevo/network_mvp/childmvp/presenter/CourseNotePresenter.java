/*
 * Presenter for course notes: it lists a package's notes page by page, edits one note and deletes
 * one. Each call builds parameters on a NetBaseBean base map and signs them before adding the sign
 * entry. It then sends them with the user id and access token from UserSPF. Results reach
 * ICourseNoteView as a NotesEntity or as a boolean.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.NotesEntity;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.ICourseNoteView;

import java.util.HashMap;

public class CourseNotePresenter extends BasePresenter<ICourseNoteView> {

    public CourseNotePresenter(ICourseNoteView view) {
        super(view);
    }

    // 获取笔记
    public void getNotes(int mPackageId, int pageIndex) {
        HashMap<String, String> mLoginAuthParams = new HashMap<>();

        NetBaseBean netBaseBean = new NetBaseBean<NotesEntity>();
        HashMap baseParam = (HashMap) netBaseBean.getBaseParam();

        // Ids and paging values are sent as strings, and each page is fixed at 4 notes.
        baseParam.put("PackageId", mPackageId + "");
        baseParam.put("PageIndex", pageIndex + "");
        baseParam.put("PageSize", "4");

        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);

        baseParam.put("sign", sign);
        addDisposable(mApiService.getNotes("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), baseParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onGetCourseNoteListSuccess((NotesEntity) t);
            }
        });
    }

    // 编辑笔记
    public void editNote(int noteId, int packageId, int lessonId, String context) {
        HashMap<String, String> mLoginAuthParams = new HashMap<>();

        NetBaseBean netBaseBean = new NetBaseBean<Boolean>();
        HashMap baseParam = (HashMap) netBaseBean.getBaseParam();

        baseParam.put("NoteId", noteId + "");
        baseParam.put("PackageId", packageId + "");
        baseParam.put("LessonId", lessonId + "");
        // Context carries the new note text and is signed together with the three ids.
        baseParam.put("Context", context);

        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);

        baseParam.put("sign", sign);

        addDisposable(mApiService.editNote("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), baseParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                // The boolean from the service decides success; a non-Boolean result would make
                // the cast fail.
                baseView.onEditSuccess((boolean) t);
            }
        });
    }

    // 删除笔记
    public void deleteNote(final int position, int noteId) {
        HashMap<String, String> mLoginAuthParams = new HashMap<>();

        NetBaseBean netBaseBean = new NetBaseBean<Boolean>();
        HashMap baseParam = (HashMap) netBaseBean.getBaseParam();

        baseParam.put("NoteId", noteId + "");

        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);

        baseParam.put("sign", sign);

        addDisposable(mApiService.deleteNote("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), baseParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                // position was never sent; it is held in the closure and returned with the result
                // so the view can update that row.
                baseView.onDeleteSuccess(position, (boolean) t);
            }
        });
    }
}
