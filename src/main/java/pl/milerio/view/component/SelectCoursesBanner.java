/*
 * A banner that inflates R.layout.banner_select_course into itself and sets a transparent
 * background. Its button opens SelectCoursesActivity through that activity's intent.
 * setCountOrHide shows the select-course row with a count, or hides it when the count is zero.
 */
package pl.milerio.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.milerio.R;
import pl.milerio.view.course.professional.selectcourses.SelectCoursesActivity;

public class SelectCoursesBanner extends RelativeLayout {

    @BindView(R.id.ll_select_course) LinearLayout llSelectCourses;
    @BindView(R.id.tv_course_to_select_count) TextView tvCourseToSelectCount;

    public SelectCoursesBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.banner_select_course, this, true));
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    @OnClick(R.id.btn_select_course)
    public void onSelectCourseClick() {
        // The intent is started from the view's own context.
        getContext().startActivity(new SelectCoursesActivity.SelectCoursesIntent(getContext()));
    }

    /**
     * Only exactly 0 hides the row. For 3 the row shows and days_left is resolved for quantity 3,
     * with 3 also passed as the format argument.
     */
    public void setCountOrHide(int count) {
        if (count == 0) {
            llSelectCourses.setVisibility(GONE);
        } else {
            llSelectCourses.setVisibility(VISIBLE);
            tvCourseToSelectCount.setText(getResources().getQuantityString(R.plurals.days_left, count, count));
        }
    }
}
