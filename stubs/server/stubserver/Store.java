// Stand-in server state: loaded from the seed file, then changed by what the app sends (users, tokens, OTPs, clicks, devices).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    /** A customer account (userType 1) or a guest (userType 3). */
    static final class User {
        int userId;
        int userType;
        String first_name;
        String last_name;
        String email;
        String password;
        String country_id;
        String phone_number;
        Integer gender;
        String date_of_birth;
        int phoneVerified;
        String amount;
        JsonObject notificationSettings;
    }

    final JsonObject seed;
    final int port;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, String> otps = new HashMap<>();
    final Map<Integer, Set<Integer>> clickedCategories = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Set<Integer> categoryIds = new HashSet<>();
    /** The customers' projects (ResponseUserProjectPageList.DataItem), each with its owner's userId and pageType. */
    final JsonArray projects = new JsonArray();
    /** The vendors' estimates and proposals (seed "proposals"), each with its projectId, vendorId and isMarkFavourite. */
    final JsonArray proposals = new JsonArray();
    /** Wallet moves (ResponseWalletHistory.WalletHistory, seed "walletHistories"), oldest first, each with its owner's userId. */
    final JsonArray walletMoves = new JsonArray();
    /** Messages sent with the contact form (ContactRequest fields), each with the sender's userId (0 for none). */
    final JsonArray contactMessages = new JsonArray();
    /** Meeting requests (MeetingRequest fields, seed "meetings"), oldest first; meeting_request_by 1 user, 2 vendor. */
    final JsonArray meetings = new JsonArray();
    /** Chat pushes the user's app asked the server to send to vendors (vendorId, projectId, chatHeadId). */
    final JsonArray chatPushes = new JsonArray();
    /** Messages the vendor has not read, by "projectId_vendorId". */
    final Map<String, Integer> vendorUnread = new HashMap<>();
    /** Call sessions given out, by session id: token, and once rung or answered the call's parties, type and status. */
    final Map<String, JsonObject> calls = new LinkedHashMap<>();
    /** The vendors' milestone proposals (seed "milestoneProposals"), card payment orders by order id, and the orders a test marked paid. */
    final JsonArray milestoneProposals = new JsonArray();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Set<String> paidOrders = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    Store(Path seedFile, int port) throws IOException {
        this.port = port;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            this.seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        Gson gson = new Gson();
        if (seed.has("projects")) projects.addAll(seed.getAsJsonArray("projects"));
        if (seed.has("proposals")) proposals.addAll(seed.getAsJsonArray("proposals"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.userId, u);
            nextUserId = Math.max(nextUserId, u.userId + 1);
        }
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            categoryIds.add(c.getAsJsonObject().get("categoryId").getAsInt());
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subcategory")) {
                categoryIds.add(s.getAsJsonObject().get("subCategoryId").getAsInt());
            }
        }
    }

    /** A server message in the language, from the seed's messages, else from the labels. */
    String msg(String lang, String key) {
        for (String group : new String[]{"messages", "projectMessages", "settingsMessages", "chatMessages",
                "milestoneMessages", "labels"}) {
            JsonObject byLang = seed.has(group) ? seed.getAsJsonObject(group).getAsJsonObject(lang) : null;
            if (byLang != null && byLang.has(key)) {
                return byLang.get(key).getAsString();
            }
        }
        return key;
    }

    /** A copy of seed data in one language: {"en":..,"ar":..} objects become the chosen text, "{port}" the port. */
    JsonElement local(JsonElement e, String lang) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 2 && o.has("en") && o.has("ar")) {
                return local(o.get(lang), lang);
            }
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                copy.add(entry.getKey(), local(entry.getValue(), lang));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(local(item, lang));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{port}", String.valueOf(port)));
        }
        return e;
    }

    User userOfToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    User newUser(int userType) {
        User u = new User();
        u.userId = nextUserId++;
        u.userType = userType;
        u.amount = "0";
        u.notificationSettings = new JsonObject();
        for (String k : new String[]{"allAppNotification", "appUpdates", "projectUpdates", "messages"}) {
            u.notificationSettings.addProperty(k, 1);
        }
        users.put(u.userId, u);
        return u;
    }

    String newToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.ROOT, "%02x", x));
        }
        tokens.put(s.toString(), u.userId);
        return s.toString();
    }

    String newOtp(User u) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otps.put(u.userId, code);
        return code;
    }
}
