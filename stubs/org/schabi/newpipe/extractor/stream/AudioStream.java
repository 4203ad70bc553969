/* Stand-in for NewPipe Extractor's AudioStream. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

/**
 * This stub holds only four values, while the library's AudioStream also offers getItag and
 * getCodec.
 */
public class AudioStream {
    private final String content;
    private final MediaFormat format;
    private final int averageBitrate;
    private final int bitrate;

    public AudioStream(String content, MediaFormat format, int averageBitrate, int bitrate) {
        this.content = content;
        this.format = format;
        this.averageBitrate = averageBitrate;
        this.bitrate = bitrate;
    }

    public String getContent() {
        return content;
    }

    public MediaFormat getFormat() {
        return format;
    }

    public int getAverageBitrate() {
        return averageBitrate;
    }

    public int getBitrate() {
        return bitrate;
    }
}
