/*
 * Builds the bottom bar of a subject page: it inflates its layout into this RelativeLayout and
 * wires the share, main action and reload views to listener objects that hold this bar. The type
 * chooses the action label and is passed to the action's click listener. The listener objects can
 * read the registered SubjectBottomListener through getListenerOf.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;

import unnamed.SubjectBottomItemClickListener;
import unnamed.SubjectBottomListener;
import unnamed.SubjectBottomRefreshListener;
import unnamed.SubjectBottomShareClickListener;

public class IfengSubjectBottom extends RelativeLayout {
	
	private Button actionButton;
	private SubjectBottomListener listener;
	private int type = 1;
	private View rootView;

	public IfengSubjectBottom(Context context, int type) {
		super(context);
		init(type);
	}

	public IfengSubjectBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		// From XML, the type comes from a sub_type attribute read without a namespace and defaults
		// to 1.
		init(attrs.getAttributeIntValue(null, "sub_type", 1));
	}

	public IfengSubjectBottom(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
		init(attrs.getAttributeIntValue(null, "sub_type", 1));
	}

	private void init(int type) {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_subjectbottom, this);
		setupViews(type);
	}

	public SubjectBottomListener getListener() {
		return listener;
	}

	public static SubjectBottomListener getListenerOf(IfengSubjectBottom bottom) {
		return bottom.listener;
	}

	public int getType() {
		return type;
	}

	/**
	 * Each call attaches new click listeners. The action listener keeps the type given here, so a
	 * later setType changes only the stored field.
	 */
	public final void setupViews(int type) {
		this.setType(type);
		rootView.findViewById(R.id.comment_share).setOnClickListener(new SubjectBottomShareClickListener(this));
		actionButton = (Button) rootView.findViewById(R.id.comment_edit_btn);
		actionButton.setOnClickListener(new SubjectBottomItemClickListener(this, type));
		rootView.findViewById(R.id.comment_reload).setOnClickListener(new SubjectBottomRefreshListener(this));

		// Types 2, 4 and 1 each get a fixed label; any other type keeps the text from the layout.
		switch (type) {
			case 2:
				actionButton.setText("回复");
				break;
			case 4:
				actionButton.setText("发表意见");
				break;
			case 1:
				actionButton.setText("参与话题");
				break;
		}
	}

	/**
	 * Shows or hides only the reload view.
	 */
	public final void setExtraButtonVisibility(int visibility) {
		rootView.findViewById(R.id.comment_reload).setVisibility(visibility);
	}

	public void setListener(SubjectBottomListener listener) {
		this.listener = listener;
	}

	public void setType(int type) {
		this.type = type;
	}
}
