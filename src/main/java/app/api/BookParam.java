/*
 * Lists the six keys used to pass book details, each exposed by getValue as its snake_case string,
 * with getEntries returning the cached entry list.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookParam {
    BookName("book_name"),
    BookId("book_id"),
    Language("language"),
    CategoryId("category_id"),
    CategoryName("category_name"),
    Tab("tab");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;
    private BookParam(final String value) {this.value = value;}

    public final String getValue() {
        return value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
