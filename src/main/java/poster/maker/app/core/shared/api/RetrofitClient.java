/*
 * Builds Retrofit instances against a configurable base URL and delivers their callbacks on the
 * main looper.
 */
package poster.maker.app.core.shared.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

public class RetrofitClient {
    /**
     * The server's base URL, a setting: the system property "api.base.url", else the API server
     * on this machine. The files sit under its templates/, assets/, downloads/ and backgrounds/.
     */
    public static String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8765/");

    /**
     * Callbacks run on the main thread, as Retrofit does on a device.
     */
    public static Retrofit getClient() {
        // Creates a new Retrofit on every call. No converter factory is added, so the interfaces
        // it serves can only return raw types such as ResponseBody.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
