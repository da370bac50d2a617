package uts.sdk.modules.boolAbcp

import android.os.Bundle
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Service arguments. Each service maps these fields to its own SDK keys; an empty string means
 * unset.
 */
open class ServiceParams: UTSObject {
  @JsonNotNull
  var type: String
  @JsonNotNull
  var data: String
  @JsonNotNull
  var params: String
  @JsonNotNull
  var extInfo: String
  constructor(type: String = "", data: String = "", params: String = "", extInfo: String = "") {
    this.type = type
    this.data = data
    this.params = params
    this.extInfo = extInfo
  }
}

/**
 * Options for bPaaSStartService. response and fail receive a BPaaSResult, the raw BPaaSResponse, a
 * message or a Throwable; event receives the device's events.
 */
open class ServiceOptions: UTSObject {
  @JsonNotNull
  var appID: String
  @JsonNotNull
  var serviceCode: String
  @JsonNotNull
  var params: ServiceParams
  var response: ((res: Any) -> Unit)? = null
  var event: ((eventId: String, type: String, data: Bundle) -> Unit)? = null
  var fail: ((err: Any) -> Unit)? = null
  constructor(appID: String, serviceCode: String, params: ServiceParams, response: ((res: Any) -> Unit)? = null, event: ((eventId: String, type: String, data: Bundle) -> Unit)? = null, fail: ((err: Any) -> Unit)? = null) {
    this.appID = appID
    this.serviceCode = serviceCode
    this.params = params
    this.response = response
    this.event = event
    this.fail = fail
  }
}
