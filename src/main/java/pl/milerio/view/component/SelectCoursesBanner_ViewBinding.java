/*
 * Stores the banner's select-course row and count text by id, throwing when either is missing or
 * has another type. It routes clicks on the select-course button to onSelectCourseClick. unbind
 * clears the fields and the listener and may be called once.
 */
package pl.milerio.view.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.milerio.R;

public class SelectCoursesBanner_ViewBinding implements Unbinder {
  private SelectCoursesBanner target;

  /**
   * Held so unbind can remove the listener; the button itself has no field on the banner.
   */
  private View selectCourseView;

  @UiThread
  public SelectCoursesBanner_ViewBinding(SelectCoursesBanner target, View source) {
    this.target = target;

    View view;
    target.llSelectCourses = Utils.findRequiredViewAsType(source, R.id.ll_select_course, "field 'llSelectCourses'", LinearLayout.class);
    target.tvCourseToSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_course_to_select_count, "field 'tvCourseToSelectCount'", TextView.class);
    // The button is looked up only for its click handler, so the error text names the method
    // instead of a field.
    view = Utils.findRequiredView(source, R.id.btn_select_course, "method 'onSelectCourseClick'");
    selectCourseView = view;
    // Repeat clicks arriving before the debounce resets are dropped, avoiding two activity starts
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCourseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCoursesBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectCourses = null;
    target.tvCourseToSelectCount = null;

    // Detaching the listener releases the anonymous class's reference to the banner.
    selectCourseView.setOnClickListener(null);
    selectCourseView = null;
  }
}
