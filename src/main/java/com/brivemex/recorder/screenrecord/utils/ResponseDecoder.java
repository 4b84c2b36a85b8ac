package com.brivemex.recorder.screenrecord.utils;

import java.nio.charset.StandardCharsets;

/**
 * The response encoding of the server protocol: the member server answers with the JSON text in
 * standard Base64. Returns null when the answer is not valid Base64.
 */
public class ResponseDecoder {

    public static String decode(String raw) {
        // The decoded bytes are read as UTF-8. A null from Base64Utils.decode is passed on as null
        // rather than turned into text.
        byte[] bytes = Base64Utils.decode(raw);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
