package uts.sdk.modules.boolAbcp

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSObject

/**
 * InitOptions as the app's JavaScript side hands them in, with JS callbacks.
 */
open class InitOptionsJSONObject: UTSObject {
  @JsonNotNull
  var appID: String
  @JsonNotNull
  var appVersion: String
  var success: UTSCallback? = null
  var fail: UTSCallback? = null
  constructor(appID: String, appVersion: String, success: UTSCallback? = null, fail: UTSCallback? = null) {
    this.appID = appID
    this.appVersion = appVersion
    this.success = success
    this.fail = fail
  }
}

/**
 * ServiceOptions as the app's JavaScript side hands them in, with JS callbacks.
 */
open class ServiceOptionsJSONObject: UTSObject {
  @JsonNotNull
  var appID: String
  @JsonNotNull
  var serviceCode: String
  @JsonNotNull
  var params: ServiceParams
  var response: UTSCallback? = null
  var event: UTSCallback? = null
  var fail: UTSCallback? = null
  constructor(appID: String, serviceCode: String, params: ServiceParams, response: UTSCallback? = null, event: UTSCallback? = null, fail: UTSCallback? = null) {
    this.appID = appID
    this.serviceCode = serviceCode
    this.params = params
    this.response = response
    this.event = event
    this.fail = fail
  }
}
