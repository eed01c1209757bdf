package alphabet;

import appcontext.AppContextProvider;

import core.Unit;

import suspending.SuspendLambda;

import continuations.Continuation2;

import downloader.FontCallback;

import app.dispatch.DispatchingCallback;
import app.misc.Dispatcher;

import requests.FileDownloadRequest;

import downloads.DownloadPriority;

import tasks.DownloadTask;

import functions.SuspendFunction2;

import androidx.lifecycle.U_2;
import androidx.lifecycle.r_2;

import android.content.Context;

import com.torvatix.MyApp;
import com.torvatix.ui.activities.alphabet.AlphabetActivity;

import scopes.CoroutineScope;
import scopes.Coroutines;
import scopes.Dispatchers;

import dispatchers.DefaultDispatchers;

import schedulers.CoroutineContext;

import results.ResultKt;

import java.io.File;

/**
 * Starts alphabet loading. Assets already on disk are loaded directly; otherwise the archive is
 * downloaded into the private zipfiles directory.
 */
public final class AlphabetAssetLoader extends SuspendLambda implements SuspendFunction2 {
    public final AlphabetActivity activity;

    public AlphabetAssetLoader(AlphabetActivity activity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new AlphabetAssetLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AlphabetAssetLoader)this.create(((CoroutineScope)scope), ((Continuation2)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int initialIndex = AlphabetActivity.INITIAL_INDEX;
        AlphabetActivity activity = this.activity;
        Context appContext = MyApp.appContext;
        File zipDir = AppContextProvider.getAppContext().getDir("zipfiles", 0);
        if(!zipDir.isDirectory()) {
            zipDir.mkdir();
        }

        // Load the assets if they are already on disk, otherwise download the archive first
        if(new File(zipDir, "Alphabet").exists()) {
            // Only the folder's existence is checked, not its contents. The failure handler
            // deletes it so a partial download is not mistaken for complete assets.
            activity.alphabets = AlphabetActivity.loadAlphabets(activity);
            r_2 lifecycleScope = U_2.f(activity);
            CoroutineContext defaultContext = Dispatchers.INSTANCE;
            // Loading continues off the main thread in the activity's lifecycle scope, so it is
            // tied to the activity's lifecycle.
            Coroutines.launch(lifecycleScope, DefaultDispatchers.INSTANCE, null, new LoadAssetsCoroutine(activity, null), 2);
        }
        else {
            File downloadDir = AppContextProvider.getAppContext().getDir("zipfiles", 0);
            if(!downloadDir.isDirectory()) {
                downloadDir.mkdir();
            }

            // The archive is saved as zipfiles/Alphabet.zip, next to the Alphabet folder rather
            // than inside it.
            FileDownloadRequest downloadRequest = FontCallback.download("https://cdn.example/assets/Alphabet.zip", downloadDir.getAbsolutePath(), "Alphabet.zip");
            downloadRequest.priority = DownloadPriority.IMMEDIATE;
            DownloadTask downloadTask = downloadRequest.build();
            // The callback is attached before start() so it is in place when the task begins.
            downloadTask.callback = new DispatchingCallback(activity, 17);
            downloadTask.start(new Dispatcher(activity, 16));
        }
        return Unit.INSTANCE;
    }

}
