// Plain stand-in for the image cropper library (com.generalmobi.imagecropper), which no registry
// serves. It keeps only what FileSelectorActivity calls: CropImage.activity(uri).start(activity)
// opens CropImageActivity, which hands back the image whole (uncropped) as a copy in the app's
// cache under request code 203; CropImage.getActivityResult(data).getUri() is that copy.
package com.generalmobi.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

  /** Request code the crop screen is started for. */
  public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

  /** Result code of the crop screen when the image could not be read. */
  public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

  static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
  static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

  private CropImage() {
  }

  /** Starts building a crop request for the image at uri. */
  public static ActivityBuilder activity(Uri uri) {
    return new ActivityBuilder(uri);
  }

  /**
   * The result carried by the crop screen's result intent, or null when there is no intent (e.g.
   * the screen was cancelled).
   */
  public static ActivityResult getActivityResult(Intent data) {
    if (data == null) {
      return null;
    }
    Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    return new ActivityResult(uri);
  }

  public static final class ActivityBuilder {
    private final Uri source;

    private ActivityBuilder(Uri source) {
      this.source = source;
    }

    /**
     * Opens the crop screen; its result comes back to activity.onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void start(Activity activity) {
      Intent intent = new Intent(activity, CropImageActivity.class);
      intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
      activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
  }

  public static final class ActivityResult {
    private final Uri uri;

    ActivityResult(Uri uri) {
      this.uri = uri;
    }

    /** The file holding the image, in the app's cache; null on error. */
    public Uri getUri() {
      return uri;
    }
  }
}
