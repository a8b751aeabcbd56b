package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.ParentComment;

import java.util.ArrayList;

import unnamed.CommentNameUtils;

/**
 * 评论盖楼: the comments a comment replies to, oldest first, one floor each with its number, the
 * author and the text. Hidden when the comment quotes nothing.
 */
public class FloorView extends LinearLayout {

    public FloorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindComment(Comment comment) {
        removeAllViews();
        ArrayList<ParentComment> parents = comment == null ? null : comment.getParent();
        if (parents == null || parents.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (int i = 0; i < parents.size(); i++) {
            ParentComment parent = parents.get(i);
            TextView floor = new TextView(getContext());
            String name = CommentNameUtils.getCommentDisplayName(getContext(), parent);
            String text = parent.getComment_contents() == null ? "" : parent.getComment_contents();
            floor.setText((i + 1) + " " + name + ": " + text);
            addView(floor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
