// Stand-in server endpoints (start, account, home, sending a request): replies in the shapes of the app's model classes, computed from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps method-and-path keys to handlers that read request fields, check them, read or change the
 * shared Store (users, tokens, OTP codes, devices, projects, clicked categories) and build the
 * JSON reply, starting from ok(r, key). A failed check throws r.invalid with a message key before
 * any Store change is made, and most handlers resolve the caller with r.user() before reading
 * other fields. OTP codes and password-reset mails are only printed to standard output. Sending a
 * request appends a project whose id is one past the highest stored and whose pageType is 1, so it
 * then appears among the user's active projects.
 */
final class Api extends ApiParts {

    private static final Pattern DMY = Pattern.compile("(\\d{1,2})[-/](\\d{1,2})[-/](\\d{4})");


    Api(Store store) {
        super(store);
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("GET labels/list", this::labels);
        routes.put("POST user/device/token", this::deviceToken);
        routes.put("GET profile", r -> profileReply(r, r.user(), "success"));
        routes.put("POST profile/edit", this::editProfile);
        routes.put("POST login", this::login);
        routes.put("POST sign-in-guest-user", this::guestLogin);
        routes.put("POST register", this::register);
        routes.put("POST otp/send", this::sendOtp);
        routes.put("POST otp/verify", this::verifyOtp);
        routes.put("POST password/forgot", this::forgotPassword);
        routes.put("POST password/change", this::changePassword);
        routes.put("POST logout", this::logout);
        routes.put("GET pop-up-ad", r -> list(r, "ads", true));
        routes.put("GET category/list", r -> list(r, "categories", false));
        routes.put("POST user/categories/is_clicked_check", this::isClickedCheck);
        routes.put("POST user/categories/is_clicked_check/status", this::isClickedStatus);
        routes.put("POST microblogger/list", r -> byCategory(r, "microbloggers"));
        routes.put("POST question/list", r -> byCategory(r, "questions"));
        routes.put("GET page/list", this::pages);
        routes.put("POST user/project/page/list", this::projects);
        routes.put("POST sent/request/perposal", this::sendRequest);
    }

    // ---- start

    private JsonElement labels(StubServer.Req r) {
        JsonObject o = ok(r, "success");
        o.addProperty("success", true);
        o.addProperty("error", false);
        o.addProperty("isTrackerQues", false);
        JsonObject versions = new JsonObject();
        versions.add("androidVersion", store.seed.get("androidVersion"));
        versions.add("iosVersion", store.seed.get("iosVersion"));
        JsonArray parameter = new JsonArray();
        parameter.add(versions);
        o.add("parameter", parameter);
        o.add("data", store.local(store.seed.getAsJsonObject("labels").get(r.lang), r.lang));
        return o;
    }

