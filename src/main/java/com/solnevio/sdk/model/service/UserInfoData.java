/*
 * Maps the profile reply: data holds niceName, pjPoint, pjSilver, avatar and vipLevel. Every field
 * stays at its default when the reply omits it: null for the strings and 0 for vipLevel.
 */
package com.solnevio.sdk.model.service;

/**
 * 用户中心的账号概况
 */
public class UserInfoData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String niceName;
        /**
         * pjPoint and pjSilver are kept as strings exactly as sent, so any numeric handling is
         * left to the code that reads them.
         */
        private String pjPoint;
        private String pjSilver;
        private String avatar;
        /**
         * An int, so a reply without it reads as level 0, not null.
         */
        private int vipLevel;

        public String getNiceName() {
            return niceName;
        }

        public void setNiceName(String niceName) {
            this.niceName = niceName;
        }

        public String getPjPoint() {
            return pjPoint;
        }

        public void setPjPoint(String pjPoint) {
            this.pjPoint = pjPoint;
        }

        public String getPjSilver() {
            return pjSilver;
        }

        public void setPjSilver(String pjSilver) {
            this.pjSilver = pjSilver;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}
