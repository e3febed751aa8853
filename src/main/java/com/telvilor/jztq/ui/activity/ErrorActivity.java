/*
 * Message-only page with a fixed title and a fixed text; it makes no requests.
 */
package com.telvilor.jztq.ui.activity;

import com.telvilor.jztq.ui.base.PageActivity;

/**
 * 错误码 5005 时打开，其余页面都已结束
 */
public class ErrorActivity extends PageActivity {
    @Override
    public void initVar() {
        setTitle("提示");
    }

    @Override
    public void initAction() {
        content.setText("账号异常，请稍后再试");
    }
}
