// Stand-in for the OkGo library: a GET request for a URL; T is what the response becomes (a File for downloads).
package com.lzy.okgo.request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
