/*
 * Declares the app's shared Compose text styling: two font families that map weights to bundled
 * font resources, a Material3 Typography with two slots overridden, and many top-level TextStyle
 * and SpanStyle values. Each style fixes some mix of family, weight, size, color, line height and
 * letter spacing, and its weight is matched against its family's listed weights when text is
 * drawn. Many styles are made with copy() from one declared earlier, which keeps every field of
 * the source except those named, so edits to a source style reach its copies. Styles that set no
 * color take it from the Text call or the surrounding content color.
 */
package com.elsavo.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.mutualfund.theme.mf_mild_cta_blue

/**
 * Maps the four weights Normal (400), Medium (500), SemiBold (600) and Bold (700) each to its own
 * bundled font resource, and a style's fontWeight picks the matching file. A weight not listed,
 * such as ExtraBold, falls back to the nearest listed weight.
 */
val elsaVoFontFamily = FontFamily(
    Font(R.font.elsavo_sans_regular, FontWeight.Normal),
    Font(R.font.elsavo_sans_medium, FontWeight.Medium),
    Font(R.font.elsavo_sans_semibold, FontWeight.SemiBold),
    Font(R.font.elsavo_sans_bold, FontWeight.Bold)
)

/**
 * Lookup is by weight, so the order of these entries has no effect. The mf and eq styles use this
 * family; the rest use elsaVoFontFamily.
 */
val mfFontStyle = FontFamily(
    Font(R.font.open_sans_semi_bold_ttf, FontWeight.SemiBold),
    Font(R.font.open_sans_regular_ttf, FontWeight.Normal),
    Font(R.font.open_sans_bold_ttf, FontWeight.Bold),
    Font(R.font.open_sans_medium_ttf, FontWeight.Medium),
)

/**
 * Medium (500) resolves to open_sans_medium_ttf in mfFontStyle. This style and
 * openSansContentMedium15sp differ only in size, so a change to their color or weight has to be
 * made in both.
 */
val openSansContentMedium13sp = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    color = medium_black,
)

val openSansContentMedium15sp = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    color = medium_black,
)

val openSansContentSemiBold15sp = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    color = medium_black,
)

/**
 * Shares family, 17sp size and Bold weight with mfCTAStyle, which differs only in color;
 * openSansCTASemiBold keeps the size but is SemiBold in mf_mild_cta_blue.
 */
val openSansCtaBold = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Bold,
    fontSize = 17.sp,
    color = Color.White,
)

/**
 * Bold 20sp in pure black, while openSansHeaderSemiBold below, despite its header name, is only
 * 15sp SemiBold in medium_black.
 */
val openSansHeaderBold = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Bold,
    fontSize = 20.sp,
    color = Color.Black,
)

val openSansHeaderSemiBold = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    color = medium_black,
)

/**
 * mf_mild_cta_blue is imported from com.elsavo.mutualfund.theme rather than resolved in this
 * package.
 */
val openSansCTASemiBold = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
    fontSize = 17.sp,
    color = mf_mild_cta_blue,
)

val mfContentTextStyle = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    color = Color.White,
)

/**
 * Same 17sp Bold Open Sans as openSansCtaBold, with pumpkinDarkColor in place of white.
 */
val mfCTAStyle = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Bold,
    fontSize = 17.sp,
    color = pumpkinDarkColor,
)

val mfMandateSetupTextStyle = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
    fontSize = 18.sp,
    color = Color.Black,
)

/**
 * Matches mfSemiBold13sp in family, size and weight. The two differ only in color,
 * black_opacity_20 against greyBlue.
 */
val hintTextStyle = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
    fontSize = 13.sp,
    color = black_opacity_20,
)

/**
 * lineHeight 1.3.em scales with fontSize, so at 15sp the baselines sit 19.5sp apart.
 * mfDetailedContentNew below drops lineHeight and falls back to the font's own line spacing.
 */
val mfDetailedContent = TextStyle(
    color = medium_black,
    fontSize = 15.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = mfFontStyle,
    lineHeight = 1.3.em
)
val mfDetailedContentNew = TextStyle(
    color = medium_black,
    fontSize = 15.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = mfFontStyle,
)
/**
 * At 13sp the 1.3em line height resolves to 16.9sp.
 */
val mfDetailedContent13sp = TextStyle(
    color = greyBlue,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = mfFontStyle,
    lineHeight = 1.3.em
)

