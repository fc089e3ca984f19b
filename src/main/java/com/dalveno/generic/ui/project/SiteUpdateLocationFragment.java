/*
 * Lets the user set a site's location and photo. The Record from the "site" argument goes into
 * ProjectFormViewModel, a GoogleApiClient connection starts high-accuracy fused location updates,
 * and each nonzero fix is stored and shown in a child MapFragment. Camera or gallery images pass
 * through PhotoManager; the encoded string is stored with setErrorMessage and read back through
 * getErrorLiveData. Submitting checks id, location and image in that order, then sends a
 * ProjectDTO through ProjectAddTask, whose outcome arrives in onResult. onAttach supplies the
 * context that setupLocationClient and every later call need, and onDestroy stops the updates.
 */
package com.dalveno.generic.ui.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ButtonFrameBinding;
import app.model2.Record;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.project.ProjectAddTask;
import app.project.viewmodel.LoadingViewModel;
import app.project.viewmodel.ProjectFormViewModel;
import app.support.PhotoManager;
import app.support.PhotoCallback;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.UiHelper;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class SiteUpdateLocationFragment extends Fragment implements ResultListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  private Context context;

  /**
   * Scoped to the activity, so this is the same LoadingViewModel instance that any fragment of
   * that activity gets.
   */
  private LoadingViewModel sharedViewModel;
  private ProjectFormViewModel viewModel;
  private LocationRequest locationRequest;
  private GoogleApiClient apiClient;
  private FusedLocationProviderClient locationClient;
  private PhotoManager imageHelper;
  private LocationCallback locationCallback;
  private ButtonFrameBinding binding;

  /**
   * Routes PhotoManager output: the encoded image becomes the view model's error message value,
   * which validation and submission read back, and the bitmap becomes the preview.
   */
  private PhotoCallback imageListener =
      new PhotoCallback() {

        @Override
        public void onImageEncoded(String encodedImage, String type, String imageName) {
          viewModel.setErrorMessage(encodedImage);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
          binding.progressView.primaryIcon.setImageBitmap(bitmap);
        }
      };

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.site_update_location_fragment, container, false);
    binding.setLifecycleOwner(this);
    // requireNonNull throws if the hosting activity has no support action bar.
    if (getActivity() != null)
      Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view models are created before setupLocationClient because the location callback writes
    // into viewModel, and setProject runs before loadSiteImage reads the project.
    viewModel = new ViewModelProvider(this).get(ProjectFormViewModel.class);
    sharedViewModel =
        new ViewModelProvider(requireActivity())
            .get(LoadingViewModel.class);
    Bundle bundle = getArguments();
    if (bundle != null) {
      Record site = (Record) bundle.getSerializable("site");
      viewModel.setProject(site);
    }
    setupLocationClient();
    setupClickListeners();
    loadSiteImage(viewModel.getProject());
  }

  private void submitIfValid() {
    if (validateSite()) {
      submitSite();
    }
  }

  private void setupClickListeners() {
    binding.progressView.secondaryIcon.setOnClickListener(view -> SiteUpdateLocationFragment.this.onImageButtonClick(view));
    binding.progressView.tertiaryIcon.setOnClickListener(view -> SiteUpdateLocationFragment.this.onGalleryButtonClick(view));
    binding.actionButton.setOnClickListener(view -> SiteUpdateLocationFragment.this.onSubmitClick(view));
  }

  /**
   * Asks for high-accuracy updates every 10000 ms with the same fastest interval; the client is
   * built only once but connect is called on each setup.
   */
  private void setupLocationClient() {
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(10000);
    if (context != null && apiClient == null) {
      apiClient = new GoogleApiClient.Builder(context)
          .addApi(LocationServices.API)
          .addConnectionCallbacks(this)
          .addOnConnectionFailedListener(this)
          .build();
    }
    if (apiClient != null) apiClient.connect();
  }

  @Override
  public void onResult(ResultEvent result) {
    if (result == null) return;
    // Only results tagged with ProjectAddTask.requestTag are handled; ErrorInfo data jumps to the
    // catch, which only prints, so a failed save shows no dialog.
    if (AppUtils.isIntegerEqual(result.getRequestId(), ProjectAddTask.requestTag)) {
      try {
        if (result.getData() instanceof ErrorInfo) throw new Exception();
        sharedViewModel.setLoading(true);
        UiHelper.showDismissDialogForView(
            context, binding.getRoot(), R.string.dialog_title_success, R.string.update_successful);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    // Updates are requested only if fine or coarse location is granted; otherwise no fix arrives
    // and the map never appears.
    if (ContextCompat.checkSelfPermission(
            context, android.Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(
            context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      locationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              if (locationResult == null) {
                return;
              }
              for (Location location : locationResult.getLocations()) {
                if (location != null) {
                  double latitude = location.getLatitude();
                  double longitude = location.getLongitude();
                  // A fix with either coordinate exactly zero is ignored; every accepted fix in a
                  // batch replaces the map, so the last one wins.
                  if (AppUtils.isDoubleNotEqual(latitude, 0d) && AppUtils.isDoubleNotEqual(longitude, 0d)) {
                    viewModel.setLatitude(latitude);
                    viewModel.setLongitude(longitude);
                    showMapFragment();
                  }
                }
              }
            }
          };
      locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  private void onImageButtonClick(View view) {
    captureImage();
  }

  private void onGalleryButtonClick(View view) {
    pickFromGallery();
  }

  private void onSubmitClick(View view) {
    submitIfValid();
  }

  private void loadSiteImage(Record site) {
    if (site != null && AppUtils.hasText(site.getOwnerName())) {
      Picasso.get()
          .load(AppUtils.normalizeText(site.getOwnerName()))
          .error(R.drawable.baseline_sync_problem_24)
          .transform(new CircleTransform())
          .into(binding.progressView.primaryIcon);
    }
  }

  /**
   * commitAllowingStateLoss lets a fix arriving after state is saved still swap the map without
   * the IllegalStateException a plain commit would throw.
   */
  private void showMapFragment() {
    Fragment mapFragment = MapFragment.newInstance(viewModel.getLatitude(), viewModel.getLongitude());
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(binding.containerLayout.getId(), mapFragment);
    transaction.commitAllowingStateLoss();
  }

  /**
   * The id is set only when a project exists; the image string is passed through normalizeText
   * before ProjectAddTask sends it.
   */
  private void submitSite() {
    ProjectDTO project = new ProjectDTO();
    if (viewModel.getProject() != null)
      project.setId(viewModel.getProject().getParentId());
    project.setLatitude(viewModel.getLatitude());
    project.setLongitude(viewModel.getLongitude());
    project.setImage(AppUtils.normalizeText(viewModel.getErrorLiveData().getValue()));
    new ProjectAddTask(context, this).add(project);
  }

  /** Validates input on the screen */
  private boolean validateSite() {
    // Checks run in order and the first failure decides the message, e.g. a missing id shows
    // id_validation even if location is also missing; 0 means every check passed.
    int msgRes =
        viewModel.getProject() == null || viewModel.getProject().getParentId() == null ? R.string.id_validation
            : AppUtils.isInvalidLatLng(viewModel.getLatitude(), viewModel.getLongitude())
                ? R.string.location_validation
                : AppUtils.isBlankText(viewModel.getErrorLiveData().getValue())
                    ? R.string.image_validation
                    : 0;
    if (msgRes > 0) {
      UiHelper.showLongToastRes(context, msgRes);
      return false;
    }
    return true;
  }

  /**
   * A new PhotoManager is kept in imageHelper so onActivityResult can hand the result back to the
   * same instance.
   */
  private void pickFromGallery() {
    imageHelper = new PhotoManager(context, this, imageListener);
    imageHelper.pickImage();
  }

  private void captureImage() {
    imageHelper = new PhotoManager(context, this, imageListener);
    imageHelper.takePhoto();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 901 is answered by loadStoredImage and 902 by handleGalleryResult with the
    // returned intent; both need RESULT_OK and a live imageHelper.
    if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK && imageHelper != null) {
        imageHelper.loadStoredImage();
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK && imageHelper != null && data != null) {
        imageHelper.handleGalleryResult(data);
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the callback and disconnects so fixes stop arriving after the fragment is gone.
    if (locationClient != null) locationClient.removeLocationUpdates(locationCallback);
    if (apiClient != null) apiClient.disconnect();
  }
}
