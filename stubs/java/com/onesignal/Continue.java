/*
 * Stand-in for OneSignal, which no registry serves: there is no push service here, so a request
 * for the notification permission is answered at once that it was not granted.
 */
package com.onesignal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuations for Java callers of the suspending calls.
 */
public class Continue {

    /**
     * A continuation that ignores the result.
     */
    public static <R> Continuation<R> none() {
        return new Continuation<R>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
    }
}
