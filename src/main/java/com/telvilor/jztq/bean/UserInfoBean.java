/*
 * Basic user info; both presenters store it in MyApp.userInfoBean before calling back, so the
 * latest reply replaces the earlier one.
 */
package com.telvilor.jztq.bean;

/**
 * 用户基础信息
 */
public class UserInfoBean extends BaseBean {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String nickname;
        private String id;
        private boolean vip;
        /** 会员到期时间，格式见 TimeUtils.getDate */
        private String vipTime;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }

        public boolean isVip() {
            return vip;
        }

        /**
         * Kept as text; TimeUtils.getDate turns it into milliseconds and yields 0 when the text
         * does not parse.
         */
        public String getVipTime() {
            return vipTime;
        }

        public String getPhone() {
            return phone;
        }
    }
}
