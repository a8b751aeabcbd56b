package unnamed;

/**
 * A cache of values by name: put, get, contains and remove.
 */
public abstract class AbstractCache<Result> {

    public abstract void put(String name, Result value);

    public abstract Result get(String name);

    public abstract boolean contains(String name);

    public abstract void remove(String name);
}
