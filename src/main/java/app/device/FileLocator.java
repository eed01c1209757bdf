/*
 * Declares two operations keyed by a CacheKey: one takes a PlayerControlsBinding, the other
 * returns a File.
 */
package app.device;

import keys.CacheKey;
import player.PlayerControlsBinding;

import java.io.File;

public interface FileLocator {

    void writeTo ( CacheKey contentId, PlayerControlsBinding controls );

    File fileFor ( CacheKey contentId );

}
