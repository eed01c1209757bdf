package app.dispatch3;

/** An encoder's colour data space (standard, transfer, range); ItemCardBinding's builder use requires one. */
public final class DataSpace {
    public final int standard;
    public final int transfer;
    public final int range;

    public DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
