/*
 * Shares a ShareModel through ShareSDK to WeChat, QQ or Weibo from a bottom dialog. Each platform
 * button calls share with that platform's name, and every click, cancel included, then closes the
 * dialog. share looks up the platform and copies the model into ShareParams. It registers a
 * listener that shows a toast for success, error or cancel, then starts the share. Nothing is
 * shared if the lookup returns null or no model was set. Before the stop is passed on to the
 * superclass, onStop attaches a disappear animation to the root view.
 */
package com.valtedor.krifation.ui.fragments.bottommenu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.privetra.leopard.utils.PromptUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.share.ShareModel;

import java.util.HashMap;

/**
 * Bottom dialog that shares a ShareModel to WeChat, QQ or Weibo. The dialog closes as soon as a
 * platform is chosen; the outcome is shown as a toast.
 */
public class BottomShareDialog extends BottomSheetFragment implements View.OnClickListener {

    private ShareModel shareModel;

    /**
     * Must be called before the dialog is shown.
     */
    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_bottom_share, container, false);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Cancel matches no case, so it falls through to dismiss without sharing.
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                share(Wechat.NAME);
                break;
            case R.id.tv_share_qq:
                share(QQ.NAME);
                break;
            case R.id.tv_share_weibo:
                share(SinaWeibo.NAME);
                break;
        }
        // share runs before this because it reads getActivity() to get its context.
        dismiss();
    }

    private void share(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // A missing model or platform ends quietly, with no toast; the dialog still closes.
        if (platform == null || shareModel == null) {
            return;
        }
        // The application context outlives the dialog, which is gone by the time the answer comes.
        final Context context = getActivity().getApplicationContext();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareModel.title);
        // The model's pase field supplies the body text of the share.
        params.setText(shareModel.pase);
        params.setUrl(shareModel.url);
        params.setImageUrl(shareModel.image);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                PromptUtils.getInstance().showShortPromptToast(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                PromptUtils.getInstance().showShortPromptToast(context, "分享失败：" + t.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                PromptUtils.getInstance().showShortPromptToast(context, "分享已取消");
            }
        });
        platform.share(params);
    }

    @Override
    public void onStop() {
        // Attached to the root view before the superclass stops the dialog.
        getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.menu_disappear));
        super.onStop();
    }
}
