package training;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.robiSfa.R;

import app.binding.TrainingDetailsFragmentBinding;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.training.TrainingDetailsPresenter;
import app.util2.AppUtils;

/**
 * Shows the training given under "TRAINING" in the arguments, loaded again by its id.
 */
public class TrainingDetailsFragment extends Fragment implements ResultListener {

    private Context context;
    private TrainingDetailViewModel viewModel;
    private TrainingActivityAdapter adapter;
    private boolean initialized = false;
    private TrainingDetailsFragmentBinding binding;

    private void setupRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.adapter = new TrainingActivityAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void fetchTraining() {
        TrainingDTO training = getArguments() != null
                ? (TrainingDTO) getArguments().getSerializable("TRAINING") : null;
        if (training == null || training.getId() == null) return;
        new TrainingDetailsPresenter(context, this).fetchTrainingDetails(training.getId());
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), TrainingDetailsPresenter.eventKey)
                && resultEvent.getData() instanceof TrainingDTO) {
            TrainingDTO training = (TrainingDTO) resultEvent.getData();
            viewModel.setDetail(training);
            viewModel.loadTraining(training);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(TrainingDetailViewModel.class);
        binding.setSelectedItem(viewModel);
        setupRecycler();
        if (!initialized) {
            fetchTraining();
        }
        viewModel.getSeenActivities().observe(getViewLifecycleOwner(), adapter::setAllItems);
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.training_details_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
