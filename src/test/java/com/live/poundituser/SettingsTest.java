/*
 * Drives the More tab of the home screen under Robolectric and checks each screen it opens against
 * what the test server holds: profile editing, phone re-verification, wallet, notification
 * settings, about and terms, FAQs, the contact form, invite sharing, the how-to video, the
 * provider page and a microblogger's social link. Most tests start from moreTab, which signs in a
 * stored user through the splash screen and keeps the home controller in the field home. open then
 * clicks a view and follows to the screen that click started. Server-backed values are awaited
 * with waitFor before any assertion. Toasts are read from ShadowToast, so each check sees only the
 * latest one.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constants;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.BrowerActivity;
import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.newActivities.AboutActivity;
import com.live.poundituser.newActivities.AboutUsActivity;
import com.live.poundituser.newActivities.AppSettingActivity;
import com.live.poundituser.newActivities.BecameServiceProviderActivity;
import com.live.poundituser.newActivities.ContactFormActivity;
import com.live.poundituser.newActivities.ContactUsActivity;
import com.live.poundituser.newActivities.EditProfileActivity;
import com.live.poundituser.newActivities.FaqsActivity;
import com.live.poundituser.newActivities.InviteFriendActivity;
import com.live.poundituser.newActivities.NotificationSettingActivity;
import com.live.poundituser.newActivities.SplashActivity;
import com.live.poundituser.newActivities.TermsAndConditionActivity;
import com.live.poundituser.newActivities.TotalBalanceActivity;
import com.live.poundituser.newActivities.VideoViewActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.micro.MicroActivity;
import com.live.poundituser.newActivities.otpverification.OtpVerificationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** More tab jobs: profile, wallet, settings, about and terms, contact, invite, how-to video, become a provider, web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest extends AppTestSupport {

  /**
   * Controller of the home screen that moreTab reached. It is kept, not just its activity, so a
   * test can pause, stop and later restart home around a child screen. It stays null until moreTab
   * runs.
   */
  private ActivityController<HomeScreenActivity> home;

  /**
   * Label texts held by the application object. Tests compare screens against these rather than
   * fixed strings, so the checks follow whatever labels the server sent.
   */
  private static GetLabelListResponse.DataBean labels() {
    return MyApplication.getInstance().getGetLabelResponse();
  }

  /** Sara starts the app and opens the More tab, which shows her balance from the server. */
  private HomeScreenActivity moreTab() throws Exception {
    storeLoggedInUser("sara@example.com", "secret123");
    // Builds and starts the splash screen, then follows it to the home screen while keeping the
    // controller for later lifecycle calls.
    home = followController(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeScreenActivity.class);
    openTab(home.get(), R.id.tabMore);
    // The balance comes from the server, so the tab is returned only once it has arrived. Every
    // test that starts here can then assume the tab's data is loaded.
    waitFor("the balance", () -> text(home.get(), R.id.tvBalanceValue).equals("KD 25.5"));
    return home.get();
  }

  /**
   * Clicks the view with the given id on the from screen, then returns the activity of the given
   * class that the click started from it.
   */
  private static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
    from.findViewById(id).performClick();
    return follow(from, screen);
  }

  @Test
  public void editedProfileIsKeptOnTheServerAndShownInMore() throws Exception {
    EditProfileActivity profile = open(moreTab(), R.id.loggedInUserLayout, EditProfileActivity.class);
    // Home is paused and stopped, as it would be behind the profile screen. The restart and resume
    // below then have to redisplay the edited name.
    home.pause().stop();
    waitFor("the profile", () -> text(profile, R.id.edt_first_name).equals("Sara"));
    assertEquals("15-07-1990", text(profile, R.id.edt_date_of_birth));
    // A first name of only a space counts as empty: the update is refused with the
    // empty-first-name toast.
    type(profile, R.id.edt_first_name, " ");
    profile.findViewById(R.id.btnUpdate).performClick();
    assertEquals(profile.getString(R.string.empty_first_name), ShadowToast.getTextOfLatestToast());
    type(profile, R.id.edt_first_name, "Sally");
    profile.findViewById(R.id.btnUpdate).performClick();
    waitFor("the update", () -> "Profile updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
    profile.onBackPressed();
    // After home resumes, the full name must show the new first name next to the unchanged last
    // name.
    home.restart().resume();
    waitFor("the new name", () -> text(home.get(), R.id.txtFullName).equals("Sally Ahmad"));
    screenshot(home.get(), "30-more-after-edit");
    // Opening the profile again proves the change was stored on the server and not only shown.
    EditProfileActivity again = open(home.get(), R.id.loggedInUserLayout, EditProfileActivity.class);
    waitFor("the saved profile", () -> text(again, R.id.edt_first_name).equals("Sally"));
  }

  @Test
  public void aNewPhoneNumberIsVerifiedWithACodeOnTheNextStart() throws Exception {
    EditProfileActivity profile = open(moreTab(), R.id.loggedInUserLayout, EditProfileActivity.class);
    waitFor("the profile", () -> text(profile, R.id.edt_phone_number).equals("55501234"));
    // Only the phone number changes and is saved. Its verification happens on the next start, not
    // here.
    type(profile, R.id.edt_phone_number, "55509876");
    profile.findViewById(R.id.btnUpdate).performClick();
    waitFor("the update", () -> "Profile updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
    // A fresh start through the splash screen now leads to the code screen instead of home,
    // because the new number is not yet verified.
    OtpVerificationActivity otp = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(),
        OtpVerificationActivity.class);
    // The code for user 1 is issued only after that start, so it is awaited before it is read.
    waitFor("the OTP", () -> server.otpOf(1) != null);
    String code = server.otpOf(1);
    // Each of the six boxes takes one character: character i of the code goes into box i. For
    // example, code 482913 puts 4 in et1 and 3 in et6.
    int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
    for (int i = 0; i < 6; i++) type(otp, boxes[i], code.substring(i, i + 1));
    otp.findViewById(R.id.btnSignUp).performClick();
    // Confirming the right code ends on the home screen.
    follow(otp, HomeScreenActivity.class);
  }

  @Test
  public void walletShowsTheBalanceAndItsMovesNewestFirst() throws Exception {
    TotalBalanceActivity wallet = open(moreTab(), R.id.balanceLayout, TotalBalanceActivity.class);
    RecyclerView moves = wallet.findViewById(R.id.rvBalanceList);
    // Waits for three rows, the number of moves the server holds for this user. getChildCount
    // counts only rows attached to the list, so all three must be laid out.
    waitFor("the moves", () -> moves.getAdapter() != null && moves.getChildCount() == 3);
    screenshot(wallet, "31-wallet");
    assertEquals("KD 25.5", text(wallet, R.id.txtTotalBalanceValue));
    // Row 0 is the newest move, a payment, with its amount in the red colour. Row 2, the oldest,
    // is the invitation reward.
    TextView payment = moves.getChildAt(0).findViewById(R.id.txtAmount);
    assertEquals("Payment", ((TextView) moves.getChildAt(0).findViewById(R.id.txtServiceTitle)).getText().toString());
    assertEquals("KD 4.5", payment.getText().toString());
    assertEquals(ContextCompat.getColor(wallet, R.color.red_color), payment.getCurrentTextColor());
    assertEquals("Invitation reward", ((TextView) moves.getChildAt(2).findViewById(R.id.txtServiceTitle)).getText().toString());
  }

  @Test
  public void notificationSettingsAreKeptOnTheServer() throws Exception {
    AppSettingActivity settings = open(moreTab(), R.id.txtAppSettings, AppSettingActivity.class);
    NotificationSettingActivity notifications = open(settings, R.id.layoutNotificationSetting, NotificationSettingActivity.class);
    CompoundButton all = notifications.findViewById(R.id.swAllAppUpdate);
    CompoundButton projects = notifications.findViewById(R.id.swProjectUpdates);
    // Both switches start on.
    assertTrue(all.isChecked() && projects.isChecked());
    // Turning the all-updates switch off also turns off the project and app-update switches.
    all.performClick();
    assertFalse(projects.isChecked() || ((CompoundButton) notifications.findViewById(R.id.swAppUpdate)).isChecked());
    // The change counts as sent once its path appears in the server's request log.
    waitFor("the settings sent", () -> server.requests().contains("notification/settings"));
    // Runs whatever is still queued on the main thread, so nothing from the first session lands
    // after the session is cleared.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // Clearing the local session acts like a reinstall. The switches shown next can only come from
    // the server, so all three must read off.
    new AppSession(RuntimeEnvironment.getApplication()).clear();
    AppSettingActivity reinstalled = open(moreTab(), R.id.txtAppSettings, AppSettingActivity.class);
    NotificationSettingActivity shown = open(reinstalled, R.id.layoutNotificationSetting, NotificationSettingActivity.class);
    assertFalse(((CompoundButton) shown.findViewById(R.id.swAllAppUpdate)).isChecked());
    assertFalse(((CompoundButton) shown.findViewById(R.id.swProjectUpdates)).isChecked());
    assertFalse(((CompoundButton) shown.findViewById(R.id.swAppUpdate)).isChecked());
  }

  @Test
  public void aboutUsAndTermsShowTheServersText() throws Exception {
    // Empties the stored terms text first. The wait below then passes only once the More tab has
    // fetched it again; a value left in this static object by an earlier test would otherwise
    // satisfy the wait at once.
    Constants.INSTANCE.setTERMS_AND_CONDITION_CONTENT("");
    HomeScreenActivity more = moreTab();
    waitFor("the pages", () -> !Constants.INSTANCE.getTERMS_AND_CONDITION_CONTENT().isEmpty());
    AboutActivity about = open(more, R.id.txtAboutUs, AboutActivity.class);
    TermsAndConditionActivity terms = open(about, R.id.layoutTermsCondition, TermsAndConditionActivity.class);
    // Compared after trimming, so whitespace around the shown text does not matter.
    assertEquals("By using the app you agree to deal fairly with service providers.",
        text(terms, R.id.txtTermsConditionDescription).trim());
    AboutUsActivity aboutUs = open(about, R.id.layoutAboutUs, AboutUsActivity.class);
    // Both about-us texts must match the server's labels exactly.
    assertEquals(labels().getAboutUs_text(), text(aboutUs, R.id.txtAboutUsContent));
    assertEquals(labels().getVision_text(), text(aboutUs, R.id.txtVisionContent));
  }

  @Test
  public void faqsListTheServersQuestionsAndAnswers() throws Exception {
    ContactUsActivity contact = open(moreTab(), R.id.txtContactUs, ContactUsActivity.class);
    FaqsActivity faqs = open(contact, R.id.layoutFaqs, FaqsActivity.class);
    RecyclerView list = faqs.findViewById(R.id.recyclerViewFaqs);
    // The server holds three FAQs, so the wait ends once all three rows are attached.
    waitFor("the FAQs", () -> list.getAdapter() != null && list.getChildCount() == 3);
    View first = list.getChildAt(0);
    TextView answer = first.findViewById(R.id.txt_answer);
    assertEquals("How do I ask for a service?", ((TextView) first.findViewById(R.id.txt_question)).getText().toString());
    // Clicking the question row must leave its answer visible and showing the server's text.
    first.findViewById(R.id.question_layout).performClick();
    assertEquals(View.VISIBLE, answer.getVisibility());
    assertEquals("Pick a category on the home screen, answer its questions and send your request.", answer.getText().toString());
    screenshot(faqs, "32-faqs");
  }

  @Test
  public void contactFormChecksTheFieldsThenSendsTheMessage() throws Exception {
    ContactUsActivity contact = open(moreTab(), R.id.txtContactUs, ContactUsActivity.class);
    ContactFormActivity form = open(contact, R.id.layoutContactForm, ContactFormActivity.class);
    // With both fields empty, the subject is checked first, so the first toast asks for the
    // subject.
    form.findViewById(R.id.btnSend).performClick();
    assertEquals(labels().getPleaseEnterSubjectTitle(), ShadowToast.getTextOfLatestToast());
    type(form, R.id.edtTitle, "Late vendor");
    form.findViewById(R.id.btnSend).performClick();
    assertEquals(labels().getPleaseEnterYourMessage(), ShadowToast.getTextOfLatestToast());
    // Neither refused send reaches the server.
    assertFalse(server.requests().contains("contactUs"));
    type(form, R.id.edtMessage, "The plumber did not come today.");
    form.findViewById(R.id.btnSend).performClick();
    // The form closes itself once the server replies, and the latest toast is then the server's
    // thanks.
    waitFor("the reply", form::isFinishing);
    assertEquals("Thank you, we have received your message.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void inviteHowToVideoAndBecomeAProviderOpen() throws Exception {
    HomeScreenActivity more = moreTab();
    InviteFriendActivity invite = open(more, R.id.txtInviteFriend, InviteFriendActivity.class);
    // Registers an activity that accepts plain-text ACTION_SEND in the default category. The
    // invite's share intent then has an activity to resolve against.
    ComponentName sharer = new ComponentName("com.example.share", "com.example.share.ShareActivity");
    shadowOf(invite.getPackageManager()).addActivityIfNotPresent(sharer);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addDataType("text/plain");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(invite.getPackageManager()).addIntentFilterForActivity(sharer, filter);
    invite.findViewById(R.id.btnInvite).performClick();
    // The started intent is the share intent itself, not a chooser wrapping it, since its action
    // must be ACTION_SEND.
    Intent share = shadowOf(invite).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The link stand-in gives the long link (no shortening); it carries Sara's id.
    String text = share.getStringExtra(Intent.EXTRA_TEXT);
    // The shared text ends with the link, so the word after the last space is parsed. Its link
    // query parameter must carry the deep link unchanged.
    Uri link = Uri.parse(text.substring(text.lastIndexOf(' ') + 1));
    assertEquals("https://invite.example/link?userId=1", link.getQueryParameter("link"));

    VideoViewActivity video = open(more, R.id.txtHowToUSe, VideoViewActivity.class);
    // Opening the video turns off the session's show-how-to-use flag, and the close button
    // finishes the screen.
    assertFalse(new AppSession(video).getShouldShowHowToUse());
    video.findViewById(R.id.ivClose).performClick();
    assertTrue(video.isFinishing());

    BecameServiceProviderActivity provider = open(more, R.id.btnBecameServiceProvider, BecameServiceProviderActivity.class);
    assertEquals(labels().getHowToBeAVendor(), text(provider, R.id.txtHeader));
    // The provider text is compared after Html.fromHtml, because the screen shows the rendered
    // text, not the markup.
    assertEquals(Html.fromHtml(labels().getShareyourcommercialLicense()).toString(), text(provider, R.id.tv1));
  }

  @Test
  public void aMicrobloggersSocialLinkOpensInTheAppsBrowser() throws Exception {
    // Signs in without moreTab, since this test starts from the categories list on home.
    storeLoggedInUser("sara@example.com", "secret123");
    HomeScreenActivity start = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeScreenActivity.class);
    RecyclerView categories = start.findViewById(R.id.rvCategoriesList);
    waitFor("the categories", () -> categories.getChildCount() > 0);
    // Clicks the row whose name matches. Only rows attached to the list are checked, so the
    // category must be among those laid out.
    for (int i = 0; i < categories.getChildCount(); i++) {
      View row = categories.getChildAt(i);
      if (((TextView) row.findViewById(R.id.txt_category_name)).getText().toString().equals("Influencer Marketing")) {
        row.findViewById(R.id.category_layout).performClick();
      }
    }
    MicroActivity micro = follow(start, MicroActivity.class);
    RecyclerView bloggers = micro.findViewById(R.id.rvMicroblogger);
    waitFor("the microbloggers", () -> bloggers.getChildCount() > 0
        && ((RecyclerView) bloggers.getChildAt(0).findViewById(R.id.id_micro_profile_social)).getChildCount() > 0);
    ((RecyclerView) bloggers.getChildAt(0).findViewById(R.id.id_micro_profile_social)).getChildAt(0).performClick();
    // The first social link of the first microblogger must open the in-app browser, loading that
    // blogger's social URL from the local server's port.
    BrowerActivity browser = follow(micro, BrowerActivity.class);
    assertEquals("http://127.0.0.1:" + server.port() + "/social/instagram/1",
        shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
  }
}
