// Stand-in server endpoints (tracker, milestone proposals, milestone approval and revision, payments, ratings, flags) and the card/KNET payment page, a billing stand-in that answers unpaid unless a test marked the order paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Keeps milestone proposals, orders and wallet moves in the shared Store and changes them in
 * place. A payment request settles a wallet-only order at once; any other order waits until
 * payPage settles it, and payPage does so only if the test marked the order paid. Settling marks
 * the milestone paid and in work and moves a pending proposal to hired. The payment page never
 * asks for card or KNET details; it only redirects to the success or fail URL.
 */
final class ApiMilestones extends ApiParts {

    /** A milestone proposal's status: waiting for the customer, hired (its first payment made), refused, all milestones approved. */
    private static final String PENDING = "0", APPROVED = "1", REFUSED = "2", COMPLETED = "3";
    /** A milestone's status: not started, paid and in work, submitted by the vendor, approved, revision requested. */
    private static final String IN_WORK = "1", SUBMITTED = "2", DONE = "3", REVISION = "4";


    ApiMilestones(Store store) {
        super(store);
        if (store.seed.has("milestoneProposals")) store.milestoneProposals.addAll(store.seed.getAsJsonArray("milestoneProposals"));
    }

    void register(Map<String, StubServer.Route> routes, HttpServer http) {
        routes.put("POST user/project/tracker", this::tracker);
        routes.put("POST vendor/preview/proposal/page/request", this::viewProposal);
        routes.put("POST user/project/milestone/checkout", this::checkout);
        routes.put("POST user/project/milestone/payment", this::payment);
        routes.put("POST user/project/approve/milestone", this::approveMilestone);
        routes.put("POST user/project/revision", this::revision);
        routes.put("POST user/project/review/milestone", this::review);
        routes.put("POST user/project/rate_your_experience", this::rate);
        routes.put("GET contract/stop/reasons", r -> list(r, "stopReasons", true));
        routes.put("POST vendor/project/page/flagged", this::flag);
        http.createContext("/pay/", this::payPage);
    }

    @Override
    JsonObject ok(StubServer.Req r, String messageKey) {
        JsonObject o = super.ok(r, messageKey);
        o.addProperty("isTrackerQues", false);
        o.add("parameter", new JsonArray());
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static BigDecimal money(String amount) {
        return amount == null || amount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount);
    }

