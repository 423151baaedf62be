package com.norrovio.hospital.im.network;

import com.dalbebex.comm.network.RestfulServiceKt;

public class AppClient {
    /** The setting (a system property) that points the chat-history host elsewhere, e.g. at a test server. */
    public static final String IM_BASE_URL_PROPERTY = "app.imBaseUrl";

    /**
     * Each call creates a new service proxy on the base Retrofit instance.
     */
    public static ConsultationApiService getConsultApi() {
        return RestfulServiceKt.getBaseRetrofit().create(ConsultationApiService.class);
    }

    /**
     * Same service interface, but bound to the IM host.
     */
    public static ConsultationApiService getConsultImApi() {
        return RestfulServiceKt.buildRetrofit(System.getProperty(IM_BASE_URL_PROPERTY, "https://im.clinic.example")).create(ConsultationApiService.class);
    }
}
