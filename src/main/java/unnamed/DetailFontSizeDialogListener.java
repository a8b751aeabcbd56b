/*
 * Applies the font size picked in a three-item dialog. Positions 0, 1 and 2 map to big, mid and
 * small; each is set on the activity and saved under its name. Any other position changes nothing,
 * and the dialog is dismissed in every case.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.FunctionActivity.FontSize;
import com.tortemex.news2.activity.DetailActivity;

/**
 * 选择字号监听器
 */
public final class DetailFontSizeDialogListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    public DetailFontSizeDialogListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.activity.setFontSize(FontSize.big);
                this.activity.saveFontSize("big");
                break;
            case 1:
                this.activity.setFontSize(FontSize.mid);
                this.activity.saveFontSize("mid");
                break;
            case 2:
                this.activity.setFontSize(FontSize.small);
                this.activity.saveFontSize("small");
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
