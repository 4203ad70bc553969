package app.state

/** The activity's state holder; nothing reads it yet. */
class AppStateHolder
