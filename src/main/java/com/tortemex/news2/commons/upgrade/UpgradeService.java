/*
 * Download service for upgrade packages. Both public starters pass their upgrade type to one
 * helper. The helper puts the URL, target path and type name into an intent, registers the
 * caller's receiver, and starts this service. Upgrade state is a static Upgrader shared with a
 * static lock, and both starting an upgrade and destroying the service set it to null.
 */
package com.tortemex.news2.commons.upgrade;

import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.commons.upgrade.download.AtmoReceiver;
import com.tortemex.news2.commons.upgrade.download.GroundReceiver;
import com.jaltavia.service.DownloadReceiver;
import com.jaltavia.service.DownloadService;

import unnamed.Upgrader;

public class UpgradeService extends DownloadService {

    /**
     * Shared by every instance and by the static starters; code that reads or resets upgrader
     * holds it.
     */
    private static Object lock;
    private static Upgrader upgrader;

    static {
        lock = new Object();
    }

    private static void startUpgrade(final Context context, UpgradeType upgradeType, String downloadUrl, String targetPath, DownloadReceiver receiver) {
        Intent intent = new Intent(context, UpgradeService.class);
        intent.putExtra("extra.com.qad.service.download_url", downloadUrl);
        intent.putExtra("extra.com.qad.service.target_path", targetPath);
        // The type is stored by its enum name, not the enum value, so a reader has to map the
        // string back to an UpgradeType.
        intent.putExtra("extra.com.ifeng.commans.upgrade.upgrade_type", upgradeType.name());
        // The null test outside the lock only skips locking when there is nothing to clear; the
        // reset itself happens under the lock.
        if (upgrader != null) {
            synchronized (lock) {
                upgrader = null;
            }
        }
        // The receiver is registered on the application context, so the registration is not tied
        // to the caller's lifetime. The receiver supplies its own filter.
        context.getApplicationContext().registerReceiver(receiver, receiver.getIntentFilter());
        context.startService(intent);
    }

    /**
     * 启动大气层更新
     */
    public static void startAtmosphereUpgrade(final Context context, String downloadUrl, String targetPath, AtmoReceiver receiver) {
        startUpgrade(context, UpgradeType.Atmosphere, downloadUrl, targetPath, receiver);
    }

    /**
     * 启动地面层更新
     */
    public static void startGroundUpgrade(final Context context, String downloadUrl, String targetPath, GroundReceiver receiver) {
        startUpgrade(context, UpgradeType.Ground, downloadUrl, targetPath, receiver);
    }

    @Override
    protected final void onPrepare() {
        if (UpgradeService.upgrader != null) {
            synchronized (lock) {
                Upgrader upgrader = UpgradeService.upgrader;
                Intent intent = this.intent;
            }
        }
    }

    @Override
    public final boolean onProgress(long totalSize, long progressSize, int progress) {
        if (UpgradeService.upgrader != null) {
            synchronized (lock) {
                Upgrader upgrader = UpgradeService.upgrader;
                Intent intent = this.intent;
            }
        }
        return super.onProgress(totalSize, progressSize, progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static upgrader so a later instance of the service does not find this one's
        // state.
        upgrader = null;
    }
}
