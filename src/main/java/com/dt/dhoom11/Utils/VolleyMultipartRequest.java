/*
 * Callers override getParams for text fields and getByteData for files. When Volley sends the
 * request it calls getBodyContentType and getBody, and both use the same per-instance boundary.
 * Each part is a delimiter line, its headers, a blank line, then its bytes and a CRLF, and the
 * body ends with a closing delimiter. parseNetworkResponse passes the raw response through with a
 * cache entry built from its headers. deliverResponse then hands it to the listener, while
 * failures go to the error listener.
 */
package com.dt.dhoom11.Utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request that sends a multipart/form-data body: one text part per entry of getParams()
 * and one file part per entry of getByteData(). The raw NetworkResponse is handed to the
 * listener, so callers decode res.data themselves.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Delimiter prefix and the CRLF line ending that the multipart format requires.
     */
    private static final String twoHyphens = "--";
    private static final String lineEnd = "\r\n";
    /**
     * Made once per request from the clock, so the Content-Type header and every delimiter in the
     * body share the same value.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    /**
     * May be null, in which case deliverResponse drops the response.
     */
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        // Volley keeps errorListener and calls it on network errors and on the ParseError below.
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        // The boundary named here must be the same one written into the body, which the shared
        // field guarantees.
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * Text parts come first, then the files. Both maps are read when Volley builds the body, so
     * they reflect the caller's fields at send time.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body is built in memory before it is sent.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Volley's default getParams returns null, which skips all text parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeTextPart(bos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    writeFilePart(bos, entry.getKey(), entry.getValue());
                }
            }
            // The closing delimiter ends in two extra hyphens, such as --apiclient-<millis>--.
            // Without it the receiver cannot tell where the last part ends.
            write(bos, twoHyphens + boundary + twoHyphens + lineEnd);
            return bos.toByteArray();
        } catch (IOException e) {
            // An IOException is logged, and null is returned instead of a body.
            AppUtils.showLog("VolleyMultipartRequest", e.getMessage());
        }
        return null;
    }

    /**
     * Files to send, keyed by form field name. None by default; subclasses override it.
     */
    protected Map<String, DataPart> getByteData() {
        // Returning null means no file parts, the same as an empty map.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The response is passed through unchanged, and parseCacheHeaders builds a cache entry
            // from its headers.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure here becomes a ParseError, which goes to the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * For name x and value y the part reads: the delimiter line, a Content-Disposition line naming
     * x, a Content-Type line, a blank line, y, then CRLF.
     */
    private void writeTextPart(ByteArrayOutputStream bos, String name, String value) throws IOException {
        write(bos, twoHyphens + boundary + lineEnd);
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
        // The header names the same charset used to encode the value below (UTF-8 unless
        // getParamsEncoding is overridden), so both ends agree.
        write(bos, "Content-Type: text/plain; charset=" + getParamsEncoding() + lineEnd);
        write(bos, lineEnd);
        // A null value is sent as an empty part rather than the text "null".
        bos.write((value == null ? "" : value).getBytes(getParamsEncoding()));
        write(bos, lineEnd);
    }

    private void writeFilePart(ByteArrayOutputStream bos, String name, DataPart part) throws IOException {
        write(bos, twoHyphens + boundary + lineEnd);
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + part.getFileName() + "\"" + lineEnd);
        // A null or blank MIME type leaves the part with no Content-Type header.
        if (part.getType() != null && !part.getType().trim().isEmpty()) {
            write(bos, "Content-Type: " + part.getType() + lineEnd);
        }
        write(bos, lineEnd);
        // Null content sends the part with no bytes between the blank line and the final CRLF.
        if (part.getContent() != null) {
            bos.write(part.getContent());
        }
        write(bos, lineEnd);
    }

    private void write(ByteArrayOutputStream bos, String text) throws UnsupportedEncodingException {
        // Delimiters and headers are always encoded as UTF-8, whatever getParamsEncoding returns.
        byte[] bytes = text.getBytes("UTF-8");
        bos.write(bytes, 0, bytes.length);
    }

    /**
     * One file of the body: its name as sent, its bytes and its MIME type.
     */
    public static class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        /**
         * Keeps the array itself, so changes made to it before the body is built show up in what
         * is sent.
         */
        public DataPart(String fileName, byte[] content, String mimeType) {
            this.fileName = fileName;
            this.content = content;
            this.type = mimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
