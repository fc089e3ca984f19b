/*
 * Shows menu entries passed in through newInstance as a 4-column vertical grid, with each cell
 * bound by MenuGridAdapter. The entries are read from the arguments in onCreate and handed to the
 * adapter when the view is created.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;

public class MenuGridFragment extends Fragment {

    private List<NavDestination> menuItems;

    public static MenuGridFragment newInstance(ArrayList<NavDestination> menuItems) {
        MenuGridFragment fragment = new MenuGridFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("MENU_HOLDER", menuItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getParcelableArrayList returns null when the key is absent, and a null list passed
            // to newInstance also arrives as null; both fall back to an empty list below.
            menuItems = args.getParcelableArrayList("MENU_HOLDER");
        }
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        final FragmentActivity activity = getActivity();
        // With no host activity, the layout is returned without a layout manager or adapter.
        if (activity == null) return view;

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Four cells per row, so 10 entries give rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        MenuGridAdapter gridAdapter = new MenuGridAdapter(activity, menuItems);
        recyclerView.setAdapter(gridAdapter);

        return view;
    }
}
