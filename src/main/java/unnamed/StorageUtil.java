/*
 * Builds paths under the public external storage directory named by rootDirName. At class loading,
 * LogUtil2 calls hideMediaFolder, which creates a .nomedia file there so that the media scanner
 * skips the folder.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class StorageUtil
{
    public static String rootDirName = "FetionApi/GameApi";
    public static String logDirName = (new StringBuilder(String.valueOf(File.separator))).append("Log").toString();
    public static String crashDirName = (new StringBuilder(String.valueOf(File.separator))).append("Crash").toString();
    public static String logSuffix = ".log";

    /**
     * The root name returns the root itself, and the names with separators resolve beneath it. For
     * example, "/Log" gives root/Log. Any other name also falls back to root/Log.
     */
    public static File getDir(final String dirName)
    {
        if (rootDirName.equals(dirName))
        {
            return Environment.getExternalStoragePublicDirectory(rootDirName);
        }
        if (crashDirName.equals(dirName) || logDirName.equals(dirName))
        {
            return new File(Environment.getExternalStoragePublicDirectory(rootDirName), dirName);
        }
        else
        {
            return new File(Environment.getExternalStoragePublicDirectory(rootDirName), "Log");
        }
    }

    public static void hideMediaFolder()
    {
        final String state = Environment.getExternalStorageState();

        // The directory is only touched when external storage is mounted. On any other state the
        // method does nothing.
        if ("mounted".equals(state))
        {
            createFileAndParentDir(new File(Environment.getExternalStoragePublicDirectory(rootDirName), ".nomedia"));
        }
    }

    /**
     * Returns true if the file already exists or was created now. Returns false if the parent
     * directories can't be made, or if createNewFile fails or throws. createNewFile also returns
     * false when the file appears between the check and the call.
     */
    private static boolean createFileAndParentDir(final File file)
    {
        // 如果文件不存在，但父目录无法创建，则resCreate=false，无法创建父目录则文件也无法创建
        boolean resCreate = true;

        if (!file.exists())
        {
            // 检查父目录是否存在，不存在则创建
            final File dir = file.getParentFile();
            if (!dir.exists())
            {
                resCreate = dir.mkdirs();
                LogUtil2.debug("Config", "createParentDir.dir = " + dir + ", isMkdirs = " + resCreate);
            }
        }

        // 如果父目录已经存在,且文件不存在
        if (resCreate && !file.exists())
        {
            try
            {
                resCreate = file.createNewFile();
            }
            catch (final IOException e)
            {
                e.printStackTrace();
                resCreate = false;
            }
        }

        LogUtil2.debug("Config", "createFileAndParentDir.file = " + file + ", isCreateNewFileOk = "
                + resCreate);

        return resCreate;
    }
}
