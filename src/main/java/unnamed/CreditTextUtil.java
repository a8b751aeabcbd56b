/*
 * Static helpers for the credit screens. They crop a bitmap to a circle, build level and unit
 * labels, and start a background thread that scales a bitmap to screen width. The only shared
 * state is circleScale, which each makeCircleBitmap call sets before it uses it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.StringUtil;

public final class CreditTextUtil {
	/**
	 * Inset in pixels taken off the circle radius.
	 */
	private static float circleScale = 1.0F;
	
	public static Bitmap makeCircleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			// Bitmaps over 10000 bytes get a 1.8 px inset; smaller ones get 0.8 px.
			if (BitmapUtils.getBitmapByteSize(bitmap) > 10000) {
				circleScale = 1.8F;
			} else {
				circleScale = 0.8F;
			}
			Bitmap bitmap1 = null;
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			bitmap1 = Bitmap.createBitmap(bitmapWidth, bitmapHeight, android.graphics.Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap1);
			// The radius is half the width minus the inset, so a non-square bitmap gets a circle
			// sized by its width. For example, a width of 200 with a 0.8 inset gives a radius of
			// 99.2.
			canvas.drawCircle(0.5F * bitmapWidth, 0.5F * bitmapHeight, 0.5F * bitmapWidth - circleScale, paint);
			// SRC_IN keeps source pixels only where the circle was drawn and leaves the rest
			// transparent.
			paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
			return bitmap1;
		} else {
			// A null or recycled input is returned unchanged.
			return bitmap;
		}
	}

	public static String toSafeString(String s) {
		// StringBuilder.append turns a null argument into the text "null", so toSafeString(null)
		// returns "null".
		return (new StringBuilder()).append("").append(s).toString();
	}
	
	/**
	 * For example, ("5", "Rookie") gives "LV5 Rookie", ("x", "Rookie") gives " Rookie" with a
	 * leading space, and (null, null) gives "".
	 */
	public static String formatLevelText(String level, String s) {
		StringBuilder builder = new StringBuilder();
		if (isNumeric(level)) {
			builder.append("LV").append(level);
		}
		if (!TextUtils.isEmpty(s)) {
			builder.append(" ").append(s);
		}
		return builder.toString();
	}
	
	/**
	 * True only for a non-empty string in which every character passes StringUtil.isAsciiNumeric.
	 */
	private static boolean isNumeric(String s) {
		if (!TextUtils.isEmpty(s)) {
			int length = s.length();
			for (int i = 0; i < length; i++) {
				if (!StringUtil.isAsciiNumeric(s.charAt(i)))
					return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	public static void cutBackground(Context context, Bitmap bitmap,
			BitmapCutCallback callback) {
		// A null context, a null bitmap or a recycled bitmap does nothing, and the callback is
		// never called.
		if (context != null && bitmap != null && !bitmap.isRecycled()) {
			ScaleBitmapThread scaleBitmapThread = new ScaleBitmapThread(
					"cut_background", context, bitmap, callback);
			scaleBitmapThread.start();
		}
	}
	
	public static String formatLevel(String level) {
		return formatLevelText(level, null);
	}
	
	/**
	 * Null or empty input gives "" with no unit appended.
	 */
	public static String appendUnit(String s) {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(s)) {
			
			builder.append(s).append(IfengNewsApp.getInstance().getString(R.string.msg_credit_asset_unit));
		}
		return builder.toString();
	}

	/**
	 * Throws NullPointerException when s is null.
	 */
	public static boolean isNotCurrentUser(String s) {
		return !s.equals(IfengNewsApp.getInstance().getShoppingActivityId());
	}
}
