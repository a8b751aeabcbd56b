/*
 * After each edit, shows how many characters remain, or how many are over, against a limit of 144
 * minus the activity's reserved length.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortemex.share.activity.EditShareActivity;

/**
 * 输入字数统计
 */
public final class WordCountWatcher implements TextWatcher
{
    final EditShareActivity activity;
    
    public WordCountWatcher(EditShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (editable.length() <= 144 - EditShareActivity.getReservedLength(activity))
        {
            EditShareActivity.getHintView(activity).setText("还可输入");
        }
        else
        {
            EditShareActivity.getHintView(activity).setText("已超出");
        }
        
        // Math.abs turns a shortfall or an overrun into a positive count: with 10 reserved and 140
        // typed, 144-10-140 = -6, so 6 shows under the over-limit hint.
        EditShareActivity.getCountView(activity).setText("" + Math.abs(144 - EditShareActivity.getReservedLength(activity) - editable.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        
        
    }
}
