/*
 * Builds dashboard screens that nothing in the app launches, straight from intents after signing
 * in, then checks what their lists render and where their taps lead. Each test first reaches the
 * home screen, because the dashboard intent is made from the home activity and the other screens
 * rely on the session it leaves. Every list is read only after the rows helper has seen an adapter
 * and an exact child count, since rows arrive asynchronously. The second test chains screens: it
 * saves a proposal on the proposal screen and then expects a freshly built dashboard's saved tab
 * to list it, so the save has to complete before that dashboard is built.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.activity.ProposalActivity;
import com.live.poundituser.activity.RepliesActivity;
import com.live.poundituser.activity.RepliesOnProposalActivity;
import com.live.poundituser.activity.VendorsActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The old dashboard island, which nothing in the app starts: its category grid, vendors, replies and saved proposals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldDashboardTest extends AppTestSupport {

  /**
   * setup() takes the activity through create, start and resume, so its views exist by the time
   * the caller looks them up; isNotification is passed as false.
   */
  private static DashboardActivity dashboard(HomeScreenActivity home) {
    return Robolectric.buildActivity(DashboardActivity.class,
        new Intent(home, DashboardActivity.class).putExtra("isNotification", false)).setup().get();
  }

  /** The rows of a list, once it shows count of them. */
  private static RecyclerView rows(View list, int count) throws Exception {
    // The cast assumes the passed view is a RecyclerView; any other view fails here with a
    // ClassCastException instead of timing out in the wait.
    RecyclerView rows = (RecyclerView) list;
    // The child count must equal count exactly, so a list that lays out more or fewer rows, for
    // example six categories where five are expected, never satisfies the wait.
    waitFor(count + " rows", () -> rows.getAdapter() != null && rows.getChildCount() == count);
    return rows;
  }

  @Test
  public void dashboardGridNamesTheFiveCategoriesAndATapOpensTheNewRequest() throws Exception {
    DashboardActivity dashboard = dashboard(reachHome("sara@example.com", "secret123"));
    RecyclerView grid = rows(dashboard.findViewById(R.id.recyclerViewCategory), 5);
    // For each of the five cells, getGlobalVisibleRect must succeed and the visible height must
    // equal the full height, so a cell clipped by the 640dp-tall window fails; the name text must
    // also have a nonzero width.
    for (int i = 0; i < 5; i++) {
      Rect shown = new Rect();
      assertTrue(grid.getChildAt(i).getGlobalVisibleRect(shown) && shown.height() == grid.getChildAt(i).getHeight());
      assertTrue(grid.getChildAt(i).findViewById(R.id.txt_category_name).getWidth() > 0);
    }
    // Index 1 is the second cell; the tap below on that cell must carry category_id 2 into the
    // question flow.
    assertEquals("Website Development", text(grid.getChildAt(1), R.id.txt_category_name));
    screenshot(dashboard, "40-old-dashboard");
    grid.getChildAt(1).findViewById(R.id.category_layout).performClick();
    // The project-name sheet is read through HomeScreenActivity's static field even though the tap
    // was on the dashboard, so the wait checks both that the field is set and that the sheet is
    // showing.
    waitFor("the project-name sheet", () -> HomeScreenActivity.sheet != null && HomeScreenActivity.sheet.isShowing());
    ((TextView) HomeScreenActivity.sheet.findViewById(R.id.edtProjectName)).setText("Shop site");
    HomeScreenActivity.sheet.findViewById(R.id.buttonCreateProject).performClick();
    // getIntExtra defaults to 0 here, so a missing category_id fails rather than matching 2.
    assertEquals(2, follow(dashboard, QuestionFlowMainActivity.class).getIntent().getIntExtra("category_id", 0));
  }

  @Test
  public void repliesShowTheVendorsEstimatesAndASavedOneIsListedInSaved() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    // Built with no extras, it relies on the session left by reachHome above.
    RepliesActivity replies = Robolectric.buildActivity(RepliesActivity.class).setup().get();
    // The replies list nests lists: one outer row, whose subject list holds one request row, whose
    // own list holds that request's offers.
    View request = rows(rows(replies.findViewById(R.id.replies_recycler_view), 1).getChildAt(0)
        .findViewById(R.id.subject_title_recycler_view), 1).getChildAt(0);
    assertEquals("Bathroom leak", text(request, R.id.txt_proposal_title));
    assertEquals("Expired", text(request, R.id.txtExpired));
    RecyclerView offers = rows(request.findViewById(R.id.saved_proposal_recycler_view), 2);
    assertEquals("Quick Fix Services", text(offers.getChildAt(1), R.id.company_title_txt));
    screenshot(replies, "41-old-replies");
    offers.getChildAt(0).findViewById(R.id.proposal_card_view).performClick();
    RepliesOnProposalActivity offer = follow(replies, RepliesOnProposalActivity.class);
    assertEquals("Blue Pipe Plumbing", ((TextView) offer.findViewById(R.id.txt_company_name)).getText().toString());
    // The portfolio label is waited for rather than asserted at once, since it may become visible
    // only after setup returns.
    waitFor("the portfolio", () -> offer.findViewById(R.id.txtPortfolio).getVisibility() == View.VISIBLE);
    // A rated reply opens the proposal screen with these same extras.
    ProposalActivity proposal = Robolectric.buildActivity(ProposalActivity.class,
        new Intent(offer.getIntent()).setClass(offer, ProposalActivity.class)).setup().get();
    // The save counts as done once the save button is gone; only then is the dashboard built, so
    // its saved list is fetched after the save.
    proposal.findViewById(R.id.txtSave).performClick();
    waitFor("the saved proposal", () -> proposal.findViewById(R.id.txtSave).getVisibility() == View.GONE);
    DashboardActivity dashboard = dashboard(home);
    dashboard.findViewById(R.id.layout_saved_proposal).performClick();
    // Idling the main looper lets whatever the saved-proposal tap posted run before its list is
    // looked up.
    shadowOf(Looper.getMainLooper()).idle();
    // Same nesting as the replies screen: one outer row, one subject row, then the saved offer
    // list with a single entry.
    View saved = rows(rows(dashboard.findViewById(R.id.category_recycler_view), 1).getChildAt(0)
        .findViewById(R.id.subject_title_recycler_view), 1).getChildAt(0);
    assertEquals("Blue Pipe Plumbing",
        text(rows(saved.findViewById(R.id.saved_proposal_recycler_view), 1).getChildAt(0), R.id.company_title_txt));
    screenshot(dashboard, "42-old-saved-proposals");
  }

  @Test
  public void theVendorsMenuListsACategorysVendorsUnderItsHeadingInEitherLanguage() throws Exception {
    DashboardActivity dashboard = dashboard(reachHome("sara@example.com", "secret123"));
    // Idling lets the vendors fragment be placed into frame_container before its grid is searched.
    dashboard.findViewById(R.id.layout_vendors).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The vendors grid is the fragment on top, over the first one.
    rows(dashboard.findViewById(R.id.frame_container).findViewById(R.id.recyclerViewCategory), 5).getChildAt(0)
        .findViewById(R.id.category_layout).performClick();
    screenshot(dashboard, "43-old-vendors-categories");
    // Tapping the first vendors category must start VendorsActivity, whose two-company list is
    // checked by its first row.
    VendorsActivity vendors = follow(dashboard, VendorsActivity.class);
    assertEquals("Blue Pipe Plumbing", text(rows(vendors.findViewById(R.id.recycler_view_company_name), 2).getChildAt(0), R.id.txtCompanyName));
    assertEquals("Vendors", text(vendors, R.id.txt_title));
    // The language tap is made on the dashboard, and a new VendorsActivity built from the same
    // intent must then show the Arabic heading, so the choice has to outlast the dashboard's
    // click.
    dashboard.findViewById(R.id.txt_ar_lang).performClick();
    VendorsActivity arabic = Robolectric.buildActivity(VendorsActivity.class, vendors.getIntent()).setup().get();
    assertEquals("مزودو الخدمات", text(arabic, R.id.txt_title));
  }
}
