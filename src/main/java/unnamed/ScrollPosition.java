/*
 * Mutable pair of row and column that set writes together; the byte argument of the public
 * constructor is ignored.
 */
package unnamed;

public final class ScrollPosition {
    // Fields
    public int row;
    public int column;

    // Constructors
    private ScrollPosition() {
        super();
    }

    public ScrollPosition(byte byte0) {
        this();
    }

    // Methods
    public final void set(int i, int j) {
        row = i;
        column = j;
    }
}
