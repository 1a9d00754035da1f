/*
 * Base class for screens that take an image from the camera or the gallery. showPicker opens a
 * bottom menu. The user's choice creates a fresh PhotoPicker with optional crop settings, starts
 * it, and sends the picked image's Uri to the subclass through onImageSelected. Activity and
 * permission results are forwarded to the current picker. Subclasses count their uploads in
 * pendingUploads and report each one through onUploadFinished, which decides whether the screen
 * closes.
 */
package com.valtedor.krifation.ui.activities.base;

import android.content.Intent;
import android.net.Uri;

import com.privetra.leopard.utils.PromptUtils;
import com.valtedor.krifation.push.PhotoPicker;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomMenuFragment;

import java.io.File;
import java.util.List;

public abstract class BaseUploadImageActivity extends BaseActivity {

    /**
     * Replaced on every pick, so only the latest picker receives forwarded results.
     */
    private PhotoPicker imagePicker;
    // Uploads still running after submission, and whether any of them failed
    protected int pendingUploads = 0;
    /**
     * This class never clears uploadFailed. A new round of uploads still reports failure unless
     * the subclass resets it.
     */
    protected boolean uploadFailed = false;

    private void takePhoto(int aspectX, int aspectY, int outputX, int outputY) {
        imagePicker = new PhotoPicker(this);
        // Cropping is set only when all four values are non-zero. For example, (1, 1, 0, 0) gives
        // an uncropped image.
        if (aspectX != 0 && aspectY != 0 && outputX != 0 && outputY != 0) {
            imagePicker.setCropParams(aspectX, aspectY, outputX, outputY);
        }
        imagePicker.takePhoto();
        imagePicker.setPickListener(new PhotoPicker.PickListener() {
            @Override
            public void onPickSuccess(boolean cropped, File imgFile, Uri uri) {
                // Only the Uri is passed on. The cropped flag and the file are dropped.
                onImageSelected(uri);
            }

            @Override
            public void onPickFailed(int requestCode, List<String> denied) {
                PromptUtils.getInstance().showShortPromptToast(BaseUploadImageActivity.this, "失败，请重试");
            }
        });
    }

    /**
     * Same flow as takePhoto, but the picker starts from the gallery.
     */
    private void pickFromGallery(int aspectX, int aspectY, int outputX, int outputY) {
        imagePicker = new PhotoPicker(this);
        if (aspectX != 0 && aspectY != 0 && outputX != 0 && outputY != 0) {
            imagePicker.setCropParams(aspectX, aspectY, outputX, outputY);
        }
        imagePicker.pickFromGallery();
        imagePicker.setPickListener(new PhotoPicker.PickListener() {
            @Override
            public void onPickSuccess(boolean cropped, File imgFile, Uri uri) {
                onImageSelected(uri);
            }

            @Override
            public void onPickFailed(int requestCode, List<String> denied) {
                PromptUtils.getInstance().showShortPromptToast(BaseUploadImageActivity.this, "失败，请重试");
            }
        });
    }


    public abstract void onImageSelected(Uri imgUri);

    /**
     * The screen closes once every upload has ended and none failed; a failed upload keeps it
     * open so the user can submit again.
     */
    protected void onUploadFinished(boolean failed) {
        if (failed) {
            uploadFailed = true;
        }
        // The subclass must set pendingUploads before uploads start. With 2 pending, the first
        // call leaves 1 and returns, and the second reaches 0 and goes on. If the count was never
        // set, the first call takes it to -1 and also goes on.
        pendingUploads--;
        if (pendingUploads > 0) {
            return;
        }
        if (uploadFailed) {
            PromptUtils.getInstance().showShortPromptToast(this, "图片上传失败，请重试");
            return;
        }
        PromptUtils.getInstance().showShortPromptToast(this, "上传成功，请等待认证结果");
        finish();
    }

    public void showPicker(boolean needCrop, final int aspectX, final int aspectY, final int outputX, final int outputY) {

        // The four crop values are captured and passed to whichever picker the user chooses. The
        // menu is shown with the platform fragment manager.
        BottomMenuFragment fragment = new BottomMenuFragment();
        fragment.setBottomMenuListener(new BottomMenuFragment.BottomMenuListener() {
            @Override
            public void onTakePhotoClick() {
                takePhoto(aspectX, aspectY, outputX, outputY);
            }

            @Override
            public void onGalleryClick() {
                pickFromGallery(aspectX, aspectY, outputX, outputY);
            }
        });
        fragment.show(getFragmentManager(), "BottomMenuFragment");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick triggers neither onImageSelected nor the failure toast; the picker only
        // removes the entry it made for the camera.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the current picker. They are dropped if no pick has started
        // yet.
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
