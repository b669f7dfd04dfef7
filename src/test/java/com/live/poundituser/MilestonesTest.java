/*
 * Walks project 11's tracker as sara and checks the results of each action. Actions cover viewing,
 * approving or refusing a vendor's proposal, approving or sending back a submitted milestone, and
 * paying by wallet, card or both. They also cover rating the vendor and flagging the contract.
 * Screen actions are confirmed through toasts, following activities and the server's own records,
 * read with authorized HTTP calls. Chat cards are read from the Firebase database that the setup
 * seeds before each test and clears after it. The manager field is set by tracker() and is reused
 * by the helpers that follow from it.
 */
package com.live.poundituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.activity.chat.constants.FBConstant;
import com.live.poundituser.activity.chat.model.ChatDO;
import com.live.poundituser.newActivities.ContractDocument;
import com.live.poundituser.newActivities.InvoiceActivity;
import com.live.poundituser.newActivities.MileStoneDocument;
import com.live.poundituser.newActivities.PaymentActivity;
import com.live.poundituser.newActivities.PaymentWebViewActivity;
import com.live.poundituser.newActivities.ProjectManagerActivity;
import com.live.poundituser.newActivities.ViewProposalActivity;
import com.live.poundituser.newActivities.WebViewActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.vendorprofileproposaldetail.VendorProfileProposalDetailActivity;
import com.live.poundituser.newFragment.ActiveFragment;
import com.live.poundituser.newFragment.ProjectTrackerFragment;
import com.live.poundituser.newFragment.ProjectsFragment;
import com.live.poundituser.responsebody.ResponseProposals;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The project tracker of sara's project 11: vendor 41's hired proposal (milestone 61 approved, 62 submitted, 63 unpaid) and
 * vendor 42's pending one (64, 65); viewing, approving and refusing proposals, milestones, payments, rating and flagging.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MilestonesTest extends AppTestSupport {
  /**
   * Set only by tracker(), so proposal(), approvedProposal() and the follow calls from the tracker
   * depend on tracker() having run in the same test.
   */
  private ProjectManagerActivity manager;

  /** Vendor 41, hired, has a chat with sara about the project, as the vendor's app wrote it. */
  @Before
  public void hiredVendorHasAChat() {
    // The landing project id is static on ProjectsFragment's companion. Resetting it to -1 keeps
    // one test's push landing from steering the next test's Projects tab.
    ProjectsFragment.Companion.setLandToThisProjectId(-1);
    DatabaseReference db = FirebaseDatabase.getInstance().getReference();
    // Setting the root to null empties the database, so each test starts with only the chat head
    // written below.
    db.setValue(null);
    Map<String, Object> users = new LinkedHashMap<>();
    users.put("1", true);
    users.put("41", true);
    Map<String, Object> head = new LinkedHashMap<>();
    // The chat key is formed from the user, vendor and contract ids ("1", "41", "11"); cardsInChat
    // and messagesIn read messages under the same key.
    head.put("id", "1_41_11");
    head.put("userId", "1");
    head.put("vendorId", "41");
    head.put("contractId", "11");
    head.put("users", users);
    head.put("chatTitle", "Blue Pipe Plumbing");
    head.put("vendorName", "Blue Pipe Plumbing");
    head.put("userName", "Sara Ahmad");
    head.put("lastMsg", "I will send the proposal today.");
    head.put("lastMsgSenderId", "41");
    // 86_400_000 ms is 24 hours, so the last message is dated one day before the test runs.
    head.put("lastMsgTime", System.currentTimeMillis() - 86_400_000L);
    head.put("messageType", 0);
    db.child(FBConstant.ChatHead.INSTANCE.getHead()).child("1_41_11").setValue(head);
  }

  @After
  public void clearChats() {
    FirebaseDatabase.getInstance().getReference().setValue(null);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static RecyclerView list(View root, int id, int count) throws Exception {
    RecyclerView list = root.findViewById(id);
    waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
        && list.getChildCount() == count);
    return list;
  }

  /** The row at a position, scrolled into view. */
  private static View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    idle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** A call to the server replacement with the app's stored token, for what the screens do not show. */
  private JsonObject call(String method, String path, String json) throws Exception {
    // Talks to the server directly, bypassing the app's client. The token comes from the app's
    // session, so reachHome must have signed in first, or the header would carry no token.
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Authorization", new AppSession(RuntimeEnvironment.getApplication()).getAuthToken());
    if (json != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/json");
      try (OutputStream os = c.getOutputStream()) {
        os.write(json.getBytes(StandardCharsets.UTF_8));
      }
    }
    // Reading getInputStream throws an IOException on an error status, so a failed call stops the
    // test instead of returning an error body.
    try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(in).getAsJsonObject();
    }
  }

  private String walletBalance() throws Exception {
    return call("GET", "profile", null).getAsJsonObject("data").get("amount").getAsString();
  }

  /** Milestone id to its status ("payment/status") in the project's tracker, as the server keeps it. */
  private Map<Integer, String> milestoneStates() throws Exception {
    Map<Integer, String> states = new LinkedHashMap<>();
    // Every tracker row (one per vendor proposal) contributes its milestone logs. A milestone id
    // that appears twice keeps the later value, and an id with no log maps to null.
    for (JsonElement row : call("POST", "user/project/tracker", "{\"project_id\":11}").getAsJsonArray("data")) {
      for (JsonElement m : row.getAsJsonObject().getAsJsonArray("milestoneLogs")) {
        JsonObject log = m.getAsJsonObject();
        states.put(log.get("proposalMilestoneId").getAsInt(),
            log.get("proposalMilestonePayment").getAsString() + "/" + log.get("proposalMilestoneStatus").getAsString());
      }
    }
    return states;
  }

  /** The card types of the cards posted to the chat with vendor 41 (FBConstant.CardType), oldest first. */
  private static List<Integer> cardsInChat() {
    List<Integer> cards = new ArrayList<>();
    // Keeps only each message's card type, in the order messagesIn returns them.
    for (ChatDO message : messagesIn("1_41_11")) cards.add(message.getCardType());
    return cards;
  }

  /** The messages stored in a chat, oldest first. */
  private static List<ChatDO> messagesIn(String chat) {
    List<ChatDO> messages = new ArrayList<>();
    // The listener fills the list in its callback only. idle() gives the main looper a chance to
    // deliver it, and if it was not delivered the list comes back empty.
    FirebaseDatabase.getInstance().getReference().child(FBConstant.Chat.INSTANCE.getHead()).child(chat)
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot snapshot) {
            for (DataSnapshot message : snapshot.getChildren()) messages.add(message.getValue(ChatDO.class));
          }

          @Override
          public void onCancelled(DatabaseError error) {
          }
        });
    idle();
    return messages;
  }

  /**
   * Looks for the tracker page among the manager's fragments, skipping any whose view has not been
   * created. It waits for exactly rows proposals with at least one attached.
   */
  private static RecyclerView trackerOf(ProjectManagerActivity manager, int rows) throws Exception {
    for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
      if (f instanceof ProjectTrackerFragment && f.getView() != null) {
        RecyclerView list = f.requireView().findViewById(R.id.rvLogs);
        waitFor(rows + " proposals", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
      }
    }
    throw new AssertionError("no tracker page");
  }

  /** From the app's start: the Projects tab, project 11, its Tracker tab with the two vendors' proposals. */
  private RecyclerView tracker() throws Exception {
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    openTab(home, R.id.tabProjects);
    for (Fragment f : projectPages(home)) {
      // Only the ActiveFragment page is used, and its single active project (project 11) is
      // opened.
      if (f instanceof ActiveFragment) list(f.requireView(), R.id.rvActiveProjects, 1).getChildAt(0).performClick();
    }
    manager = follow(home, ProjectManagerActivity.class);
    ((TabLayout) manager.findViewById(R.id.projectManagerTab)).getTabAt(3).select();
    idle();
    return trackerOf(manager, 2);
  }

  /** The milestones of the hired vendor's row, once the submitted one shows the vendor's delivery. */
  private static RecyclerView milestones(RecyclerView tracker) throws Exception {
    // Row 0 is the hired vendor, with three milestones. The wait on the second milestone's comment
    // makes sure the vendor's delivery text has loaded before callers read or act on it.
    RecyclerView milestones = list(row(tracker, 0), R.id.rvRecyclerView, 3);
    waitFor("the delivery", () -> !text(milestones.getChildAt(1), R.id.tvComment).isEmpty());
    return milestones;
  }

  /** Vendor 42's pending proposal, opened from its tracker row. */
  private ViewProposalActivity proposal() throws Exception {
    RecyclerView tracker = tracker();
    View pending = row(tracker, 1);
    // The row is clicked first so that its view-proposal button can be pressed; row 1 is vendor
    // 42's pending proposal.
    pending.performClick();
    pending.findViewById(R.id.btnViewProposal).performClick();
    ViewProposalActivity proposal = follow(manager, ViewProposalActivity.class);
    waitFor("the proposal", () -> proposal.findViewById(R.id.nestedContainer).getVisibility() == View.VISIBLE);
    return proposal;
  }

  /** Vendor 42's proposal approved with its service contract: the payment screen for its first milestone. */
  private PaymentActivity approvedProposal() throws Exception {
    ViewProposalActivity proposal = proposal();
    // Approve stays disabled until the contract checkbox is ticked, so the box must be clicked
    // first.
    proposal.findViewById(R.id.cbAcceptContract).performClick();
    proposal.findViewById(R.id.btnApprove).performClick();
    PaymentActivity payment = follow(proposal, PaymentActivity.class);
    waitFor("the checkout", () -> payment.findViewById(R.id.clMainContainer).getVisibility() == View.VISIBLE);
    return payment;
  }

  /** Does what the browser does with the payment page: loads it and follows its redirect to the result URL. */
  private static void browse(PaymentWebViewActivity page) throws Exception {
    WebView web = page.findViewById(R.id.webView);
    // Redirects are turned off so the 302 can be checked and its Location read. The Location is
    // then passed to the page's WebViewClient exactly as a WebView would offer a navigation.
    HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
    c.setInstanceFollowRedirects(false);
    assertEquals(302, c.getResponseCode());
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location"));
    idle();
  }

  private static String orderOf(PaymentWebViewActivity page) {
    // The last path segment of the loaded payment URL is used as the order id that server.setPaid
    // marks as paid.
    return android.net.Uri.parse(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()).getLastPathSegment();
  }

  @Test
  public void trackerShowsTheMilestoneLogAndTheSubmittedWork() throws Exception {
    RecyclerView tracker = tracker();
    View hired = row(tracker, 0);
    assertEquals("Blue Pipe Plumbing", text(hired, R.id.tvBussinessName));
    // 65.0 is the total of the hired proposal's three milestones.
    assertEquals("65.0", text(hired, R.id.tvAmount));
    RecyclerView milestones = milestones(tracker);
    View repair = milestones.getChildAt(1);
    assertEquals("Milestone 2", text(repair, R.id.tvTitle));
    assertEquals("Trap and seals replaced, no more drips.", text(repair, R.id.tvComment));
    assertEquals(View.VISIBLE, repair.findViewById(R.id.btnApproveMilestone).getVisibility());
    // The third milestone (63) shows no Pay button while milestone 62 is still waiting for
    // approval.
    assertEquals(View.GONE, milestones.getChildAt(2).findViewById(R.id.btnPay).getVisibility());
    screenshot(manager, "30-tracker");
    View pending = row(tracker, 1);
    assertEquals("Quick Fix Services", text(pending, R.id.tvBussinessName));
    // The pending vendor's row has no milestone adapter at all, unlike the hired one.
    assertNull(((RecyclerView) pending.findViewById(R.id.rvRecyclerView)).getAdapter());

    repair.findViewById(R.id.tvDocument).performClick();
    MileStoneDocument documents = follow(manager, MileStoneDocument.class);
    list(documents.getWindow().getDecorView(), R.id.rvContracts, 1).getChildAt(0).performClick();
    WebViewActivity file = follow(documents, WebViewActivity.class);
    // The document row opens WebViewActivity with the file URL in the "urlcontact" extra, built on
    // the server's port.
    assertEquals("http://127.0.0.1:" + server.port() + "/files/repair-62.png", file.getIntent().getStringExtra("urlcontact"));
  }

  @Test
  public void viewingAProposalAndApprovingItWithTheServiceContractOpensItsPayment() throws Exception {
    ViewProposalActivity proposal = proposal();
    assertEquals("Quick Fix Services", text(proposal, R.id.txtBuisnessname));
    assertEquals("60.0", text(proposal, R.id.tvEstimateCost));
    list(proposal.getWindow().getDecorView(), R.id.rvMilestonesList, 2);
    screenshot(proposal, "31-proposal");
    proposal.findViewById(R.id.tvContractDocument).performClick();
    ContractDocument contracts = follow(proposal, ContractDocument.class);
    list(contracts.getWindow().getDecorView(), R.id.rvContracts, 1).getChildAt(0).performClick();
    assertEquals("http://127.0.0.1:" + server.port() + "/files/contract-52.pdf",
        follow(contracts, WebViewActivity.class).getIntent().getStringExtra("urlcontact"));

    // Approving waits for the service contract to be accepted.
    assertFalse(proposal.findViewById(R.id.btnApprove).isEnabled());
    proposal.findViewById(R.id.cbAcceptContract).performClick();
    assertTrue(proposal.findViewById(R.id.btnApprove).isEnabled());
    proposal.findViewById(R.id.btnApprove).performClick();
    PaymentActivity payment = follow(proposal, PaymentActivity.class);
    waitFor("the checkout", () -> payment.findViewById(R.id.clMainContainer).getVisibility() == View.VISIBLE);
    assertEquals("Diagnosis", text(payment, R.id.tvMilestone));
    // The payment is for the first milestone of vendor 42's proposal: Diagnosis at 20.0, with a
    // wallet of 25.5. The card fee row is hidden because no card has been chosen yet.
    assertEquals("KD 20.0", text(payment, R.id.tvPayment));
    assertEquals("KD 25.5", text(payment, R.id.tvAvilable));
    assertEquals(View.GONE, payment.findViewById(R.id.tvPaymentFeeLabel).getVisibility());
    screenshot(payment, "32-payment");
  }

  @Test
  public void refusingAProposalNeedsAReasonAndDropsItFromTheTracker() throws Exception {
    ViewProposalActivity proposal = proposal();
    proposal.findViewById(R.id.btnRefuse).performClick();
    idle();
    // The refusal form is the latest dialog; submitting it empty must only toast.
    Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.btnSubmit).performClick();
    assertEquals("Please enter reason of refusal", ShadowToast.getTextOfLatestToast());
    ((EditText) sheet.findViewById(R.id.etRefusalReason)).setText("I found a closer plumber");
    sheet.findViewById(R.id.btnSubmit).performClick();
    waitFor("the refusal", () -> "The proposal has been refused.".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(proposal.isFinishing());
    // After refusal, the server's tracker for project 11 keeps just one row, vendor 41's.
    JsonArray rows = call("POST", "user/project/tracker", "{\"project_id\":11}").getAsJsonArray("data");
    assertEquals(1, rows.size());
    assertEquals(41, rows.get(0).getAsJsonObject().get("vendorId").getAsInt());
    // The refusal card in the chat with vendor 42 carries each language's text.
    ChatDO card = messagesIn("1_42_11").get(0);
    assertEquals("Proposal rejected", card.getTitleDialog());
    assertEquals("Your proposal has been rejected", card.getDescriptionDialog());
    assertEquals("رفض العرض", card.getTitleDialogAr());
    assertEquals("تم رفض عرضك", card.getDescriptionDialogAr());
  }

  /** Nothing in the app starts the vendor's proposal detail: it is started with vendor 42's estimate as its PROPOSAL_ITEM. */
  @Test
  public void theProposalDetailListsItsMilestonesAndRefusingItDropsItFromTheTracker() throws Exception {
    reachHome("sara@example.com", "secret123");
    // The proposals call returns vendor 42's estimate at index 1 of its data, which is parsed with
    // Gson into the type the detail screen takes as its extra.
    ResponseProposals.DataItem estimate = new Gson().fromJson(call("POST", "user/project/proposals",
        "{\"action_type\":1,\"project_id\":11}"), ResponseProposals.class).getData().get(1);
    VendorProfileProposalDetailActivity detail = Robolectric.buildActivity(VendorProfileProposalDetailActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), VendorProfileProposalDetailActivity.class).putExtra("PROPOSAL_ITEM", estimate))
        .setup().get();
    RecyclerView milestones = list(detail.getWindow().getDecorView(), R.id.rvMilestonesList, 2);
    assertEquals("Diagnosis", text(milestones.getChildAt(0), R.id.tvMilestoneTitle));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.btnApproveProposal).getVisibility());
    screenshot(detail, "35-proposal-detail");
    detail.findViewById(R.id.btnRefuseProposal).performClick();
    idle();
    Dialog sheet = ShadowDialog.getLatestDialog();
    ((EditText) sheet.findViewById(R.id.etRefusalReason)).setText("I found a closer plumber");
    sheet.findViewById(R.id.btnSubmit).performClick();
    // The refusal counts as done once the detail activity is finishing.
    waitFor("the refusal", detail::isFinishing);
    JsonArray rows = call("POST", "user/project/tracker", "{\"project_id\":11}").getAsJsonArray("data");
    assertEquals(1, rows.size());
    assertEquals(41, rows.get(0).getAsJsonObject().get("vendorId").getAsInt());
    // Reopened, the refused proposal offers neither Approve nor Refuse.
    VendorProfileProposalDetailActivity refused = Robolectric.buildActivity(VendorProfileProposalDetailActivity.class,
        detail.getIntent()).setup().get();
    list(refused.getWindow().getDecorView(), R.id.rvMilestonesList, 2);
    assertEquals(View.GONE, refused.findViewById(R.id.btnApproveProposal).getVisibility());
    assertEquals(View.GONE, refused.findViewById(R.id.btnRefuseProposal).getVisibility());
  }

  @Test
  public void approvingTheSubmittedMilestoneOpensPaymentOfTheNextPaidByWalletAndCard() throws Exception {
    RecyclerView milestones = milestones(tracker());
    // Approving milestone 62 leads straight to paying the next one, Final test at 30.0. The server
    // then holds 62 as "1/3", and one approval card is written to the chat.
    milestones.getChildAt(1).findViewById(R.id.btnApproveMilestone).performClick();
    PaymentActivity payment = follow(manager, PaymentActivity.class);
    waitFor("the checkout", () -> payment.findViewById(R.id.clMainContainer).getVisibility() == View.VISIBLE);
    assertEquals("Final test", text(payment, R.id.tvMilestone));
    assertEquals("KD 30.0", text(payment, R.id.tvPayment));
    assertEquals("1/3", milestoneStates().get(62));
    assertEquals(Arrays.asList(FBConstant.CardType.CARD_TYPE_MILESTONE_APPROVED), cardsInChat());

    // The wallet's 25.5 and the card's 4.5 with its fee, the card picked after K-NET.
    payment.findViewById(R.id.ivAvilable).performClick();
    // The method sheet is opened twice, K-NET first and then Visa. The invoice's "VISA+Wallet"
    // shows that the later choice replaces the earlier one.
    for (int method : new int[]{R.id.tvKNEt, R.id.tvVisa}) {
      payment.findViewById(R.id.btnSelectPayment).performClick();
      idle();
      ShadowDialog.getLatestDialog().findViewById(method).performClick();
    }
    assertEquals("Payment fee ( 2.5% )", text(payment, R.id.tvPaymentFeeLabel));
    ((CompoundButton) payment.findViewById(R.id.cbTerms)).setChecked(true);
    payment.findViewById(R.id.btnPayNow).performClick();
    PaymentWebViewActivity page = follow(payment, PaymentWebViewActivity.class);
    // The order is marked paid before the page is browsed, so its redirect leads to the success
    // result and then the invoice.
    server.setPaid(orderOf(page));
    browse(page);
    InvoiceActivity invoice = follow(page, InvoiceActivity.class);
    assertEquals("VISA+Wallet", text(invoice, R.id.tvMethod));
    assertEquals("KD 4.5", text(invoice, R.id.tvCardDeductionValue));
    assertEquals("KD 0.1125", text(invoice, R.id.tvPaymentFee));
    assertEquals("KD 4.613", text(invoice, R.id.tvSubTotal));
    assertEquals("1/1", milestoneStates().get(63));
  }

  @Test
  public void requestingARevisionNeedsTheDetails() throws Exception {
    RecyclerView milestones = milestones(tracker());
    milestones.getChildAt(1).findViewById(R.id.btnRejectMileStone).performClick();
    idle();
    Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.tvSubmit).performClick();
    assertEquals("Please enter the revision details", ShadowToast.getTextOfLatestToast());
    ((EditText) sheet.findViewById(R.id.etDeliveryComment)).setText("The tap drips too, please fix it");
    sheet.findViewById(R.id.tvSubmit).performClick();
    waitFor("the request", () -> "Revision request sent".equals(ShadowToast.getTextOfLatestToast()));
    // Sending back milestone 62 with details leaves it at "1/4" on the server, where approving it
    // gave "1/3".
    assertEquals("1/4", milestoneStates().get(62));
  }

  @Test
  public void payingByWalletLowersTheBalanceAndShowsTheInvoice() throws Exception {
    PaymentActivity payment = approvedProposal();
    // The wallet's deduction row shows only while its box is ticked.
    assertEquals(View.GONE, payment.findViewById(R.id.tvAvialableBalance).getVisibility());
    // Three clicks toggle the wallet row on, off and on again, leaving the wallet selected. Its
    // 25.5 then covers the whole 20.0, so the subtotal is KD 0.
    for (int visibility : new int[]{View.VISIBLE, View.GONE, View.VISIBLE}) {
      payment.findViewById(R.id.ivAvilable).performClick();
      assertEquals(visibility, payment.findViewById(R.id.tvAvialableBalance).getVisibility());
    }
    assertEquals("KD 0", text(payment, R.id.tvSubTotal));
    // Pay Now first refuses with a toast because the terms box is still unticked.
    payment.findViewById(R.id.btnPayNow).performClick();
    assertEquals("Please agree to the terms and conditions", ShadowToast.getTextOfLatestToast());
    ((CompoundButton) payment.findViewById(R.id.cbTerms)).setChecked(true);
    payment.findViewById(R.id.btnPayNow).performClick();
    InvoiceActivity invoice = follow(payment, InvoiceActivity.class);
    assertEquals("Wallet", text(invoice, R.id.tvMethod));
    assertEquals("#1001", text(invoice, R.id.tvInvoiceId));
    assertEquals("Diagnosis", text(invoice, R.id.tvMileStoneName));
    assertEquals(invoice.findViewById(R.id.tvMileStoneLabel).getParent(), invoice.findViewById(R.id.tvMileStoneName).getParent());
    assertEquals(View.GONE, invoice.findViewById(R.id.tvPaymentFee).getVisibility());
    screenshot(invoice, "33-invoice");
    // The wallet drops from 25.5 to 5.5, the 20.0 taken for Diagnosis. Milestone 64 is then
    // recorded as "1/1".
    assertEquals("5.5", walletBalance());
    assertEquals("1/1", milestoneStates().get(64));
  }

  @Test
  public void payingByCardGoesThroughThePaymentPage() throws Exception {
    PaymentActivity payment = approvedProposal();
    payment.findViewById(R.id.btnSelectPayment).performClick();
    idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.tvVisa).performClick();
    // By card alone, 20.0 plus the 2.5% fee (0.5) gives 20.5, shown with three decimals as 20.500.
    // The wallet deduction label stays hidden.
    assertEquals("KD 20.500", text(payment, R.id.tvSubTotal));
    assertEquals(View.GONE, payment.findViewById(R.id.tvAvialableBalanceLabel).getVisibility());
    ((CompoundButton) payment.findViewById(R.id.cbTerms)).setChecked(true);

    // The bank's page was not paid: it ends on the failure URL and nothing is paid.
    payment.findViewById(R.id.btnPayNow).performClick();
    PaymentWebViewActivity page = follow(payment, PaymentWebViewActivity.class);
    // This order was never marked paid, so the redirect ends in failure. The page toasts and
    // finishes, and milestone 64 still has no log.
    browse(page);
    assertEquals("Payment Failed Please check your payment details and try again", ShadowToast.getTextOfLatestToast());
    assertTrue(page.isFinishing());
    assertNull(milestoneStates().get(64));

    // The same payment screen is used again; a new page means a new order id, and that one is
    // marked paid.
    payment.findViewById(R.id.btnPayNow).performClick();
    PaymentWebViewActivity paid = follow(payment, PaymentWebViewActivity.class);
    server.setPaid(orderOf(paid));
    browse(paid);
    InvoiceActivity invoice = follow(paid, InvoiceActivity.class);
    assertEquals("VISA", text(invoice, R.id.tvMethod));
    assertEquals("#1002", text(invoice, R.id.tvInvoiceId));
    // The wallet stays at 25.5 because the card covered the whole amount. The invoice number moves
    // on to #1002 after the failed attempt.
    assertEquals("25.5", walletBalance());

    invoice.findViewById(R.id.btnProjectLog).performClick();
    ProjectManagerActivity log = follow(invoice, ProjectManagerActivity.class);
    // The project-log button reopens the manager on page 3, the tracker, where vendor 42's row now
    // lists its two milestones.
    assertEquals(3, ((ViewPager) log.findViewById(R.id.projectManagerViewPager)).getCurrentItem());
    list(row(trackerOf(log, 2), 1), R.id.rvRecyclerView, 2);
    assertEquals("1/1", milestoneStates().get(64));
  }

  @Test
  public void ratingTheExperienceAddsAReviewOfTheVendor() throws Exception {
    row(tracker(), 0).findViewById(R.id.tvGiveFeedBack).performClick();
    idle();
    // The rating sheet is read from the static dialog on ProjectTrackerFragment's companion, not
    // from ShadowDialog.
    Dialog sheet = ProjectTrackerFragment.Companion.getDialog();
    assertTrue(sheet.isShowing());
    ((RatingBar) sheet.findViewById(R.id.rbCommunication)).setRating(5);
    ((RatingBar) sheet.findViewById(R.id.rbQuality)).setRating(4);
    ((RatingBar) sheet.findViewById(R.id.rbDeadline)).setRating(5);
    ((RatingBar) sheet.findViewById(R.id.rbvalueMoney)).setRating(3);
    ((EditText) sheet.findViewById(R.id.etComments)).setText("Clean work, on time.");
    sheet.findViewById(R.id.tvSubmit).performClick();
    waitFor("the thanks", () -> "Thank you for rating your experience.".equals(ShadowToast.getTextOfLatestToast()));
    JsonArray reviews = call("POST", "user/project/rating/list", "{\"vendor_id\":41}").getAsJsonArray("data");
    // Vendor 41's review list grows to three, with the new review last, at index 2. Its
    // quality_of_work must equal the 4 given on rbQuality.
    assertEquals(3, reviews.size());
    JsonObject mine = reviews.get(2).getAsJsonObject();
    assertEquals("Clean work, on time.", mine.get("userComments").getAsString());
    assertEquals(4, mine.get("quality_of_work").getAsInt());
  }

  @Test
  public void flaggingTheProjectStopsTheContractAndRefundsUnapprovedWork() throws Exception {
    RecyclerView tracker = tracker();
    row(tracker, 0).findViewById(R.id.tvFlagProject).performClick();
    waitFor("the reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvReason) != null);
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The second of the three reasons is chosen. The flagged row then shows that reason's label
    // and the typed text joined by " - ".
    list(sheet.findViewById(R.id.rvReason).getRootView(), R.id.rvReason, 3).getChildAt(1).performClick();
    ((EditText) sheet.findViewById(R.id.etreason)).setText("Water still drips");
    sheet.findViewById(R.id.tvSubmit).performClick();
    waitFor("the flag", () -> "The contract has been flagged and paused for review.".equals(ShadowToast.getTextOfLatestToast()));
    // row() scrolls and idles on each check, so the wait keeps rebinding row 0 until its flagged
    // section is visible.
    waitFor("the flagged row", () -> row(tracker, 0).findViewById(R.id.liFlagged).getVisibility() == View.VISIBLE);
    View hired = row(tracker, 0);
    assertEquals("Poor quality of work - Water still drips", text(hired, R.id.tvProjectCancelled));
    assertEquals("Refund Amount KD20", text(hired, R.id.tvRefundAmount));
    assertEquals("Contract Flagged", text(latestMessageDialog().getWindow().getDecorView(), R.id.tvFlagProject));
    screenshot(manager, "34-flagged");
    assertEquals(Arrays.asList(FBConstant.CardType.CARD_TYPE_PROJECT_FLAGGED), cardsInChat());
    // The 20 refunded for unapproved work is added to the 25.5 wallet, giving 45.5, and the chat
    // gains one flag card.
    assertEquals("45.5", walletBalance());
  }
}
