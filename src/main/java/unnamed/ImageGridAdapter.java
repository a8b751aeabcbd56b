/*
 * Feeds an array of cover bitmaps into a grid, one cell per array entry. Each cell is inflated
 * from grid_item_cover and reused when the grid recycles it, and the cell's image view simply
 * shows whatever bitmap sits at that position when the cell is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.tortemex.news2.R;

/**
 * 图片类型的列表适配器
 */
public final class ImageGridAdapter extends BaseAdapter
{
    protected BitmapLoader cache = new BitmapLoader();
    
    /**
     * 布局填充器
     */
    private LayoutInflater inflater = null;
    
    /**
     * Context
     */
    private Context context = null;
    
    /**
     * 所有的图片
     */
    private Bitmap[] bitmaps = null;
    
    /**
     * constructor
     * @param context
     * @param coverBitmaps
     */
    public ImageGridAdapter(Context context, Bitmap[] coverBitmaps)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        bitmaps = coverBitmaps;
    }
    
    @Override
    public int getCount()
    {
        // A null array makes this throw, so the adapter must be built with a real array.
        return bitmaps.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the bitmap.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Only a fresh cell is inflated; a recycled view keeps its layout and just gets a new
        // image.
        if (convertView == null)
        {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.grid_item_cover, null);
        }
        
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        // A null entry clears the image view.
        imageView.setImageBitmap(bitmaps[position]);
        
        return convertView;
    }

}
