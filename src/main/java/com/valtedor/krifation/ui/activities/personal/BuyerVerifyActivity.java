/*
 * Shows and submits a buyer verification form with text fields for name, ID number, shop name,
 * region, address and phone, plus fifteen VerifyLayout image slots. On start it fetches the stored
 * VerifyInfo and fills the form. States 1 and 2 lock the form and hide the finish button; any
 * other state, or a failed fetch, leaves it editable. Tapping a slot records its key in
 * pendingImageKey and opens the picker, and onImageSelected uses that key to put the returned Uri
 * in the right slot. Finish validates the fields and posts the text through addVerifyInfo. Only
 * after that succeeds does it upload each slot that holds a locally picked Uri, counting
 * completions through pendingUploads and onUploadFinished.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.utils.UploadImgUtils;
import com.privetra.leopard.utils.Utils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.city.Province;
import com.valtedor.krifation.model.personal.VerifyInfo;
import com.valtedor.krifation.model.upload.UploadInfo;
import com.valtedor.krifation.ui.activities.base.BaseUploadImageActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.VerifyLayout;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomDialog;
import com.valtedor.krifation.utils.SessionHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;

/**
 * Gets showPicker, the loading indicator, showToast and the onImageSelected callback from
 * BaseUploadImageActivity. The image flow depends on the picker result coming back through
 * onImageSelected.
 */
public class BuyerVerifyActivity extends BaseUploadImageActivity {

