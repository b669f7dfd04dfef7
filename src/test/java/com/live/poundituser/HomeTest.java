/*
 * Drives the home screen through a signed-in session and checks the following: the category list
 * and its search filter, the sub-category path into the question flow, the microblogger screen,
 * the tabs, push routing, the switch to Arabic, and the forced-update start. Each test begins with
 * reachHome for the same account and then works only through views, toasts and the activities that
 * follow. Waiting helpers hold each step until the list or sheet it reads is filled. One test
 * restarts the server with an edited seed before the app signs in.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.newActivities.EditProfileActivity;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.TransparentLoginDialogActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.micro.MicroActivity;
import com.live.poundituser.newFragment.ProjectsFragment;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Home screen jobs: categories, microbloggers, the new-request sheet, tabs, language, forced update. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends AppTestSupport {

  /**
   * Waits until the adapter reports exactly count items and at least one row is attached. Without
   * the second condition, a later row lookup could run before layout and find nothing.
   */
  private static RecyclerView categories(HomeScreenActivity home, int count) throws Exception {
    RecyclerView list = home.findViewById(R.id.rvCategoriesList);
    waitFor(count + " categories", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
        && list.getChildCount() > 0);
    return list;
  }

  /**
   * Searches only the child views that are attached at the moment, so a category scrolled off
   * screen is not found. When no row's name matches exactly, it throws an AssertionError rather
   * than returning null.
   */
  private static View row(RecyclerView list, String name) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (((TextView) row.findViewById(R.id.txt_category_name)).getText().toString().equals(name)) return row;
    }
    throw new AssertionError("no row " + name);
  }

  @Test
  public void servicesTabListsTheHomeCategoriesAndFiltersThem() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    RecyclerView list = categories(home, 5);
    screenshot(home, "05-services");
    // The search text "in" matches two of the five seeded categories; an empty search restores all
    // five, so the filter is applied to the full list each time.
    type(home, R.id.edtSearch, "in");
    assertEquals(2, list.getAdapter().getItemCount());
    type(home, R.id.edtSearch, "");
    assertEquals(5, list.getAdapter().getItemCount());
  }

  @Test
  public void subCategoryLeafIsNamedAndOpensTheFirstQuestion() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    View category = row(categories(home, 5), "Home Maintenance");
    // The first click expands the category in place; its sub-categories are expected to show as
    // three rows inside the same row view.
    category.findViewById(R.id.category_layout).performClick();
    RecyclerView subs = category.findViewById(R.id.rvSubCategory);
    waitFor("sub-categories", () -> subs.getVisibility() == View.VISIBLE && subs.getChildCount() == 3);
    subs.getChildAt(0).findViewById(R.id.subCategoryLayout).performClick();
    // The sheet is read from the static HomeScreenActivity.sheet, which must be non-null and
    // showing. The wait also requires that question/list was requested.
    waitFor("the project-name sheet", () -> server.requests().contains("question/list")
        && HomeScreenActivity.sheet != null && HomeScreenActivity.sheet.isShowing());
    screenshot(home, "06-name-project");
    // Pressing create with an empty name must only toast; the name is filled in afterwards and the
    // second press opens the question flow.
    HomeScreenActivity.sheet.findViewById(R.id.buttonCreateProject).performClick();
    assertEquals("Please enter project name", ShadowToast.getTextOfLatestToast());
    ((TextView) HomeScreenActivity.sheet.findViewById(R.id.edtProjectName)).setText("Kitchen sink");
    HomeScreenActivity.sheet.findViewById(R.id.buttonCreateProject).performClick();
    QuestionFlowMainActivity flow = follow(home, QuestionFlowMainActivity.class);
    screenshot(flow, "07-first-question");
    assertEquals("Kitchen sink", ((TextView) flow.findViewById(R.id.txtProjectName)).getText().toString());
    // The flow receives category id 101 for the chosen sub-category; if the extra were missing,
    // getIntExtra would return the default 0.
    assertEquals(101, flow.getIntent().getIntExtra("category_id", 0));
  }

  @Test
  public void microbloggerCategoryAsksForAPick() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    row(categories(home, 5), "Influencer Marketing").findViewById(R.id.category_layout).performClick();
    MicroActivity micro = follow(home, MicroActivity.class);
    waitFor("the microbloggers", () -> server.requests().contains("microblogger/list"));
    // Running the pending main-looper work lets the microblogger response reach the screen before
    // Send is pressed. With nothing selected, the expected toast is the label the app loaded.
    shadowOf(Looper.getMainLooper()).idle();
    micro.findViewById(R.id.buttonSendRequest).performClick();
    assertEquals(MyApplication.getInstance().getGetLabelResponse().getPleaseSelectAtLeastOneMicroblogger(),
        ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void projectsAndMoreTabsOpen() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    openTab(home, R.id.tabProjects);
    // The Projects tab counts as open once its empty-state view exists in the hierarchy.
    waitFor("the projects tab", () -> home.findViewById(R.id.tvNoProjectFound) != null);
    openTab(home, R.id.tabMore);
    assertNotNull(home.findViewById(R.id.txtAppSettings));
    screenshot(home, "08-more");
  }

  @Test
  public void aProjectPushOpensTheProjectsTabOnThatProject() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    // A second HomeScreenActivity is built with the push extras; the projectId is sent as the
    // string "7" and is expected to come back as the int 7.
    Intent push = new Intent(home, HomeScreenActivity.class)
        .putExtra("notificationType", "replies").putExtra("projectId", "7");
    // setup() carries the activity through create, start and resume, and idling afterwards lets
    // the fragment transaction finish before homeContainer is inspected.
    HomeScreenActivity routed = Robolectric.buildActivity(HomeScreenActivity.class, push).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(routed.getSupportFragmentManager().findFragmentById(R.id.homeContainer) instanceof ProjectsFragment);
    assertEquals(7, ProjectsFragment.Companion.getLandToThisProjectId());
  }

  @Test
  public void switchingToArabicReloadsTheLabelsRightToLeftAndLoggingOutShowsLoginInArabic() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    openTab(home, R.id.tabMore);
    home.findViewById(R.id.tvArabic).performClick();
    // Choosing Arabic starts a new HomeScreenActivity. The session language must then be "ar", and
    // the More tab text must equal the reloaded label.
    HomeScreenActivity arabic = follow(home, HomeScreenActivity.class);
    assertEquals("ar", new com.live.poundituser.Utils.AppSession(arabic).getLanguage());
    assertEquals(MyApplication.getInstance().getGetLabelResponse().getMore(),
        ((TextView) arabic.findViewById(R.id.tabMore)).getText().toString());
    assertEquals("المزيد", MyApplication.getInstance().getGetLabelResponse().getMore());
    // Right-to-left direction is checked on the window's decor view, so it has to apply to the
    // whole window, not just one view.
    assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    screenshot(arabic, "09-home-arabic");
    openTab(arabic, R.id.tabMore);
    arabic.findViewById(R.id.loggedInUserLayout).performClick();
    EditProfileActivity profile = follow(arabic, EditProfileActivity.class);
    profile.findViewById(R.id.txtLogout).performClick();
    LoginActivity login = follow(profile, LoginActivity.class);
    // The login title is found by position, as the third child of the back button's parent.
    // Changing the form's child order would break this lookup.
    ViewGroup form = (ViewGroup) login.findViewById(R.id.imgBacKFromLogin).getParent();
    assertEquals("تسجيل الدخول", ((TextView) form.getChildAt(2)).getText().toString());
    assertEquals("كلمة المرور", ((EditText) login.findViewById(R.id.edt_password)).getHint().toString());
    // Pressing sign-in with an empty form must toast in the chosen language. This shows the
    // language carried over after logout.
    login.findViewById(R.id.button_signin).performClick();
    assertEquals("يرجى إدخال البريد الإلكتروني", ShadowToast.getTextOfLatestToast());
    screenshot(login, "09-login-arabic");
  }

  @Test
  public void aForcedVersionAboveTheAppsShowsTheUpdatePrompt() throws Exception {
    // The running server is stopped and replaced. The seed file starts with a // line, which the
    // regex strips so that JsonParser accepts the rest.
    server.stop();
    Path seed = Paths.get("stubs/server/seed.json");
    JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)
        .replaceFirst("^//[^\\n]*\\n", "")).getAsJsonObject();
    // Only androidVersion.forced is changed, to 35, and it is written to a temporary file that the
    // new server loads.
    data.getAsJsonObject("androidVersion").addProperty("forced", 35);
    Path forced = Files.createTempFile("seed", ".json");
    Files.write(forced, data.toString().getBytes(StandardCharsets.UTF_8));
    server = StubServer.start(0, forced);
    // The port is read back from server.port(). The base-URL property and ApiClient.retrofit are
    // both reset, so the app's next calls go to the restarted server.
    System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
    com.live.poundituser.webservice.ApiClient.retrofit = null;
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    follow(home, TransparentLoginDialogActivity.class);
    // With the update prompt shown, category/list is never requested, which is why the search
    // below runs against an empty list.
    assertTrue(!server.requests().contains("category/list"));
    // With no categories loaded, typing a search does not crash the home screen.
    type(home, R.id.edtSearch, "in");
    assertEquals("in", ((EditText) home.findViewById(R.id.edtSearch)).getText().toString());
  }
}
