/*
 * Defines a fixed catalogue of configuration settings. Each constant holds five strings: the
 * module it belongs to, a lookup key, a label for display, a default value written as text, and a
 * tag saying how that text is typed (BOOLEAN, INTEGER, LONG or STRING). The module comes from the
 * first argument, not from where the constant sits, so one module's entries are spread across
 * several places in the list. Four static helpers walk values() in declaration order: two map a
 * key or a label back to its constant and return null on no match, and two build fresh lists of
 * every key or every label. Nothing changes after class loading, since every field is final and
 * set once by the constructor.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration settings, each with its module, key name, display name,
 * default value and value type.
 */
public enum ConfigSetting {
    // Distributor configuration
    USE_NEW_DISTRIBUTOR_UI
            ("DISTRIBUTOR", "USE_NEW_DISTRIBUTOR_UI", "Use New Distributor UI (Fragment)", "false", "BOOLEAN"),
    /**
     * Like most of the DISTRIBUTOR entries, this is a BOOLEAN whose default is the text "false". A
     * reader gets a String from getDefaultValue and must parse it, for example with
     * Boolean.parseBoolean, to use it as a flag.
     */
    DISTRIBUTOR_NID_REQUIRED
            ("DISTRIBUTOR", "DISTRIBUTOR_NID_REQUIRED", "Distributor's NID Required", "false", "BOOLEAN"),
    /**
     * The second argument repeats the constant identifier exactly. That holds for every entry in
     * the list, so findByName(X.name()) finds X.
     */
    DISTRIBUTOR_TRADE_LICENCE_REQUIRED
            ("DISTRIBUTOR", "DISTRIBUTOR_TRADE_LICENCE_REQUIRED", "Distributor Trade Licence Required", "false", "BOOLEAN"),
    DEED_OR_OWNERSHIP_COPY_REQUIRED
            ("DISTRIBUTOR", "DEED_OR_OWNERSHIP_COPY_REQUIRED", "Deed Or Ownership copy required", "false", "BOOLEAN"),
    DISTRIBUTOR_IMAGE_REQUIRED
            ("DISTRIBUTOR", "DISTRIBUTOR_IMAGE_REQUIRED", "Distributor Image Required", "false", "BOOLEAN"),
    DISTRIBUTOR_S_MOBILE_NUMBER_REQUIRED
            ("DISTRIBUTOR", "DISTRIBUTOR_S_MOBILE_NUMBER_REQUIRED", "Distributor's Mobile Number Required", "false", "BOOLEAN"),
    /**
     * This is one of the DISTRIBUTOR entries whose default is "true", so the flag starts switched
     * on until a stored value overrides it.
     */
    AUTO_GENERATE_DISTRIBUTOR_CODE
            ("DISTRIBUTOR", "AUTO_GENERATE_DISTRIBUTOR_CODE", "Auto generate Distributor Code", "true", "BOOLEAN"),
    /**
     * This is the first INTEGER entry. Its default "0" is still a String and needs
     * Integer.parseInt before any arithmetic. The label names no unit or range, so nothing here
     * limits what a stored value may be.
     */
    DISTRIBUTOR_MARKET_LEVEL
            ("DISTRIBUTOR", "DISTRIBUTOR_MARKET_LEVEL", "Distributor Market Level", "0", "INTEGER"),

    // Customer configuration
    AUTO_GENERATE_CUSTOMER_CODE
            ("CUSTOMER", "AUTO_GENERATE_CUSTOMER_CODE", "Auto Generate Customer Code", "true", "BOOLEAN"),
    /**
     * CUSTOMER entries follow the same five-string shape. Only the first argument ties them to the
     * customer module; the comment heading above them plays no part at run time.
     */
    CUSTOMER_MOBILE_NUMBER_REQUIRED
            ("CUSTOMER", "CUSTOMER_MOBILE_NUMBER_REQUIRED", "Customer's Mobile Number Required", "false", "BOOLEAN"),
    /**
     * The name mentions a distributor, but the module string is CUSTOMER, so grouping by
     * getModuleName places this with the customer settings. Its default is "true", unlike the
     * other required-field flags nearby.
     */
    DISTRIBUTOR_REQUIRED_FOR_CUSTOMER
            ("CUSTOMER", "DISTRIBUTOR_REQUIRED_FOR_CUSTOMER", "Distributor required for Customer", "true", "BOOLEAN"),
    CUSTOMER_IMAGE_REQUIRED
            ("CUSTOMER", "CUSTOMER_IMAGE_REQUIRED", "Customer Image Required", "false", "BOOLEAN"),
    SHOW_RETAILER_PAYMENT_NUMBER
            ("CUSTOMER", "SHOW_RETAILER_PAYMENT_NUMBER", "Show retailer payment number", "false", "BOOLEAN"),
    /**
     * This sits in CUSTOMER even though its label says retailer. Anything that groups or filters
     * by module must match the exact string "CUSTOMER".
     */
    RETAILER_PAYMENT_NUMBER_REQUIRED
            ("CUSTOMER", "RETAILER_PAYMENT_NUMBER_REQUIRED", "Retailer payment number required", "false", "BOOLEAN"),

    // Market configuration
    AUTO_GENERATE_MARKET_CODE
            ("MARKET", "AUTO_GENERATE_MARKET_CODE", "Auto Generate Market Code", "true", "BOOLEAN"),

    // Product configuration
    AUTO_GENERATE_PRODUCT_CODE
            ("PRODUCT", "AUTO_GENERATE_PRODUCT_CODE", "Auto Generate Product Code", "true", "BOOLEAN"),
    /**
     * The six ASSIGN_PRODUCT_* entries that follow form a line/brand by distributor/retailer/user
     * grid. All six are BOOLEAN and default to "false".
     */
    ASSIGN_PRODUCT_LINE_TO_DISTRIBUTOR
            ("PRODUCT", "ASSIGN_PRODUCT_LINE_TO_DISTRIBUTOR", "Assign Product Line to Distributor", "false", "BOOLEAN"),
    ASSIGN_PRODUCT_LINE_TO_CUSTOMER_RETAILER
            ("PRODUCT", "ASSIGN_PRODUCT_LINE_TO_CUSTOMER_RETAILER", "Assign Product Line to Customer/Retailer", "false", "BOOLEAN"),
    ASSIGN_PRODUCT_LINE_TO_ORGANIZATION_USER
            ("PRODUCT", "ASSIGN_PRODUCT_LINE_TO_ORGANIZATION_USER", "Assign Product Line to Organization User", "false", "BOOLEAN"),
    ASSIGN_PRODUCT_BRAND_TO_DISTRIBUTOR
            ("PRODUCT", "ASSIGN_PRODUCT_BRAND_TO_DISTRIBUTOR", "Assign Product Brand to Distributor", "false", "BOOLEAN"),
    ASSIGN_PRODUCT_BRAND_TO_CUSTOMER_RETAILER
            ("PRODUCT", "ASSIGN_PRODUCT_BRAND_TO_CUSTOMER_RETAILER", "Assign Product Brand to Customer/Retailer", "false", "BOOLEAN"),
    ASSIGN_PRODUCT_BRAND_TO_ORGANIZATION_USER
            ("PRODUCT", "ASSIGN_PRODUCT_BRAND_TO_ORGANIZATION_USER", "Assign Product Brand to Organization User", "false", "BOOLEAN"),
    /**
     * The label is matched case-sensitively by findByDisplayName, so the lowercase words here must
     * be passed exactly as written.
     */
    UNAVAILABLE_FOR_ORDER_IF_PRICE_IS_ZERO
            ("PRODUCT", "UNAVAILABLE_FOR_ORDER_IF_PRICE_IS_ZERO", "Unavailable for order if price is zero", "false", "BOOLEAN"),

