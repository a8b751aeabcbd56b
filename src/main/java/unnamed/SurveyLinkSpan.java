/*
 * Clickable span for survey text that draws in the paint's own link colour with no underline. Its
 * onClick body is empty, so clicking the span does nothing.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tortemex.news2.activity.SurveyActivity;

/**
 * 不带下划线的链接样式.
 */
public final class SurveyLinkSpan extends ClickableSpan {

    /**
     * 宿主.
     */
    final SurveyActivity activity;
    
    /**
     * 构造函数.
     * @param activity 宿主.
     */
    public SurveyLinkSpan(final SurveyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View widget) {
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

}
