/*
 * Shows one row per follow-up date for the id in the fragment arguments, or a message when there
 * are none. onActivityCreated gets the fragment-scoped view model, stores the id and registers the
 * observer, and only on the first creation does it start the request. The binding exists only
 * between onCreateView and onDestroyView, and showFollowUps returns early outside that window.
 */
package com.dalveno.generic.ui.followUp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ScrollTextLayoutBinding;
import app.binding.TitleBinding;
import com.dalveno.generic.response.FollowUpListResponseData;
import com.dalveno.robiSfa.R;
import app.followup.FollowUpViewModel;
import followups.FollowUpTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.List;
import java.util.Objects;

/**
 * Shows the follow-up dates for the id passed in the arguments. FollowUpTask reports back through
 * onResult, which posts the dates to the view model, and the observer then redraws the rows.
 */
public class FollowUpFragment extends Fragment implements ResultListener {
  /**
   * Set in onAttach and handed to each FollowUpTask.
   */
  private Context context;
  private ScrollTextLayoutBinding binding;
  private FollowUpViewModel viewModel;
  /**
   * Stays true for the life of this instance. When the view is recreated, the observer is
   * registered again, but no new request is made; the view model survives and LiveData hands its
   * last dates to the new observer.
   */
  private boolean initialized;

  private void addDateRow(String date) {
    // Inflated with attachToParent false so that containerLayout only supplies the layout params;
    // the row is added explicitly below.
    TitleBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.item_follow_up_date_row,binding.containerLayout,false);
    // The raw value is an ISO date string, and DateUtils turns it into the long display form.
    rowBinding.setTitle(DateUtils.convertIsoToLongDate(date));

    binding.containerLayout.addView(rowBinding.getRoot());
  }

  private void loadDetailsId(){
    Bundle bundle = getArguments();
    if(bundle!=null)
    {
      // If the key is absent, Bundle.getLong returns 0, and that 0 becomes the selected id.
      viewModel.setSelectedId(bundle.getLong("DETAILS_ID_KEY"));
    }
  }
  private void loadFollowUps(){
    requestFollowUpList();
  }
  private void showFollowUps(List<String > list)
  {
    // Guards against a call made while no view exists.
    if(binding == null ) return;

    // Clearing first means each new list replaces the rows instead of appending to them.
    binding.containerLayout.removeAllViews();

    // A null list (posted on error) and an empty list both show the message and hide the scroll
    // view.
    boolean emptyState = list == null || list.isEmpty();
    UiHelper.setVisibleOrGone(binding.messageText, emptyState);
    UiHelper.setVisibleOrGone(binding.scrollView, !emptyState);

    if (emptyState) {
      return;
    }

    for(String date : list){
      addDateRow(date);
    }
  }
  private void requestFollowUpList(){
    // A new task is made for each request, and its result comes back through onResult on this
    // fragment.
    FollowUpTask task = new FollowUpTask(context,this);
    task.loadFollowUp(viewModel.getSelectedId());
  }
  private void observeFollowUps(){
    observeDateList(viewModel.getDates());
  }
  private void observeDateList(LiveData<List<String>> data)
  {
    // Bound to the view lifecycle, so the observer is dropped with the view and added again on the
    // next onActivityCreated.
    data.observe(getViewLifecycleOwner(),list -> showFollowUps(list));
  }

  // results
  @Override
  public void onResult(ResultEvent event) {
    if (event == null) return;

    // Events with any other request id are ignored.
    if (AppUtils.isIntegerEqual(event.getRequestId(), FollowUpTask.sourceId)) {
      try {
        // An ErrorInfo payload goes to the catch block, where it is logged and the empty state is
        // shown.
        if (event.getData() instanceof ErrorInfo)
          throw new Exception();

        // A payload of any other type fails this cast and also ends in the catch block.
        FollowUpListResponseData response = (FollowUpListResponseData) event.getData();
        viewModel.postDates(response.getContent());
      } catch (Exception ex) {
        ex.printStackTrace();
        // Posting null makes the observer show the empty-state message.
        viewModel.postDates(null);
      }
    }
  }

  // Override methods
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.viewModel = new ViewModelProvider(this).get(FollowUpViewModel.class);
    // Must run before loadFollowUps, because the request reads getSelectedId.
    loadDetailsId();

    // observers
    observeFollowUps();
    // Load data
    if(!initialized) {
      // The request is made on the first creation only; later recreations rely on the dates the
      // view model already holds.
      loadFollowUps();
    }

    this.initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow_up, container, false);
    // Ties binding expressions to the view lifecycle rather than the fragment's.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    setHasOptionsMenu(true);

     if (getActivity() != null) {
      ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
      // Throws NullPointerException if the host activity has no support action bar.
      Objects.requireNonNull(ab).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return  binding.getRoot();
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view reference so the destroyed view is not kept alive.
    binding = null;
  }
}