val mfSemiBold13sp = TextStyle(
    color = greyBlue,
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = mfFontStyle,
)

val mfMandateHeaderStyle = TextStyle(
    color = greyBlue,
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = mfFontStyle,
)

/**
 * The mf error text uses pumpkinOrange at 13sp Normal, while the elsaVo error styles use
 * blazeOrange, so changing one color leaves the other as is.
 */
val mfErrorTextStyle = TextStyle(
    color = pumpkinOrange,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = mfFontStyle,
)

val mfGreenTextStyle = TextStyle(
    color = green,
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = mfFontStyle,
)
val eqTextStyle = TextStyle(
    color = dark_gray_color,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = mfFontStyle,
)
/**
 * Differs from eqMediumContentTextStyle only in weight, Bold (700) against Medium (500), at the
 * same 18sp black.
 */
val eqHeaderTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 18.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = mfFontStyle,
)
val eqMediumContentTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = mfFontStyle,
)
val eqSemiBoldContentTextStyle = TextStyle(
    color = eq_blue,
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = mfFontStyle,
)
val eqBoldContentTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 15.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = mfFontStyle,
)

// Set of Material typography styles to start with
val typography = Typography(
    displayLarge = TextStyle(
        fontFamily = elsaVoFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 40.sp,
        letterSpacing = (-0.25).sp,
        lineHeight = (50.sp),
    ),
    titleLarge = TextStyle(
        fontFamily = elsaVoFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 25.sp,
        letterSpacing = (-0.25).sp,
        lineHeight = (50.sp),
    ),
)

/**
 * Same family, weight, letter spacing and 50sp line height as typography's displayLarge, but at
 * 42sp instead of 40sp. No color is set.
 */
val welcomeTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 42.sp,
    letterSpacing = (-0.25).sp,
    lineHeight = (50.sp),
)

/**
 * fileChooserBSHeaderTextStyle copies this and only shrinks the size to 20sp, so weight or color
 * changes here carry over to it.
 */
val toolBarTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 25.sp,
    color = Color.Black,
)

/**
 * The negative letterSpacing pulls each glyph 0.35sp closer to the next. Because lineHeight is a
 * fixed 18sp on a 13sp font, wrapped error lines stay 18sp apart.
 */
val errorTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    lineHeight = (18.sp),
    color = blazeOrange,
    letterSpacing = (-0.35).sp,
)

/**
 * No weight is given, so it renders at FontWeight.Normal with the regular file of
 * elsaVoFontFamily. The same holds for otpExpireTextStyle and the login styles from
 * tvSignInWithLockStyle to loginRegisterTextStyle.
 */
val errorTextStyle2 = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontSize = 13.sp,
    color = blazeOrange,
    letterSpacing = (-0.25).sp,
)

/**
 * No color is set, so only weight, size and family are fixed. The same holds for labelHintStyle,
 * mfAddressTextStyle, outlineTextStyle, regularTextStyle, fifteenSpTextStyle and
 * ProximaNovaExtraBold27Px.
 */
val termsConditionTextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
)

/**
 * 1.3em on 13sp gives 16.9sp between lines of a wrapped disclaimer.
 */
val panDisclaimerTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
    color = oldSilver,
    lineHeight = 1.3.em
)

val otpExpireTextStyle = TextStyle(
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

/**
 * Source for forgetPasswordTextStyle, ansTextStyle, ansHintTextStyle and addResidenceCTATextStyle
 * through copy. A change to its weight or family reaches all four. A change to its color reaches
 * all but forgetPasswordTextStyle, which sets trueBlue itself.
 */
val needHelpTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = trueBlue
)

/**
 * lineHeight is a fixed 16sp, so unlike an em value it stays 16sp if a copy enlarges the font.
 * faqTextStyle repeats these same fields.
 */
val titleTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    lineHeight = (16.0).sp,
    fontFamily = elsaVoFontFamily,
    color = trueBlue
)

val Blue15spTextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = trueBlue
)


/**
 * Source for errorTextMultiLineColor and bankVerifyContentTextStyle, so a change to its size,
 * weight or family changes those too.
 */
val mobileNumberTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = fi_dark_black
)

/**
 * mobileNumberHint15spTextStyle, labelHintColor, latestBankStateMEntTextStyle and
 * intermediateContent2TextStyle hold the same fields. Each is its own value, so editing one leaves
 * the others untouched.
 */
val mobileNumberHintTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)
/**
 * mobileNumberHintTextStyle's fields at 17sp instead of 15sp.
 */
val seventeenSPHintStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

val selectedHintTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

/**
 * Source of paragraphStyle13sp. Its em line height is resolved again against whatever fontSize a
 * copy sets.
 */
val paragraphContentTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    lineHeight = 1.3.em,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

/**
 * Differs from labelHintColorSilverFocused only in color, trueBlue against darkSilver, so swapping
 * the two keeps size and weight fixed.
 */
val labelHintColorBlueFocused = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
    color = trueBlue
)

val labelHintColorSilverFocused = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

val labelHintColor = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

/**
 * 1.3em at 12sp gives 15.6sp line spacing.
 */
val onRiDocText = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 12.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver,
    lineHeight = 1.3.em
)


val labelHintStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily
)

/**
 * This and the other mf-prefixed styles down through mfUploadErrorHintTextStyle use
 * elsaVoFontFamily, so their weights pick elsavo_sans files, not Open Sans.
 */
val mfVerificationHeaderTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 21.sp,
    color = pantoneGreen
)

val mfVerificationBodyTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    color = fi_dark_black
)

val mfProductTypesTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    color = fi_dark_black
)

val mfAddressTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp
)

/**
 * Differs from documentsListTextStyle only in weight, Bold against SemiBold.
 */
val documentsActivateTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    color = fi_dark_black,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
)

val documentsListTextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    color = fi_dark_black,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
)
val appAvailableTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    color = Color.Black,
    fontSize = 23.sp,
    fontFamily = elsaVoFontFamily,
)


/**
 * Keeps every field of paragraphContentTextStyle and replaces only fontSize. Since lineHeight is
 * 1.3em, it now resolves to 13 × 1.3 = 16.9sp instead of 19.5sp. Kotlin initializes top-level vals
 * in file order, so the source must stay declared above this line.
 */
val paragraphStyle13sp = paragraphContentTextStyle.copy(
    fontSize = 13.sp
)

/**
 * Takes mobileNumberTextStyle's Medium 15sp and swaps in blazeOrange with a 1.3em (19.5sp) line
 * height. bankVerificationTextStyle and bankManualTextStyle copy this again and inherit that line
 * height.
 */
val errorTextMultiLineColor = mobileNumberTextStyle.copy(
    color = blazeOrange,
    lineHeight = 1.3.em
)

/**
 * The copied color is the same trueBlue that needHelpTextStyle already has, so this style equals
 * it in every field.
 */
val forgetPasswordTextStyle = needHelpTextStyle.copy(
    color = trueBlue
)

/**
 * Shares 17sp and white with tsWhiteMedium17, which is Medium instead of Bold.
 */
val primaryCtaBtnTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.White
)
/**
 * Renders at 15sp despite the 17 in its name. The 17sp white Bold text is primaryCtaBtnTextStyle
 * above.
 */
val primaryCtaBtn17spTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.White
)

val primaryAppUpdateBtnTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 19.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.White
)

/**
 * 1.5em at 15sp gives 22.5sp line spacing.
 */
val outlineTextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    lineHeight = 1.5.em,
)
/**
 * Holds the same fields as grey15spRegularTextStyle below, and each must be edited on its own to
 * keep them alike.
 */
val outlineFewMoreTextStyle = TextStyle(
    color = fi_text_dividerColor,
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    lineHeight = 1.5.em,
)

/**
 * A SpanStyle styles a range inside an AnnotatedString and has no paragraph fields such as
 * lineHeight. Those come from the TextStyle of the whole text.
 */
val popupSpanStyle = SpanStyle(
    color = trueBlue,
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily
)

/**
 * 13sp × 1.5em gives 19.5sp line spacing.
 */
val outlineText13SpStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = trueBlue,
    lineHeight = 1.5.em,
)
val mobileNumberHint15spTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

val textFieldContentStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)

val documentsRegTextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

val mobileNumberHint13spTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

/**
 * Despite its name the weight is SemiBold (600). Its 1.5em line height gives 22.5sp at 15sp.
 */
val regularTextStyle = TextStyle(
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 1.5.em
)

val grey15spRegularTextStyle = TextStyle(
    color = fi_text_dividerColor,
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    lineHeight = 1.5.em,
)

val fifteenSpTextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = elsaVoFontFamily
)

/**
 * lineHeight is a fixed 36sp for 28sp text. otpCharTextStyle below repeats every field, so the two
 * are edited separately.
 */
val contentTextStyle = TextStyle(
    color = darkSilver,
    fontSize = 28.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    lineHeight = 36.0.sp,
)

val faqTextStyle = TextStyle(
    color = trueBlue,
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    lineHeight = 16.0.sp,
)

val otpCharTextStyle = TextStyle(
    color = darkSilver,
    fontSize = 28.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    lineHeight = 36.0.sp,
)

val contentText15spBold = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)
val contentText15spMedium = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.White
)
val contentText15spBlackMedium = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)

val contentText20spSemiBold = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 20.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)

val contentText20spBlackMedium = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 20.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)

/**
 * downloadContent holds the same fields. Only selectedContent is the base for the esign error
 * styles and riskDisclosureTitleTextStyle, so edits here, unlike edits to downloadContent, spread
 * to them.
 */
val selectedContent = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)

val downloadContent = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)

val bottomSheetContent = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = elsaVoFontFamily,
    color = darkSilver
)

/**
 * Changes only the weight of contentText15spBold, from Bold (700) to SemiBold (600), keeping 15sp
 * black.
 */
val contentText15spSemiBold = contentText15spBold.copy(
    fontWeight = FontWeight.SemiBold
)

/**
 * copy() with no arguments makes a separate style equal in every field to
 * mobileNumberHintTextStyle as set when this line runs.
 */
val questionTextStyle = mobileNumberHintTextStyle.copy(

)
/**
 * Equal to needHelpTextStyle: Medium, 15sp, trueBlue.
 */
val ansTextStyle = needHelpTextStyle.copy(

)
/**
 * Keeps needHelpTextStyle's Medium weight and trueBlue but shrinks it to 13sp.
 */
val ansHintTextStyle = needHelpTextStyle.copy(
    fontSize = 13.sp
)

/**
 * needHelpTextStyle enlarged to 17sp.
 */
val addResidenceCTATextStyle = needHelpTextStyle.copy(
    fontSize = 17.sp
)

/**
 * Shares mirageBlack with bottomSheetHeader, at 24sp Bold instead of 21sp.
 */
val loginUserTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 24.sp,
    fontFamily = elsaVoFontFamily,
    color = mirageBlack,
)
val tvSignInWithLockStyle = TextStyle(
    fontSize = 16.sp,
    fontFamily = elsaVoFontFamily,
    color = brightBlue
)
val changeUSerTextStyle = TextStyle(
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = pacificBlue
)

val loginRegisterTextStyle = TextStyle(
    fontSize = 10.sp,
    fontFamily = elsaVoFontFamily,
    color = greyBlue
)

/**
 * Differs from contentText17spGreyRegular only in color, black against greyLight.
 */
val contentText17spRegular = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)
val contentText17spGreyRegular = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = greyLight
)

val contentText17spGreySemiBold = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = greyLight
)

val contentText13spBold = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
    color = greyLight
)
/**
 * The weight here is SemiBold (600), not Bold. The 22sp line height leaves 5sp of leading above
 * the 17sp glyphs.
 */
val contentText17spBold = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black,
    lineHeight = 22.sp
)
val contentText17spMedium = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = Color.Black
)

val quickestTagTextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = pantoneGreen
)

val kycCompletedContentTextStyle = TextStyle(
    color = darkSilver,
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
)

/**
 * Empty copy, so equal to mobileNumberTextStyle. It does not carry the color and line height that
 * errorTextMultiLineColor adds.
 */
val bankVerifyContentTextStyle = mobileNumberTextStyle.copy(

)
val ctaUpload = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = elsaVoFontFamily,
    color = trueBlue
)

/**
 * This and the two styles after it share 17sp SemiBold and differ only in color (trueBlue,
 * pantoneGreen, mi_Orange), so switching between them leaves text size and weight unchanged.
 */
val mfUploadTextStyle = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = trueBlue
)

val mfUploadSuccessTextStyle = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = pantoneGreen
)

val mfUploadErrorTextStyle = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = mi_Orange
)

val mfUploadErrorHintTextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    color = mi_Orange
)

val bottomSheetHeader = TextStyle(
    fontSize = 21.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = elsaVoFontFamily,
    color = mirageBlack
)

