/*
 * Robolectric tests that CallbackDispatcher passes font fetch results to a callback wrapped in
 * TypefaceLoader.CallbackAdapter only through the given main-looper handler, and drops them when
 * the adapter holds no callback.
 */
package font.callback

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import graphics.TypefaceLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.FontResources

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private val results = mutableListOf<Any>()
    /**
     * Loaded typefaces and failure reasons go into one list, so the delivery order is checked too.
     */
    private val callback = object : FontResources.TypefaceCallback {
        override fun onTypefaceLoaded(typeface: Typeface) { results += typeface }
        override fun onTypefaceFailed(reason: Int) { results += reason }
    }
    private val handler = Handler(Looper.getMainLooper())

    @Test
    fun resultsReachTheCallbackOnTheHandlersThread() {
        val dispatcher = CallbackDispatcher(TypefaceLoader.CallbackAdapter(callback), handler)
        // Code 0 with a typeface is expected as a load, and the nonzero code -3 as a failure with
        // that reason.
        dispatcher.dispatch(FontFetcher.FetchResult(0, Typeface.MONOSPACE))
        dispatcher.dispatch(FontFetcher.FetchResult(-3, null))
        // Nothing has arrived before the paused main looper is idled, so delivery is posted and
        // not direct.
        assertEquals(emptyList<Any>(), results)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(Typeface.MONOSPACE, -3), results)
    }

    @Test
    fun resultsWithoutACallbackAreDropped() {
        val dispatcher = CallbackDispatcher(TypefaceLoader.CallbackAdapter(null), handler)
        dispatcher.dispatch(FontFetcher.FetchResult(0, Typeface.MONOSPACE))
        dispatcher.dispatch(FontFetcher.FetchResult(1, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), results)
    }
}