    /**
     * The three SET_DISCOUNT_*_IN_PERCENTAGE flags default to "true", unlike most PRODUCT entries,
     * which default to "false".
     */
    SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
            ("PRODUCT", "SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE", "Set discount for distributor in percentage", "true", "BOOLEAN"),
    SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
            ("PRODUCT", "SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE", "Set discount for dealer in percentage", "true", "BOOLEAN"),
    SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE
            ("PRODUCT", "SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE", "Set discount for customer in percentage", "true", "BOOLEAN"),
    /**
     * This is the last PRODUCT entry. The next block switches the module string to USER.
     */
    PRODUCT_FILTER_HIERARCHY_VIEW
            ("PRODUCT", "PRODUCT_FILTER_HIERARCHY_VIEW", "Product Filter Hierarchy view", "false", "BOOLEAN"),

    // User configuration
    AUTO_GENERATE_USER_CODE
            ("USER", "AUTO_GENERATE_USER_CODE", "Auto Generate User Code", "true", "BOOLEAN"),
    /**
     * This USER entry defaults to "true", while the mobile-number flag just below defaults to
     * "false".
     */
    ORGANIZATION_USER_EMAIL_REQUIRED
            ("USER", "ORGANIZATION_USER_EMAIL_REQUIRED", "Organization User Email Required", "true", "BOOLEAN"),
    USER_S_MOBILE_REQUIRED
            ("USER", "USER_S_MOBILE_REQUIRED", "User's mobile required", "false", "BOOLEAN"),
    /**
     * This INTEGER has a default of "0". The label gives no unit, and nothing in this enum checks
     * that a stored value is non-negative.
     */
    MAXIMUM_ALLOWED_MOBILE_DEVICES_FOR_LOGIN
            ("USER", "MAXIMUM_ALLOWED_MOBILE_DEVICES_FOR_LOGIN", "Maximum Allowed Mobile Devices for Login", "0", "INTEGER"),
    /**
     * The label keeps the exact wording shown, including "is SFA app", and findByDisplayName only
     * finds this constant when given that same text.
     */
    DO_NOT_ALLOW_DISTRIBUTOR_USER_IS_SFA_APP
            ("USER", "DO_NOT_ALLOW_DISTRIBUTOR_USER_IS_SFA_APP", "Do not allow Distributor User is SFA app", "false", "BOOLEAN"),
    VERIFY_USER_WITH_OTP_AFTER_LOGIN
            ("USER", "VERIFY_USER_WITH_OTP_AFTER_LOGIN", "Verify User with OTP after Login", "false", "BOOLEAN"),
    VERIFY_USER_WITH_OTP_BEFORE_CHANGE_PASSWORD
            ("USER", "VERIFY_USER_WITH_OTP_BEFORE_CHANGE_PASSWORD", "Verify User with OTP before Change Password", "false", "BOOLEAN"),

    // Other Settings
    NUMBER_OF_DIGITS_OF_MOBILE_NUMBER
            ("OTHERS", "NUMBER_OF_DIGITS_OF_MOBILE_NUMBER", "Number of Digits of Mobile Number", "0", "INTEGER"),
    /**
     * The value type is STRING although the default "0" looks numeric. A reader following the tag
     * treats the stored text as a string rather than parsing it as a number.
     */
    MINIMUM_ANDROID_APP_VERSION
            ("OTHERS", "MINIMUM_ANDROID_APP_VERSION", "Minimum Android App Version", "0", "STRING"),
    /**
     * This INTEGER defaults to "15". Unlike the LOCATION entries, the label states no unit.
     */
    PULL_FOR_NOTIFICATIONS_INTERVAL
            ("OTHERS", "PULL_FOR_NOTIFICATIONS_INTERVAL", "Pull for notifications interval", "15", "INTEGER"),

    // Attendance Settings
    AUTO_APPROVE_USER_ATTENDANCE
            ("USER_ATTENDANCE", "AUTO_APPROVE_USER_ATTENDANCE", "Auto Approve User Attendance", "false", "BOOLEAN"),
    /**
     * The USER_ATTENDANCE entries use a module string that is separate from USER, so the two
     * groups stay apart when filtered by getModuleName.
     */
    REJECT_ATTENDANCE_ON_WEEKEND
            ("USER_ATTENDANCE", "REJECT_ATTENDANCE_ON_WEEKEND", "Reject Attendance on Weekend", "false", "BOOLEAN"),
    REJECT_ATTENDANCE_ON_HOLIDAY
            ("USER_ATTENDANCE", "REJECT_ATTENDANCE_ON_HOLIDAY", "Reject Attendance on Holiday", "false", "BOOLEAN"),
    /**
     * Related numeric limit: MAXIMUM_DISTANCE_FROM_SUBJECT_FOR_ATTENDANCE, below, carries its own
     * default of "500".
     */
    REJECT_ATTENDANCE_IF_FAR_FROM_SUBJECT
            ("USER_ATTENDANCE", "REJECT_ATTENDANCE_IF_FAR_FROM_SUBJECT", "Reject attendance if far from subject", "false", "BOOLEAN"),
    CALCULATE_DISTANCE_BY_TOUR_PLAN
            ("USER_ATTENDANCE", "CALCULATE_DISTANCE_BY_TOUR_PLAN", "Calculate distance by tour plan", "true", "BOOLEAN"),
    VALIDATE_SHIFT_FOR_ATTENDANCE
            ("USER_ATTENDANCE", "VALIDATE_SHIFT_FOR_ATTENDANCE", "Validate Shift For Attendance", "true", "BOOLEAN"),
    REJECT_ATTENDANCE_ON_LEAVE
            ("USER_ATTENDANCE", "REJECT_ATTENDANCE_ON_LEAVE", "Reject Attendance On Leave", "false", "BOOLEAN"),
    /**
     * The label states the unit as metres, so the default "500" means 500 metres. The label's
     * spacing "( meter )" is part of the exact text findByDisplayName compares.
     */
    MAXIMUM_DISTANCE_FROM_SUBJECT_FOR_ATTENDANCE
            ("USER_ATTENDANCE", "MAXIMUM_DISTANCE_FROM_SUBJECT_FOR_ATTENDANCE", "Maximum Distance From Subject For Attendance( meter )", "500", "INTEGER"),
    IMAGE_REQUIRED_FOR_ATTENDANCE_IN
            ("USER_ATTENDANCE", "IMAGE_REQUIRED_FOR_ATTENDANCE_IN", "Image Required For Attendance IN", "false", "BOOLEAN"),
    IMAGE_REQUIRED_FOR_ATTENDANCE_OUT
            ("USER_ATTENDANCE", "IMAGE_REQUIRED_FOR_ATTENDANCE_OUT", "Image Required For Attendance OUT", "false", "BOOLEAN"),
    AUTO_FORWARD_ATTENDANCE
            ("USER_ATTENDANCE", "AUTO_FORWARD_ATTENDANCE", "Auto Forward Attendance", "false", "BOOLEAN"),
    /**
     * This is a STRING whose default is the text "NA" rather than a time. A reader must handle
     * that literal before trying to parse a time from the value.
     */
    MAXIMUM_IN_TIME
            ("USER_ATTENDANCE", "MAXIMUM_IN_TIME", "Maximum In Time", "NA", "STRING"),
    SHOW_THIRD_PARTY_ATTENDANCE_STATUS
            ("USER_ATTENDANCE", "SHOW_THIRD_PARTY_ATTENDANCE_STATUS", "Show Third Party Attendance Status", "true", "BOOLEAN"),

