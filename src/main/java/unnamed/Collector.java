/*
 * The three public calls each build a small string map and hand it to post, which sends it as a
 * JSON body and parses the reply. token then pulls the signed token out of a success. Replies with
 * a 2xx status come back to the caller. Any other status becomes a LicenseFailure whose reason
 * comes from the reply's error field through REASONS, or from the status class when that field is
 * unknown. Each call opens and closes its own connection, so an instance keeps no state but the
 * server address.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The licence server's client: each call POSTs a JSON object to serverAddress + "/" + its name and
 * reads a JSON object back. A refusal carries {"error": reason}. Every failure comes out as a
 * LicenseFailure holding one of LicenseError's reasons.
 */
public final class Collector {
    /**
     * A string not listed here, or a missing error field (optString gives an empty string), finds
     * no entry, and post then picks the reason from the status instead.
     */
    private static final Map<String, LicenseError> REASONS = new HashMap<>();

    static {
        REASONS.put("invalid_key", LicenseError.invalidKeyError);
        REASONS.put("unknown_key", LicenseError.unknownKeyError);
        REASONS.put("device_limit", LicenseError.deviceLimitError);
        REASONS.put("wrong_platform", LicenseError.wrongPlatformError);
        REASONS.put("revoked", LicenseError.revokedError);
        REASONS.put("deactivated", LicenseError.deactivatedError);
        REASONS.put("unavailable", LicenseError.unavailableError);
    }

    public final String serverAddress;

    public Collector(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /** Activates purchaseKey for this tablet; returns the signed token. */
    public String activate(String purchaseKey, String deviceId, String deviceName) throws LicenseFailure {
        Map<String, String> body = new HashMap<>();
        body.put("key", purchaseKey);
        body.put("device", deviceId);
        body.put("name", deviceName);
        // Only activation names the product; the bodies built by instanceBody for validate and
        // deactivate carry no product field.
        body.put("product", "android");
        return token(post("activate", body));
    }

    /** Confirms the activation instance; returns a freshly signed token. */
    public String validate(String purchaseKey, String instance, String deviceId) throws LicenseFailure {
        return token(post("validate", instanceBody(purchaseKey, instance, deviceId)));
    }

    /** Releases the activation instance so that another tablet may use the key. */
    public void deactivate(String purchaseKey, String instance, String deviceId) throws LicenseFailure {
        post("deactivate", instanceBody(purchaseKey, instance, deviceId));
    }

    /**
     * This is the body shared by validate and deactivate: the key, the instance from an earlier
     * activation, and this device's id.
     */
    private static Map<String, String> instanceBody(String purchaseKey, String instance, String deviceId) {
        Map<String, String> body = new HashMap<>();
        body.put("key", purchaseKey);
        body.put("instance", instance);
        body.put("device", deviceId);
        return body;
    }

    private static String token(JSONObject reply) throws LicenseFailure {
        // With an empty default, a missing token and an empty token become the same empty string,
        // and both count as an invalid response.
        String token = reply.optString("token", "");
        if (token.isEmpty()) {
            throw new LicenseFailure(LicenseError.invalidResponseError);
        }
        return token;
    }

    private JSONObject post(String call, Map<String, String> body) throws LicenseFailure {
        int status;
        String text;
        try {
            // Each call opens its own connection, and the finally below always disconnects it,
            // even when writing or reading throws.
            HttpURLConnection connection = (HttpURLConnection) new URL(serverAddress + "/" + call).openConnection();
            try {
                // Connect and read each give up after 15 seconds; the timeout is an IOException
                // and so is reported as unreachable.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new JSONObject(body).toString().getBytes(StandardCharsets.UTF_8));
                }
                status = connection.getResponseCode();
                // HttpURLConnection throws from getInputStream on a 4xx or 5xx status, so error
                // replies are read from the error stream, which can be null when there is no body.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                // A missing body becomes an empty string, which then fails JSON parsing below.
                text = in == null ? "" : readAll(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any I/O failure, including a malformed URL, is reported as unreachable before any
            // status is known.
            throw new LicenseFailure(LicenseError.unreachableError);
        }
        JSONObject reply;
        try {
            // Parsing comes before the status check, so even a 2xx reply with a non-JSON body
            // fails here as an invalid response.
            reply = new JSONObject(text);
        } catch (JSONException e) {
            // A refusal without a readable reason: a server error means the service is down.
            throw new LicenseFailure(status >= 500 ? LicenseError.unavailableError : LicenseError.invalidResponseError);
        }
        // Only 2xx counts as success; a 3xx the connection did not follow falls through to the
        // refusal handling.
        if (status >= 200 && status < 300) {
            return reply;
        }
        // Example: status 403 with error "revoked" gives revokedError. Status 403 with an unlisted
        // error gives invalidResponseError, and the same at 503 gives unavailableError.
        LicenseError reason = REASONS.get(reply.optString("error"));
        if (reason == null) {
            reason = status >= 500 ? LicenseError.unavailableError : LicenseError.invalidResponseError;
        }
        throw new LicenseFailure(reason);
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes it as UTF-8; the try-with-resources
     * closes the stream the caller passed in.
     */
    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
