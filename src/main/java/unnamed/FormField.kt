package unnamed

/**
 * Fields of the add-drug form. The name of each field is the fragment-result request key (and the
 * tag) of the input or options sheet that edits it.
 */
enum class FormField {
    GENERIC_NAME,
    PACKAGING_UNIT,
    SPECIFICATION,
    BARCODE,
    APPROVAL_NUMBER,
    MAKER,
    SINGLE_DOSAGE,
    USAGE_FREQUENCY,
    USAGE_METHOD,
    DOSAGE_UNIT,
    FREQUENCY_UNIT,
}
