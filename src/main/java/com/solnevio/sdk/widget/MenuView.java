/*
 * Shows one menu entry as a row holding a single text label inflated from a layout resource.
 * setMenu puts the entry's name on that label and attaches a click handler to the whole row. By
 * default the handler opens the entry's navigation URL through whichever app handles ACTION_VIEW.
 */
package com.solnevio.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevio.sdk.R;
import com.solnevio.sdk.model.FMenu;
import com.solnevio.sdk.utils.ResourceUtil;

public class MenuView extends LinearLayout {
    private Context mContext;
    private TextView textView;
    private FMenu fmenu;

    public FMenu getFmenu() {
        return fmenu;
    }

    public void setFmenu(FMenu fmenu) {
        this.fmenu = fmenu;
    }
    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // The layout is inflated with no parent and then added as this row's only child, so the
        // label lookup below works on the inflated tree.
        LinearLayout itemLayout = (LinearLayout) View.inflate(mContext, ResourceUtil.getLayoutId(context,"pj_layout_menu"), null);
        textView=(TextView)itemLayout.findViewById(R.id.jh_frag_tv);
        addView(itemLayout);
    }
    public void setMenu(final FMenu fmenu){
        OnClickListener listener=new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(fmenu.getNavUrl()));
                // NEW_TASK lets the view context start the activity even when that context is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };

        setMenu(fmenu,listener);
    }
    @SuppressLint("NewApi")
    public void setMenu(final FMenu fmenu, OnClickListener listener){
        this.fmenu=fmenu;
        // When the layout has no such label, the menu is still stored but no text or click handler
        // is set.
        if(textView!=null){
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setText(fmenu.getNavName());
            setOnClickListener(listener);
        }
    }
}
