// Stand-in for the payment device's BPaaS SDK: the service callback and the response it gets.
package com.alipay.iot.bpaas.api.service

import android.os.Bundle

interface BPaaSCallback {
  fun onResponse(res: BPaaSResponse)
  fun onEvent(eventId: String, type: String, data: Bundle)
}

class BPaaSResponse(val code: Int, val result: Bundle?)
