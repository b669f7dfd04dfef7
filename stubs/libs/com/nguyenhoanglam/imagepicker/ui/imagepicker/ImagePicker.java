// Stand-in for nguyenhoanglam ImagePicker: start() opens its picking screen (ImagePickerActivity, over the system camera (camera-only) or image picker) for the request code; the picture comes back in "ImagePickerImages". Styling options and multiple mode are ignored.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Intent;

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
            return this;
        }

        /**
         * Folder mode, the camera tile, titles, the limit message, max size, save path and
         * keep-screen-on are ignored too; the picture always lands in the cache folder.
         */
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
            fragment.startActivityForResult(new Intent(fragment.requireContext(), ImagePickerActivity.class)
                    .putExtra(ImagePickerActivity.CAMERA_ONLY, cameraOnly), requestCode);
        }
    }
}
