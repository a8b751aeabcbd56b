package com.tortemex.news2;

import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tortemex.news2.activity.AppBaseActivity;

import java.io.File;

import unnamed.FileUtil;
import unnamed.GifUtil;
import unnamed.LikeCallback;

/**
 * Base of the reading screens: it knows the article font size the user chose, which
 * FontSizeActivity stores under "fontSize" in the default preferences.
 */
public class FunctionActivity extends AppBaseActivity {

    /** The font sizes, smallest first; their names are the stored values. */
    public enum FontSize {
        small, mid, big, bigger, huge;

        /** The size's rank, 0 for the smallest, for comparing two sizes. */
        public int size() {
            return ordinal();
        }

        /** The next size up, null after the largest. */
        public FontSize getLarger() {
            return ordinal() + 1 < values().length ? values()[ordinal() + 1] : null;
        }

        /** The next size down, null before the smallest. */
        public FontSize getSmaller() {
            return ordinal() > 0 ? values()[ordinal() - 1] : null;
        }

        /** The sizes a reader can pick in the detail pages: small, mid and big. */
        public boolean isAvailable() {
            return this == small || this == mid || this == big;
        }

        /** The name shown to the reader. */
        public String getName() {
            switch (this) {
            case small:
                return "小号字";
            case mid:
                return "中号字";
            case big:
                return "大号字";
            case bigger:
                return "特大号字";
            default:
                return "超大号字";
            }
        }
    }

    private FontSize fontSize;

    /** The size in use; read from the preferences the first time, big when none is stored
     * (as FontSizeActivity shows it). */
    public FontSize getCurrentFontSize() {
        if (fontSize == null) {
            String stored = PreferenceManager.getDefaultSharedPreferences(this).getString("fontSize", null);
            fontSize = FontSize.big;
            if (stored != null) {
                for (FontSize size : FontSize.values()) {
                    if (size.toString().equals(stored)) {
                        fontSize = size;
                    }
                }
            }
        }
        return fontSize;
    }

    public FontSize getFontSize() {
        return getCurrentFontSize();
    }

    public void setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
    }

    public void saveFontSize(String size) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("fontSize", size).apply();
    }

    /** Shares what the screen shows; the screens that can share override it. */
    public void shareArticle() {
    }

    /**
     * Copies the picture at url, once the disk cache holds it, into the pictures folder. The
     * callback hears of a saved picture only.
     */
    public void likeImage(String url, LikeCallback callback) {
        String path = TextUtils.isEmpty(url) ? null
                : IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(url);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            showToast("保存失败");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File target = new File(dir, "news_" + System.currentTimeMillis()
                + (GifUtil.isGifFile(new File(path)) ? ".gif" : ".jpg"));
        FileUtil.copyFile(path, target.getPath());
        if (target.length() > 0) {
            showToast("图片已保存到相册");
            if (callback != null) {
                callback.onLiked(url);
            }
        } else {
            showToast("保存失败");
        }
    }
}
