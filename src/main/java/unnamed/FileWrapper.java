package unnamed;

import java.io.InputStream;

/**
 * One file part of a multipart upload: its data, its name and its content type.
 */
final class FileWrapper {

    final InputStream inputStream;

    final String fileName;

    final String contentType;

    FileWrapper(InputStream inputStream, String fileName, String contentType) {
        this.inputStream = inputStream;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    /** The file name, or "nofilename" when none was given. */
    String getFileName() {
        return fileName != null ? fileName : "nofilename";
    }
}
