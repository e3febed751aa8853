/*
 * One page of watch history as Gson fills it; data.list holds the entries, and each entry's fields
 * stay plain strings.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * 观看历史的一页
 */
public class HistoryListBean extends BaseBean {
    private HistoryPage data;

    public HistoryPage getData() {
        return data;
    }

    public static class HistoryPage {
        /**
         * Gson leaves this null when the reply lacks the field, so check it before handing it to
         * MineHistoryAdapter.setList.
         */
        private List<HistoryBean> list;

        public List<HistoryBean> getList() {
            return list;
        }
    }

    /**
     * One history entry; MineHistoryAdapter shows only sourceTitle, and sourceIndex stays text and
     * is never parsed as a number.
     */
    public static class HistoryBean {
        private String sourceUrl;
        private String sourceTitle;
        private String sourceId;
        private String sourceIndex;

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getSourceTitle() {
            return sourceTitle;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceIndex() {
            return sourceIndex;
        }
    }
}
