package app.explore.adapter;

import com.torvatix.ui.explore.PlayerActivity;

import analytics.PlaybackListener;
import analytics.PlayerEvent;
import player.MediaPlayer2;
import source.LoadInfo;
import source.MediaData;

public final class PlaybackCompletionListener implements PlaybackListener {

    public final PlayerActivity activity;
    public final MediaPlayer2 playerHost;


    public PlaybackCompletionListener(MediaPlayer2 playerHostParam, PlayerActivity activityParam) {
        this.playerHost = playerHostParam;
        this.activity = activityParam;
    }

    /**
     * Stops the player, then advances to the next entry in the activity's list and starts playback.
     * If the current entry is the last one, it resets the index to -1.
     */
    @Override
    public final void onCompletion(PlayerEvent event, LoadInfo timestamp, MediaData media) {

        // Stops the player before moving on, whether or not there is a next entry.
        playerHost.stop();
        PlayerActivity activity = this.activity;
        int currentIndex = activity.currentIndex;
        // The last valid index. For an empty list this is -1, so an index of -1 falls into the
        // reset branch.
        int size = activity.audioUrls.size() - 1;
        // For example, with 3 urls index 0 moves to 1 and plays, while index 2 resets to -1. An
        // index of -1 with a non-empty list moves to 0.
        if (currentIndex != size) {
            activity.currentIndex++;
            PlayerActivity.startAudioPlayback(activity);
        } else {
            activity.currentIndex = -1;
        }
    }
}
