/*
 * Shows the designer protocol text fetched from the server. initEvents calls fetchProtocol, which
 * shows a loading indicator and requests the text through OkHttpClientManager. On success, the
 * reminder field of the returned Protocol is placed in mContentTv. On error, the code and message
 * are shown as a toast, and onFinished hides the indicator. The view fields must already be bound
 * when the callback runs, because showProtocol writes straight into mContentTv.
 */
package com.valtedor.krifation.ui.activities.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.agreement.Protocol;
import com.valtedor.krifation.ui.activities.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_protocol)
    TextView mContentTv;

    /**
     * Only the reminder field is shown; the success callback has already checked that desi is
     * non-null.
     */
    private void showProtocol(Protocol desi){
        mContentTv.setText(desi.reminder);
    }

    private void fetchProtocol(){
        showLoading("");
        OkHttpClientManager.getInstance().getProtocolDesigner(new WtNetWorkListener<Protocol>() {
            @Override
            public void onSucess(RemoteReturnData<Protocol> result) {
                // A null result or null data skips the update and leaves the content view with
                // whatever the layout set.
                if(result!=null&&result.data!=null){
                    showProtocol(result.data);
                }
            }

            @Override
            public void onError(String errorCode, String errrorInfo) {
                showToast(errorCode,errrorInfo);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.protocol_desi);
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
        fetchProtocol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
