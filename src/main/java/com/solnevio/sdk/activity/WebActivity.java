/*
 * Hosts web pages in one fragment container, either a single page from the intent's URL extra or
 * one page per menu entry, switched by radio buttons. onCreate only reads the intent. initData
 * needs findView to have set menuRadioGroup first, and onCheckedChanged and onKeyDown need
 * initData to have set fm. In menu mode each button's id is its menu's sort value, and that id is
 * also the index into webFragments. A back press goes to the first attached fragment's backNavi,
 * or finishes the activity when no fragment is attached.
 */
package com.solnevio.sdk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.activity.base.BaseActivity;
import com.solnevio.sdk.config.Route;
import com.solnevio.sdk.fragment.PJWebFragment;
import com.solnevio.sdk.model.FMenu;
import com.solnevio.sdk.utils.ResourceUtil;
import com.solnevio.sdk.widget.PJRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页容器activity类
 * 根据参数显示指定url
 * 或显示菜单中的各个webview
 */
public class WebActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        TabChangeListener {
    
    private String url;     // activity要加载的URL
    private int showTab;    // 默认选定第几个tab，针对第一种url为null时
    /**
     * One fragment per menu entry, in menu order; stays empty when a URL was given.
     */
    private ArrayList<PJWebFragment> webFragments;
    private FragmentManager fm;
    private RadioGroup menuRadioGroup;
    /**
     * Query parameters shared by every fragment; built once by Route.createUrlParams when the
     * intent supplied none.
     */
    private Bundle params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTab = getIntent().getIntExtra("pj_sdk_web_url.SHOW_TAB", 0);
        url = getIntent().getStringExtra("pj_sdk_web_url.URL");
        params = getIntent().getBundleExtra("pj_sdk_web_url.PARAMS");
        webFragments = new ArrayList<PJWebFragment>();
        setContentView( ResourceUtil.getLayoutId( this , "pj_layout_act_web"));
        // A restored instance finishes at once, so pages are only ever built from a fresh intent.
        if( null != savedInstanceState ){
            finish();
        }
    }

    @Override
    public void showTabs(boolean show, int game, int cards, int raider ,int solnevio) {
        // Only the visibility flag is used; the four counts are ignored.
        menuRadioGroup.setVisibility( show?View.VISIBLE:View.GONE );
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        // A given URL takes precedence: one fragment replaces the container and no tabs are built.
        if( null != url ){
            //显示指定url
            Bundle data = new Bundle();
            data.putString( "pj_sdk_web_url.URL" , url );
            if( null == params ){
                params = Route.createUrlParams(this);
            }
            data.putBundle( "pj_sdk_web_url.PARAMS" , params );
            PJWebFragment webFragment = PJWebFragment.newInstance(data);
            fm.beginTransaction().replace( ResourceUtil.getId(this,"pj_web_frag_container") , webFragment)
                    .commit();
            return;
        }
        //显示菜单中的各个webview
        List<FMenu> fMenus = PJApi.getfMenu();
        for (FMenu fmenu : fMenus) {
            Bundle data = new Bundle();
            String navUrl = fmenu.getNavUrl();
            data.putString( "pj_sdk_web_url.URL", navUrl );
            if( null == params ){
                params = Route.createUrlParams(this);
            }
            data.putBundle( "pj_sdk_web_url.PARAMS" , params );
            PJWebFragment webFragment = PJWebFragment.newInstance(data);
            webFragments.add(webFragment);
            PJRadioButton rb = new PJRadioButton(this, null);
            // The sort value becomes the button id that onCheckedChanged uses as a list index;
            // sorts 0, 1 and 2 select fragments 0, 1 and 2, while a sort of 5 with three menus
            // fails the lookup.
            rb.setId( fmenu.getSort() );
            rb.setFmenu(fmenu);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.gravity = Gravity.CENTER;
            menuRadioGroup.addView(rb, lp);
        }
        menuRadioGroup.setVisibility(View.VISIBLE);
        // RadioGroup.check ignores an id that is already checked, so clearing first makes the next
        // check a real change.
        menuRadioGroup.clearCheck();
        // Needs at least showTab + 1 menus, since getChildAt returns null past the last child.
        menuRadioGroup.check( menuRadioGroup.getChildAt( showTab ).getId() );
    }

    @Override
    protected void setListener() {
        menuRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void findView() {
        menuRadioGroup = (RadioGroup) findViewById(ResourceUtil.getId(this, "pj_web_tabs"));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // clearCheck reports NO_ID, which is skipped so no fragment lookup happens.
        if( RadioGroup.NO_ID != checkedId ){
            // Catches a failed lookup when a button id is not a valid index into webFragments.
            try{
                fm.beginTransaction().replace( ResourceUtil.getId(this,"pj_web_frag_container") ,
                        webFragments.get(checkedId)).commit();
            }catch ( Exception e ){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The cast assumes every attached fragment is a PJWebFragment.
            if( fm.getFragments().size() > 0 ){
                PJWebFragment fragment = (PJWebFragment) fm.getFragments().get(0);
                fragment.backNavi();
            }else{
                finish();
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
