package com.tortemex.news2.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.RecommendItem;
import com.tortemex.news2.bean.SlideItem;
import com.tortemex.news2.bean.SlideUnit;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.widget.SlideView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.CommentCountCallback;
import unnamed.CommentPublishCallback;
import unnamed.DataRequest;
import unnamed.ExpandAnimationListener;
import unnamed.FocusLossListener;
import unnamed.MaxLengthTextWatcher2;
import unnamed.PageListener2;
import unnamed.SlideBodyParser;
import unnamed.SlidePhotoAdapter;
import unnamed.ToastHelper;
import unnamed.TouchHideKeyboardListener;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;

/**
 * 幻灯页: pages through the photos of a slide set from the server with their captions, ends with
 * a page of recommended sets, and lets the user save a photo, comment on the set and share it.
 */
public class SlideActivity extends AppBaseActivity implements PageListener2<SlideUnit.SlideBody>,
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    public ToastHelper tipManager;
    public TextView commentCountText;
    public EditText commentInput;
    public View expandTip;
    public View expandBackground;
    public View expandableBody;
    public ViewGroup.LayoutParams bodyParams;
    public TextView summaryText;

    private SlideView slideView;
    private SlidePhotoAdapter adapter;
    private View bottomBar;
    private TextView loadingText;
    private TextView titleText;
    private TextView pageText;

    private SlideUnit.SlideBody slideBody;
    private ArrayList<SlideItem> slides = new ArrayList<SlideItem>();
    private ArrayList<RecommendItem> recommendList = new ArrayList<RecommendItem>();
    private int position;
    private int startPosition;
    private String commentCount;
    private boolean animating;
    private ProgressDialog progressDialog;
    private final CommentsManager commentsManager = new CommentsManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_activity);
        tipManager = ToastHelper.getInstance();
        slideView = (SlideView) findViewById(R.id.slide_view);
        loadingText = (TextView) findViewById(R.id.slide_loading);
        bottomBar = findViewById(R.id.slide_bottom);
        titleText = (TextView) findViewById(R.id.slide_title);
        pageText = (TextView) findViewById(R.id.slide_page);
        summaryText = (TextView) findViewById(R.id.slide_summary);
        expandableBody = findViewById(R.id.slide_expandable_body);
        bodyParams = expandableBody.getLayoutParams();
        expandBackground = findViewById(R.id.slide_expand_background);
        expandTip = findViewById(R.id.slide_expand_tip);
        expandBackground.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.slide_comment_input);
        commentInput.addTextChangedListener(new MaxLengthTextWatcher2(this));
        commentInput.setOnFocusChangeListener(new FocusLossListener(this));
        slideView.setOnTouchListener(new TouchHideKeyboardListener(this));
        commentCountText = (TextView) findViewById(R.id.slide_comment_count);
        commentCountText.setOnClickListener(this);
        findViewById(R.id.slide_comment_send).setOnClickListener(this);
        findViewById(R.id.slide_share).setOnClickListener(this);

        adapter = new SlidePhotoAdapter(this);
        adapter.setItems(slides);
        slideView.setOnItemSelectedListener(this);

        Intent intent = getIntent();
        startPosition = intent.getIntExtra("extra.com.ifeng.news.position", 0);
        String url = intent.getStringExtra("extra.com.ifeng.news2.url");
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            String id = TextUtils.isEmpty(url) ? intent.getStringExtra("extra.com.ifeng.news2.id") : url;
            url = String.format(ApiUrls.DOC_URL, id);
        }
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, SlideActivity, SlideUnit.SlideBody>(
                UrlBuilder.build(this, ApiUrls.onHost(url)), this, SlideUnit.SlideBody.class, new SlideBodyParser(),
                false, DataRequest.FLAG_NETWORK_ONLY));
    }

    @Override
    public void onSuccess(DataRequest<?, ?, SlideUnit.SlideBody> request) {
        slideBody = request.getResult();
        for (SlideItem item : slideBody.getSlides()) {
            // Every page carries its set's document, for comments and sharing.
            if (item.getDocumentId() == null) {
                item.setDocumentId(slideBody.getDocumentId());
            }
            if (item.getShareurl() == null) {
                item.setShareurl(slideBody.getShareurl());
            }
            if (item.getCommentsUrl() == null) {
                item.setCommentsUrl(slideBody.getCommentsUrl());
            }
        }
        slides.clear();
        slides.addAll(slideBody.getSlides());
        recommendList.clear();
        recommendList.addAll(slideBody.getRecommend());
        adapter.setRecommendItems(recommendList);
        loadingText.setVisibility(View.GONE);
        int start = Math.max(0, Math.min(startPosition, slides.size() - 1));
        slideView.setAdapter(adapter, start);
        showCaption(start);
        if (!TextUtils.isEmpty(slideBody.getCommentsUrl())) {
            commentsManager.fetchCommentCount(slideBody.getCommentsUrl(), new CommentCountCallback(this));
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, SlideUnit.SlideBody> request) {
        loadingText.setText("加载失败");
    }

    @Override
    public void onComplete(DataRequest<?, ?, SlideUnit.SlideBody> request) {
        if (request.getResult() == null || request.getResult().getSlides().isEmpty()) {
            request.setResult(null);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        showCaption(index);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The caption of the page; the tail page has none.
     */
    private void showCaption(int index) {
        position = index;
        if (index >= slides.size()) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        bottomBar.setVisibility(View.VISIBLE);
        SlideItem item = slides.get(index);
        titleText.setText(TextUtils.isEmpty(item.getTitle()) ? slideBody.getTitle() : item.getTitle());
        pageText.setText((index + 1) + "/" + slides.size());
        summaryText.setText(item.getDescription());
    }

    public int getPosition() {
        return position;
    }

    /** A tap on a photo shows or hides the caption and the comment bar. */
    public void onImageTap() {
        onFirstShow();
    }

    public void onFirstShow() {
        if (position < slides.size()) {
            bottomBar.setVisibility(bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.slide_comment_send) {
            sendComment();
        } else if (id == R.id.slide_comment_count) {
            openComments();
        } else if (id == R.id.slide_share) {
            share();
        } else if (id == R.id.slide_expand_background && !animating) {
            toggleSummary();
        }
    }

    private void toggleSummary() {
        if (expandTip.getVisibility() == View.VISIBLE) {
            Animation animation = new AlphaAnimation(0.6f, 1f);
            animation.setDuration(200);
            animation.setAnimationListener(new ExpandAnimationListener(this));
            expandableBody.startAnimation(animation);
        } else {
            summaryText.setMaxLines(2);
            expandTip.setVisibility(View.VISIBLE);
        }
    }

    private void sendComment() {
        String content = commentInput.getText().toString().trim();
        SlideItem doc = getCurrentDoc(this);
        if (TextUtils.isEmpty(content) || doc == null) {
            return;
        }
        hideKeyboard(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("quoteId", "");
        params.put("titleStr", getShareTitle(this));
        params.put("docUrl", doc.getCommentsUrl());
        params.put("content", content);
        params.put("docId", doc.getDocumentId());
        params.put("type", "slide");
        params.put("skey", commentsManager.getSkey(getShareTitle(this), doc.getCommentsUrl()));
        commentsManager.postComment(params, new CommentPublishCallback(this, content));
    }

    private void openComments() {
        SlideItem doc = getCurrentDoc(this);
        if (doc != null) {
            CommentsActivity.startComments(this, doc.getCommentsUrl(), getShareTitle(this), doc.getShareurl(),
                    doc.getDocumentId(), false, true, doc.getImage(), doc.getShareurl(), null, "slide");
        }
    }

    private void share() {
        SlideItem doc = getCurrentDoc(this);
        if (doc == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getShareTitle(this) + " " + doc.getShareurl());
        startActivity(Intent.createChooser(send, "分享"));
    }

    /**
     * Copies the photo on the screen from the image cache into the pictures folder.
     */
    public void savePicture() {
        SlideItem doc = getCurrentDoc(this);
        String path = doc == null ? null
                : IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(doc.getImage());
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            tipManager.showText("保存失败");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File target = new File(dir, "slide_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            dir.mkdirs();
            in = new FileInputStream(path);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            tipManager.showText("图片已保存到相册");
        } catch (Exception e) {
            tipManager.showText("保存失败");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static Context getContext(SlideActivity activity) {
        return activity;
    }

    public static Context getScoreContext(SlideActivity activity) {
        return activity;
    }

    public static Context getScoreTimeContext(SlideActivity activity) {
        return activity;
    }

    public static Context getScoreAddedContext(SlideActivity activity) {
        return activity;
    }

    /** The page on the screen, null on the tail page. */
    public static SlideItem getCurrentDoc(SlideActivity activity) {
        return activity.position < activity.slides.size() ? activity.slides.get(activity.position) : null;
    }

    public static String getShareTitle(SlideActivity activity) {
        return activity.slideBody == null ? "" : activity.slideBody.getTitle();
    }

    public static String getUserFace(SlideActivity activity) {
        UserAccountPrefs.getSharedInstance();
        return UserAccountPrefs.getString("thumbnails");
    }

    public static ArrayList<RecommendItem> getRecommendList(SlideActivity activity) {
        return activity.recommendList;
    }

    public static ProgressDialog getProgressDialog(SlideActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(SlideActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }

    public static void setAnimating(SlideActivity activity, boolean animating) {
        activity.animating = animating;
    }

    public static void resetCommentCount(SlideActivity activity) {
        activity.commentCount = null;
    }

    public static void setCommentCount(SlideActivity activity, String count) {
        activity.commentCount = count;
    }

    public static String getCommentCount(SlideActivity activity) {
        return activity.commentCount;
    }

    public static void hideKeyboard(SlideActivity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && activity.commentInput != null) {
            manager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        }
    }
}
