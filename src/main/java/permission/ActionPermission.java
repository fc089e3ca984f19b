/*
 * Defines a fixed catalog of permission constants and static helpers that search or project that
 * catalog. Every lookup walks values() in declaration order and returns the first constant whose
 * chosen field equals the argument, or null when none does, so the order of the constants decides
 * which one wins when a field value repeats. The list builders copy one field from every constant
 * into a new ArrayList, keeping that order and any repeats, and getResources filters by module
 * string. Nothing changes after class initialization, since the five fields are final and set once
 * per constant by the constructor.
 */
package permission;

import java.util.ArrayList;
import java.util.List;

// Each permission carries its module, lookup name, display name, URL and whether it is granted by default.
public enum ActionPermission {
    /**
     * Arguments are positional in the constructor's order (module, name, label, path, flag).
     * Swapping the second and fourth strings here would change what findByName and findByUrl match
     * without any compile error, since all four are plain Strings. In this ORGANIZATION group only
     * VIEW_ORGANIZATION passes true, so it is the one entry of the group for which isDefault()
     * answers true.
     */
    CREATE_ORGANIZATION("ORGANIZATION", "CREATE_ORGANIZATION", "Create Organization", "/organization/add", false),
    EDIT_ORGANIZATION("ORGANIZATION", "EDIT_ORGANIZATION", "Edit Organization", "/organization/edit", false),
    DELETE_ORGANIZATION("ORGANIZATION", "DELETE_ORGANIZATION", "Delete Organization", "/organization/delete", false),
    /**
     * Lookups compare with String.equals, so findByUrl("/organization/view") returns this
     * constant. "/organization/view/", "/Organization/view" or the path with a query string
     * attached all return null, so a path has to be trimmed to exactly this text before it is
     * looked up.
     */
    VIEW_ORGANIZATION("ORGANIZATION", "VIEW_ORGANIZATION", "View Organization", "/organization/view", true),

    /**
     * The MARKET module spans two path prefixes, /solnoTo/ for the level entries and /market/ for
     * the market entries. getResources("MARKET") gathers by the module string, not the path, so it
     * returns these eight constants from CREATE_MARKET_LEVEL through DELETE_MARKET in the order
     * written. VIEW_MARKET_LEVEL and VIEW_MARKET are the two defaults here.
     */
    CREATE_MARKET_LEVEL("MARKET", "CREATE_MARKET_LEVEL", "Create Market Level", "/solnoTo/add", false),
    EDIT_MARKET_LEVEL("MARKET", "EDIT_MARKET_LEVEL", "Edit Market Level", "/solnoTo/edit", false),
    /**
     * Position inside a group does not affect lookups by name or path, which are distinct among
     * these eight. It does fix where each entry appears in getDisplayList, getNameList, getUrlList
     * and getResources, which all follow declaration order. Here VIEW sits before DELETE, the
     * reverse of the ORGANIZATION group above.
     */
    VIEW_MARKET_LEVEL("MARKET", "VIEW_MARKET_LEVEL", "View Market Level", "/solnoTo/view", true),
    DELETE_MARKET_LEVEL("MARKET", "DELETE_MARKET_LEVEL", "Delete Market Level", "/solnoTo/delete", false),
    CREATE_MARKET("MARKET", "CREATE_MARKET", "Create Market", "/market/add", false),
    EDIT_MARKET("MARKET", "EDIT_MARKET", "Edit Market", "/market/edit", false),
    VIEW_MARKET("MARKET", "VIEW_MARKET", "View Market", "/market/view", true),
    DELETE_MARKET("MARKET", "DELETE_MARKET", "Delete Market", "/market/delete", false),

    /**
     * USER is the module for role, account, login and attendance-location entries. Four of the
     * first ten pass true: VIEW_USER_ROLE, VIEW_USER, CAN_LOGIN_FROM_WEB and
     * CAN_LOGIN_FROM_MOBILE. getResources("USER") appends VIEW_USER_DEVICES and REMOVE_USER_DEVICE
     * after REMOVE_ATTENDANCE_LOCATION, and APP_DASHBOARD_MARKET_AND_PARTY_INFO after those,
     * following declaration order.
     */
    CREATE_USER_ROLE("USER", "CREATE_USER_ROLE", "Create User Role", "/userRole/add", false),
    EDIT_USER_ROLE("USER", "EDIT_USER_ROLE", "Edit User Role", "/userRole/edit", false),
    VIEW_USER_ROLE("USER", "VIEW_USER_ROLE", "View User Role", "/userRole/view", true),
    DELETE_USER_ROLE("USER", "DELETE_USER_ROLE", "Delete User Role", "/userRole/delete", false),
    /**
     * Role entries use the /userRole/ prefix and account entries /user/. findByUrl("/user/add")
     * therefore resolves to CREATE_USER and "/userRole/add" to CREATE_USER_ROLE. There is no
     * prefix matching, so "/user" on its own finds nothing.
     */
    CREATE_USER("USER", "CREATE_USER", "Create User", "/user/add", false),
    EDIT_USER("USER", "EDIT_USER", "Edit User", "/user/edit", false),
    VIEW_USER("USER", "VIEW_USER", "View User", "/user/view", true),
    DELETE_USER("USER", "DELETE_USER", "Delete User", "/user/delete", false),
    /**
     * findByDisplayName is case-sensitive, so only the exact label "Can Login From web" returns
     * this constant and "Can Login From Web" returns null. The mobile entry below writes "Mobile"
     * with a capital letter.
     */
    CAN_LOGIN_FROM_WEB("USER", "CAN_LOGIN_FROM_WEB", "Can Login From web", "/user/canLoginFromWeb", true),
    CAN_LOGIN_FROM_MOBILE("USER", "CAN_LOGIN_FROM_MOBILE", "Can Login From Mobile", "/user/canLoginFromMobile", true),
    /**
     * Each flag is stored per constant, and no method in this enum combines this entry with
     * CAN_LOGIN_FROM_MOBILE. That one defaults to true and this one to false, and isDefault()
     * reports each value on its own.
     */
    RESTRICT_MOBILE_FOR_LOGIN("USER", "RESTRICT_MOBILE_FOR_LOGIN", "Restrict Mobile For Login", "/user/restrictMobile", false),
    /**
     * CHANGE_SELF_PASSWORD defaults to false. isDefault() returns only the literal passed here and
     * takes no user or context into account.
     */
    CHANGE_SELF_PASSWORD("USER", "CHANGE_SELF_PASSWORD", "Change self password", "/user/changePassword", false),
    /**
     * Both attendance-location entries belong to the USER module, not USER_ATTENDANCE, so
     * getResources("USER_ATTENDANCE") leaves them out even though their names and paths mention
     * attendance. To regroup them, change the module string; moving the line does not change the
     * group.
     */
    UPDATE_ATTENDANCE_LOCATION("USER", "UPDATE_ATTENDANCE_LOCATION", "Update attendance location", "/user/updateAttendanceLocation", false),
    REMOVE_ATTENDANCE_LOCATION("USER", "REMOVE_ATTENDANCE_LOCATION", "Remove attendance location", "/user/removeAttendanceLocation", false),

    /**
     * The MODULE group labels its create entry "Add Module", so findByDisplayName("Create Module")
     * returns null while findByName("CREATE_MODULE") succeeds. Unlike VIEW_ORGANIZATION,
     * VIEW_MARKET and VIEW_USER, VIEW_MODULE passes false as its flag.
     */
    CREATE_MODULE("MODULE", "CREATE_MODULE", "Add Module", "/module/add", false),
    EDIT_MODULE("MODULE", "EDIT_MODULE", "Edit Module", "/module/edit", false),
    DELETE_MODULE("MODULE", "DELETE_MODULE", "Delete Module", "/module/delete", false),
    VIEW_MODULE("MODULE", "VIEW_MODULE", "View Module", "/module/view", false),
    /**
     * These two entries follow the MODULE entries in the source but name USER as their module.
     * getResources("MODULE") therefore returns just CREATE_MODULE, EDIT_MODULE, DELETE_MODULE and
     * VIEW_MODULE, and these two join the USER list. Their paths share /userDevice/, and the
     * removal path ends in delete rather than remove.
     */
    VIEW_USER_DEVICES("USER", "VIEW_USER_DEVICES", "View User Devices", "/userDevice/view", false),
    REMOVE_USER_DEVICE("USER", "REMOVE_USER_DEVICE", "Remove User Device", "/userDevice/delete", false),

    /**
     * The DISTRIBUTOR module covers type entries under /soltaRex/, distributor entries under
     * /distributor/ and request entries under /distributorRequest/. Only VIEW_DISTRIBUTOR_TYPE and
     * VIEW_DISTRIBUTOR default to true. UPDATE_DISTRIBUTOR_LOCATION and CHECK_DISTRIBUTOR_BALANCE,
     * written much further down, carry this module too and are appended to
     * getResources("DISTRIBUTOR") after VIEW_DISTRIBUTOR_DISTRIBUTION_POINT.
     */
    CREATE_DISTRIBUTOR_TYPE("DISTRIBUTOR", "CREATE_DISTRIBUTOR_TYPE", "Create Distributor Type", "/soltaRex/add", false),
    EDIT_DISTRIBUTOR_TYPE("DISTRIBUTOR", "EDIT_DISTRIBUTOR_TYPE", "Edit Distributor Type", "/soltaRex/edit", false),
    VIEW_DISTRIBUTOR_TYPE("DISTRIBUTOR", "VIEW_DISTRIBUTOR_TYPE", "View Distributor Type", "/soltaRex/view", true),
    DELETE_DISTRIBUTOR_TYPE("DISTRIBUTOR", "DELETE_DISTRIBUTOR_TYPE", "Delete Distributor Type", "/soltaRex/delete", false),
    CREATE_DISTRIBUTOR("DISTRIBUTOR", "CREATE_DISTRIBUTOR", "Create Distributor", "/distributor/add", false),
    EDIT_DISTRIBUTOR("DISTRIBUTOR", "EDIT_DISTRIBUTOR", "Edit Distributor", "/distributor/edit", false),
    /**
     * Market-access editing is filed under DISTRIBUTOR, not MARKET, so it appears in
     * getResources("DISTRIBUTOR") and not in getResources("MARKET"). Its path
     * /distributor/editMarket is a different whole string from /distributor/edit, so findByUrl
     * never confuses the two.
     */
    EDIT_DISTRIBUTOR_MARKET_ACCESS("DISTRIBUTOR", "EDIT_DISTRIBUTOR_MARKET_ACCESS", "Edit Distributor Market Access", "/distributor/editMarket", false),
    VIEW_DISTRIBUTOR("DISTRIBUTOR", "VIEW_DISTRIBUTOR", "View Distributor", "/distributor/view", true),
    DELETE_DISTRIBUTOR("DISTRIBUTOR", "DELETE_DISTRIBUTOR", "Delete Distributor", "/distributor/delete", false),
    /**
     * Request entries live under /distributorRequest/. VIEW_DISTRIBUTOR_REQUEST defaults to false
     * while VIEW_DISTRIBUTOR above defaults to true, so viewing distributors and viewing requests
     * are separate flags.
     */
    REQUEST_DISTRIBUTOR("DISTRIBUTOR", "REQUEST_DISTRIBUTOR", "Request Distributor", "/distributorRequest/add", false),
    EDIT_REQUESTED_DISTRIBUTOR("DISTRIBUTOR", "EDIT_REQUESTED_DISTRIBUTOR", "Edit Requested Distributor", "/distributorRequest/edit", false),
    APPROVE_DISTRIBUTOR_REQUEST("DISTRIBUTOR", "APPROVE_DISTRIBUTOR_REQUEST", "Approve Distributor Request", "/distributorRequest/approve", false),
    VIEW_DISTRIBUTOR_REQUEST("DISTRIBUTOR", "VIEW_DISTRIBUTOR_REQUEST", "View Distributor Request", "/distributorRequest/view", false),
    /**
     * The account-transactions entry reuses the /distributor/ prefix rather than having its own.
     * findByUrl("/distributor/accountTransactions") returns this constant.
     */
    VIEW_DISTRIBUTOR_ACCOUNT_TRANSACTIONS("DISTRIBUTOR", "VIEW_DISTRIBUTOR_ACCOUNT_TRANSACTIONS", "View distributor account transactions", "/distributor/accountTransactions", false),
    /**
     * Here the URL argument repeats the name string instead of giving a slash path.
     * findByUrl("VIEW_DISTRIBUTOR_DISTRIBUTION_POINT") and findByName with the same text therefore
     * both return this constant, and getUrlList contains this bare token alongside the slash
     * paths. Many later entries follow the same pattern.
     */
    VIEW_DISTRIBUTOR_DISTRIBUTION_POINT("DISTRIBUTOR", "VIEW_DISTRIBUTOR_DISTRIBUTION_POINT", "View Distributor Distribution Point", "VIEW_DISTRIBUTOR_DISTRIBUTION_POINT", false),

    /**
     * Every DEALER entry, from CREATE_DEALER_TYPE through UPDATE_DEALER_LOCATION, passes false, so
     * no dealer permission is a default. In this VIEW_DEALER_TYPE and VIEW_DEALER differ from
     * VIEW_DISTRIBUTOR_TYPE and VIEW_DISTRIBUTOR. Dealer types use /dealerType/ and dealers use
     * /dealer/.
     */
    CREATE_DEALER_TYPE("DEALER", "CREATE_DEALER_TYPE", "Create Dealer Type", "/dealerType/add", false),
    EDIT_DEALER_TYPE("DEALER", "EDIT_DEALER_TYPE", "Edit Dealer Type", "/dealerType/edit", false),
    VIEW_DEALER_TYPE("DEALER", "VIEW_DEALER_TYPE", "View Dealer Type", "/dealerType/view", false),
    /**
     * This entry is written between the dealer-type and dealer entries but still carries the
     * DEALER module. It uses /dealer/editMarket, the same shape as the distributor version.
     * getResources("DEALER") lists it fourth, right after VIEW_DEALER_TYPE.
     */
    EDIT_DEALER_MARKET_ACCESS("DEALER", "EDIT_DEALER_MARKET_ACCESS", "Edit Dealer Market Access", "/dealer/editMarket", false),

    CREATE_DEALER("DEALER", "CREATE_DEALER", "Create Dealer", "/dealer/add", false),
    EDIT_DEALER("DEALER", "EDIT_DEALER", "Edit Dealer", "/dealer/edit", false),
    VIEW_DEALER("DEALER", "VIEW_DEALER", "View Dealer", "/dealer/view", false),
    DELETE_DEALER("DEALER", "DELETE_DEALER", "Delete Dealer", "/dealer/delete", false),
    /**
     * UPDATE_DEALER_LOCATION is the last DEALER entry. The location entries for distributors,
     * customers and projects sit in their own modules and also have paths ending in
     * /updateLocation.
     */
    UPDATE_DEALER_LOCATION("DEALER", "UPDATE_DEALER_LOCATION", "Update Dealer Location", "/dealer/updateLocation", false),

    /**
     * These two payment entries are filed under PAYMENT even though they are written among the
     * dealer entries. getResources("PAYMENT") therefore starts with EDIT_DEALER_PAYMENT and
     * APPROVE_DEALER_PAYMENT, before ADD_ORGANIZATION_BANK_ACCOUNT. ADD_DEALER_PAYMENT and
     * VIEW_DEALER_PAYMENT, further down, share the /dealerPayment/ prefix.
     */
    EDIT_DEALER_PAYMENT("PAYMENT", "EDIT_DEALER_PAYMENT", "Edit Dealer Payment", "/dealerPayment/edit", false),
    APPROVE_DEALER_PAYMENT("PAYMENT", "APPROVE_DEALER_PAYMENT", "Approve Dealer Payment", "/dealerPayment/approve", false),


    /**
     * This entry is written apart from the other DISTRIBUTOR entries but lands in
     * getResources("DISTRIBUTOR") by its module string. It comes after
     * VIEW_DISTRIBUTOR_DISTRIBUTION_POINT and before CHECK_DISTRIBUTOR_BALANCE, and moving the
     * line would change only that position.
     */
    UPDATE_DISTRIBUTOR_LOCATION("DISTRIBUTOR", "UPDATE_DISTRIBUTOR_LOCATION", "Update Distributor Location", "/distributor/updateLocation", false),


    /**
     * The CUSTOMER module holds customer-type entries under /customerType/ and customer entries
     * under /customer/. VIEW_CUSTOMER_TYPE and VIEW_CUSTOMER are its only defaults.
     * VIEW_ZERO_INVOICED_RETAILER_LIST and CHECK_RETAILER_BALANCE, written later, complete
     * getResources("CUSTOMER").
     */
    CREATE_CUSTOMER_TYPE("CUSTOMER", "CREATE_CUSTOMER_TYPE", "Create Customer Type", "/customerType/add", false),
    EDIT_CUSTOMER_TYPE("CUSTOMER", "EDIT_CUSTOMER_TYPE", "Edit Customer Type", "/customerType/edit", false),
    VIEW_CUSTOMER_TYPE("CUSTOMER", "VIEW_CUSTOMER_TYPE", "View Customer Type", "/customerType/view", true),
    DELETE_CUSTOMER_TYPE("CUSTOMER", "DELETE_CUSTOMER_TYPE", "Delete Customer Type", "/customerType/delete", false),
    CREATE_CUSTOMER("CUSTOMER", "CREATE_CUSTOMER", "Create Customer", "/customer/add", false),
    /**
     * Retailer approval uses the customer path, so findByUrl("/customer/approve") returns
     * APPROVE_RETAILER. The name and label say retailer while the module and path say customer,
     * and each lookup compares only its own field.
     */
    APPROVE_RETAILER("CUSTOMER", "APPROVE_RETAILER", "Approve retailer", "/customer/approve", false),
    EDIT_CUSTOMER("CUSTOMER", "EDIT_CUSTOMER", "Edit Customer", "/customer/edit", false),
    VIEW_CUSTOMER("CUSTOMER", "VIEW_CUSTOMER", "View Customer", "/customer/view", true),
    DELETE_CUSTOMER("CUSTOMER", "DELETE_CUSTOMER", "Delete Customer", "/customer/delete", false),
    UPDATE_CUSTOMER_LOCATION("CUSTOMER", "UPDATE_CUSTOMER_LOCATION", "Update Customer Location", "/customer/updateLocation", false),
    /**
     * This label begins with "Report: " (colon and space), and findByDisplayName needs that prefix
     * verbatim, as in "Report: Retailer sales performance". The path carries no such prefix.
     */
    REPORT_RETAILER_SALES_PERFORMANCE("CUSTOMER", "REPORT_RETAILER_SALES_PERFORMANCE", "Report: Retailer sales performance", "/customer/retailerSalesPerformance", false),
    /**
     * This image entry has a slash path, /customer/updateImage. The fridge and asset image entries
     * further down use bare name tokens, so findByUrl takes a slash path for this one and the name
     * text for those.
     */
    UPDATE_CUSTOMER_IMAGE("CUSTOMER", "UPDATE_CUSTOMER_IMAGE", "Update Customer Image", "/customer/updateImage", false),

    /**
     * The argument list wraps onto a second line but is a single call. Its URL is again the name
     * token, so findByUrl and findByName accept the same string for this entry.
     */
    VIEW_ZERO_INVOICED_RETAILER_LIST("CUSTOMER", "VIEW_ZERO_INVOICED_RETAILER_LIST", "View Zero invoiced retailer list",
            "VIEW_ZERO_INVOICED_RETAILER_LIST", false),

