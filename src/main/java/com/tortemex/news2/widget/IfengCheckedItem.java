package com.tortemex.news2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tortemex.news2.R;

/**
 * A row of the subscription lists: logo, name, description and a check mark that shows whether
 * the column is subscribed.
 */
public class IfengCheckedItem extends FrameLayout implements Checkable {

    private final ImageView checkView;

    private boolean checked;

    public IfengCheckedItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.subscription_info_item, this, true);
        checkView = (ImageView) findViewById(R.id.info_card_check);
    }

    /** Clears the state a recycled row kept from the row it showed before. */
    public void reset() {
        setChecked(false);
        setPressed(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkView.setImageResource(checked ? R.drawable.item_mycate_checked : R.drawable.item_mycate_unchecked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
