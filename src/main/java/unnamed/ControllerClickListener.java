/*
 * Click listener that hands every click to the given media controller's toggleController call and
 * holds no state besides that controller.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.videoview.IfengMediaController;

public final class ControllerClickListener
    implements android.view.View.OnClickListener
{

    final IfengMediaController controller;

    public ControllerClickListener(IfengMediaController ifengmediacontroller)
    {
        controller = ifengmediacontroller;
    }

    @Override
    public final void onClick(View view)
    {
        controller.toggleController();
    }
}
