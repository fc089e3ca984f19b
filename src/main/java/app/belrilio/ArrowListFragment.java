/*
 * Shows a vertical list of navigation destinations inside a fragment. newInstance packs the
 * destination list and two display flags into the fragment arguments. onCreate reads them back
 * under the same keys, and onCreateView hands them to a BelriLioAdapter on the layout's
 * RecyclerView.
 */
package app.belrilio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;

public class ArrowListFragment extends Fragment {

    private boolean showCount;
    private boolean showLogo;
    private List<NavDestination> menuItems;

    public static ArrowListFragment newInstance(ArrayList<NavDestination> menuItemList, boolean showLogo, boolean showCount) {
        ArrowListFragment fragment = new ArrowListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("MENU_HOLDER", menuItemList);
        args.putBoolean("ARROW_LIST_SHOW_LOGO", showLogo);
        args.putBoolean("ARROW_LIST_SHOW_COUNT", showCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both flags keep their default false. getBoolean also returns false for
        // any key that is absent.
        if (getArguments() != null) {
            menuItems = getArguments().getParcelableArrayList("MENU_HOLDER");
            showLogo = getArguments().getBoolean("ARROW_LIST_SHOW_LOGO");
            showCount = getArguments().getBoolean("ARROW_LIST_SHOW_COUNT");
        }
        // A null list, from missing arguments or a missing key, becomes an empty one, so the
        // adapter never receives null from here.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.arrow_list_menu_fragment, container, false);
        FragmentActivity activity = getActivity();
        // With no activity the layout is returned without an adapter, so the list simply stays
        // empty.
        if (activity == null) return view;
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // This tells RecyclerView that its own size does not depend on the adapter's contents, so
        // it need not re-measure itself when they change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new BelriLioAdapter(activity, menuItems, showLogo, showCount);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
