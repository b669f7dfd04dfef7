/*
 * Copies each picked answer id and question id into two shared IntRef holders, so whoever owns
 * those refs reads the latest choice.
 */
package com.live.poundituser.newFragment

import com.live.poundituser.newAdapter.StopContractReasonAdapter

import kotlin.jvm.internal.Ref

class FlagProjectStopReasonListener(private val answerIdRef: Ref.IntRef, private val questionIdRef: Ref.IntRef) : StopContractReasonAdapter.onStopIDClickListener {
    override fun onitemclick(answerId: Int, questionId: Int) {
        answerIdRef.element = answerId
        questionIdRef.element = questionId
    }
}
