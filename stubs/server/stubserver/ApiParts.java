// Stand-in server: what its endpoint classes share — replies, errors, look-ups of the user's projects, estimates, vendors and categories, vendor ratings, a milestone proposal's plan.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

abstract class ApiParts {

    final Store store;

    ApiParts(Store store) {
        this.store = store;
    }

    JsonObject ok(StubServer.Req r, String messageKey) {
        JsonObject o = new JsonObject();
        o.addProperty("response_code", 200);
        o.addProperty("success", true);
        o.addProperty("error", false);
        o.addProperty("message", store.msg(r.lang, messageKey));
        return o;
    }

    /** A seed list in the request's language; with needsToken the request must carry a user's token. */
    JsonElement list(StubServer.Req r, String seedKey, boolean needsToken) {
        if (needsToken) r.user(); else r.optionalUser();
        JsonObject o = ok(r, "success");
        o.add("data", store.local(store.seed.get(seedKey), r.lang));
        return o;
    }

    StubServer.ApiError notFound(StubServer.Req r, String key) {
        return new StubServer.ApiError(404, store.msg(r.lang, key));
    }

    StubServer.ApiError invalid(StubServer.Req r, String key) {
        return new StubServer.ApiError(422, store.msg(r.lang, key));
    }

    /** The token's user, who must be the one the body names (when it names one). */
    Store.User self(StubServer.Req r, String idField) {
        Store.User u = r.user();
        if (r.integer(idField, u.userId) != u.userId) throw r.invalid("invalidInput");
        return u;
    }

    /** The user's request (a project) by its user_request_id; 404 otherwise. */
    JsonObject request(StubServer.Req r, Store.User u) {
        int requestId = r.integer("user_request_id", 0);
        for (JsonElement e : store.projects) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userRequestId").getAsInt() == requestId && p.get("userId").getAsInt() == u.userId) return p;
        }
        throw notFound(r, "projectNotFound");
    }

    /** The user's own project by id; 404 for another user's or an unknown one. */
    JsonObject project(StubServer.Req r, Store.User u, int projectId) {
        for (JsonElement e : store.projects) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("projectId").getAsInt() == projectId && p.get("userId").getAsInt() == u.userId) return p;
        }
        throw notFound(r, "projectNotFound");
    }

    /** An estimate on one of the user's projects; 404 otherwise. */
    JsonObject estimate(StubServer.Req r, Store.User u, int vendorProposalId) {
        for (JsonElement e : store.proposals) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("vendorProposalId").getAsInt() == vendorProposalId) {
                project(r, u, p.get("projectId").getAsInt());
                return p;
            }
        }
        throw notFound(r, "estimateNotFound");
    }

    JsonObject vendor(StubServer.Req r, int vendorId) {
        for (JsonElement e : store.seed.getAsJsonArray("vendors")) {
            if (e.getAsJsonObject().get("vendorId").getAsInt() == vendorId) return store.local(e, r.lang).getAsJsonObject();
        }
        throw notFound(r, "vendorNotFound");
    }

    /** A category or sub-category in the request's language, or null. */
    JsonObject category(StubServer.Req r, int id) {
        for (JsonElement e : store.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("categoryId").getAsInt() == id) return store.local(c, r.lang).getAsJsonObject();
            for (JsonElement s : c.getAsJsonArray("subcategory")) {
                if (s.getAsJsonObject().get("subCategoryId").getAsInt() == id) return store.local(s, r.lang).getAsJsonObject();
            }
        }
        return null;
    }

    /** A vendor's rating (the mean of the four marks of all reviews) and review count. */
    void addRating(JsonObject target, int vendorId) {
        int count = 0;
        float sum = 0;
        for (JsonElement e : store.seed.getAsJsonArray("reviews")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("vendorId").getAsInt() != vendorId) continue;
            count++;
            for (String mark : new String[]{"adherence_of_deadlines", "quality_of_work", "communication", "value_for_money"}) {
                sum += v.get(mark).getAsFloat() / 4;
            }
        }
        target.addProperty("vendorRating", count == 0 ? 0 : Math.round(sum / count * 10) / 10f);
        target.addProperty("vendorTotalReviews", count);
    }

    static BigDecimal budget(JsonObject proposal) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : proposal.getAsJsonArray("milestones")) sum = sum.add(e.getAsJsonObject().get("budget").getAsBigDecimal());
        return sum;
    }

    /** A milestone proposal's scope, budget, timeline, contracts and milestones (ResponseViewProposal's and Milestone's shape). */
    JsonObject plan(StubServer.Req r, JsonObject p, JsonObject project) {
        JsonObject plan = new JsonObject();
        plan.add("vendor_milestone_proposal_id", p.get("vendorMilestoneProposalId"));
        plan.add("projectName", project.get("projectTitle"));
        for (String k : new String[]{"created_at", "timeline", "isNeedMaterials", "status", "editApprovalStatus", "contracts"}) plan.add(k, store.local(p.get(k), r.lang));
        plan.add("scope_of_work", store.local(p.get("scope_of_work"), r.lang));
        plan.addProperty("budget", budget(p));
        JsonArray milestones = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("milestones")) {
            JsonObject m = store.local(e, r.lang).getAsJsonObject();
            m.remove("submission");
            m.remove("revision");
            milestones.add(m);
        }
        plan.add("milestones", milestones);
        return plan;
    }
}
