/*
 * About screen that shows a fixed title and the app's current version name, and opens a terms page
 * in ProtocolH5Activity according to the stored user type. initListeners fills in the version text
 * from ExtendUtils, after a fixed label. A protocol tap reads the user type from SessionHelper at
 * the moment of the tap, not once when the screen opens.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.utils.SessionHelper;

public class AboutusActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_version)
    TextView mVersionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        mTitleTv.setText("关于我们");
        // INVISIBLE rather than GONE keeps the back label's space in the layout while hiding it.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState){
        super.initListeners(savedInstanceState);

        String versionName= ExtendUtils.getInstance().getCurrentVersionName(this);
        mVersionTv.setText("版本："+versionName);
    }

    @OnClick({R.id.layout_back,R.id.tv_protocol})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_protocol:
                // user type 3 opens the buyer terms, 2 the designer terms
                int utype= SessionHelper.getUserType(this);
                if(utype==3){
                    ProtocolH5Activity.start(this, "params_buyer_server_1");
                }else if(utype==2){
                    ProtocolH5Activity.start(this, "params_designer_server_2");
                }
                break;
        }
    }

}