    // Track Location Settings
    MAXIMUM_DISTANCE_INTERVAL_FOR_LOCATION_UPDATE
            ("LOCATION", "MAXIMUM_DISTANCE_INTERVAL_FOR_LOCATION_UPDATE", "Maximum Distance Interval(Meters) for Location Update", "100", "INTEGER"),
    /**
     * The label gives seconds, so the default "30" means 30 seconds. The distance default above,
     * "100", is in metres per its own label.
     */
    MAXIMUM_TIME_INTERVAL_FOR_LOCATION_UPDATE
            ("LOCATION", "MAXIMUM_TIME_INTERVAL_FOR_LOCATION_UPDATE", "Maximum Time Interval(Seconds) for Location Update", "30", "INTEGER"),
    /**
     * The default "300" is in seconds, which is ten times the 30-second update interval above.
     */
    LOCATION_SUBMISSION_TIME_INTERVAL
            ("LOCATION", "LOCATION_SUBMISSION_TIME_INTERVAL", "Location Submission Time Interval(Seconds)", "300", "INTEGER"),
    /**
     * The key contains digits and an underscore for the slash in "24/7". The label keeps the
     * slash, so the key and the label differ in more than case.
     */
    TRACK_LOCATION_FOR_24_7
            ("LOCATION", "TRACK_LOCATION_FOR_24_7", "Track Location for 24/7", "false", "BOOLEAN"),

    // Order Settings
    PRIMARY_ORDER_LOCATION_MANDATORY
            ("ORDER", "PRIMARY_ORDER_LOCATION_MANDATORY", "Primary Order Location Mandatory", "true", "BOOLEAN"),
    /**
     * The two *_ORDER_LOCATION_MANDATORY flags both default to "true", while the approval-status
     * flags just after them default to "false".
     */
    SECONDARY_ORDER_LOCATION_MANDATORY
            ("ORDER", "SECONDARY_ORDER_LOCATION_MANDATORY", "Secondary Order Location Mandatory", "true", "BOOLEAN"),
    CAN_CHANGE_SECONDARY_ORDER_APPROVAL_STATUS
            ("ORDER", "CAN_CHANGE_SECONDARY_ORDER_APPROVAL_STATUS", "Can Change Secondary Order Approval Status", "false", "BOOLEAN"),
    CAN_CHANGE_PRIMARY_ORDER_APPROVAL_STATUS
            ("ORDER", "CAN_CHANGE_PRIMARY_ORDER_APPROVAL_STATUS", "Can Change Primary Order Approval Status", "false", "BOOLEAN"),
    /**
     * The four APPLY_ADDITIONAL_DISCOUNT_ON_*_ORDER entries all default to "true" and cover
     * primary, secondary, dealer and retailer-to-dealer orders.
     */
    APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
            ("ORDER", "APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER", "Apply Additional Discount On Primary Order", "true", "BOOLEAN"),
    APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER
            ("ORDER", "APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER", "Apply Additional Discount On Secondary Order", "true", "BOOLEAN"),
    APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
            ("ORDER", "APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER", "Apply Additional Discount On Dealer Order", "true", "BOOLEAN"),
    APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER
            ("ORDER", "APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER", "Apply Additional Discount On Retailer to Dealer Order", "true", "BOOLEAN"),
    ADD_RETURNED_ITEMS_DURING_ORDER
            ("ORDER", "ADD_RETURNED_ITEMS_DURING_ORDER", "Add returned items during order", "false", "BOOLEAN"),

