/*
 * Unzips an archive file by streaming its entries through ZipInputStream and handing each entry's
 * full bytes to a FileEntryWriter rooted at the output path. It returns the absolute path of the
 * last entry handled.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {

    /**
     * Reads each entry fully into memory in 1 KB chunks before the callback gets it; returns ""
     * when the archive has no entries.
     */
    private static String extractEntries(InputStream in, String archive, EntryCallback callback, String outputFileKey) throws IOException {
        ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in));

        String unzipName = "";

        try {
            while(true) {
                ZipEntry entry;
                ByteArrayOutputStream eout;

                if((entry = zip.getNextEntry()) != null) {
                    int count;

                    eout = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];

                    while((count = zip.read(bytes)) != -1) {
                        eout.write(bytes, 0, count);
                    }

                    String fileName = entry.getName();

                    // A non-empty outputFileKey replaces every entry's name, so all entries go to
                    // the same output name.
                    if (!TextUtils.isEmpty(outputFileKey))
                        fileName = outputFileKey;

                    callback.onEntry(fileName, eout.toByteArray());

                    // The returned path joins archive, which unzip passes as outputPath, with the
                    // chosen name, e.g. out and a.txt give the absolute path of out/a.txt.
                    unzipName = new File(archive, fileName).getAbsolutePath();
                    continue;
                }
                return unzipName;
            }
        } finally {
            // Closing the ZipInputStream also closes the stream passed in.
            zip.close();
        }


    }


    /**
     * 解压Zip文件
     * @param inputZipFile 输入文件
     * @param outputPath 解压后存放路径
     * @param outputFileKey 输出文件名
     * @return 解压后文件最终存放路径
     */
    public static String unzip(String inputZipFile, String outputPath, String outputFileKey) throws IOException {

        return extractEntries(IoUtils.openInputStream(inputZipFile),
                outputPath,
                new FileEntryWriter(outputPath),
                outputFileKey);

    }
}