    /**
     * The PRODUCT module covers lines, groups, types, brands, tags and products, each under its
     * own path prefix. CREATE_PRODUCT, EDIT_PRODUCT and VIEW_PRODUCT are its only true flags, so
     * VIEW_PRODUCT_LINE and VIEW_TAG start off false. The three app product-list entries near the
     * end also belong to this module.
     */
    CREATE_PRODUCT_LINE("PRODUCT", "CREATE_PRODUCT_LINE", "Create Product Line", "/productLine/add", false),
    EDIT_PRODUCT_LINE("PRODUCT", "EDIT_PRODUCT_LINE", "Edit Product Line", "/productLine/edit", false),
    VIEW_PRODUCT_LINE("PRODUCT", "VIEW_PRODUCT_LINE", "View Product Line", "/productLine/view", false),
    DELETE_PRODUCT_LINE("PRODUCT", "DELETE_PRODUCT_LINE", "Delete Product Line", "/productLine/delete", false),
    CREATE_PRODUCT_GROUP("PRODUCT", "CREATE_PRODUCT_GROUP", "Create Product Group", "/productGroup/add", false),
    EDIT_PRODUCT_GROUP("PRODUCT", "EDIT_PRODUCT_GROUP", "Edit Product Group", "/productGroup/edit", false),
    VIEW_PRODUCT_GROUP("PRODUCT", "VIEW_PRODUCT_GROUP", "View Product Group", "/productGroup/view", false),
    DELETE_PRODUCT_GROUP("PRODUCT", "DELETE_PRODUCT_GROUP", "Delete Product Group", "/productGroup/delete", false),
    CREATE_PRODUCT_TYPE("PRODUCT", "CREATE_PRODUCT_TYPE", "Create Product Type", "/productType/add", false),
    EDIT_PRODUCT_TYPE("PRODUCT", "EDIT_PRODUCT_TYPE", "Edit Product Type", "/productType/edit", false),
    VIEW_PRODUCT_TYPE("PRODUCT", "VIEW_PRODUCT_TYPE", "View Product Type", "/productType/view", false),
    DELETE_PRODUCT_TYPE("PRODUCT", "DELETE_PRODUCT_TYPE", "Delete Product Type", "/productType/delete", false),
    CREATE_PRODUCT_BRAND("PRODUCT", "CREATE_PRODUCT_BRAND", "Create Product Brand", "/productBrand/add", false),
    EDIT_PRODUCT_BRAND("PRODUCT", "EDIT_PRODUCT_BRAND", "Edit Product Brand", "/productBrand/edit", false),
    VIEW_PRODUCT_BRAND("PRODUCT", "VIEW_PRODUCT_BRAND", "View Product Brand", "/productBrand/view", false),
    DELETE_PRODUCT_BRAND("PRODUCT", "DELETE_PRODUCT_BRAND", "Delete Product Brand", "/productBrand/delete", false),
    /**
     * Tags are filed under PRODUCT despite their /tag/ prefix, so getResources("PRODUCT") includes
     * them between the brand entries and the product entries.
     */
    CREATE_TAG("PRODUCT", "CREATE_TAG", "Create Tag", "/tag/add", false),
    EDIT_TAG("PRODUCT", "EDIT_TAG", "Edit Tag", "/tag/edit", false),
    VIEW_TAG("PRODUCT", "VIEW_TAG", "View Tag", "/tag/view", false),
    DELETE_TAG("PRODUCT", "DELETE_TAG", "Delete Tag", "/tag/delete", false),
    /**
     * For products, create and edit default to true while delete stays false. isDefault() reads
     * each flag on its own, so DELETE_PRODUCT reports false whatever the other three hold.
     */
    CREATE_PRODUCT("PRODUCT", "CREATE_PRODUCT", "Create Product", "/product/add", true),
    EDIT_PRODUCT("PRODUCT", "EDIT_PRODUCT", "Edit Product", "/product/edit", true),
    VIEW_PRODUCT("PRODUCT", "VIEW_PRODUCT", "View Product", "/product/view", true),
    DELETE_PRODUCT("PRODUCT", "DELETE_PRODUCT", "Delete Product", "/product/delete", false),


    /**
     * Primary orders use /primaryOrder/. Create, edit and view default to true, forward and
     * approve do not, and VIEW_PRIMARY_ORDER_TYPE uses its name as its URL. Later CHANGE_, CLOSE_,
     * SAVE_ and TOTAL_ entries reuse the /primaryOrder/ prefix, some with a third path segment.
     */
    CREATE_PRIMARY_ORDER("ORDER", "CREATE_PRIMARY_ORDER", "Create Primary Order", "/primaryOrder/add", true),
    EDIT_PRIMARY_ORDER("ORDER", "EDIT_PRIMARY_ORDER", "Edit Primary Order", "/primaryOrder/edit", true),
    VIEW_PRIMARY_ORDER("ORDER", "VIEW_PRIMARY_ORDER", "View Primary Order", "/primaryOrder/view", true),
    FORWARD_PRIMARY_ORDER("ORDER", "FORWARD_PRIMARY_ORDER", "Forward primary order", "/primaryOrder/forward", false),
    APPROVE_PRIMARY_ORDER("ORDER", "APPROVE_PRIMARY_ORDER", "Approve Primary Order", "/primaryOrder/approve", false),
    VIEW_PRIMARY_ORDER_TYPE("ORDER", "VIEW_PRIMARY_ORDER_TYPE", "View Primary Order Type", "VIEW_PRIMARY_ORDER_TYPE", false),

    /**
     * Secondary orders are keyed under /fenroBex/. CREATE, EDIT, VIEW and DELETE default to true
     * and APPROVE to false. For example, findByUrl("/fenroBex/delete") returns
     * DELETE_SECONDARY_ORDER, whose isDefault() is true, while findByUrl("/fenroBex/approve")
     * returns APPROVE_SECONDARY_ORDER, whose isDefault() is false.
     */
    CREATE_SECONDARY_ORDER("ORDER", "CREATE_SECONDARY_ORDER", "Create Secondary Order", "/fenroBex/add", true),
    EDIT_SECONDARY_ORDER("ORDER", "EDIT_SECONDARY_ORDER", "Edit Secondary Order", "/fenroBex/edit", true),
    VIEW_SECONDARY_ORDER("ORDER", "VIEW_SECONDARY_ORDER", "View Secondary Order", "/fenroBex/view", true),
    DELETE_SECONDARY_ORDER("ORDER", "DELETE_SECONDARY_ORDER", "Delete Secondary Order", "/fenroBex/delete", true),
    APPROVE_SECONDARY_ORDER("ORDER", "APPROVE_SECONDARY_ORDER", "Approve Secondary Order", "/fenroBex/approve", false),

    /**
     * Dealer orders under /dealerOrder/ all default to false, unlike the primary and secondary
     * groups above. The close, summary and save entries further down extend the same prefix.
     */
    CREATE_DEALER_ORDER("ORDER", "CREATE_DEALER_ORDER", "Create Dealer Order", "/dealerOrder/add", false),
    EDIT_DEALER_ORDER("ORDER", "EDIT_DEALER_ORDER", "Edit Dealer Order", "/dealerOrder/edit", false),
    VIEW_DEALER_ORDER("ORDER", "VIEW_DEALER_ORDER", "View Dealer Order", "/dealerOrder/view", false),
    APPROVE_DEALER_ORDER("ORDER", "APPROVE_DEALER_ORDER", "Approve Dealer Order", "/dealerOrder/approve", false),


    /**
     * Retailer-to-dealer entries mix modules: the order entries carry ORDER, while the cancel and
     * receive delivery entries written between them carry DELIVERY. As a result
     * getResources("DELIVERY") begins with CANCEL_RETAILER_TO_DEALER_DELIVERY and
     * RECEIVE_RETAILER_TO_DEALER_DELIVERY, ahead of CREATE_DISTRIBUTOR_DELIVERY.
     */
    CREATE_RETAILER_TO_DEALER_ORDER("ORDER", "CREATE_RETAILER_TO_DEALER_ORDER", "Create Retailer to Dealer Order", "/retailerToDealerOrder/add", false),
    /**
     * These two paths use /retailerToDealerDelivery/, while the neighbouring order entries use
     * /retailerToDealerOrder/. CREATE_RETAILER_TO_DEALER_DELIVERY and
     * VIEW_RETAILER_TO_DEALER_DELIVERY, much lower down, use the same delivery prefix.
     */
    CANCEL_RETAILER_TO_DEALER_DELIVERY("DELIVERY", "CANCEL_RETAILER_TO_DEALER_DELIVERY", "Cancel Retailer to Dealer Delivery", "/retailerToDealerDelivery/cancel", false),
    RECEIVE_RETAILER_TO_DEALER_DELIVERY("DELIVERY", "RECEIVE_RETAILER_TO_DEALER_DELIVERY", "Receive Retailer to Dealer Delivery", "/retailerToDealerDelivery/receive", false),
    EDIT_RETAILER_TO_DEALER_ORDER("ORDER", "EDIT_RETAILER_TO_DEALER_ORDER", "Edit Retailer to Dealer Order", "/retailerToDealerOrder/edit", false),
    VIEW_RETAILER_TO_DEALER_ORDER("ORDER", "VIEW_RETAILER_TO_DEALER_ORDER", "View Retailer to Dealer Order", "/retailerToDealerOrder/view", false),
    APPROVE_RETAILER_TO_DEALER_ORDER("ORDER", "APPROVE_RETAILER_TO_DEALER_ORDER", "Approve Retailer to Dealer Order", "/retailerToDealerOrder/approve", false),

    /**
     * Status changes for three order kinds share the changeStatus suffix but differ in prefix.
     * findByUrl("/fenroBex/changeStatus") returns CHANGE_SECONDARY_ORDER_STATUS, and
     * "/primaryOrder/changeStatus" returns CHANGE_PRIMARY_ORDER_STATUS.
     */
    CHANGE_PRIMARY_ORDER_STATUS("ORDER", "CHANGE_PRIMARY_ORDER_STATUS", "Change Primary Order Status", "/primaryOrder/changeStatus", false),
    CHANGE_SECONDARY_ORDER_STATUS("ORDER", "CHANGE_SECONDARY_ORDER_STATUS", "Change Secondary Order Status", "/fenroBex/changeStatus", false),
    CHANGE_RETAILER_TO_DEALER_ORDER_STATUS("ORDER", "CHANGE_RETAILER_TO_DEALER_ORDER_STATUS", "Change Retailer to Dealer Order Status", "/retailerToDealerOrder/changeStatus", false),
    /**
     * Unlike the summaries below it, this label has no "Report: " prefix, so findByDisplayName
     * needs "Order Count And Amount By User". The report paths in this run all start with
     * /orderReport/.
     */
    REPORT_ORDER_COUNT_AND_AMOUNT_BY_USER("ORDER", "REPORT_ORDER_COUNT_AND_AMOUNT_BY_USER", "Order Count And Amount By User",
            "/orderReport/orderCountAndAmountByUser", false),
    REPORT_TRACK_ORDER_AND_INVOICE("ORDER", "REPORT_TRACK_ORDER_AND_INVOICE", "Track Order And Invoice", "/orderReport/trackOrderAndInvoice", false),
    /**
     * Each of these summary labels starts with "Report: ". getDisplayList returns them with that
     * prefix intact and in the order written, so any list built from it keeps this sequence.
     */
    REPORT_PRODUCT_MARKET_DAILY_SALES_SUMMARY("ORDER", "REPORT_PRODUCT_MARKET_DAILY_SALES_SUMMARY", "Report: Product Market Daily Sales Summary", "/orderReport/productMarketDailySalesSummary", false),
    REPORT_MARKET_DAILY_SALES_SUMMARY("ORDER", "REPORT_MARKET_DAILY_SALES_SUMMARY", "Report: Market Daily Sales Summary", "/orderReport/marketDailySalesSummary", false),
    REPORT_PERSON_DAILY_SALES_SUMMARY("ORDER", "REPORT_PERSON_DAILY_SALES_SUMMARY", "Report: Person Daily Sales Summary", "/orderReport/personDailySalesSummary", false),
    REPORT_MARKET_SALES_SUMMARY("ORDER", "REPORT_MARKET_SALES_SUMMARY", "Report: Market Sales Summary", "/orderReport/marketSalesSummary", false),
    REPORT_PRODUCT_MARKET_SALES_SUMMARY("ORDER", "REPORT_PRODUCT_MARKET_SALES_SUMMARY", "Report: Product Market Sales Summary", "/orderReport/productMarketSalesSummary", false),
    REPORT_PERSON_SALES_SUMMARY("ORDER", "REPORT_PERSON_SALES_SUMMARY", "Report: Person Sales Summary", "/orderReport/personSalesSummary", false),
    REPORT_CUSTOMER_ORDERED_PRODUCT_QUANTITY_AND_AMOUNT("ORDER", "REPORT_CUSTOMER_ORDERED_PRODUCT_QUANTITY_AND_AMOUNT", "Report: Customer Ordered Product Quantity And Amount", "/orderReport/customerOrderedProductQuantityAndAmount", false),
    REPORT_PRIMARY_ORDER_TRACKING("ORDER", "REPORT_PRIMARY_ORDER_TRACKING", "Report: Primary Order Tracking", "/orderReport/primaryOrderTracking", false),
    /**
     * The secondary tracking report uses /orderReport/fenroBexTracking and the primary one uses
     * /orderReport/primaryOrderTracking. findByUrl tells them apart only by the exact string.
     */
    REPORT_SECONDARY_ORDER_TRACKING("ORDER", "REPORT_SECONDARY_ORDER_TRACKING", "Report: Secondary Order Tracking", "/orderReport/fenroBexTracking", false),

    /**
     * Close entries cover four order kinds, each on its own prefix ending in /close, and all
     * default to false.
     */
    CLOSE_PRIMARY_ORDER("ORDER", "CLOSE_PRIMARY_ORDER", "Close primary order", "/primaryOrder/close", false),
    CLOSE_DEALER_ORDER("ORDER", "CLOSE_DEALER_ORDER", "Close Dealer order", "/dealerOrder/close", false),
    CLOSE_RETAILER_TO_DEALER_ORDER("ORDER", "CLOSE_RETAILER_TO_DEALER_ORDER", "Close Retailer to Dealer order", "/retailerToDealerOrder/close", false),
    CLOSE_SECONDARY_ORDER("ORDER", "CLOSE_SECONDARY_ORDER", "Close secondary order", "/fenroBex/close", false),

    /**
     * Product summaries add /productSummary to each order prefix. The combined retailer summary
     * further down uses /retailerOrder/productSummary, and no other entry uses the /retailerOrder/
     * prefix.
     */
    PRIMARY_ORDER_ORDERED_PRODUCT_SUMMARY("ORDER", "PRIMARY_ORDER_ORDERED_PRODUCT_SUMMARY", "Primary Order: ordered product summary", "/primaryOrder/productSummary", false),
    DEALER_ORDER_ORDERED_PRODUCT_SUMMARY("ORDER", "DEALER_ORDER_ORDERED_PRODUCT_SUMMARY", "Dealer Order: ordered Product summary", "/dealerOrder/productSummary", false),
    RETAILER_TO_DEALER_ORDER_ORDERED_PRODUCT_SUMMARY("ORDER", "RETAILER_TO_DEALER_ORDER_ORDERED_PRODUCT_SUMMARY", "Retailer To Dealer Order: ordered Product summary", "/retailerToDealerOrder/productSummary", false),
    SECONDARY_ORDER_ORDERED_PRODUCT_SUMMARY("ORDER", "SECONDARY_ORDER_ORDERED_PRODUCT_SUMMARY", "Secondary Order: ordered Product summary", "/fenroBex/productSummary", false),


    /**
     * Transport modes and credit options are filed under ORDER. getResources("ORDER") therefore
     * includes their create, edit, view and delete entries, interleaved with the order entries in
     * declaration order.
     */
    CREATE_TRANSPORT_MODE("ORDER", "CREATE_TRANSPORT_MODE", "Create transport mode", "/transportMode/add", false),
    EDIT_TRANSPORT_MODE("ORDER", "EDIT_TRANSPORT_MODE", "Edit transport mode", "/transportMode/edit", false),
    VIEW_TRANSPORT_MODE("ORDER", "VIEW_TRANSPORT_MODE", "View transport mode", "/transportMode/view", false),
    DELETE_TRANSPORT_MODE("ORDER", "DELETE_TRANSPORT_MODE", "Delete transport mode", "/transportMode/delete", false),


    /**
     * Credit options use /creditOption/ and, like transport modes, default to false for all four
     * actions.
     */
    CREATE_CREDIT_OPTION("ORDER", "CREATE_CREDIT_OPTION", "Create Credit Option", "/creditOption/add", false),
    EDIT_CREDIT_OPTION("ORDER", "EDIT_CREDIT_OPTION", "Edit Credit Option", "/creditOption/edit", false),
    VIEW_CREDIT_OPTION("ORDER", "VIEW_CREDIT_OPTION", "View Credit Option", "/creditOption/view", false),
    DELETE_CREDIT_OPTION("ORDER", "DELETE_CREDIT_OPTION", "Delete Credit Option", "/creditOption/delete", false),

    /**
     * Tracking a secondary order uses /fenroBex/track, a different string from the
     * /orderReport/fenroBexTracking report path above.
     */
    TRACK_SECONDARY_ORDER("ORDER", "TRACK_SECONDARY_ORDER", "Track Secondary Order", "/fenroBex/track", false),

    /**
     * Each order kind has a save entry ending in /save, and all default to false. The create
     * entries above for primary and secondary orders default to true, so create and save are
     * flagged independently.
     */
    SAVE_PRIMARY_ORDER("ORDER", "SAVE_PRIMARY_ORDER", "Save primary order", "/primaryOrder/save", false),
    SAVE_SECONDARY_ORDER("ORDER", "SAVE_SECONDARY_ORDER", "Save secondary order", "/fenroBex/save", false),
    SAVE_DEALER_ORDER("ORDER", "SAVE_DEALER_ORDER", "Save Dealer order", "/dealerOrder/save", false),
    SAVE_RETAILER_TO_DEALER_ORDER("ORDER", "SAVE_RETAILER_TO_DEALER_ORDER", "Save Retailer to Dealer order", "/retailerToDealerOrder/save", false),

    /**
     * Although DELIVERY appears in its name, this entry is filed under ORDER and uses /fenroBex/
     * paths. getResources("DELIVERY") leaves it and its cancel counterpart out.
     */
    CREATE_CUSTOMER_PRODUCT_DELIVERY_BY_ORDER("ORDER", "CREATE_CUSTOMER_PRODUCT_DELIVERY_BY_ORDER", "Create customer product delivery by order", "/fenroBex/orderAndDeliveryBySerial", false),
    CANCEL_CUSTOMER_PRODUCT_DELIVERY_BY_ORDER("ORDER", "CANCEL_CUSTOMER_PRODUCT_DELIVERY_BY_ORDER", "Cancel customer product delivery by order", "/fenroBex/cancelOrderAndDeliveryBySerial", false),
    /**
     * These three paths add a third segment under /primaryOrder/list/. With exact matching,
     * "/primaryOrder/list" on its own resolves to no constant.
     */
    TOTAL_UNIT_OF_PRIMARY_ORDER_LIST("ORDER", "TOTAL_UNIT_OF_PRIMARY_ORDER_LIST", "Total unit of primary order list", "/primaryOrder/list/unit", false),
    TOTAL_PACK_OF_PRIMARY_ORDER_LIST("ORDER", "TOTAL_PACK_OF_PRIMARY_ORDER_LIST", "Total pack of primary order list", "/primaryOrder/list/pack", false),
    TOTAL_VOLUME_OF_PRIMARY_ORDER_LIST("ORDER", "TOTAL_VOLUME_OF_PRIMARY_ORDER_LIST", "Total volume of primary order list", "/primaryOrder/list/volume", false),

    /**
     * The combined product summary has its own /retailerOrder/ prefix and the label "Product
     * summary of retailer order(combined)". findByDisplayName must receive that label exactly,
     * with no space before the bracket.
     */
    PRODUCT_SUMMARY_OF_RETAILER_ORDER_COMBINED("ORDER", "PRODUCT_SUMMARY_OF_RETAILER_ORDER_COMBINED", "Product summary of retailer order(combined)", "/retailerOrder/productSummary", false),

    /**
     * The INVOICE module pairs a create and a view entry that default to true with a cancel entry
     * that defaults to false, for customer/retailer, dealer and distributor invoices. The slash in
     * "Create Customer/Retailer Invoice" is part of the label, not a path.
     */
    CREATE_CUSTOMER_RETAILER_INVOICE("INVOICE", "CREATE_CUSTOMER_RETAILER_INVOICE", "Create Customer/Retailer Invoice", "/customerInvoice/add", true),
    VIEW_CUSTOMER_RETAILER_INVOICE("INVOICE", "VIEW_CUSTOMER_RETAILER_INVOICE", "View Customer/Retailer Invoice", "/customerInvoice/view", true),
    CANCEL_CUSTOMER_RETAILER_INVOICE("INVOICE", "CANCEL_CUSTOMER_RETAILER_INVOICE", "Cancel Customer/Retailer Invoice", "/customerInvoice/cancel", false),

    CREATE_DEALER_INVOICE("INVOICE", "CREATE_DEALER_INVOICE", "Create Dealer Invoice", "/dealerInvoice/add", true),
    VIEW_DEALER_INVOICE("INVOICE", "VIEW_DEALER_INVOICE", "View Dealer Invoice", "/dealerInvoice/view", true),
    CANCEL_DEALER_INVOICE("INVOICE", "CANCEL_DEALER_INVOICE", "Cancel Dealer Invoice", "/dealerInvoice/cancel", false),

    /**
     * Distributor invoices are keyed under /garvoTec/, and DISTRIBUTOR_INVOICED_PRODUCT_SUMMARY
     * reuses that prefix with /productSummary.
     */
    CREATE_DISTRIBUTOR_INVOICE("INVOICE", "CREATE_DISTRIBUTOR_INVOICE", "Create Distributor Invoice", "/garvoTec/add", true),
    VIEW_DISTRIBUTOR_INVOICE("INVOICE", "VIEW_DISTRIBUTOR_INVOICE", "View Distributor Invoice", "/garvoTec/view", true),
    CANCEL_DISTRIBUTOR_INVOICE("INVOICE", "CANCEL_DISTRIBUTOR_INVOICE", "Cancel Distributor Invoice", "/garvoTec/cancel", false),

