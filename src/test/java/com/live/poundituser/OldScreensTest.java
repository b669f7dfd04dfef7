/*
 * Drives three screens by building their activities directly, as Android would from an intent,
 * after reachHome has stored a seeded user's session from the stub server. The tracker test
 * answers its opening question, marks the first road-map step done and follows a step's request to
 * its sub-categories. The rating test rates a vendor and reopens the screen, and the wizard test
 * answers four questions and submits. Assertions read the screens' views and, for the tracker, the
 * stub server's request log; expected messages come from the app's loaded labels rather than
 * literals.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.RatingCompanyActivity;
import com.live.poundituser.activity.RepliesActivity;
import com.live.poundituser.activity.SubCategoryActivity;
import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.questions.activity.QuestionsActivity;
import com.live.poundituser.questions.activity.QuestionsSummaryActivity;
import com.live.poundituser.questions.activity.ThankYouActivity;
import com.live.poundituser.tracker.activity.TrackerActivity;
import com.live.poundituser.tracker.activity.TrackerQuestionActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The old screens nothing in the app starts, started as Android would: the road-map tracker, rating a request's vendor, the old request wizard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldScreensTest extends AppTestSupport {

  /**
   * The label set held by the application singleton, so toasts and messages are compared with the
   * same texts the screens draw.
   */
  private static GetLabelListResponse.DataBean labels() {
    return MyApplication.getInstance().getGetLabelResponse();
  }

  /** The road map's categories shown, the highlighted (next pending) one in brackets. */
  private static List<String> roadMap(TrackerActivity tracker) {
    RecyclerView list = tracker.findViewById(R.id.trackerRecyclerView);
    List<String> rows = new ArrayList<>();
    // Counts only rows attached to the list, so a row scrolled out of view is not read.
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      boolean next = row.findViewById(R.id.selected_tracker_category_layout).getVisibility() == View.VISIBLE;
      // Rows alternate sides: an even position shows its name in the left text view and an odd one
      // in the right, e.g. row 0 left, row 1 right, row 2 left.
      String name = ((TextView) row.findViewById(i % 2 == 0 ? R.id.txt_category_name_left : R.id.txt_category_name_right)).getText().toString();
      rows.add(next ? "[" + name + "]" : name);
    }
    return rows;
  }

  @Test
  public void trackerAsksItsQuestionThenMarksARoadMapStepDone() throws Exception {
    // The first category is opened before the tracker, so its sub-category row is still there to
    // tap at the end.
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    RecyclerView homeSubs = openFirstCategory(home);
    // Built with no intent extras; the tracker then starts the question screen by itself, which
    // follow waits for.
    TrackerActivity tracker = Robolectric.buildActivity(TrackerActivity.class).setup().get();
    TrackerQuestionActivity question = follow(tracker, TrackerQuestionActivity.class);
    // The list may not exist yet when the question screen starts, so the lookup is polled until it
    // returns a view.
    waitFor("the question", () -> question.findViewById(R.id.recycler_view_radio_button) != null);
    choose(question.findViewById(R.id.recycler_view_radio_button), R.id.radioButton, "A new shop");
    question.findViewById(R.id.next_btn).performClick();
    // Next leaves the question by starting a fresh TrackerActivity, and the road map is read from
    // that one.
    TrackerActivity map = follow(question, TrackerActivity.class);
    waitFor("the road map", () -> roadMap(map).size() == 4);
    assertEquals(List.of("[Interior Design]", "Website Development", "Influencer Marketing", "Events"), roadMap(map));
    screenshot(map, "old-tracker");
    RecyclerView list = map.findViewById(R.id.trackerRecyclerView);
    list.getChildAt(0).findViewById(R.id.layout_selected_category_name_left).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The popup is not tapped; its listener is called directly with the done item, as a tap on
    // that entry would do.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.done));
    waitFor("the answer", () -> latestMessageDialog() != null);
    assertEquals("Marked as done.", latestDialogText());
    // Once the step is marked, the highlight moves on to the second row.
    waitFor("the road map again", () -> roadMap(map).contains("[Website Development]"));
    // The fourth row, Events, offers a request item whose screen lists that step's sub-categories,
    // read below in row order.
    list.getChildAt(3).findViewById(R.id.trackerStatusLayout).performClick();
    PopupMenu events = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(events).getOnMenuItemClickListener().onMenuItemClick(events.getMenu().findItem(R.id.request));
    SubCategoryActivity subCategories = follow(map, SubCategoryActivity.class);
    RecyclerView rows = subCategories.findViewById(R.id.recyclerView_category);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rows.getChildCount(); i++) {
      names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvSubCategoryName)).getText().toString());
    }
    assertEquals(List.of("Event Photography", "Catering"), names);
    subCategories.finish(); // back home, whose open row still answers a tap
    homeSubs.getChildAt(0).findViewById(R.id.subCategoryLayout).performClick();
    // Passes only once the server has logged the question list request and HomeScreenActivity's
    // static sheet is showing, so the tap is checked from both sides.
    waitFor("the project-name sheet", () -> server.requests().contains("question/list")
        && HomeScreenActivity.sheet != null && HomeScreenActivity.sheet.isShowing());
    // Cancelling dismisses the sheet, which as a static field is shared by every
    // HomeScreenActivity instance.
    HomeScreenActivity.sheet.findViewById(R.id.ivCancelIcon).performClick();
  }

  @Test
  public void closingARequestRatesTheChosenVendor() throws Exception {
    // Called only for the session it stores; the rating screen is opened by its own intent.
    reachHome("sara@example.com", "secret123");
    // The extras for closing request 11 in category 101 for user 1; the same intent reopens the
    // screen at the end.
    Intent close = new Intent(RuntimeEnvironment.getApplication(), RatingCompanyActivity.class).putExtra("user_id", 1)
        .putExtra("category_id", 101).putExtra("subject_title", "Bathroom leak").putExtra("user_request_id", 11);
    RatingCompanyActivity rating = Robolectric.buildActivity(RatingCompanyActivity.class, close).setup().get();
    Spinner vendors = rating.findViewById(R.id.spinnerVendorList);
    waitFor("the vendors", () -> vendors.getAdapter() != null);
    // The placeholder comes first and None last, with the request's vendors between them.
    assertEquals(List.of("Select company", "Blue Pipe Plumbing", "Quick Fix Services", "None"), items(vendors));
    screenshot(rating, "old-rating");
    System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as Android does: with the selected row's view
    vendors.setSelection(1);
    shadowOf(Looper.getMainLooper()).idle();
    // Cleared right away, so later spinners in the run use Robolectric's default selection.
    System.clearProperty("robolectric.useRealSpinnerSelection");
    for (int star : new int[]{R.id.radioButton4, R.id.radioButton8, R.id.radioButton15}) rating.findViewById(star).performClick();
    rating.findViewById(R.id.submit).performClick();
    follow(rating, RepliesActivity.class);
    // Submit leads to RepliesActivity and leaves a thanks toast whose text is the loaded label.
    assertEquals(labels().getThankYouForRatingYourExperience(), ShadowToast.getTextOfLatestToast());
    RatingCompanyActivity again = Robolectric.buildActivity(RatingCompanyActivity.class, close).setup().get();
    Spinner none = again.findViewById(R.id.spinnerVendorList);
    waitFor("the vendors", () -> none.getAdapter() != null);
    // Reopened after rating, the list holds only the placeholder and None, so the rated vendor is
    // no longer offered.
    assertEquals(List.of("Select company", "None"), items(none));
  }

  /** The view of the wizard's question shown now (each question is added over the last). */
  private static View question(QuestionsActivity wizard) {
    // The last fragment the manager holds is the question on top; requireView throws if that
    // fragment's view is not created yet.
    List<Fragment> shown = wizard.getSupportFragmentManager().getFragments();
    return shown.get(shown.size() - 1).requireView();
  }

  private static void next(QuestionsActivity wizard) {
    // The old wizard's next button is next_btn, unlike layoutNextClick in the newer flow.
    wizard.findViewById(R.id.next_btn).performClick();
    // Idling lets the next question's fragment be added before the caller looks it up.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void theOldWizardSendsTheRequest() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    AppSession session = new AppSession(home);
    session.setCategoryId(101); // what a tap on the category stores
    session.setCategoryName("Plumbing");
    QuestionsActivity wizard = Robolectric.buildActivity(QuestionsActivity.class,
        new Intent(home, QuestionsActivity.class).putExtra("category_id", 101).putExtra("isHomeScreen", true)).setup().get();
    // The first question may not be added during setup, so the manager is polled until it holds a
    // fragment.
    waitFor("the first question", () -> !wizard.getSupportFragmentManager().getFragments().isEmpty());
    ((TextView) question(wizard).findViewById(R.id.edtAnswer)).setText("Kitchen sink");
    next(wizard);
    choose(question(wizard).findViewById(R.id.recycler_view_radio_button), R.id.radioBtn, "Home");
    next(wizard);
    choose(question(wizard).findViewById(R.id.recycler_view_radio_button), R.id.checkbox, "Price");
    choose(question(wizard).findViewById(R.id.recycler_view_radio_button), R.id.checkbox, "Speed");
    next(wizard);
    ((TextView) question(wizard).findViewById(R.id.edtAnswer)).setText("Leaking pipe under the sink");
    next(wizard);
    QuestionsSummaryActivity summary = follow(wizard, QuestionsSummaryActivity.class);
    screenshot(summary, "old-wizard-summary");
    // Multiple-choice answers reach the summary joined by a comma in tap order: Price then Speed
    // gives "Price,Speed" inside the JSON string extra.
    assertTrue(summary.getIntent().getStringExtra("sendQuestionList").contains("\"answers\":\"Price,Speed\""));
    summary.findViewById(R.id.buttonYes).performClick();
    ThankYouActivity thanks = follow(summary, ThankYouActivity.class);
    assertEquals(labels().getThanksForSubmittingRequestVendors(), ((TextView) thanks.findViewById(R.id.thankYouMessage)).getText().toString());
    openTab(home, R.id.tabProjects);
    waitFor("the active projects", () -> home.findViewById(R.id.rvActiveProjects) != null
        && ((RecyclerView) home.findViewById(R.id.rvActiveProjects)).getChildCount() == 2);
    RecyclerView projects = home.findViewById(R.id.rvActiveProjects);
    assertEquals("Kitchen sink", ((TextView) projects.getChildAt(1).findViewById(R.id.tvProjectTitle)).getText().toString());
  }

  private static List<String> items(Spinner spinner) {
    List<String> items = new ArrayList<>();
    // String.valueOf turns each adapter item into text, so a null item would read as "null".
    for (int i = 0; i < spinner.getAdapter().getCount(); i++) items.add(String.valueOf(spinner.getAdapter().getItem(i)));
    return items;
  }
}
