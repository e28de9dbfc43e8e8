/*
 * Declares the single Retrofit call that fetches the app's config for a package name, as a raw
 * body.
 */
package com.lanritor.postermaker.story.editor.callApi;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * The app's config: background and sticker packs, template categories and more apps.
     */
    @GET("config")
    Call<ResponseBody> getData(@Query("package") String packageName);
}
