/*
 * Connects the app's layout resources, view tags and binding variable ids to the data binding
 * classes for 41 layouts. getDataBinder turns an R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the exact string expected
 * for that layout and constructs the matching binding class. getLayoutId goes the other way, from
 * a tag string back to the R.layout id through InnerLayoutIdLookup, and convertBrIdToString turns
 * a variable id into its name through InnerBrLookup. collectDependencies names two further
 * mappers. All lookup state is static, filled in static initializers when the class loads, and
 * only read by the methods shown.
 */
package com.elsavo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.databinding.CapitalGainErrorLayoutBindingImpl;
import com.elsavo.databinding.CapitalgainWarningLayoutBindingImpl;
import com.elsavo.databinding.FiDashboardBondCardBindingImpl;
import com.elsavo.databinding.FiDashboardEquityCardBindingImpl;
import com.elsavo.databinding.FiDashboardFdCardBindingImpl;
import com.elsavo.databinding.FiDashboardGoldCardBindingImpl;
import com.elsavo.databinding.FiDashboardMutualfundCardBindingImpl;
import com.elsavo.databinding.FiNewDashboardActivityBindingImpl;
import com.elsavo.databinding.FiNewDashboardBindingImpl;
import com.elsavo.databinding.FolioItemBindingImpl;
import com.elsavo.databinding.FolioSelectionBindingImpl;
import com.elsavo.databinding.FragmentGoldBindingImpl;
import com.elsavo.databinding.FragmentNewDashboardBindingImpl;
import com.elsavo.databinding.FragmentNomineeAddressBottomSheetBindingImpl;
import com.elsavo.databinding.FragmentNomineeAddressPostLoginBottomSheetBindingImpl;
import com.elsavo.databinding.FragmentStpEditConfirmBindingImpl;
import com.elsavo.databinding.GoldDropdownBindingImpl;
import com.elsavo.databinding.GoldErrorlayoutBindingImpl;
import com.elsavo.databinding.HeaderNewDashboardBindingImpl;
import com.elsavo.databinding.HoldingProfileItemBindingImpl;
import com.elsavo.databinding.HoldingProfileSelectionBindingImpl;
import com.elsavo.databinding.IncludeCaptialGainToggleBindingImpl;
import com.elsavo.databinding.IncludeLayoutDisclaimerBindingImpl;
import com.elsavo.databinding.IncludeNomineeDeclarationBindingImpl;
import com.elsavo.databinding.ItemCapitalGainBindingImpl;
import com.elsavo.databinding.ItemCapitalGainDetailsBindingImpl;
import com.elsavo.databinding.ItemCapitalGainFooterBindingImpl;
import com.elsavo.databinding.MfCapitalGainDetailsFragmentBindingImpl;
import com.elsavo.databinding.MfCapitalGainFragmentBindingImpl;
import com.elsavo.databinding.MfCapitalGainFySelectionBottomsheetBindingImpl;
import com.elsavo.databinding.MfCapitalGainTransactionDetailsFragmentBindingImpl;
import com.elsavo.databinding.MfCapitalGainYearSelectionLayoutBindingImpl;
import com.elsavo.databinding.MfschemeInfoCapitalgainTransactiondetailsBindingImpl;
import com.elsavo.databinding.MfschemeInfoHeaderBindingImpl;
import com.elsavo.databinding.NewDashboardCardViewBindingImpl;
import com.elsavo.databinding.NomineeAddressviewBindingImpl;
import com.elsavo.databinding.NomineeDetailsPagerItemBindingImpl;
import com.elsavo.databinding.NomineeDetailsTabViewBindingImpl;
import com.elsavo.databinding.NomineeGuardianAddressviewBindingImpl;
import com.elsavo.databinding.NomineePercentageBottomsheetBindingImpl;
import com.elsavo.databinding.ViewNavStockTickerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means touching three places that must agree: INTERNAL_LAYOUT_ID_LOOKUP, a case
 * in the single-view getDataBinder, and InnerLayoutIdLookup. If a layout is in
 * INTERNAL_LAYOUT_ID_LOOKUP but has no case, getDataBinder falls out of the switch and returns
 * null. If its tag is missing from InnerLayoutIdLookup, getLayoutId returns 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 through 41 with no gaps or repeats and serve only as switch
   * labels in getDataBinder. Starting at 1 matters because SparseIntArray.get returns 0 for an
   * absent key, so 0 is left to mean that the resource id is not one of these layouts.
   */
  private static final int LAYOUT_CAPITALGAINERRORLAYOUT = 1;

  private static final int LAYOUT_CAPITALGAINWARNINGLAYOUT = 2;

  private static final int LAYOUT_FIDASHBOARDBONDCARD = 3;

  private static final int LAYOUT_FIDASHBOARDEQUITYCARD = 4;

  private static final int LAYOUT_FIDASHBOARDFDCARD = 5;

  private static final int LAYOUT_FIDASHBOARDGOLDCARD = 6;

  private static final int LAYOUT_FIDASHBOARDMUTUALFUNDCARD = 7;

  private static final int LAYOUT_FINEWDASHBOARD = 8;

  private static final int LAYOUT_FINEWDASHBOARDACTIVITY = 9;

  private static final int LAYOUT_FOLIOITEM = 10;

  private static final int LAYOUT_FOLIOSELECTION = 11;

  private static final int LAYOUT_FRAGMENTGOLD = 12;

  private static final int LAYOUT_FRAGMENTNEWDASHBOARD = 13;

  private static final int LAYOUT_FRAGMENTNOMINEEADDRESSBOTTOMSHEET = 14;

  private static final int LAYOUT_FRAGMENTNOMINEEADDRESSPOSTLOGINBOTTOMSHEET = 15;

  private static final int LAYOUT_FRAGMENTSTPEDITCONFIRM = 16;

  private static final int LAYOUT_GOLDDROPDOWN = 17;

  private static final int LAYOUT_GOLDERRORLAYOUT = 18;

  private static final int LAYOUT_HEADERNEWDASHBOARD = 19;

  private static final int LAYOUT_HOLDINGPROFILEITEM = 20;

  private static final int LAYOUT_HOLDINGPROFILESELECTION = 21;

  private static final int LAYOUT_INCLUDECAPTIALGAINTOGGLE = 22;

  private static final int LAYOUT_INCLUDELAYOUTDISCLAIMER = 23;

  private static final int LAYOUT_INCLUDENOMINEEDECLARATION = 24;

  private static final int LAYOUT_ITEMCAPITALGAIN = 25;

  private static final int LAYOUT_ITEMCAPITALGAINDETAILS = 26;

  private static final int LAYOUT_ITEMCAPITALGAINFOOTER = 27;

  private static final int LAYOUT_MFCAPITALGAINDETAILSFRAGMENT = 28;

  private static final int LAYOUT_MFCAPITALGAINFRAGMENT = 29;

  private static final int LAYOUT_MFCAPITALGAINFYSELECTIONBOTTOMSHEET = 30;

  private static final int LAYOUT_MFCAPITALGAINTRANSACTIONDETAILSFRAGMENT = 31;

  private static final int LAYOUT_MFCAPITALGAINYEARSELECTIONLAYOUT = 32;

  private static final int LAYOUT_MFSCHEMEINFOCAPITALGAINTRANSACTIONDETAILS = 33;

  private static final int LAYOUT_MFSCHEMEINFOHEADER = 34;

  private static final int LAYOUT_NEWDASHBOARDCARDVIEW = 35;

  private static final int LAYOUT_NOMINEEADDRESSVIEW = 36;

  private static final int LAYOUT_NOMINEEDETAILSPAGERITEM = 37;

  private static final int LAYOUT_NOMINEEDETAILSTABVIEW = 38;

  private static final int LAYOUT_NOMINEEGUARDIANADDRESSVIEW = 39;

  private static final int LAYOUT_NOMINEEPERCENTAGEBOTTOMSHEET = 40;

  /**
   * Highest local number; it equals the number of layouts and the initial capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWNAVSTOCKTICKERITEM = 41;

  /**
   * Translates an R.layout resource id into the local number above so getDataBinder can switch on
   * constants it owns. The initial capacity of 41 matches the entries put in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each put pairs one layout resource with one local number, and that pairing must match the
    // switch. For example, R.layout.capital_gain_error_layout maps to 1, and case 1 builds
    // CapitalGainErrorLayoutBindingImpl. If the same resource were put twice, only the last local
    // number would remain.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capital_gain_error_layout, LAYOUT_CAPITALGAINERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capitalgain_warning_layout, LAYOUT_CAPITALGAINWARNINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fi_dashboard_bond_card, LAYOUT_FIDASHBOARDBONDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fi_dashboard_equity_card, LAYOUT_FIDASHBOARDEQUITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fi_dashboard_fd_card, LAYOUT_FIDASHBOARDFDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fi_dashboard_gold_card, LAYOUT_FIDASHBOARDGOLDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fi_dashboard_mutualfund_card, LAYOUT_FIDASHBOARDMUTUALFUNDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fi_new_dashboard, LAYOUT_FINEWDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fi_new_dashboard_activity, LAYOUT_FINEWDASHBOARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folio_item, LAYOUT_FOLIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folio_selection, LAYOUT_FOLIOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gold, LAYOUT_FRAGMENTGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_dashboard, LAYOUT_FRAGMENTNEWDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nominee_address_bottom_sheet, LAYOUT_FRAGMENTNOMINEEADDRESSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nominee_address_post_login_bottom_sheet, LAYOUT_FRAGMENTNOMINEEADDRESSPOSTLOGINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stp_edit_confirm, LAYOUT_FRAGMENTSTPEDITCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gold_dropdown, LAYOUT_GOLDDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gold_errorlayout, LAYOUT_GOLDERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_new_dashboard, LAYOUT_HEADERNEWDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holding_profile_item, LAYOUT_HOLDINGPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holding_profile_selection, LAYOUT_HOLDINGPROFILESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_captial_gain_toggle, LAYOUT_INCLUDECAPTIALGAINTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_disclaimer, LAYOUT_INCLUDELAYOUTDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nominee_declaration, LAYOUT_INCLUDENOMINEEDECLARATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_capital_gain, LAYOUT_ITEMCAPITALGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_capital_gain_details, LAYOUT_ITEMCAPITALGAINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_capital_gain_footer, LAYOUT_ITEMCAPITALGAINFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mf_capital_gain_details_fragment, LAYOUT_MFCAPITALGAINDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mf_capital_gain_fragment, LAYOUT_MFCAPITALGAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mf_capital_gain_fy_selection_bottomsheet, LAYOUT_MFCAPITALGAINFYSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mf_capital_gain_transaction_details_fragment, LAYOUT_MFCAPITALGAINTRANSACTIONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mf_capital_gain_year_selection_layout, LAYOUT_MFCAPITALGAINYEARSELECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mfscheme_info_capitalgain_transactiondetails, LAYOUT_MFSCHEMEINFOCAPITALGAINTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mfscheme_info_header, LAYOUT_MFSCHEMEINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_dashboard_card_view, LAYOUT_NEWDASHBOARDCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nominee_addressview, LAYOUT_NOMINEEADDRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nominee_details_pager_item, LAYOUT_NOMINEEDETAILSPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nominee_details_tab_view, LAYOUT_NOMINEEDETAILSTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nominee_guardian_addressview, LAYOUT_NOMINEEGUARDIANADDRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nominee_percentage_bottomsheet, LAYOUT_NOMINEEPERCENTAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_nav_stock_ticker_item, LAYOUT_VIEWNAVSTOCKTICKERITEM);
  }

  /**
   * Returns the mappers this one depends on: the base-adapters mapper from the data binding
   * library and the mapper in the com.torvenor.kyc_ml package. Each call builds a new list and new
   * mapper instances. The capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvenor.kyc_ml.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when
   * layoutId is not one of the 41 layouts here. It throws RuntimeException when the layout is
   * known but the view has no tag, and IllegalArgumentException when the tag is not the exact
   * expected string. component is passed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the whole block. Example: R.layout.folio_item
    // gives 10, which is LAYOUT_FOLIOITEM.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Values in the lookup are only 1 to 41, so this test separates known layouts from the 0
    // returned for unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // never have their tag inspected by this method.
      final Object tag = view.getTag();
      // A missing tag is a hard error rather than a null return, because the layout id has already
      // matched an entry in this mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It compares the tag with one fixed string using equals,
      // constructs the matching binding on a match, and otherwise throws with the received tag in
      // the message. Continuing the example, local 10 accepts only "layout/folio_item_0" and
      // returns a new FolioItemBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_CAPITALGAINERRORLAYOUT: {
          // equals is called on the string literal, so a tag of any type can be compared without a
          // cast. A tag that is not a String fails the match and reaches the throw.
          if ("layout/capital_gain_error_layout_0".equals(tag)) {
            return new CapitalGainErrorLayoutBindingImpl(component, view);
          }
          // The throw ends each case, so no case falls through into the next.
          throw new IllegalArgumentException("The tag for capital_gain_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPITALGAINWARNINGLAYOUT: {
          if ("layout/capitalgain_warning_layout_0".equals(tag)) {
            return new CapitalgainWarningLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for capitalgain_warning_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FIDASHBOARDBONDCARD: {
          if ("layout/fi_dashboard_bond_card_0".equals(tag)) {
            return new FiDashboardBondCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fi_dashboard_bond_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FIDASHBOARDEQUITYCARD: {
          if ("layout/fi_dashboard_equity_card_0".equals(tag)) {
            return new FiDashboardEquityCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fi_dashboard_equity_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FIDASHBOARDFDCARD: {
          if ("layout/fi_dashboard_fd_card_0".equals(tag)) {
            return new FiDashboardFdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fi_dashboard_fd_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FIDASHBOARDGOLDCARD: {
          if ("layout/fi_dashboard_gold_card_0".equals(tag)) {
            return new FiDashboardGoldCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fi_dashboard_gold_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FIDASHBOARDMUTUALFUNDCARD: {
          if ("layout/fi_dashboard_mutualfund_card_0".equals(tag)) {
            return new FiDashboardMutualfundCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fi_dashboard_mutualfund_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FINEWDASHBOARD: {
          // Because the match uses exact equals, the fi_new_dashboard tag does not match the
          // longer fi_new_dashboard_activity tag, and the two cases stay separate.
          if ("layout/fi_new_dashboard_0".equals(tag)) {
            return new FiNewDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fi_new_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FINEWDASHBOARDACTIVITY: {
          if ("layout/fi_new_dashboard_activity_0".equals(tag)) {
            return new FiNewDashboardActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fi_new_dashboard_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLIOITEM: {
          if ("layout/folio_item_0".equals(tag)) {
            return new FolioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLIOSELECTION: {
          if ("layout/folio_selection_0".equals(tag)) {
            return new FolioSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folio_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOLD: {
          if ("layout/fragment_gold_0".equals(tag)) {
            return new FragmentGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWDASHBOARD: {
          if ("layout/fragment_new_dashboard_0".equals(tag)) {
            return new FragmentNewDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOMINEEADDRESSBOTTOMSHEET: {
          // The same exact matching keeps this tag apart from the longer post-login bottom sheet
          // tag handled in the next case.
          if ("layout/fragment_nominee_address_bottom_sheet_0".equals(tag)) {
            return new FragmentNomineeAddressBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nominee_address_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOMINEEADDRESSPOSTLOGINBOTTOMSHEET: {
          if ("layout/fragment_nominee_address_post_login_bottom_sheet_0".equals(tag)) {
            return new FragmentNomineeAddressPostLoginBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nominee_address_post_login_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTPEDITCONFIRM: {
          if ("layout/fragment_stp_edit_confirm_0".equals(tag)) {
            return new FragmentStpEditConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stp_edit_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_GOLDDROPDOWN: {
          if ("layout/gold_dropdown_0".equals(tag)) {
            return new GoldDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gold_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_GOLDERRORLAYOUT: {
          if ("layout/gold_errorlayout_0".equals(tag)) {
            return new GoldErrorlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gold_errorlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERNEWDASHBOARD: {
          if ("layout/header_new_dashboard_0".equals(tag)) {
            return new HeaderNewDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_new_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDINGPROFILEITEM: {
          if ("layout/holding_profile_item_0".equals(tag)) {
            return new HoldingProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holding_profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDINGPROFILESELECTION: {
          if ("layout/holding_profile_selection_0".equals(tag)) {
            return new HoldingProfileSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holding_profile_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECAPTIALGAINTOGGLE: {
          if ("layout/include_captial_gain_toggle_0".equals(tag)) {
            return new IncludeCaptialGainToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_captial_gain_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTDISCLAIMER: {
          if ("layout/include_layout_disclaimer_0".equals(tag)) {
            return new IncludeLayoutDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOMINEEDECLARATION: {
          if ("layout/include_nominee_declaration_0".equals(tag)) {
            return new IncludeNomineeDeclarationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nominee_declaration is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAPITALGAIN: {
          if ("layout/item_capital_gain_0".equals(tag)) {
            return new ItemCapitalGainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_capital_gain is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAPITALGAINDETAILS: {
          if ("layout/item_capital_gain_details_0".equals(tag)) {
            return new ItemCapitalGainDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_capital_gain_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAPITALGAINFOOTER: {
          if ("layout/item_capital_gain_footer_0".equals(tag)) {
            return new ItemCapitalGainFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_capital_gain_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MFCAPITALGAINDETAILSFRAGMENT: {
          if ("layout/mf_capital_gain_details_fragment_0".equals(tag)) {
            return new MfCapitalGainDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mf_capital_gain_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MFCAPITALGAINFRAGMENT: {
          if ("layout/mf_capital_gain_fragment_0".equals(tag)) {
            return new MfCapitalGainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mf_capital_gain_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MFCAPITALGAINFYSELECTIONBOTTOMSHEET: {
          if ("layout/mf_capital_gain_fy_selection_bottomsheet_0".equals(tag)) {
            return new MfCapitalGainFySelectionBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mf_capital_gain_fy_selection_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_MFCAPITALGAINTRANSACTIONDETAILSFRAGMENT: {
          if ("layout/mf_capital_gain_transaction_details_fragment_0".equals(tag)) {
            return new MfCapitalGainTransactionDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mf_capital_gain_transaction_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MFCAPITALGAINYEARSELECTIONLAYOUT: {
          if ("layout/mf_capital_gain_year_selection_layout_0".equals(tag)) {
            return new MfCapitalGainYearSelectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mf_capital_gain_year_selection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MFSCHEMEINFOCAPITALGAINTRANSACTIONDETAILS: {
          if ("layout/mfscheme_info_capitalgain_transactiondetails_0".equals(tag)) {
            return new MfschemeInfoCapitalgainTransactiondetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mfscheme_info_capitalgain_transactiondetails is invalid. Received: " + tag);
        }
        case  LAYOUT_MFSCHEMEINFOHEADER: {
          if ("layout/mfscheme_info_header_0".equals(tag)) {
            return new MfschemeInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mfscheme_info_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWDASHBOARDCARDVIEW: {
          if ("layout/new_dashboard_card_view_0".equals(tag)) {
            return new NewDashboardCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_dashboard_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOMINEEADDRESSVIEW: {
          if ("layout/nominee_addressview_0".equals(tag)) {
            return new NomineeAddressviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nominee_addressview is invalid. Received: " + tag);
        }
        case  LAYOUT_NOMINEEDETAILSPAGERITEM: {
          if ("layout/nominee_details_pager_item_0".equals(tag)) {
            return new NomineeDetailsPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nominee_details_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOMINEEDETAILSTABVIEW: {
          if ("layout/nominee_details_tab_view_0".equals(tag)) {
            return new NomineeDetailsTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nominee_details_tab_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOMINEEGUARDIANADDRESSVIEW: {
          if ("layout/nominee_guardian_addressview_0".equals(tag)) {
            return new NomineeGuardianAddressviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nominee_guardian_addressview is invalid. Received: " + tag);
        }
        case  LAYOUT_NOMINEEPERCENTAGEBOTTOMSHEET: {
          if ("layout/nominee_percentage_bottomsheet_0".equals(tag)) {
            return new NomineePercentageBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nominee_percentage_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVSTOCKTICKERITEM: {
          if ("layout/view_nav_stock_ticker_item_0".equals(tag)) {
            return new ViewNavStockTickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_nav_stock_ticker_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids that are absent from INTERNAL_LAYOUT_ID_LOOKUP, where
    // localizedLayoutId is 0. A null result means this mapper produced no binding.
    return null;
  }

  /**
   * Does the reverse of the tag check in getDataBinder by turning a tag string back into its
   * R.layout id. It returns 0 for a null tag or a tag not in InnerLayoutIdLookup. For example,
   * "layout/gold_dropdown_0" gives R.layout.gold_dropdown, while any string not in the table gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a tag missing from the table returns 0
    // instead of throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable id in InnerBrLookup. For example, 22 gives "nominee" and 0 gives
   * "_all". SparseArray.get returns null for an id outside 0 to 32, and that null is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Handles a binding whose root is several views. It returns null for a null or empty array. For
   * one of the layouts here, it reads the first view's tag and throws RuntimeException if that tag
   * is null. When a tag is present it still returns null, because no multi-view case is listed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first, so reading views[0] below cannot throw on an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table of binding variable names keyed by id, read by convertBrIdToString. Ids run from 0 to 32
   * with no gaps, which gives 33 entries, the same as the initial capacity. The names are in
   * character-code order, so uppercase letters sort before lowercase ones.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // "_all" takes id 0 because an underscore comes before every lowercase letter in character
      // order.
      sKeys.put(0, "_all");
      sKeys.put(1, "amcdata");
      sKeys.put(2, "bondData");
      sKeys.put(3, "buttonVisibility");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "dividerLineVisibility");
      sKeys.put(6, "eqData");
      sKeys.put(7, "fixedDepositData");
      sKeys.put(8, "folio");
      sKeys.put(9, "goldData");
      sKeys.put(10, "holdingprofile");
      sKeys.put(11, "isDropdownVisible");
      sKeys.put(12, "isFiaApp");
      sKeys.put(13, "isGuardian");
      sKeys.put(14, "isGuardianAdditionalFieldRequired");
      sKeys.put(15, "isGuardianMandatory");
      sKeys.put(16, "isMinor");
      sKeys.put(17, "mfCurrentSTPUIModel");
      // Within the "mf" names, "mfCurrentSTPUIModel", "mfFinancialYr" and "mfStpEditRequest" come
      // before "mfcapitalgain" because uppercase letters sort first.
      sKeys.put(18, "mfFinancialYr");
      sKeys.put(19, "mfStpEditRequest");
      sKeys.put(20, "mfcapitalgain");
      sKeys.put(21, "mfdata");
      sKeys.put(22, "nominee");
      sKeys.put(23, "officeAddress");
      sKeys.put(24, "position");
      sKeys.put(25, "schemedata");
      sKeys.put(26, "showArrow");
      sKeys.put(27, "stockTickerData");
      sKeys.put(28, "userEmail");
      sKeys.put(29, "userName");
      // "viewModel" and "viewmodel" are different names because case is significant, so they get
      // separate ids, 30 and 31.
      sKeys.put(30, "viewModel");
      sKeys.put(31, "viewmodel");
      sKeys.put(32, "visibility");
    }
  }

  /**
   * Maps a tag string to its R.layout id for getLayoutId. Its 41 keys are the same strings the
   * single-view getDataBinder compares against, each in the form "layout/" plus the layout name
   * plus "_0". If a tag is changed here but not in the matching case, getLayoutId and
   * getDataBinder disagree about the same view.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // This entry lets a view tagged "layout/capital_gain_error_layout_0" be traced back to
      // R.layout.capital_gain_error_layout, the resource that INTERNAL_LAYOUT_ID_LOOKUP maps to
      // local number 1.
      sKeys.put("layout/capital_gain_error_layout_0", R.layout.capital_gain_error_layout);
      sKeys.put("layout/capitalgain_warning_layout_0", R.layout.capitalgain_warning_layout);
      sKeys.put("layout/fi_dashboard_bond_card_0", R.layout.fi_dashboard_bond_card);
      sKeys.put("layout/fi_dashboard_equity_card_0", R.layout.fi_dashboard_equity_card);
      sKeys.put("layout/fi_dashboard_fd_card_0", R.layout.fi_dashboard_fd_card);
      sKeys.put("layout/fi_dashboard_gold_card_0", R.layout.fi_dashboard_gold_card);
      sKeys.put("layout/fi_dashboard_mutualfund_card_0", R.layout.fi_dashboard_mutualfund_card);
      sKeys.put("layout/fi_new_dashboard_0", R.layout.fi_new_dashboard);
      sKeys.put("layout/fi_new_dashboard_activity_0", R.layout.fi_new_dashboard_activity);
      sKeys.put("layout/folio_item_0", R.layout.folio_item);
      sKeys.put("layout/folio_selection_0", R.layout.folio_selection);
      sKeys.put("layout/fragment_gold_0", R.layout.fragment_gold);
      sKeys.put("layout/fragment_new_dashboard_0", R.layout.fragment_new_dashboard);
      sKeys.put("layout/fragment_nominee_address_bottom_sheet_0", R.layout.fragment_nominee_address_bottom_sheet);
      sKeys.put("layout/fragment_nominee_address_post_login_bottom_sheet_0", R.layout.fragment_nominee_address_post_login_bottom_sheet);
      sKeys.put("layout/fragment_stp_edit_confirm_0", R.layout.fragment_stp_edit_confirm);
      sKeys.put("layout/gold_dropdown_0", R.layout.gold_dropdown);
      sKeys.put("layout/gold_errorlayout_0", R.layout.gold_errorlayout);
      sKeys.put("layout/header_new_dashboard_0", R.layout.header_new_dashboard);
      sKeys.put("layout/holding_profile_item_0", R.layout.holding_profile_item);
      sKeys.put("layout/holding_profile_selection_0", R.layout.holding_profile_selection);
      sKeys.put("layout/include_captial_gain_toggle_0", R.layout.include_captial_gain_toggle);
      sKeys.put("layout/include_layout_disclaimer_0", R.layout.include_layout_disclaimer);
      sKeys.put("layout/include_nominee_declaration_0", R.layout.include_nominee_declaration);
      sKeys.put("layout/item_capital_gain_0", R.layout.item_capital_gain);
      sKeys.put("layout/item_capital_gain_details_0", R.layout.item_capital_gain_details);
      sKeys.put("layout/item_capital_gain_footer_0", R.layout.item_capital_gain_footer);
      sKeys.put("layout/mf_capital_gain_details_fragment_0", R.layout.mf_capital_gain_details_fragment);
      sKeys.put("layout/mf_capital_gain_fragment_0", R.layout.mf_capital_gain_fragment);
      sKeys.put("layout/mf_capital_gain_fy_selection_bottomsheet_0", R.layout.mf_capital_gain_fy_selection_bottomsheet);
      sKeys.put("layout/mf_capital_gain_transaction_details_fragment_0", R.layout.mf_capital_gain_transaction_details_fragment);
      sKeys.put("layout/mf_capital_gain_year_selection_layout_0", R.layout.mf_capital_gain_year_selection_layout);
      sKeys.put("layout/mfscheme_info_capitalgain_transactiondetails_0", R.layout.mfscheme_info_capitalgain_transactiondetails);
      sKeys.put("layout/mfscheme_info_header_0", R.layout.mfscheme_info_header);
      sKeys.put("layout/new_dashboard_card_view_0", R.layout.new_dashboard_card_view);
      sKeys.put("layout/nominee_addressview_0", R.layout.nominee_addressview);
      sKeys.put("layout/nominee_details_pager_item_0", R.layout.nominee_details_pager_item);
      sKeys.put("layout/nominee_details_tab_view_0", R.layout.nominee_details_tab_view);
      sKeys.put("layout/nominee_guardian_addressview_0", R.layout.nominee_guardian_addressview);
      sKeys.put("layout/nominee_percentage_bottomsheet_0", R.layout.nominee_percentage_bottomsheet);
      // Last of the 41 entries. It matches the final case of the switch and the final put into
      // INTERNAL_LAYOUT_ID_LOOKUP, local number 41.
      sKeys.put("layout/view_nav_stock_ticker_item_0", R.layout.view_nav_stock_ticker_item);
    }
  }
}
