// Stand-in server endpoints (chat, meetings, calls): replies in the app's model shapes, computed from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the project chat, meeting and call routes over the same Store: the constructor copies any
 * seed meetings into store.meetings, and register puts the handlers into the route map. Handlers
 * find the project with project(r, u, id) and the vendor's entry with proposalOf, which keeps the
 * match with the highest proposalType and throws not-found when there is none. A new meeting gets
 * an id one past the highest, starts as waiting ("2") and can change only once, to accepted,
 * rejected or cancelled. Call sessions are pairs of random UUIDs kept in store.calls, so later
 * call routes must send both the session id and its token.
 */
final class ApiChat extends ApiParts {

    private static final DateTimeFormatter PICKED_DATE = DateTimeFormatter.ofPattern("yyyy-M-d", Locale.US);
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final DateTimeFormatter PICKED_TIME = DateTimeFormatter.ofPattern("H:mm", Locale.US);
    private static final DateTimeFormatter SHOWN_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    /** Meeting statuses: 1 accepted, 2 waiting for an answer, 3 rejected, 4 cancelled; who asked: 1 user, 2 vendor. */
    private static final String ACCEPTED = "1", PENDING = "2", REJECTED = "3", CANCELLED = "4";
    private static final int BY_USER = 1;


    ApiChat(Store store) {
        super(store);
        if (store.seed.has("meetings")) store.meetings.addAll(store.seed.getAsJsonArray("meetings"));
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST project/details", this::projectDetail);
        routes.put("POST vendor/project/status", this::projectStatus);
        routes.put("POST user/project/chat/initiated", this::chatInitiated);
        routes.put("POST send/chat/notification", this::chatPush);
        routes.put("POST project/notification/counter", this::unreadCounter);
        routes.put("POST user/project/meeting/request", this::meetings);
        routes.put("POST project/meeting/details", this::meetingDetail);
        routes.put("POST user/project/meeting/make/request", this::bookMeeting);
        routes.put("POST vendor/project/update/meeting/request", this::updateMeeting);
        routes.put("POST user/project/meeting/request/action", this::meetingAction);
        routes.put("GET audio-video/token", this::callSession);
        routes.put("POST project/call/outgoing", this::outgoingCall);
        routes.put("POST project/call/action", this::callAction);
    }

