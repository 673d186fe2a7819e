/*
 * Lazily builds one shared Retrofit service for fetching the backend config. The service is cached
 * in a static field, so every caller gets the same instance.
 */
package renrario.members.helper.retrofit.client;

import retrofit.RestAdapter;

import renrario.members.helper.retrofit.service.GetBackendConfigService;

public class GetBackendConfigClient {

        private static GetBackendConfigService getBackendConfigService;
        /**
         * Read once when the class is initialised, so changing the config.backend.url system
         * property later does not move the endpoint; without the property the fixed default is
         * used.
         */
        private static String BASE_URL = System.getProperty("config.backend.url", "https://config-backend.example/");
        public static GetBackendConfigService getBackendConfigService() {

            // The first call builds the RestAdapter and stores the generated proxy. Later calls
            // skip the build and return the stored instance.
            if(getBackendConfigService ==null){
                RestAdapter restAdapter =  new RestAdapter.Builder()
                        .setEndpoint(BASE_URL)
                        .build();
                getBackendConfigService = restAdapter.create(GetBackendConfigService.class);
            }
            return getBackendConfigService;
        }

}
