/*
 * Builds a POST from the parameters and the file parts that PostFormBuilder collected.
 * buildRequestBody picks between two forms. With at least one file it builds a multipart form of
 * the fields followed by the files. Otherwise it builds a url-encoded form of the fields alone.
 * buildRequest only attaches that body with post().
 */
package org.welnovel.messenger.okhttp.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of the parameters as a url-encoded form, or as a multipart form when it carries files.
 */
public class PostFormRequest extends OkHttpRequest {
    /**
     * Every file part is declared as raw bytes, whatever the file holds.
     */
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.get("application/octet-stream");

    /** A file part of the form: field name, file name sent and the file. */
    public static class FileInput {
        public final String key;
        public final String filename;
        public final File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }

    /**
     * PostFormBuilder always passes a list, possibly empty. The null check below covers other
     * callers.
     */
    private final List<FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<FileInput> files, int id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // An empty list counts as no files, so a form with only fields is sent url-encoded and not
        // multipart.
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Fields come before the files in the multipart body, each in the order it was
                    // added.
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (FileInput input : files) {
                // RequestBody.create(MediaType, File) reads the file when the body is written, so
                // a missing file fails when the call runs, not here.
                multipart.addFormDataPart(input.key, input.filename, RequestBody.create(MEDIA_TYPE_STREAM, input.file));
            }
            return multipart.build();
        }
        // With no parameters at all this builds an empty form, and the POST goes out with an empty
        // body.
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return form.build();
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
