package com.solnevio.sdk.model.service;

import java.util.ArrayList;

/**
 * 热点列表
 */
public class HostData {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HostData" + (data == null ? "[]" : "[" + data.size() + "]");
    }

    public static class Data {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
