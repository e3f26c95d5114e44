/*
 * One news item for NewsMsgAdapter: msgContent is the text shown in a row, and msgUrl is carried
 * along with it.
 */
package com.solnevio.sdk.model;

public class NewsMsgData {
    private String msgContent;
    private String msgUrl;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }
}
