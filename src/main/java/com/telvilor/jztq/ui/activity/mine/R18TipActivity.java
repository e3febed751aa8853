/*
 * Confirmation screen that turns the stored "yaung_mode" flag on or off once the user has ticked
 * the agreement box. initAttr labels the button by the current flag, and a tap on the box toggles
 * isSelect and its image. A tap on the button then flips the flag in SpUtils, shows a toast and
 * closes the screen; without the tick it only shows a reminder toast.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;

public class R18TipActivity extends BaseActivity {
    private TextView button, agreement;
    private ImageView select;
    /**
     * Whether the agreement box is ticked; starts false each time the screen opens.
     */
    private boolean isSelect;

    @Override
    public int setLayout() {
        return R.layout.activity_r18_tip;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        button = findViewById(R.id.button);
        select = findViewById(R.id.select);
        agreement = findViewById(R.id.agreement);
    }

    @Override
    public void initAttr() {
        // The button offers to cancel the mode when the flag is on and shows a next-step label
        // when it is off; false is the default when nothing is stored.
        if (SpUtils.getBoolean(this, "yaung_mode", false)) {
            button.setText("取消青少年守护模式");
        } else {
            button.setText("下一步");
        }
    }

    @Override
    public void initAction() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    // finish only schedules the close, so the preference write and toast below
                    // still run.
                    finish();
                    if (SpUtils.getBoolean(R18TipActivity.this, "yaung_mode", false)) {
                        ToastUtil.showMessage("已关闭青少年守护模式");
                        SpUtils.putBoolean(R18TipActivity.this, "yaung_mode", false);
                    } else {
                        ToastUtil.showMessage("已开启青少年守护模式");
                        SpUtils.putBoolean(R18TipActivity.this, "yaung_mode", true);
                    }
                } else {
                    ToastUtil.showMessage("请先阅读并同意保护声明");
                }
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelect) {
                    select.setImageResource(R.drawable.r18_agreement_true);
                } else {
                    select.setImageResource(R.drawable.r18_agreement_false);
                }
                // Flipped after the image is set, so the image branch reads the old state.
                isSelect = !isSelect;
            }
        });

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page in WebActivity, passing the code extra along with the URL.
                startActivity(new Intent(R18TipActivity.this, WebActivity.class).putExtra("code", "1").putExtra("url", "https://policy.example/children-privacy-policy.html"));
            }
        });
    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }
}
