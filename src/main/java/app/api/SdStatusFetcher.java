/*
 * Coroutine body that fetches a JSON status file and returns its body text only when the response
 * is 200 and its Last-Modified header is no more than seven days away from now. In every other
 * case it returns null: another status, a missing or unparsable header, an older file, or an
 * exception. create and invoke follow the usual SuspendLambda pattern, building a fresh instance
 * and then running invokeSuspend with Unit. The request blocks on the shared ApiClient client
 * through Firebase Performance's OkHttp wrapper and never suspends.
 */
package app.api;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.torvatix.MyApp;


import java.util.Date;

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

public final class SdStatusFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SdStatusFetcher(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        SdStatusFetcher sdStatusFetcher = (SdStatusFetcher) create((CoroutineScope) obj, continuation);
        Unit unit = Unit.INSTANCE;
        return sdStatusFetcher.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = null;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultKt.throwOnFailure(obj);

        Context context = MyApp.appContext;
        Request.Builder builder = new Request.Builder();
        builder.url("https://cdn.example/json/sd_status.json");

        Request request = builder.build();
        try {
            OkHttpClient consumer = ApiClient.INSTANCE.getHttpClient();
            consumer.getClass();
            Response response = FirebasePerfOkHttpClient.execute(consumer.newCall(request));
            boolean isSuccessful = response.code() == 200;
            if (isSuccessful) {
                String httpDate = response
                        .headers()
                        .get("Last-Modified");

                Date date = null;
                if (httpDate != null) {
                    // toHttpDateOrNull returns null for text it cannot parse, and a null date
                    // leaves the body unread.
                    date = DatesKt.toHttpDateOrNull(httpDate);
                }

                // Only accept content modified within the last 7 days.
                if (date != null) {
                    // abs makes a Last-Modified date in the future count the same as one in the
                    // past.
                    double diff = Math.abs(new Date().getTime() - date.getTime());
                    // Days are rounded up: 6.2 days gives 7 and is accepted, while 7 days plus 1
                    // ms gives 8 and is rejected.
                    int diffDays = (int) Math.ceil(diff / (24 * 60 * 60 * 1000.0));
                    if (diffDays <= 7) {
                        str = response.body().string();
                    }
                }
            }
            // Runs for every 200 or non-200 response, including after string() has already
            // consumed the body.
            response.close();
        } catch (Exception e) {
            // Any failure, including a parse or read error, is printed and ends in a null result.
            e.printStackTrace();
        }
        return str;
    }

    public SdStatusFetcher(int i5, Continuation continuation) {
        super(i5, continuation);
    }
}
