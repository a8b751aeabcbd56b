/*
 * Binds a comments response to CommentsData, then rewrites each comment's ext2 field, which
 * arrives as a JSON string. The rewrite covers the hottest and newest lists and every nested
 * parent list. Null input returns null. Gson syntax errors propagate, while a problem inside one
 * comment's ext2 only clears that field.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;

import java.util.ArrayList;

/**
 * 自定义评论列表解析器
 */
final class CommentsDataParser implements ResponseParser {
    /**
     * Each comment is processed before the method recurses into its parent list, so nesting depth
     * is bounded only by the data. Example: ext2 {"guid":"g1","nickname":"n1"} becomes ext2 "n1"
     * with guid "g1"; ext2 {"guid":"g1"} becomes null with guid "g1"; an empty ext2 is left
     * untouched.
     */
    private void resolveComments(ArrayList<? extends Comment> modules) {
        for (Comment dataParser : modules) {
            try {
                if (!TextUtils.isEmpty(dataParser.getExt2())) {
                    JsonObject ext2ElementObject = JsonParser.parseString(dataParser.getExt2()).getAsJsonObject();
                    if (ext2ElementObject.has("guid") && !TextUtils.isEmpty(ext2ElementObject.get("guid").getAsString())
                    && ext2ElementObject.has("nickname") && !TextUtils.isEmpty(ext2ElementObject.get("nickname").getAsString())) {
                        dataParser.setExt2(ext2ElementObject.get("nickname").getAsString());
                    } else {
                        dataParser.setExt2(null);
                    }
                    if (ext2ElementObject.has("guid") && !TextUtils.isEmpty(ext2ElementObject.get("guid").getAsString())) {
                        dataParser.setGuid(ext2ElementObject.get("guid").getAsString());
                    }
                }
            } catch (Exception e) {
                // Bad JSON, a non-object value and a non-primitive field all land here. Once
                // rewritten, ext2 no longer holds the original JSON, so a second pass over the
                // same comment would usually clear it.
                dataParser.setExt2(null);
            }
            if (dataParser.getParent() != null && !dataParser.getParent().isEmpty()) {
                resolveComments(dataParser.getParent());
            }
        }
    }

    private CommentsData parseComments(String response) {
        CommentsData result = null;
        Gson gson = new Gson();
        if (response != null){
            // 把json直接转换成对象
            result = gson.fromJson(response, CommentsData.class);

            if (result != null && result.getComments() != null) {
                if (result.getComments().getHottest() != null) {
                    resolveComments(result.getComments().getHottest());
                }
                if (result.getComments().getNewest() != null) {
                    resolveComments(result.getComments().getNewest());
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
