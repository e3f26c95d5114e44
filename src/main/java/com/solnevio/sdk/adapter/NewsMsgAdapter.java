/*
 * Adapts a list of NewsMsgData to a list view, showing each item's msgContent in one text view
 * that is looked up by resource name. The adapter holds the caller's list by reference, so changes
 * made to that list show up once the view is told the data changed.
 */
package com.solnevio.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnevio.sdk.model.NewsMsgData;
import com.solnevio.sdk.utils.ResourceUtil;

import java.util.ArrayList;

/**
 * <h3>热点列表</h3>
 */
public class NewsMsgAdapter extends BaseAdapter {

    private final ArrayList<NewsMsgData> list;
    private final Context context;

    public NewsMsgAdapter(ArrayList<NewsMsgData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewsMsgData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh rows are inflated, and recycled rows are reused. The text is set on every
        // call, so a reused row never keeps an old message.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtil.getLayoutId(context, "pj_layout_msg_item"), null);
        }
        TextView content = (TextView) convertView.findViewById(ResourceUtil.getId(context, "msg_content_tv"));
        content.setText(list.get(position).getMsgContent());
        return convertView;
    }
}