    /**
     * Unlike the three invoice kinds above, retailer-to-dealer invoices default to false for
     * create and view as well as cancel.
     */
    CREATE_RETAILER_TO_DEALER_INVOICE("INVOICE", "CREATE_RETAILER_TO_DEALER_INVOICE", "Create Retailer to Dealer Invoice", "/retailerToDealerInvoice/add", false),
    VIEW_RETAILER_TO_DEALER_INVOICE("INVOICE", "VIEW_RETAILER_TO_DEALER_INVOICE", "View Retailer to Dealer Invoice", "/retailerToDealerInvoice/view", false),
    CANCEL_RETAILER_TO_DEALER_INVOICE("INVOICE", "CANCEL_RETAILER_TO_DEALER_INVOICE", "Cancel Retailer to Dealer Invoice", "/retailerToDealerInvoice/cancel", false),

    /**
     * The four invoiced-summary entries reuse each invoice prefix plus /productSummary. They are
     * INVOICE entries, so getResources("INVOICE") returns them after the retailer-to-dealer
     * invoice entries.
     */
    CUSTOMER_INVOICED_PRODUCT_SUMMARY("INVOICE", "CUSTOMER_INVOICED_PRODUCT_SUMMARY", "Customer Invoiced Product Summary", "/customerInvoice/productSummary", false),
    DISTRIBUTOR_INVOICED_PRODUCT_SUMMARY("INVOICE", "DISTRIBUTOR_INVOICED_PRODUCT_SUMMARY", "Distributor Invoiced Product Summary", "/garvoTec/productSummary", false),
    DEALER_INVOICED_PRODUCT_SUMMARY("INVOICE", "DEALER_INVOICED_PRODUCT_SUMMARY", "Dealer Invoiced Product Summary", "/dealerInvoice/productSummary", false),
    RETAILER_TO_DEALER_INVOICED_PRODUCT_SUMMARY("INVOICE", "RETAILER_TO_DEALER_INVOICED_PRODUCT_SUMMARY", "Retailer To Dealer Invoiced Product Summary", "/retailerToDealerInvoice/productSummary", false),

    /**
     * USER_ATTENDANCE opens with two submit entries, from a planned route and from a planned tour,
     * whose URLs are their names. SUBMIT_ATTENDANCE and VIEW_ATTENDANCE, on /attendance/, are the
     * module's only defaults. APP_DASHBOARD_TEAM_PRESENCE near the end also belongs to this
     * module.
     */
    SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE("USER_ATTENDANCE", "SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE", "Submit attendance from planned route", "SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE", false),
    SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR("USER_ATTENDANCE", "SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR", "Submit attendance from planned tour", "SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR", false),
    SUBMIT_ATTENDANCE("USER_ATTENDANCE", "SUBMIT_ATTENDANCE", "Submit Attendance", "/attendance/submit", true),
    APPROVE_ATTENDANCE("USER_ATTENDANCE", "APPROVE_ATTENDANCE", "Approve Attendance", "/attendance/approve", false),
    SYNC_ATTENDANCE("USER_ATTENDANCE", "SYNC_ATTENDANCE", "Sync Attendance", "/attendance/sync", false),
    VIEW_ATTENDANCE("USER_ATTENDANCE", "VIEW_ATTENDANCE", "View Attendance", "/attendance/view", true),
    /**
     * These attendance report labels start with "View" rather than "Report: ", although their
     * names begin with REPORT_. findByName and findByDisplayName therefore take quite different
     * strings for the same constant.
     */
    REPORT_VIEW_ATTENDED_USER_WITH_SHIFT("USER_ATTENDANCE", "REPORT_VIEW_ATTENDED_USER_WITH_SHIFT", "View attended user with shift", "/attendance/userListWithShift", false),
    FORWARD_USER_ATTENDANCE("USER_ATTENDANCE", "FORWARD_USER_ATTENDANCE", "Forward user attendance", "/attendance/forward", false),
    REPORT_VIEW_ATTENDED_USERS("USER_ATTENDANCE", "REPORT_VIEW_ATTENDED_USERS", "View Attended Users", "/attendance/viewAttendedUsers", false),
    /**
     * RESET_STATUS is a USER_ATTENDANCE entry on /attendance/resetStatus. RESET_LEAVE_STATUS in
     * LEAVE uses /userLeave/resetStatus, so findByName("RESET_STATUS") returns only this constant.
     */
    RESET_STATUS("USER_ATTENDANCE", "RESET_STATUS", "Reset Status", "/attendance/resetStatus", false),
    /**
     * Daily shifts belong to USER_ATTENDANCE and use /dailyShift/ with the usual four actions, all
     * false.
     */
    CREATE_DAILY_SHIFT("USER_ATTENDANCE", "CREATE_DAILY_SHIFT", "Create Daily Shift", "/dailyShift/add", false),
    EDIT_DAILY_SHIFT("USER_ATTENDANCE", "EDIT_DAILY_SHIFT", "Edit Daily Shift", "/dailyShift/edit", false),
    VIEW_DAILY_SHIFT("USER_ATTENDANCE", "VIEW_DAILY_SHIFT", "View Daily Shift", "/dailyShift/view", false),
    DELETE_DAILY_SHIFT("USER_ATTENDANCE", "DELETE_DAILY_SHIFT", "Delete Daily Shift", "/dailyShift/delete", false),


    /**
     * The LOCATION module mixes two /trackingLocation/ paths with two bare-token entries,
     * ENABLE_LOCATION_TRACKING and MONITOR_TEAM_TRACKING. None of the four defaults to true, and
     * the add entry is labelled "Add Location".
     */
    ADD_LOCATION("LOCATION", "ADD_LOCATION", "Add Location", "/trackingLocation/add", false),
    ENABLE_LOCATION_TRACKING("LOCATION", "ENABLE_LOCATION_TRACKING", "Enable location tracking", "ENABLE_LOCATION_TRACKING", false),
    VIEW_LOCATION("LOCATION", "VIEW_LOCATION", "View Location", "/trackingLocation/view", false),
    MONITOR_TEAM_TRACKING("LOCATION", "MONITOR_TEAM_TRACKING", "Monitor team tracking", "MONITOR_TEAM_TRACKING", false),

    /**
     * Organization bank accounts begin the main PAYMENT run, each with add, edit, delete, view and
     * approve. The verb here is ADD_, so findByName("CREATE_ORGANIZATION_BANK_ACCOUNT") returns
     * null.
     */
    ADD_ORGANIZATION_BANK_ACCOUNT("PAYMENT", "ADD_ORGANIZATION_BANK_ACCOUNT", "Add Organization Bank Account", "/organizationBankAccount/add", false),
    EDIT_ORGANIZATION_BANK_ACCOUNT("PAYMENT", "EDIT_ORGANIZATION_BANK_ACCOUNT", "Edit Organization Bank Account", "/organizationBankAccount/edit", false),
    DELETE_ORGANIZATION_BANK_ACCOUNT("PAYMENT", "DELETE_ORGANIZATION_BANK_ACCOUNT", "Delete Organization Bank Account", "/organizationBankAccount/delete", false),
    VIEW_ORGANIZATION_BANK_ACCOUNT("PAYMENT", "VIEW_ORGANIZATION_BANK_ACCOUNT", "View Organization Bank Account", "/organizationBankAccount/view", false),
    APPROVE_ORGANIZATION_BANK_ACCOUNT("PAYMENT", "APPROVE_ORGANIZATION_BANK_ACCOUNT", "Approve Organization Bank Account", "/organizationBankAccount/approve", false),

    /**
     * Distributor payments follow the same five-action pattern under /distributorPayment/. The
     * forward and deposit-account approve entries further down extend the same prefix.
     */
    ADD_DISTRIBUTOR_PAYMENT("PAYMENT", "ADD_DISTRIBUTOR_PAYMENT", "Add Distributor Payment", "/distributorPayment/add", false),
    EDIT_DISTRIBUTOR_PAYMENT("PAYMENT", "EDIT_DISTRIBUTOR_PAYMENT", "Edit Distributor Payment", "/distributorPayment/edit", false),
    DELETE_DISTRIBUTOR_PAYMENT("PAYMENT", "DELETE_DISTRIBUTOR_PAYMENT", "Delete Distributor payment", "/distributorPayment/delete", false),
    VIEW_DISTRIBUTOR_PAYMENT("PAYMENT", "VIEW_DISTRIBUTOR_PAYMENT", "View Distributor Payment", "/distributorPayment/view", false),
    APPROVE_DISTRIBUTOR_PAYMENT("PAYMENT", "APPROVE_DISTRIBUTOR_PAYMENT", "Approve Distributor Payment", "/distributorPayment/approve", false),

    /**
     * Distributor bank accounts use /distributorBankAccount/ with view listed before delete. That
     * order affects only the list methods, not the lookups.
     */
    ADD_DISTRIBUTOR_BANK_ACCOUNT("PAYMENT", "ADD_DISTRIBUTOR_BANK_ACCOUNT", "Add Distributor Bank Account", "/distributorBankAccount/add", false),
    EDIT_DISTRIBUTOR_BANK_ACCOUNT("PAYMENT", "EDIT_DISTRIBUTOR_BANK_ACCOUNT", "Edit Distributor Bank Account", "/distributorBankAccount/edit", false),
    VIEW_DISTRIBUTOR_BANK_ACCOUNT("PAYMENT", "VIEW_DISTRIBUTOR_BANK_ACCOUNT", "View Distributor Bank Account", "/distributorBankAccount/view", false),
    DELETE_DISTRIBUTOR_BANK_ACCOUNT("PAYMENT", "DELETE_DISTRIBUTOR_BANK_ACCOUNT", "Delete Distributor Bank Account", "/distributorBankAccount/delete", false),
    APPROVE_DISTRIBUTOR_BANK_ACCOUNT("PAYMENT", "APPROVE_DISTRIBUTOR_BANK_ACCOUNT", "Approve Distributor Bank Account", "/distributorBankAccount/approve", false),

    /**
     * Customer payments mirror the distributor group under /customerPayment/, and
     * FORWARD_CUSTOMER_PAYMENT is added further down.
     */
    ADD_CUSTOMER_PAYMENT("PAYMENT", "ADD_CUSTOMER_PAYMENT", "Add Customer Payment", "/customerPayment/add", false),
    EDIT_CUSTOMER_PAYMENT("PAYMENT", "EDIT_CUSTOMER_PAYMENT", "Edit Customer Payment", "/customerPayment/edit", false),
    VIEW_CUSTOMER_PAYMENT("PAYMENT", "VIEW_CUSTOMER_PAYMENT", "View Customer Payment", "/customerPayment/view", false),
    DELETE_CUSTOMER_PAYMENT("PAYMENT", "DELETE_CUSTOMER_PAYMENT", "Delete Customer Payment", "/customerPayment/delete", false),
    APPROVE_CUSTOMER_PAYMENT("PAYMENT", "APPROVE_CUSTOMER_PAYMENT", "Approve Customer Payment", "/customerPayment/approve", false),

    /**
     * ADD_DEALER_PAYMENT joins EDIT_DEALER_PAYMENT and APPROVE_DEALER_PAYMENT under
     * /dealerPayment/, and VIEW_DEALER_PAYMENT comes further down. All four are PAYMENT entries
     * with false flags, spread across the declaration order.
     */
    ADD_DEALER_PAYMENT("PAYMENT", "ADD_DEALER_PAYMENT", "Add Dealer Payment", "/dealerPayment/add", false),

    /**
     * Payment purposes have add, edit, delete and view entries under /paymentPurpose/.
     */
    ADD_PAYMENT_PURPOSE("PAYMENT", "ADD_PAYMENT_PURPOSE", "Add Payment Purpose", "/paymentPurpose/add", false),
    EDIT_PAYMENT_PURPOSE("PAYMENT", "EDIT_PAYMENT_PURPOSE", "Edit Payment Purpose", "/paymentPurpose/edit", false),
    DELETE_PAYMENT_PURPOSE("PAYMENT", "DELETE_PAYMENT_PURPOSE", "Delete Payment Purpose", "/paymentPurpose/delete", false),
    VIEW_PAYMENT_PURPOSE("PAYMENT", "VIEW_PAYMENT_PURPOSE", "View Payment Purpose", "/paymentPurpose/view", false),
    /**
     * Payment categories have a single view entry, on /paymentCategory/view.
     */
    VIEW_PAYMENT_CATEGORY("PAYMENT", "VIEW_PAYMENT_CATEGORY", "View Payment Category", "/paymentCategory/view", false),
    /**
     * The forward entries add a /forward suffix to the distributor and customer payment prefixes.
     */
    FORWARD_DISTRIBUTOR_PAYMENT("PAYMENT", "FORWARD_DISTRIBUTOR_PAYMENT", "Forward Distributor Payment", "/distributorPayment/forward", false),
    FORWARD_CUSTOMER_PAYMENT("PAYMENT", "FORWARD_CUSTOMER_PAYMENT", "Forward Customer Payment", "/customerPayment/forward", false),
    /**
     * Payment methods have add, edit and view entries on /paymentMethod/.
     */
    ADD_PAYMENT_METHOD("PAYMENT", "ADD_PAYMENT_METHOD", "Add Payment Method", "/paymentMethod/add", false),
    EDIT_PAYMENT_METHOD("PAYMENT", "EDIT_PAYMENT_METHOD", "Edit Payment Method", "/paymentMethod/edit", false),
    VIEW_PAYMENT_METHOD("PAYMENT", "VIEW_PAYMENT_METHOD", "View Payment Method", "/paymentMethod/view", false),

    VIEW_DEALER_PAYMENT("PAYMENT", "VIEW_DEALER_PAYMENT", "View Dealer Payment", "/dealerPayment/view", false),

    /**
     * Approving with a deposit account has its own path,
     * /distributorPayment/approveWithDepositAccount. Because matching is whole-string,
     * findByUrl("/distributorPayment/approve") returns APPROVE_DISTRIBUTOR_PAYMENT and never this
     * constant.
     */
    APPROVE_DISTRIBUTOR_PAYMENT_WITH_DEPOSIT_ACCOUNT("PAYMENT", "APPROVE_DISTRIBUTOR_PAYMENT_WITH_DEPOSIT_ACCOUNT", "Approve Distributor Payment with Deposit Account", "/distributorPayment/approveWithDepositAccount", false),


    /**
     * The DELIVERY module covers distributor, customer, dealer and retailer-to-dealer deliveries,
     * each on its own prefix, followed by the by-serial variants. None of its entries defaults to
     * true.
     */
    CREATE_DISTRIBUTOR_DELIVERY("DELIVERY", "CREATE_DISTRIBUTOR_DELIVERY", "Create Distributor Delivery", "/distributorDelivery/add", false),
    EDIT_DISTRIBUTOR_DELIVERY("DELIVERY", "EDIT_DISTRIBUTOR_DELIVERY", "Edit Distributor Delivery", "/distributorDelivery/edit", false),
    VIEW_DISTRIBUTOR_DELIVERY("DELIVERY", "VIEW_DISTRIBUTOR_DELIVERY", "View Distributor Delivery", "/distributorDelivery/view", false),
    RECEIVE_DISTRIBUTOR_DELIVERY("DELIVERY", "RECEIVE_DISTRIBUTOR_DELIVERY", "Receive Distributor Delivery", "/distributorDelivery/receive", false),
    CANCEL_DISTRIBUTOR_DELIVERY("DELIVERY", "CANCEL_DISTRIBUTOR_DELIVERY", "Cancel Distributor Delivery", "/distributorDelivery/cancel", false),

    /**
     * Customer deliveries list cancel before receive, the reverse of the distributor group; only
     * the list methods see that order.
     */
    CREATE_CUSTOMER_DELIVERY("DELIVERY", "CREATE_CUSTOMER_DELIVERY", "Create Customer Delivery", "/customerDelivery/add", false),
    EDIT_CUSTOMER_DELIVERY("DELIVERY", "EDIT_CUSTOMER_DELIVERY", "Edit Customer Delivery", "/customerDelivery/edit", false),
    VIEW_CUSTOMER_DELIVERY("DELIVERY", "VIEW_CUSTOMER_DELIVERY", "View Customer Delivery", "/customerDelivery/view", false),
    CANCEL_CUSTOMER_DELIVERY("DELIVERY", "CANCEL_CUSTOMER_DELIVERY", "Cancel Customer Delivery", "/customerDelivery/cancel", false),
    RECEIVE_CUSTOMER_DELIVERY("DELIVERY", "RECEIVE_CUSTOMER_DELIVERY", "Receive Customer Delivery", "/customerDelivery/receive", false),

    CREATE_DEALER_DELIVERY("DELIVERY", "CREATE_DEALER_DELIVERY", "Create Dealer Delivery", "/dealerDelivery/add", false),
    EDIT_DEALER_DELIVERY("DELIVERY", "EDIT_DEALER_DELIVERY", "Edit Dealer Delivery", "/dealerDelivery/edit", false),
    VIEW_DEALER_DELIVERY("DELIVERY", "VIEW_DEALER_DELIVERY", "View Dealer Delivery", "/dealerDelivery/view", false),
    CANCEL_DEALER_DELIVERY("DELIVERY", "CANCEL_DEALER_DELIVERY", "Cancel Dealer Delivery", "/dealerDelivery/cancel", false),
    RECEIVE_DEALER_DELIVERY("DELIVERY", "RECEIVE_DEALER_DELIVERY", "Receive Dealer Delivery", "/dealerDelivery/receive", false),

    /**
     * Retailer-to-dealer deliveries add create and view here. The cancel and receive entries for
     * this prefix are written among the ORDER entries above, so getResources("DELIVERY") lists the
     * four apart from each other.
     */
    CREATE_RETAILER_TO_DEALER_DELIVERY("DELIVERY", "CREATE_RETAILER_TO_DEALER_DELIVERY", "Create Retailer to Dealer Delivery", "/retailerToDealerDelivery/add", false),
    VIEW_RETAILER_TO_DEALER_DELIVERY("DELIVERY", "VIEW_RETAILER_TO_DEALER_DELIVERY", "View Retailer to Dealer Delivery", "/retailerToDealerDelivery/view", false),

