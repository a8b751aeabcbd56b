/*
 * Handles the hottest-comments request for a topic page. With at least one hottest comment, it
 * shows the comment count and keeps the response on the activity. It then wraps up to five
 * comments as TopicSubject rows, appends them to the activity's subjects, applies the topic body
 * and refreshes the adapter. With no comments, or on failure, it sets footerFlag to false and
 * applies only the body. onComplete sets the result to null when it is null or has no comments.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.bean.AllComments;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.TopicBody;
import com.tortemex.news2.bean.TopicSubject;

import java.util.ArrayList;
import java.util.List;

public final class TopicBodyCallback implements
		LoadListener<CommentsData> {
	final TopicDetailModuleActivity activity;
	final TopicBody body;
	public TopicBodyCallback(TopicDetailModuleActivity activity, TopicBody body){this.activity = activity ;this.body = body;}
	@Override
	public void onSuccess(
			DataRequest<?, ?, CommentsData> request) {
		AllComments comments = request.getResult().getComments();
		if (comments != null && comments.getHottest() != null&&comments.getHottest().size() != 0 ) {
	        
	        int commentCounts = 0;
			// A total count of zero hides the badge even when join_count is positive; otherwise
			// join_count, not the count, is what gets displayed.
			if(request.getResult().getCount() == 0){
		        commentCounts = 0;
	        } else {
		        commentCounts = request.getResult().getJoin_count();
	        }
			
			if (commentCounts > 0) {
				TopicDetailModuleActivity.commentCountViewOf(activity).setText(commentCounts+ "");
				TopicDetailModuleActivity.commentCountViewOf(activity).setVisibility(View.VISIBLE);
				
			}else{
				TopicDetailModuleActivity.commentCountViewOf(activity).setVisibility(View.GONE);
			}
	        // The response is saved on the activity before the rows are built, and the loop reads
	        // the hottest list back from it.
	        activity.commentsData = request.getResult();
			
			//每次加载最热评论列表成功后处理数据后更新一次UI
			ArrayList<Comment> list_hottest = activity.commentsData.getComments().getHottest();
			List<TopicSubject> commentSubjects = new ArrayList<TopicSubject>();
			
			//对每次请求回来的评论进行处理，封装成TopicSubjects
			for(int j=0 ;j<(list_hottest.size()>5 ? 5 : list_hottest.size());j++){
				TopicSubject subject = new TopicSubject();
				if(j == 0){
					//当最热评论共一条时,首尾View均显示
					if(((list_hottest.size()>5 ? 5 : list_hottest.size()) - 1) == 0){
						subject.setFirstOrLast("Both");
					}else{
						subject.setFirstOrLast("First");
					}
				}else{
					if(j == ((list_hottest.size()>5 ? 5 : list_hottest.size()) - 1)){
						subject.setFirstOrLast("Last");
					}else{
						subject.setFirstOrLast("AllIsNot");
					}
				}
				Comment comment = list_hottest.get(j);
				subject.setView("comment");
				subject.setUserFace(comment.getUserFace());
				subject.setComment_contents(comment.getComment_contents());
				subject.setIp_from(comment.getIp_from());
				subject.setUptimes(comment.getUptimes());
				subject.setTitle(TopicDetailModuleActivity.titleFieldOf(activity));
				subject.setExt2(comment.getExt2());
				subject.setUname(comment.getUname());
				subject.setWwwUrl(TopicDetailModuleActivity.getWwwUrlOf(activity));
				subject.setTopicId(TopicDetailModuleActivity.cachedDocIdOf(activity));
				subject.setCommentId(comment.getComment_id());
				subject.setShareUrl(TopicDetailModuleActivity.shareUrlFieldOf(activity));
				commentSubjects.add(subject);
			}
			//有了评论。。。
			activity.footerFlag = true;
			// Rows go into the shared subjects list before the body is applied and the adapter is
			// notified.
			TopicDetailModuleActivity.subjectsOf(activity).addAll(commentSubjects); 
			TopicDetailModuleActivity.applyTopicBody(activity, body);
			TopicDetailModuleActivity.adapterOf(activity).notifyDataSetChanged();
		}else{
			activity.footerFlag = false;
			TopicDetailModuleActivity.applyTopicBody(activity, body);
		}

	}

	@Override
	public void onFailure(DataRequest<?, ?, CommentsData> request) {
		activity.footerFlag = false;//加载失败，就一起加载好了。		
		TopicDetailModuleActivity.applyTopicBody(activity, body);
	}

	@Override
	public void onComplete(DataRequest<?, ?, CommentsData> request) {
		//Response返回空值为解析失败
		if (request.getResult() == null || request.getResult().getComments() == null) {
			request.setResult(null);
		}
	}

}
