/*
 * Receives one entry as an output name and its complete bytes.
 */
package unnamed;

public interface EntryCallback {
    void onEntry(String outputFile, byte[] data);
}
