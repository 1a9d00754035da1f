package com.valtedor.krifation.push;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a picture with the camera or picks one from the gallery, crops it when crop parameters are
 * set, and hands a copy in the app's cache folder to the PickListener as a file: Uri. The activity
 * must forward onActivityResult and onRequestPermissionsResult to it.
 */
public class PhotoPicker {

    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_GALLERY = 1102;
    private static final int PERMISSION_CAMERA = 1103;
    private static final int PERMISSION_GALLERY = 1104;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PickListener pickListener;

    private boolean crop;
    private int aspectX, aspectY, outputX, outputY;

    /**
     * Where the camera writes the photo; the entry is removed once the photo is copied.
     */
    private Uri cameraUri;

    /**
     * 选择结果回调
     */
    public interface PickListener {
        /**
         * @param cropped true when the image was cut to the crop parameters
         * @param imgFile the picture, a copy in the cache folder
         * @param uri     the file: Uri of imgFile
         */
        void onPickSuccess(boolean cropped, File imgFile, Uri uri);

        /**
         * @param requestCode the request that failed
         * @param denied      the permissions refused by the user; empty when something else failed
         */
        void onPickFailed(int requestCode, List<String> denied);
    }

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public void setPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * The picture is cut to the centre part of ratio aspectX:aspectY and scaled to outputX by
     * outputY pixels. All four must be greater than 0.
     */
    public void setCropParams(int aspectX, int aspectY, int outputX, int outputY) {
        this.crop = aspectX > 0 && aspectY > 0 && outputX > 0 && outputY > 0;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void takePhoto() {
        if (checkPermissions(PERMISSION_CAMERA, cameraPermissions())) {
            startCamera();
        }
    }

    public void pickFromGallery() {
        if (checkPermissions(PERMISSION_GALLERY, galleryPermissions())) {
            startGallery();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraUri != null) {
                try {
                    activity.getContentResolver().delete(cameraUri, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cameraUri = null;
            }
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            processPicture(requestCode, cameraUri, true);
        } else if (requestCode == REQUEST_GALLERY) {
            processPicture(requestCode, data != null ? data.getData() : null, false);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_CAMERA && requestCode != PERMISSION_GALLERY) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty answer means the request was interrupted, which counts as a failure.
        if (permissions.length == 0 || !denied.isEmpty()) {
            notifyFailed(requestCode, denied);
        } else if (requestCode == PERMISSION_CAMERA) {
            startCamera();
        } else {
            startGallery();
        }
    }

    private String[] cameraPermissions() {
        // Below Android 10 the camera writes into shared storage, which needs the write permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.CAMERA};
    }

    private String[] galleryPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    /**
     * Returns true when every permission is held; otherwise asks for the missing ones, and the
     * answer comes back through onRequestPermissionsResult.
     */
    private boolean checkPermissions(int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }

    private void startCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            cameraUri = null;
        }
        if (cameraUri == null) {
            notifyFailed(REQUEST_CAMERA, new ArrayList<String>());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(intent, REQUEST_CAMERA);
    }

    private void startGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForResult(intent, REQUEST_GALLERY);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No camera or gallery app on the device.
            notifyFailed(requestCode, new ArrayList<String>());
        }
    }

    /**
     * Copies the picture into the cache folder (and crops it) off the main thread; the listener is
     * called on the main thread.
     */
    private void processPicture(final int requestCode, final Uri source, final boolean deleteSource) {
        if (source == null) {
            notifyFailed(requestCode, new ArrayList<String>());
            return;
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        final File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = copy(source, file) && (!crop || cropFile(file));
                if (deleteSource) {
                    try {
                        activity.getContentResolver().delete(source, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (pickListener != null) {
                                pickListener.onPickSuccess(crop, file, Uri.fromFile(file));
                            }
                        } else {
                            notifyFailed(requestCode, new ArrayList<String>());
                        }
                    }
                });
            }
        }).start();
    }

    private boolean copy(Uri source, File file) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(source);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            long total = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                total += count;
            }
            return total > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Turns the picture upright, cuts out the centre part of the asked ratio, scales it to the
     * output size and writes it back to the same file as JPEG.
     */
    private boolean cropFile(File file) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        // Decode at the smallest power-of-two reduction that is still at least the output size.
        int need = Math.max(outputX, outputY);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= need && bounds.outHeight / (sample * 2) >= need) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        int rotation = readRotation(path);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private void notifyFailed(int requestCode, List<String> denied) {
        if (pickListener != null) {
            pickListener.onPickFailed(requestCode, denied);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
