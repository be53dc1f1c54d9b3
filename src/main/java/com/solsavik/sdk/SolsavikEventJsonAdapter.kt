/*
 * Converts SolsavikEvent to and from JSON through Moshi. The constructor fetches one delegate
 * adapter per value type, and both directions share those delegates and the fixed list of key
 * names. fromJson reads keys into locals and records which optional keys appeared. It then builds
 * the event from the required id and assigns only the properties the input carried. toJson writes
 * every property in a fixed order under the same keys, so couponCode travels as "c_code" both
 * ways.
 */
package com.solsavik.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SolsavikEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SolsavikEvent>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the branch
   * numbers in fromJson; for example "c_code" is 13 and feeds couponCode, and an unlisted key
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "orderId", "currency",
      "param1", "param2", "param3", "param4", "param5", "param6", "param7", "param8", "param9",
      "param10", "c_code", "discount", "revenue", "ev")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by every optional text field from orderId through c_code, so a JSON null reads back as
   * a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "orderId")

  /**
   * javaObjectType asks Moshi for the boxed Float adapter, which accepts a JSON null where the
   * primitive one would fail.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "discount")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "revenue")

  /**
   * Types.newParameterizedType builds the MutableMap<String, Any> type at runtime, since a class
   * literal cannot carry generic arguments.
   */
  private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
          Any::class.java), emptySet(), "ev")

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(SolsavikEvent)": 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SolsavikEvent").append(')') }

  override fun fromJson(reader: JsonReader): SolsavikEvent {
    // Each local stays null until its key is read; for id and ev, null after the loop means the
    // key never appeared.
    var id: String? = null
    var orderId: String? = null
    var currency: String? = null
    var param1: String? = null
    var param2: String? = null
    var param3: String? = null
    var param4: String? = null
    var param5: String? = null
    var param6: String? = null
    var param7: String? = null
    var param8: String? = null
    var param9: String? = null
    var param10: String? = null
    var couponCode: String? = null
    var discount: Float? = null
    var revenue: Double? = null
    var ev: MutableMap<String, Any>? = null
    // These flags tell an absent key apart from an explicit JSON null. An absent key keeps the
    // value SolsavikEvent sets by default, while an explicit null overwrites it with null.
    var orderId_set = false
    var currency_set = false
    var param1_set = false
    var param2_set = false
    var param3_set = false
    var param4_set = false
    var param5_set = false
    var param6_set = false
    var param7_set = false
    var param8_set = false
    var param9_set = false
    var param10_set = false
    var couponCode_set = false
    var discount_set = false
    var revenue_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value wins, because each branch simply reassigns its local.
      when (reader.selectName(options)) {
        // A JSON null for id fails here at once, while an absent id fails only after the whole
        // object is read, at the constructor call below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          orderId_set = true
        }
        2 -> {
          currency = nullableStringAdapter.fromJson(reader)
          currency_set = true
        }
        3 -> {
          param1 = nullableStringAdapter.fromJson(reader)
          param1_set = true
        }
        4 -> {
          param2 = nullableStringAdapter.fromJson(reader)
          param2_set = true
        }
        5 -> {
          param3 = nullableStringAdapter.fromJson(reader)
          param3_set = true
        }
        6 -> {
          param4 = nullableStringAdapter.fromJson(reader)
          param4_set = true
        }
        7 -> {
          param5 = nullableStringAdapter.fromJson(reader)
          param5_set = true
        }
        8 -> {
          param6 = nullableStringAdapter.fromJson(reader)
          param6_set = true
        }
        9 -> {
          param7 = nullableStringAdapter.fromJson(reader)
          param7_set = true
        }
        10 -> {
          param8 = nullableStringAdapter.fromJson(reader)
          param8_set = true
        }
        11 -> {
          param9 = nullableStringAdapter.fromJson(reader)
          param9_set = true
        }
        12 -> {
          param10 = nullableStringAdapter.fromJson(reader)
          param10_set = true
        }
        13 -> {
          couponCode = nullableStringAdapter.fromJson(reader)
          couponCode_set = true
        }
        14 -> {
          discount = nullableFloatAdapter.fromJson(reader)
          discount_set = true
        }
        15 -> {
          revenue = nullableDoubleAdapter.fromJson(reader)
          revenue_set = true
        }
        // Unlike the other optional keys, "ev" rejects an explicit null, so {"id":"a","ev":null}
        // throws here.
        16 -> ev = mutableMapOfStringAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ev", "ev", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, otherwise the next selectName would land on that
          // value instead of the following key.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the missing-id check, so that error is raised with the reader already
    // past the closing brace.
    reader.endObject()
    // Only id goes through the constructor, and every other property is assigned afterwards. For
    // example, {"id":"a","orderId":null} sets orderId to null, while {"id":"a"} leaves orderId as
    // the constructor made it.
    return SolsavikEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    ).apply {
      if (orderId_set) {
          this.orderId = orderId
      }
      if (currency_set) {
          this.currency = currency
      }
      if (param1_set) {
          this.param1 = param1
      }
      if (param2_set) {
          this.param2 = param2
      }
      if (param3_set) {
          this.param3 = param3
      }
      if (param4_set) {
          this.param4 = param4
      }
      if (param5_set) {
          this.param5 = param5
      }
      if (param6_set) {
          this.param6 = param6
      }
      if (param7_set) {
          this.param7 = param7
      }
      if (param8_set) {
          this.param8 = param8
      }
      if (param9_set) {
          this.param9 = param9
      }
      if (param10_set) {
          this.param10 = param10
      }
      if (couponCode_set) {
          this.couponCode = couponCode
      }
      if (discount_set) {
          this.discount = discount
      }
      if (revenue_set) {
          this.revenue = revenue
      }
        // A missing "ev" keeps the map SolsavikEvent starts with. An explicit null for "ev" never
        // reaches here, because the read at the "ev" branch throws first.
        this.ev = ev ?: this.ev
    }
  }

  override fun toJson(writer: JsonWriter, value_: SolsavikEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seventeen keys are written in the options-list order. Null properties are passed to the
    // delegates as null, and whether their names appear in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("param1")
    nullableStringAdapter.toJson(writer, value_.param1)
    writer.name("param2")
    nullableStringAdapter.toJson(writer, value_.param2)
    writer.name("param3")
    nullableStringAdapter.toJson(writer, value_.param3)
    writer.name("param4")
    nullableStringAdapter.toJson(writer, value_.param4)
    writer.name("param5")
    nullableStringAdapter.toJson(writer, value_.param5)
    writer.name("param6")
    nullableStringAdapter.toJson(writer, value_.param6)
    writer.name("param7")
    nullableStringAdapter.toJson(writer, value_.param7)
    writer.name("param8")
    nullableStringAdapter.toJson(writer, value_.param8)
    writer.name("param9")
    nullableStringAdapter.toJson(writer, value_.param9)
    writer.name("param10")
    nullableStringAdapter.toJson(writer, value_.param10)
    // The key must stay "c_code" to match the options list, or couponCode would be skipped as
    // unknown when read back.
    writer.name("c_code")
    nullableStringAdapter.toJson(writer, value_.couponCode)
    writer.name("discount")
    nullableFloatAdapter.toJson(writer, value_.discount)
    writer.name("revenue")
    nullableDoubleAdapter.toJson(writer, value_.revenue)
    writer.name("ev")
    mutableMapOfStringAnyAdapter.toJson(writer, value_.ev)
    writer.endObject()
  }
}
