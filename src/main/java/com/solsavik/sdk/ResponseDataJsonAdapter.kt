/*
 * Converts between a JSON object and `ResponseData` using Moshi. Reading matches each key against
 * a fixed name table and decodes its value with one of two delegate adapters. The value is held in
 * a nullable local until the object closes, then `ResponseData` is built, and the read fails if
 * any of the 19 keys never appeared. Writing emits all 19 keys in the same order as that table.
 * Both delegate adapters are fetched from the `Moshi` instance once, at construction, and reused
 * on every call.
 */
package com.solsavik.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier", "LocalVariableName")
public class ResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseData>() {
    /**
     * The position of each name here is the index `selectName` returns, so the `when` branches in
     * `fromJson` depend on this order. Reordering or inserting a name shifts every later branch;
     * for example, "adSet" is index 6 and lands in `adSet_`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success",
            "id",
            "ad",
            "adId",
            "camp",
            "campId",
            "adSet",
            "adSetId",
            "channel",
            "p1",
            "p2",
            "p3",
            "p4",
            "p5",
            "clickId",
            "dlv",
            "pid",
            "partner",
            "isRetargeting")

    /**
     * One adapter serves both Boolean fields, `success` and `isRetargeting`, so the name passed
     * here does not limit which field it decodes.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.
            java, emptySet(), "success")

    /**
     * Likewise, this single String adapter decodes and encodes all seventeen string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * The capacity of 34 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 12 for "ResponseData" and 1 for ")".
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ResponseData").append(')') }

    public override fun fromJson(reader: JsonReader): ResponseData {
        // Null in these locals means "key not seen yet". A JSON null for a known key throws at
        // once instead, so null here can only mean the key was absent.
        var success: Boolean? = null
        var id: String? = null
        var ad: String? = null
        var adId: String? = null
        var camp: String? = null
        var campId: String? = null
        // The trailing underscore exists only in this local's name; the key read and written is
        // "adSet", and the error calls pass both spellings.
        var adSet_: String? = null
        var adSetId: String? = null
        var channel: String? = null
        var p1: String? = null
        var p2: String? = null
        var p3: String? = null
        var p4: String? = null
        var p5: String? = null
        var clickId: String? = null
        var dlv: String? = null
        var pid: String? = null
        var partner: String? = null
        var isRetargeting: Boolean? = null
        // Throws if the next token is not the start of an object, so a top-level array or
        // primitive is rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in `options`, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null, as in {"success": null}, fails here with `unexpectedNull`
                // rather than counting as missing. A key that appears twice simply overwrites the
                // earlier value.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                        "success", reader)

                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)

                2 -> ad = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ad",
                        "ad", reader)

                3 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId",
                        "adId", reader)

                4 -> camp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("camp",
                        "camp", reader)

                5 -> campId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campId",
                        "campId", reader)

                6 -> adSet_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSet_",
                        "adSet", reader)

                7 -> adSetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSetId",
                        "adSetId", reader)

                8 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                        "channel", reader)

                9 -> p1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p1",
                        "p1", reader)

                10 -> p2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p2",
                        "p2", reader)

                11 -> p3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p3",
                        "p3", reader)

                12 -> p4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p4",
                        "p4", reader)

                13 -> p5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p5",
                        "p5", reader)

                14 -> clickId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("clickId", "clickId", reader)

                15 -> dlv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlv",
                        "dlv", reader)

                16 -> pid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid",
                        "pid", reader)

                17 -> partner = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("partner", "partner", reader)

                18 -> isRetargeting = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isRetargeting", "isRetargeting", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // `skipValue` consumes the whole value, including any nested object or array,
                    // so the next `hasNext` call starts at the following key.
                    reader.skipValue()
                }
            }
        }
        // Absent fields are checked only after the closing brace is consumed, so an incomplete
        // object is read through to its end before the read fails.
        reader.endObject()
        // Arguments are positional in the constructor's order. The first absent key in this list
        // is the one reported; for example, JSON holding only "success" and "id" fails on "ad".
        return ResponseData(
                success ?: throw Util.missingProperty("success", "success", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                ad ?: throw Util.missingProperty("ad", "ad", reader),
                adId ?: throw Util.missingProperty("adId", "adId", reader),
                camp ?: throw Util.missingProperty("camp", "camp", reader),
                campId ?: throw Util.missingProperty("campId", "campId", reader),
                adSet_ ?: throw Util.missingProperty("adSet_", "adSet", reader),
                adSetId ?: throw Util.missingProperty("adSetId", "adSetId", reader),
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                p1 ?: throw Util.missingProperty("p1", "p1", reader),
                p2 ?: throw Util.missingProperty("p2", "p2", reader),
                p3 ?: throw Util.missingProperty("p3", "p3", reader),
                p4 ?: throw Util.missingProperty("p4", "p4", reader),
                p5 ?: throw Util.missingProperty("p5", "p5", reader),
                clickId ?: throw Util.missingProperty("clickId", "clickId", reader),
                dlv ?: throw Util.missingProperty("dlv", "dlv", reader),
                pid ?: throw Util.missingProperty("pid", "pid", reader),
                partner ?: throw Util.missingProperty("partner", "partner", reader),
                isRetargeting ?: throw Util.missingProperty("isRetargeting", "isRetargeting", reader))
    }

    /**
     * Writes every property unconditionally, so the output always carries all 19 keys and can be
     * read back by `fromJson`.
     */
    public override fun toJson(writer: JsonWriter, value_: ResponseData?) {
        // Wrapping this adapter with `nullSafe()` makes a null value write JSON null instead of
        // reaching this check.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("ad")
        stringAdapter.toJson(writer, value_.ad)
        writer.name("adId")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("camp")
        stringAdapter.toJson(writer, value_.camp)
        writer.name("campId")
        stringAdapter.toJson(writer, value_.campId)
        // The property `adSet` is written under the same "adSet" key that `fromJson` maps to its
        // `adSet_` local.
        writer.name("adSet")
        stringAdapter.toJson(writer, value_.adSet)
        writer.name("adSetId")
        stringAdapter.toJson(writer, value_.adSetId)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("p1")
        stringAdapter.toJson(writer, value_.p1)
        writer.name("p2")
        stringAdapter.toJson(writer, value_.p2)
        writer.name("p3")
        stringAdapter.toJson(writer, value_.p3)
        writer.name("p4")
        stringAdapter.toJson(writer, value_.p4)
        writer.name("p5")
        stringAdapter.toJson(writer, value_.p5)
        writer.name("clickId")
        stringAdapter.toJson(writer, value_.clickId)
        writer.name("dlv")
        stringAdapter.toJson(writer, value_.dlv)
        writer.name("pid")
        stringAdapter.toJson(writer, value_.pid)
        writer.name("partner")
        stringAdapter.toJson(writer, value_.partner)
        writer.name("isRetargeting")
        booleanAdapter.toJson(writer, value_.isRetargeting)
        // Closes the object opened by `beginObject`; the two calls must stay paired for the writer
        // to accept the output.
        writer.endObject()
    }
}
