// Stand-in server endpoints (projects, estimates, vendors, reviews): replies in the app's model shapes, computed from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

final class ApiProjects extends ApiParts {


    ApiProjects(Store store) {
        super(store);
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST user/project/change/status", this::changeStatus);
        routes.put("POST project/notification/seen/counter", this::seenCounter);
        routes.put("POST preview/user/request/perposal", this::requestPreview);
        routes.put("POST user/project/proposals", this::proposals);
        routes.put("POST delete/vendor/proposal", this::deleteProposal);
        routes.put("POST user/project/mark_favourite", this::markFavourite);
        routes.put("POST user/project/vendor/profile/details", this::vendorProfile);
        routes.put("POST user/project/rating/list", this::reviews);
    }

    /** Archive 1 (to page 3), cancel request 2 (status "6", to page 3), delete 3 (with its estimates), unarchive 4. */
    private JsonElement changeStatus(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = project(r, u, r.integer("project_id", 0));
        switch (r.integer("action_type", 0)) {
            case 1:
                p.addProperty("pageType", 3);
                return ok(r, "projectArchived");
            case 2:
                JsonObject text = new JsonObject();
                for (String lang : new String[]{"en", "ar"}) text.addProperty(lang, store.msg(lang, "canceled"));
                p.addProperty("status", "6");
                p.add("statusText", text);
                p.addProperty("pageType", 3);
                return ok(r, "requestCancelled");
            case 3:
                store.projects.remove(p);
                for (Iterator<JsonElement> it = store.proposals.iterator(); it.hasNext(); ) {
                    if (it.next().getAsJsonObject().get("projectId").equals(p.get("projectId"))) it.remove();
                }
                return ok(r, "projectDeleted");
            case 4:
                p.addProperty("pageType", 1);
                return ok(r, "projectUnarchived");
            default:
                throw r.invalid("invalidInput");
        }
    }

    /** Clears one badge count of a project: 1 chat, 2 estimates, 4 tracker. */
    private JsonElement seenCounter(StubServer.Req r) {
        Store.User u = self(r, "user_id");
        JsonObject p = project(r, u, r.integer("project_id", 0));
        int type = r.integer("notification_type", 0);
        String count = type == 1 ? "messageCount" : type == 2 ? "estimateCount" : type == 4 ? "trackerCount" : null;
        if (count == null) throw r.invalid("invalidInput");
        p.addProperty(count, 0);
        return ok(r, "success");
    }

