package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylefen.lyricviewx.LyricViewX;
import com.torvatix.ui.activities.karaoke.helper.AudioRecordView;

import androidx.viewbinding.ViewBinding;


import app.lyrics.LyricsControls;

public final class KaraokeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PlayerControlsBinding controlsBinding;
    @NonNull
    public final ImageButton prevButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final LyricsControls lyricsControls;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton micButton;
    @NonNull
    public final LyricViewX lyricView;
    @NonNull
    public final ConstraintLayout recordPanel;
    @NonNull
    public final AudioRecordView audioRecordView;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public KaraokeBinding(@NonNull FrameLayout rootView, @NonNull PlayerControlsBinding controlsBinding, @NonNull ImageButton prevButton, @NonNull ImageButton nextButton, @NonNull LyricsControls lyricsControls, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ImageButton shareButton, @NonNull ImageButton micButton, @NonNull LyricViewX lyricView, @NonNull ConstraintLayout recordPanel, @NonNull AudioRecordView audioRecordView, @NonNull TextView elapsedText, @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.controlsBinding = controlsBinding;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.lyricsControls = lyricsControls;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.shareButton = shareButton;
        this.micButton = micButton;
        this.lyricView = lyricView;
        this.recordPanel = recordPanel;
        this.audioRecordView = audioRecordView;
        this.elapsedText = elapsedText;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
