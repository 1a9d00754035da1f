/*
 * Shows and edits the current user's profile: avatar, phone, region, sex, birthday, nickname and
 * verification state. On start it registers with EventBus and fetches the user record, then fills
 * every row from it. Each clickable row goes through click(View) to a picker, a dialog or another
 * screen. Picker results go to updateSex, updateBirthday, updateRegion or the avatar upload in
 * onImageSelected. Each of these sends one field to the server and repaints its row once the reply
 * succeeds. Nickname changes arrive back as an ApplicationEvent rather than as a direct result.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.utils.UploadImgUtils;
import com.privetra.leopard.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.city.Province;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BaseUploadImageActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomChooseSexFragment;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomDialog;
import com.valtedor.krifation.utils.SessionHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends BaseUploadImageActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_name)
    TextView mNameTv;

    @Bind(R.id.sdv_avatar)
    SimpleDraweeView mAvatarSdv; //头像
    @Bind(R.id.layout_region)
    UnderlineTextView mRegionLayout; //地区
    @Bind(R.id.layout_sex)
    UnderlineTextView mSexLayout; //性别
    @Bind(R.id.layout_birthday)
    UnderlineTextView mBirthdayLayout; //出生日期
    @Bind(R.id.layout_nickname)
    UnderlineTextView mNicknameLayout; //昵称
    @Bind(R.id.layout_verify)
    UnderlineTextView mVerifyStatusLayout; //认证

    /**
     * Recreated on each avatar upload from the chosen file's path; only its upload file name is
     * read here.
     */
    protected UploadImgUtils uploadImg = null;

    /**
     * One handler serves every clickable row and dispatches on view id. Adding a row means adding
     * its id both to this annotation's list and to a case below, or the row will not respond.
     */
    @OnClick({R.id.layout_back,R.id.sdv_avatar,R.id.layout_choose_region,R.id.layout_choose_sex,R.id.layout_choose_birthday,R.id.layout_change_nickname,
                    R.id.layout_choose_verify})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_back: //返回
                finish();
                break;
            case R.id.sdv_avatar: //头像
                // The chosen image is handled later in onImageSelected, which overrides the base
                // class callback.
                showPicker(false, 1, 1, 350, 350);
                break;
            case R.id.layout_change_nickname: //更改昵称
                // Passes the nickname currently shown. This screen updates the row only when an
                // ApplicationEvent with id 0 reaches onEvent.
                ChangeNicknameActivity.start(this, mNicknameLayout.getText());
                break;
            case R.id.layout_choose_sex: //性别
                BottomChooseSexFragment frag1 = new BottomChooseSexFragment();
                // Male maps to 1 and female to 0, the same codes showUserInfo and updateSex turn
                // back into labels.
                frag1.setSexChoiceListener(new BottomChooseSexFragment.SexChoiceListener() {
                    @Override
                    public void onMaleSelected() {
                        updateSex(1);
                    }

                    @Override
                    public void onFemaleSelected() {
                        updateSex(0);
                    }
                });
                frag1.show(getFragmentManager(), "BottomChooseSexFragment");
                break;
            case R.id.layout_choose_birthday:
                showDatePicker();
                break;
            case R.id.layout_choose_region:
                showRegionPicker();
                break;
            case R.id.layout_choose_verify:
                // User type 2 opens VerifyActivity; every other value, including unknown ones,
                // opens BuyerVerifyActivity.
                if (SessionHelper.getUserType(ProfileActivity.this) == 2)
                    SessionHelper.openActivity(ProfileActivity.this,VerifyActivity.class);
                else //买手
                    SessionHelper.openActivity(ProfileActivity.this,BuyerVerifyActivity.class);
                break;

        }
    }

    /**
     * The dialog reports a zero-based month, so one is added. For example, month 2 and day 5
     * become "year/3/5" with no zero padding, and that string is both sent and shown.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
            String birthday = year + "/" + (month + 1) + "/" + dayOfMonth;
            updateBirthday(birthday);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("个人信息");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice, and skipping the unregister would keep the activity
        // referenced.
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
        loadPersonalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only event id 0 is handled, and its message is cast to String, so a non-string payload for
     * id 0 would throw ClassCastException. Other ids, such as the 3 this screen posts for a new
     * avatar, fall through untouched. The nickname is also cached via SessionHelper.
     */
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            switch (event.getEventId()) {
                case 0: //修改昵称成功
                    String nickname = (String) event.getEventMessage();
                    mNicknameLayout.setText(nickname);
                    SessionHelper.setNickName(this,nickname);
                    break;
            }
        }
    }

    /**
     * Runs once from initEvents. On success the whole screen is redrawn through showUserInfo,
     * while a null result or null data leaves the rows as laid out.
     */
    private void loadPersonalInfo() {
        OkHttpClientManager.getInstance().getPersonalInfo(new WtNetWorkListener<User>() {
            @Override
            public void onError(String error, String msg) {
                showToast(error, msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<User> result) {
                if (result != null && result.data != null) {
                    User model = result.data;
                    showUserInfo(model);
                }
            }
        });
    }

    /**
     * Null or empty text fields become empty strings. Sex 0 and 1 get labels and any other value
     * shows the unknown label. realnameStatus 2 alone counts as verified, and every other value as
     * not verified.
     */
    private void showUserInfo(User model) {
        ImageUtils.getInstance().setImageURL(model.headImg, mAvatarSdv);//头像
        StringUtils.getInstance().setText(model.phone, mNameTv);
        mRegionLayout.setText(StringUtils.getInstance().isNullOrEmpty(model.address) ? "" : model.address);//地址
        mNicknameLayout.setText(StringUtils.getInstance().isNullOrEmpty(model.nickName) ? "" : model.nickName);//昵称
        if (model.sex == 0) //性别
            mSexLayout.setText("女");
        else if (model.sex == 1)
            mSexLayout.setText("男");
        else
            mSexLayout.setText("未知");
        mBirthdayLayout.setText(StringUtils.getInstance().isNullOrEmpty(model.birthday) ? "" : model.birthday);//出生日期
        if (model.realnameStatus == 2)
            mVerifyStatusLayout.setText("已认证");
        else
            mVerifyStatusLayout.setText("未认证");

    }

    private void showDatePicker() {
        // Opens on today's date from the device calendar; Calendar.MONTH is already zero-based, as
        // the dialog expects.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                dateSetListener, //监听接口
                year, // 初始年
                month, // 初始月
                dayOfMonth // 初始日
        );
        dpd.show(getFragmentManager(), "DatePickerDialog");
    }

    private void showRegionPicker() {
        // Loads city.json through Utils.getJson and parses it into provinces with Gson, then shows
        // the area dialog. If the text is null or empty nothing opens, and any parse or dialog
        // error is only printed.
        String addressJsonString = Utils.getJson("city.json",this);
        if (!StringUtils.getInstance().isNullOrEmpty(addressJsonString)) {
            try {
                // The anonymous TypeToken subclass keeps the List<Province> element type that
                // erasure would otherwise drop, so Gson builds Province objects.
                Type addressType = new TypeToken<List<Province>>(){}.getType();
                Gson gson = new Gson();
                List<Province> provinces = gson.fromJson(addressJsonString,addressType);
                BottomDialog dialog = new BottomDialog();
                dialog.setAreaSelectListener(new BottomDialog.AreaSelectListener() {
                    @Override
                    public void onCitySelected(String province,String city) {
                        // A city-level pick joins province and city with no separator and shows it
                        // at once. A successful reply in updateRegion then overwrites it with the
                        // server's address.
                        mRegionLayout.setText(province + city);
                        updateRegion(province + city);
                    }

                    @Override
                    public void onDistrictSelected(String province, String city, String region) {
                        mRegionLayout.setText(province + city + region);
                        updateRegion(province + city + region);
                    }
                });
                dialog.setProvinces(provinces,false);
                dialog.show(getFragmentManager(),"BottomDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onImageSelected(Uri selectedUri) {
        if (selectedUri != null) {
            try {
                // The picker Uri is turned into a java.net.URI so File can open it. File(URI)
                // accepts only file: URIs, so any other scheme throws and ends in the catch with a
                // failure toast.
                URI uri = new URI(selectedUri.toString());
                File file = new File(uri);
                // Loading is shown before the request and hidden in onFinished, the only listener
                // in this class whose onFinished does anything.
                showLoading("");
                uploadImg = new UploadImgUtils(file.getAbsolutePath(), file.getAbsolutePath());
                OkHttpClientManager.getInstance().uploadHeadImg(uploadImg.getUploadFileName(), file, new WtNetWorkListener<User>() {
                    @Override
                    public void onError(String error, String msg) {
                        showToast(error, msg);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onSucess(RemoteReturnData<User> result) {
                        // Only a non-empty headImg counts as success. It refreshes the avatar,
                        // stores the URL in the session and posts event id 3 carrying that URL.
                        if (result != null && result.data != null && !StringUtils.getInstance().isNullOrEmpty(result.data.headImg)) {
                            ImageUtils.getInstance().setImageURL(result.data.headImg,mAvatarSdv);
                            SessionHelper.setHeadImage(ProfileActivity.this,result.data.headImg);
                            EventBus.getDefault().post(new ApplicationEvent<>(3,result.data.headImg));

                            PromptUtils.getInstance().showShortPromptToast(ProfileActivity.this,"修改成功");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                PromptUtils.getInstance().showShortPromptToast(this,"修改头像失败，请重试");
            }
        }
    }

    private void updateSex(final int sex) {
        OkHttpClientManager.getInstance().updateUserInfo("",sex,"","",new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode,msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<User> result) {
                // The row is repainted from the server's returned sex, not from the argument,
                // using the same 0, 1 and other labels as showUserInfo.
                if (result != null && result.data != null) {
                    int serverSex = result.data.sex;
                    if (serverSex == 0) //性别
                        mSexLayout.setText("女");
                    else if (serverSex == 1)
                        mSexLayout.setText("男");
                    else
                        mSexLayout.setText("未知");
                }
            }
        });
    }

    private void updateBirthday(final String birthday) {
        OkHttpClientManager.getInstance().updateUserInfo("",-1,birthday,"",new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode,msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<User> result) {
                // Unlike updateSex and updateRegion, the row takes the local birthday string once
                // any non-null reply with data arrives.
                if (result != null && result.data != null) {
                    mBirthdayLayout.setText(birthday);
                }
            }
        });
    }

    private void updateRegion(final String region) {
        OkHttpClientManager.getInstance().updateUserInfo("",-1,"",region,new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode,msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<User> result) {
                if (result != null && result.data != null) {
                    // The row was already set by the dialog listener. The reply's address replaces
                    // it, or clears it if the server returns none.
                    mRegionLayout.setText(StringUtils.getInstance().isNullOrEmpty(result.data.address) ? "" : result.data.address);
                }
            }
        });
    }
}
