/*
 * Lets the user pick an avatar from the camera or the gallery, crops it to a 128×128 square, and
 * hands the saved file path to a PickerCallback. Each instance fixes one timestamp-named .jpg
 * output file in the local cache when it is built. The camera writes into that file, gallery picks
 * are copied into it, and the crop activity writes its result back to it. Control passes through
 * startActivityForResult request codes: 20 for the camera and 21 for the gallery, then 22 or 23
 * for the crop. The host activity must forward each result to onActivityResult. createDialog
 * builds a bottom sheet whose buttons forward option indexes to a ShareActionCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.EditNickNameActivity;
import com.jaltavia.view.RecyclingImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AvatarPicker extends ChoiceDialog {
    /**
     * Receives the final path or an error. While it is null, onActivityResult drops every result.
     */
    public PickerCallback callback;

    /**
     * The one destination shared by the camera capture, the gallery copy and the crop output, so a
     * new pick overwrites the previous one.
     */
    private File outputFile;
    /**
     * Must be an Activity, because every launch casts it in order to call startActivityForResult.
     */
    private Context context;

    public AvatarPicker() { }

    public AvatarPicker(Context context) {
        this.context = context;

        // The name is the current time to the second, so two pickers built within the same second
        // share one output file.
        String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
                .format(new Date());
        CacheStorage cacheStorage = IfengNewsApp.getLocalCache();
        cacheStorage.prepare();

        File cacheFile = cacheStorage.getFile(fileName);
        // Keeps the cache entry's directory and name, with .jpg appended.
        outputFile = new File(cacheFile.getParent(),
                cacheFile.getName() + ".jpg");
    }

    /**
     * Opens the system crop activity on imageUri. It asks for a 1:1 JPEG of 128×128 that is
     * written to outputFile and also returned inline, and it passes requestCode through so
     * onActivityResult can tell a camera crop from a gallery crop.
     */
    private void cropImage(Uri imageUri, int requestCode) {
        // Gallery picks are copied into the output file before cropping
        if (requestCode == 23 &&
                Build.VERSION.SDK_INT >= 19) {
            // Keeps the last path segment and, if that contains a colon, only the text after the
            // last colon. For example, a path ending in /image:42 yields 42. Any exception falls
            // back to "0".
            String decodedFilePath = Uri.decode(imageUri.getPath());
            String imageId;
            try {
                imageId = decodedFilePath.substring(
                        decodedFilePath.lastIndexOf("/") + 1,
                        decodedFilePath.length());

                if (imageId.contains(":")) {
                    imageId = imageId.substring(
                            imageId.lastIndexOf(":") + 1,
                            imageId.length());
                }
            } catch (Exception ex) {
                imageId = "0";
            }

            String[] projection = new String[] { imageId };
            String filePath = MediaUtils.queryDataPath(context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection);
            // A null or empty lookup becomes an empty path, so opening the input below throws into
            // the catch.
            if (TextUtils.isEmpty(filePath)) filePath = "";
            File imageFile = new File(filePath);
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(imageFile);
                fos = new FileOutputStream(outputFile);
                int size = 0;
                // Copies in 1 KB chunks until read returns -1.
                byte[] buffer = new byte[1024];
                while ((size = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }
                fis.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The crop then reads the copy instead of the gallery URI, even when the copy threw.
            imageUri = Uri.fromFile(outputFile);
        }

        // Crop request: the output goes to outputFile, and the result is also returned inline for
        // the fallback in onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128);
        intent.putExtra("return-data", true); // true:The caller gets the data as a Bitmap
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Used when the crop app left outputFile empty. Writes the inline "data" bitmap to outputFile
     * as a JPEG at quality 90. Returns false when there is no bitmap or the write throws.
     */
    private boolean saveCapturedBitmap(Intent data) {
        // In-line bitmap saving
        Bitmap sourceBitmap = data.getParcelableExtra("data");
        if (sourceBitmap == null) return false;

        boolean success = true;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (FileNotFoundException ex) {
            success = false;
        } catch (IOException ex) {
            success = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                }
            }
            // The bitmap is recycled on every path, so only the written file remains usable.
            if (sourceBitmap != null) sourceBitmap.recycle();
        }

        return success;
    }

    /**
     * Shows a full-width sheet aligned to the bottom, with camera, gallery and one of cancel or
     * delete. isModify shows delete and hides cancel; otherwise the reverse. A non-empty stored
     * thumbnails URL is loaded into the user icon over a default placeholder drawable.
     */
    @Override
    protected final Dialog createDialog(Context context,
                                  ShareActionCallback optionCallback, boolean isModify) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_choose_avatar);

        Button mPickCameraBtn = (Button)
                window.findViewById(R.id.choose_avatar_btn_camera);
        Button mPickGalleryBtn = (Button)
                window.findViewById(R.id.choose_avatar_btn_gallery);
        TextView mCancelBtn = (TextView) window.findViewById(R.id.btn_noPick);
        TextView mDeleteBtn = (TextView) window.findViewById(R.id.btn_delete);

        RecyclingImageView userIcon = (RecyclingImageView) window.findViewById(R.id.user_icon);
        UserAccountPrefs.getInstance();
        String userIconUrl = UserAccountPrefs.getString("thumbnails");
        if(!TextUtils.isEmpty(userIconUrl)) {
            userIcon.attached = true;
            IfengNewsApp.getFileCache().load((new DataRequest(
                    userIconUrl,
                    userIcon,
                    Bitmap.class,
                    this.context)),
                    new DefaultDrawableProcessor(
                            this.context.getResources().getDrawable(R.drawable.default_topic_pic_bg)));
        }

        if (isModify) {
            mCancelBtn.setVisibility(View.GONE);
            mDeleteBtn.setVisibility(View.VISIBLE);
        }
        else {
            mCancelBtn.setVisibility(View.VISIBLE);
            mDeleteBtn.setVisibility(View.GONE);
        }

        // Camera, gallery and delete report indexes 0, 1 and 2 to optionCallback and then dismiss
        // the sheet. Cancel only dismisses.
        mPickCameraBtn.setOnClickListener(new CameraOptionListener(
                AvatarPicker.this, optionCallback, dialog));

        mPickGalleryBtn.setOnClickListener(new GalleryOptionListener(
                AvatarPicker.this, optionCallback, dialog));

        mCancelBtn.setOnClickListener(new CancelOptionListener(
                AvatarPicker.this, dialog));

        mDeleteBtn.setOnClickListener(new DeleteOptionListener(
                AvatarPicker.this, optionCallback, dialog));

        return dialog;
    }

    /**
     * The chosen image's URI comes back under request code 21.
     */
    @Override
    public final void onFirstAction() {
        // 启动手机相册程序，并监听选择的结果
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity)context).startActivityForResult(intent, 21);
    }

    /**
     * Dispatches by request code. Codes 20 and 21 start the crop, and codes 22 and 23 report the
     * outcome. Any other code is ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) return;

        switch (requestCode) {
            case 20: // photo taken by the camera
                // The camera writes directly to outputFile, so a missing file means no photo was
                // captured.
                if (!outputFile.exists()) {
                    callback.onImageError();
                }
                else {
                    cropImage(Uri.fromFile(outputFile), 22);
                }
                break;

            case 21:
                // 从相册返回 ，用户选择了图片
                if (data == null || data.getData() == null) {
                    callback.onImageError();
                } else {
                    Uri checkUri = data.getData();
                    cropImage(checkUri, 23);
                }

                break;

            case 22: // crop of a camera photo
            case 23: // crop of a gallery image
                if (data == null || outputFile == null) {
                    callback.onImageError();

                    return;
                }

                // An empty or missing output file means the crop app did not write it. In that
                // case the inline bitmap is saved instead, and nothing is reported if saving
                // fails. Otherwise the file is reported only on RESULT_OK.
                if (outputFile != null && outputFile.length() <= 0) {
                    if (saveCapturedBitmap(data)) {
                        callback.onImageSaved(outputFile.getAbsolutePath());
                    }
                }
                else if (Activity.RESULT_OK == resultCode) {
                    // 返回图片裁剪的结果
                    callback.onImageSaved(outputFile.getAbsolutePath());
                }

                break;
        }
    }

    /**
     * The camera stores the full image in outputFile, and its result returns under code 20.
     */
    @Override
    public final void onSecondAction() {
        // 进入照相
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        ((Activity) context).startActivityForResult(takePhotoIntent, 20);
    }

    /**
     * Opens nickname editing for result code 500 with a custom transition, and stores
     * is_first_login as false.
     */
    @Override
    public final void onThirdAction() {
        Intent nickNameIntent = new Intent(context, EditNickNameActivity.class);
        ((Activity) context).startActivityForResult(nickNameIntent, 500);
        ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        UserAccountPrefs.getInstance();
        UserAccountPrefs.putBoolean2("is_first_login", false);
    }
}
