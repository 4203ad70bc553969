/* Stand-in for NewPipe Extractor's StreamingService: the service an id names (0 is YouTube). */
package org.schabi.newpipe.extractor;

public class StreamingService {
    private final int serviceId;

    public StreamingService(int serviceId) {
        this.serviceId = serviceId;
    }
}
