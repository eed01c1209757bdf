/*
 * Coroutine body that downloads a JSON list of other apps and returns the body text, or null on
 * any status other than 200 and on any exception. create builds a fresh instance bound to the
 * continuation, and invoke calls create and then invokeSuspend with Unit. invokeSuspend makes a
 * blocking call through the shared client from ApiClient, traced by Firebase Performance's OkHttp
 * wrapper. It never suspends, so the whole request runs on the thread the caller's dispatcher
 * provides.
 */
package app.api;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.torvatix.MyApp;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.DatesKt;

public final class MoreAppsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the two-argument invoke this lambda implements.
        return new MoreAppsFetcher(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        MoreAppsFetcher moreAppsFetcher = (MoreAppsFetcher) create((CoroutineScope) obj, continuation);
        Unit unit = Unit.INSTANCE;
        return moreAppsFetcher.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = null;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any network work
        // starts.
        ResultKt.throwOnFailure(obj);

        Context context = MyApp.appContext;
        Request.Builder builder = new Request.Builder();
        builder.url("https://cdn.example/json/android_more_apps.json");
        Request request = builder.build();
        try {
            OkHttpClient consumer = ApiClient.INSTANCE.getHttpClient();
            consumer.getClass();
            Response response = FirebasePerfOkHttpClient.execute(consumer.newCall(request));
            // Only an exact 200 counts as success; other 2xx codes, such as 204, also end in null.
            boolean isSuccessful = response.code() == 200;
            if (isSuccessful) {
                // string() reads the whole body and closes it, so this path needs no separate
                // close.
                str = response.body().string();
            } else {
                response.close();
            }
        } catch (Exception e) {
            // The exception is printed and the method returns null, so a caller cannot tell a
            // network error from a bad status.
            e.printStackTrace();
        }
        return str;
    }

    public MoreAppsFetcher(int i5, Continuation continuation) {
        super(i5, continuation);
    }
}
