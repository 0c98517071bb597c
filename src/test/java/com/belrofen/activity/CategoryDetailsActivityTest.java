/*
 * Robolectric tests of CategoryDetailsActivity against a MockWebServer. start serves seventeen
 * items and opens the screen, and row scrolls a position into view and returns its view. The tests
 * cover the list content, opening a link, zooming an image and searching.
 */
package com.belrofen.activity;

import static com.belrofen.Backend.idleUntil;
import static com.belrofen.Backend.serve;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.R;

import org.junit.Before;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailsActivityTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    private CategoryDetailsActivity activity;
    private RecyclerView list;

    /** Opens Action, whose 17 items are titled Movie 0 to Movie 16. */
    @Before
    public void start() throws Exception {
        // Each image address points at this server as 0.png, 1.png and so on, and Backend answers
        // all of them with its one PNG.
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 17; i++) {
            items.append(i == 0 ? "" : ",").append(String.format("{\"title\":\"Movie %d\",\"description\":\"About %d\",\"IMDBRating\":\"7.%d\","
                    + "\"imageUrl\":\"%s\",\"link\":\"https://example.com/%d\"}", i, i, i, server.url(i + ".png"), i));
        }
        serve(server, "{\"status\":1,\"categoryItem\":[" + items + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailsActivity.class).putExtra("category", "Action");
        activity = Robolectric.buildActivity(CategoryDetailsActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rvCategoryDetails);
        // The reply is delivered through the main looper, so rows appear only after idling.
        idleUntil(() -> list.getChildCount() > 0);
    }

    private View row(int position) throws Exception {
        // RecyclerView binds only rows near the screen, so scrolling and then idling until the
        // holder exists makes any position reachable.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheItemsOfTheCategoryWithAnAdRowAt16() throws Exception {
        // The first recorded request is the item list, with the category passed as a query
        // parameter.
        assertEquals("/category_details?category=Action", server.takeRequest().getPath());
        assertEquals("Action", activity.getSupportActionBar().getTitle());
        View row = row(1);
        assertEquals("Movie 1", text(row, R.id.tvCategoryTitle));
        assertEquals("About 1", text(row, R.id.tvCategorydesc));
        assertEquals("7.1", text(row, R.id.tvIMDB));
        // Glide loads asynchronously, so this waits until the PNG has been set on the view.
        idleUntil(() -> ((ImageView) row.findViewById(R.id.ivMovie)).getDrawable() != null);
        assertNotNull(row(8).findViewById(R.id.tvCategoryTitle));
        // The 17 items fill 18 positions: position 16 has no title view, and item 16 moves to
        // position 17.
        assertNull(row(16).findViewById(R.id.tvCategoryTitle));
        assertEquals("Movie 16", text(row(17), R.id.tvCategoryTitle));
    }

    @Test
    public void watchOpensTheLink() throws Exception {
        row(2).findViewById(R.id.tvWatch).performClick();
        // Robolectric records the started intent instead of opening a browser.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/2", intent.getDataString());
    }

    @Test
    public void tappingTheImageZoomsIt() throws Exception {
        row(0).findViewById(R.id.ivMovie).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // setContentView places the image view as the first child of the dialog's content frame.
        ImageView zoom = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        idleUntil(() -> dialog.isShowing() && zoom.getDrawable() != null);
    }

    @Test
    public void searchNarrowsTheListAndClearingShowsAll() {
        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("MOVIE 1");
        // setText calls afterTextChanged at once. The lowercased "movie 1" matches Movie 1 and
        // Movie 10 to 16, which is eight items with no extra row.
        assertEquals(8, list.getAdapter().getItemCount());
        search.setText("");
        // Clearing the field matches all 17 items, and the extra row brings the count back to 18.
        assertEquals(18, list.getAdapter().getItemCount());
    }
}
