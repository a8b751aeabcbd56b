/*
 * Receives the absolute path of the cropped avatar, or a failure signal, from AvatarPicker.
 */
package unnamed;

public interface PickerCallback {
    void onImageSaved(String imagePath);

    void onImageError();
}
