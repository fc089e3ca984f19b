/*
 * Reads two feature switches once, in the constructor: access to the campaign module and the
 * preference for adding returned items during an order. The values never refresh for the life of
 * the instance. hasNonPositiveValue checks a map of return units.
 */
package app.order6;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import app.support.ModuleUtils;
import app.support.PreferenceAccessor;

import java.util.Map;
import java.util.Set;

import app.permission.FeatureModule;
import app.permission.ConfigSetting;

public class OrderFeatureViewModel extends AndroidViewModel {

  private boolean campaignEnabled;
  private boolean addReturnedItemsEnabled;

  public OrderFeatureViewModel(Application application) {
    super(application);
    loadCampaignSetting(application.getApplicationContext());
    loadAddReturnedItemsSetting(application.getApplicationContext());
  }

  private void loadAddReturnedItemsSetting(Context ctx) {
    addReturnedItemsEnabled =
        PreferenceAccessor.getBooleanPref(ctx, ConfigSetting.ADD_RETURNED_ITEMS_DURING_ORDER);
  }

  private void loadCampaignSetting(Context ctx) {
    campaignEnabled = ModuleUtils.hasModuleAccess(ctx, FeatureModule.CAMPAIGN);
  }

  /**
   * Returns true at the first unit of zero or less, and false for an empty map. A null map or a
   * null unit throws NullPointerException, the second when the value is unboxed.
   */
  public boolean hasNonPositiveValue(Map<Long, Double> unitMap) {
    if (unitMap.isEmpty()) {
      return false;
    }
    Set<Map.Entry<Long, Double>> entrySet = unitMap.entrySet();
    Double value;
    for (Map.Entry<Long, Double> entry : entrySet) {
      value = entry.getValue();
      if (value <= 0) {
        return true;
      }
    }
    return false;
  }


  public boolean isCampaignEnabled() {
    return campaignEnabled;
  }

  public boolean isAddReturnedItemsEnabled() {
    return addReturnedItemsEnabled;
  }
}
