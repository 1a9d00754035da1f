/*
 * Lets the user change their nickname. start passes the current name as the "intent_nickname"
 * extra, readIntent stores it, and initListeners pre-fills the input. Tapping finish trims the
 * input and rejects it if empty; otherwise it sends updateUserInfo. On success it posts
 * ApplicationEvent id 0 with the server's nickname and closes. The activity registers on EventBus
 * in initEvents and unregisters in onDestroy.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改昵称
 */

public class ChangeNicknameActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.et_nickname)
    EditText mNicknameEt;
    /**
     * This holds the nickname passed in at launch, which is null when the extra is absent.
     */
    private String nickname;
    /**
     * The extra key must match the one readIntent reads, or the field stays null.
     */
    public static void start(Context context,String nickname){
        Intent intent = new Intent(context, ChangeNicknameActivity.class);
        intent.putExtra("intent_nickname",nickname);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nickname;
    }
    @Override
    protected void readIntent() {
        super.readIntent();
        if(getIntent()!=null){
            nickname = getIntent().getStringExtra("intent_nickname");
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("修改昵称");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Pre-filling is skipped for a null or empty name. setSelection(len) puts the cursor after
        // the last character, for example position 3 for "Leo".
        if(!StringUtils.getInstance().isNullOrEmpty(nickname)){
            int len = nickname.length();
            mNicknameEt.setText(nickname);
            mNicknameEt.setSelection(len);
        }
    }

    @OnClick({R.id.layout_back,R.id.layout_finish})
    public void click(View view){
        switch (view.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_finish:
                submitNickname();
                break;
        }
    }

    private void submitNickname(){
        // This local variable shadows the field. Trimming makes an input of only spaces count as
        // empty and get the prompt.
        String nickname = mNicknameEt.getText().toString().trim();
        if(StringUtils.getInstance().isNullOrEmpty(nickname)){
            PromptUtils.getInstance().showShortPromptToast(this,"请输入新昵称");
        }else{
            showLoading("");
            OkHttpClientManager.getInstance().updateUserInfo(nickname, -1, "", "", new WtNetWorkListener<User>() {
                @Override
                public void onError(String code, String error) {
                    showToast(code,error);
                }

                @Override
                public void onSucess(RemoteReturnData<User> data) {
                    // When the reply has no user, nothing is posted and the screen stays open. The
                    // posted name is the server's nickName, not the text that was typed.
                    if(data!=null && data.data!=null){
                        EventBus.getDefault().post(new ApplicationEvent<>(0,data.data.nickName));
                        finish();
                    }
                }

                @Override
                public void onFinished() {
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent) {
    }
}
