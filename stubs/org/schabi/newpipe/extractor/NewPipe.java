/*
 * Stand-in for NewPipe Extractor (published on JitPack only, not to be had here): the members
 * FenvoFen calls, written from those calls.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.Localization;

public final class NewPipe {
    private static Downloader downloader;
    private static Localization localization;  // kept as given; the stand-in reads pages as they come

    private NewPipe() {
    }

    public static void init(Downloader d, Localization l) {
        downloader = d;
        localization = l;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    /** Service 0 is YouTube, the only one the app asks for. */
    public static StreamingService getService(int serviceId) {
        // Unknown ids throw ExtractionException in the library, not here.
        return new StreamingService(serviceId);
    }
}
