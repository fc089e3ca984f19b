/*
 * Maps each Android layout resource id to the ViewDataBinding class that binds a view inflated
 * from that layout. The static layoutIds table turns an R.layout id into a dense number from 1 to
 * 385. getDataBinder reads that number, requires the root view to carry a tag, and uses (number -
 * 1) / 50 to pick one of eight helpers. The chosen helper's switch compares the tag with the one
 * exact string expected for that layout and constructs the matching binding from the component and
 * view; any other tag throws IllegalArgumentException, and an unregistered id yields null.
 * collectDependencies supplies the base adapters library's mapper as the only dependency.
 */
package com.dalveno.generic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.BarcodeScanBinding;
import app.binding.FormBinding;
import app.binding.InvoiceSummaryBindingImpl;
import app.binding.NoticeDetailBinding;
import app.binding.RecyclerBinding;
import app.binding.TabLayoutBinding;
import app.binding.FrameLayoutBindingImpl;
import app.binding.BrandVolumeBindingImpl;
import app.binding.AfmOrderSummaryFragmentBindingImpl;
import app.binding.OrderSummaryListItemBindingImpl;
import app.binding.OrderTabHolderFragmentBindingImpl;
import app.binding.OrderEditBinding;
import app.binding.OrderDetailsItemBinding;
import app.binding.FenroBexDetailBinding;
import app.binding.AkijFlourOrderListItemLayoutBindingImpl;
import app.binding.OrderCartBindingImpl;
import app.binding.EditFormBindingImpl;
import app.binding.AkijFlourPreviewDialogFragmentBindingImpl;
import app.binding.CheckoutFormBinding;
import app.binding.OrderDetailsEditBindingImpl;
import app.binding.CustomerFilterBindingImpl;
import app.binding.OrderProductRowBinding;
import app.binding.OrderCartBaseBindingImpl;
import app.binding.AkijPasticsDialogItemBindingImpl;
import app.binding.OrderDetailBinding;
import app.binding.FenroBexItemBindingImpl;
import app.binding.SearchListBindingImpl;
import app.binding.DownloadProgressBinding;
import app.binding.ButtonBarBinding;
import app.binding.LogoNameCountBinding;
import app.binding.AssetItemBindingImpl;
import app.binding.AttendanceBinding;
import app.binding.AvailableBluetoothDeviceDialogFragmentBindingImpl;
import app.binding.AvailableBluetoothDeviceDialogListItemBinding;
import app.binding.RecyclerViewBinding;
import app.binding.BankItemBindingImpl;
import app.binding.ProgressBinding;
import app.binding.PercentageBinding;
import app.binding.ItemSummaryBindingImpl;
import app.binding.SerialScanBinding;
import app.binding.RadioVisitBinding;
import app.binding.TitleSubtitleBindingImpl;
import app.binding.DialogHeaderBinding;
import app.binding.ImsBrandVolumeBinding;
import app.binding.QrCodeToggleBinding;
import app.binding.CalendarFragmentBinding;
import app.binding.CartDetailsCampaignListItemBindingImpl;
import app.binding.CartDetailsFragmentBindingImpl;
import app.binding.ProductOrderItemBinding;
import app.binding.CheckBoxItemBinding;
import app.binding.SearchRecyclerBinding;
import app.binding.ProductOrderCartBinding;
import app.binding.CustomerFormBindingImpl;
import app.binding.ProgressPercentBinding;
import app.binding.SearchDialogBinding;
import app.binding.CommonDialogListItemBindingImpl;
import app.binding.FilterScreenBinding;
import app.binding.CustomerCodeQrBinding;
import app.binding.CartOrderFragmentBinding;
import app.binding.InvoiceItemBaseBindingImpl;
import app.binding.CustomerInvoiceBindingImpl;
import app.binding.DualButtonListBindingImpl;
import app.binding.BaseDetailBindingImpl;
import app.binding.CountTextBinding;
import app.binding.DashboardDistributorListItemBindingImpl;
import app.binding.LabelValueBinding;
import app.binding.SalesTargetDashboardBinding;
import app.binding.CountItemBinding;
import app.binding.DashboardV2FilterDialogFragmentBindingImpl;
import app.binding.DashboardSummaryBindingImpl;
import app.binding.DashboardBinding;
import app.binding.ShiftHeaderBinding;
import app.binding.DashboardV3Binding;
import app.binding.CardSummaryBinding;
import app.binding.MovementItemBindingImpl;
import app.binding.GuidelineCountsBindingImpl;
import app.binding.DashboardV3OrderSummaryWithVolumeLayoutBindingImpl;
import app.binding.OrderSummaryBindingImpl;
import app.binding.SummaryGuidelineBindingImpl;
import app.binding.ShiftItemBinding;
import app.binding.AchievementProgressBinding;
import app.binding.SalesPieChartBinding;
import app.binding.ZaltaRoBinding;
import app.binding.DashboardV3TodaysPjpItemBinding;
import app.binding.DashboardV3TodaysRouteItemBindingImpl;
import app.binding.DashboardV3TodaysTaskFragmentBindingImpl;
import app.binding.WorkScheduleItemBinding;
import app.binding.GuidelineTextBindingImpl;
import app.binding.WorkScheduleListBinding;
import app.binding.DateCardBinding;
import app.binding.BrareZaDetailBindingImpl;
import app.binding.EmptyContainerBinding;
import app.binding.DistributorCodeBinding;
import app.binding.SummaryCountBinding;
import app.binding.SyvaNorListItemBindingImpl;
import app.binding.FileDisplayLayoutBinding;
import app.binding.TextInputCardBinding;
import app.binding.DateRangeBindingImpl;
import app.binding.FilterSpinnersBinding;
import app.binding.SpinnerBindingImpl;
import app.binding.ApprovalStatusBinding;
import app.binding.CancelDoneDialogBinding;
import app.binding.RecyclerContainerBinding;
import app.binding.DateFieldsBinding;
import app.binding.FlexboxPagerBindingImpl;
import app.binding.CustomerInvoiceDetailBinding;
import app.binding.StatusItemBindingImpl;
import app.binding.FragmentDashboardBindingImpl;
import app.binding.RetailerMarketBinding;
import app.binding.FragmentDistributorDetailsBindingImpl;
import app.binding.VisitListBinding;
import app.binding.MarketSelectionBinding;
import app.binding.CheckInImageBinding;
import app.binding.FollowUpBinding;
import app.binding.SerialFormBinding;
import app.binding.FridgeDetailBinding;
import app.binding.RecyclerViewFabBinding;
import app.binding.FridgeItemBindingImpl;
import app.binding.ProductQuantityItemBinding;
import app.binding.StockSurveyBinding;
import app.binding.FridgeStockSurveyDetailsBinding;
import app.binding.FridgeStockSurveyItemBindingImpl;
import app.binding.ScannerBinding;
import app.binding.ImageCardBinding;
import app.binding.CardTextBinding;
import app.binding.DeliveryOrderSummaryBinding;
import app.binding.OrderedItemDeliveryBinding;
import app.binding.MarketFragmentBinding;
import app.binding.ImsDetailsBinding;
import app.binding.ImsDetailsPrdouctItemLayoutBindingImpl;
import app.binding.ImsEditBindingImpl;
import app.binding.ImsProductItemBinding;
import app.binding.MarketFragmentContainerBinding;
import app.binding.StatusFilterBinding;
import app.binding.ImsListItemBindingImpl;
import app.binding.ImsSummaryByCategoryBindingImpl;
import app.binding.OrderSummaryBinding;
import app.binding.SummaryBinding;
import app.binding.OrderSummaryTotalsBinding;
import app.binding.ImsSummaryBindingImpl;
import app.binding.SummaryTextBinding;
import app.binding.ImsSummaryFragmentBindingImpl;
import app.binding.ImsSummaryListItemBindingImpl;
import app.binding.VolumeBaseBindingImpl;
import app.binding.ImsSummaryOfUserWiseSkuDialogItemBindingImpl;
import app.binding.ImsTabHolderFragmentBindingImpl;
import app.binding.InvoiceSummaryByCustomerFragmentBindingImpl;
import app.binding.CustomerSummaryBinding;
import app.binding.NoDataListBinding;
import app.binding.DealerItemBinding;
import app.binding.ListWithEmptyBinding;
import app.binding.TripleTextBindingImpl;
import app.binding.DataListBinding;
import app.binding.ProductInfoBinding;
import app.binding.DayNumberItemBinding;
import app.binding.ItemCalendarMonthPageBindingImpl;
import app.binding.DistributorItemBinding;
import app.binding.TitleBindingImpl;
import app.binding.TitleTextBinding;
import app.binding.VisitCountBinding;
import app.binding.TitleValueGridBinding;
import app.binding.LockedImageBinding;
import app.binding.DirectionProgressBinding;
import app.binding.ValueBinding;
import app.binding.MarketCardBinding;
import app.binding.MarketItemBinding;
import app.binding.CircularProgressBinding;
import app.binding.ProductCountBinding;
import app.binding.MarketProductTargetBinding;
import app.binding.SalesCollectionBinding;
import app.binding.AchievementBinding;
import app.binding.VelviRenFragmentBinding;
import app.binding.BarChartBinding;
import app.binding.TargetSummaryBinding;
import app.binding.VelviRenSummaryBinding;
import app.binding.TargetProgressBinding;
import app.binding.ProgressSummaryBinding;
import app.binding.MovementAddFragmentBindingImpl;
import app.binding.FilterLayoutBinding;
import app.binding.ChipRecyclerBinding;
import app.binding.MovementApproveRejectBinding;
import app.binding.RouteOrderBinding;
import app.binding.MultipleInvoiceSubmitDialogItemBindingImpl;
import app.binding.ContainerBinding;
import app.binding.NoticeFileDisplayLayoutBinding;
import app.binding.NoticeListFragmentBindingImpl;
import app.binding.NoticeListItemBinding;
import app.binding.TabViewPagerBinding;
import app.binding.NotificationListFragmentBinding;
import app.binding.UpgradeBannerBinding;
import app.binding.OrderTotalsBinding;
import app.binding.OrderAmountByProductDialogListItemBindingImpl;
import app.binding.OrderOfferItemBindingImpl;
import app.binding.CardDetailsBindingImpl;
import app.binding.InvoiceItemBinding;
import app.binding.OrderDetailsItemBinding2;
import app.binding.OrderDetailsListItemBindingImpl;
import app.binding.OrderDetailsProductListItemBinding;
import app.binding.OrderCheckoutBinding;
import app.binding.SelectableRowBinding;
import app.binding.BaseOrderBindingImpl;
import app.binding.OrderProductItemBinding;
import app.binding.SummaryCardBindingImpl;
import app.binding.OrderSummaryItemBinding;
import app.binding.OrderItemBinding;
import app.binding.OrderSummaryByBrandItemBindingImpl;
import app.binding.OrderSummaryByCollectorFragmentBindingImpl;
import app.binding.DataOrNoDataBinding;
import app.binding.OrderSummaryByCustomerListItemBindingImpl;
import app.binding.LinearLayoutBindingImpl;
import app.binding.OrderSummaryByDealerListItemBinding;
import app.binding.ListWithNoDataBinding;
import app.binding.DistributorInfoBinding;
import app.binding.ProductListBinding;
import app.binding.OrderSummaryByProductListItemBinding;
import app.binding.ChipSummaryBindingImpl;
import app.binding.ListContainerBindingImpl;
import app.binding.DetailTextBindingImpl;
import app.binding.OrderSummaryDetailBinding;
import app.binding.OrderVsDeliveryBinding;
import app.binding.OrderVsDeliveryBySkuBindingImpl;
import app.binding.ChipFilterBindingImpl;
import app.binding.OrderVsDeliveryFilterFragmentBindingImpl;
import app.binding.OrderReportFragmentBindingImpl;
import app.binding.FilterPanelBinding;
import app.binding.OrderDeliveryBinding;
import app.binding.TabPagerBinding;
import app.binding.OrderVsDeliveryUserTabItemBinding;
import app.binding.OtpBindingImpl;
import app.binding.OptionsBinding;
import app.binding.RecyclerItemBindingImpl;
import app.binding.PendingCustomerListItemBindingImpl;
import app.binding.PjpAddBottomSheetDialogFragmentBindingImpl;
import app.binding.DualPanelBindingImpl;
import app.binding.DatePickerListBinding;
import app.binding.DateItemBinding;
import app.binding.VisitFormBindingImpl;
import app.binding.MarketInfoBinding;
import app.binding.GridItemBinding;
import app.binding.ProductDetailBinding;
import app.binding.ProductListFragmentBinding;
import app.binding.ProductItemBindingImpl;
import app.binding.CampaignItemBinding;
import app.binding.SimpleRecyclerBinding;
import app.binding.ProductOfferListContainerItemBindingImpl;
import app.binding.OfferFragmentBinding;
import app.binding.ProductOrderAddGridBindingImpl;
import app.binding.ProductOrderGridDialogFragmentBindingImpl;
import app.binding.ProductGridBinding;
import app.binding.ProductBadgeBinding;
import app.binding.ProductSearchBinding;
import app.binding.CheckableItemBinding;
import app.binding.UserInfoBinding;
import app.binding.TwoTextGuidelineBinding;
import app.binding.UserProfileBinding;
import app.binding.SolnoToBinding;
import app.binding.DashboardProgressBinding;
import app.binding.ProjectDemandListFilterDialogFragmentBindingImpl;
import app.binding.ProductRecyclerBinding;
import app.binding.BrareZaBindingImpl;
import app.binding.SiteDateTitleBinding;
import app.binding.QrCodeGeneratorBinding;
import app.binding.QrCodePrintBinding;
import app.binding.AbstractSummaryBindingImpl;
import app.binding.RetailerOrderOfCollectorBySkuDialogListItemBinding;
import app.binding.OrderSummaryBinding3;
import app.binding.RetailerOrderSummaryBinding;
import app.binding.ReturnFormBinding;
import app.binding.ReturnItemAmountBinding;
import app.binding.AlviRoByOrderBinding;
import app.binding.AlviRoItemBindingImpl;
import app.binding.MarketSummaryBinding;
import app.binding.ChipFilterListBinding;
import app.binding.RetailerInvoiceItemBinding;
import app.binding.ReturnDetailsBinding;
import app.binding.AlviRoDetailsItemBinding;
import app.binding.AbstractAlviRoEditBindingImpl;
import app.binding.AlviRoEditProductItemBinding;
import app.binding.DistributorCustomerFilterBinding;
import app.binding.AlviRoListItemBinding;
import app.binding.DualIncludeBindingImpl;
import app.binding.CalendarBinding;
import app.binding.CartOrderDateBinding;
import app.binding.SpinnerFormBindingImpl;
import app.binding.OrderDetailsBaseBindingImpl;
import app.binding.ProductSummaryBinding;
import app.binding.InvoiceDetailsBinding;
import app.binding.CustomerInvoiceItemBinding;
import app.binding.DualButtonFormBindingImpl;
import app.binding.ProductItemBinding;
import app.binding.OrderCartBinding;
import app.binding.OrderEntryBinding;
import app.binding.ProductSummaryBindingImpl;
import app.binding.TransactionItemBinding;
import app.binding.StatusBindingImpl;
import app.binding.CartOrderDetailsBinding;
import app.binding.SearchProductsBinding;
import app.binding.CartOrderDetailBinding;
import app.binding.OrderProductBinding;
import app.binding.RtmOrderProductListFragmentBindingImpl;
import app.binding.ProductOfferItemBinding;
import app.binding.SalesDataBinding;
import app.binding.CalendarFormBinding;
import app.binding.FilterContainerBinding;
import app.binding.ServiceIncomeSummaryBinding;
import app.binding.ServiceIncomeItemBindingImpl;
import app.binding.InfoRowBinding;
import app.binding.ProjectDetailBindingImpl;
import app.binding.ProjectSiteBinding;
import app.binding.SiteItemBinding;
import app.binding.FilterMarketFragmentBinding;
import app.binding.ProjectListBindingImpl;
import app.binding.CardItemBindingImpl;
import app.binding.ProjectFormBinding;
import app.binding.ImageAddBinding;
import app.binding.SpinnerCardBinding;
import app.binding.DoneSheetBinding;
import app.binding.DayNameItemBinding;
import app.binding.ProgressItemBindingImpl;
import app.binding.TaClaimDetailBinding;
import app.binding.TaDaClaimBinding;
import app.binding.ClaimItemBinding;
import app.binding.PercentageBarBinding;
import app.binding.TargetAndAchievementListFilterDialogFragmentBindingImpl;
import app.binding.TargetAndAchievementListFragmentBindingImpl;
import app.binding.PrimarySecondaryBinding;
import app.binding.MenuBinding;
import app.binding.TargetAchievementBinding;
import app.binding.BaseTabPagerBindingImpl;
import app.binding.HeaderFooterBindingImpl;
import app.binding.TabsBindingImpl;
import app.binding.ProductMarketBinding;
import app.binding.TeamMenuBinding;
import app.binding.MelveNorFragmentBinding;
import app.binding.TeamProgressBinding;
import app.binding.AttendanceSummaryFragmentBinding;
import app.binding.MelveNorDetailsBindingImpl;
import app.binding.PieChartBindingImpl;
import app.binding.GroupListBinding;
import app.binding.EmployeeEntryBinding;
import app.binding.TeamScheduleMemberItemBinding;
import app.binding.MembersListBinding;
import app.binding.MonthPickerBinding;
import app.binding.TextInputBindingImpl;
import app.binding.StringFieldsBindingImpl;
import app.binding.ExpandableRowBindingImpl;
import app.binding.TextValueBindingImpl;
import app.binding.TodaysTaskBinding;
import app.binding.ZaltaRoDetailBinding;
import app.binding.PartnerListBindingImpl;
import app.binding.ToggleBindingImpl;
import app.binding.ZaltaRoInfoBinding;
import app.binding.CollectionDateBinding;
import app.binding.BelleLioClaimListFilterDialogFragmentBinding;
import app.binding.BelleLioClaimBinding;
import app.binding.TourClaimBinding;
import app.binding.TrainingActivityItemBindingImpl;
import app.binding.TrainingDetailBinding;
import app.binding.TrainingListFragmentBindingImpl;
import app.binding.TrainingItemBindingImpl;
import app.binding.MapAttendanceBinding;
import app.binding.MarketFilterBinding;
import app.binding.KpiItemBinding;
import app.binding.AdapterListBindingImpl;
import app.binding.MarketSalesItemBinding;
import app.binding.PlanVisitKpiBindingImpl;
import app.binding.FragmentContainerBinding;
import app.binding.FrameContainerBindingImpl;
import app.binding.RoutePlanBinding;
import app.binding.CalendarEntryBinding;
import app.binding.SelectableItemBinding;
import app.binding.ChecklistBinding;
import app.binding.ChipListBinding;
import app.binding.FloatingListBindingImpl;
import app.binding.DotIndicatorBinding;
import app.binding.WorkScheduleEntryCardItemBinding;
import app.binding.WorkScheduleEntryFieldRowBindingImpl;
import app.binding.ItemDetailBindingImpl;
import app.binding.VisitCalendarBinding;
import app.binding.TypeTitleBinding;
import app.binding.RadioDialogBinding;
import app.binding.DistributorFilterBinding;
import app.binding.CustomerItemBinding;
import app.binding.ZeroSalesSummaryBinding;
import app.binding.CustomerCountBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id, with values 1 to 385 filled once by the static block below. The
   * capacity of 385 equals the number of entries put, so the table is sized for all of them from
   * the start. Only the static block writes to it, and nothing in this class removes entries
   * afterwards.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(385);

  static {
    // Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
    // put; getDataBinder relies on that to tell unknown layouts apart. Id 1 gives (1 - 1) / 50 =
    // 0, the first helper.
    layoutIds.put(R.layout.activity_barcode_scanner_new, 1);
    // Keys are R.layout constants, so callers must pass the layout's resource id; passing a dense
    // number such as 2 directly would look up an unrelated key.
    layoutIds.put(R.layout.activity_change_password, 2);
    layoutIds.put(R.layout.activity_invoice_summary, 3);
    layoutIds.put(R.layout.activity_notice_details, 4);
    layoutIds.put(R.layout.activity_notice_list, 5);
    layoutIds.put(R.layout.activity_order_summary, 6);
    layoutIds.put(R.layout.activity_view_customer_location, 7);
    layoutIds.put(R.layout.afm_brand_wise_summary_list_item, 8);
    layoutIds.put(R.layout.afm_order_summary_fragment, 9);
    layoutIds.put(R.layout.afm_order_summary_list_item, 10);
    layoutIds.put(R.layout.afm_order_tab_holder_fragment, 11);
    layoutIds.put(R.layout.akij_flour_order_add_fragment, 12);
    layoutIds.put(R.layout.akij_flour_order_add_fragmnet_item, 13);
    layoutIds.put(R.layout.akij_flour_order_details_fragment, 14);
    layoutIds.put(R.layout.akij_flour_order_list_item_layout, 15);
    layoutIds.put(R.layout.akij_flour_order_product_list_fragment, 16);
    layoutIds.put(R.layout.akij_flour_order_product_list_item, 17);
    layoutIds.put(R.layout.akij_flour_preview_dialog_fragment, 18);
    layoutIds.put(R.layout.akij_order_add_fragment, 19);
    layoutIds.put(R.layout.akij_order_add_fragment_item, 20);
    layoutIds.put(R.layout.akij_order_preview_dialog_fragment, 21);
    layoutIds.put(R.layout.akij_order_product_item, 22);
    layoutIds.put(R.layout.akij_order_product_list_fragment, 23);
    layoutIds.put(R.layout.akij_pastics_dialog_item, 24);
    layoutIds.put(R.layout.akij_plastics_order_details_fragment, 25);
    layoutIds.put(R.layout.akij_plastics_order_list_item_layout, 26);
    layoutIds.put(R.layout.akij_plastics_product_filter_dialog_fragment, 27);
    layoutIds.put(R.layout.alert_dialogue_with_progress_bar, 28);
    layoutIds.put(R.layout.approve_layout, 29);
    layoutIds.put(R.layout.arrow_menu_list_item, 30);
    layoutIds.put(R.layout.asset_list_item, 31);
    layoutIds.put(R.layout.attendance_add_fragment, 32);
    layoutIds.put(R.layout.available_bluetooth_device_dialog_fragment, 33);
    layoutIds.put(R.layout.available_bluetooth_device_dialog_list_item, 34);
    layoutIds.put(R.layout.bank_list_fragment, 35);
    layoutIds.put(R.layout.bank_list_item, 36);
    layoutIds.put(R.layout.bar_chart_dashboard_layout, 37);
    layoutIds.put(R.layout.bar_chart_item_layout, 38);
    layoutIds.put(R.layout.barcode_scan_layout, 39);
    layoutIds.put(R.layout.barcode_scanner_new_activity, 40);
    layoutIds.put(R.layout.boolean_input_layout, 41);
    layoutIds.put(R.layout.boolean_layout, 42);
    layoutIds.put(R.layout.bottom_sheet_dialog_top_layout, 43);
    layoutIds.put(R.layout.brand_wise_ims_summary_list_item, 44);
    layoutIds.put(R.layout.bread_crumb_list_item, 45);
    layoutIds.put(R.layout.calendar_selection_layout, 46);
    layoutIds.put(R.layout.cart_details_campaign_list_item, 47);
    layoutIds.put(R.layout.cart_details_fragment, 48);
    layoutIds.put(R.layout.cart_details_fragment_item, 49);
    // Id 50 is the last entry in the first block, since (50 - 1) / 50 = 0.
    layoutIds.put(R.layout.cart_dialog_list_item, 50);
    // Id 51 starts the second block: (51 - 1) / 50 = 1.
    layoutIds.put(R.layout.cart_filter_dialog_fragment, 51);
    layoutIds.put(R.layout.cart_product_fragment, 52);
    layoutIds.put(R.layout.cart_product_item, 53);
    layoutIds.put(R.layout.circular_progress_indicator_layout, 54);
    layoutIds.put(R.layout.common_dialog_fragment, 55);
    layoutIds.put(R.layout.common_dialog_list_item, 56);
    layoutIds.put(R.layout.common_year_month_filter_bottom_sheet_dialog_fragment, 57);
    layoutIds.put(R.layout.customer_details_qr_code_pdf_preview_fragment, 58);
    layoutIds.put(R.layout.customer_invoice_add_fragment, 59);
    layoutIds.put(R.layout.customer_invoice_details_product_item, 60);
    layoutIds.put(R.layout.customer_invoice_list_item, 61);
    layoutIds.put(R.layout.customer_invoice_preview_dialog_fragment, 62);
    layoutIds.put(R.layout.customer_invoice_preview_product_list_item, 63);
    layoutIds.put(R.layout.customer_type_count_item_layout, 64);
    layoutIds.put(R.layout.dashboard_distributor_list_item, 65);
    layoutIds.put(R.layout.dashboard_market_grid_item, 66);
    layoutIds.put(R.layout.dashboard_report_fragment, 67);
    layoutIds.put(R.layout.dashboard_retailer_type_grid_item, 68);
    layoutIds.put(R.layout.dashboard_v2_filter_dialog_fragment, 69);
    layoutIds.put(R.layout.dashboard_v2_fragment, 70);
    layoutIds.put(R.layout.dashboard_v2_tab_fragment, 71);
    layoutIds.put(R.layout.dashboard_v3_attendance_layout, 72);
    layoutIds.put(R.layout.dashboard_v3_fragment, 73);
    layoutIds.put(R.layout.dashboard_v3_kpi_summary_item, 74);
    layoutIds.put(R.layout.dashboard_v3_movement_layout, 75);
    layoutIds.put(R.layout.dashboard_v3_order_summary_layout, 76);
    layoutIds.put(R.layout.dashboard_v3_order_summary_with_volume_layout, 77);
    layoutIds.put(R.layout.dashboard_v3_order_visit_summary_layout, 78);
    layoutIds.put(R.layout.dashboard_v3_order_visit_summary_with_volume_layout, 79);
    layoutIds.put(R.layout.dashboard_v3_shift_item, 80);
    layoutIds.put(R.layout.dashboard_v3_target_achievement_layout, 81);
    layoutIds.put(R.layout.dashboard_v3_team_presence_layout, 82);
    layoutIds.put(R.layout.dashboard_v3_todays_pjp_fragment, 83);
    layoutIds.put(R.layout.dashboard_v3_todays_pjp_item, 84);
    layoutIds.put(R.layout.dashboard_v3_todays_route_item, 85);
    layoutIds.put(R.layout.dashboard_v3_todays_task_fragment, 86);
    layoutIds.put(R.layout.dashboard_v3_todays_work_schedule_card_item, 87);
    layoutIds.put(R.layout.dashboard_v3_top_info_layout, 88);
    layoutIds.put(R.layout.dashboard_v3_work_schedule_fragment, 89);
    layoutIds.put(R.layout.date_layout, 90);
    layoutIds.put(R.layout.demand_add_list_item, 91);
    layoutIds.put(R.layout.demand_add_list_title, 92);
    layoutIds.put(R.layout.distributor_details_qr_code_pdf_preview_fragment, 93);
    layoutIds.put(R.layout.field_force_list_fragment, 94);
    layoutIds.put(R.layout.field_force_list_item, 95);
    layoutIds.put(R.layout.file_display_layout, 96);
    layoutIds.put(R.layout.file_layout, 97);
    layoutIds.put(R.layout.filter_date_range_layout, 98);
    layoutIds.put(R.layout.filter_month_year_layout, 99);
    // Id 100 still falls in block 1, because (100 - 1) / 50 = 1 after integer division.
    layoutIds.put(R.layout.filter_spinner_layout, 100);
    // Id 101 starts block 2: (101 - 1) / 50 = 2.
    layoutIds.put(R.layout.filter_status_layout, 101);
    layoutIds.put(R.layout.filter_top_layout, 102);
    layoutIds.put(R.layout.forecast_list_fragment, 103);
    layoutIds.put(R.layout.forecast_list_item, 104);
    layoutIds.put(R.layout.fragment_calendar_selection, 105);
    layoutIds.put(R.layout.fragment_customer_invoice_details, 106);
    layoutIds.put(R.layout.fragment_customer_invoice_list_filter, 107);
    layoutIds.put(R.layout.fragment_dashboard, 108);
    layoutIds.put(R.layout.fragment_dashboard_top_info, 109);
    layoutIds.put(R.layout.fragment_distributor_details, 110);
    layoutIds.put(R.layout.fragment_distributor_list, 111);
    layoutIds.put(R.layout.fragment_distributor_list_filter_dialog, 112);
    layoutIds.put(R.layout.fragment_engagement_check_in, 113);
    layoutIds.put(R.layout.fragment_follow_up, 114);
    layoutIds.put(R.layout.fridge_add_fragment, 115);
    layoutIds.put(R.layout.fridge_image_edit_fragment, 116);
    layoutIds.put(R.layout.fridge_list_fragment, 117);
    layoutIds.put(R.layout.fridge_list_item, 118);
    layoutIds.put(R.layout.fridge_product_item_layout, 119);
    layoutIds.put(R.layout.fridge_stock_survey_add_fragment, 120);
    layoutIds.put(R.layout.fridge_stock_survey_details_fragment, 121);
    layoutIds.put(R.layout.fridge_stock_survey_list_item, 122);
    layoutIds.put(R.layout.fridge_survey_barcode_scanner_activity, 123);
    layoutIds.put(R.layout.image_add_layout, 124);
    layoutIds.put(R.layout.image_layout, 125);
    layoutIds.put(R.layout.ims_add_fragment, 126);
    layoutIds.put(R.layout.ims_add_product_item_layout, 127);
    layoutIds.put(R.layout.ims_common_filter_dialog_fragment, 128);
    layoutIds.put(R.layout.ims_details_fragment, 129);
    layoutIds.put(R.layout.ims_details_prdouct_item_layout, 130);
    layoutIds.put(R.layout.ims_edit_fragment, 131);
    layoutIds.put(R.layout.ims_edit_product_item_layout, 132);
    layoutIds.put(R.layout.ims_list_filter_fragment, 133);
    layoutIds.put(R.layout.ims_list_fragment, 134);
    layoutIds.put(R.layout.ims_list_item, 135);
    layoutIds.put(R.layout.ims_summary_by_category_fragment, 136);
    layoutIds.put(R.layout.ims_summary_by_category_item, 137);
    layoutIds.put(R.layout.ims_summary_by_sku_fragment, 138);
    layoutIds.put(R.layout.ims_summary_by_sku_item, 139);
    layoutIds.put(R.layout.ims_summary_by_user_fragment, 140);
    layoutIds.put(R.layout.ims_summary_by_user_item, 141);
    layoutIds.put(R.layout.ims_summary_fragment, 142);
    layoutIds.put(R.layout.ims_summary_list_item, 143);
    layoutIds.put(R.layout.ims_summary_of_user_wise_sku_dialog_fragment, 144);
    layoutIds.put(R.layout.ims_summary_of_user_wise_sku_dialog_item, 145);
    layoutIds.put(R.layout.ims_tab_holder_fragment, 146);
    layoutIds.put(R.layout.invoice_summary_by_customer_fragment, 147);
    layoutIds.put(R.layout.invoice_summary_by_customer_list_item, 148);
    layoutIds.put(R.layout.invoice_summary_by_dealer_fragment, 149);
    // Id 150 closes block 2: (150 - 1) / 50 = 2.
    layoutIds.put(R.layout.invoice_summary_by_dealer_list_item, 150);
    // Id 151 opens block 3: (151 - 1) / 50 = 3.
    layoutIds.put(R.layout.invoice_summary_by_distributor_fragment, 151);
    layoutIds.put(R.layout.invoice_summary_by_distributor_list_item, 152);
    layoutIds.put(R.layout.invoice_summary_by_product_fragment, 153);
    layoutIds.put(R.layout.invoice_summary_by_product_list_item, 154);
    layoutIds.put(R.layout.item_calendar_day, 155);
    layoutIds.put(R.layout.item_calendar_month_page, 156);
    layoutIds.put(R.layout.item_distributor_list, 157);
    layoutIds.put(R.layout.item_follow_up_date_row, 158);
    layoutIds.put(R.layout.item_selected_date_chip, 159);
    layoutIds.put(R.layout.kpi_five_column_table_layout, 160);
    layoutIds.put(R.layout.kpi_three_column_table_layout, 161);
    layoutIds.put(R.layout.listitem_menu_distributor, 162);
    layoutIds.put(R.layout.map_fragment, 163);
    layoutIds.put(R.layout.market_customer_count_layout, 164);
    layoutIds.put(R.layout.market_fragment, 165);
    layoutIds.put(R.layout.market_level_and_market_info_layout, 166);
    layoutIds.put(R.layout.market_product_brand_target_achievement_list_item, 167);
    layoutIds.put(R.layout.market_product_target_achievement_list_fragment, 168);
    layoutIds.put(R.layout.market_product_target_achievement_list_item, 169);
    layoutIds.put(R.layout.market_sales_and_collection_add_list_item, 170);
    layoutIds.put(R.layout.market_target_achievement_graph, 171);
    layoutIds.put(R.layout.market_target_fragment, 172);
    layoutIds.put(R.layout.market_target_list_item, 173);
    layoutIds.put(R.layout.market_target_with_sales_and_collection_list_item, 174);
    layoutIds.put(R.layout.market_wise_target_achievement_of_product_report_fragment, 175);
    layoutIds.put(R.layout.market_wise_target_achievement_of_product_report_list_item, 176);
    layoutIds.put(R.layout.memo_progress_indicator, 177);
    layoutIds.put(R.layout.movement_add_fragment, 178);
    layoutIds.put(R.layout.movement_list_filter_fragment, 179);
    layoutIds.put(R.layout.movement_list_fragment, 180);
    layoutIds.put(R.layout.movement_list_item, 181);
    layoutIds.put(R.layout.multiple_invoice_submit_dialog_fragment, 182);
    layoutIds.put(R.layout.multiple_invoice_submit_dialog_item, 183);
    layoutIds.put(R.layout.no_data_layout, 184);
    layoutIds.put(R.layout.notice_file_display_layout, 185);
    layoutIds.put(R.layout.notice_list_fragment, 186);
    layoutIds.put(R.layout.notice_list_item, 187);
    layoutIds.put(R.layout.notification_holder_fragment, 188);
    layoutIds.put(R.layout.notification_list_fragment, 189);
    layoutIds.put(R.layout.optional_update_layout, 190);
    layoutIds.put(R.layout.order_amount_by_product_dialog_fragment, 191);
    layoutIds.put(R.layout.order_amount_by_product_dialog_list_item, 192);
    layoutIds.put(R.layout.order_details_campaign_list_item, 193);
    layoutIds.put(R.layout.order_details_fragment, 194);
    layoutIds.put(R.layout.order_details_invoice_section_item, 195);
    layoutIds.put(R.layout.order_details_item, 196);
    layoutIds.put(R.layout.order_details_list_item, 197);
    layoutIds.put(R.layout.order_details_product_list_item, 198);
    layoutIds.put(R.layout.order_edit_fragment, 199);
    // Id 200 is the last of block 3: (200 - 1) / 50 = 3.
    layoutIds.put(R.layout.order_filter_dialog_list_item, 200);
    // Id 201 opens block 4: (201 - 1) / 50 = 4.
    layoutIds.put(R.layout.order_preview_dialog_fragment, 201);
    layoutIds.put(R.layout.order_product_item, 202);
    layoutIds.put(R.layout.order_product_list_item, 203);
    layoutIds.put(R.layout.order_product_summary_item, 204);
    layoutIds.put(R.layout.order_return_product_list_item, 205);
    layoutIds.put(R.layout.order_summary_by_brand_item, 206);
    layoutIds.put(R.layout.order_summary_by_collector_fragment, 207);
    layoutIds.put(R.layout.order_summary_by_customer_fragment, 208);
    layoutIds.put(R.layout.order_summary_by_customer_list_item, 209);
    layoutIds.put(R.layout.order_summary_by_dealer_fragment, 210);
    layoutIds.put(R.layout.order_summary_by_dealer_list_item, 211);
    layoutIds.put(R.layout.order_summary_by_distributor_fragment, 212);
    layoutIds.put(R.layout.order_summary_by_distributor_list_item, 213);
    layoutIds.put(R.layout.order_summary_by_product_fragment, 214);
    layoutIds.put(R.layout.order_summary_by_product_list_item, 215);
    layoutIds.put(R.layout.order_summary_by_retailer_fragment, 216);
    layoutIds.put(R.layout.order_summary_by_user_fragment, 217);
    layoutIds.put(R.layout.order_summary_by_user_list_item, 218);
    layoutIds.put(R.layout.order_summary_item, 219);
    layoutIds.put(R.layout.order_vs_delivery_by_brand_fragment, 220);
    layoutIds.put(R.layout.order_vs_delivery_by_sku_fragment, 221);
    layoutIds.put(R.layout.order_vs_delivery_by_user_details_dialog_fragment, 222);
    layoutIds.put(R.layout.order_vs_delivery_by_user_filter_fragment, 223);
    layoutIds.put(R.layout.order_vs_delivery_by_user_fragment, 224);
    layoutIds.put(R.layout.order_vs_delivery_common_filter_dialog_fragment, 225);
    layoutIds.put(R.layout.order_vs_delivery_list_item, 226);
    layoutIds.put(R.layout.order_vs_delivery_tab_holder_fragment, 227);
    layoutIds.put(R.layout.order_vs_delivery_user_tab_item, 228);
    layoutIds.put(R.layout.otp_verification_dialog_fragment, 229);
    layoutIds.put(R.layout.party_type_selection_dialog_fragment, 230);
    layoutIds.put(R.layout.pending_customer_list_fragment, 231);
    layoutIds.put(R.layout.pending_customer_list_item, 232);
    layoutIds.put(R.layout.pjp_add_bottom_sheet_dialog_fragment, 233);
    layoutIds.put(R.layout.pjp_monthly_tour_plan_filter_dialog_fragment, 234);
    layoutIds.put(R.layout.pjp_monthly_tour_plan_fragment, 235);
    layoutIds.put(R.layout.pjp_monthly_tour_plan_item, 236);
    layoutIds.put(R.layout.pjp_tour_plan_add_fragment, 237);
    layoutIds.put(R.layout.pjp_tour_plan_data_item, 238);
    layoutIds.put(R.layout.product_brand_item_layout, 239);
    layoutIds.put(R.layout.product_details_fragment, 240);
    layoutIds.put(R.layout.product_list_fragment, 241);
    layoutIds.put(R.layout.product_list_item, 242);
    layoutIds.put(R.layout.product_offer_details_fragment, 243);
    layoutIds.put(R.layout.product_offer_list_container_fragment, 244);
    layoutIds.put(R.layout.product_offer_list_container_item, 245);
    layoutIds.put(R.layout.product_offer_list_dialog_fragment, 246);
    layoutIds.put(R.layout.product_order_add_grid_fragment, 247);
    layoutIds.put(R.layout.product_order_grid_dialog_fragment, 248);
    layoutIds.put(R.layout.product_order_list_grid_fragment, 249);
    // Id 250 is the last of block 4: (250 - 1) / 50 = 4.
    layoutIds.put(R.layout.product_order_list_grid_item, 250);
    // Id 251 opens block 5: (251 - 1) / 50 = 5.
    layoutIds.put(R.layout.product_selection_dialog_fragment, 251);
    layoutIds.put(R.layout.product_selection_dialog_list_item, 252);
    layoutIds.put(R.layout.profile_info_fragment, 253);
    layoutIds.put(R.layout.profile_info_parent_market_name_list_item, 254);
    layoutIds.put(R.layout.profile_info_v2_fragment, 255);
    layoutIds.put(R.layout.profile_info_v2_market_item, 256);
    layoutIds.put(R.layout.progress_indicator_item, 257);
    layoutIds.put(R.layout.project_demand_list_filter_dialog_fragment, 258);
    layoutIds.put(R.layout.project_demand_list_fragment, 259);
    layoutIds.put(R.layout.project_demand_list_item, 260);
    layoutIds.put(R.layout.project_demand_manage_fragment, 261);
    layoutIds.put(R.layout.qr_code_generator_fragment, 262);
    layoutIds.put(R.layout.qr_print_layout, 263);
    layoutIds.put(R.layout.retailer_order_of_collector_by_sku_dialog_fragment, 264);
    layoutIds.put(R.layout.retailer_order_of_collector_by_sku_dialog_list_item, 265);
    layoutIds.put(R.layout.retailer_order_summary_by_brand_fragment, 266);
    layoutIds.put(R.layout.retailer_order_summary_by_product_fragment, 267);
    layoutIds.put(R.layout.retailer_return_add_fragment, 268);
    layoutIds.put(R.layout.retailer_return_add_product_item, 269);
    layoutIds.put(R.layout.retailer_return_by_order_details_fragment, 270);
    layoutIds.put(R.layout.retailer_return_by_order_details_product_item, 271);
    layoutIds.put(R.layout.retailer_return_by_order_filter_dialog_fragment, 272);
    layoutIds.put(R.layout.retailer_return_by_order_list_fragment, 273);
    layoutIds.put(R.layout.retailer_return_by_order_list_item, 274);
    layoutIds.put(R.layout.retailer_return_details_fragment, 275);
    layoutIds.put(R.layout.retailer_return_details_product_item, 276);
    layoutIds.put(R.layout.retailer_return_edit_fragment, 277);
    layoutIds.put(R.layout.retailer_return_edit_product_item, 278);
    layoutIds.put(R.layout.retailer_return_list_filter_fragment, 279);
    layoutIds.put(R.layout.retailer_return_list_item, 280);
    layoutIds.put(R.layout.route_plan_monthly_filter_dialog_fragment, 281);
    layoutIds.put(R.layout.route_plan_monthly_fragment, 282);
    layoutIds.put(R.layout.route_plan_monthly_list_item, 283);
    layoutIds.put(R.layout.rtm_invoice_add_fragment, 284);
    layoutIds.put(R.layout.rtm_invoice_add_product_item, 285);
    layoutIds.put(R.layout.rtm_invoice_details_campaign_list_item, 286);
    layoutIds.put(R.layout.rtm_invoice_details_fragment, 287);
    layoutIds.put(R.layout.rtm_invoice_details_product_item, 288);
    layoutIds.put(R.layout.rtm_invoice_preview_dialog_fragment, 289);
    layoutIds.put(R.layout.rtm_invoice_preview_product_list_item, 290);
    layoutIds.put(R.layout.rtm_invoice_product_list_fragment, 291);
    layoutIds.put(R.layout.rtm_order_add_fragment, 292);
    layoutIds.put(R.layout.rtm_order_details_campaign_list_item, 293);
    layoutIds.put(R.layout.rtm_order_details_invoice_section, 294);
    layoutIds.put(R.layout.rtm_order_details_product_list_item, 295);
    layoutIds.put(R.layout.rtm_order_edit_fragment, 296);
    layoutIds.put(R.layout.rtm_order_filter_dialog_fragment, 297);
    layoutIds.put(R.layout.rtm_order_product_details_fragment, 298);
    layoutIds.put(R.layout.rtm_order_product_list_for_edit_fragment, 299);
    // Id 300 is the last of block 5: (300 - 1) / 50 = 5.
    layoutIds.put(R.layout.rtm_order_product_list_fragment, 300);
    // Id 301 opens block 6: (301 - 1) / 50 = 6.
    layoutIds.put(R.layout.rtm_order_product_list_item_for_edit, 301);
    layoutIds.put(R.layout.sales_target_fragment, 302);
    layoutIds.put(R.layout.service_income_add_fragment, 303);
    layoutIds.put(R.layout.service_income_list_filter_dialog_fragment, 304);
    layoutIds.put(R.layout.service_income_list_fragment, 305);
    layoutIds.put(R.layout.service_income_list_item, 306);
    layoutIds.put(R.layout.simple_list_item, 307);
    layoutIds.put(R.layout.site_details_fragment, 308);
    layoutIds.put(R.layout.site_details_fragment_v2, 309);
    layoutIds.put(R.layout.site_layout, 310);
    layoutIds.put(R.layout.site_list_filter_dialog_fragment, 311);
    layoutIds.put(R.layout.site_list_fragment, 312);
    layoutIds.put(R.layout.site_list_item, 313);
    layoutIds.put(R.layout.site_manage_fragment, 314);
    layoutIds.put(R.layout.site_update_location_fragment, 315);
    layoutIds.put(R.layout.spinner_layout, 316);
    layoutIds.put(R.layout.stock_list_filter_bottom_sheet_dialog_fragment, 317);
    layoutIds.put(R.layout.summary_no_data_layout, 318);
    layoutIds.put(R.layout.sync_list_item, 319);
    layoutIds.put(R.layout.ta_claim_request_details_fragment, 320);
    layoutIds.put(R.layout.ta_da_claim_fragment, 321);
    layoutIds.put(R.layout.ta_da_request_list_item, 322);
    layoutIds.put(R.layout.target_and_achievement_bar_chart_item_layout, 323);
    layoutIds.put(R.layout.target_and_achievement_list_filter_dialog_fragment, 324);
    layoutIds.put(R.layout.target_and_achievement_list_fragment, 325);
    layoutIds.put(R.layout.target_and_achievement_list_item, 326);
    layoutIds.put(R.layout.target_and_achievement_option_fragment, 327);
    layoutIds.put(R.layout.target_and_achievement_sub_list_item, 328);
    layoutIds.put(R.layout.target_and_achievement_tab_holder_fragment, 329);
    layoutIds.put(R.layout.target_filter_dialog_fragment, 330);
    layoutIds.put(R.layout.target_fragment, 331);
    layoutIds.put(R.layout.target_list_item, 332);
    layoutIds.put(R.layout.team_fragment, 333);
    layoutIds.put(R.layout.team_presence_details_filter_dialog_fragment, 334);
    layoutIds.put(R.layout.team_presence_summary, 335);
    layoutIds.put(R.layout.team_presence_summary_details_fragment, 336);
    layoutIds.put(R.layout.team_presence_summary_item, 337);
    layoutIds.put(R.layout.team_progress_summary, 338);
    layoutIds.put(R.layout.team_schedule_day_fragment, 339);
    layoutIds.put(R.layout.team_schedule_group_item, 340);
    layoutIds.put(R.layout.team_schedule_member_item, 341);
    layoutIds.put(R.layout.team_schedule_members_fragment, 342);
    layoutIds.put(R.layout.team_schedules_tab_holder_fragment, 343);
    layoutIds.put(R.layout.text_input_layout, 344);
    layoutIds.put(R.layout.text_layout, 345);
    layoutIds.put(R.layout.title_list_layout, 346);
    layoutIds.put(R.layout.title_value_layout, 347);
    layoutIds.put(R.layout.todays_pjp_fragment, 348);
    layoutIds.put(R.layout.todays_task_details_fragment, 349);
    // Id 350 is the last of block 6: (350 - 1) / 50 = 6.
    layoutIds.put(R.layout.todays_task_fragment, 350);
    // Id 351 opens block 7, the final one: (351 - 1) / 50 = 7.
    layoutIds.put(R.layout.todays_task_no_data_layout, 351);
    layoutIds.put(R.layout.todays_task_tour_plan_item, 352);
    layoutIds.put(R.layout.tour_allowance_claim_add_fragment, 353);
    layoutIds.put(R.layout.tour_allowance_claim_list_filter_dialog_fragment, 354);
    layoutIds.put(R.layout.tour_allowance_claim_list_fragment, 355);
    layoutIds.put(R.layout.tour_allowance_claim_list_item, 356);
    layoutIds.put(R.layout.training_activity_list_item, 357);
    layoutIds.put(R.layout.training_details_fragment, 358);
    layoutIds.put(R.layout.training_list_fragment, 359);
    layoutIds.put(R.layout.training_list_item, 360);
    layoutIds.put(R.layout.update_attendance_location_fragment, 361);
    layoutIds.put(R.layout.user_kpi_filter_fragment, 362);
    layoutIds.put(R.layout.user_kpi_fragment, 363);
    layoutIds.put(R.layout.user_sales_and_collection_report_list_fragment, 364);
    layoutIds.put(R.layout.user_sales_and_collection_report_list_item, 365);
    layoutIds.put(R.layout.user_visit_order_invoice_kpi_report_item, 366);
    layoutIds.put(R.layout.view_user_attendance_location_fragment, 367);
    layoutIds.put(R.layout.view_user_job_location_fragment, 368);
    layoutIds.put(R.layout.work_schedule_add_dialog_fragment, 369);
    layoutIds.put(R.layout.work_schedule_add_fragment, 370);
    layoutIds.put(R.layout.work_schedule_add_route_item, 371);
    layoutIds.put(R.layout.work_schedule_add_route_layout, 372);
    layoutIds.put(R.layout.work_schedule_calendar_day_item, 373);
    layoutIds.put(R.layout.work_schedule_calendar_fragment, 374);
    layoutIds.put(R.layout.work_schedule_date_strip_item, 375);
    layoutIds.put(R.layout.work_schedule_entry_card_item, 376);
    layoutIds.put(R.layout.work_schedule_entry_field_row, 377);
    layoutIds.put(R.layout.work_schedule_entry_item, 378);
    layoutIds.put(R.layout.work_schedule_list_fragment, 379);
    layoutIds.put(R.layout.work_schedule_team_entry_row, 380);
    layoutIds.put(R.layout.work_schedule_type_selection_dialog, 381);
    layoutIds.put(R.layout.zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment, 382);
    layoutIds.put(R.layout.zero_invoiced_customer_list_item, 383);
    layoutIds.put(R.layout.zero_sales_customer_info_list_fragment, 384);
    // Id 385 is the highest value in the table; (385 - 1) / 50 = 7, so no bucket above 7 can ever
    // be computed from it. Adding a layout as 386 would still land in block 7, and 401 would need
    // a ninth bucket.
    layoutIds.put(R.layout.zero_sales_customer_info_list_item, 385);
  }

  /**
   * Builds the binding for dense ids 1 to 50, the range getDataBinder sends to bucket 0. Each case
   * compares the tag with one literal string of the form layout/<name>_0 and, on a match, passes
   * the component and view straight to that binding's constructor; a non-matching tag throws
   * IllegalArgumentException whose message names the layout and echoes the tag it received. The
   * literal sits on the left of equals, so a tag that is not a String simply fails the comparison
   * and takes the throw.
   */
  private final ViewDataBinding bindingForLayouts1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 1: (1 - 1) / 50 = 0 routes here; a root tagged for activity_barcode_scanner_new yields
      // a BarcodeScanBinding.
      case  1: {
        if ("layout/activity_barcode_scanner_new_0".equals(tag)) {
          return new BarcodeScanBinding(component, view);
        }
        // Reached for any non-null tag other than the expected one, such as the tag of a different
        // layout inflated under the wrong id; the message shows that tag's text.
        throw new IllegalArgumentException("The tag for activity_barcode_scanner_new is invalid. Received: " + tag);
      }
      // Id 2, slot 2 of bucket 0; activity_change_password is bound through FormBinding, a class
      // not named after the layout.
      case  2: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      // Id 3 in bucket 0; a matching tag yields InvoiceSummaryBindingImpl, while a tag from any
      // other layout throws below.
      case  3: {
        if ("layout/activity_invoice_summary_0".equals(tag)) {
          return new InvoiceSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_summary is invalid. Received: " + tag);
      }
      // Id 4: (4 - 1) / 50 = 0; the notice details activity layout maps to NoticeDetailBinding.
      case  4: {
        if ("layout/activity_notice_details_0".equals(tag)) {
          return new NoticeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_details is invalid. Received: " + tag);
      }
      // Id 5 in bucket 0; activity_notice_list is bound by RecyclerBinding, a class distinct from
      // the RecyclerViewBinding used for id 35.
      case  5: {
        if ("layout/activity_notice_list_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
      }
      // Id 6, bucket 0; activity_order_summary maps to TabLayoutBinding.
      case  6: {
        if ("layout/activity_order_summary_0".equals(tag)) {
          return new TabLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
      }
      // Id 7: (7 - 1) / 50 = 0; the customer location activity layout is bound by
      // FrameLayoutBindingImpl.
      case  7: {
        if ("layout/activity_view_customer_location_0".equals(tag)) {
          return new FrameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_customer_location is invalid. Received: " + tag);
      }
      // Id 8, bucket 0; this brand-wise summary list item maps to BrandVolumeBindingImpl, separate
      // from the ImsBrandVolumeBinding of id 44.
      case  8: {
        if ("layout/afm_brand_wise_summary_list_item_0".equals(tag)) {
          return new BrandVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_brand_wise_summary_list_item is invalid. Received: " + tag);
      }
      // Id 9, bucket 0; a match builds the Impl binding imported for this order summary fragment
      // layout.
      case  9: {
        if ("layout/afm_order_summary_fragment_0".equals(tag)) {
          return new AfmOrderSummaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_order_summary_fragment is invalid. Received: " + tag);
      }
      // Id 10: (10 - 1) / 50 = 0; the order summary list item maps to
      // OrderSummaryListItemBindingImpl.
      case  10: {
        if ("layout/afm_order_summary_list_item_0".equals(tag)) {
          return new OrderSummaryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_order_summary_list_item is invalid. Received: " + tag);
      }
      // Id 11, bucket 0; the order tab holder fragment is bound by
      // OrderTabHolderFragmentBindingImpl.
      case  11: {
        if ("layout/afm_order_tab_holder_fragment_0".equals(tag)) {
          return new OrderTabHolderFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for afm_order_tab_holder_fragment is invalid. Received: " + tag);
      }
      // Id 12 in bucket 0; this order add fragment maps to OrderEditBinding.
      case  12: {
        if ("layout/akij_flour_order_add_fragment_0".equals(tag)) {
          return new OrderEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_add_fragment is invalid. Received: " + tag);
      }
      // Id 13, slot 13; the add-fragment item maps to OrderDetailsItemBinding, a different class
      // from the OrderDetailsItemBinding2 of id 196.
      case  13: {
        if ("layout/akij_flour_order_add_fragmnet_item_0".equals(tag)) {
          return new OrderDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_add_fragmnet_item is invalid. Received: " + tag);
      }
      // Id 14: (14 - 1) / 50 = 0; this order details fragment is bound by FenroBexDetailBinding.
      case  14: {
        if ("layout/akij_flour_order_details_fragment_0".equals(tag)) {
          return new FenroBexDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_details_fragment is invalid. Received: " + tag);
      }
      // Id 15, bucket 0; the order list item layout builds its own Impl binding when the tag
      // matches.
      case  15: {
        if ("layout/akij_flour_order_list_item_layout_0".equals(tag)) {
          return new AkijFlourOrderListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_list_item_layout is invalid. Received: " + tag);
      }
      // Id 16 in bucket 0; this product list fragment maps to OrderCartBindingImpl, distinct from
      // the OrderCartBinding used for id 291.
      case  16: {
        if ("layout/akij_flour_order_product_list_fragment_0".equals(tag)) {
          return new OrderCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_product_list_fragment is invalid. Received: " + tag);
      }
      // Id 17, bucket 0; this product list item maps to EditFormBindingImpl.
      case  17: {
        if ("layout/akij_flour_order_product_list_item_0".equals(tag)) {
          return new EditFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_order_product_list_item is invalid. Received: " + tag);
      }
      // Id 18: (18 - 1) / 50 = 0; the preview dialog fragment builds its own Impl binding when the
      // tag matches.
      case  18: {
        if ("layout/akij_flour_preview_dialog_fragment_0".equals(tag)) {
          return new AkijFlourPreviewDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_flour_preview_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 19, bucket 0; this order add fragment is bound by CheckoutFormBinding.
      case  19: {
        if ("layout/akij_order_add_fragment_0".equals(tag)) {
          return new CheckoutFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_add_fragment is invalid. Received: " + tag);
      }
      // Id 20 in bucket 0; its item layout maps to OrderDetailsEditBindingImpl.
      case  20: {
        if ("layout/akij_order_add_fragment_item_0".equals(tag)) {
          return new OrderDetailsEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_add_fragment_item is invalid. Received: " + tag);
      }
      // Id 21, bucket 0; this order preview dialog fragment is bound by CustomerFilterBindingImpl.
      case  21: {
        if ("layout/akij_order_preview_dialog_fragment_0".equals(tag)) {
          return new CustomerFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_preview_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 22: (22 - 1) / 50 = 0; the order product item maps to OrderProductRowBinding.
      case  22: {
        if ("layout/akij_order_product_item_0".equals(tag)) {
          return new OrderProductRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_product_item is invalid. Received: " + tag);
      }
      // Id 23, bucket 0; the order product list fragment maps to OrderCartBaseBindingImpl.
      case  23: {
        if ("layout/akij_order_product_list_fragment_0".equals(tag)) {
          return new OrderCartBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_order_product_list_fragment is invalid. Received: " + tag);
      }
      // Id 24, slot 24; the dialog item layout builds its own Impl binding, and the tag must match
      // the layout name character for character.
      case  24: {
        if ("layout/akij_pastics_dialog_item_0".equals(tag)) {
          return new AkijPasticsDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_pastics_dialog_item is invalid. Received: " + tag);
      }
      // Id 25: (25 - 1) / 50 = 0; this order details fragment maps to OrderDetailBinding.
      case  25: {
        if ("layout/akij_plastics_order_details_fragment_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_plastics_order_details_fragment is invalid. Received: " + tag);
      }
      // Id 26, bucket 0; the order list item layout is bound by FenroBexItemBindingImpl.
      case  26: {
        if ("layout/akij_plastics_order_list_item_layout_0".equals(tag)) {
          return new FenroBexItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_plastics_order_list_item_layout is invalid. Received: " + tag);
      }
      // Id 27 in bucket 0; the product filter dialog fragment maps to SearchListBindingImpl.
      case  27: {
        if ("layout/akij_plastics_product_filter_dialog_fragment_0".equals(tag)) {
          return new SearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for akij_plastics_product_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 28, bucket 0; alert_dialogue_with_progress_bar maps to DownloadProgressBinding.
      case  28: {
        if ("layout/alert_dialogue_with_progress_bar_0".equals(tag)) {
          return new DownloadProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialogue_with_progress_bar is invalid. Received: " + tag);
      }
      // Id 29: (29 - 1) / 50 = 0; approve_layout is bound by ButtonBarBinding.
      case  29: {
        if ("layout/approve_layout_0".equals(tag)) {
          return new ButtonBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for approve_layout is invalid. Received: " + tag);
      }
      // Id 30, bucket 0; arrow_menu_list_item maps to LogoNameCountBinding.
      case  30: {
        if ("layout/arrow_menu_list_item_0".equals(tag)) {
          return new LogoNameCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for arrow_menu_list_item is invalid. Received: " + tag);
      }
      // Id 31 in bucket 0; asset_list_item maps to AssetItemBindingImpl.
      case  31: {
        if ("layout/asset_list_item_0".equals(tag)) {
          return new AssetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_list_item is invalid. Received: " + tag);
      }
      // Id 32, bucket 0; attendance_add_fragment maps to AttendanceBinding.
      case  32: {
        if ("layout/attendance_add_fragment_0".equals(tag)) {
          return new AttendanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_add_fragment is invalid. Received: " + tag);
      }
      // Id 33: (33 - 1) / 50 = 0; the Bluetooth device dialog fragment maps to an Impl class,
      // while its list item at id 34 maps to a class without that suffix.
      case  33: {
        if ("layout/available_bluetooth_device_dialog_fragment_0".equals(tag)) {
          return new AvailableBluetoothDeviceDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for available_bluetooth_device_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 34, bucket 0; the Bluetooth device list item maps to
      // AvailableBluetoothDeviceDialogListItemBinding.
      case  34: {
        if ("layout/available_bluetooth_device_dialog_list_item_0".equals(tag)) {
          return new AvailableBluetoothDeviceDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for available_bluetooth_device_dialog_list_item is invalid. Received: " + tag);
      }
      // Id 35 in bucket 0; bank_list_fragment is bound by RecyclerViewBinding.
      case  35: {
        if ("layout/bank_list_fragment_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_list_fragment is invalid. Received: " + tag);
      }
      // Id 36, bucket 0; bank_list_item maps to BankItemBindingImpl.
      case  36: {
        if ("layout/bank_list_item_0".equals(tag)) {
          return new BankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_list_item is invalid. Received: " + tag);
      }
      // Id 37: (37 - 1) / 50 = 0; bar_chart_dashboard_layout maps to ProgressBinding.
      case  37: {
        if ("layout/bar_chart_dashboard_layout_0".equals(tag)) {
          return new ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_dashboard_layout is invalid. Received: " + tag);
      }
      // Id 38, bucket 0; bar_chart_item_layout maps to PercentageBinding, distinct from the
      // PercentageBarBinding of id 323.
      case  38: {
        if ("layout/bar_chart_item_layout_0".equals(tag)) {
          return new PercentageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_item_layout is invalid. Received: " + tag);
      }
      // Id 39 in bucket 0; barcode_scan_layout maps to ItemSummaryBindingImpl.
      case  39: {
        if ("layout/barcode_scan_layout_0".equals(tag)) {
          return new ItemSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for barcode_scan_layout is invalid. Received: " + tag);
      }
      // Id 40, bucket 0; barcode_scanner_new_activity maps to SerialScanBinding, a different class
      // from the BarcodeScanBinding of id 1.
      case  40: {
        if ("layout/barcode_scanner_new_activity_0".equals(tag)) {
          return new SerialScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for barcode_scanner_new_activity is invalid. Received: " + tag);
      }
      // Id 41: (41 - 1) / 50 = 0; boolean_input_layout maps to RadioVisitBinding.
      case  41: {
        if ("layout/boolean_input_layout_0".equals(tag)) {
          return new RadioVisitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for boolean_input_layout is invalid. Received: " + tag);
      }
      // Id 42, bucket 0; boolean_layout maps to TitleSubtitleBindingImpl.
      case  42: {
        if ("layout/boolean_layout_0".equals(tag)) {
          return new TitleSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for boolean_layout is invalid. Received: " + tag);
      }
      // Id 43 in bucket 0; bottom_sheet_dialog_top_layout maps to DialogHeaderBinding.
      case  43: {
        if ("layout/bottom_sheet_dialog_top_layout_0".equals(tag)) {
          return new DialogHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_top_layout is invalid. Received: " + tag);
      }
      // Id 44, bucket 0; brand_wise_ims_summary_list_item maps to ImsBrandVolumeBinding.
      case  44: {
        if ("layout/brand_wise_ims_summary_list_item_0".equals(tag)) {
          return new ImsBrandVolumeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_wise_ims_summary_list_item is invalid. Received: " + tag);
      }
      // Id 45: (45 - 1) / 50 = 0; bread_crumb_list_item maps to QrCodeToggleBinding.
      case  45: {
        if ("layout/bread_crumb_list_item_0".equals(tag)) {
          return new QrCodeToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bread_crumb_list_item is invalid. Received: " + tag);
      }
      // Id 46, bucket 0; calendar_selection_layout maps to CalendarFragmentBinding.
      case  46: {
        if ("layout/calendar_selection_layout_0".equals(tag)) {
          return new CalendarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_selection_layout is invalid. Received: " + tag);
      }
      // Id 47 in bucket 0; cart_details_campaign_list_item maps to
      // CartDetailsCampaignListItemBindingImpl.
      case  47: {
        if ("layout/cart_details_campaign_list_item_0".equals(tag)) {
          return new CartDetailsCampaignListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_details_campaign_list_item is invalid. Received: " + tag);
      }
      // Id 48, bucket 0; cart_details_fragment maps to CartDetailsFragmentBindingImpl.
      case  48: {
        if ("layout/cart_details_fragment_0".equals(tag)) {
          return new CartDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_details_fragment is invalid. Received: " + tag);
      }
      // Id 49: (49 - 1) / 50 = 0; cart_details_fragment_item maps to ProductOrderItemBinding.
      case  49: {
        if ("layout/cart_details_fragment_item_0".equals(tag)) {
          return new ProductOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_details_fragment_item is invalid. Received: " + tag);
      }
      // Id 50 is the last case here, since (50 - 1) / 50 = 0 while 51 gives 1;
      // cart_dialog_list_item maps to CheckBoxItemBinding.
      case  50: {
        if ("layout/cart_dialog_list_item_0".equals(tag)) {
          return new CheckBoxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_dialog_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above; getDataBinder sends just ids 1 to 50 here and
    // each of them has a case, so callers through it never see this null.
    return null;
  }

  /**
   * Handles dense ids 51 to 100, selected when (id - 1) / 50 equals 1, for example (75 - 1) / 50 =
   * 1. The cases follow the same pattern as the first helper: an exact tag match builds the
   * binding and a mismatch throws. Every case block either returns or throws, so control never
   * falls through into the next case.
   */
  private final ViewDataBinding bindingForLayouts51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51 opens bucket 1: (51 - 1) / 50 = 1; cart_filter_dialog_fragment maps to
      // SearchRecyclerBinding.
      case  51: {
        if ("layout/cart_filter_dialog_fragment_0".equals(tag)) {
          return new SearchRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 52, bucket 1, slot 2; cart_product_fragment maps to ProductOrderCartBinding.
      case  52: {
        if ("layout/cart_product_fragment_0".equals(tag)) {
          return new ProductOrderCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_product_fragment is invalid. Received: " + tag);
      }
      // Id 53 in bucket 1; cart_product_item maps to CustomerFormBindingImpl.
      case  53: {
        if ("layout/cart_product_item_0".equals(tag)) {
          return new CustomerFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_product_item is invalid. Received: " + tag);
      }
      // Id 54: (54 - 1) / 50 = 1; circular_progress_indicator_layout maps to
      // ProgressPercentBinding, not the CircularProgressBinding that serves id 167.
      case  54: {
        if ("layout/circular_progress_indicator_layout_0".equals(tag)) {
          return new ProgressPercentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for circular_progress_indicator_layout is invalid. Received: " + tag);
      }
      // Id 55, bucket 1; common_dialog_fragment maps to SearchDialogBinding.
      case  55: {
        if ("layout/common_dialog_fragment_0".equals(tag)) {
          return new SearchDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 56 in bucket 1; common_dialog_list_item maps to CommonDialogListItemBindingImpl.
      case  56: {
        if ("layout/common_dialog_list_item_0".equals(tag)) {
          return new CommonDialogListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + tag);
      }
      // Id 57, slot 7; the year-month filter bottom sheet maps to FilterScreenBinding.
      case  57: {
        if ("layout/common_year_month_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new FilterScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_year_month_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 58: (58 - 1) / 50 = 1; the customer QR code PDF preview maps to CustomerCodeQrBinding.
      case  58: {
        if ("layout/customer_details_qr_code_pdf_preview_fragment_0".equals(tag)) {
          return new CustomerCodeQrBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_details_qr_code_pdf_preview_fragment is invalid. Received: " + tag);
      }
      // Id 59, bucket 1; customer_invoice_add_fragment maps to CartOrderFragmentBinding.
      case  59: {
        if ("layout/customer_invoice_add_fragment_0".equals(tag)) {
          return new CartOrderFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_add_fragment is invalid. Received: " + tag);
      }
      // Id 60 in bucket 1; customer_invoice_details_product_item maps to
      // InvoiceItemBaseBindingImpl.
      case  60: {
        if ("layout/customer_invoice_details_product_item_0".equals(tag)) {
          return new InvoiceItemBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_details_product_item is invalid. Received: " + tag);
      }
      // Id 61, bucket 1; customer_invoice_list_item maps to CustomerInvoiceBindingImpl.
      case  61: {
        if ("layout/customer_invoice_list_item_0".equals(tag)) {
          return new CustomerInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_list_item is invalid. Received: " + tag);
      }
      // Id 62: (62 - 1) / 50 = 1; the customer invoice preview dialog maps to
      // DualButtonListBindingImpl.
      case  62: {
        if ("layout/customer_invoice_preview_dialog_fragment_0".equals(tag)) {
          return new DualButtonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_preview_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 63, bucket 1; the invoice preview product list item maps to BaseDetailBindingImpl.
      case  63: {
        if ("layout/customer_invoice_preview_product_list_item_0".equals(tag)) {
          return new BaseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_invoice_preview_product_list_item is invalid. Received: " + tag);
      }
      // Id 64 in bucket 1; customer_type_count_item_layout maps to CountTextBinding.
      case  64: {
        if ("layout/customer_type_count_item_layout_0".equals(tag)) {
          return new CountTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_type_count_item_layout is invalid. Received: " + tag);
      }
      // Id 65, slot 15; dashboard_distributor_list_item maps to
      // DashboardDistributorListItemBindingImpl.
      case  65: {
        if ("layout/dashboard_distributor_list_item_0".equals(tag)) {
          return new DashboardDistributorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_distributor_list_item is invalid. Received: " + tag);
      }
      // Id 66: (66 - 1) / 50 = 1; dashboard_market_grid_item maps to LabelValueBinding.
      case  66: {
        if ("layout/dashboard_market_grid_item_0".equals(tag)) {
          return new LabelValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_market_grid_item is invalid. Received: " + tag);
      }
      // Id 67, bucket 1; dashboard_report_fragment maps to SalesTargetDashboardBinding.
      case  67: {
        if ("layout/dashboard_report_fragment_0".equals(tag)) {
          return new SalesTargetDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_report_fragment is invalid. Received: " + tag);
      }
      // Id 68 in bucket 1; dashboard_retailer_type_grid_item maps to CountItemBinding.
      case  68: {
        if ("layout/dashboard_retailer_type_grid_item_0".equals(tag)) {
          return new CountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_retailer_type_grid_item is invalid. Received: " + tag);
      }
      // Id 69, bucket 1; dashboard_v2_filter_dialog_fragment maps to
      // DashboardV2FilterDialogFragmentBindingImpl.
      case  69: {
        if ("layout/dashboard_v2_filter_dialog_fragment_0".equals(tag)) {
          return new DashboardV2FilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v2_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 70: (70 - 1) / 50 = 1; dashboard_v2_fragment maps to DashboardSummaryBindingImpl.
      case  70: {
        if ("layout/dashboard_v2_fragment_0".equals(tag)) {
          return new DashboardSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v2_fragment is invalid. Received: " + tag);
      }
      // Id 71, bucket 1; dashboard_v2_tab_fragment maps to DashboardBinding.
      case  71: {
        if ("layout/dashboard_v2_tab_fragment_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v2_tab_fragment is invalid. Received: " + tag);
      }
      // Id 72 in bucket 1; dashboard_v3_attendance_layout maps to ShiftHeaderBinding.
      case  72: {
        if ("layout/dashboard_v3_attendance_layout_0".equals(tag)) {
          return new ShiftHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_attendance_layout is invalid. Received: " + tag);
      }
      // Id 73, slot 23; dashboard_v3_fragment maps to DashboardV3Binding.
      case  73: {
        if ("layout/dashboard_v3_fragment_0".equals(tag)) {
          return new DashboardV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_fragment is invalid. Received: " + tag);
      }
      // Id 74: (74 - 1) / 50 = 1; dashboard_v3_kpi_summary_item maps to CardSummaryBinding.
      case  74: {
        if ("layout/dashboard_v3_kpi_summary_item_0".equals(tag)) {
          return new CardSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_kpi_summary_item is invalid. Received: " + tag);
      }
      // Id 75, bucket 1; dashboard_v3_movement_layout maps to MovementItemBindingImpl.
      case  75: {
        if ("layout/dashboard_v3_movement_layout_0".equals(tag)) {
          return new MovementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_movement_layout is invalid. Received: " + tag);
      }
      // Id 76 in bucket 1; dashboard_v3_order_summary_layout maps to GuidelineCountsBindingImpl,
      // while the with-volume variant at id 77 has its own Impl class.
      case  76: {
        if ("layout/dashboard_v3_order_summary_layout_0".equals(tag)) {
          return new GuidelineCountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_summary_layout is invalid. Received: " + tag);
      }
      // Id 77, bucket 1; the with-volume order summary maps to
      // DashboardV3OrderSummaryWithVolumeLayoutBindingImpl.
      case  77: {
        if ("layout/dashboard_v3_order_summary_with_volume_layout_0".equals(tag)) {
          return new DashboardV3OrderSummaryWithVolumeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_summary_with_volume_layout is invalid. Received: " + tag);
      }
      // Id 78: (78 - 1) / 50 = 1; dashboard_v3_order_visit_summary_layout maps to
      // OrderSummaryBindingImpl, distinct from OrderSummaryBinding at id 137 and
      // OrderSummaryBinding3 at id 266.
      case  78: {
        if ("layout/dashboard_v3_order_visit_summary_layout_0".equals(tag)) {
          return new OrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_visit_summary_layout is invalid. Received: " + tag);
      }
      // Id 79, bucket 1; the with-volume visit summary maps to SummaryGuidelineBindingImpl.
      case  79: {
        if ("layout/dashboard_v3_order_visit_summary_with_volume_layout_0".equals(tag)) {
          return new SummaryGuidelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_order_visit_summary_with_volume_layout is invalid. Received: " + tag);
      }
      // Id 80 in bucket 1; dashboard_v3_shift_item maps to ShiftItemBinding.
      case  80: {
        if ("layout/dashboard_v3_shift_item_0".equals(tag)) {
          return new ShiftItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_shift_item is invalid. Received: " + tag);
      }
      // Id 81, slot 31; dashboard_v3_target_achievement_layout maps to AchievementProgressBinding.
      case  81: {
        if ("layout/dashboard_v3_target_achievement_layout_0".equals(tag)) {
          return new AchievementProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_target_achievement_layout is invalid. Received: " + tag);
      }
      // Id 82: (82 - 1) / 50 = 1; dashboard_v3_team_presence_layout maps to SalesPieChartBinding.
      case  82: {
        if ("layout/dashboard_v3_team_presence_layout_0".equals(tag)) {
          return new SalesPieChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_team_presence_layout is invalid. Received: " + tag);
      }
      // Id 83, bucket 1; dashboard_v3_todays_pjp_fragment maps to ZaltaRoBinding.
      case  83: {
        if ("layout/dashboard_v3_todays_pjp_fragment_0".equals(tag)) {
          return new ZaltaRoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_pjp_fragment is invalid. Received: " + tag);
      }
      // Id 84 in bucket 1; dashboard_v3_todays_pjp_item maps to DashboardV3TodaysPjpItemBinding.
      case  84: {
        if ("layout/dashboard_v3_todays_pjp_item_0".equals(tag)) {
          return new DashboardV3TodaysPjpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_pjp_item is invalid. Received: " + tag);
      }
      // Id 85, bucket 1; dashboard_v3_todays_route_item maps to
      // DashboardV3TodaysRouteItemBindingImpl.
      case  85: {
        if ("layout/dashboard_v3_todays_route_item_0".equals(tag)) {
          return new DashboardV3TodaysRouteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_route_item is invalid. Received: " + tag);
      }
      // Id 86: (86 - 1) / 50 = 1; dashboard_v3_todays_task_fragment maps to
      // DashboardV3TodaysTaskFragmentBindingImpl.
      case  86: {
        if ("layout/dashboard_v3_todays_task_fragment_0".equals(tag)) {
          return new DashboardV3TodaysTaskFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_task_fragment is invalid. Received: " + tag);
      }
      // Id 87, bucket 1; the today's work schedule card item maps to WorkScheduleItemBinding.
      case  87: {
        if ("layout/dashboard_v3_todays_work_schedule_card_item_0".equals(tag)) {
          return new WorkScheduleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_todays_work_schedule_card_item is invalid. Received: " + tag);
      }
      // Id 88 in bucket 1; dashboard_v3_top_info_layout maps to GuidelineTextBindingImpl.
      case  88: {
        if ("layout/dashboard_v3_top_info_layout_0".equals(tag)) {
          return new GuidelineTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_top_info_layout is invalid. Received: " + tag);
      }
      // Id 89, slot 39; dashboard_v3_work_schedule_fragment maps to WorkScheduleListBinding.
      case  89: {
        if ("layout/dashboard_v3_work_schedule_fragment_0".equals(tag)) {
          return new WorkScheduleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_v3_work_schedule_fragment is invalid. Received: " + tag);
      }
      // Id 90: (90 - 1) / 50 = 1; date_layout maps to DateCardBinding.
      case  90: {
        if ("layout/date_layout_0".equals(tag)) {
          return new DateCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + tag);
      }
      // Id 91, bucket 1; demand_add_list_item maps to BrareZaDetailBindingImpl.
      case  91: {
        if ("layout/demand_add_list_item_0".equals(tag)) {
          return new BrareZaDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for demand_add_list_item is invalid. Received: " + tag);
      }
      // Id 92 in bucket 1; demand_add_list_title maps to EmptyContainerBinding.
      case  92: {
        if ("layout/demand_add_list_title_0".equals(tag)) {
          return new EmptyContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for demand_add_list_title is invalid. Received: " + tag);
      }
      // Id 93, bucket 1; the distributor QR code PDF preview maps to DistributorCodeBinding.
      case  93: {
        if ("layout/distributor_details_qr_code_pdf_preview_fragment_0".equals(tag)) {
          return new DistributorCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for distributor_details_qr_code_pdf_preview_fragment is invalid. Received: " + tag);
      }
      // Id 94: (94 - 1) / 50 = 1; field_force_list_fragment maps to SummaryCountBinding.
      case  94: {
        if ("layout/field_force_list_fragment_0".equals(tag)) {
          return new SummaryCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_fragment is invalid. Received: " + tag);
      }
      // Id 95, bucket 1; field_force_list_item maps to SyvaNorListItemBindingImpl.
      case  95: {
        if ("layout/field_force_list_item_0".equals(tag)) {
          return new SyvaNorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_item is invalid. Received: " + tag);
      }
      // Id 96 in bucket 1; file_display_layout maps to FileDisplayLayoutBinding, separate from the
      // NoticeFileDisplayLayoutBinding of id 185.
      case  96: {
        if ("layout/file_display_layout_0".equals(tag)) {
          return new FileDisplayLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_display_layout is invalid. Received: " + tag);
      }
      // Id 97, slot 47; file_layout maps to TextInputCardBinding.
      case  97: {
        if ("layout/file_layout_0".equals(tag)) {
          return new TextInputCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for file_layout is invalid. Received: " + tag);
      }
      // Id 98: (98 - 1) / 50 = 1; filter_date_range_layout maps to DateRangeBindingImpl.
      case  98: {
        if ("layout/filter_date_range_layout_0".equals(tag)) {
          return new DateRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_date_range_layout is invalid. Received: " + tag);
      }
      // Id 99, bucket 1; filter_month_year_layout maps to FilterSpinnersBinding.
      case  99: {
        if ("layout/filter_month_year_layout_0".equals(tag)) {
          return new FilterSpinnersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_month_year_layout is invalid. Received: " + tag);
      }
      // Id 100 closes bucket 1: (100 - 1) / 50 = 1, whereas 101 gives 2; filter_spinner_layout
      // maps to SpinnerBindingImpl.
      case  100: {
        if ("layout/filter_spinner_layout_0".equals(tag)) {
          return new SpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_spinner_layout is invalid. Received: " + tag);
      }
    }
    // Only an id outside 51 to 100 could reach this null, and getDataBinder never passes one here.
    return null;
  }

  /**
   * Handles dense ids 101 to 150, bucket 2 of getDataBinder. The tag reaching here has already
   * been checked non-null, so on a mismatch the IllegalArgumentException message carries the tag's
   * own text rather than the word null. Each successful case returns a newly constructed binding;
   * this class keeps no reference to it and caches nothing between calls.
   */
  private final ViewDataBinding bindingForLayouts101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101 opens bucket 2: (101 - 1) / 50 = 2; filter_status_layout maps to
      // ApprovalStatusBinding.
      case  101: {
        if ("layout/filter_status_layout_0".equals(tag)) {
          return new ApprovalStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_status_layout is invalid. Received: " + tag);
      }
      // Id 102, bucket 2; filter_top_layout maps to CancelDoneDialogBinding.
      case  102: {
        if ("layout/filter_top_layout_0".equals(tag)) {
          return new CancelDoneDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_top_layout is invalid. Received: " + tag);
      }
      // Id 103 in bucket 2; forecast_list_fragment maps to RecyclerContainerBinding.
      case  103: {
        if ("layout/forecast_list_fragment_0".equals(tag)) {
          return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forecast_list_fragment is invalid. Received: " + tag);
      }
      // Id 104, slot 4; forecast_list_item maps to DateFieldsBinding.
      case  104: {
        if ("layout/forecast_list_item_0".equals(tag)) {
          return new DateFieldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forecast_list_item is invalid. Received: " + tag);
      }
      // Id 105: (105 - 1) / 50 = 2; fragment_calendar_selection maps to FlexboxPagerBindingImpl,
      // unlike calendar_selection_layout at id 46.
      case  105: {
        if ("layout/fragment_calendar_selection_0".equals(tag)) {
          return new FlexboxPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar_selection is invalid. Received: " + tag);
      }
      // Id 106, bucket 2; fragment_customer_invoice_details maps to CustomerInvoiceDetailBinding.
      case  106: {
        if ("layout/fragment_customer_invoice_details_0".equals(tag)) {
          return new CustomerInvoiceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_invoice_details is invalid. Received: " + tag);
      }
      // Id 107 in bucket 2; the customer invoice list filter fragment maps to
      // StatusItemBindingImpl.
      case  107: {
        if ("layout/fragment_customer_invoice_list_filter_0".equals(tag)) {
          return new StatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_invoice_list_filter is invalid. Received: " + tag);
      }
      // Id 108, bucket 2; fragment_dashboard maps to FragmentDashboardBindingImpl.
      case  108: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      // Id 109: (109 - 1) / 50 = 2; fragment_dashboard_top_info maps to RetailerMarketBinding.
      case  109: {
        if ("layout/fragment_dashboard_top_info_0".equals(tag)) {
          return new RetailerMarketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_top_info is invalid. Received: " + tag);
      }
      // Id 110, bucket 2; fragment_distributor_details maps to
      // FragmentDistributorDetailsBindingImpl.
      case  110: {
        if ("layout/fragment_distributor_details_0".equals(tag)) {
          return new FragmentDistributorDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distributor_details is invalid. Received: " + tag);
      }
      // Id 111 in bucket 2; fragment_distributor_list maps to VisitListBinding.
      case  111: {
        if ("layout/fragment_distributor_list_0".equals(tag)) {
          return new VisitListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distributor_list is invalid. Received: " + tag);
      }
      // Id 112, slot 12; the distributor list filter dialog maps to MarketSelectionBinding.
      case  112: {
        if ("layout/fragment_distributor_list_filter_dialog_0".equals(tag)) {
          return new MarketSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distributor_list_filter_dialog is invalid. Received: " + tag);
      }
      // Id 113: (113 - 1) / 50 = 2; fragment_engagement_check_in maps to CheckInImageBinding.
      case  113: {
        if ("layout/fragment_engagement_check_in_0".equals(tag)) {
          return new CheckInImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_engagement_check_in is invalid. Received: " + tag);
      }
      // Id 114, bucket 2; fragment_follow_up maps to FollowUpBinding.
      case  114: {
        if ("layout/fragment_follow_up_0".equals(tag)) {
          return new FollowUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_up is invalid. Received: " + tag);
      }
      // Id 115 in bucket 2; fridge_add_fragment maps to SerialFormBinding.
      case  115: {
        if ("layout/fridge_add_fragment_0".equals(tag)) {
          return new SerialFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_add_fragment is invalid. Received: " + tag);
      }
      // Id 116, bucket 2; fridge_image_edit_fragment maps to FridgeDetailBinding.
      case  116: {
        if ("layout/fridge_image_edit_fragment_0".equals(tag)) {
          return new FridgeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_image_edit_fragment is invalid. Received: " + tag);
      }
      // Id 117: (117 - 1) / 50 = 2; fridge_list_fragment maps to RecyclerViewFabBinding.
      case  117: {
        if ("layout/fridge_list_fragment_0".equals(tag)) {
          return new RecyclerViewFabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_list_fragment is invalid. Received: " + tag);
      }
      // Id 118, bucket 2; fridge_list_item maps to FridgeItemBindingImpl.
      case  118: {
        if ("layout/fridge_list_item_0".equals(tag)) {
          return new FridgeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_list_item is invalid. Received: " + tag);
      }
      // Id 119 in bucket 2; fridge_product_item_layout maps to ProductQuantityItemBinding.
      case  119: {
        if ("layout/fridge_product_item_layout_0".equals(tag)) {
          return new ProductQuantityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_product_item_layout is invalid. Received: " + tag);
      }
      // Id 120, slot 20; fridge_stock_survey_add_fragment maps to StockSurveyBinding.
      case  120: {
        if ("layout/fridge_stock_survey_add_fragment_0".equals(tag)) {
          return new StockSurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_stock_survey_add_fragment is invalid. Received: " + tag);
      }
      // Id 121: (121 - 1) / 50 = 2; the stock survey details fragment maps to
      // FridgeStockSurveyDetailsBinding.
      case  121: {
        if ("layout/fridge_stock_survey_details_fragment_0".equals(tag)) {
          return new FridgeStockSurveyDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_stock_survey_details_fragment is invalid. Received: " + tag);
      }
      // Id 122, bucket 2; the stock survey list item maps to FridgeStockSurveyItemBindingImpl.
      case  122: {
        if ("layout/fridge_stock_survey_list_item_0".equals(tag)) {
          return new FridgeStockSurveyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_stock_survey_list_item is invalid. Received: " + tag);
      }
      // Id 123 in bucket 2; the survey barcode scanner activity maps to ScannerBinding.
      case  123: {
        if ("layout/fridge_survey_barcode_scanner_activity_0".equals(tag)) {
          return new ScannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fridge_survey_barcode_scanner_activity is invalid. Received: " + tag);
      }
      // Id 124, bucket 2; image_add_layout maps to ImageCardBinding, distinct from the
      // ImageAddBinding of id 315.
      case  124: {
        if ("layout/image_add_layout_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_add_layout is invalid. Received: " + tag);
      }
      // Id 125: (125 - 1) / 50 = 2; image_layout maps to CardTextBinding.
      case  125: {
        if ("layout/image_layout_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + tag);
      }
      // Id 126, bucket 2; ims_add_fragment maps to DeliveryOrderSummaryBinding.
      case  126: {
        if ("layout/ims_add_fragment_0".equals(tag)) {
          return new DeliveryOrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_add_fragment is invalid. Received: " + tag);
      }
      // Id 127 in bucket 2; ims_add_product_item_layout maps to OrderedItemDeliveryBinding.
      case  127: {
        if ("layout/ims_add_product_item_layout_0".equals(tag)) {
          return new OrderedItemDeliveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_add_product_item_layout is invalid. Received: " + tag);
      }
      // Id 128, slot 28; ims_common_filter_dialog_fragment maps to MarketFragmentBinding.
      case  128: {
        if ("layout/ims_common_filter_dialog_fragment_0".equals(tag)) {
          return new MarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_common_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 129: (129 - 1) / 50 = 2; ims_details_fragment maps to ImsDetailsBinding.
      case  129: {
        if ("layout/ims_details_fragment_0".equals(tag)) {
          return new ImsDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_details_fragment is invalid. Received: " + tag);
      }
      // Id 130, bucket 2; its product item layout maps to ImsDetailsPrdouctItemLayoutBindingImpl,
      // and the tag must match the layout name character for character.
      case  130: {
        if ("layout/ims_details_prdouct_item_layout_0".equals(tag)) {
          return new ImsDetailsPrdouctItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_details_prdouct_item_layout is invalid. Received: " + tag);
      }
      // Id 131 in bucket 2; ims_edit_fragment maps to ImsEditBindingImpl.
      case  131: {
        if ("layout/ims_edit_fragment_0".equals(tag)) {
          return new ImsEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_edit_fragment is invalid. Received: " + tag);
      }
      // Id 132, bucket 2; ims_edit_product_item_layout maps to ImsProductItemBinding.
      case  132: {
        if ("layout/ims_edit_product_item_layout_0".equals(tag)) {
          return new ImsProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_edit_product_item_layout is invalid. Received: " + tag);
      }
      // Id 133: (133 - 1) / 50 = 2; ims_list_filter_fragment maps to
      // MarketFragmentContainerBinding.
      case  133: {
        if ("layout/ims_list_filter_fragment_0".equals(tag)) {
          return new MarketFragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_list_filter_fragment is invalid. Received: " + tag);
      }
      // Id 134, bucket 2; ims_list_fragment maps to StatusFilterBinding.
      case  134: {
        if ("layout/ims_list_fragment_0".equals(tag)) {
          return new StatusFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_list_fragment is invalid. Received: " + tag);
      }
      // Id 135 in bucket 2; ims_list_item maps to ImsListItemBindingImpl.
      case  135: {
        if ("layout/ims_list_item_0".equals(tag)) {
          return new ImsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_list_item is invalid. Received: " + tag);
      }
      // Id 136, slot 36; ims_summary_by_category_fragment maps to ImsSummaryByCategoryBindingImpl.
      case  136: {
        if ("layout/ims_summary_by_category_fragment_0".equals(tag)) {
          return new ImsSummaryByCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_category_fragment is invalid. Received: " + tag);
      }
      // Id 137: (137 - 1) / 50 = 2; ims_summary_by_category_item maps to OrderSummaryBinding.
      case  137: {
        if ("layout/ims_summary_by_category_item_0".equals(tag)) {
          return new OrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_category_item is invalid. Received: " + tag);
      }
      // Id 138, bucket 2; ims_summary_by_sku_fragment maps to SummaryBinding.
      case  138: {
        if ("layout/ims_summary_by_sku_fragment_0".equals(tag)) {
          return new SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_sku_fragment is invalid. Received: " + tag);
      }
      // Id 139 in bucket 2; ims_summary_by_sku_item maps to OrderSummaryTotalsBinding.
      case  139: {
        if ("layout/ims_summary_by_sku_item_0".equals(tag)) {
          return new OrderSummaryTotalsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_sku_item is invalid. Received: " + tag);
      }
      // Id 140, bucket 2; ims_summary_by_user_fragment maps to ImsSummaryBindingImpl.
      case  140: {
        if ("layout/ims_summary_by_user_fragment_0".equals(tag)) {
          return new ImsSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_user_fragment is invalid. Received: " + tag);
      }
      // Id 141: (141 - 1) / 50 = 2; ims_summary_by_user_item maps to SummaryTextBinding.
      case  141: {
        if ("layout/ims_summary_by_user_item_0".equals(tag)) {
          return new SummaryTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_by_user_item is invalid. Received: " + tag);
      }
      // Id 142, bucket 2; ims_summary_fragment maps to ImsSummaryFragmentBindingImpl.
      case  142: {
        if ("layout/ims_summary_fragment_0".equals(tag)) {
          return new ImsSummaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_fragment is invalid. Received: " + tag);
      }
      // Id 143 in bucket 2; ims_summary_list_item maps to ImsSummaryListItemBindingImpl.
      case  143: {
        if ("layout/ims_summary_list_item_0".equals(tag)) {
          return new ImsSummaryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_list_item is invalid. Received: " + tag);
      }
      // Id 144, slot 44; the user-wise SKU dialog fragment maps to VolumeBaseBindingImpl.
      case  144: {
        if ("layout/ims_summary_of_user_wise_sku_dialog_fragment_0".equals(tag)) {
          return new VolumeBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_of_user_wise_sku_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 145: (145 - 1) / 50 = 2; its dialog item maps to
      // ImsSummaryOfUserWiseSkuDialogItemBindingImpl.
      case  145: {
        if ("layout/ims_summary_of_user_wise_sku_dialog_item_0".equals(tag)) {
          return new ImsSummaryOfUserWiseSkuDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_summary_of_user_wise_sku_dialog_item is invalid. Received: " + tag);
      }
      // Id 146, bucket 2; ims_tab_holder_fragment maps to ImsTabHolderFragmentBindingImpl.
      case  146: {
        if ("layout/ims_tab_holder_fragment_0".equals(tag)) {
          return new ImsTabHolderFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ims_tab_holder_fragment is invalid. Received: " + tag);
      }
      // Id 147 in bucket 2; invoice_summary_by_customer_fragment maps to
      // InvoiceSummaryByCustomerFragmentBindingImpl.
      case  147: {
        if ("layout/invoice_summary_by_customer_fragment_0".equals(tag)) {
          return new InvoiceSummaryByCustomerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_customer_fragment is invalid. Received: " + tag);
      }
      // Id 148, bucket 2; its list item maps to CustomerSummaryBinding.
      case  148: {
        if ("layout/invoice_summary_by_customer_list_item_0".equals(tag)) {
          return new CustomerSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_customer_list_item is invalid. Received: " + tag);
      }
      // Id 149: (149 - 1) / 50 = 2; invoice_summary_by_dealer_fragment maps to NoDataListBinding.
      case  149: {
        if ("layout/invoice_summary_by_dealer_fragment_0".equals(tag)) {
          return new NoDataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_dealer_fragment is invalid. Received: " + tag);
      }
      // Id 150 closes bucket 2, as (150 - 1) / 50 = 2 and 151 gives 3; the dealer list item maps
      // to DealerItemBinding.
      case  150: {
        if ("layout/invoice_summary_by_dealer_list_item_0".equals(tag)) {
          return new DealerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_dealer_list_item is invalid. Received: " + tag);
      }
    }
    // Reachable only with an id outside 101 to 150, which getDataBinder never sends to this
    // helper.
    return null;
  }

  /**
   * Handles dense ids 151 to 200, bucket 3; for example id 175 gives (175 - 1) / 50 = 3 and lands
   * here. As in the other helpers, a tag belonging to a different layout is rejected rather than
   * bound, so a view inflated from one layout cannot receive another layout's binding.
   */
  private final ViewDataBinding bindingForLayouts151To200(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 151 opens bucket 3: (151 - 1) / 50 = 3; the distributor invoice summary fragment maps
      // to ListWithEmptyBinding.
      case  151: {
        if ("layout/invoice_summary_by_distributor_fragment_0".equals(tag)) {
          return new ListWithEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_distributor_fragment is invalid. Received: " + tag);
      }
      // Id 152, bucket 3; its list item maps to TripleTextBindingImpl.
      case  152: {
        if ("layout/invoice_summary_by_distributor_list_item_0".equals(tag)) {
          return new TripleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_distributor_list_item is invalid. Received: " + tag);
      }
      // Id 153 in bucket 3; invoice_summary_by_product_fragment maps to DataListBinding.
      case  153: {
        if ("layout/invoice_summary_by_product_fragment_0".equals(tag)) {
          return new DataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_product_fragment is invalid. Received: " + tag);
      }
      // Id 154, slot 4; its list item maps to ProductInfoBinding.
      case  154: {
        if ("layout/invoice_summary_by_product_list_item_0".equals(tag)) {
          return new ProductInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_summary_by_product_list_item is invalid. Received: " + tag);
      }
      // Id 155: (155 - 1) / 50 = 3; item_calendar_day maps to DayNumberItemBinding.
      case  155: {
        if ("layout/item_calendar_day_0".equals(tag)) {
          return new DayNumberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_day is invalid. Received: " + tag);
      }
      // Id 156, bucket 3; item_calendar_month_page maps to ItemCalendarMonthPageBindingImpl.
      case  156: {
        if ("layout/item_calendar_month_page_0".equals(tag)) {
          return new ItemCalendarMonthPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_month_page is invalid. Received: " + tag);
      }
      // Id 157 in bucket 3; item_distributor_list maps to DistributorItemBinding.
      case  157: {
        if ("layout/item_distributor_list_0".equals(tag)) {
          return new DistributorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_distributor_list is invalid. Received: " + tag);
      }
      // Id 158, bucket 3; item_follow_up_date_row maps to TitleBindingImpl.
      case  158: {
        if ("layout/item_follow_up_date_row_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_up_date_row is invalid. Received: " + tag);
      }
      // Id 159: (159 - 1) / 50 = 3; item_selected_date_chip maps to TitleTextBinding.
      case  159: {
        if ("layout/item_selected_date_chip_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_date_chip is invalid. Received: " + tag);
      }
      // Id 160, bucket 3; kpi_five_column_table_layout maps to VisitCountBinding.
      case  160: {
        if ("layout/kpi_five_column_table_layout_0".equals(tag)) {
          return new VisitCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kpi_five_column_table_layout is invalid. Received: " + tag);
      }
      // Id 161 in bucket 3; kpi_three_column_table_layout maps to TitleValueGridBinding.
      case  161: {
        if ("layout/kpi_three_column_table_layout_0".equals(tag)) {
          return new TitleValueGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kpi_three_column_table_layout is invalid. Received: " + tag);
      }
      // Id 162, slot 12; listitem_menu_distributor maps to LockedImageBinding.
      case  162: {
        if ("layout/listitem_menu_distributor_0".equals(tag)) {
          return new LockedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_menu_distributor is invalid. Received: " + tag);
      }
      // Id 163: (163 - 1) / 50 = 3; map_fragment maps to DirectionProgressBinding.
      case  163: {
        if ("layout/map_fragment_0".equals(tag)) {
          return new DirectionProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
      }
      // Id 164, bucket 3; market_customer_count_layout maps to ValueBinding.
      case  164: {
        if ("layout/market_customer_count_layout_0".equals(tag)) {
          return new ValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_customer_count_layout is invalid. Received: " + tag);
      }
      // Id 165 in bucket 3; market_fragment maps to MarketCardBinding, not the
      // MarketFragmentBinding that serves id 128.
      case  165: {
        if ("layout/market_fragment_0".equals(tag)) {
          return new MarketCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
      }
      // Id 166, bucket 3; market_level_and_market_info_layout maps to MarketItemBinding.
      case  166: {
        if ("layout/market_level_and_market_info_layout_0".equals(tag)) {
          return new MarketItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_level_and_market_info_layout is invalid. Received: " + tag);
      }
      // Id 167: (167 - 1) / 50 = 3; the brand target achievement list item maps to
      // CircularProgressBinding.
      case  167: {
        if ("layout/market_product_brand_target_achievement_list_item_0".equals(tag)) {
          return new CircularProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_brand_target_achievement_list_item is invalid. Received: " + tag);
      }
      // Id 168, bucket 3; the product target achievement list fragment maps to
      // ProductCountBinding.
      case  168: {
        if ("layout/market_product_target_achievement_list_fragment_0".equals(tag)) {
          return new ProductCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_list_fragment is invalid. Received: " + tag);
      }
      // Id 169 in bucket 3; its list item maps to MarketProductTargetBinding.
      case  169: {
        if ("layout/market_product_target_achievement_list_item_0".equals(tag)) {
          return new MarketProductTargetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_list_item is invalid. Received: " + tag);
      }
      // Id 170, slot 20; market_sales_and_collection_add_list_item maps to SalesCollectionBinding.
      case  170: {
        if ("layout/market_sales_and_collection_add_list_item_0".equals(tag)) {
          return new SalesCollectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_and_collection_add_list_item is invalid. Received: " + tag);
      }
      // Id 171: (171 - 1) / 50 = 3; market_target_achievement_graph maps to AchievementBinding.
      case  171: {
        if ("layout/market_target_achievement_graph_0".equals(tag)) {
          return new AchievementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_achievement_graph is invalid. Received: " + tag);
      }
      // Id 172, bucket 3; market_target_fragment maps to VelviRenFragmentBinding.
      case  172: {
        if ("layout/market_target_fragment_0".equals(tag)) {
          return new VelviRenFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_fragment is invalid. Received: " + tag);
      }
      // Id 173 in bucket 3; market_target_list_item maps to BarChartBinding.
      case  173: {
        if ("layout/market_target_list_item_0".equals(tag)) {
          return new BarChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_list_item is invalid. Received: " + tag);
      }
      // Id 174, bucket 3; the target with sales and collection list item maps to
      // TargetSummaryBinding.
      case  174: {
        if ("layout/market_target_with_sales_and_collection_list_item_0".equals(tag)) {
          return new TargetSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_target_with_sales_and_collection_list_item is invalid. Received: " + tag);
      }
      // Id 175: (175 - 1) / 50 = 3; the market-wise product report fragment maps to
      // VelviRenSummaryBinding.
      case  175: {
        if ("layout/market_wise_target_achievement_of_product_report_fragment_0".equals(tag)) {
          return new VelviRenSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_target_achievement_of_product_report_fragment is invalid. Received: " + tag);
      }
      // Id 176, bucket 3; its list item maps to TargetProgressBinding.
      case  176: {
        if ("layout/market_wise_target_achievement_of_product_report_list_item_0".equals(tag)) {
          return new TargetProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_target_achievement_of_product_report_list_item is invalid. Received: " + tag);
      }
      // Id 177 in bucket 3; memo_progress_indicator maps to ProgressSummaryBinding.
      case  177: {
        if ("layout/memo_progress_indicator_0".equals(tag)) {
          return new ProgressSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for memo_progress_indicator is invalid. Received: " + tag);
      }
      // Id 178, slot 28; movement_add_fragment maps to MovementAddFragmentBindingImpl.
      case  178: {
        if ("layout/movement_add_fragment_0".equals(tag)) {
          return new MovementAddFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_add_fragment is invalid. Received: " + tag);
      }
      // Id 179: (179 - 1) / 50 = 3; movement_list_filter_fragment maps to FilterLayoutBinding.
      case  179: {
        if ("layout/movement_list_filter_fragment_0".equals(tag)) {
          return new FilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_list_filter_fragment is invalid. Received: " + tag);
      }
      // Id 180, bucket 3; movement_list_fragment maps to ChipRecyclerBinding.
      case  180: {
        if ("layout/movement_list_fragment_0".equals(tag)) {
          return new ChipRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_list_fragment is invalid. Received: " + tag);
      }
      // Id 181 in bucket 3; movement_list_item maps to MovementApproveRejectBinding, not the
      // MovementItemBindingImpl of id 75.
      case  181: {
        if ("layout/movement_list_item_0".equals(tag)) {
          return new MovementApproveRejectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movement_list_item is invalid. Received: " + tag);
      }
      // Id 182, bucket 3; multiple_invoice_submit_dialog_fragment maps to RouteOrderBinding.
      case  182: {
        if ("layout/multiple_invoice_submit_dialog_fragment_0".equals(tag)) {
          return new RouteOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_invoice_submit_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 183: (183 - 1) / 50 = 3; its dialog item maps to
      // MultipleInvoiceSubmitDialogItemBindingImpl.
      case  183: {
        if ("layout/multiple_invoice_submit_dialog_item_0".equals(tag)) {
          return new MultipleInvoiceSubmitDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_invoice_submit_dialog_item is invalid. Received: " + tag);
      }
      // Id 184, bucket 3; no_data_layout maps to ContainerBinding.
      case  184: {
        if ("layout/no_data_layout_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + tag);
      }
      // Id 185 in bucket 3; notice_file_display_layout maps to NoticeFileDisplayLayoutBinding.
      case  185: {
        if ("layout/notice_file_display_layout_0".equals(tag)) {
          return new NoticeFileDisplayLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_file_display_layout is invalid. Received: " + tag);
      }
      // Id 186, slot 36; notice_list_fragment maps to NoticeListFragmentBindingImpl.
      case  186: {
        if ("layout/notice_list_fragment_0".equals(tag)) {
          return new NoticeListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_fragment is invalid. Received: " + tag);
      }
      // Id 187: (187 - 1) / 50 = 3; notice_list_item maps to NoticeListItemBinding.
      case  187: {
        if ("layout/notice_list_item_0".equals(tag)) {
          return new NoticeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
      }
      // Id 188, bucket 3; notification_holder_fragment maps to TabViewPagerBinding.
      case  188: {
        if ("layout/notification_holder_fragment_0".equals(tag)) {
          return new TabViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_holder_fragment is invalid. Received: " + tag);
      }
      // Id 189 in bucket 3; notification_list_fragment maps to NotificationListFragmentBinding.
      case  189: {
        if ("layout/notification_list_fragment_0".equals(tag)) {
          return new NotificationListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
      }
      // Id 190, bucket 3; optional_update_layout maps to UpgradeBannerBinding.
      case  190: {
        if ("layout/optional_update_layout_0".equals(tag)) {
          return new UpgradeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for optional_update_layout is invalid. Received: " + tag);
      }
      // Id 191: (191 - 1) / 50 = 3; order_amount_by_product_dialog_fragment maps to
      // OrderTotalsBinding.
      case  191: {
        if ("layout/order_amount_by_product_dialog_fragment_0".equals(tag)) {
          return new OrderTotalsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_amount_by_product_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 192, bucket 3; its list item maps to OrderAmountByProductDialogListItemBindingImpl.
      case  192: {
        if ("layout/order_amount_by_product_dialog_list_item_0".equals(tag)) {
          return new OrderAmountByProductDialogListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_amount_by_product_dialog_list_item is invalid. Received: " + tag);
      }
      // Id 193 in bucket 3; order_details_campaign_list_item maps to OrderOfferItemBindingImpl.
      case  193: {
        if ("layout/order_details_campaign_list_item_0".equals(tag)) {
          return new OrderOfferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_campaign_list_item is invalid. Received: " + tag);
      }
      // Id 194, slot 44; order_details_fragment maps to CardDetailsBindingImpl.
      case  194: {
        if ("layout/order_details_fragment_0".equals(tag)) {
          return new CardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
      }
      // Id 195: (195 - 1) / 50 = 3; order_details_invoice_section_item maps to InvoiceItemBinding.
      case  195: {
        if ("layout/order_details_invoice_section_item_0".equals(tag)) {
          return new InvoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_invoice_section_item is invalid. Received: " + tag);
      }
      // Id 196, bucket 3; order_details_item maps to OrderDetailsItemBinding2.
      case  196: {
        if ("layout/order_details_item_0".equals(tag)) {
          return new OrderDetailsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_item is invalid. Received: " + tag);
      }
      // Id 197 in bucket 3; order_details_list_item maps to OrderDetailsListItemBindingImpl.
      case  197: {
        if ("layout/order_details_list_item_0".equals(tag)) {
          return new OrderDetailsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item is invalid. Received: " + tag);
      }
      // Id 198, bucket 3; order_details_product_list_item maps to
      // OrderDetailsProductListItemBinding.
      case  198: {
        if ("layout/order_details_product_list_item_0".equals(tag)) {
          return new OrderDetailsProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_product_list_item is invalid. Received: " + tag);
      }
      // Id 199: (199 - 1) / 50 = 3; order_edit_fragment maps to OrderCheckoutBinding, while
      // OrderEditBinding serves id 12.
      case  199: {
        if ("layout/order_edit_fragment_0".equals(tag)) {
          return new OrderCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_edit_fragment is invalid. Received: " + tag);
      }
      // Id 200 closes bucket 3: (200 - 1) / 50 = 3 but 201 gives 4; order_filter_dialog_list_item
      // maps to SelectableRowBinding.
      case  200: {
        if ("layout/order_filter_dialog_list_item_0".equals(tag)) {
          return new SelectableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_filter_dialog_list_item is invalid. Received: " + tag);
      }
    }
    // Reachable only with an id outside 151 to 200; all fifty ids of that range have a case above.
    return null;
  }

  /**
   * Handles dense ids 201 to 250, bucket 4 of getDataBinder; id 250 still lands here because (250
   * - 1) / 50 = 4. Each binding is built directly from the DataBindingComponent and View given to
   * getDataBinder, passed through unchanged.
   */
  private final ViewDataBinding bindingForLayouts201To250(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 201 opens bucket 4: (201 - 1) / 50 = 4; order_preview_dialog_fragment maps to
      // BaseOrderBindingImpl.
      case  201: {
        if ("layout/order_preview_dialog_fragment_0".equals(tag)) {
          return new BaseOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_preview_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 202, bucket 4; order_product_item maps to OrderProductItemBinding.
      case  202: {
        if ("layout/order_product_item_0".equals(tag)) {
          return new OrderProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_item is invalid. Received: " + tag);
      }
      // Id 203 in bucket 4; order_product_list_item maps to SummaryCardBindingImpl.
      case  203: {
        if ("layout/order_product_list_item_0".equals(tag)) {
          return new SummaryCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_list_item is invalid. Received: " + tag);
      }
      // Id 204, slot 4; order_product_summary_item maps to OrderSummaryItemBinding.
      case  204: {
        if ("layout/order_product_summary_item_0".equals(tag)) {
          return new OrderSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_summary_item is invalid. Received: " + tag);
      }
      // Id 205: (205 - 1) / 50 = 4; order_return_product_list_item maps to OrderItemBinding.
      case  205: {
        if ("layout/order_return_product_list_item_0".equals(tag)) {
          return new OrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_return_product_list_item is invalid. Received: " + tag);
      }
      // Id 206, bucket 4; order_summary_by_brand_item maps to OrderSummaryByBrandItemBindingImpl.
      case  206: {
        if ("layout/order_summary_by_brand_item_0".equals(tag)) {
          return new OrderSummaryByBrandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_brand_item is invalid. Received: " + tag);
      }
      // Id 207 in bucket 4; order_summary_by_collector_fragment maps to
      // OrderSummaryByCollectorFragmentBindingImpl.
      case  207: {
        if ("layout/order_summary_by_collector_fragment_0".equals(tag)) {
          return new OrderSummaryByCollectorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_collector_fragment is invalid. Received: " + tag);
      }
      // Id 208, bucket 4; order_summary_by_customer_fragment maps to DataOrNoDataBinding.
      case  208: {
        if ("layout/order_summary_by_customer_fragment_0".equals(tag)) {
          return new DataOrNoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_customer_fragment is invalid. Received: " + tag);
      }
      // Id 209: (209 - 1) / 50 = 4; its list item maps to
      // OrderSummaryByCustomerListItemBindingImpl.
      case  209: {
        if ("layout/order_summary_by_customer_list_item_0".equals(tag)) {
          return new OrderSummaryByCustomerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_customer_list_item is invalid. Received: " + tag);
      }
      // Id 210, bucket 4; order_summary_by_dealer_fragment maps to LinearLayoutBindingImpl.
      case  210: {
        if ("layout/order_summary_by_dealer_fragment_0".equals(tag)) {
          return new LinearLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_dealer_fragment is invalid. Received: " + tag);
      }
      // Id 211 in bucket 4; its list item maps to OrderSummaryByDealerListItemBinding.
      case  211: {
        if ("layout/order_summary_by_dealer_list_item_0".equals(tag)) {
          return new OrderSummaryByDealerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_dealer_list_item is invalid. Received: " + tag);
      }
      // Id 212, slot 12; order_summary_by_distributor_fragment maps to ListWithNoDataBinding, not
      // the ListWithEmptyBinding of id 151.
      case  212: {
        if ("layout/order_summary_by_distributor_fragment_0".equals(tag)) {
          return new ListWithNoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_distributor_fragment is invalid. Received: " + tag);
      }
      // Id 213: (213 - 1) / 50 = 4; its list item maps to DistributorInfoBinding.
      case  213: {
        if ("layout/order_summary_by_distributor_list_item_0".equals(tag)) {
          return new DistributorInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_distributor_list_item is invalid. Received: " + tag);
      }
      // Id 214, bucket 4; order_summary_by_product_fragment maps to ProductListBinding.
      case  214: {
        if ("layout/order_summary_by_product_fragment_0".equals(tag)) {
          return new ProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      // Id 215 in bucket 4; its list item maps to OrderSummaryByProductListItemBinding.
      case  215: {
        if ("layout/order_summary_by_product_list_item_0".equals(tag)) {
          return new OrderSummaryByProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_product_list_item is invalid. Received: " + tag);
      }
      // Id 216, bucket 4; order_summary_by_retailer_fragment maps to ChipSummaryBindingImpl.
      case  216: {
        if ("layout/order_summary_by_retailer_fragment_0".equals(tag)) {
          return new ChipSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_retailer_fragment is invalid. Received: " + tag);
      }
      // Id 217: (217 - 1) / 50 = 4; order_summary_by_user_fragment maps to
      // ListContainerBindingImpl.
      case  217: {
        if ("layout/order_summary_by_user_fragment_0".equals(tag)) {
          return new ListContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_user_fragment is invalid. Received: " + tag);
      }
      // Id 218, bucket 4; its list item maps to DetailTextBindingImpl.
      case  218: {
        if ("layout/order_summary_by_user_list_item_0".equals(tag)) {
          return new DetailTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_user_list_item is invalid. Received: " + tag);
      }
      // Id 219 in bucket 4; order_summary_item maps to OrderSummaryDetailBinding.
      case  219: {
        if ("layout/order_summary_item_0".equals(tag)) {
          return new OrderSummaryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_item is invalid. Received: " + tag);
      }
      // Id 220, slot 20; order_vs_delivery_by_brand_fragment maps to OrderVsDeliveryBinding.
      case  220: {
        if ("layout/order_vs_delivery_by_brand_fragment_0".equals(tag)) {
          return new OrderVsDeliveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_brand_fragment is invalid. Received: " + tag);
      }
      // Id 221: (221 - 1) / 50 = 4; the by-SKU fragment maps to OrderVsDeliveryBySkuBindingImpl.
      case  221: {
        if ("layout/order_vs_delivery_by_sku_fragment_0".equals(tag)) {
          return new OrderVsDeliveryBySkuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_sku_fragment is invalid. Received: " + tag);
      }
      // Id 222, bucket 4; the by-user details dialog maps to ChipFilterBindingImpl.
      case  222: {
        if ("layout/order_vs_delivery_by_user_details_dialog_fragment_0".equals(tag)) {
          return new ChipFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_user_details_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 223 in bucket 4; the by-user filter fragment maps to
      // OrderVsDeliveryFilterFragmentBindingImpl.
      case  223: {
        if ("layout/order_vs_delivery_by_user_filter_fragment_0".equals(tag)) {
          return new OrderVsDeliveryFilterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_user_filter_fragment is invalid. Received: " + tag);
      }
      // Id 224, bucket 4; the by-user fragment maps to OrderReportFragmentBindingImpl.
      case  224: {
        if ("layout/order_vs_delivery_by_user_fragment_0".equals(tag)) {
          return new OrderReportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_by_user_fragment is invalid. Received: " + tag);
      }
      // Id 225: (225 - 1) / 50 = 4; the common filter dialog maps to FilterPanelBinding.
      case  225: {
        if ("layout/order_vs_delivery_common_filter_dialog_fragment_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_common_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 226, bucket 4; order_vs_delivery_list_item maps to OrderDeliveryBinding.
      case  226: {
        if ("layout/order_vs_delivery_list_item_0".equals(tag)) {
          return new OrderDeliveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_list_item is invalid. Received: " + tag);
      }
      // Id 227 in bucket 4; the tab holder fragment maps to TabPagerBinding.
      case  227: {
        if ("layout/order_vs_delivery_tab_holder_fragment_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_tab_holder_fragment is invalid. Received: " + tag);
      }
      // Id 228, slot 28; order_vs_delivery_user_tab_item maps to
      // OrderVsDeliveryUserTabItemBinding.
      case  228: {
        if ("layout/order_vs_delivery_user_tab_item_0".equals(tag)) {
          return new OrderVsDeliveryUserTabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_vs_delivery_user_tab_item is invalid. Received: " + tag);
      }
      // Id 229: (229 - 1) / 50 = 4; otp_verification_dialog_fragment maps to OtpBindingImpl.
      case  229: {
        if ("layout/otp_verification_dialog_fragment_0".equals(tag)) {
          return new OtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_verification_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 230, bucket 4; party_type_selection_dialog_fragment maps to OptionsBinding.
      case  230: {
        if ("layout/party_type_selection_dialog_fragment_0".equals(tag)) {
          return new OptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for party_type_selection_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 231 in bucket 4; pending_customer_list_fragment maps to RecyclerItemBindingImpl.
      case  231: {
        if ("layout/pending_customer_list_fragment_0".equals(tag)) {
          return new RecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pending_customer_list_fragment is invalid. Received: " + tag);
      }
      // Id 232, bucket 4; its list item maps to PendingCustomerListItemBindingImpl.
      case  232: {
        if ("layout/pending_customer_list_item_0".equals(tag)) {
          return new PendingCustomerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pending_customer_list_item is invalid. Received: " + tag);
      }
      // Id 233: (233 - 1) / 50 = 4; pjp_add_bottom_sheet_dialog_fragment maps to
      // PjpAddBottomSheetDialogFragmentBindingImpl.
      case  233: {
        if ("layout/pjp_add_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new PjpAddBottomSheetDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_add_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 234, bucket 4; the monthly tour plan filter dialog maps to DualPanelBindingImpl.
      case  234: {
        if ("layout/pjp_monthly_tour_plan_filter_dialog_fragment_0".equals(tag)) {
          return new DualPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_monthly_tour_plan_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 235 in bucket 4; pjp_monthly_tour_plan_fragment maps to DatePickerListBinding.
      case  235: {
        if ("layout/pjp_monthly_tour_plan_fragment_0".equals(tag)) {
          return new DatePickerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_monthly_tour_plan_fragment is invalid. Received: " + tag);
      }
      // Id 236, slot 36; pjp_monthly_tour_plan_item maps to DateItemBinding.
      case  236: {
        if ("layout/pjp_monthly_tour_plan_item_0".equals(tag)) {
          return new DateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_monthly_tour_plan_item is invalid. Received: " + tag);
      }
      // Id 237: (237 - 1) / 50 = 4; pjp_tour_plan_add_fragment maps to VisitFormBindingImpl.
      case  237: {
        if ("layout/pjp_tour_plan_add_fragment_0".equals(tag)) {
          return new VisitFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_tour_plan_add_fragment is invalid. Received: " + tag);
      }
      // Id 238, bucket 4; pjp_tour_plan_data_item maps to MarketInfoBinding.
      case  238: {
        if ("layout/pjp_tour_plan_data_item_0".equals(tag)) {
          return new MarketInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pjp_tour_plan_data_item is invalid. Received: " + tag);
      }
      // Id 239 in bucket 4; product_brand_item_layout maps to GridItemBinding.
      case  239: {
        if ("layout/product_brand_item_layout_0".equals(tag)) {
          return new GridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_brand_item_layout is invalid. Received: " + tag);
      }
      // Id 240, bucket 4; product_details_fragment maps to ProductDetailBinding.
      case  240: {
        if ("layout/product_details_fragment_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_details_fragment is invalid. Received: " + tag);
      }
      // Id 241: (241 - 1) / 50 = 4; product_list_fragment maps to ProductListFragmentBinding,
      // distinct from the ProductListBinding of id 214.
      case  241: {
        if ("layout/product_list_fragment_0".equals(tag)) {
          return new ProductListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
      }
      // Id 242, bucket 4; product_list_item maps to ProductItemBindingImpl, distinct from the
      // ProductItemBinding of id 290.
      case  242: {
        if ("layout/product_list_item_0".equals(tag)) {
          return new ProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
      }
      // Id 243 in bucket 4; product_offer_details_fragment maps to CampaignItemBinding.
      case  243: {
        if ("layout/product_offer_details_fragment_0".equals(tag)) {
          return new CampaignItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_details_fragment is invalid. Received: " + tag);
      }
      // Id 244, slot 44; product_offer_list_container_fragment maps to SimpleRecyclerBinding.
      case  244: {
        if ("layout/product_offer_list_container_fragment_0".equals(tag)) {
          return new SimpleRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_list_container_fragment is invalid. Received: " + tag);
      }
      // Id 245: (245 - 1) / 50 = 4; its container item maps to
      // ProductOfferListContainerItemBindingImpl.
      case  245: {
        if ("layout/product_offer_list_container_item_0".equals(tag)) {
          return new ProductOfferListContainerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_list_container_item is invalid. Received: " + tag);
      }
      // Id 246, bucket 4; product_offer_list_dialog_fragment maps to OfferFragmentBinding.
      case  246: {
        if ("layout/product_offer_list_dialog_fragment_0".equals(tag)) {
          return new OfferFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_offer_list_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 247 in bucket 4; product_order_add_grid_fragment maps to
      // ProductOrderAddGridBindingImpl.
      case  247: {
        if ("layout/product_order_add_grid_fragment_0".equals(tag)) {
          return new ProductOrderAddGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_order_add_grid_fragment is invalid. Received: " + tag);
      }
      // Id 248, bucket 4; product_order_grid_dialog_fragment maps to
      // ProductOrderGridDialogFragmentBindingImpl.
      case  248: {
        if ("layout/product_order_grid_dialog_fragment_0".equals(tag)) {
          return new ProductOrderGridDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_order_grid_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 249: (249 - 1) / 50 = 4; product_order_list_grid_fragment maps to ProductGridBinding.
      case  249: {
        if ("layout/product_order_list_grid_fragment_0".equals(tag)) {
          return new ProductGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_order_list_grid_fragment is invalid. Received: " + tag);
      }
      // Id 250 closes bucket 4: (250 - 1) / 50 = 4, while 251 yields 5;
      // product_order_list_grid_item maps to ProductBadgeBinding.
      case  250: {
        if ("layout/product_order_list_grid_item_0".equals(tag)) {
          return new ProductBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_order_list_grid_item is invalid. Received: " + tag);
      }
    }
    // Reachable only with an id outside 201 to 250, which getDataBinder routes elsewhere.
    return null;
  }

  /**
   * Handles dense ids 251 to 300, bucket 5. A case matches only when both the dense id and the tag
   * agree, so a view whose tag names one layout but arrives with another layout's resource id
   * throws here instead of being bound.
   */
  private final ViewDataBinding bindingForLayouts251To300(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 251 opens bucket 5: (251 - 1) / 50 = 5; product_selection_dialog_fragment maps to
      // ProductSearchBinding.
      case  251: {
        if ("layout/product_selection_dialog_fragment_0".equals(tag)) {
          return new ProductSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_selection_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 252, bucket 5; its list item maps to CheckableItemBinding.
      case  252: {
        if ("layout/product_selection_dialog_list_item_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_selection_dialog_list_item is invalid. Received: " + tag);
      }
      // Id 253 in bucket 5; profile_info_fragment maps to UserInfoBinding.
      case  253: {
        if ("layout/profile_info_fragment_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_fragment is invalid. Received: " + tag);
      }
      // Id 254, slot 4; profile_info_parent_market_name_list_item maps to TwoTextGuidelineBinding.
      case  254: {
        if ("layout/profile_info_parent_market_name_list_item_0".equals(tag)) {
          return new TwoTextGuidelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_parent_market_name_list_item is invalid. Received: " + tag);
      }
      // Id 255: (255 - 1) / 50 = 5; profile_info_v2_fragment maps to UserProfileBinding.
      case  255: {
        if ("layout/profile_info_v2_fragment_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_v2_fragment is invalid. Received: " + tag);
      }
      // Id 256, bucket 5; profile_info_v2_market_item maps to SolnoToBinding.
      case  256: {
        if ("layout/profile_info_v2_market_item_0".equals(tag)) {
          return new SolnoToBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_v2_market_item is invalid. Received: " + tag);
      }
      // Id 257 in bucket 5; progress_indicator_item maps to DashboardProgressBinding.
      case  257: {
        if ("layout/progress_indicator_item_0".equals(tag)) {
          return new DashboardProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_indicator_item is invalid. Received: " + tag);
      }
      // Id 258, bucket 5; the project demand list filter dialog maps to
      // ProjectDemandListFilterDialogFragmentBindingImpl.
      case  258: {
        if ("layout/project_demand_list_filter_dialog_fragment_0".equals(tag)) {
          return new ProjectDemandListFilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 259: (259 - 1) / 50 = 5; project_demand_list_fragment maps to ProductRecyclerBinding.
      case  259: {
        if ("layout/project_demand_list_fragment_0".equals(tag)) {
          return new ProductRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_list_fragment is invalid. Received: " + tag);
      }
      // Id 260, bucket 5; project_demand_list_item maps to BrareZaBindingImpl, separate from the
      // BrareZaDetailBindingImpl of id 91.
      case  260: {
        if ("layout/project_demand_list_item_0".equals(tag)) {
          return new BrareZaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_list_item is invalid. Received: " + tag);
      }
      // Id 261 in bucket 5; project_demand_manage_fragment maps to SiteDateTitleBinding.
      case  261: {
        if ("layout/project_demand_manage_fragment_0".equals(tag)) {
          return new SiteDateTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for project_demand_manage_fragment is invalid. Received: " + tag);
      }
      // Id 262, slot 12; qr_code_generator_fragment maps to QrCodeGeneratorBinding.
      case  262: {
        if ("layout/qr_code_generator_fragment_0".equals(tag)) {
          return new QrCodeGeneratorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_generator_fragment is invalid. Received: " + tag);
      }
      // Id 263: (263 - 1) / 50 = 5; qr_print_layout maps to QrCodePrintBinding.
      case  263: {
        if ("layout/qr_print_layout_0".equals(tag)) {
          return new QrCodePrintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_print_layout is invalid. Received: " + tag);
      }
      // Id 264, bucket 5; the collector-by-SKU dialog fragment maps to AbstractSummaryBindingImpl.
      case  264: {
        if ("layout/retailer_order_of_collector_by_sku_dialog_fragment_0".equals(tag)) {
          return new AbstractSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_of_collector_by_sku_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 265 in bucket 5; its list item maps to
      // RetailerOrderOfCollectorBySkuDialogListItemBinding.
      case  265: {
        if ("layout/retailer_order_of_collector_by_sku_dialog_list_item_0".equals(tag)) {
          return new RetailerOrderOfCollectorBySkuDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_of_collector_by_sku_dialog_list_item is invalid. Received: " + tag);
      }
      // Id 266, bucket 5; retailer_order_summary_by_brand_fragment maps to OrderSummaryBinding3.
      case  266: {
        if ("layout/retailer_order_summary_by_brand_fragment_0".equals(tag)) {
          return new OrderSummaryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_summary_by_brand_fragment is invalid. Received: " + tag);
      }
      // Id 267: (267 - 1) / 50 = 5; retailer_order_summary_by_product_fragment maps to
      // RetailerOrderSummaryBinding.
      case  267: {
        if ("layout/retailer_order_summary_by_product_fragment_0".equals(tag)) {
          return new RetailerOrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      // Id 268, bucket 5; retailer_return_add_fragment maps to ReturnFormBinding.
      case  268: {
        if ("layout/retailer_return_add_fragment_0".equals(tag)) {
          return new ReturnFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_add_fragment is invalid. Received: " + tag);
      }
      // Id 269 in bucket 5; retailer_return_add_product_item maps to ReturnItemAmountBinding.
      case  269: {
        if ("layout/retailer_return_add_product_item_0".equals(tag)) {
          return new ReturnItemAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_add_product_item is invalid. Received: " + tag);
      }
      // Id 270, slot 20; the return-by-order details fragment maps to AlviRoByOrderBinding.
      case  270: {
        if ("layout/retailer_return_by_order_details_fragment_0".equals(tag)) {
          return new AlviRoByOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_by_order_details_fragment is invalid. Received: " + tag);
      }
      // Id 271: (271 - 1) / 50 = 5; its product item maps to AlviRoItemBindingImpl.
      case  271: {
        if ("layout/retailer_return_by_order_details_product_item_0".equals(tag)) {
          return new AlviRoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_by_order_details_product_item is invalid. Received: " + tag);
      }
      // Id 272, bucket 5; the return-by-order filter dialog maps to MarketSummaryBinding.
      case  272: {
        if ("layout/retailer_return_by_order_filter_dialog_fragment_0".equals(tag)) {
          return new MarketSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_by_order_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 273 in bucket 5; the return-by-order list fragment maps to ChipFilterListBinding.
      case  273: {
        if ("layout/retailer_return_by_order_list_fragment_0".equals(tag)) {
          return new ChipFilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_by_order_list_fragment is invalid. Received: " + tag);
      }
      // Id 274, bucket 5; its list item maps to RetailerInvoiceItemBinding.
      case  274: {
        if ("layout/retailer_return_by_order_list_item_0".equals(tag)) {
          return new RetailerInvoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_by_order_list_item is invalid. Received: " + tag);
      }
      // Id 275: (275 - 1) / 50 = 5; retailer_return_details_fragment maps to ReturnDetailsBinding.
      case  275: {
        if ("layout/retailer_return_details_fragment_0".equals(tag)) {
          return new ReturnDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_details_fragment is invalid. Received: " + tag);
      }
      // Id 276, bucket 5; its product item maps to AlviRoDetailsItemBinding.
      case  276: {
        if ("layout/retailer_return_details_product_item_0".equals(tag)) {
          return new AlviRoDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_details_product_item is invalid. Received: " + tag);
      }
      // Id 277 in bucket 5; retailer_return_edit_fragment maps to AbstractAlviRoEditBindingImpl.
      case  277: {
        if ("layout/retailer_return_edit_fragment_0".equals(tag)) {
          return new AbstractAlviRoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_edit_fragment is invalid. Received: " + tag);
      }
      // Id 278, slot 28; its product item maps to AlviRoEditProductItemBinding.
      case  278: {
        if ("layout/retailer_return_edit_product_item_0".equals(tag)) {
          return new AlviRoEditProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_edit_product_item is invalid. Received: " + tag);
      }
      // Id 279: (279 - 1) / 50 = 5; retailer_return_list_filter_fragment maps to
      // DistributorCustomerFilterBinding.
      case  279: {
        if ("layout/retailer_return_list_filter_fragment_0".equals(tag)) {
          return new DistributorCustomerFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_list_filter_fragment is invalid. Received: " + tag);
      }
      // Id 280, bucket 5; retailer_return_list_item maps to AlviRoListItemBinding.
      case  280: {
        if ("layout/retailer_return_list_item_0".equals(tag)) {
          return new AlviRoListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for retailer_return_list_item is invalid. Received: " + tag);
      }
      // Id 281 in bucket 5; the monthly route plan filter dialog maps to DualIncludeBindingImpl.
      case  281: {
        if ("layout/route_plan_monthly_filter_dialog_fragment_0".equals(tag)) {
          return new DualIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_plan_monthly_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 282, bucket 5; route_plan_monthly_fragment maps to CalendarBinding.
      case  282: {
        if ("layout/route_plan_monthly_fragment_0".equals(tag)) {
          return new CalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for route_plan_monthly_fragment is invalid. Received: " + tag);
      }
      // Id 283: (283 - 1) / 50 = 5; route_plan_monthly_list_item maps to CartOrderDateBinding.
      case  283: {
        if ("layout/route_plan_monthly_list_item_0".equals(tag)) {
          return new CartOrderDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for route_plan_monthly_list_item is invalid. Received: " + tag);
      }
      // Id 284, bucket 5; rtm_invoice_add_fragment maps to SpinnerFormBindingImpl.
      case  284: {
        if ("layout/rtm_invoice_add_fragment_0".equals(tag)) {
          return new SpinnerFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_add_fragment is invalid. Received: " + tag);
      }
      // Id 285 in bucket 5; rtm_invoice_add_product_item maps to OrderDetailsBaseBindingImpl.
      case  285: {
        if ("layout/rtm_invoice_add_product_item_0".equals(tag)) {
          return new OrderDetailsBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_add_product_item is invalid. Received: " + tag);
      }
      // Id 286, slot 36; rtm_invoice_details_campaign_list_item maps to ProductSummaryBinding,
      // distinct from the ProductSummaryBindingImpl of id 293.
      case  286: {
        if ("layout/rtm_invoice_details_campaign_list_item_0".equals(tag)) {
          return new ProductSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_details_campaign_list_item is invalid. Received: " + tag);
      }
      // Id 287: (287 - 1) / 50 = 5; rtm_invoice_details_fragment maps to InvoiceDetailsBinding.
      case  287: {
        if ("layout/rtm_invoice_details_fragment_0".equals(tag)) {
          return new InvoiceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_details_fragment is invalid. Received: " + tag);
      }
      // Id 288, bucket 5; rtm_invoice_details_product_item maps to CustomerInvoiceItemBinding.
      case  288: {
        if ("layout/rtm_invoice_details_product_item_0".equals(tag)) {
          return new CustomerInvoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_details_product_item is invalid. Received: " + tag);
      }
      // Id 289 in bucket 5; rtm_invoice_preview_dialog_fragment maps to DualButtonFormBindingImpl.
      case  289: {
        if ("layout/rtm_invoice_preview_dialog_fragment_0".equals(tag)) {
          return new DualButtonFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_preview_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 290, bucket 5; rtm_invoice_preview_product_list_item maps to ProductItemBinding.
      case  290: {
        if ("layout/rtm_invoice_preview_product_list_item_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_preview_product_list_item is invalid. Received: " + tag);
      }
      // Id 291: (291 - 1) / 50 = 5; rtm_invoice_product_list_fragment maps to OrderCartBinding.
      case  291: {
        if ("layout/rtm_invoice_product_list_fragment_0".equals(tag)) {
          return new OrderCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_invoice_product_list_fragment is invalid. Received: " + tag);
      }
      // Id 292, bucket 5; rtm_order_add_fragment maps to OrderEntryBinding.
      case  292: {
        if ("layout/rtm_order_add_fragment_0".equals(tag)) {
          return new OrderEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_add_fragment is invalid. Received: " + tag);
      }
      // Id 293 in bucket 5; rtm_order_details_campaign_list_item maps to
      // ProductSummaryBindingImpl.
      case  293: {
        if ("layout/rtm_order_details_campaign_list_item_0".equals(tag)) {
          return new ProductSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_details_campaign_list_item is invalid. Received: " + tag);
      }
      // Id 294, slot 44; rtm_order_details_invoice_section maps to TransactionItemBinding.
      case  294: {
        if ("layout/rtm_order_details_invoice_section_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_details_invoice_section is invalid. Received: " + tag);
      }
      // Id 295: (295 - 1) / 50 = 5; rtm_order_details_product_list_item maps to StatusBindingImpl.
      case  295: {
        if ("layout/rtm_order_details_product_list_item_0".equals(tag)) {
          return new StatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_details_product_list_item is invalid. Received: " + tag);
      }
      // Id 296, bucket 5; rtm_order_edit_fragment maps to CartOrderDetailsBinding.
      case  296: {
        if ("layout/rtm_order_edit_fragment_0".equals(tag)) {
          return new CartOrderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_edit_fragment is invalid. Received: " + tag);
      }
      // Id 297 in bucket 5; rtm_order_filter_dialog_fragment maps to SearchProductsBinding.
      case  297: {
        if ("layout/rtm_order_filter_dialog_fragment_0".equals(tag)) {
          return new SearchProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 298, bucket 5; rtm_order_product_details_fragment maps to CartOrderDetailBinding, one
      // letter off the CartOrderDetailsBinding of id 296.
      case  298: {
        if ("layout/rtm_order_product_details_fragment_0".equals(tag)) {
          return new CartOrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_details_fragment is invalid. Received: " + tag);
      }
      // Id 299: (299 - 1) / 50 = 5; the product list for edit fragment maps to
      // OrderProductBinding.
      case  299: {
        if ("layout/rtm_order_product_list_for_edit_fragment_0".equals(tag)) {
          return new OrderProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_list_for_edit_fragment is invalid. Received: " + tag);
      }
      // Id 300 closes bucket 5: (300 - 1) / 50 = 5 but 301 gives 6;
      // rtm_order_product_list_fragment maps to RtmOrderProductListFragmentBindingImpl.
      case  300: {
        if ("layout/rtm_order_product_list_fragment_0".equals(tag)) {
          return new RtmOrderProductListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_list_fragment is invalid. Received: " + tag);
      }
    }
    // Reachable only with an id outside 251 to 300; getDataBinder does not pass such ids here.
    return null;
  }

  /**
   * Handles dense ids 301 to 350, bucket 6. The expected tag for a layout name n is exactly
   * layout/n_0, so a layout named with a suffix such as _v2 needs its own full string and does not
   * share its base layout's tag.
   */
  private final ViewDataBinding bindingForLayouts301To350(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 301 opens bucket 6: (301 - 1) / 50 = 6; the product list item for edit maps to
      // ProductOfferItemBinding.
      case  301: {
        if ("layout/rtm_order_product_list_item_for_edit_0".equals(tag)) {
          return new ProductOfferItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rtm_order_product_list_item_for_edit is invalid. Received: " + tag);
      }
      // Id 302, bucket 6; sales_target_fragment maps to SalesDataBinding.
      case  302: {
        if ("layout/sales_target_fragment_0".equals(tag)) {
          return new SalesDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_target_fragment is invalid. Received: " + tag);
      }
      // Id 303 in bucket 6; service_income_add_fragment maps to CalendarFormBinding.
      case  303: {
        if ("layout/service_income_add_fragment_0".equals(tag)) {
          return new CalendarFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_add_fragment is invalid. Received: " + tag);
      }
      // Id 304, slot 4; the service income list filter dialog maps to FilterContainerBinding.
      case  304: {
        if ("layout/service_income_list_filter_dialog_fragment_0".equals(tag)) {
          return new FilterContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 305: (305 - 1) / 50 = 6; service_income_list_fragment maps to
      // ServiceIncomeSummaryBinding.
      case  305: {
        if ("layout/service_income_list_fragment_0".equals(tag)) {
          return new ServiceIncomeSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_list_fragment is invalid. Received: " + tag);
      }
      // Id 306, bucket 6; service_income_list_item maps to ServiceIncomeItemBindingImpl.
      case  306: {
        if ("layout/service_income_list_item_0".equals(tag)) {
          return new ServiceIncomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_income_list_item is invalid. Received: " + tag);
      }
      // Id 307 in bucket 6; simple_list_item maps to InfoRowBinding.
      case  307: {
        if ("layout/simple_list_item_0".equals(tag)) {
          return new InfoRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_list_item is invalid. Received: " + tag);
      }
      // Id 308, bucket 6; site_details_fragment maps to ProjectDetailBindingImpl, while its _v2
      // layout at id 309 maps to ProjectSiteBinding.
      case  308: {
        if ("layout/site_details_fragment_0".equals(tag)) {
          return new ProjectDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for site_details_fragment is invalid. Received: " + tag);
      }
      // Id 309: (309 - 1) / 50 = 6; the _v2 layout is matched by its own full tag, so a tag from
      // site_details_fragment throws here.
      case  309: {
        if ("layout/site_details_fragment_v2_0".equals(tag)) {
          return new ProjectSiteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_details_fragment_v2 is invalid. Received: " + tag);
      }
      // Id 310, bucket 6; site_layout maps to SiteItemBinding.
      case  310: {
        if ("layout/site_layout_0".equals(tag)) {
          return new SiteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_layout is invalid. Received: " + tag);
      }
      // Id 311 in bucket 6; site_list_filter_dialog_fragment maps to FilterMarketFragmentBinding.
      case  311: {
        if ("layout/site_list_filter_dialog_fragment_0".equals(tag)) {
          return new FilterMarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 312, slot 12; site_list_fragment maps to ProjectListBindingImpl.
      case  312: {
        if ("layout/site_list_fragment_0".equals(tag)) {
          return new ProjectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + tag);
      }
      // Id 313: (313 - 1) / 50 = 6; site_list_item maps to CardItemBindingImpl.
      case  313: {
        if ("layout/site_list_item_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for site_list_item is invalid. Received: " + tag);
      }
      // Id 314, bucket 6; site_manage_fragment maps to ProjectFormBinding.
      case  314: {
        if ("layout/site_manage_fragment_0".equals(tag)) {
          return new ProjectFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_manage_fragment is invalid. Received: " + tag);
      }
      // Id 315 in bucket 6; site_update_location_fragment maps to ImageAddBinding.
      case  315: {
        if ("layout/site_update_location_fragment_0".equals(tag)) {
          return new ImageAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_update_location_fragment is invalid. Received: " + tag);
      }
      // Id 316, bucket 6; spinner_layout maps to SpinnerCardBinding, not the SpinnerBindingImpl of
      // id 100.
      case  316: {
        if ("layout/spinner_layout_0".equals(tag)) {
          return new SpinnerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
      }
      // Id 317: (317 - 1) / 50 = 6; the stock list filter bottom sheet maps to DoneSheetBinding.
      case  317: {
        if ("layout/stock_list_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new DoneSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stock_list_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 318, bucket 6; summary_no_data_layout maps to DayNameItemBinding.
      case  318: {
        if ("layout/summary_no_data_layout_0".equals(tag)) {
          return new DayNameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_no_data_layout is invalid. Received: " + tag);
      }
      // Id 319 in bucket 6; sync_list_item maps to ProgressItemBindingImpl.
      case  319: {
        if ("layout/sync_list_item_0".equals(tag)) {
          return new ProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + tag);
      }
      // Id 320, slot 20; ta_claim_request_details_fragment maps to TaClaimDetailBinding.
      case  320: {
        if ("layout/ta_claim_request_details_fragment_0".equals(tag)) {
          return new TaClaimDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_claim_request_details_fragment is invalid. Received: " + tag);
      }
      // Id 321: (321 - 1) / 50 = 6; ta_da_claim_fragment maps to TaDaClaimBinding.
      case  321: {
        if ("layout/ta_da_claim_fragment_0".equals(tag)) {
          return new TaDaClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_claim_fragment is invalid. Received: " + tag);
      }
      // Id 322, bucket 6; ta_da_request_list_item maps to ClaimItemBinding.
      case  322: {
        if ("layout/ta_da_request_list_item_0".equals(tag)) {
          return new ClaimItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ta_da_request_list_item is invalid. Received: " + tag);
      }
      // Id 323 in bucket 6; the target and achievement bar chart item maps to
      // PercentageBarBinding.
      case  323: {
        if ("layout/target_and_achievement_bar_chart_item_layout_0".equals(tag)) {
          return new PercentageBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_bar_chart_item_layout is invalid. Received: " + tag);
      }
      // Id 324, bucket 6; its list filter dialog maps to
      // TargetAndAchievementListFilterDialogFragmentBindingImpl.
      case  324: {
        if ("layout/target_and_achievement_list_filter_dialog_fragment_0".equals(tag)) {
          return new TargetAndAchievementListFilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 325: (325 - 1) / 50 = 6; target_and_achievement_list_fragment maps to
      // TargetAndAchievementListFragmentBindingImpl.
      case  325: {
        if ("layout/target_and_achievement_list_fragment_0".equals(tag)) {
          return new TargetAndAchievementListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_list_fragment is invalid. Received: " + tag);
      }
      // Id 326, bucket 6; its list item maps to PrimarySecondaryBinding.
      case  326: {
        if ("layout/target_and_achievement_list_item_0".equals(tag)) {
          return new PrimarySecondaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_list_item is invalid. Received: " + tag);
      }
      // Id 327 in bucket 6; target_and_achievement_option_fragment maps to MenuBinding.
      case  327: {
        if ("layout/target_and_achievement_option_fragment_0".equals(tag)) {
          return new MenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_option_fragment is invalid. Received: " + tag);
      }
      // Id 328, slot 28; its sub list item maps to TargetAchievementBinding.
      case  328: {
        if ("layout/target_and_achievement_sub_list_item_0".equals(tag)) {
          return new TargetAchievementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_sub_list_item is invalid. Received: " + tag);
      }
      // Id 329: (329 - 1) / 50 = 6; the target and achievement tab holder maps to
      // BaseTabPagerBindingImpl.
      case  329: {
        if ("layout/target_and_achievement_tab_holder_fragment_0".equals(tag)) {
          return new BaseTabPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for target_and_achievement_tab_holder_fragment is invalid. Received: " + tag);
      }
      // Id 330, bucket 6; target_filter_dialog_fragment maps to HeaderFooterBindingImpl.
      case  330: {
        if ("layout/target_filter_dialog_fragment_0".equals(tag)) {
          return new HeaderFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for target_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 331 in bucket 6; target_fragment maps to TabsBindingImpl.
      case  331: {
        if ("layout/target_fragment_0".equals(tag)) {
          return new TabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + tag);
      }
      // Id 332, bucket 6; target_list_item maps to ProductMarketBinding.
      case  332: {
        if ("layout/target_list_item_0".equals(tag)) {
          return new ProductMarketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_list_item is invalid. Received: " + tag);
      }
      // Id 333: (333 - 1) / 50 = 6; team_fragment maps to TeamMenuBinding.
      case  333: {
        if ("layout/team_fragment_0".equals(tag)) {
          return new TeamMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_fragment is invalid. Received: " + tag);
      }
      // Id 334, bucket 6; the team presence details filter dialog maps to MelveNorFragmentBinding.
      case  334: {
        if ("layout/team_presence_details_filter_dialog_fragment_0".equals(tag)) {
          return new MelveNorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_details_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 335 in bucket 6; team_presence_summary maps to TeamProgressBinding.
      case  335: {
        if ("layout/team_presence_summary_0".equals(tag)) {
          return new TeamProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_summary is invalid. Received: " + tag);
      }
      // Id 336, slot 36; team_presence_summary_details_fragment maps to
      // AttendanceSummaryFragmentBinding.
      case  336: {
        if ("layout/team_presence_summary_details_fragment_0".equals(tag)) {
          return new AttendanceSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_summary_details_fragment is invalid. Received: " + tag);
      }
      // Id 337: (337 - 1) / 50 = 6; team_presence_summary_item maps to MelveNorDetailsBindingImpl.
      case  337: {
        if ("layout/team_presence_summary_item_0".equals(tag)) {
          return new MelveNorDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_presence_summary_item is invalid. Received: " + tag);
      }
      // Id 338, bucket 6; team_progress_summary maps to PieChartBindingImpl, separate from the
      // SalesPieChartBinding of id 82.
      case  338: {
        if ("layout/team_progress_summary_0".equals(tag)) {
          return new PieChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_progress_summary is invalid. Received: " + tag);
      }
      // Id 339 in bucket 6; team_schedule_day_fragment maps to GroupListBinding.
      case  339: {
        if ("layout/team_schedule_day_fragment_0".equals(tag)) {
          return new GroupListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_schedule_day_fragment is invalid. Received: " + tag);
      }
      // Id 340, bucket 6; team_schedule_group_item maps to EmployeeEntryBinding.
      case  340: {
        if ("layout/team_schedule_group_item_0".equals(tag)) {
          return new EmployeeEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_schedule_group_item is invalid. Received: " + tag);
      }
      // Id 341: (341 - 1) / 50 = 6; team_schedule_member_item maps to
      // TeamScheduleMemberItemBinding.
      case  341: {
        if ("layout/team_schedule_member_item_0".equals(tag)) {
          return new TeamScheduleMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_schedule_member_item is invalid. Received: " + tag);
      }
      // Id 342, bucket 6; team_schedule_members_fragment maps to MembersListBinding.
      case  342: {
        if ("layout/team_schedule_members_fragment_0".equals(tag)) {
          return new MembersListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_schedule_members_fragment is invalid. Received: " + tag);
      }
      // Id 343 in bucket 6; team_schedules_tab_holder_fragment maps to MonthPickerBinding.
      case  343: {
        if ("layout/team_schedules_tab_holder_fragment_0".equals(tag)) {
          return new MonthPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_schedules_tab_holder_fragment is invalid. Received: " + tag);
      }
      // Id 344, slot 44; text_input_layout maps to TextInputBindingImpl, distinct from the
      // TextInputCardBinding of id 97.
      case  344: {
        if ("layout/text_input_layout_0".equals(tag)) {
          return new TextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_input_layout is invalid. Received: " + tag);
      }
      // Id 345: (345 - 1) / 50 = 6; text_layout maps to StringFieldsBindingImpl.
      case  345: {
        if ("layout/text_layout_0".equals(tag)) {
          return new StringFieldsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
      }
      // Id 346, bucket 6; title_list_layout maps to ExpandableRowBindingImpl.
      case  346: {
        if ("layout/title_list_layout_0".equals(tag)) {
          return new ExpandableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + tag);
      }
      // Id 347 in bucket 6; title_value_layout maps to TextValueBindingImpl.
      case  347: {
        if ("layout/title_value_layout_0".equals(tag)) {
          return new TextValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_value_layout is invalid. Received: " + tag);
      }
      // Id 348, bucket 6; todays_pjp_fragment maps to TodaysTaskBinding.
      case  348: {
        if ("layout/todays_pjp_fragment_0".equals(tag)) {
          return new TodaysTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_pjp_fragment is invalid. Received: " + tag);
      }
      // Id 349: (349 - 1) / 50 = 6; todays_task_details_fragment maps to ZaltaRoDetailBinding.
      case  349: {
        if ("layout/todays_task_details_fragment_0".equals(tag)) {
          return new ZaltaRoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_details_fragment is invalid. Received: " + tag);
      }
      // Id 350 closes bucket 6: (350 - 1) / 50 = 6, but 351 gives 7; todays_task_fragment maps to
      // PartnerListBindingImpl.
      case  350: {
        if ("layout/todays_task_fragment_0".equals(tag)) {
          return new PartnerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + tag);
      }
    }
    // Reachable only with an id outside 301 to 350, which getDataBinder never sends here.
    return null;
  }

  /**
   * Handles dense ids 351 to 385, the final bucket 7. Unlike the earlier helpers this one covers
   * only 35 ids, because the table stops at 385; a new layout numbered 386 to 400 would also route
   * here and would need its own case, or this helper would return null for it.
   */
  private final ViewDataBinding bindingForLayouts351To385(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 351 opens bucket 7: (351 - 1) / 50 = 7; todays_task_no_data_layout maps to
      // ToggleBindingImpl.
      case  351: {
        if ("layout/todays_task_no_data_layout_0".equals(tag)) {
          return new ToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_no_data_layout is invalid. Received: " + tag);
      }
      // Id 352, bucket 7; todays_task_tour_plan_item maps to ZaltaRoInfoBinding.
      case  352: {
        if ("layout/todays_task_tour_plan_item_0".equals(tag)) {
          return new ZaltaRoInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for todays_task_tour_plan_item is invalid. Received: " + tag);
      }
      // Id 353 in bucket 7; tour_allowance_claim_add_fragment maps to CollectionDateBinding.
      case  353: {
        if ("layout/tour_allowance_claim_add_fragment_0".equals(tag)) {
          return new CollectionDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_add_fragment is invalid. Received: " + tag);
      }
      // Id 354, slot 4; its list filter dialog maps to
      // BelleLioClaimListFilterDialogFragmentBinding.
      case  354: {
        if ("layout/tour_allowance_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new BelleLioClaimListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 355: (355 - 1) / 50 = 7; tour_allowance_claim_list_fragment maps to
      // BelleLioClaimBinding.
      case  355: {
        if ("layout/tour_allowance_claim_list_fragment_0".equals(tag)) {
          return new BelleLioClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_list_fragment is invalid. Received: " + tag);
      }
      // Id 356, bucket 7; its list item maps to TourClaimBinding.
      case  356: {
        if ("layout/tour_allowance_claim_list_item_0".equals(tag)) {
          return new TourClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tour_allowance_claim_list_item is invalid. Received: " + tag);
      }
      // Id 357 in bucket 7; training_activity_list_item maps to TrainingActivityItemBindingImpl.
      case  357: {
        if ("layout/training_activity_list_item_0".equals(tag)) {
          return new TrainingActivityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for training_activity_list_item is invalid. Received: " + tag);
      }
      // Id 358, bucket 7; training_details_fragment maps to TrainingDetailBinding.
      case  358: {
        if ("layout/training_details_fragment_0".equals(tag)) {
          return new TrainingDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_details_fragment is invalid. Received: " + tag);
      }
      // Id 359: (359 - 1) / 50 = 7; training_list_fragment maps to
      // TrainingListFragmentBindingImpl.
      case  359: {
        if ("layout/training_list_fragment_0".equals(tag)) {
          return new TrainingListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for training_list_fragment is invalid. Received: " + tag);
      }
      // Id 360, slot 10; training_list_item maps to TrainingItemBindingImpl.
      case  360: {
        if ("layout/training_list_item_0".equals(tag)) {
          return new TrainingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for training_list_item is invalid. Received: " + tag);
      }
      // Id 361 in bucket 7; update_attendance_location_fragment maps to MapAttendanceBinding.
      case  361: {
        if ("layout/update_attendance_location_fragment_0".equals(tag)) {
          return new MapAttendanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_attendance_location_fragment is invalid. Received: " + tag);
      }
      // Id 362, bucket 7; user_kpi_filter_fragment maps to MarketFilterBinding.
      case  362: {
        if ("layout/user_kpi_filter_fragment_0".equals(tag)) {
          return new MarketFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_kpi_filter_fragment is invalid. Received: " + tag);
      }
      // Id 363: (363 - 1) / 50 = 7; user_kpi_fragment maps to KpiItemBinding.
      case  363: {
        if ("layout/user_kpi_fragment_0".equals(tag)) {
          return new KpiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_kpi_fragment is invalid. Received: " + tag);
      }
      // Id 364, bucket 7; the user sales and collection report list fragment maps to
      // AdapterListBindingImpl.
      case  364: {
        if ("layout/user_sales_and_collection_report_list_fragment_0".equals(tag)) {
          return new AdapterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_sales_and_collection_report_list_fragment is invalid. Received: " + tag);
      }
      // Id 365 in bucket 7; its list item maps to MarketSalesItemBinding.
      case  365: {
        if ("layout/user_sales_and_collection_report_list_item_0".equals(tag)) {
          return new MarketSalesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_sales_and_collection_report_list_item is invalid. Received: " + tag);
      }
      // Id 366, slot 16; user_visit_order_invoice_kpi_report_item maps to PlanVisitKpiBindingImpl.
      case  366: {
        if ("layout/user_visit_order_invoice_kpi_report_item_0".equals(tag)) {
          return new PlanVisitKpiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_visit_order_invoice_kpi_report_item is invalid. Received: " + tag);
      }
      // Id 367: (367 - 1) / 50 = 7; view_user_attendance_location_fragment maps to
      // FragmentContainerBinding.
      case  367: {
        if ("layout/view_user_attendance_location_fragment_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_attendance_location_fragment is invalid. Received: " + tag);
      }
      // Id 368, bucket 7; view_user_job_location_fragment maps to FrameContainerBindingImpl.
      case  368: {
        if ("layout/view_user_job_location_fragment_0".equals(tag)) {
          return new FrameContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_job_location_fragment is invalid. Received: " + tag);
      }
      // Id 369 in bucket 7; work_schedule_add_dialog_fragment maps to RoutePlanBinding.
      case  369: {
        if ("layout/work_schedule_add_dialog_fragment_0".equals(tag)) {
          return new RoutePlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_add_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 370, bucket 7; work_schedule_add_fragment maps to CalendarEntryBinding.
      case  370: {
        if ("layout/work_schedule_add_fragment_0".equals(tag)) {
          return new CalendarEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_add_fragment is invalid. Received: " + tag);
      }
      // Id 371: (371 - 1) / 50 = 7; work_schedule_add_route_item maps to SelectableItemBinding.
      case  371: {
        if ("layout/work_schedule_add_route_item_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_add_route_item is invalid. Received: " + tag);
      }
      // Id 372, slot 22; work_schedule_add_route_layout maps to ChecklistBinding.
      case  372: {
        if ("layout/work_schedule_add_route_layout_0".equals(tag)) {
          return new ChecklistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_add_route_layout is invalid. Received: " + tag);
      }
      // Id 373 in bucket 7; work_schedule_calendar_day_item maps to ChipListBinding.
      case  373: {
        if ("layout/work_schedule_calendar_day_item_0".equals(tag)) {
          return new ChipListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_calendar_day_item is invalid. Received: " + tag);
      }
      // Id 374, bucket 7; work_schedule_calendar_fragment maps to FloatingListBindingImpl.
      case  374: {
        if ("layout/work_schedule_calendar_fragment_0".equals(tag)) {
          return new FloatingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_calendar_fragment is invalid. Received: " + tag);
      }
      // Id 375: (375 - 1) / 50 = 7; work_schedule_date_strip_item maps to DotIndicatorBinding.
      case  375: {
        if ("layout/work_schedule_date_strip_item_0".equals(tag)) {
          return new DotIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_date_strip_item is invalid. Received: " + tag);
      }
      // Id 376, bucket 7; work_schedule_entry_card_item maps to WorkScheduleEntryCardItemBinding.
      case  376: {
        if ("layout/work_schedule_entry_card_item_0".equals(tag)) {
          return new WorkScheduleEntryCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_entry_card_item is invalid. Received: " + tag);
      }
      // Id 377 in bucket 7; work_schedule_entry_field_row maps to
      // WorkScheduleEntryFieldRowBindingImpl.
      case  377: {
        if ("layout/work_schedule_entry_field_row_0".equals(tag)) {
          return new WorkScheduleEntryFieldRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_entry_field_row is invalid. Received: " + tag);
      }
      // Id 378, slot 28; work_schedule_entry_item maps to ItemDetailBindingImpl.
      case  378: {
        if ("layout/work_schedule_entry_item_0".equals(tag)) {
          return new ItemDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_entry_item is invalid. Received: " + tag);
      }
      // Id 379: (379 - 1) / 50 = 7; work_schedule_list_fragment maps to VisitCalendarBinding.
      case  379: {
        if ("layout/work_schedule_list_fragment_0".equals(tag)) {
          return new VisitCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_list_fragment is invalid. Received: " + tag);
      }
      // Id 380, bucket 7; work_schedule_team_entry_row maps to TypeTitleBinding.
      case  380: {
        if ("layout/work_schedule_team_entry_row_0".equals(tag)) {
          return new TypeTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_team_entry_row is invalid. Received: " + tag);
      }
      // Id 381 in bucket 7; work_schedule_type_selection_dialog maps to RadioDialogBinding.
      case  381: {
        if ("layout/work_schedule_type_selection_dialog_0".equals(tag)) {
          return new RadioDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_schedule_type_selection_dialog is invalid. Received: " + tag);
      }
      // Id 382, bucket 7; the zero-invoiced customer filter bottom sheet maps to
      // DistributorFilterBinding.
      case  382: {
        if ("layout/zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment_0".equals(tag)) {
          return new DistributorFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_invoiced_customer_list_bottom_sheet_filter_dialog_fragment is invalid. Received: " + tag);
      }
      // Id 383: (383 - 1) / 50 = 7; zero_invoiced_customer_list_item maps to CustomerItemBinding.
      case  383: {
        if ("layout/zero_invoiced_customer_list_item_0".equals(tag)) {
          return new CustomerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_invoiced_customer_list_item is invalid. Received: " + tag);
      }
      // Id 384, slot 34; zero_sales_customer_info_list_fragment maps to ZeroSalesSummaryBinding.
      case  384: {
        if ("layout/zero_sales_customer_info_list_fragment_0".equals(tag)) {
          return new ZeroSalesSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_sales_customer_info_list_fragment is invalid. Received: " + tag);
      }
      // Id 385 is the highest in the table: (385 - 1) / 50 = 7, slot 35, so this switch ends at 35
      // cases; the customer info list item maps to CustomerCountBinding.
      case  385: {
        if ("layout/zero_sales_customer_info_list_item_0".equals(tag)) {
          return new CustomerCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zero_sales_customer_info_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids 386 to 400 or any id outside this bucket; none of those is in the table
    // today.
    return null;
  }

  /**
   * Declares the mappers this one depends on. The returned list holds exactly one entry, a mapper
   * from androidx.databinding.library.baseAdapters, and a fresh list is built on every call, so
   * callers may modify it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call; this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the resource id through layoutIds, requires a tag on the root view, and delegates to
   * one helper per block of ids. Unregistered ids return null without reading the view at all.
   * Example: a layout registered as 137 gives (137 - 1) / 50 = 2, reaches
   * bindingForLayouts101To150, and its case 137 checks for that layout's tag before building the
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, which the next test treats as not
    // registered.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every stored value lies from 1 to 385, so > 0 separates known layouts from the 0 default.
    if(localizedLayoutId > 0) {
      // Read only for registered layouts; the helper compares this tag with the one string its
      // case expects.
      final Object tag = view.getTag();
      // A missing tag fails here, before any helper runs, with a RuntimeException instead of the
      // helpers' IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles one block of 50 consecutive layout ids
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50: (1 - 1) / 50 = 0 through (50 - 1) / 50 = 0.
        case 0: {
          return bindingForLayouts1To50(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100, for example (75 - 1) / 50 = 1.
        case 1: {
          return bindingForLayouts51To100(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150, for example (150 - 1) / 50 = 2.
        case 2: {
          return bindingForLayouts101To150(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200, for example (175 - 1) / 50 = 3.
        case 3: {
          return bindingForLayouts151To200(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 250, for example (201 - 1) / 50 = 4.
        case 4: {
          return bindingForLayouts201To250(component, view, localizedLayoutId, tag);
        }
        // Ids 251 to 300, for example (299 - 1) / 50 = 5.
        case 5: {
          return bindingForLayouts251To300(component, view, localizedLayoutId, tag);
        }
        // Ids 301 to 350, for example (325 - 1) / 50 = 6.
        case 6: {
          return bindingForLayouts301To350(component, view, localizedLayoutId, tag);
        }
        // Ids 351 to 385, the last and smaller block; (385 - 1) / 50 = 7 is the largest bucket any
        // stored value produces.
        case 7: {
          return bindingForLayouts351To385(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered ids; stored values only yield buckets 0 to 7, each of which returns
    // or throws above.
    return null;
  }

  /**
   * Overload for a group of root views that share one layout. It rejects a null or empty array,
   * looks the layout up the same way, and for a registered layout requires the first view to carry
   * a tag. No branch here constructs a binding, so a call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking both null and length 0 first keeps views[0] below in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not registered.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      // As in the single-view overload, an untagged first view for a known layout is reported with
      // a RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, for registered and unregistered layouts alike.
    return null;
  }
}
