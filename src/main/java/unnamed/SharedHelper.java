package unnamed;

/**
 * A screen with a guide popup that the use-tips overlay (AppBaseActivity.getSharedHelper) can
 * close.
 */
public interface SharedHelper {

    void showGuidePopup();

    void onDismissGuide();
}
