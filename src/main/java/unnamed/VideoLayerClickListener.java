/*
 * On click, calls the layer's setLayerVisibility(0) and then, if one is registered, the layer's
 * play-request listener.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.VideoLayer;

public final class VideoLayerClickListener
    implements android.view.View.OnClickListener
{

    final VideoLayer layer;

    public VideoLayerClickListener(VideoLayer videolayer)
    {
        layer = videolayer;
    }

    @Override
    public final void onClick(View view)
    {
        layer.setLayerVisibility(0);
        if (layer.playRequestListener != null)
        {
            layer.playRequestListener.onPlay();
        }
    }
}
