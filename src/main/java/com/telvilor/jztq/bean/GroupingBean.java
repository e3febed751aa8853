/*
 * Ad-grouping reply as Gson fills it; getData().getGrouping() maps each ad source name to its
 * switch value, kept as text.
 */
package com.telvilor.jztq.bean;

import java.util.Map;

/**
 * 广告分组：grouping 为广告源名到开关的对象
 */
public class GroupingBean extends BaseBean {
    private Grouping data;

    public Grouping getData() {
        return data;
    }

    public static class Grouping {
        private Map<String, String> grouping;

        public Map<String, String> getGrouping() {
            return grouping;
        }
    }
}
