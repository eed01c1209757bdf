// Stand-in: part of the stub backend that replaces the app's real backend
// (https://backend.example/app-backend/api/v4/) in tests and local runs (see README.md
// "Stand-ins"). Answers the POSTed `data` JSON ({"method": ..., params}) from the catalogue and
// the in-memory users, in the app's envelope {"code": 200, "message": ..., "data": ...}.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Backend {
    static final int OK = 200;
    static final int BAD_REQUEST = 400;
    static final int UNAUTHORIZED = 401;   // the app logs the user out on this code
    static final int UNKNOWN_METHOD = 404;
    static final int UPDATE_APP = 491;     // the app flags "update the app" on this code

    private final Catalogue catalogue;
    private final Users users;

    Backend(Catalogue catalogue, Users users) {
        this.catalogue = catalogue;
        this.users = users;
    }

    /** Answers one request body (the `data` form field). */
    JsonObject handle(String data) {
        JsonObject req;
        try {
            req = JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(BAD_REQUEST, "Invalid request data");
        }
        String method = Json.str(req, "method", "");
        String token = Json.str(req, "token", null);
        Users.User user = users.byToken(token);
        // A token the server does not know (e.g. from before a restart) ends the session.
        if (token != null && user == null) return error(UNAUTHORIZED, "Session expired, please login again");

        switch (method) {
            case "get_explore":
                return getExplore(req, user);
            case "check_to_update_data":
                return checkToUpdateData(req);
            case "get_user_profile":
                if (user != null) user.profileReads++;
                return user == null ? error(UNAUTHORIZED, "Please login") : ok("Profile", profile(user));
            case "add_unregistered_user":
                return addUnregisteredUser(req);
            case "update_user_device_id":
                return updateUserDeviceId(req, user);
            case "get_language":
                return getLanguage();
            case "get_daily_popup":
                return getDailyPopup(req, user);
            case "get_upcoming_story":
                return getUpcomingStory(req, user);
            case "send_otp":
                return sendOtp(req);
            case "verify_otp":
                return verifyOtp(req);
            case "login":
                return login(req);
            case "edit_user_profile":
                return editUserProfile(req, user);
            case "delete_user":
                if (user == null) return error(UNAUTHORIZED, "Please login");
                users.delete(user);
                return ok("Account deleted", idOnly(user.id));
            case "add_feedback":
                return addFeedback(req, user);
            case "add_subscription_with_gift_card":
                return addSubscriptionWithGiftCard(req, user);
            case "add_affiliate_download":
                return addAffiliateDownload(req);
            case "story_detail":
                return storyDetail(req, user);
            case "add_recent_story":
                if (user == null) return ok("Not recorded (no login)", JsonNull.INSTANCE);
                user.recent.remove((Object) Json.integer(req, "story_id", -1));
                user.recent.add(0, Json.integer(req, "story_id", -1));
                return ok("Added to recent", idOnly(user.id));
            case "get_my_plan":
                return user == null ? error(UNAUTHORIZED, "Please login") : ok("My plans", myPlans(user));
            default:
                return error(UNKNOWN_METHOD, method.isEmpty() ? "Method is required" : "Unknown method: " + method);
        }
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private String languageCode(JsonObject req) {
        return Json.str(catalogue.language(Json.integer(req, "language_id", 1)), "language_code", "en");
    }

    private JsonObject getExplore(JsonObject req, Users.User user) {
        String code = languageCode(req);
        String country = Json.str(req, "country", "");
        boolean subscribed = user != null && user.isSubscribed();

        JsonArray sections = new JsonArray();
        JsonObject newest = null;
        for (JsonElement ce : catalogue.categories) {
            JsonObject cat = ce.getAsJsonObject();
            int catId = Json.integer(cat, "id", 0);
            String type = Json.str(cat, "content_type", "story");
            JsonObject section = new JsonObject();
            section.addProperty("id", catId);
            section.addProperty("name", Catalogue.categoryName(cat, code));
            section.addProperty("image", catId + ".jpg");
            section.addProperty("image_url", catalogue.media + "category/" + catId + ".jpg");
            section.addProperty("content_type", type);
            JsonArray items = new JsonArray();
            switch (type) {
                case "story":
                    for (JsonElement se : catalogue.stories) {
                        JsonObject s = se.getAsJsonObject();
                        if (!inCategory(s, catId) || !Catalogue.hasLanguage(s, code) || !Catalogue.offeredIn(s, country)) continue;
                        items.add(catalogue.story(s, "story", code, cat, subscribed));
                        if (newest == null || Json.str(s, "publish_date", "").compareTo(Json.str(newest, "publish_date", "")) > 0) newest = s;
                    }
                    break;
                case "rhymes":
                case "audio_story":
                    JsonArray src = type.equals("rhymes") ? catalogue.rhymes : catalogue.audioStories;
                    for (JsonElement se : src) {
                        JsonObject s = se.getAsJsonObject();
                        if (Catalogue.hasLanguage(s, code) && Catalogue.offeredIn(s, country)) {
                            items.add(catalogue.story(s, type, code, cat, subscribed));
                        }
                    }
                    break;
                case "category":
                    // One card per story category that has stories in this language.
                    for (JsonElement oe : catalogue.categories) {
                        JsonObject other = oe.getAsJsonObject();
                        int otherId = Json.integer(other, "id", 0);
                        if (!"story".equals(Json.str(other, "content_type", "")) || !hasStories(otherId, code, country)) continue;
                        JsonObject card = new JsonObject();
                        card.addProperty("id", otherId);
                        card.addProperty("category_id", otherId);
                        card.addProperty("name", Catalogue.categoryName(other, code));
                        card.addProperty("category_name", Catalogue.categoryName(other, code));
                        card.addProperty("content_type_str", "category");
                        card.addProperty("cover_image", otherId + ".jpg");
                        card.addProperty("cover_image_url", catalogue.media + "category/" + otherId + ".jpg");
                        card.addProperty("image_url", catalogue.media + "category/" + otherId + ".jpg");
                        items.add(card);
                    }
                    break;
                case "language":
                    JsonArray langs = new JsonArray();
                    for (JsonElement le : catalogue.languages) {
                        if (Json.integer(le.getAsJsonObject(), "active", 1) == 1) langs.add(le.deepCopy());
                    }
                    section.add("language", langs);
                    break;
                default:
                    break;
            }
            if (!"language".equals(type)) {
                if (items.isEmpty()) continue;
                section.add("story", items);
            }
            sections.add(section);
        }

        JsonObject data = new JsonObject();
        data.add("banner", newest == null ? JsonNull.INSTANCE : catalogue.story(newest, "story", code, null, subscribed));
        if (subscribed) {
            data.add("banner_subscription", JsonNull.INSTANCE);
        } else {
            JsonObject banner = new JsonObject();
            banner.addProperty("type", "image");
            banner.addProperty("image_url", catalogue.media + "banner/subscription_" + code + ".png");
            banner.add("subscription_story_detail", newest == null ? JsonNull.INSTANCE : catalogue.story(newest, "story", code, null, false));
            data.add("banner_subscription", banner);
        }
        if (user != null && !user.recent.isEmpty()) {
            // The recent row: a "story" section with id -1 (the app turns it into its recent row).
            JsonArray items = new JsonArray();
            for (int id : user.recent) {
                for (JsonElement e : catalogue.stories) if (Json.integer(e.getAsJsonObject(), "id", -2) == id) items.add(catalogue.story(e.getAsJsonObject(), "story", code, null, subscribed));
                for (JsonElement e : catalogue.rhymes) if (Json.integer(e.getAsJsonObject(), "id", -2) == id) items.add(catalogue.story(e.getAsJsonObject(), "rhymes", code, null, subscribed));
                for (JsonElement e : catalogue.audioStories) if (Json.integer(e.getAsJsonObject(), "id", -2) == id) items.add(catalogue.story(e.getAsJsonObject(), "audio_story", code, null, subscribed));
            }
            JsonObject section = new JsonObject();
            section.addProperty("id", -1);
            section.addProperty("name", "Recent");
            section.addProperty("content_type", "story");
            section.add("story", items);
            sections.add(section);
        }
        data.add("category", sections);
        data.addProperty("aws_s3_url", catalogue.media);
        return ok("Explore", data);
    }

    private static boolean inCategory(JsonObject story, int catId) {
        for (JsonElement c : Json.array(story, "categories")) {
            if (c.getAsInt() == catId) return true;
        }
        return false;
    }

    private boolean hasStories(int catId, String code, String country) {
        for (JsonElement se : catalogue.stories) {
            JsonObject s = se.getAsJsonObject();
            if (inCategory(s, catId) && Catalogue.hasLanguage(s, code) && Catalogue.offeredIn(s, country)) return true;
        }
        return false;
    }

    private JsonObject checkToUpdateData(JsonObject req) {
        int version = Json.integer(req, "version", 0);
        int min = Json.integer(catalogue.meta, "min_app_version", 0);
        if (version < min) return error(UPDATE_APP, "A new version of the app is available, please update");
        String current = Json.str(catalogue.meta, "last_updated_date", "");
        String theirs = Json.str(req, "last_updated_date", "");
        JsonObject data = new JsonObject();
        data.addProperty("update", current.equals(theirs) ? "no" : "yes");
        data.addProperty("last_updated_date", current);
        return ok(current.equals(theirs) ? "Data is up to date" : "New data available", data);
    }

    /** get_my_plan: the user's plan as the subscription list reads it; none while not subscribed. */
    private static JsonArray myPlans(Users.User u) {
        JsonArray plans = new JsonArray();
        if (!u.isSubscribed()) return plans;
        JsonObject p = new JsonObject();
        p.addProperty("user_id", u.id);
        p.addProperty("plan_name", "Premium");
        p.addProperty("start_date", LocalDate.now().toString());
        p.addProperty("end_date", LocalDate.now().plusMonths(1).toString());
        p.addProperty("active_plan", true);
        plans.add(p);
        return plans;
    }

    static JsonObject profile(Users.User u) {
        JsonObject p = new JsonObject();
        p.addProperty("id", u.id);
        p.addProperty("parent_name", u.parentName);
        p.addProperty("child_name", u.childName);
        p.addProperty("phone", u.phone);
        p.addProperty("country_code", u.countryCode);
        p.addProperty("email", u.email);
        p.addProperty("gender", u.gender);
        p.addProperty("dob", u.dob);
        p.addProperty("language_id", u.languageId);
        p.addProperty("device_id", u.deviceId);
        p.addProperty("profile_image", u.profileImage);
        p.addProperty("is_subscribed", u.isSubscribed());
        return p;
    }

    private static JsonObject idOnly(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** The country code as the app sends it ("+91"); a missing plus is added. */
    private static String countryCode(JsonObject req) {
        String c = Json.str(req, "country_code", "").trim();
        return c.isEmpty() || c.startsWith("+") ? c : "+" + c;
    }

    private static boolean validPhone(String phone) {
        return phone.matches("\\d{6,15}");
    }

    /** The logged-in answer VerifyOTPActivity stores as the session: top-level token, data = profile. */
    private static JsonObject session(String message, Users.User u, int isNewUser) {
        JsonObject o = ok(message, profile(u));
        o.addProperty("token", u.token);
        o.addProperty("is_new_user", isNewUser);
        return o;
    }

    private JsonObject sendOtp(JsonObject req) {
        String phone = Json.str(req, "phone", "").trim();
        String code = countryCode(req);
        if (!validPhone(phone) || code.length() < 2) return error(BAD_REQUEST, "Please enter a valid phone number");
        String otp = users.newOtp(code + phone);
        // Stand-in for the SMS service: the code goes to the server's log.
        System.out.println("OTP for " + code + phone + ": " + otp);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("country_code", code);
        return ok("OTP sent", data);
    }

    private JsonObject verifyOtp(JsonObject req) {
        String phone = Json.str(req, "phone", "").trim();
        String code = countryCode(req);
        String otp = Json.str(req, "otp", "").trim();
        String expected = users.otpByPhone.get(code + phone);
        if (expected == null) return error(BAD_REQUEST, "Please request an OTP first");
        if (!expected.equals(otp)) return error(BAD_REQUEST, "Invalid OTP");
        users.otpByPhone.remove(code + phone);
        Users.User u = users.byPhone(code, phone);
        if (u != null) {
            // Existing user: the app goes on to call login with the bare phone.
            users.verifiedPhones.put(phone, code);
            JsonObject data = new JsonObject();
            data.addProperty("phone", phone);
            data.addProperty("country_code", code);
            JsonObject o = ok("OTP verified", data);
            o.addProperty("is_new_user", 0);
            return o;
        }
        u = users.create(phone, code, null);
        setDevice(u, req);
        return session("OTP verified, welcome", u, 1);
    }

    private static void setDevice(Users.User u, JsonObject req) {
        String deviceId = Json.str(req, "device_id", "");
        if (!deviceId.isEmpty()) u.deviceId = deviceId;
        u.deviceType = Json.str(req, "device_type", u.deviceType);
    }

    private JsonObject login(JsonObject req) {
        String phone = Json.str(req, "phone", "").trim();
        // Only a phone whose OTP verify_otp just accepted may log in, once.
        String code = users.verifiedPhones.remove(phone);
        Users.User u = code == null ? null : users.byPhone(code, phone);
        if (u == null) return error(BAD_REQUEST, "Please verify your phone number first");
        setDevice(u, req);
        return session("Login successful", u, 0);
    }

    private JsonObject editUserProfile(JsonObject req, Users.User user) {
        if (user == null) return error(UNAUTHORIZED, "Please login");
        String dob = Json.str(req, "dob", null);
        if (dob != null && !dob.isEmpty()) {
            try {
                if (LocalDate.parse(dob).isAfter(LocalDate.now())) return error(BAD_REQUEST, "Date of birth is in the future");
            } catch (DateTimeParseException e) {
                return error(BAD_REQUEST, "Date of birth must be yyyy-MM-dd");
            }
        }
        // Only the fields the request carries change.
        if (req.has("parent_name")) user.parentName = Json.str(req, "parent_name", "");
        if (req.has("child_name")) user.childName = Json.str(req, "child_name", "");
        if (req.has("gender")) user.gender = Json.str(req, "gender", "");
        if (dob != null) user.dob = dob;
        if (req.has("email")) user.email = Json.str(req, "email", "");
        if (req.has("profile_image")) user.profileImage = Json.str(req, "profile_image", "");
        if (req.has("language_id")) user.languageId = Json.integer(req, "language_id", user.languageId);
        return ok("Profile updated", profile(user));
    }

    private JsonObject addFeedback(JsonObject req, Users.User user) {
        String text = Json.str(req, "feedback", "").trim();
        if (text.isEmpty()) return error(BAD_REQUEST, "Please write your feedback");
        Users.Feedback f = new Users.Feedback(user == null ? null : user.id,
                Json.integer(req, "language_id", 1), text, System.currentTimeMillis());
        users.feedback.add(f);
        JsonObject data = new JsonObject();
        data.addProperty("id", users.feedback.size());
        data.addProperty("feedback", text);
        return ok("Thank you for your feedback", data);
    }

    private JsonObject addSubscriptionWithGiftCard(JsonObject req, Users.User user) {
        if (user == null) return error(UNAUTHORIZED, "Please login");
        String card = Json.str(req, "gift_card", "").trim();
        if (card.isEmpty()) return error(BAD_REQUEST, "Please enter a gift card code");
        // The stand-in knows no gift cards, so no code is ever valid.
        return error(BAD_REQUEST, "Invalid gift card code");
    }

    private JsonObject addAffiliateDownload(JsonObject req) {
        String code = Json.str(req, "code", "").trim();
        if (code.isEmpty()) return error(BAD_REQUEST, "code is required");
        int n = users.affiliateDownloads.merge(code, 1, Integer::sum);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("platform", Json.str(req, "platform", ""));
        data.addProperty("downloads", n);
        return ok("Download recorded", data);
    }

    /** data.story_detail is the Story as a JSON string; the app parses it a second time. */
    private JsonObject storyDetail(JsonObject req, Users.User user) {
        int id = Json.integer(req, "story_id", -1);
        String code = languageCode(req);
        boolean subscribed = user != null && user.isSubscribed();
        JsonObject story = null;
        String kind = "story";
        for (JsonElement e : catalogue.stories) if (Json.integer(e.getAsJsonObject(), "id", -2) == id) story = e.getAsJsonObject();
        if (story == null) {
            kind = "rhymes";
            for (JsonElement e : catalogue.rhymes) if (Json.integer(e.getAsJsonObject(), "id", -2) == id) story = e.getAsJsonObject();
        }
        if (story == null) {
            kind = "audio_story";
            for (JsonElement e : catalogue.audioStories) if (Json.integer(e.getAsJsonObject(), "id", -2) == id) story = e.getAsJsonObject();
        }
        if (story == null) return error(BAD_REQUEST, "Story not found");
        JsonObject data = new JsonObject();
        data.addProperty("story_detail", Json.write(catalogue.story(story, kind, code, null, subscribed)));
        return ok("Story detail", data);
    }

    private JsonObject addUnregisteredUser(JsonObject req) {
        String androidId = Json.str(req, "user_id", "");
        String deviceId = Json.str(req, "device_id", "");
        if (androidId.isEmpty() || deviceId.isEmpty()) return error(BAD_REQUEST, "user_id and device_id are required");
        boolean fresh = users.registerDevice(androidId, deviceId, Json.str(req, "device_type", ""));
        JsonObject data = new JsonObject();
        data.addProperty("user_id", androidId);
        data.addProperty("device_id", deviceId);
        data.addProperty("is_new", fresh);
        return ok(fresh ? "Device registered" : "Device updated", data);
    }

    private JsonObject updateUserDeviceId(JsonObject req, Users.User user) {
        if (user == null) return error(UNAUTHORIZED, "Please login");
        String deviceId = Json.str(req, "device_id", "");
        if (deviceId.isEmpty()) return error(BAD_REQUEST, "device_id is required");
        user.deviceId = deviceId;
        user.deviceType = Json.str(req, "device_type", "");
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("device_id", deviceId);
        return ok("Device id updated", data);
    }

    private JsonObject getLanguage() {
        JsonArray langs = new JsonArray();
        for (JsonElement le : catalogue.languages) {
            if (Json.integer(le.getAsJsonObject(), "active", 1) == 1) langs.add(le.deepCopy());
        }
        return ok("Languages", langs);
    }

    /** For tests: the rotation's entry served (null: the day of the year picks it). */
    volatile Integer popupIndex;

    private JsonObject getDailyPopup(JsonObject req, Users.User user) {
        String code = languageCode(req);
        List<JsonObject> usable = new ArrayList<>();
        for (JsonElement pe : catalogue.popups) {
            JsonObject p = pe.getAsJsonObject();
            int ref = Json.integer(p, "reference_id", -1);
            // types 1 names a category (the app opens its list), 2 a story (its player)
            if (Json.integer(p, "types", 1) == 1 ? hasStories(ref, code, "") : Catalogue.hasLanguage(storyById(ref), code)) usable.add(p);
        }
        if (usable.isEmpty()) return error(BAD_REQUEST, "No popup today");
        JsonObject p = usable.get((popupIndex != null ? popupIndex : LocalDate.now().getDayOfYear()) % usable.size());
        int ref = Json.integer(p, "reference_id", 0);
        int types = Json.integer(p, "types", 1);
        JsonObject story = types == 1 ? null : storyById(ref);   // a category's popup names no story
        JsonObject data = new JsonObject();
        data.addProperty("image_name", "popup_" + ref + "_" + code + ".jpg");
        data.addProperty("image_url", catalogue.media + "popup/" + ref + "/" + code + ".jpg");
        data.addProperty("is_landscap", Json.str(story, "is_landscap", "0"));
        data.addProperty("is_free", Json.str(story, "is_free", "yes"));
        data.addProperty("reference_id", ref);
        data.addProperty("types", types);
        JsonObject extra = Json.object(p, "extra_popup");
        if (extra != null) {
            extra = extra.deepCopy();
            extra.addProperty("image_url", catalogue.media + "popup/" + ref + "/extra.jpg");
            extra.addProperty("reference_id", ref);
        }
        data.add("extra_popup", extra == null ? JsonNull.INSTANCE : extra);
        return ok("Daily popup", data);
    }

    private JsonObject storyById(int id) {
        return Catalogue.byId(catalogue.stories, id);
    }

    private JsonObject getUpcomingStory(JsonObject req, Users.User user) {
        String code = languageCode(req);
        LocalDate today = LocalDate.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement se : catalogue.upcoming) {
            JsonObject s = se.getAsJsonObject().deepCopy();
            int days = Json.integer(s, "publish_in_days", 0);
            if (!Catalogue.hasLanguage(s, code) || days <= 0) continue;
            s.addProperty("publish_date", today.plusDays(days).toString());
            list.add(s);
        }
        list.sort(Comparator.comparing(s -> Json.str(s, "publish_date", "")));
        JsonArray out = new JsonArray();
        for (JsonObject s : list) out.add(catalogue.story(s, "story", code, null, user != null && user.isSubscribed()));
        return ok("Upcoming stories", out);
    }
}
