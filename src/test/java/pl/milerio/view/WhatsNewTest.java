/*
 * Checks that the what's-new screen, opened with its intent, lists each version as a header row
 * with its date followed by that version's news rows, and that the first header hides its
 * separator while the second shows it.
 */
package pl.milerio.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.milerio.AppTestCase;
import pl.milerio.R;
import pl.milerio.view.whats_new.WhatsNewActivity;

public class WhatsNewTest extends AppTestCase {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the row has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachVersionWithItsDateThenItsTexts() {
        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class,
                new WhatsNewActivity.WhatsNewIntent(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvWhatsNew);
        // RecyclerView only creates children for rows it lays out, so the getChildAt indexes below
        // depend on this condition holding: an adapter is set and all 8 rows are attached at once.
        settle(() -> list.getAdapter() != null && list.getChildCount() == 8);

        assertEquals("What's new", activity.getTitle().toString());
        assertEquals(8, list.getAdapter().getItemCount());
        // Row 0 heads 5.0.73 and row 4 heads 5.0.72, so rows 1 to 3 hold the first version's news
        // and rows 5 to 7 the second's.
        View first = list.getChildAt(0);
        assertEquals("5.0.73", text(first, R.id.tvVersion));
        assertEquals("2025-12-06", text(first, R.id.tvDate));
        assertEquals(View.GONE, first.findViewById(R.id.vSeparator).getVisibility());
        assertEquals("Faster lessons", text(list.getChildAt(2), R.id.tvNews));
        View second = list.getChildAt(4);
        assertEquals("5.0.72", text(second, R.id.tvVersion));
        assertEquals("2025-11-01", text(second, R.id.tvDate));
        assertEquals(View.VISIBLE, second.findViewById(R.id.vSeparator).getVisibility());
        assertEquals("Smaller downloads", text(list.getChildAt(7), R.id.tvNews));
    }
}
