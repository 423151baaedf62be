/*
 * Holds five nullable message counts in one mutable data holder; each count defaults to zero.
 */
package com.norrovio.stroke.entity

data class MessageCountEntity(
    var individualFollowUpCount: Int? = 0,
    var individualRiskFactorsCount: Int? = 0,
    var messageCenterCount: Int? = 0,
    var teamFollowUpCount: Int? = 0,
    var teamRiskFactorsCount: Int? = 0,
)
