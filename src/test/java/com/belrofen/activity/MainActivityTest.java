/*
 * Robolectric tests of MainActivity against a MockWebServer that serves two categories. They check
 * the loading dialog, the list and title, the banner container, opening a category, and the rating
 * prompt shown on back.
 */
package com.belrofen.activity;

import static com.belrofen.Backend.idleUntil;
import static com.belrofen.Backend.serve;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.R;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private RecyclerView list;

    /** Starts the screen on a reply with status and the categories Action and Drama. */
    private void start(int status) throws Exception {
        // Each call replaces the dispatcher, so a second start within one test serves the new
        // status.
        serve(server, "{\"status\":" + status + ",\"categoryA\":[{\"category\":\"Action\",\"imageUrl\":\"" + server.url("a.png")
                + "\"},{\"category\":\"Drama\",\"imageUrl\":\"" + server.url("d.png") + "\"}]}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.rvCategory);
        // Right after setup the latest dialog is the loading dialog, shown while the request is in
        // flight; the wait ends once it is dismissed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private View row(int position) throws Exception {
        // Waits until both rows are laid out; the position then indexes visible children, which
        // covers the whole list here.
        idleUntil(() -> list.getChildCount() == 2);
        return list.getChildAt(position);
    }

    @Test
    public void listsTheCategoriesOnlyOnStatusOne() throws Exception {
        start(0);
        // Status 0 leaves the list without any adapter.
        assertNull(list.getAdapter());
        start(1);
        assertEquals("Movies", activity.getSupportActionBar().getTitle());
        assertEquals("Drama", ((TextView) row(1).findViewById(R.id.tvCategoryName)).getText().toString());
        ImageView image = row(1).findViewById(R.id.ivCategory);
        idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void theBannerIsRemovedWhenItFailsToLoad() throws Exception {
        // Only create() runs. The banner container holds one child at first, then loses it once
        // the banner's load failure, posted to the main looper, has been handled.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        FrameLayout banner = activity.findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
        idleUntil(() -> banner.getChildCount() == 0);
    }

    @Test
    public void tappingACategoryOpensItsDetails() throws Exception {
        start(1);
        row(1).performClick();
        // peek leaves the intent queued, so getNextStartedActivity then returns that same intent.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Drama", intent.getStringExtra("category"));
    }

    @Test
    public void backAsksForARatingAndClosingItFinishes() throws Exception {
        start(1);
        // Back does not finish at once; it first shows the rating dialog.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate " + activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        // The neutral button both finishes the activity and starts a share chooser.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idleUntil(activity::isFinishing);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the intent it wraps in EXTRA_INTENT, which here is a share whose text
        // starts with a fixed line.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Watch Online Movies free\n"));
    }
}
