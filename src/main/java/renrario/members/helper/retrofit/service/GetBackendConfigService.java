/*
 * Declares an asynchronous Retrofit call that fetches a Config for one app number.
 */
package renrario.members.helper.retrofit.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

import renrario.members.model.Config;

public interface GetBackendConfigService {

    /**
     * appNumber fills the {app_number} path segment, and the parsed result or error goes to
     * responseCallback.
     */
    @GET("/apps/{app_number}")
    void getConfig(@Path("app_number") String appNumber, Callback<Config> responseCallback);

}