    // Invoice Settings
    APPLY_ADDITIONAL_DISCOUNT_ON_DISTRIBUTOR_INVOICE
            ("INVOICE", "APPLY_ADDITIONAL_DISCOUNT_ON_DISTRIBUTOR_INVOICE", "Apply Additional Discount On Distributor Invoice", "true", "BOOLEAN"),
    APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_INVOICE
            ("INVOICE", "APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_INVOICE", "Apply Additional Discount On Dealer Invoice", "true", "BOOLEAN"),
    APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_INVOICE
            ("INVOICE", "APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_INVOICE", "Apply Additional Discount On Retailer to Dealer Invoice", "true", "BOOLEAN"),
    APPLY_ADDITIONAL_DISCOUNT_ON_CUSTOMER_INVOICE
            ("INVOICE", "APPLY_ADDITIONAL_DISCOUNT_ON_CUSTOMER_INVOICE", "Apply Additional Discount On Customer Invoice", "true", "BOOLEAN"),
    /**
     * This entry sits under the invoice heading, but its module string is ORDER. Grouping follows
     * the first argument, not the comment headings.
     */
    APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
            ("ORDER", "APPLY_ADJUSTMENT_ON_PRIMARY_ORDER", "Apply Adjustment On Primary Order", "true", "BOOLEAN"),
    APPLY_ADJUSTMENT_ON_SECONDARY_ORDER
            ("ORDER", "APPLY_ADJUSTMENT_ON_SECONDARY_ORDER", "Apply Adjustment On Secondary Order", "true", "BOOLEAN"),
    APPLY_ADJUSTMENT_ON_DEALER_ORDER
            ("ORDER", "APPLY_ADJUSTMENT_ON_DEALER_ORDER", "Apply Adjustment On Dealer Order", "true", "BOOLEAN"),
    APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER
            ("ORDER", "APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER", "Apply Adjustment On Retailer to Dealer Order", "true", "BOOLEAN"),
    /**
     * This is an ORDER flag that defaults to "false". It is placed among the APPLY_ADJUSTMENT
     * entries, so module order and declaration order differ here too.
     */
    EACH_RETAILER_IS_ALLOWED_ONLY_ONE_ORDER_PER_DAY
            ("ORDER", "EACH_RETAILER_IS_ALLOWED_ONLY_ONE_ORDER_PER_DAY", "Each retailer is allowed only one order per day", "false", "BOOLEAN"),
    /**
     * The module switches back to INVOICE for the four APPLY_ADJUSTMENT_ON_*_INVOICE entries, each
     * defaulting to "true".
     */
    APPLY_ADJUSTMENT_ON_DISTRIBUTOR_INVOICE
            ("INVOICE", "APPLY_ADJUSTMENT_ON_DISTRIBUTOR_INVOICE", "Apply Adjustment On Distributor Invoice", "true", "BOOLEAN"),
    APPLY_ADJUSTMENT_ON_DEALER_INVOICE
            ("INVOICE", "APPLY_ADJUSTMENT_ON_DEALER_INVOICE", "Apply Adjustment On Dealer Invoice", "true", "BOOLEAN"),
    APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_INVOICE
            ("INVOICE", "APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_INVOICE", "Apply Adjustment On Retailer to Dealer Invoice", "true", "BOOLEAN"),
    APPLY_ADJUSTMENT_ON_CUSTOMER_INVOICE
            ("INVOICE", "APPLY_ADJUSTMENT_ON_CUSTOMER_INVOICE", "Apply Adjustment On Customer Invoice", "true", "BOOLEAN"),
    @Deprecated CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER("ORDER", "CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER", "Calculate Trade Price for Primary Order", "true", "BOOLEAN"),
    /**
     * This one defaults to "false", while its primary-order twin above defaults to "true".
     */
    @Deprecated CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER("ORDER", "CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER", "Calculate Trade Price For Secondary Order", "false", "BOOLEAN"),
    /**
     * The VAT entries come in pairs per order kind. The declared-price flag defaults to "true" and
     * the discounted-price flag to "false", but nothing in this enum stops both from being set to
     * true.
     */
    FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
            ("ORDER", "FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE", "For Primary Order Calculate Vat on Declared Price", "true", "BOOLEAN"),
    FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
            ("ORDER", "FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE", "For Primary Order Calculate Vat On Discounted Price", "false", "BOOLEAN"),
    FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
            ("ORDER", "FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE", "For Secondary Order Calculate Vat on Declared Price", "true", "BOOLEAN"),
    FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
            ("ORDER", "FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE", "For Secondary Order Calculate Vat On Discounted Price", "false", "BOOLEAN"),
    FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
            ("ORDER", "FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE", "For Dealer Order Calculate Vat on Declared Price", "true", "BOOLEAN"),
    FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
            ("ORDER", "FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE", "For Dealer Order Calculate Vat On Discounted Price", "false", "BOOLEAN"),
    FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
            ("ORDER", "FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE", "For Retailer to Dealer Order Calculate Vat on Declared Price", "true", "BOOLEAN"),
    FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
            ("ORDER", "FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE", "For Retailer to Dealer Order Calculate Vat On Discounted Price", "false", "BOOLEAN"),
    /**
     * The four *_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL flags default to "false" for
     * every order kind.
     */
    FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
            ("ORDER", "FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL", "For Primary Order Calculate Additional Discount on Discounted total", "false", "BOOLEAN"),
    FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
            ("ORDER", "FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL", "For Secondary Order Calculate Additional Discount on Discounted Total", "false", "BOOLEAN"),
    FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
            ("ORDER", "FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL", "For Dealer Order Calculate Additional Discount on Discounted Total", "false", "BOOLEAN"),
    FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
            ("ORDER", "FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL", "For Retailer to Dealer Order Calculate Additional Discount on Discounted Total", "false", "BOOLEAN"),
    /**
     * This flag is in ORDER, while the matching automatic-delivery flag on the next entry is in
     * INVOICE. The two steps are configured under different modules.
     */
    AUTOMATIC_INVOICE_ON_PRIMARY_ORDER_APPROVAL
            ("ORDER", "AUTOMATIC_INVOICE_ON_PRIMARY_ORDER_APPROVAL", "Automatic Invoice on primary order Approval", "false", "BOOLEAN"),
    AUTOMATIC_DELIVERY_ON_DISTRIBUTOR_INVOICE
            ("INVOICE", "AUTOMATIC_DELIVERY_ON_DISTRIBUTOR_INVOICE", "Automatic Delivery on distributor invoice", "false", "BOOLEAN"),
    AUTO_APPROVE_SECONDARY_ORDER
            ("ORDER", "AUTO_APPROVE_SECONDARY_ORDER", "Auto Approve Secondary Order", "false", "BOOLEAN"),
    AUTO_APPROVE_RETAILER_TO_DEALER_ORDER
            ("ORDER", "AUTO_APPROVE_RETAILER_TO_DEALER_ORDER", "Auto Approve Retailer to Dealer Order", "false", "BOOLEAN"),
    /**
     * This concerns return orders, yet it shares the ORDER module with the forward-order
     * auto-approve flags.
     */
    AUTO_APPROVE_SECONDARY_RETURN_ORDER
            ("ORDER", "AUTO_APPROVE_SECONDARY_RETURN_ORDER", "Auto Approve Secondary Return Order", "false", "BOOLEAN"),
    AUTOMATIC_INVOICE_ON_SECONDARY_ORDER_APPROVAL
            ("ORDER", "AUTOMATIC_INVOICE_ON_SECONDARY_ORDER_APPROVAL", "Automatic invoice on secondary order approval", "false", "BOOLEAN"),
    AUTOMATIC_INVOICE_ON_RETAILER_TO_DEALER_ORDER_APPROVAL
            ("ORDER", "AUTOMATIC_INVOICE_ON_RETAILER_TO_DEALER_ORDER_APPROVAL", "Automatic invoice on Retailer to dealer order approval", "false", "BOOLEAN"),
    CHECK_STOCK_DURING_SECONDARY_ORDER
            ("ORDER", "CHECK_STOCK_DURING_SECONDARY_ORDER", "Check stock during secondary order", "false", "BOOLEAN"),
    /**
     * The AUTOMATIC_DELIVERY_ON_*_INVOICE entries are spread out: the distributor one appears
     * earlier, and these three follow CHECK_STOCK_DURING_SECONDARY_ORDER.
     */
    AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE
            ("INVOICE", "AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE", "Automatic Delivery on customer invoice", "false", "BOOLEAN"),
    AUTOMATIC_DELIVERY_ON_DEALER_INVOICE
            ("INVOICE", "AUTOMATIC_DELIVERY_ON_DEALER_INVOICE", "Automatic Delivery on dealer invoice", "false", "BOOLEAN"),
    AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE
            ("INVOICE", "AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE", "Automatic Delivery on retailer to dealer invoice", "false", "BOOLEAN"),
    VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER
            ("ORDER", "VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER", "View Distributor Stock during primary Order", "false", "BOOLEAN"),
    VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER
            ("ORDER", "VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER", "View Distributor Stock during Dealer Order", "false", "BOOLEAN"),
    VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER
            ("ORDER", "VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER", "View Dealer Stock during Retailer to Dealer Order", "false", "BOOLEAN"),
    DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT
            ("ORDER", "DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT", "Distributor Order: Add credit option when order by credit", "false", "BOOLEAN"),
    CALCULATE_SUB_TOTAL_WITH_DISCOUNT
            ("ORDER", "CALCULATE_SUB_TOTAL_WITH_DISCOUNT", "Calculate sub total with discount", "false", "BOOLEAN"),
    /**
     * The label contains single quotes around the campaign names. Those characters are part of the
     * text that findByDisplayName must receive exactly.
     */
    CAMPAIGN_ON_TOTAL_WILL_NOT_BE_APPLIED_ON_ORDERED_ITEMS_HAVING_ITEMISED_CAMPAIGN
            ("ORDER", "CAMPAIGN_ON_TOTAL_WILL_NOT_BE_APPLIED_ON_ORDERED_ITEMS_HAVING_ITEMISED_CAMPAIGN", "'Campaign On Total' will not be applied on ordered items having 'Campaign On Product'", "false", "BOOLEAN"),
    SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING
            ("ORDER", "SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING", "Save secondary order before submitting", "false", "BOOLEAN"),
    AUTO_FORWARD_PRIMARY_ORDER
            ("ORDER", "AUTO_FORWARD_PRIMARY_ORDER", "Auto forward Primary order", "false", "BOOLEAN"),
    AUTO_APPROVE_PRIMARY_ORDER
            ("ORDER", "AUTO_APPROVE_PRIMARY_ORDER", "Auto approve primary order", "false", "BOOLEAN"),
    CHECK_CREDIT_LIMIT_BEFORE_ORDER_APPROVAL
            ("ORDER", "CHECK_CREDIT_LIMIT_BEFORE_ORDER_APPROVAL", "Check credit limit before order approval", "false", "BOOLEAN"),
    /**
     * The payment-option entries come in view/default pairs for each order kind, and all eight
     * default to "true".
     */
    PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
            ("ORDER", "PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION", "Primary Order: view payment(cash/credit) option", "true", "BOOLEAN"),
    PRIMARY_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH
            ("ORDER", "PRIMARY_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH", "Primary Order: Default payment option is cash", "true", "BOOLEAN"),
    SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
            ("ORDER", "SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION", "Secondary Order: view payment(cash/credit) option", "true", "BOOLEAN"),
    SECONDARY_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH
            ("ORDER", "SECONDARY_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH", "Secondary Order: Default payment option is cash", "true", "BOOLEAN"),
    DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
            ("ORDER", "DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION", "Dealer Order: view payment(cash/credit) option", "true", "BOOLEAN"),
    DEALER_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH
            ("ORDER", "DEALER_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH", "Dealer Order: Default payment option is cash", "true", "BOOLEAN"),
    RETAILER_TO_DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
            ("ORDER", "RETAILER_TO_DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION", "Retailer to Dealer Order: view payment(cash/credit) option", "true", "BOOLEAN"),
    RETAILER_TO_DEALER_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH
            ("ORDER", "RETAILER_TO_DEALER_ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH", "Retailer to Dealer Order: Default payment option is cash", "true", "BOOLEAN"),
    /**
     * This ORDER flag defaults to "false", so fractional quantities are not blocked until a stored
     * value overrides it.
     */
    ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL
            ("ORDER", "ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL", "Order quantity can not be fractional", "false", "BOOLEAN"),
    SHOW_ONLY_ORDER_QUANTITY
            ("ORDER", "SHOW_ONLY_ORDER_QUANTITY", "Show only order quantity", "false", "BOOLEAN"),
    ORDER_WILL_CONTAIN_PRODUCTS_OF_ONE_GROUP_ONLY
            ("ORDER", "ORDER_WILL_CONTAIN_PRODUCTS_OF_ONE_GROUP_ONLY", "Order will contain products of one group only", "false", "BOOLEAN"),
    TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER
            ("ORDER", "TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER", "Tag transport mode with primary order", "false", "BOOLEAN"),
    CALCULATE_TRANSPORT_COST_FOR_PRIMARY_ORDER
            ("ORDER", "CALCULATE_TRANSPORT_COST_FOR_PRIMARY_ORDER", "Calculate transport cost for primary order", "false", "BOOLEAN"),
    FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT
            ("ORDER", "FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT", "For Secondary Order Show Order Volume With Order Amount", "false", "BOOLEAN"),
    IMAGE_ADD_FOR_SECONDARY_ORDER
            ("ORDER", "IMAGE_ADD_FOR_SECONDARY_ORDER", "Image add for secondary order", "false", "BOOLEAN"),
    ASSIGN_DISTRIBUTION_POINT_DURING_PRIMARY_ORDER
            ("ORDER", "ASSIGN_DISTRIBUTION_POINT_DURING_PRIMARY_ORDER", "Assign Distribution Point During Primary Order", "false", "BOOLEAN"),

