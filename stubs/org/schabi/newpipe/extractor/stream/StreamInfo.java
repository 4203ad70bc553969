/*
 * Stand-in for NewPipe Extractor's StreamInfo: fetches a watch page through the Downloader given to
 * NewPipe.init and reads the streams from the player response the page embeds
 * ("ytInitialPlayerResponse = {…}": streamingData.formats and adaptiveFormats, videoDetails).
 */
package org.schabi.newpipe.extractor.stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

public class StreamInfo {
    private static final String MARKER = "ytInitialPlayerResponse = ";

    private final List<VideoStream> videoStreams = new ArrayList<>();
    private final List<VideoStream> videoOnlyStreams = new ArrayList<>();
    private final List<AudioStream> audioStreams = new ArrayList<>();
    private long duration;

    /**
     * The service argument is ignored here. The library's getInfo hands the URL to that service's
     * stream extractor, while this stub always downloads the page and parses the player response
     * embedded in it.
     */
    public static StreamInfo getInfo(StreamingService service, String url) throws IOException, ExtractionException {
        Response response = NewPipe.getDownloader().get(url);
        if (response.responseCode() >= 400) {
            throw new ExtractionException("HTTP " + response.responseCode() + " for " + url);
        }
        String page = response.responseBody();
        int at = page.indexOf(MARKER);
        if (at < 0) {
            throw new ExtractionException("No player response in " + url);
        }
        JsonReader reader = new JsonReader(new StringReader(page.substring(at + MARKER.length())));
        reader.setLenient(true);
        JsonObject player = JsonParser.parseReader(reader).getAsJsonObject();
        StreamInfo info = new StreamInfo();
        JsonObject details = player.getAsJsonObject("videoDetails");
        if (details != null) {
            info.duration = details.has("lengthSeconds") ? details.get("lengthSeconds").getAsLong() : 0;
        }
        JsonObject data = player.getAsJsonObject("streamingData");
        if (data == null) {
            throw new ExtractionException("No streams in " + url);
        }
        // This stub keeps every entry whatever its itag, and a missing url gives an empty content
        // string. The library's YouTube extractor drops unsupported itags and deciphers
        // signatureCipher URLs.
        for (JsonElement e : array(data, "formats")) {
            JsonObject f = e.getAsJsonObject();
            info.videoStreams.add(new VideoStream(string(f, "url"), format(f), number(f, "itag"), number(f, "height")));
        }
        for (JsonElement e : array(data, "adaptiveFormats")) {
            JsonObject f = e.getAsJsonObject();
            if (string(f, "mimeType").startsWith("audio/")) {
                info.audioStreams.add(new AudioStream(string(f, "url"), format(f),
                        number(f, "averageBitrate"), number(f, "bitrate")));
            } else {
                info.videoOnlyStreams.add(new VideoStream(string(f, "url"), format(f), number(f, "itag"), number(f, "height")));
            }
        }
        return info;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int number(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : -1;
    }

    private static MediaFormat format(JsonObject f) {
        return MediaFormat.fromMimeType(string(f, "mimeType"));
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    public List<VideoStream> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    /** Length in seconds; 0 when the page does not say. */
    public long getDuration() {
        return duration;
    }
}
