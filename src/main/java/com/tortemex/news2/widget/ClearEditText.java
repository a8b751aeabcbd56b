/*
 * An autocomplete text field that shows a clear icon on its right edge while it is focused and
 * holds text; tapping the icon empties the field. The view registers itself as its own text
 * watcher and focus listener. Each text callback first does its own work, then passes the event on
 * to the one watcher set through addTextChangedListener. In the email-register and login modes,
 * when DeviceUtil2 reports suggestions enabled, afterTextChanged rebuilds the adapter's suggestion
 * entries from the typed text and a fixed table of email suffixes, then shows or hides the
 * drop-down.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.tortemex.news2.R;

import unnamed.DeviceUtil2;
import unnamed.SuggestionAdapter;

/**
 * 带清空功能的editext
 *
 */
public class ClearEditText extends AutoCompleteTextView implements TextWatcher, View.OnFocusChangeListener {
       
    
    /**
     * Suffixes appended to the typed user name to form suggestions; their count also sets how many
     * placeholder entries the adapter is given.
     */
    private static final String[] emailSuffixes = {
        "@163.com",
        "@126.com",
        "@qq.com",
        "@139.com",
        "@tom.com",
        "@gmail.com",
        "@yahoo.com",
        "@sina.com",
        "@sohu.com",
        "@sina.cn",
        "@live.cn",
        "@live.com",
        "@msn.cn",
        "@21cn.com",
        "@msn.com",
        "@hotmail.com",
        "@yeah.net",
        "@news.example"
    };

    /**
     * Any "mode" attribute value other than the two named ones, including a missing attribute,
     * gives MODE_NORMAL, which turns off all suggestion handling.
     */
    private static final int MODE_EMAIL_REGIST = 1;
    private static final int MODE_LOGIN = 2;
    private static final int MODE_NORMAL = 3;
    
    /**
     * Kept apart from the compound drawables so the icon can be removed and put back without
     * loading it again.
     */
    private Drawable clearDrawable;
    
    /**
     * 标志当前是否有焦点
     */
    private boolean focused = false;
    
    private int mode = 0; 
    
    /**
     * The single outside watcher; while null, text events are not passed on.
     */
    private TextWatcher textWatcher;
    
    /**
     * Created in initView only for a non-normal mode with suggestions enabled, and null otherwise.
     */
    private SuggestionAdapter suggestAdapter;
       
    
    public ClearEditText(Context context, AttributeSet attrs) {
        // Uses the platform edit-text default style, so the field looks like a plain edit box
        // unless the layout overrides it.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // equals is called on the constant, so a missing attribute (null) falls through to
        // MODE_NORMAL.
        String modeStr = attrs.getAttributeValue("http://schemas.android.com/res/com.tortemex.news2", "mode");
        if ("mode_email_register".equals(modeStr)) {
            mode = MODE_EMAIL_REGIST;
        } else if ("mode_login".equals(modeStr)) {
            mode = MODE_LOGIN;
        } else {
            mode = MODE_NORMAL;
        }
        
        // Must run after mode is set, because initView uses it to decide whether to install the
        // suggestion adapter.
        initView(context);
    }
    
    private void initView(Context context) {
        // Slot 2 is the right-hand drawable; an icon given in the layout is reused, otherwise the
        // packaged clear icon is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(
                    R.drawable.edittext_clear_btn);
        }
        // setCompoundDrawables draws with the bounds already on the drawable, so the intrinsic
        // size is applied once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        // Goes to super because this class's own addTextChangedListener only stores the watcher
        // and does not register it.
        super.addTextChangedListener(this);
        if (mode != MODE_NORMAL) {
            if (DeviceUtil2.isSuggestEnabled()) {
                suggestAdapter = new SuggestionAdapter(context);
                setAdapter(suggestAdapter);
                // One empty placeholder per suffix lets afterTextChanged replace entries by index
                // without going out of range.
                for(int i = 0; i < emailSuffixes.length; i++) {
                    suggestAdapter.suggestions.add("");
                }
                // A threshold of 1 allows the drop-down after a single typed character.
                setThreshold(1);
            }
        }
    } 
    
    /**
     * Keeps only the latest watcher, so a second call replaces the first; it is called from this
     * class's own callbacks.
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        textWatcher = watcher;
    }

    @Override 
    public boolean onTouchEvent(MotionEvent event) {
        // A lift counts as a tap on the icon when x falls between the start of the total right
        // padding and the inner edge of the plain right padding; with width 400, total right
        // padding 60 and right padding 10, x in (340, 390) clears the text. The event still goes
        // to super afterwards.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Checking the slot instead of clearDrawable means taps clear the text only while the
            // icon is showing.
            if (getCompoundDrawables()[2] != null) {
                 boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                 && (event.getX() < ((getWidth() - getPaddingRight())));
                 
                 if (touchable) {
                     this.setText("");
                 }
            }
        }
        return super.onTouchEvent(event);
    }
    
    protected void setClearIconVisible(boolean visible) { 
        // Null removes the icon; the other three slots keep their current drawables.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], 
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Recorded so onTextChanged changes the icon only while the field has focus.
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }
  
    
    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
        if(focused) {
            setClearIconVisible(s.length() > 0);
        }
        
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs only when the adapter was created under the same mode and enabled checks.
        if (mode != MODE_NORMAL) {
            if (DeviceUtil2.isSuggestEnabled()) {
                String input = s.toString();
                // Restores one placeholder per suffix when the list is empty, so the index-based
                // updates below stay in range.
                if (suggestAdapter.suggestions.size() == 0) {
                    for(int i = 0; i < emailSuffixes.length; i++) {
                        suggestAdapter.suggestions.add("");
                    }
                }
                
                boolean hasSuggestion = false;
                if (input.length() > 0) {
                    boolean isFirst = true;
                    for (int i =0; i < emailSuffixes.length; i++) {
                        if (input.contains("@")) {
                            String result = input.substring(input.indexOf("@") + 1, input.length());
                            if (emailSuffixes[i].contains(result)) {
                                String userName = input.substring(0, input.indexOf("@")) + emailSuffixes[i];
                                if (isFirst) {
                                    suggestAdapter.suggestions.clear();
                                    isFirst = false;
                                }
                                suggestAdapter.suggestions.add(userName);
                                hasSuggestion = true;
                            }
                        } else {
                            if (mode == MODE_EMAIL_REGIST) {
                                String userName = input + emailSuffixes[i];
                                suggestAdapter.suggestions.set(i, userName);
                                
                                // After an "@" pass the list may hold only the matches; it is then
                                // refilled to one entry per suffix, and later iterations overwrite
                                // those copies.
                                if (suggestAdapter.suggestions.size() < emailSuffixes.length) {
                                	suggestAdapter.suggestions.clear();
                                	for(int j = 0; j < emailSuffixes.length; j++) {
                                		suggestAdapter.suggestions.add(userName);
                                	}
                                } else {
                                	suggestAdapter.suggestions.set(i, userName);
                                }
                                
                                hasSuggestion = true;
                            } 
                        }
                    }
                }
                // The adapter is notified on every pass, even when nothing matched, before the
                // drop-down is shown or dismissed.
                suggestAdapter.notifyDataSetChanged();
                if (hasSuggestion) {
                    super.showDropDown();
                } else {
                    super.dismissDropDown();
                }
            }
        }
        
        // The outside watcher sees the edit only after the suggestion list has been updated.
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }
}
