/*
 * Builds display names for comments and user-center records, and measures or trims names by
 * display width, counting non-ASCII characters double. For every record except the current user's
 * own comments, a candidate taken from the record is blanked when it looks like a UUID-style or
 * device-id-style identifier. An email-like value is cut before its last at sign.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.usercenter.bean.UserCenterData;

public final class CommentNameUtils {
    /**
     * Own comments take ip_from or the default nickname, and if they have no avatar they receive
     * the stored thumbnail, which mutates the comment. Other comments try ext2, then uname for two
     * named ip_from resources. After that they use uname when the avatar is not the default
     * picture, or when ip_from is empty and uname is set. The result may be empty.
     */
    public static String getCommentDisplayName(Context context, Comment comment) {
        String name = "";
        if (comment.isSendComment()) {
            name = comment.getIp_from();
            if (TextUtils.isEmpty(name)) {
                name = context.getString(R.string.ifeng_user_nickname_default);
            }

            if (TextUtils.isEmpty(comment.getUserFace())) {
                UserAccountPrefs userAccountPreferences = UserAccountPrefs.getSharedInstance();
                comment.setUserFace(userAccountPreferences.getString("thumbnails"));
            }
        } else {
            if (!TextUtils.isEmpty(comment.getExt2())) {
                name = comment.getExt2();
            }

            if (TextUtils.isEmpty(name)) {
                if (comment.getIp_from().equals(context.getString(R.string.weibo_ifeng_name))) {
                    name = comment.getUname();
                }

                if (comment.getIp_from().equals(context.getString(R.string.weibo_tencent_name))) {
                    name = comment.getUname();
                }
            }

            if (TextUtils.isEmpty(name)) {
                if (!comment.getUserFace().endsWith("default_user_pic.gif")) {
                    name = comment.getUname();
                } else if (TextUtils.isEmpty(comment.getIp_from()) && comment.getUserFace().endsWith("default_user_pic.gif") && !TextUtils.isEmpty(comment.getUname())) {
                    name = comment.getUname();
                }
            }

            if (!TextUtils.isEmpty(name) && isUuidLike(name)) {
                name = "";
            }

            if (!TextUtils.isEmpty(name) && isDeviceIdLike(name)) {
                name = "";
            }

            if (!TextUtils.isEmpty(name) && isEmailAddress(name)) {
                int i = name.lastIndexOf("@");
                if (i > 0) {
                    name = name.substring(0, i);
                }
            }
        }

        return name;
    }

    /**
     * Names of up to 8 chars return unchanged. Longer ones are copied until display width reaches
     * 16, so 20 ASCII chars give 16 and 10 CJK chars give 8. A wide char at width 15 is still
     * appended, ending at 17.
     */
    public static String getLimitedNickname(String name) {
        int limit = 8;
        if (TextUtils.isEmpty(name) || name.length() <= limit) {
            return name;
        }
        limit = 16;
        int displayLength = 0;
        StringBuilder formattedName = new StringBuilder();
        int nameLength = name.length();

        for (int i = 0; i < nameLength && displayLength < limit; ++i) {
            char c = name.charAt(i);
            if (!isAsciiChar(c)) {
                displayLength += 2;
            } else {
                ++displayLength;
            }

            formattedName.append(c);
        }

        return formattedName.toString();
    }

    /**
     * Sets the nickname in place. It takes nikename, or else uname for two fixed ip_from labels,
     * then applies the same identifier and email filtering as comments. A fixed placeholder is
     * used when nothing is left, so the stored name is never empty.
     */
    public static void formatUserNickname(UserCenterData data) {
        String name = "";
        if (!TextUtils.isEmpty(data.getNikename())) {
            name = data.getNikename();
        }

        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(data.getIp_from()) && data.getIp_from().equals("新浪微博")) {
                name = data.getUname();
            }

            if (!TextUtils.isEmpty(data.getIp_from()) && data.getIp_from().equals("腾讯微博")) {
                name = data.getUname();
            }
        }

        if (!TextUtils.isEmpty(name) && isUuidLike(name)) {
            name = "";
        }

        if (!TextUtils.isEmpty(name) && isDeviceIdLike(name)) {
            name = "";
        }

        if (!TextUtils.isEmpty(name) && isEmailAddress(name)) {
            int index = name.lastIndexOf("@");
            if (index > 0) {
                name = name.substring(0, index);
            }
        }

        if (TextUtils.isEmpty(name)) {
            name = "匿名";
        }

        data.setNikename(name);
    }

    private static boolean isAsciiChar(char c) {
        // Integer division by 128 is zero exactly when the char code is below 128.
        return c / 128 == 0;
    }

    static boolean isUuidLike(String s) {
        // Whole-string match: lowercase-alphanumeric groups of 8, 4, 4 and 4 chars, each followed
        // by a hyphen, e.g. "abcd1234-ab12-cd34-ef56-".
        String regex = "[0-9a-z]{8}-[0-9a-z]{4}-[0-9a-z]{4}-[0-9a-z]{4}-";
        return s.matches(regex);
    }

    static boolean isDeviceIdLike(String s) {
        // Whole-string match: 15 digits, 3 lowercase alphanumerics, hyphen, 4 lowercase
        // alphanumerics, hyphen.
        String regex = "[0-9]{15}[0-9a-z]{3}-[0-9a-z]{4}-";
        return s.matches(regex);
    }

    static boolean isEmailAddress(String s) {
        String regex = "([_0-9a-zA-Z-]+)@([0-9a-zA-Z]+).([a-z]{3})";
        return s.matches(regex);
    }

    public static int getDisplayLength(String s) {
        // Each char counts 1, plus 1 more when non-ASCII, so "ab" followed by one CJK char gives
        // 4; null gives 0.
        int length = 0;
        if (s != null) {
            char[] chars = s.toCharArray();

            for (int i = 0; i < chars.length; ++i) {
                ++length;
                if (!isAsciiChar(chars[i])) {
                    ++length;
                }
            }
        }

        return length;
    }
}
