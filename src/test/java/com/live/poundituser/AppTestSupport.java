package com.live.poundituser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.live.poundituser.newFragment.ProjectsFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.activity.SelectLanguageActivity;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.SplashActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.Gson;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.model.loginModel.GetLoginResponse;
import com.live.poundituser.model.loginModel.LoginRequest;
import java.io.File;
import java.util.List;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.live.poundituser.webservice.ApiClient;
import com.squareup.picasso.PicassoProvider;
import stubserver.StubServer;

/** Starts the server replacement for each test and drives the app as Android would. */
public abstract class AppTestSupport {
  protected StubServer server;

  @Before
  public void startServer() throws Exception {
    // Android creates the manifest's content providers at start; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(PicassoProvider.class, "com.live.poundituser.com.squareup.picasso");
    server = StubServer.start(0, Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
    System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
    ApiClient.retrofit = null;
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** From the app's start on a fresh install to the login screen, in English. */
  protected static LoginActivity reachLogin() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    SelectLanguageActivity language = follow(splash, SelectLanguageActivity.class);
    language.findViewById(R.id.button_english).performClick();
    return follow(language, LoginActivity.class);
  }

  /** A stored logged-in user starts the app and reaches the home screen. */
  protected HomeScreenActivity reachHome(String email, String password) throws Exception {
    storeLoggedInUser(email, password);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    return follow(splash, HomeScreenActivity.class);
  }

  /** Opens a tab of the home screen and lets its fragment load. */
  protected static void openTab(HomeScreenActivity home, int tabId) {
    home.findViewById(tabId).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The pages of the Projects tab, which its fragment holds in its own child manager. */
  protected static List<Fragment> projectPages(HomeScreenActivity home) {
    for (Fragment f : home.getSupportFragmentManager().getFragments()) {
      if (f instanceof ProjectsFragment) return f.getChildFragmentManager().getFragments();
    }
    throw new AssertionError("no ProjectsFragment");
  }

  protected static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** The message dialog shown last (progress dialogs aside), or null while none is. */
  protected static Dialog latestMessageDialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      if (!(shown.get(i) instanceof ProgressDialog)) return shown.get(i);
    }
    return null;
  }

  /** The text of the message dialog shown last: an alert's message, or the app's own dialog's message view. */
  protected static String latestDialogText() {
    Dialog dialog = latestMessageDialog();
    assertNotNull("no dialog shown", dialog);
    if (dialog instanceof android.app.AlertDialog) {
      return String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage());
    }
    return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
  }

  /** What the app would have stored after a login of this seeded user: its id and token, in the session. */
  protected void storeLoggedInUser(String email, String password) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/login").openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream os = c.getOutputStream()) {
      os.write(new Gson().toJson(new LoginRequest(email, password, "1", 0)).getBytes(StandardCharsets.UTF_8));
    }
    GetLoginResponse login = new Gson().fromJson(
        new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), GetLoginResponse.class);
    AppSession session = new AppSession(RuntimeEnvironment.getApplication());
    session.setUserId(login.getData().getUserId());
    session.setUserType(1);
    session.setAuthToken("Bearer " + login.getToken());
    session.setLanguageisTrue(true);
  }

  /** The HTTP status the server replacement answers a GET with this Authorization header. */
  protected int statusOf(String path, String authorization) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
    c.setRequestProperty("Authorization", authorization);
    return c.getResponseCode();
  }

  /** Runs the main looper until the condition holds, as the app's callbacks arrive from the network. */
  protected static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  protected static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** Opens the home screen's first category (Home Maintenance) and returns its three sub-categories. */
  protected static RecyclerView openFirstCategory(HomeScreenActivity home) throws Exception {
    RecyclerView categories = home.findViewById(R.id.rvCategoriesList);
    waitFor("the categories", () -> categories.getChildCount() > 0);
    categories.getChildAt(0).findViewById(R.id.category_layout).performClick();
    RecyclerView subs = categories.getChildAt(0).findViewById(R.id.rvSubCategory);
    waitFor("the sub-categories", () -> subs.getVisibility() == View.VISIBLE && subs.getChildCount() == 3);
    return subs;
  }

  /** Taps the button of the answer row showing the text. */
  protected static void choose(RecyclerView list, int buttonId, String answer) throws Exception {
    waitFor("the answers", () -> list.getChildCount() > 0);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (((TextView) row.findViewById(R.id.txtAnswer)).getText().toString().equals(answer)) {
        row.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("no answer " + answer);
  }

  /** The view of the wizard's question shown now (each question is added over the last). */
  protected static View question(QuestionFlowMainActivity flow) {
    List<Fragment> shown = flow.getSupportFragmentManager().getFragments();
    return shown.get(shown.size() - 1).requireView();
  }

  /** Taps the answer of the wizard question's choice list (single or multiple choice) by its text. */
  protected static void choose(QuestionFlowMainActivity flow, int buttonId, String answer) throws Exception {
    choose((RecyclerView) question(flow).findViewById(R.id.recycler_view_radio_button), buttonId, answer);
  }

  protected static void next(QuestionFlowMainActivity flow) {
    flow.findViewById(R.id.layoutNextClick).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /** Waits for the activity to start another one and starts it the way Android would. */
  protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
    return followController(from, expected).get();
  }

  /** As follow, with the controller, to take the activity on through its life (e.g. back from a screen on top). */
  protected static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected)
      throws InterruptedException {
    Intent[] next = new Intent[1];
    waitFor(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    assertNotNull(next[0].getComponent());
    assertTrue("started " + next[0].getComponent().getClassName(),
        next[0].getComponent().getClassName().equals(expected.getName()));
    ActivityController<T> c = Robolectric.buildActivity(expected, next[0]).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return c;
  }

  /** Saves a PNG of what the activity shows under target/screens/. */
  protected static void screenshot(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    if (root.getWidth() == 0 || root.getHeight() == 0) return;
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    File dir = new File(System.getProperty("screens.dir", "target/screens"));
    dir.mkdirs();
    try (OutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
  }
}