    private static String plain(BigDecimal amount) {
        return amount.setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Moves money in (refund, type "1") or out (payment, type "5") of the user's wallet and keeps the move for the wallet history. */
    private void walletMove(Store.User u, String type, BigDecimal amount, JsonObject project) {
        if (amount.signum() == 0) return;
        u.amount = plain(money(u.amount).add(type.equals("5") ? amount.negate() : amount));
        JsonObject typeText = new JsonObject();
        for (String lang : new String[]{"en", "ar"}) typeText.addProperty(lang, store.msg(lang, type.equals("5") ? "walletPayment" : "walletRefund"));
        JsonObject move = new JsonObject();
        move.addProperty("userId", u.userId);
        move.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        move.addProperty("transactionType", type);
        move.add("transactionTypeText", typeText);
        move.add("description", project.get("projectTitle"));
        move.addProperty("transactionAmount", plain(amount));
        store.walletMoves.add(move);
    }

    // ---- lookups

    /** A milestone proposal on one of the user's projects; 404 otherwise. */
    private JsonObject proposal(StubServer.Req r, Store.User u, int vendorMilestoneProposalId) {
        for (JsonElement e : store.milestoneProposals) {
            JsonObject p = e.getAsJsonObject();
            if (id(p, "vendorMilestoneProposalId") == vendorMilestoneProposalId) {
                project(r, u, id(p, "projectId"));
                return p;
            }
        }
        throw notFound(r, "proposalNotFound");
    }

    /** The proposal on the given project, as the payment and flag calls name both. */
    private JsonObject proposalOn(StubServer.Req r, Store.User u) {
        JsonObject p = proposal(r, u, r.integer("vendor_milestone_proposal_id", 0));
        if (id(p, "projectId") != r.integer("project_id", 0)) throw notFound(r, "proposalNotFound");
        return p;
    }

    /** The proposal holding a milestone of the given project; 404 otherwise. */
    private JsonObject proposalOfMilestone(StubServer.Req r, Store.User u, int projectId, int milestoneId) {
        project(r, u, projectId);
        for (JsonElement e : store.milestoneProposals) {
            JsonObject p = e.getAsJsonObject();
            if (id(p, "projectId") == projectId && milestoneIn(p, milestoneId) != null) return p;
        }
        throw notFound(r, "milestoneNotFound");
    }

    private static JsonObject milestoneIn(JsonObject proposal, int milestoneId) {
        for (JsonElement e : proposal.getAsJsonArray("milestones")) {
            if (id(e.getAsJsonObject(), "id") == milestoneId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The milestone to pay next: the first unpaid one of a pending or hired proposal that is not flagged. */
    private JsonObject due(StubServer.Req r, JsonObject proposal) {
        String status = text(proposal, "status");
        if (id(proposal, "isFlagged") == 1 || !(status.equals(PENDING) || status.equals(APPROVED))) throw invalid(r, "proposalClosed");
        for (JsonElement e : proposal.getAsJsonArray("milestones")) {
            if (text(e.getAsJsonObject(), "payment_status").equals("0")) return e.getAsJsonObject();
        }
        throw invalid(r, "nothingToPay");
    }


    // ---- tracker and proposal

    /** The project's milestone proposals, refused ones aside, as PojoTracker rows; a pending proposal has no milestone log yet. */
    private JsonElement tracker(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject project = project(r, u, r.integer("project_id", 0));
        JsonArray data = new JsonArray();
        for (JsonElement e : store.milestoneProposals) {
            JsonObject p = e.getAsJsonObject();
            String status = text(p, "status");
            if (!p.get("projectId").equals(project.get("projectId")) || status.equals(REFUSED)) continue;
            JsonObject vendor = vendor(r, id(p, "vendorId"));
            JsonObject row = new JsonObject();
            row.add("categoryName", store.local(project.get("serviceTitle"), r.lang));
            row.add("createdAt", p.get("created_at"));
            for (String k : new String[]{"vendorId", "vendorLogo", "vendorName", "vendorType"}) row.add(k, vendor.get(k));
            addRating(row, id(p, "vendorId"));
            row.addProperty("projectStatus", id(p, "isFlagged") == 1 ? "4" : status.equals(COMPLETED) ? "2" : status);
            row.add("vendorProposalDuration", p.get("timeline"));
            row.addProperty("vendorProposalPrice", budget(p));
            row.add("vendorMilestoneProposalId", p.get("vendorMilestoneProposalId"));
            for (String k : new String[]{"isFlagged", "isRated", "isSkipped", "refundAmount"}) row.add(k, p.get(k));
            row.addProperty("flaggedReason", flaggedReason(r, p));
            JsonArray logs = new JsonArray();
            for (JsonElement me : status.equals(PENDING) ? new JsonArray() : p.getAsJsonArray("milestones")) {
                JsonObject m = me.getAsJsonObject();
                JsonObject log = new JsonObject();
                log.add("proposalMilestoneId", m.get("id"));
                log.add("vendorMilestoneProposalId", p.get("vendorMilestoneProposalId"));
                log.add("proposalMilestoneTitle", store.local(m.get("title"), r.lang));
                log.add("proposalMilestonePayment", m.get("payment_status"));
                log.add("proposalMilestoneStatus", m.get("status"));
                if (m.has("submission")) {
                    JsonObject s = store.local(m.get("submission"), r.lang).getAsJsonObject();
                    JsonObject details = new JsonObject();
                    details.add("deliveryComments", s.get("deliveryComments"));
                    details.add("materialDocuments", s.get("materialDocuments"));
                    log.add("submitMilestonesDetails", details);
                }
                logs.add(log);
            }
            row.add("milestoneLogs", logs);
            data.add(row);
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** The vendor's profile and the proposal's scope, budget, timeline, contracts and milestones (ResponseViewProposal). */
    private JsonElement viewProposal(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = proposal(r, u, r.integer("vendor_milestone_proposal_id", 0));
        JsonObject project = project(r, u, id(p, "projectId"));
        JsonObject vendor = vendor(r, id(p, "vendorId"));
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"vendorId", "vendorName", "vendorType", "vendorLogo", "vendorDescription", "vendorDesignation",
                "vendorWebsite", "vendorInstagramUrl"}) {
            profile.add(k, text(vendor, k).isEmpty() ? JsonNull.INSTANCE : vendor.get(k));
        }
        addRating(profile, id(p, "vendorId"));
        profile.addProperty("isChatInitiated", 1);
        JsonObject data = new JsonObject();
        data.add("profileDeatils", profile);
        data.add("milestones", plan(r, p, project));
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    // ---- payments

    /** What the next milestone costs: its amount, the card and KNET fee rates, the project and the user's wallet (PojoCheckout). */
    private JsonElement checkout(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = proposalOn(r, u);
        JsonObject m = due(r, p);
        JsonObject project = project(r, u, id(p, "projectId"));
        JsonObject current = new JsonObject();
        current.add("milestone", store.local(m.get("title"), r.lang));
        current.add("milestonePaymentAmount", m.get("budget"));
        current.add("proposal_milestone_id", m.get("id"));
        current.add("receiver", vendor(r, id(p, "vendorId")).get("vendorName"));
        JsonArray details = new JsonArray();
        details.add(current);
        JsonObject fees = store.seed.getAsJsonObject("paymentFeeCharge").deepCopy();
        fees.addProperty("isCheck", 0);
        JsonObject projectDetails = new JsonObject();
        projectDetails.addProperty("projectBudget", budget(p));
        projectDetails.addProperty("projectCashbackAmount", 0);
        projectDetails.add("projectName", project.get("projectTitle"));
        projectDetails.add("projectId", project.get("projectId"));
        projectDetails.add("vendorId", p.get("vendorId"));
        JsonObject data = new JsonObject();
        data.add("currentPaymentDetails", details);
        data.add("paymentFeeCharge", fees);
        data.add("projectDetails", projectDetails);
        data.addProperty("userWalletBalance", money(u.amount));
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /**
     * Action 1 pays the next milestone (mode 1 wallet, 2 KNET, 3 KNET + wallet, 4 card, 5 card + wallet): the server works out
     * the wallet and card parts and the fee itself; a wallet-only payment is made at once, the others get an order and the
     * payment page's URL. Action 2 refuses a pending proposal with a reason.
     */
    private JsonElement payment(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = proposalOn(r, u);
        int action = r.integer("action_type", 0);
        if (action == 2) return refuse(r, p);
        if (action != 1) throw r.invalid("invalidInput");
        JsonObject m = due(r, p);
        if (r.integer("proposal_milestone_id", 0) != id(m, "id")) throw invalid(r, "milestoneNotDue");
        int mode = r.integer("payment_mode", 0);
        if (mode < 1 || mode > 5) throw invalid(r, "choosePaymentMethod");
        BigDecimal amount = m.get("budget").getAsBigDecimal(), balance = money(u.amount);
        BigDecimal wallet = mode == 1 ? amount : mode == 3 || mode == 5 ? amount.min(balance) : BigDecimal.ZERO;
        if (wallet.compareTo(balance) > 0) throw invalid(r, "insufficientBalance");
        BigDecimal card = amount.subtract(wallet);
        BigDecimal rate = store.seed.getAsJsonObject("paymentFeeCharge").get(mode <= 3 ? "knet" : "credit").getAsBigDecimal();
        String orderId = String.valueOf(1001 + store.orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", u.userId);
        order.add("vendorMilestoneProposalId", p.get("vendorMilestoneProposalId"));
        order.add("milestoneId", m.get("id"));
        order.addProperty("wallet", plain(wallet));
        order.addProperty("card", plain(card));
        order.addProperty("fee", plain(mode == 1 ? BigDecimal.ZERO : card.multiply(rate).divide(BigDecimal.valueOf(100))));
        store.orders.put(orderId, order);
        JsonObject o = ok(r, mode == 1 ? "paymentDone" : "completePayment");
        o.addProperty("orderId", orderId);
        if (mode == 1) {
            settle(order);
            o.add("transactionId", order.get("transactionId"));
            o.addProperty("status", "paid");
        } else {
            o.addProperty("paymentURL", "http://127.0.0.1:" + store.port + "/pay/" + orderId);
            o.addProperty("status", "pending");
        }
        return o;
    }

    private JsonElement refuse(StubServer.Req r, JsonObject p) {
        if (!text(p, "status").equals(PENDING)) throw invalid(r, "proposalClosed");
        String reason = r.text("refuse_proposal_reason");
        if (reason.isEmpty()) throw invalid(r, "refusalReasonRequired");
        p.addProperty("status", REFUSED);
        p.addProperty("refuseReason", reason);
        return ok(r, "proposalRefused");
    }

    /** Makes an order's payment once: the wallet part leaves the balance, the milestone is paid and a pending proposal is hired. */
    private boolean settle(JsonObject order) {
        if (order.has("transactionId")) return true;
        Store.User u = store.users.get(id(order, "userId"));
        JsonObject p = null;
        for (JsonElement e : store.milestoneProposals) {
            if (e.getAsJsonObject().get("vendorMilestoneProposalId").equals(order.get("vendorMilestoneProposalId"))) p = e.getAsJsonObject();
        }
        JsonObject m = p == null ? null : milestoneIn(p, id(order, "milestoneId"));
        BigDecimal wallet = money(text(order, "wallet")), balance = money(u.amount);
        if (m == null || !text(m, "payment_status").equals("0") || id(p, "isFlagged") == 1 || text(p, "status").equals(REFUSED)
                || wallet.compareTo(balance) > 0) {
            return false;
        }
        for (JsonElement e : store.projects) {
            if (e.getAsJsonObject().get("projectId").equals(p.get("projectId"))) walletMove(u, "5", wallet, e.getAsJsonObject());
        }
        m.addProperty("payment_status", "1");
        m.addProperty("status", IN_WORK);
        if (text(p, "status").equals(PENDING)) p.addProperty("status", APPROVED);
        order.addProperty("transactionId", "TX" + text(order, "orderId"));
        return true;
    }

    /**
     * The payment page: GET pay/{order} redirects to pay/{order}/success?transactionId=..&orderId=.. when the order is marked
     * paid (StubServer.setPaid) and its payment can be made, else to pay/{order}/fail?orderId=..; the result URLs answer a line.
     */
    private void payPage(HttpExchange ex) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        String[] parts = ex.getRequestURI().getPath().replaceFirst("^/+", "").split("/");
        int status = 200;
        String location = null, page;
        synchronized (store) {
            JsonObject order = parts.length >= 2 ? store.orders.get(parts[1]) : null;
            if (order == null) {
                status = 404;
                page = "Unknown order";
            } else if (parts.length == 2) {
                String id = parts[1];
                boolean paid = store.paidOrders.contains(id) && settle(order);
                location = "http://127.0.0.1:" + store.port + "/pay/" + id
                        + (paid ? "/success?transactionId=" + text(order, "transactionId") + "&orderId=" + id : "/fail?orderId=" + id);
                status = 302;
                page = paid ? "Paid" : "Unpaid";
            } else {
                page = parts[2].equals("success") ? "Payment received" : "Payment not made";
            }
        }
        byte[] out = ("<html><body><p>" + page + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        if (location != null) ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- milestones

    /** Approves a submitted milestone; the proposal is completed when all its milestones are approved. */
    private JsonElement approveMilestone(StubServer.Req r) {
        Store.User u = r.user();
        int milestoneId = r.integer("proposal_milestone_id", 0);
        JsonObject p = proposalOfMilestone(r, u, r.integer("project_id", 0), milestoneId);
        JsonObject m = submitted(r, p, milestoneId);
        m.addProperty("status", DONE);
        boolean all = true;
        for (JsonElement e : p.getAsJsonArray("milestones")) all &= text(e.getAsJsonObject(), "status").equals(DONE);
        if (all) p.addProperty("status", COMPLETED);
        return ok(r, "milestoneApproved");
    }

    /** Sends a submitted milestone back to the vendor with the customer's request and material files. */
    private JsonElement revision(StubServer.Req r) {
        Store.User u = r.user();
        int milestoneId = r.integer("proposal_milestone_id", 0);
        JsonObject p = proposalOfMilestone(r, u, r.integer("project_id", 0), milestoneId);
        String request = r.text("revision_request");
        if (request.isEmpty()) throw invalid(r, "revisionRequired");
        JsonObject m = submitted(r, p, milestoneId);
        JsonObject revision = new JsonObject();
        revision.addProperty("request", request);
        JsonElement docs = r.field("matrial_docs");
        revision.add("docs", docs != null && docs.isJsonArray() ? docs : new JsonArray());
        m.addProperty("status", REVISION);
        m.add("revision", revision);
        return ok(r, "revisionSent");
    }

    private JsonObject submitted(StubServer.Req r, JsonObject proposal, int milestoneId) {
        JsonObject m = milestoneIn(proposal, milestoneId);
        if (id(proposal, "isFlagged") == 1 || !text(m, "status").equals(SUBMITTED)) throw invalid(r, "milestoneNotSubmitted");
        return m;
    }

    /** The vendor's delivery of a milestone: comments and material files (ReviewMilestone). */
    private JsonElement review(StubServer.Req r) {
        Store.User u = r.user();
        int projectId = r.integer("project_id", 0), milestoneId = r.integer("proposal_milestone_id", 0);
        JsonObject p = proposalOfMilestone(r, u, projectId, milestoneId);
        JsonObject m = milestoneIn(p, milestoneId);
        if (!m.has("submission")) throw invalid(r, "milestoneNotSubmitted");
        JsonObject s = store.local(m.get("submission"), r.lang).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("created_at", s.get("created_at"));
        data.add("delivery_comments", s.get("deliveryComments"));
        data.add("materialDocuments", s.get("materialDocuments"));
        data.addProperty("project_page_id", projectId);
        data.addProperty("proposal_milestone_id", milestoneId);
        data.addProperty("user_id", u.userId);
        data.add("vendor_id", p.get("vendorId"));
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    // ---- rating and flag

    /** The customer's marks (0 to 5) and comment on a hired vendor become one of the vendor's reviews, once per proposal. */
    private JsonElement rate(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = proposalOn(r, u);
        String status = text(p, "status");
        if (!status.equals(APPROVED) && !status.equals(COMPLETED)) throw invalid(r, "nothingToRate");
        if (id(p, "isRated") == 1) throw invalid(r, "alreadyRated");
        JsonObject review = new JsonObject();
        review.add("vendorId", p.get("vendorId"));
        review.addProperty("userName", u.first_name + " " + u.last_name.charAt(0) + ".");
        review.add("projectTitle", project(r, u, id(p, "projectId")).get("projectTitle"));
        review.addProperty("userComments", r.text("comments"));
        for (String mark : new String[]{"adherence_of_deadlines", "quality_of_work", "communication", "value_for_money"}) {
            int value = r.integer(mark, -1);
            if (value < 0 || value > 5) throw invalid(r, "ratingOutOfRange");
            review.addProperty(mark, value);
        }
        store.seed.getAsJsonArray("reviews").add(review);
        p.addProperty("isRated", 1);
        return ok(r, "ratingThanks");
    }

    /** The reason's title in the language, then the customer's own words. */
    private String flaggedReason(StubServer.Req r, JsonObject p) {
        if (id(p, "isFlagged") != 1) return "";
        String reason = text(reasonOf(r, id(p, "flagQuestionId"), id(p, "flagAnswerId")), "contractAnswerTitle");
        String other = text(p, "flagOtherReason");
        return other.isEmpty() ? reason : reason + " - " + other;
    }

    private JsonObject reasonOf(StubServer.Req r, int questionId, int answerId) {
        for (JsonElement q : store.local(store.seed.get("stopReasons"), r.lang).getAsJsonArray()) {
            if (id(q.getAsJsonObject(), "contractQuestionId") != questionId) continue;
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("contractQuestionAnswers")) {
                if (id(a.getAsJsonObject(), "contractAnswerId") == answerId) return a.getAsJsonObject();
            }
        }
        throw invalid(r, "chooseStopReason");
    }

    /** Stops a hired vendor's contract for a reason: the project is flagged ("4") and what was paid for unapproved milestones goes back to the wallet. */
    private JsonElement flag(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = proposalOn(r, u);
        if (id(p, "isFlagged") == 1 || !text(p, "status").equals(APPROVED)) throw invalid(r, "nothingToFlag");
        int questionId = r.integer("contractQuestionId", 0), answerId = r.integer("contractAnswerId", 0);
        reasonOf(r, questionId, answerId);
        BigDecimal refund = BigDecimal.ZERO;
        for (JsonElement e : p.getAsJsonArray("milestones")) {
            JsonObject m = e.getAsJsonObject();
            if (text(m, "payment_status").equals("1") && !text(m, "status").equals(DONE)) refund = refund.add(m.get("budget").getAsBigDecimal());
        }
        JsonObject project = project(r, u, id(p, "projectId"));
        walletMove(u, "1", refund, project);
        JsonObject statusText = new JsonObject();
        for (String lang : new String[]{"en", "ar"}) statusText.addProperty(lang, store.msg(lang, "projectFlagged"));
        project.addProperty("status", "4");
        project.add("statusText", statusText);
        p.addProperty("isFlagged", 1);
        p.addProperty("flagQuestionId", questionId);
        p.addProperty("flagAnswerId", answerId);
        p.addProperty("flagOtherReason", r.text("otherReason"));
        p.addProperty("refundAmount", refund.setScale(0, RoundingMode.HALF_UP).intValue());
        return ok(r, "flagReceived");
    }
}
