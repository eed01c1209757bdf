// Stand-in: part of the stub backend/CDN that replaces the app's real servers in tests and
// local runs (see README.md "Stand-ins"). Reads stubs/catalogue/*.json and turns its entries
// into the story, category and language objects the app parses (com.torvatix.model.*).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalogue {
    final JsonObject meta;
    final JsonArray languages;
    final JsonArray categories;
    final JsonArray stories;
    final JsonArray rhymes;
    final JsonArray audioStories;
    final JsonArray upcoming;
    final JsonArray popups;
    final JsonObject status;
    final JsonArray moreApps;
    final JsonObject remoteConfig;
    final String media;

    Catalogue(Path dir) {
        meta = Json.read(dir.resolve("meta.json"));
        languages = Json.array(Json.read(dir.resolve("languages.json")), "languages");
        categories = Json.array(Json.read(dir.resolve("categories.json")), "categories");
        stories = Json.array(Json.read(dir.resolve("stories.json")), "stories");
        rhymes = Json.array(Json.read(dir.resolve("rhymes.json")), "rhymes");
        audioStories = Json.array(Json.read(dir.resolve("audio_stories.json")), "audio_stories");
        upcoming = Json.array(Json.read(dir.resolve("upcoming.json")), "upcoming");
        popups = Json.array(Json.read(dir.resolve("daily_popup.json")), "popups");
        status = Json.read(dir.resolve("sd_status.json"));
        moreApps = Json.array(Json.read(dir.resolve("android_more_apps.json")), "apps");
        JsonObject entries = new JsonObject();   // Remote Config values are text: JSON ones as their JSON
        Json.object(Json.read(dir.resolve("remote_config.json")), "entries").entrySet().forEach(e ->
                entries.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : Json.write(e.getValue())));
        remoteConfig = new JsonObject();
        remoteConfig.add("entries", entries);
        media = Json.str(meta, "media_base_url", "https://media.example/");
    }

    /** The language with this id, or the first one (English) for an unknown id. */
    JsonObject language(int id) {
        for (JsonElement e : languages) {
            if (Json.integer(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        }
        return languages.get(0).getAsJsonObject();
    }

    JsonObject languageByCode(String code) {
        for (JsonElement e : languages) {
            if (code.equals(Json.str(e.getAsJsonObject(), "language_code", ""))) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean hasLanguage(JsonObject entry, String code) {
        JsonObject langs = Json.object(entry, "languages");
        return langs != null && langs.has(code);
    }

    static boolean offeredIn(JsonObject entry, String country) {
        JsonArray countries = Json.array(entry, "countries");
        if (countries.isEmpty() || country == null || country.isEmpty()) return countries.isEmpty();
        for (JsonElement c : countries) {
            if (c.getAsString().equalsIgnoreCase(country)) return true;
        }
        return false;
    }

    /** A category's name in the language, else in English. */
    static String categoryName(JsonObject category, String code) {
        JsonObject names = Json.object(category, "names");
        String n = Json.str(names, code, null);
        return n != null ? n : Json.str(names, "en", "");
    }

    /** The entry of LIST with this id, else null. */
    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (Json.integer(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject categoryById(int id) {
        return byId(categories, id);
    }

    private static final Pattern PICTURE = Pattern.compile("/(story|rhymes|audio_story)/(\\d+)/(?:cover|banner)\\.jpg|/category/(\\d+)\\.jpg");

    /** The English name of the item whose cover, banner or category picture is at PATH, else null. */
    String pictureName(String path) {
        Matcher m = PICTURE.matcher(path);
        if (!m.matches()) return null;
        if (m.group(3) != null) {
            JsonObject cat = categoryById(Integer.parseInt(m.group(3)));
            return cat == null ? null : categoryName(cat, "en");
        }
        int id = Integer.parseInt(m.group(2));
        JsonObject entry;
        switch (m.group(1)) {
            case "story":
                entry = byId(stories, id);
                if (entry == null) entry = byId(upcoming, id);
                break;
            case "rhymes": entry = byId(rhymes, id); break;
            default: entry = byId(audioStories, id);
        }
        return Json.str(Json.object(Json.object(entry, "languages"), "en"), "name", null);
    }

    /**
     * Builds a Story object (com.torvatix.model.Story) for one catalogue entry in one language.
     * kind: "story", "rhymes" or "audio_story". Falls back to English texts.
     */
    JsonObject story(JsonObject entry, String kind, String code, JsonObject section, boolean subscribed) {
        int id = Json.integer(entry, "id", 0);
        JsonObject langs = Json.object(entry, "languages");
        JsonObject text = Json.object(langs, code);
        if (text == null) text = Json.object(langs, "en");
        String base = media + kind + "/" + id + "/";

        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("guid", "stub-" + kind + "-" + id);
        s.addProperty("file_name", String.valueOf(id));
        s.addProperty("name", Json.str(text, "name", ""));
        s.addProperty("description", Json.str(text, "description", ""));
        s.addProperty("content_type_str", kind);
        s.addProperty("cover_image", id + ".jpg");
        s.addProperty("cover_image_url", base + "cover.jpg");
        s.addProperty("banner_image_url", base + "banner.jpg");
        s.addProperty("image_url", base + "cover.jpg");
        s.addProperty("cover_background_color_code", Json.str(entry, "color", "#FFFFFF"));
        s.addProperty("publish_date", Json.str(entry, "publish_date", ""));
        int catId = section != null ? Json.integer(section, "id", 0)
                : Json.array(entry, "categories").isEmpty() ? 0 : Json.array(entry, "categories").get(0).getAsInt();
        JsonObject cat = section != null ? section : categoryById(catId);
        s.addProperty("category_id", catId);
        s.addProperty("category_name", cat == null ? "" : categoryName(cat, code));
        s.addProperty("is_free", Json.str(entry, "is_free", "yes"));
        s.addProperty("is_landscap", Json.str(entry, "is_landscap", "0"));
        s.addProperty("is_draw", Json.str(entry, "is_draw", "0"));
        s.addProperty("number_of_draw_pages", Json.integer(entry, "number_of_draw_pages", 0));
        s.addProperty("is_audio_story", "audio_story".equals(kind) ? "1" : "0");
        s.addProperty("is_favorite", false);
        s.addProperty("is_subscribe", subscribed);

        List<String> codes = new ArrayList<>();
        JsonArray languageList = new JsonArray();
        if (langs != null) {
            for (String c : langs.keySet()) {
                JsonObject l = languageByCode(c);
                if (l != null) {
                    codes.add(c);
                    languageList.add(l.deepCopy());
                }
            }
        }
        s.add("language_list", languageList);
        s.addProperty("downloaded_language", code);

        switch (kind) {
            case "rhymes":
                s.addProperty("video_url", base + code + ".mp4");
                s.addProperty("audio_file_url", base + code + ".mp3");
                s.add("page", JsonNull.INSTANCE);
                break;
            case "audio_story":
                s.addProperty("audio_file_url", base + code + ".mp3");
                s.add("page", JsonNull.INSTANCE);
                break;
            default:
                JsonArray pages = new JsonArray();
                int n = Json.integer(entry, "pages", 0);
                for (int p = 1; p <= n; p++) {
                    JsonObject page = new JsonObject();
                    page.addProperty("file_url", base + "page/" + p + ".mp4");
                    JsonObject audio = new JsonObject();
                    for (String c : codes) audio.addProperty(c, base + "audio/" + c + "/" + p + ".mp3");
                    page.add("audio_file_url", audio);
                    pages.add(page);
                }
                s.add("page", pages);
        }
        return s;
    }
}
