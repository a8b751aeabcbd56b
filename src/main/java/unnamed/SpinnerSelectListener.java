/*
 * Records the account chosen in the spinner by copying the string at the selected position from
 * the activity's item list into its selected item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tortemex.share.activity.EditShareActivity;

/**
 * @title 选择用户spinner的选择监听方法
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
    // 外部类对象
    final EditShareActivity activity;
    
    public SpinnerSelectListener(EditShareActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // A null or empty list leaves the selection unchanged; the position indexes this list
        // directly, so the spinner must show the same list.
        if (EditShareActivity.getSpinnerItems(activity) != null && !EditShareActivity.getSpinnerItems(activity).isEmpty())
        {
            EditShareActivity.setSelectedItem(activity, (String) EditShareActivity.getSpinnerItems(activity).get(position));
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        
    }
    
}
