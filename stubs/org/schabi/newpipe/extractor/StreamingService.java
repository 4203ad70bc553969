/* Stand-in for NewPipe Extractor's StreamingService: only the id is kept. */
package org.schabi.newpipe.extractor;

public class StreamingService {
    private final int serviceId;

    public StreamingService(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }
}
