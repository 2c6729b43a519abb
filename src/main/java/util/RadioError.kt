package util

import android.telephony.SmsManager

/**
 * The reason text for a failed send report: [prefix] and the name of SmsManager's result [code]
 * ("radio-off", "radio-no-service", ...), or [prefix] and the number for codes without a name.
 */
fun formatRadioError(code: Int, prefix: String): String {
    val name = when (code) {
        SmsManager.RESULT_ERROR_GENERIC_FAILURE -> "generic-failure"
        SmsManager.RESULT_ERROR_RADIO_OFF -> "off"
        SmsManager.RESULT_ERROR_NULL_PDU -> "null-pdu"
        SmsManager.RESULT_ERROR_NO_SERVICE -> "no-service"
        SmsManager.RESULT_ERROR_LIMIT_EXCEEDED -> "limit-exceeded"
        SmsManager.RESULT_ERROR_SHORT_CODE_NOT_ALLOWED -> "short-code-not-allowed"
        SmsManager.RESULT_ERROR_SHORT_CODE_NEVER_ALLOWED -> "short-code-never-allowed"
        else -> code.toString()
    }
    return prefix + name
}
