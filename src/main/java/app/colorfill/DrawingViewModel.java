package app.colorfill;

import android.content.Context;

import androidx.lifecycle.G_2;
import androidx.lifecycle.ViewModel;

import com.torvatix.MyApp;

import core.AdapterLazy;

import factories.LazyValueFactory;

import provider.AppContextProvider;

import java.io.File;

public final class DrawingViewModel extends ViewModel {

    public final AdapterLazy categoriesState =
            new AdapterLazy(new LazyValueFactory(13));

    public final AdapterLazy resourcesState = new AdapterLazy(
            new LazyValueFactory(14));

    /**
     * Returns zipfiles/Drawing in app-private storage, creating each level when it is missing.
     */
    public static File getDrawingDirectory() {
        Context context = MyApp.appContext;
        File di = AppContextProvider.getContext().getDir("zipfiles", Context.MODE_PRIVATE);
        if (!di.isDirectory()) {
            di.mkdir();
        }
        // mkdir makes one level only, so the parent check above must run first.
        File f = new File(di, "Drawing");
        if (!f.exists() || !f.isDirectory()) {
            f.mkdir();
        }
        return f;

    }

    /**
     * Throws ClassCastException if categoriesState holds anything other than a G_2.
     */
    public final G_2 getCategoriesLiveData() {
        return (G_2) categoriesState.getValue();
    }
}
