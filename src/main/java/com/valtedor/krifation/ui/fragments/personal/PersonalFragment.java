/*
 * Shows the signed-in user's profile summary and routes the personal screen's entries to their
 * activities. On each onResume, the profile is fetched over the network, and showUserInfo fills
 * the avatar, name and verification views and sets the verified flag. Most entries open an
 * activity directly. The works entry first asks the server through loadWorkCount, which either
 * opens the works list or shows a link dialog kept in linkDialog and linkDialogLink. From loadData
 * until onDestroy the fragment also listens on the default EventBus, and it patches the avatar or
 * name in place when an ApplicationEvent with id 3 or 0 arrives.
 */
package com.valtedor.krifation.ui.fragments.personal;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.WorkCount;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.personal.AddressListActivity;
import com.valtedor.krifation.ui.activities.personal.FeedbackActivity;
import com.valtedor.krifation.ui.activities.personal.MyClothListActivity;
import com.valtedor.krifation.ui.activities.personal.MyMettingListActivity;
import com.valtedor.krifation.ui.activities.personal.MyWorksListActivity;
import com.valtedor.krifation.ui.activities.personal.ProfileActivity;
import com.valtedor.krifation.ui.activities.personal.VerifyActivity;
import com.valtedor.krifation.ui.activities.setting.SettingActivity;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends BaseFragment {
    @Bind(R.id.sdv_avatar)
    SimpleDraweeView mAvatarSdv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_verify_status)
    TextView mVerifyStatusTv;
    @Bind(R.id.iv_verify_status)
    ImageView mVerifyStatusIv;

    /**
     * Set from realnameStatus each time showUserInfo runs; it is true only for status 2.
     */
    private boolean verified;
    /**
     * Cached dialog, reused across taps on the works entry; linkDialogLink records the link it was
     * built for.
     */
    private Dialog linkDialog = null;
    private String linkDialogLink = null;

    private void showUserInfo(User user) {
        ImageUtils.getInstance().setImageURL(user.headImg, mAvatarSdv);
        StringUtils.getInstance().setText(user.nickName, mNameTv);

        // The label text comes from SessionHelper for whatever status value arrives, while the
        // icon below distinguishes only status 2 from every other value.
        mVerifyStatusTv.setText(SessionHelper.getAuthStatusText(user.realnameStatus));

        // status 2: real-name verification passed
        if (user.realnameStatus == 2) {
            mVerifyStatusIv.setImageResource(R.mipmap.ic_verify);
            verified = true;
        } else {
            mVerifyStatusIv.setImageResource(R.mipmap.ic_unverify);
            verified = false;
        }
    }

    /**
     * The dialog and its listeners are built on the first call, and rebuilt when the link
     * changes. Later calls with the same link just show it again.
     */
    private void showLinkDialog(String link) {
        // The copy listener captures the link the dialog was built with, so a dialog built for a
        // different link must be dropped. For example, a dialog built for "" and then called with
        // a real address is rebuilt, so it does not copy the empty string.
        if (linkDialog != null && !TextUtils.equals(linkDialogLink, link)) {
            linkDialog = null;
        }
        linkDialogLink = link;
        if (linkDialog == null) {
            linkDialog = new Dialog(context, R.style.NromalDialog);

            // Inflated with no parent view; the dialog becomes its parent through setContentView
            // below.
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.layout_no_work, null);

            TextView linkTv = (TextView) relativeLayout.findViewById(R.id.tv_link);
            // A null or empty link leaves whatever text the layout gives tv_link.
            if (!StringUtils.getInstance().isNullOrEmpty(link)) {
                linkTv.setText(link);
            }

            relativeLayout.findViewById(R.id.btn_copy)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                                    .getSystemService(getActivity().CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", link));

                            PromptUtils.getInstance().showShortPromptToast(getActivity(), "已复制到剪贴板");
                        }
                    });

            relativeLayout.findViewById(R.id.btn_confirm)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismiss hides the dialog but keeps linkDialog, so the next call with
                            // the same link shows this same instance again.
                            linkDialog.dismiss();
                        }
                    });

            relativeLayout.findViewById(R.id.iv_close)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            linkDialog.dismiss();
                        }
                    });

            loadingProgress.startSpinning();
            linkDialog.setContentView(relativeLayout);
            // Taps outside the dialog are ignored, while the back key can still cancel it. In both
            // cases linkDialog stays set for reuse.
            linkDialog.setCanceledOnTouchOutside(false);
            linkDialog.setCancelable(true);
        }
        linkDialog.show();
    }

    private void loadPersonalInfo() {
        // An error is shown as a toast; a null result or null data leaves the views as they were.
        OkHttpClientManager.getInstance().getPersonalInfo(new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String message) {
                showToast(errorCode, message);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<User> result) {
                if (result != null && result.data != null) {
                    User user = result.data;
                    showUserInfo(user);
                }
            }
        });
    }

    /**
     * The works entry asks the server first. It opens MyWorksListActivity only when status is "1"
     * and shows the link dialog otherwise. Every callback goes through runOnUiThread on the
     * attached BaseActivity, and is dropped once the fragment is detached.
     */
    private void loadWorkCount() {
        // The loading indicator is shown before the request and hidden in onFinished. If the
        // fragment has detached by then, runOnUi drops that dismissal.
        showLoading("");

        OkHttpClientManager.getInstance().getWorkCount(new WtNetWorkListener<WorkCount>() {
            @Override
            public void onError(final String errorCode, final String message) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        showToast(errorCode, message);
                    }
                });

            }

            @Override
            public void onFinished() {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onSucess(final RemoteReturnData<WorkCount> result) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.data != null) {
                            // Any status other than exactly "1", including null or empty, shows
                            // the dialog with the server's address. For example, status "0" shows
                            // the address, while "1" opens the works list.
                            if (StringUtils.getInstance().isNullOrEmpty(result.data.status) || !result.data.status.equals("1")) {
                                showLinkDialog(result.data.address);
                            } else {
                                SessionHelper.openActivity(context, MyWorksListActivity.class);
                            }
                        } else {
                            // With no result data there is no address, so the dialog opens with an
                            // empty link.
                            showLinkDialog("");
                        }
                    }
                });
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @OnClick({R.id.iv_edit, R.id.iv_setting, R.id.layout_feedback, R.id.layout_address,
            R.id.layout_closing, R.id.layout_works, R.id.layout_metting, R.id.ll_verify_status})
    public void click(View v) {
        // One handler serves all eight bound views and dispatches on their id; only the works
        // entry goes through the network before navigating.
        switch (v.getId()) {
            case R.id.iv_edit:
                SessionHelper.openActivity(context, ProfileActivity.class);
                break;
            case R.id.iv_setting:
                SessionHelper.openActivity(context, SettingActivity.class);
                break;
            case R.id.layout_feedback:
                SessionHelper.openActivity(context, FeedbackActivity.class);
                break;
            case R.id.layout_address:
                SessionHelper.openActivity(context, AddressListActivity.class);
                break;
            case R.id.layout_closing:
                SessionHelper.openActivity(context, MyClothListActivity.class);
                break;
            case R.id.layout_works:
                loadWorkCount();
                break;
            case R.id.layout_metting:
                SessionHelper.openActivity(context, MyMettingListActivity.class);
                break;
            case R.id.ll_verify_status:
                SessionHelper.openActivity(getActivity(), VerifyActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // This registration pairs with the unregister in onDestroy. EventBus rejects registering
        // the same subscriber twice, so loadData must run at most once before onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event == null) {
            return;
        }

        // For id 3 the message is an avatar URI string, and for id 0 it is a nickname string. The
        // casts assume those message types, and all other ids are ignored.
        switch (event.getEventId()) {
            case 3:
                String uri = (String) event.getEventMessage();
                ImageUtils.getInstance().setImageURL(uri, mAvatarSdv);
                break;
            case 0:
                String nickName = (String) event.getEventMessage();
                mNameTv.setText(nickName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the profile after the user returns from screens such
        // as ProfileActivity or VerifyActivity.
        loadPersonalInfo();
    }
}
