/*
 * Walks a request from the home screen to the thank-you screen against the stub server, tapping
 * views and following each activity the current one starts. startRequest opens the first
 * category's first sub-category, names the project in the home screen's sheet and reaches the
 * wizard. answerAll then answers its three questions to reach the summary, returning the
 * controller so a test can move the summary through its lifecycle. Tests check the texts shown,
 * toasts against the loaded labels, and the stub server's request log and stored projects, to tell
 * whether a request was sent.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.activity.ActivityMicro;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.ProjectManagerActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.micro.MicroActivity;
import com.live.poundituser.newActivities.thankyou.ThankYouActivity;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.quesionFlow.QuestionSummaryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Posting a request: the question wizard, the summary, submitting or declining, the guest's login, thank you. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionFlowTest extends AppTestSupport {

  private static GetLabelListResponse.DataBean labels() {
    return MyApplication.getInstance().getGetLabelResponse();
  }

  /** Home Maintenance → Plumbing → the project's name → the wizard's first question. */
  private static QuestionFlowMainActivity startRequest(HomeScreenActivity home) throws Exception {
    // The first sub-category row of the first category; the project-name sheet it opens is a
    // static field of HomeScreenActivity.
    RecyclerView subs = openFirstCategory(home);
    subs.getChildAt(0).findViewById(R.id.subCategoryLayout).performClick();
    waitFor("the project-name sheet", () -> HomeScreenActivity.sheet != null && HomeScreenActivity.sheet.isShowing());
    ((TextView) HomeScreenActivity.sheet.findViewById(R.id.edtProjectName)).setText("Kitchen sink");
    HomeScreenActivity.sheet.findViewById(R.id.buttonCreateProject).performClick();
    return follow(home, QuestionFlowMainActivity.class);
  }

  /** Answers Plumbing's chain, single choice → multiple choice → text, to the summary. */
  private static ActivityController<QuestionSummaryActivity> answerAll(QuestionFlowMainActivity flow) throws Exception {
    choose(flow, R.id.radioBtn, "Home");
    next(flow);
    choose(flow, R.id.checkbox, "Price");
    next(flow);
    ((TextView) question(flow).findViewById(R.id.edtAnswer)).setText("Leaking pipe under the sink");
    next(flow);
    // The controller, not the activity, is returned so the guest test can pause, stop and restart
    // the summary.
    return followController(flow, QuestionSummaryActivity.class);
  }

  /** The rows of the home screen's active projects, "title / service", as the server lists them. */
  private static List<String> activeProjects(HomeScreenActivity home) throws Exception {
    openTab(home, R.id.tabProjects);
    // Waits until every adapter item has an attached row, so the list is never read half-filled.
    // This holds only while all rows fit on screen at once; otherwise the wait times out after
    // fifteen seconds.
    waitFor("the active projects", () -> {
      RecyclerView list = home.findViewById(R.id.rvActiveProjects);
      return list != null && list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount();
    });
    RecyclerView list = home.findViewById(R.id.rvActiveProjects);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Each row reads as title, slash, service, e.g. "Kitchen sink / Plumbing".
      rows.add(((TextView) row.findViewById(R.id.tvProjectTitle)).getText() + " / "
          + ((TextView) row.findViewById(R.id.tvServiceTitle)).getText());
    }
    return rows;
  }

  @Test
  public void answeredRequestIsSentThenItsEstimatesOpen() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    QuestionFlowMainActivity flow = startRequest(home);
    // Next with nothing chosen stays on the first question and shows the please-select toast.
    next(flow);
    assertEquals(labels().getPleaseSelectOption(), ShadowToast.getTextOfLatestToast());
    QuestionSummaryActivity summary = answerAll(flow).get();
    screenshot(summary, "10-summary");
    summary.findViewById(R.id.submit_btn).performClick();
    ThankYouActivity thanks = follow(summary, ThankYouActivity.class);
    screenshot(thanks, "11-thank-you");
    thanks.findViewById(R.id.tvViewProposal).performClick();
    // View proposal opens the project manager on the project just named in the sheet.
    ProjectManagerActivity manager = follow(thanks, ProjectManagerActivity.class);
    assertEquals("Kitchen sink", manager.getMProjectDetail().getProjectTitle());
    // The thank-you screen also starts the home screen; follow takes started intents in order, so
    // this call reads the second one.
    assertTrue(activeProjects(follow(thanks, HomeScreenActivity.class)).contains("Kitchen sink / Plumbing"));
  }

  @Test
  public void nextWantsAnAnswerAndBackPastTheFirstQuestionGoesHome() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    QuestionFlowMainActivity flow = startRequest(home);
    choose(flow, R.id.radioBtn, "Office");
    next(flow);
    // The second next has nothing picked on the multiple-choice question, which shows a different
    // toast from the first question's.
    next(flow);
    assertEquals(labels().getPleaseSelectAnyAnswerBeforeSubmission(), ShadowToast.getTextOfLatestToast());
    flow.findViewById(R.id.layoutBackClick).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Back returns to the first question, where the back control is hidden.
    assertEquals(View.GONE, flow.findViewById(R.id.layoutBackClick).getVisibility());
    // The system back on the first question leaves the wizard for the home screen.
    flow.onBackPressed();
    follow(flow, HomeScreenActivity.class);
    // The server's request log shows the proposal endpoint was never called.
    assertFalse(server.requests().contains("sent/request/perposal"));
  }

  @Test
  public void cancelOnTheSummaryGoesHomeWithoutSending() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    QuestionSummaryActivity summary = answerAll(startRequest(home)).get();
    summary.findViewById(R.id.textCancel).performClick();
    follow(summary, HomeScreenActivity.class);
    assertFalse(server.requests().contains("sent/request/perposal"));
  }

  @Test
  public void guestLogsInFromTheSummaryAndTheRequestIsSent() throws Exception {
    LoginActivity start = reachLogin();
    start.findViewById(R.id.continueAsGuestUserLayout).performClick();
    ActivityController<QuestionSummaryActivity> summary = answerAll(startRequest(follow(start, HomeScreenActivity.class)));
    summary.get().findViewById(R.id.submit_btn).performClick();
    // A guest's submit shows a dialog asking for an account instead of reaching the thank-you
    // screen.
    Dialog ask = latestMessageDialog();
    assertEquals(labels().getYoumusthaveanaccounttosendarequest(), ((TextView) ask.findViewById(R.id.txtContent)).getText().toString());
    ask.findViewById(R.id.btnOkay).performClick();
    LoginActivity login = follow(summary.get(), LoginActivity.class);
    // Pausing and stopping the summary matches what Android does while the login screen covers it.
    summary.pause().stop();
    type(login, R.id.edt_username, "sara@example.com");
    type(login, R.id.edt_password, "secret123");
    login.findViewById(R.id.button_signin).performClick();
    // Login finishes itself on success, and the test waits for that before bringing the summary
    // back.
    waitFor("the login to close", login::isFinishing);
    // With a user now stored, the test expects the resumed summary to go on to the thank-you
    // screen by itself.
    summary.restart().resume();
    ThankYouActivity thanks = follow(summary.get(), ThankYouActivity.class);
    // Sign-in stored the seeded user's id, 1, in the session.
    assertEquals(1, new AppSession(thanks).getUserId());
    thanks.findViewById(R.id.ivCross).performClick();
    assertTrue(activeProjects(follow(thanks, HomeScreenActivity.class)).contains("Kitchen sink / Plumbing"));
  }

  @Test
  public void microbloggersPickedForASubCategoryAreSentWithTheRequest() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    RecyclerView categories = home.findViewById(R.id.rvCategoriesList);
    waitFor("the categories", () -> categories.getChildCount() > 0);
    // The fifth category may be off screen, so it is scrolled into view and its holder is taken by
    // adapter position rather than by child index.
    categories.scrollToPosition(4);
    shadowOf(Looper.getMainLooper()).idle();
    View events = categories.findViewHolderForAdapterPosition(4).itemView;
    events.findViewById(R.id.category_layout).performClick();
    RecyclerView subs = events.findViewById(R.id.rvSubCategory);
    waitFor("the sub-categories", () -> subs.getVisibility() == View.VISIBLE && subs.getChildCount() == 2);
    subs.getChildAt(0).findViewById(R.id.subCategoryLayout).performClick();
    // This sub-category opens the microblogger picker instead of the project-name sheet.
    ActivityController<MicroActivity> controller = followController(home, MicroActivity.class);
    MicroActivity first = controller.get();
    RecyclerView bloggers = first.findViewById(R.id.rvMicroblogger);
    waitFor("the microbloggers", () -> bloggers.getChildCount() == 2);
    bloggers.getChildAt(0).performClick();
    bloggers.getChildAt(1).performClick();
    first.findViewById(R.id.buttonSendRequest).performClick();
    // MicroActivity.sheet is static, so the wait also checks that it belongs to this instance and
    // already has a view.
    waitFor("the project-name sheet", () -> MicroActivity.sheet != null && MicroActivity.sheet.getActivity() == first && MicroActivity.sheet.getView() != null);
    // Read before recreating, to compare with what the re-created sheet shows.
    String categoryName = ((TextView) MicroActivity.sheet.requireView().findViewById(R.id.txtCategoryName)).getText().toString();
    MicroActivity micro = controller.recreate().get(); // the device turns with the sheet open
    // After recreation, the static sheet must belong to the new activity before its view is read.
    waitFor("the sheet again", () -> MicroActivity.sheet.getActivity() == micro && MicroActivity.sheet.getView() != null);
    View sheet = MicroActivity.sheet.requireView();
    assertEquals(categoryName, ((TextView) sheet.findViewById(R.id.txtCategoryName)).getText().toString());
    assertEquals("Photographers who also blog about your event.", ((TextView) sheet.findViewById(R.id.txtQues)).getText().toString());
    ((TextView) sheet.findViewById(R.id.edtProjectName)).setText("Wedding blog");
    sheet.findViewById(R.id.buttonCreateProject).performClick();
    // The wizard started from the re-created picker takes the same three answers as Plumbing's
    // chain.
    QuestionSummaryActivity summary = answerAll(follow(micro, QuestionFlowMainActivity.class)).get();
    summary.findViewById(R.id.submit_btn).performClick();
    follow(summary, ThankYouActivity.class);
    JsonObject sent = server.project("Wedding blog");
    // The two picked bloggers arrive as vendorIds [4,5], and the request is not flagged as VIP.
    assertEquals("[4,5]", sent.get("vendorIds").toString());
    assertFalse(sent.get("isVip").getAsBoolean());
  }

  @Test
  public void sendingWithNoMicrobloggerPickedLeavesTheOldPickerUsable() throws Exception {
    reachHome("sara@example.com", "secret123");
    // The older picker, opened directly with category 3, Fashion.
    Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityMicro.class)
        .putExtra("category_id", 3).putExtra("category_name", "Fashion");
    ActivityMicro micro = Robolectric.buildActivity(ActivityMicro.class, open).setup().get();
    RecyclerView bloggers = micro.findViewById(R.id.rvMicroblogger);
    waitFor("the microbloggers", () -> bloggers.getChildCount() > 0);
    micro.findViewById(R.id.buttonSendRequest).performClick();
    // Sending with none picked must leave FLAG_NOT_TOUCHABLE clear, so the window still takes
    // taps.
    assertEquals(0, micro.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
  }
}
