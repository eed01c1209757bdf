/*
 * Runs a one-time, per-host setup step each time its single callback a is invoked, with the work
 * chosen by the index given at construction. For most indexes the step casts the host to one
 * concrete activity, checks and sets that activity's injected flag, and casts the activity's
 * generated component to a matching injector type. Index 4 instead drives the host's delegate and
 * repeats on every call. BaseInjectedActivity builds these listeners in its constructor and
 * registers them through r, pairing each of its variants with one index.
 */
package app.ui.callbacks;

import com.torvatix.MainActivity;
import com.torvatix.ui.activities.colorfill.MainDrawingActivity;
import com.torvatix.ui.activities.jigsaw.JigsawListActivity;
import com.torvatix.ui.activities.karaoke.KaraokeActivity;
import com.torvatix.ui.activities.matching.MatchingImageActivity;
import com.torvatix.ui.ixrofen.IxroFenActivity;
import com.torvatix.ui.explore.PlayerActivity;
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity;
import com.torvatix.ui.profile.subsription.SubscriptionListActivity;
import com.torvatix.ui.search.SearchBarActivity;
import com.torvatix.ui.search.SearchCategoryDetailsActivity;
import com.torvatix.ui.upcoming.UpComingStoriesActivity;

/**
 * One listener class serves many activities. index picks both the cast of host and the action: 0
 * MainActivity, 1 MainDrawingActivity, 2 JigsawListActivity, 3 KaraokeActivity, 4 any h.h_2, 5
 * MatchingImageActivity, 6 IxroFenActivity, 7 PlayerActivity, 8 OfflineDownloadsActivity, 9
 * SubscriptionListActivity, 10 SearchBarActivity, 11 SearchCategoryDetailsActivity, 12 and above
 * UpComingStoriesActivity. A host of another class throws ClassCastException.
 */
public final class ActivityEventListener implements e.a_2 {
    /**
     * Fixed at construction and read on every call to a. It decides both the cast applied to host
     * and the branch taken.
     */
    public final int index;
    /**
     * Stored as the common base type h.h_2. Each branch narrows it with a cast, so a host of the
     * wrong class only fails when a runs, not when the listener is built.
     */
    public final h.h_2 host;

    public ActivityEventListener(h.h_2 hostActivity, int index) {
        this.index = index;
        this.host = hostActivity;
    }

    /**
     * Dispatches on index alone. Every injection branch keeps the same order: cast host, return
     * early if injected is already true, set injected, then cast the generated component. Example:
     * with index 7, the first call sets PlayerActivity.injected to true and checks the component.
     * A second call returns at the guard and does nothing.
     */
    @Override
    public final void a(d.n_2 source) {
        switch (this.index) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                // This guard makes the injection step idempotent per host, so repeated callbacks
                // on the same activity do no further work.
                if (mainActivity.injected) {
                    return;
                }
                // The flag is set before the component is fetched and cast. If that cast throws,
                // injected stays true, so a later call returns at the guard instead of retrying.
                mainActivity.injected = true;
                ((MainActivityInjector) mainActivity.generatedComponent()).getClass();
                return;
            case 1:
                MainDrawingActivity mainDrawingActivity = (MainDrawingActivity) this.host;
                if (mainDrawingActivity.injected) {
                    return;
                }
                mainDrawingActivity.injected = true;
                ((colorfill.MainDrawingActivityInjector) mainDrawingActivity.generatedComponent()).getClass();
                return;
            case 2:
                JigsawListActivity jigsawListActivity = (JigsawListActivity) this.host;
                if (jigsawListActivity.injected) {
                    return;
                }
                jigsawListActivity.injected = true;
                ((jigsaw.JigsawListActivityInjector) jigsawListActivity.generatedComponent()).getClass();
                return;
            case 3:
                KaraokeActivity karaokeActivity = (KaraokeActivity) this.host;
                if (karaokeActivity.injected) {
                    return;
                }
                karaokeActivity.injected = true;
                ((karaoke.KaraokeActivityInjector) karaokeActivity.generatedComponent()).getClass();
                return;
            // This is the only branch with no injected guard, so it repeats its work on every
            // call. It gets the delegate from host.y() and calls its a(). It then passes the key
            // "androidx:appcompat" to host.w.b.a, discards the result, and finally calls the
            // delegate's d(), so the lookup always sits between those two delegate calls.
            case 4:
                h.h_2 componentActivity = this.host;
                h.m_2 delegate = componentActivity.y();
                delegate.a();
                componentActivity.w.b.a("androidx:appcompat");
                delegate.d();
                return;
            case 5:
                MatchingImageActivity matchingImageActivity = (MatchingImageActivity) this.host;
                if (matchingImageActivity.injected) {
                    return;
                }
                matchingImageActivity.injected = true;
                ((matching.MatchingImageActivityInjector) matchingImageActivity.generatedComponent()).getClass();
                return;
            case 6:
                IxroFenActivity ixroFenActivity = (IxroFenActivity) this.host;
                if (ixroFenActivity.injected) {
                    return;
                }
                ixroFenActivity.injected = true;
                ((ixrofen.IxroFenActivityInjector) ixroFenActivity.generatedComponent()).getClass();
                return;
            case 7:
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                if (playerActivity.injected) {
                    return;
                }
                playerActivity.injected = true;
                ((explore.PlayerActivityInjector) playerActivity.generatedComponent()).getClass();
                return;
            case 8:
                OfflineDownloadsActivity offlineDownloadsActivity = (OfflineDownloadsActivity) this.host;
                if (offlineDownloadsActivity.injected) {
                    return;
                }
                offlineDownloadsActivity.injected = true;
                ((offlinedownloads.OfflineDownloadsActivityInjector) offlineDownloadsActivity.generatedComponent()).getClass();
                return;
            case 9:
                SubscriptionListActivity subscriptionListActivity = (SubscriptionListActivity) this.host;
                if (subscriptionListActivity.injected) {
                    return;
                }
                subscriptionListActivity.injected = true;
                ((subscription.SubscriptionListActivityInjector) subscriptionListActivity.generatedComponent()).getClass();
                return;
            case 10:
                SearchBarActivity searchBarActivity = (SearchBarActivity) this.host;
                if (searchBarActivity.injected) {
                    return;
                }
                searchBarActivity.injected = true;
                ((search.SearchBarActivityInjector) searchBarActivity.generatedComponent()).getClass();
                return;
            case 11:
                SearchCategoryDetailsActivity searchCategoryDetailsActivity = (SearchCategoryDetailsActivity) this.host;
                if (searchCategoryDetailsActivity.injected) {
                    return;
                }
                searchCategoryDetailsActivity.injected = true;
                ((search.SearchCategoryDetailsActivityInjector) searchCategoryDetailsActivity.generatedComponent()).getClass();
                return;
            // Taken for 12 and for every value not matched above, negatives included. For example,
            // index -1 or 40 also casts host to UpComingStoriesActivity.
            default:
                UpComingStoriesActivity upComingStoriesActivity = (UpComingStoriesActivity) this.host;
                if (upComingStoriesActivity.injected) {
                    return;
                }
                upComingStoriesActivity.injected = true;
                ((upcoming.UpComingStoriesActivityInjector) upComingStoriesActivity.generatedComponent()).getClass();
                return;
        }
    }
}
