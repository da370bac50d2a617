/*
 * Checks how bPaaSInit and bPaaSStartService put options onto the shared BPaaSApi object and send
 * device answers back. Each test starts a job, reads the Bundle it sent, then fires the kept
 * callback itself. got records every callback in the order it arrives, so assertions compare the
 * whole sequence.
 */
package uts.sdk.modules.boolAbcp

import android.os.Bundle
import com.alipay.iot.bpaas.api.BPaaSApi
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import io.dcloud.uts.UTSCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each job through Index.kt, the BPaaS stand-in answering as the device would.
 */
@RunWith(RobolectricTestRunner::class)
class IndexTest {
  private val api = BPaaSApi.getInstance()
  private val got = mutableListOf<Pair<String, Any?>>()

  private fun start(code: String, params: ServiceParams = ServiceParams()) = bPaaSStartService(ServiceOptions("app", code, params, { got.add("response" to it) }, { id, type, data -> got.add(id to listOf(type, data)) }, { got.add("fail" to it) }))
  /**
   * getString yields null for values that are not Strings, which is why init reads the Long
   * timeout with get instead.
   */
  private fun sent() = api.arguments!!.keySet().associateWith { api.arguments!!.getString(it) }
  /**
   * Returns the response so that tests can expect that exact object back wherever the raw response
   * is passed on.
   */
  private fun answer(outer: Int, nested: Bundle?) = BPaaSResponse(outer, Bundle().apply { putBundle("result", nested) }).also { api.callback!!.onResponse(it) }
  private fun nested(code: Int, vararg kv: Pair<String, String>) = Bundle().apply { putInt("code", code); kv.forEach { putString(it.first, it.second) } }
  /**
   * Pops the oldest entry, so successive calls walk through got in order; a payload that is not a
   * BPaaSResult throws.
   */
  private fun result() = got.removeAt(0).second as BPaaSResult

  @Test fun init() {
    bPaaSInit(InitOptions("app", "1.0", { got.add("success" to null) }, { got.add("fail" to it) }))
    assertEquals(listOf("app", "1.0", RuntimeEnvironment.getApplication(), 72000L), listOf(api.appID, api.appVersion, api.context, api.arguments!!.get("timeout")))
    api.initCallback!!.onSuccess()
    api.initCallback!!.onFail("no network")
    assertEquals(listOf("success" to null, "fail" to "no network"), got)
  }

  @Test fun nfcCashier() {
    start("BPaaSNfcCashier", ServiceParams("pay", "", "{}"))
    // data and extInfo are empty here, so only the two set fields are expected as keys.
    assertEquals(mapOf("operateType" to "pay", "params" to "{}"), sent())
    answer(1000, nested(1000, "subCode" to "S0", "subMessage" to "ok", "extInfo" to "x"))
    assertEquals("response", got[0].first)
    with(result()) { assertEquals(listOf(1000, "S0", "ok", "x", null), listOf(code, subCode, subMessage, extInfo, scanType)) }
    // A nested code other than 1000, here 2001, lands in fail even though the outer code is still
    // 1000.
    answer(1000, nested(2001))
    assertEquals("fail" to 2001, got[0].first to result().code)
  }

  @Test fun codeScan() {
    start("BPaaSNfcScanCode", ServiceParams("t", "d", "{\"timeout\":30}"))
    // type and data are set, but only params is expected to reach the scanner.
    assertEquals(mapOf("params" to "{\"timeout\":30}"), sent())
    answer(1000, nested(1000, "qrCode" to "28123"))
    assertEquals(listOf("response", "QR_CODE", "28123"), listOf(got[0].first) + with(result()) { listOf(scanType, result) })
  }

  @Test fun printer() {
    start("BPaaSPrinter", ServiceParams("print", "inner", "[1]"))
    assertEquals(mapOf("operateType" to "print", "target" to "inner", "cmds" to "[1]"), sent())
  }

  @Test fun voiceAndAudio() {
    // Each key list is zipped against a, b and d, so ServiceParams.params (c) is never expected.
    // zip stops at the shorter list, which gives BPaaSPlayAudio type=a and id=b.
    for ((code, keys) in listOf("BPaaSVoicePlayV2" to listOf("voiceEventId", "moneyAmount", "extInfo"), "BPaasVoicePlay" to listOf("voiceType", "voiceText"), "BPaaSPlayAudio" to listOf("type", "id"))) {
      start(code, ServiceParams("a", "b", "c", "d"))
      assertEquals(keys.zip(listOf("a", "b", "d")).toMap(), sent())
      // A missing nested result still reaches response as the raw object here, unlike the cashier
      // case in errors.
      val res = answer(1000, null)
      assertEquals(listOf("response" to res), got)
      got.clear()
    }
  }

  @Test fun events() {
    start("BPaaSPrinter")
    val data = Bundle()
    api.callback!!.onEvent("e1", "status", data)
    assertEquals(listOf("e1" to listOf("status", data)), got)
  }

  @Test fun errors() {
    start("BPaaSNfcCashier")
    // An outer code of 500 fails with the raw response even though the nested code is 1000.
    val outer = answer(500, nested(1000))
    val noNested = answer(1000, null)
    assertEquals(listOf("fail" to outer, "fail" to noNested), got)
    got.clear()
    // Clearing the callback lets assertNull show that the unknown code never stores one; its fail
    // is already recorded right after start returns.
    api.callback = null
    start("BPaaSUnknown")
    assertEquals(listOf("fail" to "参数错误 请检查"), got)
    assertNull(api.callback)
  }

  @Test fun jsEntryPoints() {
    fun js(name: String) = object: UTSCallback { override fun invoke(vararg args: Any?) { got.add(name to args.toList()) } }
    bPaaSInitByJs(InitOptionsJSONObject("app", "1.0", js("success"), js("fail")))
    api.initCallback!!.onSuccess()
    api.initCallback!!.onFail("e")
    bPaaSStartServiceByJs(ServiceOptionsJSONObject("app", "BPaaSPlayAudio", ServiceParams(), js("response"), js("event"), js("fail")))
    val data = Bundle()
    api.callback!!.onEvent("e1", "t", data)
    val res = answer(1000, null)
    bPaaSStartServiceByJs(ServiceOptionsJSONObject("app", "x", ServiceParams(), js("response"), js("event"), js("fail")))
    // The JS path passes the same arguments as the native one: no arguments on success, and the
    // event's Bundle instance unchanged.
    assertEquals(listOf("success" to listOf(), "fail" to listOf("e"), "event" to listOf("e1", "t", data), "response" to listOf(res), "fail" to listOf("参数错误 请检查")), got)
  }
}
