package streams;

/**
 * Only toString is overridden; all other behavior comes from BaseFileSystem.
 */
public final class NioFileSystem extends BaseFileSystem {
    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }
}