    /** The vendor's estimate or proposal on the project (a proposal before an estimate); 404 when the vendor has none. */
    private JsonObject proposalOf(StubServer.Req r, JsonObject project, int vendorId) {
        JsonObject found = null;
        for (JsonElement e : store.proposals) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("projectId").equals(project.get("projectId")) && p.get("vendorId").getAsInt() == vendorId
                    && (found == null || p.get("proposalType").getAsInt() > found.get("proposalType").getAsInt())) {
                found = p;
            }
        }
        if (found == null) throw notFound(r, "estimateNotFound");
        return found;
    }

    /** The vendor as VendorProfile, with the mean of the four marks of their reviews and the review count. */
    private JsonObject vendorProfile(StubServer.Req r, int vendorId) {
        JsonObject vendor = vendor(r, vendorId);
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"vendorId", "vendorName", "vendorType", "vendorLogo", "vendorDescription", "vendorDesignation",
                "vendorWebsite", "vendorInstagramUrl"}) {
            profile.add(k, vendor.get(k));
        }
        addRating(profile, vendorId);
        return profile;
    }

    // ---- chat

    /** A project with one vendor's estimate or proposal (ResponseProjectDetail), for opening that vendor's chat. */
    private JsonElement projectDetail(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject project = store.local(project(r, u, r.integer("project_id", 0)), r.lang).getAsJsonObject();
        JsonObject data = new JsonObject();
        for (String k : new String[]{"projectId", "userId", "userRequestId", "categoryId", "projectTitle", "serviceTitle", "status",
                "statusText", "messageCount", "estimateCount", "proposalCount", "trackerCount", "projectAmount"}) {
            if (project.has(k)) data.add(k, project.get(k));
        }
        data.add("created_at", project.get("createdAt"));
        if (r.str("vendor_id") != null) {
            JsonObject p = proposalOf(r, project, r.integer("vendor_id", 0));
            JsonObject vendor = vendorProfile(r, p.get("vendorId").getAsInt());
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"vendorId", "vendorName", "vendorType", "vendorLogo", "vendorRating", "vendorTotalReviews"}) {
                detail.add(k, vendor.get(k));
            }
            detail.add("estimatePrice", p.get("price"));
            detail.add("estimateDuration", p.get("duration"));
            detail.add("createdAt", p.get("createdAt"));
            JsonObject category = category(r, project.get("categoryId").getAsInt());
            if (category != null) detail.add("categoryName", category.has("name") ? category.get("name") : category.get("subCategoryName"));
            JsonObject vendorDetails = new JsonObject();
            vendorDetails.add("projectStatus", project.get("status"));
            vendorDetails.add("isMarkFavourite", p.get("isMarkFavourite"));
            vendorDetails.add("vendorProposalId", p.get("vendorProposalId"));
            vendorDetails.add("projectId", p.get("projectId"));
            vendorDetails.add("vendorProposalDetail", detail);
            data.add("vendorDetails", vendorDetails);
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** The project's status as the vendor's chat sees it ("4" flagged makes the chat read-only). */
    private JsonElement projectStatus(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject project = project(r, u, r.integer("project_id", 0));
        JsonObject p = proposalOf(r, project, r.integer("vendor_id", 0));
        JsonObject data = new JsonObject();
        data.add("projectStatus", project.get("status"));
        data.addProperty("isContractSign", p.has("isContractSign") ? p.get("isContractSign").getAsInt() : 0);
        data.add("vendorProposalId", p.get("vendorProposalId"));
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** The first message with a vendor: the estimate is marked as chatted about. */
    private JsonElement chatInitiated(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = estimate(r, u, r.integer("vendor_proposal_id", 0));
        if (p.get("projectId").getAsInt() != r.integer("project_id", 0)) throw invalid(r, "invalidInput");
        p.addProperty("chatInitiated", 1);
        return ok(r, "success");
    }

    /** A push to the vendor about a new message in chat head userId_vendorId_projectId; kept as sent. */
    private JsonElement chatPush(StubServer.Req r) {
        Store.User u = r.user();
        int vendorId = r.integer("targetId", 0);
        JsonObject project = project(r, u, r.integer("projectId", 0));
        proposalOf(r, project, vendorId);
        String head = u.userId + "_" + vendorId + "_" + project.get("projectId").getAsInt();
        if (!head.equals(r.text("chatHeadId"))) throw invalid(r, "invalidInput");
        JsonObject push = new JsonObject();
        push.addProperty("vendorId", vendorId);
        push.add("projectId", project.get("projectId"));
        push.addProperty("chatHeadId", head);
        store.chatPushes.add(push);
        return ok(r, "success");
    }

    /** One more unread message for the vendor of a project (notification_type 1, sent by the user). */
    private JsonElement unreadCounter(StubServer.Req r) {
        Store.User u = self(r, "user_id");
        JsonObject project = project(r, u, r.integer("project_id", 0));
        int vendorId = r.integer("vendor_id", 0);
        proposalOf(r, project, vendorId);
        store.vendorUnread.merge(project.get("projectId").getAsInt() + "_" + vendorId, 1, Integer::sum);
        return ok(r, "success");
    }

    // ---- meetings

    private JsonObject meeting(StubServer.Req r, Store.User u, int meetingId) {
        for (JsonElement e : store.meetings) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("meeting_id").getAsInt() == meetingId) {
                project(r, u, m.get("project_id").getAsInt());
                return m;
            }
        }
        throw notFound(r, "meetingNotFound");
    }

    /** A meeting as MeetingRequest, with its status text in the request's language. */
    private JsonObject meetingReply(StubServer.Req r, JsonObject m) {
        JsonObject o = store.local(m, r.lang).getAsJsonObject();
        o.addProperty("meetingStatusText", store.msg(r.lang, "meetingStatus" + m.get("meetingStatus").getAsString()));
        return o;
    }

    /** The meetings asked for on one estimate, newest first, with the vendor's profile (PojoGetReuestList). */
    private JsonElement meetings(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = estimate(r, u, r.integer("vendor_proposal_id", 0));
        if (p.get("projectId").getAsInt() != r.integer("project_id", 0)) throw invalid(r, "invalidInput");
        JsonArray list = new JsonArray();
        for (int i = store.meetings.size() - 1; i >= 0; i--) {
            JsonObject m = store.meetings.get(i).getAsJsonObject();
            if (m.get("vendor_proposal_id").equals(p.get("vendorProposalId"))) list.add(meetingReply(r, m));
        }
        JsonObject data = new JsonObject();
        data.add("meetingRequest", list);
        data.add("vendor_profile", vendorProfile(r, p.get("vendorId").getAsInt()));
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** One meeting with the vendor's profile (ResponseMeetingDetail), as a chat card opens it. */
    private JsonElement meetingDetail(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject m = meeting(r, u, r.integer("project_meeting_id", 0));
        JsonObject p = estimate(r, u, m.get("vendor_proposal_id").getAsInt());
        JsonObject data = new JsonObject();
        data.add("meetingRequest", meetingReply(r, m));
        data.add("vendor_profile", vendorProfile(r, p.get("vendorId").getAsInt()));
        JsonObject o = ok(r, "success");
        o.addProperty("isTrackerQues", false);
        o.add("data", data);
        return o;
    }

    /** The picked date (yyyy-M-d) as shown (dd-MM-yyyy); 422 when unreadable or past. */
    private String meetingDate(StubServer.Req r) {
        try {
            LocalDate date = LocalDate.parse(r.text("pick_date"), PICKED_DATE);
            if (date.isBefore(LocalDate.now())) throw invalid(r, "pastMeetingDate");
            return date.format(SHOWN_DATE);
        } catch (DateTimeParseException e) {
            throw invalid(r, "invalidMeetingDate");
        }
    }

    /** The picked time (HH:mm) as shown (hh:mm AM/PM); 422 when unreadable. */
    private String meetingTime(StubServer.Req r) {
        try {
            return LocalTime.parse(r.text("pick_time"), PICKED_TIME).format(SHOWN_TIME);
        } catch (DateTimeParseException e) {
            throw invalid(r, "invalidMeetingTime");
        }
    }

    /** The user asks the vendor of an estimate for a meeting; it waits for the vendor's answer. */
    private JsonElement bookMeeting(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = estimate(r, u, r.integer("vendor_proposal_id", 0));
        if (p.get("projectId").getAsInt() != r.integer("project_id", 0)) throw invalid(r, "invalidInput");
        String date = meetingDate(r), time = meetingTime(r);
        int id = 1;
        for (JsonElement e : store.meetings) id = Math.max(id, e.getAsJsonObject().get("meeting_id").getAsInt() + 1);
        JsonObject m = new JsonObject();
        m.addProperty("meeting_id", id);
        m.add("project_id", p.get("projectId"));
        m.add("vendor_proposal_id", p.get("vendorProposalId"));
        m.addProperty("meetingPickDate", date);
        m.addProperty("meetingPickTime", time);
        m.addProperty("meetingStatus", PENDING);
        m.addProperty("meeting_request_by", BY_USER);
        m.addProperty("createdAt", LocalDate.now().toString());
        store.meetings.add(m);
        JsonObject data = new JsonObject();
        data.addProperty("meetingId", id);
        JsonObject o = ok(r, "meetingRequested");
        o.add("data", data);
        return o;
    }

    /** The user moves their own waiting request to another date and time. */
    private JsonElement updateMeeting(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject m = meeting(r, u, r.integer("meeting_request_id", 0));
        if (m.get("meeting_request_by").getAsInt() != BY_USER || !PENDING.equals(m.get("meetingStatus").getAsString())) {
            throw invalid(r, "meetingNotChangeable");
        }
        String date = meetingDate(r), time = meetingTime(r);
        m.addProperty("meetingPickDate", date);
        m.addProperty("meetingPickTime", time);
        return ok(r, "meetingUpdated");
    }

    /** Accept (1) or reject (2) the vendor's waiting request, or cancel (4) the user's own. */
    private JsonElement meetingAction(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject m = meeting(r, u, r.integer("meeting_request_id", 0));
        int action = r.integer("action_type", 0);
        boolean own = m.get("meeting_request_by").getAsInt() == BY_USER;
        String status;
        String message;
        switch (action) {
            case 1: status = ACCEPTED; message = "meetingAccepted"; break;
            case 2: status = REJECTED; message = "meetingRejected"; break;
            case 4: status = CANCELLED; message = "meetingCancelled"; break;
            default: throw invalid(r, "invalidInput");
        }
        if (!PENDING.equals(m.get("meetingStatus").getAsString()) || own != (action == 4)) throw invalid(r, "meetingNotChangeable");
        m.addProperty("meetingStatus", status);
        JsonObject data = new JsonObject();
        data.add("meetingId", m.get("meeting_id"));
        JsonObject o = ok(r, message);
        o.add("data", data);
        return o;
    }

    // ---- calls

    /** A new video-engine session and its token (VonageToken); the caller's app then joins it. */
    private JsonElement callSession(StubServer.Req r) {
        r.optionalUser();
        JsonObject call = new JsonObject();
        call.addProperty("sessionId", "session-" + UUID.randomUUID());
        call.addProperty("token", "token-" + UUID.randomUUID());
        store.calls.put(call.get("sessionId").getAsString(), call);
        JsonObject o = ok(r, "success");
        o.addProperty("responseCode", 200);
        o.add("data", call);
        return o;
    }

    /** The session's call; 422 for a session or token the server did not give. */
    private JsonObject call(StubServer.Req r) {
        JsonObject call = store.calls.get(r.text("session_id"));
        if (call == null || !call.get("token").getAsString().equals(r.text("session_token"))) throw invalid(r, "callSessionNotFound");
        return call;
    }

    /** The user rings a vendor of the project in a session they joined: call_type 0 audio, 1 video. */
    private JsonElement outgoingCall(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject call = call(r);
        JsonObject project = project(r, u, r.integer("project_id", 0));
        int vendorId = r.integer("target_user_id", 0);
        proposalOf(r, project, vendorId);
        int type = r.integer("call_type", -1);
        if (type != 0 && type != 1) throw invalid(r, "invalidInput");
        call.addProperty("callerId", u.userId);
        call.addProperty("targetUserId", vendorId);
        call.add("projectId", project.get("projectId"));
        call.addProperty("callType", type);
        call.addProperty("status", "ringing");
        JsonObject data = new JsonObject();
        data.addProperty("sessionToken", call.get("token").getAsString());
        data.addProperty("projectId", project.get("projectId").getAsString());
        data.addProperty("sessionId", call.get("sessionId").getAsString());
        data.addProperty("targetUserId", String.valueOf(vendorId));
        data.addProperty("callType", String.valueOf(type));
        JsonObject o = ok(r, "ringing");
        o.add("data", data);
        return o;
    }

    /** What became of a call: 1 declined, 2 answered, 3 ended, 4 not answered. */
    private JsonElement callAction(StubServer.Req r) {
        r.user();
        JsonObject call = call(r);
        String[] states = {null, "declined", "answered", "ended", "notAnswered"};
        int action = r.integer("action_type", 0);
        if (action < 1 || action > 4) throw invalid(r, "invalidInput");
        call.addProperty("otherUserId", r.integer("target_user_id", 0));
        call.addProperty("status", states[action]);
        JsonObject o = ok(r, "call_" + states[action]);
        o.addProperty("responseCode", 200);
        return o;
    }
}
