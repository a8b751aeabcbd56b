package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;

import java.util.ArrayList;

/**
 * 自定义评论列表解析器
 */
final class CommentsDataParser implements ResponseParser {
    /**
     * Rewrites each comment's ext2 in place. It becomes the nickname only when guid and nickname
     * are both non-empty, otherwise null. guid is copied when present.
     */
    private void resolveComments(ArrayList<? extends Comment> modules, qt parser) {
        for (Comment dataParser : modules) {
            try {
                if (!TextUtils.isEmpty(dataParser.getExt2())) {
                    qs ext2ElementObject = qt.a(dataParser.getExt2()).l();
                    if (ext2ElementObject.a("guid") && !TextUtils.isEmpty(ext2ElementObject.b("guid").c())
                    && ext2ElementObject.a("nickname") && !TextUtils.isEmpty(ext2ElementObject.b("nickname").c())) {
                        dataParser.setExt2(ext2ElementObject.b("nickname").c());
                    } else {
                        dataParser.setExt2(null);
                    }
                    if (ext2ElementObject.a("guid") && !TextUtils.isEmpty(ext2ElementObject.b("guid").c())) {
                        dataParser.setGuid(ext2ElementObject.b("guid").c());
                    }
                }
            } catch (Exception e) {
                dataParser.setExt2(null);
            }
            // Nested parent lists are processed even when this comment's ext2 failed.
            if (dataParser.getParent() != null && !dataParser.getParent().isEmpty()) {
                resolveComments(dataParser.getParent(), parser);
            }
        }
    }

    /**
     * A null response gives null. Conversion errors are not caught here.
     */
    private CommentsData parseComments(String response) {
        CommentsData result = null;
        qg gson = new qg();
        if (response != null){
            // 把json直接转换成对象
            result = gson.a(response, CommentsData.class);

            qt parser = new qt();
            if (result != null && result.getComments() != null) {
                // Hottest and newest are handled independently, and either may be absent.
                if (result.getComments().getHottest() != null) {
                    resolveComments(result.getComments().getHottest(), parser);
                }
                if (result.getComments().getNewest() != null) {
                    resolveComments(result.getComments().getNewest(), parser);
                }
            }
        }
        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseComments(response);
    }
}