    /**
     * By-serial distributor deliveries use /distributorProductDelivery/, and the receive entry
     * maps to the /approve suffix. findByUrl("/distributorProductDelivery/approve") therefore
     * returns RECEIVE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL.
     */
    CREATE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "CREATE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL", "Create distributor delivery by product serial", "/distributorProductDelivery/add", false),
    EDIT_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "EDIT_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL", "Edit distributor delivery by product serial", "/distributorProductDelivery/edit", false),
    VIEW_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "VIEW_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL", "View distributor delivery by product serial", "/distributorProductDelivery/view", false),
    RECEIVE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "RECEIVE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL", "Receive distributor delivery by product serial", "/distributorProductDelivery/approve", false),
    CANCEL_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "CANCEL_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL", "Cancel distributor delivery by product serial", "/distributorProductDelivery/cancel", false),

    /**
     * Customer by-serial deliveries use /customerProductDelivery/ with the same receive-to-approve
     * mapping. findByUrl("/customerProductDelivery/approve") returns
     * RECEIVE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL.
     */
    CREATE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "CREATE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL", "Create customer delivery by product serial", "/customerProductDelivery/add", false),
    RECEIVE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "RECEIVE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL", "Receive customer delivery by product serial", "/customerProductDelivery/approve", false),
    VIEW_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "VIEW_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL", "View customer delivery by product serial", "/customerProductDelivery/view", false),
    CANCEL_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL("DELIVERY", "CANCEL_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL", "Cancel customer delivery by product serial", "/customerProductDelivery/cancel", false),

    /**
     * The RETURN module holds distributor and customer returns, both plain and by serial. Retailer
     * returns further down use a separate RETAILER_RETURN module, so getResources("RETURN")
     * excludes them.
     */
    CREATE_DISTRIBUTOR_RETURN("RETURN", "CREATE_DISTRIBUTOR_RETURN", "Create Distributor Return", "/distributorReturn/add", false),
    EDIT_DISTRIBUTOR_RETURN("RETURN", "EDIT_DISTRIBUTOR_RETURN", "Edit Distributor Return", "/distributorReturn/edit", false),
    VIEW_DISTRIBUTOR_RETURN("RETURN", "VIEW_DISTRIBUTOR_RETURN", "View Distributor Return", "/distributorReturn/view", false),
    APPROVE_DISTRIBUTOR_RETURN("RETURN", "APPROVE_DISTRIBUTOR_RETURN", "Approve Distributor Return", "/distributorReturn/approve", false),
    REFUND_DISTRIBUTOR_RETURN("RETURN", "REFUND_DISTRIBUTOR_RETURN", "Refund Distributor Return", "/distributorReturn/refund", false),
    /**
     * The name, path and label each write re-order differently: the name is
     * RE_ORDER_DISTRIBUTOR_RETURN, the path ends in /reorder and the label reads "ReOrder
     * Distributor Return". Each lookup needs the exact form of its own field.
     */
    RE_ORDER_DISTRIBUTOR_RETURN("RETURN", "RE_ORDER_DISTRIBUTOR_RETURN", "ReOrder Distributor Return", "/distributorReturn/reorder", false),

    /**
     * Distributor returns by serial use the /distributorDalleVik/ prefix with create, edit, view,
     * approve and refund actions.
     */
    CREATE_DISTRIBUTOR_RETURN_BY_SERIAL("RETURN", "CREATE_DISTRIBUTOR_RETURN_BY_SERIAL", "Create distributor return by serial", "/distributorDalleVik/add", false),
    EDIT_DISTRIBUTOR_RETURN_BY_SERIAL("RETURN", "EDIT_DISTRIBUTOR_RETURN_BY_SERIAL", "Edit distributor return by serial", "/distributorDalleVik/edit", false),
    VIEW_DISTRIBUTOR_RETURN_BY_SERIAL("RETURN", "VIEW_DISTRIBUTOR_RETURN_BY_SERIAL", "View distributor return by serial", "/distributorDalleVik/view", false),
    APPROVE_DISTRIBUTOR_RETURN_BY_SERIAL("RETURN", "APPROVE_DISTRIBUTOR_RETURN_BY_SERIAL", "Approve distributor return by serial", "/distributorDalleVik/approve", false),
    REFUND_DISTRIBUTOR_RETURN_BY_SERIAL("RETURN", "REFUND_DISTRIBUTOR_RETURN_BY_SERIAL", "Refund distributor return by serial", "/distributorDalleVik/refund", false),


    /**
     * The return-reason entry separates CREATE_CUSTOMER_RETURN from the rest of its group.
     * getResources("RETURN") therefore lists VIEW_CUSTOMER_RETURN_REASON between
     * CREATE_CUSTOMER_RETURN and EDIT_CUSTOMER_RETURN.
     */
    CREATE_CUSTOMER_RETURN("RETURN", "CREATE_CUSTOMER_RETURN", "Create Customer Return", "/customerReturn/add", false),


    /**
     * Return reasons have a view entry on /customerReturnReason/view. The retailer-return reason
     * entries below are separate RETAILER_RETURN constants with bare-token URLs.
     */
    VIEW_CUSTOMER_RETURN_REASON("RETURN", "VIEW_CUSTOMER_RETURN_REASON", "View customer return reason", "/customerReturnReason/view", false),

    EDIT_CUSTOMER_RETURN("RETURN", "EDIT_CUSTOMER_RETURN", "Edit Customer Return", "/customerReturn/edit", false),
    VIEW_CUSTOMER_RETURN("RETURN", "VIEW_CUSTOMER_RETURN", "View Customer Return", "/customerReturn/view", false),
    APPROVE_CUSTOMER_RETURN("RETURN", "APPROVE_CUSTOMER_RETURN", "Approve Customer Return", "/customerReturn/approve", false),
    REFUND_CUSTOMER_RETURN("RETURN", "REFUND_CUSTOMER_RETURN", "Refund Customer Return", "/customerReturn/refund", false),
    /**
     * RE_ORDER_CUSTOMER_RETURN follows the distributor pattern, with the path
     * /customerReturn/reorder and the label "ReOrder Customer Return".
     */
    RE_ORDER_CUSTOMER_RETURN("RETURN", "RE_ORDER_CUSTOMER_RETURN", "ReOrder Customer Return", "/customerReturn/reorder", false),


    /**
     * Customer returns by serial use /customerDalleVik/ with create, delete, approve, view and
     * refund actions.
     */
    CREATE_CUSTOMER_RETURN_BY_SERIAL("RETURN", "CREATE_CUSTOMER_RETURN_BY_SERIAL", "Create customer return by serial", "/customerDalleVik/add", false),
    DELETE_CUSTOMER_RETURN_BY_SERIAL("RETURN", "DELETE_CUSTOMER_RETURN_BY_SERIAL", "Delete customer return by serial", "/customerDalleVik/delete", false),
    APPROVE_CUSTOMER_RETURN_BY_SERIAL("RETURN", "APPROVE_CUSTOMER_RETURN_BY_SERIAL", "Approve customer return by serial", "/customerDalleVik/approve", false),
    VIEW_CUSTOMER_RETURN_BY_SERIAL("RETURN", "VIEW_CUSTOMER_RETURN_BY_SERIAL", "View customer return by serial", "/customerDalleVik/view", false),
    REFUND_CUSTOMER_RETURN_BY_SERIAL("RETURN", "REFUND_CUSTOMER_RETURN_BY_SERIAL", "Refund customer return by serial", "/customerDalleVik/refund", false),

    /**
     * The STOCK module gathers distributor stock, dealer stock, serial info, return stock,
     * transfers and safety stock. Stock surveys form a separate STOCK_SURVEY module and are not
     * returned by getResources("STOCK").
     */
    ADD_DISTRIBUTOR_STOCK("STOCK", "ADD_DISTRIBUTOR_STOCK", "Add Distributor Stock", "/distributorStock/add", false),
    ADJUST_DISTRIBUTOR_STOCK("STOCK", "ADJUST_DISTRIBUTOR_STOCK", "Adjust Distributor Stock", "/distributorStock/adjust", false),
    REMOVE_DISTRIBUTOR_STOCK("STOCK", "REMOVE_DISTRIBUTOR_STOCK", "Remove Distributor Stock", "/distributorStock/remove", false),
    SET_DISTRIBUTOR_STOCK("STOCK", "SET_DISTRIBUTOR_STOCK", "Set Distributor Stock", "/distributorStock/set", false),
    VIEW_DISTRIBUTOR_STOCK("STOCK", "VIEW_DISTRIBUTOR_STOCK", "View Distributor Stock", "/distributorStock/view", false),
    /**
     * The idle-time and safe-stock views extend /distributorStock/ with their own segment, so they
     * never match /distributorStock/view.
     */
    VIEW_IDLE_TIME_WITH_DISTRIBUTOR_STOCK("STOCK", "VIEW_IDLE_TIME_WITH_DISTRIBUTOR_STOCK", "View idle time with distributor stock", "/distributorStock/viewIdleTime", false),
    VIEW_SAFE_STOCK_WITH_DISTRIBUTOR_STOCK("STOCK", "VIEW_SAFE_STOCK_WITH_DISTRIBUTOR_STOCK", "View safe stock with distributor stock", "/distributorStock/viewSafeStock", false),
    /**
     * Dealer stock is viewed on /zalsaTec/view, the only path with that prefix.
     */
    VIEW_DEALER_STOCK("STOCK", "VIEW_DEALER_STOCK", "View Dealer Stock", "/zalsaTec/view", false),

    /**
     * The serial-info entries share /productSerialInfo/ and differ in the second segment, main
     * stock versus return stock.
     */
    VIEW_PRODUCT_SERIAL_INFO_OF_DISTRIBUTOR_MAIN_STOCK("STOCK", "VIEW_PRODUCT_SERIAL_INFO_OF_DISTRIBUTOR_MAIN_STOCK", "View product serial info of distributor main stock", "/productSerialInfo/distributorMainStock", false),
    VIEW_PRODUCT_SERIAL_INFO_OF_DISTRIBUTOR_RETURN_STOCK("STOCK", "VIEW_PRODUCT_SERIAL_INFO_OF_DISTRIBUTOR_RETURN_STOCK", "View product serial info of distributor return stock", "/productSerialInfo/distributorReturnStock", false),
    VIEW_RETURN_STOCK("STOCK", "VIEW_RETURN_STOCK", "View Return Stock", "/returnStock/view", false),
    /**
     * This label starts with "Report " without a colon, unlike the "Report: " labels elsewhere,
     * and findByDisplayName must be given it as written.
     */
    REPORT_STOCK_SUMMARY_BY_PRODUCT_AND_GROUP("STOCK", "REPORT_STOCK_SUMMARY_BY_PRODUCT_AND_GROUP", "Report stock summary by product and group", "/distributorStock/stockSummaryByProductAndGroup", false),

    /**
     * Stock transfers use /dbStockTransfer/ with the four standard actions.
     */
    CREATE_DISTRIBUTOR_STOCK_TRANSFER("STOCK", "CREATE_DISTRIBUTOR_STOCK_TRANSFER", "Create Distributor Stock Transfer", "/dbStockTransfer/add", false),
    EDIT_DISTRIBUTOR_STOCK_TRANSFER("STOCK", "EDIT_DISTRIBUTOR_STOCK_TRANSFER", "Edit Distributor Stock Transfer", "/dbStockTransfer/edit", false),
    VIEW_DISTRIBUTOR_STOCK_TRANSFER("STOCK", "VIEW_DISTRIBUTOR_STOCK_TRANSFER", "View Distributor Stock Transfer", "/dbStockTransfer/view", false),
    DELETE_DISTRIBUTOR_STOCK_TRANSFER("STOCK", "DELETE_DISTRIBUTOR_STOCK_TRANSFER", "Delete Distributor Stock Transfer", "/dbStockTransfer/delete", false),

    /**
     * Safety stock uses /distributorSafetyStock/. VIEW_SAFE_STOCK_WITH_DISTRIBUTOR_STOCK above is
     * a different constant, on /distributorStock/viewSafeStock.
     */
    CREATE_DISTRIBUTOR_SAFETY_STOCK("STOCK", "CREATE_DISTRIBUTOR_SAFETY_STOCK", "Create Distributor Safety Stock", "/distributorSafetyStock/add", false),
    EDIT_DISTRIBUTOR_SAFETY_STOCK("STOCK", "EDIT_DISTRIBUTOR_SAFETY_STOCK", "Edit Distributor Safety Stock", "/distributorSafetyStock/edit", false),
    VIEW_DISTRIBUTOR_SAFETY_STOCK("STOCK", "VIEW_DISTRIBUTOR_SAFETY_STOCK", "View Distributor Safety Stock", "/distributorSafetyStock/view", false),
    DELETE_DISTRIBUTOR_SAFETY_STOCK("STOCK", "DELETE_DISTRIBUTOR_SAFETY_STOCK", "Delete Distributor Safety Stock", "/distributorSafetyStock/delete", false),

    /**
     * Tour plans use /zaltaRo/ with manage, add, edit, view, approve and followed actions, and the
     * subordinate variants add a third segment. TOUR_PLAN also holds the tour-type entries and the
     * dashboard retailer-count entry, and every entry in the module defaults to false.
     */
    MANAGE_TOUR_PLAN("TOUR_PLAN", "MANAGE_TOUR_PLAN", "Manage Tour Plan", "/zaltaRo/manage", false),
    CREATE_TOUR_PLAN("TOUR_PLAN", "CREATE_TOUR_PLAN", "Create Tour Plan", "/zaltaRo/add", false),
    EDIT_TOUR_PLAN("TOUR_PLAN", "EDIT_TOUR_PLAN", "Edit Tour Plan", "/zaltaRo/edit", false),
    VIEW_TOUR_PLAN("TOUR_PLAN", "VIEW_TOUR_PLAN", "View Tour Plan", "/zaltaRo/view", false),
    APPROVE_TOUR_PLAN("TOUR_PLAN", "APPROVE_TOUR_PLAN", "Approve Tour Plan", "/zaltaRo/approve", false),
    /**
     * Tour types use /tourType/ with the four standard actions and belong to TOUR_PLAN.
     */
    CREATE_TOUR_TYPE("TOUR_PLAN", "CREATE_TOUR_TYPE", "Create Tour Type", "/tourType/add", false),
    EDIT_TOUR_TYPE("TOUR_PLAN", "EDIT_TOUR_TYPE", "Edit Tour Type", "/tourType/edit", false),
    VIEW_TOUR_TYPE("TOUR_PLAN", "VIEW_TOUR_TYPE", "View Tour Type", "/tourType/view", false),
    DELETE_TOUR_TYPE("TOUR_PLAN", "DELETE_TOUR_TYPE", "Delete Tour Type", "/tourType/delete", false),
    /**
     * SET_TOUR_PLAN_FOLLOWED maps to /zaltaRo/followed.
     */
    SET_TOUR_PLAN_FOLLOWED("TOUR_PLAN", "SET_TOUR_PLAN_FOLLOWED", "Set Tour Plan Followed", "/zaltaRo/followed", false),
    /**
     * The subordinate create entry keeps the TOUR_PLAN module, so getResources("TOUR_PLAN") lists
     * it right after SET_TOUR_PLAN_FOLLOWED. Its name adds _FOR_SUBORDINATES, so
     * findByName("CREATE_TOUR_PLAN") returns the plain create entry and never this one.
     */
    CREATE_TOUR_PLAN_FOR_SUBORDINATES("TOUR_PLAN", "CREATE_TOUR_PLAN_FOR_SUBORDINATES", "Create tour plan for subordinates", "/zaltaRo/add/forSubordinates", false),
    /**
     * "/zaltaRo/add/forSubordinates" is a separate key from "/zaltaRo/add". findByUrl never
     * falls back from one to the other.
     */
    EDIT_TOUR_PLAN_FOR_SUBORDINATES("TOUR_PLAN", "EDIT_TOUR_PLAN_FOR_SUBORDINATES", "Edit tour plan for subordinates", "/zaltaRo/edit/forSubordinates", false),

    /**
     * The label is two string literals joined with +, which the compiler folds into one constant.
     * The space at the end of the first literal gives "View type wise retailer count based on
     * route plan on mobile app dashboard"; without it, findByDisplayName would need "planon".
     */
    VIEW_TYPE_WISE_RETAILER_COUNT_BASED_ON_ROUTE_PLAN_ON_MOBILE_APP_DASHBOARD("TOUR_PLAN",
            "VIEW_TYPE_WISE_RETAILER_COUNT_BASED_ON_ROUTE_PLAN_ON_MOBILE_APP_DASHBOARD", "View type wise retailer count based on route plan " +
            "on mobile app dashboard", "VIEW_TYPE_WISE_RETAILER_COUNT_BASED_ON_ROUTE_PLAN_ON_MOBILE_APP_DASHBOARD", false),

    /**
     * In TARGET_ACHIEVEMENT every entry defaults to false. Market targets use /salesTarget/ and
     * have only add, edit and view.
     */
    ADD_TARGET_FOR_MARKET("TARGET_ACHIEVEMENT", "ADD_TARGET_FOR_MARKET", "Add target for market", "/salesTarget/add", false),
    EDIT_TARGET_FOR_MARKET("TARGET_ACHIEVEMENT", "EDIT_TARGET_FOR_MARKET", "Edit target for Market", "/salesTarget/edit", false),
    VIEW_TARGET_FOR_MARKET("TARGET_ACHIEVEMENT", "VIEW_TARGET_FOR_MARKET", "View target for market", "/salesTarget/view", false),

    /**
     * Product-wise targets and achievements use their own prefixes, /productSalesTarget/ and
     * /productSalesAchievement/, each with add, edit and view.
     */
    ADD_PRODUCT_WISE_TARGET_FOR_MARKET("TARGET_ACHIEVEMENT", "ADD_PRODUCT_WISE_TARGET_FOR_MARKET", "Add product wise target for market", "/productSalesTarget/add", false),
    EDIT_PRODUCT_WISE_TARGET_FOR_MARKET("TARGET_ACHIEVEMENT", "EDIT_PRODUCT_WISE_TARGET_FOR_MARKET", "Edit product wise Target for market", "/productSalesTarget/edit", false),
    VIEW_PRODUCT_WISE_TARGET_FOR_MARKET("TARGET_ACHIEVEMENT", "VIEW_PRODUCT_WISE_TARGET_FOR_MARKET", "View product wise target for market", "/productSalesTarget/view", false),

    /**
     * Achievements mirror the target entries on /salesAchievement/.
     */
    ADD_ACHIEVEMENT_FOR_MARKET("TARGET_ACHIEVEMENT", "ADD_ACHIEVEMENT_FOR_MARKET", "Add Achievement for market", "/salesAchievement/add", false),
    EDIT_ACHIEVEMENT_FOR_MARKET("TARGET_ACHIEVEMENT", "EDIT_ACHIEVEMENT_FOR_MARKET", "Edit Achievement for market", "/salesAchievement/edit", false),
    VIEW_ACHIEVEMENT_FOR_MARKET("TARGET_ACHIEVEMENT", "VIEW_ACHIEVEMENT_FOR_MARKET", "View Achievement for market", "/salesAchievement/view", false),

    ADD_PRODUCT_WISE_ACHIEVEMENT_FOR_MARKET("TARGET_ACHIEVEMENT", "ADD_PRODUCT_WISE_ACHIEVEMENT_FOR_MARKET", "Add product wise achievement for market", "/productSalesAchievement/add", false),
    EDIT_PRODUCT_WISE_ACHIEVEMENT_FOR_MARKET("TARGET_ACHIEVEMENT", "EDIT_PRODUCT_WISE_ACHIEVEMENT_FOR_MARKET", "Edit product wise achievement for market", "/productSalesAchievement/edit", false),
    VIEW_PRODUCT_WISE_ACHIEVEMENT_FOR_MARKET("TARGET_ACHIEVEMENT", "VIEW_PRODUCT_WISE_ACHIEVEMENT_FOR_MARKET", "View product wise achievement for market", "/productSalesAchievement/view", false),

    /**
     * Misc targets and achievements use /miscSalesTarget/ and /miscSalesAchievement/ with add,
     * edit and view.
     */
    ADD_MISC_SALES_TARGET("TARGET_ACHIEVEMENT", "ADD_MISC_SALES_TARGET", "Add Misc Sales Target", "/miscSalesTarget/add", false),
    EDIT_MISC_SALES_TARGET("TARGET_ACHIEVEMENT", "EDIT_MISC_SALES_TARGET", "Edit Misc Sales Target", "/miscSalesTarget/edit", false),
    VIEW_MISC_SALES_TARGET("TARGET_ACHIEVEMENT", "VIEW_MISC_SALES_TARGET", "View Misc Sales Target", "/miscSalesTarget/view", false),

    ADD_MISC_SALES_ACHIEVEMENT("TARGET_ACHIEVEMENT", "ADD_MISC_SALES_ACHIEVEMENT", "Add Misc Sales Achievement", "/miscSalesAchievement/add", false),
    EDIT_MISC_SALES_ACHIEVEMENT("TARGET_ACHIEVEMENT", "EDIT_MISC_SALES_ACHIEVEMENT", "Edit Misc Sales Achievement", "/miscSalesAchievement/edit", false),
    VIEW_MISC_SALES_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MISC_SALES_ACHIEVEMENT", "View Misc Sales Achievement", "/miscSalesAchievement/view", false),

    /**
     * The target-achievement reports share /targetAchievement/ and differ in the last segment, and
     * their labels start with "Report Of".
     */
    REPORT_OF_SALES_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "REPORT_OF_SALES_TARGET_ACHIEVEMENT", "Report Of Sales Target Achievement", "/targetAchievement/salesTargetAchievement", false),
    REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT",
            "Report Of Product wise Sales Target Achievement", "/targetAchievement/productSalesTargetAchievement", false),
    REPORT_OF_MISC_SALES_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "REPORT_OF_MISC_SALES_TARGET_ACHIEVEMENT", "Report Of Misc Sales Target Achievement",
            "/targetAchievement/miscSalesTargetAchievement", false),
    TARGET_ACHIEVEMENT_SUMMARY_OF_PERSON("TARGET_ACHIEVEMENT", "TARGET_ACHIEVEMENT_SUMMARY_OF_PERSON", "Target Achievement Summary Of Person",
            "/personTargetAchievementSummary", false),

    /**
     * The daily retailer report uses /dailyVelviRen/, and its label contains an ampersand that
     * findByDisplayName must match exactly.
     */
    REPORT_MARKET_WISE_RETAILER_DAILY_SALES_COLLECTION_PERFORMANCE("TARGET_ACHIEVEMENT", "REPORT_MARKET_WISE_RETAILER_DAILY_SALES_COLLECTION_PERFORMANCE",
            "Report: market wise retailer daily sales & collection performance", "/dailyVelviRen/retailerSalesAndCollectionPerformance", false),

    /**
     * These market target-amount entries use single-segment paths. Two of them contain FenroBex in
     * camel case: /marketFenroBexTargetAmountOfDay and
     * /marketFenroBexTargetVsAchievementAmountOfMonth.
     */
    DATE_WISE_MARKET_SECONDARY_TARGET_AMOUNT("TARGET_ACHIEVEMENT", "DATE_WISE_MARKET_SECONDARY_TARGET_AMOUNT", "Date Wise Market Secondary Target Amount", "/dateWiseMarketSecondaryTargetAmount", false),
    MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_DAY("TARGET_ACHIEVEMENT", "MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_DAY", "Market Secondary Order Target Amount of Day", "/marketFenroBexTargetAmountOfDay", false),
    MARKET_SECONDARY_DELIVERY_TARGET_AMOUNT_OF_DAY("TARGET_ACHIEVEMENT", "MARKET_SECONDARY_DELIVERY_TARGET_AMOUNT_OF_DAY", "Market Secondary Delivery Target Amount of Day", "/marketSecondaryDeliveryTargetAmountOfDay", false),
    MARKET_SECONDARY_COLLECTION_TARGET_AMOUNT_OF_DAY("TARGET_ACHIEVEMENT", "MARKET_SECONDARY_COLLECTION_TARGET_AMOUNT_OF_DAY", "Market Secondary Collection Target Amount of Day", "/marketSecondaryCollectionTargetAmountOfDay", false),
    /**
     * The month entry's path contains VsAchievement while its name and label do not, so a lookup
     * by path needs the path string exactly as written.
     */
    MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_MONTH("TARGET_ACHIEVEMENT", "MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_MONTH", "Market Secondary Order Target Amount of Month", "/marketFenroBexTargetVsAchievementAmountOfMonth", false),

    /**
     * The per-user target views use /userTarget/, /userProductTarget/ and /userJalnoLix/, each
     * with only a view action.
     */
    VIEW_USER_TARGET_AND_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_USER_TARGET_AND_ACHIEVEMENT", "View user target and achievement", "/userTarget/view", false),
    VIEW_USER_PRODUCT_TARGET_AND_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_USER_PRODUCT_TARGET_AND_ACHIEVEMENT", "View user product target and achievement", "/userProductTarget/view", false),
    VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT", "View user misc target and achievement", "/userJalnoLix/view", false),


    /**
     * The market-wise views use single-segment paths ending in OfMarkets. The next two groups end
     * in OfMarketAndProductGroups and OfMarketAndProduct, and each path is matched only as a whole
     * string.
     */
    VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT", "View market wise primary target achievement", "/primaryTargetAchievementOfMarkets", false),
    VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT", "View market wise secondary target achievement", "/secondaryTargetAchievementOfMarkets", false),
    VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT", "View market wise delaer target achievement", "/dealerTargetAchievementOfMarkets", false),


    /**
     * The product-group-wise views end in OfMarketAndProductGroups for primary, secondary and
     * dealer.
     */
    VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT", "View market product group wise primary target achievement", "/primaryTargetAchievementOfMarketAndProductGroups", false),
    VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT", "View market product group wise secondary target achievement", "/secondaryTargetAchievementOfMarketAndProductGroups", false),
    VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT", "View market product group wise dealer target achievement", "/dealerTargetAchievementOfMarketAndProductGroups", false),


    /**
     * "/primaryTargetAchievementOfMarketAndProduct" is the start of
     * "/primaryTargetAchievementOfMarketAndProductGroups". findByUrl with the shorter string still
     * returns VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT, because equals compares whole
     * strings and never prefixes.
     */
    VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT", "View market product wise primary target achievement", "/primaryTargetAchievementOfMarketAndProduct", false),
    VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT", "View market product wise secondary target achievement", "/secondaryTargetAchievementOfMarketAndProduct", false),
    VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT", "View market product wise dealer target achievement", "/dealerTargetAchievementOfMarketAndProduct", false),

    /**
     * These entries build paths from /target/sales/, then market, distributor or user, then
     * primary or secondary, then /view, giving six per group. The later groups insert productLine,
     * product or productGroup before primary or secondary.
     */
    V_3_VIEW_MARKET_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRIMARY_SALES_TARGET", "V3: view market primary sales target", "/target/sales/market/primary/view", false),
    V_3_VIEW_MARKET_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_SECONDARY_SALES_TARGET", "V3: view market secondary sales target", "/target/sales/market/secondary/view", false),
    V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET", "V3: view distributor primary sales target", "/target/sales/distributor/primary/view", false),
    V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET", "V3: view distributor secondary sales target", "/target/sales/distributor/secondary/view", false),
    V_3_VIEW_USER_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_PRIMARY_SALES_TARGET", "V3: view user primary sales target", "/target/sales/user/primary/view", false),
    V_3_VIEW_USER_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_SECONDARY_SALES_TARGET", "V3: view user secondary sales target", "/target/sales/user/secondary/view", false),

    /**
     * Product-line targets insert /productLine/ after the party segment. For example,
     * /target/sales/user/productLine/secondary/view maps to
     * V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET.
     */
    V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET", "V3: view market product line primary sales target", "/target/sales/market/productLine/primary/view", false),
    V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET", "V3: view market product line secondary sales target", "/target/sales/market/productLine/secondary/view", false),
    V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET", "V3: view distributor product line primary sales target", "/target/sales/distributor/productLine/primary/view", false),
    V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET", "V3: view distributor product line secondary sales target", "/target/sales/distributor/productLine/secondary/view", false),
    V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET", "V3: view user product line primary sales target", "/target/sales/user/productLine/primary/view", false),
    V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET", "V3: view user product line secondary sales target", "/target/sales/user/productLine/secondary/view", false),

    /**
     * Product targets insert /product/, so /target/sales/market/product/primary/view maps to
     * V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET. productLine and productGroup are separate
     * segments, not prefix extensions.
     */
    V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET", "V3: view market product primary sales target", "/target/sales/market/product/primary/view", false),
    V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET", "V3: view market product secondary sales target", "/target/sales/market/product/secondary/view", false),
    V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET", "V3: view distributor product primary sales target", "/target/sales/distributor/product/primary/view", false),
    V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET", "V3: view distributor product secondary sales target", "/target/sales/distributor/product/secondary/view", false),
    V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET", "V3: view user product primary sales target", "/target/sales/user/product/primary/view", false),
    V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET", "V3: view user product secondary sales target", "/target/sales/user/product/secondary/view", false),

    /**
     * Product-group targets insert /productGroup/. For example,
     * findByUrl("/target/sales/distributor/productGroup/primary/view") returns
     * V_3_VIEW_DISTRIBUTOR_PRODUCT_GROUP_PRIMARY_SALES_TARGET.
     */
    V_3_VIEW_MARKET_PRODUCT_GROUP_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRODUCT_GROUP_PRIMARY_SALES_TARGET", "V3: view market product group primary sales target", "/target/sales/market/productGroup/primary/view", false),
    V_3_VIEW_MARKET_PRODUCT_GROUP_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRODUCT_GROUP_SECONDARY_SALES_TARGET", "V3: view market product group secondary sales target", "/target/sales/market/productGroup/secondary/view", false),
    V_3_VIEW_DISTRIBUTOR_PRODUCT_GROUP_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_PRODUCT_GROUP_PRIMARY_SALES_TARGET", "V3: view distributor product group primary sales target", "/target/sales/distributor/productGroup/primary/view", false),
    V_3_VIEW_DISTRIBUTOR_PRODUCT_GROUP_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_DISTRIBUTOR_PRODUCT_GROUP_SECONDARY_SALES_TARGET", "V3: view distributor product group secondary sales target", "/target/sales/distributor/productGroup/secondary/view", false),
    V_3_VIEW_USER_PRODUCT_GROUP_PRIMARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_PRODUCT_GROUP_PRIMARY_SALES_TARGET", "V3: view user product group primary sales target", "/target/sales/user/productGroup/primary/view", false),
    V_3_VIEW_USER_PRODUCT_GROUP_SECONDARY_SALES_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_USER_PRODUCT_GROUP_SECONDARY_SALES_TARGET", "V3: view user product group secondary sales target", "/target/sales/user/productGroup/secondary/view", false),

    /**
     * The aggregate entries append /aggMarketProductLine after /view.
     * /target/sales/market/primary/view therefore still returns
     * V_3_VIEW_MARKET_PRIMARY_SALES_TARGET and never this constant.
     */
    V_3_VIEW_MARKET_PRIMARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_PRIMARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET", "V3: view market primary sales target (aggregate market product line target)", "/target/sales/market/primary/view/aggMarketProductLine", false),
    V_3_VIEW_MARKET_SECONDARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET("TARGET_ACHIEVEMENT", "V_3_VIEW_MARKET_SECONDARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET", "V3: view market secondary sales target (aggregate market product line target)", "/target/sales/market/secondary/view/aggMarketProductLine", false),

    /**
     * V_4_VIEW_MARKET_PRODUCT_TARGET_REPORT uses its name as its URL, unlike the slash paths of
     * the V_3_ entries above.
     */
    V_4_VIEW_MARKET_PRODUCT_TARGET_REPORT("TARGET_ACHIEVEMENT", "V_4_VIEW_MARKET_PRODUCT_TARGET_REPORT", "V4: view market product target report", "V_4_VIEW_MARKET_PRODUCT_TARGET_REPORT", false),


    /**
     * The first DASHBOARD entries list target achievement by product group, type, brand and line.
     * getResources("DASHBOARD") returns them ahead of the chart and count entries written much
     * further down.
     */
    DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_GROUP("DASHBOARD", "DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_GROUP", "Dashboard: Target achievement of product group",
            "/dashboard/productGroupSalesTargetList", false),
    DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_TYPE("DASHBOARD", "DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_TYPE", "Dashboard: Target achievement of product type",
            "/dashboard/productTypeSalesTargetList", false),
    DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_BRAND("DASHBOARD", "DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_BRAND", "Dashboard: Target achievement of product brand",
            "/dashboard/productBrandSalesTargetList", false),
    DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_LINE("DASHBOARD", "DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_LINE", "Dashboard: Target achievement of product line",
            "/dashboard/productLineSalesTargetList", false),


    /**
     * HOLIDAY has add, edit and view only, on /holiday/.
     */
    ADD_HOLIDAY("HOLIDAY", "ADD_HOLIDAY", "Add Holiday", "/holiday/add", false),
    EDIT_HOLIDAY("HOLIDAY", "EDIT_HOLIDAY", "Edit Holiday", "/holiday/edit", false),
    VIEW_HOLIDAY("HOLIDAY", "VIEW_HOLIDAY", "View Holiday", "/holiday/view", false),


    /**
     * LEAVE spans leave types, allocations and user leave requests on three prefixes. The create
     * verb varies: ADD_LEAVE_TYPE, ALLOCATE_LEAVE and REQUEST_LEAVE each map to an /add path.
     */
    ADD_LEAVE_TYPE("LEAVE", "ADD_LEAVE_TYPE", "Add Leave Type", "/leaveType/add", false),
    EDIT_LEAVE_TYPE("LEAVE", "EDIT_LEAVE_TYPE", "Edit Leave Type", "/leaveType/edit", false),
    VIEW_LEAVE_TYPE("LEAVE", "VIEW_LEAVE_TYPE", "View Leave Type", "/leaveType/view", false),
    /**
     * ALLOCATE_LEAVE maps to /leaveAllocation/add, so findByUrl on that path returns it even
     * though no constant is named ADD_LEAVE_ALLOCATION.
     */
    ALLOCATE_LEAVE("LEAVE", "ALLOCATE_LEAVE", "Allocate Leave", "/leaveAllocation/add", false),
    EDIT_LEAVE_ALLOCATION("LEAVE", "EDIT_LEAVE_ALLOCATION", "Edit Leave Allocation", "/leaveAllocation/edit", false),
    VIEW_LEAVE_ALLOCATION("LEAVE", "VIEW_LEAVE_ALLOCATION", "View Leave Allocation", "/leaveAllocation/view", false),
    APPROVE_LEAVE_ALLOCATION("LEAVE", "APPROVE_LEAVE_ALLOCATION", "Approve Leave Allocation", "/leaveAllocation/approve", false),
    /**
     * REQUEST_LEAVE maps to /userLeave/add. The user-leave entries also include forward, approve
     * and resetStatus.
     */
    REQUEST_LEAVE("LEAVE", "REQUEST_LEAVE", "Request Leave", "/userLeave/add", false),
    EDIT_LEAVE("LEAVE", "EDIT_LEAVE", "Edit Leave", "/userLeave/edit", false),
    VIEW_LEAVE("LEAVE", "VIEW_LEAVE", "View Leave", "/userLeave/view", false),
    FORWARD_LEAVE("LEAVE", "FORWARD_LEAVE", "Forward Leave", "/userLeave/forward", false),
    APPROVE_LEAVE("LEAVE", "APPROVE_LEAVE", "Approve Leave", "/userLeave/approve", false),
    RESET_LEAVE_STATUS("LEAVE", "RESET_LEAVE_STATUS", "Reset Leave Status", "/userLeave/resetStatus", false),
    /**
     * The path /leaveReport/userAccountList shares no wording with the name
     * REPORT_OF_USER_LEAVE_STAT, so each lookup has to use the exact text of its own field.
     */
    REPORT_OF_USER_LEAVE_STAT("LEAVE", "REPORT_OF_USER_LEAVE_STAT", "Report of user leave stat", "/leaveReport/userAccountList", false),

    /**
     * KPI entries use /performanceSummary/ and /kpiReport/, and the sales-team entry uses its name
     * as its URL.
     */
    MANAGE_PERFORMANCE_SUMMARY("KPI", "MANAGE_PERFORMANCE_SUMMARY", "Manage Performance Summary", "/performanceSummary/manage", false),
    VIEW_PERFORMANCE_SUMMARY("KPI", "VIEW_PERFORMANCE_SUMMARY", "View Performance Summary", "/performanceSummary/view", false),
    REPORT_PERSON_WISE_MONTHLY_KPI("KPI", "REPORT_PERSON_WISE_MONTHLY_KPI", "Report: Person wise monthly kpi",
            "/kpiReport/personWiseMonthlyKpi", false),
    /**
     * The label is a comma-separated phrase, "Sales Team KPI by Plan, visit, secondary order,
     * delivery", which findByDisplayName compares character for character.
     */
    SALES_TEAM_KPI_BY_PLAN_VISIT_SECONDARY_ORDER_DELIVERY("KPI", "SALES_TEAM_KPI_BY_PLAN_VISIT_SECONDARY_ORDER_DELIVERY",
            "Sales Team KPI by Plan, visit, secondary order, delivery", "SALES_TEAM_KPI_BY_PLAN_VISIT_SECONDARY_ORDER_DELIVERY", false),


    /**
     * EXPENSE_CLAIM covers types, sub types and purposes, each with add, edit and view, and then
     * claims under /lanteRix/.
     */
    ADD_EXPENSE_TYPE("EXPENSE_CLAIM", "ADD_EXPENSE_TYPE", "Add Expense Type", "/expenseType/add", false),
    EDIT_EXPENSE_TYPE("EXPENSE_CLAIM", "EDIT_EXPENSE_TYPE", "Edit Expense Type", "/expenseType/edit", false),
    VIEW_EXPENSE_TYPE("EXPENSE_CLAIM", "VIEW_EXPENSE_TYPE", "View Expense Type", "/expenseType/view", false),

    ADD_EXPENSE_SUB_TYPE("EXPENSE_CLAIM", "ADD_EXPENSE_SUB_TYPE", "Add Expense Sub Type", "/expenseSubType/add", false),
    EDIT_EXPENSE_SUB_TYPE("EXPENSE_CLAIM", "EDIT_EXPENSE_SUB_TYPE", "Edit Expense Sub Type", "/expenseSubType/edit", false),
    VIEW_EXPENSE_SUB_TYPE("EXPENSE_CLAIM", "VIEW_EXPENSE_SUB_TYPE", "View Expense Sub Type", "/expenseSubType/view", false),

    ADD_EXPENSE_PURPOSE("EXPENSE_CLAIM", "ADD_EXPENSE_PURPOSE", "Add Expense Purpose", "/expensePurpose/add", false),
    EDIT_EXPENSE_PURPOSE("EXPENSE_CLAIM", "EDIT_EXPENSE_PURPOSE", "Edit Expense Purpose", "/expensePurpose/edit", false),
    VIEW_EXPENSE_PURPOSE("EXPENSE_CLAIM", "VIEW_EXPENSE_PURPOSE", "View Expense Purpose", "/expensePurpose/view", false),

    /**
     * Claims under /lanteRix/ add forward, approve and itemisedList actions to the usual three.
     */
    ADD_EXPENSE_CLAIM("EXPENSE_CLAIM", "ADD_EXPENSE_CLAIM", "Add Expense Claim", "/lanteRix/add", false),
    EDIT_EXPENSE_CLAIM("EXPENSE_CLAIM", "EDIT_EXPENSE_CLAIM", "Edit Expense Claim", "/lanteRix/edit", false),
    VIEW_EXPENSE_CLAIM("EXPENSE_CLAIM", "VIEW_EXPENSE_CLAIM", "View Expense Claim", "/lanteRix/view", false),
    FORWARD_EXPENSE_CLAIM("EXPENSE_CLAIM", "FORWARD_EXPENSE_CLAIM", "Forward Expense Claim", "/lanteRix/forward", false),
    APPROVE_EXPENSE_CLAIM("EXPENSE_CLAIM", "APPROVE_EXPENSE_CLAIM", "Approve Expense Claim", "/lanteRix/approve", false),
    /**
     * The itemised view maps to /lanteRix/itemisedList, which differs from /lanteRix/view in its
     * last segment.
     */
    VIEW_ITEMISED_EXPENSE_CLAIM("EXPENSE_CLAIM", "VIEW_ITEMISED_EXPENSE_CLAIM", "View Itemised Expense Claim", "/lanteRix/itemisedList", false),


    /**
     * DAILY_TA_DA uses /dailyTaDa/ and /dailyTaDaClaim/ with manage and view, and the claim prefix
     * adds forward and approve.
     */
    MANAGE_DAILY_TA_DA("DAILY_TA_DA", "MANAGE_DAILY_TA_DA", "Manage Daily TA DA", "/dailyTaDa/manage", false),
    VIEW_DAILY_TA_DA("DAILY_TA_DA", "VIEW_DAILY_TA_DA", "View Daily TA DA", "/dailyTaDa/view", false),
    MANAGE_DAILY_TA_DA_CLAIM("DAILY_TA_DA", "MANAGE_DAILY_TA_DA_CLAIM", "Manage Daily TA DA Claim", "/dailyTaDaClaim/manage", false),
    VIEW_DAILY_TA_DA_CLAIM("DAILY_TA_DA", "VIEW_DAILY_TA_DA_CLAIM", "View Daily TA DA Claim", "/dailyTaDaClaim/view", false),
    FORWARD_DAILY_TA_DA_CLAIM("DAILY_TA_DA", "FORWARD_DAILY_TA_DA_CLAIM", "Forward Daily TA DA Claim", "/dailyTaDaClaim/forward", false),
    APPROVE_DAILY_TA_DA_CLAIM("DAILY_TA_DA", "APPROVE_DAILY_TA_DA_CLAIM", "Approve Daily TA DA Claim", "/dailyTaDaClaim/approve", false),

    /**
     * Tour allowances use /belleLio/ for create, edit, view, delete and claim, while approving and
     * viewing claims use /belleLioClaim/. CLAIM_TOUR_ALLOWANCE is therefore the one claim entry on
     * the shorter prefix.
     */
    CREATE_TOUR_ALLOWANCE("DAILY_TA_DA", "CREATE_TOUR_ALLOWANCE", "Create tour allowance", "/belleLio/add", false),
    EDIT_TOUR_ALLOWANCE("DAILY_TA_DA", "EDIT_TOUR_ALLOWANCE", "Edit tour allowance", "/belleLio/edit", false),
    VIEW_TOUR_ALLOWANCE("DAILY_TA_DA", "VIEW_TOUR_ALLOWANCE", "View tour allowance", "/belleLio/view", false),
    DELETE_TOUR_ALLOWANCE("DAILY_TA_DA", "DELETE_TOUR_ALLOWANCE", "Delete tour allowance", "/belleLio/delete", false),

    CLAIM_TOUR_ALLOWANCE("DAILY_TA_DA", "CLAIM_TOUR_ALLOWANCE", "Claim tour allowance", "/belleLio/claim", false),
    APPROVE_TOUR_ALLOWANCE_CLAIM("DAILY_TA_DA", "APPROVE_TOUR_ALLOWANCE_CLAIM", "Approve tour allowance claim", "/belleLioClaim/approve", false),
    VIEW_TOUR_ALLOWANCE_CLAIMS("DAILY_TA_DA", "VIEW_TOUR_ALLOWANCE_CLAIMS", "View tour allowance claims", "/belleLioClaim/view", false),

    /**
     * The two TA claim entries use their names as URLs and, like the rest of DAILY_TA_DA, default
     * to false.
     */
    CLAIM_TA_USING_FORM_WITH_DA_AND_MILEAGE("DAILY_TA_DA", "CLAIM_TA_USING_FORM_WITH_DA_AND_MILEAGE", "Claim TA using form (with DA and Mileage)",
            "CLAIM_TA_USING_FORM_WITH_DA_AND_MILEAGE", false),
    VIEW_TA_CLAIM_REQUESTS("DAILY_TA_DA", "VIEW_TA_CLAIM_REQUESTS", "View TA claim requests", "VIEW_TA_CLAIM_REQUESTS", false),


    /**
     * CAMPAIGN starts with product campaigns on /productCampaign/, which have create, edit and
     * delete. The distributor, customer, retailer-to-dealer and dealer campaigns each also have a
     * view action.
     */
    CREATE_CAMPAIGN("CAMPAIGN", "CREATE_CAMPAIGN", "Create Campaign", "/productCampaign/add", false),
    EDIT_CAMPAIGN("CAMPAIGN", "EDIT_CAMPAIGN", "Edit Campaign", "/productCampaign/edit", false),
    DELETE_CAMPAIGN("CAMPAIGN", "DELETE_CAMPAIGN", "Delete Campaign", "/productCampaign/delete", false),

    CREATE_DISTRIBUTOR_CAMPAIGN("CAMPAIGN", "CREATE_DISTRIBUTOR_CAMPAIGN", "Create distributor campaign", "/distributorCampaign/add", false),
    EDIT_DISTRIBUTOR_CAMPAIGN("CAMPAIGN", "EDIT_DISTRIBUTOR_CAMPAIGN", "Edit distributor campaign", "/distributorCampaign/edit", false),
    VIEW_DISTRIBUTOR_CAMPAIGN("CAMPAIGN", "VIEW_DISTRIBUTOR_CAMPAIGN", "View distributor campaign", "/distributorCampaign/view", false),
    DELETE_DISTRIBUTOR_CAMPAIGN("CAMPAIGN", "DELETE_DISTRIBUTOR_CAMPAIGN", "Delete distributor campaign", "/distributorCampaign/delete", false),

    CREATE_CUSTOMER_CAMPAIGN("CAMPAIGN", "CREATE_CUSTOMER_CAMPAIGN", "Create customer campaign", "/customerCampaign/add", false),
    EDIT_CUSTOMER_CAMPAIGN("CAMPAIGN", "EDIT_CUSTOMER_CAMPAIGN", "Edit customer campaign", "/customerCampaign/edit", false),
    VIEW_CUSTOMER_CAMPAIGN("CAMPAIGN", "VIEW_CUSTOMER_CAMPAIGN", "View customer campaign", "/customerCampaign/view", false),
    DELETE_CUSTOMER_CAMPAIGN("CAMPAIGN", "DELETE_CUSTOMER_CAMPAIGN", "Delete customer campaign", "/customerCampaign/delete", false),

    /**
     * These four entries wrap their path onto a second line, and each call still passes one path
     * literal.
     */
    CREATE_RETAILER_TO_DEALER_CAMPAIGN("CAMPAIGN", "CREATE_RETAILER_TO_DEALER_CAMPAIGN", "Create Retailer to Dealer campaign",
            "/retailerToDealerCampaign/add", false),
    EDIT_RETAILER_TO_DEALER_CAMPAIGN("CAMPAIGN", "EDIT_RETAILER_TO_DEALER_CAMPAIGN", "Edit Retailer to Dealer campaign",
            "/retailerToDealerCampaign/edit", false),
    VIEW_RETAILER_TO_DEALER_CAMPAIGN("CAMPAIGN", "VIEW_RETAILER_TO_DEALER_CAMPAIGN", "View Retailer to Dealer campaign",
            "/retailerToDealerCampaign/view", false),
    DELETE_RETAILER_TO_DEALER_CAMPAIGN("CAMPAIGN", "DELETE_RETAILER_TO_DEALER_CAMPAIGN", "Delete Retailer to Dealer campaign",
            "/retailerToDealerCampaign/delete", false),

    CREATE_DEALER_CAMPAIGN("CAMPAIGN", "CREATE_DEALER_CAMPAIGN", "Create Dealer campaign", "/dealerCampaign/add", false),
    EDIT_DEALER_CAMPAIGN("CAMPAIGN", "EDIT_DEALER_CAMPAIGN", "Edit Dealer campaign", "/dealerCampaign/edit", false),
    VIEW_DEALER_CAMPAIGN("CAMPAIGN", "VIEW_DEALER_CAMPAIGN", "View Dealer campaign", "/dealerCampaign/view", false),
    DELETE_DEALER_CAMPAIGN("CAMPAIGN", "DELETE_DEALER_CAMPAIGN", "Delete Dealer campaign", "/dealerCampaign/delete", false),


    /**
     * VISIT covers visit types, visit statuses and visits, each under its own prefix, and visits
     * add an approve action.
     */
    CREATE_VISIT_TYPE("VISIT", "CREATE_VISIT_TYPE", "Create Visit Type", "/visitType/add", false),
    EDIT_VISIT_TYPE("VISIT", "EDIT_VISIT_TYPE", "Edit Visit Type", "/visitType/edit", false),
    VIEW_VISIT_TYPE("VISIT", "VIEW_VISIT_TYPE", "View Visit Type", "/visitType/view", false),
    DELETE_VISIT_TYPE("VISIT", "DELETE_VISIT_TYPE", "Delete Visit Type", "/visitType/delete", false),

    CREATE_VISIT_STATUS("VISIT", "CREATE_VISIT_STATUS", "Create Visit Status", "/visitStatus/add", false),
    EDIT_VISIT_STATUS("VISIT", "EDIT_VISIT_STATUS", "Edit Visit Status", "/visitStatus/edit", false),
    VIEW_VISIT_STATUS("VISIT", "VIEW_VISIT_STATUS", "View Visit Status", "/visitStatus/view", false),
    DELETE_VISIT_STATUS("VISIT", "DELETE_VISIT_STATUS", "Delete Visit Status", "/visitStatus/delete", false),


    CREATE_VISIT("VISIT", "CREATE_VISIT", "Create Visit", "/visit/add", false),
    EDIT_VISIT("VISIT", "EDIT_VISIT", "Edit Visit", "/visit/edit", false),
    VIEW_VISIT("VISIT", "VIEW_VISIT", "View Visit", "/visit/view", false),
    DELETE_VISIT("VISIT", "DELETE_VISIT", "Delete Visit", "/visit/delete", false),
    APPROVE_VISIT("VISIT", "APPROVE_VISIT", "Approve Visit", "/visit/approve", false),

    /**
     * The daily visit report uses /visit/dailyVisitWithAttendanceSummary, under the visit prefix
     * rather than a separate report prefix.
     */
    REPORT_DAILY_VISIT_WITH_ATTENDANCE_SUMMARY("VISIT", "REPORT_DAILY_VISIT_WITH_ATTENDANCE_SUMMARY", "Report: daily Visit With Attendance Summary", "/visit/dailyVisitWithAttendanceSummary", false),

    /**
     * NOTICE_BOARD uses /noticeBoard/ with the four actions plus a viewForOthers segment that is
     * distinct from view.
     */
    CREATE_NOTICE("NOTICE_BOARD", "CREATE_NOTICE", "Create Notice", "/noticeBoard/add", false),
    EDIT_NOTICE("NOTICE_BOARD", "EDIT_NOTICE", "Edit Notice", "/noticeBoard/edit", false),
    VIEW_NOTICE("NOTICE_BOARD", "VIEW_NOTICE", "View Notice", "/noticeBoard/view", false),
    DELETE_NOTICE("NOTICE_BOARD", "DELETE_NOTICE", "Delete Notice", "/noticeBoard/delete", false),
    /**
     * findByUrl("/noticeBoard/view") returns VIEW_NOTICE, and "/noticeBoard/viewForOthers" returns
     * this constant. The shared start of the two paths has no effect on whole-string matching.
     */
    VIEW_NOTICE_FOR_OTHERS("NOTICE_BOARD", "VIEW_NOTICE_FOR_OTHERS", "View Notice For Others", "/noticeBoard/viewForOthers", false),


    /**
     * The chart and count entries here continue the DASHBOARD module, and all default to false.
     */
    DASHBOARD_CUSTOMER_DAILY_ORDER_CHART("DASHBOARD", "DASHBOARD_CUSTOMER_DAILY_ORDER_CHART", "Dashboard: customer daily order chart",
            "/dashboard/dayWiseCustomerOrder", false),
    DASHBOARD_CUSTOMER_DAILY_ORDER_CHART_DUMMY("DASHBOARD", "DASHBOARD_CUSTOMER_DAILY_ORDER_CHART_DUMMY", "Dashboard: customer daily dummy order chart",
            "/dashboard/dayWiseDummyCustomerOrder", false),
    DASHBOARD_BRAND_DUMMY_SALES_REPORT("DASHBOARD", "DASHBOARD_BRAND_DUMMY_SALES_REPORT", "Dashboard: brand dummy sales report",
            "/dashboard/brandDummySalesReport", false),
    DASHBOARD_SALES_COMPARED_TO_YESTERDAY_DUMMY("DASHBOARD", "DASHBOARD_SALES_COMPARED_TO_YESTERDAY_DUMMY", "Dashboard: sales compared to yesterday (Dummy)",
            "/dashboard/salesComparedToYesterdayDummy", false),
    DASHBOARD_DUMMY_SALES_COMPARISON_WITH_PREVIOUS_MONTH("DASHBOARD", "DASHBOARD_DUMMY_SALES_COMPARISON_WITH_PREVIOUS_MONTH", "Dashboard: Dummy Sales comparison with previous month",
            "/dashboard/dummySalesComparisonWithPreviousMonth", false),
    DASHBOARD_DUMMY_DISTRIBUTOR_SALES_COMPARISON_WITH_PREVIOUS_MONTH("DASHBOARD", "DASHBOARD_DUMMY_DISTRIBUTOR_SALES_COMPARISON_WITH_PREVIOUS_MONTH", "Dashboard: Dummy Distributor Sales comparison with previous month",
            "/dashboard/dummyAvgDbSalesComparisonWithPreviousMonth", false),
    DASHBOARD_NEW_CUSTOMER_COUNT("DASHBOARD", "DASHBOARD_NEW_CUSTOMER_COUNT", "Dashboard: new customer count",
            "/dashboard/newCustomerCount", false),
    DASHBOARD_NEW_DISTRIBUTOR_COUNT("DASHBOARD", "DASHBOARD_NEW_DISTRIBUTOR_COUNT", "Dashboard: new distributor count",
            "/dashboard/newDistributorCount", false),
    DASHBOARD_NEW_CUSTOMER_COUNT_DUMMY("DASHBOARD", "DASHBOARD_NEW_CUSTOMER_COUNT_DUMMY", "Dashboard: new customer count (dummy)",
            "/dashboard/newCustomerCountDummy", false),
    DASHBOARD_INACTIVE_CUSTOMER_COUNT_DUMMY("DASHBOARD", "DASHBOARD_INACTIVE_CUSTOMER_COUNT_DUMMY", "Dashboard: inactive customer count (dummy)",
            "/dashboard/inactiveCustomerCountDummy", false),
    CUSTOMER_VISIT_COUNT_DUMMY("DASHBOARD", "CUSTOMER_VISIT_COUNT_DUMMY", "Customer visit count (Dummy)", "/dashboard/customerVisitCountDummy", false),
    /**
     * The sales-target dashboard entries for market, line, group, brand and type use
     * /dashboard/salesTarget... paths. These are different strings from the ...SalesTargetList
     * paths at the top of the module.
     */
    DASHBOARD_MARKET_SALES_TARGET("DASHBOARD", "DASHBOARD_MARKET_SALES_TARGET", "Dashboard: Market sales target", "/dashboard/marketSalesTarget", false),
    DASHBOARD_SALES_TARGET_BY_PRODUCT_LINE("DASHBOARD", "DASHBOARD_SALES_TARGET_BY_PRODUCT_LINE", "Dashboard: Sales target by product line",
            "/dashboard/salesTargetByProductLine", false),
    DASHBOARD_SALES_TARGET_BY_PRODUCT_GROUP("DASHBOARD", "DASHBOARD_SALES_TARGET_BY_PRODUCT_GROUP", "Dashboard: Sales target by product group",
            "/dashboard/salesTargetByProductGroup", false),
    DASHBOARD_SALES_TARGET_BY_PRODUCT_BRAND("DASHBOARD", "DASHBOARD_SALES_TARGET_BY_PRODUCT_BRAND", "Dashboard: Sales target by product brand",
            "/dashboard/salesTargetByProductBrand", false),
    DASHBOARD_SALES_TARGET_BY_PRODUCT_TYPE("DASHBOARD", "DASHBOARD_SALES_TARGET_BY_PRODUCT_TYPE", "Dashboard: Sales target by product type",
            "/dashboard/salesTargetByProductType", false),

    DASHBOARD_CUSTOMER_VISIT_SUMMARY("DASHBOARD", "DASHBOARD_CUSTOMER_VISIT_SUMMARY", "Dashboard: Customer visit summary", "/dashboard/customerVisitSummary",
            false),
    DASHBOARD_DISTRIBUTOR_VISIT_SUMMARY("DASHBOARD", "DASHBOARD_DISTRIBUTOR_VISIT_SUMMARY", "Dashboard: Distributor visit summary",
            "/dashboard/distributorVisitSummary", false),
    /**
     * DASHBOARD_ATTENDED_COUNT belongs to DASHBOARD, not USER_ATTENDANCE, so
     * getResources("USER_ATTENDANCE") omits it.
     */
    DASHBOARD_ATTENDED_COUNT("DASHBOARD", "DASHBOARD_ATTENDED_COUNT", "Dashboard: Attended count", "/dashboard/attendedCount", false),
    /**
     * The order-invoice-payment entries come in plain and Compare pairs for distributors and
     * customers. Each Compare path begins with the plain one, yet exact matching keeps the two
     * apart.
     */
    DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT("DASHBOARD", "DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT", "Dashboard: Distributor Order Invoice Payment",
            "/dashboard/distributorOrderInvoicePayment", false),
    DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT_COMPARE("DASHBOARD", "DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT_COMPARE", "Dashboard: Distributor Order Invoice Payment Compare",
            "/dashboard/distributorOrderInvoicePaymentCompare", false),
    DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT("DASHBOARD", "DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT", "Dashboard: Customer Order Invoice Payment",
            "/dashboard/customerOrderInvoicePayment", false),
    DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT_COMPARE("DASHBOARD", "DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT_COMPARE", "Dashboard: Customer Order Invoice Payment Compare",
            "/dashboard/customerOrderInvoicePaymentCompare", false),


    /**
     * MANAGE_OTHER_SETTINGS is the only OTHERS entry with a true flag, and it uses a
     * single-segment path; PULL_FOR_NOTIFICATIONS uses /others/.
     */
    MANAGE_OTHER_SETTINGS("OTHERS", "MANAGE_OTHER_SETTINGS", "Manage Other Settings", "/manageOtherSettings", true),
    PULL_FOR_NOTIFICATIONS("OTHERS", "PULL_FOR_NOTIFICATIONS", "Pull for notifications", "/others/pullForNotifications", false),

    /**
     * ENGAGEMENT holds customer, distributor and project engagements, each with add, edit, view
     * and approve, plus a daily report and QR-code entries.
     */
    CREATE_CUSTOMER_ENGAGEMENT("ENGAGEMENT", "CREATE_CUSTOMER_ENGAGEMENT", "Create customer engagement", "/customerEngagement/add", false),
    EDIT_CUSTOMER_ENGAGEMENT("ENGAGEMENT", "EDIT_CUSTOMER_ENGAGEMENT", "Edit customer engagement", "/customerEngagement/edit", false),
    VIEW_CUSTOMER_ENGAGEMENT("ENGAGEMENT", "VIEW_CUSTOMER_ENGAGEMENT", "View customer engagement", "/customerEngagement/view", false),
    APPROVE_CUSTOMER_ENGAGEMENT("ENGAGEMENT", "APPROVE_CUSTOMER_ENGAGEMENT", "Approve customer engagement", "/customerEngagement/approve", false),
    CREATE_DISTRIBUTOR_ENGAGEMENT("ENGAGEMENT", "CREATE_DISTRIBUTOR_ENGAGEMENT", "Create distributor engagement", "/distributorEngagement/add", false),
    EDIT_DISTRIBUTOR_ENGAGEMENT("ENGAGEMENT", "EDIT_DISTRIBUTOR_ENGAGEMENT", "Edit distributor engagement", "/distributorEngagement/edit", false),
    VIEW_DISTRIBUTOR_ENGAGEMENT("ENGAGEMENT", "VIEW_DISTRIBUTOR_ENGAGEMENT", "View distributor engagement", "/distributorEngagement/view", false),
    APPROVE_DISTRIBUTOR_ENGAGEMENT("ENGAGEMENT", "APPROVE_DISTRIBUTOR_ENGAGEMENT", "Approve distributor engagement", "/distributorEngagement/approve", false),
    REPORT_DAILY_ENGAGEMENT_REPORT("ENGAGEMENT", "REPORT_DAILY_ENGAGEMENT_REPORT", "Report: Daily engagement report", "/engagement/dailyEngagementReport", false),

    CREATE_PROJECT_ENGAGEMENT("ENGAGEMENT", "CREATE_PROJECT_ENGAGEMENT", "Create project engagement", "/projectEngagement/add", false),
    EDIT_PROJECT_ENGAGEMENT("ENGAGEMENT", "EDIT_PROJECT_ENGAGEMENT", "Edit project engagement", "/projectEngagement/edit", false),
    VIEW_PROJECT_ENGAGEMENT("ENGAGEMENT", "VIEW_PROJECT_ENGAGEMENT", "View project engagement", "/projectEngagement/view", false),
    APPROVE_PROJECT_ENGAGEMENT("ENGAGEMENT", "APPROVE_PROJECT_ENGAGEMENT", "Approve project engagement", "/projectEngagement/approve", false),

    /**
     * The QR entries reuse the engagement prefixes with generateQr and addWithQrCode segments.
     * findByUrl("/customerEngagement/add") returns CREATE_CUSTOMER_ENGAGEMENT, not the QR variant.
     */
    GENERATE_CUSTOMER_VISIT_QR_CODE("ENGAGEMENT", "GENERATE_CUSTOMER_VISIT_QR_CODE", "Generate Customer Visit QR code", "/customerEngagement/generateQr", false),
    CREATE_CUSTOMER_ENGAGEMENT_WITH_QR_CODE("ENGAGEMENT", "CREATE_CUSTOMER_ENGAGEMENT_WITH_QR_CODE", "Create customer engagement with QR code", "/customerEngagement/addWithQrCode", false),

    GENERATE_DISTRIBUTOR_VISIT_QR_CODE("ENGAGEMENT", "GENERATE_DISTRIBUTOR_VISIT_QR_CODE", "Generate Distributor Visit QR code", "/distributorEngagement/generateQr", false),
    CREATE_DISTRIBUTOR_ENGAGEMENT_WITH_QR_CODE("ENGAGEMENT", "CREATE_DISTRIBUTOR_ENGAGEMENT_WITH_QR_CODE", "Create distributor engagement with QR code", "/distributorEngagement/addWithQrCode", false),


    /**
     * PROJECT groups project types, owner types, projects, statuses, consultants, demands, demand
     * document types, properties and property values, and all their flags are false.
     */
    CREATE_PROJECT_TYPE("PROJECT", "CREATE_PROJECT_TYPE", "Create project type", "/projectType/add", false),
    EDIT_PROJECT_TYPE("PROJECT", "EDIT_PROJECT_TYPE", "Edit project type", "/projectType/edit", false),
    VIEW_PROJECT_TYPE("PROJECT", "VIEW_PROJECT_TYPE", "View project type", "/projectType/view", false),

    CREATE_PROJECT_OWNER_TYPE("PROJECT", "CREATE_PROJECT_OWNER_TYPE", "Create project owner type", "/projectOwnerType/add", false),
    EDIT_PROJECT_OWNER_TYPE("PROJECT", "EDIT_PROJECT_OWNER_TYPE", "Edit project owner type", "/projectOwnerType/edit", false),
    VIEW_PROJECT_OWNER_TYPE("PROJECT", "VIEW_PROJECT_OWNER_TYPE", "View project owner type", "/projectOwnerType/view", false),

    /**
     * Projects add approve and updateLocation to add, edit and view.
     */
    CREATE_PROJECT("PROJECT", "CREATE_PROJECT", "Create project", "/project/add", false),
    EDIT_PROJECT("PROJECT", "EDIT_PROJECT", "Edit project", "/project/edit", false),
    VIEW_PROJECT("PROJECT", "VIEW_PROJECT", "View project", "/project/view", false),
    APPROVE_PROJECT("PROJECT", "APPROVE_PROJECT", "Approve project", "/project/approve", false),
    UPDATE_PROJECT_LOCATION("PROJECT", "UPDATE_PROJECT_LOCATION", "Update project location", "/project/updateLocation", false),

    CREATE_PROJECT_STATUS("PROJECT", "CREATE_PROJECT_STATUS", "Create project status", "/projectStatus/add", false),
    EDIT_PROJECT_STATUS("PROJECT", "EDIT_PROJECT_STATUS", "Edit project status", "/projectStatus/edit", false),
    VIEW_PROJECT_STATUS("PROJECT", "VIEW_PROJECT_STATUS", "View project status", "/projectStatus/view", false),

    CREATE_PROJECT_CONSULTANT("PROJECT", "CREATE_PROJECT_CONSULTANT", "Create project consultant", "/projectConsultant/add", false),
    EDIT_PROJECT_CONSULTANT("PROJECT", "EDIT_PROJECT_CONSULTANT", "Edit project consultant", "/projectConsultant/edit", false),
    VIEW_PROJECT_CONSULTANT("PROJECT", "VIEW_PROJECT_CONSULTANT", "View project consultant", "/projectConsultant/view", false),

    /**
     * Project demands use /brareZa/ and their document types use /brareZaDocumentType/. The second
     * is a different first segment, so the two never match each other.
     */
    CREATE_PROJECT_DEMAND("PROJECT", "CREATE_PROJECT_DEMAND", "Create project demand", "/brareZa/add", false),
    EDIT_PROJECT_DEMAND("PROJECT", "EDIT_PROJECT_DEMAND", "Edit project demand", "/brareZa/edit", false),
    VIEW_PROJECT_DEMAND("PROJECT", "VIEW_PROJECT_DEMAND", "View project demand", "/brareZa/view", false),

    CREATE_PROJECT_DEMAND_DOCUMENT_TYPE("PROJECT", "CREATE_PROJECT_DEMAND_DOCUMENT_TYPE", "Create project demand document type", "/brareZaDocumentType/add", false),
    EDIT_PROJECT_DEMAND_DOCUMENT_TYPE("PROJECT", "EDIT_PROJECT_DEMAND_DOCUMENT_TYPE", "Edit project demand document type", "/brareZaDocumentType/edit", false),
    VIEW_PROJECT_DEMAND_DOCUMENT_TYPE("PROJECT", "VIEW_PROJECT_DEMAND_DOCUMENT_TYPE", "View project demand document type", "/brareZaDocumentType/view", false),

    CREATE_PROJECT_PROPERTIES("PROJECT", "CREATE_PROJECT_PROPERTIES", "Create project properties", "/projectProperties/add", false),
    EDIT_PROJECT_PROPERTIES("PROJECT", "EDIT_PROJECT_PROPERTIES", "Edit project properties", "/projectProperties/edit", false),
    VIEW_PROJECT_PROPERTIES("PROJECT", "VIEW_PROJECT_PROPERTIES", "View project properties", "/projectProperties/view", false),

    /**
     * Property values use /projectPropertiesValue/, a different first segment from
     * /projectProperties/.
     */
    CREATE_PROJECT_PROPERTIES_VALUE("PROJECT", "CREATE_PROJECT_PROPERTIES_VALUE", "Create project properties value", "/projectPropertiesValue/add", false),
    EDIT_PROJECT_PROPERTIES_VALUE("PROJECT", "EDIT_PROJECT_PROPERTIES_VALUE", "Edit project properties value", "/projectPropertiesValue/edit", false),
    VIEW_PROJECT_PROPERTIES_VALUE("PROJECT", "VIEW_PROJECT_PROPERTIES_VALUE", "View project properties value", "/projectPropertiesValue/view", false),

    /**
     * SAMPLE_REQUISITION paths start with /mimeLix/, then distributor, dealer, retailer or
     * project, then add, view or approve.
     */
    CREATE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR("SAMPLE_REQUISITION", "CREATE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR", "Create sample requisition for distributor", "/mimeLix/distributor/add", false),
    CREATE_SAMPLE_REQUISITION_FOR_DEALER("SAMPLE_REQUISITION", "CREATE_SAMPLE_REQUISITION_FOR_DEALER", "Create sample requisition for dealer", "/mimeLix/dealer/add", false),
    CREATE_SAMPLE_REQUISITION_FOR_RETAILER("SAMPLE_REQUISITION", "CREATE_SAMPLE_REQUISITION_FOR_RETAILER", "Create sample requisition for retailer", "/mimeLix/retailer/add", false),
    CREATE_SAMPLE_REQUISITION_FOR_PROJECT("SAMPLE_REQUISITION", "CREATE_SAMPLE_REQUISITION_FOR_PROJECT", "Create sample requisition for project", "/mimeLix/project/add", false),

    /**
     * The view labels use plurals, such as "View sample requisitions for distributors", and
     * findByDisplayName needs that exact wording.
     */
    VIEW_SAMPLE_REQUISITIONS_FOR_DISTRIBUTOR("SAMPLE_REQUISITION", "VIEW_SAMPLE_REQUISITIONS_FOR_DISTRIBUTOR", "View sample requisitions for distributors", "/mimeLix/distributor/view", false),
    VIEW_SAMPLE_REQUISITIONS_FOR_DEALER("SAMPLE_REQUISITION", "VIEW_SAMPLE_REQUISITIONS_FOR_DEALER", "View sample requisitions for dealers", "/mimeLix/dealer/view", false),
    VIEW_SAMPLE_REQUISITIONS_FOR_RETAILER("SAMPLE_REQUISITION", "VIEW_SAMPLE_REQUISITIONS_FOR_RETAILER", "View sample requisitions for retailers", "/mimeLix/retailer/view", false),
    VIEW_SAMPLE_REQUISITIONS_FOR_PROJECT("SAMPLE_REQUISITION", "VIEW_SAMPLE_REQUISITIONS_FOR_PROJECT", "View sample requisitions for projects", "/mimeLix/project/view", false),

    /**
     * All four approve entries pass the same name string, APPROVE_SAMPLE_REQUISITION.
     * findByName("APPROVE_SAMPLE_REQUISITION") therefore returns
     * APPROVE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR, the first one declared, and
     * findByName("APPROVE_SAMPLE_REQUISITION_FOR_DEALER") returns null. getNameList holds the
     * shared string four times. Their URLs differ, so findByUrl can reach each one.
     */
    APPROVE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR("SAMPLE_REQUISITION", "APPROVE_SAMPLE_REQUISITION", "Approve sample requisition for distributors", "/mimeLix/distributor/approve", false),
    APPROVE_SAMPLE_REQUISITION_FOR_DEALER("SAMPLE_REQUISITION", "APPROVE_SAMPLE_REQUISITION", "Approve sample requisition for dealers", "/mimeLix/dealer/approve", false),
    APPROVE_SAMPLE_REQUISITION_FOR_RETAILER("SAMPLE_REQUISITION", "APPROVE_SAMPLE_REQUISITION", "Approve sample requisition for retailers", "/mimeLix/retailer/approve", false),
    APPROVE_SAMPLE_REQUISITION_FOR_PROJECT("SAMPLE_REQUISITION", "APPROVE_SAMPLE_REQUISITION", "Approve sample requisition for projects", "/mimeLix/project/approve", false),

    /**
     * The two self-market target entries belong to TARGET_ACHIEVEMENT but are written far from the
     * rest of that module, so getResources("TARGET_ACHIEVEMENT") appends them at its end.
     */
    SET_SELF_MARKET_RETAILER_SALES_TARGET("TARGET_ACHIEVEMENT", "SET_SELF_MARKET_RETAILER_SALES_TARGET", "Set self market retailer sales target", "/setSelfMarketRetailerSalesTarget", false),
    SET_SELF_MARKET_RETAILER_COLLECTION_TARGET("TARGET_ACHIEVEMENT", "SET_SELF_MARKET_RETAILER_COLLECTION_TARGET", "Set self market retailer collection target", "/setSelfMarketRetailerCollectionTarget", false),

    /**
     * WORK_SCHEDULE entries use their names as URLs. The update entries come in self and
     * subordinate pairs for route plan, PJP and tour.
     */
    WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN("WORK_SCHEDULE", "WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN", "Work Schedule: Update by Route Plan", "WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN", false),
    WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_ROUTE_PLAN("WORK_SCHEDULE", "WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_ROUTE_PLAN", "Work Schedule: Update for subordinate by Route Plan", "WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_ROUTE_PLAN", false),
    WORK_SCHEDULE_UPDATE_BY_PJP("WORK_SCHEDULE", "WORK_SCHEDULE_UPDATE_BY_PJP", "Work Schedule: Update by PJP", "WORK_SCHEDULE_UPDATE_BY_PJP", false),
    WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_PJP("WORK_SCHEDULE", "WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_PJP", "Work Schedule: Update for subordinate by PJP", "WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_PJP", false),
    WORK_SCHEDULE_UPDATE_BY_TOUR("WORK_SCHEDULE", "WORK_SCHEDULE_UPDATE_BY_TOUR", "Work Schedule: Update by Tour", "WORK_SCHEDULE_UPDATE_BY_TOUR", false),
    WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_TOUR("WORK_SCHEDULE", "WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_TOUR", "Work Schedule: Update for subordinate by Tour", "WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_TOUR", false),
    WORK_SCHEDULE_VIEW_WORK_SCHEDULE("WORK_SCHEDULE", "WORK_SCHEDULE_VIEW_WORK_SCHEDULE", "Work Schedule: view work schedule", "WORK_SCHEDULE_VIEW_WORK_SCHEDULE", false),
    WORK_SCHEDULE_VIEW_SUBORDINATE_WORK_SCHEDULE("WORK_SCHEDULE", "WORK_SCHEDULE_VIEW_SUBORDINATE_WORK_SCHEDULE", "Work Schedule: View subordinate work schedule", "WORK_SCHEDULE_VIEW_SUBORDINATE_WORK_SCHEDULE", false),

    /**
     * TOUR_PURPOSE_VIEW belongs to WORK_SCHEDULE, not TOUR_PLAN, so getResources("TOUR_PLAN")
     * leaves it out.
     */
    TOUR_PURPOSE_VIEW("WORK_SCHEDULE", "TOUR_PURPOSE_VIEW", "View tour purpose", "TOUR_PURPOSE_VIEW", false),

    /**
     * The follow-up entries also belong to WORK_SCHEDULE, one for each of retailer, distributor
     * and project.
     */
    FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_RETAILER("WORK_SCHEDULE", "FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_RETAILER", "Follow Up: view next follow ups for retailer", "FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_RETAILER", false),
    FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_DISTRIBUTOR("WORK_SCHEDULE", "FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_DISTRIBUTOR", "Follow Up: view next follow ups for distributor", "FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_DISTRIBUTOR", false),
    FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_PROJECT("WORK_SCHEDULE", "FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_PROJECT", "Follow Up: view next follow ups for project", "FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_PROJECT", false),

    /**
     * TRAINING uses /training/ with the four actions plus viewForOthers and seenReport.
     */
    CREATE_TRAINING("TRAINING", "CREATE_TRAINING", "Create Training", "/training/add", false),
    EDIT_TRAINING("TRAINING", "EDIT_TRAINING", "Edit Training", "/training/edit", false),
    VIEW_TRAINING("TRAINING", "VIEW_TRAINING", "View Training", "/training/view", false),
    DELETE_TRAINING("TRAINING", "DELETE_TRAINING", "Delete Training", "/training/delete", false),
    VIEW_TRAINING_FOR_OTHERS("TRAINING", "VIEW_TRAINING_FOR_OTHERS", "View Training For Others", "/training/viewForOthers", false),
    TRAINING_SEEN_REPORT("TRAINING", "TRAINING_SEEN_REPORT", "Training Seen Report", "/training/seenReport", false),

    /**
     * SERVICE_INCOME has a view entry and a submit entry, both using their names as URLs.
     */
    VIEW_SERVICE_INCOME("SERVICE_INCOME", "VIEW_SERVICE_INCOME", "View service income", "VIEW_SERVICE_INCOME", false),
    SUBMIT_NEW_SERVICE_INCOME("SERVICE_INCOME", "SUBMIT_NEW_SERVICE_INCOME", "Submit new service income", "SUBMIT_NEW_SERVICE_INCOME", false),

    /**
     * Day-wise and date-wise route-plan entries alternate in the source but carry two different
     * modules. getResources("ROUTE_PLAN_DAY_WISE") returns MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN
     * and VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN, and the date-wise module returns the other two.
     */
    MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN("ROUTE_PLAN_DAY_WISE", "MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN", "Manage day wise secondary route plan", "MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN", false),
    MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN("ROUTE_PLAN_DATE_WISE", "MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN", "Manage date wise secondary route plan", "MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN", false),
    VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN("ROUTE_PLAN_DAY_WISE", "VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN", "View DAY wise secondary route plan", "VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN", false),
    VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN("ROUTE_PLAN_DATE_WISE", "VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN", "View date wise secondary route plan", "VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN", false),

    /**
     * FRIDGE entries use their names as URLs and include inject, withdraw and image actions. ASSET
     * below repeats the same action set and adds a history view.
     */
    CREATE_FRIDGE("FRIDGE", "CREATE_FRIDGE", "Create Fridge", "CREATE_FRIDGE", false),
    EDIT_FRIDGE("FRIDGE", "EDIT_FRIDGE", "Edit Fridge", "EDIT_FRIDGE", false),
    VIEW_FRIDGE("FRIDGE", "VIEW_FRIDGE", "View Fridge", "VIEW_FRIDGE", false),
    INJECT_FRIDGE("FRIDGE", "INJECT_FRIDGE", "Inject Fridge", "INJECT_FRIDGE", false),
    WITHDRAW_FRIDGE("FRIDGE", "WITHDRAW_FRIDGE", "Withdraw Fridge", "WITHDRAW_FRIDGE", false),
    UPDATE_FRIDGE_IMAGE("FRIDGE", "UPDATE_FRIDGE_IMAGE", "Update Fridge Image", "UPDATE_FRIDGE_IMAGE", false),

    /**
     * The balance checks are split by module. CHECK_RETAILER_BALANCE is CUSTOMER and comes last in
     * getResources("CUSTOMER"); CHECK_DISTRIBUTOR_BALANCE is DISTRIBUTOR and comes last in
     * getResources("DISTRIBUTOR").
     */
    CHECK_RETAILER_BALANCE("CUSTOMER", "CHECK_RETAILER_BALANCE", "Check retailer balance", "CHECK_RETAILER_BALANCE", false),
    CHECK_DISTRIBUTOR_BALANCE("DISTRIBUTOR", "CHECK_DISTRIBUTOR_BALANCE", "Check distributor balance", "CHECK_DISTRIBUTOR_BALANCE", false),

    /**
     * The two app-dashboard entries here belong to different modules, USER_ATTENDANCE and USER.
     * Their labels also differ in style: one uses a bracketed prefix and the other a colon prefix.
     */
    APP_DASHBOARD_TEAM_PRESENCE("USER_ATTENDANCE", "APP_DASHBOARD_TEAM_PRESENCE", "(App Dashboard) Team presence", "APP_DASHBOARD_TEAM_PRESENCE", false),
    APP_DASHBOARD_MARKET_AND_PARTY_INFO("USER", "APP_DASHBOARD_MARKET_AND_PARTY_INFO", "App Dashboard: Market and Party Info", "APP_DASHBOARD_MARKET_AND_PARTY_INFO", false),

    /**
     * The app-dashboard card entries are the last ORDER constants in declaration order, so
     * getResources("ORDER") ends with them.
     */
    APP_DASH_ORDER_CARD("ORDER", "APP_DASH_ORDER_CARD", "(App Dashboard) order card", "APP_DASH_ORDER_CARD", false),
    APP_DASH_VISIT_AND_ORDER_CARD("ORDER", "APP_DASH_VISIT_AND_ORDER_CARD", "(App Dashboard) visit and order card", "APP_DASH_VISIT_AND_ORDER_CARD", false),

    /**
     * STOCK_SURVEY is its own module, with create and view, separate from STOCK.
     */
    CREATE_STOCK_SURVEY("STOCK_SURVEY", "CREATE_STOCK_SURVEY", "Create Stock Survey", "CREATE_STOCK_SURVEY", false),
    VIEW_STOCK_SURVEY("STOCK_SURVEY", "VIEW_STOCK_SURVEY", "View Stock Survey", "VIEW_STOCK_SURVEY", false),

    /**
     * PJP has self and team pairs of manage and view, all using their names as URLs.
     */
    MANAGE_PJP("PJP", "MANAGE_PJP", "Manage PJP", "MANAGE_PJP", false),
    VIEW_PJP("PJP", "VIEW_PJP", "View PJP", "VIEW_PJP", false),

    MANAGE_TEAM_PJP("PJP", "MANAGE_TEAM_PJP", "Manage Team PJP", "MANAGE_TEAM_PJP", false),
    VIEW_TEAM_PJP("PJP", "VIEW_TEAM_PJP", "View Team PJP", "VIEW_TEAM_PJP", false),


    /**
     * In FMCG_INVOICE only create and view default to true; deliver, reject, cancel and
     * edit-after-delivery are false, and all six use their names as URLs. These are separate from
     * CREATE_CUSTOMER_RETAILER_INVOICE in INVOICE, whose label "Create Customer/Retailer Invoice"
     * differs from "Create Retailer Invoice".
     */
    CREATE_RETAILER_INVOICE("FMCG_INVOICE", "CREATE_RETAILER_INVOICE", "Create Retailer Invoice", "CREATE_RETAILER_INVOICE", true),
    VIEW_RETAILER_INVOICE("FMCG_INVOICE", "VIEW_RETAILER_INVOICE", "View Retailer Invoice", "VIEW_RETAILER_INVOICE", true),

    DELIVER_RETAILER_INVOICE("FMCG_INVOICE", "DELIVER_RETAILER_INVOICE", "Deliver Retailer Invoice", "DELIVER_RETAILER_INVOICE", false),
    REJECT_RETAILER_INVOICE("FMCG_INVOICE", "REJECT_RETAILER_INVOICE", "Reject Retailer Invoice", "REJECT_RETAILER_INVOICE", false),
    CANCEL_RETAILER_INVOICE("FMCG_INVOICE", "CANCEL_RETAILER_INVOICE", "Cancel Retailer Invoice", "CANCEL_RETAILER_INVOICE", false),
    EDIT_RETAILER_INVOICE_AFTER_DELIVERY("FMCG_INVOICE", "EDIT_RETAILER_INVOICE_AFTER_DELIVERY", "Edit Retailer Invoice After Delivery", "EDIT_RETAILER_INVOICE_AFTER_DELIVERY", false),

    /**
     * ADMIN entries default to false and use single-segment paths. isDefault() treats them like
     * any other false entry, and nothing in this enum ranks SUPER_ADMIN_ACCESS above ADMIN_ACCESS.
     */
    SUPER_ADMIN_ACCESS("ADMIN", "SUPER_ADMIN_ACCESS", "Super Admin Access", "/superAdminAccess", false),
    ADMIN_ACCESS("ADMIN", "ADMIN_ACCESS", "Admin Access", "/adminAccess", false),
    SYNCHRONIZER_ACCESS("ADMIN", "SYNCHRONIZER_ACCESS", "Synchronizer Access", "/synchronizerAccess", false),


    /**
     * MOVEMENT labels are lower case with a colon, such as "movement request: view", and the
     * auto-approve label has no space before its bracket.
     */
    MOVEMENT_REQUEST_VIEW("MOVEMENT", "MOVEMENT_REQUEST_VIEW", "movement request: view", "MOVEMENT_REQUEST_VIEW", false),
    MOVEMENT_REQUEST_SUBMIT("MOVEMENT", "MOVEMENT_REQUEST_SUBMIT", "movement request: submit", "MOVEMENT_REQUEST_SUBMIT", false),
    MOVEMENT_REQUEST_SUBMIT_AUTO_APPROVE("MOVEMENT", "MOVEMENT_REQUEST_SUBMIT_AUTO_APPROVE", "movement request: submit(auto approve)",
            "MOVEMENT_REQUEST_SUBMIT_AUTO_APPROVE", false),
    MOVEMENT_REQUEST_APPROVE("MOVEMENT", "MOVEMENT_REQUEST_APPROVE", "movement request: approve", "MOVEMENT_REQUEST_APPROVE", false),

    /**
     * These three app product-list entries belong to PRODUCT, so they come last in
     * getResources("PRODUCT"), after DELETE_PRODUCT.
     */
    PRODUCT_LIST_APP_TREE_VIEW("PRODUCT", "PRODUCT_LIST_APP_TREE_VIEW", "Product List(APP): Tree View", "PRODUCT_LIST_APP_TREE_VIEW", false),
    PRODUCT_LIST_APP_FOLDER_VIEW("PRODUCT", "PRODUCT_LIST_APP_FOLDER_VIEW", "Product List(APP): Folder View", "PRODUCT_LIST_APP_FOLDER_VIEW", false),
    PRODUCT_LIST_APP_PLAIN_LIST("PRODUCT", "PRODUCT_LIST_APP_PLAIN_LIST", "Product List(APP): Plain List", "PRODUCT_LIST_APP_PLAIN_LIST", false),

    /**
     * DAILY_SUMMARY_IMS entries use their names as URLs, and the two app summary entries, whose
     * arguments wrap, belong to the same module.
     */
    DAILY_SUMMARY_IMS_CREATE("DAILY_SUMMARY_IMS", "DAILY_SUMMARY_IMS_CREATE", "Daily summary ims create", "DAILY_SUMMARY_IMS_CREATE", false),
    DAILY_SUMMARY_IMS_VIEW("DAILY_SUMMARY_IMS", "DAILY_SUMMARY_IMS_VIEW", "Daily summary ims view", "DAILY_SUMMARY_IMS_VIEW", false),
    DAILY_SUMMARY_IMS_EDIT("DAILY_SUMMARY_IMS", "DAILY_SUMMARY_IMS_EDIT", "Daily summary ims edit", "DAILY_SUMMARY_IMS_EDIT", false),
    DAILY_SUMMARY_IMS_APPROVE_REJECT("DAILY_SUMMARY_IMS", "DAILY_SUMMARY_IMS_APPROVE_REJECT", "Daily summary ims approve reject", "DAILY_SUMMARY_IMS_APPROVE_REJECT", false),
    DAILY_SUMMARY_IMS_SUMMARY("DAILY_SUMMARY_IMS", "DAILY_SUMMARY_IMS_SUMMARY", "Daily summary ims summary", "DAILY_SUMMARY_IMS_SUMMARY", false),
    APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU("DAILY_SUMMARY_IMS", "APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU", "App: Summary of daily summary ims by SKU",
            "APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU", false),
    APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR("DAILY_SUMMARY_IMS", "APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR", "App: summary of daily summary ims by SR",
            "APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR", false),

    /**
     * ASSET mirrors the FRIDGE action set with name-token URLs and adds VIEW_ASSET_HISTORY.
     */
    CREATE_ASSET("ASSET", "CREATE_ASSET", "Create Asset", "CREATE_ASSET", false),
    EDIT_ASSET("ASSET", "EDIT_ASSET", "Edit Asset", "EDIT_ASSET", false),
    VIEW_ASSET("ASSET", "VIEW_ASSET", "View Asset", "VIEW_ASSET", false),
    INJECT_ASSET("ASSET", "INJECT_ASSET", "Inject Asset", "INJECT_ASSET", false),
    WITHDRAW_ASSET("ASSET", "WITHDRAW_ASSET", "Withdraw Asset", "WITHDRAW_ASSET", false),
    UPDATE_ASSET_IMAGE("ASSET", "UPDATE_ASSET_IMAGE", "Update Asset Image", "UPDATE_ASSET_IMAGE", false),
    VIEW_ASSET_HISTORY("ASSET", "VIEW_ASSET_HISTORY", "View Asset History", "VIEW_ASSET_HISTORY", false),

    /**
     * RETAILER_RETURN entries use their names as URLs and are kept apart from the RETURN module,
     * so getResources("RETURN") and getResources("RETAILER_RETURN") share no entries.
     */
    RETAILER_RETURN_CREATE("RETAILER_RETURN", "RETAILER_RETURN_CREATE", "Retailer Return Create", "RETAILER_RETURN_CREATE", false),
    RETAILER_RETURN_EDIT("RETAILER_RETURN", "RETAILER_RETURN_EDIT", "Retailer Return Edit", "RETAILER_RETURN_EDIT", false),
    RETAILER_RETURN_VIEW("RETAILER_RETURN", "RETAILER_RETURN_VIEW", "Retailer Return View", "RETAILER_RETURN_VIEW", false),
    RETAILER_RETURN_APPROVE_REJECT("RETAILER_RETURN", "RETAILER_RETURN_APPROVE_REJECT", "Retailer Return approve reject", "RETAILER_RETURN_APPROVE_REJECT", false),
    RETAILER_RETURN_RESET("RETAILER_RETURN", "RETAILER_RETURN_RESET", "Retailer Return reset", "RETAILER_RETURN_RESET", false),

    /**
     * The reason entries for retailer returns belong to RETAILER_RETURN, while
     * VIEW_CUSTOMER_RETURN_REASON above belongs to RETURN.
     */
    RETAILER_RETURN_REASON_CREATE("RETAILER_RETURN", "RETAILER_RETURN_REASON_CREATE", "Retailer Return Reason Create", "RETAILER_RETURN_REASON_CREATE", false),
    RETAILER_RETURN_REASON_EDIT("RETAILER_RETURN", "RETAILER_RETURN_REASON_EDIT", "Retailer Return Reason Edit", "RETAILER_RETURN_REASON_EDIT", false),
    RETAILER_RETURN_REASON_DELETE("RETAILER_RETURN", "RETAILER_RETURN_REASON_DELETE", "Retailer Return Reason Delete", "RETAILER_RETURN_REASON_DELETE", false),
    RETAILER_RETURN_REASON_VIEW("RETAILER_RETURN", "RETAILER_RETURN_REASON_VIEW", "Retailer Return Reason View", "RETAILER_RETURN_REASON_VIEW", false),
    RETAILER_RETURN_VIEW_FROM_ORDER("RETAILER_RETURN", "RETAILER_RETURN_VIEW_FROM_ORDER", "View Retailer Return from Order", "RETAILER_RETURN_VIEW_FROM_ORDER", false),

    /**
     * SECONDARY_SALES_REPORT has this single constant, so getResources("SECONDARY_SALES_REPORT")
     * returns a one-element list.
     */
    ORDER_VS_DELIVERY_FOR_APP_BY_MARKET_AND_SKU("SECONDARY_SALES_REPORT", "ORDER_VS_DELIVERY_FOR_APP_BY_MARKET_AND_SKU", "Order vs delivery for app by market and SKU", "ORDER_VS_DELIVERY_FOR_APP_BY_MARKET_AND_SKU", false),

    /**
     * The four secondary-order modules reuse the same short labels, such as "Create Order".
     * findByDisplayName("Create Order") scans in declaration order and always returns
     * SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER, so the TP_NO_DISCOUNT, TP_DISCOUNT and OLD
     * variants can be reached only by name or URL. getDisplayList repeats each short label once
     * per module.
     */
    SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER("SECONDARY_ORDER_SELLING_PRICE", "SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER", "Create Order", "SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER", false),
    SECONDARY_ORDER_SELLING_PRICE_EDIT_ORDER("SECONDARY_ORDER_SELLING_PRICE", "SECONDARY_ORDER_SELLING_PRICE_EDIT_ORDER", "Edit Order", "SECONDARY_ORDER_SELLING_PRICE_EDIT_ORDER", false),
    SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER("SECONDARY_ORDER_SELLING_PRICE", "SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER", "View Order", "SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER", false),
    SECONDARY_ORDER_SELLING_PRICE_CLOSE_ORDER("SECONDARY_ORDER_SELLING_PRICE", "SECONDARY_ORDER_SELLING_PRICE_CLOSE_ORDER", "Close Order", "SECONDARY_ORDER_SELLING_PRICE_CLOSE_ORDER", false),
    SECONDARY_ORDER_SELLING_PRICE_APPROVE_ORDER("SECONDARY_ORDER_SELLING_PRICE", "SECONDARY_ORDER_SELLING_PRICE_APPROVE_ORDER", "Approve Order", "SECONDARY_ORDER_SELLING_PRICE_APPROVE_ORDER", false),
    SECONDARY_ORDER_SELLING_PRICE_RESET_APPROVAL("SECONDARY_ORDER_SELLING_PRICE", "SECONDARY_ORDER_SELLING_PRICE_RESET_APPROVAL", "Reset Approval", "SECONDARY_ORDER_SELLING_PRICE_RESET_APPROVAL", false),
    /**
     * ORDER_VOLUME_SUMMARY_WITH_RDT belongs to SECONDARY_ORDER_SELLING_PRICE. getResources
     * therefore returns seven entries for that module and six for each of the other three
     * secondary-order modules.
     */
    ORDER_VOLUME_SUMMARY_WITH_RDT("SECONDARY_ORDER_SELLING_PRICE", "ORDER_VOLUME_SUMMARY_WITH_RDT", "Order volume summary with RDT", "ORDER_VOLUME_SUMMARY_WITH_RDT", false),

    /**
     * findByName("SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER") and findByUrl with the same string
     * both return this constant, which is the way to reach it apart from the other "Create Order"
     * entries.
     */
    SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER("SECONDARY_ORDER_TP_NO_DISCOUNT", "SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER", "Create Order", "SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER", false),
    SECONDARY_ORDER_TP_NO_DISCOUNT_EDIT_ORDER("SECONDARY_ORDER_TP_NO_DISCOUNT", "SECONDARY_ORDER_TP_NO_DISCOUNT_EDIT_ORDER", "Edit Order", "SECONDARY_ORDER_TP_NO_DISCOUNT_EDIT_ORDER", false),
    SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER("SECONDARY_ORDER_TP_NO_DISCOUNT", "SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER", "View Order", "SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER", false),
    SECONDARY_ORDER_TP_NO_DISCOUNT_CLOSE_ORDER("SECONDARY_ORDER_TP_NO_DISCOUNT", "SECONDARY_ORDER_TP_NO_DISCOUNT_CLOSE_ORDER", "Close Order", "SECONDARY_ORDER_TP_NO_DISCOUNT_CLOSE_ORDER", false),
    SECONDARY_ORDER_TP_NO_DISCOUNT_APPROVE_ORDER("SECONDARY_ORDER_TP_NO_DISCOUNT", "SECONDARY_ORDER_TP_NO_DISCOUNT_APPROVE_ORDER", "Approve Order", "SECONDARY_ORDER_TP_NO_DISCOUNT_APPROVE_ORDER", false),
    SECONDARY_ORDER_TP_NO_DISCOUNT_RESET_APPROVAL("SECONDARY_ORDER_TP_NO_DISCOUNT", "SECONDARY_ORDER_TP_NO_DISCOUNT_RESET_APPROVAL", "Reset Approval", "SECONDARY_ORDER_TP_NO_DISCOUNT_RESET_APPROVAL", false),

    SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER("SECONDARY_ORDER_TP_DISCOUNT", "SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER", "Create Order", "SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER", false),
    SECONDARY_ORDER_TP_DISCOUNT_EDIT_ORDER("SECONDARY_ORDER_TP_DISCOUNT", "SECONDARY_ORDER_TP_DISCOUNT_EDIT_ORDER", "Edit Order", "SECONDARY_ORDER_TP_DISCOUNT_EDIT_ORDER", false),
    SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER("SECONDARY_ORDER_TP_DISCOUNT", "SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER", "View Order", "SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER", false),
    SECONDARY_ORDER_TP_DISCOUNT_CLOSE_ORDER("SECONDARY_ORDER_TP_DISCOUNT", "SECONDARY_ORDER_TP_DISCOUNT_CLOSE_ORDER", "Close Order", "SECONDARY_ORDER_TP_DISCOUNT_CLOSE_ORDER", false),
    SECONDARY_ORDER_TP_DISCOUNT_APPROVE_ORDER("SECONDARY_ORDER_TP_DISCOUNT", "SECONDARY_ORDER_TP_DISCOUNT_APPROVE_ORDER", "Approve Order", "SECONDARY_ORDER_TP_DISCOUNT_APPROVE_ORDER", false),
    SECONDARY_ORDER_TP_DISCOUNT_RESET_APPROVAL("SECONDARY_ORDER_TP_DISCOUNT", "SECONDARY_ORDER_TP_DISCOUNT_RESET_APPROVAL", "Reset Approval", "SECONDARY_ORDER_TP_DISCOUNT_RESET_APPROVAL", false),

    /**
     * The OLD group has the same six actions, and its reset entry wraps the flag onto the next
     * line.
     */
    SECONDARY_ORDER_OLD_CREATE_ORDER("SECONDARY_ORDER_OLD", "SECONDARY_ORDER_OLD_CREATE_ORDER", "Create Order", "SECONDARY_ORDER_OLD_CREATE_ORDER", false),
    SECONDARY_ORDER_OLD_EDIT_ORDER("SECONDARY_ORDER_OLD", "SECONDARY_ORDER_OLD_EDIT_ORDER", "Edit Order", "SECONDARY_ORDER_OLD_EDIT_ORDER", false),
    SECONDARY_ORDER_OLD_VIEW_ORDER("SECONDARY_ORDER_OLD", "SECONDARY_ORDER_OLD_VIEW_ORDER", "View Order", "SECONDARY_ORDER_OLD_VIEW_ORDER", false),
    SECONDARY_ORDER_OLD_CLOSE_ORDER("SECONDARY_ORDER_OLD", "SECONDARY_ORDER_OLD_CLOSE_ORDER", "Close Order", "SECONDARY_ORDER_OLD_CLOSE_ORDER", false),
    SECONDARY_ORDER_OLD_APPROVE_ORDER("SECONDARY_ORDER_OLD", "SECONDARY_ORDER_OLD_APPROVE_ORDER", "Approve Order", "SECONDARY_ORDER_OLD_APPROVE_ORDER", false),
    SECONDARY_ORDER_OLD_RESET_APPROVAL("SECONDARY_ORDER_OLD", "SECONDARY_ORDER_OLD_RESET_APPROVAL", "Reset Approval", "SECONDARY_ORDER_OLD_RESET_APPROVAL",
            false),

    /**
     * Invoice labels repeat across the three secondary-invoice modules. findByDisplayName with
     * "Create Invoice", "Cancel Invoice" or "View Invoice" therefore returns the TP_NO_DISCOUNT
     * entry, which is declared first.
     */
    SECONDARY_INVOICE_TP_NO_DISCOUNT_CREATE_INVOICE("SECONDARY_INVOICE_TP_NO_DISCOUNT", "SECONDARY_INVOICE_TP_NO_DISCOUNT_CREATE_INVOICE",
            "Create Invoice", "SECONDARY_INVOICE_TP_NO_DISCOUNT_CREATE_INVOICE", false),
    SECONDARY_INVOICE_TP_NO_DISCOUNT_CANCEL_INVOICE("SECONDARY_INVOICE_TP_NO_DISCOUNT", "SECONDARY_INVOICE_TP_NO_DISCOUNT_CANCEL_INVOICE",
            "Cancel Invoice", "SECONDARY_INVOICE_TP_NO_DISCOUNT_CANCEL_INVOICE", false),
    SECONDARY_INVOICE_TP_NO_DISCOUNT_VIEW_INVOICE("SECONDARY_INVOICE_TP_NO_DISCOUNT", "SECONDARY_INVOICE_TP_NO_DISCOUNT_VIEW_INVOICE", "View Invoice",
            "SECONDARY_INVOICE_TP_NO_DISCOUNT_VIEW_INVOICE", false),


    /**
     * The selling-price and OLD invoice entries can be reached only by name or name-token URL,
     * because their labels equal the TP_NO_DISCOUNT ones.
     */
    SECONDARY_INVOICE_SELLING_PRICE_CREATE_INVOICE("SECONDARY_INVOICE_SELLING_PRICE", "SECONDARY_INVOICE_SELLING_PRICE_CREATE_INVOICE",
            "Create Invoice", "SECONDARY_INVOICE_SELLING_PRICE_CREATE_INVOICE", false),
    SECONDARY_INVOICE_SELLING_PRICE_CANCEL_INVOICE("SECONDARY_INVOICE_SELLING_PRICE", "SECONDARY_INVOICE_SELLING_PRICE_CANCEL_INVOICE",
            "Cancel Invoice", "SECONDARY_INVOICE_SELLING_PRICE_CANCEL_INVOICE", false),
    SECONDARY_INVOICE_SELLING_PRICE_VIEW_INVOICE("SECONDARY_INVOICE_SELLING_PRICE", "SECONDARY_INVOICE_SELLING_PRICE_VIEW_INVOICE",
            "View Invoice", "SECONDARY_INVOICE_SELLING_PRICE_VIEW_INVOICE", false),

    SECONDARY_INVOICE_OLD_CREATE_INVOICE("SECONDARY_INVOICE_OLD", "SECONDARY_INVOICE_OLD_CREATE_INVOICE", "Create Invoice",
            "SECONDARY_INVOICE_OLD_CREATE_INVOICE", false),
    SECONDARY_INVOICE_OLD_CANCEL_INVOICE("SECONDARY_INVOICE_OLD", "SECONDARY_INVOICE_OLD_CANCEL_INVOICE", "Cancel Invoice",
            "SECONDARY_INVOICE_OLD_CANCEL_INVOICE", false),
    /**
     * The semicolon after this constant closes the constant list, and Java requires it before the
     * fields and methods that follow.
     */
    SECONDARY_INVOICE_OLD_VIEW_INVOICE("SECONDARY_INVOICE_OLD", "SECONDARY_INVOICE_OLD_VIEW_INVOICE", "View Invoice",
            "SECONDARY_INVOICE_OLD_VIEW_INVOICE", false);


    /**
     * Module key that getResources compares with equals. It is a free string, so a mistyped module
     * in one constant forms a new one-member group with no compile error.
     */
    private final String mModule;
    /**
     * Lookup name used by findByName and getNameList. It is separate from the enum's own name(),
     * which valueOf uses, and the two differ for the four sample-requisition approve constants.
     */
    private final String mName;
    /**
     * Label used by findByDisplayName and getDisplayList. Labels may repeat, so a label does not
     * always identify a single constant.
     */
    private final String mDisplayName;
    /**
     * Path or token matched by findByUrl; for many entries it is the same text as mName rather
     * than a slash path.
     */
    private final String mUrl;
    /**
     * Flag returned by isDefault(), taken from the last constructor argument.
     */
    private final boolean mDefault;

    /**
     * Enum constructors are implicitly private and run once per constant, in declaration order,
     * while the class initializes. No argument is checked, but every argument passed above is a
     * non-null literal, so the getters never return null.
     */
    ActionPermission(String module, String name, String displayName, String url, boolean aDefault) {
        mModule = module;
        mName = name;
        mDisplayName = displayName;
        mUrl = url;
        mDefault = aDefault;
    }

    /**
     * Returns the first constant whose label equals the argument, or null when none does. Every
     * label is a non-null literal and equals(null) is false, so a null argument returns null
     * instead of throwing. When a label repeats, as "Create Order" does, the earliest declared
     * constant wins. Each call scans all constants.
     */
    public static ActionPermission findByDisplayName(String displayName) {
        // values() hands back a fresh copy of the constant array on each call. The loop variable
        // five holds each constant in turn, and the loop returns at the first match.
        for (ActionPermission five : ActionPermission.values()) {
            if (five.getDisplayName().equals(displayName)) {
                return five;
            }
        }
        return null;
    }

    /**
     * Compares against the stored name string, not the enum's name().
     * findByName("APPROVE_SAMPLE_REQUISITION_FOR_DEALER") returns null even though valueOf
     * succeeds with that text, and findByName("APPROVE_SAMPLE_REQUISITION") returns the
     * distributor variant. Unlike valueOf, an unknown or null string returns null instead of
     * throwing.
     */
    public static ActionPermission findByName(String name) {
        for (ActionPermission five : ActionPermission.values()) {
            if (five.getName().equals(name)) {
                return five;
            }
        }
        return null;
    }

    /**
     * Whole-string comparison with the stored URL: the first match wins, and null comes back when
     * none matches. Slash paths and name tokens are matched alike, so findByUrl("CREATE_FRIDGE")
     * returns CREATE_FRIDGE and findByUrl("/primaryOrder/list") returns null. No prefix,
     * trailing-slash or case handling is applied.
     */
    public static ActionPermission findByUrl(String url) {
        for (ActionPermission five : ActionPermission.values()) {
            if (five.getUrl().equals(url)) {
                return five;
            }
        }
        return null;
    }

    /**
     * Builds a new ArrayList on each call with one label per constant, in declaration order and
     * with repeats kept. Its size therefore equals values().length, and a label's index equals its
     * constant's ordinal(). Changing the returned list does not affect the enum.
     */
    public static List<String> getDisplayList() {
        List<String> displayList = new ArrayList<>();

        ActionPermission[] permissions = ActionPermission.values();

        for (ActionPermission permission : permissions) {
            displayList.add(permission.getDisplayName());
        }

        return displayList;
    }

    /**
     * Same shape as getDisplayList but with the stored names. The four sample-requisition approve
     * constants contribute the same string four times, so the list is not a set, and indexOf finds
     * the first of them.
     */
    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();

        ActionPermission[] permissions = ActionPermission.values();

        for (ActionPermission permission : permissions) {
            list.add(permission.getName());
        }

        return list;
    }

    /**
     * Filters values() by an exact, case-sensitive module match and returns the matches in
     * declaration order in a new list. An unknown module, a different case such as "market", or
     * null yields an empty list, never null. For example, getResources("ROUTE_PLAN_DATE_WISE")
     * returns MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN and VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN.
     */
    public static List<ActionPermission> getResources(String module) {
        List<ActionPermission> resources = new ArrayList<>();

        for (ActionPermission actionPermission : ActionPermission.values()) {
            if (actionPermission.getModule().equals(module)) {
                resources.add(actionPermission);
            }
        }

        return resources;
    }

    /**
     * Returns one URL per constant in declaration order, mixing slash paths with name-token
     * strings. No repeats are removed, so the list has exactly values().length entries.
     */
    public static List<String> getUrlList() {
        List<String> list = new ArrayList<>();

        ActionPermission[] permissions = ActionPermission.values();

        for (ActionPermission permission : permissions) {
            list.add(permission.getUrl());
        }

        return list;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getModule() {
        return mModule;
    }

    /**
     * Returns the stored lookup name, which need not equal name() or toString(): for
     * APPROVE_SAMPLE_REQUISITION_FOR_PROJECT it returns APPROVE_SAMPLE_REQUISITION.
     */
    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the flag fixed at construction and takes no caller, user or module into account.
     */
    public boolean isDefault() {
        return mDefault;
    }
}
