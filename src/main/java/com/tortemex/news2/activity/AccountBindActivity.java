/*
 * Shows three checkboxes that mirror whether each sharing platform is bound through a PluginHost,
 * and turns a tap on a box into a bind or unbind request. onCreate builds the PluginHost before
 * refreshBindStates reads from it, and onResume reads the states again so changes made in an
 * authorization screen show up on return. Results coming back from other activities go to the host
 * under the first platform key. A fling on the root layout reports through onResult, where only
 * code 2 closes the page.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.tortemex.news2.R;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.RelativeLayoutWithFlingDetector;

import unnamed.AccountBindCallback;
import unnamed.AppLogger;
import unnamed.AuthConfig;
import unnamed.IntCallback;
import unnamed.PluginHost;

/**
 * 账号管理页面 绑定账户
 * 
 */
public class AccountBindActivity extends AppBaseActivity implements
		View.OnClickListener, IntCallback {
    /**
     * Key "sina"; its state is read from the PluginHost on every refresh, never kept locally.
     */
    private CheckBox sinaCheckBox;
    private CheckBox tenqtCheckBox;
    private CheckBox tenqzCheckBox;
    private RelativeLayoutWithFlingDetector flingLayout;
    /**
     * Created in onCreate; every bind, unbind, state query and result dispatch goes through it.
     */
    private PluginHost accountManager;
    
    /**
     * Static entry so callback objects holding the instance, such as the bind callback, can resync
     * the checkboxes after a bind finishes.
     */
    public static void refresh(final AccountBindActivity instance) {
        instance.refreshBindStates();
    }

    /**
     * By the time onClick runs the CheckBox has already flipped, so unchecked means the user wants
     * to unbind and checked means bind. Unbinding does nothing when no plugin is found for the
     * key. Binding reports back through an AccountBindCallback that holds this activity.
     */
    private void toggleAccount(String platformName, CheckBox checkBox) {
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "accountsOnClick:" + platformName);
        }
        
        if (!checkBox.isChecked()) {
            PluginHost am = accountManager;
            AuthConfig platform = PluginHost.findPlugin(platformName);
            
            if (platform != null) {
                platform.platform.unbind(am.activity);
            }
        } else {
            accountManager.bindPlugin(platformName, new AccountBindCallback(this));
        }
    }
    
    /**
     * The box state comes from the host, not from the tap, so a bind that did not complete is
     * undone on the next refresh; a null result would throw when unboxed.
     */
    private void updateCheckBox(String accountName, CheckBox cBox) {
        cBox.setChecked(accountManager.isPluginAvailable(accountName).booleanValue());
    }
    
    private void refreshBindStates() {
        updateCheckBox("sina", sinaCheckBox);
        updateCheckBox("tenqt", tenqtCheckBox);
        updateCheckBox("tenqz", tenqzCheckBox);
    }

    /** 检测滑动关闭页面结果 */
    @Override
    public final void onResult(int returnCode) {
        if (returnCode == 2) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        accountManager.dispatchResult("sina", requestCode, resultCode, imageReturnedIntent);
    }

    @Override
    public void onBackPressed() {
        StatisticUtil.b = true;
        finish();
        // Called right after finish so this slide animation replaces the default close transition.
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.id_account_btn_back:
            onBackPressed();
            break;
        case R.id.id_account_bind_sina:
            toggleAccount("sina", sinaCheckBox);
            break;
        case R.id.id_account_bind_tencent_zone:
            toggleAccount("tenqz", tenqzCheckBox);
            break;
        case R.id.id_account_bind_tencent_weibo:
            toggleAccount("tenqt", tenqtCheckBox);
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage_bind);
        accountManager = new PluginHost(this);
        flingLayout = (RelativeLayoutWithFlingDetector) findViewById(R.id.id_account_bind_layout);
        flingLayout.setOnFlingListener(this);
        sinaCheckBox = (CheckBox) findViewById(R.id.id_account_bind_sina);
        tenqtCheckBox = (CheckBox) findViewById(R.id.id_account_bind_tencent_weibo);
        tenqzCheckBox = (CheckBox) findViewById(R.id.id_account_bind_tencent_zone);
        sinaCheckBox.setOnClickListener(this);
        tenqtCheckBox.setOnClickListener(this);
        tenqzCheckBox.setOnClickListener(this);
        refreshBindStates();
        StatisticUtil.b(StatisticRecordAction.page,
                "id=noid$ref=ys$type="
                        + StatisticPageType.set);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        refreshBindStates();
    }
}