/**
 * Keeps toolBarTextStyle's Bold weight and black color at 20sp instead of 25sp.
 */
val fileChooserBSHeaderTextStyle = toolBarTextStyle.copy(
    fontSize = 20.sp,
)

val fileChooserOptionTextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    color = fi_dark_black
)

val filenameTextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 14.sp,
    color = fi_dark_black,
    fontFamily = elsaVoFontFamily,
)

val fileSizeTextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 10.sp,
    color = darkSilver,
    fontFamily = elsaVoFontFamily,
)

val greenText13spRegular = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = elsaVoFontFamily,
    color = darkGreen
)

/**
 * Inherits Medium, 15sp and the 1.3em line height from errorTextMultiLineColor, and only the color
 * changes to fi_black_shade.
 */
val bankVerificationTextStyle = errorTextMultiLineColor.copy(
    color = fi_black_shade
)

/**
 * Same inheritance as bankVerificationTextStyle, with darkSilver as the color.
 */
val bankManualTextStyle = errorTextMultiLineColor.copy(
    color = darkSilver
)

/**
 * selectedContent's 17sp SemiBold with fi_black_shade in place of black.
 */
val esignErrorTitleTextStyle = selectedContent.copy(
    color = fi_black_shade
)

/**
 * Overrides color, weight and size, so only the elsaVo family comes from selectedContent. The
 * result is Medium 15sp darkSilver.
 */
val esignErrorDescTextStyle = selectedContent.copy(
    color = darkSilver,
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
)

val environmentTitleStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    color = pantoneGreen,
)
/**
 * A fixed 20sp line height on 15sp SemiBold. The Medium and 17sp variants below leave line height
 * to the font.
 */
val eqHighlightsTitleTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    lineHeight = 20.sp,
    color = fi_dark_black,
)

val eqHighlightsTitleTextStyleMedium = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    color = fi_dark_black,
)

val eqHighlightsTitleTextStyleSeventeenSP = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.SemiBold,
    fontSize = 17.sp,
    color = fi_dark_black,
)

val eqHighlightsTextStyle = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    color = fi_dark_black,
)

/**
 * Like the eqHighlights styles above, this uses elsaVoFontFamily, so SemiBold resolves to
 * elsavo_sans_semibold rather than the Open Sans file.
 */
val eqDarkColor = TextStyle(
    fontFamily = elsaVoFontFamily,
    fontWeight = FontWeight.SemiBold,
    fontSize = 13.sp,
    color = mf_light_black,
)

/**
 * Empty copy: equal to selectedContent, 17sp SemiBold black.
 */
val riskDisclosureTitleTextStyle = selectedContent.copy(

)
/**
 * Keeps eqHighlightsTextStyle's 13sp and family, swapping the weight to SemiBold and the color to
 * darkSilver.
 */
val riskDisclosurepointsTextStyle = eqHighlightsTextStyle.copy(
    color = darkSilver,
    fontWeight = FontWeight.SemiBold,
)

val latestBankStateMEntTextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = elsaVoFontFamily,
    color = darkSilver,
)
val greetTextStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = fi_black_shade,
)

val intermediateContentTextStyle = TextStyle(
    color = fi_dark_black,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
)

/**
 * A fixed 16sp line height on 15sp text leaves 1sp of leading, against 19.5sp for a 1.3em style at
 * this size.
 */
val panInfoDesTextStyle = TextStyle(
    color = darkSilver,
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
    lineHeight = 16.sp,
)

val intermediateContent2TextStyle = TextStyle(
    color = darkSilver,
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = elsaVoFontFamily,
)

val intermediateContent3TextStyle = TextStyle(
    color = fi_dark_black,
    fontWeight = FontWeight.Medium,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
)

val intermediateContent4TextStyle = TextStyle(
    color = fi_dark_black,
    fontWeight = FontWeight.SemiBold,
    fontSize = 13.sp,
    fontFamily = elsaVoFontFamily,
)

/**
 * Keeps greetTextStyle's SemiBold weight and fi_black_shade at 13sp instead of 17sp.
 */
val intermediateContent5TextStyle = greetTextStyle.copy(
    fontSize = 13.sp,
)

/**
 * intermediateContent2TextStyle (darkSilver, 15sp) moved from Medium to SemiBold.
 */
