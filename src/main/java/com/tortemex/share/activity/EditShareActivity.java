package com.tortemex.share.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaltavia.app.BaseFragmentActivity;
import com.tortemex.news2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.AuthConfig;
import unnamed.CancelClickListener4;
import unnamed.ImageLoaderThread;
import unnamed.LoginTracker;
import unnamed.RefreshHandler;
import unnamed.ShareClickListener4;
import unnamed.ShareContent;
import unnamed.ShareItemClickListener;
import unnamed.SpinnerSelectListener;
import unnamed.ToastHelper;
import unnamed.WordCountWatcher;

/**
 * Lets the user edit a weibo share (LoginTracker's pending content) and pick the weibo to send it
 * to. Sending goes through the share receiver this page registers: it posts when the account is
 * bound and opens the auth page first when it is not. The link is sent after the text, so its
 * length is kept out of the text's 144 characters.
 */
public class EditShareActivity extends BaseFragmentActivity {
    private static final List<String> TARGETS = Arrays.asList("sina", "tenqt");
    private static final String[] TARGET_LABELS = { "新浪微博", "腾讯微博" };

    private ShareContent share;
    private String shareTarget;
    private EditText editText;
    private TextView hintView;
    private TextView countView;
    private int reservedLength;
    private List<String> spinnerItems;
    private Bitmap[] bitmaps;
    private BaseAdapter adapter;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_share);
        share = LoginTracker.getShareInfo();
        shareTarget = targetOf(share.auth);
        handler = new RefreshHandler(this);

        String text = share.title != null ? share.title : (share.text != null ? share.text : "");
        reservedLength = reservedLength(text, share.link);
        hintView = (TextView) findViewById(R.id.edit_share_hint);
        countView = (TextView) findViewById(R.id.edit_share_count);
        editText = (EditText) findViewById(R.id.edit_share_text);
        editText.addTextChangedListener(new WordCountWatcher(this));
        editText.setText(text);

        spinnerItems = new ArrayList<String>(TARGETS);
        Spinner spinner = (Spinner) findViewById(R.id.edit_share_target);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TARGET_LABELS));
        spinner.setSelection(Math.max(0, spinnerItems.indexOf(shareTarget)));
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

        List<String> images = new ArrayList<String>();
        if (share.imageUrls != null) {
            for (String url : share.imageUrls) {
                if (!TextUtils.isEmpty(url)) {
                    images.add(url);
                }
            }
        } else if (!TextUtils.isEmpty(share.imageUrl)) {
            images.add(share.imageUrl);
        }
        bitmaps = new Bitmap[images.size()];
        adapter = new ImageAdapter();
        GridView grid = (GridView) findViewById(R.id.edit_share_images);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new ShareItemClickListener(this));
        for (int i = 0; i < images.size(); i++) {
            new ImageLoaderThread(this, images.get(i), i).start();
        }

        findViewById(R.id.edit_share_send).setOnClickListener(new ShareClickListener4(this));
        findViewById(R.id.edit_share_cancel).setOnClickListener(new CancelClickListener4(this));
        registerShareReceiver();
    }

    @Override
    protected void onDestroy() {
        unregisterShareReceiver();
        super.onDestroy();
    }

    /** The name LoginTracker keeps the platform under ("sina" when it is none of them). */
    static String targetOf(AuthConfig auth) {
        for (Map.Entry<String, AuthConfig> entry : LoginTracker.entries.entrySet()) {
            if (entry.getValue() == auth) {
                return entry.getKey();
            }
        }
        return "sina";
    }

    /** Room kept for " " + link after the text; none when there is no link or the text holds it. */
    public static int reservedLength(String text, String link) {
        if (TextUtils.isEmpty(link) || (text != null && text.contains(link))) {
            return 0;
        }
        return link.length() + 1;
    }

    /** The pending share with the edited text. */
    public ShareContent getContent() {
        ShareContent content = new ShareContent();
        content.title = editText.getText().toString();
        content.text = share.text;
        content.link = share.link;
        content.source = share.source;
        content.imageUrl = share.imageUrl;
        content.imageUrls = share.imageUrls;
        content.auth = share.auth;
        return content;
    }

    public static int getReservedLength(EditShareActivity activity) {
        return activity.reservedLength;
    }

    public static TextView getHintView(EditShareActivity activity) {
        return activity.hintView;
    }

    public static TextView getCountView(EditShareActivity activity) {
        return activity.countView;
    }

    public static BaseAdapter getAdapter(EditShareActivity activity) {
        return activity.adapter;
    }

    public static Bitmap[] getBitmaps(EditShareActivity activity) {
        return activity.bitmaps;
    }

    public static Handler getHandler(EditShareActivity activity) {
        return activity.handler;
    }

    public static List<String> getSpinnerItems(EditShareActivity activity) {
        return activity.spinnerItems;
    }

    public static void setSelectedItem(EditShareActivity activity, String target) {
        activity.shareTarget = target;
    }

    public static String getShareTarget(EditShareActivity activity) {
        return activity.shareTarget;
    }

    public static ToastHelper getNotifier(EditShareActivity activity) {
        return ToastHelper.getInstance();
    }

    /** The share's pictures, blank until their loader has them. */
    private final class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bitmaps.length;
        }

        @Override
        public Object getItem(int position) {
            return bitmaps[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(EditShareActivity.this);
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageBitmap(bitmaps[position]);
            return view;
        }
    }
}
