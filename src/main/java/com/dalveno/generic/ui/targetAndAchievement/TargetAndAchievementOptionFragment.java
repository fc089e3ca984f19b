package com.dalveno.generic.ui.targetAndAchievement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.robiSfa.R;

import app.binding.TargetAndAchievementOptionFragmentBinding;
import app.menu.MenuGridFragment;
import app.support.TargetMenuBuilder;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the target menu (sales, product, product line) as a child fragment, so the menu grid lives
 * and dies with this screen.
 */
public class TargetAndAchievementOptionFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TargetAndAchievementOptionFragmentBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.target_and_achievement_option_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        MenuGridFragment menuFragment = MenuGridFragment.newInstance((ArrayList) TargetMenuBuilder.buildTargetActions(getContext()));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_fragment_container, menuFragment);
        transaction.commit();
    }

}
