/*
 * An interface with one method that takes no arguments and returns an Object.
 */
package inject;

public interface InstanceSource {
    Object a();
}
