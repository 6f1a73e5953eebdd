/*
 * Holds the express detail response that LogisticsAty parses with fastjson: an alert-button flag,
 * the courier header in ExpressInfo, the tracking result in LastResult, and the order log.
 * LastResult carries the TrackRecord list that LogisticRecordAdapter draws. LogisticsAty also
 * builds extra TrackRecord rows by hand from the OrderLogEntry items. TrackRecord is the only
 * static nested class, so it alone can be created without an enclosing instance.
 */
package com.valnotia.efun.activity.personal.indent;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
public class LogistisRecordInfo implements Serializable {

    /**
     * 1 makes LogisticsAty show its bottom bar; any other value, including the default 0, hides
     * it.
     */
    private int showAlertExpressButton; // 是否显示提醒发货按钮
    /**
     * Read unguarded by bindData for name, number and status, so a response without it cannot be
     * displayed.
     */
    private ExpressInfo expressNameAndStatus;   // 物流快递公司信息
    /**
     * May be absent; bindData then starts the timeline from an empty list.
     */
    private LastResult lastResult;  // 物流详情
    /**
     * Each entry becomes a TrackRecord with isBigPoint 2, appended after the tracking records.
     */
    private List<OrderLogEntry> orderLog;

    public void setIsShowAlertExpressButton(int showAlertExpressButton) {
        this.showAlertExpressButton = showAlertExpressButton;
    }

    public int getIsShowAlertExpressButton() {
        return showAlertExpressButton;
    }

    public void setLastResult(LastResult lastResult) {
        this.lastResult = lastResult;
    }

    public LastResult getLastResult() {
        return lastResult;
    }

    public void setExpressNameAndStatus(ExpressInfo expressNameAndStatus) {
        this.expressNameAndStatus = expressNameAndStatus;
    }

    public ExpressInfo getExpressNameAndStatus() {
        return expressNameAndStatus;
    }

    public List<OrderLogEntry> getOrderLog() {
        return orderLog;
    }

    public void setOrderLog(List<OrderLogEntry> orderLog) {
        this.orderLog = orderLog;
    }

    /**
     * Non-static, so each instance belongs to an enclosing LogistisRecordInfo.
     */
    public class ExpressInfo implements Serializable {
        private String name;
        private String status;
        private String nu;

        /**
         * The tracking number, shown in the header and copied to the clipboard.
         */
        public String getNu() {
            return nu;
        }

        /**
         * Unlike the other setters, this returns the instance so calls can be chained.
         */
        public ExpressInfo setNu(String nu) {
            this.nu = nu;
            return this;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Of its fields, only data is read in LogisticsAty, as the base list of the timeline.
     */
    public class LastResult implements Serializable {

        private String com; // 物流快递公司
        private String nu;  // 物流单号
        private String status;
        private String state;
        private String message;
        /**
         * bindData appends order-log rows into this list when it is non-null, so after binding it
         * holds more than the server sent.
         */
        private List<TrackRecord> data;
        private String condition;
        private String ischeck;

        public void setCom(String com) {
            this.com = com;
        }

        public String getCom() {
            return com;
        }

        public void setIscheck(String ischeck) {
            this.ischeck = ischeck;
        }

        public String getIscheck() {
            return ischeck;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getCondition() {
            return condition;
        }


        public void setData(List<TrackRecord> data) {
            this.data = data;
        }

        public List<TrackRecord> getData() {
            return data;
        }


        public void setNu(String nu) {
            this.nu = nu;
        }

        public String getNu() {
            return nu;
        }


        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }


        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }


        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

    }

    /**
     * Static so LogisticsAty can create rows with new LogistisRecordInfo.TrackRecord() without an
     * outer instance.
     */
    public static class TrackRecord implements Serializable {

        /**
         * Passed to TimeUtils.getYMD and getHM to fill the date and time columns.
         */
        private String time;    // 日期时间
        private String ftime;
        /**
         * Shown as the row content; set to an empty string for order-log rows.
         */
        private String context; // 内容
        private String areaCode;
        private String areaName;
        /**
         * Shown as the headline only when isBigPoint is 1 or 2.
         */
        private String status;  // 状态
        /**
         * 1-大点 2-自己制造的物流信息 其他-小点
         */
        private int isBigPoint;

        /**
         * The default 0 falls into the adapter's small-dot branch, so records that lack this value
         * render without a headline.
         */
        public void setIsBigPoint(int isBigPoint) {
            this.isBigPoint = isBigPoint;
        }

        public int getIsBigPoint() {
            return isBigPoint;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }


        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getFtime() {
            return ftime;
        }


        public void setContext(String context) {
            this.context = context;
        }

        public String getContext() {
            return context;
        }


        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaCode() {
            return areaCode;
        }


        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaName() {
            return areaName;
        }


        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

    }

    /**
     * Non-static like ExpressInfo. opTime becomes a TrackRecord's time and opContent its status.
     */
    public class OrderLogEntry implements Serializable {
        private String opTime;

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public String getOpTime() {
            return opTime;
        }

        private String opContent;

        public void setOpContent(String opContent) {
            this.opContent = opContent;
        }

        public String getOpContent() {
            return opContent;
        }
    }
}
