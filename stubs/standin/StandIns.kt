/*
 * Starts the stand-ins in stubs/ once per process and points the app's settings at them: the
 * YouTube and Drive stand-in (fenvofen.sites.baseUrl) and the API stand-in (fenvofen.api.baseUrl).
 */
package standin

import app.network.ApiClient
import app.network.SiteOverride

object StandIns {
    val sites: SiteStandIn by lazy { SiteStandIn().start().also { System.setProperty(SiteOverride.SETTING, it.baseUrl) } }
    val api: ApiStandIn by lazy { ApiStandIn().start().also { System.setProperty(ApiClient.BASE_URL_SETTING, it.baseUrl) } }

    fun start() {
        sites
        api
    }
}
