/*
 * Shows the signed-in user's profile screen: a circular profile picture, the job-location address,
 * the assigned markets with their parent markets, and a child menu. All data comes from a
 * UserPoiListViewModel fetched in onActivityCreated, after onAttach has stored the context and
 * onCreateView has inflated the binding, so the helpers assume both exist. Tapping the top area
 * opens a dialog that starts a camera or gallery pick through PhotoManager. onActivityResult hands
 * the result back to that picker, whose callback shows the image, uploads the file when no id is
 * known, and then asks ProfilePicturePresenter to apply it, reporting back through onResult.
 */
package com.dalveno.generic.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.attendance2.UserPoiListViewModel;
import app.binding.BaseTitleBinding;
import app.binding.ConfirmDialogBinding2;
import app.binding.ListItemBinding;
import app.binding.TwoTextGuidelineBinding;
import app.menu.ProfileMenuFragment;
import app.model.PhotoRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.StoragePath;
import app.support.ImageViewerLauncher;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.UserSession;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.UiHelper;
import user.ProfilePicturePresenter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ProfileInfoV2Fragment extends Fragment implements ResultListener {
    /**
     * Inflated in onCreateView; every view helper writes into it, so none may run before then.
     */
    private ListItemBinding binding;
    private UserPoiListViewModel viewModel;
    /**
     * Stored in onAttach; openJobLocation casts it to Activity, so it has to be the host activity.
     */
    private Context context;

    /**
     * Holds the picker from the latest camera or gallery launch, so onActivityResult and the
     * callback reach the same instance; null until the first launch.
     */
    private PhotoManager imagePicker;

    /**
     * Builds one detached row for a parent market, with the level name as label and the market
     * name and code formatted through a string resource as value; showMarkets attaches it.
     */
    private View createParentMarketView(String level, String name, String code) {
        TwoTextGuidelineBinding x = (TwoTextGuidelineBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.profile_info_parent_market_name_list_item, null, false);
        x.setLabel(level);
        x.setValue(UiHelper.formatResourceWithRefs(context, R.string.profile_market_name_and_market_code_tv, name, code));
        return x.getRoot();
    }

    private void launchCamera() {
        // A fresh picker is made per launch; onActivityResult only forwards to it while it is
        // non-null.
        imagePicker = new PhotoManager(context, this, pickerCallback);
        imagePicker.takePhoto();
    }

    private void launchGallery() {
        imagePicker = new PhotoManager(context, this, pickerCallback);
        imagePicker.pickImage();
    }

    private PhotoCallback pickerCallback = new PhotoCallback() {
        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // Shows the picked bitmap at once, cropped to a circle, before any upload finishes.
            binding.ivIconRight.setImageBitmap(new CircleTransform().transform(bitmap));
        }

        @Override
        public void onImageEncoded(String base64, String filename, String filePath) {
            try {
                // The selected record is only replaced while the picker still holds a bitmap; an
                // exception here is printed and the upload logic below still runs.
                if ((imagePicker != null) && (imagePicker.getBitmap() != null)) {
                    // Store the image that was picked
                    PhotoRecord photoRecord = new PhotoRecord();
                    photoRecord.setPath(filePath);
                    viewModel.setSelectedItem(photoRecord);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the image was already uploaded then update image
            // if not then first upload the image ...
            boolean isExistingImageUpdated = false;
            // With no stored id and non-empty base64, the file is uploaded first and
            // uploadProfilePicture runs later from handleUploadResult; otherwise it runs at once
            // with the current id.
            if ((viewModel.getId() == null) && AppUtils.hasText(base64)) {
                FileUploadByPathTask uploader = new FileUploadByPathTask(context, result -> handleUploadResult(result));
                // Sends the file at the selected record's path, compressed, to the profile-picture
                // storage path, with 150 and 10 passed as the size limits.
                uploader.setFilePath(StoragePath.PROFILE_PICTURE)
                        .setCompress(true)
                        .setMaxSize(150, 10)
                        .uploadFile(viewModel.getSelectedItem().getPath());

                isExistingImageUpdated = true;
            }
            if (!isExistingImageUpdated) {
                uploadProfilePicture();
            }
        }

        private void handleUploadResult(ResultEvent result) {
            try {
                // An ErrorInfo jumps to the catch, so the presenter is never called; a Long
                // becomes the view model id; any other data still falls through to
                // uploadProfilePicture with the old id.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (result.getData() instanceof Long) {
                    Long mId = (Long) result.getData();
                    viewModel.setId(mId);
                }
                uploadProfilePicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    private void openProfilePicture(View view) {
        // Opens the full-size viewer with the org code, the same value loadProfilePicture loads as
        // the image source.
        ImageViewerLauncher.openImageViewer(context, viewModel.getOrgCode());
    }

    private void openJobLocation(View view) {

        // If either coordinate is missing, the tap does nothing.
        if (viewModel.getPois().getValue().getLat() == null || viewModel.getPois().getValue().getLon() == null) {
        } else {
            Bundle args = new Bundle();
            // These keys match what ViewUserJobLocationFragment reads from its arguments.
            args.putDouble("LATITUDE", viewModel.getPois().getValue().getLat());
            args.putDouble("LONGITUDE", viewModel.getPois().getValue().getLon());
            Activity activity = (Activity) context;
            // Navigation goes through the activity's nav host view rather than a controller found
            // from this fragment.
            Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_job_location, args);
        }
    }

    private void onGalleryOptionClicked(Dialog dialog, View view) {
        launchGallery();

        dialog.dismiss();
    }

    private void onCameraOptionClicked(Dialog dialog, View view) {
        launchCamera();
        dialog.dismiss();
    }

    private static void onCancelClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void loadProfilePicture() {
        // Without an org code the layout's default icon stays and the picture is not clickable.
        if (AppUtils.hasText(viewModel.getOrgCode())) {
            Picasso.get()
                    .load(AppUtils.normalizeText(viewModel.getOrgCode()))
                    .placeholder(getResources().getDrawable(R.drawable.ic_profile_new))
                    .error(getResources().getDrawable(R.drawable.ic_profile_new))
                    .transform(new CircleTransform())
                    .into(binding.ivIconRight);

            binding.ivIconRight.setOnClickListener(this::openProfilePicture);
        }
    }

    private void showAddress() {
        // Hidden first so the section only appears once a job location is loaded.
        binding.layoutMiddle.setVisibility(View.GONE);
        if (viewModel.getPois().getValue() == null) {
        } else {
            // viewModel is the UserPoiListViewModel.
            binding.layoutMiddle.setVisibility(View.VISIBLE);

            List<String> stringList = new LinkedList<>();
            if (viewModel.getPois().getValue().getTown() != null) {
                stringList.add(viewModel.getPois().getValue().getTown().getName());
            }
            if (viewModel.getPois().getValue().getThana() != null) {
                stringList.add(viewModel.getPois().getValue().getThana().getName());
            }
            if (viewModel.getPois().getValue().getDistrict() != null) {
                stringList.add(viewModel.getPois().getValue().getDistrict().getName());
            }
            if (viewModel.getPois().getValue().getDivision() != null) {
                stringList.add(viewModel.getPois().getValue().getDivision().getName());
            }

            // Copying through a LinkedHashSet drops repeated names while keeping the
            // town-to-division order, e.g. a thana and a district both named "X" give one "X".
            LinkedHashSet<String> hashSet = new LinkedHashSet<>(stringList);
            stringList.clear();
            stringList.addAll(hashSet);

            String loc = "";
            // Each name gets " ," appended and only the final comma is cut, so Town and District
            // become "Town ,District ".
            for (String s : stringList) {
                loc += s + " ,";
            }
            if (!loc.isEmpty()) {
                loc = loc.substring(0, loc.length() - 1);
            }
            binding.tvSubLabel.setText(loc);
            // Blue underlined text marks the address as a link to the job-location map.
            binding.tvSubLabel.setTextColor(context.getResources().getColor(R.color.colorBlue));
            binding.tvSubLabel.setPaintFlags(binding.tvSubLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.tvSubLabel.setOnClickListener(this::openJobLocation);
        }
    }

    private void showMarkets() {
        if (viewModel.getUser().getValue() == null) {
        } else {
            List<MarketDTO> marketList = viewModel.getUser().getValue().getMarketList();

            if (marketList != null) {
                for (MarketDTO m : marketList) {
                    // Markets without a level object are skipped entirely, together with their
                    // parent markets.
                    if (m == null || (m != null && m.getSolnoTo() == null)) {
                        continue;
                    }


                    // Inflated against layoutBottom for its layout params but attached only at the
                    // end, after its parent rows are added.
                    BaseTitleBinding x = (BaseTitleBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.profile_info_v2_market_item, binding.layoutBottom, false);
                    x.setSubtitle(UiHelper.formatResourceWithRefs(context, R.string.profile_market_name_and_market_code_tv, m.getMarketName(), m.getMarketCode()));
                    if (m.getSolnoTo() != null) {
                        x.setTitle(m.getSolnoTo().getSolnoToName());

                    }
                    List<MarketDTO> parentList = m.getParentMarketList();
                    if (parentList != null) {
                        for (MarketDTO p : parentList) {
                            // Null parents and parents with no level are skipped; each parent
                            // row takes its label from the parent's own level.
                            if (p == null || p.getSolnoTo() == null) {
                                continue;
                            }
                            View y = createParentMarketView(p.getSolnoTo().getSolnoToName(),
                                    p.getMarketName(), p.getMarketCode());
                            // Parent rows stack in the market's own container in list order.
                            x.mContainer.addView(y);
                        }
                    }

                    // Rows are appended, not replaced, each time this runs.
                    binding.layoutBottom.addView(x.getRoot());
                }
            }
        }
    }

    private void showMenuFragment() {
        // Stays null when the user is not loaded, and the menu items are then fetched with a null
        // id.
        Long userId = null;
        UserDTO user = viewModel.getUser().getValue();
        if (user != null) {
            userId = user.getId();
        }
        // replace swaps out any earlier menu fragment in the container instead of stacking
        // another.
        ProfileMenuFragment fragment = ProfileMenuFragment.newInstance((ArrayList) UserSession.getAttendanceMenuItems(context, userId));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_fragment_container, fragment);
        transaction.commit();
    }

    private void setupClickListeners() {
        binding.layoutTop.setOnClickListener(this::onEditClicked);
    }

    private void loadContent() {
        // Picture, menu, markets and address are filled in that order, each helper reading the
        // view model's current values once.
        loadProfilePicture();
        showMenuFragment();
        showMarkets();
        showAddress();
    }

    private void uploadProfilePicture() {
        // Nothing is sent while the user is not loaded. The presenter reports back through
        // onResult.
        if (viewModel.getUser().getValue() == null) {
            return;
        }
        ProfilePicturePresenter presenter = new ProfilePicturePresenter(context, this);
        // The id may still be null here when the file upload returned no Long.
        presenter.loadProfilePicture(viewModel.getId());
    }

    private void onEditClicked(View view) {
        showEditDialog();
    }

    private void showEditDialog() {
        final Dialog dialog = new Dialog(context);
        ConfirmDialogBinding2 popupBinding = ConfirmDialogBinding2.inflate(LayoutInflater.from(context));
        dialog.setContentView(popupBinding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
            // The dialog takes 95% of the screen width, e.g. 1080 px gives 1026, and wraps its
            // content height.
            int width = (int) (metrics.widthPixels * 0.95);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        popupBinding.btnGallery.setOnClickListener(view -> onGalleryOptionClicked(dialog, view));
        popupBinding.btnCamera.setOnClickListener(view -> onCameraOptionClicked(dialog, view));
        popupBinding.btnCancel.setOnClickListener(view -> onCancelClicked(dialog, view));
        dialog.show();
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }

        // Only results for the presenter's request id are handled; an ErrorInfo is just printed
        // with no message to the user, any other data shows the success dialog.
        if (AppUtils.isIntegerEqual(result.getRequestId(), ProfilePicturePresenter.requestId)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    UiHelper.showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_success, R.string.profile_image_update_successful);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // --- Lifecycle Methods ---

    @Override
    public void onActivityCreated(Bundle x) {
        super.onActivityCreated(x);
        // Scoped to this fragment, so the view model lives with this fragment and is not shared
        // with the activity.
        viewModel = new ViewModelProvider(this).get(UserPoiListViewModel.class);
        binding.setData(viewModel);
        setupClickListeners();
        // Runs after the view model is bound, since every helper reads both it and the binding.
        loadContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 902 hands its Intent to handleGalleryResult and needs it non-null; 901 needs no
        // Intent, as loadStoredImage is called instead. Results that are not RESULT_OK are
        // ignored.
        if (requestCode == 902) {
            if ((resultCode == Activity.RESULT_OK) && (imagePicker != null) && (data != null)) {
                imagePicker.handleGalleryResult(data);
            }
        } else if (requestCode == 901) {
            if ((resultCode == Activity.RESULT_OK) && (imagePicker != null)) {
                imagePicker.loadStoredImage();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_info_v2_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // Assumes the host is an AppCompatActivity with a support action bar; requireNonNull
            // throws otherwise.
            Objects.requireNonNull(activity.getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

}
