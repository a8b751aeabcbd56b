/*
 * Account screen whose content is an IfengUserAccountLayout built from device details passed as
 * the intent extras "x", "y", "si" and "mac". Back handling branches on the "UserCenter" extra. On
 * the user-center path it may open UserHomePageActivity and slides out; otherwise it reports
 * result code 101 and finishes.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserDeviceInfo;
import com.tortemex.news2.widget.IfengUserAccountLayout;

import unnamed.UserAccountPrefs;

public class UserAccountManagerAcivity extends FunctionActivity {

    private UserDeviceInfo userDevInfo; // 用户的设备信息
    private IfengUserAccountLayout mLayout; // 账户界面的主体view
    /**
     * Public, so code outside this class can set it; when true, going back on the user-center path
     * opens UserHomePageActivity first.
     */
    public boolean startHomePage = false; // 是否启动个人中心界面，默认为否

    @Override
    public void onBackPressed() {
        // 登陆路径
        boolean fromUserCenter = getIntent().getBooleanExtra(
                "UserCenter", true);
        // The extra defaults to true, so an intent without it takes this branch.
        if (fromUserCenter) {
            if (startHomePage) {
                startActivity(new Intent(this, UserHomePageActivity.class));
            }
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            // The returned instance is unused; the check goes through the static isLoggedIn.
            UserAccountPrefs.getSharedInstance();
            if (UserAccountPrefs.isLoggedIn()) {
                Toast.makeText(UserAccountManagerAcivity.this, "登录成功", Toast.LENGTH_SHORT)
                        .show();
            }
            // The toast shows only when logged in, but result code 101 is set either way, and this
            // path finishes without the slide animation.
            setResult(101);
            UserAccountManagerAcivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDevInfo = new UserDeviceInfo();
        Intent intent = getIntent();
        // A missing extra yields null, and that null is stored as is.
        userDevInfo.setX(intent.getStringExtra("x"));
        userDevInfo.setY(intent.getStringExtra("y"));
        userDevInfo.setSi(intent.getStringExtra("si"));
        userDevInfo.setMacAddress(intent.getStringExtra("mac"));
        mLayout = new IfengUserAccountLayout(this, userDevInfo);
        setContentView(mLayout);
    }

    @Override
    protected void onDestroy() {
        // Drop-downs are dismissed before super.onDestroy runs.
        mLayout.dismissAllDropDowns();
        super.onDestroy();
    }

    public final void closeActivity() {
        this.finish();
    }

}
