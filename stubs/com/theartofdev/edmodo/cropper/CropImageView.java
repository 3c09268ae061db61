/* Stand-in for Android Image Cropper: a small working replacement with no crop screen; see README, "Stand-ins". */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public enum Guidelines {
        ON
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        /** What went wrong, when the crop failed. */
        public Exception getError() {
            return error;
        }
    }
}
