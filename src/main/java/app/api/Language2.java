/*
 * Lists the supported languages, each with a numeric id, a two-letter code and a display name
 * written in its own script.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Language2 {
    /**
     * Ids run from 1 to 4 in declaration order, so for these entries the id equals ordinal() + 1.
     * Store getLanguageId rather than the ordinal, so that reordering entries does not change
     * saved values.
     */
    EN(1,"en", "English"),
    HI(2,"hi", "हिन्दी"),
    GU(3,"gu", "ગુજરાતી"),
    MR(4,"mr","मराठी");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String languageCode;
    private final int languageId;
    private final String languageName;
    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final int getLanguageId() {
        return this.languageId;
    }

    public final String getLanguageName() {
        return this.languageName;
    }

    private Language2(int languageId, String langCode, String langName) {
        this.languageId = languageId;
        this.languageCode = langCode;
        this.languageName = langName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