    /**
     * The bound fields are package-private because the generated ViewBinder assigns them directly,
     * and marking them private would break binding.
     */
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.et_name)
    EditText mNameEt;
    @Bind(R.id.et_code)
    EditText mCodeEt;
    @Bind(R.id.et_shop_name)
    EditText mShopNameEt;
    @Bind(R.id.layout_area)
    UnderlineTextView mAreaUtv;
    @Bind(R.id.et_shop_address)
    EditText mShopAddressEt;
    @Bind(R.id.et_shop_phone)
    EditText mShopPhoneEt;

    @Bind(R.id.layout_business)
    VerifyLayout mBusinessLayout;
    @Bind(R.id.layout_card_front)
    VerifyLayout mCardFrontLayout;
    @Bind(R.id.layout_card_back)
    VerifyLayout mCardBackLayout;

    @Bind(R.id.layout_shop_front_first)
    VerifyLayout mShopFrontFirstLayout;
    @Bind(R.id.layout_shop_front_second)
    VerifyLayout mShopFrontSecondLayout;
    @Bind(R.id.layout_shop_front_third)
    VerifyLayout mShopFrontThirdLayout;
    @Bind(R.id.layout_shop_front_four)
    VerifyLayout mShopFrontFourLayout;

    @Bind(R.id.layout_shop_photo_first)
    VerifyLayout mShopPhotoFirstLayout;
    @Bind(R.id.layout_shop_photo_second)
    VerifyLayout mShopPhotoSecondLayout;
    @Bind(R.id.layout_shop_photo_third)
    VerifyLayout mShopPhotoThirdLayout;
    @Bind(R.id.layout_shop_photo_four)
    VerifyLayout mShopPhotoFourLayout;

    @Bind(R.id.layout_cash_first)
    VerifyLayout mCashFirstLayout;
    @Bind(R.id.layout_cash_second)
    VerifyLayout mCashSecondLayout;
    @Bind(R.id.layout_cash_third)
    VerifyLayout mCashThirdLayout;
    @Bind(R.id.layout_cash_four)
    VerifyLayout mCashFourLayout;

    @Bind(R.id.layout_finish)
    UnderlineTextView mFinishLayout;

    /**
     * The last VerifyInfo passed to showVerifyInfo. It stays null until the fetch in initEvents
     * reports back, and submitForm treats null like any state other than 2.
     */
    private VerifyInfo verifyInfo;
    /**
     * Region held separately from mAreaUtv's text, which joins the parts without separators. These
     * values, not the label, are what get submitted.
     */
    private String province, city, area;
    /**
     * The key of the slot the user last tapped. onImageSelected reads it to decide which layout
     * receives the picked Uri. Nothing resets it, so it keeps pointing at that slot until another
     * slot is tapped.
     */
    private String pendingImageKey = "";
    /**
     * Slot keys serve as both view tags and pendingImageKey values. They are separate from the
     * upload cmd strings used in uploadAllImages.
     */
    private static final String BUSINESS_KEY = "business";
    private static final String FRONT_KEY = "front";
    private static final String BACK_KEY = "back";
    private static final String SHOP_FRONT_FIRST_KEY = "shop_front_first";
    private static final String SHOP_FRONT_SECOND_KEY = "shop_front_second";
    private static final String SHOP_FRONT_THIRD_KEY = "shop_front_third";
    private static final String SHOP_FRONT_FOUR_KEY = "shop_front_four";
    private static final String SHOP_PHOTO_FIRST_KEY = "shop_photo_first";
    private static final String SHOP_PHOTO_SECOND_KEY = "shop_photo_second";
    private static final String SHOP_PHOTO_THIRD_KEY = "shop_photo_third";
    private static final String SHOP_PHOTO_FOUR_KEY = "shop_photo_four";
    private static final String CASH_FIRST_KEY = "cash_first";
    private static final String CASH_SECOND_KEY = "cash_second";
    private static final String CASH_THIRD_KEY = "cash_third";
    private static final String CASH_FOUR_KEY = "cash_four";

    /**
     * True when the loaded state is 1 or 2. It disables editing, hides finish and stops the area
     * picker from opening.
     */
    private boolean submitted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_verify;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The back text view is hidden, and leaving goes through layout_back, which click handles.
        mTitleTv.setText("实名认证");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // The business licence and both ID card slots use one per line and pass 1455, 910 to
        // showPicker. All twelve shop slots use two per line and pass 873, 546. Every slot passes
        // the same leading false, 292, 182.
        mBusinessLayout.setNumInLine(1);
        mBusinessLayout.setTag(BUSINESS_KEY);
        mBusinessLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                // The tag argument is ignored, and the key comes from the constant instead.
                // Setting it before showPicker is what lets onImageSelected find this slot.
                pendingImageKey = BUSINESS_KEY;
                showPicker(false, 292, 182, 1455, 910);
            }
        });
        mCardFrontLayout.setNumInLine(1);
        mCardFrontLayout.setTag(FRONT_KEY);
        mCardFrontLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = FRONT_KEY;
                showPicker(false, 292, 182, 1455, 910);
            }
        });
        mCardBackLayout.setNumInLine(1);
        mCardBackLayout.setTag(BACK_KEY);
        mCardBackLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = BACK_KEY;
                showPicker(false, 292, 182, 1455, 910);
            }
        });
        mShopFrontFirstLayout.setNumInLine(2);
        mShopFrontFirstLayout.setTag(SHOP_FRONT_FIRST_KEY);
        mShopFrontFirstLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_FRONT_FIRST_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mShopFrontSecondLayout.setNumInLine(2);
        mShopFrontSecondLayout.setTag(SHOP_FRONT_SECOND_KEY);
        mShopFrontSecondLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_FRONT_SECOND_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mShopFrontThirdLayout.setNumInLine(2);
        mShopFrontThirdLayout.setTag(SHOP_FRONT_THIRD_KEY);
        mShopFrontThirdLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_FRONT_THIRD_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mShopFrontFourLayout.setNumInLine(2);
        mShopFrontFourLayout.setTag(SHOP_FRONT_FOUR_KEY);
        mShopFrontFourLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_FRONT_FOUR_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mShopPhotoFirstLayout.setNumInLine(2);
        mShopPhotoFirstLayout.setTag(SHOP_PHOTO_FIRST_KEY);
        mShopPhotoFirstLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_PHOTO_FIRST_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mShopPhotoSecondLayout.setNumInLine(2);
        mShopPhotoSecondLayout.setTag(SHOP_PHOTO_SECOND_KEY);
        mShopPhotoSecondLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_PHOTO_SECOND_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mShopPhotoThirdLayout.setNumInLine(2);
        mShopPhotoThirdLayout.setTag(SHOP_PHOTO_THIRD_KEY);
        mShopPhotoThirdLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_PHOTO_THIRD_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mShopPhotoFourLayout.setNumInLine(2);
        mShopPhotoFourLayout.setTag(SHOP_PHOTO_FOUR_KEY);
        mShopPhotoFourLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = SHOP_PHOTO_FOUR_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mCashFirstLayout.setNumInLine(2);
        mCashFirstLayout.setTag(CASH_FIRST_KEY);
        mCashFirstLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = CASH_FIRST_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mCashSecondLayout.setNumInLine(2);
        mCashSecondLayout.setTag(CASH_SECOND_KEY);
        mCashSecondLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = CASH_SECOND_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mCashThirdLayout.setNumInLine(2);
        mCashThirdLayout.setTag(CASH_THIRD_KEY);
        mCashThirdLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = CASH_THIRD_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        mCashFourLayout.setNumInLine(2);
        mCashFourLayout.setTag(CASH_FOUR_KEY);
        mCashFourLayout.setListener(new VerifyLayout.VerifyListener() {
            @Override
            public void onProfileClick(String tag) {
                pendingImageKey = CASH_FOUR_KEY;
                showPicker(false, 292, 182, 873, 546);
            }
        });
        // The area label opens the region picker instead of a text field, and showAreaPicker does
        // nothing once submitted is true.
        mAreaUtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker();
            }
        });
    }

    /**
     * Reached through the binder's debouncing listeners on both ids. Back closes the screen, and
     * finish runs validation.
     */
    @OnClick({R.id.layout_back, R.id.layout_finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_finish:
                submitForm();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Loading stays visible until onFinished, whichever of onError or onSucess ran before it.
        showLoading("");
        OkHttpClientManager.getInstance()
                .getVerifyInfo(new WtNetWorkListener<VerifyInfo>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // A fetch error becomes a blank VerifyInfo with state -1. Since -1 is
                        // neither 1 nor 2, the form opens editable with finish shown rather than
                        // staying empty and locked.
                        VerifyInfo verifyInfo = new VerifyInfo();
                        verifyInfo.state = -1;
                        showVerifyInfo(verifyInfo);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onSucess(RemoteReturnData<VerifyInfo> data) {
                        // A missing envelope or a missing payload is handled the same way as an
                        // error: a blank state -1 record.
                        if (data != null && data.data != null) {
                            showVerifyInfo(data.data);
                        } else {
                            VerifyInfo verifyInfo = new VerifyInfo();
                            verifyInfo.state = -1;
                            showVerifyInfo(verifyInfo);
                        }
                    }
                });
    }

    private void submitForm() {
        // State 2 only closes the screen, with no validation or request. A null verifyInfo goes on
        // to validation.
        if (verifyInfo != null && verifyInfo.state == 2) {
            finish();
        } else {
            // Fields are checked in screen order, and the first failure shows its prompt and
            // returns. For example, an empty name stops the check before the ID number is read.
            String name = mNameEt.getText().toString().trim();
            if (StringUtils.getInstance().isNullOrEmpty(name)) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请输入真实姓名");
                return;
            }
            // An empty ID number and one that fails ExtendUtils.isIDCard both show the same
            // prompt.
            String code = mCodeEt.getText().toString().trim();
            if (!StringUtils.getInstance().isNullOrEmpty(code)) {
                if (!ExtendUtils.isIDCard(code)) {
                    PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请输入您的真实身份证号");
                    return;
                }
            } else {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请输入您的真实身份证号");
                return;
            }
            String shopName = mShopNameEt.getText().toString().trim();
            if (StringUtils.getInstance().isNullOrEmpty(shopName)) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请输入店铺名称");
                return;
            }
            // The region is rejected only when province, city and area are all empty. A single
            // non-empty part, such as a province left by showVerifyInfo, lets it pass.
            if (StringUtils.getInstance().isNullOrEmpty(province) && StringUtils.getInstance().isNullOrEmpty(city) &&
                    StringUtils.getInstance().isNullOrEmpty(area)) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请输入省/市/区");
                return;
            }
            String address = mShopAddressEt.getText().toString().trim();
            if (StringUtils.getInstance().isNullOrEmpty(address)) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请输入详细地址");
                return;
            }
            String phone = mShopPhoneEt.getText().toString().trim();
            if (StringUtils.getInstance().isNullOrEmpty(phone)) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请输入店铺联系电话");
                return;
            }
            // Each of the three required images passes if it has either a server cover or a newly
            // picked local Uri. All twelve shop, storefront and cashier slots are optional here.
            String business = mBusinessLayout.getCover();
            Uri businessUri = mBusinessLayout.getUri();
            if (StringUtils.getInstance().isNullOrEmpty(business) && businessUri == null) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请拍照上传营业执照");
                return;
            }
            String front = mCardFrontLayout.getCover();
            Uri frontUri = mCardFrontLayout.getUri();
            if (StringUtils.getInstance().isNullOrEmpty(front) && frontUri == null) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请拍照上传身份证正面");
                return;
            }
            String back = mCardBackLayout.getCover();
            Uri backUri = mCardBackLayout.getUri();
            if (StringUtils.getInstance().isNullOrEmpty(back) && backUri == null) {
                PromptUtils.getInstance().showShortPromptToast(BuyerVerifyActivity.this, "请拍照上传身份证反面");
                return;
            }

            // The text is sent first. Images are uploaded only from the success callback of this
            // request.
            submitVerifyInfo(name, code, shopName, province, city, area, address, phone);
        }
    }

    private void showVerifyInfo(VerifyInfo verifyInfo) {
        if (verifyInfo != null) {
            this.verifyInfo = verifyInfo;
            // State 1 or 2 locks the form, and any other value, including -1 from a failed fetch,
            // leaves it editable.
            submitted = verifyInfo.state == 2 || verifyInfo.state == 1;
            StringUtils.getInstance().setText(verifyInfo.realName, mNameEt);
            StringUtils.getInstance().setText(verifyInfo.idCard, mCodeEt);
            StringUtils.getInstance().setText(verifyInfo.shopName, mShopNameEt);
            // Region parts are kept and shown only when non-empty, so an empty server value keeps
            // any earlier field value. For example, province "P", city "C" and an empty area show
            // "PC" and leave area unchanged.
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.province)) {
                province = verifyInfo.province;
                stringBuilder.append(verifyInfo.province);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.city)) {
                city = verifyInfo.city;
                stringBuilder.append(verifyInfo.city);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.area)) {
                area = verifyInfo.area;
                stringBuilder.append(verifyInfo.area);
            }
            mAreaUtv.setText(stringBuilder.toString());
            StringUtils.getInstance().setText(verifyInfo.address, mShopAddressEt);
            StringUtils.getInstance().setText(verifyInfo.shopPhone, mShopPhoneEt);

            // The first three image slots always get their edit state here. The twelve list slots
            // get theirs only when the server sent an image for them, and otherwise keep whatever
            // state they already had.
            mNameEt.setEnabled(!submitted);
            mCodeEt.setEnabled(!submitted);
            mShopNameEt.setEnabled(!submitted);
            mShopAddressEt.setEnabled(!submitted);
            mShopPhoneEt.setEnabled(!submitted);
            mBusinessLayout.setCanEdit(!submitted);
            mCardFrontLayout.setCanEdit(!submitted);
            mCardBackLayout.setCanEdit(!submitted);
            // Server images arrive as cover strings, not as a Uri. getUri is not set by this
            // method, so uploadAllImages skips these slots unless the user picks a new image.
            if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.business)) {
                mBusinessLayout.setCover(verifyInfo.business);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.idCardFront)) {
                mCardFrontLayout.setCover(verifyInfo.idCardFront);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(verifyInfo.idCardBack)) {
                mCardBackLayout.setCover(verifyInfo.idCardBack);
            }
            // Any exception while filling the list slots is printed and swallowed. The finish
            // visibility below still runs.
            try {
                if (verifyInfo.frontlist != null && verifyInfo.frontlist.size() > 0) {
                    List<String> front = verifyInfo.frontlist;
                    // Only indexes 0 to 3 map to layouts. A list of six fills four slots, and
                    // entries 4 and 5 are ignored. An empty entry leaves its slot untouched.
                    for (int i = 0, size = front.size(); i < size; i++) {
                        if (i == 0 && !StringUtils.getInstance().isNullOrEmpty(front.get(0))) {
                            mShopFrontFirstLayout.setCanEdit(!submitted);
                            mShopFrontFirstLayout.setCover(front.get(0));
                        }
                        if (i == 1 && !StringUtils.getInstance().isNullOrEmpty(front.get(1))) {
                            mShopFrontSecondLayout.setCanEdit(!submitted);
                            mShopFrontSecondLayout.setCover(front.get(1));
                        }
                        if (i == 2 && !StringUtils.getInstance().isNullOrEmpty(front.get(2))) {
                            mShopFrontThirdLayout.setCanEdit(!submitted);
                            mShopFrontThirdLayout.setCover(front.get(2));
                        }
                        if (i == 3 && !StringUtils.getInstance().isNullOrEmpty(front.get(3))) {
                            mShopFrontFourLayout.setCanEdit(!submitted);
                            mShopFrontFourLayout.setCover(front.get(3));
                        }
                    }
                }
                if (verifyInfo.shopPhotoList != null && verifyInfo.shopPhotoList.size() > 0) {
                    List<String> shop = verifyInfo.shopPhotoList;
                    for (int i = 0, size = shop.size(); i < size; i++) {
                        if (i == 0 && !StringUtils.getInstance().isNullOrEmpty(shop.get(0))) {
                            mShopPhotoFirstLayout.setCanEdit(!submitted);
                            mShopPhotoFirstLayout.setCover(shop.get(0));
                        }
                        if (i == 1 && !StringUtils.getInstance().isNullOrEmpty(shop.get(1))) {
                            mShopPhotoSecondLayout.setCanEdit(!submitted);
                            mShopPhotoSecondLayout.setCover(shop.get(1));
                        }
                        if (i == 2 && !StringUtils.getInstance().isNullOrEmpty(shop.get(2))) {
                            mShopPhotoThirdLayout.setCanEdit(!submitted);
                            mShopPhotoThirdLayout.setCover(shop.get(2));
                        }
                        if (i == 3 && !StringUtils.getInstance().isNullOrEmpty(shop.get(3))) {
                            mShopPhotoFourLayout.setCanEdit(!submitted);
                            mShopPhotoFourLayout.setCover(shop.get(3));
                        }
                    }
                }
                if (verifyInfo.cashierPhotoList != null && verifyInfo.cashierPhotoList.size() > 0) {
                    List<String> cashier = verifyInfo.cashierPhotoList;
                    for (int i = 0, size = cashier.size(); i < size; i++) {
                        if (i == 0 && !StringUtils.getInstance().isNullOrEmpty(cashier.get(0))) {
                            mCashFirstLayout.setCanEdit(!submitted);
                            mCashFirstLayout.setCover(cashier.get(0));
                        }
                        if (i == 1 && !StringUtils.getInstance().isNullOrEmpty(cashier.get(1))) {
                            mCashSecondLayout.setCanEdit(!submitted);
                            mCashSecondLayout.setCover(cashier.get(1));
                        }
                        if (i == 2 && !StringUtils.getInstance().isNullOrEmpty(cashier.get(2))) {
                            mCashThirdLayout.setCanEdit(!submitted);
                            mCashThirdLayout.setCover(cashier.get(2));
                        }
                        if (i == 3 && !StringUtils.getInstance().isNullOrEmpty(cashier.get(3))) {
                            mCashFourLayout.setCanEdit(!submitted);
                            mCashFourLayout.setCover(cashier.get(3));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Finish is shown only for an editable form, which is the only way users reach
            // validation and submit.
            if (!submitted) {
                mFinishLayout.setVisibility(View.VISIBLE);
            } else {
                mFinishLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onImageSelected(Uri uri) {
        // An empty key, set before any slot is tapped, or a null Uri from a cancelled pick changes
        // nothing.
        if (!StringUtils.getInstance().isNullOrEmpty(pendingImageKey) && uri != null) {
            // Exact key match against each constant. A key matching none of them is ignored.
            if (pendingImageKey.equals(BUSINESS_KEY)) {
                mBusinessLayout.setUri(uri);
            } else if (pendingImageKey.equals(FRONT_KEY)) {
                mCardFrontLayout.setUri(uri);
            } else if (pendingImageKey.equals(BACK_KEY)) {
                mCardBackLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_FRONT_FIRST_KEY)) {
                mShopFrontFirstLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_FRONT_SECOND_KEY)) {
                mShopFrontSecondLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_FRONT_THIRD_KEY)) {
                mShopFrontThirdLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_FRONT_FOUR_KEY)) {
                mShopFrontFourLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_PHOTO_FIRST_KEY)) {
                mShopPhotoFirstLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_PHOTO_SECOND_KEY)) {
                mShopPhotoSecondLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_PHOTO_THIRD_KEY)) {
                mShopPhotoThirdLayout.setUri(uri);
            } else if (pendingImageKey.equals(SHOP_PHOTO_FOUR_KEY)) {
                mShopPhotoFourLayout.setUri(uri);
            } else if (pendingImageKey.equals(CASH_FIRST_KEY)) {
                mCashFirstLayout.setUri(uri);
            } else if (pendingImageKey.equals(CASH_SECOND_KEY)) {
                mCashSecondLayout.setUri(uri);
            } else if (pendingImageKey.equals(CASH_THIRD_KEY)) {
                mCashThirdLayout.setUri(uri);
            } else if (pendingImageKey.equals(CASH_FOUR_KEY)) {
                mCashFourLayout.setUri(uri);
            }
        }
    }

    private void showAreaPicker() {
        if (!submitted) {
            // The region list is read from city.json on every open. If it is empty, no dialog
            // appears.
            String citys = Utils.getJson("city.json", this);
            if (!StringUtils.getInstance().isNullOrEmpty(citys)) {
                try {
                    Type type = new TypeToken<List<Province>>() {
                    }.getType();
                    // Gson builds the List<Province> from a TypeToken because the generic element
                    // type is erased at runtime. A parse failure is caught below, so no dialog is
                    // shown.
                    List<Province> provinces = (new Gson()).fromJson(citys, type);
                    BottomDialog bottomDialog = new BottomDialog();
                    bottomDialog.setAreaSelectListener(new BottomDialog.AreaSelectListener() {
                        @Override
                        public void onCitySelected(String provinceName, String cityName) {
                            // A city-only choice clears area to "", so a district from an earlier
                            // choice is not submitted with the new city.
                            mAreaUtv.setText(provinceName + cityName);
                            province = provinceName;
                            city = cityName;
                            area = "";
                        }

                        @Override
                        public void onDistrictSelected(String provinceName, String cityName, String areaName) {
                            // The label joins names with no separator, for example "P" + "C" + "D"
                            // gives "PCD". The three fields keep the parts apart for submission.
                            mAreaUtv.setText(provinceName + cityName + areaName);
                            province = provinceName;
                            city = cityName;
                            area = areaName;
                        }
                    });
                    bottomDialog.setProvinces(provinces, true);
                    bottomDialog.show(getFragmentManager(), "BottomDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void submitVerifyInfo(String realName, String idCard, String shopName,
                                  String province, String city, String area, String addressInfo, String shopPhone) {
        // onFinished hides this loading indicator as soon as the text request ends. Image uploads
        // started from onSucess run after that without a loading indicator from this screen.
        showLoading("");
        OkHttpClientManager.getInstance()
                .addVerifyInfo(realName, idCard, shopName, province,
                        city, area, addressInfo, shopPhone, new WtNetWorkListener<VerifyInfo>() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // A rejected text request shows the error and starts no uploads,
                                // so the form stays as the user left it.
                                showToast(errorCode, errorMessage);
                            }

                            @Override
                            public void onFinished() {
                                hideLoading();
                            }

                            @Override
                            public void onSucess(RemoteReturnData<VerifyInfo> data) {
                                // Images are uploaded only after the text info is accepted. The
                                // screen closes only after every upload has succeeded; a failed
                                // upload keeps it open so the user can submit again.
                                uploadFailed = false;
                                // The count starts at 1 rather than 0. Each upload started by
                                // uploadAllImages adds one, and the onUploadFinished(false) call
                                // just after matches the starting 1. With three picked images, the
                                // count reaches 4 and four onUploadFinished calls close it out, so
                                // an early upload response cannot leave the count at zero while
                                // others are still starting.
                                pendingUploads = 1;
                                uploadAllImages();
                                onUploadFinished(false);
                            }
                        });
    }

    private void uploadLayoutImage(String cmd, VerifyLayout layout) {
        // A slot without a local Uri is skipped without touching the count. That covers slots that
        // only show a server cover and slots the user never filled.
        if (layout != null && layout.getUri() != null &&
                !StringUtils.getInstance().isNullOrEmpty(cmd)) {
            try {
                // new File(URI) accepts only an absolute file: URI. Any other scheme throws
                // IllegalArgumentException, which is caught below, so that slot is not uploaded and
                // the submit reports a failed upload.
                File file = new File(new URI(layout.getUri().toString()));
                // The same absolute path goes into both constructor arguments. Only
                // getUploadFileName from it is used for the request.
                UploadImgUtils uploadImgUtils = new UploadImgUtils(file.getAbsolutePath(), file.getAbsolutePath());
                // The user id is read from SessionHelper at upload time.
                pendingUploads++;
                // Each request sends the helper's file name, the current user id, the slot's cmd
                // and the file itself.
                OkHttpClientManager.getInstance().uploadFile(uploadImgUtils.getUploadFileName(), SessionHelper.getUserId(this), cmd, file,
                        new WtNetWorkListener<UploadInfo>() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // An error reports a failed completion, and success reports a
                                // clean one, so every started request accounts for one unit of
                                // pendingUploads.
                                onUploadFinished(true);
                            }

                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onSucess(RemoteReturnData<UploadInfo> data) {
                                onUploadFinished(false);
                            }
                        });
            } catch (Exception exception) {
                exception.printStackTrace();
                // The failure is recorded without a call to onUploadFinished, matching the count,
                // which was not raised for this slot.
                uploadFailed = true;
            }
        }
    }

    private void uploadAllImages() {
        // The cmd strings are passed exactly as written. The four storefront, shop photo and
        // cashier slots share one cmd per group, so the server receives up to four files under the
        // same cmd.
        uploadLayoutImage("business", mBusinessLayout);
        uploadLayoutImage("cardFront", mCardFrontLayout);
        uploadLayoutImage("cardbackt", mCardBackLayout);
        uploadLayoutImage("storefront", mShopFrontFirstLayout);
        uploadLayoutImage("storefront", mShopFrontSecondLayout);
        uploadLayoutImage("storefront", mShopFrontThirdLayout);
        uploadLayoutImage("storefront", mShopFrontFourLayout);
        uploadLayoutImage("shopPhoto", mShopPhotoFirstLayout);
        uploadLayoutImage("shopPhoto", mShopPhotoSecondLayout);
        uploadLayoutImage("shopPhoto", mShopPhotoThirdLayout);
        uploadLayoutImage("shopPhoto", mShopPhotoFourLayout);
        uploadLayoutImage("cashierPhoto", mCashFirstLayout);
        uploadLayoutImage("cashierPhoto", mCashSecondLayout);
        uploadLayoutImage("cashierPhoto", mCashThirdLayout);
        uploadLayoutImage("cashierPhoto", mCashFourLayout);
    }

}
