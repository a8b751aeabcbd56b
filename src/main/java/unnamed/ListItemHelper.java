package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.SurveyUnit;
import com.tortemex.news2.bean.TopicSubject;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.vote.entity.VoteData;

/**
 * 专题列表行的共用操作: 支持哪些块, 投票和调查数据的加载, 评论行的顶, 以及深色风格的图片.
 */
public final class ListItemHelper {

    /** 专题的显示风格: "normal" 与 "custom" 用原图, 其他风格的占位图压暗 */
    public static String themeType = "normal";

    private ListItemHelper() {
    }

    public static boolean isSupported(TopicSubject subject) {
        return subject != null && TopicSubjectHelper.supports(subject.getView());
    }

    /** 调查数据放到 TopicDetailModuleActivity.surveyUnit 后刷新列表 */
    public static void loadSurvey(Context context, String surveyId, TopicSubjectAdapter adapter) {
        String url = UrlBuilder.build(context, String.format(ApiUrls.SURVEY_DATA_URL, surveyId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, SurveyUnitLoadListener, SurveyUnit>(url,
                new SurveyUnitLoadListener(context, adapter), SurveyUnit.class, ResponseParsers.surveyUnitParser(),
                false, 257));
    }

    /** 投票数据放到 TopicDetailModuleActivity.voteData 后刷新列表 */
    public static void loadVote(Context context, String voteId, TopicSubjectAdapter adapter) {
        String url = UrlBuilder.build(context, String.format(ApiUrls.VOTE_DATA_URL, voteId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, VoteCallback, VoteData>(url,
                new VoteCallback(context, adapter), VoteData.class, ResponseParsers.voteDataParser(), false, 257));
    }

    /** 顶一条评论行的评论; 结果由 TopicSubjectActionCallback 处理 */
    public static void openSubject(Context context, TopicSubject subject, View view) {
        new CommentsManager().support(subject.getWwwUrl(), subject.getCommentId(),
                new TopicSubjectActionCallback(context, view, subject));
    }

    /** 顶成功: 提示并让这一行不再响应 */
    public static void applyUpVote(Context context, View view, TopicSubject subject) {
        new ShareHintPresenter(context).show("顶 +1");
        view.setOnClickListener(null);
    }

    /** 压暗的副本, 原图不变 */
    public static Bitmap tintBitmap(Context context, Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
