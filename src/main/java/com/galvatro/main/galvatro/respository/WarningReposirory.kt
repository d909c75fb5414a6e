/*
 * Wraps GalvatroApiService, taken once from the application component, and turns warning and
 * assistance enums into API calls by sending their enum names as strings.
 */
package com.galvatro.main.galvatro.respository

import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.data.remote.GalvatroApiService
import com.galvatro.main.galvatro.facade.warning.AssistanceTypes
import com.galvatro.main.galvatro.facade.warning.WarningTypes
import com.galvatro.main.galvatro.models.AssistanceModel
import com.galvatro.main.galvatro.models.SimpleAnswerType
import com.galvatro.main.galvatro.models.WarnSendModel
import io.reactivex.Observable

class WarningReposirory {
    val api: GalvatroApiService

    init {
        api = GalvatroApp.instance.applicationComponent.api
    }

    /**
     * The evacuation warning is always sent as a mass warning named after warn_evacuation.
     */
    fun sendEvaqWarn(): Observable<SimpleAnswerType> {
        return api.sendMassWarning(WarningTypes.warn_evacuation.name, 300)
    }

    fun sendWarning(type: WarningTypes, userId: String): Observable<WarnSendModel> {
        return api.sendWarning(type.name, userId)
    }
    
    fun sendAssistance(type: AssistanceTypes): Observable<AssistanceModel> {
        // Waits for lastLocation, then sends its latitude and longitude as strings. One assistance
        // call is made for each location emitted.
        return api.lastLocation.flatMap {
            api.callAssistance(type.name, it.latitude.toString(), it.longitude.toString())
        }
    }
}
