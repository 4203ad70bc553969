package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.units.TextUnits;

/**
 * Builds a single Material 3 Typography once, at class load. All styles use the default font
 * family, leave colour unspecified, and set only size, weight, letter spacing and line height.
 * Line height is always a few sp larger than the font size.
 */
public abstract class AppTypography {
    public static final Typography typography;

    static {
        FontFamily fontFamily = FontFamily.Default;
        FontWeight fontWeight = FontWeight.Bold;
        long spUnitType = TextUnits.sp(32);
        long spUnitType2 = TextUnits.sp(40);
        // Negative em spacing tightens the largest headings. It scales with font size, so -0.5em
        // at 32sp is -16sp of tracking offset per em.
        long emUnitType = TextUnits.em(-0.5d);
        // Positional TextStyle arguments: size is the second argument, weight the third, family
        // the sixth, letter spacing the eighth and line height the eighteenth. The constant
        // 16645977 is the default-parameter mask that marks every other argument as unset, so it
        // must change if a different argument is supplied.
        TextStyle textStyle = new TextStyle(0L, spUnitType, fontWeight, null, null, fontFamily, null, emUnitType, null, null, null, 0L, null, null, null, 0, 0, spUnitType2, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily2 = FontFamily.Default;
        FontWeight fontWeight2 = FontWeight.Bold;
        long spUnitType3 = TextUnits.sp(28);
        long spUnitType4 = TextUnits.sp(36);
        long emUnitType2 = TextUnits.em(-0.25d);
        TextStyle textStyle2 = new TextStyle(0L, spUnitType3, fontWeight2, null, null, fontFamily2, null, emUnitType2, null, null, null, 0L, null, null, null, 0, 0, spUnitType4, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily3 = FontFamily.Default;
        FontWeight fontWeight3 = FontWeight.Bold;
        long spUnitType5 = TextUnits.sp(26);
        long spUnitType6 = TextUnits.sp(34);
        long emUnitType3 = TextUnits.em(-0.25d);
        TextStyle textStyle3 = new TextStyle(0L, spUnitType5, fontWeight3, null, null, fontFamily3, null, emUnitType3, null, null, null, 0L, null, null, null, 0, 0, spUnitType6, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily4 = FontFamily.Default;
        FontWeight fontWeight4 = FontWeight.Bold;
        long spUnitType7 = TextUnits.sp(22);
        long spUnitType8 = TextUnits.sp(30);
        long emUnitType4 = TextUnits.em(-0.1d);
        TextStyle textStyle4 = new TextStyle(0L, spUnitType7, fontWeight4, null, null, fontFamily4, null, emUnitType4, null, null, null, 0L, null, null, null, 0, 0, spUnitType8, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily5 = FontFamily.Default;
        FontWeight fontWeight5 = FontWeight.SemiBold;
        long spUnitType9 = TextUnits.sp(20);
        long spUnitType10 = TextUnits.sp(28);
        // Letter spacing of sp(0) instead of an em value gives no extra spacing for these two
        // mid-size semibold styles.
        long spUnitType11 = TextUnits.sp(0);
        TextStyle textStyle5 = new TextStyle(0L, spUnitType9, fontWeight5, null, null, fontFamily5, null, spUnitType11, null, null, null, 0L, null, null, null, 0, 0, spUnitType10, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily6 = FontFamily.Default;
        FontWeight fontWeight6 = FontWeight.SemiBold;
        long spUnitType12 = TextUnits.sp(18);
        long spUnitType13 = TextUnits.sp(24);
        long spUnitType14 = TextUnits.sp(0);
        TextStyle textStyle6 = new TextStyle(0L, spUnitType12, fontWeight6, null, null, fontFamily6, null, spUnitType14, null, null, null, 0L, null, null, null, 0, 0, spUnitType13, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily7 = FontFamily.Default;
        FontWeight fontWeight7 = FontWeight.SemiBold;
        long spUnitType15 = TextUnits.sp(16);
        long spUnitType16 = TextUnits.sp(22);
        long emUnitType5 = TextUnits.em(0.1d);
        TextStyle textStyle7 = new TextStyle(0L, spUnitType15, fontWeight7, null, null, fontFamily7, null, emUnitType5, null, null, null, 0L, null, null, null, 0, 0, spUnitType16, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily8 = FontFamily.Default;
        FontWeight fontWeight8 = FontWeight.Medium;
        long spUnitType17 = TextUnits.sp(14);
        long spUnitType18 = TextUnits.sp(20);
        long emUnitType6 = TextUnits.em(0.1d);
        TextStyle textStyle8 = new TextStyle(0L, spUnitType17, fontWeight8, null, null, fontFamily8, null, emUnitType6, null, null, null, 0L, null, null, null, 0, 0, spUnitType18, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily9 = FontFamily.Default;
        FontWeight fontWeight9 = FontWeight.Normal;
        long spUnitType19 = TextUnits.sp(16);
        long spUnitType20 = TextUnits.sp(24);
        long emUnitType7 = TextUnits.em(0.4d);
        TextStyle textStyle9 = new TextStyle(0L, spUnitType19, fontWeight9, null, null, fontFamily9, null, emUnitType7, null, null, null, 0L, null, null, null, 0, 0, spUnitType20, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily10 = FontFamily.Default;
        FontWeight fontWeight10 = FontWeight.Normal;
        long spUnitType21 = TextUnits.sp(14);
        long spUnitType22 = TextUnits.sp(20);
        long emUnitType8 = TextUnits.em(0.2d);
        TextStyle textStyle10 = new TextStyle(0L, spUnitType21, fontWeight10, null, null, fontFamily10, null, emUnitType8, null, null, null, 0L, null, null, null, 0, 0, spUnitType22, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily11 = FontFamily.Default;
        FontWeight fontWeight11 = FontWeight.Normal;
        long spUnitType23 = TextUnits.sp(12);
        long spUnitType24 = TextUnits.sp(16);
        long emUnitType9 = TextUnits.em(0.4d);
        TextStyle textStyle11 = new TextStyle(0L, spUnitType23, fontWeight11, null, null, fontFamily11, null, emUnitType9, null, null, null, 0L, null, null, null, 0, 0, spUnitType24, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily12 = FontFamily.Default;
        FontWeight fontWeight12 = FontWeight.SemiBold;
        long spUnitType25 = TextUnits.sp(14);
        long spUnitType26 = TextUnits.sp(20);
        long emUnitType10 = TextUnits.em(0.1d);
        TextStyle textStyle12 = new TextStyle(0L, spUnitType25, fontWeight12, null, null, fontFamily12, null, emUnitType10, null, null, null, 0L, null, null, null, 0, 0, spUnitType26, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily13 = FontFamily.Default;
        FontWeight fontWeight13 = FontWeight.Medium;
        long spUnitType27 = TextUnits.sp(12);
        long spUnitType28 = TextUnits.sp(16);
        long emUnitType11 = TextUnits.em(0.5d);
        TextStyle textStyle13 = new TextStyle(0L, spUnitType27, fontWeight13, null, null, fontFamily13, null, emUnitType11, null, null, null, 0L, null, null, null, 0, 0, spUnitType28, null, null, null, 0, 0, null, 16645977, null);
        FontFamily fontFamily14 = FontFamily.Default;
        FontWeight fontWeight14 = FontWeight.Medium;
        long spUnitType29 = TextUnits.sp(10);
        long spUnitType30 = TextUnits.sp(14);
        long emUnitType12 = TextUnits.em(0.5d);
        TextStyle textStyle14 = new TextStyle(0L, spUnitType29, fontWeight14, null, null, fontFamily14, null, emUnitType12, null, null, null, 0L, null, null, null, 0, 0, spUnitType30, null, null, null, 0, 0, null, 16645977, null);
        // The styles fill Typography slots in positional order, and the third slot is null, so
        // that style falls back to its default. The trailing 4 is the default mask for that null
        // slot. Reordering the styles here reassigns them to different roles.
        typography = new Typography(textStyle, textStyle2, null, textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, textStyle14, 4, null);
    }
}
