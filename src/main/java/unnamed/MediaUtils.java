/*
 * Static media helpers around MediaStore, bitmaps, and capture or pick intents, plus one stateful
 * camera capture. Launchers call startActivityForResult on the context cast to Activity, so the
 * caller's result handler must match request code 1 for camera, 2 for image pick, 3 for video
 * record and 4 for video pick. captureImage stores its output file on the getInstance singleton,
 * and getTempFile reads it back after the result arrives. Compression and rotation decode
 * downsampled bitmaps and overwrite the source file as JPEG.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.ThumbnailsPro;
import com.tortemex.news2.photo_text_live.VideoRecordActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MediaUtils {
    private static MediaUtils instance = new MediaUtils();
    /**
     * Set by captureImage and read through getTempFile; null until a capture starts.
     */
    private File tempFile = null;

    /**
     * Looks up a video's duration in milliseconds by the _id in args. It returns 60000 when no row
     * matches or the query yields no cursor.
     */
    public static int getVideoDurationById(Context context, String[] args) {
        String[] projection = new String[]{"duration"};
        String selection = "_id=?";

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, args, null);

            if (cursor == null || !cursor.moveToFirst()) {
                return 60 * 1000;
            }

            int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            return duration;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Downsample factor for a target pixel count: ceil(sqrt(pixels/target)), rounded up to a power
     * of two when at most 8, or to a multiple of 8 above that. A target of -1 means no
     * downsampling. Example: 4000x3000 at target 921600 gives ceil(3.61)=4; at 153600 it gives
     * ceil(8.84)=9, rounded to 16.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqNumOfPixels) {
        final double width2 = options.outWidth;
        final double height2 = options.outHeight;
        int sample = 1;

        if (reqNumOfPixels == -1) {
            sample = 1;
        } else {
            sample = (int) Math.ceil(Math.sqrt((width2 * height2) / reqNumOfPixels));
        }

        if (128 >= sample && reqNumOfPixels == -1) {
            sample = 1;
        }

        // A factor of 0, which comes from a zero-size image, leaves i at 1.
        if (sample <= 8) {
            int i = 1;
            while (i < sample) {
                i <<= 1;
            }

            sample = i;

        } else {
            sample = ((sample + 7) / 8) * 8;
        }
        return sample;
    }

    /**
     * Reads duration from the first row of an unprojected query on the uri. Null arguments or no
     * rows give 0, while any exception gives 60000.
     */
    public static long getVideoDuration(Context context, Uri uri) {
        long duration = 0;
        try {
            if (context == null || uri == null) {
                return 0;
            }
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(uri, null, null, null, null);
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                duration = cur.getInt(cur.getColumnIndexOrThrow("duration"));
                cur.close();
            }

        } catch (Exception e) {
            duration = 60 * 1000;
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Returns null for an empty path; otherwise the platform's mini-size frame, which may itself
     * be null.
     */
    public static Bitmap createVideoThumbnail(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
    }

    /**
     * Decodes in two passes: a bounds-only decode fills outWidth and outHeight, then the real
     * decode uses the computed sample size. Any decode exception yields null.
     */
    public static Bitmap decodeSampledBitmap(String imageFilePath, int reqNumOfPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqNumOfPixels);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imageFilePath, options);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Shared instance that holds the capture file between captureImage and getTempFile.
     */
    public static MediaUtils getInstance() {
        if (instance == null) {
            instance = new MediaUtils();
        }
        return instance;
    }

    /**
     * Returns the _data file path for the row whose _id is in args, or null when nothing matches.
     */
    public static String queryDataPath(Context context, Uri photo, String[] args) {
        String data = null;
        String[] projection = new String[]{"_data"};
        String selection = "_id=?";

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(photo, projection,
                    selection,
                    args, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            return data;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first. The inner loop runs twice,
     * switching to the low nibble through the c2 counter. Example: 0xA5 gives "a5" and -1 gives
     * "ff".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            int ch1 = (b >>> 4) & 0x0f;
            int c2 = 1;
            while (true) {
                char ch;
                if (ch1 >= 0 && ch1 <= 9) {
                    ch = (char) ('0' + ch1);
                } else {
                    ch = (char) ('a' + (ch1 - 10));
                }
                hexString.append(ch);
                if (c2 > 0) {
                    ch1 = b & 0x0f;
                    c2 -= 1;
                } else {
                    break;
                }
            }
        }

        return hexString.toString();
    }

    /**
     * The QUALITY extra carries the caller's value to the recording screen.
     */
    public static void startVideoRecord(Context context, int quality) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra("QUALITY", quality);
        ((Activity) context).startActivityForResult(intent, 3);
    }

    /**
     * Inserts the file into the image store under a millisecond-timestamp name, then broadcasts a
     * scan request for the returned location. Any failure is only logged.
     */
    public static void insertImageToGallery(Context context, File imageFile) {
        String imageUrl = null;
        try {
            String imageName = System.currentTimeMillis() + ".jpg";
            imageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), imageName, null);

            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + imageUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Little-endian, least significant byte first, so 0x0102 gives 02, 01 and six zero bytes.
     */
    public static byte[] longToBytes(long value) {
        byte[] b = new byte[8];

        for (int i = 0; i < b.length; ++i) {
            b[i] = new Long(255L & value).byteValue();
            value >>= 8;
        }

        return b;
    }

    /**
     * Takes column 1 of the first row of an unprojected query, so the result depends on the
     * provider's column order. Null arguments, an empty cursor or any exception yield null.
     */
    public static String queryDisplayName(Context context, Uri photo) {
        try {
            if (context == null || photo == null) {
                return null;
            }
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(photo, null, null, null, null);
            if (cur != null) {
                try {
                    cur.moveToFirst();
                    String name = cur.getString(1);
                    return name;
                } finally {
                    cur.close();
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static void pickImage(Context context) {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * Returns false for an empty path, for no EXIF rotation, or when decoding fails. Otherwise it
     * decodes at about 153600 pixels (640x240), rotates by the EXIF angle and overwrites the file
     * as JPEG at quality 80, so the saved pixels are upright at reduced size.
     */
    public static boolean fixImageRotation(String imageFilePath) {
        if (TextUtils.isEmpty(imageFilePath)) {
            return false;
        } else {
            int degree = readExifRotation(imageFilePath);
            if (degree == 0) {
                return false;
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) (degree));
                Bitmap bitmap = null;
                try {
                    bitmap = decodeSampledBitmap(imageFilePath, 640 * 240);
                    if (bitmap == null) {
                        return false;
                    }
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    File fo = new File(imageFilePath);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fo));
                    rotated.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    try {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static void startVideoRecordDefault(Context context) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        ((Activity) context).startActivityForResult(intent, 3);
    }

    /**
     * Chooses a pixel target by source size, then rewrites the file as JPEG at quality 80.
     * Example: 1280x960 (1228800 pixels) targets 921600 with sample 2 and saves 640x480. 800x600
     * targets 384000 with sample 2. 400x300 targets 153600 with sample 1, so it is only
     * re-encoded.
     */
    public static void compressImageFile(String imageFilePath) {
        if (!TextUtils.isEmpty(imageFilePath)) {
            Bitmap bitmap = null;
            try {
                ThumbnailsPro imageUtil = new ThumbnailsPro();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFilePath, options);
                imageUtil.setWidth(options.outWidth);
                imageUtil.setHeight(options.outHeight);
                if (imageUtil.getHeight() * imageUtil.getWidth() > 921600) {
                    bitmap = decodeSampledBitmap(imageFilePath, 921600);
                } else if (imageUtil.getHeight() * imageUtil.getWidth() > 384000) {
                    bitmap = decodeSampledBitmap(imageFilePath, 384000);
                } else {
                    bitmap = decodeSampledBitmap(imageFilePath, 153600);
                }

                if (bitmap != null) {
                    File fo = new File(imageFilePath);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fo));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static void pickVideo(Context context) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
        intent = Intent.createChooser(intent, null);
        ((Activity) context).startActivityForResult(intent, 4);
    }

    /**
     * Deletes the file if it exists; a missing, null or undeletable path is ignored.
     */
    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Any other value, including
     * mirrored ones, or a read failure gives 0.
     */
    private static int readExifRotation(String imageFilePath) {
        int rotation = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(imageFilePath);
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * Builds the camera output file from a second-resolution timestamp in the local cache, with
     * .jpg appended. tempFile is reset first, so if building the file fails it stays null. Two
     * captures within the same second share a name.
     */
    public final void captureImage(Context context) {
        tempFile = null;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String timestamp = dateFormat.format(new Date());
        CacheStorage cache = IfengNewsApp.getLocalCache();
        cache.prepare();
        tempFile = cache.getFile(timestamp);
        tempFile = new File(tempFile.getParent(), tempFile.getName() + ".jpg");
        intent.putExtra("output", Uri.fromFile(tempFile));
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Meaningful only after captureImage on the same instance, normally the one from getInstance.
     */
    public final File getTempFile() {
        return tempFile;
    }
}
