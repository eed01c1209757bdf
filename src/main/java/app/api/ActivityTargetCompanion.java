package app.api;

/** The companion of GameType. */
public final class ActivityTargetCompanion {

    /** The GameType whose type string is type ("draw", "clock" ...), or null for any other. */
    public final GameType fromType(String type) {
        for (GameType gameType : GameType.values()) {
            if (gameType.getType().equals(type)) {
                return gameType;
            }
        }
        return null;
    }
}
