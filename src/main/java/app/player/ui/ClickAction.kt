package app.player.ui

/** A click that hands one value to its callback (kind 2: a download row's cancel). */
class ClickAction<T>(val kind: Int, val callback: (T) -> Unit, val value: T) : () -> Unit {
    /**
     * The value is fixed at creation, so each row's click acts on its own item.
     */
    override fun invoke() = callback(value)
}
