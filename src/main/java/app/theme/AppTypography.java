/*
 * Builds one Material 3 Typography when the class is first initialised and keeps it in a single
 * static final field, so every reader gets the same instance. The static block makes fourteen
 * TextStyles, each from a size, a weight, the default font family, a letter spacing and a line
 * height. It passes them to Typography's positional constructor, which assigns roles by position:
 * display, headline, title, body, then label, each as large, medium and small. The display small
 * slot is read from a default-constructed Typography, so that role keeps the library's own style.
 * Nothing is computed later, so changing a role means editing its block here.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.units.TextUnits;

/**
 * Holds no instance state; its only member is the static field below, which the static initialiser
 * fills.
 */
public abstract class AppTypography {
    /**
     * Assigned once during class initialisation, so it is non-null for any code that reads it
     * after the class has loaded.
     */
    public static final Typography typography;

    static {
        // Display large is 32sp bold on a 40sp line with -0.5em spacing, which at 32sp comes to
        // -16sp. Each block fetches its own family and weight, but every block uses
        // FontFamily.Default.
        FontFamily fontFamily = FontFamily.Companion.getDefault();
        FontWeight fontWeight = FontWeight.Companion.getBold();
        long spUnitType = TextUnits.sp(32);
        long spUnitType2 = TextUnits.sp(40);
        long emUnitType = TextUnits.em(-0.5d);
        // TextUnits.style takes size, weight, family, letter spacing and line height; every other
        // TextStyle argument stays unset.
        TextStyle textStyle = TextUnits.style(spUnitType, fontWeight, fontFamily, emUnitType, spUnitType2);
        // Display medium is 28sp bold on 36sp, the same 8sp gap between size and line height as
        // above, with -0.25em spacing (-7sp at this size).
        FontFamily fontFamily2 = FontFamily.Companion.getDefault();
        FontWeight fontWeight2 = FontWeight.Companion.getBold();
        long spUnitType3 = TextUnits.sp(28);
        long spUnitType4 = TextUnits.sp(36);
        long emUnitType2 = TextUnits.em(-0.25d);
        TextStyle textStyle2 = TextUnits.style(spUnitType3, fontWeight2, fontFamily2, emUnitType2, spUnitType4);
        // Headline large is 26sp bold on 34sp, with -0.25em spacing (-6.5sp).
        FontFamily fontFamily3 = FontFamily.Companion.getDefault();
        FontWeight fontWeight3 = FontWeight.Companion.getBold();
        long spUnitType5 = TextUnits.sp(26);
        long spUnitType6 = TextUnits.sp(34);
        long emUnitType3 = TextUnits.em(-0.25d);
        TextStyle textStyle3 = TextUnits.style(spUnitType5, fontWeight3, fontFamily3, emUnitType3, spUnitType6);
        // Headline medium is 22sp bold on 30sp, and -0.1em here comes to -2.2sp.
        FontFamily fontFamily4 = FontFamily.Companion.getDefault();
        FontWeight fontWeight4 = FontWeight.Companion.getBold();
        long spUnitType7 = TextUnits.sp(22);
        long spUnitType8 = TextUnits.sp(30);
        long emUnitType4 = TextUnits.em(-0.1d);
        TextStyle textStyle4 = TextUnits.style(spUnitType7, fontWeight4, fontFamily4, emUnitType4, spUnitType8);
        // Headline small switches to semibold. Its letter spacing is sp(0) rather than an em
        // value, so it adds no spacing, as does the next style. The values are computed as size,
        // line height, spacing but passed as size, spacing, line height.
        FontFamily fontFamily5 = FontFamily.Companion.getDefault();
        FontWeight fontWeight5 = FontWeight.Companion.getSemiBold();
        long spUnitType9 = TextUnits.sp(20);
        long spUnitType10 = TextUnits.sp(28);
        long spUnitType11 = TextUnits.sp(0);
        TextStyle textStyle5 = TextUnits.style(spUnitType9, fontWeight5, fontFamily5, spUnitType11, spUnitType10);
        FontFamily fontFamily6 = FontFamily.Companion.getDefault();
        FontWeight fontWeight6 = FontWeight.Companion.getSemiBold();
        // Title large is 18sp on 24sp, a 6sp gap instead of the 8sp used by the larger styles.
        long spUnitType12 = TextUnits.sp(18);
        long spUnitType13 = TextUnits.sp(24);
        long spUnitType14 = TextUnits.sp(0);
        TextStyle textStyle6 = TextUnits.style(spUnitType12, fontWeight6, fontFamily6, spUnitType14, spUnitType13);
        // Title medium is 16sp semibold on 22sp with +0.1em (+1.6sp).
        FontFamily fontFamily7 = FontFamily.Companion.getDefault();
        FontWeight fontWeight7 = FontWeight.Companion.getSemiBold();
        long spUnitType15 = TextUnits.sp(16);
        long spUnitType16 = TextUnits.sp(22);
        long emUnitType5 = TextUnits.em(0.1d);
        TextStyle textStyle7 = TextUnits.style(spUnitType15, fontWeight7, fontFamily7, emUnitType5, spUnitType16);
        // Title small drops to medium weight: 14sp on 20sp with +0.1em (+1.4sp).
        FontFamily fontFamily8 = FontFamily.Companion.getDefault();
        FontWeight fontWeight8 = FontWeight.Companion.getMedium();
        long spUnitType17 = TextUnits.sp(14);
        long spUnitType18 = TextUnits.sp(20);
        long emUnitType6 = TextUnits.em(0.1d);
        TextStyle textStyle8 = TextUnits.style(spUnitType17, fontWeight8, fontFamily8, emUnitType6, spUnitType18);
        // All three body styles use normal weight. Body large is 16sp on 24sp with 0.4em, which is
        // 6.4sp.
        FontFamily fontFamily9 = FontFamily.Companion.getDefault();
        FontWeight fontWeight9 = FontWeight.Companion.getNormal();
        long spUnitType19 = TextUnits.sp(16);
        long spUnitType20 = TextUnits.sp(24);
        long emUnitType7 = TextUnits.em(0.4d);
        TextStyle textStyle9 = TextUnits.style(spUnitType19, fontWeight9, fontFamily9, emUnitType7, spUnitType20);
        FontFamily fontFamily10 = FontFamily.Companion.getDefault();
        FontWeight fontWeight10 = FontWeight.Companion.getNormal();
        long spUnitType21 = TextUnits.sp(14);
        long spUnitType22 = TextUnits.sp(20);
        long emUnitType8 = TextUnits.em(0.2d);
        TextStyle textStyle10 = TextUnits.style(spUnitType21, fontWeight10, fontFamily10, emUnitType8, spUnitType22);
        // Body small is 12sp on 16sp, a 4sp gap, with 0.4em (4.8sp).
        FontFamily fontFamily11 = FontFamily.Companion.getDefault();
        FontWeight fontWeight11 = FontWeight.Companion.getNormal();
        long spUnitType23 = TextUnits.sp(12);
        long spUnitType24 = TextUnits.sp(16);
        long emUnitType9 = TextUnits.em(0.4d);
        TextStyle textStyle11 = TextUnits.style(spUnitType23, fontWeight11, fontFamily11, emUnitType9, spUnitType24);
        // The label styles start here. Label large is semibold 14sp on 20sp, and label medium and
        // small below use medium weight with 0.5em (6sp at 12sp, 5sp at 10sp).
        FontFamily fontFamily12 = FontFamily.Companion.getDefault();
        FontWeight fontWeight12 = FontWeight.Companion.getSemiBold();
        long spUnitType25 = TextUnits.sp(14);
        long spUnitType26 = TextUnits.sp(20);
        long emUnitType10 = TextUnits.em(0.1d);
        TextStyle textStyle12 = TextUnits.style(spUnitType25, fontWeight12, fontFamily12, emUnitType10, spUnitType26);
        FontFamily fontFamily13 = FontFamily.Companion.getDefault();
        FontWeight fontWeight13 = FontWeight.Companion.getMedium();
        long spUnitType27 = TextUnits.sp(12);
        long spUnitType28 = TextUnits.sp(16);
        long emUnitType11 = TextUnits.em(0.5d);
        TextStyle textStyle13 = TextUnits.style(spUnitType27, fontWeight13, fontFamily13, emUnitType11, spUnitType28);
        FontFamily fontFamily14 = FontFamily.Companion.getDefault();
        FontWeight fontWeight14 = FontWeight.Companion.getMedium();
        long spUnitType29 = TextUnits.sp(10);
        long spUnitType30 = TextUnits.sp(14);
        long emUnitType12 = TextUnits.em(0.5d);
        TextStyle textStyle14 = TextUnits.style(spUnitType29, fontWeight14, fontFamily14, emUnitType12, spUnitType30);
        // The styles fill Typography slots in positional order, and the third slot takes the
        // default style. Reordering the styles here reassigns them to different roles.
        typography = new Typography(textStyle, textStyle2, new Typography().getDisplaySmall(), textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, textStyle14);
    }
}
