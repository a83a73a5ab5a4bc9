/*
 * Fills the course detail page from a CourseDetailBean: name, lesson count, validity text,
 * description, teacher cards and bullet lists of books and materials. The fragment makes no
 * requests, and all data arrives through setCourseDetailBeanData. Only the four text fields are
 * null-checked; the teacher, book and material containers are used directly. Views are appended to
 * the containers without removing existing ones, so each call adds to what is shown.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.BooksBean;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.MaterialsBean;
import com.cyrevo.network_mvp.childmvp.model.TeacherListBean;

import java.util.List;

public class CourseDetailFragment extends BaseFragment {

    @BindView(R.id.tv_coursenum)
    TextView tv_coursenum;
    @BindView(R.id.tv_usedate)
    TextView tv_usedate;
    @BindView(R.id.tv_coursename)
    TextView tv_coursename;
    @BindView(R.id.tv_course_describe)
    TextView tv_course_describe;
    @BindView(R.id.container_teacher)
    LinearLayout container_teacher;
    @BindView(R.id.frame_teacher)
    LinearLayout frame_teacher;
    @BindView(R.id.tv_no_books)
    TextView tv_no_books;
    @BindView(R.id.ll_books)
    LinearLayout ll_books;

    @BindView(R.id.tv_no_materials)
    TextView tv_no_materials;
    @BindView(R.id.ll_materials)
    LinearLayout ll_materials;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public void initView(View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.tv_coursenum);
    }

    @Override
    protected void loadData() {
    }

    /**
     * 设置课程详情数据
     *
     * @param courseDetailBean
     */
    public void setCourseDetailBeanData(CourseDetailBean courseDetailBean) {
        if (tv_coursename != null)
            tv_coursename.setText(courseDetailBean.getPackageName());
        // A count of 12, for example, shows as "12课时".
        if (tv_coursenum != null)
            tv_coursenum.setText(courseDetailBean.getLessonCount() + "课时");
        // A logged-in buyer sees the service date; everyone else sees the bean's info text.
        if (UserSPF.getInstance().isLogin() && courseDetailBean.isPurchased()) {//登录了，购买了课程
            if (tv_usedate != null)
                tv_usedate.setText("有效期：" + courseDetailBean.getServiceDate());
        } else {
            if (tv_usedate != null)
                tv_usedate.setText("有效期：" + courseDetailBean.getInfo());
        }
        if (tv_course_describe != null)
            tv_course_describe.setText(courseDetailBean.getDescription());
        //讲师介绍容器
        List<TeacherListBean> teacherListBeans = courseDetailBean.getTeacherList();
        // A null teacher list hides the whole teacher frame, while an empty list leaves it visible
        // with no cards.
        if (teacherListBeans != null) {
            for (int i = 0; i < teacherListBeans.size(); i++) {
                TeacherListBean bean = teacherListBeans.get(i);
                // The container is passed only for layout params (attachToRoot false), and addView
                // below attaches the card.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_teacher_introduce, container_teacher, false);
                ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
                TextView tv_teachers_name = (TextView) view.findViewById(R.id.tv_teachers_name);
                TextView tv_teachers_introduce = (TextView) view.findViewById(R.id.tv_teachers_introduce);
                // teacher_default_head is given for both drawable arguments, so a missing or
                // failed image shows the default head.
                GlideUtils.display(getActivity(), bean.getSmallPic(), iv_head, R.drawable.teacher_default_head, R.drawable.teacher_default_head);
                tv_teachers_name.setText(bean.getTeacherName());
                tv_teachers_introduce.setText(bean.getDescription());
                container_teacher.addView(view);
            }
        } else {
            frame_teacher.setVisibility(View.GONE);
        }
        // A null or empty book list shows the "no books" placeholder instead.
        if (courseDetailBean.getBooks() != null && courseDetailBean.getBooks().size() != 0) {
            tv_no_books.setVisibility(View.GONE);
            List<BooksBean> booksBeanList = courseDetailBean.getBooks();
            for (int i = 0; i < booksBeanList.size(); i++) {
                TextView textView = newTextView(booksBeanList.get(i).getName());
                // newTextView returns null when the fragment is detached, and those items are
                // skipped.
                if (textView != null)
                    ll_books.addView(textView);
            }
        } else {
            tv_no_books.setVisibility(View.VISIBLE);
        }
        if (courseDetailBean.getMaterials() != null && courseDetailBean.getMaterials().size() != 0) {
            tv_no_materials.setVisibility(View.GONE);
            List<MaterialsBean> materialsBeanList = courseDetailBean.getMaterials();
            for (int i = 0; i < materialsBeanList.size(); i++) {
                TextView textView = newTextView(materialsBeanList.get(i).getName());
                if (textView != null)
                    ll_materials.addView(textView);
            }
        } else {
            tv_no_materials.setVisibility(View.VISIBLE);
        }
    }

    private TextView newTextView(String s) {
        // Activity and resources are touched only while the fragment is added; otherwise null is
        // returned and the caller skips the item.
        if (isAdded()) {
            TextView textView = new TextView(getActivity());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(getResources().getColor(R.color.black_333333));
            textView.setPadding(0, 0, 0, (int) getActivity().getResources().getDimension(R.dimen.dim28));
            // dim1 is passed as both the extra spacing and the multiplier.
            textView.setLineSpacing(getActivity().getResources().getDimension(R.dimen.dim1), getActivity().getResources().getDimension(R.dimen.dim1));
            Drawable drawable = getResources().getDrawable(R.drawable.course_detail_dot);
            // setCompoundDrawables draws nothing without bounds, so the dot is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.dim18));
            textView.setText(s);
            return textView;
        } else {
            return null;
        }
    }
}
