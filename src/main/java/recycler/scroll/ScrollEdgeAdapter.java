package recycler.scroll;

/** Tells whether a list is scrolled to its start or its end. */
public interface ScrollEdgeAdapter {
}
