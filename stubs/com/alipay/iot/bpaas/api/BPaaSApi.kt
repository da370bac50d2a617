// Stand-in for the payment device's BPaaS SDK (a device, not rebuilt here): it keeps what it is
// given and answers nothing itself; the device's answer is a call of the kept callback.
package com.alipay.iot.bpaas.api

import android.content.Context
import android.os.Bundle
import com.alipay.iot.bpaas.api.service.BPaaSCallback

interface BPaaSInitCallback {
  fun onSuccess()
  fun onFail(err: String)
}

object BPaaSApi {
  var context: Context? = null
  var appID: String? = null
  var appVersion: String? = null
  var serviceCode: String? = null
  var arguments: Bundle? = null
  var initCallback: BPaaSInitCallback? = null
  var callback: BPaaSCallback? = null

  fun init(context: Context?, appID: String, appVersion: String, arguments: Bundle, callback: BPaaSInitCallback) {
    this.context = context
    this.appID = appID
    this.appVersion = appVersion
    this.arguments = arguments
    this.initCallback = callback
  }

  fun startBPaaSService(appID: String, serviceCode: String, arguments: Bundle, callback: BPaaSCallback) {
    this.appID = appID
    this.serviceCode = serviceCode
    this.arguments = arguments
    this.callback = callback
  }

  fun getInstance() = this
}
