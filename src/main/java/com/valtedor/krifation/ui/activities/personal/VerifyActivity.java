/*
 * Runs the real-name verification screen. It loads the user's verification record, fills the name,
 * ID number, card front and back, and certificate slots from it, then lets the user pick images
 * and submit. Each slot's click stores its tag in pendingImageTag before opening the picker, and
 * onImageSelected uses that tag to route the picked Uri back to the same slot. Submitting
 * validates the inputs and sends the name and ID number. It then uploads each newly picked image,
 * counting them in pendingUploads and reporting every outcome through onUploadFinished. A record
 * in state 1 or 2 locks the form.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.utils.UploadImgUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.VerifyInfo;
import com.valtedor.krifation.model.upload.UploadInfo;
import com.valtedor.krifation.ui.activities.base.BaseUploadImageActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.VerifyLayout;
import com.valtedor.krifation.utils.SessionHelper;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyActivity extends BaseUploadImageActivity {

	@Bind(R.id.tv_title)
	TextView mTitleTv;
	@Bind(R.id.tv_back)
	TextView mBackTv;
	@Bind(R.id.et_name)
	EditText mNameEt;
	@Bind(R.id.et_code)
	EditText mCodeEt;
	@Bind(R.id.layout_card_front)
	VerifyLayout mCardFrontLayout;
	@Bind(R.id.layout_card_back)
	VerifyLayout mCardBackLayout;
	@Bind(R.id.layout_more_certificate)
	LinearLayout mMoreCertificateLayout;
	@Bind(R.id.layout_finish)
	UnderlineTextView mFinishLayout;

	/**
	 * Holds the last record passed to bindVerifyInfo; onSubmitClicked checks its state. It stays
	 * null until the load request answers.
	 */
	private VerifyInfo verifyInfo;
	// Tag of the layout waiting for a picked image: "front", "back" or "index<n>"
	private String pendingImageTag = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify;
	}

	@Override
	public void onImageSelected(Uri uri) {
		// An empty tag means no slot has asked for an image yet, so the Uri is dropped.
		if (!StringUtils.getInstance().isNullOrEmpty(pendingImageTag)) {
			if (pendingImageTag.equals("front")) {
				this.mCardFrontLayout.setUri(uri);
			} else if (pendingImageTag.equals("back")) {
				this.mCardBackLayout.setUri(uri);
			} else if (pendingImageTag.startsWith("index")) {
				try {
					// The tag has the form index<n>, where n is the slot's child position. For
					// example, index3 gives substring(5) = 3 and child 3. A malformed number or a
					// missing child throws, and the exception is only logged.
					int index = Integer.valueOf(pendingImageTag.substring(5));
					VerifyLayout verifyLayout = (VerifyLayout) mMoreCertificateLayout.getChildAt(index);
					verifyLayout.setUri(uri);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		mTitleTv.setText("实名认证");
		mBackTv.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		super.initListeners(savedInstanceState);
		// Each tap appends an editable, empty certificate slot; addCertificateLayout hides this
		// button once six slots exist.
		this.findViewById(R.id.layout_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addCertificateLayout(true, null, "");
			}
		});
		this.mCardFrontLayout.setNumInLine(1);
		this.mCardFrontLayout.setTag("front");
		this.mCardFrontLayout.setListener(new VerifyLayout.VerifyListener() {
			@Override
			public void onProfileClick(String imgPath) {
				VerifyActivity.this.pendingImageTag = "front";
				// The tag must be stored before the picker opens, because onImageSelected reads it
				// when the result comes back.
				VerifyActivity.this.showPicker(false, 292, 182, 1455, 910);
			}
		});
		this.mCardBackLayout.setNumInLine(1);
		this.mCardBackLayout.setTag("back");
		this.mCardBackLayout.setListener(new VerifyLayout.VerifyListener() {
			@Override
			public void onProfileClick(String imgPath) {
				VerifyActivity.this.pendingImageTag = "back";
				VerifyActivity.this.showPicker(false, 292, 182, 1455, 910);
			}
		});
	}

	@OnClick({R.id.layout_back, R.id.layout_finish})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.layout_back:
				finish();
				break;
			case R.id.layout_finish:
				onSubmitClicked();
				break;
		}
	}

	@Override
	protected void initEvents(Bundle savedInstanceState) {
		super.initEvents(savedInstanceState);
		showLoading("");
		// Registration happens before the request and is undone in onDestroy. EventBus accepts the
		// registration because onEvent carries @Subscribe.
		EventBus.getDefault().register(this);
		OkHttpClientManager.getInstance().getVerifyInfo(new WtNetWorkListener<VerifyInfo>() {
			@Override
			public void onFinished() {
				hideLoading();
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				// A failed load binds a blank record with state -1. That is neither 1 nor 2, so
				// the form comes up editable with add and finish shown.
				VerifyInfo verifyInfo = new VerifyInfo();
				verifyInfo.state = -1;
				bindVerifyInfo(verifyInfo);
			}

			@Override
			public void onSucess(RemoteReturnData<VerifyInfo> remoteData) {
				if (remoteData != null && remoteData.data != null) {
					bindVerifyInfo(remoteData.data);
				} else {
					VerifyInfo verifyInfo = new VerifyInfo();
					verifyInfo.state = -1;
					bindVerifyInfo(verifyInfo);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(ApplicationEvent event) {
		if (event == null) {
			return;
		}
		event.getEventId();
	}

	private void bindVerifyInfo(VerifyInfo verifyInfo) {
		if (verifyInfo == null) {
			return;
		}
		this.verifyInfo = verifyInfo;
		// canModify is true for states 1 and 2. In that case every input is disabled and the add
		// and finish controls are hidden. Any other state leaves the form editable; for example,
		// state -1 gives canModify false and setEnabled(true) on both text fields.
		boolean canModify = verifyInfo.state == 2 || verifyInfo.state == 1;
		findViewById(R.id.layout_add).setVisibility(canModify ? View.GONE : View.VISIBLE);
		StringUtils.getInstance().setText(verifyInfo.realName, this.mNameEt);
		StringUtils.getInstance().setText(verifyInfo.idCard, this.mCodeEt);
		this.mNameEt.setEnabled(canModify == false);
		this.mCodeEt.setEnabled(canModify == false);
		this.mCardFrontLayout.setCanEdit(canModify == false);
		this.mCardBackLayout.setCanEdit(canModify == false);
		// A server image URL becomes the slot's cover only when it is non-empty; otherwise the
		// slot gets no cover.
		if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.idCardFront)) {
			this.mCardFrontLayout.setCover(verifyInfo.idCardFront);
		}
		if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.idCardBack)) {
			this.mCardBackLayout.setCover(verifyInfo.idCardBack);
		}
		// Each stored certificate gets its own slot. When none are stored, an editable form still
		// gets one empty slot and a locked form gets none.
		if (verifyInfo.certificate != null && verifyInfo.certificate.size() != 0) {
			List<String> certificateList = verifyInfo.certificate;
			int count = certificateList.size();
			for (int i = 0; i < count; i++) {
				addCertificateLayout(canModify == false, null, certificateList.get(i));
			}
		} else {
			if (canModify == false) {
				addCertificateLayout(canModify == false, null, "");
			}
		}
		if (canModify == false) {
			this.mFinishLayout.setVisibility(View.VISIBLE);
		} else {
			this.mFinishLayout.setVisibility(View.GONE);
		}
	}

	private void addCertificateLayout(boolean canEdit, Uri uri, String cover) {
		// The new slot's index is the current child count, so slots are tagged index0, index1 and
		// so on in the order added. These tags match their child positions as long as no slot is
		// removed.
		int index = 0;
		if (mMoreCertificateLayout.getChildCount() > 0) {
			index = mMoreCertificateLayout.getChildCount();
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.topMargin = ExtendUtils.getInstance().dip2px(this, 5.0F);
		final VerifyLayout verifyLayout = new VerifyLayout(this);
		verifyLayout.setNumInLine(1);
		verifyLayout.setTag("index" + index);
		verifyLayout.setCanEdit(canEdit);
		if (uri != null) {
			verifyLayout.setUri(uri);
		}
		if (!StringUtils.getInstance().isNullOrEmpty(cover)) {
			verifyLayout.setCover(cover);
		}
		final int currentIndex = index;
		verifyLayout.setListener(new VerifyLayout.VerifyListener() {
			@Override
			public void onProfileClick(String imgPath) {
				VerifyActivity.this.pendingImageTag = "index" + currentIndex;
				VerifyActivity.this.showPicker(false, 292, 182, 1455, 910);
			}
		});
		mMoreCertificateLayout.addView(verifyLayout, layoutParams);
		// The check runs after addView, so adding the sixth slot is what hides the add button.
		if (mMoreCertificateLayout != null && mMoreCertificateLayout.getChildCount() == 6) {
			findViewById(R.id.layout_add).setVisibility(View.GONE);
		}
	}

	private void uploadCardImage(String fieldName, File file) {
		// The absolute path is passed for both constructor arguments, and only the upload file
		// name is taken from the helper.
		UploadImgUtils upImg = new UploadImgUtils(file.getAbsolutePath(), file.getAbsolutePath());
		String fileName = upImg.getUploadFileName();
		// The counter is raised before the request starts, so it already covers this upload when
		// either callback runs.
		pendingUploads++;
		OkHttpClientManager.getInstance().uploadFile(fileName, SessionHelper.getUserId(this),
				fieldName, file, new WtNetWorkListener<UploadInfo>() {
					@Override
					public void onFinished() {

					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						// Both outcomes report through onUploadFinished, with true marking a
						// failure; onFinished does nothing here.
						onUploadFinished(true);
					}

					@Override
					public void onSucess(RemoteReturnData<UploadInfo> result) {
						onUploadFinished(false);
					}
				});
	}

	private void onSubmitClicked() {
		// A record in state 2 makes submit close the screen without validating or sending
		// anything.
		if (verifyInfo != null && verifyInfo.state == 2) {
			finish();
			return;
		}
		String name = this.mNameEt.getText().toString().trim();
		if (StringUtils.getInstance().isNullOrEmpty(name)) {
			PromptUtils.getInstance().showShortPromptToast(VerifyActivity.this, "请输入真实姓名");
			return;
		}
		String code = this.mCodeEt.getText().toString().trim();
		// The ID number must be non-empty and pass ExtendUtils.isIDCard; one prompt covers both
		// failures.
		if (StringUtils.getInstance().isNullOrEmpty(code) || !ExtendUtils.isIDCard(code)) {
			PromptUtils.getInstance().showShortPromptToast(VerifyActivity.this, "请输入您的真实身份证号");
			return;
		}
		String frontCover = this.mCardFrontLayout.getCover();
		Uri frontUri = this.mCardFrontLayout.getUri();
		// Each card side needs either a server cover or a newly picked Uri; either one is enough.
		if ((StringUtils.getInstance().isNullOrEmpty(frontCover) && frontUri == null)) {
			PromptUtils.getInstance().showShortPromptToast(VerifyActivity.this, "请拍照上传身份证正面");
			return;
		}
		String backCover = this.mCardBackLayout.getCover();
		Uri backUri = this.mCardBackLayout.getUri();
		if ((StringUtils.getInstance().isNullOrEmpty(backCover) && backUri == null)) {
			PromptUtils.getInstance().showShortPromptToast(VerifyActivity.this, "请拍照上传身份证反面");
			return;
		}
		submitVerifyInfo(name, code);
	}

	private void submitVerifyInfo(String name, String code) {
		showLoading("");
		// This call sends only the name and ID number; images follow as separate uploads once it
		// succeeds.
		OkHttpClientManager.getInstance().addVerifyInfo(name, code, "", "", "", "", "", "",
				new WtNetWorkListener<VerifyInfo>() {
					@Override
					public void onFinished() {
						hideLoading();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						// On error no upload starts; the error code and message go to showToast.
						showToast(errorCode, errorMessage);
					}

					@Override
					public void onSucess(RemoteReturnData<VerifyInfo> result) {
						// The event is posted before any upload starts. Subscribers, including
						// this activity's onEvent, therefore hear of the saved record whether or
						// not the images upload later.
						EventBus.getDefault().post(new ApplicationEvent<>(26));
						// The screen closes only after every upload has succeeded; a failed
						// upload keeps it open so the user can submit again.
						uploadFailed = false;
						// pendingUploads starts at 1 and each uploadCardImage call adds one. Each
						// started upload reports once, and the direct onUploadFinished(false)
						// below accounts for the initial 1. With no new images, that direct call
						// is the only report.
						pendingUploads = 1;
						uploadAllImages();
						onUploadFinished(false);
					}
				});
	}

	/**
	 * Only newly picked images (non-null Uri) are uploaded, and server covers are skipped. new
	 * File(URI) accepts only absolute file: URIs. Any other scheme throws, is caught, and that
	 * image is skipped while the rest continue; the submit then reports a failed upload.
	 */
	private void uploadAllImages() {
		Uri frontUri = mCardFrontLayout.getUri();
		if (frontUri != null) {
			try {
				File file = new File(new URI(frontUri.toString()));
				uploadCardImage("cardFront", file);
			} catch (Exception ex) {
				ex.printStackTrace();
				uploadFailed = true;
			}
		}
		Uri backUri = mCardBackLayout.getUri();
		if (backUri != null) {
			try {
				File file = new File(new URI(backUri.toString()));
				uploadCardImage("cardbackt", file);
			} catch (Exception ex) {
				ex.printStackTrace();
				uploadFailed = true;
			}
		}
		if (mMoreCertificateLayout.getChildCount() > 0) {
			int count = mMoreCertificateLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				// Each child is cast to VerifyLayout, the type addCertificateLayout adds. Null
				// children are skipped, as are slots without a picked Uri.
				VerifyLayout verifyLayout = (VerifyLayout) mMoreCertificateLayout.getChildAt(i);
				if (verifyLayout == null || verifyLayout.getUri() == null) {
					continue;
				}
				try {
					File file = new File(new URI(verifyLayout.getUri().toString()));
					uploadCardImage("certificate", file);
				} catch (Exception ex) {
					ex.printStackTrace();
					uploadFailed = true;
				}
			}
		}
	}
}
