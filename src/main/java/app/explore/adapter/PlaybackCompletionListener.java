package app.explore.adapter;

import com.torvatix.ui.explore.PlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class PlaybackCompletionListener implements AnalyticsListener {

    public final PlayerActivity activity;
    public final ExoPlayer playerHost;


    public PlaybackCompletionListener(ExoPlayer playerHostParam, PlayerActivity activityParam) {
        this.playerHost = playerHostParam;
        this.activity = activityParam;
    }

    /**
     * Stops the player, then advances to the next entry in the activity's list and starts playback.
     * If the current entry is the last one, it resets the index to -1.
     */
    @Override
    public final void onLoadCompleted(AnalyticsListener.EventTime event, LoadEventInfo timestamp, MediaLoadData media) {

        // Stops the player before moving on, whether or not there is a next entry.
        playerHost.stop();
        PlayerActivity activity = this.activity;
        int currentIndex = activity.currentMediaItemIndex;
        // The last valid index. For an empty list this is -1, so an index of -1 falls into the
        // reset branch.
        int size = activity.mediaUrls.size() - 1;
        // For example, with 3 urls index 0 moves to 1 and plays, while index 2 resets to -1. An
        // index of -1 with a non-empty list moves to 0.
        if (currentIndex != size) {
            activity.currentMediaItemIndex++;
            activity.preloadCurrentPage();
        } else {
            activity.currentMediaItemIndex = -1;
        }
    }
}
