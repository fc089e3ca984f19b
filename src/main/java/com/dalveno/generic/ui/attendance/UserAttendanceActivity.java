/*
 * Lets the user take a selfie with the camera and submit it as an attendance record together with
 * the device's latest location. A GoogleApiClient, connected during the init steps, requests
 * high-accuracy updates every 10 s once it connects, and onLocationChanged keeps the newest
 * coordinates. The camera result is downscaled, rotated according to its EXIF orientation,
 * JPEG-compressed and stored as Base64 in attendanceDto. Submission is allowed only when that
 * image text is non-empty; it copies in the coordinates, sends the DTO, and parses either the
 * success body or the error body into BaseAddResponse before checking it.
 */
package com.dalveno.generic.ui.attendance;

import app.exception.EmptyResponseException;
import app.base.ToolbarActivity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.support.AppPrefs;
import app.support.LocationHolder;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.AttendanceApi;
import app.network.TokenRefresher;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import app.util2.AppUtils;
import app.util2.DateUtils;

@Deprecated
public class UserAttendanceActivity extends ToolbarActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static String logTag = UserAttendanceActivity.class.getCanonicalName();

    // ui
    private ImageView captureImageView;
    private ImageView selfieImageView;
    private Button submitButton;

    // services
    private LocationRequest locationRequest;

    // clients
    private GoogleApiClient googleApiClient;

    /**
     * Both stay 0.0 until the first location update arrives, and 0.0 is what gets sent if none has
     * arrived by submission.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    /**
     * Prevents overlapping location-settings checks. It is set when a check starts and cleared
     * when the check succeeds or when the window regains focus.
     */
    private boolean settingsChecking = false;
    private String imagePath = "";


    /**
     * Request codes that tell the location-settings resolution result apart from the camera result
     * in onActivityResult.
     */
    private final int locationResolutionCode = 101;
    private final int cameraRequestCode = 102;
    /**
     * A single DTO gathers the selfie and the coordinates and is reused if the user submits again.
     */
    UserAttendanceDTO attendanceDto = new UserAttendanceDTO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_user_attendance);
    }
    @Override
    protected void runInitSteps() {
        super.runInitSteps();
        setupLocationClient();
    }

    /**
     * Uses captureImageView and submitButton, so onInitLayout must already have run, or these
     * calls fail on null.
     */
    @Override
    protected void onInitData() {
        super.onInitData();
        captureImageView.setOnClickListener(this::onCaptureClick);
        submitButton.setOnClickListener(this::onSubmitClick);

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        captureImageView = findViewById(R.id.iv_capture);
        selfieImageView = findViewById(R.id.iv_show_image);
        submitButton = findViewById(R.id.btn_submit);

    }



    /**
     * The path is also saved in AppPrefs, and onActivityResult reads it back from there
     * rather than from the field. File names take the form "Acme_<stamp><random>.jpg", because
     * createTempFile adds a unique suffix.
     */
    private File createImageFile() throws IOException {
        String timeStamp = DateUtils.formatNowFileStamp();
        String imageFileName = "Acme_" + timeStamp;
        File storageDir;
        if (isExternalStorageAvailable()) {
            storageDir = getExternalFilesDir(null);
        } else {
            storageDir = getFilesDir();
        }
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imagePath = image.getAbsolutePath();
        AppPrefs.setImagePath(this, imagePath);
        return image;
    }

    /**
     * Does nothing if no camera app can handle the intent or the file cannot be created; in the
     * second case the stack trace is printed. The camera writes the full-size photo into the file
     * passed as EXTRA_OUTPUT.
     */
    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                Uri photoUri;
                // Before Android N a plain file Uri is passed. From N on, a FileProvider content
                // Uri is used, and that authority must match a configured provider.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    photoUri = Uri.fromFile(photoFile);
                } else {
                    photoUri = FileProvider.getUriForFile(this, "com.dalveno.robiSfa.provider", photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the location-settings dialog closes the activity.
        if (requestCode == locationResolutionCode) {
            if (resultCode == RESULT_CANCELED) {
                this.finish();
            }
        } else if (requestCode == cameraRequestCode) {

            if (resultCode == RESULT_OK) {
                // The path is read back from AppPrefs because the field's initializer resets it to
                // an empty string if the activity is recreated while the camera is open.
                imagePath = AppPrefs.getImagePath(this);
                Log.d(logTag, "Picture captured: " + imagePath);
                final int maxWidth = 800;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Decodes at a quarter of the width and height, which is one sixteenth of the
                // pixels, to limit memory before scaling.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                if (bitmap == null) {
                    return;
                }
                // Scales to 800 px wide while keeping the aspect ratio. Example: a 4000x3000 photo
                // decodes at 1000x750, and newHeight = 750 * (800/1000) = 600, so the result is
                // 800x600. Narrower images are scaled up to 800 wide.
                int newHeight = (int) (bitmap.getHeight() * ((double) maxWidth / bitmap.getWidth()));
                bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, newHeight, true);

                // rotate the image according to its EXIF orientation
                try {
                    ExifInterface exif = new ExifInterface(imagePath);
                    // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees; any other value
                    // leaves the bitmap unchanged. Rotation happens after scaling, so a 90-degree
                    // turn of 800x600 gives 600x800. If reading EXIF fails, the unrotated bitmap
                    // is kept.
                    int orientation = exif.getAttributeInt("Orientation", 1);
                    switch (orientation) {
                        case 6:
                            bitmap = rotateBitmap(bitmap, 90);
                            break;
                        case 3:
                            bitmap = rotateBitmap(bitmap, 180);
                            break;
                        case 8:
                            bitmap = rotateBitmap(bitmap, 270);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The preview and the uploaded data come from the same rotated bitmap, compressed
                // as JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                selfieImageView.setImageBitmap(bitmap);
                // Clearing the tint shows the photo in its own colours in place of any tint set on
                // the view.
                ImageViewCompat.setImageTintList(selfieImageView, null);
                // Base64.DEFAULT inserts line breaks into the encoded text.
                attendanceDto.setSelfieImage(Base64.encodeToString(baos.toByteArray(),
                        Base64.DEFAULT));
                attendanceDto.setSelfieImageType("JPEG");
            } else {
                // On cancel, the empty file created before the camera launched is deleted so
                // unused files do not pile up.
                imagePath = AppPrefs.getImagePath(this);
                try {
                    File image = new File(imagePath);
                    image.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        // Regaining focus, for example after the resolution dialog closes, clears the flag so a
        // fresh check can run. Losing focus leaves the flag as it is, so the call below returns
        // early while a check is pending.
        if (focus && settingsChecking) {
            settingsChecking = false;
        }
        checkLocationSettings();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates are requested only if either location permission is already granted. No
        // permission is requested here, so without one the coordinates stay at 0.0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                    locationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    protected void onDestroy() {
        // Balances the connect call in setupLocationClient.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Also publishes the fix through LocationHolder, so other code can read the latest
            // location.
            LocationHolder.updateLocation(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCaptureClick(View view) {
        takePicture();
    }

    private void takePicture() {
        dispatchTakePicture();
    }

    private void setupLocationClient() {
        // Both the normal and the fastest interval are 10 000 ms, which caps updates at about one
        // every 10 seconds.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
    }

    private boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void checkLocationSettings() {
        if (settingsChecking) {
            return;
        }
        settingsChecking = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                        builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {

                final Status status = result.getStatus();

                // For RESOLUTION_REQUIRED, the flag stays set while the system dialog is open; its
                // result comes back in onActivityResult with locationResolutionCode. Any other
                // status code also leaves the flag set until the window next regains focus.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        settingsChecking = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. Show the user a dialog to update
                        // location settings
                        try {
                            status.startResolutionForResult(UserAttendanceActivity.this,
                                    locationResolutionCode);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void submit() {
        if (validateSelfieImage()) {
            submitAttendance();
        }
    }

    /**
     * checkResponse runs first, then data and its id must both be present. Any exception along the
     * way puts its message into an error dialog, and the last attendance time is saved, as epoch
     * milliseconds, only on full success.
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            AppPrefs.setLastAttendanceTime(this, String.valueOf(System.currentTimeMillis()));
            showResourceMessageFinishDialog(R.string.dialog_title_success,
                    R.string.user_attendance_submit_successful);
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void submitAttendance() {
        AttendanceApi attendanceApi = ApiClientFactory.createApi(this).create(AttendanceApi.class);
        attendanceDto.setLatitude(latitude);
        attendanceDto.setLongitude(longitude);
        Call<BaseAddResponse> call = attendanceApi.addAttendance(attendanceDto);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call,
                                   Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    // A 401 refreshes the token silently and shows a message, but the attendance
                    // is not sent again; the user has to submit once more.
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        BaseAddResponse body = response.body();
                        handleSubmitResponse(body);
                    } else {
                        String jsonError = response.errorBody().string();
                        BaseAddResponse resp =
                                new ObjectMapper().readValue(jsonError, BaseAddResponse.class);
                        handleSubmitResponse(resp);
                    }
                } catch (Exception e) {
                    // Exceptions here are logged and shown as an error dialog.
                    e.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable throwable) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, throwable.getMessage());
            }
        });
    }

    /**
     * Returns a new bitmap rotated about the origin by the given degrees, with filtering on to
     * smooth the resampled pixels.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /* Checkers */
    private boolean validateSelfieImage() {
        // Only the selfie is validated; the coordinates are sent whatever their values.
        if (AppUtils.isEmpty(attendanceDto.getSelfieImage())) {
            showToastResource(R.string.user_attendance_image_validation);
            return false;
        }
        return true;
    }
}
