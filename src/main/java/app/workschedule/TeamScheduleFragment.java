/*
 * Shows the team's monthly work schedule members in a list that loads more pages as the user
 * scrolls. A change of date in the activity-scoped selected-date view model restarts loading from
 * page 0. Each request is tagged with a generation number, and only the newest request's result
 * updates the fragment-scoped member view model, whose member LiveData feeds the adapter. Tapping
 * a member, when schedule viewing is allowed, copies the selected date into the shared calendar
 * view model and opens that member's calendar.
 */
package app.workschedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerListBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.schedule.TeamMonthScheduleLoader;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.TeamScheduleMemberDto;
import com.dalveno.generic.dto.microservice.WorkScheduleUserDto;
import com.dalveno.generic.response.TeamScheduleOfMonthListResponseData;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

public class TeamScheduleFragment extends Fragment {
  private TeamScheduleViewModel memberViewModel;
  private SelectedDateViewModel calendarViewModel;
  private WorkScheduleCalendarViewModel calendar2ViewModel;

  private RecyclerListBinding binding;
  private Context context;
  private TeamScheduleMemberAdapter adapter;
  /**
   * Increased on every page request. A callback whose captured value no longer matches this field
   * is ignored.
   */
  private int requestGeneration;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
            DataBindingUtil.inflate(
                    inflater, R.layout.team_schedule_members_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    memberViewModel = new ViewModelProvider(this).get(TeamScheduleViewModel.class);
    // These two view models are scoped to the activity, so their state is shared with other
    // screens. The member view model belongs to this fragment only.
    calendarViewModel = new ViewModelProvider(requireActivity()).get(SelectedDateViewModel.class);
    calendar2ViewModel =
            new ViewModelProvider(requireActivity()).get(WorkScheduleCalendarViewModel.class);
    setupRecyclerView();
    observeViewModel();
  }

  public static TeamScheduleFragment newInstance() {
    return new TeamScheduleFragment();
  }

  /**
   * The date itself is not used here; loadPage reads the selected date again when it runs.
   */
  private void onCalendarChanged(Calendar calendar) {
    loadFirstPage();
  }

  private void openMemberSchedule(TeamScheduleMemberDto member) {
    WorkScheduleUserDto user = member.getUser();
    // Without a user id there is nothing to navigate to, so the tap is ignored.
    if (user == null || user.getId() == null) {
      return;
    }
    // Example: a name "Sam Lee" with code "T7" gives the label "Sam Lee (T7)". A missing name with
    // code "T7" gives " (T7)".
    String displayName = user.getName() != null ? user.getName() : "";
    if (user.getCode() != null && !user.getCode().isEmpty()) {
      displayName += " (" + user.getCode() + ")";
    }
    Calendar selectedDate = calendarViewModel.getSelectedDate().getValue();
    if (selectedDate != null) {
      // A clone is passed so the two view models do not share one mutable Calendar.
      calendar2ViewModel.setCalendar((Calendar) selectedDate.clone());
    }
    Bundle args = new Bundle();
    args.putLong("WORK_SCHEDULE_VIEWED_USER_ID", user.getId());
    args.putString("WORK_SCHEDULE_VIEWED_USER_LABEL", displayName);
    Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_work_schedule_calendar, args);
  }

  private void setupRecyclerView() {
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new TeamScheduleMemberAdapter(context);
    // A null listener makes row taps do nothing, because the adapter checks for null before
    // calling it.
    adapter.setOnMemberClickListener(
            memberViewModel.isCanViewSchedule() ? this::openMemberSchedule : null);
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addOnScrollListener(
            new RecyclerView.OnScrollListener() {
              @Override
              public void onScrolled(
                      RecyclerView recyclerView,
                      int dx,
                      int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) {
                  return;
                }
                int lastVisible = lm.findLastVisibleItemPosition();
                // Request the next page once the list is within five items of its end
                if (lastVisible >= adapter.getItemCount() - 1 - 5) {
                  loadNextPage();
                }
              }
            });
  }

  private void loadFirstPage() {
    loadPage(0);
  }

  private void loadNextPage() {
    // Both checks stop a second request from starting while one is still in flight and stop
    // requests once the last page is reached.
    if (!memberViewModel.isLoading() && memberViewModel.hasMorePages()) {
      loadPage(memberViewModel.getCurrentPage());
    }
  }

  private void loadPage(int page) {
    Calendar calendar = calendarViewModel.getSelectedDate().getValue();
    // Falls back to the current date if no date has been selected yet.
    if (calendar == null) {
      calendar = Calendar.getInstance();
    }
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so January becomes 1 here. The request below asks for 100
    // members per page.
    int month = calendar.get(Calendar.MONTH) + 1;
    memberViewModel.setLoading(true);
    // Captured by the callback so that a slower, older response cannot overwrite newer results.
    final int generation = ++requestGeneration;
    new TeamMonthScheduleLoader(
            context,
            event -> {
              if (generation == requestGeneration) {
                onPageLoaded(page, event);
              }
            })
            .fetchTeamMonthSchedule(
                    null, year, month, page,
                    100, null);
  }

  private void onPageLoaded(int requestedPage, ResultEvent event) {
    memberViewModel.setLoading(false);
    // The loading flag is cleared before the null check, so a null event still allows later page
    // requests.
    if (event == null) {
      return;
    }
    try {
      // Error results go to the catch block and are only printed, which leaves the current list
      // unchanged.
      if (event.getData() instanceof ErrorInfo) {
        throw new Exception();
      }
      TeamScheduleOfMonthListResponseData response =
              (TeamScheduleOfMonthListResponseData) event.getData();
      List<TeamScheduleMemberDto> members = response.getContent();
      // Uses the page metadata when present. Otherwise, any content counts as one page. Example:
      // no page info and 3 members gives totalPages 1, while no page info and no members gives 0.
      int totalPages = 0;
      if (response.getPage() != null) {
        totalPages = response.getPage().getTotalPages();
      } else if (!members.isEmpty()) {
        totalPages = 1;
      }
      // Page 0 replaces the list, for example after a date change, and any later page is appended.
      if (requestedPage == 0) {
        memberViewModel.resetMembers(members, totalPages);
      } else {
        memberViewModel.appendPage(members, requestedPage, totalPages);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void observeViewModel() {
    // Both observers use the view lifecycle, so they stop when the view is destroyed, even while
    // the fragment itself remains.
    memberViewModel.getMembers().observe(getViewLifecycleOwner(), this::onMembersChanged);
    calendarViewModel.getSelectedDate().observe(getViewLifecycleOwner(), this::onCalendarChanged);
  }

  private void onMembersChanged(List members) {
    adapter.setMembers(members);
    binding.emptyText.setVisibility(AppUtils.isEmpty(members) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Stored here because setupRecyclerView and loadPage use this field instead of requireContext.
    this.context = context;
  }
}
