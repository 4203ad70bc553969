package kotlinx.coroutines.flow

/** distinctUntilChanged's default test, which kotlinx keeps private: plain equality. */
internal val defaultAreEquivalent: (Any?, Any?) -> Boolean = { old, new -> old == new }
