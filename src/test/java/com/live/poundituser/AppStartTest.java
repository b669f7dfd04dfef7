/*
 * Robolectric tests of the launch path from SplashActivity. A fresh install goes through language
 * choice to login, and a stored session goes straight to home after four calls in a fixed order.
 * With no network, splash stays put and shows a toast. NATIVE graphics and the fixed qualifiers
 * let screenshot draw real pixels at one size: 360 by 640 dp at xhdpi's factor of 2 gives a 720 by
 * 1280 pixel screen.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.activity.SelectLanguageActivity;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.SplashActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the Application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTestSupport {

  @Test
  public void freshInstallAsksTheLanguageThenShowsLoginInEnglish() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // screenshot returns without saving if the window has no size, so the images are a by-product,
    // never a check.
    screenshot(splash, "01-splash");
    SelectLanguageActivity language = follow(splash, SelectLanguageActivity.class);
    screenshot(language, "02-select-language");
    language.findViewById(R.id.button_english).performClick();
    LoginActivity login = follow(language, LoginActivity.class);
    screenshot(login, "03-login");
    assertEquals("en", new AppSession(login).getLanguage());
    // Compares shown text, so it checks that the chosen language reached the screen's resources,
    // not only the session.
    assertEquals("Continue as guest",
        ((TextView) login.findViewById(R.id.txtContinueAsGuestUser)).getText().toString());
  }

  @Test
  public void loggedInUserGoesThroughTokenLabelsAndProfileToHome() throws Exception {
    storeLoggedInUser("sara@example.com", "secret123");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    HomeScreenActivity home = follow(splash, HomeScreenActivity.class);
    screenshot(home, "04-home");
    // subList(0, 4) demands exactly these first four calls in order and throws if fewer were made;
    // the first login is the one storeLoggedInUser sends itself.
    assertEquals(Arrays.asList("login", "user/device/token", "labels/list", "profile"),
        server.requests().subList(0, 4));
  }

  @Test
  public void offlineStartShowsToastAndStaysOnSplash() throws Exception {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Clearing the active network info makes the app's connectivity check see no connection.
    shadowOf(cm).setActiveNetworkInfo(null);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Runs anything queued during setup, so a navigation or toast it posted has already happened
    // before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(splash.getString(R.string.no_internet_connection_message), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(splash.isFinishing());
  }
}
