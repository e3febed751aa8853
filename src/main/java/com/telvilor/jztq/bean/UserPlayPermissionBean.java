/*
 * Play-permission reply, handed unchanged to NetFragment.determineWhetherTheVideoCanBePlayed.
 */
package com.telvilor.jztq.bean;

/**
 * 视频能否播放：bool 为 true 时可播放（会员或免费次数未用完），played/max 为已用和可用的免费次数
 */
public class UserPlayPermissionBean extends BaseBean {
    private PlayPermission data;

    public PlayPermission getData() {
        return data;
    }

    /**
     * played and max are counts of free plays, so max minus played gives those left, e.g. 2 of 5
     * used leaves 3.
     */
    public static class PlayPermission {
        private boolean bool;
        private int played;
        private int max;

        public boolean isBool() {
            return bool;
        }

        public int getPlayed() {
            return played;
        }

        public int getMax() {
            return max;
        }
    }
}
