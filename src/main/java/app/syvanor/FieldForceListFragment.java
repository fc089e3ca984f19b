package app.syvanor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.SyvaNorListBinding;
import app.binding.SyvaNorListItemBinding;
import app.cynenex.MarketSyvaNorPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * The team by market: each market's member and retailer count. A market that is not the last
 * level opens the markets below it; the back icon returns one level up.
 */
public class FieldForceListFragment extends Fragment implements ResultListener {

    private SyvaNorListBinding binding;
    private MarketSyvaNorViewModel viewModel;
    private MarketAdapter adapter;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SyvaNorListBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MarketSyvaNorViewModel.class);
        binding.setAdapter(viewModel);

        adapter = new MarketAdapter(this::onMarketClicked);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.iconView.setOnClickListener(this::onBackClicked);
        viewModel.getMarketSyvaNorList().observe(getViewLifecycleOwner(), adapter::setItems);

        if (viewModel.getMarketSyvaNorList().getValue() == null) loadMarket(null);
    }

    private void onMarketClicked(MarketWithSyvaNorDto item) {
        if (item.getLastLevel() || item.getMarket() == null) return;
        viewModel.pushMarket(item.getMarket().getId());
        loadMarket(item.getMarket().getId());
    }

    private void onBackClicked(View view) {
        loadMarket(viewModel.popMarket());
    }

    private void loadMarket(Long marketId) {
        viewModel.setSelectedMarketId(marketId);
        viewModel.updateCanGoBack();
        MarketSyvaNorPresenter presenter = new MarketSyvaNorPresenter(context, this);
        presenter.setMarketId(marketId);
        presenter.fetch();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), MarketSyvaNorPresenter.requestCode)) return;
        if (event.getData() instanceof ErrorInfo) return;
        List<MarketWithSyvaNorDto> list = (List<MarketWithSyvaNorDto>) event.getData();
        viewModel.setMarketSyvaNorList(list);
        viewModel.updateSelectedMemberIds(list);
    }

    /** One row per market: the market, its member and its retailer count. */
    static class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.Holder> {

        interface OnMarketClick {
            void onClick(MarketWithSyvaNorDto item);
        }

        private final List<MarketWithSyvaNorDto> items = new ArrayList<>();
        private final OnMarketClick listener;

        MarketAdapter(OnMarketClick listener) {
            this.listener = listener;
        }

        void setItems(List<MarketWithSyvaNorDto> list) {
            items.clear();
            if (list != null) items.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SyvaNorListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MarketWithSyvaNorDto item = items.get(position);
            SyvaNorListItemBinding row = holder.row;
            Context context = row.getRoot().getContext();
            row.setMarket(item);
            row.executePendingBindings();
            if (item.getMarket() != null) {
                row.statusText.setText(item.getMarket().getName());
            }
            if (item.getMember() != null) {
                row.countText.setText(UiHelper.formatResourceWithRefs(context, R.string.common_name_and_code_tv,
                        item.getMember().getName(), item.getMember().getCode()));
            }
            row.codeText.setText(R.string.customer);
            row.getRoot().setOnClickListener(v -> listener.onClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final SyvaNorListItemBinding row;

            Holder(SyvaNorListItemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
