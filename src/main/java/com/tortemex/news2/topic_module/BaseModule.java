package com.tortemex.news2.topic_module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tortemex.news2.bean.TopicSubject;

/**
 * 专题模块基类: 竖直排列的一块, moduleInfo 是它显示的专题块
 */
public class BaseModule extends LinearLayout {

    public Context context;
    public TopicSubject moduleInfo;

    public BaseModule(Context context) {
        super(context);
        initView(context);
    }

    public BaseModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /** 建视图, 子类在此创建自己的部件 */
    public void initView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /** 投票数据到达后由子类加入投票视图 */
    public void loadVoteData() {
    }
}
