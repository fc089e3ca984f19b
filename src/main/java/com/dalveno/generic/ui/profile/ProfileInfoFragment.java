/*
 * Shows the logged-in user's profile: a round profile picture, rows for each assigned market and
 * its parent markets, an address line that opens a map, and a child menu fragment.
 * onActivityCreated builds all of this once from a UserPoiFormViewModel, after onAttach has stored
 * the context and onCreateView has inflated the binding. Tapping the camera or gallery icon
 * creates a PhotoManager, whose results come back through onActivityResult and pickerListener. A
 * picked file is uploaded, then the picture is reloaded through ProfilePicturePresenter, whose
 * reply triggers a success dialog in onResult.
 */
package com.dalveno.generic.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.databinding.DataBindingUtil;

import app.attendance2.UserPoiFormViewModel;
import app.binding.ProductImageBinding;
import app.menu.ListMenuFragment;
import app.model.PhotoRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ImageViewerLauncher;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.UserSession;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.UiHelper;
import user.ProfilePicturePresenter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ProfileInfoFragment extends Fragment implements ResultListener {

    /**
     * Inflated in onCreateView. Every method that touches views assumes that has already run.
     */
    private ProductImageBinding binding;

    private UserPoiFormViewModel viewModel;
    /**
     * Set in onAttach and used for the views built in code, for presenters and for toasts.
     */
    private Context context;
    /**
     * Replaced on each camera or gallery tap, so onActivityResult always forwards to the manager
     * of the latest pick.
     */
    private PhotoManager photoManager;
    /**
     * receives the picked image (from gallery or camera)
     */
    private PhotoCallback pickerListener = new PhotoCallback() {
        @Override
        public void onImageEncoded(String imageName, String base64Encoded, String filePath) {
            try {
                // A PhotoRecord is made only when the manager holds a decoded bitmap. Otherwise
                // the view model keeps whatever item it already had.
                if (photoManager != null && photoManager.getBitmap() != null) {
                    PhotoRecord photoRecord = new PhotoRecord();
                    photoRecord.setPath(filePath);

                    viewModel.setSelectedItem(photoRecord);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            boolean fileUploadTaskStarted = false;
            // The file is uploaded whenever a picked item and a file name are present. Otherwise
            // the profile is re-fetched directly.
            if (viewModel.getSelectedItem() != null) {
                if (AppUtils.hasText(imageName)) {
                    // The task reports back to handleUploadResult below, which then re-fetches the
                    // profile.
                    FileUploadByPathTask fileUploadTask = new FileUploadByPathTask(context,
                            this::handleUploadResult);
                    fileUploadTask.uploadFile(viewModel.getSelectedItem().getPath());
                    fileUploadTaskStarted = true;
                }
            }
            if (!fileUploadTaskStarted) {
                fetchProfile();
            }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // The bitmap is cropped to a circle and shown at once, before any upload finishes.
            binding.tertiaryImage.setImageBitmap(
                    new CircleTransform().transform(bitmap));
        }

        // An error result is thrown into the catch and only printed, so no re-fetch happens. A
        // Long result becomes the view model id, which fetchProfile then passes to the presenter.
        private void handleUploadResult(ResultEvent event) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                if (event.getData() instanceof Long) {
                    Long id = (Long) event.getData();
                    viewModel.setId(id);
                }
                fetchProfile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Builds a thin full-width bar used between rows of secondContainer. Its height is the border
     * dimension, and it has the same vertical margins as the info rows.
     */
    private View createDividerView() {
        LinearLayout dividerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams orientationLl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.border));
        orientationLl.setMargins(
                0,
                context.getResources().getDimensionPixelSize(R.dimen.element_margin_top),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.element_margin_bottom)
        );

        dividerLayout.setLayoutParams(orientationLl);
        dividerLayout.setBackgroundColor(
                getResources().getColor(R.color.border_dark)
        );

        return dividerLayout;

    }

    /**
     * Builds one horizontal row: the label in bold followed by a colon and spaces, then the name
     * and code joined by a dash. For example, label "Area", name "North" and code "N01" read as
     * "Area:   North - N01".
     */
    private View createInfoRow(String label, String name, String code) {
        LinearLayout infoLayout = new LinearLayout(context);
        LinearLayout.LayoutParams orientationLl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        orientationLl.setMargins(
                0,
                context.getResources().getDimensionPixelSize(R.dimen.element_margin_top),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.element_margin_bottom)
        );

        infoLayout.setLayoutParams(orientationLl);
        TextView labelView = new TextView(context);
        labelView.setText(String.format("%s:   ", label));
        labelView.setTypeface(null, Typeface.BOLD);
        infoLayout.addView(labelView);

        TextView nameCodeView = new TextView(context);
        nameCodeView.setText(String.format("%s - %s", name, code));
        infoLayout.addView(nameCodeView);

        return infoLayout;

    }


    /**
     * open gallery
     */
    private void openGallery() {
        // Each pick creates a fresh manager bound to this fragment. Its result arrives in
        // onActivityResult and then in pickerListener.
        photoManager = new PhotoManager(context, this, pickerListener);
        photoManager.pickImage();
    }

    /**
     * open camera
     */
    private void openCamera() {
        photoManager = new PhotoManager(context, this, pickerListener);
        photoManager.takePhoto();
    }

    /**
     * attach listeners for clickable components
     */
    private void setClickListeners() {
        // secondaryImage opens the camera and primaryImage the gallery. The profile image's own
        // click listener is set in loadProfileImage.
        binding.secondaryImage.setOnClickListener(this::onCameraClick);
        binding.primaryImage.setOnClickListener(this::onGalleryClick);
    }

    private void onCameraClick(View view) {
        openCamera();
    }

    private void onGalleryClick(View view) {
        openGallery();
    }

    private void onImageClick(View view) {
        // The org code value serves as the image location here and in loadProfileImage.
        ImageViewerLauncher
                .openImageViewer(context,
                        viewModel.getOrgCode());
    }

    private void onLocationClick(View view) {
        Bundle bundle = new Bundle();
        // getLat and getLon are unboxed here. showAddress attaches this listener only when both
        // are non-null.
        bundle.putDouble("LATITUDE", viewModel.getPois().getValue().getLat());
        bundle.putDouble("LONGITUDE", viewModel.getPois().getValue().getLon());
        // The nav controller is looked up from the host activity's nav host view, not from this
        // fragment.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_job_location, bundle);
    }


    private void loadProfileImage() {
        // With no org code nothing is loaded, so the image keeps its layout default and has no
        // click action.
        if (AppUtils.hasText(viewModel.getOrgCode())) {
            Picasso.get()
                    .load(AppUtils.normalizeText(viewModel.getOrgCode()))
                    .placeholder(getResources().getDrawable(R.drawable.ic_profile_new))
                    .error(getResources().getDrawable(R.drawable.ic_profile_new))
                    .transform(new CircleTransform())
                    .into(binding.tertiaryImage);
            binding.tertiaryImage.setOnClickListener(this::onImageClick);
        }
    }

    private void showAddress() {
        // The container is hidden first and shown again only when a POI is present.
        binding.firstContainer.setVisibility(View.GONE);
        if (viewModel.getPois().getValue() != null) {
            binding.firstContainer.setVisibility(View.VISIBLE);
            // Names are gathered from smallest to largest area (town, thana, district, division),
            // skipping any that is null.
            List<String> areaList = new LinkedList<>();
            if (viewModel.getPois().getValue().getTown() != null) {
                areaList.add(viewModel.getPois().getValue().getTown().getName());
            }
            if (viewModel.getPois().getValue().getThana() != null) {
                areaList.add(viewModel.getPois().getValue().getThana().getName());
            }
            if (viewModel.getPois().getValue().getDistrict() != null) {
                areaList.add(viewModel.getPois().getValue().getDistrict().getName());
            }
            if (viewModel.getPois().getValue().getDivision() != null) {
                areaList.add(viewModel.getPois().getValue().getDivision().getName());
            }

            // remove duplicates
            Set<String> uniqueLocations = new LinkedHashSet<>(areaList);
            areaList.clear();
            areaList.addAll(uniqueLocations);

            String address = "";
            for (String areaName : areaList) {
                // Each name is followed by " ," and the last character is trimmed below. For
                // example, town "North", thana "North" and district "Central" give "North ,Central
                // ," and then "North ,Central " with a trailing space.
                address += areaName + " ,";
            }

            // Guards the trim for when every level was null and the address is empty.
            if (address.length() > 0) {
                address = address.substring(0, address.length() - 1);
            }

            // The divider goes into secondContainer after any market rows, because
            // onActivityCreated calls showMarkets before showAddress.
            binding.secondContainer.addView(createDividerView());
            binding.label.setText(address);
            binding.label.setTextColor(context.getResources().getColor(R.color.colorBlue));
            // The label is drawn blue and underlined, but it responds to taps only when both
            // coordinates are present.
            binding.label.setPaintFlags(binding.label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if (viewModel.getPois().getValue().getLat() != null && viewModel.getPois().getValue().getLon() != null) {
                binding.label.setOnClickListener(this::onLocationClick);
            }

        }
    }

    private void showMarkets() {
        // Each non-null market gets a divider and, if it has a SolnoTo, a row. Its non-null
        // parents that have a SolnoTo follow as rows without their own divider. Null entries and
        // entries without a SolnoTo add no row.
        if (viewModel.getUser().getValue() != null) {
            List<MarketDTO> marketList = viewModel.getUser().getValue().getMarketList();
            if (marketList != null) {
                for (MarketDTO dto : marketList) {
                    if (dto != null) {
                        binding.secondContainer.addView(createDividerView());
                        if (dto.getSolnoTo() != null) {
                            View infoLayout = createInfoRow(dto.getSolnoTo().getSolnoToName(), dto.getMarketName(), dto.getMarketCode());
                            binding.secondContainer.addView(infoLayout);
                        }
                        List<MarketDTO> parentMarketList = dto.getParentMarketList();
                        if (parentMarketList != null) {
                            for (MarketDTO parent : parentMarketList) {
                                if (parent == null) {
                                    continue;
                                }
                                if (parent.getSolnoTo() != null) {
                                    View infoLayout = createInfoRow(parent.getSolnoTo().getSolnoToName(), parent.getMarketName(), parent.getMarketCode());
                                    binding.secondContainer.addView(infoLayout);
                                }

                            }
                        }

                    }

                }
            }
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // Only replies to ProfilePicturePresenter requests are handled. An ErrorInfo payload is
        // printed and no dialog is shown.
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), ProfilePicturePresenter.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The success dialog also appears after a re-fetch that followed a pick with no
                // upload, since both paths go through fetchProfile.
                UiHelper.showDismissDialogForView(context, binding.getRoot(),
                        R.string.dialog_title_success, R.string.profile_image_update_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showMenuFragment() {
        // list of menu components
        Long userId=null;
        if(viewModel.getUser().getValue()!=null){
            userId=viewModel.getUser().getValue().getId();
        }
        ListMenuFragment fragment = ListMenuFragment.newInstance((ArrayList) UserSession.getAttendanceMenuItems(context,userId));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace swaps out any menu fragment already in the container, so calling this again does
        // not stack menus.
        ft.replace(R.id.menu_fragment_container, fragment);
        ft.commit();
    }

    private void fetchProfile() {
        // Without a loaded user nothing is requested, so neither pick path ends in the success
        // dialog.
        if(viewModel.getUser().getValue()==null){
            return;
        }
        ProfilePicturePresenter presenter = new ProfilePicturePresenter(context, this);
        // Uses the view model id, which handleUploadResult may have just set from the upload
        // reply.
        presenter.loadProfilePicture(viewModel.getId());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so every method here shares one model for the fragment's
        // lifetime.
        viewModel = new ViewModelProvider(this).get(UserPoiFormViewModel.class);
        binding.setItem(viewModel);
        setClickListeners();
        // Order matters for secondContainer: the market rows are added before the address divider.
        loadProfileImage();
        showMarkets();
        showMenuFragment();
        showAddress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            // 902 is handled as a gallery pick and needs the returned intent. 901 is handled as a
            // camera capture, where the photo is read back from where the manager stored it. Any
            // other code, or a result that is not OK, is ignored.
            case 902:
                if (resultCode == Activity.RESULT_OK) {
                    if (photoManager != null && imageReturnedIntent != null) {
                        photoManager.handleGalleryResult(imageReturnedIntent);
                    }
                }
                break;
            case 901:
                if (resultCode == Activity.RESULT_OK) {
                    if (photoManager != null) {
                        // load image
                        photoManager.loadStoredImage();
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_info_fragment, container, false);
        binding.setLifecycleOwner(this);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);

        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }


}