    //delivery settings
    AUTO_RECEIVE_DISTRIBUTOR_DELIVERY
            ("DELIVERY", "AUTO_RECEIVE_DISTRIBUTOR_DELIVERY", "Auto Receive Distributor Delivery", "false", "BOOLEAN"),
    AUTO_RECEIVE_CUSTOMER_DELIVERY
            ("DELIVERY", "AUTO_RECEIVE_CUSTOMER_DELIVERY", "Auto Receive customer delivery", "false", "BOOLEAN"),
    AUTO_RECEIVE_DEALER_DELIVERY
            ("DELIVERY", "AUTO_RECEIVE_DEALER_DELIVERY", "Auto Receive dealer delivery", "false", "BOOLEAN"),
    AUTO_RECEIVE_RETAILER_TO_DEALER_DELIVERY
            ("DELIVERY", "AUTO_RECEIVE_RETAILER_TO_DEALER_DELIVERY", "Auto Receive retailer to dealer delivery", "false", "BOOLEAN"),
    /**
     * The excess-quantity rejection flags default to "true" for distributor and customer, but to
     * "false" for retailer-to-dealer, two entries below.
     */
    REJECT_EXCESS_QUANTITY_DELIVERY_FOR_DISTRIBUTOR
            ("DELIVERY", "REJECT_EXCESS_QUANTITY_DELIVERY_FOR_DISTRIBUTOR", "Reject Excess Quantity Delivery For Distributor", "true", "BOOLEAN"),
    REJECT_EXCESS_QUANTITY_DELIVERY_FOR_CUSTOMER
            ("DELIVERY", "REJECT_EXCESS_QUANTITY_DELIVERY_FOR_CUSTOMER", "Reject Excess Quantity Delivery For Customer", "true", "BOOLEAN"),
    REJECT_EXCESS_QUANTITY_DELIVERY_FOR_RETAILER_TO_DEALER
            ("DELIVERY", "REJECT_EXCESS_QUANTITY_DELIVERY_FOR_RETAILER_TO_DEALER", "Reject Excess Quantity Delivery For Retailer to Dealer", "false", "BOOLEAN"),
    /**
     * The barcode flags exist only for distributor and customer delivery, and both default to
     * "false".
     */
    READ_BARCODE_DURING_DISTRIBUTOR_DELIVERY
            ("DELIVERY", "READ_BARCODE_DURING_DISTRIBUTOR_DELIVERY", "Read barcode during distributor delivery", "false", "BOOLEAN"),
    READ_BARCODE_DURING_CUSTOMER_DELIVERY
            ("DELIVERY", "READ_BARCODE_DURING_CUSTOMER_DELIVERY", "Read barcode during customer delivery", "false", "BOOLEAN"),

