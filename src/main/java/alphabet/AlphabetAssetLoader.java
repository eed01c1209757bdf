/*
 * Coroutine body that makes sure the alphabet assets are available. It looks for an extracted
 * Alphabet folder in the app's private zipfiles directory. If the folder is there, it loads the
 * alphabets into the activity and launches LoadAssetsCoroutine on the Default dispatcher in the
 * activity's lifecycle scope. Otherwise it starts an immediate-priority PRDownloader download of
 * Alphabet.zip into that directory, with a progress listener and a download listener that both
 * hold the activity. invoke builds a fresh instance through create and runs invokeSuspend, which
 * finishes in one pass without suspending.
 */
package alphabet;


import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import com.downloader.PRDownloader;

import app.dispatch.DispatchingCallback;
import app.misc.Dispatcher;

import com.downloader.request.DownloadRequestBuilder;

import com.downloader.Priority;

import com.downloader.request.DownloadRequest;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import android.content.Context;

import com.torvatix.MyApp;
import com.torvatix.ui.activities.alphabet.AlphabetActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.CoroutineContext;

import kotlin.ResultKt;

import java.io.File;

public final class AlphabetAssetLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlphabetActivity activity;

    public AlphabetAssetLoader(AlphabetActivity activity, Continuation continuation) {
        // Arity 2 matches Function2: the lambda receives a coroutine scope and a completion
        // continuation.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; each run gets a new instance bound to the same activity.
        return new AlphabetAssetLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AlphabetAssetLoader)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; on a normal start the result is
        // Unit and this passes.
        ResultKt.throwOnFailure(result);
        int initialIndex = AlphabetActivity.INITIAL_INDEX;
        AlphabetActivity activity = this.activity;
        Context appContext = MyApp.appContext;
        // Mode 0 is Context.MODE_PRIVATE, so the directory is private to the app.
        File zipDir = appContext.getDir("zipfiles", 0);
        if(!zipDir.isDirectory()) {
            zipDir.mkdir();
        }

        // Load the assets if they are already on disk, otherwise download the archive first
        if(new File(zipDir, "Alphabet").exists()) {
            // alphabets is assigned on the current thread before the background coroutine is
            // launched.
            activity.alphabets = activity.loadAlphabets();
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
            CoroutineContext defaultContext = Dispatchers.getDefault();
            // Tying the launch to the lifecycle scope cancels it when the activity is destroyed,
            // and Dispatchers.Default keeps the work off the main thread.
            BuildersKt.launch(lifecycleScope, defaultContext, CoroutineStart.DEFAULT, new LoadAssetsCoroutine(activity, null));
        }
        else {
            File downloadDir = appContext.getDir("zipfiles", 0);
            if(!downloadDir.isDirectory()) {
                downloadDir.mkdir();
            }

            // The directory path and the file name are passed separately; PRDownloader writes
            // Alphabet.zip into that directory.
            DownloadRequestBuilder downloadRequest = PRDownloader.download("https://cdn.example/assets/Alphabet.zip", downloadDir.getAbsolutePath(), "Alphabet.zip");
            downloadRequest.setPriority(Priority.IMMEDIATE);
            DownloadRequest downloadTask = downloadRequest.build();
            downloadTask.setOnProgressListener(new DispatchingCallback(activity, 17));
            // Progress updates go to DispatchingCallback, and the final outcome goes to the
            // Dispatcher passed to start.
            downloadTask.start(new Dispatcher(activity, 16));
        }
        return Unit.INSTANCE;
    }

}
