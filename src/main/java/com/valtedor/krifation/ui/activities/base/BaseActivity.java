/*
 * Base class for the app's screens. onCreate requests a window without a title, inflates the
 * layout from getLayoutId, sets up the status bar by API level, binds views with ButterKnife, and
 * then runs the empty hook methods in a fixed order so subclasses can fill them in. Each created
 * activity is registered with BaseApplication and removed again in onDestroy. Subclasses and
 * network callbacks share one loading dialog, held through a weak reference, and a toast helper
 * that posts to the UI thread.
 */
package com.valtedor.krifation.ui.activities.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privetra.leopard.application.BaseApplication;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.widget.circular.CircularProgress;
import com.valtedor.krifation.R;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends FragmentActivity {


    protected View contentView;

    /**
     * The dialog is built once and reused. If this reference is null or has been cleared,
     * showLoading builds a new dialog.
     */
    protected WeakReference<Dialog> loadingDialog;

    /**
     * Spinner of the most recently built dialog. showLoading starts it and hideLoading stops it.
     */
    protected CircularProgress loadingProgress;

    protected void initData(Bundle savedInstanceState) {

    }

    protected void readIntent() {

    }

    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * The message only takes effect when a new dialog is built. Reshowing an existing dialog keeps
     * its old label, and a null or empty message leaves the label as the layout defines it.
     */
    public void showLoading(String message) {
        if (loadingDialog == null || loadingDialog.get() == null) {
            Dialog dialog = new Dialog(this, R.style.NromalDialog);
            RelativeLayout dialogView = (RelativeLayout) View.inflate(this, R.layout.layout_indeterminate_dialog, null);
            TextView loadingTv = (TextView) dialogView.findViewById(R.id.loading_tv);
            loadingProgress = (CircularProgress) dialogView.findViewById(R.id.progress);
            if (!StringUtils.getInstance().isNullOrEmpty(message)) {
                loadingTv.setVisibility(View.VISIBLE);
                loadingTv.setText(message);
            }
            loadingProgress.startSpinning();
            dialog.setContentView(dialogView);
            // The user can cancel the dialog by touching outside it or pressing back. It stays
            // referenced, so the next call goes to the else branch and reshows it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            loadingDialog = new WeakReference<>(dialog);
        } else {
            if (!loadingDialog.get().isShowing()) {
                if (loadingProgress != null) {
                    loadingProgress.startSpinning();
                }
                loadingDialog.get().show();
            }
        }

    }

    /**
     * The title is ignored and a null or empty message shows nothing. The toast is posted through
     * runOnUiThread, so network callbacks on other threads can call this.
     */
    public void showToast(String title, final String message) {
        if (!StringUtils.getInstance().isNullOrEmpty(message)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PromptUtils.getInstance().showShortPromptToast(BaseActivity.this, message);
                }
            });
        }
    }

    /**
     * Only a dialog that is currently showing is dismissed, and only then is the spinner stopped.
     * The dialog object is kept so it can be shown again.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.get() != null && loadingDialog.get().isShowing()) {
            loadingDialog.get().dismiss();
            if (loadingProgress != null) {
                loadingProgress.stopSpinning();
            }
        }
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected void initDefaults(Bundle savedInstanceState) {
    }

    protected void initEvents(Bundle savedInstanceState) {

    }

    protected abstract int getLayoutId();

    protected void preInit(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which the platform rejects feature requests after.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        preInit(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        // On Lollipop and later the status bar becomes fully transparent and the content is laid
        // out behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#00000000"));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On KitKat the translucent-status flag is OR-ed straight into the window attributes.
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // setSystemUiVisibility replaces the whole flag set. On Marshmallow and later this leaves
        // light status bar plus layout fullscreen, so LAYOUT_STABLE from the Lollipop branch is no
        // longer set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Binding runs after setContentView so the generated binder finds every view, and before
        // the hooks so they can use bound fields.
        ButterKnife.bind(this);
        // Hook order is initData, readIntent, initViews, initListeners, initDefaults, initEvents.
        // For example, values read from the intent are not yet available inside initData.
        initData(savedInstanceState);
        readIntent();
        initViews(savedInstanceState);
        initListeners(savedInstanceState);
        initDefaults(savedInstanceState);
        initEvents(savedInstanceState);
        // The activity is registered only after every hook has run. removeActivity in onDestroy
        // undoes this.
        BaseApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