    //Stock setting
    REJECT_CUSTOMER_DELIVERY_IF_OUT_OF_STOCK
            ("STOCK", "REJECT_CUSTOMER_DELIVERY_IF_OUT_OF_STOCK", "Reject Customer Delivery if Out of Stock", "false", "BOOLEAN"),

    /**
     * This sits after the stock heading, but its module string is DISTRIBUTOR, so it groups with
     * the first block when filtered by module.
     */
    AUTO_CREATE_DISTRIBUTOR_USER
            ("DISTRIBUTOR", "AUTO_CREATE_DISTRIBUTOR_USER", "Auto Create Distributor User", "false", "BOOLEAN"),

    // Dealer Settings
    AUTO_GENERATE_DEALER_CODE
            ("DEALER", "AUTO_GENERATE_DEALER_CODE", "Auto generate Dealer Code", "true", "BOOLEAN"),
    DEALER_IMAGE_REQUIRED
            ("DEALER", "DEALER_IMAGE_REQUIRED", "Dealer Image Required", "false", "BOOLEAN"),

    // Payment Settings
    CALCULATE_DISTRIBUTOR_BALANCE
            ("PAYMENT", "CALCULATE_DISTRIBUTOR_BALANCE", "Calculate Distributor Balance", "true", "BOOLEAN"),
    /**
     * Bank-account requirement defaults differ by payer: "true" for distributor payments and
     * "false" for customer payments on the next entry.
     */
    BANK_ACCOUNT_REQUIRED_FOR_DISTRIBUTOR_PAYMENT
            ("PAYMENT", "BANK_ACCOUNT_REQUIRED_FOR_DISTRIBUTOR_PAYMENT", "Bank Account Required for Distributor Payment", "true", "BOOLEAN"),
    BANK_ACCOUNT_REQUIRED_FOR_CUSTOMER_PAYMENT
            ("PAYMENT", "BANK_ACCOUNT_REQUIRED_FOR_CUSTOMER_PAYMENT", "Bank Account Required For Customer Payment", "false", "BOOLEAN"),
    DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE
            ("PAYMENT", "DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE", "Distributor Payment Has Payment Purpose", "false", "BOOLEAN"),
    DEALER_PAYMENT_HAS_PAYMENT_PURPOSE
            ("PAYMENT", "DEALER_PAYMENT_HAS_PAYMENT_PURPOSE", "Dealer Payment Has Payment Purpose", "false", "BOOLEAN"),
    CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE
            ("PAYMENT", "CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE", "Customer Payment Has Payment Purpose", "false", "BOOLEAN"),
    AUTO_FORWARD_CUSTOMER_PAYMENT
            ("PAYMENT", "AUTO_FORWARD_CUSTOMER_PAYMENT", "Auto Forward Customer Payment", "false", "BOOLEAN"),
    AUTO_FORWARD_DISTRIBUTOR_PAYMENT
            ("PAYMENT", "AUTO_FORWARD_DISTRIBUTOR_PAYMENT", "Auto Forward Distributor Payment", "false", "BOOLEAN"),
    ASSIGN_PRODUCT_LINE_WITH_BANK_ACCOUNT
            ("PAYMENT", "ASSIGN_PRODUCT_LINE_WITH_BANK_ACCOUNT", "Assign Product Line With Bank Account", "false", "BOOLEAN"),
    ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT
            ("PAYMENT", "ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT", "Assign Product Line With Distributor Payment", "false", "BOOLEAN"),
    /**
     * The three CREATE_*_PAYMENT_FROM_INVOICE flags are PAYMENT entries with default "false", for
     * distributor, dealer and customer.
     */
    CREATE_DISTRIBUTOR_PAYMENT_FROM_INVOICE
            ("PAYMENT", "CREATE_DISTRIBUTOR_PAYMENT_FROM_INVOICE", "Create Distributor Payment From Invoice", "false", "BOOLEAN"),
    CREATE_DEALER_PAYMENT_FROM_INVOICE
            ("PAYMENT", "CREATE_DEALER_PAYMENT_FROM_INVOICE", "Create Dealer Payment From Invoice", "false", "BOOLEAN"),
    CREATE_CUSTOMER_PAYMENT_FROM_INVOICE
            ("PAYMENT", "CREATE_CUSTOMER_PAYMENT_FROM_INVOICE", "Create Customer Payment From Invoice", "false", "BOOLEAN"),

    //Leave Settings
    AUTO_FORWARD_LEAVE
            ("LEAVE", "AUTO_FORWARD_LEAVE", "Auto Forward Leave", "false", "BOOLEAN"),

    //Expense Claim Settings
    AUTO_FORWARD_EXPENSE_CLAIM
            ("EXPENSE_CLAIM", "AUTO_FORWARD_EXPENSE_CLAIM", "Auto Forward Expense Claim", "false", "BOOLEAN"),
    /**
     * EXPENSE_CLAIM is written with an underscore, and module matching must use that exact string.
     */
    ADD_BILLING_ORGANIZATION_WITH_EXPENSE_CLAIM
            ("EXPENSE_CLAIM", "ADD_BILLING_ORGANIZATION_WITH_EXPENSE_CLAIM", "Add billing organization with expense claim", "false", "BOOLEAN"),

    //Engagement Settings
    SHOW_ACTIONS_OF_CUSTOMER_AFTER_CHECK_IN
            ("ENGAGEMENT", "SHOW_ACTIONS_OF_CUSTOMER_AFTER_CHECK_IN", "Show actions of customer after check in", "false", "BOOLEAN"),
    SHOW_ACTIONS_OF_DISTRIBUTOR_AFTER_CHECK_IN
            ("ENGAGEMENT", "SHOW_ACTIONS_OF_DISTRIBUTOR_AFTER_CHECK_IN", "Show actions of distributor after check in", "false", "BOOLEAN"),
    /**
     * This ENGAGEMENT flag defaults to "false". More ENGAGEMENT entries appear later, after the
     * TARGET_ACHIEVEMENT block.
     */
    ONE_RETAILER_CAN_BE_VISITED_ONLY_ONCE_A_DAY
            ("ENGAGEMENT", "ONE_RETAILER_CAN_BE_VISITED_ONLY_ONCE_A_DAY", "One retailer can be visited only once a day", "false", "BOOLEAN"),
    CHECK_IN_IMAGE_REQUIRED
            ("ENGAGEMENT", "CHECK_IN_IMAGE_REQUIRED", "Check in image required", "false", "BOOLEAN"),

