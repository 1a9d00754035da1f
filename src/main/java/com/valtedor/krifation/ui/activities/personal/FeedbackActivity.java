/*
 * Collects feedback text, a phone number or email, and a name, checks them in that order, and
 * sends them to the server. The commit view, styled in initListeners, and the back area both route
 * to click. A reply that carries data shows a thank-you toast and closes the screen.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.Feedback;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_commit)
    UnderlineTextView mCommitTv;
    @Bind(R.id.et_content)
    EditText mContentEt;
    @Bind(R.id.et_phone)
    EditText mPhoneEt;
    @Bind(R.id.et_name)
    EditText mNameEt;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("意见反馈");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Styles the commit view. It must run after binding, because mCommitTv is used directly.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mCommitTv.applyPaintStyle();

    }

    @OnClick({R.id.layout_back, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_commit:
                submitFeedback();
                break;
        }
    }

    /**
     * Stops at the first failed check, shows a prompt toast and sends nothing. The checks run in
     * order: content empty, contact empty, contact neither phone nor email, then name empty. For
     * example, empty content with a valid phone reports only the content. Input is taken as typed,
     * with no trimming here.
     */
    private void submitFeedback() {
        String content = mContentEt.getText().toString();
        if (StringUtils.getInstance().isNullOrEmpty(content)) {
            PromptUtils.getInstance().showShortPromptToast(this, "请填写您的意见和建议");
            return;
        }

        // One field accepts either form. The value passes if isPhoneNumber or isEmail accepts it,
        // and is rejected only when both fail.
        String phone = mPhoneEt.getText().toString();
        if (StringUtils.getInstance().isNullOrEmpty(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, "请填写您手机号或邮箱");
            return;
        }

        //验证联系方式
        if (!ExtendUtils.getInstance().isPhoneNumber(phone) && !ExtendUtils.getInstance().isEmail(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, "请填写正确的手机号或邮箱");
            return;
        }

        String name = mNameEt.getText().toString();
        if (StringUtils.getInstance().isNullOrEmpty(name)) {
            PromptUtils.getInstance().showShortPromptToast(this, "请填写您的姓名");
            return;
        }

        // The loading indicator covers the request. feedback takes phone, content, name in that
        // order, which differs from the order the fields were read.
        showLoading("");
        OkHttpClientManager.getInstance().feedback(phone, content, name, new WtNetWorkListener<Feedback>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorCode, errorMessage);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            // The screen closes only when the reply carries data. A reply with null data leaves
            // the form filled in and shows no message.
            @Override
            public void onSucess(RemoteReturnData<Feedback> data) {
                if (data != null && data.data != null) {
                    PromptUtils.getInstance().showShortPromptToast(FeedbackActivity.this, "感谢您对我们的支持，我们会做得更好");
                    finish();
                }
            }
        });
    }
}
