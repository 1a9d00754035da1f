/*
 * Displays a protocol page in a WebviewLayout, chosen by a pid string. Callers launch the activity
 * with start, which puts the pid in the intent extra intent_pid. readIntent copies that extra into
 * pid and sets the matching title, and initEvents builds the page address from pid and loads it.
 * If initEvents ran before readIntent, the page would use the pid set in the constructor.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.HttpConstant;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.WebviewLayout;

public class ProtocolH5Activity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.layout_webv)
    WebviewLayout mWebviewLayout;

    private String pid;

    public static void start(Context context,String pid){
        Intent intent=new Intent(context,ProtocolH5Activity.class);
        intent.putExtra("intent_pid",pid);
        context.startActivity(intent);
    }

    /**
     * Default pid. Any non-null intent replaces it in readIntent, even one that lacks the extra.
     */
    public ProtocolH5Activity(){
        pid= "params_agreement_1";
    }

    /**
     * Each known pid gets its own title; an unknown or null pid leaves the title as the layout set
     * it.
     */
    private void updateTitle(){
        if("params_agreement_1".equals(pid)){
            mTitleTv.setText("星辰买手协议");
        }else if("params_article_1".equals(pid)){
            mTitleTv.setText("星辰设计师协议");
        }else if("params_moneypro_1".equals(pid)){
            mTitleTv.setText(R.string.recharge_agreement);
        }else if("params_buyer_server_1".equals(pid)){
            mTitleTv.setText("服务条款（买手协议）");
        }else if("params_designer_server_2".equals(pid)){
            mTitleTv.setText("服务条款（设计师协议）");
        }
    }

    private void loadWebPage(){
        // A null pid is concatenated into the query as the text "null".
        String url= HttpConstant.serverUrl("https://api.shop.example/website-api/app/protocol/explain?pid="+pid);
        mWebviewLayout.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol_h5;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if(getIntent()!=null){
            // getStringExtra returns null when the extra is missing, so a launch that did not go
            // through start leaves pid null.
            pid=getIntent().getStringExtra("intent_pid");
            updateTitle();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState){
        super.initListeners(savedInstanceState);

    }

    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState){
        super.initEvents(savedInstanceState);

        loadWebPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
