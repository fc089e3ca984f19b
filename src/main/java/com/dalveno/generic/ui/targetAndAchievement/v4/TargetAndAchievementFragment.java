/*
 * Loads the list of target/achievement fields once and then shows one of two child screens in
 * R.id.layout. If exactly one field comes back, the market-wise report for that field opens
 * directly, with the field passed under DETAILS_KEY. Any other count, including zero, opens the
 * field picker with the whole list. The list goes from the task's answer in onResult into the view
 * model, whose observer makes this choice.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.TargetAndAchievementFragmentBinding;
import app.velviren.AchievementFieldViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.dialog.VelviRenAchievementFieldTask;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/** Parent target and achievement fragment */
public class TargetAndAchievementFragment extends Fragment implements ResultListener {
  
  private Context context;
  private AchievementFieldViewModel viewModel;
  /**
   * A plain instance field, so a newly created fragment instance loads the fields again.
   */
  private boolean initialized;

  public TargetAndAchievementFragment() {
    // Required empty public constructor
  }

  private TargetAndAchievementFragmentBinding binding;

  private void loadFields() {
    fetchFields();
  }

  /**
   * @param fieldList field list
   */
  private void onFieldsChanged(List<TargetAchievementFieldDto> fieldList) {
    // Checks null
    if (fieldList == null) return;

    // Opens Target Page
    if (fieldList.size() == 1) {
      // With one field there is nothing to pick, so the picker step is skipped.
      openTargetDetail(fieldList.get(0));
    } else {
      // Opens field list picker
      openFieldList();
    }
  }

  /** Opens field list */
  private void openFieldList() {

    // Instantiate fragment
    Fragment fragment = VelviRenAchievementFieldListFragment.newInstance();

    // Set Arguments
    Bundle bundle = new Bundle();

    // The cast requires the list held in the view model to be Serializable.
    bundle.putSerializable(
        "MARKET_TARGET_ACHIEVEMENT_FIELD_LIST_KEY",
        (Serializable) viewModel.getFields().getValue());
    fragment.setArguments(bundle);

    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.layout, fragment);
    ft.commit();
  }

  /**
   * @param dto market field
   */
  private void openTargetDetail(TargetAchievementFieldDto dto) {

    // Instantiate fragment
    Fragment fragment = MarketWiseTargetAchievementOfProductReportFragment.newInstance();

    // Set Arguments
    Bundle bundle = new Bundle();
    // The report fragment reads this key in its readArguments.
    bundle.putSerializable("DETAILS_KEY", dto);
    fragment.setArguments(bundle);

    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.layout, fragment);
    ft.commit();
  }

  private void fetchFields() {
    // The result arrives asynchronously in onResult.
    new VelviRenAchievementFieldTask(context, this).load();
  }

  private void observeFields() {
    observeFieldList(viewModel.getFields());
  }

  private void observeFieldList(LiveData<List<TargetAchievementFieldDto>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onFieldsChanged);
  }

  @Override
  public void onResult(ResultEvent result) {
    if (result == null) return;

    // Results with any other request ID are ignored.
    if (AppUtils.isIntegerEqual(result.getRequestId(), VelviRenAchievementFieldTask.requestCode)) {

      try {
        // Error
        if (result.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        // Success
        List<TargetAchievementFieldDto>
            data = (List<TargetAchievementFieldDto>) result.getData();
        viewModel.setFields(data);
      } catch (Exception e) {
        // On an error the fields stay unchanged, so no child screen is opened.
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view model is scoped to this fragment. The observer below is tied to the view lifecycle,
    // so a recreated view gets the current fields again.
    viewModel = new ViewModelProvider(this).get(AchievementFieldViewModel.class);
    observeFields();
    // Load fields only once
    if (!initialized) {
      // Skipped when this instance has already loaded the fields, which avoids a second network
      // call when onActivityCreated runs again.
      loadFields();
    }
    // Sets initialized to true
    initialized = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    binding = TargetAndAchievementFragmentBinding.inflate(inflater, container, false);

    // Add back button to action bar
    if (getActivity() != null) {
      // Throws if the activity has no support action bar. The cast requires an AppCompatActivity.
      Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }

    return binding.getRoot();
  }
}