    //Project Settings
    AUTO_GENERATE_PROJECT_CODE
            ("PROJECT", "AUTO_GENERATE_PROJECT_CODE", "Auto generate project code", "false", "BOOLEAN"),
    PROJECT_CONTACT_NUMBER_MANDATORY
            ("PROJECT", "PROJECT_CONTACT_NUMBER_MANDATORY", "Project Contact number mandatory", "false", "BOOLEAN"),
    AUTO_APPROVE_PROJECT
            ("PROJECT", "AUTO_APPROVE_PROJECT", "Auto approve project", "false", "BOOLEAN"),
    /**
     * Though deprecated, this remains a live constant. Its label lists the accepted texts in
     * brackets, and its default "VOLUME" is one of them. Nothing in this enum rejects other
     * strings.
     */
    @Deprecated
    CALCULATE_PROJECT_DEMAND_IN
            ("PROJECT", "CALCULATE_PROJECT_DEMAND_IN", "Calculate project demand in [VOLUME]OR[UNIT]OR[PACK]", "VOLUME", "STRING"),
    /**
     * The arguments span three lines but are still five strings. The default "VOLUME_X_PRICE"
     * matches one of the bracketed options in the label.
     */
    CALCULATE_PROJECT_DEMAND_AMOUNT_BY
            ("PROJECT", "CALCULATE_PROJECT_DEMAND_AMOUNT_BY",
             "Calculate project demand amount by volume*price[VOLUME_X_PRICE] OR unit*price[UNIT_X_PRICE] OR pack*price[PACK_X_PRICE]", "VOLUME_X_PRICE", "STRING"),
    //Tour Plan Settings
    TOUR_PLAN_APPROVE_DAILY
            ("TOUR_PLAN", "TOUR_PLAN_APPROVE_DAILY", "Tour Plan approve daily", "false", "BOOLEAN"),

    // Target Achievement
    CALCULATE_DEALER_ACHIEVEMENT_BY_ORDER
            ("TARGET_ACHIEVEMENT", "CALCULATE_DEALER_ACHIEVEMENT_BY_ORDER", "Calculate dealer achievement by order", "false", "BOOLEAN"),
    CALCULATE_DEALER_ACHIEVEMENT_BY_INVOICE
            ("TARGET_ACHIEVEMENT", "CALCULATE_DEALER_ACHIEVEMENT_BY_INVOICE", "Calculate dealer achievement by invoice", "false", "BOOLEAN"),

    /**
     * The VIEW_*_ACHIEVEMENT_IN_* entries form a grid of primary, secondary and dealer by amount,
     * unit, pack and volume. All twelve default to "false".
     */
    VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT
            ("TARGET_ACHIEVEMENT", "VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT", "View primary achievement in amount", "false", "BOOLEAN"),
    VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT
            ("TARGET_ACHIEVEMENT", "VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT", "View primary achievement in unit", "false", "BOOLEAN"),
    VIEW_PRIMARY_ACHIEVEMENT_IN_PACK
            ("TARGET_ACHIEVEMENT", "VIEW_PRIMARY_ACHIEVEMENT_IN_PACK", "View primary achievement in pack", "false", "BOOLEAN"),
    VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME
            ("TARGET_ACHIEVEMENT", "VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME", "View primary achievement in volume", "false", "BOOLEAN"),

    VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT
            ("TARGET_ACHIEVEMENT", "VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT", "View secondary achievement in amount", "false", "BOOLEAN"),
    VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT
            ("TARGET_ACHIEVEMENT", "VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT", "View secondary achievement in unit", "false", "BOOLEAN"),
    VIEW_SECONDARY_ACHIEVEMENT_IN_PACK
            ("TARGET_ACHIEVEMENT", "VIEW_SECONDARY_ACHIEVEMENT_IN_PACK", "View secondary achievement in pack", "false", "BOOLEAN"),
    VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME
            ("TARGET_ACHIEVEMENT", "VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME", "View secondary achievement in volume", "false", "BOOLEAN"),

    VIEW_DEALER_ACHIEVEMENT_IN_AMOUNT
            ("TARGET_ACHIEVEMENT", "VIEW_DEALER_ACHIEVEMENT_IN_AMOUNT", "View dealer achievement in amount", "false", "BOOLEAN"),
    VIEW_DEALER_ACHIEVEMENT_IN_UNIT
            ("TARGET_ACHIEVEMENT", "VIEW_DEALER_ACHIEVEMENT_IN_UNIT", "View dealer achievement in unit", "false", "BOOLEAN"),
    VIEW_DEALER_ACHIEVEMENT_IN_PACK
            ("TARGET_ACHIEVEMENT", "VIEW_DEALER_ACHIEVEMENT_IN_PACK", "View dealer achievement in pack", "false", "BOOLEAN"),
    VIEW_DEALER_ACHIEVEMENT_IN_VOLUME
            ("TARGET_ACHIEVEMENT", "VIEW_DEALER_ACHIEVEMENT_IN_VOLUME", "View dealer achievement in volume", "false", "BOOLEAN"),
    /**
     * This is the only LONG entry. Its default "0" needs Long.parseLong, not Integer.parseInt, to
     * read values beyond the int range.
     */
    SHOW_TARGET_ACHIEVEMENT_FOR_MOBILE_APP_DASHBOARD_BY_REPORT_ID
            ("TARGET_ACHIEVEMENT", "SHOW_TARGET_ACHIEVEMENT_FOR_MOBILE_APP_DASHBOARD_BY_REPORT_ID", "Show Target Achievement for Mobile App Dashboard By Report Id", "0", "LONG"),

    /**
     * The module returns to ENGAGEMENT after the TARGET_ACHIEVEMENT block, so filtering by module
     * collects entries from two separate places.
     */
    VISIT_SUMMARY_IS_REQUIRED_WITH_ENGAGEMENT
            ("ENGAGEMENT", "VISIT_SUMMARY_IS_REQUIRED_WITH_ENGAGEMENT", "Visit summary is required with engagement", "false", "BOOLEAN"),
    VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT
            ("ENGAGEMENT", "VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT", "Visit summary can be added with engagement", "false", "BOOLEAN"),
    SAVE_ENGAGEMENT
            ("ENGAGEMENT", "SAVE_ENGAGEMENT", "Save Engagement", "false", "BOOLEAN"),
    RECORD_AUDIO_DURING_ENGAGEMENT
            ("ENGAGEMENT", "RECORD_AUDIO_DURING_ENGAGEMENT", "Record Audio During Engagement", "false", "BOOLEAN"),
    /**
     * The label gives minutes, so the INTEGER default "5" means five minutes of recording.
     */
    AUTO_START_AUDIO_RECORDING_DURING_VISIT_RECORD_FOR_MINUTES
            ("ENGAGEMENT", "AUTO_START_AUDIO_RECORDING_DURING_VISIT_RECORD_FOR_MINUTES", "Auto start audio recording during visit. Record for(minutes)", "5", "INTEGER"),
    ONLY_PLANNED_RETAILERS_CAN_BE_VISITED
            ("ENGAGEMENT", "ONLY_PLANNED_RETAILERS_CAN_BE_VISITED", "Only planned retailers can be visited", "false", "BOOLEAN"),
    /**
     * This is one of the few ENGAGEMENT flags defaulting to "true".
     */
    DESCRIPTION_IN_VISIT_SUMMARY_IS_REQUIRED
            ("ENGAGEMENT", "DESCRIPTION_IN_VISIT_SUMMARY_IS_REQUIRED", "Description in visit summary is required", "true", "BOOLEAN"),
    SKIP_VISIT_SUMMARY_AND_AUTO_SUBMIT_VISIT_IF_ORDER_PLACED_DURING_VISIT
            ("ENGAGEMENT", "SKIP_VISIT_SUMMARY_AND_AUTO_SUBMIT_VISIT_IF_ORDER_PLACED_DURING_VISIT", "Skip visit summary and auto submit visit if order placed during visit", "false", "BOOLEAN"),

