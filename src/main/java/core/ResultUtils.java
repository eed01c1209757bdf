/*
 * Returns the exception carried by a kotlin.Result.Failure, or null for any other result,
 * including a successful value.
 */
package core;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    public static final Throwable exceptionOf(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure)result).exception : null;
    }
}