    private JsonElement deviceToken(StubServer.Req r) {
        int userId = r.integer("user_id", 0);
        if (userId != 0 && !store.users.containsKey(userId)) {
            throw new StubServer.ApiError(401, store.msg(r.lang, "userNotFound"));
        }
        JsonObject device = new JsonObject();
        device.addProperty("user_id", userId);
        device.addProperty("device_type", r.integer("device_type", 0));
        device.addProperty("action", r.integer("action", 0));
        device.addProperty("token", r.str("token"));
        store.devices.put(r.text("uuid").isEmpty() ? r.text("token") : r.text("uuid"), device);
        JsonObject data = new JsonObject();
        data.add("vendorStatus", store.seed.get("vendorStatus"));
        data.add("androidVersion", store.seed.get("androidVersion"));
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    // ---- profile

    /** Profile data under both the GetProfileResponse and the ResponseProfile field names. */
    private JsonElement profileReply(StubServer.Req r, Store.User u, String messageKey) {
        JsonObject d = new JsonObject();
        d.addProperty("first_name", u.first_name);
        d.addProperty("last_name", u.last_name);
        d.addProperty("firstName", u.first_name);
        d.addProperty("lastName", u.last_name);
        d.addProperty("email", u.email);
        d.addProperty("phone_number", u.phone_number);
        d.addProperty("gender", u.gender);
        d.addProperty("date_of_birth", u.date_of_birth);
        d.addProperty("isPhoneVerified", u.phoneVerified);
        d.addProperty("amount", u.amount);
        d.add("notificationSettings", u.notificationSettings);
        JsonObject o = ok(r, messageKey);
        o.add("data", d);
        return o;
    }

    private JsonElement editProfile(StubServer.Req r) {
        Store.User u = r.user();
        String first = r.text("first_name"), last = r.text("last_name"), phone = digits(r.text("phone_number"));
        if (first.isEmpty()) throw r.invalid("plzEnterFirstName");
        if (last.isEmpty()) throw r.invalid("plzEnterLastName");
        checkPhone(r, phone);
        u.first_name = first;
        u.last_name = last;
        u.phone_number = phone;
        if (r.str("gender") != null) {
            u.gender = r.integer("gender", 0);
        }
        u.date_of_birth = isoDate(r, r.text("date_of_birth"));
        return profileReply(r, u, "profileUpdated");
    }

    private static void checkPhone(StubServer.Req r, String phone) {
        if (phone.isEmpty()) throw r.invalid("plzEnterPhoneNumber");
        if (!phone.matches("[0-9]{8,9}")) throw r.invalid("pleaseEnterValidPhoneNumber");
    }

    /** "d-M-yyyy" (as the app's pickers write it) or "yyyy-MM-dd" to "yyyy-MM-dd"; empty to null. */
    private static String isoDate(StubServer.Req r, String s) {
        String d = digits(s);
        Matcher dmy = DMY.matcher(d);
        if (d.isEmpty()) return null;
        if (d.matches("\\d{4}-\\d{2}-\\d{2}")) return d;
        if (!dmy.matches()) throw r.invalid("plzSelectDateOfBirth");
        return String.format(Locale.ROOT, "%s-%02d-%02d", dmy.group(3), Integer.parseInt(dmy.group(2)), Integer.parseInt(dmy.group(1)));
    }

    /** Arabic-Indic digits (as an Arabic keyboard or locale gives them) to ASCII. */
    private static String digits(String s) {
        StringBuilder b = new StringBuilder(s);
        for (int i = 0; i < b.length(); i++) {
            char c = b.charAt(i);
            if ((c >= '\u0660' && c <= '\u0669') || (c >= '\u06f0' && c <= '\u06f9')) {
                b.setCharAt(i, (char) ('0' + Character.getNumericValue(c)));
            }
        }
        return b.toString();
    }

    // ---- account

    /** The login/sign-up data: GetLoginResponse.DataBean and GetSignupResponse.DataBean. */
    private JsonObject accountReply(StubServer.Req r, Store.User u, String token) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.userId);
        d.addProperty("name", u.userType == 3 ? "Guest" : u.first_name + " " + u.last_name);
        d.addProperty("gender", u.gender == null ? null : String.valueOf(u.gender));
        d.addProperty("phone_number", u.phone_number);
        d.addProperty("amount", u.amount);
        d.addProperty("isPhoneVerified", u.phoneVerified);
        d.add("notificationSettings", u.notificationSettings);
        JsonObject o = ok(r, "success");
        o.addProperty("token", token);
        o.add("data", d);
        return o;
    }

    private void checkEmail(StubServer.Req r, String email) {
        if (email.isEmpty()) throw r.invalid("plzEnterEmail");
        if (!email.contains("@")) throw r.invalid("plzEnterValidEmail");
    }

    private JsonElement login(StubServer.Req r) {
        String email = r.text("email");
        String password = r.str("password");
        checkEmail(r, email);
        if (password == null || password.isEmpty()) throw r.invalid("pleaseEnterPassword");
        Store.User u = store.userByEmail(email);
        if (u == null || u.userType != 1 || !password.equals(u.password)) throw r.invalid("invalidLogin");
        return accountReply(r, u, store.newToken(u));
    }

    private JsonElement guestLogin(StubServer.Req r) {
        Store.User u = store.newUser(3);
        u.phoneVerified = 1;
        return accountReply(r, u, store.newToken(u));
    }

    private JsonElement register(StubServer.Req r) {
        String first = r.text("first_name"), last = r.text("last_name"), email = r.text("email");
        String password = r.str("password"), phone = digits(r.text("phone_number")), gender = r.text("gender");
        if (first.isEmpty()) throw r.invalid("plzEnterFirstName");
        if (last.isEmpty()) throw r.invalid("plzEnterLastName");
        checkEmail(r, email);
        checkPhone(r, phone);
        if (password == null || password.isEmpty()) throw r.invalid("pleaseEnterPassword");
        if (!gender.equals("0") && !gender.equals("1")) throw r.invalid("plzChooseGender");
        if (store.userByEmail(email) != null) throw r.invalid("emailTaken");
        Store.User u = store.newUser(1);
        u.first_name = first;
        u.last_name = last;
        u.email = email;
        u.password = password;
        u.country_id = r.text("country_id");
        u.phone_number = phone;
        u.gender = Integer.parseInt(gender);
        u.date_of_birth = isoDate(r, r.text("date_of_birth"));
        return accountReply(r, u, store.newToken(u));
    }

    /** The user named by user_id, or the token's user when user_id is 0 (as from Splash). */
    private Store.User otpUser(StubServer.Req r) {
        Store.User self = r.user();
        int userId = r.integer("user_id", 0);
        Store.User u = userId == 0 ? self : store.users.get(userId);
        if (u == null) throw r.invalid("userNotFound");
        return u;
    }

    private JsonElement sendOtp(StubServer.Req r) {
        Store.User u = otpUser(r);
        int sendTo = r.integer("send_to", 1);
        String to = sendTo == 2 ? "email " + u.email
                : (sendTo == 3 ? "call " : "SMS ") + (u.country_id == null ? "" : u.country_id + " ") + u.phone_number;
        System.out.println("OTP " + store.newOtp(u) + " for user " + u.userId + " by " + to);
        return ok(r, "otpSent");
    }

    private JsonElement verifyOtp(StubServer.Req r) {
        Store.User u = otpUser(r);
        String expected = store.otps.get(u.userId);
        if (expected == null) throw r.invalid("otpNone");
        if (!expected.equals(r.text("code"))) throw r.invalid("otpWrong");
        store.otps.remove(u.userId);
        u.phoneVerified = 1;
        return ok(r, "otpVerified");
    }

    private JsonElement forgotPassword(StubServer.Req r) {
        String email = r.text("email");
        checkEmail(r, email);
        Store.User u = store.userByEmail(email);
        if (u == null) throw r.invalid("unknownEmail");
        System.out.println("Password reset mail for user " + u.userId + " to " + u.email);
        return ok(r, "resetSent");
    }

    private JsonElement changePassword(StubServer.Req r) {
        Store.User u = r.user();
        String password = r.str("new_password");
        if (password == null || password.isEmpty()) throw r.invalid("newPasswordRequired");
        if (!password.equals(r.str("confirm_password"))) throw r.invalid("passwordNotMatched");
        u.password = password;
        return ok(r, "passwordChanged");
    }

    private JsonElement logout(StubServer.Req r) {
        r.user();
        store.tokens.remove(r.bearer);
        return ok(r, "loggedOut");
    }

    // ---- home

    /** The user's projects on one page: 1 active, 2 finished, 3 archived. */
    private JsonElement projects(StubServer.Req r) {
        Store.User u = r.user();
        int pageType = r.integer("project_page_type", 1);
        JsonArray data = new JsonArray();
        for (JsonElement e : store.projects) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() == u.userId && p.get("pageType").getAsInt() == pageType) data.add(store.local(p, r.lang));
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    /**
     * A customer's request (GetDataForQuestionPreview): the answered questions of one category become a new active
     * project, titled by the answer to the category's first question (the project's name), kept with the picked
     * microbloggers (vendorIds) and its VIP flag.
     */
    private JsonElement sendRequest(StubServer.Req r) {
        Store.User u = r.user();
        if (u.userType != 1) throw r.invalid("Youmusthaveanaccounttosendarequest");
        int categoryId = r.integer("categoryId", 0);
        if (!store.categoryIds.contains(categoryId)) throw r.invalid("categoryNotFound");
        JsonElement sent = r.field("question");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) throw r.invalid("invalidInput");
        List<Integer> asked = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("categoryId").getAsInt() == categoryId) asked.add(q.get("questionId").getAsInt());
        }
        String title = null;
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject q = e.isJsonObject() && e.getAsJsonObject().has("questionId") ? e.getAsJsonObject() : null;
            JsonArray answers = q == null || !q.has("answer") || !q.get("answer").isJsonArray() ? null : q.getAsJsonArray("answer");
            if (answers == null || answers.size() == 0 || !asked.contains(q.get("questionId").getAsInt())) {
                throw r.invalid("invalidInput");
            }
            JsonObject first = answers.get(0).getAsJsonObject();
            if (q.get("questionId").getAsInt() == asked.get(0) && first.has("string")) {
                title = first.get("string").getAsString().trim();
            }
        }
        if (title == null || title.isEmpty()) throw r.invalid("invalidInput");
        int projectId = 1;
        for (JsonElement e : store.projects) projectId = Math.max(projectId, e.getAsJsonObject().get("projectId").getAsInt() + 1);
        JsonObject statusText = new JsonObject();
        for (String lang : new String[]{"en", "ar"}) statusText.addProperty(lang, store.msg(lang, "new_"));
        JsonObject p = new JsonObject();
        p.addProperty("projectId", projectId);
        p.addProperty("userRequestId", projectId);
        p.addProperty("projectTitle", title);
        p.add("serviceTitle", categoryName(categoryId));
        p.addProperty("status", "0");
        p.add("statusText", statusText);
        p.addProperty("createdAt", LocalDate.now().toString());
        for (String count : new String[]{"estimateCount", "messageCount", "proposalCount", "trackerCount"}) p.addProperty(count, 0);
        p.addProperty("userId", u.userId);
        p.addProperty("pageType", 1);
        p.addProperty("categoryId", categoryId);
        p.add("question", sent);
        p.add("vendorIds", r.field("vendorIds"));
        p.add("isVip", r.field("isVip"));
        store.projects.add(p);
        JsonObject o = ok(r, "thankYouForSubmittingYourRequest");
        o.addProperty("success", true);
        o.addProperty("error", false);
        o.add("data", store.local(p, r.lang));
        return o;
    }

    /** The seed's name ({"en","ar"}) of a category or sub-category. */
    private JsonElement categoryName(int id) {
        for (JsonElement e : store.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("categoryId").getAsInt() == id) return c.get("name");
            for (JsonElement s : c.getAsJsonArray("subcategory")) {
                if (s.getAsJsonObject().get("subCategoryId").getAsInt() == id) return s.getAsJsonObject().get("subCategoryName");
            }
        }
        return null;
    }

    private int category(StubServer.Req r) {
        int id = r.integer("category_id", 0);
        if (!store.categoryIds.contains(id)) throw r.invalid("categoryNotFound");
        return id;
    }

    private JsonElement isClickedCheck(StubServer.Req r) {
        Store.User u = r.user();
        int id = category(r);
        JsonObject parameter = new JsonObject();
        parameter.addProperty("status", store.clickedCategories.getOrDefault(u.userId, new HashSet<>()).contains(id));
        JsonObject o = ok(r, "success");
        o.add("parameter", parameter);
        return o;
    }

    private JsonElement isClickedStatus(StubServer.Req r) {
        Store.User u = r.user();
        store.clickedCategories.computeIfAbsent(u.userId, k -> new HashSet<>()).add(category(r));
        return ok(r, "success");
    }

    /** Seed items (microbloggers, questions) of the requested category, without their categoryId. */
    private JsonElement byCategory(StubServer.Req r, String seedKey) {
        r.optionalUser();
        int id = category(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray(seedKey)) {
            if (e.getAsJsonObject().get("categoryId").getAsInt() == id) {
                JsonObject item = store.local(e, r.lang).getAsJsonObject();
                item.remove("categoryId");
                data.add(item);
            }
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }

    private JsonElement pages(StubServer.Req r) {
        r.optionalUser();
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> page : store.seed.getAsJsonObject("pages").entrySet()) {
            JsonObject content = new JsonObject();
            content.add("content", store.local(page.getValue(), r.lang));
            data.add(page.getKey(), content);
        }
        JsonObject o = ok(r, "success");
        o.add("data", data);
        return o;
    }
}
