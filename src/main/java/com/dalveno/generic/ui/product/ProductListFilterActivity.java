package com.dalveno.generic.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.base.SingleButtonActivity;
import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.dashboard.filter.ProductFilter;
import app.model2.DescribedNameRecord;
import app.model2.SlottedLabelRecord;
import app.util2.AppUtils;

/**
 * Picks the product brand and group of a ProductFilter from the local catalogue and returns the
 * filter to the product screens under FILTER_DETAILS. Line and type pass through unchanged.
 */
public class ProductListFilterActivity extends SingleButtonActivity {

  private ProductFilter filterDetails;
  private Spinner brandSpinner;
  private Spinner groupSpinner;
  private List<DescribedNameRecord> brands = new ArrayList<>();
  private List<SlottedLabelRecord> groups = new ArrayList<>();

  @Override
  protected void setupContent() {
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    TextView brandLabel = new TextView(this);
    brandLabel.setText(R.string.product_brand_title);
    brandSpinner = new Spinner(this);
    TextView groupLabel = new TextView(this);
    groupLabel.setText(R.string.product_group_title);
    groupSpinner = new Spinner(this);
    content.addView(brandLabel);
    content.addView(brandSpinner);
    content.addView(groupLabel);
    content.addView(groupSpinner);
    setContentView(content);
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      filterDetails = (ProductFilter) bundle.getSerializable("FILTER_DETAILS");
    }
    if (filterDetails == null) {
      filterDetails = new ProductFilter();
    }
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    DalveNoApplication application = (DalveNoApplication) getApplication();
    ProductBrandCache.getInstance(application.getDatabase()).getSortedBrands().observe(this, this::onBrandsLoaded);
    ProductGroupCache.getInstance(application.getDatabase()).getSortedGroups().observe(this, this::onGroupsLoaded);
  }

  private void onBrandsLoaded(List<DescribedNameRecord> items) {
    // Position 0 is "all", so a filter without a brand selects it.
    brands = new ArrayList<>();
    brands.add(null);
    if (AppUtils.isNotEmpty(items)) brands.addAll(items);
    List<String> names = new ArrayList<>();
    int selection = 0;
    Long selectedId = filterDetails.getProductBrand() != null ? filterDetails.getProductBrand().getId() : null;
    for (int i = 0; i < brands.size(); i++) {
      DescribedNameRecord brand = brands.get(i);
      names.add(brand == null ? getString(R.string.all) : brand.getName());
      // The brand's server id is held in parentId.
      if (brand != null && selectedId != null && selectedId.equals(brand.getParentId())) selection = i;
    }
    brandSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    brandSpinner.setSelection(selection);
  }

  private void onGroupsLoaded(List<SlottedLabelRecord> items) {
    groups = new ArrayList<>();
    groups.add(null);
    if (AppUtils.isNotEmpty(items)) groups.addAll(items);
    List<String> names = new ArrayList<>();
    int selection = 0;
    Long selectedId = filterDetails.getProductGroup() != null ? filterDetails.getProductGroup().getId() : null;
    for (int i = 0; i < groups.size(); i++) {
      SlottedLabelRecord group = groups.get(i);
      names.add(group == null ? getString(R.string.all) : group.getLabel());
      // The group's server id is held in ownerId.
      if (group != null && selectedId != null && selectedId.equals(group.getOwnerId())) selection = i;
    }
    groupSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    groupSpinner.setSelection(selection);
  }

  @Override
  protected void onDone() {
    int brandPosition = brandSpinner.getSelectedItemPosition();
    DescribedNameRecord brand = brandPosition > 0 && brandPosition < brands.size() ? brands.get(brandPosition) : null;
    if (brand != null) {
      ProductBrandDTO brandDTO = new ProductBrandDTO();
      brandDTO.setId(brand.getParentId());
      brandDTO.setName(brand.getName());
      filterDetails.setProductBrand(brandDTO);
    } else {
      filterDetails.setProductBrand(null);
    }
    int groupPosition = groupSpinner.getSelectedItemPosition();
    SlottedLabelRecord group = groupPosition > 0 && groupPosition < groups.size() ? groups.get(groupPosition) : null;
    if (group != null) {
      ProductGroupDTO groupDTO = new ProductGroupDTO();
      groupDTO.setId(group.getOwnerId());
      groupDTO.setName(group.getLabel());
      filterDetails.setProductGroup(groupDTO);
    } else {
      filterDetails.setProductGroup(null);
    }
    Intent intent = new Intent();
    intent.putExtra("FILTER_DETAILS", filterDetails);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
