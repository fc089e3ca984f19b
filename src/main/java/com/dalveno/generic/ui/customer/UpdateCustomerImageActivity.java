/*
 * Lets the user photograph a customer's shop and upload that photo as the customer's image.
 * onInitHeader takes the customer from the intent extras and clears its image. The capture button
 * starts the camera, which writes into a temp file whose path is also stored in AppPrefs. When the
 * camera returns, onActivityResult decodes the file, scales it to 800 pixels wide, applies the
 * EXIF rotation, compresses it to JPEG and stores it Base64-encoded on the customer. The update
 * button checks the customer's id and image, then sends a CustomerSaveTask, and onResult shows a
 * success dialog when the response carries a Long id.
 */
package com.dalveno.generic.ui.customer;

import app.exception.EmptyResponseException;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;

import app.support.AppPrefs;

import app.base.ToolbarActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.AppUtils;
import app.util2.DateUtils;

import app.data.requests.CustomerSaveTask;

public class UpdateCustomerImageActivity extends ToolbarActivity implements ResultListener {

	/**
	 * Matched in onActivityResult to pick out the camera's result.
	 */
	private static final int CAPTURE_IMAGE_REQUEST_CODE = 901;
	private static String TAG = UpdateCustomerImageActivity.class.getCanonicalName();
	private ImageView shopImageView;
	private ImageView captureImageView;
	private Button updateLocationButton;

	private CustomerDTO customer;
	/**
	 * Path of the latest temp photo; on return it is reread from AppPrefs, since this field may
	 * not survive the activity being recreated while the camera app runs.
	 */
	private String imagePath = "";

	@Override
	protected void setupContent() {
		setContentView(R.layout.update_customer_image_activity);
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		shopImageView = findViewById(R.id.iv_shop);
		captureImageView = findViewById(R.id.iv_capture);
		updateLocationButton = findViewById(R.id.btn_update_location_image);
	}

	@Override
	protected void onInitHeader() {
		super.onInitHeader();
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
			if (customer == null) {
				customer = new CustomerDTO();
			}
			// Clears any image that came in with the customer, so validation fails until a photo
			// is captured on this screen.
			customer.setImage(null);
		}
	}

	@Override
	protected void onInitData() {
		super.onInitData();
		captureImageView.setOnClickListener(this::onCaptureClick);
		updateLocationButton.setOnClickListener(this::onUpdateClick);
	}

	private void startCamera() {
		dispatchTakePictureIntent();
	}

	private void validateAndUpdate() {
		if (validateCustomer()) {
			updateCustomerImage();
		}
	}

	private boolean validateCustomer() {
		// The id is checked first: a missing customer or id shows the id message; otherwise a
		// blank image shows the image message.
		if (customer != null && customer.getId() != null) {
			if (AppUtils.isBlankText(customer.getImage())) {
				showToastResource(R.string.customer_validation_image);
				return false;
			}
		} else {
			showToastResource(R.string.customer_validation_id);
			return false;
		}
		return true;
	}

	private void onCaptureClick(View view) {
		startCamera();
	}

	private void onUpdateClick(View view) {
		validateAndUpdate();
	}

	private void updateCustomerImage() {
		// A fresh DTO sends only the id, image type and image, leaving the customer's other fields
		// out of the request.
		CustomerDTO dto = new CustomerDTO();
		dto.setId(customer.getId());
		dto.setImageType(customer.getImageType());
		dto.setImage(customer.getImage());
		new CustomerSaveTask(this, this).addCustomer(dto);
	}

	private void dispatchTakePictureIntent() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If no camera app can handle the intent, nothing happens and no message is shown.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				Uri photoURI;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					photoURI = FileProvider.getUriForFile(this,
							"com.dalveno.robiSfa.provider",
							photoFile);
				} else {
					photoURI = Uri.fromFile(photoFile);
				}
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				startActivityForResult(takePictureIntent, CAPTURE_IMAGE_REQUEST_CODE);
			}
		}
	}

	private File createImageFile() throws IOException {
		// Create an image file name
		String imageFileName = "DalveNo_" + DateUtils.formatNowFileStamp();
		// Uses the app-specific external directory when storage is mounted, and internal files
		// otherwise.
		File storageDir = isExternalStorageMounted() ? getExternalFilesDir(null) : this.getFilesDir();
		// createTempFile inserts generated characters between the prefix and the suffix, so each
		// capture gets its own file.
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		// Remember the path so it can be read back after the camera returns
		imagePath = image.getAbsolutePath();
		AppPrefs.setImagePath(this, imagePath);
		return image;
	}

	private boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				imagePath = AppPrefs.getImagePath(this);
				Log.d(TAG, "Picture captured: " + imagePath);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// Decodes at a quarter of the width and height, so a 4000x3000 photo loads as
				// 1000x750, a sixteenth of the pixels.
				options.inSampleSize = 4;
				Bitmap myBitmap = BitmapFactory.decodeFile(imagePath, options);
				// If decoding fails, for example because the file is missing or empty, the
				// customer's image stays unchanged.
				if (myBitmap == null) {
					return;
				}
				// Scales to 800 wide and keeps the aspect ratio: 1000x750 becomes 800x600 pixels,
				// and a decoded image narrower than 800 is scaled up.
				Bitmap bitmap = Bitmap.createScaledBitmap(myBitmap, 800, (int) (myBitmap.getHeight() * (800.0 / myBitmap.getWidth())), true);
				try {
					// Orientation is read from the original file, since the decoded bitmap does
					// not carry EXIF data; only the 90, 180 and 270 rotations are handled, and a
					// read error leaves the bitmap unrotated.
					ExifInterface ei = new ExifInterface(imagePath);
					int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					switch (orientation) {
						case ExifInterface.ORIENTATION_ROTATE_90:
							bitmap = rotateBitmap(bitmap, 90);
							break;
						case ExifInterface.ORIENTATION_ROTATE_180:
							bitmap = rotateBitmap(bitmap, 180);
							break;
						case ExifInterface.ORIENTATION_ROTATE_270:
							bitmap = rotateBitmap(bitmap, 270);
							break;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// JPEG at quality 90 is the form that is Base64-encoded and uploaded.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
				byte[] byteArray = stream.toByteArray();
				// image view
				shopImageView.setImageBitmap(bitmap);
				// customer
				customer.setImage(Base64.encodeToString(byteArray, Base64.DEFAULT));
				customer.setImageType("JPEG");
			} else {
				// On cancel or failure, the temp file left for the camera is deleted; the result
				// of delete is ignored.
				imagePath = AppPrefs.getImagePath(this);
				try {
					File posImageFile = new File(imagePath);
					posImageFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Rotating by 90 or 270 swaps width and height, so an 800x600 bitmap becomes 600x800; the
		// true flag turns on filtering.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResult(ResultEvent event) {
		// A null event is ignored.
		if (event == null) {
			return;
		}
		if (AppUtils.isIntegerEqual(event.getRequestId(), CustomerSaveTask.requestCode)) {
			try {
				if (event.getData() instanceof ErrorInfo) {
					throw new Exception();
				}
				// Only a Long id counts as success; any other data throws EmptyResponseException,
				// which is caught and only printed, so the user sees no message.
				Long id = (event.getData() instanceof Long) ? (Long) event.getData() : null;
				if (id != null) {
					showResourceMessageFinishDialog(R.string.dialog_title_success, R.string.customer_image_updated_successfully);
				} else {
					throw new EmptyResponseException("Id");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
