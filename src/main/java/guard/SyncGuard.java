/*
 * Declares Work, a single task that runs and returns an Object result.
 */
package guard;

public interface SyncGuard {

    interface Work {
        Object execute();
    }
}
