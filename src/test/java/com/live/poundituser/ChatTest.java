/*
 * Robolectric tests that drive the app from login into a project's chat, seeding the database
 * before each test with what the vendor's app would have written: a user record, a chat head and a
 * first message. Helpers read stored data back through single-value listeners, query the HTTP
 * server on `server.port()` with the session's token, and wait until RecyclerViews show an exact
 * row count. The tests cover sending text and documents, meeting cards and bookings, outgoing and
 * incoming calls, and push handling. Every test starts from a wiped tree with static screen state
 * reset. Chat windows are kept in `chats` so `@After` can destroy them before the tree is cleared
 * again.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.activity.chat.ChatWindowActivity;
import com.live.poundituser.activity.chat.constants.FBConstant;
import com.live.poundituser.activity.chat.model.ChatDO;
import com.live.poundituser.activity.chat.model.ChatHeadDO;
import com.live.poundituser.activity.twilioCall.IncomingCallNotificationService;
import com.live.poundituser.activity.twilioCall.VoiceActivity;
import com.live.poundituser.firebaseService.MyFirebaseMessagingService;
import com.live.poundituser.newActivities.BookMeetingActivity;
import com.live.poundituser.newActivities.MeetingInvitationActivity;
import com.live.poundituser.newActivities.MeetingRequestActivity;
import com.live.poundituser.newActivities.ProjectManagerActivity;
import com.live.poundituser.newActivities.audiocall.CallScreenActivity;
import com.live.poundituser.newActivities.audiocall.IncomingCallScreenActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newFragment.ActiveFragment;
import com.live.poundituser.newFragment.ProjectsFragment;
import com.live.poundituser.service.CallService;
import com.twilio.voice.CallInvite;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The project chat (Firebase stand-in), meeting requests, calls and pushes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest extends AppTestSupport {

  /** The chat of user 1 with vendor 41 about project 11, as the vendor's app names it. */
  private static final String HEAD = "1_41_11";

  /** Chat windows opened by a test; left open, they would keep marking the next test's messages read. */
  private final List<ActivityController<ChatWindowActivity>> chats = new ArrayList<>();

  /**
   * Every helper starts from the root, so a `setValue(null)` here clears the whole tree at once.
   */
  private static DatabaseReference db() {
    return FirebaseDatabase.getInstance().getReference();
  }

  /**
   * Builds a map from alternating key/value arguments in insertion order, for example `map("a", 1,
   * "b", 2)` gives `{a=1, b=2}`. An odd number of arguments throws at `pairs[i + 1]`, and a
   * non-String key throws ClassCastException.
   */
  private static Map<String, Object> map(Object... pairs) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
    return m;
  }

  /** What the vendor's app has written: its user record, the chat head and its first message. */
  @Before
  public void vendorStartedTheChat() {
    // These values live on companion objects that persist across tests in the same JVM, so they
    // are reset before anything else runs.
    ProjectsFragment.Companion.setLandToThisProjectId(-1);
    ChatWindowActivity.Companion.setMCurrentState("");
    // Wipes everything before seeding, so a test never sees data from an earlier one.
    db().setValue(null);
    // Vendor 41's user record, which is where the chat screens get its name and picture;
    // `fcmToken` maps a device id to its platform.
    db().child(FBConstant.Chat.INSTANCE.getFirebaseUser()).child("41").setValue(map(
        "userId", "41", "userName", "Blue Pipe Plumbing", "userNameEn", "Blue Pipe Plumbing", "userNameAr", "بلو بايب للسباكة",
        "profilePic", "http://127.0.0.1:" + server.port() + "/files/vendor-41.png", "messageNotification", true,
        "fcmToken", map("vendor-device-41", "android")));
    // Dated a minute back, so anything a test writes at the current time sorts after the seeded
    // message.
    long sent = System.currentTimeMillis() - 60_000;
    // The head's last message comes from 41 with read status 0, so the chat list shows it as
    // unread; `users` lists both participants.
    db().child(FBConstant.ChatHead.INSTANCE.getHead()).child(HEAD).setValue(map(
        "id", HEAD, "userId", "1", "vendorId", "41", "contractId", "11", "users", map("1", true, "41", true),
        "chatTitle", "Blue Pipe Plumbing", "vendorName", "Blue Pipe Plumbing", "userName", "Sara Ahmad",
        "lastMsg", "Hello, when can I come by?", "lastMsgSenderId", "41", "lastMsgReadStatus", 0, "lastMsgTime", sent,
        "messageType", 0, "deletedForUser", false, "deletedForVendor", false));
    // Uses the same `sent` time as the head's `lastMsgTime`, so the head and the stored message
    // agree.
    vendorWrites(map("messageType", 0, "message", "Hello, when can I come by?", "createdAt", sent));
  }

  @After
  public void leaveTheChats() {
    // Runs each window through pause, stop and destroy in lifecycle order, and does so before the
    // wipe below.
    for (ActivityController<ChatWindowActivity> c : chats) c.pause().stop().destroy();
    db().setValue(null);
  }

  private ChatWindowActivity chatFrom(android.app.Activity from) throws Exception {
    ActivityController<ChatWindowActivity> c = followController(from, ChatWindowActivity.class);
    chats.add(c);
    return c.get();
  }

  /** A message the vendor's app adds to the chat. */
  private static void vendorWrites(Map<String, Object> message) {
    // `push()` makes a new key under the chat. Firebase push keys sort by creation time, which
    // `lastStored` relies on to find the newest message last. The key is also stored as the
    // message's `id`.
    DatabaseReference ref = db().child(FBConstant.Chat.INSTANCE.getHead()).child(HEAD).push();
    message.put("id", ref.getKey());
    message.put("senderId", "41");
    message.put("readStatus", 0);
    // Keeps a `createdAt` the caller supplied, such as the seed's `sent`, and otherwise stamps the
    // current time.
    message.putIfAbsent("createdAt", System.currentTimeMillis());
    ref.setValue(message);
  }

  /** The value now stored at a location, read as the app reads it. */
  private static DataSnapshot stored(DatabaseReference ref) {
    // A one-element array lets the anonymous listener hand the snapshot back, because a local
    // captured by an inner class must be effectively final.
    DataSnapshot[] read = new DataSnapshot[1];
    ref.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override public void onDataChange(DataSnapshot snapshot) {
        read[0] = snapshot;
      }

      @Override public void onCancelled(DatabaseError error) {
      }
    });
    // Idling the main looper runs the queued callback before returning. If `onDataChange` never
    // ran, the result is null and the caller fails on it.
    shadowOf(Looper.getMainLooper()).idle();
    return read[0];
  }

  private static ChatHeadDO storedHead() {
    // Maps the head's stored fields onto `ChatHeadDO`, the way the app reads them.
    return stored(db().child(FBConstant.ChatHead.INSTANCE.getHead()).child(HEAD)).getValue(ChatHeadDO.class);
  }

  /** The chat's newest stored message. */
  private static ChatDO lastStored() {
    ChatDO last = null;
    // Children come back in key order, so the loop ends on the newest message. It returns null
    // when the chat holds no messages.
    for (DataSnapshot m : stored(db().child(FBConstant.Chat.INSTANCE.getHead()).child(HEAD)).getChildren()) {
      last = m.getValue(ChatDO.class);
    }
    return last;
  }

  /** Every text shown in a row, for rows whose views have no ids. */
  private static List<String> texts(View view) {
    List<String> all = new ArrayList<>();
    // Depth-first: a view's own text comes before its children's, and children are visited in
    // index order.
    if (view instanceof TextView) all.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return all;
  }

  private static RecyclerView rows(View root, int listId, int count) throws Exception {
    RecyclerView list = root.findViewById(listId);
    // Waits for both the adapter's item count and the attached child views to equal `count`, so
    // `getChildAt(i)` for any `i` below `count` is laid out. For example, after a send, `count` 2
    // waits for both values to reach 2.
    waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
        && list.getChildCount() == count);
    return list;
  }

  /** A call to the server replacement with the app's stored token, for what the screens do not show. */
  private JsonObject post(String pathAndQuery) throws Exception {
    // `pathAndQuery` must not start with a slash, because one is already added after the port.
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + pathAndQuery).openConnection();
    c.setRequestMethod("POST");
    // Sends the token exactly as AppSession stores it, so the server answers for the signed-in
    // user.
    c.setRequestProperty("Authorization", new AppSession(RuntimeEnvironment.getApplication()).getAuthToken());
    // `getInputStream` throws IOException on an error status. Otherwise the body must parse as a
    // JSON object.
    try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(in).getAsJsonObject();
    }
  }

  /** The meeting requests on vendor 41's estimate, as the server now holds them (newest first). */
  private JsonArray serverMeetings() throws Exception {
    // Project 11 and proposal 31 are fixed. The list is read from `data.meetingRequest`.
    return post("user/project/meeting/request?project_id=11&vendor_proposal_id=31")
        .getAsJsonObject("data").getAsJsonArray("meetingRequest");
  }

  private String statusOfMeeting(int id) throws Exception {
    for (JsonElement m : serverMeetings()) {
      // Compares `meeting_id` as an int and returns `meetingStatus` as text. A missing id fails
      // the test instead of returning null.
      if (m.getAsJsonObject().get("meeting_id").getAsInt() == id) return m.getAsJsonObject().get("meetingStatus").getAsString();
    }
    throw new AssertionError("no meeting " + id);
  }

  /** From the app's start to the chat tab of project 11. */
  private ProjectManagerActivity chatTab() throws Exception {
    // Logs in through the app's own start-up screens.
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    openTab(home, R.id.tabProjects);
    View active = null;
    // Takes the view of the ActiveFragment among the projects pages. If there is none, `active`
    // stays null and `rows` fails.
    for (Fragment f : projectPages(home)) {
      if (f instanceof ActiveFragment) active = f.requireView();
    }
    // Waits for exactly one active project row, then opens it.
    rows(active, R.id.rvActiveProjects, 1).getChildAt(0).performClick();
    ProjectManagerActivity manager = follow(home, ProjectManagerActivity.class);
    ((ViewPager) manager.findViewById(R.id.projectManagerViewPager)).setCurrentItem(2);
    // Idling lets the page switch and the chat list on page 2 start loading before the caller
    // looks for rows.
    shadowOf(Looper.getMainLooper()).idle();
    return manager;
  }

  /** From the app's start into the chat with vendor 41, its stored messages shown. */
  private ChatWindowActivity openChat(int messages) throws Exception {
    ProjectManagerActivity manager = chatTab();
    // The list lives inside a pager fragment, so it is searched from the window's root view. The
    // click goes to the row's `foregroundContainer`, not to the row itself.
    rows(manager.findViewById(R.id.rvChatList).getRootView(), R.id.rvChatList, 1).getChildAt(0)
        .findViewById(R.id.foregroundContainer).performClick();
    ChatWindowActivity chat = chatFrom(manager);
    // `messages` counts the seeded message too, so a fresh chat passes 1.
    rows(chat.findViewById(R.id.recyclerView).getRootView(), R.id.recyclerView, messages);
    return chat;
  }

  /** The chat's options sheet, opened from its menu button. */
  private static Dialog optionsSheet(ChatWindowActivity chat) {
    // Idling after the click shows the sheet, so it is the latest dialog Robolectric recorded.
    chat.findViewById(R.id.ivMenuDots).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getLatestDialog();
  }

  private MeetingRequestActivity meetingRequests() throws Exception {
    ChatWindowActivity chat = openChat(1);
    // Opens the meeting requests of the vendor's estimate from the options sheet.
    optionsSheet(chat).findViewById(R.id.meetingRequestLayout).performClick();
    return follow(chat, MeetingRequestActivity.class);
  }

  private static void clickRowWithText(Dialog sheet, String label) {
    // Searches only touchable views for an exact text match and clicks the first one; a sheet
    // without the label fails the test.
    for (View v : sheet.getWindow().getDecorView().getTouchables()) {
      if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
        v.performClick();
        return;
      }
    }
    throw new AssertionError("no row " + label);
  }

  private static MyFirebaseMessagingService pushReceiver() {
    // Creates a fresh service each time and calls `onMessageReceived` on it directly.
    return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
  }

  private static RemoteMessage push(String... pairs) {
    // Pairs alternate key and value as data entries; an odd count throws at `pairs[i + 1]`.
    RemoteMessage.Builder b = new RemoteMessage.Builder("sender@fcm.googleapis.com");
    for (int i = 0; i < pairs.length; i += 2) b.addData(pairs[i], pairs[i + 1]);
    return b.build();
  }

  /** The message of the app's own dialog once it shows one (a sheet or picker shown before is skipped). */
  private static String shownMessage() throws Exception {
    String[] message = new String[1];
    // Polls until the latest dialog is showing and has a non-empty `tvMessage`. The assignment
    // inside the condition keeps the text from the successful poll. Sheets and pickers have no
    // `tvMessage`, so the wait continues past them.
    waitFor("a message", () -> {
      Dialog d = ShadowDialog.getLatestDialog();
      TextView tv = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvMessage);
      return tv != null && !(message[0] = tv.getText().toString()).isEmpty();
    });
    return message[0];
  }

  private static List<Notification> notifications() {
    // Notifications are listed in posting order, so tests read the first one with `get(0)`.
    NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    return shadowOf(nm).getAllNotifications();
  }

  @Test
  public void chatTabListsTheVendorsChatWithItsUnreadMessage() throws Exception {
    // Lands on page 2 of project 11, where its chat list is.
    ProjectManagerActivity manager = chatTab();
    View row = rows(manager.findViewById(R.id.rvChatList).getRootView(), R.id.rvChatList, 1).getChildAt(0);
    // The title is waited for rather than read at once, because it appears only after the chat row
    // has loaded.
    waitFor("the vendor's name", () -> text(row, R.id.tvChatTitle).equals("Blue Pipe Plumbing"));
    assertEquals("Hello, when can I come by?", text(row, R.id.tvMsg));
    // Visible because the seeded head's last message is from 41 and still has read status 0.
    assertEquals(View.VISIBLE, row.findViewById(R.id.llNewMessage).getVisibility());
    screenshot(manager, "40-chat-list");
  }

  @Test
  public void aSentMessageIsStoredShownAndFoundBySearch() throws Exception {
    // Only the seeded message is shown at first.
    ChatWindowActivity chat = openChat(1);
    assertEquals("Blue Pipe Plumbing", text(chat, R.id.tvChatTitle));
    type(chat, R.id.etMsg, "Tomorrow at ten works for me");
    chat.findViewById(R.id.ivSendMessage).performClick();
    // The sent message becomes the second row and is drawn in the outgoing layout.
    RecyclerView list = rows(chat.findViewById(R.id.recyclerView).getRootView(), R.id.recyclerView, 2);
    assertEquals("Tomorrow at ten works for me", text(list.getChildAt(1), R.id.tvOutgoingTxt));
    assertEquals("", text(chat, R.id.etMsg));
    // The message is in the database with sender "1", the user, and the head's last message has
    // moved on to it.
    ChatDO sent = lastStored();
    assertEquals("Tomorrow at ten works for me", sent.getMessage());
    assertEquals("1", sent.getSenderId());
    assertEquals("Tomorrow at ten works for me", storedHead().getLastMsg());
    // The app also asks the server to notify the vendor; the wait covers that request being sent
    // after the write.
    waitFor("the push to the vendor", () -> server.requests().contains("send/chat/notification"));
    screenshot(chat, "41-chat-sent");
    chat.findViewById(R.id.ivSearchOption).performClick();
    // Only the sent message contains "at ten", so the counter reads 1 of 1.
    type(chat, R.id.etSearch, "at ten");
    assertEquals("1/1", text(chat, R.id.tvSearchResultCount));
  }

  @Test
  public void aMeetingCardFromTheVendorOpensTheInvitationAndAcceptingIsKept() throws Exception {
    // A card message whose `cardDataId` "71" ties it to the meeting that `statusOfMeeting(71)`
    // later reads. It carries titles in both languages.
    vendorWrites(map("messageType", 5, "cardType", 9, "cardDataId", "71", "titleDialog", "Meeting request",
        "descriptionDialog", "You have a new meeting request", "titleDialogAr", "طلب اجتماع", "descriptionDialogAr", "لديك طلب اجتماع جديد"));
    // Two rows: the seeded message and this card.
    ChatWindowActivity chat = openChat(2);
    View card = ((RecyclerView) chat.findViewById(R.id.recyclerView)).getChildAt(1);
    // On failure, the message lists every text the card showed.
    assertTrue(texts(card).toString(), texts(card).contains("Meeting request"));
    assertTrue(texts(card).contains("You have a new meeting request"));
    card.performClick();
    MeetingInvitationActivity invitation = follow(chat, MeetingInvitationActivity.class);
    // None of these values are in the card, which carries only the meeting id.
    assertEquals("05-01-2027", text(invitation, R.id.tvDate));
    assertEquals("11:00 AM", text(invitation, R.id.tvTime));
    assertEquals("Waiting for answer", text(invitation, R.id.tvMeetingStatus));
    assertEquals("Blue Pipe Plumbing", text(invitation, R.id.tvBussinessName));
    screenshot(invitation, "42-meeting-invitation");
    invitation.findViewById(R.id.btnAccept).performClick();
    // Waits for the app's confirmation dialog; the check of the server's status comes after it.
    assertEquals("You accepted the meeting.", shownMessage());
    // The server now holds status "1" for meeting 71.
    assertEquals("1", statusOfMeeting(71));
    // Accepting also writes a reply card into the chat that names the same meeting.
    ChatDO reply = lastStored();
    assertEquals("Meeting request approved", reply.getTitleDialog());
    assertEquals("71", reply.getCardDataId());
  }

  @Test
  public void meetingRequestsAreListedAndABookedMeetingReachesTheServer() throws Exception {
    MeetingRequestActivity requests = meetingRequests();
    // The server lists meetings newest first, so row 0 is the second meeting.
    RecyclerView list = rows(requests.findViewById(R.id.recyclerView).getRootView(), R.id.recyclerView, 2);
    assertEquals("Meeting 2", text(list.getChildAt(0), R.id.tvMeetingTitle));
    assertEquals("07-01-2027", text(list.getChildAt(0), R.id.tvDate));
    assertEquals("Waiting for answer", text(list.getChildAt(0), R.id.tvMeetingStatus));
    screenshot(requests, "43-meeting-requests");
    requests.findViewById(R.id.tvBookAMeeting).performClick();
    BookMeetingActivity book = follow(requests, BookMeetingActivity.class);
    book.findViewById(R.id.tvPickTime).performClick();
    // The time picker is the latest dialog. `updateTime(10, 30)` followed by the positive button
    // sets 10:30 AM.
    TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    timePicker.updateTime(10, 30);
    timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    book.findViewById(R.id.tvPickDate).performClick();
    // The date picker is shown as a DialogFragment, so its transaction must run before the
    // fragment can be found by its "datePicker" tag.
    shadowOf(Looper.getMainLooper()).idle();
    // Computed from today, so the picked date stays a week ahead whenever the test runs.
    LocalDate day = LocalDate.now().plusDays(7);
    DatePickerDialog datePicker = (DatePickerDialog)
        ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
    // DatePicker months are zero-based, hence the minus one; a July date is passed as month 6.
    datePicker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Pick Time: 10:30 AM", text(book, R.id.tvPickTime));
    book.findViewById(R.id.btnSendRequest).performClick();
    assertEquals("Your meeting request has been sent.", shownMessage());
    // Newest first again, so index 0 is the new booking, expected as id 73 after meetings 71 and
    // 72.
    JsonObject booked = serverMeetings().get(0).getAsJsonObject();
    assertEquals(73, booked.get("meeting_id").getAsInt());
    // The server stores the date as day-month-year with dashes, the same pattern used here.
    assertEquals(day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), booked.get("meetingPickDate").getAsString());
    assertEquals("10:30 AM", booked.get("meetingPickTime").getAsString());
    // Booking also posts a card for the new meeting into the chat.
    assertEquals("73", lastStored().getCardDataId());
  }

  @Test
  public void rejectingAVendorsInvitationFromTheListIsKept() throws Exception {
    MeetingRequestActivity requests = meetingRequests();
    // Row 1 is the older meeting, 71, because the list is newest first.
    rows(requests.findViewById(R.id.recyclerView).getRootView(), R.id.recyclerView, 2).getChildAt(1).performClick();
    MeetingInvitationActivity invitation = follow(requests, MeetingInvitationActivity.class);
    assertEquals("05-01-2027", text(invitation, R.id.tvDate));
    invitation.findViewById(R.id.btnReject).performClick();
    assertEquals("You rejected the meeting.", shownMessage());
    // Only meeting 71 changes to "3"; meeting 72 keeps its status "2".
    assertEquals("3", statusOfMeeting(71));
    assertEquals("2", statusOfMeeting(72));
  }

  @Test
  public void anAudioCallFromTheChatRingsTheVendorAndAnUnansweredHangUpLeavesAMissedCallCard() throws Exception {
    ChatWindowActivity chat = openChat(1);
    // The permissions are granted before the call row is clicked.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    clickRowWithText(optionsSheet(chat), "Call");
    CallScreenActivity call = follow(chat, CallScreenActivity.class);
    // Ringing is shown only after the token request, which is asserted next.
    waitFor("the ringing vendor", () -> text(call, R.id.callState).equals("Ringing..."));
    assertTrue(server.requests().contains("audio-video/token"));
    assertEquals("Blue Pipe Plumbing", text(call, R.id.remoteUser));
    screenshot(call, "44-outgoing-call");
    call.findViewById(R.id.hangupButton).performClick();
    // Hanging up before an answer shows the call-ending toast.
    assertEquals(call.getString(R.string.callending), ShadowToast.getTextOfLatestToast());
    waitFor("the call's end on the server", () -> server.requests().contains("project/call/action"));
    // The unanswered call leaves a card of type 6 with the missed-call title as the chat's newest
    // message.
    ChatDO card = lastStored();
    assertEquals(6, card.getMessageType());
    assertEquals(call.getString(R.string.missedaudiocallat), card.getTitleDialog());
  }

  @Test
  public void anIncomingCallPushRingsAndAnsweringConnects() throws Exception {
    reachHome("sara@example.com", "secret123");
    // Fetches a call session straight from the token endpoint, so the push carries values the
    // server will accept.
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/audio-video/token").openConnection();
    JsonObject session;
    try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      session = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
    }
    // A call push with the fetched session id and token, from user 41 about project 11.
    pushReceiver().onMessageReceived(push("notificationType", "callPush", "callType", "1", "actionType", "0",
        "sessionId", session.get("sessionId").getAsString(), "sessionToken", session.get("token").getAsString(),
        "target_user_id", "41", "projectId", "11"));
    // The push must start CallService; the next started service is taken from the queue.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(CallService.class.getName(), started.getComponent().getClassName());
    // Runs the service's start command with the pushed intent so it posts its ringing foreground
    // notification.
    CallService service = Robolectric.buildService(CallService.class, started).create().startCommand(0, 1).get();
    Notification ringing = shadowOf(service).getLastForegroundNotification();
    // The notification's full-screen intent is built into the activity, in the place of the system
    // opening it.
    Intent fullScreen = shadowOf(ringing.fullScreenIntent).getSavedIntent();
    IncomingCallScreenActivity incoming = Robolectric.buildActivity(IncomingCallScreenActivity.class, fullScreen).setup().get();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    assertEquals(incoming.getString(R.string.incomingaudiocall), text(incoming, R.id.callState));
    screenshot(incoming, "45-incoming-call");
    incoming.findViewById(R.id.answerButton).performClick();
    CallScreenActivity call = follow(incoming, CallScreenActivity.class);
    // Answering leads to a connected call screen and a call action request to the server.
    waitFor("the connected call", () -> text(call, R.id.callState).equals(call.getString(R.string.connected)));
    assertTrue(server.requests().contains("project/call/action"));
  }

  @Test
  public void aDocumentSentInTheChatKeepsItsName() throws Exception {
    ChatWindowActivity chat = openChat(1);
    // The content resolver answers a `DISPLAY_NAME` query on this URI with the file name and
    // serves these bytes when it is opened.
    Uri picked = Uri.parse("content://documents.test/document/12");
    RoboCursor named = new RoboCursor();
    named.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
    named.setResults(new Object[][]{{"repair-quote.pdf"}});
    shadowOf(chat.getContentResolver()).setCursor(picked, named);
    shadowOf(chat.getContentResolver()).registerInputStream(picked,
        new ByteArrayInputStream("%PDF-1.4 repair quote".getBytes(StandardCharsets.US_ASCII)));
    ((ViewGroup) chat.findViewById(R.id.llInput)).getChildAt(0).performClick();
    // Chooses the document option in the attachment dialog.
    ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_upload_doc).performClick();
    // The picker is started for a result, and the result is delivered as if the user had picked
    // the URI.
    ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
    shadowOf(chat).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(picked));
    RecyclerView list = rows(chat.findViewById(R.id.recyclerView).getRootView(), R.id.recyclerView, 2);
    // The name comes from `DISPLAY_NAME`, not from the URI's last segment.
    assertEquals("repair-quote.pdf", text(list.getChildAt(1), R.id.tvOutgoingDocumentName));
    assertEquals("repair-quote.pdf", lastStored().getDocumentName());
  }

  @Test
  public void aTwilioInvitePushOpensAScreenWhoseAnswerAndDeclineGoToTheInvite() throws Exception {
    reachHome("sara@example.com", "secret123");
    // A push keyed with `twi_` data fields, which the receiver hands to Twilio's invite handling.
    pushReceiver().onMessageReceived(push("twi_message_type", "twilio.voice.call", "twi_call_sid", "CA0001",
        "twi_from", "client:vendor41", "twi_to", "client:user1", "twi_bridge_token", "bridge-token",
        "twi_account_sid", "AC0001", "twi_message_id", "NO0001"));
    // The last started service is the one this push started, whatever was started before it.
    List<Intent> services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
    Intent started = services.get(services.size() - 1);
    assertEquals(IncomingCallNotificationService.class.getName(), started.getComponent().getClassName());
    Robolectric.buildService(IncomingCallNotificationService.class, started).create().startCommand(0, 1);
    // The service's notification carries the full-screen intent for VoiceActivity.
    Intent fullScreen = shadowOf(notifications().get(0).fullScreenIntent).getSavedIntent();
    VoiceActivity invite = Robolectric.buildActivity(VoiceActivity.class, fullScreen).setup().get();
    assertEquals("client:vendor41", text(invite, R.id.remoteUser));
    screenshot(invite, "46-twilio-invite");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // Twilio's voice engine is native and does not load on the JVM: each call is followed into the invite, no further.
    assertTrue(calledInto(() -> invite.findViewById(R.id.answerButton).performClick(), "accept"));
    // A fresh screen from the same intent, since the first one's answer click ended in an
    // exception.
    VoiceActivity again = Robolectric.buildActivity(VoiceActivity.class, fullScreen).setup().get();
    assertTrue(calledInto(() -> again.findViewById(R.id.declineButton).performClick(), "reject"));
    // Neither answer nor decline reports a call action to the server.
    assertFalse(server.requests().contains("project/call/action"));
  }

  /** Whether the click ran into the Twilio invite's method of that name. */
  private static boolean calledInto(Runnable click, String method) {
    // Returns true only when the click throws with a `CallInvite` frame of the given method on the
    // stack. Any other throwable is rethrown, and a click that completes returns false.
    try {
      click.run();
    } catch (Throwable t) {
      for (StackTraceElement e : t.getStackTrace()) {
        if (e.getClassName().equals(CallInvite.class.getName()) && e.getMethodName().equals(method)) return true;
      }
      throw t;
    }
    return false;
  }

  @Test
  public void aProjectPushPostsANotificationThatOpensTheProject() throws Exception {
    reachHome("sara@example.com", "secret123");
    // A project push of type "replies" for project 11.
    pushReceiver().onMessageReceived(push("title", "New estimate", "body", "Blue Pipe Plumbing sent an estimate",
        "notificationType", "replies", "projectId", "11"));
    Notification shown = notifications().get(0);
    assertEquals("New estimate", shadowOf(shown).getContentTitle().toString());
    // The push also raises the stored notification count to 1.
    assertEquals(1, new AppSession(RuntimeEnvironment.getApplication()).getNotificationCount());
    Intent open = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(HomeScreenActivity.class.getName(), open.getComponent().getClassName());
    // Opening home with the notification's intent forwards to project 11 with the flag for its
    // estimates.
    HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, open).setup().get();
    ProjectManagerActivity project = follow(home, ProjectManagerActivity.class);
    assertEquals(Integer.valueOf(11), project.getMProjectDetail().getProjectId());
    assertTrue(project.getIntent().getBooleanExtra("KEY_SHOULD_GO_TO_ESTIMATES", false));
  }

  @Test
  public void aChatPushOpensThatChat() throws Exception {
    reachHome("sara@example.com", "secret123");
    // A chat push of type "999" whose `id` names the seeded chat head.
    pushReceiver().onMessageReceived(push("type", "999", "title", "Blue Pipe Plumbing", "body", "Blue Pipe Plumbing has sent you a message",
        "id", HEAD, "projectId", "11"));
    Notification shown = notifications().get(0);
    assertEquals("Blue Pipe Plumbing", shadowOf(shown).getContentTitle().toString());
    HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
        shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
    // Home goes straight into the chat window after fetching the project's details.
    ChatWindowActivity chat = chatFrom(home);
    assertTrue(server.requests().contains("project/details"));
    // The window shows the seeded message as its only row.
    RecyclerView list = rows(chat.findViewById(R.id.recyclerView).getRootView(), R.id.recyclerView, 1);
    assertTrue(texts(list.getChildAt(0)).contains("Hello, when can I come by?"));
  }

  @Test
  public void noChatPushIsShownForTheChatOnScreen() throws Exception {
    // The window for the same head is open when the push arrives, and the push posts no
    // notification.
    openChat(1);
    pushReceiver().onMessageReceived(push("type", "999", "title", "Blue Pipe Plumbing", "body", "Blue Pipe Plumbing has sent you a message",
        "id", HEAD, "projectId", "11"));
    assertTrue(notifications().isEmpty());
  }

  @Test
  public void bookingWithoutATimeAsksForOne() throws Exception {
    MeetingRequestActivity requests = meetingRequests();
    requests.findViewById(R.id.tvBookAMeeting).performClick();
    BookMeetingActivity book = follow(requests, BookMeetingActivity.class);
    // Sending with no time picked shows the `Empty_time` toast.
    book.findViewById(R.id.btnSendRequest).performClick();
    assertEquals(book.getString(R.string.Empty_time), ShadowToast.getTextOfLatestToast());
    // Idling lets any queued work run before checking that no booking request reached the server.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(!server.requests().contains("user/project/meeting/make/request"));
  }
}
