package com.ixnolio.oxymoney.view.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.PermissionUtils
import com.generalmobi.imagecropper.CropImage
import java.io.File

/**
 * Gets an image from the camera or gallery and sends it through the cropper. Returns the cropped
 * file path under DATA_FILE_PATH with RESULT_OK, or a message under DATA_FILE_ERROR with
 * RESULT_CANCELED.
 */
class FileSelectorActivity : AppCompatActivity() , PermissionUtils.IRequestPermissionResult {

	private val LOG_TAG = FileSelectorActivity::class.java.simpleName

	companion object {
		val REQUEST_IMAGE_CAPTURE = 101     				// camera data code
		val REQUEST_IMAGE_GALLERY = 102     				// gallery data code

		val DATA_FILE_PATH = "result_ok"    				// image file path
		val DATA_FILE_ERROR = "result_canceled"			// error message
	}

	private var intentAction = -1

	private fun init() {

		if (intentAction == REQUEST_IMAGE_CAPTURE) {
			// The camera writes to this fixed temp file, and the capture branch of
			// onActivityResult rebuilds the same path to read it back, so both names must match.
			// Each capture overwrites the last. The camera gets it as a content URI of the app's
			// FileProvider.
			val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider",
					File(getExternalFilesDir("temp"),
							getString(R.string.app_name) + "_temp.jpg"))
			val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
			cameraIntent.putExtra("return-data", true)

			// With no app to handle the capture intent, finish with an error instead of starting
			// it.
			if (cameraIntent.resolveActivity(packageManager) != null) {
				startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE)
			} else {
				setError("Error while opening camera")
			}
		} else if (intentAction == REQUEST_IMAGE_GALLERY) {
			try {
				startActivityForResult(
						Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
						REQUEST_IMAGE_GALLERY)
			} catch (e: Exception) {
				e.printStackTrace()
				setError("Error while opening gallery")
			}
		} else {
			// Any file_selection value other than the two request codes ends here.
			setError("Invalid selection")
		}
	}

	private fun setError(msg: String) {
		val returnIntent = Intent()
		returnIntent.putExtra(DATA_FILE_ERROR, msg)
		setResult(Activity.RESULT_CANCELED, returnIntent)
		finish()
	}

	override fun isRequestPermissionGrants(requestCode: Int, isGranted: Boolean) {
		// 2005: camera permission request
		if (requestCode == 2005) {
			if (isGranted) {
				init()
			} else {
				setError("Permission denied\nAllow access to camera and photos, media and files")
			}
		} else {
			setError("Permission denied\nAllow access to camera and photos, media and files")
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			val result = CropImage.getActivityResult(data)
			if (resultCode == Activity.RESULT_OK) {
				val resultUri = result.uri
				LogUtils.i(LOG_TAG, "Image Size After: " + (File(resultUri.path)
						.length()) + " bytes")
				val returnIntent = Intent()
				returnIntent.putExtra(DATA_FILE_PATH, resultUri.path)
				setResult(Activity.RESULT_OK, returnIntent)
				finish()
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				setError("Error while processing image")
			} else {
				setError("Upload cancelled by user")
			}
		} else if (requestCode == REQUEST_IMAGE_CAPTURE) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					val originalFile = File(getExternalFilesDir("temp"), getString(R.string.app_name) + "_temp.jpg")
					// The cropper reports back under its own request code, handled above, which
					// finishes this activity.
					CropImage.activity(Uri.fromFile(originalFile))
							.start(this@FileSelectorActivity)
					LogUtils.i(LOG_TAG, "Image Size Before: " + (originalFile.length()) + " bytes")
				} catch (e: Exception) {
					e.printStackTrace()
					setError("Error while processing image from camera")
				}

			} else {
				setError("Error while processing image from camera")
			}
		} else if (requestCode == REQUEST_IMAGE_GALLERY) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					val selectedImage = data!!.data
					// The gallery returns a content URI. The cropper is handed a file URI, so the
					// path is read from the DATA column of the first row.
					val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
					val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
							?: return setError("Error while processing image from gallery")
					cursor.use { c ->
						c.moveToFirst()
						val columnIndex = c.getColumnIndex(filePathColumn[0])
						val picturePath = c.getString(columnIndex)
						c.close()
						val originalFile = File(picturePath)
						CropImage.activity(Uri.fromFile(originalFile)).start(this@FileSelectorActivity)
						LogUtils.i(LOG_TAG, "Image Size Before: " + (originalFile.length()) + " bytes")
					}
				} catch (e: Exception) {
					e.printStackTrace()
					setError("Error while processing image from gallery")
				}

			} else {
				setError("Error while processing image from gallery")
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A missing extra means camera capture.
		intentAction = intent.getIntExtra("file_selection", REQUEST_IMAGE_CAPTURE)
		// init runs now only if the permission is already held. Otherwise it runs from
		// isRequestPermissionGrants when request 2005 comes back granted. A recreated activity
		// (saved state) already has its request under way, and its result comes back here.
		if (savedInstanceState == null && PermissionUtils.isPermissionGranted(this, 2005,
						PermissionUtils.PERMISSIONS_CAMERA)) {
			init()
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		isRequestPermissionGrants(requestCode, PermissionUtils.verifyGrantResults(grantResults))
	}

}
