package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;


public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PlayerControlsBinding controlsBinding;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final ImageButton fullscreenButton;
    @NonNull
    public final ImageView artworkView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final SeekBar seekBar;

    public PlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerControlsBinding controlsBinding, @NonNull MaterialCardView cardView, @NonNull RecyclerView recyclerView, @NonNull ImageButton playButton, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ImageButton fullscreenButton, @NonNull ImageView artworkView, @NonNull PlayerView playerView, @NonNull SeekBar seekBar) {
        this.rootView = rootView;
        this.controlsBinding = controlsBinding;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.playButton = playButton;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.fullscreenButton = fullscreenButton;
        this.artworkView = artworkView;
        this.playerView = playerView;
        this.seekBar = seekBar;
    }

    @androidx.annotation.NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
