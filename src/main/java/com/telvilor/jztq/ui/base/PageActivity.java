/*
 * Base for simple pages on activity_page: it finds the content text view and leaves the other
 * BaseActivity steps empty, so subclasses override only initVar and, where needed, initAction.
 */
package com.telvilor.jztq.ui.base;

import android.widget.TextView;

import com.telvilor.jztq.R;

/**
 * 只有标题栏和一段文字的页面：子类在 initVar 设标题，需要时把调用方传来的内容写进 content
 */
public abstract class PageActivity extends BaseActivity {
    protected TextView content;

    @Override
    public int setLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView() {
        content = findViewById(R.id.content);
    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog each time the page comes to the front.
        DialogDismiss();
    }
}
