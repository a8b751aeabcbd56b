package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.tortemex.news2.R;

/**
 * 启动页,显示产品信息
 *
 */
public final class BannerPageFragment extends BaseFragment {
    /* 资源图片 id */
    private int backgroundRes;
    /* 该 fragment 在 viewpage中的位置索引 */
    private int position;

    /*产品介绍图片*/
    private ImageView imageView;
    /*view对象*/
    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.banner_one, null);
        imageView = (ImageView) rootView.findViewById(R.id.start_banner_one_img);
        /*设置背景图片*/
        imageView.setBackgroundResource(backgroundRes);
        /**
         * 设置点击事件,进入主界面
         */
        imageView.setOnClickListener(new ReturnToMasterClickListener(BannerPageFragment.this,(byte)0));
        /* 只有当最后一项时才会被点击 */
		/* 判断产品介绍图片是否是最后一项,是果是,让其可以点击 */
        if (backgroundRes == ApiUrls.guidePages[ApiUrls.guidePages.length - 1])
            imageView.setClickable(true);
        else
            imageView.setClickable(false);
        return rootView;
    }


    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle bundle = this.h;
        /* 取得该 fragment 在 viewpage中的位置索引 */
        if (bundle != null) {
            // A missing "position" key yields 0, so the first image is shown. An index outside
            // ApiUrls.guidePages throws ArrayIndexOutOfBoundsException.
            position = bundle.getInt("position");
            /* 根据索引得到图片资源 */
            backgroundRes = ApiUrls.guidePages[position];
        }
    }

}
