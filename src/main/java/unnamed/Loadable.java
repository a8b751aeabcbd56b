/*
 * Single-method contract for objects that can be told to load.
 */
package unnamed;

public interface Loadable {
    void load();
}
