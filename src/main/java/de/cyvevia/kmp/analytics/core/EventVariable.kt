package de.cyvevia.kmp.analytics.core

/**
 * The ATI custom variables; id is the variable's number (1 to 17).
 */
enum class EventVariable(val id: Int) {
    VAR_1(1), VAR_2(2), VAR_3(3), VAR_4(4), VAR_5(5), VAR_6(6), VAR_7(7), VAR_8(8), VAR_9(9),
    VAR_10(10), VAR_11(11), VAR_12(12), VAR_13(13), VAR_14(14), VAR_15(15), VAR_16(16), VAR_17(17)
}
