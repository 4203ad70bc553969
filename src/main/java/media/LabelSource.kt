package media

/** Something with up to four labels, read in this order by UiSupport.firstNonBlankLabel. */
interface LabelSource {
    /**
     * Any label may be null or blank.
     */
    val label: String?
    val altLabel: String?
    val shortLabel: String?
    val fallbackLabel: String?
}
