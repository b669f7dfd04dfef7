// Stand-in server endpoints of the old screens: the road-map tracker (its questions, list, mark as done, reset) and the rating of a request's vendors or a proposal, computed from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ApiTracker extends ApiParts {

    /** Each user's tracker answers (questionId to answerId); none until the tracker questions are sent. */
    private final Map<Integer, Map<Integer, Integer>> trackerAnswers = new HashMap<>();
    /** The road-map categories each user marked as done. */
    private final Map<Integer, Set<Integer>> trackerDone = new HashMap<>();
    /** How each closed request was rated: the chosen vendor with price, time and communication, or why none was chosen. */
    private final JsonArray experienceRatings = new JsonArray();

    ApiTracker(Store store) {
        super(store);
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST tracker/list", this::trackerList);
        routes.put("POST tracker/question/save", this::saveTrackerAnswers);
        routes.put("POST tracker/mark-as-done", this::markAsDone);
        routes.put("POST tracker/reset", this::resetTracker);
        routes.put("POST rating/question/list", r -> list(r, "ratingQuestions", true));
        routes.put("POST vendor/rating/list", this::vendorsToRate);
        routes.put("POST rate/vendor/experience", this::rateVendor);
        routes.put("POST delete/vendor/all/proposal", this::deleteRequestProposals);
        routes.put("POST rating/skipped", this::skipRating);
        routes.put("POST rate/vendor/proposal", this::rateProposal);
    }

    /** A message of the old screens (seed "oldScreenMessages"), else a shared one. */
    private String msg(StubServer.Req r, String key) {
        JsonObject own = store.seed.getAsJsonObject("oldScreenMessages").getAsJsonObject(r.lang);
        return own.has(key) ? own.get(key).getAsString() : store.msg(r.lang, key);
    }

    private JsonObject done(StubServer.Req r, String key) {
        JsonObject o = ok(r, "success");
        o.addProperty("message", msg(r, key));
        return o;
    }

    private StubServer.ApiError bad(StubServer.Req r, String key) {
        return new StubServer.ApiError(422, msg(r, key));
    }

    // ---- tracker

    private JsonArray trackerQuestions() {
        return store.seed.getAsJsonObject("tracker").getAsJsonArray("questions");
    }

    /** The tracker's questions until the user has answered them, then the road map their answers chose, each category with isMarked. */
    private JsonElement trackerList(StubServer.Req r) {
        Store.User u = self(r, "userId");
        Map<Integer, Integer> answers = trackerAnswers.get(u.userId);
        JsonArray data = new JsonArray();
        if (answers == null) {
            for (JsonElement e : trackerQuestions()) {
                JsonObject q = store.local(e, r.lang).getAsJsonObject();
                for (JsonElement a : q.getAsJsonArray("answer")) a.getAsJsonObject().remove("roadMap");
                data.add(q);
            }
        } else {
            Set<Integer> marked = trackerDone.getOrDefault(u.userId, new LinkedHashSet<>());
            for (int id : roadMap(answers)) {
                JsonObject c = category(r, id);
                JsonObject item = new JsonObject();
                item.addProperty("categoryId", id);
                item.add("name", c.get("name"));
                item.addProperty("isMarked", marked.contains(id) ? 1 : 0);
                item.add("priceRangeGap", c.get("priceRangeGap"));
                item.add("subcategory", c.get("subcategory"));
                data.add(item);
            }
        }
        JsonObject o = ok(r, "success");
        o.addProperty("isTrackerQues", answers == null);
        o.add("data", data);
        return o;
    }

    /** The categories of the chosen answers' road maps, in order, each once. */
    private Set<Integer> roadMap(Map<Integer, Integer> answers) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : trackerQuestions()) {
            JsonObject q = e.getAsJsonObject();
            Integer chosen = answers.get(q.get("questionId").getAsInt());
            for (JsonElement a : q.getAsJsonArray("answer")) {
                if (chosen != null && a.getAsJsonObject().get("answerId").getAsInt() == chosen) {
                    for (JsonElement id : a.getAsJsonObject().getAsJsonArray("roadMap")) ids.add(id.getAsInt());
                }
            }
        }
        return ids;
    }

    /** The answered tracker questions (GetDataForQuestionPreview): one known answer per tracker question. */
    private JsonElement saveTrackerAnswers(StubServer.Req r) {
        Store.User u = self(r, "userId");
        JsonElement sent = r.field("question");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) throw r.invalid("invalidInput");
        Map<Integer, Integer> answers = new LinkedHashMap<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject q = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonArray a = q.has("answer") && q.get("answer").isJsonArray() ? q.getAsJsonArray("answer") : new JsonArray();
            int questionId = q.has("questionId") ? q.get("questionId").getAsInt() : 0;
            int answerId = a.size() == 0 ? 0 : a.get(0).getAsJsonObject().get("answerId").getAsInt();
            if (!isTrackerAnswer(questionId, answerId)) throw r.invalid("invalidInput");
            answers.put(questionId, answerId);
        }
        trackerAnswers.put(u.userId, answers);
        trackerDone.remove(u.userId);
        JsonObject o = done(r, "trackerSaved");
        o.addProperty("isTrackerQues", false);
        return o;
    }

    private boolean isTrackerAnswer(int questionId, int answerId) {
        for (JsonElement e : trackerQuestions()) {
            if (e.getAsJsonObject().get("questionId").getAsInt() != questionId) continue;
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("answer")) {
                if (a.getAsJsonObject().get("answerId").getAsInt() == answerId) return true;
            }
        }
        return false;
    }

    /** Marks road-map categories ("5,8,9") of the user as done. */
    private JsonElement markAsDone(StubServer.Req r) {
        Store.User u = self(r, "clickedId");
        Map<Integer, Integer> answers = trackerAnswers.get(u.userId);
        Set<Integer> road = answers == null ? new LinkedHashSet<>() : roadMap(answers);
        Set<Integer> ids = new LinkedHashSet<>();
        for (String id : r.text("queId").split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw r.invalid("invalidInput");
            }
        }
        if (!road.containsAll(ids)) throw bad(r, "notInRoadMap");
        trackerDone.computeIfAbsent(u.userId, k -> new LinkedHashSet<>()).addAll(ids);
        return done(r, "markedDone");
    }

    /** Forgets the user's answers and marks: the tracker asks its questions again. */
    private JsonElement resetTracker(StubServer.Req r) {
        Store.User u = self(r, "userId");
        trackerAnswers.remove(u.userId);
        trackerDone.remove(u.userId);
        return done(r, "trackerReset");
    }

    // ---- rating

    /** The marks (1 to 5) sent for price, time and communication, added to the target. */
    private void addMarks(StubServer.Req r, JsonObject target) {
        for (String mark : new String[]{"price", "time", "communication"}) {
            int value = r.integer(mark, 0);
            if (value < 1 || value > 5) throw bad(r, "giveAllRatings");
            target.addProperty(mark, value);
        }
    }

    /** The vendors who sent the request an estimate or proposal, each once. */
    private Set<Integer> vendorsOf(JsonObject project) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : store.proposals) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("projectId").equals(project.get("projectId"))) ids.add(p.get("vendorId").getAsInt());
        }
        return ids;
    }

    private JsonElement vendorsToRate(StubServer.Req r) {
        Store.User u = r.user();
        JsonArray data = new JsonArray();
        for (int vendorId : vendorsOf(request(r, u))) {
            JsonObject v = new JsonObject();
            v.addProperty("vendorId", vendorId);
            v.add("vendorName", vendor(r, vendorId).get("vendorName"));
            data.add(v);
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** Closing a request, once: the vendor chosen, rated 1 to 5 for price, time and communication, or (isTrue) why none was. */
    private JsonElement rateVendor(StubServer.Req r) {
        Store.User u = self(r, "user_id");
        JsonObject project = request(r, u);
        for (JsonElement e : experienceRatings) {
            if (e.getAsJsonObject().get("userRequestId").equals(project.get("userRequestId"))) throw r.invalid("alreadyRated");
        }
        JsonObject rating = new JsonObject();
        rating.add("userRequestId", project.get("userRequestId"));
        rating.addProperty("userId", u.userId);
        if ("true".equals(r.str("isTrue"))) {
            int answerId = r.integer("rating_answer_id", 0);
            boolean known = false;
            for (JsonElement q : store.seed.getAsJsonArray("ratingQuestions")) {
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("ratingAnswer")) {
                    known |= a.getAsJsonObject().get("ratingAnswerId").getAsInt() == answerId;
                }
            }
            if (!known) throw bad(r, "selectOneAnswerFromAbove");
            rating.addProperty("ratingAnswerId", answerId);
        } else {
            int vendorId = r.integer("vendor_id", 0);
            if (!vendorsOf(project).contains(vendorId)) throw bad(r, "selectVendor");
            rating.addProperty("vendorId", vendorId);
            addMarks(r, rating);
        }
        experienceRatings.add(rating);
        return done(r, "ratingThanks");
    }

    /** The request is closed: its estimates and proposals go. */
    private JsonElement deleteRequestProposals(StubServer.Req r) {
        JsonObject project = request(r, self(r, "user_id"));
        for (Iterator<JsonElement> it = store.proposals.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("projectId").equals(project.get("projectId"))) it.remove();
        }
        return done(r, "requestClosed");
    }

    private JsonElement skipRating(StubServer.Req r) {
        request(r, r.user()).addProperty("isSkipped", 1);
        return done(r, "ratingSkipped");
    }

    /** A proposal's marks (1 to 5) for price, time and communication, once. */
    private JsonElement rateProposal(StubServer.Req r) {
        Store.User u = self(r, "user_id");
        JsonObject p = estimate(r, u, r.integer("vendor_proposal_id", 0));
        if (p.has("is_rated")) throw r.invalid("alreadyRated");
        JsonObject marks = new JsonObject();
        addMarks(r, marks);
        p.add("proposalRating", marks);
        p.addProperty("is_rated", 1);
        return done(r, "proposalRated");
    }
}
