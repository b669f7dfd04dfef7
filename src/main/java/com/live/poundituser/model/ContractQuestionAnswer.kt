/*
 * Pairs one contract answer id with its title text.
 */
package com.live.poundituser.model

data class ContractQuestionAnswer(
    val contractAnswerId: Int,
    val contractAnswerTitle: String,
)
