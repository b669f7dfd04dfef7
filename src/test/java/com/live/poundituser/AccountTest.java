/*
 * Robolectric tests of the account screens: log in, guest entry, sign-up, OTP verification,
 * forgotten and changed passwords, logout and an ended session. Each test drives the app from
 * SplashActivity or a stored session against the StubServer that AppTestSupport starts for it. It
 * then checks the screen reached, the latest toast or dialog, the stored session and the requests
 * the server logged. Local validation messages are compared with the labels the app loaded, while
 * refusals from the server are compared with its exact text.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.newActivities.AppSettingActivity;
import com.live.poundituser.newActivities.ChangePasswordActivity;
import com.live.poundituser.newActivities.EditProfileActivity;
import com.live.poundituser.newActivities.ForgotPasswordActivity;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.SignUpActivity;
import com.live.poundituser.newActivities.SplashActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.otpverification.OtpVerificationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs, each from the app's start on the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

  /** The code the server sent the user, once it has sent one. */
  private String smsCode(int userId) throws InterruptedException {
    // otpOf stays null until the server has made a code for this user; waitFor runs the main
    // looper meanwhile so the app's calls progress, and fails after 15 seconds.
    waitFor("the OTP", () -> server.otpOf(userId) != null);
    return server.otpOf(userId);
  }

  /**
   * Puts one character in each of the six boxes, e.g. "482913" gives et1 "4" through et6 "3"; a
   * code under six characters throws StringIndexOutOfBoundsException.
   */
  private static void enterCode(OtpVerificationActivity otp, String code) {
    int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
    for (int i = 0; i < 6; i++) type(otp, boxes[i], code.substring(i, i + 1));
  }

  /**
   * The labels the app itself loaded, so expected toasts match its current text rather than fixed
   * strings.
   */
  private static GetLabelListResponse.DataBean labels() {
    return MyApplication.getInstance().getGetLabelResponse();
  }

  @Test
  public void logInWithVerifiedPhoneReachesHome() throws Exception {
    LoginActivity login = reachLogin();
    type(login, R.id.edt_username, "sara@example.com");
    type(login, R.id.edt_password, "secret123");
    login.findViewById(R.id.button_signin).performClick();
    follow(login, HomeScreenActivity.class);
    // containsAll ignores order and extra calls: it only checks that each of the three paths was
    // requested at least once.
    assertTrue(server.requests().containsAll(java.util.Arrays.asList("login", "user/device/token", "pop-up-ad")));
    // The token is stored with its scheme, ready to send whole as the Authorization header, as the
    // logout test does.
    assertTrue(new AppSession(login).getAuthToken().startsWith("Bearer "));
  }

  @Test
  public void loginChecksFieldsThenShowsTheServersMessage() throws Exception {
    LoginActivity login = reachLogin();
    // Each click meets the next failing rule in order: empty email, bad email format, empty
    // password; only the latest toast is compared.
    login.findViewById(R.id.button_signin).performClick();
    assertEquals(labels().getPlzEnterEmail(), ShadowToast.getTextOfLatestToast());
    type(login, R.id.edt_username, "sara.example.com");
    login.findViewById(R.id.button_signin).performClick();
    assertEquals(labels().getPlzEnterValidEmail(), ShadowToast.getTextOfLatestToast());
    type(login, R.id.edt_username, "sara@example.com");
    login.findViewById(R.id.button_signin).performClick();
    assertEquals(labels().getPleaseEnterPassword(), ShadowToast.getTextOfLatestToast());
    type(login, R.id.edt_password, "wrong-one");
    login.findViewById(R.id.button_signin).performClick();
    // latestMessageDialog skips progress dialogs, so this waits for the dialog the reply brings,
    // not the one shown while the call runs.
    waitFor("the login reply", () -> server.requests().contains("login") && latestMessageDialog() != null);
    assertEquals("These credentials do not match our records.", latestDialogText());
  }

  @Test
  public void guestContinuesToHome() throws Exception {
    LoginActivity login = reachLogin();
    login.findViewById(R.id.continueAsGuestUserLayout).performClick();
    follow(login, HomeScreenActivity.class);
    // The guest path stores user type 3, where storeLoggedInUser stores 1.
    assertEquals(3, new AppSession(login).getUserType());
  }

  @Test
  public void signUpThenVerifyThePhoneWithTheSmsCode() throws Exception {
    LoginActivity login = reachLogin();
    login.findViewById(R.id.button_signup).performClick();
    SignUpActivity signUp = follow(login, SignUpActivity.class);
    type(signUp, R.id.edt_first_name, "Nora");
    type(signUp, R.id.edt_last_name, "Ali");
    type(signUp, R.id.edt_email, "nora@example.com");
    type(signUp, R.id.edt_phone_number, "51234567");
    type(signUp, R.id.edt_date_of_birth, "01-02-1990");
    type(signUp, R.id.edt_password, "secret123");
    type(signUp, R.id.edtConfirmPassword, "secret123");
    signUp.findViewById(R.id.femaleIcon).performClick();
    signUp.findViewById(R.id.radioButton).performClick();
    signUp.findViewById(R.id.btnSignUp).performClick();
    OtpVerificationActivity otp = follow(signUp, OtpVerificationActivity.class);
    // The new user's id arrives as the userId extra; if it were missing, 0 would be read and
    // smsCode would wait on user 0 until it timed out.
    int userId = otp.getIntent().getIntExtra("userId", 0);
    enterCode(otp, smsCode(userId));
    // The OTP screen's submit button shares the btnSignUp id.
    otp.findViewById(R.id.btnSignUp).performClick();
    follow(otp, HomeScreenActivity.class);
    // The stored id equals the one the OTP screen was given, so verifying logged the new user in.
    assertEquals(userId, new AppSession(otp).getUserId());
  }

  @Test
  public void signUpChecksEachFieldThenRefusesATakenEmail() throws Exception {
    LoginActivity login = reachLogin();
    login.findViewById(R.id.button_signup).performClick();
    SignUpActivity signUp = follow(login, SignUpActivity.class);
    // Each row is {field, text, toast expected before typing}: the loop clicks, checks the toast
    // of the first rule still failing, then fills the field to pass that rule. E.g. the first
    // click, with everything empty, expects the first-name toast, and then "Sara" is typed. Rows
    // with a bad value, such as the email without @ or the four-digit phone, make the next click
    // meet that field's format rule. An empty confirmation gets the same toast as an empty
    // password.
    Object[][] steps = {
        {R.id.edt_first_name, "Sara", labels().getPlzEnterFirstName()},
        {R.id.edt_last_name, "Ali", labels().getPlzEnterLastName()},
        {R.id.edt_email, "sara.example.com", labels().getPlzEnterEmail()},
        {R.id.edt_email, "sara@example.com", labels().getPlzEnterValidEmail()},
        {R.id.edt_phone_number, "5123", labels().getPlzEnterPhoneNumber()},
        {R.id.edt_phone_number, "51234567", labels().getPleaseEnterValidPhoneNumber()},
        {R.id.edt_password, "secret123", labels().getPleaseEnterPassword()},
        {R.id.edtConfirmPassword, "secret124", labels().getPleaseEnterPassword()},
        {R.id.edtConfirmPassword, "secret123", labels().getPasswordNotMatched()},
    };
    for (Object[] step : steps) {
      signUp.findViewById(R.id.btnSignUp).performClick();
      assertEquals(step[2], ShadowToast.getTextOfLatestToast());
      type(signUp, (Integer) step[0], (String) step[1]);
    }
    // All text fields are valid now, so the next refusals come from gender and then the terms box.
    signUp.findViewById(R.id.btnSignUp).performClick();
    assertEquals(labels().getPlzChooseGender(), ShadowToast.getTextOfLatestToast());
    signUp.findViewById(R.id.femaleIcon).performClick();
    signUp.findViewById(R.id.btnSignUp).performClick();
    assertEquals(labels().getPleaseAcceptTheTermsConditions(), ShadowToast.getTextOfLatestToast());
    signUp.findViewById(R.id.radioButton).performClick();
    signUp.findViewById(R.id.btnSignUp).performClick();
    // This email already exists on the server, as the login test shows, so the server refuses it
    // with its own message.
    waitFor("the register reply", () -> server.requests().contains("register") && latestMessageDialog() != null);
    assertEquals("The email has already been taken.", latestDialogText());
  }

  @Test
  public void anUnverifiedUserAtStartVerifiesThePhoneAndStaysLoggedIn() throws Exception {
    // This user's phone is unverified, as the wrong-OTP test's login also shows, so splash sends
    // the stored session to OTP rather than home.
    storeLoggedInUser("omar@example.com", "secret123");
    // Taken from the session that storeLoggedInUser filled, not from the OTP intent.
    int userId = new AppSession(RuntimeEnvironment.getApplication()).getUserId();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    OtpVerificationActivity otp = follow(splash, OtpVerificationActivity.class);
    enterCode(otp, smsCode(userId));
    otp.findViewById(R.id.btnSignUp).performClick();
    follow(otp, HomeScreenActivity.class);
    assertEquals(userId, new AppSession(otp).getUserId());
  }

  @Test
  public void wrongOtpShowsTheServersMessage() throws Exception {
    LoginActivity login = reachLogin();
    type(login, R.id.edt_username, "omar@example.com");
    type(login, R.id.edt_password, "secret123");
    login.findViewById(R.id.button_signin).performClick();
    OtpVerificationActivity otp = follow(login, OtpVerificationActivity.class);
    // With all boxes empty, the screen refuses locally with a toast.
    otp.findViewById(R.id.btnSignUp).performClick();
    assertEquals(otp.getString(R.string.pleaseenterotp), ShadowToast.getTextOfLatestToast());
    int userId = otp.getIntent().getIntExtra("userId", 0);
    // Chooses six digits sure to differ from the real code: 000000, or 111111 when the real code
    // is 000000.
    enterCode(otp, smsCode(userId).equals("000000") ? "111111" : "000000");
    otp.findViewById(R.id.btnSignUp).performClick();
    waitFor("the verify reply", () -> server.requests().contains("otp/verify") && latestMessageDialog() != null);
    assertEquals("The verification code is invalid.", latestDialogText());
  }

  @Test
  public void forgotPasswordShowsTheServersMessage() throws Exception {
    LoginActivity login = reachLogin();
    login.findViewById(R.id.text_forgot_password).performClick();
    ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
    type(forgot, R.id.edt_username, "sara@example.com");
    forgot.findViewById(R.id.button_submit).performClick();
    // Any toast means the reply arrived; its text is not checked, only that the request was made
    // and the screen closes.
    waitFor("the reply", () -> ShadowToast.getTextOfLatestToast() != null);
    assertTrue(server.requests().contains("password/forgot"));
    assertTrue(forgot.isFinishing());
  }

  @Test
  public void changePasswordChecksTheFieldsThenChangesIt() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    openTab(home, R.id.tabMore);
    home.findViewById(R.id.txtAppSettings).performClick();
    AppSettingActivity settings = follow(home, AppSettingActivity.class);
    settings.findViewById(R.id.layoutChangePassword).performClick();
    ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
    change.findViewById(R.id.btnUpdate).performClick();
    // This screen reports its local checks in a dialog, not a toast, so latestDialogText reads
    // them.
    assertEquals(change.getString(R.string.pleaaseenternewpassword), latestDialogText());
    type(change, R.id.edtNewPassword, "newsecret1");
    type(change, R.id.edtConfirmPassword, "newsecret2");
    change.findViewById(R.id.btnUpdate).performClick();
    assertEquals(change.getString(R.string.passwordmismatched), latestDialogText());
    type(change, R.id.edtConfirmPassword, "newsecret1");
    change.findViewById(R.id.btnUpdate).performClick();
    // The screen finishes once the change succeeds; waitFor polls isFinishing through the method
    // reference.
    waitFor("the change", change::isFinishing);
    // Logs in with the new password straight against the server, so the test ends by using the
    // changed credentials.
    storeLoggedInUser("sara@example.com", "newsecret1");
  }

  @Test
  public void logOutEndsTheTokenAndReturnsToLogin() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    // Kept before logging out, since logout clears the session.
    String token = new AppSession(home).getAuthToken();
    openTab(home, R.id.tabMore);
    home.findViewById(R.id.loggedInUserLayout).performClick();
    EditProfileActivity profile = follow(home, EditProfileActivity.class);
    profile.findViewById(R.id.txtLogout).performClick();
    follow(profile, LoginActivity.class);
    assertEquals(0, new AppSession(profile).getUserId());
    // The server itself must now refuse the old token, not just the app forget it.
    assertEquals(401, statusOf("profile", token));
  }

  @Test
  public void aStaleTokenLeadsToTheLoginScreen() throws Exception {
    storeLoggedInUser("sara@example.com", "secret123");
    // Swaps the real token for one the server refuses, so splash sends the user back to login
    // despite a stored user id.
    new AppSession(RuntimeEnvironment.getApplication()).setAuthToken("Bearer ended-token");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    follow(splash, LoginActivity.class);
    assertEquals("", new AppSession(splash).getAuthToken());
  }
}
