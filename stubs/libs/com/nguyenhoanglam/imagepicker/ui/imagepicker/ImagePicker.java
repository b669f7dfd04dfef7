// Stand-in for nguyenhoanglam ImagePicker: start() opens the system camera (camera-only) or image picker for the request code; the result is the system app's data, not "ImagePickerImages". Styling options are ignored.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public final class ImagePicker {

    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private boolean cameraOnly;
        private boolean multipleMode;
        private int requestCode = 100;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setToolbarColor(String colour) {
            return this;
        }

        public Builder setStatusBarColor(String colour) {
            return this;
        }

        public Builder setToolbarTextColor(String colour) {
            return this;
        }

        public Builder setToolbarIconColor(String colour) {
            return this;
        }

        public Builder setProgressBarColor(String colour) {
            return this;
        }

        public Builder setBackgroundColor(String colour) {
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            this.cameraOnly = cameraOnly;
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            this.multipleMode = multipleMode;
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setFolderTitle(String title) {
            return this;
        }

        public Builder setImageTitle(String title) {
            return this;
        }

        public Builder setDoneTitle(String title) {
            return this;
        }

        public Builder setLimitMessage(String message) {
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setSavePath(String path) {
            return this;
        }

        public Builder setAlwaysShowDoneButton(boolean show) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setKeepScreenOn(boolean keepScreenOn) {
            return this;
        }

        public void start() {
            Intent intent;
            if (cameraOnly) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleMode);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
