/*
 * Runs under Robolectric and asserts that the overloads of m on
 * NetworkApi23$$ExternalSyntheticApiModelOutline0 carry their arguments through to objects read
 * back with public getters.
 */
package androidx.work.impl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.media.MediaCodec;
import android.media.metrics.TrackChangeEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkApi23ExternalSyntheticApiModelOutline0Test {

    @Test
    public void wrappersHandBackWhatTheyWrap() {
        // The order of the arguments matters: 2 must come back as encrypt blocks and 3 as skip
        // blocks.
        MediaCodec.CryptoInfo.Pattern pattern = NetworkApi23$$ExternalSyntheticApiModelOutline0.m(2, 3);
        assertEquals(2, pattern.getEncryptBlocks());
        assertEquals(3, pattern.getSkipBlocks());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        NetworkApi23$$ExternalSyntheticApiModelOutline0.m(params,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);

        ClassLoader parent = getClass().getClassLoader();
        // The first argument is empty. Only the parent of the returned loader is checked, and it
        // must be the same instance that was passed in.
        assertSame(parent, NetworkApi23$$ExternalSyntheticApiModelOutline0.m("", parent).getParent());
        assertEquals(TrackChangeEvent.TRACK_TYPE_VIDEO,
                NetworkApi23$$ExternalSyntheticApiModelOutline0.m(TrackChangeEvent.TRACK_TYPE_VIDEO).build().getTrackType());
    }
}
