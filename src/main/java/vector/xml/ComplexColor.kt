package vector.xml

import android.content.res.Resources
import android.graphics.Shader
import androidx.core.content.res.ComplexColorCompat

/**
 * A colour attribute as AndroidVectorParser reads it: a gradient's shader, or a plain colour.
 * androidx.core's ComplexColorCompat builds one from a plain colour only inside its own package.
 */
class ComplexColor(val shader: Shader?, val color: Int) {
    /**
     * A null from ComplexColorCompat gives null; otherwise its shader and color are taken over.
     */
    companion object {
        /** Inflates a colour resource (a gradient or a colour state list) through ComplexColorCompat. */
        fun inflate(resources: Resources, id: Int, theme: Resources.Theme?): ComplexColor? =
            ComplexColorCompat.inflate(resources, id, theme)?.let { ComplexColor(it.shader, it.color) }
    }
}
