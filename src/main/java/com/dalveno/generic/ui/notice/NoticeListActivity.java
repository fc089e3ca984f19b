/*
 * Lists notices and filters them from a toolbar search box. Each onResume runs the list loader.
 * onResult puts the returned list into the view model, and the LiveData observer passes it to the
 * recycler's adapter. Text typed into the search view is sent to the adapter's filter.
 */
package com.dalveno.generic.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ToolbarActivity;
import app.binding.NoticeListBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

import com.dalveno.generic.dto.MyNoticeListDTO;
import com.dalveno.robiSfa.R;

import notice.NoticeListAdapter;
import notice.NoticeListViewModel;
import notice.board.NoticeListLoader;

import java.util.List;

public class NoticeListActivity extends ToolbarActivity implements ResultListener {

  private Context context;
  private NoticeListViewModel viewModel;
  private NoticeListBinding binding;
  private NoticeListAdapter adapter;

  /**
   * These ids are those of the AppCompat SearchView's own layout; the search icon, text and close
   * button are recoloured or given black icons.
   */
  private void styleSearchView(SearchView searchView) {
    ImageView searchIcon = searchView.findViewById(R.id.search_button);
    searchIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_black));

    EditText searchText = searchView.findViewById(R.id.search_src_text);
    searchText.setHintTextColor(ContextCompat.getColor(this, R.color.colorBlack));
    searchText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));

    ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
    searchClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black));
  }

  /**
   * Vertical list with dividers; the adapter is created here, and updateList and the search
   * listener skip their work until it exists.
   */
  private void setupRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());

    this.binding.recyclerView.setLayoutManager(layoutManager);
    this.binding.recyclerView.addItemDecoration(dividerItemDecoration);
    this.adapter = new NoticeListAdapter(context);
    this.binding.recyclerView.setAdapter(this.adapter);
  }

  private void fetchNotices() {
    NoticeListLoader loader = new NoticeListLoader(context, this);
    loader.load();
  }

  private void observeNotices(LiveData<List<MyNoticeListDTO>> liveNotices) {
    liveNotices.observe(this, notices -> updateList(notices));
  }

  private void updateList(List<MyNoticeListDTO> notices) {
    if (adapter != null) {
      adapter.setAllNotices(notices);
    }
  }

  @Override
  protected void onInitBeforeViews() {
      // Needs the view model, which initStageBase creates.
      observeNotices(this.viewModel.getNotices());
  }

  @Override
  protected void setupContent() {
    this.binding = NoticeListBinding.inflate(getLayoutInflater());
    binding.setLifecycleOwner(this);
    setContentView(binding.getRoot());
  }

  /**
   * Reloads every time the screen comes back to the front, so the list reflects changes made
   * elsewhere.
   */
  @Override
  protected void onResume() {
    super.onResume();
    fetchNotices();
  }

  /**
   * Left empty: loading happens in onResume.
   */
  @Override
  protected void onDataRefresh() {}

  /**
   * Same pattern as the details screen: other request codes are ignored, and an ErrorInfo payload
   * is sent to the catch so the list keeps its previous contents.
   */
  @Override
  public void onResult(ResultEvent result) {
    if (result == null) return;
    if (AppUtils.isIntegerEqual(result.getRequestId(), NoticeListLoader.requestCode)) {
      try {
        if (result.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        // The cast is unchecked; a wrong payload type would fail later, when the list is used.
        List<MyNoticeListDTO> notices = (List<MyNoticeListDTO>)result.getData();
        this.viewModel.setNotices(notices);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Sets the binding's view model, so setupContent must already have inflated the binding.
   */
  @Override
  protected void initStageBase() {
    super.initStageBase();
    this.context = this;
    this.viewModel = new ViewModelProvider(this).get(NoticeListViewModel.class);
    this.binding.setViewModel(this.viewModel);
  }

  @Override
  protected void initStageExtra() {
    setupRecycler();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.notice_list_menu, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    styleSearchView(searchView);
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            if (adapter != null) {
              adapter.getFilter().filter(newText);
            }
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            // Submitting adds nothing, since the list is already filtered as the user types.
            return false;
          }
        });
    return true;
  }
}
