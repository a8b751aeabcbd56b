package unnamed;

import com.tortemex.news2.share.BaseShareUtil;

/**
 * Hears how a QQ ("tenqq") or Qzone ("tenqz") share ended: a completed share earns the daily share
 * credit for its URL; a cancelled one (the user backed out of QQ) changes nothing.
 */
public final class ShareUiListener implements IUiListener {
    final BaseShareUtil shareUtil;
    final String platform;
    final String shareUrl;

    public ShareUiListener(BaseShareUtil shareUtil, String platform, String shareUrl) {
        this.shareUtil = shareUtil;
        this.platform = platform;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onComplete(Object response) {
        shareUtil.addShareCredit(shareUrl);
    }

    @Override
    public void onCancel() {
        AppLogger.logDebug("Other", "share to " + platform + " cancelled");
    }
}
