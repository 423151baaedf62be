package com.norrovio.hospital.im.network;

import com.dalbebex.comm.network.RestfulServiceKt;

public class AppClient {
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
        return RestfulServiceKt.buildRetrofit("https://im.clinic.example").create(ConsultationApiService.class);
    }
}
