/*
 * Settings screen that shows the installed version and routes taps on its rows through one click
 * method. A tap can go back, open the about page, change the password, check for an update, open
 * the app's store page, or log out. The update check asks the server for the latest version number
 * and compares it with the installed version code, then offers a download dialog or shows an
 * up-to-date toast. The logout and upgrade prompts are dialogs kept in fields so their button
 * handlers can dismiss them. The activity registers with EventBus when its events are set up and
 * unregisters in onDestroy.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.upgrade.UpgradeInfo;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.login.LoginActivity;
import com.valtedor.krifation.ui.activities.personal.ForgetPasswordActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_logout)
    UnderlineTextView mUnderlineTv;
    @Bind(R.id.tv_version)
    TextView mVersionTv;

    /**
     * Each dialog field is assigned before show(), so its buttons' handlers find it non-null when
     * tapped. Each handler resets the field to null after dismissing.
     */
    private Dialog logoutDialog = null;
    private Dialog updateDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("设置");
        // INVISIBLE rather than GONE keeps the back text's space in the title bar while hiding it.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mUnderlineTv.applyPaintStyle();
        // The label is the fixed prefix with the installed version name appended directly and no
        // space, e.g. a name of 1.2.0 gives the prefix followed by 1.2.0.
        mVersionTv.setText("版本" + ExtendUtils.getInstance().getCurrentVersionName(this));
    }

    @OnClick({R.id.layout_back, R.id.layout_aboutus, R.id.utv_change_pwd, R.id.utv_check_version, R.id.utv_comment
            , R.id.tv_logout})
    public void click(View view) {
        // Each of the six ids in the annotation has its own case. Any other id matches nothing and
        // the tap is ignored.
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.layout_aboutus:
                SessionHelper.openActivity(this, AboutusActivity.class);
                break;
            case R.id.utv_change_pwd:
                ForgetPasswordActivity.launch(this, "4");
                break;
            case R.id.utv_check_version:
                checkForUpdate();
                break;
            case R.id.utv_comment:
                // Opens the app's own listing through the market scheme. If no installed app
                // handles that scheme, the exception is only logged and the user sees no message.
                Uri uri = Uri.parse("market://details?id=" + ExtendUtils.getInstance().getPackageName(this));
                Intent commentIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(commentIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    private void checkForUpdate() {
        // Held in a final local so the anonymous listener can compare against it inside onSucess.
        final int currentVersionCode = ExtendUtils.getInstance().getCurrentVersionCode(this);
        // The matching hideLoading call is only in onFinished below, not in onError or onSucess.
        showLoading("");
        OkHttpClientManager.getInstance().checkVersion(new WtNetWorkListener<UpgradeInfo>() {
            @Override
            public void onError(String errorCode, String message) {
                showToast(errorCode, message);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<UpgradeInfo> datas) {
                if (datas != null && datas.data != null) {
                    UpgradeInfo upgradeInfo = datas.data;
                    String versionNumberStr = upgradeInfo.versionNumber;
                    try {
                        // A null or non-numeric versionNumber throws here. The catch below logs
                        // it and shows the up-to-date toast, as for missing data.
                        int versionNumber = Integer.valueOf(versionNumberStr);
                        // Offers the upgrade only when the server's number is higher and a
                        // download URL is present. With installed code 5, a reply of "6" plus a
                        // URL opens the dialog; "5", "4", or "6" with an empty downUrl each show
                        // the up-to-date toast.
                        if (currentVersionCode < versionNumber && !StringUtils.getInstance().isNullOrEmpty(upgradeInfo.downUrl)) {
                            showUpgradeDialog(upgradeInfo);
                        } else {
                            PromptUtils.getInstance().showShortPromptToast(SettingActivity.this, "已是最新版本");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PromptUtils.getInstance().showShortPromptToast(SettingActivity.this, "已是最新版本");
                    }
                } else {
                    PromptUtils.getInstance().showShortPromptToast(SettingActivity.this, "已是最新版本");
                }
            }
        });
    }

    /**
     * The caller has already checked that downUrl is non-empty. The notes in versionPase are added
     * only when non-empty; otherwise the dialog shows just its title and buttons.
     */
    private void showUpgradeDialog(final UpgradeInfo upgradeInfo) {
        PromptDialogBuilder builder = new PromptDialogBuilder(SettingActivity.this);
        builder.setTitle("有新版本啦");
        builder.setConfirmButton("更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                updateDialog = null;
                //这里开始进行更新
                String updateUrl = upgradeInfo.downUrl;
                // A plain VIEW intent hands the download URL to whichever installed app handles
                // that link.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(updateUrl);
                intent.setData(content_url);
                SettingActivity.this.startActivity(intent);
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                updateDialog = null;
            }
        });
        if (!StringUtils.getInstance().isNullOrEmpty(upgradeInfo.versionPase)) {
            builder.setMessage(upgradeInfo.versionPase);
        }
        updateDialog = builder.build();
        updateDialog.show();
    }

    private void showLogoutDialog() {
        PromptDialogBuilder builder = new PromptDialogBuilder(SettingActivity.this);
        builder.setTitle("退出后，您的登录信息将被清除");
        builder.setConfirmButton("确认退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps run in a set order: dismiss the dialog, clear the session, then post
                // the event so subscribers can react. After that the login screen opens, and
                // finish removes Settings so back does not return to it.
                logoutDialog.dismiss();
                logoutDialog = null;
                // 注销登录
                SessionHelper.logout(SettingActivity.this);
                EventBus.getDefault().post(new ApplicationEvent<>(2));
                SessionHelper.openActivity(SettingActivity.this, LoginActivity.class);
                finish();
            }
        });
        builder.setCancelButton("取消退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                logoutDialog = null;
            }
        });
        logoutDialog = builder.build();
        logoutDialog.show();
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // EventBus refuses to register an object whose class has no @Subscribe method, so the
        // empty onEvent below keeps this call valid. Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
    }

}
