/*
 * Singleton unit value whose toString returns "kotlin.Unit".
 */
package core;

public final class Unit {
    public static final Unit INSTANCE;

    static {
        INSTANCE = new Unit();
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }

}
