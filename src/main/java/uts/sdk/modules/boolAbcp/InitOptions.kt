/*
 * Carries the app ID and version that bPaaSInit needs, plus optional callbacks. The SDK's
 * onSuccess and onFail reach success and fail, and a null callback drops that outcome.
 */
package uts.sdk.modules.boolAbcp

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class InitOptions: UTSObject {
  @JsonNotNull
  var appID: String
  @JsonNotNull
  var appVersion: String
  var success: (() -> Unit)? = null
  var fail: ((error: String) -> Unit)? = null
  constructor(appID: String, appVersion: String, success: (() -> Unit)? = null, fail: ((error: String) -> Unit)? = null) {
    this.appID = appID
    this.appVersion = appVersion
    this.success = success
    this.fail = fail
  }
}
