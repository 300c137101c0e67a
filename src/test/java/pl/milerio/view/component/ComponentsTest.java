/*
 * Inflates the example components layout into a SelectCoursesActivity and drives each component
 * directly. The tests cover the category view's switch between a goal-done state and a standard
 * state, its audio player and the release of a replaced player, the select-courses banner hiding
 * at zero and starting SelectCoursesActivity, and the learning progress view filling its fields.
 * The @Before method gives each test a fresh activity.
 */
package pl.milerio.view.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import pl.milerio.AppTestCase;
import pl.milerio.R;
import pl.milerio.view.course.professional.selectcourses.SelectCoursesActivity;

/**
 * The components as the README's example layout inflates them.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    private SelectCoursesActivity activity;

    @Before
    public void inflateExample() {
        // setup() takes the activity through create, start and resume. setContentView then swaps
        // in the example layout, so that findViewById below finds the components.
        activity = Robolectric.buildActivity(SelectCoursesActivity.class).setup().get();
        activity.setContentView(R.layout.example_components);
        AppTestCase.settle(() -> true);
    }

    @Test
    public void categoryViewSwitchesBetweenGoalDoneAndStandard() {
        CategoryView category = activity.findViewById(R.id.category_colours);
        assertEquals("Colours", category.getTvTitle().getText().toString());
        assertEquals(12, category.getCount());

        category.updateState(0, true);
        AppTestCase.settle(() -> true);
        // isShown is true only when the view and every ancestor are visible and attached, so these
        // checks also catch a group that is hidden through its parent.
        assertTrue(category.groupDone.isShown());
        assertTrue(category.ivConfetti.isShown());
        assertFalse(category.groupStandard.isShown());
        assertEquals(activity.getString(R.string.courses_goal_achieved), category.getTvTitle().getText().toString());
        assertFalse(category.isAudioEnabled());

        // Returning to count 5 with false must restore the layout's title and turn audio back on,
        // so the switch works in both directions on the same view.
        category.updateState(5, false);
        AppTestCase.settle(() -> true);
        assertTrue(category.groupStandard.isShown());
        assertFalse(category.ivCheck.isShown());
        assertEquals("Colours", category.getTvTitle().getText().toString());
        assertEquals(5, category.getCount());
        assertTrue(category.isAudioEnabled());
    }

    @Test
    public void categoryAudioPlaysAndAReplacedPlayerIsReleased() {
        Uri audio = Uri.parse("file:///audio/colours.mp3");
        // Robolectric's ShadowMediaPlayer only plays sources registered this way. Here the file
        // URI is registered with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created from this point on, so players.get(0) is the first
        // player made after the listener is set.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        CategoryView category = activity.findViewById(R.id.category_colours);
        category.updateState(5, false);
        // The standard state comes first, because in the previous test count 5 with false leaves
        // audio enabled.
        category.setPlayerManager(new PlayerManager(activity, audio));

        AppTestCase.click(category.getTapTargetSoundView());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // Attaching a second manager has to free the first player. After release() the shadow
        // reports END, and that is the state this assertion checks.
        category.setPlayerManager(new PlayerManager(activity, audio));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void selectCoursesBannerHidesAtZeroAndOpensSelectCourses() {
        SelectCoursesBanner banner = activity.findViewById(R.id.select_courses_banner);
        // Visibility is read from the inner llSelectCourses layout, both for the hidden case at 0
        // and for the shown case at 3.
        banner.setCountOrHide(0);
        assertEquals(View.GONE, banner.llSelectCourses.getVisibility());
        banner.setCountOrHide(3);
        assertEquals(View.VISIBLE, banner.llSelectCourses.getVisibility());
        assertEquals("3 days left to choose", banner.tvCourseToSelectCount.getText().toString());

        AppTestCase.click(banner.findViewById(R.id.btn_select_course));
        // Robolectric does not really start the activity. getNextStartedActivity returns the
        // intent that the click queued, and that intent's component is the class name compared
        // here.
        assertEquals(SelectCoursesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void learningProgressViewBindsItsViews() {
        LearningProgressView progress = activity.findViewById(R.id.learning_progress);
        // Checks only that these fields are filled in once the layout is inflated.
        assertNotNull(progress.cvLock);
        assertNotNull(progress.colorYellow);
    }
}
