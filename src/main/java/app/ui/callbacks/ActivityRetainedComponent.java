/*
 * A fragment-level component that implements injector interfaces for the drawing, karaoke,
 * matching, explore, page, panel and sheet fragments, plus marker interfaces. Its only state is
 * the ViewModelComponent it is built from. Through that component it can reach the
 * ApplicationComponent and the ViewModelFactoryComponent, which hold the singleton-scoped and
 * retained-scoped parts of the graph.
 */
package app.ui.callbacks;

import U6.DrawingFragmentInjector;
import U6.DrawingPanelInjector;
import components.FragmentComponentMarker;
import app.karaoke.KaraokeDetailInjector;
import app.karaoke.KaraokeDialogInjector;
import app.karaoke.KaraokeFragmentInjector;
import app.karaoke.KaraokeListInjector;
import app.karaoke.KaraokePlayerInjector;
import app.karaoke.KaraokeResultInjector;
import app.karaoke.KaraokeSheetInjector;
import app.matching.MatchingFragmentInjector;
import app.ixrofen.IxroFenFragmentInjector;
import app.explore.adapter.ExploreFragmentInjector;
import markers.GeneratedComponentMarker;
import pages.PageDetailInjector;
import pages.PageFragmentInjector;
import pages.PageListInjector;
import panels.PanelFragmentInjector;
import sheets.SheetFragmentInjector;

public final class ActivityRetainedComponent implements DrawingFragmentInjector, DrawingPanelInjector, KaraokeFragmentInjector,
        KaraokeListInjector, KaraokeDetailInjector, KaraokePlayerInjector, KaraokeDialogInjector, KaraokeSheetInjector,
        KaraokeResultInjector, MatchingFragmentInjector, IxroFenFragmentInjector, ExploreFragmentInjector,
        PanelFragmentInjector, PageFragmentInjector, PageListInjector, PageDetailInjector, SheetFragmentInjector,
        FragmentComponentMarker, GeneratedComponentMarker {
    /**
     * The parent activity-level component, fixed at construction and never replaced.
     */
    public final ViewModelComponent viewModelComponent;

    public ActivityRetainedComponent(ViewModelComponent viewModelComponent) {
        this.viewModelComponent = viewModelComponent;
    }
}
