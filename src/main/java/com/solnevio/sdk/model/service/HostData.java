/*
 * Maps a reply whose data field is a list of hotspots. Data extends Hotspot, so each item gets
 * title and url without new fields.
 */
package com.solnevio.sdk.model.service;

import com.solnevio.sdk.model.Hotspot;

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

    /**
     * 热点，字段同Hotspot
     */
    public static class Data extends Hotspot {
    }
}
