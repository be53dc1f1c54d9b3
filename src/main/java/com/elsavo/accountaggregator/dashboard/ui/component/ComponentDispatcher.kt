/*
 * Routes activity results to one of two dashboard handlers, chosen by the `kind` number, and
 * serves as a tab strategy that leaves every tab unchanged. The companion holds stateless helpers
 * that other code calls as single steps: null-checking binding roots before showing or hiding
 * them, reading string resources, writing and reading Parcel fields, opening and closing Compose
 * groups, feeding form validators and logging analytics events. No state is shared between calls.
 * Order matters only where calls pair up: a group opened by `paddingAndStartGroup` must be closed,
 * and Parcel fields must be read back in the order they were written.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.databinding.IncludeViewLoadingIndicatorBinding
import com.elsavo.databinding.ViewErrorDetailBinding
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.util.ComposeFileProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.msebera.android.httpclient.message.BasicNameValuePair
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializer

// Shared callback for activity results and tab configuration, plus small shared helpers.
class ComponentDispatcher(@JvmField val kind: Int) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Only kind 18 goes to the IPO handler; any other value, including 0 or a negative number,
     * falls through to the nominee handler.
     */
    override fun onActivityResult(result: ActivityResult) { when(kind){ 18 -> FIDashboardActivity.onIpoActivityResult(result); else -> FIDashboardActivity.onNomineeActivityResult(result) } }

    /**
     * kind is ignored here, so every instance configures tabs the same way: the tabs serve only as
     * page dots, so nothing is set on them.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int){ }

    companion object {

        @JvmStatic
        fun showLoadingIndicator(binding: IncludeViewLoadingIndicatorBinding, message: String) {
            val root = binding.root
            // Throws if root is null, with message as the text of the exception, so visible() is
            // never called on null.
            Intrinsics.checkNotNullExpressionValue(root, message)
            root.visible()
        }

        @JvmStatic
        fun addFromParcel(creator: Parcelable.Creator<*>, parcel: Parcel, list: ArrayList<Any?>, index: Int, step: Int): Int {
            // Each call reads exactly one element, so the parcel must hold elements in the order
            // they were written.
            list.add(creator.createFromParcel(parcel))
            // Returns the next loop index, for example index 2 with step 1 gives 3, so the caller
            // can drive its read loop with this result.
            return index + step
        }

        @JvmStatic
        fun paddingAndStartGroup(padding: Float, modifier: Modifier, composer: Composer, key: Int): Modifier {
            val padded = modifier.padding(padding.dp)
            // The group opened here stays open after return; the caller must close it, for example
            // through `endGroupAndConsumeContext`, or the composer's group nesting breaks.
            composer.startReplaceableGroup(key)
            return padded
        }

        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun endGroupAndConsumeContext(composer: Composer): Any {
            // Closing the group first and then reading `LocalContext` matches the group opened in
            // `paddingAndStartGroup`; calling this without an open group unbalances the composer.
            composer.endReplaceableGroup()
            return composer.consume(LocalContext)
        }

        @JvmStatic
        fun getResourceString(id: Int, message: String, context: Context): String {
            val string = context.resources.getString(id)
            Intrinsics.checkNotNullExpressionValue(string, message)
            return string
        }

        @JvmStatic
        fun convertUriToBase64(context: Context, message: String, companion: ComposeFileProvider.Companion, uri: Uri): String? {
            val contentResolver = context.contentResolver
            Intrinsics.checkNotNullExpressionValue(contentResolver, message)
            return companion.convertContentUriToBase64(contentResolver, uri)
        }

        @JvmStatic
        fun getViewString(view: View, id: Int, message: String): String {
            val string = view.context.getString(id)
            Intrinsics.checkNotNullExpressionValue(string, message)
            return string
        }

        @Composable
        @JvmStatic
        fun groupedStringResource(composer: Composer, key: Int, id: Int): String {
            // Wrapping the lookup in a group keyed by `key` keeps its composition slot stable
            // across recompositions; start and end must stay paired within this call.
            composer.startReplaceableGroup(key)
            val text = stringResource(id)
            composer.endReplaceableGroup()
            return text
        }

        @JvmStatic
        fun simpleNameOf(type: Class<*>): String {
            // `simpleName` is null for anonymous classes, so `toString()` turns that case into the
            // text "null" instead of failing.
            return type.kotlin.simpleName.toString()
        }

        @JvmStatic
        fun checkAndGetString(value: String?, valueMessage: String, context: Context, id: Int, stringMessage: String): String {
            // `value` is only checked for null and plays no part in the result, which is always
            // the resource string for `id`.
            Intrinsics.checkNotNullExpressionValue(value, valueMessage)
            val string = context.getString(id)
            Intrinsics.checkNotNullExpressionValue(string, stringMessage)
            return string
        }

        @JvmStatic
        fun lowercaseDefault(localeMessage: String, text: String, resultMessage: String): String {
            // The result depends on the device's default locale; under a Turkish locale, for
            // example, "I" lowercases to a dotless i, not "i".
            val locale = Locale.getDefault()
            Intrinsics.checkNotNullExpressionValue(locale, localeMessage)
            val lower = text.lowercase(locale)
            Intrinsics.checkNotNullExpressionValue(lower, resultMessage)
            return lower
        }

        @JvmStatic
        fun writeSizeAndIterate(list: List<*>, parcel: Parcel): Iterator<*> {
            // The size is written before any element so a reader can loop that many times; the
            // caller writes the elements through the returned iterator.
            parcel.writeInt(list.size)
            return list.iterator()
        }

        @JvmStatic
        fun addSerialElement(type: Class<*>, builder: ClassSerialDescriptorBuilder, elementName: String, annotations: List<Annotation>, isOptional: Boolean): List<Any?> {
            // `serializer` fails with an exception when `type` has no serializer, so every element
            // type passed here must be serializable.
            builder.element(elementName, serializer(Reflection.typeOf(type)).descriptor, annotations, isOptional)
            // Returns a new empty list on each call, unrelated to the element just added.
            return emptyList()
        }

        @JvmStatic
        fun requiredValidators(message: String): List<Validators.Required> {
            // Builds a one-element list, so the form applies only the required check, reporting
            // `message` on failure.
            return listOf(Validators.Required(message))
        }

        @Composable
        @JvmStatic
        fun verticalSpacer(height: Float, modifier: Modifier.Companion) {
            // Height is taken as dp, so 16f gives a 16.dp gap.
            Spacer(modifier.height(height.dp))
        }

        @JvmStatic
        fun setTextFromResources(context: Context, id: Int, view: AppCompatTextView) {
            view.text = context.resources.getString(id)
        }

        @JvmStatic
        fun writeIntAndBoolean(parcel: Parcel, value: Int, flag: Boolean?) {
            parcel.writeInt(value)
            // A null flag throws at `!!`; otherwise the flag is written as the int 1 or 0 after
            // `value`, so a reader must read two ints in that order.
            parcel.writeInt(if (flag!!) 1 else 0)
        }

        @JvmStatic
        fun setTextFromViewContext(view: View, id: Int, textView: AppCompatTextView) {
            textView.text = view.context.getString(id)
        }

        @JvmStatic
        fun hideLoadingIndicator(binding: IncludeViewLoadingIndicatorBinding, message: String) {
            val root = binding.root
            Intrinsics.checkNotNullExpressionValue(root, message)
            root.gone()
        }

        @JvmStatic
        fun showErrorDetail(binding: ViewErrorDetailBinding, message: String) {
            val root = binding.root
            Intrinsics.checkNotNullExpressionValue(root, message)
            root.visible()
        }

        @JvmStatic
        fun addValidation(state: BaseState<*>, value: String, results: ArrayList<Boolean>) {
            // Appends one result per call, so the list collects every field's outcome for the
            // caller to check together.
            results.add(state.validate(value))
        }

        @JvmStatic
        fun logPageView(pageName: String, payload: CleverTapEventType.CommonPayloadForCleverTap = CleverTapEventType.CommonPayloadForCleverTap()) {
            MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent(pageName, payload))
        }

        @JvmStatic
        fun changeTrimmedStart(value: String, validators: FormTextValidators) {
            // Only leading whitespace is removed: "  ab " becomes "ab ", so the trailing space
            // reaches the validator.
            validators.change(value.trimStart())
        }

        @JvmStatic
        fun changeTrimmed(value: String, validators: FormTextValidators) = changeTrimmedStart(value, validators)

        @JvmStatic
        fun getSimpleClassName(type: Class<*>): String = simpleNameOf(type)

        @Composable
        @JvmStatic
        fun spacerHeight(height: Number, modifier: Modifier.Companion) = verticalSpacer(height.toFloat(), modifier)

        @JvmStatic
        fun addNameValuePair(name: String, value: String, list: MutableList<in BasicNameValuePair>) {
            list.add(BasicNameValuePair(name, value))
        }

        @JvmStatic
        fun setFormattedText(args: Array<Any?>, count: Int, format: String, message: String, view: AppCompatTextView) {
            // `copyOf(count)` truncates or pads with nulls: with three args and a count of 2 only
            // the first two are used, while a count of 4 adds a null that a %s pattern prints as
            // "null". Formatting uses the default locale.
            val formatted = String.format(format, *args.copyOf(count))
            Intrinsics.checkNotNullExpressionValue(formatted, message)
            view.text = formatted
        }

        @Composable
        @JvmStatic
        fun verticalSpacerAndIsTracing(height: Float, modifier: Modifier.Companion): Boolean {
            Spacer(modifier.height(height.dp))
            // The spacer is emitted first and then the current tracing flag is returned, so the
            // caller can branch on it.
            return isTraceInProgress()
        }

        @JvmStatic
        fun checkParamsAndIsTracing(scope: AnimatedContentScope?, scopeName: String, entry: NavBackStackEntry?, entryName: String): Boolean {
            // Throws with `scopeName` or `entryName` in the message when either argument is null,
            // before the tracing flag is read.
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(entry, entryName)
            return isTraceInProgress()
        }
    }
}
