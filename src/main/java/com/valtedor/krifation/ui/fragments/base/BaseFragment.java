/*
 * Base fragment that inflates a layout chosen by the subclass, binds its views with ButterKnife
 * and then runs a fixed series of overridable hooks while the view is created. It also keeps one
 * loading dialog, held through a weak reference so it can be reused, and shows short toasts on the
 * UI thread.
 */
package com.valtedor.krifation.ui.fragments.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.widget.circular.CircularProgress;
import com.valtedor.krifation.R;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {

  protected Context context;
  protected CircularProgress loadingProgress;
  /**
   * Weak so the dialog can be garbage collected; once it is, showLoading builds a new one.
   */
  protected WeakReference<Dialog> loadingDialogRef;
  protected View rootView = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate layout file
    context = getActivity();
    // With a null parent the inflater does not apply the root element's layout_ attributes.
    rootView = inflater.inflate(getLayoutId(), null);
    // Inject ButterKnife
    ButterKnife.bind(this, rootView);
    // Hooks run in this order each time the view is created, so listeners are attached before
    // initViews and loadData can rely on initPresenter having run.
    initData();
    initListeners();
    initViews();

    initPresenter();
    loadData();

    // Return the fragment view
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  protected abstract int getLayoutId();

  protected void initData() {
  }

  protected void initViews() {


    if (rootView == null) {

    }
  }

  protected void initListeners() {
  }

  protected void initPresenter() {


  }

  protected void loadData() {
  }

  public void showLoading(String message) {

    // The reuse path only restarts the spinner and shows the dialog again, keeping the text from
    // when it was built.
    if (loadingDialogRef != null && loadingDialogRef.get() != null) {
      if (!loadingDialogRef.get().isShowing()) {
        if (loadingProgress != null)
          loadingProgress.startSpinning();
        loadingDialogRef.get().show();
      }
    } else {
      // context is set in onCreateView, so this must run after the view exists.
      final Dialog loadingDialog = new Dialog(context, R.style.NromalDialog);
      int lay_id = R.layout.layout_indeterminate_dialog;
      RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, lay_id, null);
      TextView loadingTv = (TextView) relativeLayout.findViewById(R.id.loading_tv);
      loadingProgress = (CircularProgress) relativeLayout.findViewById(R.id.progress);
      // For a null or empty message the text view keeps the visibility set in the layout.
      if (!StringUtils.getInstance().isNullOrEmpty(message)) {
        loadingTv.setVisibility(View.VISIBLE);
        loadingTv.setText(message);
      }
      loadingProgress.startSpinning();
      loadingDialog.setContentView(relativeLayout);
      // Back or an outside touch closes the dialog without going through dismissLoading.
      loadingDialog.setCanceledOnTouchOutside(true);
      loadingDialog.setCancelable(true);

      loadingDialog.show();
      loadingDialogRef = new WeakReference<>(loadingDialog);
    }
  }

  public void dismissLoading() {
    // Does nothing if no dialog was built or it has been collected.
    if (loadingDialogRef != null && loadingDialogRef.get() != null) {
      if (loadingDialogRef.get().isShowing()) {
        loadingDialogRef.get().dismiss();
        if (loadingProgress != null)
          loadingProgress.stopSpinning();
      }
    }
  }

  public void showToast(final String title, final String message) {

    // A detached fragment has no activity, so the toast is skipped.
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          PromptUtils.getInstance().showShortPromptToast(BaseFragment.this.getActivity(), message);
        }
      });
    }
  }

}
