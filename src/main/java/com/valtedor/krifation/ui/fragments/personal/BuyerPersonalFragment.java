/*
 * Shows the buyer's profile summary (avatar, nickname and real-name verification status) and
 * routes taps on the page's entries to other screens. Each onResume fetches the user from the
 * server, and bindUser fills the views from the result. Between fetches, EventBus events with id 0
 * or 3 update just the name or the avatar. loadData registers the fragment with the default
 * EventBus and onDestroy unregisters it, so events reach it only between those calls.
 */
package com.valtedor.krifation.ui.fragments.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.main.BuyerMainActivity;
import com.valtedor.krifation.ui.activities.order.BuyerOrderListActivity;
import com.valtedor.krifation.ui.activities.personal.BuyerAddressListActivity;
import com.valtedor.krifation.ui.activities.personal.BuyerVerifyActivity;
import com.valtedor.krifation.ui.activities.personal.FeedbackActivity;
import com.valtedor.krifation.ui.activities.personal.ProfileActivity;
import com.valtedor.krifation.ui.activities.setting.SettingActivity;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerPersonalFragment extends BaseFragment {

    @Bind(R.id.sdv_avatar)
    SimpleDraweeView mAvatarSdv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_verify_status)
    TextView mVerifyStatusTv;
    @Bind(R.id.iv_verify_status)
    ImageView mVerifyStatusIv;

    /**
     * Set by bindUser: true only when realnameStatus is 2, false for any other status.
     */
    private boolean isVerified;

    /**
     * data must be non-null; loadPersonalInfo only calls this after checking result.data.
     */
    private void bindUser(User data) {
        ImageUtils.getInstance().setImageURL(data.headImg, mAvatarSdv);
        StringUtils.getInstance().setText(data.nickName, mNameTv);
        mVerifyStatusTv.setText(SessionHelper.getAuthStatusText(data.realnameStatus));
        // Only status 2 shows the verified icon. Any other value shows the unverified icon, while
        // the text comes from SessionHelper for every value.
        if (data.realnameStatus == 2) {
            mVerifyStatusIv.setImageResource(R.mipmap.ic_verify);
            isVerified = true;
        } else {
            mVerifyStatusIv.setImageResource(R.mipmap.ic_unverify);
            isVerified = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_personal;
    }

    @OnClick({R.id.iv_edit, R.id.iv_setting, R.id.layout_feedback, R.id.layout_address, R.id.layout_order, R.id.layout_wallet, R.id.ll_verify_status})
    public void click(View v) {
        // Each case matches an id bound by the ViewBinder. The order entry opens the order list
        // with 0. The wallet entry asks the host to hide its bottom layout, which throws
        // ClassCastException unless the host is a BuyerMainActivity.
        switch (v.getId()) {
            case R.id.iv_edit:  // 修改
                SessionHelper.openActivity(context, ProfileActivity.class);
                break;
            case R.id.iv_setting: // 设置
                SessionHelper.openActivity(context, SettingActivity.class);
                break;
            case R.id.layout_feedback:
                SessionHelper.openActivity(context, FeedbackActivity.class);
                break;
            case R.id.layout_address:
                SessionHelper.openActivity(context, BuyerAddressListActivity.class);
                break;
            case R.id.layout_order:
                BuyerOrderListActivity.start(context, 0);
                break;
            case R.id.layout_wallet:
                ((BuyerMainActivity) getActivity()).hideBottomLayout();
                break;
            case R.id.ll_verify_status:
                SessionHelper.openActivity(getActivity(), BuyerVerifyActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Registration happens here rather than in onResume, so it pairs with the single
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Id 0 carries a new nickname and id 3 a new avatar URL, both in the event message. Other
        // ids and null events change nothing.
        if (event != null) {
            switch (event.getEventId()) {
                case 0:
                    String name = event.getEventMessage();
                    mNameTv.setText(name);
                    break;
                case 3:
                    String imgUrl = event.getEventMessage();
                    ImageUtils.getInstance().setImageURL(imgUrl, mAvatarSdv);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the views after another screen, such as the profile
        // editor opened from here, was in front.
        loadPersonalInfo();
    }

    private void loadPersonalInfo() {
        OkHttpClientManager.getInstance().getPersonalInfo(new WtNetWorkListener<User>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onError(String errorcode, String errormsg) {
                // On error only a toast is shown and the views keep their previous contents.
                showToast(errorcode, errormsg);
            }

            @Override
            public void onSucess(RemoteReturnData<User> result) {
                // A success with a null result or null data also leaves the views unchanged.
                if (result != null && result.data != null) {
                    bindUser(result.data);
                }
            }

        });
    }

}
