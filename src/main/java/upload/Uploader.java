/*
 * Holds the EventStore that supplies the events pending for a TransportTarget; the store is fixed
 * when the Uploader is built.
 */
package upload;

import transport.TransportTarget;

public class Uploader {

    /** Holds the events waiting to be sent. */
    public interface EventStore {
        Iterable<?> loadFor(TransportTarget target);
    }

    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
