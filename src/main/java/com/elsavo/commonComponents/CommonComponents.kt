/*
 * Shared building blocks: an error sheet, primary and secondary call-to-action buttons, two text
 * styles, a bottom fade modifier, and helpers that read a content uri's name and size. The buttons
 * never use Button's own enabled flag. Each composition chooses the tap handler, a real one or a
 * no-op, and the container colour. The uri helpers each query one OpenableColumns column and close
 * the cursor through use.
 */
package com.elsavo.commonComponents

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.new_disable_cta_color
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.theme.tsDarkSilverMedium14
import com.fiadvisor.R
import kotlinx.coroutines.delay

/**
 * Error sheet: the message under an error icon, closed only through the close icon (every swipe
 * or state change is refused). onDismiss is launched on the sheet's coroutine scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowErrorBottomSheet(errorMessage: String?, onDismiss: () -> Unit) {
    // confirmValueChange receives ErrorBottomSheetConfirm, which decides which sheet state changes
    // go through.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = ErrorBottomSheetConfirm
    )
    val coroutineScope = rememberCoroutineScope()
    // Remembered on the scope and onDismiss, so the same handler is reused across recompositions
    // until either one changes.
    val dismissAction = remember(coroutineScope, onDismiss) { ErrorDismissAction(coroutineScope, onDismiss) }
    // onDismissRequest does nothing, so a back press or a tap outside never reaches onDismiss
    // here. Only the close box's dismissAction does.
    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = sheetState,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp)) {
            // The 30dp box in the top-right corner is the tap target. ErrorCloseIcon is built from
            // this BoxScope, and its result is invoked to draw the icon.
            Box(modifier = Modifier.align(Alignment.TopEnd).size(30.dp).noRippleClickable(dismissAction)) {
                ErrorCloseIcon(this)()
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_error_bottom_sheet),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp)
                )
                // A null message becomes empty text, so the icon and spacing keep their layout.
                Text(
                    text = errorMessage.orEmpty(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 30.dp),
                    style = tsDarkSilverMedium14.copy(color = Color.Black, fontSize = 16.sp, lineHeight = 22.sp)
                )
                // The spacer's height equals the system bars' bottom inset, so the message stays
                // clear of the navigation bar.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
            }
        }
    }
}

/** The same error sheet, for callers that name it without the Show prefix. */
@Composable
fun ErrorBottomSheet(errorMessage: String?, onDismiss: () -> Unit) = ShowErrorBottomSheet(errorMessage, onDismiss)

/**
 * The filled primary call to action. A tap runs onClick once; further taps are ignored for
 * delayCounter milliseconds. A disabled button (isButtonDisable, or enabled false) shows the
 * disabled colour and ignores taps.
 */
@Composable
fun PrimaryCTABtn(
    isButtonDisable: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier,
    text: String,
    delayCounter: Long = 3_000L,
    enabled: Boolean = true
) {
    // Tap gate shared with PrimaryCTABtnClick. It starts true, and the effect below sets it back
    // to true whenever it turns false.
    val isButtonEnabled = remember { mutableStateOf(true) }
    val active = enabled && !isButtonDisable
    // Remembered on onClick only. A new lambda from the caller builds a new handler, but it still
    // gets the same gate state object.
    val click = remember(onClick) { PrimaryCTABtnClick(onClick, isButtonEnabled) }
    // The Button is never disabled. When inactive it gets PrimaryCtaNoOp and the disabled colour
    // is set by hand.
    Button(
        onClick = if (active) click else PrimaryCtaNoOp,
        modifier = modifier,
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (active) fi_primary_button_light_color else new_disable_cta_color,
            disabledContainerColor = new_disable_cta_color
        ),
        contentPadding = PaddingValues(top = 15.dp, bottom = 15.dp)
    ) {
        Text(text = text, textAlign = TextAlign.Center, style = primaryCtaBtnTextStyle)
    }
    // Keyed on the gate's value, so each change to false restarts the effect. For a tap at 0 ms
    // with the default delay, the gate reopens at 3,000 ms. If the button leaves composition
    // first, the wait is cancelled.
    LaunchedEffect(isButtonEnabled.value) {
        if (!isButtonEnabled.value) {
            delay(delayCounter)
            isButtonEnabled.value = true
        }
    }
}

/** The outlined secondary call to action; a disabled button ignores taps. */
@Composable
fun SecondaryCTABtn(
    isButtonDisable: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier,
    text: String
) {
    // A disabled secondary button keeps its normal border and text colour; only its handler
    // changes to SecondaryCTABtnNoOp.
    OutlinedButton(
        onClick = if (isButtonDisable) SecondaryCTABtnNoOp else onClick,
        modifier = modifier,
        shape = RoundedCornerShape(100.dp),
        border = BorderStroke(1.dp, brandeisBlue),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent)
    ) {
        Text(text = text, textAlign = TextAlign.Center, style = primaryCtaBtnTextStyle.copy(color = trueBlue))
    }
}

