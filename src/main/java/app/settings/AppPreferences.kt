package app.settings

/** The activity's preferences holder; nothing reads it yet. */
class AppPreferences
