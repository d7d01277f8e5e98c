/*
 * A serializable holder for a ball name, fetch type, league map and match model, with a clone that
 * builds a separate top-level copy.
 */
package com.vivo.assistant.ui.match.model

import com.vivo.assistant.controller.notification.model.MatchCardInfo
import java.io.Serializable

class MatchBallModel : Serializable {
    var ballName: String? = null
    var fetchType: String = ""
    @JvmField
    var leagueMaps: MutableMap<String, String>
    var matchModel: MatchCardInfo.MatchModel?

    init {
        leagueMaps = HashMap()
        matchModel = MatchCardInfo.MatchModel()
    }

    public fun clone(): MatchBallModel {
        var matchBallModel: MatchBallModel = MatchBallModel()
        matchBallModel.ballName = ballName
        if (matchModel != null) {
            // If matchModel is null, the copy keeps the new MatchModel created by init rather than
            // null.
            matchBallModel.matchModel = matchModel!!.clone()
        }
        matchBallModel.fetchType = fetchType
        // Entries are copied into the copy's own map, so later puts on either map do not affect
        // the other.
        matchBallModel.leagueMaps.putAll(leagueMaps)
        return matchBallModel
    }
}
