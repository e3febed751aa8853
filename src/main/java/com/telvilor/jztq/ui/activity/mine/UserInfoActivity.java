/*
 * Profile screen that shows the app's version name, read through VersionUtils and prefixed with "v
 * ". initAction writes into the view that initView binds, so it depends on initView running first.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.widget.TextView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.VersionUtils;

public class UserInfoActivity extends BaseActivity {

    private TextView version;

    @Override
    public int setLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initVar() {
        setTitle("个人资料");
    }

    @Override
    public void initView() {
        version = findViewById(R.id.version);
    }

    @Override
    public void initAction() {
        // Example: a version name of 2.1 shows as "v 2.1".
        version.setText("v " + VersionUtils.getVersionName(this));
    }

    @Override
    public void initAttr() {

    }

    @Override
    public void reloadData() {

    }
}
