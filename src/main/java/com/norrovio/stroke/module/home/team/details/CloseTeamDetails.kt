/*
 * Ends the team details screen by finishing its hosting activity.
 */
package com.norrovio.stroke.module.home.team.details

internal fun TeamDetailsActivity.closeTeamDetails() {
    finish()
}
