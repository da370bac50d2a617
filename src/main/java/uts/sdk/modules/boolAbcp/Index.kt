/*
 * Wraps the BPaaSApi SDK for scripts. bPaaSInit starts the SDK with an app ID, a version and a
 * bundle whose timeout entry is 72000, and reports the result through the optional success and
 * fail callbacks. bPaaSStartService maps the generic params fields to keys that depend on the
 * service code, then starts the service with a callback. That callback sends each response to
 * either response or fail. The ByJs functions copy JSON-object options into typed options and
 * forward every callback.
 */
package uts.sdk.modules.boolAbcp

import android.os.Bundle
import com.alipay.iot.bpaas.api.BPaaSApi
import com.alipay.iot.bpaas.api.BPaaSInitCallback
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

val bPaaSInit = fun(options: InitOptions) {
  // Bridges the SDK's init result to the caller's callbacks. When a callback is null, that result
  // is dropped.
  open class InitCallback: BPaaSInitCallback {
    override fun onSuccess() {
      options.success?.invoke()
    }
    override fun onFail(err: String) {
      options.fail?.invoke(err)
    }
  }
  val arguments = Bundle()
  arguments.putLong("timeout", 72000)
  BPaaSApi.getInstance().init(UTSAndroid.getAppContext(), options.appID, options.appVersion, arguments, InitCallback())
}
val bPaaSStartService = fun(options: ServiceOptions) {
  open class ServiceCallback: BPaaSCallback {
    override fun onResponse(res: BPaaSResponse) {
      // Only a top-level code of 1000 counts as success. Any other code sends the raw response to
      // fail.
      if (res.code == 1000) {
        // These three services carry their real outcome in a nested result bundle, so a top-level
        // 1000 is not enough for them. Other services get the raw response.
        if (options.serviceCode == "BPaaSNfcCashier" || options.serviceCode == "BPaaSNfcScanCode" || options.serviceCode == "BPaaSPrinter") {
          val resultBundle = res.result
          if (resultBundle != null) {
            val nestedResult = resultBundle.getBundle("result")
            if (nestedResult != null) {
              // Missing strings become empty strings. A missing code reads as 0 from getInt, which
              // then fails the 1000 check below.
              val data = BPaaSResult(nestedResult.getInt("code"), nestedResult.getString("subCode") ?: "", nestedResult.getString("subMessage") ?: "", nestedResult.getString("extInfo") ?: "")
              if (numberEquals(data.code, 1000)) {
                // Only the scan service fills scanType, fixed as QR_CODE, and result, taken from
                // the qrCode key.
                if (options.serviceCode == "BPaaSNfcScanCode") {
                  data.scanType = "QR_CODE"
                  data.result = nestedResult.getString("qrCode") ?: ""
                }
                console.log(data)
                options.response?.invoke(data)
              } else {
                console.error(data)
                options.fail?.invoke(data)
              }
              // Returning here keeps a handled nested result from also reaching the fail path
              // below.
              return
            }
          }
          // Reached when the result bundle or its nested result bundle is missing.
          console.error(res)
          options.fail?.invoke(res)
          return
        }
        console.log(res)
        options.response?.invoke(res)
        return
      }
      console.error(res)
      options.fail?.invoke(res)
    }
    override fun onEvent(eventId: String, type: String, data: Bundle) {
      console.log(eventId, type, data)
      options.event?.invoke(eventId, type, data)
    }
  }
  // A throw while building the arguments or starting the service is logged and passed to fail.
  try {
    val arguments = Bundle()
    if (options.serviceCode == "BPaaSNfcCashier") {
      // An empty string means the field is not set, so its key is left out of the bundle. The same
      // field maps to a different key per service: for example, data becomes page here, target for
      // the printer and voiceText for BPaasVoicePlay.
      if (options.params.type != "") {
        arguments.putString("operateType", options.params.type)
      }
      if (options.params.data != "") {
        arguments.putString("page", options.params.data)
      }
      if (options.params.params != "") {
        arguments.putString("params", options.params.params)
      }
    } else {
      if (options.serviceCode == "BPaaSNfcScanCode") {
        if (options.params.params != "") {
          arguments.putString("params", options.params.params)
        }
      } else {
        if (options.serviceCode == "BPaaSPrinter") {
          if (options.params.type != "") {
            arguments.putString("operateType", options.params.type)
          }
          if (options.params.data != "") {
            arguments.putString("target", options.params.data)
          }
          if (options.params.params != "") {
            arguments.putString("cmds", options.params.params)
          }
        } else {
          if (options.serviceCode == "BPaaSVoicePlayV2") {
            if (options.params.type != "") {
              arguments.putString("voiceEventId", options.params.type)
            }
            if (options.params.data != "") {
              arguments.putString("moneyAmount", options.params.data)
            }
            if (options.params.extInfo != "") {
              arguments.putString("extInfo", options.params.extInfo)
            }
          } else {
            // Service codes are compared exactly, so callers must send this casing.
            if (options.serviceCode == "BPaasVoicePlay") {
              if (options.params.type != "") {
                arguments.putString("voiceType", options.params.type)
              }
              if (options.params.data != "") {
                arguments.putString("voiceText", options.params.data)
              }
            } else {
              if (options.serviceCode == "BPaaSPlayAudio") {
                if (options.params.type != "") {
                  arguments.putString("type", options.params.type)
                }
                if (options.params.data != "") {
                  arguments.putString("id", options.params.data)
                }
              } else {
                // An unknown service code fails with a message string, and the SDK is never
                // called.
                options.fail?.invoke("参数错误 请检查")
                return
              }
            }
          }
        }
      }
    }
    BPaaSApi.getInstance().startBPaaSService(options.appID, options.serviceCode, arguments, ServiceCallback())
  } catch (e: Throwable) {
    console.error(e)
    options.fail?.invoke(e)
  }
}
/**
 * Rebuilds typed InitOptions and wraps each callback, so a null JS callback is skipped.
 */
fun bPaaSInitByJs(options: InitOptionsJSONObject) {
  bPaaSInit(InitOptions(appID = options.appID, appVersion = options.appVersion, success = fun() {
    options.success?.invoke()
  }, fail = fun(err) {
    options.fail?.invoke(err)
  }))
}
/**
 * Passes params through unchanged and wraps the response, event and fail callbacks.
 */
fun bPaaSStartServiceByJs(options: ServiceOptionsJSONObject) {
  bPaaSStartService(ServiceOptions(appID = options.appID, serviceCode = options.serviceCode, params = options.params, response = fun(res) {
    options.response?.invoke(res)
  }, event = fun(eventId, type, data) {
    options.event?.invoke(eventId, type, data)
  }, fail = fun(err) {
    options.fail?.invoke(err)
  }))
}
