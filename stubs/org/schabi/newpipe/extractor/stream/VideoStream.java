/* Stand-in for NewPipe Extractor's VideoStream: a muxed or a video-only stream. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

/**
 * This stub has no isVideoOnly, unlike the library's VideoStream, so only StreamInfo's two lists
 * tell the kinds apart.
 */
public class VideoStream {
    private final String content;
    private final MediaFormat format;
    private final int itag;
    private final int height;

    public VideoStream(String content, MediaFormat format, int itag, int height) {
        this.content = content;
        this.format = format;
        this.itag = itag;
        this.height = height;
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
}
