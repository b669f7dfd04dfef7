// Stand-in server endpoints (settings, profile, wallet, FAQs, contact form): replies in the app's model shapes, computed from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class ApiSettings extends ApiParts {


    ApiSettings(Store store) {
        super(store);
        if (store.seed.has("walletHistories")) store.walletMoves.addAll(store.seed.getAsJsonArray("walletHistories"));
    }

    void register(Map<String, StubServer.Route> routes) {
        StubServer.Route editProfile = routes.get("POST profile/edit");
        routes.put("POST profile/edit", r -> editProfile(r, editProfile));
        routes.put("GET user/wallet/histories", this::walletHistory);
        routes.put("POST notification/settings", this::notificationSettings);
        routes.put("GET faq/list", r -> list(r, "faqs", false));
        routes.put("POST contactUs", this::contactUs);
    }

    /** The profile edit; a new phone number is unverified until its code is entered (Splash then opens the OTP screen). */
    private JsonElement editProfile(StubServer.Req r, StubServer.Route edit) {
        Store.User u = r.user();
        String before = u.phone_number;
        JsonObject reply = edit.handle(r).getAsJsonObject();
        if (!u.phone_number.equals(before)) {
            u.phoneVerified = 0;
            reply.getAsJsonObject("data").addProperty("isPhoneVerified", 0);
        }
        return reply;
    }

    /** The user's balance and wallet moves, newest first. */
    private JsonElement walletHistory(StubServer.Req r) {
        Store.User u = r.user();
        JsonArray moves = new JsonArray();
        for (int i = store.walletMoves.size() - 1; i >= 0; i--) {
            JsonObject m = store.walletMoves.get(i).getAsJsonObject();
            if (m.get("userId").getAsInt() == u.userId) {
                JsonObject item = store.local(m, r.lang).getAsJsonObject();
                item.remove("userId");
                moves.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("userCurrentBalance", u.amount);
        data.add("walletHistories", moves);
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    private JsonElement notificationSettings(StubServer.Req r) {
        Store.User u = r.user();
        String[][] fields = {{"all_app_notification", "allAppNotification"}, {"project_updates", "projectUpdates"},
            {"messages", "messages"}, {"app_updates", "appUpdates"}};
        for (String[] f : fields) {
            int v = r.integer(f[0], -1);
            if (v != 0 && v != 1) throw r.invalid("invalidInput");
        }
        for (String[] f : fields) u.notificationSettings.addProperty(f[1], r.integer(f[0], 0));
        return ok(r, "notificationSettingsSaved");
    }

    /** A contact-form message, kept with its sender; the account's email and name stand in for missing ones. */
    private JsonElement contactUs(StubServer.Req r) {
        Store.User u = r.optionalUser();
        String title = r.text("title"), description = r.text("description");
        if (title.isEmpty()) throw new StubServer.ApiError(422, store.msg(r.lang, "pleaseEnterSubjectTitle"));
        if (description.isEmpty()) throw new StubServer.ApiError(422, store.msg(r.lang, "pleaseEnterYourMessage"));
        String email = r.text("email"), name = r.text("name");
        JsonObject m = new JsonObject();
        m.addProperty("userId", u == null ? 0 : u.userId);
        m.addProperty("email", email.isEmpty() && u != null ? u.email : email);
        m.addProperty("name", name.isEmpty() && u != null ? u.first_name + " " + u.last_name : name);
        m.addProperty("title", title);
        m.addProperty("description", description);
        m.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        store.contactMessages.add(m);
        System.out.println("Contact message from " + m.get("email").getAsString() + ": " + title);
        return ok(r, "contactSent");
    }
}
