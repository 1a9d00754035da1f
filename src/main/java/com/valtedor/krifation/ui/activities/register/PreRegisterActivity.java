/*
 * Lets a new user choose between the buyer and designer roles before registering, then passes the
 * choice on as a numeric type: 3 for buyer and 2 for designer. The screen can be opened plainly or
 * through startWithUserInfo with account details from another sign-in, which readIntent copies
 * into fields when the register type is 1. click toggles buyerSelected and restyles both role
 * tiles. The next button leads to BindPhoneActivity for register type 1 and to RegisterActivity
 * otherwise. The activity listens on the default EventBus from initEvents until onDestroy and
 * closes itself on application events 5 and 6.
 */
package com.valtedor.krifation.ui.activities.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreRegisterActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.layout_buyer)
    LinearLayout mBuyerLayout;
    @Bind(R.id.tv_buyer_chinese)
    TextView mBuyerChineseTv;
    @Bind(R.id.tv_buyer_english)
    TextView mBuyerEnglishTv;
    @Bind(R.id.layout_designer)
    LinearLayout mDesignerLayout;
    @Bind(R.id.tv_designer_chinese)
    TextView mDesignerChineseTv;
    @Bind(R.id.tv_designer_english)
    TextView mDesignerEnglishTv;

    /**
     * Read from the "intent_register_type" extra with 0 as the default. Only the value 1 makes
     * readIntent load the user fields below and makes next go to phone binding.
     */
    private int registerType = 0; //注册类型, 0 普通注册,  1 其他授权或登陆等形式获取openId等
    /**
     * This field and the four below are filled only when registerType is 1, and they are passed
     * unchanged to BindPhoneActivity.
     */
    private int userType; //登陆类型
    private String openId;
    private User user;
    private String headImg; //头像
    private String nickName; //昵称

    /**
     * true means the buyer role is chosen. refreshRoleViews is private and runs only after a
     * change, so the first look of the tiles comes from the layout.
     */
    private boolean buyerSelected = true;

    /**
     * Sets only the register type. Passing 1 here leaves openId, user and the other detail fields
     * null, because no extras are set for them.
     */
    public static void start(Context context, int registerType){
        Intent intent = new Intent(context, PreRegisterActivity.class);
        intent.putExtra("intent_register_type", registerType);
        context.startActivity(intent);
    }

    /**
     * Always uses register type 1, whatever type is passed, so readIntent loads every extra
     * written here.
     */
    public static void startWithUserInfo(Context context, int type, String openId,
                                         User user, String headImg, String nickName){
        Intent intent = new Intent(context, PreRegisterActivity.class);
        intent.putExtra("intent_register_type", 1); //用户信息登陆
        intent.putExtra("intent_open_id", openId);
        intent.putExtra("intent_type", type); //登陆类型
        intent.putExtra("intent_user", user); //用户基本信息
        intent.putExtra("intent_head_img", headImg); //头像
        intent.putExtra("intent_nick_name", nickName); //昵称
        context.startActivity(intent);
    }

    /**
     * The chosen tile gets the solid black background and white text, and the other tile gets the
     * black-outlined transparent background and black text. For example, with buyerSelected false
     * the designer tile is filled and both of its labels turn white.
     */
    private void refreshRoleViews(){
        int bgId1 = R.drawable.bg_rect_black;
        int bgId2 = R.drawable.bg_rect_transparent_stroke_black_1;
        mBuyerLayout.setBackgroundResource(buyerSelected ? bgId1 : bgId2);
        mDesignerLayout.setBackgroundResource(buyerSelected ? bgId2 : bgId1);

        mBuyerChineseTv.setTextColor(buyerSelected ? getResources().getColor(R.color.white) :
                getResources().getColor(R.color.black));
        mBuyerEnglishTv.setTextColor(buyerSelected ? getResources().getColor(R.color.white) :
                getResources().getColor(R.color.black));

        mDesignerChineseTv.setTextColor(!buyerSelected ? getResources().getColor(R.color.white) :
                getResources().getColor(R.color.black));
        mDesignerEnglishTv.setTextColor(!buyerSelected ? getResources().getColor(R.color.white) :
                getResources().getColor(R.color.black));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_register;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Without an intent, every field keeps its default, so the screen behaves as a plain
        // registration.
        if(getIntent() != null){
            registerType = getIntent().getIntExtra("intent_register_type", 0);
            if(registerType == 1){
                userType = getIntent().getIntExtra("intent_type", 0);
                openId = getIntent().getStringExtra("intent_open_id");
                user = (User) getIntent().getSerializableExtra("intent_user");
                headImg = getIntent().getStringExtra("intent_head_img");
                nickName = getIntent().getStringExtra("intent_nick_name");
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.register);
    }

    @OnClick({R.id.layout_back, R.id.layout_buyer, R.id.layout_designer, R.id.layout_next})
    public void click(View v){
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_buyer:
                // Tapping the role that is already chosen does nothing, so restyling happens only
                // on a real change.
                if(!buyerSelected){
                    buyerSelected = true;
                    refreshRoleViews();
                }
                break;
            case R.id.layout_designer:
                if(buyerSelected){
                    buyerSelected = false;
                    refreshRoleViews();
                }
                break;
            case R.id.layout_next:
                if(registerType == 1){
                    // Buyer maps to user type 3 and designer to 2, the same values
                    // RegisterActivity uses to choose its agreement.
                    BindPhoneActivity.start(this, userType, openId, user, headImg, nickName, buyerSelected ? 3:2);
                }else{
                    if(buyerSelected)
                        RegisterActivity.start(this, 3);
                    else
                        RegisterActivity.start(this, 2);
                }
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Must be matched by the unregister in onDestroy, and onEvent supplies the @Subscribe
        // method that EventBus requires.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if(event != null){
            switch (event.getEventId()) {
                case 5:
                case 6:
                    finish();
                    break;
            }
        }
    }
}
