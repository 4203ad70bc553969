/*
 * The states a download row can show, from queued to error or cancelled.
 */
package app.download

enum class DownloadStatus { QUEUED, RESOLVING_URL, DOWNLOADING, ERROR, CANCELLED }
