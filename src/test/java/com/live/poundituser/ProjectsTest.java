/*
 * Drives the projects tab of the home screen and the screens it opens: the actions sheet, the
 * project manager, estimates, the vendor profile and reviews. Tests sign in, open the tab, find
 * the view pager's page fragments by type, and wait for each list to reach an exact row count
 * before reading it. Where a screen does not show the outcome, such as which proposals remain,
 * which are bookmarked or whether a badge counter was cleared, the test asks the local server over
 * HTTP with the session's token. Before each test the land-to-project id is reset so no test opens
 * on a project left from another.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.newActivities.ProjectManagerActivity;
import com.live.poundituser.newActivities.RatingListActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.homescreen.actionbottomsheet.CallingActiveMenuFragment;
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.VendorProfileEstimateDetailActivity;
import com.live.poundituser.newFragment.ActiveFragment;
import com.live.poundituser.newFragment.ArchievedFragment;
import com.live.poundituser.newFragment.FinishedFragment;
import com.live.poundituser.newFragment.ProjectsFragment;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My projects, the actions sheet, the project manager, estimates, the vendor's profile and reviews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectsTest extends AppTestSupport {

  @Before
  public void noProjectToLandOn() {
    // The value sits on ProjectsFragment's companion, shared by every test in the same JVM, so it
    // is reset to -1 before each one.
    ProjectsFragment.Companion.setLandToThisProjectId(-1);
  }

  private static View page(HomeScreenActivity home, Class<? extends Fragment> type) {
    // The first page fragment that is an instance of the type wins; if none is, the test fails
    // with an AssertionError naming the type.
    for (Fragment f : projectPages(home)) {
      if (type.isInstance(f)) return f.requireView();
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  private static RecyclerView rows(View root, int listId, int count) throws Exception {
    RecyclerView list = root.findViewById(listId);
    // The adapter must report count items and exactly that many rows must be laid out, so a list
    // still holding old rows, or showing only part of its items, does not pass.
    waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
        && list.getChildCount() == count);
    return list;
  }

  /** A call to the server replacement with the app's stored token, for what the screens do not show. */
  private JsonObject post(String path, String json) throws Exception {
    // Targets the loopback address on the port the test server reports; path is given without a
    // leading slash.
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    // Sends the token that sign-in stored in AppSession, so the server answers for the same user
    // the screens show.
    c.setRequestProperty("Authorization", new AppSession(RuntimeEnvironment.getApplication()).getAuthToken());
    // The body is written and its stream closed before the response is read; getInputStream throws
    // an IOException on an error status, which fails the test.
    try (OutputStream os = c.getOutputStream()) {
      os.write(json.getBytes(StandardCharsets.UTF_8));
    }
    try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      // The response must be a JSON object; callers take its data array.
      return JsonParser.parseReader(in).getAsJsonObject();
    }
  }

  private HomeScreenActivity projectsTab() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    openTab(home, R.id.tabProjects);
    return home;
  }

  private ProjectManagerActivity openProject(HomeScreenActivity home) throws Exception {
    // Clicks the only active project row and expects ProjectManagerActivity to start.
    rows(page(home, ActiveFragment.class), R.id.rvActiveProjects, 1).getChildAt(0).performClick();
    return follow(home, ProjectManagerActivity.class);
  }

  @Test
  public void activeTabListsTheProjectAndFinishedTabSaysItIsEmpty() throws Exception {
    HomeScreenActivity home = projectsTab();
    View row = rows(page(home, ActiveFragment.class), R.id.rvActiveProjects, 1).getChildAt(0);
    assertEquals("Bathroom leak", text(row, R.id.tvProjectTitle));
    assertEquals("Plumbing", text(row, R.id.tvServiceTitle));
    // The new project shows as New, with its notification dot visible.
    assertEquals("New", text(row, R.id.tvStatus));
    assertEquals(View.VISIBLE, row.findViewById(R.id.llNotificationDot).getVisibility());
    View finished = page(home, FinishedFragment.class);
    // Finished has no projects, so the wait is for its empty message rather than for rows.
    waitFor("the empty message", () -> finished.findViewById(R.id.tvNoProjectFound).getVisibility() == View.VISIBLE);
    assertEquals("No Projects Listed in Finished Projects Page", text(finished, R.id.tvNoProjectFound));
    screenshot(home, "20-projects");
  }

  @Test
  public void cancellingANewRequestMovesItToTheCanceledTab() throws Exception {
    HomeScreenActivity home = projectsTab();
    View active = page(home, ActiveFragment.class);
    // The row's side menu opens a bottom sheet; idling lets it be added so it can be found by its
    // tag.
    rows(active, R.id.rvActiveProjects, 1).getChildAt(0).findViewById(R.id.sideMenu).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    CallingActiveMenuFragment sheet =
        (CallingActiveMenuFragment) home.getSupportFragmentManager().findFragmentByTag("CallingBottomSheetFragment");
    // A new request (status "0") can be cancelled or deleted, not archived.
    assertEquals(View.GONE, sheet.requireView().findViewById(R.id.llArchive).getVisibility());
    sheet.requireView().findViewById(R.id.llCancelRequest).performClick();
    // Cancelling must empty the Active list; the empty message is waited for and a child count of
    // 0 confirms no row stayed behind.
    waitFor("the emptied active list", () -> active.findViewById(R.id.tvNoProjectFound).getVisibility() == View.VISIBLE);
    assertEquals(0, ((RecyclerView) active.findViewById(R.id.rvActiveProjects)).getChildCount());
    ((ViewPager) home.findViewById(R.id.projectViewPager)).setCurrentItem(2);
    // Page index 2 holds the canceled projects, in ArchievedFragment; idling lets it lay out
    // before its rows are read.
    shadowOf(Looper.getMainLooper()).idle();
    // Two canceled rows: the request just cancelled first, then one that was already canceled.
    RecyclerView canceled = rows(page(home, ArchievedFragment.class), R.id.rvArchivedProjects, 2);
    assertEquals("Bathroom leak", text(canceled.getChildAt(0), R.id.tvProjectTitle));
    assertEquals("Cancelled", text(canceled.getChildAt(0), R.id.tvStatus));
    assertEquals("Wedding photos", text(canceled.getChildAt(1), R.id.tvProjectTitle));
  }

  @Test
  public void projectManagerShowsTheRequestsQuestionsAndAnswers() throws Exception {
    ProjectManagerActivity manager = openProject(projectsTab());
    // getRootView climbs from the list to the window root, so header fields outside the list can
    // be read from the same view.
    View project = manager.findViewById(R.id.rvQuestionAnswerList).getRootView();
    RecyclerView qa = rows(project, R.id.rvQuestionAnswerList, 4);
    assertEquals("Bathroom leak", text(project, R.id.txtProjectName));
    assertEquals("Plumbing", text(project, R.id.txtcategoryName));
    // Question text carries its 1-based number, so the second row starts with 2.
    assertEquals("2.Where is the plumbing work needed?", text(qa.getChildAt(1), R.id.txtQuestion));
    assertEquals("Home", text(qa.getChildAt(1), R.id.txtAnswer));
    // A multiple-choice answer joins its chosen options with a newline.
    assertEquals("Price\nQuality", text(qa.getChildAt(2), R.id.txtAnswer));
    assertEquals("Water drips under the basin", text(qa.getChildAt(3), R.id.txtAnswer));
    screenshot(manager, "22-project-manager");
  }

  @Test
  public void estimatesListTheTwoVendorsAndDeleteRemovesOne() throws Exception {
    ProjectManagerActivity manager = openProject(projectsTab());
    // The estimates list lives inside a pager page, so it is searched from the window's decor
    // view.
    RecyclerView estimates = rows(manager.getWindow().getDecorView(), R.id.recyclerviewProposals, 2);
    assertEquals("Blue Pipe Plumbing", text(estimates.getChildAt(0), R.id.txtBuisnessname));
    // The cost shows three decimals here, while the vendor profile later shows the same cost as
    // 45.5.
    assertEquals("45.500", text(estimates.getChildAt(0), R.id.tvEstimateCost));
    assertEquals("( 2 Reviews )", text(estimates.getChildAt(0), R.id.tvReviews));
    assertEquals("Quick Fix Services", text(estimates.getChildAt(1), R.id.txtBuisnessname));
    ((ViewPager) manager.findViewById(R.id.projectManagerViewPager)).setCurrentItem(1);
    shadowOf(Looper.getMainLooper()).idle();
    screenshot(manager, "23-estimates");
    // The delete layer shows only once the row is swiped.
    ViewGroup swipe = (ViewGroup) estimates.getChildAt(1);
    // Child 0 of the swipe row is the delete layer beneath the card, hidden until a swipe.
    assertEquals(View.INVISIBLE, swipe.getChildAt(0).getVisibility());
    // A touch down at x 300 followed 10 ms later by a move to x 100 drags the row 200 pixels left,
    // which must reveal the delete layer.
    swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
    swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
    assertEquals(View.VISIBLE, swipe.getChildAt(0).getVisibility());
    estimates.getChildAt(1).findViewById(R.id.btn_delete).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Delete asks for confirmation; tvYes on the latest dialog confirms it.
    latestMessageDialog().findViewById(R.id.tvYes).performClick();
    // Waits for the list to shrink to one row; the estimates variable still refers to the same
    // RecyclerView, so its new first child is read.
    rows(manager.getWindow().getDecorView(), R.id.recyclerviewProposals, 1);
    assertEquals("Blue Pipe Plumbing", text(estimates.getChildAt(0), R.id.txtBuisnessname));
    // The server must now list only proposal 31 for project 11 with action_type 1.
    JsonArray left = post("user/project/proposals", "{\"action_type\":1,\"project_id\":11}").getAsJsonArray("data");
    assertEquals(1, left.size());
    assertEquals(31, left.get(0).getAsJsonObject().get("vendorProposalId").getAsInt());
  }

  @Test
  public void openingTheEstimatesTabClearsItsBadgeOnTheServer() throws Exception {
    ProjectManagerActivity manager = openProject(projectsTab());
    // The project must start with a nonzero estimate count, or seeing it at 0 later would prove
    // nothing.
    assertTrue(manager.getMProjectDetail().getEstimateCount() > 0);
    ((ViewPager) manager.findViewById(R.id.projectManagerViewPager)).setCurrentItem(1);
    // The request log must contain the seen-counter path before the server's project list is read
    // back, where every estimateCount must be 0.
    waitFor("the seen counter", () -> server.requests().contains("project/notification/seen/counter"));
    for (JsonElement p : post("user/project/page/list", "{\"project_page_type\":1}").getAsJsonArray("data")) {
      assertEquals(0, p.getAsJsonObject().get("estimateCount").getAsInt());
    }
  }

  @Test
  public void vendorProfileOpensItsBookmarkPersistsAndReviewsList() throws Exception {
    ProjectManagerActivity manager = openProject(projectsTab());
    RecyclerView estimates = rows(manager.getWindow().getDecorView(), R.id.recyclerviewProposals, 2);
    // Tapping the first estimate's card opens the vendor profile for that proposal.
    estimates.getChildAt(0).findViewById(R.id.proposal_card_view).performClick();
    VendorProfileEstimateDetailActivity vendor = follow(manager, VendorProfileEstimateDetailActivity.class);
    // The profile fills in after loading, so the wait is on the business name before anything else
    // is checked.
    waitFor("the profile", () -> "Blue Pipe Plumbing".equals(text(vendor.getWindow().getDecorView(), R.id.txtBuisnessname)));
    assertEquals("45.5", text(vendor.getWindow().getDecorView(), R.id.tvEstimateCost));
    rows(vendor.getWindow().getDecorView(), R.id.rvVendorQuestionAnswerList, 2);
    screenshot(vendor, "24-vendor-profile");
    vendor.findViewById(R.id.ivBookMark).performClick();
    // The bookmark is confirmed first on the activity's proposal item, whose flag turns to 1, then
    // on the server, where action_type 3 must list proposal 31 alone.
    waitFor("the bookmark", () -> vendor.mProposalItem.isMarkFavourite() == 1);
    JsonArray favourites = post("user/project/proposals", "{\"action_type\":3,\"project_id\":11}").getAsJsonArray("data");
    assertEquals(1, favourites.size());
    assertEquals(31, favourites.get(0).getAsJsonObject().get("vendorProposalId").getAsInt());

    // The reviews count opens the review list, whose title carries the count, 2.
    vendor.findViewById(R.id.tvReviews).performClick();
    RatingListActivity reviews = follow(vendor, RatingListActivity.class);
    RecyclerView list = rows(reviews.getWindow().getDecorView(), R.id.rvRating, 2);
    assertEquals("Reviews(2)", text(reviews.getWindow().getDecorView(), R.id.txtTitle));
    assertEquals("Huda K.", text(list.getChildAt(0), R.id.tvName));
    assertEquals("Fast and tidy work.", text(list.getChildAt(0), R.id.tvReview));
    screenshot(reviews, "25-reviews");
  }
}
