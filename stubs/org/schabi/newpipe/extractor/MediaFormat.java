/* Stand-in for NewPipe Extractor's MediaFormat: a container's name, found from a MIME type. */
package org.schabi.newpipe.extractor;

public final class MediaFormat {
    public static final MediaFormat MPEG_4 = new MediaFormat("MPEG-4");
    public static final MediaFormat WEBM = new MediaFormat("WebM");
    public static final MediaFormat M4A = new MediaFormat("m4a");
    public static final MediaFormat WEBMA = new MediaFormat("WebM");

    private final String name;

    private MediaFormat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** "video/mp4; codecs=…" and the like; null for a type it does not know. */
    public static MediaFormat fromMimeType(String mimeType) {
        String type = mimeType == null ? "" : mimeType.split(";")[0].trim();
        switch (type) {
            case "video/mp4": return MPEG_4;
            case "video/webm": return WEBM;
            case "audio/mp4": return M4A;
            case "audio/webm": return WEBMA;
            default: return null;
        }
    }
}