val intermediateContent6TextStyle = intermediateContent2TextStyle.copy(
    fontWeight = FontWeight.SemiBold,
)

val intermediateContent7TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 17.sp,
    fontFamily = elsaVoFontFamily,
    color = fi_black_shade,
)
val segmentBSHeader = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 20.sp,
    fontFamily = elsaVoFontFamily,
    color = fi_dark_black,
)

val torvenorNoteTextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
    )

/**
 * FontWeight(600) equals FontWeight.SemiBold, so this hits the elsavo_sans_semibold file exactly.
 * The FontWeight(500) styles below likewise equal Medium.
 */
val tsTrueBlueSemiBold17 =
    TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight(600),
        color = trueBlue,
        fontFamily = elsaVoFontFamily,
    )
val tsDarkSilverMedium14 =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        color = darkSilver,
        fontFamily = elsaVoFontFamily,
    )

val tsOsloGreyMedium14 =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        color = oslo_Grey,
        fontFamily = elsaVoFontFamily,
    )

val tsBlackSemiBold18 = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.SemiBold,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
)


/**
 * Lowers only the size of tsBlackSemiBold18, so its weight, color and family follow any change
 * made to the 18sp style.
 */
val tsBlackSemiBold17 = tsBlackSemiBold18.copy(
    fontSize = 17.sp
)

val tsBlackRegular18 = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
    )
val tsBlackBold18 = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Bold,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
)

val tsTrueBlueSemiBold15 = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    color = trueBlue,
    fontFamily = elsaVoFontFamily,
)
/**
 * Same 40sp Bold as typography's displayLarge but in black, with default letter spacing and line
 * height.
 */
val tsBlackBold40 = TextStyle(
    fontSize = 40.sp,
    fontWeight = FontWeight.Bold,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
)

val tsWhiteMedium17 = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.Medium,
    color = Color.White,
    fontFamily = elsaVoFontFamily,
)
val tsRoyalBlueMedium15 = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    color = royalBlue,
    fontFamily = elsaVoFontFamily,
)

val tsBlackMedium15 = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Medium,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
)

val tsBlackNormal15 = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Normal,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
)
val tsBlackNormal14 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    color = Color.Black,
    fontFamily = elsaVoFontFamily,
)


/**
 * SpanStyle twins of tsBlackSemiBold18 and tsBlackRegular18 for use inside an AnnotatedString.
 * They are separate values, so edits to the TextStyle versions do not reach them.
 */
val stsBlackSemiBold18 = SpanStyle(
    fontWeight = FontWeight.SemiBold,
    color = Color.Black,
    fontSize = 18.sp,
    fontFamily = elsaVoFontFamily,
)

val stsBlackRegular18 = SpanStyle(
    fontWeight = FontWeight.Normal,
    color = Color.Black,
    fontSize = 18.sp,
    fontFamily = elsaVoFontFamily,
)

val buttonTextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    color = brandeisBlue,
    fontFamily = elsaVoFontFamily,
)

/**
 * buttonTextStyle's 15sp SemiBold with black replacing brandeisBlue.
 */
val buttonTextBlackStyle = buttonTextStyle.copy(color = Color.Black)

/**
 * ExtraBold is weight 800, heavier than any file in elsaVoFontFamily, so matching falls back to
 * the nearest listed weight, the Bold (700) file.
 */
val ProximaNovaExtraBold27Px = TextStyle(
    fontSize = 27.sp,
    fontWeight = FontWeight.ExtraBold,
    fontFamily = elsaVoFontFamily,
)

val descriptionTextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    color = darkSilver,
    fontFamily = elsaVoFontFamily,
)

val nameStyleSixteenSp = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    color = Color.White,
    fontFamily = elsaVoFontFamily,
)

val tsWhiteBold16 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    color = Color.White,
    fontFamily = elsaVoFontFamily,
)

/**
 * mfSemiBold11sp copies this and changes only the weight, so size, color and family edits here
 * reach both.
 */
val mfRegular11sp = TextStyle(
    color = greyBlue,
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = mfFontStyle,
)

val mfSemiBold11sp = mfRegular11sp.copy(fontWeight = FontWeight.SemiBold)

/**
 * White 15sp SemiBold in Open Sans, against openSansCtaBold's white 17sp Bold.
 */
val mfPrimaryBtnText = TextStyle(
    color = Color.White,
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = mfFontStyle,
)
