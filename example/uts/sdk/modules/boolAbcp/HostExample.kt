/*
 * Runs the JS entry points in the order a host app would, and plays the device by firing the
 * callbacks the shared BPaaSApi object kept. Each JS callback prints its name and arguments, so
 * the output shows which callback each answer reached.
 */
package uts.sdk.modules.boolAbcp

import android.os.Bundle
import com.alipay.iot.bpaas.api.BPaaSApi
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Does the host app's part: calls the JS entry points as the app's JavaScript side would.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
  private val device = BPaaSApi.getInstance()
  private val app = "2021000000000000"
  private fun js(name: String) = object: UTSCallback {
    // BPaaSResult arguments are spelled out field by field, and anything else prints through its
    // string form, joined by commas.
    override fun invoke(vararg args: Any?) = println("$name: " + args.joinToString { if (it is BPaaSResult) "code=${it.code} subMessage=${it.subMessage} scanType=${it.scanType} result=${it.result}" else "$it" })
  }
  /**
   * Always reaches the callback stored by the latest start call, so it must come after that call;
   * Int values stay Ints and every other value becomes a string.
   */
  private fun answer(vararg kv: Pair<String, Any>) = device.callback!!.onResponse(BPaaSResponse(1000, Bundle().apply {
    putBundle("result", Bundle().apply { kv.forEach { (k, v) -> if (v is Int) putInt(k, v) else putString(k, "$v") } })
  }))

  @Test fun run() {
    bPaaSInitByJs(InitOptionsJSONObject(app, "1.0.0", js("init success"), js("init fail")))
    device.initCallback!!.onSuccess() // the device's part
    bPaaSStartServiceByJs(ServiceOptionsJSONObject(app, "BPaaSNfcScanCode", ServiceParams(params = "{\"timeout\":30}"), js("scan response"), js("scan event"), js("scan fail")))
    answer("code" to 1000, "qrCode" to "281234567890") // the device's part
    bPaaSStartServiceByJs(ServiceOptionsJSONObject(app, "BPaaSPrinter", ServiceParams("print", "inner", "[\"hello\"]"), js("print response"), js("print event"), js("print fail")))
    answer("code" to 4001, "subMessage" to "out of paper") // the device's part
    // As IndexTest expects, an unknown code fails at once through fail and never reaches the
    // device.
    bPaaSStartServiceByJs(ServiceOptionsJSONObject(app, "BPaaSUnknown", ServiceParams(), js("unknown response"), js("unknown event"), js("unknown fail")))
  }
}
