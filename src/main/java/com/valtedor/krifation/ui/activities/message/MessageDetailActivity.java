/*
 * Shows one notification message fetched by id. start packs the id into the intent and readIntent
 * takes it back out. When the id is non-empty, initEvents posts event 27, sends a request marking
 * the message read, and sends a second request that loads its title, time and content into the
 * scroll view. The two requests run side by side: the read request uses showLoading and
 * hideLoading, the detail request uses the inline LoadingView, and each clears only its own
 * indicator when it finishes.
 */
package com.valtedor.krifation.ui.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.Message;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.loadingview.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageDetailActivity extends BaseActivity {

    private String messageId;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_message_title)
    TextView mMessageTitleTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.sv_message)
    ScrollView mMessageSv;
    @Bind(R.id.loading)
    LoadingView mLoadingView;
    @Bind(R.id.tv_content)
    TextView mContentTv;

    /**
     * The extra key must match the one read in readIntent. A null or empty id leads to no network
     * calls at all.
     */
    public static void start(Context context, String messageId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("intent_message_id", messageId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            messageId = getIntent().getStringExtra("intent_message_id");
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        // The back text view is made invisible, while clicks on layout_back still reach click.
        mTitleTv.setText("通知消息");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents(Bundle bundle) {
        super.initEvents(bundle);
        EventBus.getDefault().register(this);
        // The id guard keeps requests from going out with nothing to look up. Event 27 is posted
        // before either request starts, so it goes out even if both fail.
        if (!StringUtils.getInstance().isNullOrEmpty(messageId)) {
            EventBus.getDefault().post(new ApplicationEvent(27));
            markAsRead();
            loadMessageDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
    }

    /**
     * A null message leaves the scroll view as the layout set it. Otherwise the view is shown and
     * each text goes through StringUtils.setText.
     */
    private void showMessage(Message messageDetails){
        if (messageDetails != null) {
            mMessageSv.setVisibility(View.VISIBLE);
            StringUtils.getInstance().setText(messageDetails.title, mMessageTitleTv);
            StringUtils.getInstance().setText(messageDetails.createTime,
                    mTimeTv);
            StringUtils.getInstance().setText(messageDetails.content,
                    mContentTv);
        }
    }


    /**
     * 设置消息已读
     */
    private void markAsRead(){
        // Success and error are both ignored here. Only onFinished acts, hiding the loading shown
        // before the call.
        showLoading("");
        OkHttpClientManager.getInstance().updateMessageState(messageId,
                new WtNetWorkListener<Message>() {
                    @Override
                    public void onError(String errorCode, String msg) {
                    }

                    @Override
                    public void onSucess(RemoteReturnData<Message> result) {
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }
                });
    }

    private void loadMessageDetail(){
        mLoadingView.startLoading();
        // Errors are shown as a toast with the server's code and text. The scroll view is filled
        // only when a non-null message arrives.
        OkHttpClientManager.getInstance().getMessageDetail(messageId, new WtNetWorkListener<Message>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode, msg);
            }

            @Override
            public void onSucess(RemoteReturnData<Message> result) {
                if (result != null && result.data != null) {
                    showMessage(result.data);
                }
            }

            @Override
            public void onFinished() {
                // Stops the inline loader and removes it from the layout.
                mLoadingView.stopLoading();
                mLoadingView.setVisibility(View.GONE);
            }
        });

    }
}
