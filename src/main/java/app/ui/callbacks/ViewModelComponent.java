/*
 * An activity-level component that implements the activity injector and entry-point interfaces and
 * holds the ApplicationComponent and ViewModelFactoryComponent it was built from. viewModelFactory
 * builds a frozen map of ten class-name keys, each mapped to TRUE. It wraps that map in a
 * KeySetHolder and combines it with an ActivityBridgeLoader over both parent components into a
 * LyricsControls. A new map and a new factory are built on every call.
 */
package app.ui.callbacks;

import activities.ActivityEntryInjector;
import collect.Arguments;
import collect.FrozenMap;
import components.ActivityComponentMarker;
import app.karaoke.KaraokeActivityInjector;
import engine.MapBuilder;
import entrypoints.ActivityEntryPoint;
import app.matching.MatchingActivityInjector;
import app.ixrofen.IxroFenActivityInjector;
import lazy.KeySetHolder;
import lyrics.LyricsControls;
import app.explore.adapter.ExploreActivityInjector;
import markers.GeneratedComponentMarker;
import pages.PageActivityInjector;
import app.subscription.SubscriptionActivityInjector;
import screens.ScreenActivityInjector;
import app.upcoming.stories.UpcomingActivityInjector;
import views.SecondaryViewActivityInjector;
import views.ViewActivityInjector;

public final class ViewModelComponent implements HostActivityInjector, ActivityEntryInjector, ScreenActivityInjector,
        KaraokeActivityInjector, MatchingActivityInjector, IxroFenActivityInjector, ExploreActivityInjector,
        PageActivityInjector, SubscriptionActivityInjector, ViewActivityInjector, SecondaryViewActivityInjector,
        UpcomingActivityInjector, ActivityComponentMarker, ActivityEntryPoint, GeneratedComponentMarker {

    public final ViewModelComponent self = this;
    public final ApplicationComponent singletonComponent;
    public final ViewModelFactoryComponent activityComponent;

    // Builds the view model factory; the keys are the class names of the view models.
    public final LyricsControls viewModelFactory() {
        // 10 is the number of keys put below; the check runs before the builder is sized with it.
        Arguments.requireNonNegative(10, "expectedSize");
        MapBuilder p = new MapBuilder(10, 5);
        // Each value is only TRUE, so the map effectively serves as a set of names, which
        // KeySetHolder wraps.
        p.put("R6.d", Boolean.TRUE);
        p.put("l7.v", Boolean.TRUE);
        p.put("U6.B", Boolean.TRUE);
        p.put("d7.e0", Boolean.TRUE);
        p.put("G6.e0", Boolean.TRUE);
        p.put("h7.i", Boolean.TRUE);
        p.put("m7.U", Boolean.TRUE);
        p.put("com.torvatix.ui.search.c", Boolean.TRUE);
        p.put("q7.A", Boolean.TRUE);
        p.put("u7.g", Boolean.TRUE);
        // build freezes the map, so every key must be added before this point.
        FrozenMap map = p.build();

        // The loader receives both parent components held by this one, so the factory can reach
        // the singleton and retained scopes.
        LyricsControls factory = new LyricsControls(4, new KeySetHolder(map, 0), new ActivityBridgeLoader(singletonComponent, activityComponent));
        return factory;
    }

    public ViewModelComponent(ApplicationComponent applicationComponent, ViewModelFactoryComponent viewModelFactoryComponent) {
        this.singletonComponent = applicationComponent;
        this.activityComponent = viewModelFactoryComponent;
    }
}