    //Daily TA DA settings
    AUTO_FORWARD_DAILY_TA_DA_CLAIM
            ("DAILY_TA_DA", "AUTO_FORWARD_DAILY_TA_DA_CLAIM", "Auto Forward Daily TA DA Claim", "false", "BOOLEAN"),

    // Other settings
    SYNC_DATA_AT_DAILY_MORNING
            ("OTHERS", "SYNC_DATA_AT_DAILY_MORNING", "Sync Data at daily morning", "false", "BOOLEAN"),

    // Sample requisition
    AUTO_APPROVE_SAMPLE_REQUISITION
            ("SAMPLE_REQUISITION", "AUTO_APPROVE_SAMPLE_REQUISITION", "Auto approve sample requisition", "false", "BOOLEAN"),

    // IMS
    IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY
            ("DAILY_SUMMARY_IMS", "IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY", "IMS qty must not exceed stock qty", "false", "BOOLEAN"),

    // Asset Tracking
    SCANNED_SERIAL_MUST_MATCH_WITH_RETAILER_ASSET_DURING_ORDER
            ("ASSET", "SCANNED_SERIAL_MUST_MATCH_WITH_RETAILER_ASSET_DURING_ORDER", "Scanned serial must match with retailer asset during order", "false", "BOOLEAN"),

    /**
     * The lone semicolon ends the constant list, which Java requires before fields and methods.
     * New constants go above it, and a trailing comma before it is allowed.
     */
    ;


    /**
     * Module string compared by callers that group settings. It is final, so it is fixed for the
     * life of the constant.
     */
    private final String mModuleName;
    /**
     * The key string, searched by findByName and collected by getNameList.
     */
    private final String mName;
    /**
     * The label searched by findByDisplayName and collected by getDisplayList.
     */
    private final String mDisplayName;
    /**
     * The default stays text whatever the value type, for example "false", "500" or "NA".
     * Converting it is left to whoever reads it.
     */
    private final String mDefaultValue;
    /**
     * The type tag telling how to read mDefaultValue. The shown entries use BOOLEAN, INTEGER, LONG
     * and STRING.
     */
    private final String mValueType;


    /**
     * Enum constructors are implicitly private, so these five values can come only from the
     * constant declarations above. Parameter order is module, key, label, default, type, and
     * swapping two strings would compile silently.
     */
    ConfigSetting ( String mModuleName,
                    String mName,
                    String mDisplayName,
                    String mDefaultValue,
                    String mValueType ) {
        this.mModuleName = mModuleName;
        this.mName = mName;
        this.mDisplayName = mDisplayName;
        this.mDefaultValue = mDefaultValue;
        this.mValueType = mValueType;
    }

    /**
     * Returns the second constructor argument, which here always equals name(), but it is a
     * separate stored field.
     */
    public String getName () {
        return mName;
    }


    /**
     * Returns the label used by findByDisplayName. Labels may contain apostrophes, slashes, quotes
     * and parentheses.
     */
    public String getDisplayName () {
        return mDisplayName;
    }


    /**
     * Returns the module string. Constants of one module are not contiguous, so grouping requires
     * scanning all of values().
     */
    public String getModuleName () {
        return mModuleName;
    }
    /**
     * Returns the default as a String, never as a parsed value. Use getValueType to decide how to
     * convert it.
     */
    public String getDefaultValue () {
        return mDefaultValue;
    }


    /**
     * Returns the tag naming how to parse getDefaultValue, for example "INTEGER" for
     * PULL_FOR_NOTIFICATIONS_INTERVAL with default "15".
     */
    public String getValueType () {
        return mValueType;
    }


    /**
     * Finds the constant by label using a linear scan over values(), which clones the constant
     * array on each call. It returns null when no label matches, so callers must check for null.
     */
    public static ConfigSetting findByDisplayName ( String displayName ) {
        for ( ConfigSetting setting : ConfigSetting.values() ) {
            // String.equals is exact and case-sensitive. "Save engagement" therefore misses the
            // label "Save Engagement", and a null argument compares false without throwing, so the
            // loop ends and returns null.
            if ( setting.getDisplayName().equals( displayName ) ) {
                // Returns the first match in declaration order. If two constants ever shared a
                // label, the later one could not be found by it.
                return setting;
            }
        }
        // Reached on no match or a null argument. Unlike valueOf, nothing is thrown.
        return null;
    }


    /**
     * Finds a constant by its stored key. Unlike Enum.valueOf, which throws
     * IllegalArgumentException for an unknown name and NullPointerException for null, this returns
     * null in both cases.
     */
    public static ConfigSetting findByName ( String name ) {
        for ( ConfigSetting setting : ConfigSetting.values() ) {
            // This compares the field from getName, not name(). The two are equal for every entry
            // here, so findByName("SAVE_ENGAGEMENT") returns SAVE_ENGAGEMENT.
            if ( setting.getName().equals( name ) ) {
                return setting;
            }
        }
        // Null signals an unknown key. Callers needing a default must handle this case themselves.
        return null;
    }

    /**
     * Builds a new list of every label in declaration order. Position i holds the label of the
     * constant whose ordinal is i, including the deprecated ones.
     */
    public static List<String> getDisplayList () {
        // A fresh ArrayList per call, so a caller may add, remove or sort entries without
        // affecting later calls or the enum.
        List<String> list = new ArrayList<>();
        // values() order is declaration order, not module order, so labels from one module may be
        // separated by others.
        for ( ConfigSetting setting : ConfigSetting.values() ) {
            list.add( setting.getDisplayName() );
        }
        // The list size equals values().length, and it is never empty because the enum declares
        // constants.
        return list;
    }

    /**
     * Builds a new list of every key in declaration order, parallel to getDisplayList: index i in
     * both refers to the same constant.
     */
    public static List<String> getNameList () {
        List<String> list = new ArrayList<>();
        for ( ConfigSetting setting : ConfigSetting.values() ) {
            list.add( setting.getName() );
        }
        // Each call allocates a new list, so repeated calls cost a full pass over values().
        return list;
    }

}
