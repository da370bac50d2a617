/*
 * Holds the outcome that the service callback in Index.kt builds from a nested result bundle. It
 * is passed to the response or fail callback. Only code is required; the other fields default to
 * null.
 */
package uts.sdk.modules.boolAbcp

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class BPaaSResult: UTSObject {
  @JsonNotNull
  var code: Number
  var subCode: String? = null
  var subMessage: String? = null
  var extInfo: Any? = null
  var scanType: String? = null
  var result: String? = null
  constructor(code: Number, subCode: String? = null, subMessage: String? = null, extInfo: Any? = null, scanType: String? = null, result: String? = null) {
    this.code = code
    this.subCode = subCode
    this.subMessage = subMessage
    this.extInfo = extInfo
    this.scanType = scanType
    this.result = result
  }
}
