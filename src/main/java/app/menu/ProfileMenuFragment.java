/*
 * Shows a vertical list of NavDestination menu entries, separated by divider lines, through
 * ProfileMenuAdapter. newInstance stores the list in the fragment arguments under MENU_HOLDER,
 * onCreate reads it back, and onCreateView hands it to the adapter. Because the list lives in the
 * arguments, it is still there when the fragment is recreated from them.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;

public class ProfileMenuFragment extends Fragment {
    private List<NavDestination> menuItems;

    /**
     * putParcelableArrayList requires NavDestination to be Parcelable. The list is placed in the
     * arguments bundle, which the fragment keeps across recreation.
     */
    public static ProfileMenuFragment newInstance(ArrayList<NavDestination> menuItems) {
        ProfileMenuFragment fragment = new ProfileMenuFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("MENU_HOLDER", menuItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments or a missing key leave menuItems null, and the next check replaces
            // that with an empty list.
            menuItems = args.getParcelableArrayList("MENU_HOLDER");
        }
        if(menuItems == null) {
            menuItems = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_menu_list_fragment, container, false);
        Context context = getActivity();
        // Without a host activity, the layout is returned with no adapter or layout manager on the
        // list, so it shows nothing.
        if(context == null) {
            return view;
        }

        RecyclerView menuList = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration;
        dividerItemDecoration  = new DividerItemDecoration(context, layoutManager.getOrientation());

        // Tells RecyclerView that item changes never resize the list view itself, so it can skip a
        // full layout pass on those changes.
        menuList.setHasFixedSize(true);
        menuList.setLayoutManager(layoutManager);
        menuList.addItemDecoration(dividerItemDecoration);

        // The adapter casts this context to Activity when a row navigates, so it is given the host
        // activity itself.
        menuList.setAdapter(new ProfileMenuAdapter(context, menuItems));

        return view;
    }
}
