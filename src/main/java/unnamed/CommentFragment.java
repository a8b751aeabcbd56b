package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.ParentComment;
import com.tortemex.news2.usercenter.bean.UserCenterBean;
import com.tortemex.news2.usercenter.bean.UserCenterData;
import com.tortemex.news2.usercenter.bean.UserCenterItem;
import com.jaltavia.form.PageEntity;
import com.tortemex.news2.util.CommentsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心里的评论页: the comments of the user (guid argument) with a panel to reply to one of
 * them or to its article, and support for each.
 */
public class CommentFragment extends Fragment implements View.OnClickListener, UserCenterActionListener,
        LoadListener<PageEntity> {

    ToastHelper toastHelper;
    CommentListAdapter2 commentAdapter;
    EditText inputEdit;
    /** True when the reply goes to the article, false when to the comment replyTarget. */
    boolean isNewComment = true;
    UserCenterData replyTarget;
    UserCenterDataCallback replyCallback;
    String commentText;

    private final ArrayList<UserCenterBean> comments = new ArrayList<UserCenterBean>();
    private final CommentsManager commentsManager = new CommentsManager();
    private View inputPanel;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_comment_main, container, false);
        String guid = getArguments() == null ? null : getArguments().getString("guid");
        toastHelper = ToastHelper.getInstance();
        inputPanel = root.findViewById(R.id.commentinputpanel);
        inputEdit = (EditText) root.findViewById(R.id.commentinput);
        root.findViewById(R.id.publishbtn).setOnClickListener(this);
        root.findViewById(R.id.cancelbtn).setOnClickListener(this);
        commentAdapter = new CommentListAdapter2(getActivity(), this, guid);
        commentAdapter.setItems(comments);
        ((ListView) root.findViewById(R.id.comment_list)).setAdapter(commentAdapter);
        if (!TextUtils.isEmpty(guid)) {
            String url = UrlBuilder.appendParams(String.format(ApiUrls.USER_COMMENTS_URL, guid)) + "&page=1";
            IfengNewsApp.getRequestQueue().add(new DataRequest<Object, Object, PageEntity>(url, this,
                    UserCenterItem.class, ResponseParsers.userCenterItemParser(), 259));
        }
        return root;
    }

    @Override
    public void onComplete(DataRequest<?, ?, PageEntity> request) {
    }

    @Override
    public void onSuccess(DataRequest<?, ?, PageEntity> request) {
        List<?> items = request.getResult() == null ? null : request.getResult().getData();
        if (items != null && commentAdapter != null) {
            for (Object item : items) {
                comments.add((UserCenterBean) item);
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, PageEntity> request) {
    }

    public boolean isInputShown() {
        return inputPanel != null && inputPanel.getVisibility() == View.VISIBLE;
    }

    public void setInputVisible(boolean visible) {
        if (inputPanel == null) {
            return;
        }
        inputPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            inputEdit.setHint(isNewComment ? "在这里留言" : "回复" + replyTarget.getNikename());
        }
        InputMethodUtil.toggleSoftInput(getActivity().getApplicationContext(), inputEdit, visible);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancelbtn) {
            setInputVisible(false);
            return;
        }
        String text = inputEdit.getText().toString().trim();
        if (replyTarget == null || TextUtils.isEmpty(text)) {
            toastHelper.showIconWithTitleAndSubtitleRes(R.drawable.new_toast, R.string.empty_comment,
                    R.string.empty_comment_hint);
            return;
        }
        setInputVisible(false);
        commentText = text.replaceAll("<", " ").replaceAll(">", " ");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("quoteId", isNewComment ? "" : String.valueOf(replyTarget.getComment_id()));
        params.put("titleStr", replyTarget.getDoc_name());
        params.put("docUrl", replyTarget.getDoc_url());
        params.put("content", commentText);
        params.put("docId", replyTarget.getDocId());
        params.put("type", replyTarget.getType());
        params.put("skey", commentsManager.getSkey(replyTarget.getDoc_name(), replyTarget.getDoc_url()));
        commentsManager.postComment(params, new CommentSendCallback2(this));
    }

    @Override
    public void loadData(UserCenterData data, UserCenterDataCallback callback) {
        loadDataWithCallback(data, callback);
    }

    @Override
    public void loadDataWithCallback(UserCenterData data, UserCenterDataCallback callback) {
        replyTarget = data;
        replyCallback = callback;
        isNewComment = false;
        setInputVisible(true);
    }

    @Override
    public void onFollow(UserCenterBean bean) {
        UserCenterData data = bean.getData();
        if (data.isSupported()) {
            showToast("您已支持过了");
        } else {
            commentsManager.supportComment(data.getDoc_url(), data.getComment_id() + "",
                    new SupportResultCallback2(this, data));
        }
    }

    @Override
    public void onItemClicked(UserCenterBean bean) {
    }

    @Override
    public void onUnfollow(UserCenterBean bean) {
    }

    void showProgress(String message) {
        progressDialog = ProgressDialog.show(getActivity(), "", message, true, true);
    }

    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    void showToast(String message) {
        toastHelper.showText(message);
    }

    /**
     * Keeps the reply just sent in CommentDao, with the replied comment and its floors as parents,
     * until the server lists it.
     */
    void submitComment(String[] userInfo) {
        Comment comment = new Comment();
        if (replyTarget.getFloor() != null) {
            ArrayList<ParentComment> parents = new ArrayList<ParentComment>();
            for (UserCenterData floor : replyTarget.getFloor()) {
                ParentComment parent = new ParentComment();
                parent.setIp_from(floor.getIp_from());
                parent.setComment_contents(floor.getComment_contents());
                parent.setUname(floor.getNikename());
                parent.setExt2(floor.getNikename());
                parents.add(parent);
            }
            ParentComment parent = new ParentComment();
            parent.setIp_from(replyTarget.getIp_from());
            parent.setGuid(replyTarget.getGuid());
            parent.setComment_contents(replyTarget.getComment_contents());
            parent.setUname(replyTarget.getNikename());
            parent.setExt2(replyTarget.getNikename());
            parents.add(parent);
            comment.setParent(parents);
        }
        comment.setIp_from(userInfo[0]);
        comment.setUserFace(userInfo[1]);
        comment.setGuid(userInfo[2]);
        comment.setExt2(userInfo[0]);
        comment.setComment_contents(commentText);
        comment.setSendComment(true);
        comment.setCurrentTime(System.currentTimeMillis());
        comment.setDocId(replyTarget.getDocId());
        comment.setComment_id(replyTarget.getComment_id() + "");
        comment.setReplyNickName(isNewComment ? null : replyTarget.getNikename());
        CommentDao.getInstance().insertComment(comment);
    }

    static void logEvent(String event, String message) {
        AppLogger.logBracketed(CommentFragment.class, event, message);
    }

    /** Nickname ("匿名" when unset), thumbnail and uid of the signed-in user. */
    static String[] readUserInfo() {
        String[] info = new String[3];
        info[0] = UserAccountPrefs.getSharedInstance().getValue("nickname");
        if (info[0] == null || info[0].trim().length() == 0) {
            info[0] = "匿名";
        }
        info[1] = UserAccountPrefs.getSharedInstance().getValue("thumbnails");
        info[2] = UserAccountPrefs.getSharedInstance().getValue("uid");
        return info;
    }
}
