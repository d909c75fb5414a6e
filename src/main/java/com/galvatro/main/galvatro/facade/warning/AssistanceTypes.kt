/*
 * Lists the kinds of help a user can request, mostly car trouble.
 */
package com.galvatro.main.galvatro.facade.warning

enum class AssistanceTypes {
    PUNCTURED_TIRE,
    DISCHARGED_BATTERY,
    EVACUATED_CAR,
    FIRST_AID,
    STUCK,
    STOLEN_CAR
}
