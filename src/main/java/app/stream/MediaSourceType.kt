package app.stream

/** Where a video comes from. */
enum class MediaSourceType { YOUTUBE, GDRIVE }
