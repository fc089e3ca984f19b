package training;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.robiSfa.R;

import app.binding.TrainingListFragmentBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.training.TrainingListPresenter;
import app.util2.AppUtils;

import java.util.List;

/**
 * Lists the trainings of the type given under "TYPE" in the arguments.
 */
public class TrainingListFragment extends Fragment implements ResultListener {

    private Context context;
    private TrainingListViewModel viewModel;
    private TrainingAdapter adapter;
    private boolean initialized = false;
    private TrainingListFragmentBinding binding;

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        this.adapter = new TrainingAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void fetchTrainings() {
        int type = getArguments() != null ? getArguments().getInt("TYPE") : 0;
        TrainingListPresenter presenter = new TrainingListPresenter(context, this);
        presenter.fetchTrainingList(type);
    }

    private void updateTrainings(List<TrainingDTO> trainings) {
        if (adapter != null) adapter.setAllItems(trainings);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), TrainingListPresenter.eventKey)) {
            if (resultEvent.getData() instanceof ErrorInfo) return;
            viewModel.setTrainingList((List<TrainingDTO>) resultEvent.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(TrainingListViewModel.class);
        binding.setViewModel(viewModel);
        setupRecycler();
        if (!initialized) {
            fetchTrainings();
        }
        viewModel.getTrainingList().observe(getViewLifecycleOwner(), this::updateTrainings);
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.training_list_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
