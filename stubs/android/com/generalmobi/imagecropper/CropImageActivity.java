// Plain stand-in for the image cropper library's crop screen (com.generalmobi.imagecropper), which
// no registry serves. It shows no UI: it copies the image it was given, whole and uncropped, to a
// new file in the app's cache and finishes with RESULT_OK and that file in the result intent, or
// with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE when the image can't be read. Declared in the app's
// manifest under this name.
package com.generalmobi.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
    Intent result = new Intent();
    try {
      File copy = copyToCache(source);
      result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(copy));
      setResult(RESULT_OK, result);
    } catch (IOException | RuntimeException e) {
      setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
    }
    finish();
  }

  /** Copies the image at source to a new file in the cache; an empty or missing image fails. */
  private File copyToCache(Uri source) throws IOException {
    if (source == null) {
      throw new IOException("No image given");
    }
    InputStream in = "file".equals(source.getScheme())
        ? new FileInputStream(source.getPath())
        : getContentResolver().openInputStream(source);
    if (in == null) {
      throw new IOException("Cannot open " + source);
    }
    File copy = File.createTempFile("cropped", ".jpg", getCacheDir());
    long copied = 0;
    try (InputStream input = in; OutputStream out = new FileOutputStream(copy)) {
      byte[] buffer = new byte[8192];
      int n;
      while ((n = input.read(buffer)) != -1) {
        out.write(buffer, 0, n);
        copied += n;
      }
    } catch (IOException e) {
      copy.delete();
      throw e;
    }
    if (copied == 0) {
      copy.delete();
      throw new IOException("Empty image " + source);
    }
    return copy;
  }
}
