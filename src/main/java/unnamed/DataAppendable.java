package unnamed;

/**
 * An adapter that a paging list hands each further page of data to.
 */
public interface DataAppendable {

    void appendData(Object data);
}
