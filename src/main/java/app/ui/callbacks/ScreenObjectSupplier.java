package app.ui.callbacks;

import android.os.Bundle;

import app.api.LoadingDialogFragment;
import app.games.selection.BackgroundLayer;
import app.games.selection.ImageTypeAdapter;

import com.torvatix.MainActivity;
import com.torvatix.model.Language;
import com.torvatix.ui.activities.GameSelectionActivity;
import com.torvatix.ui.activities.alphabet.AlphabetActivity;
import com.torvatix.ui.activities.jigsaw.JigsawListActivity;
import com.torvatix.ui.activities.moreapps.MoreAppsActivity;

import java.util.ArrayList;

/**
 * Factory keyed by index that builds a new object on every call. 0 returns Unit. 1–6, 13, 14 and
 * 18–21 return a new MutableLiveData. 11, 12, 17 and 22 return a loading dialog. 7–10, 15, 16 and 23 upward
 * return an ImageTypeAdapter. 29 and any unlisted index fall to default.
 */
public final class ScreenObjectSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public ScreenObjectSupplier(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 1:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 2:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 3:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 4:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 5:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 6:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 7:
                final ArrayList gameIconIds2 = GameSelectionActivity.gameIconIds;
                return new ImageTypeAdapter(BackgroundLayer.CLOUD1, 5);
            case 8:
                final ArrayList gameIconIds3 = GameSelectionActivity.gameIconIds;
                return new ImageTypeAdapter(BackgroundLayer.TREE1, 5);
            case 9:
                final ArrayList gameIconIds4 = GameSelectionActivity.gameIconIds;
                return new ImageTypeAdapter(BackgroundLayer.LAND1, 5);
            case 10:
                final ArrayList gameIconIds5 = GameSelectionActivity.gameIconIds;
                return new ImageTypeAdapter(BackgroundLayer.GRASS1, 8);
            case 11:
                final int initialIndex = AlphabetActivity.INITIAL_INDEX;
                final LoadingDialogFragment dialogFragment = new LoadingDialogFragment();
                final Bundle arguments = new Bundle();
                // Each dialog gets its own arguments Bundle with the same title.
                arguments.putString("title", "DOWNLOADING ASSETS");
                dialogFragment.setArguments(arguments);
                // Non-cancelable, so back press or an outside tap cannot dismiss the dialog while
                // assets download.
                dialogFragment.setCancelable(false);
                return dialogFragment;
            case 12:
                final LoadingDialogFragment dialogFragment2 = new LoadingDialogFragment();
                final Bundle arguments2 = new Bundle();
                arguments2.putString("title", "DOWNLOADING ASSETS");
                dialogFragment2.setArguments(arguments2);
                dialogFragment2.setCancelable(false);
                return dialogFragment2;
            case 13:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 14:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 15:
                final int defaultPosition = JigsawListActivity.defaultPosition;
                return new ImageTypeAdapter(BackgroundLayer.J_BG, 20);
            case 16:
                final int defaultPosition2 = JigsawListActivity.defaultPosition;
                return new ImageTypeAdapter(BackgroundLayer.J_GROUND, 20);
            case 17:
                final LoadingDialogFragment dialogFragment3 = new LoadingDialogFragment();
                final Bundle arguments3 = new Bundle();
                arguments3.putString("title", "DOWNLOADING ASSETS");
                dialogFragment3.setArguments(arguments3);
                dialogFragment3.setCancelable(false);
                return dialogFragment3;
            case 18:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 19:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 20:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 21:
                return new androidx.lifecycle.MutableLiveData<Object>();
            case 22:
                final LoadingDialogFragment dialogFragment4 = new LoadingDialogFragment();
                final Bundle arguments4 = new Bundle();
                arguments4.putString("title", "DOWNLOADING ASSETS");
                dialogFragment4.setArguments(arguments4);
                dialogFragment4.setCancelable(false);
                return dialogFragment4;
            case 23:
                return new ImageTypeAdapter(BackgroundLayer.CLOUD, 10);
            case 24:
                return new ImageTypeAdapter(BackgroundLayer.TREE, 10);
            case 25:
                return new ImageTypeAdapter(BackgroundLayer.LAND2, 10);
            case 26:
                return new ImageTypeAdapter(BackgroundLayer.GRASS2, 10);
            case 27:
                final int initialIndex2 = MoreAppsActivity.INITIAL_INDEX;
                return new ImageTypeAdapter(BackgroundLayer.CLOUD, 5);
            case 28:
                final int initialIndex3 = MoreAppsActivity.INITIAL_INDEX;
                return new ImageTypeAdapter(BackgroundLayer.TREE, 5);
            // Any index with no case of its own, negative ones included, gets the LAND2 adapter
            // instead of an error.
            default:
                final int initialIndex4 = MoreAppsActivity.INITIAL_INDEX;
                return new ImageTypeAdapter(BackgroundLayer.LAND2, 5);
            // Switch order does not matter, so 0 is still matched here even after default. Callers
            // of index 0 get Unit, not a usable object.
            case 0:
                final Language[] languages = MainActivity.languages;
                return kotlin.Unit.INSTANCE;
        }
    }
}
