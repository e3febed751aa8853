/*
 * Risk reply; ActivityPresenter.getRiskStatus stores the negation of data.risk in MyApp.isNoRisk.
 */
package com.telvilor.jztq.bean;

/**
 * 风控服务的回复：risk 为 true 时本设备有风险，不展示广告
 */
public class RiskBean extends BaseBean {
    private Risk data;

    public Risk getData() {
        return data;
    }

    public static class Risk {
        private boolean risk;

        public boolean isRisk() {
            return risk;
        }
    }
}