/** The primary call to action of the PAN screen: every tap goes through while enabled. */
@Composable
fun PrimaryCTABtnPan(
    onClick: () -> Unit,
    modifier: Modifier,
    styleText: String,
    enabled: Boolean = true
) {
    // The handler is remembered only inside the enabled branch. After enabled goes false and then
    // true again, a fresh PrimaryCTABtnPanClick is built.
    Button(
        onClick = if (enabled) remember(onClick) { PrimaryCTABtnPanClick(onClick) } else PrimaryCTABtnPanNoOp,
        modifier = modifier,
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (enabled) fi_primary_button_light_color else new_disable_cta_color
        ),
        contentPadding = PaddingValues(top = 15.dp, bottom = 15.dp)
    ) {
        Text(text = styleText, textAlign = TextAlign.Center, style = primaryCtaBtnTextStyle)
    }
}

/** The activity this context belongs to, unwrapping ContextWrappers. */
fun Context.findActivity(): Activity {
    // Walks the baseContext links. An Activity is itself a ContextWrapper, so it is caught inside
    // the loop. A chain whose innermost base is not a wrapper leaves the loop and throws.
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity in the context chain")
}

/**
 * Fades the bottom edge of scrolling content out, so rows disappear softly under what follows.
 */
fun Modifier.blurEffect(): Modifier = this
    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    .drawWithContent {
        drawContent()
        // The band is 24dp, capped at the content height. A 10dp-tall layout therefore fades over
        // its whole height instead of drawing outside its bounds.
        val fadeHeight = 24.dp.toPx().coerceAtMost(size.height)
        // DstIn keeps the content only where the gradient is opaque: fully at the top of the band,
        // fading to nothing at the bottom edge. The Offscreen layer gives the blend its own
        // buffer, so only this content is masked and not what lies behind it.
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Black, Color.Transparent),
                startY = size.height - fadeHeight,
                endY = size.height
            ),
            topLeft = androidx.compose.ui.geometry.Offset(0f, size.height - fadeHeight),
            size = androidx.compose.ui.geometry.Size(size.width, fadeHeight),
            blendMode = BlendMode.DstIn
        )
    }

/** The display name of a content uri; the last path segment when the provider gives none. */
fun ContentResolver.queryName(uri: Uri): String =
    query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // A missing column (index -1) or an empty cursor gives null. That null, like a null
        // cursor, falls back to the uri's last path segment, or to an empty string when the uri
        // has none.
        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
    } ?: uri.lastPathSegment.orEmpty()

/**
 * The extension above compiles to a static method taking (ContentResolver, Uri). Without its own
 * JVM name, this overload would clash with it.
 */
@JvmName("queryNameOf")
fun queryName(resolver: ContentResolver, uri: Uri): String = resolver.queryName(uri)

/**
 * The size of a content uri for display ("240 KB", "1.5 MB"); the size in bytes (null when
 * unknown) is handed to setSize.
 */
fun getSize(setSize: (Long?) -> Unit, context: Context, uri: Uri): String {
    val bytes = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.SIZE)
        // The isNull check keeps an unknown size as null instead of reading a number from a null
        // column.
        if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) cursor.getLong(index) else null
    }
    // setSize gets the raw value before the fallback to 0, so the caller can tell an unknown size
    // from zero bytes.
    setSize(bytes)
    val size = bytes ?: 0L
    return when {
        // 1,572,864 bytes shows as "1.5 MB". 245,760 bytes is "240 KB" by integer division, and
        // 1,500 bytes gives "1 KB". An unknown size shows as "0 B". Locale.ROOT keeps a dot as the
        // decimal mark.
        size >= 1024 * 1024 -> String.format(java.util.Locale.ROOT, "%.1f MB", size / (1024f * 1024f))
        size >= 1024 -> "${size / 1024} KB"
        else -> "$size B"
    }
}

/**
 * Body text, 15sp medium: marginTop above it, padding on every side, startPadding/endPadding on top
 * of that at the sides.
 */
@Composable
fun TextView15spMedium(
    text: String,
    marginTop: Dp = 0.dp,
    textAlign: TextAlign = TextAlign.Start,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    padding: Dp = 0.dp
) {
    // The padding calls add up. With marginTop 8, padding 4 and startPadding 10, the text sits
    // 12dp from the top and 14dp from the start.
    Text(
        text = text,
        style = openSansContentMedium15sp,
        textAlign = textAlign,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = marginTop)
            .padding(padding)
            .padding(start = startPadding, end = endPadding)
    )
}

/**
 * Heading text, 17sp bold, top dp below what precedes it.
 */
@Composable
fun TextView17spBold(text: String, textAlign: TextAlign = TextAlign.Start, top: Dp = 0.dp) {
    Text(
        text = text,
        style = openSansContentMedium15sp.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold),
        textAlign = textAlign,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = top)
    )
}
