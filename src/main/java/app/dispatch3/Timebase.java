package app.dispatch3;

/** The clock an encoder's input timestamps follow; ItemCardBinding's builder use requires one. */
public enum Timebase {
    UPTIME,
    REALTIME
}
