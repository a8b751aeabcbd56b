package unnamed;

/**
 * Sizes for growing work arrays: the byte size is rounded up to a power of two less 12 bytes of
 * array header, so that repeated growth wastes little memory.
 */
final class ArrayCapacityUtil {

    private ArrayCapacityUtil() {
    }

    static int byteCapacity(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return need;
    }

    static int charCapacity(int need) {
        return byteCapacity(need * 2) / 2;
    }

    /** Also used for arrays of floats and references. */
    static int intCapacity(int need) {
        return byteCapacity(need * 4) / 4;
    }
}
