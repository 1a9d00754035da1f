/*
 * Shows one image slot for a verification photo: while empty it forwards taps to a listener with
 * its tag, and once filled it shows a delete icon if editing is allowed. The image comes from a
 * remote address via setCover or a local Uri via setUri; deleting clears both and requests
 * deletion of the address through OkHttpClientManager. Call setCanEdit before those setters, since
 * after construction only they read it.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.config.AppConfig;
import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.upload.UploadInfo;

public class VerifyLayout extends LinearLayout
{

    @Bind(R.id.layout_profile) RelativeLayout mProfileLayout;
    @Bind(R.id.iv_camera) ImageView           mCameraIv;
    @Bind(R.id.sdv_profile) SimpleDraweeView  mProfileSdv;
    @Bind(R.id.iv_delete) ImageView           mDeleteIv;
    private Context        mContext;
    private View           mRootView;
    /**
     * Passed back unchanged to onProfileClick.
     */
    private String         mTag   = "";    //返回标记
    private String         mCover = "";    //封面图
    private Uri            mUri   = null;  //封面图uri
    private boolean        mCanEdit = true;    //是否可编辑
    private VerifyListener mListener;

    public VerifyLayout(Context context)
    {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs   可选属性
     */
    public VerifyLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化视图信息
     */
    private void initView()
    {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = layoutInflater.inflate(R.layout.layout_verify, null);
        ButterKnife.bind(this, mRootView);

        //预设响应
        mProfileLayout.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Taps reach the listener only while neither a cover address nor a Uri is held and
                // a listener is set.
                if (StringUtils.getInstance().isNullOrEmpty(mCover) && mUri==null && mListener != null)
                    mListener.onProfileClick(mTag);
            }
        });

        //删除按钮
        if (StringUtils.getInstance().isNullOrEmpty(mCover) && mUri==null || !mCanEdit)
            mDeleteIv.setVisibility(GONE);
        else
            mDeleteIv.setVisibility(VISIBLE);
        // The check above reads as (no cover and no Uri) or not editable, evaluated on the field
        // values present at construction, before any setter has run.
        mDeleteIv.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Only a remote cover address is sent for deletion; a local Uri is just dropped.
                // Both are cleared and the image reset either way.
                if (!StringUtils.getInstance().isNullOrEmpty(mCover))
                    deleteCover(mCover); //删除封面
                mCover = "";
                mUri = null;
                ImageUtils.getInstance().setImageURL("", mProfileSdv);
                mDeleteIv.setVisibility(GONE);
            }
        });

        //添加布局
        addView(mRootView);
    }

    /**
     * 删除认证图片
     */
    private void deleteCover(String image)
    {
        // All callbacks are empty, so the request's result is never observed.
        OkHttpClientManager.getInstance().deleteFile(image, new WtNetWorkListener<UploadInfo>()
        {
            @Override public void onFinished()
            {
            }

            @Override public void onSucess(RemoteReturnData<UploadInfo> data)
            {
            }

            @Override public void onError(String errorCode, String errorMessage)
            {
            }
        });
    }

    /**
     * 获取封面信息
     */
    public String getCover()
    {
        return mCover;
    }

    public Uri getUri()
    {
        return mUri;
    }

    /**
     * 设置是否可编辑
     * @param canEdit
     */
    public void setCanEdit(boolean canEdit)
    {
        this.mCanEdit = canEdit;
    }

    /**
     * 设置封面信息
     *
     * @param cover
     */
    public void setCover(String cover)
    {
        // Null or empty input is ignored, so only the delete icon can clear the slot; a Uri set
        // earlier is kept.
        if (!StringUtils.getInstance().isNullOrEmpty(cover))
        {
            mCover = cover;
            ImageUtils.getInstance().setImageURL(cover, mProfileSdv);
            if (mCanEdit)
                mDeleteIv.setVisibility(VISIBLE);
            else
                mDeleteIv.setVisibility(GONE);
        }
    }

    /**
     * 设置响应回调
     *
     * @param listener
     */
    public void setListener(VerifyListener listener)
    {
        mListener = listener;
    }

    /**
     * 设置每行个数(宽高保持1.6比例)
     *
     * @param num
     */
    public void setNumInLine(int num)
    {
        // Width is the screen width minus 40 dp on each side and 10 dp between neighbouring slots,
        // split evenly; num must be positive, as 0 throws ArithmeticException. With a 1080-pixel
        // screen and dip2px giving 120 and 30, num 2 gives (1080 - 240 - 30) / 2 = 405.
        int width = (AppConfig.getScreenWidth() - ExtendUtils.getInstance().dip2px(mContext, 40) * 2 - (num - 1) * ExtendUtils
                .getInstance().dip2px(mContext, 10)) / num;
        // Keeps a 292:182 width-to-height ratio, about 1.6; 405 * 182 / 292 truncates to 252.
        int height = width * 182 / 292;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(ExtendUtils.getInstance().dip2px(mContext, 1), ExtendUtils.getInstance().dip2px(mContext, 1), ExtendUtils.getInstance()
                .dip2px(mContext, 1), ExtendUtils.getInstance().dip2px(mContext, 1));
        mProfileSdv.setLayoutParams(layoutParams);
    }

    /**
     * 设置标签
     *
     * @param tag
     */
    public void setTag(String tag)
    {
        // An overload of View.setTag(Object): calls with a String argument resolve here and store
        // in mTag, which View.getTag() does not return.
        mTag = tag;
    }

    /**
     * 设置封面uri
     *
     * @param uri
     */
    public void setUri(Uri uri)
    {
        // A null Uri is ignored; a cover address set earlier is kept.
        if (uri != null)
        {
            mUri = uri;
            ImageUtils.getInstance().setImageURI(uri, mProfileSdv);
            if (mCanEdit)
                mDeleteIv.setVisibility(VISIBLE);
            else
                mDeleteIv.setVisibility(GONE);
        }
    }

    /**
     * 响应回调
     */
    public interface VerifyListener
    {
        void onProfileClick(String tag);
    }
}
