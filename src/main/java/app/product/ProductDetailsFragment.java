package app.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.product.ProductDetailsViewModel;
import com.dalveno.robiSfa.R;

import app.binding.ProductDetailBaseBinding;
import app.cache.ProductCache;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

/**
 * One product's details (code, name, prices, VAT, discounts and order availability) from the
 * product store; the server's details of the product replace the stored ones when they arrive.
 */
public class ProductDetailsFragment extends Fragment implements ResultListener {

    private ProductDetailBaseBinding binding;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        Long productId = args == null ? null : (Long) args.getSerializable("PRODUCT_ID");
        ProductDetailsViewModel viewModel = new ViewModelProvider(this,
                new ProductDetailsViewModel.ProductViewModelFactory(requireActivity().getApplication(), productId))
                .get(ProductDetailsViewModel.class);
        binding.setPresenter(viewModel);
        if (productId != null) new ProductDetailsPresenter(context, this).loadDetails(productId);
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), ProductDetailsPresenter.eventId)) return;
        if (event.getData() instanceof ProductDTO) {
            ProductCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                    .saveProduct((ProductDTO) event.getData());
        }
    }
}
