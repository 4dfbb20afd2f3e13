package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.request.PostFormRequest;
import org.welnovel.messenger.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<PostFormRequest.FileInput> files = new ArrayList<>();

    /**
     * A file part; with any file the form is sent as multipart.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new PostFormRequest.FileInput(name, filename, file));
        return this;
    }

    /**
     * Form fields are sent in the order they are added.
     */
    public PostFormBuilder addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files, id).build();
    }
}
