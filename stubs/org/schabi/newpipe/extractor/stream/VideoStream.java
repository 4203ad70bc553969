/* Stand-in for NewPipe Extractor's VideoStream: a muxed or video-only stream. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class VideoStream {
    private final String content;
    private final MediaFormat format;
    private final int itag;
    private final int height;
    private final boolean videoOnly;

    public VideoStream(String content, MediaFormat format, int itag, int height, boolean videoOnly) {
        this.content = content;
        this.format = format;
        this.itag = itag;
        this.height = height;
        this.videoOnly = videoOnly;
    }

    public String getContent() {
        return content;
    }

    public MediaFormat getFormat() {
        return format;
    }

    public int getItag() {
        return itag;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }
}
