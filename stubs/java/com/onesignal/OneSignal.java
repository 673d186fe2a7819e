/*
 * Stand-in for OneSignal, which no registry serves: there is no push service here, so a request
 * for the notification permission is answered at once that it was not granted.
 */
package com.onesignal;

import kotlin.coroutines.Continuation;

public class OneSignal {

    public static class Notifications {
        public Object requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation) {
            // Always denies, without the real prompt.
            continuation.resumeWith(false);
            return false;
        }
    }

    private static final Notifications notifications = new Notifications();

    public static Notifications getNotifications() {
        return notifications;
    }
}
