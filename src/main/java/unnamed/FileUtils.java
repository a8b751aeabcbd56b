/*
 * Static file helpers for creating directories and files, reading and writing Java-serialized
 * objects, and locating a name on disk or on the class path. writeFile stores a stream, byte
 * array, reader or any other object's text in a file. The writers call createFileIfMissing first,
 * so missing parent directories are made before the file is opened.
 */
package unnamed;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.io.Writer;
import java.net.URL;

public abstract class FileUtils {

    /**
     * Returns true only when the directory was missing and mkdirs created it; null or an existing
     * directory gives false.
     */
    public static boolean makeDirs(File dir) {
        if(dir != null && !dir.exists()) {
            return dir.mkdirs();
        }

        return false;
    }

    public static Serializable readObject(File file) throws IOException {
        return readObject(file.getAbsolutePath());
    }

    public static Serializable readObject(String file) throws IOException {

        ObjectInputStream oin = null;

        Serializable obj = null;

        // A corrupt stream or an unknown class is printed and yields null; other IOExceptions
        // propagate after the stream is closed.
        try {
            oin = new ObjectInputStream(IoUtils.openInputStream(file));
            obj = (Serializable) oin.readObject();
        } catch (StreamCorruptedException sce) {
            sce.printStackTrace();
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        } finally {
            if(oin != null) {
                oin.close();
            }
        }

        return obj;
    }

    public static int writeSerializable(File file, Serializable bean) throws IOException {

        DataOutputStream dout;
        ObjectOutputStream oout;

        createFileIfMissing(file);

        // The ObjectOutputStream writes through this DataOutputStream, whose size() counts every
        // serialized byte including the stream header; that count stays readable after close and
        // is the return value.
        dout = new DataOutputStream(IoUtils.openOutputStream(file));
        oout = new ObjectOutputStream(dout);

        try {
            oout.writeObject(bean);
        } finally {
            oout.close();
        }

        return dout.size();
    }

    /**
     * Opens name as a disk file when one exists. Otherwise it searches the anchor class's loader,
     * then the thread context loader, then the system loader, and returns null when none has it.
     * With a null anchor only the system loader is tried.
     */
    private static InputStream openStream(String name, Class<?> classAnchor) {
        File file = new File(name);

        InputStream fin;

        if(file.exists()) {
            fin = null;
            try {
                // FileNotFoundException is swallowed, leaving the result null, e.g. when the path
                // exists but cannot be opened for reading.
                fin = new FileInputStream(file);
            } catch (FileNotFoundException fnfe) {}
        } else {
            ClassLoader classLoader = null;
            if(classAnchor != null) {
                classLoader = classAnchor.getClassLoader();

                fin = classLoader.getResourceAsStream(name);

                if(fin == null) {
                    classLoader = Thread.currentThread().getContextClassLoader();

                    fin = classLoader.getResourceAsStream(name);
                }

                if(fin != null) {
                    return fin;
                }
            }

            fin = ClassLoader.getSystemResourceAsStream(name);
        }

        return fin;
    }

    /**
     * Resolves the name with FileUtils itself as the class-loader anchor.
     */
    public static InputStream openResource(String name) {
        String defaultCharsetName = CharsetUtils.defaultCharsetName();
        return openStream(name, FileUtils.class);
    }

    /**
     * Returns a File for a decoded name that exists on disk, or else for the path of the first
     * class-loader resource URL found. It returns null when the decoded name is empty or nothing
     * is found.
     */
    public static File findFile(String name) {
        File target = null;

        ClassLoader cl = FileUtils.class.getClassLoader();

        String filePath = PathUtils.decode(name, CharsetUtils.defaultCharsetName());
        URL url = null;

        if(!StringUtils.isEmpty(filePath)) {
            if (!new File(filePath).exists()) {
                url = cl.getResource(filePath);
                if (url == null) {
                    url = Thread.currentThread().getContextClassLoader().getResource(filePath);
                }

                if (url == null) {
                    url = ClassLoader.getSystemResource(filePath);
                }

                // The URL path is decoded again, with UTF-8, before it becomes a file path.
                filePath = url != null ? PathUtils.decode(url.getPath(), "UTF-8") : null;
            }

            target = filePath != null ? new File(filePath) : null;
        }

        return target;
    }

    /**
     * Creates parent directories first; returns true only when this call created the file, and
     * false for null or an existing file.
     */
    public static boolean createFileIfMissing(File file) throws IOException {

        boolean rt = false;

        if ( file!=null && !file.exists() ) {
            FileUtils.makeDirs(file.getParentFile());

            rt = file.createNewFile();
        }

        return rt;
    }

    /**
     * Static synchronized, so writeFile calls from different threads run one at a time. A null
     * file or input is a silent no-op; a directory target throws a RuntimeException.
     */
    public static synchronized void writeFile(File file, Object input) throws IOException {
        if(file == null || input == null) {
            return;
        }

        if(file.isDirectory()) {
            throw Exceptions.newException("Directory '%s' can not be write as File", file);
        }

        try {
            if(!file.exists()) {
                createFileIfMissing(file);
            }

            // Input streams are copied in 8 KB chunks; this method closes both the output and the
            // supplied stream, so the caller must not reuse that stream.
            if(input instanceof InputStream) {
                OutputStream out = IoUtils.openOutputStream(file);
                InputStream i = (InputStream) input;

                try {
                    if(out != null && i != null) {
                        byte[] e = new byte[8192];

                        int bytesRead;
                        while(-1 != (bytesRead = i.read(e))) {
                            out.write(e, 0, bytesRead);
                        }
                    }

                    out.flush();
                } finally {
                    IoUtils.closeQuietly(out);
                    IoUtils.closeQuietly((Closeable) i);
                }
            } else if (input instanceof byte[]) {
                IoUtils.writeBytes(IoUtils.openOutputStream(file), (byte[]) input);
            } else if(input instanceof Reader) {
                Writer fw = IoUtils.openWriter(file);
                Reader r = (Reader) input;

                try {
                    if(fw != null && r != null) {
                        char[] e = new char[8192];
                        int bytesRead;

                        while(-1 != (bytesRead = r.read(e))) {
                            fw.write(e, 0, bytesRead);
                        }
                    }
                } finally {
                    IoUtils.closeQuietly(fw);
                    IoUtils.closeQuietly((Closeable) r);
                }
            } else {
                Writer fw1 = IoUtils.openWriter(file);
                String content = input.toString();

                try {
                    if(content != null && fw1 != null) {
                        fw1.write(content.toString());
                        fw1.flush();
                    }
                } finally {
                    IoUtils.closeQuietly(fw1);
                }
            }
        } catch (IOException ioe) {
            throw ioe;
        }
    }
}
