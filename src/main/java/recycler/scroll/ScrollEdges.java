/*
 * Reports whether a RecyclerView is scrolled to its start or end edge. The constructor picks a
 * vertical or horizontal strategy once, from the layout manager's orientation. A later change of
 * layout manager or orientation is not picked up.
 */
package recycler.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ScrollEdges implements ScrollEdgeAdapter {
    public final RecyclerView recycler;

    public final EdgeState strategy;

    public ScrollEdges(RecyclerView recycler) {
        this.recycler = recycler;

        RecyclerView.LayoutManager layout = recycler.getLayoutManager();
        boolean isLinear =
                layout instanceof LinearLayoutManager;
        // A null layout manager also fails both instanceof tests, so it throws the same exception.
        if(!isLinear && !(layout instanceof StaggeredGridLayoutManager))
            throw new IllegalArgumentException("Recycler views with " +
                    "custom layout managers are not supported by " +
                    "this adapter out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to the other c'tors, " +
                    "or otherwise create a custom adapter subclass of your own.");

        int orientation =
                isLinear ?
                        ((LinearLayoutManager) layout).getOrientation() :
                        ((StaggeredGridLayoutManager) layout).getOrientation();

        // Any orientation other than HORIZONTAL falls back to vertical checks.
        if(orientation == RecyclerView.HORIZONTAL) strategy = new HorizontalEdges();
        else strategy = new VerticalEdges();
    }

    public interface EdgeState {
        boolean isAtStart();

        boolean isAtEnd();
    }

    public class VerticalEdges implements EdgeState {
        @Override
        public boolean isAtStart() {
            // canScrollVertically(-1) is false when no content lies above, so the list is at its
            // top. The direction 1 below checks the bottom in the same way.
            return !recycler.canScrollVertically(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recycler.canScrollVertically(1);
        }
    }

    public class HorizontalEdges implements EdgeState {
        @Override
        public boolean isAtStart() {
            return !recycler.canScrollHorizontally(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recycler.canScrollHorizontally(1);
        }
    }
}
