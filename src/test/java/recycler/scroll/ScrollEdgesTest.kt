/*
 * Robolectric tests of ScrollEdges, which gets from a RecyclerView a strategy reporting whether
 * the list is at its start or its end. A 200 by 200 list of 30 items of 50 by 50 is checked with
 * linear vertical, linear horizontal and two-row staggered horizontal layouts as it scrolls. A
 * custom layout manager must be refused.
 */
package recycler.scroll

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScrollEdgesTest {

    /**
     * The view is never attached to a window, so measure and layout run by hand. Without them, no
     * child is laid out.
     */
    private fun list(layout: RecyclerView.LayoutManager) = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = layout
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 30
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(50, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 200, 200)
    }

    private fun edges(edges: ScrollEdges) = listOf(edges.strategy.isAtStart, edges.strategy.isAtEnd)

    @Test
    fun edgesOfVerticalAndHorizontalLists() {
        for (layout in listOf(
            LinearLayoutManager(RuntimeEnvironment.getApplication()),
            LinearLayoutManager(RuntimeEnvironment.getApplication(), RecyclerView.HORIZONTAL, false),
            StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
        )) {
            val recycler = list(layout)
            val edges = ScrollEdges(recycler)
            // Vertically the content is 30 × 50 = 1500 pixels, and in two rows it is 15 columns ×
            // 50 = 750, both beyond the 200 shown, so the list starts at the start and is not at
            // its end.
            assertEquals(listOf(true, false), edges(edges))
            recycler.scrollBy(100, 100)
            assertEquals(listOf(false, false), edges(edges))
            // 10,000 overshoots every content length, and RecyclerView stops scrolling at the end.
            recycler.scrollBy(10_000, 10_000)
            assertEquals(listOf(false, true), edges(edges))
        }
    }

    @Test
    fun customLayoutManagersAreRefused() {
        val custom = object : RecyclerView.LayoutManager() {
            override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(50, 50)
        }
        assertThrows(IllegalArgumentException::class.java) { ScrollEdges(list(custom)) }
    }
}
