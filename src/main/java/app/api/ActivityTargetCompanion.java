package app.api;

/** The companion of GameType. */
public final class ActivityTargetCompanion {
}
