package com.tortemex.news2.util;

import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.CommentsData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.CommentActionCallback;
import unnamed.CommentCallback;
import unnamed.CommentCountCallback2;
import unnamed.CommentCountListener;
import unnamed.CommentToggleCallback;
import unnamed.DataRequest;
import unnamed.HashUtil;
import unnamed.LoadListener;
import unnamed.ResponseParsers;

/**
 * 评论的读取、发表、回复、支持与计数. Comment lists are read page by page from the comments
 * server by the document's comment url; posts, supports and reports are sent as form posts.
 */
public class CommentsManager {

    /**
     * A count worth showing: a whole number of at least 0.
     */
    public static boolean isValidCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return false;
        }
        try {
            return Integer.parseInt(count.trim()) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Loads one page (from 1) of the hottest and newest comments of a document.
     */
    public void loadComments(String docUrl, int page, LoadListener<CommentsData> listener, boolean useCache) {
        String url = String.format(ApiUrls.COMMENTS_LIST_URL, encode(docUrl), page);
        IfengNewsApp.getRequestQueue().add(new DataRequest<Object, Object, CommentsData>(url, listener,
                CommentsData.class, ResponseParsers.commentsDataParser(), useCache, 258));
    }

    /**
     * The detail pages' paging call: the same as loadComments.
     */
    public void load(String docUrl, int page, LoadListener<CommentsData> listener, boolean useCache) {
        loadComments(docUrl, page, listener, useCache);
    }

    public void loadComments(String docUrl, LoadListener<CommentsData> listener) {
        loadComments(docUrl, 1, listener, false);
    }

    /**
     * Loads one list url (as built from ApiUrls.COMMENTS_LIST_URL) into a bean of the given class,
     * with the DataRequest load flag given.
     */
    public void startLoading(String url, Class<?> beanClass, LoadListener<CommentsData> listener, int flag) {
        IfengNewsApp.getRequestQueue().add(new DataRequest<Object, Object, CommentsData>(url, listener,
                beanClass, ResponseParsers.commentsDataParser(), false, flag));
    }

    /**
     * Reads the first page of comments from the cache only.
     */
    public static void fetchCached(String url, LoadListener<CommentsData> listener) {
        IfengNewsApp.getFileCache().addRequest(new DataRequest<Object, Object, CommentsData>(url, listener,
                CommentsData.class, ResponseParsers.commentsDataParser(), true, 513));
    }

    public void fetchCommentCount(String docUrl, CommentCountListener listener) {
        String url = String.format(ApiUrls.COMMENT_COUNT_URL, docUrl);
        DataRequest request = new DataRequest(url, new CommentCountCallback2(this, listener), ArrayList.class,
                ResponseParsers.commentCountListParser(), 257);
        IfengNewsApp.getRequestQueue().add(request);
    }

    /**
     * The key the comments server checks a post against: a hash of the document title and url.
     */
    public String getSkey(String title, String docUrl) {
        String text = (title == null ? "" : title) + (docUrl == null ? "" : docUrl);
        try {
            return HashUtil.hash(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return HashUtil.hash(text.getBytes());
        }
    }

    public String buildSkey(String title, String docUrl) {
        return getSkey(title, docUrl);
    }

    public String generateSkey(String title, String docUrl) {
        return getSkey(title, docUrl);
    }

    /**
     * Posts a comment or a reply (quoteId set). The params carry docUrl, titleStr, content and the
     * rest of the form as the caller built it.
     */
    public void postComment(Map<String, ?> params, CommentActionCallback callback) {
        send(ApiUrls.COMMENT_POST_URL, params, new CommentCallback(this, callback), callback);
    }

    public void sendComment(Map<String, ?> params, CommentActionCallback callback) {
        postComment(params, callback);
    }

    public void submitReply(Map<String, ?> params, CommentActionCallback callback) {
        postComment(params, callback);
    }

    /**
     * Adds one support (like) to a comment of the document.
     */
    public void supportComment(String docUrl, String commentId, CommentActionCallback callback) {
        sendForComment(ApiUrls.COMMENT_SUPPORT_URL, docUrl, commentId, callback);
    }

    /**
     * Reports a comment of the document to the comments server.
     */
    public void reportComment(String docUrl, String commentId, CommentActionCallback callback) {
        sendForComment(ApiUrls.COMMENT_REPORT_URL, docUrl, commentId, callback);
    }

    private void sendForComment(String url, String docUrl, String commentId, CommentActionCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("docUrl", docUrl);
        params.put("cmtId", commentId);
        send(url, params, new CommentToggleCallback(this, callback), callback);
    }

    public void support(String docUrl, String commentId, CommentActionCallback callback) {
        supportComment(docUrl, commentId, callback);
    }

    public void likeComment(String docUrl, String commentId, CommentActionCallback callback) {
        supportComment(docUrl, commentId, callback);
    }

    private void send(String url, Map<String, ?> params, Object listener, CommentActionCallback callback) {
        HashMap<String, String> form = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        if (callback != null) {
            callback.onStart();
        }
        DataRequest request = new DataRequest(url, listener, String.class, ResponseParsers.stringParser(), false, 257);
        request.setParams(form).applyDefaults().prepare();
        IfengNewsApp.getRequestQueue().add(request);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
