package common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout fragment_karaoke_settings (karaoke home): the settings, player and AI karaoke
 * buttons and their frames. kind is the layout variant the caller names (2 = karaoke home).
 */
public final class AudioPlayer implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View settings;
    @NonNull
    public final View player;
    @NonNull
    public final View playerFrame;
    @NonNull
    public final View aiKaraokeFrame;
    @NonNull
    public final View aiKaraoke;
    public final int kind;

    public AudioPlayer(@NonNull ConstraintLayout root, @NonNull View settings, @NonNull View player,
            @NonNull View playerFrame, @NonNull View aiKaraokeFrame, @NonNull View aiKaraoke, int kind) {
        this.root = root;
        this.settings = settings;
        this.player = player;
        this.playerFrame = playerFrame;
        this.aiKaraokeFrame = aiKaraokeFrame;
        this.aiKaraoke = aiKaraoke;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
