package app.indication

/** Lambda returning either `null` or [DefaultValues.value], selected by [kind]. */
internal class ValueProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> null
        else -> DefaultValues.value
    }

    /**
     * These are shared instances, so callers never allocate a new provider for either case.
     */
    companion object {
        val NullProvider = ValueProvider(0)
        val DefaultProvider = ValueProvider(1)
    }
}
