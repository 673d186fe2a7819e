/*
 * Wraps Android platform constructors and one setter in JVM static functions, so callers reach
 * media metrics, crypto, window and class-loader APIs through plain static calls. Every function
 * with parameters passes them straight to the platform API, and the object holds no state between
 * calls.
 */
package androidx.work.impl.utils

import android.media.MediaCodec
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.WindowManager
import dalvik.system.DelegateLastClassLoader

object `NetworkApi23$$ExternalSyntheticApiModelOutline0` {
    /**
     * The pattern repeats blocksToEncrypt encrypted blocks followed by blocksToSkip clear blocks.
     */
    @JvmStatic
    fun m(blocksToEncrypt: Int, blocksToSkip: Int): MediaCodec.CryptoInfo.Pattern {
        return MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip)
    }

    @JvmStatic
    fun m(): NetworkEvent.Builder {
        return NetworkEvent.Builder()
    }

    /**
     * The no-argument builders can't all share the name m, so they are split into m, m_2 and m_3.
     */
    @JvmStatic
    fun m_2(): PlaybackMetrics.Builder {
        return PlaybackMetrics.Builder()
    }

    @JvmStatic
    fun m_3(): PlaybackStateEvent.Builder {
        return PlaybackStateEvent.Builder()
    }

    /**
     * trackType is one of TrackChangeEvent's audio, video or text track constants.
     */
    @JvmStatic
    fun m(trackType: Int): TrackChangeEvent.Builder {
        return TrackChangeEvent.Builder(trackType)
    }

    /**
     * Mutates the caller's params in place, and the change affects a window only once these params
     * are applied to it.
     */
    @JvmStatic
    fun m(layoutParams: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    /**
     * The loader searches classPath before its parent, reversing the usual parent-first lookup.
     */
    @JvmStatic
    fun m(classPath: String?, classLoader: ClassLoader?): DelegateLastClassLoader {
        return DelegateLastClassLoader(classPath, classLoader)
    }

    @JvmStatic
    fun m_4() {
    }

    @JvmStatic
    fun `m$1`() {
    }
}
