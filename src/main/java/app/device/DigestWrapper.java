/*
 * Pairs a MessageDigest with a new UsageVerifier so the digest can live as a PooledItem. getOutput
 * returns that verifier, which is created once per wrapper.
 */
package app.device;

import java.security.MessageDigest;

import pooling.PooledItem;
import pooling.UsageVerifier;

public final class DigestWrapper implements PooledItem {
    public final MessageDigest digest;
    public final UsageVerifier outputBuffer;

    public DigestWrapper ( MessageDigest messageDigest ) {
        UsageVerifier verifier = new UsageVerifier();
        this.outputBuffer = verifier;
        this.digest = messageDigest;
    }

    @Override
    public final UsageVerifier getOutput () {
        return this.outputBuffer;
    }
}
