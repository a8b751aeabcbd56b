/*
 * Static helpers for the download and app-launch code: a device id with layered fallbacks, package
 * and APK lookups, recursive deletion, free-space and network checks, file names from URLs,
 * finding a second SD mount, launching another app, a network-settings dialog and an MD5 hex
 * digest. The class has no fields, so each method stands alone. getDeviceId2 stores its generated
 * id in the default SharedPreferences, so later calls return the same value. Several methods catch
 * their exceptions and return null, false or an empty string instead of throwing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppUtils {
    /**
     * Device id, falling back to the Android id and then to a random id stored in the default preferences.
     */
    @SuppressLint("DefaultLocale")
    public static String getDeviceId2(Context context) {
        // The telephony id is tried first. The Android id is used only when it is empty, and the
        // stored or generated id only after that.
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // Two fixed Android id values are treated like an empty one and fall through to the
            // stored id.
            if (TextUtils.isEmpty(deviceId) || deviceId.equals("9774d56d682e549c") || deviceId.equals("0000000000000000")) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                deviceId = prefs.getString("PREFS_DEVICE_ID", (String) null);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "";
                    try {
                        // A random UUID is hashed with MD5 and formatted as 32 zero-padded
                        // uppercase hex digits. Only the first 16 are kept, so a generated id is
                        // always 16 characters.
                        String uuid = UUID.randomUUID().toString();
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        digest.update(uuid.getBytes(), 0, uuid.length());
                        deviceId = String.format("%032X", new BigInteger(1, digest.digest())).substring(0, 16);
                    } catch (Exception e) {
                    }
                    // The id is committed even when hashing failed. In that case an empty string
                    // is stored, which still counts as empty, so a later call generates a new id.
                    prefs.edit().putString("PREFS_DEVICE_ID", deviceId).commit();
                }
            }
        }
        return deviceId;
    }

    /**
     * Looks up this app's own package and returns null on any failure; getPackageName relies on
     * that null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }

        return packageInfo;
    }

    /**
     * Returns the bundle's tag_id. Only when the key is absent does it take the next value from
     * the shared DownloadConstants counter and write it back, so repeated calls on one bundle
     * return the same id. A stored 0 is kept, because presence decides, not value.
     */
    public static int getOrAssignTagId(Bundle bundle) {
        int tagId = bundle.getInt("tag_id", 0);
        if (!bundle.containsKey("tag_id")) {
            tagId = DownloadConstants.taskIdCounter.getAndIncrement();
            bundle.putInt("tag_id", tagId);
        }

        return tagId;
    }

    /**
     * Returns null for a null map, an absent key, or a key mapped to null. Header names match in
     * any case.
     */
    public static String lookupValue(final String key, Map<String, String> headers) {
        String value = null;
        if (headers != null) {
            // The loop does not stop at the first match, so when several keys differ only in case,
            // the last one iterated wins. A null key in the map never matches, and a null key
            // argument throws once the map has an entry.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (key.equalsIgnoreCase(header.getKey())) {
                    value = header.getValue();
                }
            }
        }
        return value;
    }

    /**
     * 删除文件或目录
     * <p>
     * 如果是文件,直接删除
     * <p>
     * 如果是目录，递归删除目录下的所有文件以及目录
     */
    private static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                // listFiles can return null on an I/O error. Then the children are skipped and the
                // directory delete below fails.
                File[] childs = file.listFiles();
                if (childs != null) {
                    for (File child : childs) {
                        deleteRecursively(child);
                    }
                }
            }
            // When delete fails, the file is opened for writing and closed, which truncates a
            // regular file to zero length. For a directory or an unwritable path this only logs a
            // FileNotFoundException.
            if (!file.delete()) {
                FileOutputStream
                        os = null;
                try {
                    try {
                        os = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                        }
                    }

                }
            }
        }
    }

    /**
     * 修改Android下的文件的权限
     *
     * @param mod     0777
     */
    public static void changePermissions(String mod, String absPath) {
        try {
            // The mode and path are joined with spaces into one command string, so exec splits a
            // path containing spaces into separate arguments. The process is not waited for and
            // its exit status is ignored.
            String command = "chmod " + mod + " " + absPath;
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasEnoughSpace(String location, long storageNeeded) {
        boolean enough = false;
        StatFs statFs;
        long availableBlocks;
        // A null or empty location always gives false. Free bytes are available blocks times block
        // size, computed as a long: 1000 blocks of 4096 bytes give 4096000, enough for any request
        // up to that.
        if (!TextUtils.isEmpty(location)) {
            statFs = new StatFs(location);
            availableBlocks = (long) statFs.getAvailableBlocks();
            long blockSize = (long) statFs.getBlockSize();
            if (1L * availableBlocks * blockSize >= storageNeeded) {
                enough = true;
            }
        }
        return enough;
    }

    /**
     * Returns the last path segment up to the URL's extension, with any query dropped, or null.
     * For h/dir/game.apk?v=2 the last dot before '?' starts ".apk", and the text after the last
     * '/' up to that extension is "game", giving game.apk.
     */
    public static String getFileNameFromUrl(String url) {
        String fileName = null;
        String result = null;
        if (url != null && !url.endsWith("/")) {
            int queryIndex = url.indexOf("?");
            int dotIndex = queryIndex == -1 ? url.lastIndexOf('.') : url.lastIndexOf('.', queryIndex);
            if (dotIndex >= 0) {
                fileName = url.substring(dotIndex, queryIndex == -1 ? url.length() : queryIndex);
            } else {
                fileName = null;
            }

            // An extension that contains '/' means the last dot sits in an earlier segment. For
            // h.com/dir the candidate is ".com/dir", so no name is returned.
            if (TextUtils.isEmpty(fileName) || fileName.contains("/")) {
                fileName = null;
            }
        }
        // A URL with no '/' returns null even when an extension was found.
        if (!TextUtils.isEmpty(fileName) && url.lastIndexOf("/") != -1) {
            result = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(fileName)).concat(fileName);
        }

        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the method then returns false.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            PackageManager pManager = context.getPackageManager();
            // Any activity of the package that answers ACTION_MAIN is matched, with no launcher
            // category required. The first match is started with FLAG_ACTIVITY_NEW_TASK so a
            // non-activity context can start it.
            List apps = pManager.queryIntentActivities(resolveIntent,
                    0);

            ResolveInfo ri = apps.isEmpty() ? null : (ResolveInfo) apps.iterator().next();
            if (ri != null) {
                packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                context.startActivity(intent);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static AlertDialog buildNetworkSettingsDialog(final Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("网络设置提示:")
                .setMessage(
                        "网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new SettingsClickListener(context))
                .setNegativeButton("取消", new DialogDismissListener())
                .create();
        // The returned dialog is the one the builder's show() creates and displays. Its negative
        // button dismisses it through DialogDismissListener.
        return dialog.show();
    }

    /**
     * Scans the output of "mount" for a fat or fuse mount under /mnt/ other than the primary external storage.
     */
    public static String getExternalSdPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A trailing slash is removed so the primary storage path can equal a mount-point column.
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String sdcard = null;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        InputStream inputStream = null;
        try {
            Process dumpsys = Runtime.getRuntime().exec("mount");
            inputStream = dumpsys.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                // Lines mentioning secure or asec are skipped before the fat and fuse checks.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("fat") && line.contains("/mnt/")) {
                    // The mount point is the second space-separated column. Each later matching
                    // line overwrites sdcard, so the last match is returned, or null if none
                    // matched.
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        String linepath = columns[1];
                        if (!path.trim().equals(linepath.trim())) {
                            sdcard = columns[1];
                        }
                    }
                } else if (line.contains("fuse") && line.contains("/mnt/")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        String linepath = columns[1];
                        if (!path.trim().equals(linepath.trim())) {
                            sdcard = columns[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the method returns whatever was found before the error, possibly
            // null.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return sdcard;
    }

    public static PackageInfo getArchiveInfo(Context context, String archFilePath) {
        // Reads package details from an APK file on disk; the package manager returns null when
        // the file cannot be parsed.
        return context.getPackageManager().
                getPackageArchiveInfo(archFilePath, 0);
    }

    /**
     * A null path is ignored here, and a path that does not exist is ignored by deleteRecursively.
     */
    public static void deletePath(String path) {
        if (path != null) {
            File placeDir = new File(path);
            deleteRecursively(placeDir);
        }
    }

    public static String getPackageName(Context context) {
        String packageName;
        try {
            // getPackageInfo returns null on failure, so this dereference throws; the catch turns
            // that into a null result.
            packageName = getPackageInfo(context).packageName;
        } catch (Exception e) {
            e.printStackTrace();
            packageName = null;
        }

        return packageName;
    }

    public static String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is narrowed to its low 8 bits rather than encoded, so the digest matches a
        // byte encoding only for characters up to U+00FF.
        byte[] byteArray = new byte[(str.toCharArray()).length];
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            byteArray[i] = (byte) cs[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff maps the signed byte to 0–255, and values below 16 get a leading
            // zero: 0x0a becomes "0a". The result is therefore always 32 lowercase hex digits, or
            // an empty string if MD5 is unavailable.
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
