/*
 * Page with a fixed title and the inherited empty text area; it makes no requests.
 */
package com.telvilor.jztq.ui.activity.mine;

import com.telvilor.jztq.ui.base.PageActivity;

public class LoginActivity extends PageActivity {
    @Override
    public void initVar() {
        setTitle("登录");
    }
}
