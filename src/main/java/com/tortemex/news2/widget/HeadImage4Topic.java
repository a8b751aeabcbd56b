/*
 * Behaves exactly like HeadImage; both constructors only forward to the HeadImage ones.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HeadImage4Topic extends HeadImage {
    public HeadImage4Topic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImage4Topic(Context context) {
        super(context);
    }
}
