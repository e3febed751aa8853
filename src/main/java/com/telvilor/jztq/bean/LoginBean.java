/*
 * Login reply; ActivityPresenter.loginUser saves data.token under the preference key "TOKEN"
 * before telling the page.
 */
package com.telvilor.jztq.bean;

/**
 * 登录回复：token 之后作为 satoken 请求头发送
 */
public class LoginBean extends BaseBean {
    private Login data;

    public Login getData() {
        return data;
    }

    public static class Login {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
