/*
 * Maps the sign-days reply, whose data object holds two ints, signTimes and todaySign. Both stay 0
 * when the reply omits them, because unset int fields keep Java's default.
 */
package com.solnevio.sdk.model.service;

/**
 * 连续签到天数；todaySign为0表示今天已签到
 */
public class SignDaysData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int signTimes;
        private int todaySign;

        public int getSignTimes() {
            return signTimes;
        }

        public void setSignTimes(int signTimes) {
            this.signTimes = signTimes;
        }

        public int getTodaySign() {
            return todaySign;
        }

        public void setTodaySign(int todaySign) {
            this.todaySign = todaySign;
        }
    }
}