    /** The questions and answers of a request (GetUserQuestionPreviewResponse), from the answers the app sent. */
    private JsonElement requestPreview(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject project = request(r, u);
        JsonArray questions = new JsonArray();
        JsonArray sentQuestions = project.has("question") ? project.getAsJsonArray("question") : new JsonArray();
        for (JsonElement e : sentQuestions) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject asked = seedQuestion(r, sent.get("questionId").getAsInt());
            JsonObject q = new JsonObject();
            q.addProperty("questionTitle", asked != null ? asked.get("question").getAsString() : text(sent, "qusetion"));
            q.addProperty("type", asked != null ? asked.get("questionType").getAsString() : text(sent, "questionType"));
            JsonArray answers = new JsonArray();
            for (JsonElement ae : sent.getAsJsonArray("answer")) {
                JsonObject a = ae.getAsJsonObject();
                boolean input = a.has("isInputBox") && a.get("isInputBox").getAsInt() == 1;
                String title = seedAnswer(asked, a.has("answerId") ? a.get("answerId").getAsInt() : 0);
                JsonObject answer = new JsonObject();
                answer.addProperty("answerTitle", title == null || title.isEmpty() ? text(a, "string") : title);
                if (input) answer.addProperty("inputTitle", text(a, "string"));
                answer.addProperty("is_inputbox", input ? 1 : 0);
                JsonArray multiple = new JsonArray();
                if (a.has("multpleData") && a.get("multpleData").isJsonArray()) {
                    for (JsonElement me : a.getAsJsonArray("multpleData")) {
                        JsonObject m = new JsonObject();
                        m.addProperty("key", text(me.getAsJsonObject(), "label"));
                        m.addProperty("value", text(me.getAsJsonObject(), "value"));
                        m.addProperty("otherTxt", "");
                        m.add("extraKeyFiled", new JsonArray());
                        multiple.add(m);
                    }
                }
                answer.add("multipleAns", multiple);
                answers.add(answer);
            }
            q.add("answer", answers);
            questions.add(q);
        }
        JsonObject item = new JsonObject();
        item.addProperty("userId", u.userId);
        item.addProperty("subject", project.get("projectTitle").getAsString());
        JsonObject category = category(r, project.has("categoryId") ? project.get("categoryId").getAsInt() : 0);
        if (category != null && category.has("image")) item.add("categoryImage", category.get("image"));
        item.add("userQuestion", questions);
        JsonArray data = new JsonArray();
        data.add(item);
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonObject seedQuestion(StubServer.Req r, int questionId) {
        for (JsonElement e : store.seed.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("questionId").getAsInt() == questionId) return store.local(e, r.lang).getAsJsonObject();
        }
        return null;
    }

    private static String seedAnswer(JsonObject question, int answerId) {
        if (question == null || !question.has("ans")) return null;
        for (JsonElement e : question.getAsJsonArray("ans")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("answerId").getAsInt() == answerId) return a.get("answer").getAsString();
        }
        return null;
    }


    /** A project's estimates (action 1), proposals (2) or favourites (3), as ResponseProposals.DataItem. */
    private JsonElement proposals(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject project = project(r, u, r.integer("project_id", 0));
        int action = r.integer("action_type", 1);
        if (action < 1 || action > 3) throw r.invalid("invalidInput");
        JsonArray data = new JsonArray();
        for (JsonElement e : store.proposals) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("projectId").equals(project.get("projectId"))) continue;
            if (action == 3 ? p.get("isMarkFavourite").getAsInt() != 1 : p.get("proposalType").getAsInt() != action) continue;
            JsonObject vendor = vendor(r, p.get("vendorId").getAsInt());
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"vendorId", "vendorName", "vendorType", "vendorLogo"}) detail.add(k, vendor.get(k));
            addRating(detail, p.get("vendorId").getAsInt());
            detail.addProperty("estimatePrice", p.get("price").getAsString());
            detail.addProperty("estimateDuration", p.get("duration").getAsString());
            detail.addProperty("createdAt", p.get("createdAt").getAsString());
            JsonObject category = category(r, project.get("categoryId").getAsInt());
            if (category != null) detail.add("categoryName", category.has("name") ? category.get("name") : category.get("subCategoryName"));
            JsonObject item = new JsonObject();
            item.add("vendorProposalId", p.get("vendorProposalId"));
            item.add("projectId", p.get("projectId"));
            item.add("projectStatus", project.get("status"));
            item.add("isMarkFavourite", p.get("isMarkFavourite"));
            item.add("vendorProposalDetail", detail);
            data.add(item);
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    private JsonElement deleteProposal(StubServer.Req r) {
        Store.User u = self(r, "user_id");
        store.proposals.remove(estimate(r, u, r.integer("vendor_proposal_id", 0)));
        return ok(r, "estimateDeleted");
    }

    /** Action 1 marks the estimate as a favourite, 0 unmarks it. */
    private JsonElement markFavourite(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = estimate(r, u, r.integer("vendor_proposal_id", 0));
        int action = r.integer("action_type", -1);
        if ((action != 0 && action != 1) || p.get("projectId").getAsInt() != r.integer("project_id", 0)) throw r.invalid("invalidInput");
        p.addProperty("isMarkFavourite", action);
        return ok(r, action == 1 ? "markedFavourite" : "unmarkedFavourite");
    }

    /** A vendor's profile with their estimate and their milestone proposal for the project (ResponseVendorProfileWithEstimates). */
    private JsonElement vendorProfile(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = estimate(r, u, r.integer("vendor_proposal_id", 0));
        JsonObject project = project(r, u, r.integer("project_id", 0));
        if (!p.get("projectId").equals(project.get("projectId"))) throw notFound(r, "estimateNotFound");
        JsonObject vendor = vendor(r, p.get("vendorId").getAsInt());
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"vendorId", "vendorName", "vendorType", "vendorLogo", "vendorDescription", "vendorDesignation",
                "vendorWebsite", "vendorInstagramUrl"}) {
            profile.add(k, vendor.get(k));
        }
        addRating(profile, p.get("vendorId").getAsInt());
        JsonObject estimate = new JsonObject();
        estimate.add("id", p.get("vendorProposalId"));
        estimate.add("userRequestId", project.get("userRequestId"));
        estimate.add("subjectTitle", project.get("projectTitle"));
        JsonObject category = category(r, project.get("categoryId").getAsInt());
        if (category != null) estimate.add("categoryName", category.has("name") ? category.get("name") : category.get("subCategoryName"));
        estimate.add("price", p.get("price"));
        estimate.add("duration", p.get("duration"));
        estimate.add("createdAt", p.get("createdAt"));
        estimate.add("expireOn", p.get("expireOn"));
        estimate.add("isSaved", p.get("isMarkFavourite"));
        estimate.addProperty("is_clicked", 1);
        estimate.addProperty("is_rated", 0);
        estimate.addProperty("is_rejected", 0);
        estimate.add("question", store.local(p.get("question"), r.lang));
        JsonObject data = new JsonObject();
        data.add("profileDeatils", profile);
        data.add("clients", vendor.get("clients"));
        data.add("workSamples", vendor.get("workSamples"));
        data.add("vendorProposalQuestion", estimate);
        for (JsonElement e : store.milestoneProposals) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("projectId").equals(p.get("projectId")) && m.get("vendorId").equals(p.get("vendorId"))) data.add("milestones", plan(r, m, project));
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** A vendor's reviews (PojoReviewList), newest first as seeded. */
    private JsonElement reviews(StubServer.Req r) {
        r.user();
        int vendorId = r.integer("vendor_id", 0);
        vendor(r, vendorId);
        JsonArray data = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("reviews")) {
            JsonObject v = store.local(e, r.lang).getAsJsonObject();
            if (v.remove("vendorId").getAsInt() == vendorId) data.add(v);
        }
        JsonObject o = ok(r, "success");
        o.addProperty("isTrackerQues", false);
        o.add("parameter", new JsonArray());
        o.add("data", data);
        return o;
    }
}
