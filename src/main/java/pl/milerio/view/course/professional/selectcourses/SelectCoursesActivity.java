/*
 * Screen that shows the shared fragment-container layout with a title and a back button; it adds
 * no fragment itself, and callers open it through SelectCoursesIntent, which targets this class.
 */
package pl.milerio.view.course.professional.selectcourses;

import android.content.Context;
import android.os.Bundle;

import resources.styleable.BaseActivity;
import resources.styleable.BaseIntentBuilder;

import pl.milerio.R;

public class SelectCoursesActivity extends BaseActivity {

    public static class SelectCoursesIntent extends BaseIntentBuilder {
        public SelectCoursesIntent(Context context) {
            super(context, SelectCoursesActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_boilerplate;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitle(R.string.select_courses_title);
        showBackButton(true);
    }
}
