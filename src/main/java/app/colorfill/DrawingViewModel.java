/*
 * Holds the drawing screens' state: a lazily built categories LiveData and a drawings LiveData
 * carrying Resource loading, success and error values. Loads run in viewModelScope on the IO
 * dispatcher through CategoryLoader and SavedDrawingsLoader, while the Error, Loading and Success
 * state coroutines write the categories LiveData.
 */
package app.colorfill;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.torvatix.MyApp;

import app.ui.callbacks.ScreenObjectSupplier;

import com.torvatix.model.DrawModel;
import com.torvatix.model.Resource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import java.io.File;

public final class DrawingViewModel extends ViewModel {

    /**
     * Built by ScreenObjectSupplier(13) on first getValue; getCategoriesLiveData expects a
     * MutableLiveData from it.
     */
    public final Lazy categoriesState =
            LazyKt.lazy(new ScreenObjectSupplier(13));

    public final Lazy resourcesState = LazyKt.lazy(
            new ScreenObjectSupplier(14));

    /** A category's drawings (DrawingFragment), as Resource<List<DrawModel>>. */
    public final MutableLiveData<Resource<List<DrawModel>>> drawingsState = new MutableLiveData<>();

    /**
     * Needs MyApp.appContext to be set before the first call. getDir gives the private zipfiles
     * folder, created if absent, and Drawing is created under it when missing; the result is that
     * Drawing folder.
     */
    public static File getDrawingDirectory() {
        Context context = MyApp.appContext;
        File di = context.getDir("zipfiles", Context.MODE_PRIVATE);
        if (!di.isDirectory()) {
            di.mkdir();
        }
        File f = new File(di, "Drawing");
        if (!f.exists() || !f.isDirectory()) {
            f.mkdir();
        }
        return f;

    }

    /**
     * Throws ClassCastException if categoriesState holds anything other than a MutableLiveData.
     */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<Object> getCategoriesLiveData() {
        return (MutableLiveData<Object>) categoriesState.getValue();
    }

    /** The categories as DrawListFragment observes them (Resource<List<DrawingCategoryModel>>). */
    public final MutableLiveData<Object> getCategoryChangeLiveData() {
        return getCategoriesLiveData();
    }

    /** Reads the categories (raw/drawings) off the main thread (CategoryLoader). */
    public final void loadCategoryDrawings(Context context) {
        CategoryLoader loader = new CategoryLoader(context, this);
        // Each call launches a new job without cancelling earlier ones; viewModelScope cancels all
        // of them when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> loader.load(continuation));
    }

    /** Empties the category list. */
    public final void clearLists() {
        // LiveData.setValue must run on the main thread, as must showLoading, updateDrawings and
        // showError below.
        getCategoriesLiveData().setValue(new Resource.Success(java.util.Collections.emptyList()));
    }

    /** Scans zipfiles/Drawing/[folderName] for drawings and their saved copies (SavedDrawingsLoader). */
    public final void loadDrawings(String folderName, String fillType) {
        SavedDrawingsLoader loader = new SavedDrawingsLoader(this, folderName, fillType);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> loader.load(continuation));
    }

    public final void showLoading() {
        drawingsState.setValue(new Resource.Loading());
    }

    public final void updateDrawings(List<DrawModel> drawings) {
        drawingsState.setValue(new Resource.Success(drawings));
    }

    public final void showError() {
        // The error carries a fixed message and null data, whatever the cause.
        drawingsState.setValue(new Resource.Error("Something went wrong", null));
    }
}
