// Stand-in server endpoints (old dashboard's vendors and portfolios, replies, saved proposals, contact tracking): replies in the app's model shapes, computed from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class ApiReplies extends ApiParts {

    ApiReplies(Store store) {
        super(store);
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST vendor/list", this::vendors);
        routes.put("POST vendor/portfolio/list", this::portfolio);
        routes.put("POST user/replies/list", r -> replies(r, false));
        routes.put("POST user/saved/proposals", r -> replies(r, true));
        routes.put("POST show/vendor/proposal", this::showProposal);
        routes.put("POST user/request/hide", this::hideRequest);
        routes.put("POST save/vendor/proposal", r -> mark(r, "isMarkFavourite"));
        routes.put("POST is-click/contact-us", r -> mark(r, "is_clicked"));
        routes.put("POST proposal/contact/track", this::trackContact);
    }

    /** A vendor's contact details and categories (seed "vendorContacts"), in the request's language. */
    private JsonObject contact(StubServer.Req r, int vendorId) {
        for (JsonElement e : store.seed.getAsJsonArray("vendorContacts")) {
            if (e.getAsJsonObject().get("vendorId").getAsInt() == vendorId) return store.local(e, r.lang).getAsJsonObject();
        }
        throw notFound(r, "vendorNotFound");
    }

    /** The vendors working in a category (GetVendorListResponse.DataBean). */
    private JsonElement vendors(StubServer.Req r) {
        r.user();
        int categoryId = r.integer("category_id", 0);
        if (!store.categoryIds.contains(categoryId)) throw r.invalid("categoryNotFound");
        JsonArray data = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("vendorContacts")) {
            JsonObject c = store.local(e, r.lang).getAsJsonObject();
            if (!c.getAsJsonArray("categoryIds").contains(new JsonPrimitive(categoryId))) continue;
            JsonObject vendor = vendor(r, c.get("vendorId").getAsInt());
            JsonObject item = new JsonObject();
            item.add("id", c.get("vendorId"));
            item.add("companyName", vendor.get("vendorName"));
            item.add("bio", vendor.get("vendorDescription"));
            item.add("logo", vendor.get("vendorLogo"));
            item.add("website", vendor.get("vendorWebsite"));
            for (String k : new String[]{"tag", "location", "latitude", "longitude", "email", "phoneNumber"}) item.add(k, c.get(k));
            data.add(item);
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** A vendor's portfolio (PortfolioResponse.DataBean): the images among their work samples. */
    private JsonElement portfolio(StubServer.Req r) {
        r.user();
        JsonArray data = new JsonArray();
        for (JsonElement e : vendor(r, r.integer("user_id", 0)).getAsJsonArray("workSamples")) {
            JsonObject sample = e.getAsJsonObject();
            if (sample.get("type").getAsInt() != 0) continue;
            JsonObject item = new JsonObject();
            item.add("id", sample.get("id"));
            item.add("image", sample.get("path"));
            data.add(item);
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** An estimate as a replies-listing proposal (VendorProposalRequestBean), with its vendor's profile and contacts. */
    private JsonObject offer(StubServer.Req r, JsonObject p) {
        int vendorId = p.get("vendorId").getAsInt();
        JsonObject vendor = vendor(r, vendorId), c = contact(r, vendorId);
        JsonObject o = new JsonObject();
        o.add("id", p.get("vendorProposalId"));
        o.addProperty("vendorId", vendorId);
        o.add("companyTitle", vendor.get("vendorName"));
        o.add("bio", vendor.get("vendorDescription"));
        o.add("designation", vendor.get("vendorDesignation"));
        o.add("logo", vendor.get("vendorLogo"));
        o.add("website", vendor.get("vendorWebsite"));
        o.add("insta_link", vendor.get("vendorInstagramUrl"));
        for (String k : new String[]{"email", "phoneNumber", "location_url", "latitude", "longitude"}) o.add(k, c.get(k));
        o.addProperty("tag", c.get("tag").getAsString());
        for (String k : new String[]{"price", "duration", "createdAt", "expireOn"}) o.add(k, p.get(k));
        o.addProperty("status", open(p) ? "1" : "0");
        o.add("isSaved", p.get("isMarkFavourite"));
        o.addProperty("is_clicked", p.has("is_clicked") ? p.get("is_clicked").getAsInt() : 0);
        o.addProperty("is_rated", p.has("is_rated") ? p.get("is_rated").getAsInt() : 0);
        o.add("question", store.local(p.get("question"), r.lang));
        o.add("socialDetails", new JsonArray());
        return o;
    }

    /** An estimate is open until its expiry date has passed. */
    private static boolean open(JsonObject p) {
        return !LocalDate.parse(p.get("expireOn").getAsString()).isBefore(LocalDate.now());
    }

    /**
     * The user's requests with their estimates, grouped by category (GetUserRepliesListing.DataBean): a request is
     * expired ("0") once all its estimates are. The saved list keeps only saved estimates; hidden requests leave the replies.
     */
    private JsonElement replies(StubServer.Req r, boolean savedOnly) {
        Store.User u = self(r, "user_id");
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement pe : store.projects) {
            JsonObject project = pe.getAsJsonObject();
            if (project.get("userId").getAsInt() != u.userId || (!savedOnly && project.has("repliesHidden"))) continue;
            JsonArray offers = new JsonArray();
            boolean anyOpen = false;
            for (JsonElement e : store.proposals) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("projectId").equals(project.get("projectId")) || (savedOnly && p.get("isMarkFavourite").getAsInt() != 1)) continue;
                offers.add(offer(r, p));
                anyOpen |= open(p);
            }
            if (offers.size() == 0) continue;
            JsonObject request = new JsonObject();
            request.add("userRequestId", project.get("userRequestId"));
            request.add("subjectTitle", project.get("projectTitle"));
            request.addProperty("status", anyOpen ? "1" : "0");
            request.addProperty("isSkipped", project.has("isSkipped") ? project.get("isSkipped").getAsInt() : 0);
            request.add("vendorProposalRequest", offers);
            int categoryId = project.get("categoryId").getAsInt();
            groups.computeIfAbsent(categoryId, id -> {
                JsonObject category = category(r, id), group = new JsonObject();
                group.addProperty("categoryId", id);
                group.add("categoryName", category.has("name") ? category.get("name") : category.get("subCategoryName"));
                group.add("logo", category.has("categoryImage") ? category.get("categoryImage") : category.get("subCategoryImage"));
                group.add("userRequest", new JsonArray());
                return group;
            }).getAsJsonArray("userRequest").add(request);
        }
        JsonArray data = new JsonArray();
        groups.values().forEach(data::add);
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** One of the user's estimates with the request it answers (ShowVendorProposalResponse.DataBean), as a push opens it. */
    private JsonElement showProposal(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = estimate(r, u, r.integer("vendorProposalId", 0));
        JsonObject project = project(r, u, p.get("projectId").getAsInt());
        JsonObject item = offer(r, p);
        item.add("userRequestId", project.get("userRequestId"));
        item.add("subjectTitle", project.get("projectTitle"));
        JsonObject category = category(r, project.get("categoryId").getAsInt());
        item.add("categoryName", category.has("name") ? category.get("name") : category.get("subCategoryName"));
        JsonArray data = new JsonArray();
        data.add(item);
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /** Takes one of the user's requests out of the replies listing. */
    private JsonElement hideRequest(StubServer.Req r) {
        request(r, r.user()).addProperty("repliesHidden", 1);
        return ok(r, "success");
    }

    /** Marks one of the user's estimates: saved (isMarkFavourite, the saved list) or its contact shown (is_clicked). */
    private JsonElement mark(StubServer.Req r, String field) {
        Store.User u = self(r, "user_id");
        estimate(r, u, r.integer("vendor_proposal_id", 0)).addProperty(field, 1);
        return ok(r, "success");
    }

    /** Counts the user's mails (action 1) and calls (action 2) to the vendor of an estimate. */
    private JsonElement trackContact(StubServer.Req r) {
        Store.User u = r.user();
        JsonObject p = estimate(r, u, r.integer("vendor_request_perposal_id", 0));
        int action = r.integer("action", 0);
        if (action != 1 && action != 2) throw r.invalid("invalidInput");
        String count = action == 1 ? "mailContacts" : "callContacts";
        p.addProperty(count, (p.has(count) ? p.get(count).getAsInt() : 0) + 1);
        return ok(r, "success");
    }
}
